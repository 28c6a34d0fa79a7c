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

        public static class DataListBean {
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
}
