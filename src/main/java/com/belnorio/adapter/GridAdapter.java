/*
 * Fills a grid of hot items: each cell loads a head image into a rounded image view through Glide
 * and shows title, description, fee and catalogue. The adapter keeps the caller's list itself, not
 * a copy. Rows the caller adds or removes therefore appear after notifyDataSetChanged, and
 * getCount follows that list's size. Cells are recycled through a tag-cached ViewHolder.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnorio.R;
import com.belnorio.bean.ActiviAllBean;
import com.belnorio.view.MyBitmapImageViewTarget;
import com.belnorio.view.RoundRectImageView;

import java.util.List;

public class GridAdapter extends BaseAdapter {
    /**
     * Same object as the constructor argument; a null list makes getCount throw
     * NullPointerException.
     */
    private final List<ActiviAllBean.DataBean.HotListBean> hotListData;

    public GridAdapter(List<ActiviAllBean.DataBean.HotListBean> hotListData) {
        this.hotListData = hotListData;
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
        if(convertView==null){
            // Inflated only when the grid gives no recycled cell.
            convertView=View.inflate(parent.getContext(), R.layout.item_gridview_activi,null);
        }
        ViewHolder holder=ViewHolder.getHolder(convertView);
        ActiviAllBean.DataBean.HotListBean hotListBean = hotListData.get(position);
        // Asynchronous load: the bitmap arrives later through MyBitmapImageViewTarget, scaled with
        // fitCenter into the rounded view.
        Glide.with(parent.getContext()).load(hotListBean.getHead_image()).asBitmap().fitCenter().into(new MyBitmapImageViewTarget(holder.iv_bg));
        holder.tv_title.setText(hotListBean.getTitle());
        // The subtitle line shows the item's description.
        holder.tv_subTitle.setText(hotListBean.getDesc());
        // Same fee rule as the favourites list: "0" shows 免费, "99" shows ￥99 and "12.5" shows
        // ￥12.5.
        if("0".equals(hotListBean.getFee())){
            holder.tv_price.setText("免费");
        }else{
            holder.tv_price .setText("￥"+hotListBean.getFee());
        }
        // The category label is the catalogue name as sent.
        holder.tv_category.setText(hotListBean.getCatalog());
        return convertView;
    }

    static class ViewHolder{
        RoundRectImageView iv_bg;
        TextView tv_title;
        TextView tv_subTitle;
        TextView tv_price;
        TextView tv_category;
        public static ViewHolder getHolder(View convertView) {
            // The tag holds the looked-up views, so each inflated cell runs findViewById once.
            ViewHolder holder=(ViewHolder)convertView.getTag();
            if(holder==null){
                holder=new ViewHolder();
                holder.iv_bg= (RoundRectImageView) convertView.findViewById(R.id.item_gridview_iv);
                holder.tv_title= (TextView) convertView.findViewById(R.id.item_gridview_tv_title);
                holder.tv_subTitle= (TextView) convertView.findViewById(R.id.item_gridview_tv_subtitle);
                holder.tv_price= (TextView) convertView.findViewById(R.id.item_gridview_tv_price);
                holder.tv_category= (TextView) convertView.findViewById(R.id.item_gridview_tv_category);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
