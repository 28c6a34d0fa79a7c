package com.belnorio.bean;

import java.util.List;

/**
 * 点赞的人 /v1/news_likelist，关注和粉丝 /v1/user_followlist
 */
public class LikeUserBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int total_page;
        private List<DatalistBean> datalist;

        public int getTotal_page() { return total_page; }
        public List<DatalistBean> getDatalist() { return datalist; }

        public static class DatalistBean {
            private String id;
            private String nickname;
            private String avatar;
            private String sign;
            private String tags;
            private String city;
            private int gender;
            private String birthday;
            private String is_pro;
            //0 未关注，1 已关注，2 互相关注
            private int relation_status;

            public String getId() { return id; }
            public String getNickname() { return nickname; }
            public String getAvatar() { return avatar; }
            public String getSign() { return sign; }
            public String getTags() { return tags; }
            public String getCity() { return city; }
            public int getGender() { return gender; }
            public String getBirthday() { return birthday; }
            public String getIs_pro() { return is_pro; }
            public int getRelation_status() { return relation_status; }
            public void setRelation_status(int relation_status) { this.relation_status = relation_status; }
        }
    }
}
