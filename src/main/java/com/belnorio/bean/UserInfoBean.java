/*
 * Exposes a user_info answer's data.fans_num and data.focus_num counts through getters; with no
 * setters, the fields are filled from outside.
 */
package com.belnorio.bean;

/**
 * 别人的资料 /v1/user_info?user_id=
 */
public class UserInfoBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int fans_num;
        private int focus_num;

        public int getFans_num() { return fans_num; }
        public int getFocus_num() { return focus_num; }
    }
}
