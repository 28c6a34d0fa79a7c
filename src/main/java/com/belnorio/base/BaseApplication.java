/*
 * Holds app-wide state in statics: the application Context, set in onCreate, and a LocationClient
 * made on first use. onCreate also requests the tag list and stores the raw response text in
 * shared preferences. getToken reads the saved token, and getController returns the share service
 * by its descriptor.
 */
package com.belnorio.base;

import android.app.Application;
import android.content.Context;

import com.baidu.location.LocationClient;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/**
 * 全局Application：提供全局Context、登录token、分享服务和定位服务
 */
public class BaseApplication extends Application {
    /**
     * Null until onCreate runs, so the getters that use it need the application to be created
     * first.
     */
    private static Context context;
    private static LocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // 标签目录：各页面从 "tag_key_value" 里按 tag_id 查标签名
        NetWorkUtils.sendNetRequest("http://api.app.example/v1/tag_list", new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(String result) {
                // Stored as raw response text; a failed request leaves any earlier value in place.
                SharedPreferencesUtils.savaStringData("tag_key_value", result);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 登录后保存的token，未登录时为空字符串
     */
    public static String getToken() {
        return SharedPreferencesUtils.getStringData("token", "");
    }

    public static UMSocialService getController() {
        return UMServiceFactory.getUMSocialService("com.umeng.share");
    }

    public static LocationClient getLocationClient() {
        // Made on the first call with the application Context and reused afterwards, so all
        // callers share one client.
        if (locationClient == null) {
            locationClient = new LocationClient(context);
        }
        return locationClient;
    }
}
