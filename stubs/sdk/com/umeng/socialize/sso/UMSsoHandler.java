// Stand-in for the Umeng social SDK (no registry serves it): a share service that keeps what it is given and opens no outside app.
package com.umeng.socialize.sso;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.controller.SocializeConfig;

public class UMSsoHandler {
    private final int requestCode;

    protected UMSsoHandler(Context context, int requestCode) {
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void addToSocialSDK() {
        SocializeConfig.addHandler(this);
    }

    /** No outside app signs in here, so a returned result carries nothing to take over. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
