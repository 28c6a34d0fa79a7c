/*
 * Lists news items, each as an image and a title, from a list that callers fill with addDatas and
 * empty with removeAllData. getView inflates item_news_listview only when no row can be recycled
 * and gets the row's views through ViewHolder. It then loads the image with Glide. ViewHolder is
 * shared with NewsBulletinAdapter, which uses the same layout.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnorio.R;
import com.belnorio.bean.NewsSuperBean;
import com.belnorio.view.MyBitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表：图片+标题
 */
public class NewsSuperlAdapter extends BaseAdapter {
    /**
     * Public; a caller that changes it directly must call notifyDataSetChanged itself.
     */
    public List<NewsSuperBean.DataBean.DataListBean> datas = new ArrayList<>();

    public void addDatas(List<NewsSuperBean.DataBean.DataListBean> data_list) {
        datas.addAll(data_list);
        notifyDataSetChanged();
    }

    public void removeAllData() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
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
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.title.setText(datas.get(position).getTitle());
        Glide.with(parent.getContext()).load(datas.get(position).getImage()).asBitmap().fitCenter().into(new MyBitmapImageViewTarget(holder.image));
        return convertView;
    }

    /**
     * Caches a row's image and title views in the row's tag, so findViewById runs once per row.
     */
    static class ViewHolder {
        ImageView image;
        TextView title;

        public static ViewHolder getHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            // No tag yet means a newly inflated row, so the views are looked up and the holder is
            // stored.
            if (holder == null) {
                holder = new ViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.news_iv_image);
                holder.title = (TextView) convertView.findViewById(R.id.news_tv_title);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
