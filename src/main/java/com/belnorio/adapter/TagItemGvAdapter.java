/*
 * Shows the tag names of one category in a grid. addData appends tags, and getView inflates the
 * shared tag layout when needed and sets the name. TagItemGvAdapter1 builds on this to add
 * selection.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnorio.R;
import com.belnorio.bean.UserTagBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个分类下的标签格子
 */
public class TagItemGvAdapter extends BaseAdapter {
    /**
     * Protected so the selectable subclass can read each item's tag id.
     */
    protected List<UserTagBean.DataBean.DataListBean.DataListItemBean> mData = new ArrayList<>();

    public void addData(List<UserTagBean.DataBean.DataListBean.DataListItemBean> data_list) {
        mData.addAll(data_list);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_textview_tag_griview_part, null);
        }
        // 不用setTag缓存：TextView的tag留给选中状态
        TextView textveiw = (TextView) convertView.findViewById(R.id.item_tv_gridview_tag);
        // Only the text is set; background and color stay as the view already has them, and the
        // subclass overwrites both.
        textveiw.setText(mData.get(position).getTag_name());
        return convertView;
    }
}
