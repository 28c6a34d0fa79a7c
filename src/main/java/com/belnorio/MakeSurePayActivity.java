/*
 * Shows an order awaiting payment and drives its cancel and pay actions. onCreate inflates the
 * layout, binds views through ButterKnife, fills them from the launching Intent's extras, and
 * starts a 15-minute countdown whose per-second text shows the remaining payment time. Cancelling
 * posts the session token and order id and closes the screen on success. Paying requests the
 * order's payment data, then either marks the registration as successful directly or hands the
 * returned order string to the Alipay SDK on a worker thread. Network failures only show a toast.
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
import com.belnorio.adapter.OrderInfoAdapter;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.AliSignBean;
import com.belnorio.bean.ContactInfoBean;
import com.belnorio.utils.CommonUtils;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.CircleImageView;
import com.belnorio.view.MyBitmapImageViewTarget;
import com.belnorio.view.MyListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MakeSurePayActivity extends AppCompatActivity {


    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.title_bar_right_tv)
    TextView titleBarRightTv;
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
    /**
     * Attendee entries passed in by the caller and shown through OrderInfoAdapter in myListView.
     */
    private ArrayList<ContactInfoBean.DataBean.AddressListBean> nameDataLists;
    /**
     * Chooses the payment path: "0" skips Alipay, while any other value, null included, goes
     * through Alipay.
     */
    private String pay_type;
    /**
     * Request parameters reused across calls; getOrderCanclemap clears and refills this same
     * instance.
     */
    private Map<String, String> map = new HashMap<String, String>();
    /**
     * Phone number used by dialPhone; a missing extra leaves it null, which would build the URI
     * "tel:null".
     */
    private String tel1;
    @Bind(R.id.tv_pay_status)
    TextView tvPayStatus;
    @Bind(R.id.linearlayout_bottom)
    LinearLayout linearlayout_bottom;
    /**
     * The payment countdown, cancelled when the screen is destroyed.
     */
    private TimeCount time;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_sure_pay);
        // ButterKnife.bind must run after setContentView, because the binder looks views up in the
        // inflated layout, and before initData, which writes to those fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleBarTitle.setText("订单信息");
        titleBarRightTv.setText("取消订单");
        // 900000 ms with 1000 ms ticks gives a 15-minute countdown refreshed once per second.
        time = new TimeCount(900000, 1000);
        time.start();
        // getExtras returns null when the launching Intent carries no extras, and the getString
        // calls below would then throw, so callers must supply this bundle.
        Bundle bundle = getIntent().getExtras();
        String title = bundle.getString("title");
        String head_image = bundle.getString("head_image");
        String start_time = bundle.getString("start_time");
        String fee = bundle.getString("fee");
        String place = bundle.getString("place");
        pay_type = bundle.getString("pay_type");
        final String nickname = bundle.getString("nickname");
        final String avatar = bundle.getString("avatar");
        tel1 = bundle.getString("tel1");
        final String sign = bundle.getString("sign");



        // The activity image goes through MyBitmapImageViewTarget with fitCenter, while the avatar
        // below is decoded to a bitmap and set by hand.
        Glide.with(this).load(head_image).asBitmap().fitCenter().into(new MyBitmapImageViewTarget(ivJoin));
        tvJoinDesc.setText(title);
        tvJoinTime.setText("时间:" + start_time);
        tvJoinPlace.setText("地点:" + place);

        // These values come straight from the same Intent; orderid is read again by the cancel and
        // pay requests.
        orderId.setText(getIntent().getStringExtra("orderid"));
        orderTime.setText(getIntent().getStringExtra("createtime"));
        orderCategrory.setText("活动价格");
        orderSinglePrice.setText(fee);
        orderCount.setText(getIntent().getStringExtra("number"));
        orderAllPrice.setText(getIntent().getStringExtra("total_fee"));


        // Glide delivers the decoded avatar to onResourceReady on the main thread, where it passes
        // through toRoundCorner with radius 0 before display.
        Glide.with(this).load(avatar).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                photo.setImageBitmap(CommonUtils.toRoundCorner(resource, 0));
            }
        });

        nickName.setText(nickname);
        tv_sign.setText(sign);

        nameDataLists = getIntent().getParcelableArrayListExtra("namelist");
        OrderInfoAdapter adapter = new OrderInfoAdapter(nameDataLists);
        myListView.setAdapter(adapter);
    }

    @Override
    protected void onDestroy() {
        // Without cancelling, the timer would keep calling onTick and writing to tv_time_remain
        // after the screen is gone.
        time.cancel();
        super.onDestroy();
    }

    /**
     * 计时器
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
        }

        /**
         * Example: 754321 ms left gives min 12 and 754321 % 60000 / 1000 = 34, shown as 12分34秒; at
         * 45000 ms the else branch shows 00分45秒. Seconds are not zero-padded, so 5 seconds prints
         * as 5秒.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            int min= (int) (millisUntilFinished/60000);
            // The comparison is strict, so exactly 60000 ms takes the else branch and shows 00分0秒.
            if(millisUntilFinished>60000){
                tv_time_remain.setText("订单支付时间剩余剩余"+min+"分"+(millisUntilFinished%60000/1000)+"秒，逾期自动取消");
            }else{
                tv_time_remain.setText("订单支付时间剩余剩余"+"00分"+(millisUntilFinished%60000/1000)+"秒，逾期自动取消");
            }

        }
    }

    /**
     * All five clickable views share this handler; cb_zfb has no case, so clicking it only toggles
     * the checkbox, whose state the tv_pay case reads.
     */
    @OnClick({R.id.title_bar_left_iv,R.id.title_bar_right_tv, R.id.cb_zfb, R.id.tv_pay, R.id.call})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_iv:
                finish();
                break;
            case R.id.title_bar_right_tv:
                //取消订单
                orderCancle();
                break;

            case R.id.tv_pay:
                // Paying requires cb_zfb to be ticked; otherwise a dialog asks the user to choose
                // a payment method.
                if (cbZfb.isChecked()) {
                   pay();
                }else{
                    showDialog("请选择支付方式");
                }
                break;

            case R.id.call:
                dialPhone();
        }

    }

    /**
     * Closes the screen only after the server answers. finish goes through runOnUiThread so it
     * executes on the main thread whichever thread delivers the callback. On failure the screen
     * stays open with a toast.
     */
    private void orderCancle() {
        NetWorkUtils.sendNetPost("https://api.shop.example/v1/order_cancel", getOrderCanclemap(), new NetWorkUtils.OnResultListener() {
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
     * Builds the cancel request's two parameters, token and order_id, in the shared map; clear()
     * first removes whatever an earlier call left there.
     */
    private Map<String, String> getOrderCanclemap() {
        map.clear();
        map.put("token", BaseApplication.getToken());
        map.put("order_id", getIntent().getStringExtra("orderid"));
        return map;
    }

    String selectPay;

    /**
     * Example: pay_type "0" sends pay_method 0, while "1" or a missing value sends 2. Each query
     * value passes through Uri.encode, so characters such as & or spaces in the token or order id
     * cannot split the query.
     */
    private void pay() {
        if ("0".equals(pay_type)) {
            selectPay = "0";
        } else {
            selectPay = "2";
        }
        NetWorkUtils.sendNetRequest("https://api.shop.example/v1/pay?token=" + Uri.encode(BaseApplication.getToken()) + "&order_id=" + Uri.encode(getIntent().getStringExtra("orderid")) + "&pay_method=" + Uri.encode(selectPay), new NetWorkUtils.OnResultListener() {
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
                        // PayTask.pay blocks until the payment flow returns, so it runs on this
                        // worker thread instead of the UI thread. The pay_type "0" branch uses the
                        // same thread and hops back to update views.
                        new Thread(){

                            @Override
                            public void run() {
                                if (!"0".equals(pay_type)) {
                                    // The response is parsed only on this branch, and the getter
                                    // chain below expects nested data and ali objects carrying the
                                    // order string.
                                    AliSignBean aliSignBean = GsonTools.changeGsonToBean(result, AliSignBean.class);
                                /*创建支付宝实例*/
                                    PayTask alipay = new PayTask(MakeSurePayActivity.this);
                                /*调用支付接口*/
                                    String pay = alipay.pay(aliSignBean.getData().getAli().getOrderStr(), true);
                                    // The Alipay result string is only logged; the status text and
                                    // bottom bar are not updated on this path.
                                    Log.d("TAG",pay);
                                } else {
                                    // 视图只能在主线程中修改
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

    /**
     * 拨打电话
     */

    private void dialPhone() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // no call permission is needed.
        Uri uri = Uri.parse("tel:" + tel1);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    /**
     * The content is swapped in after show(), replacing the layout AlertDialog installs when first
     * shown, and the TextView is then found on that window. The dialog ends up cancelable, so back
     * press dismisses it as well as the dia_cancle button.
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


}
