/*
 * Feeds a ListView with feed posts held in mData, each row showing the author, tags, text,
 * pictures, post age, likers and the follow, share and comment controls. getView fills a recycled
 * row through ViewHolder and attaches click listeners that capture the row position. Like, unlike
 * and follow clicks fill the shared map and send a POST through NetWorkUtils; on success they hand
 * a Message to handler. handler then updates mData and the row kept in clickHolder, posts an
 * EventBus event and calls notifyDataSetChanged so getView redraws from the data. Strings cached
 * in SharedPreferencesUtils supply the current user id, the user's profile for new likes and the
 * tag catalog used to name tags.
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
import com.belnorio.eventClass.FindItemAttentionEvent;
import com.belnorio.eventClass.FindItemZanEvent;
import com.belnorio.utils.DensityUtil;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.CircleImageView;
import com.belnorio.view.MyGridView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发现界面  ListView的Adapter
 */
public class FindItemAdapter extends BaseAdapter {
    /**
     * Rows in display order. getCount, getItem and most listeners index it by list position, so a
     * position captured by a listener refers to whatever item sits there when the listener fires.
     */
    public List<FindAllBean.DataBean.DataListBean> mData = new ArrayList<>();
    /**
     * These are Message.what codes for handler. sendZanPost2Net passes ZANLIKE or ZANDISLIKE
     * through as its type, and the follow callback sends ATTENTION_CLICK.
     */
    private static final int ZANLIKE = 0;
    private static final int ZANDISLIKE = 1;
    private static final int ATTENTION_CLICK = 2;
    /**
     * Set by the first addData call only, from the context given there; the share action casts it
     * to Activity.
     */
    private Context mContext;
    /**
     * Holder of the row whose like or follow button was used last. handler changes its views
     * directly, so it is shared by all rows and overwritten by each such click.
     */
    private ViewHolder clickHolder;
    /**
     * The position from the latest addData call. Like and follow events carry this value, not the
     * clicked row's index.
     */
    private int itemPosition;

    /**
     * Returns the live list itself, so a caller that changes it must call notifyDataSetChanged.
     */
    public List getData() {
        return mData;
    }

    /**
     * Appends a page of rows. A null list appends nothing but still records the context and
     * itemPosition and notifies the view. A context is stored only while none is held, so later
     * calls with another context do not replace it.
     */
    public void addData(List<FindAllBean.DataBean.DataListBean> data_list, Context context, int itemPosition) {
        if (data_list != null)
            mData.addAll(data_list);
        if (mContext == null)
            mContext = context;
        this.itemPosition = itemPosition;
        this.notifyDataSetChanged();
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
        // Ids are plain positions, so they do not follow an item across addRefreshData, which
        // replaces the contents.
        return position;
    }


    /**
     * Replaces all rows. Unlike addData, a null list is not guarded: ArrayList.addAll(null) throws
     * NullPointerException after the list has already been cleared. mContext and itemPosition are
     * left as they were.
     */
    public void addRefreshData(List<FindAllBean.DataBean.DataListBean> data_list) {
        mData.clear();
        mData.addAll(data_list);
        this.notifyDataSetChanged();
    }

