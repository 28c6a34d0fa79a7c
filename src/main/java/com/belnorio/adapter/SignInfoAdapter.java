/*
 * Lists the people being signed up, each row with name, phone, ID card and a delete button.
 * addData appends entries. A delete tap removes that row here, passes the same position to
 * signUpActivity.deleteSavaList and then calls tvJoinIsshow. ViewHolder caches the row views and
 * is also used by OrderInfoAdapter.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnorio.R;
import com.belnorio.SignUpActivity;
import com.belnorio.bean.ContactInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 报名页的报名人列表，可删除；删除时同步SignUpActivity保存的联系人
 */
public class SignInfoAdapter extends BaseAdapter {
    private List<ContactInfoBean.DataBean.AddressListBean> mData = new ArrayList<>();
    /**
     * Held so that delete taps can reach back into the sign-up screen.
     */
    private final SignUpActivity signUpActivity;

    public SignInfoAdapter(SignUpActivity signUpActivity) {
        this.signUpActivity = signUpActivity;
    }

    public void addData(List<ContactInfoBean.DataBean.AddressListBean> data) {
        mData.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_sign_info, null);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        ContactInfoBean.DataBean.AddressListBean bean = mData.get(position);
        holder.name.setText(bean.getTruename());
        holder.phone.setText("手机号：" + bean.getTel());
        holder.idcard.setText("身份证：" + bean.getIdcard());
        // Set on every bind because the layout is shared with OrderInfoAdapter, which leaves this
        // view alone.
        holder.delete.setVisibility(View.VISIBLE);
        // The listener captures this bind's position. After a removal, notifyDataSetChanged makes
        // the list rebind its visible rows, so their listeners get the shifted positions.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mData.remove(position);
                notifyDataSetChanged();
                // Gets the index as it was before the removal, e.g. 1 when the second of three
                // rows is deleted.
                signUpActivity.deleteSavaList(position);
                signUpActivity.tvJoinIsshow();
            }
        });
        return convertView;
    }

    static class ViewHolder {
        TextView name;
        TextView phone;
        TextView idcard;
        TextView delete;

        /**
         * The first call for a row finds the four views and stores the holder in the row's tag;
         * later calls read it back.
         */
        public static ViewHolder getHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.sign_info_name);
                holder.phone = (TextView) convertView.findViewById(R.id.sign_info_phone);
                holder.idcard = (TextView) convertView.findViewById(R.id.sign_info_idcard);
                holder.delete = (TextView) convertView.findViewById(R.id.sign_info_delete);
                convertView.setTag(holder);
            }
            return holder;
        }
    }
}
