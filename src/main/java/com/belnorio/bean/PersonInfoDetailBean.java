/*
 * Maps the signed-in user's full profile, with identity fields, display fields and three counts,
 * all read-only through getters. Compared with PersonInfoBean, it adds id, is_pro, birthday and
 * the post, following and fans counts, and it has no setters.
 */
package com.belnorio.bean;

/**
 * 自己的资料 /v1/user_info?token=，缓存在 person_info_cash
 */
public class PersonInfoDetailBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String id;
        private String nickname;
        private String avatar;
        //0 普通，1、2 达人
        private String is_pro;
        private int gender;
        private String city;
        private String sign;
        //标签id，逗号分隔
        private String tags;
        private String birthday;
        /**
         * The three counts are ints and stay 0 unless the response sets them.
         */
        private int discovery_num;
        private int focus_num;
        private int fans_num;

        public String getId() { return id; }
        public String getNickname() { return nickname; }
        public String getAvatar() { return avatar; }
        public String getIs_pro() { return is_pro; }
        public int getGender() { return gender; }
        public String getCity() { return city; }
        public String getSign() { return sign; }
        public String getTags() { return tags; }
        public String getBirthday() { return birthday; }
        public int getDiscovery_num() { return discovery_num; }
        public int getFocus_num() { return focus_num; }
        public int getFans_num() { return fans_num; }
    }
}
