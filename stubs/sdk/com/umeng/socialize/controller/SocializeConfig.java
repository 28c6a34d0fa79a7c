// Stand-in for the Umeng social SDK (no registry serves it): a share service that keeps what it is given and opens no outside app.
package com.umeng.socialize.controller;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {
    static final SparseArray<UMSsoHandler> handlers = new SparseArray<>();

    public static void addHandler(UMSsoHandler handler) {
        handlers.put(handler.getRequestCode(), handler);
    }

    /** The handler that asked for this request code, or null when the result is not a login's. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return handlers.get(requestCode);
    }
}
