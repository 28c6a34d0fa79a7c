/*
 * Holds the reply to a payment signing request: the order string sits under data, then ali, and
 * each level is read only through getters.
 */
package com.belnorio.bean;

/**
 * 支付宝签名 /v1/pay
 */
public class AliSignBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private AliBean ali;

        public AliBean getAli() { return ali; }

        public static class AliBean {
            private String orderStr;

            public String getOrderStr() { return orderStr; }
        }
    }
}
