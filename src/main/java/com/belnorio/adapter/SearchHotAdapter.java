/*
 * Lists hot search keywords, one TextView per keyword, from a list passed in and held by
 * reference.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnorio.R;
import com.belnorio.bean.SearchHotBean;

import java.util.List;

/**
 * 热门搜索词
 */
public class SearchHotAdapter extends BaseAdapter {
    private final List<SearchHotBean.DataBean> mData;

    public SearchHotAdapter(List<SearchHotBean.DataBean> data) {
        // The caller's list is kept, not copied; later changes to it show after
        // notifyDataSetChanged.
        mData = data;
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

    /**
     * The cast below needs the root of item_search_hot to be a TextView; any other root throws
     * ClassCastException.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_search_hot, null);
        }
        ((TextView) convertView).setText(mData.get(position).getKey_word());
        return convertView;
    }
}
