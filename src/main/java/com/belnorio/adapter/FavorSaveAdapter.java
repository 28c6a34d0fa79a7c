/*
 * Fills a list of favourite items: each row loads a head image through Glide and shows title,
 * place, fee, start time and a catalogue label on its button. addDatas appends a page and redraws.
 * removeAllData empties the list without redrawing, so the old rows stay on screen until the next
 * notifyDataSetChanged. Rows are recycled through a ViewHolder stored in each view's tag.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnorio.R;
import com.belnorio.bean.FavorBean;
import com.belnorio.view.MyBitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

public class FavorSaveAdapter extends BaseAdapter {
    /**
     * Public and changed directly by anyone holding the adapter; changes made that way show only
     * after notifyDataSetChanged.
     */
    public List<FavorBean.DataBean.DataListBean> mDatas=new ArrayList<>();

    public void addDatas(List<FavorBean.DataBean.DataListBean> data_list) {
        // Appends after the existing rows rather than replacing them; a null list makes
        // ArrayList.addAll throw NullPointerException.
        mDatas.addAll(data_list);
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
        if(convertView==null){
            convertView=View.inflate(parent.getContext(), R.layout.item_favor_listview,null);
        }
        ViewHolder holder=ViewHolder.getHolder(convertView);
        // The load is asynchronous: Glide decodes a bitmap, scales it with fitCenter and hands it
        // to a new MyBitmapImageViewTarget wrapping this row's image view.
        Glide.with(parent.getContext()).load(mDatas.get(position).getHead_image()).asBitmap().fitCenter().into(new MyBitmapImageViewTarget(holder.iv_join));
        holder.tv_join_desc.setText(mDatas.get(position).getTitle());
        holder.tv_join_place .setText("地点:"+mDatas.get(position).getPlace());
        // Fee "0" shows free; any other value shows as sent, e.g. "128" shows ￥128 and "12.5"
        // shows ￥12.5.
        if("0".equals(mDatas.get(position).getFee())){
            holder.tv_join_price.setText("价格:免费");
        }else{
            holder.tv_join_price .setText("价格:￥"+mDatas.get(position).getFee());
        }
        holder.tv_join_time.setText("时间:"+mDatas.get(position).getStart_time());
        // The button's text is the item's catalogue name, not a fixed label.
        holder.tv_join_btn.setText(mDatas.get(position).getCatalog());
        return convertView;
    }

    public void removeAllData() {
        mDatas.clear();
    }

    static class ViewHolder{
        ImageView iv_join;
        TextView tv_join_desc;
        TextView tv_join_place;
        TextView tv_join_price;
        TextView tv_join_time;
        Button tv_join_btn;

        public static ViewHolder getHolder(View convertView) {
            // Tag-cached holder: findViewById runs only when a newly inflated row has no holder
            // yet.
            ViewHolder holder=(ViewHolder)convertView.getTag();
            if(holder==null){
                holder=new ViewHolder();
                holder.iv_join= (ImageView) convertView.findViewById(R.id.iv_join);
                holder.tv_join_desc= (TextView) convertView.findViewById(R.id.tv_join_desc);
                holder.tv_join_time= (TextView) convertView.findViewById(R.id.tv_join_time);
                holder.tv_join_place= (TextView) convertView.findViewById(R.id.tv_join_place);
                holder.tv_join_price= (TextView) convertView.findViewById(R.id.tv_join_price);
                holder.tv_join_btn= (Button) convertView.findViewById(R.id.tv_join_btn);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
