/*
 * Holds the activity home response as nested beans. data carries paging numbers and three lists:
 * the carousel, the featured activities and the main activity list. DataListBean extends
 * HotListBean, so a list item has every featured field plus an end time and a favorite state.
 * Fields are read through getters, and only is_favor also has a setter.
 */
package com.belnorio.bean;

import java.util.List;

/**
 * 活动首页 /v1/hotlist
 */
public class ActiviAllBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int current_page;
        private int total_page;
        private List<SelectedBean> selected;
        private List<HotListBean> hot_list;
        private List<DataListBean> data_list;

        public int getCurrent_page() { return current_page; }
        public int getTotal_page() { return total_page; }
        public List<SelectedBean> getSelected() { return selected; }
        public List<HotListBean> getHot_list() { return hot_list; }
        public List<DataListBean> getData_list() { return data_list; }

        //轮播图
        public static class SelectedBean {
            private String head_image;
            private String link;
            private String title;

            public String getHead_image() { return head_image; }
            public String getLink() { return link; }
            public String getTitle() { return title; }
        }

        //精选活动
        public static class HotListBean {
            private String id;
            private String title;
            private String desc;
            private String catalog;
            private String fee;
            private String tel;
            private String place;
            private String start_time;
            private String head_image;
            private String detail_page;
            private String detail_page_share;
            private String status;
            private String pay_type;
            /**
             * The only int among the activity fields; the rest, fee and status included, are held
             * as strings.
             */
            private int remain_applynum;
            private OrganizerBean organizer;

            public String getId() { return id; }
            public String getTitle() { return title; }
            public String getDesc() { return desc; }
            public String getCatalog() { return catalog; }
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
        }

        //活动列表，比精选多结束时间和收藏状态
        public static class DataListBean extends HotListBean {
            /**
             * Only list items carry these two; a HotListBean taken from hot_list has neither.
             */
            private String end_time;
            private String is_favor;

            public String getEnd_time() { return end_time; }
            public String getIs_favor() { return is_favor; }
            /**
             * The one setter in the bean, so the favorite state of a listed activity can change in
             * place after the bean is filled.
             */
            public void setIs_favor(String is_favor) { this.is_favor = is_favor; }
        }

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
}
