/*
 * Maps the saved contacts list. Each contact is Parcelable, so a chosen one can be sent back
 * through an Intent. writeToParcel and the Parcel constructor must handle the same six strings in
 * the same order. The order people in AllOrderBean inherit this layout.
 */
package com.belnorio.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 常用联系人 /v1/address_list
 */
public class ContactInfoBean {
    private DataBean data;

    public DataBean getData() { return data; }

    public static class DataBean {
        private List<AddressListBean> address_list;

        public List<AddressListBean> getAddress_list() { return address_list; }

        //联系人，选中后随Intent传回报名页
        public static class AddressListBean implements Parcelable {
            private String id;
            private String truename;
            private String sex;
            private String tel;
            private String select;
            private String idcard;

            public String getId() { return id; }
            public String getTruename() { return truename; }
            public String getSex() { return sex; }
            public String getTel() { return tel; }
            public String getSelect() { return select; }
            public String getIdcard() { return idcard; }

            /**
             * Reads fields in exactly the order writeToParcel writes them. A new field must be
             * added at the same position in both methods, or every later read comes back shifted.
             * Being protected, this is reachable from the CREATOR, from subclasses and from this
             * package.
             */
            protected AddressListBean(Parcel in) {
                id = in.readString();
                truename = in.readString();
                sex = in.readString();
                tel = in.readString();
                select = in.readString();
                idcard = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(truename);
                dest.writeString(sex);
                dest.writeString(tel);
                dest.writeString(select);
                dest.writeString(idcard);
            }

            @Override
            public int describeContents() { return 0; }

            /**
             * Parcel readers use this to rebuild contacts; newArray only allocates, leaving every
             * slot null.
             */
            public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
                @Override
                public AddressListBean createFromParcel(Parcel in) { return new AddressListBean(in); }

                @Override
                public AddressListBean[] newArray(int size) { return new AddressListBean[size]; }
            };
        }
    }
}
