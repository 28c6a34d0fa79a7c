/*
 * Maps the first search response, which returns three short lists at once: activities, news and
 * users, each with its own more-data flag. Its three row types are reused by the paged search
 * beans and by the liker and follower lists, so a field added here appears in all of them.
 */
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
        /**
         * The flags are ints, and an absent flag stays 0, so only an explicit 1 reports that more
         * results exist.
         */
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

        // 与首页的精选活动相同，另有发布时间
        public static class ActivityListBean extends ActiviAllBean.DataBean.HotListBean {
            /**
             * The only field added on top of the featured activity; the paged activity search rows
             * inherit it.
             */
            private String create_time;

            public String getCreate_time() { return create_time; }
        }

        /**
         * Carries both head_image and image. The news search list shows head_image in its rows and
         * passes image on when a row is opened.
         */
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
            /**
             * The only setter on a search user, so a row's follow state can be changed in place;
             * every list row that extends this type shares it.
             */
            public void setRelation_status(int relation_status) { this.relation_status = relation_status; }
        }
    }
}
