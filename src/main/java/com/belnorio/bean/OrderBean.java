/*
 * Maps the reply to submitting a sign-up order: the new order's id, number, title, creation time
 * and total fee, all kept as the strings the server sent.
 */
package com.belnorio.bean;

/**
 * 提交报名订单 /v1/apply
 */
public class OrderBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String orderid;
        private String create_time;
        private String number;
        private String title;
        private String total_fee;

        public String getOrderid() { return orderid; }
        public String getCreate_time() { return create_time; }
        public String getNumber() { return number; }
        public String getTitle() { return title; }
        public String getTotal_fee() { return total_fee; }
    }
}
