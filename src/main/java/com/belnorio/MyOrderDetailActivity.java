/*
 * Shows one order's details from values in the launching Intent and lets the user pay, cancel or
 * refund it, call a number or open a web page for the activity. onCreate inflates the layout,
 * binds the views, then runs initData, which first adapts the UI to order_status and then fills
 * text, images and the attendee list from the extras. Clicks arrive in onClick, which dispatches
 * by view id to network calls for paying and cancelling, or to the dialer and web screens. The
 * time field is shared between initDifferentUI, which starts it for unpaid orders, and onDestroy,
 * which cancels it.
 */
package com.belnorio;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.belnorio.adapter.OrderInfoCopyAdapter;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.AliSignBean;
import com.belnorio.bean.AllOrderBean;
import com.belnorio.utils.CommonUtils;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.CircleImageView;
import com.belnorio.view.MyBitmapImageViewTarget;
import com.belnorio.view.MyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyOrderDetailActivity extends AppCompatActivity {
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_right_tv)
    TextView titleBarRightTv;
    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;
    @Bind(R.id.tv_time_remain)
    TextView tv_time_remain;
    @Bind(R.id.cb_zfb)
    CheckBox cbZfb;
    @Bind(R.id.iv_join)
    ImageView ivJoin;
    @Bind(R.id.tv_join_desc)
    TextView tvJoinDesc;
    @Bind(R.id.tv_join_time)
    TextView tvJoinTime;
    @Bind(R.id.tv_join_place)
    TextView tvJoinPlace;
    @Bind(R.id.order_id)
    TextView orderId;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.order_categrory)
    TextView orderCategrory;
    @Bind(R.id.order_single_price)
    TextView orderSinglePrice;
    @Bind(R.id.order_count)
    TextView orderCount;
    @Bind(R.id.order_all_price)
    TextView orderAllPrice;
    @Bind(R.id.nickname)
    TextView nickName;
    @Bind(R.id.sign)
    TextView tv_sign;
    @Bind(R.id.photo)
    CircleImageView photo;
    @Bind(R.id.mylistview)
    MyListView myListView;
    @Bind(R.id.linearlayout_bottom)
    LinearLayout linearlayout_bottom;
    @Bind(R.id.tv_pay_status)
    TextView tvPayStatus;
    /**
     * Phone number from the "tel1" extra, read later by dialPhone.
     */
    private String tel1;
    /**
     * From the "pay_type" extra. "0" sends pay_method 0 and marks the order done locally; any
     * other value, null included, sends pay_method 2 and goes through Alipay.
     */
    private String pay_type;
    /**
     * Parcelable list from the "namelist" extra that feeds the list adapter.
     */
    private ArrayList<AllOrderBean.DataBean.DataListBean.OrderAddressListBean> nameDataLists;
    /**
     * Request body for cancel and refund calls, reused and cleared before each call.
     */
    private Map<String, String> map = new HashMap<>();
    private TimeCount time;//待付款订单的倒计时，界面销毁时取消


    /**
     * The order matters: views must exist before ButterKnife binds them, and initData writes to
     * the bound fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_sure_pay);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Values come both from the extras Bundle and from getStringExtra, which read the same extras.
     * The launching Intent therefore has to carry them.
     */
    private void initData() {
        // Status-dependent visibility and texts are set before the content is filled in.
        initDifferentUI();
        titleBarTitle.setText("订单信息");
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        String head_image = bundle.getString("head_image");
        String start_time = bundle.getString("start_time");
        String fee = bundle.getString("fee");
        String place = bundle.getString("place");
        pay_type = bundle.getString("pay_type");
        String nickname = bundle.getString("nickname");
        String avatar = bundle.getString("avatar");
        tel1 = bundle.getString("tel1");
        String sign = bundle.getString("sign");
        // Glide loads the header image asynchronously, so ivJoin may be drawn empty at first.
        Glide.with(this).load(head_image).asBitmap().fitCenter().into(new MyBitmapImageViewTarget(ivJoin));
        tvJoinDesc.setText(title);
        tvJoinTime.setText("时间:" + start_time);
        tvJoinPlace.setText("地点:" + place);
        orderId.setText(getIntent().getStringExtra("orderid"));
        orderTime.setText(getIntent().getStringExtra("createtime"));
        orderCategrory.setText("活动价格");
        orderSinglePrice.setText(fee);
        orderCount.setText(getIntent().getStringExtra("number"));
        orderAllPrice.setText(getIntent().getStringExtra("total_fee"));
        // The avatar is loaded as a bitmap, passed through CommonUtils.toRoundCorner with 0, then
        // set on photo when ready.
        Glide.with(this).load(avatar).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                photo.setImageBitmap(CommonUtils.toRoundCorner(resource, 0));
            }
        });
        nickName.setText(nickname);
        tv_sign.setText(sign);
        nameDataLists = getIntent().getParcelableArrayListExtra("namelist");
        OrderInfoCopyAdapter adapter = new OrderInfoCopyAdapter(nameDataLists);
        myListView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // time is null unless the order was unpaid and its creation time parsed. Cancelling stops
        // onTick from writing to views after destruction.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * Handles statuses "0" through "4"; any other value leaves the layout as inflated.
     */
    private void initDifferentUI() {
        String order_status = getIntent().getStringExtra("order_status");
        switch (order_status) {
            case "0":
                String order_create_time = getIntent().getStringExtra("order_create_time");
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // The timestamp is parsed in the device's default time zone with the pattern
                    // yyyy-MM-dd HH:mm:ss.
                    long millionSeconds = sdf.parse(order_create_time).getTime();//毫秒
                    long timeGo = System.currentTimeMillis() - millionSeconds;
                    // The payment window is 15 minutes minus elapsed time. For example, an order
                    // created 4 minutes ago gives 900000 - 240000 = 660000 ms. If 15 minutes have
                    // already passed, the duration is zero or negative, and CountDownTimer
                    // finishes without ticking.
                    time = new TimeCount((15 * 60) * 1000 - timeGo, 1000);
                    time.start();
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // Unpaid orders keep the countdown and the bottom pay bar visible.
                titleBarRightTv.setText("取消订单");
                tvPayStatus.setText("等待付款");
                break;
            case "1":
                // Statuses "1" to "4" hide the countdown and pay bar. Only "1" keeps the title-bar
                // cancel button, which orderCancle sends to the refund endpoint.
                tv_time_remain.setVisibility(View.GONE);
                linearlayout_bottom.setVisibility(View.GONE);
                titleBarRightTv.setText("取消订单");//取消订单需要退款
                tvPayStatus.setText("报名成功");
                break;
            case "2":
                tv_time_remain.setVisibility(View.GONE);
                linearlayout_bottom.setVisibility(View.GONE);
                titleBarRightTv.setVisibility(View.GONE);
                tvPayStatus.setText("退款中");
                break;
            case "3":
                titleBarRightTv.setVisibility(View.GONE);
                tv_time_remain.setVisibility(View.GONE);
                linearlayout_bottom.setVisibility(View.GONE);
                tvPayStatus.setText("退款成功");
                break;
            case "4":
                titleBarRightTv.setVisibility(View.GONE);
                tv_time_remain.setVisibility(View.GONE);
                linearlayout_bottom.setVisibility(View.GONE);
                tvPayStatus.setText("订单已取消");
                break;
        }
    }

    /**
     * cb_zfb is listed but has no case below, so a tap only toggles the checkbox.
     */
    @OnClick({R.id.linearlayout_jump, R.id.call, R.id.tv_pay, R.id.cb_zfb, R.id.title_bar_right_tv, R.id.title_bar_left_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.linearlayout_jump:
                jumpToActiviWebview();
                break;
            case R.id.call:
                dialPhone();
                break;
            case R.id.tv_pay:
                // Paying requires the checkbox to be ticked; otherwise a dialog asks the user to
                // pick a payment method.
                if (cbZfb.isChecked()) {
                    pay();
                } else {
                    showDialog("请选择支付方式");
                }
                break;
            case R.id.title_bar_right_tv:
                orderCancle();
                break;
            case R.id.title_bar_left_iv:
                finish();
                break;
        }
    }

    private void jumpToActiviWebview() {
        Intent intent = new Intent(this, ActiviWebViewActivity.class);
        // The whole extras Bundle is forwarded, nested under the single key "bundle".
        intent.putExtra("bundle", getIntent().getExtras());
        startActivity(intent);
    }

    //已报名的订单走退款接口，其余直接取消
    private void orderCancle() {
        // For example, order_status "1" posts to /v1/order_refund, while "0" or any other value
        // posts to /v1/order_cancel.
        String partURL = null;
        if ("1".equals(getIntent().getStringExtra("order_status"))) {
            partURL = "/v1/order_refund";
        } else {
            partURL = "/v1/order_cancel";
        }

        String url = "https://api.service.example" + partURL;
        // The callback is wrapped in runOnUiThread so finish runs on the main thread. The response
        // body is not read; any success closes the screen.
        NetWorkUtils.sendNetPost(url, getOrderCanclemap(), new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            }

            @Override
            public void onFailure() {
                ToastUtils.makeToastOnMainThread("网络连接失败");
            }
        });

    }

    /**
     * It returns the shared field rather than a copy, so the next call overwrites its contents.
     */
    private Map<String, String> getOrderCanclemap() {
        map.clear();
        map.put("token", BaseApplication.getToken());
        map.put("order_id", getIntent().getStringExtra("orderid"));
        return map;
    }

    /**
     * token, order_id and pay_method are sent as query parameters on a GET-style request.
     */
    private void pay() {
        String selectPay;
        if ("0".equals(pay_type)) {
            selectPay = "0";
        } else {
            selectPay = "2";
        }
        String url = "https://api.service.example" + "/v1/pay" + "?token=" + BaseApplication.getToken() + "&order_id=" + getIntent().getStringExtra("orderid") + "&pay_method=" + selectPay;
        NetWorkUtils.sendNetRequest(url, new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refused pay request (errCode other than "0", e.g. for an order no
                        // longer awaiting payment) carries no order data; its msg is shown instead.
                        if (ToastUtils.showRefusal(result)) {
                            return;
                        }
                        // The Alipay PayTask.pay call blocks until the payment UI returns, so it
                        // runs on a separate thread.
                        new Thread() {
                            @Override
                            public void run() {
                                if (!"0".equals(pay_type)) {
                                    AliSignBean aliSignBean = GsonTools.changeGsonToBean(result, AliSignBean.class);
                                    PayTask alipay = new PayTask(MyOrderDetailActivity.this);
                                    // orderStr comes from the parsed response's data.ali.orderStr.
                                    // The SDK's result string is only logged; the status text is
                                    // not updated on this path.
                                    String pay = alipay.pay(aliSignBean.getData().getAli().getOrderStr(), true);
                                    Log.d("PAY", pay);
                                } else {
                                    // With pay_type "0" no SDK call is made, so the worker thread
                                    // switches back to the main thread to show success and hide
                                    // the pay bar.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            tvPayStatus.setText("报名成功");
                                            linearlayout_bottom.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            }
                        }.start();
                    }
                });
            }

            @Override
            public void onFailure() {
                ToastUtils.makeToastOnMainThread("网络连接失败");
            }
        });
    }

    private void dialPhone() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Uri uri = Uri.parse("tel:" + tel1);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    /**
     * The content view is set after show(), once the window is created, to replace the default
     * dialog layout. The dialog ends cancelable, so Back or the dia_cancle view dismisses it.
     */
    public void showDialog(String title) {
        final AlertDialog myDialog = new AlertDialog.Builder(this).create();
        myDialog.setCancelable(false);
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.dialog_nicheng);
        TextView tv = (TextView) myDialog.getWindow().findViewById(R.id.dialog_tv);
        tv.setText(title);
        myDialog.setCancelable(true);
        myDialog.getWindow().findViewById(R.id.dia_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * It is an inner class so ticks can write to tv_time_remain. It fires every 1000 ms until the
     * remaining time runs out.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        /**
         * Nothing happens when the countdown ends, so the text keeps its last tick.
         */
        @Override
        public void onFinish() {//计时完毕时触发

        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The cast applies to millisUntilFinished before dividing, which is exact because
            // values stay at or below 900000. For example, 125000 ms shows 2 minutes and 5
            // seconds, and 45000 ms takes the else branch and shows 00 minutes and 45 seconds.
            if (millisUntilFinished > (60 * 1000)) {
                int mins = (int) millisUntilFinished / (60 * 1000);//获取分钟数

                tv_time_remain.setText("订单支付时间剩余剩余" + mins + "分" + ((millisUntilFinished % (60 * 1000)) / 1000) + "秒，逾期自动取消");
            } else {

                tv_time_remain.setText("订单支付时间剩余剩余00分" + ((millisUntilFinished % (60 * 1000)) / 1000) + "秒，逾期自动取消");
            }

        }
    }

}
