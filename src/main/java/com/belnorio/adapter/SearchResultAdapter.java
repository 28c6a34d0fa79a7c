/*
 * Counts rows for a combined search result made of activity, news and user sections. Each section
 * is shown with a header and, when its hasMoreData flag is 1, a footer. The constructor copies
 * whichever of the three lists are present. getCount adds up the section sizes from those copies,
 * reading the flags from data each time.
 */
package com.belnorio.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belnorio.bean.SearchResultBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseAdapter {
    private final SearchResultBean.DataBean data;
    List<SearchResultBean.DataBean.ActivityListBean> mActivity_list = new ArrayList<>();
    List<SearchResultBean.DataBean.NewsListBean> mNews_list = new ArrayList<>();
    List<SearchResultBean.DataBean.UserListBean> mUser_list = new ArrayList<>();
    private int count;

    /**
     * Lists that data reports as null are skipped, which leaves that section empty and out of the
     * count.
     */
    public SearchResultAdapter(SearchResultBean.DataBean data) {
        this.data = data;
        if (data.getActivity_list() != null)
            mActivity_list.addAll( data.getActivity_list());
        if (data.getNews_list() != null)
            mNews_list.addAll(data.getNews_list());
        if (data.getUser_list() != null)
            mUser_list.addAll(data.getUser_list());
    }

    /**
     * Defers to BaseAdapter, so every row reports the same single view type.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return super.getViewTypeCount();
    }

    @Override
    public int getCount() {
        // count is rebuilt from zero on every call, so nothing carries over between calls.
        count = 0;
        // Each non-empty section adds its size plus one header row, and one more for a footer when
        // its flag is 1; a flag other than 0 or 1 adds nothing. For example, 3 activities with
        // flag 1 and 2 users with flag 0 give 5 + 3 = 8 rows.
        if (mActivity_list.size() != 0 && data.getActivity_hasMoreData() == 0) {
            count += mActivity_list.size() + 1;
        }else if (mActivity_list.size() != 0 && data.getActivity_hasMoreData() == 1){
            count += mActivity_list.size() + 2 ;
        }
        if (mNews_list.size() != 0 && data.getNews_hasMoreData() == 0){
            count += mNews_list.size() +1;
        }else if (mNews_list.size() != 0 && data.getNews_hasMoreData() == 1){
            count += mNews_list.size() + 2;
        }
        if (mUser_list.size() != 0 && data.getUser_hasMoreData() == 0){
            count += mUser_list.size() + 1;
        }else if (mUser_list.size() != 0 && data.getUser_hasMoreData() == 1){
            count += mUser_list.size() + 2;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        return null;
    }
}
