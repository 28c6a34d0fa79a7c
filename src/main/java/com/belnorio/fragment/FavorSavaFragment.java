/*
 * Shows the user's favorited activities as a paged list and opens an activity's detail web page on
 * tap. sendDataRequest fetches the first page. parseData turns a long enough response into a
 * FavorBean and keeps both the bean and the raw text. updateAdapter appends the bean's data_list
 * to the FavorSaveAdapter. onLoad reads the two stored values to decide whether to ask for the
 * next page, and onRefresh clears the adapter and restarts from page 1.
 */
package com.belnorio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.belnorio.ActiviWebViewActivity;
import com.belnorio.adapter.FavorSaveAdapter;
import com.belnorio.base.BaseApplication;
import com.belnorio.base.BaseListFragment;
import com.belnorio.bean.FavorBean;
import com.belnorio.utils.DensityUtil;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;

import java.util.List;

/**
 * 活动收藏的fragment
 */

public class FavorSavaFragment extends BaseListFragment {
    public int currentPage=1;
    /**
     * Last parsed FavorBean. onLoad reads total_page from it, so it reflects the most recent
     * response of 100 characters or more.
     */
    private Object object;
    private FavorSaveAdapter adapter;
    /**
     * Raw text of the latest response, kept so onLoad can repeat the same length test as
     * parseData.
     */
    private String result;

    @Override
    public BaseAdapter getListAdapter() {
        adapter = new FavorSaveAdapter();
        return adapter;
    }

    @Override
    public void sendDataRequest() {
        mListView.setDividerHeight(DensityUtil.dip2px(mContext,10.0F));
        // The first request carries no page parameter; later pages are requested from onLoad with
        // an explicit page value.
        String url = "https://api.example/v1/activity_favorlist?token="+ SharedPreferencesUtils.getStringData("token",null);
        NetWorkUtils.sendNetRequest(url,mListener);
    }


    @Override
    public Object parseData(String result) {
        this.result = result;
        Object obj = null;
        // Responses shorter than 100 characters count as empty and yield null: a 99-character body
        // is never parsed, but a 100-character one is.
        if(result.length()<100){
            obj = null;
        }else {
            object = GsonTools.changeGsonToBean(result, FavorBean.class);
            obj = object;
        }
        return obj;
    }

    @Override
    public void updateAdapter(Object obj) {

        if(obj!=null){
            FavorBean bean = (FavorBean)obj;
            List<FavorBean.DataBean.DataListBean> data_list = bean.getData().getData_list();
            // Rows are appended, never replaced, so onRefresh must clear the adapter before it
            // requests page 1 again.
            adapter.addDatas(data_list);
        }
    }

    @Override
    public void onRefresh() {
        if(adapter!=null) {
            // Clearing the adapter and resetting currentPage keeps the list from holding page 1
            // twice after a refresh. The spinner is hidden at once, not when the response arrives.
            adapter.removeAllData();
            currentPage = 1;
            sendDataRequest();
            refreshLayout.setRefreshing(false);
        } else {
            sendDataRequest();
        }
    }

    @Override
    public void onLoad() {
        // A short last response carries no page data, so the loading indicator is just cleared.
        if(result.length()<100){
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setLoading(false);
            }
        },0);
        }else {
            FavorBean bean =(FavorBean)object;
            int total_page = bean.getData().getTotal_page();
            // With total_page 3, the call on page 1 asks for page 2 and the call on page 2 asks
            // for page 3. On page 3 it only clears the indicator after 2 seconds.
            if (currentPage < total_page) {
                currentPage++;
                String url = "https://api.example/v1/activity_favorlist?token=" + BaseApplication.getToken() + "&page=" + currentPage;
                NetWorkUtils.sendNetRequest(url, mListener);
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        jumpToActiviDetailWebview(position);
    }

    private void jumpToActiviDetailWebview(int pos) {
        FavorBean.DataBean.DataListBean dataListBean = adapter.mDatas.get(pos);
        Intent listViewIntent = new Intent(mContext, ActiviWebViewActivity.class);
        Bundle bundle = new Bundle();

        String detail_page = dataListBean.getDetail_page();
        String detail_page_share = dataListBean.getDetail_page_share();
        String title = dataListBean.getTitle();
        String fee = dataListBean.getFee();
        String tel = dataListBean.getTel();
        String place = dataListBean.getPlace();
        String start_time = dataListBean.getStart_time();
        String head_image = dataListBean.getHead_image();
        String desc = dataListBean.getDesc();

        bundle.putString("detail_page", detail_page);
        bundle.putString("detail_page_share", detail_page_share);
        bundle.putString("title", title);
        bundle.putString("fee",fee);
        bundle.putString("tel",tel);
        bundle.putString("place",place);
        bundle.putString("desc",desc);
        bundle.putString("start_time", start_time);
        bundle.putString("head_image", head_image);
        bundle.putString("status", dataListBean.getStatus());
        bundle.putString("pay_type", dataListBean.getPay_type());
        // remain is turned into a string by concatenation, so every value in the bundle is a
        // String.
        bundle.putString("remain", dataListBean.getRemain_applynum() + "");
        bundle.putString("nickname", dataListBean.getOrganizer().getNickname());
        bundle.putString("avatar", dataListBean.getOrganizer().getAvatar());
        bundle.putString("tel1", dataListBean.getTel());
        bundle.putString("sign", dataListBean.getOrganizer().getSign());
        bundle.putString("activi_id", dataListBean.getId());

        // The fields travel nested under the "bundle" extra, so the receiver reads them with
        // getBundleExtra rather than from the intent's top-level extras.
        listViewIntent.putExtra("bundle", bundle);
        getActivity().startActivity(listViewIntent);
    }
}
