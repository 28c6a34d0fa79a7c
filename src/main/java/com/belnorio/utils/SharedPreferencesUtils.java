/*
 * Static getters and setters for one private SharedPreferences file named config, fetched through
 * the application context on every call. Writes use commit, so each save finishes before the
 * method returns.
 */
package com.belnorio.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.belnorio.base.BaseApplication;

/**
 * 应用的所有设置都存在同一个SharedPreferences文件里
 */
public class SharedPreferencesUtils {
    static final String NAME = "config";

    /**
     * Package-private so that other utils, such as DataCleanManagerUtils, can edit the same file
     * directly.
     */
    static SharedPreferences getPreferences() {
        return BaseApplication.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getStringData(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    /**
     * value为null时删除这个key
     */
    public static void savaStringData(String key, String value) {
        getPreferences().edit().putString(key, value).commit();
    }

    public static boolean getBooleanData(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void savaBooleanData(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).commit();
    }
}
