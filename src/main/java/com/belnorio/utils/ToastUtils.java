package com.belnorio.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.belnorio.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：显示toast
 */
public class ToastUtils {

    public static Context getContext() {
        return BaseApplication.getContext();
    }

    private static Toast toast;

    public static void makeToast(String content) {
        // One Toast is reused, so rapid calls replace the shown text instead of queueing new
        // toasts.
        if (toast == null) {
            toast = Toast.makeText(getContext(), "", Toast.LENGTH_SHORT);
        }
        toast.setText(content);
        toast.show();
    }

    /**
     * makeToast for a caller off the main thread: the toast is shown on the main thread.
     */
    public static void makeToastOnMainThread(final String content) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                makeToast(content);
            }
        });
    }

    /**
     * Shows the backend's msg when its answer refuses (errCode other than "0"), and says whether
     * it did.
     */
    public static boolean showRefusal(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            if (!"0".equals(jo.getString("errCode"))) {
                makeToast(jo.optString("msg"));
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
