package com.belnorio.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorio.R;

/**
 * 可选中的标签格子：每次绑定都恢复为未选中（tag为null）
 */
public class TagItemGvAdapter1 extends TagItemGvAdapter {

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        TextView textveiw = (TextView) convertView.findViewById(R.id.item_tv_gridview_tag);
        textveiw.setTag(null);
        textveiw.setBackgroundResource(R.drawable.tag_all_bg_normal);
        textveiw.setTextColor(Color.parseColor("#999999"));
        return convertView;
    }
}