    /**
     * Handle进行数据处理
     * 主要接受 ZANLIKE 点赞, ZANDISLIKE 取消点赞
     */
    Handler handler = new Handler() {
        // The no-argument Handler is tied to the looper of the thread that creates the adapter, so
        // network callbacks reach the list views only through this method on that thread. The row
        // index travels in the message Bundle under "position". ATTENTION_CLICK carries no index
        // and relies on clickHolder.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ZANLIKE:
                    // Posted before the profile check. When the profile must be fetched first,
                    // sendDataToNetGetPersonInfo re-sends ZANLIKE, which runs this case again from
                    // the top.
                    EventBus.getDefault().post(new FindItemZanEvent(true, itemPosition));
                    mData.get(msg.getData().getInt("position")).setIsLike(true);

                    FindAllBean.DataBean.DataListBean.LikeUsersBean addLikeUsersBean = new FindAllBean.DataBean.DataListBean.LikeUsersBean();
                    String user_info = SharedPreferencesUtils.getStringData("person_info_cash", null);
                    // Without a cached profile the liker entry cannot be built yet. The profile is
                    // fetched and cached, and ZANLIKE is re-sent for the same position, so the
                    // liker list, counter and button are updated on that second pass.
                    if (TextUtils.isEmpty(user_info)) {
                        sendDataToNetGetPersonInfo(msg.getData().getInt("position"));
                    } else {
                        // The new liker entry is copied field by field from the current user's
                        // cached profile. These are the same fields the liker-avatar click later
                        // reads into its Bundle.
                        PersonInfoDetailBean person_info_bean = GsonTools.changeGsonToBean(SharedPreferencesUtils.getStringData("person_info_cash", null), PersonInfoDetailBean.class);
                        addLikeUsersBean.setNickname(person_info_bean.getData().getNickname());
                        addLikeUsersBean.setSign(person_info_bean.getData().getSign());
                        addLikeUsersBean.setTags(person_info_bean.getData().getTags());
                        addLikeUsersBean.setCity(person_info_bean.getData().getCity());
                        addLikeUsersBean.setGender(person_info_bean.getData().getGender());
                        addLikeUsersBean.setBirthday(person_info_bean.getData().getBirthday());
                        addLikeUsersBean.setAvatar(person_info_bean.getData().getAvatar());
                        addLikeUsersBean.setId(person_info_bean.getData().getId());
                        addLikeUsersBean.setIs_pro(person_info_bean.getData().getIs_pro());
                        mData.get(msg.getData().getInt("position")).setIsLike(true);
                        // Inserting at index 0 makes the current user the first of the at most
                        // five avatars that setZanAndAddAlreadZan draws after
                        // notifyDataSetChanged.
                        mData.get(msg.getData().getInt("position")).getLike_users().add(0, addLikeUsersBean);
                        // The counter reads "赞" when there are no likes, so that text counts as
                        // zero: "赞" becomes "1", and "4" becomes "5". The text must be either "赞"
                        // or a decimal count for parseInt to succeed.
                        if ("赞".equals(clickHolder.find_tv_zan.getText().toString())) {
                            clickHolder.find_tv_zan.setText("1");
                        } else {
                            clickHolder.find_tv_zan.setText(Integer.parseInt(clickHolder.find_tv_zan.getText().toString()) + 1 + "");
                        }
                        clickHolder.find_iv_zan.setImageResource(R.drawable.find_zan);
                        if (mData.get(msg.getData().getInt("position")).getLike_users() == null || mData.get(msg.getData().getInt("position")).getLike_users().size() == 0)
                            clickHolder.ll_find_zan.setVisibility(View.VISIBLE);

                        // Re-enables the button that the click listener disabled; on the like path
                        // this happens only once a cached profile was available.
                        clickHolder.find_rel_zan.setClickable(true);
                        notifyDataSetChanged();
                    }
                    break;
                case ZANDISLIKE:
                    EventBus.getDefault().post(new FindItemZanEvent(false, itemPosition));
                    mData.get(msg.getData().getInt("position")).setIsLike(false);
                    List<FindAllBean.DataBean.DataListBean.LikeUsersBean> myLikeUserBean = mData.get(msg.getData().getInt("position")).getLike_users();
                    int size = myLikeUserBean.size();
                    // One liker means the current user was the only one, so the list is cleared
                    // instead of searched. Otherwise the count drops by one, e.g. 3 becomes "2".
                    // The count comes from the data: clickHolder may show another item by now.
                    if (1 != size) {
                        for (int deleteI = 0; deleteI < size; deleteI++) {
                            if (myLikeUserBean.get(deleteI).getId().equals(SharedPreferencesUtils.getStringData("my_user_id", null))) {
                                myLikeUserBean.remove(deleteI);
                                mData.get(msg.getData().getInt("position")).setLike_users(myLikeUserBean);
                                break;
                            }
                        }
                        clickHolder.find_tv_zan.setText(size - 1 + "");
                    } else {
                        clickHolder.find_tv_zan.setText("赞");
                        myLikeUserBean.clear();
                        mData.get(msg.getData().getInt("position")).setLike_users(myLikeUserBean);
                    }
                    // The unliked icon and a clickable button are restored whatever the liker
                    // count was.
                    clickHolder.find_iv_zan.setImageResource(R.drawable.find_zan_normal);
                    clickHolder.find_rel_zan.setClickable(true);
                    // With one liker the avatar row is emptied and hidden. With more, the item's
                    // list is searched again for my_user_id; a match at an index below 5 also
                    // removes that avatar view, because only the first five likers have views.
                    if (1 == size) {
                        clickHolder.ll_already_zan.removeAllViews();
                        clickHolder.ll_find_zan.setVisibility(View.GONE);
                    } else if (size > 1) {
                        for (int i = 0; i < mData.get(msg.getData().getInt("position")).getLike_users().size(); i++) {
                            if (SharedPreferencesUtils.getStringData("my_user_id", "").equals(mData.get(msg.getData().getInt("position")).getLike_users().get(i).getId())) {
                                mData.get(msg.getData().getInt("position")).getLike_users().remove(i);
                                if (i < 5)
                                    clickHolder.ll_already_zan.removeViewAt(i);
                            }
                        }
                    }
                    notifyDataSetChanged();
                    break;
                // Follow success hides the button on the clicked row, overwrites the cached
                // profile with null and posts the follow event with itemPosition.
                case ATTENTION_CLICK:
                    clickHolder.findTvAttention.setVisibility(View.GONE);
                    ToastUtils.makeToast("关注成功");
                    SharedPreferencesUtils.savaStringData("person_info_cash", null);
                    EventBus.getDefault().post(new FindItemAttentionEvent(itemPosition));
                    break;
            }
        }
    };
    /**
     * Request parameters shared by every like, unlike and follow click. Each click clears the map
     * and puts in its own keys, and getMap hands this same instance to NetWorkUtils, so the map
     * must be filled right before its request is sent.
     */
    Map<String, String> map = new HashMap<>();

    /**
     * Rows are recycled: convertView is inflated only when null. Every view and listener is set
     * again on each call so the row shows the item at position and the listeners capture that
     * position.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_find_listview, null);
        }
        final ViewHolder holder = ViewHolder.getHolder(convertView);
        // Like toggle. A guest without a token is sent to login instead. Otherwise the button
        // stops taking clicks until handler re-enables it, and this holder becomes clickHolder so
        // the response updates this row. The current isIsLike flag picks the endpoint: a liked
        // post is unliked and an unliked post is liked.
        holder.find_rel_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(BaseApplication.getToken())) {
                    jumpToLogin();
                    return;
                }
                holder.find_rel_zan.setClickable(false);
                clickHolder = holder;
                map.clear();
                map.put("token", BaseApplication.getToken());
                map.put("news_id", mData.get(position).getId());
                // Scales the heart icon from half to one and a half times its size around its
                // centre over 500 ms.
                ScaleAnimation animation = new ScaleAnimation(0.5f, 1.5f, 0.5f, 1.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                animation.setDuration(500);
                animation.reset();
                holder.find_iv_zan.setAnimation(animation);
                if (mData.get(position).isIsLike()) {
                    sendZanPost2Net("/v1/news_dislike", ZANDISLIKE, position);
                } else {
                    sendZanPost2Net("/v1/news_like", ZANLIKE, position);
                }
            }
        });
        holder.findAvtor.setOnClickListener(new MyOnClickListener(position));
        // The author badge depends on is_pro: "0" hides it, and "1" or "2" picks the yellow or
        // green icon. Any other value leaves the recycled row's badge as it was.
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
        // Stored in the field dataListBean; the helpers below also receive it as a parameter of
        // the same name.
        dataListBean = mData.get(position);
        holder.findTvNickname.setText(dataListBean.getUser().getNickname());
        Glide.with(parent.getContext()).load(dataListBean.getUser().getAvatar()).asBitmap().centerCrop().into(holder.findAvtor);
        // A gender other than 1 or 2 clears the sign, so a recycled row does not keep the previous
        // author's sign.
        if (1 == dataListBean.getUser().getGender()) {
            holder.findIvSexSign.setImageResource(R.drawable.find_male_sign);
        } else if (2 == dataListBean.getUser().getGender()) {
            holder.findIvSexSign.setImageResource(R.drawable.find_female_sign);
        } else {
            holder.findIvSexSign.setImageDrawable(null);
        }

        // 设置标题, 如果标题为空的话, 就隐藏TextView控件
        if (TextUtils.isEmpty(dataListBean.getContent())) {
            holder.findTvTitle.setVisibility(View.GONE);
        } else {
            holder.findTvTitle.setVisibility(View.VISIBLE);
            holder.findTvTitle.setText(dataListBean.getContent());
        }
        // Three layouts. Null pics hides both picture views. Exactly one picture uses the large
        // single image. Any other count, an empty list included, uses the grid. Both click paths
        // open ShowPhotoActivity with the whole list, which must be an ArrayList for the cast to
        // succeed.
        final List<String> pics = dataListBean.getPics();
        if (pics == null) {
            holder.findPicGridview.setVisibility(View.GONE);
            holder.findIvSinglePhoto.setVisibility(View.GONE);
        } else if (pics.size() == 1) {
            // 当图片的张数为一张的时候
            holder.findPicGridview.setVisibility(View.GONE);
            holder.findIvSinglePhoto.setVisibility(View.VISIBLE);
            Glide.with(parent.getContext()).load(pics.get(0)).asBitmap().centerCrop().into(holder.findIvSinglePhoto);
            holder.findIvSinglePhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), ShowPhotoActivity.class);
                    intent.putExtra("position", 0);
                    intent.putStringArrayListExtra("pics", (ArrayList<String>) pics);
                    parent.getContext().startActivity(intent);
                }
            });
        } else {
            holder.findPicGridview.setVisibility(View.VISIBLE);
            holder.findIvSinglePhoto.setVisibility(View.GONE);
            FindGrideViewAdapter findGrideViewAdapter = new FindGrideViewAdapter(pics);
            holder.findPicGridview.setAdapter(findGrideViewAdapter);
            holder.findPicGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(parent.getContext(), ShowPhotoActivity.class);
                    intent.putExtra("position", position);
                    intent.putStringArrayListExtra("pics", (ArrayList<String>) pics);
                    parent.getContext().startActivity(intent);
                }
            });
        }

        // 时间解析
        dealWithTime(holder, dataListBean);
        // 点赞组件
        setZanAndAddAlreadZan(position, parent, holder, dataListBean);
        // 标签
        setUserTag(parent, holder, position);

        // 赞的图标状态
        if (TextUtils.isEmpty(BaseApplication.getToken())) {
            // Guests always see the unliked icon, whatever isIsLike holds.
            holder.find_iv_zan.setImageResource(R.drawable.find_zan_normal);
        } else {
            if (dataListBean.isIsLike())
                holder.find_iv_zan.setImageResource(R.drawable.find_zan);
            else
                holder.find_iv_zan.setImageResource(R.drawable.find_zan_normal);
        }
        // 分享
        holder.find_rel_share.setOnClickListener(new MyOnClickListener(position));
        // 设置关注框 ： 如果已经关注，就设置TEXTVIEW为隐藏
        // 如果没有关注 ，就设置TEXTVIEW为显示，并且需要做一些处理。
        int relation_status = mData.get(position).getUser().getRelation_status();
        // The follow button shows only when relation_status is 0 and the author is not the user
        // stored under my_user_id; any other status hides it.
        if (relation_status == 0 && !mData.get(position).getUser().getId().equals(SharedPreferencesUtils.getStringData("my_user_id", null))) {
            holder.findTvAttention.setVisibility(View.VISIBLE);
        } else {
            holder.findTvAttention.setVisibility(View.GONE);
        }
        // Follow click. Guests go to login; otherwise the shared map gets token and user_id and is
        // posted to user_follow. On success the item's relation_status becomes 1, so later redraws
        // keep the button hidden, and clickHolder is set to this row just before ATTENTION_CLICK
        // is sent.
        holder.findTvAttention.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(BaseApplication.getToken())) {
                    jumpToLogin();
                    return;
                }
                map.clear();
                map.put("token", BaseApplication.getToken());
                map.put("user_id", mData.get(position).getUser().getId());
                NetWorkUtils.sendNetPost("https://api.feed.example/v1/user_follow", getMap(), new NetWorkUtils.OnResultListener() {
                    @Override
                    public void onSuccess(String result) {
                        clickHolder = holder;
                        mData.get(position).getUser().setRelation_status(1);
                        handler.sendEmptyMessage(ATTENTION_CLICK);
                    }

                    @Override
                    public void onFailure() {
                    }
                });
            }
        });

        // 评论
        if (mData.get(position).getCommentCount() > 0) {
            holder.findTvDiscuss.setText(mData.get(position).getCommentCount() + "");
        } else
            holder.findTvDiscuss.setText("评论");
        holder.findTvDiscuss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Avatar, share and comment clicks all use MyOnClickListener, which tells them apart by
        // the clicked view's id.
        holder.findRelDiscuss.setOnClickListener(new MyOnClickListener(position));
        return convertView;
    }

    /**
     * 跳转到登录界面
     */
    private void jumpToLogin() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context and not from an Activity.
        Intent intent = new Intent(BaseApplication.getContext(), LogInActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        BaseApplication.getContext().startActivity(intent);
    }

    /**
     * Turns each name from getUserTag into an inflated chip with a 4 dp right margin. It then
     * replaces the row's tag views, so an empty userTag leaves the tag row empty.
     */
    private void setUserTag(ViewGroup parent, ViewHolder holder, int position) {
        getUserTag(position);
        // 动态添加TextView控件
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
        for (View v : mTagView) {
            holder.findLlLable.addView(v);
        }
    }


    /**
     * Set by getView to the item being drawn.
     */
    private FindAllBean.DataBean.DataListBean dataListBean;

    /**
     * 设置点赞组件, 主要设置x条赞
     */
    private void setZanAndAddAlreadZan(final int position, final ViewGroup parent, ViewHolder holder, FindAllBean.DataBean.DataListBean dataListBean) {
        // With likers, the counter shows their number, in colorPrimary when the current user liked
        // the post and grey otherwise. At most five avatars are drawn: 8 likers give "8" and the
        // avatars of entries 0 to 4. With no likers the counter reads "赞" and the liker row is
        // hidden.
        int likeUserNum = dataListBean.getLike_users().size();
        List<View> mList = new ArrayList<View>();
        if (likeUserNum > 0) {
            holder.find_tv_zan.setText(dataListBean.getLike_users().size() + "");
            if (dataListBean.isIsLike())
                holder.find_tv_zan.setTextColor(parent.getContext().getResources().getColor(R.color.colorPrimary));
            else
                holder.find_tv_zan.setTextColor(parent.getContext().getResources().getColor(R.color.c_146_146_146));
            holder.ll_find_zan.setVisibility(View.VISIBLE);
            // The all-likers icon opens LikeUsersActivity for this post, or login for guests. Its
            // listener is set only when the post has likers.
            holder.findIvAllZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 判断是否为游客的身份,如果为true,就不向下执行，如果为false，向下执行。未登陆身份直接跳转到登陆界面
                    if (TextUtils.isEmpty(BaseApplication.getToken())) {
                        Intent zanIntent = new Intent(BaseApplication.getContext(), LogInActivity.class);
                        zanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseApplication.getContext().startActivity(zanIntent);
                    } else {
                        Intent zanIntent = new Intent(BaseApplication.getContext(), LikeUsersActivity.class);
                        zanIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        zanIntent.putExtra("news_id", mData.get(position).getId());
                        BaseApplication.getContext().startActivity(zanIntent);
                    }
                }
            });
            if (likeUserNum > 5) {
                likeUserNum = 5;
            }
            for (int i = 0; i < likeUserNum; i++) {
                View view = View.inflate(parent.getContext(), R.layout.item_find_acvtor, null);
                CircleImageView circleImageView = (CircleImageView) view.findViewById(R.id.civ_item_find);
                // Each avatar is 33 dp wide and as tall as its row, with 5 dp between avatars.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(BaseApplication.getContext(), 33), ViewGroup.LayoutParams.MATCH_PARENT);

                params.leftMargin = DensityUtil.dip2px(parent.getContext(), 5);
                view.setLayoutParams(params);
                // 设置圆角头像
                Glide.with(parent.getContext()).load(dataListBean.getLike_users().get(i).getAvatar()).into(circleImageView);

                ImageView iv_v = (ImageView) view.findViewById(R.id.iv_v);
                // Any is_pro other than "1" or "2" hides the badge on this freshly inflated
                // avatar.
                switch (mData.get(position).getLike_users().get(i).getIs_pro()) {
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
                // finalI and position are captured, so a click reads the liker from mData at click
                // time. The Bundle keys match the ones the author click in MyOnClickListener uses.
                final int finalI = i;
                circleImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(BaseApplication.getContext(), LikeUserInfoActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        FindAllBean.DataBean.DataListBean.LikeUsersBean userInfo = mData.get(position).getLike_users().get(finalI);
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
            // Old avatars are removed only after all the new ones are built, so the recycled row
            // shows exactly this item's likers.
            holder.ll_already_zan.removeAllViews();
            for (View civ : mList) {
                holder.ll_already_zan.addView(civ);
            }
        } else {
            // 当点赞的人数为0的时候,就将赞组件设置消失
            holder.find_tv_zan.setText("赞");
            holder.ll_find_zan.setVisibility(View.GONE);
        }
    }

    /**
     * Scratch list of tag names, refilled by getUserTag for each row and read right after by
     * setUserTag.
     */
    List<String> userTag = new ArrayList<>();

    /**
     * 就是设置标签
     */
    private void getUserTag(int position) {
        // Needs both the cached tag catalog and the item's comma-separated tag ids; if either is
        // empty, userTag stays empty. For tags "a,b", every catalog group is scanned for id a and
        // then for b, so names come out in the item's order. An id found in several groups yields
        // several names.
        userTag.clear();
        String stringData = SharedPreferencesUtils.getStringData("tag_key_value", null);
        if (!TextUtils.isEmpty(stringData)) {
            String tags = mData.get(position).getTags();
            if (!TextUtils.isEmpty(tags)) {
                String[] tagKey = new String(tags).split(",");
                UserTagBean userTagBean = GsonTools.changeGsonToBean(stringData, UserTagBean.class);
                if (userTagBean != null) {
                    for (int i = 0; i < tagKey.length; i++) {
                        for (int j = 0; j < userTagBean.getData().getData_list().size(); j++) {
                            List<UserTagBean.DataBean.DataListBean.DataListItemBean> dataItem_list = userTagBean.getData().getData_list().get(j).getData_list();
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
     * 解析time时间类
     */
    private void dealWithTime(ViewHolder holder, FindAllBean.DataBean.DataListBean dataListBean) {
        try {
            String create_time = dataListBean.getCreate_time();
            // The pattern is read in the device's default time zone and must match create_time
            // from its first character.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date parse = simpleDateFormat.parse(create_time);
            // Age in milliseconds. Up to 60000 reads "刚刚", and a future time, whose age is
            // negative, reads the same. Up to 3600000 shows whole minutes: 150000 gives "2分钟前" and
            // exactly 3600000 gives "60分钟前". Below 86400000 shows whole hours, e.g. 7200000 gives
            // "2小时前". From one day on, characters 5 to 9 of create_time are shown, which is the
            // MM-dd part.
            long time = System.currentTimeMillis() - parse.getTime();
            if (time <= 60000) {
                holder.find_tv_time.setText("刚刚");
            } else if (time <= 3600000) {
                holder.find_tv_time.setText((time / 60000) + "分钟前");
            } else if (time < 86400000) {
                holder.find_tv_time.setText((time / 3600000) + "小时前");
            } else {
                holder.find_tv_time.setText(new String(create_time).substring(5, 10));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Field ids and types must match those assigned in the ViewBinder, which fills every field of
     * this holder.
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

        /**
         * The holder is cached in the row's tag, so ButterKnife binding runs once per inflated row
         * and a recycled row returns its stored holder.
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
     * 当没有个人信息缓存的时候去网络请求一次，存入本地
     */
    private void sendDataToNetGetPersonInfo(final int position) {
        // Fetches the current user's profile with the token in the query string and stores the raw
        // response as the profile cache. It then re-sends ZANLIKE for the same position so handler
        // can build the liker entry. A failure sends nothing.
        NetWorkUtils.sendNetRequest("https://api.feed.example/v1/user_info?token=" + BaseApplication.getToken(), new NetWorkUtils.OnResultListener() {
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

    /**
     * 发送点赞或取消点赞请求，成功后交给handler处理
     */
    private void sendZanPost2Net(String pathURL, final int type, final int position) {
        // Like and unlike both post the shared map to the API base address plus pathURL. The
        // Message carries type as what and the row position in its Bundle, which handler reads
        // back under "position". A failure sends nothing.
        NetWorkUtils.sendNetPost("https://api.feed.example" + pathURL, getMap(), new NetWorkUtils.OnResultListener() {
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

    private Map<String, String> getMap() {
        return map;
    }

    /**
     * Scratch list reused by the comment click to pass one post to ItemFindActivity.
     */
    private List<FindAllBean.DataBean.DataListBean> itemData = new ArrayList<>();

    /**
     * Keeps the row position from getView and switches on the clicked view's id. Only the avatar,
     * share and comment ids have a case, so any other view does nothing.
     */
    class MyOnClickListener implements View.OnClickListener {
        private int position;

        public MyOnClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.find_avtor:
                    Intent intent = new Intent(BaseApplication.getContext(), LikeUserInfoActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The author's profile is passed field by field, under the same keys the
                    // liker-avatar click uses.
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
                case R.id.find_rel_share:
                    // The shared controller is reconfigured on every click with this post's text
                    // and an image built from share_url. mContext must be an Activity for the cast
                    // to succeed.
                    UMSocialService mController = BaseApplication.getController();
                    mController.setShareContent(mData.get(position).getContent());
                    mController.setShareMedia(new UMImage(BaseApplication.getContext(), mData.get(position).getShare_url()));
                    if (mData.get(position).getPics() != null && mData.get(position).getPics().size() != 0) {

                    }
                    mController.openShare((Activity) mContext, false);
                    break;
                case R.id.find_rel_discuss:
                    FindAllBean.DataBean.DataListBean dataListBean = mData.get(position);
                    // Cleared first so the extra holds exactly the tapped post.
                    itemData.clear();
                    itemData.add(dataListBean);
                    Intent intent1 = new Intent(BaseApplication.getContext(), ItemFindActivity.class);
                    intent1.putParcelableArrayListExtra("itemdata", (ArrayList<? extends Parcelable>) itemData);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent1);
                    break;
            }
        }
    }

    /**
     * Grid used for posts whose picture count is not one; each cell loads its URL with Glide,
     * center-cropped, into a recycled cell.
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
            if (convertView == null) {
                convertView = View.inflate(parent.getContext(), R.layout.find_item_gridview, null);
            }
            ImageView iv = (ImageView) convertView.findViewById(R.id.item_find_gv);
            Glide.with(parent.getContext()).load(pics.get(position)).asBitmap().centerCrop().into(iv);

            return convertView;
        }
    }

}
