/*
 * Shows another user's profile. initData fills the avatar, nickname, verification badge, gender
 * icon and signature from the launching intent's extras, then requests that user's fan and follow
 * counts and sets up two tabs in a pager. The network callback stores the parsed answer in
 * userInfoBean and signals handler, the only place the counts are overwritten. Tapping either
 * count opens LikeUsersActivity for the same user_id, with type 1 for follows and 0 for fans.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belnorio.adapter.BasePagerAdapter;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.UserInfoBean;
import com.belnorio.fragment.PersonSingleActiviFragment;
import com.belnorio.fragment.PersonSingleInfoFragment;
import com.belnorio.indicator.PagerSlidingTabStrip;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.view.CircleImageView;

public class LikeUserInfoActivity extends AppCompatActivity {

    @Bind(R.id.pagerslidingtab)
    PagerSlidingTabStrip pagerslidingtab;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.my_iv_photo)
    CircleImageView myIvPhoto;
    @Bind(R.id.tv_nickname)
    TextView tvNickname;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.tv_fouce)
    TextView tvFouce;
    @Bind(R.id.tv_fans)
    TextView tvFans;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;
    @Bind(R.id.iv_v)
    ImageView iv_v;

    /**
     * Copied from the intent extras in initData. user_id is reused both by the count request and
     * by the list screen opened on a tap.
     */
    private String actor_url;
    private String nickname;
    private String user_id;
    private String sign;
    private int gender;
    /**
     * Written by the network callback and read by handler. It stays null until a successful answer
     * arrives.
     */
    private UserInfoBean userInfoBean;
    /**
     * Created during activity construction, so it runs on the main thread. The network callback
     * posts here so the count views are updated on that thread. An answer without data leaves the
     * placeholder counts.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (userInfoBean == null || userInfoBean.getData() == null) {
                return;
            }
            tvFans.setText("粉丝 " + userInfoBean.getData().getFans_num());
            tvFouce.setText("关注 " + userInfoBean.getData().getFocus_num());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_user_info);
        // Binding must come before initData, which writes to the bound views at once.
        ButterKnife.bind(this);
        initData();
    }

    public void initData() {
        // Placeholder counts. They stay on screen if the request fails, since onFailure does
        // nothing, or if its answer holds no data.
        tvFans.setText("粉丝 0");
        tvFouce.setText("关注 0");
        Bundle extras = getIntent().getExtras();
        //设置认证标识
        switch (extras.getString("is_pro")) {
            case "1":
                iv_v.setVisibility(View.VISIBLE);
                iv_v.setImageResource(R.drawable.v_yellow_icon);
                break;
            case "2":
                iv_v.setVisibility(View.VISIBLE);
                iv_v.setImageResource(R.drawable.v_green_icon);
                break;
            default:
                iv_v.setVisibility(View.INVISIBLE);
                break;
        }
        actor_url = extras.getString("actor");
        nickname = extras.getString("nickname");
        user_id = extras.getString("user_id");
        sign = extras.getString("sign");
        gender = extras.getInt("gender");
        //加载数据
        Glide.with(LikeUserInfoActivity.this).load(actor_url).asBitmap().centerCrop().into(myIvPhoto);
        tvNickname.setText(nickname);
        // A gender other than 1 or 2, including the 0 that getInt returns for a missing extra,
        // leaves iv_sex as the layout set it.
        if (1 == gender) {
            iv_sex.setImageResource(R.drawable.find_male_sign);
        } else if (2 == gender) {
            iv_sex.setImageResource(R.drawable.find_female_sign);
        }
        //设置签名
        if (TextUtils.isEmpty(sign)) {
            tvSign.setText("用户未填写个性签名");
        } else {
            tvSign.setText(sign);
        }
        // Only starts the request. The counts are written later in handler, once onSuccess has
        // signalled it.
        sendNetWork();
        BasePagerAdapter pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), pagerslidingtab, viewpager, LikeUserInfoActivity.this);
        setupAdapter(pagerAdapter);

        // Index 1 is the second tab added in setupAdapter, so the screen opens on 动态.
        viewpager.setCurrentItem(1);//viewPager 默认显示第二个页面
    }

    private void sendNetWork() {
        // The token is appended only when one is set. For user_id 42 and no token the query is
        // ?user_id=42; with a token it becomes ?user_id=42&token= followed by the token.
        String PartURL = TextUtils.isEmpty(BaseApplication.getToken()) ? "?user_id=" + user_id : "?user_id=" + user_id + "&token=" + BaseApplication.getToken();
        NetWorkUtils.sendNetRequest("https://api.example/v1/user_info" + PartURL, new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(String resultStr) {
                // The bean is stored before the message is sent, so handler reads this answer when
                // it runs.
                userInfoBean = GsonTools.changeGsonToBean(resultStr, UserInfoBean.class);
                handler.sendEmptyMessage(0);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /**
     * Each tab pairs a title with a fragment class. The order of these calls sets the page indices
     * that setCurrentItem relies on.
     */
    public void setupAdapter(BasePagerAdapter pagerAdapter) {
        pagerAdapter.addTab("个人", PersonSingleInfoFragment.class);
        pagerAdapter.addTab("动态", PersonSingleActiviFragment.class);
    }

    @OnClick({R.id.tv_fouce, R.id.tv_fans})
    public void onClick(View view) {
        // Dispatches on view id because both count views share this method. The follow view maps
        // to type 1 and the fans view to type 0.
        switch (view.getId()) {
            case R.id.tv_fouce:
                jumpToFocusOrFans(1);

                break;
            case R.id.tv_fans:
                jumpToFocusOrFans(0);

                break;

        }
    }

    /**
     * 1 为关注列表，0 为粉丝列表
     */
    private void jumpToFocusOrFans(int type) {

        Intent in = new Intent(LikeUserInfoActivity.this, LikeUsersActivity.class);
        in.putExtra("type", type);
        // fromwhere 0 makes LikeUsersActivity show the follow or fan list for user_id instead of
        // the likes list.
        in.putExtra("fromwhere", 0);
        in.putExtra("user_id", user_id);
        startActivity(in);


    }
}
