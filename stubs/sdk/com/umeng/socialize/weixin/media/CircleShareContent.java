// Stand-in for the Umeng social SDK (no registry serves it): a share service that keeps what it is given and opens no outside app.
package com.umeng.socialize.weixin.media;

/** WeChat Moments content: the same fields as a WeChat message. */
public class CircleShareContent extends WeiXinShareContent {
}
