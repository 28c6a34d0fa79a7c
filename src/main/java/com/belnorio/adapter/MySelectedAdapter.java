/*
 * Shows the user's chosen tag names in a grid, always in the selected style. Callers add a batch
 * with addData, append one tag with addNewAddTag or drop one by index with removeItem, and each
 * change notifies the view.
 */
package com.belnorio.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnorio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的标签（已选中的标签名）
 */
public class MySelectedAdapter extends BaseAdapter {
    /**
     * Public, so callers can read it directly; a direct write that skips the methods below also
     * needs its own notifyDataSetChanged.
     */
    public List<String> mData = new ArrayList<>();

    /**
     * 复制一份，不持有传入的list
     */
    public void addData(List<String> userTag) {
        mData.addAll(userTag);
        notifyDataSetChanged();
    }

    public void removeItem(int position) {
        // remove(int) removes by index, not by value: removeItem(1) on [a, b, c] leaves [a, c].
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void addNewAddTag(String tag) {
        mData.add(tag);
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
        TextView textveiw = (TextView) convertView.findViewById(R.id.item_tv_gridview_tag);
        // The layout is shared with the tag grid, so the selected background and color are set on
        // every bind.
        textveiw.setBackgroundResource(R.drawable.tag_my_bg_normal);
        textveiw.setTextColor(Color.parseColor("#CF9701"));
        textveiw.setText(mData.get(position));
        return convertView;
    }
}
