// Stand-in for the Umeng analytics SDK (no registry serves it): an analytics service is not rebuilt,
// so page visits go nowhere.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {

    }

    public static void onPause(Context context) {

    }
}
