/*
 * Lists tag categories, each row showing a title over a grid of that category's tags, and lets the
 * user pick up to three tags across all categories. The shared map, keyed by tag id with the tag
 * name as value, holds the picks. Each grid click toggles a tag's look, updates map and reports
 * the change to the hosting SendReturnTagActivity. addSelectTag and removeSelectTag let outside
 * code edit map directly. addData must run before any click, because it stores the activity that
 * clicks report to.
 */
package com.belnorio.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnorio.R;
import com.belnorio.SendReturnTagActivity;
import com.belnorio.bean.UserTagBean;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SendTagAllAdapter extends BaseAdapter {
    private List<UserTagBean.DataBean.DataListBean> mData = new ArrayList<>();
    /**
     * Set in addData; the click handlers call back into it.
     */
    private SendReturnTagActivity mContext;
    public Map<String, String> map = new HashMap<>();

    /**
     * Appends to the existing data rather than replacing it. The cast means the context must be a
     * SendReturnTagActivity, or a ClassCastException is thrown.
     */
    public void addData(List<UserTagBean.DataBean.DataListBean> data_list, Context mContext) {
        this.mContext = (SendReturnTagActivity) mContext;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.tag_item_listview, null);
        }
        ViewHolder holder = ViewHolder.getHolder(convertView);
        holder.tag_item_title.setText(mData.get(position).getCategory_name());

        // A fresh grid adapter is built on every bind, so a recycled row never shows another
        // category's tags. It shows the tags in map as selected, so a rebound grid stays in step.
        TagItemGvAdapter1 adapter = new TagItemGvAdapter1();
        adapter.selected = map;
        holder.tag_item_gv.setAdapter(adapter);
        adapter.addData(mData.get(position).getData_list());

        // The clicked TextView's tag records its state: null or 0 means unselected, 1 means
        // selected.
        holder.tag_item_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                TextView textveiw = (TextView) view.findViewById(R.id.item_tv_gridview_tag);
                if (textveiw.getTag() == null) {
                    textveiw.setTag(0);
                }
                if ((Integer) textveiw.getTag() == 0) {
                    // The cap counts picks from every category, because map is shared. A fourth
                    // pick shows a toast and changes nothing.
                    if (map.size() < 3) {
                        // A tag id already in map is refused, even when this view's tag still
                        // reads unselected.
                        for (Map.Entry e : map.entrySet()) {
                            if (e.getKey().equals(mData.get(position).getData_list().get(pos).getTag_id())) {
                                ToastUtils.makeToast("您已经选择过该标签");
                                return;
                            }
                        }
                        textveiw.setBackgroundResource(R.drawable.tag_my_bg_normal);
                        textveiw.setTag(1);
                        textveiw.setTextColor(Color.parseColor("#CF9701"));
                        map.put(mData.get(position).getData_list().get(pos).getTag_id(), mData.get(position).getData_list().get(pos).getTag_name());
                        mContext.addSeletedTag(mData.get(position).getData_list().get(pos).getTag_id(), mData.get(position).getData_list().get(pos).getTag_name());
                    } else {
                        ToastUtils.makeToast("最多不超过三个");
                    }
                } else {
                    // Deselecting restores the grey style and drops the id from both map and the
                    // activity's list.
                    textveiw.setBackgroundResource(R.drawable.tag_all_bg_normal);
                    textveiw.setTag(0);
                    textveiw.setTextColor(Color.parseColor("#999999"));
                    map.remove(mData.get(position).getData_list().get(pos).getTag_id());
                    mContext.removeSelectedTag(mData.get(position).getData_list().get(pos).getTag_id());
                }

            }
        });
        return convertView;
    }

    static class ViewHolder {

        TextView tag_item_title;
        MyGridView tag_item_gv;

        /**
         * Finds the title and grid once per inflated row and caches them in the view's tag.
         */
        public static ViewHolder getHolder(View convertView) {
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if (holder == null) {
                holder = new ViewHolder();
                holder.tag_item_title = (TextView) convertView.findViewById(R.id.tag_item_title);
                holder.tag_item_gv = (MyGridView) convertView.findViewById(R.id.tag_item_gv);
                convertView.setTag(holder);
            }
            return holder;
        }
    }

    /**
     * Ignores a key that is already present, so the first name stored for an id is kept. Grids
     * reflect the change on their next bind, since only map is edited.
     */
    public void addSelectTag(String key, String value) {
        if (!map.containsKey(key)) {
            map.put(key, value);
        }
    }

    /**
     * Removing a key that is not present does nothing.
     */
    public void removeSelectTag(String key) {
        map.remove(key);
    }

}
