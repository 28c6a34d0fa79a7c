/*
 * Maps one page of comments on a post, where each comment holds its text, its time and the
 * commenter's avatar and nickname. Unlike most response beans here, the comment rows and their
 * user have setters, so a row can be filled in by code as well as parsed.
 */
package com.belnorio.bean;

import java.util.List;

/**
 * 动态的评论 /v1/new_info
 */
public class CommonDiscussBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int total_page;
        private List<CommentListBean> comment_list;

        public int getTotal_page() { return total_page; }
        public List<CommentListBean> getComment_list() { return comment_list; }

        public static class CommentListBean {
            /**
             * There is no setter for the id, so a row filled in through the setters keeps a null
             * comment_id.
             */
            private String comment_id;
            private String content;
            private String create_time;
            /**
             * Nested commenter object; it stays null on a row whose user was never set.
             */
            private UserBean user;

            public String getComment_id() { return comment_id; }
            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getCreate_time() { return create_time; }
            public void setCreate_time(String create_time) { this.create_time = create_time; }
            public UserBean getUser() { return user; }
            public void setUser(UserBean user) { this.user = user; }

            //评论人
            public static class UserBean {
                private String avatar;
                private String nickname;

                public String getAvatar() { return avatar; }
                public void setAvatar(String avatar) { this.avatar = avatar; }
                public String getNickname() { return nickname; }
                public void setNickname(String nickname) { this.nickname = nickname; }
            }
        }
    }
}
