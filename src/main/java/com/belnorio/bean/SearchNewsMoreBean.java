/*
 * Maps one page of full news search results. Unlike the activity and user variants, it declares no
 * row subclass and uses NewsListBean directly.
 */
package com.belnorio.bean;

import java.util.List;

/**
 * 搜索更多资讯 /v1/search_all?type=2，行同SearchResultBean的NewsListBean
 */
public class SearchNewsMoreBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int total_page;
        private List<SearchResultBean.DataBean.NewsListBean> data_list;

        public int getTotal_page() { return total_page; }
        public List<SearchResultBean.DataBean.NewsListBean> getData_list() { return data_list; }
    }
}
