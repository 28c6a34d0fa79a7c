/*
 * Offers a city picker whose first entry is filled from a device location fix. initData starts the
 * application-wide location client and registers an inner listener. When a fix arrives, the
 * listener stops the client, shows the city and makes the entry tappable. Any entry tap returns
 * that city under "resultPlace" with result code 102 and closes the screen, and onDestroy detaches
 * the listener and stops the client in case no fix came.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.belnorio.base.BaseActivity;
import com.belnorio.base.BaseApplication;

/**
 * 选择城市
 */
public class SelectPlaceActivity extends BaseActivity {


    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_right_tv)
    TextView titleBarRightTv;
    @Bind(R.id.selected_place_location)
    TextView selectedPlaceLocation;
    @Bind(R.id.selected_place_whole)
    TextView selectedPlaceWhole;
    @Bind(R.id.selected_place_beijing)
    TextView selectedPlaceBeijing;
    @Bind(R.id.selected_place_guangzhou)
    TextView selectedPlaceGuangzhou;
    @Bind(R.id.selected_place_shanghai)
    TextView selectedPlaceShanghai;
    @Bind(R.id.selected_place_shenzhen)
    TextView selectedPlaceShenzhen;
    /**
     * Held in a field so that onDestroy unregisters the same instance that initData registered.
     */
    private final MyLocationListener locationListener = new MyLocationListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_place);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleBarTitle.setText("选择城市");
        // This runs after ButterKnife.bind, which made the view clickable by giving it a listener.
        // Turning clicking off keeps a tap from returning the placeholder text before a city is
        // known.
        selectedPlaceLocation.setClickable(false);
        // 打开定位服务器
        BaseApplication.getLocationClient().start();
        BaseApplication.getLocationClient().registerLocationListener(locationListener);
    }

    /**
     * The client is the application's: this screen's listener leaves it, and a fix not yet
     * received is no longer asked for.
     */
    @Override
    protected void onDestroy() {
        BaseApplication.getLocationClient().unRegisterLocationListener(locationListener);
        BaseApplication.getLocationClient().stop();
        super.onDestroy();
    }

    @OnClick({R.id.title_bar_left_iv, R.id.selected_place_location, R.id.selected_place_whole, R.id.selected_place_beijing,
            R.id.selected_place_guangzhou, R.id.selected_place_shanghai, R.id.selected_place_shenzhen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_iv:
                finish();
                break;
            case R.id.selected_place_location:
                // Returns whatever the entry currently shows, which after a fix is the city
                // reported by the location client.
                doResult(selectedPlaceLocation.getText().toString());
                break;
            case R.id.selected_place_whole:
                doResult("全国");
                break;
            case R.id.selected_place_beijing:
                doResult("北京");
                break;
            case R.id.selected_place_guangzhou:
                doResult("广州");
                break;
            case R.id.selected_place_shanghai:
                doResult("上海");
                break;
            case R.id.selected_place_shenzhen:
                doResult("深圳");
                break;
        }
    }

    private void doResult(String city) {
        Intent intent = new Intent();
        intent.putExtra("resultPlace", city);
        setResult(102, intent);
        finish();
    }

    /**
     * As a non-static inner class, each callback writes straight into this activity's location
     * entry.
     */
    class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // 关闭定位服务器
            BaseApplication.getLocationClient().stop();
            // The entry becomes clickable only together with the city text being set, which undoes
            // the setClickable(false) in initData.
            selectedPlaceLocation.setClickable(true);
            selectedPlaceLocation.setText(bdLocation.getCity());
        }

    }
}
