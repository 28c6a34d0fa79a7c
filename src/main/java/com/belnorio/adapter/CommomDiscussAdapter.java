/*
 * Shows a list of comments. addData appends a page, and addSingleData appends one comment at the
 * end. getView binds the avatar, nickname, relative time and content. A tap on reply posts a
 * ReplyCommonEvent with the comment id and the author's nickname to the default EventBus. The
 * ViewHolder is bound by ButterKnife once for each inflated row and cached in the row's tag.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belnorio.R;
import com.belnorio.bean.CommonDiscussBean;
import com.belnorio.eventClass.ReplyCommonEvent;
import com.belnorio.view.CircleImageView;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommomDiscussAdapter extends BaseAdapter {

    private List<CommonDiscussBean.DataBean.CommentListBean> mData;



    public CommomDiscussAdapter() {
        mData = new ArrayList<>();

    }



    public void addData(List<CommonDiscussBean.DataBean.CommentListBean> comment_list) {
        mData.addAll(comment_list);
        notifyDataSetChanged();

    }

    /**
     * Adds a single comment at the bottom and redraws, with no reload of the page.
     */
    public void addSingleData(CommonDiscussBean.DataBean.CommentListBean data) {
        mData.add(data);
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_discuss_common_listview, null);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);

        // getUser() must be non-null for each comment, or binding the avatar and nickname throws.
        Glide.with(parent.getContext()).load(mData.get(position).getUser().getAvatar()).asBitmap().centerCrop().into(holder.ivAvctor);
        holder.nicknameTv.setText(mData.get(position).getUser().getNickname());


        dealWithTime(holder,mData.get(position).getCreate_time());

        holder.content.setText(mData.get(position).getContent());

        holder.tvReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads mData at the moment of the tap, using the position captured
                // when this row was bound.
                EventBus.getDefault().post(new ReplyCommonEvent(mData.get(position).getComment_id(),mData.get(position).getUser().getNickname()));


            }
        });

        return convertView;
    }

    // 将评论时间显示为"刚刚"、"N分钟前"、"N小时前"或月-日
    private void dealWithTime(ViewHolder holder, String create_time) {

        try{
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date dateTime = sdf.parse(create_time);
            long timeD = System.currentTimeMillis()-dateTime.getTime();

            if(timeD <= 60000){
                holder.time.setText("刚刚");
            }else if(timeD <=3600000){
                holder.time.setText(timeD/(1000*60)+"分钟前");
            }else if(timeD<86400000){
                holder.time.setText(timeD/(1000*60*60)+"小时前");
            }else{
                holder.time.setText(new String(create_time).substring(5,10));


            }


        }catch (ParseException e){
            e.printStackTrace();
        }




    }

    static class ViewHolder {
        @Bind(R.id.iv_avctor)
        CircleImageView ivAvctor;
        @Bind(R.id.nickname_tv)
        TextView nicknameTv;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.tv_reply)
        TextView tvReply;

        /**
         * Fills the annotated fields from the given row view through the generated ViewBinder.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }


        /**
         * Creates and binds the holder only on the first call for a row, then returns the copy
         * cached in the tag.
         */
        public static ViewHolder getHolder(View convertView) {

            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);

                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
