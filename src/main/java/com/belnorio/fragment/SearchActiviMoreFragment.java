/*
 * Shows paged search results for activities matching the keyword given at construction.
 * sendDataRequest builds the search URL from the keyword, currentPage and the token, and parseData
 * turns the reply into a SearchActiviMoreBean. updateAdapter then refreshes or appends the rows
 * depending on isRefreshData. onRefresh and onLoad set currentPage and that flag before
 * requesting, and a tap opens ActiviWebViewActivity with the chosen activity's details.
 */
package com.belnorio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.belnorio.ActiviWebViewActivity;
import com.belnorio.adapter.SearchActiviMoreAdapter;
import com.belnorio.base.BaseApplication;
import com.belnorio.base.BaseListFragment;
import com.belnorio.bean.SearchActiviMoreBean;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;

import java.util.List;

@SuppressLint("ValidFragment")
public class SearchActiviMoreFragment extends BaseListFragment {
    private int currentPage = 1;
    private long lastRefreshTime = 0;
    /**
     * The search keyword, fixed for the fragment's life; every page request reuses it.
     */
    private final String kw;
    /**
     * Holds the token query part. It starts empty and is only set when a token exists, so once set
     * it keeps its value.
     */
    private String token = "";

    public SearchActiviMoreFragment(String kw) {
        this.kw = kw;
    }

    @Override
    public BaseAdapter getListAdapter() {
        return new SearchActiviMoreAdapter();
    }

    @Override
    public void sendDataRequest() {
        if (!TextUtils.isEmpty(BaseApplication.getToken())) {
            token = "&token=" + BaseApplication.getToken();
        }
        // the keyword is user input, so it is encoded before going into the query string
        NetWorkUtils.sendNetRequest("https://api.eventapp.example/v1/search_all?type=1&kw=" + Uri.encode(kw) + "&page=" + currentPage + token, mListener);
    }

    @Override
    public Object parseData(String result) {
        return GsonTools.changeGsonToBean(result, SearchActiviMoreBean.class);
    }

    @Override
    public void updateAdapter(Object obj) {
        List<SearchActiviMoreBean.DataBean.DataListBean> data_list = ((SearchActiviMoreBean) obj).getData().getData_list();
        // The first page after a refresh goes through addRefreshData and later pages through
        // addData, keyed on the flag that onRefresh and onLoad set.
        if (isRefreshData) {
            ((SearchActiviMoreAdapter) adapter).addRefreshData(data_list);
        } else {
            ((SearchActiviMoreAdapter) adapter).addData(data_list);
        }
    }

    @Override
    public void onRefresh() {//重写该方法
        // Allows at most one refresh per 2000 ms; the timestamp updates even on a refused call, so
        // pulls less than 2000 ms apart keep being refused.
        if (System.currentTimeMillis() - lastRefreshTime > 2000) {
            isRefreshData = true;
            currentPage = 1;
            sendDataRequest();
        } else {
            refreshLayout.setRefreshing(false);
        }
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onLoad() {//重写该方法
        // With no adapter yet, loading stops at once.
        if (adapter == null) {
            refreshLayout.setLoading(false);
        } else {
            // obj is read as the search bean to get the page count: total_page 3 with currentPage
            // 1 requests page 2, while at page 3 nothing is requested.
            if (currentPage < ((SearchActiviMoreBean) obj).getData().getTotal_page()) {
                currentPage++;
                isRefreshData = false;
                sendDataRequest();
                // The loading indicator is hidden after 2000 ms in both branches, not when the
                // reply arrives.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setLoading(false);
                    }
                }, 2000);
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's data directly, with no header offset.
        SearchActiviMoreBean.DataBean.DataListBean dataListBean = ((SearchActiviMoreAdapter) adapter).mData.get(position);
        Intent listViewIntent = new Intent(getActivity(), ActiviWebViewActivity.class);
        Bundle bundle = new Bundle();
        //传活动内容
        String detail_page = dataListBean.getDetail_page();
        String detail_page_share = dataListBean.getDetail_page_share();
        String title = dataListBean.getTitle();
        String fee = dataListBean.getFee();
        String tel = dataListBean.getTel();
        String place = dataListBean.getPlace();
        String start_time = dataListBean.getStart_time();
        String head_image = dataListBean.getHead_image();
        String desc = dataListBean.getDesc();
        bundle.putString("desc", desc);
        bundle.putString("detail_page", detail_page);
        bundle.putString("detail_page_share", detail_page_share);
        bundle.putString("title", title);
        bundle.putString("fee", fee);
        bundle.putString("tel", tel);
        bundle.putString("place", place);
        bundle.putString("start_time", start_time);
        bundle.putString("activi_id", dataListBean.getId());
        bundle.putString("status", dataListBean.getStatus());
        bundle.putString("pay_type", dataListBean.getPay_type());
        // remain is turned into a String by concatenation so it fits the String bundle.
        bundle.putString("remain", dataListBean.getRemain_applynum() + "");
        //传发布者的信息
        String nickname = dataListBean.getOrganizer().getNickname();
        String avatar = dataListBean.getOrganizer().getAvatar();
        String tel1 = dataListBean.getTel();
        String sign = dataListBean.getOrganizer().getSign();
        bundle.putString("nickname", nickname);
        bundle.putString("avatar", avatar);
        bundle.putString("tel1", tel1);
        bundle.putString("sign", sign);
        bundle.putString("head_image", head_image);
        // Everything goes under the one bundle extra, so the receiving activity must read these
        // keys from that nested bundle.
        listViewIntent.putExtra("bundle", bundle);
        startActivity(listViewIntent);
    }
}
