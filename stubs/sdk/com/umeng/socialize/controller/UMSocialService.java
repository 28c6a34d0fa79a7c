// Stand-in for the Umeng social SDK (no registry serves it): a share service that keeps what it is given and opens no outside app.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;

import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {
    private final SocializeConfig config = new SocializeConfig();
    private String shareContent;
    private final List<Object> shareMedia = new ArrayList<>();

    public void setShareContent(String content) {
        shareContent = content;
    }

    public void setShareImage(UMImage image) {
        setShareMedia(image);
    }

    /** Keeps each medium: an image, or the content of one platform (WeChat, Moments); a new one replaces its kind. */
    public void setShareMedia(Object media) {
        shareMedia.removeIf(old -> old.getClass() == media.getClass());
        shareMedia.add(media);
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /** The share panel: shows what would be shared; no outside app is opened. */
    public void openShare(Activity activity, boolean forceLogin) {
        StringBuilder message = new StringBuilder(shareContent == null ? "" : shareContent);
        for (Object media : shareMedia) {
            if (media instanceof UMImage) {
                message.append('\n').append(((UMImage) media).getUrl());
            }
        }
        new AlertDialog.Builder(activity).setTitle("分享").setMessage(message).setPositiveButton("取消", null).show();
    }
}
