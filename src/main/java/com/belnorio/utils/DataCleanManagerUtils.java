/*
 * Wipes the app's local data: the contents of the cache and files directories, every database, the
 * settings file except the tag directory entry, and then the contents of each extra directory
 * passed in.
 */
package com.belnorio.utils;

import android.content.Context;

import java.io.File;

/**
 * 清除本应用的数据：缓存、文件、数据库、设置，以及传入的文件夹
 */
public class DataCleanManagerUtils {

    /**
     * With no extra paths, the varargs array is empty and the last loop does nothing.
     */
    public static void cleanApplicationData(Context context, String... filepath) {
        deleteFilesIn(context.getCacheDir());
        deleteFilesIn(context.getFilesDir());
        for (String database : context.databaseList()) {
            context.deleteDatabase(database);
        }
        // 标签目录只在启动时获取，不属于账号数据，清除后保留
        String tags = SharedPreferencesUtils.getStringData("tag_key_value", null);
        // If no tag entry existed, tags is null, and putString with null removes the key, so
        // nothing is kept.
        SharedPreferencesUtils.getPreferences().edit().clear().putString("tag_key_value", tags).commit();
        for (String path : filepath) {
            deleteFilesIn(new File(path));
        }
    }

    private static void deleteFilesIn(File directory) {
        // listFiles returns null for a plain file or a missing directory, and that ends the
        // recursion.
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Children are emptied first because File.delete fails on a non-empty directory. The
            // directories passed in are themselves kept.
            deleteFilesIn(file);
            file.delete();
        }
    }
}
