/*
 * Shows a screen that only sets its layout from activity_lable, with no data or listeners.
 */
package com.belnorio;

import android.os.Bundle;

import com.belnorio.base.BaseActivity;

public class LableActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lable);
    }
}
