package com.belnorio.bean;

import java.util.List;

/**
 * 搜索更多用户 /v1/search_all?type=3
 */
public class SearchOtherUsersMoreBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int total_page;
        private List<DataListBean> data_list;

        public int getTotal_page() { return total_page; }
        public List<DataListBean> getData_list() { return data_list; }

        public static class DataListBean {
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
        }
    }
}
