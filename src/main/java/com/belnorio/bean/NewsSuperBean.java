/*
 * Maps one page of stories or organisations, with a separate selected list feeding the carousel
 * above the paged data_list. The two row types have identical fields but are separate classes, so
 * a carousel row cannot be passed where a list row is expected and vice versa.
 */
package com.belnorio.bean;

import java.util.List;

/**
 * 资讯 达人故事、组织 /v1/information?type=0|2
 */
public class NewsSuperBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int total_page;
        private List<SelectedBean> selected;
        private List<DataListBean> data_list;

        public int getTotal_page() { return total_page; }
        public List<SelectedBean> getSelected() { return selected; }
        public List<DataListBean> getData_list() { return data_list; }

        //轮播图
        public static class SelectedBean {
            private String link;
            private String title;
            private String image;

            public String getLink() { return link; }
            public String getTitle() { return title; }
            public String getImage() { return image; }
        }

        public static class DataListBean {
            private String link;
            private String title;
            private String image;

            public String getLink() { return link; }
            public String getTitle() { return title; }
            public String getImage() { return image; }
        }
    }
}
