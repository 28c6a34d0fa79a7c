/*
 * Maps one page of posts, either the discovery feed or a single user's posts. Each post carries
 * its author and the users who liked it. The post, author and liker classes are all Parcelable, so
 * a whole post can be handed to a detail screen. Each class's writeToParcel and Parcel constructor
 * must visit the same fields in the same order with the same types, because a Parcel is a flat
 * stream with no field names. isLike, the liker list and the author's relation_status have
 * setters, so a post on screen can be updated in place.
 */
package com.belnorio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现的动态 /v1/newlist，某人的动态 /v1/user_newlist
 */
public class FindAllBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private int total_page;
        private List<DataListBean> data_list;

        public int getTotal_page() { return total_page; }
        public List<DataListBean> getData_list() { return data_list; }

        //一条动态，随Intent传给详情页
        public static class DataListBean implements Parcelable {
            private String id;
            private String content;
            private String address;
            /**
             * Declared as ArrayList so it can be written with writeStringList and rebuilt with
             * createStringArrayList; a null list stays null across that round trip.
             */
            private ArrayList<String> pics;
            private String create_time;
            /**
             * Whether the current viewer liked this post; it is parcelled as a single byte, 1 for
             * true and 0 for false.
             */
            private boolean isLike;
            private int commentCount;
            private String share_url;
            //标签id，逗号分隔
            private String tags;
            private UserBean user;
            /**
             * setLike_users swaps the list reference and does not copy it.
             */
            private List<LikeUsersBean> like_users;

            public String getId() { return id; }
            public String getContent() { return content; }
            public String getAddress() { return address; }
            public ArrayList<String> getPics() { return pics; }
            public String getCreate_time() { return create_time; }
            public boolean isIsLike() { return isLike; }
            public void setIsLike(boolean isLike) { this.isLike = isLike; }
            public int getCommentCount() { return commentCount; }
            public String getShare_url() { return share_url; }
            public String getTags() { return tags; }
            public UserBean getUser() { return user; }
            public void setUser(UserBean user) { this.user = user; }
            public List<LikeUsersBean> getLike_users() { return like_users; }
            public void setLike_users(List<LikeUsersBean> like_users) { this.like_users = like_users; }

            /**
             * Rebuilds a post in writeToParcel's order: id, content, address, pics, create_time,
             * the isLike byte, commentCount, share_url, tags, the author, then the likers. Moving
             * any one read misaligns every read after it.
             */
            protected DataListBean(Parcel in) {
                id = in.readString();
                content = in.readString();
                address = in.readString();
                pics = in.createStringArrayList();
                create_time = in.readString();
                // Any non-zero byte counts as liked, which matches the 1 or 0 written below.
                isLike = in.readByte() != 0;
                commentCount = in.readInt();
                share_url = in.readString();
                tags = in.readString();
                // readParcelable needs a class loader to find UserBean's CREATOR; a null author
                // comes back as null because writeParcelable records a null marker.
                user = in.readParcelable(UserBean.class.getClassLoader());
                // Uses LikeUsersBean.CREATOR directly to match writeTypedList below; a null list
                // is written as length -1 and read back as null.
                like_users = in.createTypedArrayList(LikeUsersBean.CREATOR);
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(content);
                dest.writeString(address);
                dest.writeStringList(pics);
                dest.writeString(create_time);
                // isLike goes out as one byte, 1 or 0, which the constructor turns back into a
                // boolean with its non-zero check.
                dest.writeByte((byte) (isLike ? 1 : 0));
                dest.writeInt(commentCount);
                dest.writeString(share_url);
                dest.writeString(tags);
                // Writes the author's class name ahead of its fields, which is why the reader
                // passes a class loader.
                dest.writeParcelable(user, flags);
                // Writes the length and then each liker with no class name, so every element is
                // read back through LikeUsersBean.CREATOR.
                dest.writeTypedList(like_users);
            }

            @Override
            public int describeContents() { return 0; }

            public static final Creator<DataListBean> CREATOR = new Creator<DataListBean>() {
                @Override
                public DataListBean createFromParcel(Parcel in) { return new DataListBean(in); }

                @Override
                public DataListBean[] newArray(int size) { return new DataListBean[size]; }
            };

            //发布者
            public static class UserBean implements Parcelable {
                private String id;
                private String nickname;
                private String avatar;
                private int gender;
                private String is_pro;
                //0 未关注，1 已关注，2 互相关注
                private int relation_status;
                private String sign;
                private String tags;
                private String city;
                private String birthday;

                public String getId() { return id; }
                public String getNickname() { return nickname; }
                public String getAvatar() { return avatar; }
                public int getGender() { return gender; }
                public String getIs_pro() { return is_pro; }
                public int getRelation_status() { return relation_status; }
                /**
                 * Only the author's follow state has a setter; every other author field stays as
                 * parsed or unparcelled.
                 */
                public void setRelation_status(int relation_status) { this.relation_status = relation_status; }
                public String getSign() { return sign; }
                public String getTags() { return tags; }
                public String getCity() { return city; }
                public String getBirthday() { return birthday; }

                /**
                 * Reads ten fields in writeToParcel's order; gender and relation_status are ints
                 * placed between strings, so their positions matter as much as the strings' do.
                 */
                protected UserBean(Parcel in) {
                    id = in.readString();
                    nickname = in.readString();
                    avatar = in.readString();
                    gender = in.readInt();
                    is_pro = in.readString();
                    relation_status = in.readInt();
                    sign = in.readString();
                    tags = in.readString();
                    city = in.readString();
                    birthday = in.readString();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(id);
                    dest.writeString(nickname);
                    dest.writeString(avatar);
                    dest.writeInt(gender);
                    dest.writeString(is_pro);
                    dest.writeInt(relation_status);
                    dest.writeString(sign);
                    dest.writeString(tags);
                    dest.writeString(city);
                    dest.writeString(birthday);
                }

                @Override
                public int describeContents() { return 0; }

                public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
                    @Override
                    public UserBean createFromParcel(Parcel in) { return new UserBean(in); }

                    @Override
                    public UserBean[] newArray(int size) { return new UserBean[size]; }
                };
            }

            //点赞的人
            public static class LikeUsersBean implements Parcelable {
                private String id;
                private String nickname;
                private String avatar;
                private String sign;
                private String tags;
                private String city;
                private String birthday;
                private String is_pro;
                private int gender;

                /**
                 * Unlike UserBean, this class has a public no-argument constructor and a setter
                 * for every field, so a liker can be built without a Parcel or a parsed response.
                 */
                public LikeUsersBean() {
                }

                public String getId() { return id; }
                public void setId(String id) { this.id = id; }
                public String getNickname() { return nickname; }
                public void setNickname(String nickname) { this.nickname = nickname; }
                public String getAvatar() { return avatar; }
                public void setAvatar(String avatar) { this.avatar = avatar; }
                public String getSign() { return sign; }
                public void setSign(String sign) { this.sign = sign; }
                public String getTags() { return tags; }
                public void setTags(String tags) { this.tags = tags; }
                public String getCity() { return city; }
                public void setCity(String city) { this.city = city; }
                public String getBirthday() { return birthday; }
                public void setBirthday(String birthday) { this.birthday = birthday; }
                public String getIs_pro() { return is_pro; }
                public void setIs_pro(String is_pro) { this.is_pro = is_pro; }
                public int getGender() { return gender; }
                public void setGender(int gender) { this.gender = gender; }

                /**
                 * The field order differs from UserBean's: there is no relation_status, and gender
                 * comes last, after is_pro. The two classes cannot be read in place of each other
                 * from a Parcel.
                 */
                protected LikeUsersBean(Parcel in) {
                    id = in.readString();
                    nickname = in.readString();
                    avatar = in.readString();
                    sign = in.readString();
                    tags = in.readString();
                    city = in.readString();
                    birthday = in.readString();
                    is_pro = in.readString();
                    gender = in.readInt();
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(id);
                    dest.writeString(nickname);
                    dest.writeString(avatar);
                    dest.writeString(sign);
                    dest.writeString(tags);
                    dest.writeString(city);
                    dest.writeString(birthday);
                    dest.writeString(is_pro);
                    dest.writeInt(gender);
                }

                @Override
                public int describeContents() { return 0; }

                public static final Creator<LikeUsersBean> CREATOR = new Creator<LikeUsersBean>() {
                    @Override
                    public LikeUsersBean createFromParcel(Parcel in) { return new LikeUsersBean(in); }

                    @Override
                    public LikeUsersBean[] newArray(int size) { return new LikeUsersBean[size]; }
                };
            }
        }
    }
}
