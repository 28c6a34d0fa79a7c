/*
 * Shows the signed-in user's profile page: avatar, nickname, is_pro icon and three counts, plus
 * entries that open order, follow, fan, favourite, contact, setting and other screens. initData
 * reads a cached profile JSON string from shared preferences and fetches from the network only
 * when that cache is empty. Either path ends by posting message 1 to the handler, which parses
 * stringData and fills the views. EventBus events change the nickname or avatar, or force a
 * refetch. They arrive only between the register in initView and the unregister in onDestroyView.
 * Clicks on every listed id go to a single onClick that dispatches on the view id.
 */
package com.belnorio.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belnorio.BecomeSuperPersonActivity;
import com.belnorio.CommonContactActivity;
import com.belnorio.FavorSavaActivity;
import com.belnorio.InformationDetailActivity;
import com.belnorio.LikeUserInfoActivity;
import com.belnorio.LikeUsersActivity;
import com.belnorio.MyOrdersActivity;
import com.belnorio.MySettingActivity;
import com.belnorio.R;
import com.belnorio.base.BaseApplication;
import com.belnorio.base.BaseFragment;
import com.belnorio.bean.PersonInfoDetailBean;
import com.belnorio.eventClass.ChangeNicknameEvent;
import com.belnorio.eventClass.ChangePhotoEvent;
import com.belnorio.eventClass.LogRefreshDataEvent;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.view.CircleImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;

public class MyFragment extends BaseFragment {

    @Bind(R.id.my_iv_photo)
    CircleImageView myIvPhoto;
    @Bind(R.id.my_tv_nicheng)
    TextView myTvNicheng;
    @Bind(R.id.my_rel_join_activi)
    RelativeLayout myRelJoinActivi;
    @Bind(R.id.my_tv_wait_for_pay)
    TextView myTvWaitForPay;
    @Bind(R.id.my_tv_already_sign)
    TextView myTvAlreadySign;
    @Bind(R.id.my_tv_pay_back)
    TextView myTvPayBack;
    @Bind(R.id.my_tv_daren)
    TextView myTvDaren;
    @Bind(R.id.my_rel_setting)
    RelativeLayout tv_setting;
    @Bind(R.id.my_tv_activi)
    TextView myTvActivi;
    @Bind(R.id.my_tv_focus)
    TextView myTvFocus;
    @Bind(R.id.my_tv_fans)
    TextView myTvFans;
    @Bind(R.id.mt_iv_email)
    ImageView mtIvEmail;
    @Bind(R.id.my_iv_v)
    ImageView myIvV;
    @Bind(R.id.rel_play_coin)
    RelativeLayout rel_play_coin;

    /**
     * Parsed profile. It stays null until the handler first runs, and jumpToMyActivi and
     * jumpToFocusOrFans do nothing while it is null.
     */
    private PersonInfoDetailBean personInfoBean;
    /**
     * Raw profile JSON shared by the cache read, the network callback and the handler. The handler
     * always parses whatever string is here when its message arrives.
     */
    private String stringData;

    @Override
    public void initData() {
        // Runs on every setup. GONE removes rel_play_coin from the layout, while INVISIBLE hides
        // mtIvEmail but keeps its space.
        rel_play_coin.setVisibility(View.GONE);
        mtIvEmail.setVisibility(View.INVISIBLE);
        // With a null default, a key that was never saved yields null, which TextUtils.isEmpty
        // treats like an empty string, so a fetch is triggered.
        stringData = SharedPreferencesUtils.getStringData("person_info_cash", null);
        if (TextUtils.isEmpty(stringData)) {
            sendDataToNet();
        } else {
            // The cached path also goes through the handler rather than filling the views here, so
            // both paths share one rendering routine.
            handler.sendEmptyMessage(1);
        }
    }

