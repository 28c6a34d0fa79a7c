package com.belnorio.bean;

import java.util.List;

/**
 * 搜索结果 /v1/search：活动、资讯、用户，hasMoreData 为 1 时显示"查看更多"
 */
public class SearchResultBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<ActivityListBean> activity_list;
        private int activity_hasMoreData;
        private List<NewsListBean> news_list;
        private int news_hasMoreData;
        private List<UserListBean> user_list;
        private int user_hasMoreData;

        public List<ActivityListBean> getActivity_list() { return activity_list; }
        public int getActivity_hasMoreData() { return activity_hasMoreData; }
        public List<NewsListBean> getNews_list() { return news_list; }
        public int getNews_hasMoreData() { return news_hasMoreData; }
        public List<UserListBean> getUser_list() { return user_list; }
        public int getUser_hasMoreData() { return user_hasMoreData; }

        public static class ActivityListBean {
            private String id;
            private String title;
            private String desc;
            private String create_time;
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

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getDesc() { return desc; }
            public String getCreate_time() { return create_time; }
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

            //发布者
            public static class OrganizerBean {
                private String nickname;
                private String avatar;
                private String sign;

                public String getNickname() { return nickname; }
                public String getAvatar() { return avatar; }
                public String getSign() { return sign; }
            }
        }

        public static class NewsListBean {
            private String title;
            private String subtitle;
            private String head_image;
            private String link;
            private String image;

            public String getTitle() { return title; }
            public String getSubtitle() { return subtitle; }
            public String getHead_image() { return head_image; }
            public String getLink() { return link; }
            public String getImage() { return image; }
        }

        public static class UserListBean {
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
