/*
 * Backs the activity section of a search-result list. Row 0 is a header reading 活动, the following
 * rows show one activity each, and a footer reading 查看更多活动 follows only when the hasMoreData flag
 * is 1. getCount, getItemViewType and getViewTypeCount all derive the rows from mData's size and
 * that flag, and getView picks a layout for each type. Item rows reuse convertView through a
 * ViewHolder kept in the view's tag, while the header and footer are inflated fresh each time.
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
import com.belnorio.bean.SearchResultBean;
import com.belnorio.view.MyBitmapImageViewTarget;
import com.belnorio.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class SearchActiviAdapter extends BaseAdapter {
    public List<SearchResultBean.DataBean.ActivityListBean> mData = new ArrayList<>();
    /**
     * Set once in the constructor. A value of 1 adds a footer row and a third view type; any other
     * value leaves both out.
     */
    private final int activity_hasMoreData;

    /**
     * The caller's list is copied into mData, so later adding to or removing from that list does
     * not change the adapter.
     */
    public SearchActiviAdapter( List<SearchResultBean.DataBean.ActivityListBean> activity_list, int activity_hasMoreData) {
        mData.clear();
        mData.addAll(activity_list);
        this.activity_hasMoreData = activity_hasMoreData;
    }

    @Override
    public int getCount() {
        // An empty list yields no rows at all, not even the header. Otherwise the header adds one
        // row: 3 activities give 5 rows with the flag at 1 and 4 rows without it.
        if (mData.size() == 0){
            return 0;
        }else if (activity_hasMoreData == 1){
            return mData.size() + 2;
        }else {
            return mData.size() + 1;
        }
    }

    @Override
    public Object getItem(int position) {
        // Item rows sit one below their index; the header and footer hold no activity.
        return getItemViewType(position) == 1 ? mData.get(position - 1) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 types the last row is the footer. For a count of 5, position 4 gives 2, position
        // 0 gives 0 and positions 1 to 3 give 1. The footer check runs first, but with a non-empty
        // list the last position is never 0.
        if (this.getViewTypeCount() == 3) {
            if (position == this.getCount() - 1) {
                return 2;
            } else if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }else {
            if (position == 0) {
                return 0;
            }  else {
                return 1;
            }
        }
    }

    @Override
    public int getViewTypeCount() {
        return activity_hasMoreData == 1 ?3 :2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0){
            // convertView is ignored here, so the header is inflated anew on each call.
            convertView = View.inflate(parent.getContext(), R.layout.search_result_listview_item_head, null);
            TextView head_content = (TextView) convertView.findViewById(R.id.head_content);
            head_content.setText("活动");
        }else if (getItemViewType(position) == 1){
            // ListView only passes back a recycled view of the same type, so a reused item row
            // already holds its ViewHolder in the tag.
            if (convertView == null){
                convertView = View.inflate(parent.getContext(), R.layout.search_result_lv_item_activi, null);
            }
            ViewHolder viewHolder = ViewHolder.getViewHolder(convertView);
            viewHolder.tvTitle.setText(mData.get(position - 1).getTitle());
            viewHolder.tvTime.setText("时间:" + mData.get(position - 1).getCreate_time());

            // A fee of "0" shows as free. Any other value shows as sent; for example "25" shows
            // ￥25 and "12.5" shows ￥12.5.
            if ("0".equals(mData.get(position - 1).getFee())){
                viewHolder.tvPrice.setText("价格：免费");
            }else {
                viewHolder.tvPrice.setText("价格：￥" + mData.get(position -1 ).getFee());
            }

            Glide.with(parent.getContext())
                    .load(mData.get(position -1).getHead_image())
                    .asBitmap()
                    .fitCenter()
                    .into(new MyBitmapImageViewTarget(viewHolder.headImage));
        }else if (getItemViewType(position) == 2){
            convertView = View.inflate(parent.getContext(), R.layout.search_result_listview_item_foot, null);
            TextView foot_content = (TextView) convertView.findViewById(R.id.foot_content);
            foot_content.setText("查看更多活动");
        }

        return convertView;
    }
    /**
     * 清空数据
     */
    public void clear() {
        this.mData.clear();
        // With mData empty, getCount drops to 0, so the header and footer go away as well.
        notifyDataSetChanged();
    }


    static class ViewHolder {
        @Bind(R.id.head_image)
        RoundRectImageView headImage;
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.tv_time)
        TextView tvTime;
        @Bind(R.id.tv_price)
        TextView tvPrice;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The holder is created and stored in the tag only the first time a row view is seen;
         * later binds of that view skip the lookups.
         */
        public static ViewHolder getViewHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