    /**
     * The no-argument Handler uses the looper of the thread that builds the fragment. msg.what is
     * never checked, so any message re-renders from stringData.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 视图已销毁（onDestroyView 已解绑），不再更新界面；资料已存在 person_info_cash
            if (myIvPhoto == null) {
                return;
            }
            //解析数据
            personInfoBean = GsonTools.changeGsonToBean(stringData, PersonInfoDetailBean.class);
            // If the myphoto directory exists, the avatar comes from photo.png inside it.
            // Otherwise it comes from the avatar URL in the parsed profile.
            File file = new File(getActivity().getFilesDir() + "/myphoto");
            if (file.exists()) {
                // 如果存在头像文件夹
                Glide.with(getActivity()).load(new File(file, "photo.png").getAbsoluteFile()).asBitmap().centerCrop().into(myIvPhoto);
            } else {
                Glide.with(mContext).load(personInfoBean.getData().getAvatar()).into(myIvPhoto);
            }
            // A value other than "0", "1" or "2" matches no case and leaves myIvV as it was.
            switch (personInfoBean.getData().getIs_pro()) {
                case "0":
                    myIvV.setVisibility(View.INVISIBLE);
                    break;
                case "1":
                    // 1.代表金V
                    myIvV.setVisibility(View.VISIBLE);
                    myIvV.setImageResource(R.drawable.v_yellow_icon);
                    break;
                case "2":
                    // 2.代表绿V
                    myIvV.setVisibility(View.VISIBLE);
                    myIvV.setImageResource(R.drawable.v_green_icon);
                    break;
            }
            myTvNicheng.setText(personInfoBean.getData().getNickname());
            // Concatenating with an empty string turns each count into text, whatever its type. An
            // int passed alone to setText would be read as a string resource id.
            myTvActivi.setText("" + personInfoBean.getData().getDiscovery_num());
            myTvFocus.setText("" + personInfoBean.getData().getFocus_num());
            myTvFans.setText("" + personInfoBean.getData().getFans_num());

            // Each render overwrites these three preference keys with the freshly parsed avatar,
            // id and nickname.
            SharedPreferencesUtils.savaStringData("my_acvtor", personInfoBean.getData().getAvatar());
            SharedPreferencesUtils.savaStringData("my_user_id", personInfoBean.getData().getId());
            SharedPreferencesUtils.savaStringData("my_nickname", personInfoBean.getData().getNickname());
        }
    };

    private void sendDataToNet() {
        // The token goes in the query string. On success the result is cached before rendering, so
        // the next initData can skip the network.
        NetWorkUtils.sendNetRequest("https://api.sample-host.example/v1/user_info?token=" + BaseApplication.getToken(), new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(String result) {
                // Saving first means a later initData, such as after the view is recreated,
                // renders from this cache without a request.
                SharedPreferencesUtils.savaStringData("person_info_cash", result);
                stringData = result;
                // Posting through the handler moves rendering onto the handler's thread, whatever
                // thread this callback runs on.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public View initView(LayoutInflater inflater) {
        View view = View.inflate(mContext, R.layout.fragment_my, null);
        ButterKnife.bind(this, view);
        // This registration pairs with the unregister in onDestroyView, so events reach the
        // fragment only while it has a view.
        EventBus.getDefault().register(this);

        return view;
    }


    @Override
    public void onDestroyView() {
        // Unbinding nulls the view fields. The handler's myIvPhoto null check relies on this to
        // skip messages that arrive late.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    // 改变昵称
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void changeNicknameEventBus(ChangeNicknameEvent event) {
        // Only the displayed nickname changes. personInfoBean and the cached JSON keep the old
        // value until the next fetch.
        myTvNicheng.setText(event.getNickname());
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void logRefreshDataEventBus(LogRefreshDataEvent event) {
        // Always refetches and bypasses the cache. The success callback then overwrites
        // person_info_cash and re-renders.
        sendDataToNet();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void setChangePhotoEventBus(ChangePhotoEvent event) {
        // Reloads the avatar from the same photo.png path the handler checks, so a changed photo
        // appears without refetching the profile.
        File file = new File(getActivity().getFilesDir().getAbsolutePath() + "/myphoto", "photo.png");
        Glide.with(getActivity()).load(file.getAbsoluteFile()).asBitmap().centerCrop().into(myIvPhoto);
    }

    /**
     * These thirteen ids match the views that get click listeners in the binder. A case in the
     * switch whose id is not listed here would never be reached.
     */
    @OnClick({R.id.my_rel_activi, R.id.my_iv_photo, R.id.my_rel_focus, R.id.my_rel_fans, R.id.my_rel_join_activi, R.id.my_tv_wait_for_pay, R.id.my_tv_already_sign, R.id.my_tv_pay_back, R.id.fragment_my_savaactivity, R.id.my_tv_common_contact, R.id.my_rel_setting, R.id.my_tv_daren, R.id.my_tv_nicheng})
    public void onClick(View view) {
        switch (view.getId()) {
            // 我的原创活动
            case R.id.my_rel_activi:
                jumpToMyActivi();
                break;
            // Tapping the photo and tapping the nickname both open the same detail screen.
            case R.id.my_iv_photo:
                Intent intent = new Intent(mContext, InformationDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.my_tv_nicheng:
                Intent intent1 = new Intent(mContext, InformationDetailActivity.class);
                startActivity(intent1);
                break;
            // 我关注的
            case R.id.my_rel_focus:
                // Type 1 opens the follow list and type 0 opens the fan list.
                jumpToFocusOrFans(1);
                break;
            // 我的粉丝
            case R.id.my_rel_fans:
                jumpToFocusOrFans(0);
                break;
            // 我参与的
            case R.id.my_rel_join_activi:
                // The number becomes MyOrdersActivity's currentpage extra. This switch passes 0,
                // 1, 2 and 4.
                jumpActivity(mContext, 0);
                break;
            // 待支付
            case R.id.my_tv_wait_for_pay:
                jumpActivity(mContext, 1);
                break;
            // 已报名
            case R.id.my_tv_already_sign:
                jumpActivity(mContext, 2);
                break;
            // 退款
            case R.id.my_tv_pay_back:
                jumpActivity(mContext, 4);
                break;
            // 收藏活动
            case R.id.fragment_my_savaactivity:
                startActivity(new Intent(mContext, FavorSavaActivity.class));
                break;
            // 常用联系人
            case R.id.my_tv_common_contact:
                Intent intentcontact = new Intent(mContext, CommonContactActivity.class);
                intentcontact.putExtra("type", 0);// 0代表是常用联系人
                startActivity(intentcontact);
                break;
            // 设置
            case R.id.my_rel_setting:
                startActivity(new Intent(mContext, MySettingActivity.class));
                break;
            // 成为达人
            case R.id.my_tv_daren:
                startActivity(new Intent(mContext, BecomeSuperPersonActivity.class));
                break;
        }
    }


    private void jumpToMyActivi() {
        // Before the profile is parsed, the tap does nothing. After that, the profile's fields
        // travel as extras: gender as an int and all the others as strings.
        if (personInfoBean != null) {
            Intent intent = new Intent(getActivity(), LikeUserInfoActivity.class);
            Bundle bundle = new Bundle();
            PersonInfoDetailBean.DataBean data = personInfoBean.getData();
            // The avatar is sent under the key "actor" and the tags under "tag", so a receiver
            // must read these exact keys.
            bundle.putString("actor", data.getAvatar());
            bundle.putString("nickname", data.getNickname());
            bundle.putString("user_id", data.getId());
            bundle.putString("sign", data.getSign());
            bundle.putString("tag", data.getTags());
            bundle.putString("city", data.getCity());
            bundle.putInt("gender", data.getGender());
            bundle.putString("birthday", data.getBirthday());
            bundle.putString("is_pro", data.getIs_pro());
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * 跳转到自己的粉丝和关注当中的列表Activity中
     *
     * @param type 如果type为1表明是自己的关注列表。0是跳转到自己的粉丝列表
     */
    private void jumpToFocusOrFans(int type) {
        if (personInfoBean != null) {
            Intent intent = new Intent(mContext, LikeUsersActivity.class);
            intent.putExtra("type", type);
            // fromwhere is always 0 from here, and user_id is the id from the parsed profile.
            intent.putExtra("fromwhere", 0);
            intent.putExtra("user_id", personInfoBean.getData().getId());
            startActivity(intent);
        }

    }

    /**
     * The Context parameter shadows the mContext field. Every caller passes mContext, so the two
     * are the same object.
     */
    private void jumpActivity(Context mContext, int value) {
        Intent intent1 = new Intent(mContext, MyOrdersActivity.class);
        intent1.putExtra("currentpage", value);
        startActivity(intent1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from the base class, and ButterKnife binds the annotated fields
        // against it before it is returned.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }


}
