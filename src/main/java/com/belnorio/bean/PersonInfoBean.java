/*
 * Maps the signed-in user's own profile as read for the edit screen. Only tags has a setter, so an
 * edited tag selection can be stored back on the same object while the other fields stay as
 * loaded.
 */
package com.belnorio.bean;

/**
 * 编辑资料时读取的自己的资料 /v1/user_info?token=
 */
public class PersonInfoBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private String nickname;
        private String avatar;
        private int gender;
        private String city;
        private String sign;
        //标签id，逗号分隔
        private String tags;

        public String getNickname() { return nickname; }
        public String getAvatar() { return avatar; }
        public int getGender() { return gender; }
        public String getCity() { return city; }
        public String getSign() { return sign; }
        public String getTags() { return tags; }
        public void setTags(String tags) { this.tags = tags; }
    }
}
