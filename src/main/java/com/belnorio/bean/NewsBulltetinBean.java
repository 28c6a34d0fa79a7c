/*
 * Maps one page of news items for the bulletin and skills tabs, each with a title, an image and a
 * link. Both tabs share this one structure; only the type in the request differs.
 */
package com.belnorio.bean;

import java.util.List;

/**
 * 资讯 快报、技能get /v1/information?type=3|4
 */
public class NewsBulltetinBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int total_page;
        private List<DataListBean> data_list;

        public int getTotal_page() { return total_page; }
        public List<DataListBean> getData_list() { return data_list; }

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
