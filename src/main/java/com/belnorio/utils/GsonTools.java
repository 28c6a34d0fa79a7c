/*
 * Parses a JSON string into an instance of the given class, using a new Gson each call.
 */
package com.belnorio.utils;

import com.google.gson.Gson;

/**
 * JSON文本转成bean
 */
public class GsonTools {

    public static <T> T changeGsonToBean(String gsonString, Class<T> cls) {
        return new Gson().fromJson(gsonString, cls);
    }
}
