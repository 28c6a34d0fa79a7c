/*
 * Feeds a list of posts into list rows, where each row shows the author's avatar, badge and gender
 * sign, tags, text, one photo or a photo grid, relative time, a like count with up to five liker
 * avatars, and follow, share and comment controls. Posts arrive through addData, which appends, or
 * addRefreshData, which replaces, and getView rebinds a recycled row from mData on every call.
 * Like, unlike and follow clicks post the shared map through NetWorkUtils. Their success callbacks
 * message the handler, which updates the item in mData, edits the row saved in clickHolder and
 * calls notifyDataSetChanged. itemDataChanged applies like and follow changes reported from
 * outside to the same items without any network call.
 */
package com.belnorio.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.belnorio.ItemFindActivity;
import com.belnorio.LikeUserInfoActivity;
import com.belnorio.LikeUsersActivity;
import com.belnorio.LogInActivity;
import com.belnorio.R;
import com.belnorio.ShowPhotoActivity;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.FindAllBean;
import com.belnorio.bean.PersonInfoDetailBean;
import com.belnorio.bean.UserTagBean;
import com.belnorio.utils.DensityUtil;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.CircleImageView;
import com.belnorio.view.MyGridView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FindAdapter extends BaseAdapter {
    /**
     * Message codes read by handler; ZANLIKE is also sent again by sendDataToNetGetPersonInfo once
     * the user's profile has been cached.
     */
    private static final int ZANLIKE = 0;
    private static final int ZANDISLIKE = 1;
    private static final int ATTENTION_CLICK = 2;
    /**
     * Row touched by the latest like or follow action. The handler and itemDataChanged write to
     * this single holder instead of looking a row up by position, so it has to be set before their
     * code runs.
     */
    private ViewHolder clickHolder;
    /**
     * Item order equals row position; every listener, message and itemDataChanged call finds its
     * post by index into this list.
     */
    public List<FindAllBean.DataBean.DataListBean> mData = new ArrayList<>();
    /**
     * Kept from the first addData call only; the share branch casts it to Activity, so that first
     * context has to be an Activity.
     */
    private Context mContext;
    private int itemPosition;
    /**
     * Overwritten by each getView call with the post being bound and passed on to the time and
     * like helpers for that row.
     */
    private FindAllBean.DataBean.DataListBean dataListBean;

    public List getData() {
        return mData;
    }

    /**
     * Appends the list when it is not null and still calls notifyDataSetChanged when it is null. A
     * context given after the first non-null one is ignored.
     */
    public void addData(List<FindAllBean.DataBean.DataListBean> data_list, Context context, int
            itemPosition) {
        if (data_list != null) {
            mData.addAll(data_list);
        }
        if (mContext == null) {
            mContext = context;
        }
        this.itemPosition = itemPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Replaces all posts with the given list; unlike addData there is no null check, and
     * ArrayList.addAll throws NullPointerException on null.
     */
    public void addRefreshData(List<FindAllBean.DataBean.DataListBean> data_list) {
        mData.clear();
        mData.addAll(data_list);
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when the list offers no recycled view; a recycled row keeps
        // every value and listener set on it until this method sets them again.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout
                    .item_find_listview, null);
        }
        // Reuses the holder stored in the view's tag, so the ButterKnife lookups happen once per
        // inflated row.
        final ViewHolder holder = ViewHolder.getHolder(convertView);
        // A fresh listener replaces the old one on each bind and closes over this position, so a
        // recycled row always acts on the post it now shows.
        holder.find_rel_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token means nobody is logged in; the like request runs only with a
                // token.
                if (TextUtils.isEmpty(BaseApplication.getToken())) {
                    jumpToLogin();
                } else {
                    // Blocks repeat taps while the request is pending; handler makes it clickable
                    // again on success, and the next getView does too because setOnClickListener
                    // makes a view clickable.
                    holder.find_rel_zan.setClickable(false);
                    clickHolder = holder;
                    // map is shared with the follow click, so it is cleared and refilled right
                    // before the request that reads it through getMap.
                    map.clear();
                    map.put("token", BaseApplication.getToken());
                    map.put("news_id", mData.get(position).getId());
                    // Scales the like icon from half size to one and a half times around its
                    // centre over 500 ms.
                    ScaleAnimation animation = new ScaleAnimation(0.5f, 1.5f, 0.5f, 1.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
                    animation.setDuration(500);
                    animation.reset();
                    holder.find_iv_zan.setAnimation(animation);
                    // The current like state chooses the endpoint and the message code: a liked
                    // post sends an unlike, with ZANDISLIKE, and any other post sends a like, with
                    // ZANLIKE.
                    if (mData.get(position).isIsLike()) {
                        sendZanPost2Net("/v1/news_dislike", ZANDISLIKE, position);
                    } else {
                        sendZanPost2Net("/v1/news_like", ZANLIKE, position);
                    }
                }
            }
        });
        holder.findAvtor.setOnClickListener(new MyOnClickListener(position));
        // "0" hides the badge, and "1" or "2" show it in yellow or green; any other value leaves
        // the badge as the recycled row last had it.
        switch (mData.get(position).getUser().getIs_pro()) {
            case "0":
                holder.findIvV.setVisibility(View.INVISIBLE);
                break;
            case "1":
                holder.findIvV.setVisibility(View.VISIBLE);
                holder.findIvV.setImageResource(R.drawable.v_yellow_icon);
                break;
            case "2":
                holder.findIvV.setVisibility(View.VISIBLE);
                holder.findIvV.setImageResource(R.drawable.v_green_icon);
                break;
        }
        /**根据位置访问数据*/
        dataListBean = mData.get(position);
        // An empty address hides the location line completely (GONE), so it takes no space in the
        // row.
        if (TextUtils.isEmpty(dataListBean.getAddress())) {
            holder.tv_address.setVisibility(View.GONE);
        } else {
            holder.tv_address.setVisibility(View.VISIBLE);
            holder.tv_address.setText(dataListBean.getAddress());
        }
        /**设置数据*/
        holder.findTvNickname.setText(dataListBean.getUser().getNickname());
        Glide.with(parent.getContext())
                .load(dataListBean.getUser().getAvatar())
                .asBitmap()
                .centerCrop()
                .into(holder.findAvtor);
        // Gender 1 shows the male sign and 2 the female sign; any other value clears the image so
        // a recycled row does not keep the previous author's sign.
        if (1 == dataListBean.getUser().getGender
                ()) {
            holder.findIvSexSign.setImageResource(R.drawable.find_male_sign);
        } else {
            if (2 == dataListBean.getUser()
                    .getGender()) {
                holder.findIvSexSign.setImageResource(R.drawable.find_female_sign);
            } else {
                holder.findIvSexSign.setImageDrawable(null);
            }
        }
        if (TextUtils.isEmpty(dataListBean.getContent())) {
            holder.findTvTitle.setVisibility(View.GONE);
        } else {
            holder.findTvTitle.setVisibility(View.VISIBLE);
            holder.findTvTitle.setText(dataListBean.getContent());
        }
        // Photo layout depends on the list: null hides both photo views, exactly one uses the
        // single large image, and every other size, an empty list included, uses the grid.
        final List<String> pics = dataListBean.getPics();
        if (pics == null) {
            holder.findPicGridview.setVisibility(View.GONE);
            holder.findIvSinglePhoto.setVisibility(View.GONE);
        } else if (pics.size() == 1) {
            holder.findPicGridview.setVisibility(View.GONE);
            holder.findIvSinglePhoto.setVisibility(View.VISIBLE);
            Glide.with(parent.getContext())
                    .load(pics.get(0))
                    .asBitmap()
                    .centerCrop()
                    .into(holder.findIvSinglePhoto);
            // Opens the photo viewer at the first picture; the cast to ArrayList requires that the
            // bean's list really is an ArrayList, or the tap throws ClassCastException.
            holder.findIvSinglePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(),
                            ShowPhotoActivity.class);
                    intent.putExtra("position", 0);
                    intent.putStringArrayListExtra("pics",
                            (ArrayList<String>) pics);
                    parent.getContext().startActivity(intent);
                }
            });
        } else {
            holder.findPicGridview.setVisibility(View.VISIBLE);
            holder.findIvSinglePhoto.setVisibility(View.GONE);

            FindGrideViewAdapter findGrideViewAdapter = new FindGrideViewAdapter(pics);
            holder.findPicGridview.setAdapter(findGrideViewAdapter);
            // Inside this callback, parent and position are the grid's own, so position is the
            // tapped cell and the viewer opens at that picture.
            holder.findPicGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(parent.getContext(),
                            ShowPhotoActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("pics",
                            (ArrayList<String>) pics);
                    parent.getContext().startActivity(intent);
                }
            });
        }

        // The helpers below run in this order for each bind: time text, like strip, then tags, and
        // each one overwrites what a recycled row showed.
        dealWithTime(holder, dataListBean);

        /**处理点赞，显示已点赞的用户头像*/
        setZanAndAddAlreadZan(position, parent, holder, dataListBean);

        setUserTag(parent, holder, position);
        // Without a token the like icon always shows the unliked state, whatever isIsLike returns.
        if (TextUtils.isEmpty(BaseApplication.getToken())) {
            holder.find_iv_zan.setImageResource(R.drawable.find_zan_normal);
        } else {
            if (dataListBean.isIsLike()) {
                holder.find_iv_zan.setImageResource(R.drawable.find_zan);
            } else {
                holder.find_iv_zan.setImageResource(R.drawable.find_zan_normal);
            }
        }

        // Share, avatar and comment area all use MyOnClickListener, which chooses its action by
        // the id of the clicked view.
        holder.find_rel_share.setOnClickListener(new MyOnClickListener(position));

        /**隐藏关注按钮*/
        final int relation_status = mData.get(position).getUser().getRelation_status();
        // Follow shows only for status 0 when the author is not the user saved as my_user_id; when
        // no id is saved, equals(null) is false and the button shows.
        if (relation_status == 0 && !mData.get(position).getUser
                ().getId().equals(SharedPreferencesUtils.getStringData("my_user_id", null))) {
            holder.findTvAttention.setVisibility(View.VISIBLE);
        } else {
            holder.findTvAttention.setVisibility(View.GONE);
        }

        /**设置点击事件*/
        holder.findTvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(BaseApplication.getToken())) {
                    jumpToLogin();
                } else {
                    map.clear();
                    map.put("token", BaseApplication.getToken());
                    map.put("user_id", mData.get(position).getUser().getId());
                    NetWorkUtils.sendNetPost("https://api.feedapp.example/v1/user_follow", getMap(), new NetWorkUtils
                            .OnResultListener() {
                        @Override
                        public void onSuccess(String result) {
                            // clickHolder is set only when the follow succeeds. Setting
                            // relation_status to 1 first means that later rebinds of this post
                            // keep the button hidden.
                            clickHolder = holder;
                            //发送handler,  更新item属性
                            mData.get(position).getUser().setRelation_status(1);
                            handler.sendEmptyMessage(ATTENTION_CLICK);
                        }

                        @Override
                        public void onFailure() {

                        }
                    });
                }
            }
        });

        // A positive comment count shows the number; zero or less shows the label text instead.
        if (mData.get(position).getCommentCount() > 0) {
            holder.findTvDiscuss.setText(mData.get(position).getCommentCount() + "");
        } else {
            holder.findTvDiscuss.setText("评论");
        }
        holder.findTvDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Tapping the comment area opens the post's detail page through MyOnClickListener.
        holder.findRelDiscuss.setOnClickListener(new MyOnClickListener(position));
        return convertView;
    }

    /**
     * 未登录，跳转到登录页面
     * */
    private void jumpToLogin() {
        // The activity is started from the application context, not from an Activity, so Android
        // requires FLAG_ACTIVITY_NEW_TASK.
        Intent intent = new Intent(BaseApplication.getContext(), LogInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }

    /**设置用户标签*/
    private void setUserTag(ViewGroup parent, ViewHolder holder, int position) {
        // getUserTag refills the shared userTag list for this post. Each name then becomes a view
        // with a 4 dp right margin, and the old tag views are removed before the new ones are
        // added.
        getUserTag(position);
        List<View> mTagView = new ArrayList<>();
        for (int i = 0; i < userTag.size(); i++) {
            View view = View.inflate(parent.getContext(), R.layout.item_find_tag, null);
            TextView textview = (TextView) view.findViewById(R.id.item_find_tag);
            textview.setText(userTag.get(i));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.rightMargin = DensityUtil.dip2px(parent.getContext(), 4);
            view.setLayoutParams(params);
            mTagView.add(view);
        }
        holder.findLlLable.removeAllViews();
        for (View view : mTagView) {
            holder.findLlLable.addView(view);
        }
    }

    /**
     * 处理点赞，显示已点赞的用户头像
     * */
    private void setZanAndAddAlreadZan(final int position, ViewGroup parent, ViewHolder holder,
                                       FindAllBean.DataBean.DataListBean dataListBean) {
        // getLike_users has to be non-null. Its size is the like count shown, even when fewer
        // avatars are drawn.
        int likeUserNum = dataListBean.getLike_users().size();
        List<View> mList = new ArrayList<>();
        if (likeUserNum > 0) {
            holder.find_tv_zan.setText(dataListBean.getLike_users().size() + "");
            // The count is drawn in the primary colour when the post is liked and in grey
            // otherwise.
            if (dataListBean.isIsLike()) {
                holder.find_tv_zan.setTextColor(parent.getContext().getResources().getColor(R.color.colorPrimary));
            } else {
                holder.find_tv_zan.setTextColor(parent.getContext().getResources().getColor(R.color
                        .c_146_146_146));
            }
            holder.ll_find_zan.setVisibility(View.VISIBLE);
            //点击更多的头像，跳转到点赞集合界面
            holder.findIvAllZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(BaseApplication.getToken())) {
                        Intent zanIntent = new Intent(BaseApplication.getContext(),
                                LogInActivity.class);
                        zanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getContext().startActivity(zanIntent);
                    } else {
                        Intent zanIntent = new Intent(BaseApplication.getContext(),
                                LikeUsersActivity.class);
                        zanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        zanIntent.putExtra("news_id", mData.get(position).getId());
                        BaseApplication.getContext().startActivity(zanIntent);
                    }
                }
            });

            // At most five avatars are drawn: with 8 likers the count reads "8" and only the first
            // five entries get avatar views.
            likeUserNum = likeUserNum > 5 ? 5 : likeUserNum;
            for (int i = 0; i < likeUserNum; i++) {
                View view = View.inflate(parent.getContext(), R.layout
                        .item_find_acvtor, null);
                final CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.civ_item_find);

                // 设置宽度
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (DensityUtil.dip2px(BaseApplication.getContext(), 33), ViewGroup.LayoutParams.MATCH_PARENT);
                params.leftMargin = DensityUtil.dip2px(parent.getContext(), 5);
                view.setLayoutParams(params);

                Glide.with(parent.getContext())
                        .load(dataListBean.getLike_users().get(i).getAvatar())
                        .into(circleImageView);
                final ImageView iv_v = (ImageView) view.findViewById(R.id.iv_v);
                // Same badge rules as the author badge above, except that any value other than "1"
                // or "2" hides it here.
                switch (mData.get
                        (position).getLike_users().get(i).getIs_pro()) {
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

                mList.add(view);
                // The loop index is copied to a final local so the click listener can find this
                // liker later.
                final int finalI = i;
                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BaseApplication.getContext(), LikeUserInfoActivity
                                .class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The liker is read from mData when the avatar is tapped, so the index
                        // refers to the list as it stands at that moment.
                        FindAllBean.DataBean.DataListBean.LikeUsersBean userInfo = mData.get
                                (position).getLike_users().get(finalI);
                        Bundle bundle = new Bundle();
                        bundle.putString("actor", userInfo.getAvatar());
                        bundle.putString("nickname", userInfo.getNickname());
                        bundle.putString("user_id", userInfo.getId());
                        bundle.putString("sign", userInfo.getSign());
                        bundle.putString("tag", userInfo.getTags());
                        bundle.putString("city", userInfo.getCity());
                        bundle.putInt("gender", userInfo.getGender());
                        bundle.putString("birthday", userInfo.getBirthday());
                        bundle.putString("is_pro", userInfo.getIs_pro());
                        intent.putExtras(bundle);
                        BaseApplication.getContext().startActivity(intent);
                    }
                });
            }
            // The strip is emptied before the new avatars are added, so a recycled row never shows
            // the previous post's likers.
            holder.ll_already_zan.removeAllViews();
            for (View civ : mList) {
                holder.ll_already_zan.addView(civ);
            }
        } else {
            // With no likers the count shows the label text and the whole liker strip is hidden.
            holder.find_tv_zan.setText("赞");
            holder.ll_find_zan.setVisibility(View.GONE);
        }
    }

    /**
     * Scratch list shared by all rows; getUserTag clears and refills it, and setUserTag reads it
     * straight after.
     */
    List<String> userTag = new ArrayList<>();

    /**获取每个用户的标签*/
    private void getUserTag(int position) {
        userTag.clear();
        // Tag names come from the tag dictionary JSON cached under "tag_key_value"; without that
        // cache no tags are shown.
        String tag = SharedPreferencesUtils.getStringData("tag_key_value", null);
        if (!TextUtils.isEmpty(tag)) {
            String tags = mData.get(position).getTags();
            if (!TextUtils.isEmpty(tags)) {
                // The post's tags are comma-separated ids: for "3,7" each id is compared with
                // every item of every group, so names follow the post's id order, and an id that
                // appears in two groups adds two names.
                String[] tagKey = new String(tags).split(",");
                UserTagBean userTagBean = GsonTools.changeGsonToBean(tag, UserTagBean.class);
                if (userTagBean != null) {
                    for (int i = 0; i < tagKey.length; i++) {
                        for (int j = 0; j < userTagBean.getData().getData_list().size(); j++) {
                            List<UserTagBean.DataBean.DataListBean.DataListItemBean> dataItem_list =
                                    userTagBean.getData().getData_list().get(j).getData_list();
                            for (int k = 0; k < dataItem_list.size(); k++) {
                                if (tagKey[i].equals(dataItem_list.get(k).getTag_id())) {
                                    userTag.add(dataItem_list.get(k).getTag_name());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理时间
     */
    private void dealWithTime(ViewHolder holder, FindAllBean.DataBean.DataListBean dataListBean) {
        // If parsing fails, the stack trace is printed and the time text keeps whatever the
        // recycled row showed.
        try {
            String create_time = dataListBean.getCreate_time();
            // The pattern matches the server's create_time text, and parsing uses the device's
            // default time zone.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parse = simpleDateFormat.parse(create_time);
            long time = System.currentTimeMillis() - parse.getTime();

            // Elapsed time picks the text: 60 s or less, negative values included, gives the "just
            // now" label; 90 s gives 1 minute; 3 h 20 min gives 3 hours; 24 h or more gives
            // characters 5 to 9, the "MM-dd" part of the timestamp.
            if (time <= 60 * 1000) {
                holder.find_tv_time.setText("刚刚");
            } else if (time <= 60 * 60 * 1000) {
                // The check is inclusive, so exactly 60 minutes still shows "60" minutes rather
                // than 1 hour.
                long minute = time / (60 * 1000);
                holder.find_tv_time.setText(minute + "分钟前");
            } else if (time < 24 * 60 * 60 * 1000) {
                long hour = time / (60 * 60 * 1000);
                holder.find_tv_time.setText(hour + "小时前");
            } else {
                holder.find_tv_time.setText(new String(create_time).substring(5, 10));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**获取个人信息并缓存，然后重新处理点赞*/
    private void sendDataToNetGetPersonInfo(final int position) {
        // Fetches the user's profile, caches the raw JSON, then sends ZANLIKE again for the same
        // position; with the cache now filled, handler takes its full branch. The token is sent in
        // the query string.
        NetWorkUtils.sendNetRequest("https://api.feedapp.example/v1/user_info?token=" + BaseApplication.getToken(), new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(String result) {
                SharedPreferencesUtils.savaStringData("person_info_cash", result);
                Bundle bundle = new Bundle();
                bundle.putInt("position", position);
                Message obtain = Message.obtain();
                obtain.setData(bundle);
                obtain.what = ZANLIKE;
                handler.sendMessage(obtain);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**点赞的网络请求*/
    private void sendZanPost2Net(String pathURL, final int type, final int position) {
        // Posts the shared map to the given path. On success the message carries the position in a
        // Bundle and uses type as its code; on failure nothing happens.
        NetWorkUtils.sendNetPost("https://api.feedapp.example" + pathURL, getMap(),
                new NetWorkUtils.OnResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        Message obtain = Message.obtain();
                        obtain.setData(bundle);
                        obtain.what = type;
                        handler.sendMessage(obtain);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
    }

    /**
     * One parameter map for like, unlike and follow requests; each click clears and refills it
     * before sending.
     */
    Map<String, String> map = new HashMap<>();

    private Map<String, String> getMap() {
        return map;
    }

    /**
     * The no-argument Handler uses the looper of the thread that creates the adapter, so the code
     * below runs on that thread and can touch views when the adapter is built on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ZANLIKE:
                    // The post is marked liked first, so it counts as liked even while the profile
                    // still has to be fetched.
                    mData.get(msg.getData().getInt("position")).setIsLike(true);//刷新集合的使用
                    FindAllBean.DataBean.DataListBean.LikeUsersBean addLikeUsersBean = new
                            FindAllBean.DataBean.DataListBean.LikeUsersBean();
                    String stringData = SharedPreferencesUtils.getStringData("person_info_cash",
                            null);
                    // With no cached profile, nothing else changes yet: the fetch sends this
                    // message again, and the liker entry, count and re-enabled button come with
                    // that second pass.
                    if (TextUtils.isEmpty(stringData)) {
                        sendDataToNetGetPersonInfo(msg.getData().getInt("position"));
                    } else {
                        PersonInfoDetailBean personInfoDetailBean = GsonTools.changeGsonToBean
                                (stringData, PersonInfoDetailBean.class);
                        addLikeUsersBean.setNickname(personInfoDetailBean.getData().getNickname());addLikeUsersBean.setSign(personInfoDetailBean.getData().getSign());
                        addLikeUsersBean.setTags(personInfoDetailBean.getData().getTags());
                        addLikeUsersBean.setCity(personInfoDetailBean.getData().getCity());
                        addLikeUsersBean.setGender(personInfoDetailBean.getData().getGender());
                        addLikeUsersBean.setBirthday(personInfoDetailBean.getData().getBirthday());
                        addLikeUsersBean.setAvatar(personInfoDetailBean.getData().getAvatar());
                        addLikeUsersBean.setId(personInfoDetailBean.getData().getId());
                        addLikeUsersBean.setIs_pro(personInfoDetailBean.getData().getIs_pro());
                        mData.get(msg.getData().getInt("position")).setIsLike(true);
                        // Adds the user at index 0 so their avatar is first in the strip.
                        mData.get(msg.getData().getInt("position")).getLike_users().add(0, addLikeUsersBean);
                        // Counts from the text shown: the label becomes "1", and a number is
                        // raised by one, so "4" becomes "5".
                        if ("赞".equals(clickHolder.find_tv_zan.getText().toString())) {
                            clickHolder.find_tv_zan.setText("1");//显示点赞的数量集合显示的是头像
                        } else {
                            clickHolder.find_tv_zan.setText(Integer.parseInt(clickHolder.find_tv_zan.getText().toString()) +
                                    1 + "");
                        }
                        clickHolder.find_iv_zan.setImageResource(R.drawable.find_zan);
                        if (mData.get(msg.getData().getInt("position")).getLike_users() == null || mData.get
                                (msg.getData().getInt("position")).getLike_users().size() == 0) {
                            clickHolder.ll_find_zan.setVisibility(View.VISIBLE);
                        }
                        clickHolder.find_rel_zan.setClickable(true);
                        // notifyDataSetChanged rebinds rows from mData, so the direct edits to
                        // clickHolder above only bridge the gap until that rebind.
                        notifyDataSetChanged();

                    }
                    break;
                case ZANDISLIKE:
                    //1.更新mData
                    mData.get(msg.getData().getInt("position")).setIsLike(false);
                    List<FindAllBean.DataBean.DataListBean.LikeUsersBean> myLikeUserBean = mData.get
                            (msg.getData().getInt("position")).getLike_users();
                    // The size is read before any removal and drives both the count text and the
                    // branch further down.
                    final int size = myLikeUserBean.size();
                    // With more than one liker, the first entry with the user's id is removed and
                    // the count drops by one, so 3 likers show "2".
                    if (1 != size) {
                        for (int deleteI = 0; deleteI < size; deleteI++) {
                            if (myLikeUserBean.get(deleteI).getId().equals(SharedPreferencesUtils.getStringData("my_user_id", null))) {
                                myLikeUserBean.remove(deleteI);
                                mData.get(msg.getData().getInt("position")).setLike_users(myLikeUserBean);
                                break;
                            }
                        }
                        clickHolder.find_tv_zan.setText((size - 1) + "");
                    } else {
                        clickHolder.find_tv_zan.setText("赞");//未点赞的情况
                        myLikeUserBean.clear();

                        mData.get(msg.getData().getInt("position")).setLike_users(myLikeUserBean);
                    }

                    //2.如果只有一个赞，或者只有我点赞,更新始图上所有的点赞(隐藏集合)
                    clickHolder.find_iv_zan.setImageResource(R.drawable.find_zan_normal);
                    clickHolder.find_rel_zan.setClickable(true);
                    // One liker clears and hides the avatar strip. With more than one, a second
                    // pass removes any further entries with the user's id, along with their avatar
                    // view when the index is below five.
                    if (1 == size) {
                        clickHolder.ll_already_zan.removeAllViews();
                        clickHolder.ll_find_zan.setVisibility(View.GONE);
                    } else if (size > 1) {
                        for (int i = 0; i < mData.get(msg.getData().getInt("position")).getLike_users().size(); i++) {
                            //3.如果有很多赞,删除自己的view,并刷新集合
                            if (SharedPreferencesUtils.getStringData("my_user_id", "").equals(mData.get(msg.getData().getInt("position")).getLike_users().get(i).getId())) {
                                mData.get(msg.getData().getInt("position")).getLike_users().remove(i);
                                if (i < 5) {
                                    clickHolder.ll_already_zan.removeViewAt(i);
                                }
                            }
                        }
                    }
                    notifyDataSetChanged();
                    break;
                case ATTENTION_CLICK:
                    // Follow succeeded: the button is hidden, a toast is shown, and null is stored
                    // under the cached profile key so the next like runs against a new read of
                    // that key.
                    clickHolder.findTvAttention.setVisibility(View.GONE);
                    ToastUtils.makeToast("关注成功");
                    SharedPreferencesUtils.savaStringData("person_info_cash", null);
            }
        }
    };
    /**
     * Reused one-item list that carries a post to the detail page; it is cleared before each use.
     */
    private List<FindAllBean.DataBean.DataListBean> itemData = new ArrayList<>();


    /**
     * Grid of a post's pictures, one cell for each URL in the list passed in.
     */
    private class FindGrideViewAdapter extends BaseAdapter {

        private final List<String> pics;

        public FindGrideViewAdapter(List<String> pics) {
            this.pics = pics;
        }

        @Override
        public int getCount() {
            return pics.size();
        }

        @Override
        public Object getItem(int position) {
            return pics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Cells are recycled like the outer rows, and every bind loads a new image into the
            // ImageView.
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.find_item_gridview, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.item_find_gv);
            Glide.with(parent.getContext())
                    .load(pics.get(position))
                    .asBitmap()
                    .centerCrop()
                    .into(iv);
            return convertView;
        }
    }

    /**
     * 静态内部类
     */
    static class ViewHolder {
        @Bind(R.id.find_avtor)
        CircleImageView findAvtor;
        @Bind(R.id.find_tv_nickname)
        TextView findTvNickname;
        @Bind(R.id.find_iv_sex_sign)
        ImageView findIvSexSign;
        @Bind(R.id.find_ll_lable)
        LinearLayout findLlLable;
        @Bind(R.id.find_tv_attention)
        TextView findTvAttention;
        @Bind(R.id.find_tv_title)
        TextView findTvTitle;
        @Bind(R.id.find_pic_gridview)
        MyGridView findPicGridview;
        @Bind(R.id.find_iv_single_photo)
        ImageView findIvSinglePhoto;
        @Bind(R.id.find_tv_time)
        TextView find_tv_time;
        @Bind(R.id.find_tv_zan)
        TextView find_tv_zan;
        @Bind(R.id.ll_already_zan)
        LinearLayout ll_already_zan;
        @Bind(R.id.ll_find_zan)
        LinearLayout ll_find_zan;
        @Bind(R.id.find_rel_zan)
        RelativeLayout find_rel_zan;
        @Bind(R.id.find_iv_zan)
        ImageView find_iv_zan;
        @Bind(R.id.find_rel_share)
        RelativeLayout find_rel_share;
        @Bind(R.id.find_iv_share)
        ImageView find_iv_share;
        @Bind(R.id.find_tv_discuss)
        TextView findTvDiscuss;
        @Bind(R.id.find_rel_discuss)
        RelativeLayout findRelDiscuss;
        @Bind(R.id.find_iv_all_zan)
        ImageView findIvAllZan;
        @Bind(R.id.find_iv_v)
        ImageView findIvV;
        @Bind(R.id.tv_location)
        TextView tv_address;

        /**
         * The first call for a row builds the holder and stores it as the tag; later calls return
         * that stored holder.
         */
        private static ViewHolder getHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }

        ViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }
    /**
     * Shared by the avatar, share and comment views. The view's id chooses the action, and
     * position picks the post.
     */
    class MyOnClickListener implements View.OnClickListener {

        private int position;

        public MyOnClickListener(int position) {

            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Opens the author's profile page and passes all author fields in a Bundle, so
                // that page can show them without a request.
                case R.id.find_avtor:
                    Intent intent = new Intent(BaseApplication.getContext(), LikeUserInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    FindAllBean.DataBean.DataListBean.UserBean userInfo = mData.get(position).getUser();
                    Bundle bundle = new Bundle();
                    bundle.putString("actor", userInfo.getAvatar());
                    bundle.putString("nickname", userInfo.getNickname());
                    bundle.putString("user_id", userInfo.getId());
                    bundle.putString("sign", userInfo.getSign());
                    bundle.putString("tag", userInfo.getTags());
                    bundle.putString("city", userInfo.getCity());
                    bundle.putInt("gender", userInfo.getGender());
                    bundle.putString("birthday", userInfo.getBirthday());
                    bundle.putString("is_pro", userInfo.getIs_pro());
                    intent.putExtras(bundle);
                    BaseApplication.getContext().startActivity(intent);
                    break;
                // Shares the post's text and an image loaded from its share_url, and opens the
                // share panel on the Activity kept in mContext.
                case R.id.find_rel_share:
                    UMSocialService mController = BaseApplication.getController();
                    mController.setShareContent(mData.get(position)
                            .getContent());
                    mController.setShareMedia(new UMImage(BaseApplication.getContext(),
                            mData.get(position).getShare_url()));
                    if (mData.get(position).getPics() != null && mData.get(position).getPics().size() != 0) {

                    }
                    mController.openShare((Activity) mContext, false);

                    break;
                case R.id.find_rel_discuss:
                    // Sends the post to the detail page as a one-item Parcelable list plus its
                    // position; the cast requires the bean to implement Parcelable.
                    FindAllBean.DataBean.DataListBean dataListBean = mData.get(position);
                    itemData.clear();
                    itemData.add(dataListBean);
                    Intent intent1 = new Intent(BaseApplication.getContext(), ItemFindActivity.class);
                    intent1.putParcelableArrayListExtra("itemdata", (ArrayList<? extends Parcelable>) itemData);
                    intent1.putExtra("position", position);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent1);
            }
        }
    }

    /**
     * 关注成功，更新状态数据
     */
    public void itemDataChanged(int position) {
        FindAllBean.DataBean.DataListBean.UserBean user = mData.get(position).getUser();
        user.setRelation_status(1);
        mData.get(position).setUser(user);
        notifyDataSetChanged();

    }

    /**
     * Applies a like or unlike made outside this list to the post at position, without a network
     * call; the count and avatars are redrawn from mData by notifyDataSetChanged.
     */
    public void itemDataChanged(boolean isLike, int position) {
        if (isLike) {
            mData.get(position).setIsLike(true);//刷新集合的使用
            FindAllBean.DataBean.DataListBean.LikeUsersBean addLikeUsersBean = new
                    FindAllBean.DataBean.DataListBean.LikeUsersBean();
            String stringData = SharedPreferencesUtils.getStringData("person_info_cash", null);
            if (TextUtils.isEmpty(stringData)) {
                //没有个人信息缓存：详情页取到个人信息后会再发一次这个事件
                notifyDataSetChanged();
                return;
            }
            PersonInfoDetailBean personInfoDetailBean = GsonTools.changeGsonToBean
                    (stringData, PersonInfoDetailBean.class);
            addLikeUsersBean.setNickname(personInfoDetailBean.getData().getNickname());
            addLikeUsersBean.setSign(personInfoDetailBean.getData().getSign());
            addLikeUsersBean.setTags(personInfoDetailBean.getData().getTags());
            addLikeUsersBean.setCity(personInfoDetailBean.getData().getCity());
            addLikeUsersBean.setGender(personInfoDetailBean.getData().getGender());
            addLikeUsersBean.setBirthday(personInfoDetailBean.getData().getBirthday());
            addLikeUsersBean.setAvatar(personInfoDetailBean.getData().getAvatar());
            addLikeUsersBean.setId(personInfoDetailBean.getData().getId());
            addLikeUsersBean.setIs_pro(personInfoDetailBean.getData().getIs_pro());
            // The user's entry goes in at index 0 to match the order the handler uses for a like
            // made in this list.
            mData.get(position).getLike_users().add(0, addLikeUsersBean);

            notifyDataSetChanged();
        } else {
            mData.get(position).setIsLike(false);
            final List<FindAllBean.DataBean.DataListBean.LikeUsersBean> myLikeUserBean = mData.get
                    (position).getLike_users();
            final int size = myLikeUserBean.size();
            // More than one liker: the first entry with the user's id is removed, but only when a
            // user id is saved; exactly one liker empties the list.
            if (1 != myLikeUserBean.size()) {
                for (int deleteI = 0; deleteI < size; deleteI++) {
                    if (!TextUtils.isEmpty(SharedPreferencesUtils
                            .getStringData("my_user_id", "")) && myLikeUserBean.get
                            (deleteI).getId().equals(SharedPreferencesUtils.getStringData("my_user_id",
                            ""))) {
                        myLikeUserBean.remove(deleteI);
                        mData.get(position).setLike_users(myLikeUserBean);
                        break;
                    }
                }
            } else {
                myLikeUserBean.clear();

                mData.get(position).setLike_users(myLikeUserBean);
            }
            // The second pass removes any other entries with the user's id and edits clickHolder's
            // avatar strip, so a like or follow action in this adapter has to have set clickHolder
            // first.
            for (int i = 0; i < myLikeUserBean.size(); i++) {
                //3.如果有很多赞,删除自己的view,并刷新集合
                if (SharedPreferencesUtils.getStringData("my_user_id", "").equals(mData.get(position).getLike_users().get
                        (i).getId())) {
                    mData.get(position).getLike_users().remove(i);
                    if (i < 5) {
                        clickHolder.ll_already_zan.removeViewAt(i);
                    }
                }
            }

            notifyDataSetChanged();
        }
    }
}
