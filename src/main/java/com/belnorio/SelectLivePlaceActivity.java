/*
 * Lets the user pick a city from a fixed list and hands it back to the screen that started this
 * one. onCreate sets the layout and binds the views, which also wires every click to onClick, and
 * only then fills the title, so initData must run after binding. Each city row finishes with
 * result code 102 and the city string under "resultPlace", while the back arrow finishes without
 * setting a result.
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

import com.belnorio.base.BaseActivity;

/**
 * 选择居住地
 */
public class SelectLivePlaceActivity extends BaseActivity {


    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_right_tv)
    TextView titleBarRightTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_live_place);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleBarTitle.setText("选择城市");
        // INVISIBLE rather than GONE, so the hidden right-hand text still keeps its space in the
        // title bar.
        titleBarRightTv.setVisibility(View.INVISIBLE);
    }

    @OnClick({R.id.title_bar_left_iv, R.id.selected_place_whole, R.id.selected_place_beijing,
            R.id.selected_place_guangzhou, R.id.selected_place_shanghai, R.id.selected_place_shenzhen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_iv:
                finish();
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

    /**
     * SelectPlaceActivity uses the same code 102 and key, so either screen's result is read the
     * same way.
     */
    private void doResult(String city) {
        Intent intent = new Intent();
        intent.putExtra("resultPlace", city);
        setResult(102, intent);
        finish();
    }
}
