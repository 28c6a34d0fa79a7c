/*
 * Shows the full search results of one kind for the keyword in "kw". The switch sets the title and
 * builds the matching fragment with kw. That fragment is then placed in search_all_fl, and the
 * back icon finishes the activity.
 */
package com.belnorio;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.belnorio.base.BaseActivity;
import com.belnorio.fragment.SearchActiviMoreFragment;
import com.belnorio.fragment.SearchNewsMoreFragment;
import com.belnorio.fragment.SearchUserMoreFragment;

/**
 * 搜索的全部结果，extra "type"：1活动，2资讯，3用户
 */
public class SearchAllActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_all);
        // kw is null when the extra is missing and is passed on to the fragment unchanged.
        String kw = getIntent().getStringExtra("kw");
        TextView title = (TextView) findViewById(R.id.title_bar_title);
        Fragment fragment;
        // A missing type reads as 1. Any value other than 2 or 3, such as 0 or 7, also falls to
        // default and shows activities.
        switch (getIntent().getIntExtra("type", 1)) {
            case 2:
                title.setText("资讯");
                fragment = new SearchNewsMoreFragment(kw);
                break;
            case 3:
                title.setText("用户");
                fragment = new SearchUserMoreFragment(kw);
                break;
            default:
                title.setText("活动");
                fragment = new SearchActiviMoreFragment(kw);
                break;
        }
        findViewById(R.id.title_bar_left_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getSupportFragmentManager().beginTransaction().replace(R.id.search_all_fl, fragment).commit();
    }
}
