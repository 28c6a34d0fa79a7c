/*
 * Shows a list of users in one content container. initData reads fromwhere and type from the
 * intent and swaps in either a follow or fan list for user_id, or a likes list for news_id,
 * setting the bar title to match. The left title-bar icon closes the screen.
 */
package com.belnorio;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.base.BaseActivity;
import com.belnorio.fragment.FocusOrFansFragment;
import com.belnorio.fragment.LikeUserFragment;

public class LikeUsersActivity extends BaseActivity {

    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_right_tv)
    TextView right_tv_title_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zan_all);
        ButterKnife.bind(this);
        right_tv_title_bar.setText("");
        initData();

    }

    private void initData() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        // Missing extras default to fromwhere -1, which picks the likes branch, and to type 1,
        // which picks the 关注 title.
        int fromWhere = getIntent().getIntExtra("fromwhere", -1);
        int type = getIntent().getIntExtra("type", 1);
        if (fromWhere == 0) {
            if (type == 1) {
                titleBarTitle.setText("关注");
            } else {
                titleBarTitle.setText("粉丝");
            }
            FocusOrFansFragment focusOrFansFragment = new FocusOrFansFragment(false, type, getIntent().getStringExtra("user_id"));
            fragmentTransaction.replace(R.id.content, focusOrFansFragment);

        } else {
            titleBarTitle.setText("赞");
            LikeUserFragment likeUserFragment = new LikeUserFragment(true, getIntent().getStringExtra("news_id"));
            fragmentTransaction.replace(R.id.content, likeUserFragment);
        }
        // One commit applies whichever replace ran above, putting the chosen fragment into
        // R.id.content.
        fragmentTransaction.commit();


    }

    @OnClick(R.id.title_bar_left_iv)
    public void onClick() {
        finish();
    }
}
