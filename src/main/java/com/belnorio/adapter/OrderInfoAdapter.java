/*
 * Shows the people signed up on an order, one row each with name, phone and ID card. It holds the
 * caller's list itself, not a copy, and renders rows with SignInfoAdapter's layout and ViewHolder.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belnorio.R;
import com.belnorio.bean.ContactInfoBean;

import java.util.ArrayList;

/**
 * 订单页的报名人列表
 */
public class OrderInfoAdapter extends BaseAdapter {
    private final ArrayList<ContactInfoBean.DataBean.AddressListBean> mData;

    public OrderInfoAdapter(ArrayList<ContactInfoBean.DataBean.AddressListBean> data) {
        mData = data;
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
            convertView = View.inflate(parent.getContext(), R.layout.item_sign_info, null);
        }
        // Unlike SignInfoAdapter, this adapter neither shows the holder's delete view nor gives it
        // a listener.
        SignInfoAdapter.ViewHolder holder = SignInfoAdapter.ViewHolder.getHolder(convertView);
        ContactInfoBean.DataBean.AddressListBean bean = mData.get(position);
        holder.name.setText(bean.getTruename());
        // Values are joined as they are, so a null tel shows as the text null.
        holder.phone.setText("手机号：" + bean.getTel());
        holder.idcard.setText("身份证：" + bean.getIdcard());
        return convertView;
    }
}
