/*
 * Backs a grid of hot activities from a list the adapter owns. addData appends a page and
 * addRefreshData replaces the contents, and each then calls notifyDataSetChanged so the grid
 * redraws. getView reuses recycled cells and keeps their child views in a ViewHolder stored in the
 * cell's tag. It binds the image, title, description, fee and category for each cell.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnorio.R;
import com.belnorio.bean.HotListBean;
import com.belnorio.view.MyBitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

public class AllHotGridAdapter extends BaseAdapter {
    /**
     * Public and changeable from outside. Direct changes are not shown until notifyDataSetChanged
     * is called.
     */
    public List<HotListBean.DataBean.DataListBean> hotListData;

    public AllHotGridAdapter() {
        // 热点活动的集合
        hotListData = new ArrayList<>();
    }

    /**
     * A null page throws NullPointerException from addAll. An empty page only triggers a redraw.
     */
    public void addData(List<HotListBean.DataBean.DataListBean> data_list) {
        hotListData.addAll(data_list);
        notifyDataSetChanged();
    }

    /**
     * Used on pull-to-refresh: the old items are dropped before the new page is added, so the
     * positions restart at 0.
     */
    public void addRefreshData(List<HotListBean.DataBean.DataListBean> data_list) {
        hotListData.clear();
        hotListData.addAll(data_list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return hotListData.size();
    }

    @Override
    public Object getItem(int position) {
        return hotListData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_gridview_activi, null);
        }

        ViewHolder holder = ViewHolder.getHolder(convertView);

        HotListBean.DataBean.DataListBean hotListBean = hotListData.get(position);
        Glide.with(parent.getContext()).load(hotListBean.getHead_image()).asBitmap().fitCenter().into(new MyBitmapImageViewTarget(holder.iv_bg));
        holder.tv_title.setText(hotListBean.getTitle());
        holder.tv_subTitle.setText(hotListBean.getDesc());
        // The fee is shown as the raw string, with no free label and no currency prefix.
        holder.tv_price.setText(hotListBean.getFee());
        holder.tv_category.setText(hotListBean.getCatalog());

        return convertView;
    }

    static class ViewHolder {
        ImageView iv_bg;
        TextView tv_title;
        TextView tv_subTitle;
        TextView tv_price;
        TextView tv_category;

        /**
         * On the first call for a cell, looks up the views and stores the holder in the tag. Later
         * calls return that cached holder.
         */
        public static ViewHolder getHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.iv_bg = (ImageView) convertView.findViewById(R.id.item_gridview_iv);
                holder.tv_title = (TextView) convertView.findViewById(R.id.item_gridview_tv_title);
                holder.tv_subTitle = (TextView) convertView.findViewById(R.id.item_gridview_tv_subtitle);
                holder.tv_price = (TextView) convertView.findViewById(R.id.item_gridview_tv_price);
                holder.tv_category = (TextView) convertView.findViewById(R.id.item_gridview_tv_category);

                convertView.setTag(holder);
            }
            return holder;

        }
    }
}
