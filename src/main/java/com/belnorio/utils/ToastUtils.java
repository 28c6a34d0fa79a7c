package com.belnorio.utils;

import android.content.Context;
import android.widget.Toast;

import com.belnorio.base.BaseApplication;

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
}
