package com.belnorio.bean;

import android.os.Parcel;
import android.os.Parcelable;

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

        public static class DataListBean {
            //活动内容
            private String id;
            private String title;
            private String fee;
            private String tel;
            private String place;
            private String start_time;
            private String head_image;
            private String detail_page;
            private String detail_page_share;
            private String status;
            private String pay_type;
            private int remain_applynum;
            private OrganizerBean organizer;
            //订单内容
            private String order_id;
            private String create_time;
            private String order_number;
            private String total_fee;
            private String order_total_fee;
            private String order_status;
            private String order_create_time;
            private List<OrderAddressListBean> order_address_list;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getFee() { return fee; }
            public String getTel() { return tel; }
            public String getPlace() { return place; }
            public String getStart_time() { return start_time; }
            public String getHead_image() { return head_image; }
            public String getDetail_page() { return detail_page; }
            public String getDetail_page_share() { return detail_page_share; }
            public String getStatus() { return status; }
            public String getPay_type() { return pay_type; }
            public int getRemain_applynum() { return remain_applynum; }
            public OrganizerBean getOrganizer() { return organizer; }
            public String getOrder_id() { return order_id; }
            public String getCreate_time() { return create_time; }
            public String getOrder_number() { return order_number; }
            public String getTotal_fee() { return total_fee; }
            public String getOrder_total_fee() { return order_total_fee; }
            public String getOrder_status() { return order_status; }
            public String getOrder_create_time() { return order_create_time; }
            public List<OrderAddressListBean> getOrder_address_list() { return order_address_list; }

            //发布者
            public static class OrganizerBean {
                private String nickname;
                private String avatar;
                private String sign;

                public String getNickname() { return nickname; }
                public String getAvatar() { return avatar; }
                public String getSign() { return sign; }
            }

            //订单的报名人，随Intent传给订单详情
            public static class OrderAddressListBean implements Parcelable {
                private String id;
                private String truename;
                private String sex;
                private String tel;
                private String select;
                private String idcard;

                public String getId() { return id; }
                public String getTruename() { return truename; }
                public String getSex() { return sex; }
                public String getTel() { return tel; }
                public String getSelect() { return select; }
                public String getIdcard() { return idcard; }

                protected OrderAddressListBean(Parcel in) {
                    id = in.readString();
                    truename = in.readString();
                    sex = in.readString();
                    tel = in.readString();
                    select = in.readString();
                    idcard = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(id);
                    dest.writeString(truename);
                    dest.writeString(sex);
                    dest.writeString(tel);
                    dest.writeString(select);
                    dest.writeString(idcard);
                }

                @Override
                public int describeContents() { return 0; }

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
