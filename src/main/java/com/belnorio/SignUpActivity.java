/*
 * Lets the user choose a ticket count and attendees for an event passed in the launching Intent's
 * extras, and then submit an order. initData fills the views from those extras and installs a
 * watcher on the count field. The plus and minus buttons and typed input all end in
 * setNeedContactnum, which refreshes the required-contact text and the total. Contacts returned
 * from the contact screen are de-duplicated by id and added to both the adapter and
 * mOrderContactLists. Paying requires the count to equal the adapter's row count, and then posts
 * the order and opens the payment screen.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belnorio.adapter.SignInfoAdapter;
import com.belnorio.base.BaseActivity;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.ContactInfoBean;
import com.belnorio.bean.OrderBean;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.MyBitmapImageViewTarget;
import com.belnorio.view.MyListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我要参加（预定）
 */
public class SignUpActivity extends BaseActivity {

    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.iv_join)
    ImageView ivJoin;//主题图标
    @Bind(R.id.tv_join_desc)
    TextView tvJoinDesc;//主题 描述
    @Bind(R.id.tv_join_place)
    TextView tvJoinPlace;//详情地址
    @Bind(R.id.tv_join_time_data)
    TextView tvJoinTimeData;//详情日期
    @Bind(R.id.tv_join_time_week)
    TextView tvJoinTimeWeek;   //详情 星期与时间
    @Bind(R.id.tv_join_price)
    TextView tvJoinPrice;  //第一行右侧价格
    @Bind(R.id.tv_join_price_bottom)
    TextView tvJoinPriceBottom;//底部总价
    @Bind(R.id.tv_join_pay)
    TextView tvJoinPay;//支付
    @Bind(R.id.iv_join_less)
    ImageView ivJoinLess;
    @Bind(R.id.iv_join_more)
    ImageView ivJoinMore;
    @Bind(R.id.tv_join_info_num)
    TextView tvJoinInfoNum;//需填写人信息
    @Bind(R.id.tv_join_listview)
    MyListView tvJoinListview;  //listview
    @Bind(R.id.tv_join_isshow)
    TextView tvJoinIsshow;
    @Bind(R.id.et_join_count_ticket)
    EditText et_tickeycount;//票数的编辑
    @Bind(R.id.tv_time_remain)
    TextView tv_time_remain;

    /**
     * Taken from the "remain" extra. It is the upper bound for the ticket count, and a value of
     * exactly 1 makes remainTickeyjuge grey out both buttons.
     */
    private int remainTickets;
    /**
     * 添加联系人的请求码
     */
    private static final int ADD_CONTACT = 200;

    private SignInfoAdapter adapter;
    /**
     * Kept so that createOrderInfo can forward every incoming extra to the payment screen.
     */
    private Bundle bundle;
    /**
     * Only the value "1" leaves the pay button active.
     */
    private String status;
    private String activi_id;//获取传递过来的活动ID
    /**
     * Reused between submissions; getOrderMap clears it before refilling it.
     */
    private Map<String, String> map = new HashMap<>();//传递给后台的数据
    /**
     * Kept in the same order as the adapter's rows. Its items are sent as indexed order parameters
     * and passed on to the payment screen.
     */
    private List<ContactInfoBean.DataBean.AddressListBean> mOrderContactLists = new ArrayList<>();//保存的联系人信息
    /**
     * Kept as a string and parsed twice: as an int for the zero check and as a float for display
     * and totals.
     */
    private String fee;//获取的价格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Binding has to come before initData, because initData writes to the bound views straight
        // away.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化界面数据
     */
    private void initData() {
        bundle = getIntent().getExtras();
        String title = bundle.getString("title");//获取活动名称
        String head_image = bundle.getString("head_image");//获取活动头像
        String start_time = bundle.getString("start_time");
        fee = bundle.getString("fee");
        String place = bundle.getString("place");
        activi_id = bundle.getString("activi_id");
        status = bundle.getString("status");//活动状态

        // Any other status, including a missing one, turns the pay button into a non-clickable
        // label with a different background.
        if(!"1".equals(status)){
           tvJoinPay.setClickable(false);
            tvJoinPay.setText("已结束");
            tvJoinPay.setBackgroundResource(R.drawable.want_join_bg_no_pay);
        }

        // The "remain" extra has to be a plain integer string, or parseInt throws and the screen
        // fails to start.
        remainTickets = Integer.parseInt(bundle.getString("remain"));//获取活动剩余票数
        tv_time_remain.setText("剩余报名人数"+remainTickets+"人");

        // Glide loads the head image as a bitmap, scales it with fitCenter and hands it to the
        // custom target that wraps ivJoin.
        Glide.with(this)
                .load(head_image)
                .asBitmap()
                .fitCenter()
                .into(new MyBitmapImageViewTarget(ivJoin));

        titleBarTitle.setText("我要参加");
        tvJoinDesc.setText(title);
        tvJoinPlace.setText(place);

        // Expects start_time to have the date in characters 0–9 and hours:minutes in characters
        // 11–15. A shorter string throws StringIndexOutOfBoundsException.
        String timeData = new String(start_time).substring(0, 10);//传递过来的年月日
        String timeweek = new String(start_time).substring(11, 16);//获取传递过来的时分

        try {
            // The pattern "EEEE" formats the parsed date as a full weekday name in the default
            // locale. The time is appended directly after it, with no separator.
            Date datatime = new SimpleDateFormat("yyyy-MM-dd").parse(timeData);
            SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
            String week = sdf.format(datatime);
            tvJoinTimeWeek.setText(week + timeweek);

        } catch (ParseException e) {
            // If parsing fails, the weekday label stays unset, but the date label below is still
            // filled.
            e.printStackTrace();
        }

        tvJoinTimeData.setText(timeData);
        //确定价格
        if (Integer.parseInt(fee) == 0) {
            tvJoinPrice.setText("免费");
            tvJoinPriceBottom.setText("免费");
        } else {
            tvJoinPrice.setText(Float.parseFloat(fee) + "元");
            tvJoinPriceBottom.setText(Float.parseFloat(fee) + "元");
        }

        //票的张数
        et_tickeycount.setSelection(1);
        // Clamps a typed count above remainTickets. The setText below fires this watcher again,
        // and that pass sees a value equal to remainTickets. A count within range sets the needed
        // contacts and the price, as + and - do.
        et_tickeycount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String s = et_tickeycount.getText().toString();

                // A cleared field does nothing here, so the contact count and total keep their
                // last values until a number is typed again.
                if(!TextUtils.isEmpty(s)){

                    //输入超过剩余票数时，重置为剩余票数
                    int i = Integer.parseInt(s);
                    // With 5 tickets remaining and 8 typed, the text becomes "5", + is greyed and
                    // - enabled. The nested watcher pass and the call below both set the needed
                    // contacts to 5.
                    if(i>remainTickets){
                        et_tickeycount.setText(""+remainTickets);
                        remainTickeyjuge();
                        ivJoinMore.setImageResource(R.drawable.join_more_normal);
                        ivJoinMore.setClickable(false);
                        ivJoinLess.setImageResource(R.drawable.join_less_selected);
                        ivJoinLess.setClickable(true);
                        setNeedContactnum(remainTickets);
                        // setText moves the cursor, so it is put back at the end to let the user
                        // keep typing.
                        et_tickeycount.setSelection(et_tickeycount.getText().toString().length());
                    } else {
                        setNeedContactnum(i);
                    }

                }

            }
        });

        //编辑listview初始化
        if (adapter == null) {
            adapter = new SignInfoAdapter(this);
        }
        tvJoinListview.setAdapter(adapter);
        //是否显示此view
        tvJoinIsshow();
    }




    /**
     * Shows the hint view only while the adapter has no rows. It is re-run after contacts are
     * added so the hint hides itself.
     */
    public void tvJoinIsshow() {
        if (adapter.getCount() == 0) {
            tvJoinIsshow.setVisibility(View.VISIBLE);
        } else {
            tvJoinIsshow.setVisibility(View.GONE);
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.title_bar_left_iv, R.id.tv_join_addcontact, R.id.tv_join_pay, R.id.iv_join_less, R.id.iv_join_more})
    public void onClick(View view) {
        int count;
        switch (view.getId()) {

            case R.id.iv_join_less://-号
                String stringcount = et_tickeycount.getText().toString().trim();
                // An empty field is treated as 1. setText fires the watcher, which sets the needed
                // contacts to 1. lessClick below then disables - and re-enables +, so the greying
                // here does not last.
                if (TextUtils.isEmpty(stringcount)) {
                    et_tickeycount.setText("1");
                    count = 1;
                    if(remainTickets>1){//默认票1张情况
                        ivJoinLess.setImageResource(R.drawable.join_less_normal);
                        ivJoinLess.setClickable(false);
                        ivJoinMore.setImageResource(R.drawable.join_more_normal);
                        ivJoinMore.setClickable(false);

                    }else {
                        //剩余有一个票的情况
                        remainTickeyjuge();
                    }
                } else {
                    count = Integer.parseInt(stringcount);
                }
                // This only changes anything when exactly one ticket remains. lessClick then sets
                // the buttons for the new count.
                remainTickeyjuge();
                lessClick(count);
                et_tickeycount.setSelection(et_tickeycount.getText().toString().length());
                break;
            case R.id.iv_join_more://+号
                String stringcount1 = et_tickeycount.getText().toString().trim();
                // An empty field again starts at 1. With 5 remaining, moreClick(1) then raises the
                // count to 2 and enables both buttons.
                if (TextUtils.isEmpty(stringcount1)) {
                    et_tickeycount.setText("1");
                    count = 1;
                    if(remainTickets>1){//默认票1张情况
                        ivJoinLess.setImageResource(R.drawable.join_less_normal);
                        ivJoinLess.setClickable(false);
                        ivJoinMore.setImageResource(R.drawable.join_more_normal);
                        ivJoinMore.setClickable(false);
                    }else {
                        //剩余有一个票的情况
                        remainTickeyjuge();
                    }
                } else {
                    // A count typed above remainTickets has already been clamped by the watcher,
                    // so it is at most remainTickets here.
                    count = Integer.parseInt(stringcount1);
                }

                remainTickeyjuge();
                moreClick(count);
                et_tickeycount.setSelection(et_tickeycount.getText().toString().length());
                break;
            case R.id.tv_join_addcontact://添加联系人
                addContact();
                break;

            case R.id.tv_join_pay://点击去支付
                // Checks run in order: the count must be filled in, at least one contact must
                // exist, and the count must equal the contact rows. For example, 3 tickets with 2
                // contacts shows a dialog, while 3 with 3 submits the order.
                if (TextUtils.isEmpty(et_tickeycount.getText().toString())) {
                    showDialog("请填写购票数量");
                } else if (adapter.getCount() == 0) {
                    showDialog("请添加" + et_tickeycount.getText().toString() + "个联系人");
                } else {
                    if (Integer.parseInt(et_tickeycount.getText().toString()) == adapter.getCount()) {
                        createOrderInfo();

                    } else {
                        showDialog("请填写与报名人数相同的报名信息");
                    }
                }
                break;
            case R.id.title_bar_left_iv:
                finish();
                break;
        }
    }


    /**
     * 创建订单
     */
    private void createOrderInfo() {

        // Posts the parameters built by getOrderMap. The success path is moved onto the UI thread
        // before any views are touched or the next screen is started.
        NetWorkUtils.sendNetPost("https://api.signup.example/v1/apply", getOrderMap(), new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A refused order (errCode other than "0", e.g. 报名名额不足 once the places
                        // are taken) carries no order data; its msg is shown instead.
                        if (ToastUtils.showRefusal(result)) {
                            return;
                        }
                        // Parsed only after the refusal check, so the order data read below comes
                        // from an accepted reply.
                        OrderBean orderBean = GsonTools.changeGsonToBean(result, OrderBean.class);

                        Intent intent = new Intent(SignUpActivity.this, MakeSurePayActivity.class);
                        // All original extras are copied first. The order's "title" put afterwards
                        // replaces the one that came from the launching Intent.
                        intent.putExtras(bundle);

                        intent.putExtra("orderid", orderBean.getData().getOrderid());
                        intent.putExtra("createtime", orderBean.getData().getCreate_time());
                        intent.putExtra("number", orderBean.getData().getNumber());
                        intent.putExtra("title", orderBean.getData().getTitle());
                        intent.putExtra("total_fee", orderBean.getData().getTotal_fee());
                        // The raw cast works because the field is created as an ArrayList, and its
                        // items are read back as Parcelables by the next screen.
                        intent.putParcelableArrayListExtra("namelist", (ArrayList) mOrderContactLists);

                        startActivity(intent);
                    }
                });
            }

            @Override
            public void onFailure() {
                // Shown through a helper that posts the toast to the main thread, so it is safe to
                // call from whatever thread the callback runs on.
                ToastUtils.makeToastOnMainThread("网络连接失败");
            }
        });
    }

    /**
     * 返回提交订单的参数
     *
     * @return
     */
    private Map<String, String> getOrderMap() {
        // Clearing first stops indexed entries from an earlier, larger contact list from being
        // sent again.
        map.clear();
        map.put("token", BaseApplication.getToken());
        map.put("activity_id", activi_id);
        map.put("order[type]", "schedule_0");
        // The count is sent exactly as typed, which the pay checks have already matched to the
        // number of contacts.
        map.put("order[num]", et_tickeycount.getText().toString());
        if (mOrderContactLists.size() != 0) {
            // Each contact adds five keys with its index, so two contacts produce truename[0]
            // through idcard[1], ten entries in all.
            for (int i = 0; i < mOrderContactLists.size(); i++) {
                map.put("truename[" + i + "]", mOrderContactLists.get(i).getTruename());
                map.put("select[" + i + "]", mOrderContactLists.get(i).getSelect());
                map.put("sex[" + i + "]", mOrderContactLists.get(i).getSex());
                map.put("tel[" + i + "]", mOrderContactLists.get(i).getTel());
                map.put("idcard[" + i + "]", mOrderContactLists.get(i).getIdcard());
            }
        }
        return map;
    }

    /**
     * +点击
     *
     * @param count
     */
    private void moreClick(int count) {
        // With 5 remaining: a count of 4 becomes 5 and greys +, a count of 5 stays at 5 and greys
        // +, and a count of 2 becomes 3 with + still enabled. The setText calls also fire the
        // watcher, which repeats the same contact count.
        if (count == remainTickets - 1) {
            ivJoinMore.setImageResource(R.drawable.join_more_normal);
            ivJoinMore.setClickable(false);
            //填写联系人信息数量
            et_tickeycount.setText("" + (count + 1));//显示票的数量
            setNeedContactnum(count + 1);
        } else if (count == remainTickets) {
            ivJoinMore.setImageResource(R.drawable.join_more_normal);
            ivJoinMore.setClickable(false);

            setNeedContactnum(count);
        } else {
            ivJoinMore.setImageResource(R.drawable.join_more_selected);
            ivJoinMore.setClickable(true);
            //填写联系人信息数量
            et_tickeycount.setText("" + (count + 1));//显示票的数量
            setNeedContactnum(count + 1);
        }


        // After any step up, a step down is possible again, so - is always enabled.
        ivJoinLess.setImageResource(R.drawable.join_less_selected);
        ivJoinLess.setClickable(true);
    }

    /**
     * -点击
     *
     * @param count
     */
    private void lessClick(int count) {
        // With count 1 the value stays 1, 2 (or a typed 0) becomes 1 and disables -, and higher
        // values drop by one.
        if (count == 1) {
            ivJoinLess.setImageResource(R.drawable.join_less_normal);
            ivJoinLess.setClickable(false);
            //设置需填写的人数
            setNeedContactnum(1);
        } else if (count <= 2) {
            ivJoinLess.setImageResource(R.drawable.join_less_normal);
            ivJoinLess.setClickable(false);
            //填写联系人信息数量
            setNeedContactnum(1);
            // Setting the text fires the watcher, which sets the needed contacts to 1 again.
            et_tickeycount.setText("1");
        } else {
            //填写联系人信息数量
            et_tickeycount.setText("" + (count - 1));//显示票的数量
            setNeedContactnum(count - 1);
            ivJoinLess.setImageResource(R.drawable.join_less_selected);
            ivJoinLess.setClickable(true);
        }

        // After any step down, + is re-enabled whatever the remaining count is.
        ivJoinMore.setImageResource(R.drawable.join_more_selected);
        ivJoinMore.setClickable(true);


    }
    /**
     * Only acts when exactly one ticket remains; otherwise it leaves both buttons as they are.
     */
    private void remainTickeyjuge(){
        if(remainTickets==1){//剩余只有一张票的情况
            ivJoinLess.setImageResource(R.drawable.join_less_normal);
            ivJoinLess.setClickable(false);
            ivJoinMore.setImageResource(R.drawable.join_more_normal);
            ivJoinMore.setClickable(false);
        }
    }


    /**
     * 设置需填写联系人的信息数量
     *
     * @param count
     */
    public void setNeedContactnum(int count) {
        // The total is fee times count, so a fee of "30" with 3 tickets shows 90.0 followed by the
        // unit. A zero fee shows the fixed text at any count.
        tvJoinInfoNum.setText("需填写" + count + "人信息");
        //设置下方的总额
        if (Integer.parseInt(fee) == 0) {
            tvJoinPriceBottom.setText("免费");
        } else {
            tvJoinPriceBottom.setText(Float.parseFloat(fee) * count + "元");

        }
    }


    /**
     * 添加联系人
     */
    private void addContact() {
        //添加联系人的时活动值传递为1
        //跳转到联系人界面
        Intent intent = new Intent(this, CommonContactActivity.class);
        // The contact screen reads type 1, and its selection comes back through onActivityResult
        // under ADD_CONTACT.
        intent.putExtra("type", 1);
        startActivityForResult(intent, ADD_CONTACT);
    }


    /**
     * 用户提示的Dialog
     *
     */
    public void showDialog(String title) {
        // The custom layout is set on the window only after show(). dialog_tv is then looked up in
        // that layout and given the message.
        final AlertDialog myDialog = new AlertDialog.Builder(this).create();
        myDialog.setCancelable(false);//点击手机上的返回键不取消Dialog
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.dialog_nicheng);

        TextView tv = (TextView) myDialog.getWindow().findViewById(R.id.dialog_tv);

        tv.setText(title);
        // The final setting lets the back key dismiss the dialog, and the dia_cancle view
        // dismisses it as well.
        myDialog.setCancelable(true);//允许返回键取消Dialog
        myDialog.getWindow().findViewById(R.id.dia_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                myDialog.dismiss();
                //不跳转界面

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case ADD_CONTACT:
                // A null Intent, such as when the user leaves the contact screen without choosing,
                // changes nothing. resultCode is not examined.
                if (data != null) {
                    //获取选择的联系人
                    ArrayList<ContactInfoBean.DataBean.AddressListBean> cbdata = data.getParcelableArrayListExtra("cbdata");
                    List<ContactInfoBean.DataBean.AddressListBean> tempDeleteList = new ArrayList<>();//已保存过的重复联系人
                    tempDeleteList.clear();

                    if (mOrderContactLists.size() != 0) {
                        for (int i = 0; i < cbdata.size(); i++) {
                            for (int j = 0; j < mOrderContactLists.size(); j++) {
                                // Contacts are matched by id. If A, B and C are chosen and A is
                                // already saved, only B and C are added.
                                if (cbdata.get(i).getId().equals(mOrderContactLists.get(j).getId())) {
                                    tempDeleteList.add(cbdata.get(i));

                                }
                            }
                        }
                    }
                    //判断选择的联系人是否在保存的列表里面
                    if (tempDeleteList.size() != 0) {
                        //在里面的删除掉
                        cbdata.removeAll(tempDeleteList);
                    }
                    //如果还存在内容，添加到保存数据和adapter里面
                    if (cbdata.size() != 0) {
                        // The adapter and the saved list receive the same items in the same order,
                        // so a row position means the same contact in both.
                        adapter.addData(cbdata);
                        mOrderContactLists.addAll(cbdata);
                    }
                    tvJoinIsshow();//是否显示提示
                }
                break;
        }
    }

    /**
     * Removes by position from the saved list only. It stays aligned with the adapter only when it
     * is called with the position of the row removed there.
     */
    public void deleteSavaList(int position) {
        mOrderContactLists.remove(position);
    }

}
