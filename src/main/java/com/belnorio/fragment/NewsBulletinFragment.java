/*
 * Lists news items of one category page by page, and opens a tapped item in a web view screen.
 * sendDataRequest fetches page currentPage. parseData turns the JSON into a bean and keeps it in
 * object. updateAdapter appends that page's items to the adapter. onLoad uses the total page count
 * from the last parsed page to decide whether to fetch another page. onRefresh can clear the items
 * and start again from page 1.
 */
package com.belnorio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.belnorio.WebViewShowActivity;
import com.belnorio.adapter.NewsBulletinAdapter;
import com.belnorio.base.BaseListFragment;
import com.belnorio.bean.NewsBulltetinBean;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;

import java.util.List;

public class NewsBulletinFragment extends BaseListFragment {

    private NewsBulletinAdapter newsBulletinAdapter;
    /**
     * Most recently parsed page. onLoad casts it and reads total_page from it, so a page must be
     * parsed before loading more.
     */
    protected Object object;
    /**
     * 1-based page number sent with each request. onLoad increments it and onRefresh resets it to
     * 1.
     */
    public int currentPage =1 ;
    @Override
    public BaseAdapter getListAdapter() {
        newsBulletinAdapter = new NewsBulletinAdapter();
        return newsBulletinAdapter;
    }
    @Override
    public void updateAdapter(Object obj) {
        NewsBulltetinBean newsBulltetinBean = (NewsBulltetinBean) obj;
        List<NewsBulltetinBean.DataBean.DataListBean> data_list = newsBulltetinBean.getData().getData_list();
        // Items are appended rather than replaced, so the adapter holds every page fetched since
        // the last reset.
        newsBulletinAdapter.addDatas(data_list);
    }
    @Override
    public Object parseData(String result) {
         object = GsonTools.changeGsonToBean(result, NewsBulltetinBean.class);
        return object;
    }
    @Override
    public void sendDataRequest() {
        // A subclass that overrides type changes the category sent here. NewsSkillFragment's
        // override yields 4.
        NetWorkUtils.sendNetRequest("http://api.sample-host.example/v1/information?type="+type(3)+"&page="+currentPage, mListener);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes directly into the adapter's accumulated list of items.
        NewsBulltetinBean.DataBean.DataListBean dataListBean = newsBulletinAdapter.mDatas.get(position);
        String link = dataListBean.getLink();
        String title = dataListBean.getTitle();
        String image = dataListBean.getImage();
        jumpIntoWebview(link, title, image);
    }

    private void jumpIntoWebview(String link, String title, String image) {
        Intent intent = new Intent(mContext, WebViewShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        bundle.putString("title",title);
        bundle.putString("image",image);
        // The three values sit in a nested Bundle under the key "bundle", not directly on the
        // intent.
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
    @Override
    public void onLoad() {
        NewsBulltetinBean newsBulltetinBean= (NewsBulltetinBean) object ;
        NewsBulltetinBean.DataBean data = newsBulltetinBean.getData();
        int total_page = data.getTotal_page();
        // Example: with total_page 3 and currentPage 2, the page becomes 3 and is fetched. With
        // currentPage 3, no request is made and the loading indicator is cleared after 2000 ms.
        if (currentPage  <total_page){
            currentPage ++;
            sendDataRequest();
            refreshLayout.setLoading(false);
        }else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setLoading(false);
                }
            },2000);
        }
    }
    @Override
    public void onRefresh() {
        // After a load has completed, a pull that is actually refreshing empties the adapter and
        // refetches page 1. Otherwise only the refreshing state is reset.
        if (isLoadingComplete){
            if (!refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }else {
                newsBulletinAdapter.removeData();
                currentPage = 1 ;
                sendDataRequest();
            }
        } else {
            // Before loading completes, the request repeats with the current page and the adapter
            // is not cleared.
            sendDataRequest();
        }
    }
}
