/*
 * Maps one page of all featured activities. Each row is exactly the home page featured activity
 * type with nothing added, and FavorBean reuses this whole structure for favourites.
 */
package com.belnorio.bean;

import java.util.List;

/**
 * 全部精选活动 /v1/all_hotlist
 */
public class HotListBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int total_page;
        private List<DataListBean> data_list;

        public int getTotal_page() { return total_page; }
        public List<DataListBean> getData_list() { return data_list; }

        // 与首页的精选活动相同
        public static class DataListBean extends ActiviAllBean.DataBean.HotListBean {
        }
    }
}
