/*
 * Runs the app's main screen: a frame that shows one of four tab fragments, under a bar of four
 * tabs plus a publish button. onCreate builds the fragments. Each tab click updates the current
 * and previous positions, restyles the tabs and then calls dealWithFragment, which shows the
 * current fragment and hides the previous one in one transaction. The 我的 tab and the publish
 * button first check for a login token and open the login screen when it is empty. A second back
 * press within two seconds closes the app.
 */
package com.belnorio;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.belnorio.base.BaseApplication;
import com.belnorio.base.BaseFragment;
import com.belnorio.fragment.ActiviFragment;
import com.belnorio.fragment.FindFragment;
import com.belnorio.fragment.MyFragment;
import com.belnorio.fragment.NewsFragment;
import com.belnorio.sendstutas.PublishedActivity;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页
 */
public class MainActivity extends AppCompatActivity  {
	@Bind(R.id.main_content)
	FrameLayout mainContent;
	@Bind(R.id.tab_first)
	TextView tabFirst;
	@Bind(R.id.tab_second)
	TextView tabSecond;
	@Bind(R.id.tab_up_to_out)
	ImageView tabUpToOut;
	@Bind(R.id.tab_third)
	TextView tabThird;
    @Bind(R.id.tab_fourth)
    TextView tabFourth;
	/**
	 * Index into mFragmentLists of the tab now shown; beforeSelectedPosition is the one to hide,
	 * and -1 means nothing has been shown yet.
	 */
	private int currentSelectedPosition;
	private int beforeSelectedPosition = -1;
	private FragmentTransaction transaction;
	private List<BaseFragment> mFragmentLists;
	private ActiviFragment activiFragment;
	private NewsFragment newsFragment;
	private FindFragment findFragment;
	private MyFragment myFragment;
	private long exitTime = 0;
	private String NORMAL = "#999999";
	private String SELECTED = "#00aaee";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initData makes the tabs' fragments anew, so the ones saved before a recreation are not
		// brought back under them.
		super.onCreate(null);
		setContentView(R.layout.activity_main);
		ButterKnife.bind(this);

		setTextViewDrawable(tabFirst, R.drawable.first_tab_pressed);
		setTextColor(tabFirst, SELECTED);

