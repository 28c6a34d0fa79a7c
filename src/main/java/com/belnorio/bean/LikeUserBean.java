/*
 * Maps one page of users, shared by the post likers list and the follow and fans lists. Rows
 * inherit every field from the search result user type, including its settable relation_status.
 */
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

        // 与搜索结果里的用户相同
        public static class DatalistBean extends SearchResultBean.DataBean.UserListBean {
        }
    }
}
