/*
 * Lists activities found by a search, each with cover, title, creation time and price.
 * addRefreshData swaps in a new result set and addData appends the next page. getView fills a
 * cached ViewHolder and picks the price text from the fee.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnorio.R;
import com.belnorio.bean.SearchActiviMoreBean;
import com.belnorio.view.MyBitmapImageViewTarget;
import com.belnorio.view.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索"查看更多活动"的活动列表
 */
public class SearchActiviMoreAdapter extends BaseAdapter {
    public List<SearchActiviMoreBean.DataBean.DataListBean> mData = new ArrayList<>();

    /**
     * 刷新：替换全部数据
     */
    public void addRefreshData(List<SearchActiviMoreBean.DataBean.DataListBean> data_list) {
        // Cleared first, so a refresh that returns an empty list leaves the screen empty instead
        // of showing old rows.
        mData.clear();
        mData.addAll(data_list);
        notifyDataSetChanged();
    }

    public void addData(List<SearchActiviMoreBean.DataBean.DataListBean> data_list) {
        // Appends after the current rows, for loading more of the same search.
        mData.addAll(data_list);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.search_result_lv_item_activi, null);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        SearchActiviMoreBean.DataBean.DataListBean bean = mData.get(position);
        holder.tvTitle.setText(bean.getTitle());
        // The label shows create_time as the bean holds it.
        holder.tvTime.setText("时间:" + bean.getCreate_time());
        // Only the exact string "0" counts as free: "25" shows ￥25, while "0.00" would show ￥0.00.
        if ("0".equals(bean.getFee())) {
            holder.tvPrice.setText("价格：免费");
        } else {
            holder.tvPrice.setText("价格：￥" + bean.getFee());
        }
        // The cover goes into the RoundRectImageView through a new MyBitmapImageViewTarget on
        // every bind.
        Glide.with(parent.getContext()).load(bean.getHead_image()).asBitmap().fitCenter().into(new MyBitmapImageViewTarget(holder.headImage));
        return convertView;
    }

    static class ViewHolder {
        RoundRectImageView headImage;
        TextView tvTitle;
        TextView tvTime;
        TextView tvPrice;

        /**
         * Looks up the four views once per row and keeps them in the row's tag.
         */
        public static ViewHolder getHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.headImage = (RoundRectImageView) convertView.findViewById(R.id.head_image);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
