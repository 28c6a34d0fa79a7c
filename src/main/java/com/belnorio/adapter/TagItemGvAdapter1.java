/*
 * Adds selection to the tag grid: getView lets the parent set the name, then checks the row's tag
 * id against selected and applies the on or off look.
 */
package com.belnorio.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorio.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 可选中的标签格子：每次绑定都按selected恢复选中（tag为1）或未选中（tag为null）
 */
public class TagItemGvAdapter1 extends TagItemGvAdapter {
    /** 已选的标签，id到名称 */
    Map<String, String> selected = new HashMap<>();

    /**
     * Both states are set on every bind because rows are recycled, and a reused row must not keep
     * the look of the tag it showed before. For example, with selected holding id "5", the tag
     * whose id is "5" gets tag 1 and the gold style.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = super.getView(position, convertView, parent);
        TextView textveiw = (TextView) convertView.findViewById(R.id.item_tv_gridview_tag);
        boolean on = selected.containsKey(mData.get(position).getTag_id());
        textveiw.setTag(on ? 1 : null);
        textveiw.setBackgroundResource(on ? R.drawable.tag_my_bg_normal : R.drawable.tag_all_bg_normal);
        textveiw.setTextColor(Color.parseColor(on ? "#CF9701" : "#999999"));
        return convertView;
    }
}
