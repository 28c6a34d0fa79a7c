/*
 * Shows a paged news list with an optional image carousel header, both filled from parsed
 * NewsSuperBean responses. parseData keeps the parsed bean in object. dotSize, the header click
 * handler and onLoad all read from it, so a response must be parsed before they run. onRefresh and
 * onLoad set the page and the isRefreshData and isAddHeadView flags before requesting, and
 * updateAdapter uses isRefreshData to decide between clearing and appending. Tapping a list row or
 * a carousel page opens WebViewShowActivity with that entry's link, title and image.
 */
package com.belnorio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.belnorio.WebViewShowActivity;
import com.belnorio.adapter.NewsSuperlAdapter;
import com.belnorio.base.BaseListFragment;
import com.belnorio.bean.NewsSuperBean;
import com.belnorio.utils.CommonUtils;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.view.RollViewPager;

import java.util.ArrayList;
import java.util.List;

public class NewsSuperFragment extends BaseListFragment {
    private static final int LOADING = 0x005a;
    private NewsSuperlAdapter newsSuperlAdapter;
    private List<NewsSuperBean.DataBean.SelectedBean> selectedBeans;
    private Object object;
    /**
     * Starts true so the carousel header can be built; onRefresh and onLoad set it false, so later
     * responses don't add another header.
     */
    protected boolean isAddHeadView = true;
    public int currentPage = 1;

    @Override
    public int dotSize() {
        // Counts carousel entries from the selected list; a missing data object or selected list
        // gives 0 instead of an exception.
        if (((NewsSuperBean) object).getData() !=null && ((NewsSuperBean) object).getData().getSelected() !=null) {
            return ((NewsSuperBean) object).getData().getSelected().size();
        }
        return 0;
    }

    @Override
    public void listViewAddHeadView() {
        // No carousel entries means no header view is built.
        if (dotSize() == 0) {
        } else {
            if (isAddHeadView) {
                final RollViewPager rollViewPager = new RollViewPager(mContext, mDotLists, new RollViewPager.ViewPageOnTouchListener() {
                    @Override
                    public void onViewPageClickListener(int mCurrentItem) {
                        // mCurrentItem indexes the selected list, so the tapped page maps to the
                        // same entry whose image was shown.
                        String link = ((NewsSuperBean) object).getData().getSelected().get(mCurrentItem).getLink();
                        String title = ((NewsSuperBean) object).getData().getSelected().get(mCurrentItem).getTitle();
                        String image = ((NewsSuperBean) object).getData().getSelected().get(mCurrentItem).getImage();
                        jumpIntoWebview(link, title, image);
                    }
                });
                List<String> mImageLists = new ArrayList<>();
                selectedBeans = ((NewsSuperBean) object).getData().getSelected();
                if (selectedBeans!=null){
                    mImageLists.clear();
                    for (NewsSuperBean.DataBean.SelectedBean sb:
                            selectedBeans) {
                        mImageLists.add(sb.getImage());
                    }
                }
                rollViewPager.setImageRes(mImageLists);
                rollViewPager.start();
                // Clears the container before adding the new pager so only one carousel sits in
                // the header.
                topNewsViewpager.removeAllViews();
                topNewsViewpager.addView(rollViewPager);
                mListView.addHeaderView(topView);
            }
        }
    }

    @Override
    public BaseAdapter getListAdapter() {
        newsSuperlAdapter = new NewsSuperlAdapter();
        return newsSuperlAdapter;
    }


    @Override
    public void sendDataRequest() {
        NetWorkUtils.sendNetRequest("http://api.eventapp.example/v1/information?type=0", mListener);
    }

    @Override
    public void updateAdapter(Object obj) {
        List<NewsSuperBean.DataBean.DataListBean> data_list = ((NewsSuperBean) obj).getData().getData_list();
        // A refresh clears the rows first so page 1 replaces the list; paged loads just append.
        if (isRefreshData) {
            newsSuperlAdapter.removeAllData();
        }
        ((NewsSuperlAdapter) adapter).addDatas(data_list);
    }

    @Override
    public Object parseData(String result) {
         object = GsonTools.changeGsonToBean(result, NewsSuperBean.class);
        return object;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // With the carousel header attached, ListView positions are shifted by one: tapping
        // position 3 reads data row 2.
        if (mListView.getHeaderViewsCount() != 0) {
            position = position - 1;
        }
        NewsSuperBean.DataBean.DataListBean dataListBean = newsSuperlAdapter.datas.get(position);
        String link = dataListBean.getLink();
        String title = dataListBean.getTitle();
        String image = dataListBean.getImage();
        jumpIntoWebview(link, title, image);
    }

    private void jumpIntoWebview(String link, String title, String image) {
        Intent intent = new Intent(mContext, WebViewShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        bundle.putString("title", title);
        bundle.putString("image", image);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }


    @Override
    public void onRefresh() {
        if (!refreshLayout.isRefreshing()) {
            // Only when no spinner is showing: offsets it 24 dp down and shows it, so a refresh
            // started from code also displays progress.
            refreshLayout.setProgressViewOffset(false, 0, CommonUtils.dip2px(mContext, 24));
            refreshLayout.setRefreshing(true);
        }
        currentPage = 1;
        isRefreshData = true;
        isAddHeadView = false;
        sendDataRequest();
    }

    @Override
    public void onLoad() {
        int total_page = ((NewsSuperBean) object).getData().getTotal_page();
        // Loads the next page only while pages remain: with total_page 5 and currentPage 1 it
        // requests page 2; once currentPage reaches 5 the else branch just hides the loading
        // indicator after 2000 ms.
        if (currentPage < total_page) {
            currentPage++;
            isAddHeadView = false;
            isRefreshData = false;
            NetWorkUtils.sendNetRequest("http://api.eventapp.example/v1/information?type=" + type(0) + "&page=" + currentPage, mListener);
            refreshLayout.setLoading(false);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setLoading(false);
                }
            }, 2000);
        }
    }
}
