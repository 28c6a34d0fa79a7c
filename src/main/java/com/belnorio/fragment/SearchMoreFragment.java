/*
 * Base for the paged full search lists. It builds the search_all request from the keyword, the
 * subclass's type and the current page, and appends the token when one exists. A refresh resets to
 * page 1 and marks the next result as a replacement. A load-more advances a page only while the
 * subclass reports more pages.
 */
package com.belnorio.fragment;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.belnorio.base.BaseApplication;
import com.belnorio.base.BaseListFragment;
import com.belnorio.utils.NetWorkUtils;

/**
 * 搜索的全部结果：按关键字和类型分页请求 /v1/search_all
 */
@SuppressLint("ValidFragment")
public abstract class SearchMoreFragment extends BaseListFragment {
    private int currentPage = 1;
    private long lastRefreshTime = 0;
    private final String kw;
    /**
     * Stays empty while no token is available, so the query then has no token parameter; once
     * filled, it is never cleared.
     */
    private String token = "";

    public SearchMoreFragment(String kw) {
        this.kw = kw;
    }

    /**
     * 2 资讯，3 用户
     */
    protected abstract int type();

    protected abstract int totalPage(Object obj);

    @Override
    public void sendDataRequest() {
        if (!TextUtils.isEmpty(BaseApplication.getToken())) {
            token = "&token=" + BaseApplication.getToken();
        }
        // The keyword is URI-encoded so spaces or ampersands in it cannot break the query.
        NetWorkUtils.sendNetRequest("https://api.eventapp.example/v1/search_all?type=" + type() + "&kw=" + Uri.encode(kw) + "&page=" + currentPage + token, mListener);
    }

    @Override
    public void onRefresh() {
        // Refreshes less than 2000 ms apart are dropped and the spinner is stopped. The time is
        // stamped either way, so pulls at t, t+1500 and t+3000 run only the first.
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
    public void onLoad() {
        // With 3 total pages and currentPage at 3, no request goes out. The loading indicator is
        // still cleared 2000 ms later in every case.
        if (adapter != null && currentPage < totalPage(obj)) {
            currentPage++;
            isRefreshData = false;
            sendDataRequest();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setLoading(false);
            }
        }, 2000);
    }
}
