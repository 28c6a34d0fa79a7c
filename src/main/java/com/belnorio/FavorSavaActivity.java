/*
 * Shows the favorites screen: it sets the title, makes the back icon finish the activity, and
 * places a FavorSavaFragment in favor_fl to do the listing.
 */
package com.belnorio;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.belnorio.base.BaseActivity;
import com.belnorio.fragment.FavorSavaFragment;

/**
 * 我的收藏
 */
public class FavorSavaActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor_sava);
        ((TextView) findViewById(R.id.title_bar_title)).setText("我的收藏");
        findViewById(R.id.title_bar_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.favor_fl, new FavorSavaFragment()).commit();
    }
}
