/*
 * Lists the user's orders from a list the adapter owns. addData appends a page and removeAllData
 * empties the list before a refresh. Each refresh of the data is followed by a redraw. getView
 * maps the status code to a coloured label and shows the order number, title, quantity, total fee
 * or a free label, and the head image.
 */
package com.belnorio.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belnorio.R;
import com.belnorio.bean.AllOrderBean;
import com.belnorio.view.MyBitmapImageViewTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * des：订单全部
 *
 */
public class AllOderAdapter extends BaseAdapter {
    /**
     * Public, so callers can read the loaded orders, for example to know how many pages are
     * already shown.
     */
    public List<AllOrderBean.DataBean.DataListBean> mDatas = new ArrayList<>();

    /**
     * A null page adds nothing but still redraws the list.
     */
    public void addData(List<AllOrderBean.DataBean.DataListBean> data_list) {
        if (data_list == null) {
            notifyDataSetChanged();
        } else {
            mDatas.addAll(data_list);
            notifyDataSetChanged();
        }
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
            convertView = View.inflate(parent.getContext(), R.layout.item_listview_order, null);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);

        holder.order_id.setText("订单编号:" + mDatas.get(position).getOrder_id());

        String order_status = mDatas.get(position).getOrder_status();

        // 订单状态：0为待付款，1为已报名，2为退款中，3为已退款，4为已取消
        switch (order_status) {
            case "0":
                holder.order_status.setText("待付款");
                holder.order_status.setTextColor(Color.parseColor("#ff9a14"));
                break;
            case "1":
                holder.order_status.setText("已报名");
                holder.order_status.setTextColor(Color.parseColor("#213343"));
                break;
            case "2":
                holder.order_status.setText("退款中");
                holder.order_status.setTextColor(Color.parseColor("#ff9a14"));
                break;

            case "3":
                holder.order_status.setText("已退款");
                holder.order_status.setTextColor(Color.parseColor("#ff9a14"));
                break;
            case "4":
                holder.order_status.setText("已取消");
                holder.order_status.setTextColor(Color.parseColor("#999999"));
                break;
        }

        holder.desc.setText(mDatas.get(position).getTitle());
        holder.numCount.setText("订单数量:" + mDatas.get(position).getOrder_number());

        // Only the exact string "0" counts as free. "0.00" would show as 订单总价0.00元.
        if ("0".equals(mDatas.get(position).getOrder_total_fee())) {
            holder.all_price.setText("免费");

        } else {
            holder.all_price.setText("订单总价" + mDatas.get(position).getOrder_total_fee() + "元");
        }
        Glide.with(parent.getContext()).load(mDatas.get(position).getHead_image()).asBitmap().fitCenter()
                .into(new MyBitmapImageViewTarget(holder.iv_photo));

        return convertView;
    }

    /**
     * 刷新
     */
    public void removeAllData() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    static class ViewHolder {
        TextView all_price, desc, order_status;
        TextView numCount, order_id;
        ImageView iv_photo;

        /**
         * Finds the six views once for each inflated row and caches them in the row's tag.
         */
        public static ViewHolder getHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.all_price = (TextView) convertView.findViewById(R.id.tv_join_allprice);
                holder.numCount = (TextView) convertView.findViewById(R.id.tv_join_numcount);
                holder.desc = (TextView) convertView.findViewById(R.id.tv_join_desc);
                holder.order_status = (TextView) convertView.findViewById(R.id.order_status);
                holder.order_id = (TextView) convertView.findViewById(R.id.order_id);
                holder.iv_photo = (ImageView) convertView.findViewById(R.id.my_iv_photo);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
