// Stand-in for the Umeng social SDK (no registry serves it): a share service that keeps what it is given and opens no outside app.
package com.umeng.socialize.sso;

import android.content.Context;

public class QZoneSsoHandler extends UMSsoHandler {
    public QZoneSsoHandler(Context context, String appId, String appKey) {
        super(context, 5657);
    }
}
