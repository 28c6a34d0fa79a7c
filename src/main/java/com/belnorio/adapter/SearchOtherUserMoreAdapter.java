/*
 * Lists users from a more-users search result, one row per entry with an avatar, nickname,
 * signature and follow button. getView binds each row through a ViewHolder kept in the view's tag.
 * It then hands the entry's relation_status to setTvAttention, which styles the button for not
 * followed, followed or mutual friends. addRefreshData replaces the list and addData appends to
 * it, and each notifies the list afterwards.
 */
package com.belnorio.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belnorio.R;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.SearchOtherUsersMoreBean;
import com.belnorio.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchOtherUserMoreAdapter extends BaseAdapter {
    /**
     * getCount and getItem read this list directly with no header rows, so a position maps
     * straight to an index.
     */
    public List<SearchOtherUsersMoreBean.DataBean.DataListBean> mData = new ArrayList<>();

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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null){
            convertView = View.inflate(parent.getContext(), R.layout.like_user_item_listview, null);
        }
        ViewHolder viewHolder = ViewHolder.getViewHolder(convertView);
        // The avatar is loaded as a bitmap and center-cropped straight into the CircleImageView.
        Glide.with(parent.getContext())
                .load(mData.get(position).getAvatar())
                .asBitmap()
                .centerCrop()
                .into(viewHolder.findAvtor);

        viewHolder.tvNickname.setText(mData.get(position).getNickname());
        viewHolder.tvSign.setText(mData.get(position).getSign());
        //关注按钮
        int relation_status = mData.get(position).getRelation_status();
        // Only statuses 0, 1 and 2 restyle the button. Any other value makes no call, so a reused
        // row keeps the styling it last had.
        if (0 == relation_status){
            //未关注
            setTvAttention(viewHolder,0);
        }else if (1 == relation_status){
            //已关注
            setTvAttention(viewHolder,1);
        }else if (2 == relation_status){
            //已互为好友
            setTvAttention(viewHolder,2);
        }
        return convertView;
    }

    /**
     * 关注状态设置
     */
    private void setTvAttention(ViewHolder viewHolder, int type) {

        // Each case sets the text, left icon, background and text colour together, so switching a
        // reused row from one state to another leaves nothing behind. getView only passes 0, 1 or
        // 2.
        Drawable left = null;

        switch (type) {
            case 0:
                //未关注
                viewHolder.findTvAttention.setText("关注");
                // Only the not-followed state uses #FF9A14 text and find_attention_bg; the other
                // two states share #999999 text and find_attenttion_bg.
                left = BaseApplication.getContext().getResources().getDrawable(R.drawable.find_put);
                viewHolder.findTvAttention.setBackgroundResource(R.drawable.find_attention_bg);
                viewHolder.findTvAttention.setTextColor(Color.parseColor("#FF9A14"));


                break;

            case 1:
                viewHolder.findTvAttention.setText("已关注");
                left = BaseApplication.getContext().getResources().getDrawable(R.drawable.single_friend);
                viewHolder.findTvAttention.setBackgroundResource(R.drawable.find_attenttion_bg);
                viewHolder.findTvAttention.setTextColor(Color.parseColor("#999999"));

                break;
            case 2:
                //互为好友
                viewHolder.findTvAttention.setText("好友");
                left = BaseApplication.getContext().getResources().getDrawable(R.drawable.both_friend);
                viewHolder.findTvAttention.setBackgroundResource(R.drawable.find_attenttion_bg);
                viewHolder.findTvAttention.setTextColor(Color.parseColor("#999999"));
                break;
        }
        // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
        // minimum size first; without bounds the icon would not appear.
        left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
        viewHolder.findTvAttention.setCompoundDrawables(left, null, null, null);
    }

    /**
     * 替换全部数据
     */
    public void addRefreshData(List<SearchOtherUsersMoreBean.DataBean.DataListBean> dataList) {
        // A null list is ignored: the old rows stay and no refresh is sent.
        if (dataList != null){
            this.mData.clear();
            this.mData.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    //追加数据
    public void addData(List<SearchOtherUsersMoreBean.DataBean.DataListBean> dataList) {
        // New entries go after existing ones, so rows already shown keep their positions.
        this.mData.addAll(dataList);
        notifyDataSetChanged();
    }



    static class ViewHolder {
        @Bind(R.id.find_avtor)
        CircleImageView findAvtor;
        @Bind(R.id.tv_nickname)
        TextView tvNickname;
        @Bind(R.id.tv_sign)
        TextView tvSign;
        @Bind(R.id.find_tv_attention)
        TextView findTvAttention;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public static ViewHolder getViewHolder(View convertView) {
            // The holder is stored in the row view's tag on first use and reused on every later
            // bind of that view.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
