/*
 * Maps one page of the user's orders. Each row carries every field of a home page featured
 * activity, plus the order's own strings and a list of the people signed up. Those people reuse
 * the contact Parcelable layout, so they can travel in an Intent to the order detail screen.
 */
package com.belnorio.bean;

import android.os.Parcel;

import java.util.List;

/**
 * 我的订单 /v1/orderlist
 */
public class AllOrderBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int total_page;
        private List<DataListBean> data_list;

        public int getTotal_page() { return total_page; }
        public List<DataListBean> getData_list() { return data_list; }

        // 活动内容与首页的精选活动相同，另有订单内容
        public static class DataListBean extends ActiviAllBean.DataBean.HotListBean {
            private String order_id;
            private String create_time;
            private String order_number;
            private String total_fee;
            private String order_total_fee;
            private String order_status;
            private String order_create_time;
            /**
             * People signed up under this order, as rows of the Parcelable subclass below.
             */
            private List<OrderAddressListBean> order_address_list;

            public String getOrder_id() { return order_id; }
            public String getCreate_time() { return create_time; }
            public String getOrder_number() { return order_number; }
            public String getTotal_fee() { return total_fee; }
            public String getOrder_total_fee() { return order_total_fee; }
            public String getOrder_status() { return order_status; }
            public String getOrder_create_time() { return order_create_time; }
            public List<OrderAddressListBean> getOrder_address_list() { return order_address_list; }

            //订单的报名人，随Intent传给订单详情
            public static class OrderAddressListBean extends ContactInfoBean.DataBean.AddressListBean {
                /**
                 * Reads the same six contact strings, in the same order, that AddressListBean
                 * writes; the subclass adds no fields, so nothing more is read.
                 */
                protected OrderAddressListBean(Parcel in) {
                    super(in);
                }

                /**
                 * Gives the subclass its own creator, so reading it back from a Parcel builds an
                 * OrderAddressListBean rather than the parent's AddressListBean.
                 */
                public static final Creator<OrderAddressListBean> CREATOR = new Creator<OrderAddressListBean>() {
                    @Override
                    public OrderAddressListBean createFromParcel(Parcel in) { return new OrderAddressListBean(in); }

                    @Override
                    public OrderAddressListBean[] newArray(int size) { return new OrderAddressListBean[size]; }
                };
            }
        }
    }
}
