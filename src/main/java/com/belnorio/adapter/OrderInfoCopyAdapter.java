/*
 * Shows an order's entries with OrderInfoAdapter's rows by copying them into a new contact-typed
 * list; this compiles because each order entry is a kind of contact entry.
 */
package com.belnorio.adapter;

import com.belnorio.bean.AllOrderBean;
import com.belnorio.bean.ContactInfoBean;

import java.util.ArrayList;

/**
 * 订单详情页的报名人列表，与订单页的相同
 */
public class OrderInfoCopyAdapter extends OrderInfoAdapter {

    public OrderInfoCopyAdapter(ArrayList<AllOrderBean.DataBean.DataListBean.OrderAddressListBean> data) {
        super(new ArrayList<ContactInfoBean.DataBean.AddressListBean>(data));
    }
}
