/*
 * Sends GET or form-encoded POST requests through one shared OkHttp client and passes the reply
 * text to an OnResultListener from OkHttp's asynchronous callback, which runs on OkHttp's
 * background thread. Both request methods read the body, parse it as JSON and check errCode. When
 * errCode is "110" they clear application data, null the stored token and person_info_cash entries
 * and start MainActivity in a new task, and the listener is never called. Any other errCode is
 * passed on.
 */
package com.belnorio.utils;

import android.content.Context;
import android.content.Intent;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.belnorio.MainActivity;
import com.belnorio.base.BaseApplication;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NetWorkUtils {

    /**
     * Application context from BaseApplication, used both to clear data and to start MainActivity
     * outside any activity.
     */
    private static Context getContext() {
        return BaseApplication.getContext();
    }

    /**
     * Created by whichever request method runs first and reused by every later request.
     */
    private static OkHttpClient okHttpClient;

    private NetWorkUtils() {

    }

    public static void sendNetRequest(String urlPath, final OnResultListener mListen) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        Request request = new Request.Builder().url(urlPath).build();
        Call call = okHttpClient.newCall(request);
        // enqueue returns at once; the callbacks below run later, after the request completes or
        // fails.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mListen.onFailure();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                // Reading the body sits outside the try, so only JSONException leads to onFailure
                // here; an IOException from string() leaves onResponse instead.
                String result = response.body().string();
                try {
                    JSONObject jo = new JSONObject(result);
                    // Android's org.json getString coerces non-string values, so a numeric errCode
                    // of 110 also matches "110" below.
                    String errCode = jo.getString("errCode");
                    if ("110".equals(errCode)) {
                        // On this branch neither listener callback fires, so a caller waiting on
                        // the result gets no answer.
                        DataCleanManagerUtils.cleanApplicationData(getContext());
                        SharedPreferencesUtils.savaStringData("token", null);
                        SharedPreferencesUtils.savaStringData("person_info_cash", null);
                        Intent mIntent = new Intent(BaseApplication.getContext(), MainActivity.class);
                        // Starting an activity from an application context rather than an activity
                        // requires FLAG_ACTIVITY_NEW_TASK.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(mIntent);
                    } else {
                        mListen.onSuccess(result);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mListen.onFailure();
                }
            }
        });
    }

    /**
     * Same errCode "110" check as the response handlers, but it does not null the token or
     * person_info_cash entries and reports nothing back.
     */
    private static void isLogOut(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            String errCode = jo.getString("errCode");
            if ("110".equals(errCode)) {
                DataCleanManagerUtils.cleanApplicationData(BaseApplication.getContext());
                Intent mIntent = new Intent(BaseApplication.getContext(), MainActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(mIntent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Each map entry becomes one form field in iteration order; an empty map sends an empty form
     * body.
     */
    public static void sendNetPost(String url, Map<String, String> map, final OnResultListener mListen) {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        FormEncodingBuilder builder = new FormEncodingBuilder();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                mListen.onFailure();
            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    // Unlike the GET handler, the body is read inside the try, though IOException
                    // still is not caught by the JSONException handler.
                    String result = response.body().string();
                    JSONObject jo = new JSONObject(result);
                    String errCode = jo.getString("errCode");
                    if ("110".equals(errCode)) {
                        DataCleanManagerUtils.cleanApplicationData(getContext());
                        SharedPreferencesUtils.savaStringData("token", null);
                        SharedPreferencesUtils.savaStringData("person_info_cash", null);
                        Intent mIntent = new Intent(BaseApplication.getContext(), MainActivity.class);
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getContext().startActivity(mIntent);
                    } else {
                        mListen.onSuccess(result);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    mListen.onFailure();
                }

            }
        });
    }

    /**
     * Shared by both request methods; onSuccess gets the raw JSON text whenever errCode is not
     * "110", and onFailure is called when the request fails or the reply is not JSON with an
     * errCode.
     */
    public interface OnResultListener {
        void onSuccess(String result);

        void onFailure();
    }

}