		// initData needs the tab views bound above. Its dealWithFragment call adds the first
		// fragment, because the positions start at 0 and -1.
		initData();
		tabFirst.setSelected(true);
		initUM();
	}

	/**
	 * Registers share handlers with the social SDK for WeChat, WeChat Moments (the same handler
	 * type with setToCircle), QQ, QZone and Sina Weibo.
	 */
	private void initUM() {
		//微信分享
		String appID = "YOUR_WX_APP_ID";
		String appSecret = "YOUR_WX_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler(this, appID, appSecret);
		wxHandler.addToSocialSDK();
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appID, appSecret);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		///qq分享
		String qqApp_id = "YOUR_QQ_APP_ID";
		String qqAPP_secret = "YOUR_QQ_APP_SECRET";
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this,qqApp_id,qqAPP_secret);
		qqSsoHandler.addToSocialSDK();
		//qq空间分享
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this,qqApp_id,qqAPP_secret);
		qZoneSsoHandler.addToSocialSDK();
		////新浪微博分享
		SinaSsoHandler sinaSsoHandler = new SinaSsoHandler(this);
		sinaSsoHandler.addToSocialSDK();
	}

	private void initData() {
		mFragmentLists = new ArrayList<>();
		activiFragment = new ActiviFragment(this);
		newsFragment = new NewsFragment();
        findFragment = new FindFragment();
        myFragment = new MyFragment();
		// List order fixes each tab's position: indexes 0 to 3 match the positions set in onClick.
		mFragmentLists.add(activiFragment);
		mFragmentLists.add(newsFragment);
		mFragmentLists.add(findFragment);
		mFragmentLists.add(myFragment);
		setTextColor(tabFirst, SELECTED);
		setTextViewDrawable(tabFirst, R.drawable.first_tab_pressed);
		dealWithFragment();
	}

    /**
     * 修改TextView在上下左右的图片大小
     * @param tv TextView的对象
     * @param resouseID 图片在资源文件中的ID
     */
    public void setTextViewDrawable(TextView tv, int resouseID) {
        Drawable drawable = getResources().getDrawable(resouseID);
        // setCompoundDrawables draws with the bounds as given, so the drawable is first sized to
        // its minimum size. It goes in the top slot.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }

	@OnClick({R.id.tab_first, R.id.tab_second, R.id.tab_third, R.id.tab_up_to_out, R.id.tab_fourth})
	public void onClick(View view) {
		// The publish button doesn't switch tabs, so it leaves the previous position alone.
		if (view.getId() != R.id.tab_up_to_out) {
			beforeSelectedPosition = currentSelectedPosition;
		}
		switch (view.getId()) {
			case R.id.tab_first:
				currentSelectedPosition = 0;
				initTextViewDrawableTop();
				initTextViewColor();
				setTextColor(tabFirst, SELECTED);
                setTextViewDrawable(tabFirst, R.drawable.first_tab_pressed);
				break;
			case R.id.tab_second:
				currentSelectedPosition = 1;
				initTextViewDrawableTop();
				initTextViewColor();
				setTextColor(tabSecond, SELECTED);
                setTextViewDrawable(tabSecond, R.drawable.second_tab_pressed);
				break;
			case R.id.tab_third:
				currentSelectedPosition = 2;
				mFragmentLists.get(2).setHasOptionsMenu(true);
				initTextViewDrawableTop();
				initTextViewColor();
				setTextColor(tabThird, SELECTED);
                setTextViewDrawable(tabThird, R.drawable.third_tab_pressed);
				break;
			case R.id.tab_fourth:
                // Without a token the position stays put, and beforeSelectedPosition now equals
                // currentSelectedPosition. So dealWithFragment changes nothing and only the login
                // screen opens.
                if(TextUtils.isEmpty(BaseApplication.getToken())){
                    startActivity(new Intent(MainActivity.this,LogInActivity.class));
                }else {
                    currentSelectedPosition = 3;
                    initTextViewDrawableTop();
                    initTextViewColor();
                    setTextColor(tabFourth, SELECTED);
                    setTextViewDrawable(tabFourth, R.drawable.fourth_tab_pressed);
                }
                break;
			case R.id.tab_up_to_out:
                if(TextUtils.isEmpty(BaseApplication.getToken())){
                    startActivity(new Intent(MainActivity.this,LogInActivity.class));
                }else {
                    startActivity(new Intent(MainActivity.this, PublishedActivity.class));
                }
				break;
		}

		// Runs for every click. For example, going from tab 0 to tab 1 the first time adds
		// fragment 1 to the frame and hides fragment 0.
		dealWithFragment();
	}

	private void initTextViewColor() {
		setTextColor(tabFirst, NORMAL);
		setTextColor(tabSecond, NORMAL);
		setTextColor(tabThird, NORMAL);
		setTextColor(tabFourth, NORMAL);
	}

    private void setTextColor(TextView tv, String color) {
        tv.setTextColor(Color.parseColor(color));
    }

	private void initTextViewDrawableTop() {
        setTextViewDrawable(tabFirst, R.drawable.first_tab_normal);
        setTextViewDrawable(tabSecond, R.drawable.second_tab_normal);
        setTextViewDrawable(tabThird, R.drawable.third_tab_normal);
        setTextViewDrawable(tabFourth, R.drawable.fourth_tab_normal);
	}

	private void dealWithFragment() {
		transaction = getSupportFragmentManager().beginTransaction();
		// When the positions are equal, as when the shown tab is clicked again, nothing is
		// committed.
		if (currentSelectedPosition != beforeSelectedPosition) {
			BaseFragment baseFragment = mFragmentLists.get(
					currentSelectedPosition);
			// A fragment is added to the frame only on its first visit; later visits just show it,
			// so its views and state are kept across tab switches.
			if (baseFragment.isAdded()) {
				transaction.show(baseFragment);
			} else {
				transaction.add(R.id.main_content, baseFragment);
			}
			// -1 holds only before the first switch, when there is no earlier fragment to hide.
			if (beforeSelectedPosition != -1) {
				transaction.hide(mFragmentLists.get(beforeSelectedPosition));
			}
			transaction.commit();
		}

	}

	//退出App-start
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back never reaches super here, so exit() decides whether the app closes.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 判断是否按下的后退键
			exit(); // 退出App的函数
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 退出应用程序
	 */
	public void exit() {
		// exitTime starts at 0, so the first press always shows the hint. For example, a press at
		// 10000 ms shows the hint and stores 10000; a press at 11500 ms is within 2000 ms and ends
		// the process, while one at 12500 ms shows the hint again.
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			ToastUtils.makeToast("再按一次退出程序");
			exitTime = System.currentTimeMillis();
		} else {
			finish();
			System.exit(0);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Assumes position 0 holds the ActiviFragment added in initData. It reloads that tab with
		// the saved city, or with an empty string if none is stored.
		ActiviFragment activiFragment = (ActiviFragment) mFragmentLists.get(0);
		activiFragment.refresh(SharedPreferencesUtils.getStringData("city",""));
	}

	@Override
	public void onResume() {
		super.onResume();
		// A logged-out user can't see the 我的 tab, so an ended session shows the 活动 tab.
		if (currentSelectedPosition == 3 && TextUtils.isEmpty(BaseApplication.getToken())) {
			onClick(tabFirst);
		}
		// MobclickAgent.onResume here is paired with MobclickAgent.onPause in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
