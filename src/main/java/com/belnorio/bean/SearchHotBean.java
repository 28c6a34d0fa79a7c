/*
 * Maps the hot search words: data is a bare list with no paging, and each row holds one key word.
 */
package com.belnorio.bean;

import java.util.List;

/**
 * 热门搜索词 /v1/search_word
 */
public class SearchHotBean {
    private List<DataBean> data;

    public List<DataBean> getData() { return data; }

    public static class DataBean {
        private String key_word;

        public String getKey_word() { return key_word; }
    }
}
