/*
 * Loads one user's activity list, taking the user id from the host activity's intent and adding
 * the login token when one exists.
 */
package com.belnorio.fragment;

import android.text.TextUtils;

import com.belnorio.base.BaseApplication;
import com.belnorio.utils.NetWorkUtils;

public class PersonSingleActiviFragment extends FindCContentFragment {

    private long lastRefreshTime = 0;//是否可刷新判断标记
    private String user_id;

    @Override
    protected void getDataFromLocal() {
        // Turns off both reading from and saving to local storage for this list.
        isNeedGetDataFromLocal = false;
        isSava2Local = false;
    }

    @Override
    public void sendDataRequest() {
        if (TextUtils.isEmpty(user_id)) {
            user_id = (String) getActivity().getIntent().getExtras().get("user_id");
        }
        if (!TextUtils.isEmpty(BaseApplication.getToken())) {
            appendToken = "&token=" + BaseApplication.getToken();
        } else {
            appendToken = "";
        }
        NetWorkUtils.sendNetRequest("https://api.eventapp.example/v1/user_newlist?page=" + currentPage + "&user_id=" + user_id + appendToken, mListener);
    }

    @Override
    public void onRefresh() {//重写该方法
        // Refreshes only if more than 2000 ms have passed since the last call; the time is
        // recorded even when a call is refused, so repeated pulls keep being refused.
        if (System.currentTimeMillis() - lastRefreshTime > 2000) {
            isRefreshData = true;
            currentPage = 1;
            sendDataRequest();
        } else {
            refreshLayout.setRefreshing(false);
        }
        lastRefreshTime = System.currentTimeMillis();
    }
}
