/*
 * Lists bulletin items as an image and a title. It reuses NewsSuperlAdapter's layout and
 * ViewHolder, so each row's views are found once and cached on the row. addDatas appends a page
 * and removeData empties the list.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.belnorio.R;
import com.belnorio.bean.NewsBulltetinBean;
import com.belnorio.view.MyBitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 快报列表：图片+标题
 */
public class NewsBulletinAdapter extends BaseAdapter {
    public List<NewsBulltetinBean.DataBean.DataListBean> mDatas = new ArrayList<>();

    public void addDatas(List<NewsBulltetinBean.DataBean.DataListBean> data_list) {
        mDatas.addAll(data_list);
        notifyDataSetChanged();
    }

    public void removeData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_news_listview, null);
        }
        // Same layout as NewsSuperlAdapter, so that adapter's holder fits; it is kept in the row's
        // tag.
        NewsSuperlAdapter.ViewHolder holder = NewsSuperlAdapter.ViewHolder.getHolder(convertView);
        holder.title.setText(mDatas.get(position).getTitle());
        // Glide decodes a bitmap scaled with fitCenter and hands it to a new
        // MyBitmapImageViewTarget wrapped around this row's image view.
        Glide.with(parent.getContext()).load(mDatas.get(position).getImage()).asBitmap().fitCenter().into(new MyBitmapImageViewTarget(holder.image));
        return convertView;
    }
}
