// Stand-in for the Umeng social SDK (no registry serves it): a share service that keeps what it is given and opens no outside app.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    private final String url;

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
