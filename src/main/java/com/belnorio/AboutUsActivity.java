/*
 * Shows the about screen. After binding its views, it sets a fixed title and reads this app's
 * versionName from the package manager into the version label, and the back icon closes the
 * screen.
 */
package com.belnorio;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.base.BaseActivity;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.version_code)
    TextView versionCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView, because it looks up views in the inflated layout,
        // and both text views stay null until it runs.
        ButterKnife.bind(this);
        titleBarTitle.setText("关于玩多多");
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionCode.setText("版本号 " + info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.title_bar_left_iv)
    public void onClick() {
        finish();
    }
}
