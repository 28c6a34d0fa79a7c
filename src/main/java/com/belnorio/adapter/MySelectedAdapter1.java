/*
 * Shows tag strings in a grid, each cell with the same grey text and normal tag background, using
 * the list mData from MySelectedAdapter.
 */
package com.belnorio.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnorio.R;

import java.util.Map;

public class MySelectedAdapter1 extends MySelectedAdapter {
    /**
     * Appends the map's values in its iteration order and ignores the keys; nothing is cleared
     * first, so a second call repeats the tags.
     */
    public void addData(Map<String, String> userTag) {
        for (Map.Entry<String, String> e : userTag.entrySet()) {
            mData.add(e.getValue());
        }
        notifyDataSetChanged();
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView==null){
            convertView= View.inflate(parent.getContext(), R.layout.item_textview_tag_griview_part,null);
        }
        TextView textveiw = (TextView) convertView.findViewById(R.id.item_tv_gridview_tag);
        textveiw.setBackgroundResource(R.drawable.tag_all_bg_normal);
        textveiw.setTextColor(Color.parseColor("#999999"));
        textveiw.setText(mData.get(position));
        return convertView;
    }
}
