/*
 * Models the tag catalogue answer: data holds categories, each with a name and a list of tags
 * carrying tag_id and tag_name; with getters only, the fields are filled from outside.
 */
package com.belnorio.bean;

import java.util.List;

/**
 * 标签目录 /v1/tag_list，缓存在 tag_key_value
 */
public class UserTagBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        /**
         * Named data_list like the tag list one level down, but this one holds the categories.
         */
        private List<DataListBean> data_list;

        public List<DataListBean> getData_list() { return data_list; }

        //一个分类
        public static class DataListBean {
            private String category_name;
            private List<DataListItemBean> data_list;

            public String getCategory_name() { return category_name; }
            public List<DataListItemBean> getData_list() { return data_list; }

            public static class DataListItemBean {
                private String tag_id;
                private String tag_name;

                public String getTag_id() { return tag_id; }
                public String getTag_name() { return tag_name; }
            }
        }
    }
}
