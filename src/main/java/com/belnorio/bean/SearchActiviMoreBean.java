/*
 * Maps one page of full activity search results. Rows are the search result activity type, which
 * is the featured activity fields plus create_time, with nothing added here.
 */
package com.belnorio.bean;

import java.util.List;

/**
 * 搜索更多活动 /v1/search_all?type=1
 */
public class SearchActiviMoreBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int total_page;
        private List<DataListBean> data_list;

        public int getTotal_page() { return total_page; }
        public List<DataListBean> getData_list() { return data_list; }

        // 与搜索结果里的活动相同
        public static class DataListBean extends SearchResultBean.DataBean.ActivityListBean {
        }
    }
}
