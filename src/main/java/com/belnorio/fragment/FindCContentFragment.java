/*
 * Shows the Find feed as a paged list, starting from a copy cached in find.txt when one exists. A
 * network fetch is made when the cache is missing or empty, on refresh and on load-more. parseData
 * writes the response back to the cache only while isSava2Local is set; that flag is true for the
 * first fetch and for refreshes, and false for later pages. updateAdapter replaces the rows on
 * refresh and appends them otherwise, and a tapped row is handed to ItemFindActivity.
 */
package com.belnorio.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.belnorio.ItemFindActivity;
import com.belnorio.adapter.FindAdapter;
import com.belnorio.base.BaseApplication;
import com.belnorio.base.BaseListFragment;
import com.belnorio.bean.FindAllBean;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SavaAndGetDataUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * find页面内容页
 */
public class FindCContentFragment extends BaseListFragment {
    protected int currentPage = 1;

    /**
     * When true, parseData overwrites find.txt with the next response, so later pages never
     * replace the cached first page.
     */
    protected boolean isSava2Local;
    private FindAdapter findAdapter;
    private List<FindAllBean.DataBean.DataListBean> data_list;
    private Object object;

    @Override
    protected void getDataFromLocal() {
        isNeedGetDataFromLocal = true;
        File file = new File(mContext.getFilesDir(), "find.txt");
        // A non-empty cache is shown without any network request.
        if (file.exists() && file.length() > 0) {
            String jsonFromLocal = SavaAndGetDataUtils.getDataFromLocal(file);
            loadData(jsonFromLocal);
        } else {
            isSava2Local = true;
            sendDataRequest();
        }
    }

    @Override
    public BaseAdapter getListAdapter() {
        findAdapter = new FindAdapter();
        return findAdapter;
    }

    @Override
    public Object parseData(String result) {
        if (isSava2Local) {
            SavaAndGetDataUtils.savaDataToLocal(mContext, "find.txt", result);
        }
        Object obj = null;
        // Responses under 110 characters give null and leave object unchanged, so onLoad keeps
        // using the previous page count.
        if (result.length() < 110) {
            obj = null;
        } else {
            object = GsonTools.changeGsonToBean(result, FindAllBean.class);
            obj = object;
        }
        return obj;
    }

    @Override
    public void updateAdapter(Object obj) {
        if (obj != null) {
            FindAllBean findAllBean = (FindAllBean) obj;
            data_list = findAllBean.getData().getData_list();
            // isRefreshData chooses between replacing the rows on a refresh and appending the next
            // page.
            if (isRefreshData) {
                ((FindAdapter) adapter).addRefreshData(data_list);
            } else {
                ((FindAdapter) adapter).addData(data_list, getActivity(), -1);
            }
        }
    }

    private long lastRefreshTime = 0;
    String appendToken;

    @Override
    public void sendDataRequest() {
        if (!TextUtils.isEmpty(BaseApplication.getToken())) {
            // The token is appended only when present, so page 2 without a token requests
            // newlist?page=2.
            appendToken = "&token=" + BaseApplication.getToken();
        } else {
            appendToken = "";
        }
        String url = "https://api.example/v1/newlist?page=" + currentPage + appendToken;
        NetWorkUtils.sendNetRequest(url, mListener);
    }

    @Override
    public void onRefresh() {
        // Refreshes are throttled to one per 2 seconds, and lastRefreshTime is updated even for a
        // rejected pull. With pulls at 0 s, 1.5 s and 3 s, only the first one runs, because 3 s is
        // still within 2 s of 1.5 s.
        if (System.currentTimeMillis() - lastRefreshTime > 2000) {
            isRefreshData = true;
            currentPage = 1;
            isSava2Local = true;
            sendDataRequest();
        } else {
            refreshLayout.setRefreshing(false);
        }
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onLoad() {
        if (adapter == null) {
            refreshLayout.setLoading(false);
            return;
        }
        // No page is loaded while a refresh runs or while the list has fewer than two rows.
        if (refreshLayout.isRefreshing() || ((FindAdapter) adapter).getData().size() < 2) {
            refreshLayout.setLoading(false);
            return;
        }
        // object holds the last parsed page, so its total_page bounds currentPage.
        if (currentPage < ((FindAllBean) object).getData().getTotal_page()) {
            currentPage++;
            isRefreshData = false;
            isSava2Local = false;
            sendDataRequest();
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

    private List<FindAllBean.DataBean.DataListBean> itemData = new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FindAllBean.DataBean.DataListBean dataListBean = ((FindAdapter) adapter).mData.get(position);
        // itemData is reused and holds just the tapped row.
        itemData.clear();
        itemData.add(dataListBean);
        Intent intent = new Intent(getActivity(), ItemFindActivity.class);
        // The position names a row of the Find tab's feed, which the detail's events update.
        if (getParentFragment() instanceof FindFragment) {
            intent.putExtra("position", position);
        }
        // The raw ArrayList cast lets the typed list be passed to putParcelableArrayListExtra.
        intent.putParcelableArrayListExtra("itemdata", (ArrayList) itemData);
        startActivity(intent);
    }
}
