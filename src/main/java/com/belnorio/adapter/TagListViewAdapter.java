/*
 * Lists tag categories, each with a grid of its tags, and lets the user add up to five tag names
 * to their own tags. mSelectedTagLists holds the chosen names and is seeded from the user's
 * existing tags in addData. A grid click appends a new name and posts a TagAddToMyTagEvent on the
 * default EventBus. reSetMyTagSelected removes a name when it is deleted elsewhere, freeing a
 * slot.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belnorio.R;
import com.belnorio.bean.UserTagBean;
import com.belnorio.eventClass.TagAddToMyTagEvent;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.MyGridView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class TagListViewAdapter extends BaseAdapter {

    private List<UserTagBean.DataBean.DataListBean> mData = new ArrayList<>();
    /**
     * Holds tag names, not ids, so tags with the same name in different categories count as one.
     */
    private List<String> mSelectedTagLists = new ArrayList<>();

    /**
     * Appends to both lists rather than replacing them; a null or empty userTag adds nothing.
     */
    public void addData(List<UserTagBean.DataBean.DataListBean> data_list, List<String> userTag) {
        if (userTag != null && userTag.size() != 0) {
            mSelectedTagLists.addAll(userTag);
        }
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

        // A new grid adapter on every bind keeps a recycled row from showing another category's
        // tags.
        TagItemGvAdapter adapter = new TagItemGvAdapter();
        holder.tag_item_gv.setAdapter(adapter);
        adapter.addData(mData.get(position).getData_list());

        holder.tag_item_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                // Example: with five names held, any click shows the full toast. Below five, a
                // name already held shows a toast instead of being added and posted.
                if (mSelectedTagLists.size() < 5) {
                    if (!mSelectedTagLists.contains(mData.get(position).getData_list().get(pos).getTag_name())) {
                        mSelectedTagLists.add(mData.get(position).getData_list().get(pos).getTag_name());
                        EventBus.getDefault().post(new TagAddToMyTagEvent(mData.get(position).getData_list().get(pos).getTag_name()));
                    } else {
                        ToastUtils.makeToast("已经存在了");
                    }
                } else {
                    ToastUtils.makeToast("已经满了");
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
     * position is the index that gets removed; deleteItemMyTag only gates the removal. The caller
     * must pass that name's index in mSelectedTagLists, or another name is dropped.
     */
    public void reSetMyTagSelected(String deleteItemMyTag, int position) {
        if (mSelectedTagLists.contains(deleteItemMyTag)) {
            mSelectedTagLists.remove(position);
            notifyDataSetChanged();
        }
    }
}
