/*
 * Lists the user's orders page by page and opens an order detail screen on tap. sendDataRequest
 * builds the order list URL from the stored token and type(2), so a subclass changes which orders
 * load by overriding type. parseData keeps both the raw response text and the parsed AllOrderBean,
 * and onLoad inspects both to decide whether another page exists, so a response must be parsed
 * before onLoad runs. onRefresh resets to page 1 and sets isRefreshData, and updateAdapter uses
 * that flag to clear before appending.
 */
package com.belnorio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.belnorio.MyOrderDetailActivity;
import com.belnorio.adapter.AllOderAdapter;
import com.belnorio.base.BaseApplication;
import com.belnorio.base.BaseListFragment;
import com.belnorio.bean.AllOrderBean;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAllFragment extends BaseListFragment {
    public int currentPage = 1;
    private AllOderAdapter allOrderAdapter;
    String result;
    private Object object;

    @Override
    public BaseAdapter getListAdapter() {
        allOrderAdapter = new AllOderAdapter();
        return allOrderAdapter;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter data directly, with no header offset.
        AllOrderBean.DataBean.DataListBean itemData = allOrderAdapter.mDatas.get(position);
        Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        //传活动内容
        String detail_page = itemData.getDetail_page();
        String detail_page_share = itemData.getDetail_page_share();
        String title = itemData.getTitle();
        String fee = itemData.getFee();
        String tel = itemData.getTel();
        String place = itemData.getPlace();
        String start_time = itemData.getStart_time();
        String head_image = itemData.getHead_image();

        bundle.putString("detail_page", detail_page);
        bundle.putString("detail_page_share", detail_page_share);
        bundle.putString("title", title);
        bundle.putString("fee", fee);
        bundle.putString("tel", tel);
        bundle.putString("place", place);
        bundle.putString("start_time", start_time);
        bundle.putString("activi_id", itemData.getId());
        bundle.putString("status",itemData.getStatus());
        bundle.putString("pay_type",itemData.getPay_type());
        // Converts remain to a String by concatenation so every value in the bundle is a String.
        bundle.putString("remain",itemData.getRemain_applynum()+"");
        //传发布者的信息
        String nickname = itemData.getOrganizer().getNickname();
        String avatar = itemData.getOrganizer().getAvatar();
        String tel1 = itemData.getTel();
        String sign = itemData.getOrganizer().getSign();
        bundle.putString("nickname", nickname);
        bundle.putString("avatar", avatar);
        bundle.putString("tel1", tel1);
        bundle.putString("sign", sign);
        bundle.putString("head_image", head_image);
        intent.putExtra("bundle", bundle);
        // The same bundle goes in both as the nested bundle extra and flattened into top-level
        // extras, so the detail screen can read these keys either way; the top-level title put
        // below overwrites the flattened one with the same value.
        intent.putExtras(bundle);
        //订单所有信息
        intent.putExtra("orderid", itemData.getOrder_id());
        intent.putExtra("createtime", itemData.getCreate_time());
        intent.putExtra("number", itemData.getOrder_number());
        intent.putExtra("title", itemData.getTitle());
        intent.putExtra("total_fee", itemData.getTotal_fee());
        intent.putExtra("order_status", itemData.getOrder_status());
        intent.putExtra("order_create_time", itemData.getOrder_create_time());
        // The address list is passed as a parcelable ArrayList through a raw cast, so its elements
        // must be Parcelable at runtime.
        intent.putParcelableArrayListExtra("namelist", (ArrayList) itemData.getOrder_address_list());
        startActivity(intent);
    }

    @Override
    public void updateAdapter(Object obj) {
        List<AllOrderBean.DataBean.DataListBean> data_list = ((AllOrderBean) obj).getData().getData_list();
        if (isRefreshData) {
            allOrderAdapter.removeAllData();
        }
        allOrderAdapter.addData(data_list);
    }

    @Override
    public Object parseData(String result) {
        this.result = result;
        object = GsonTools.changeGsonToBean(result, AllOrderBean.class);
        return object;
    }

    @Override
    public void sendDataRequest() {
        mListView.setDivider(null);
        NetWorkUtils.sendNetRequest("https://api.eventapp.example/v1/orderlist?token=" + BaseApplication.getToken() + "&type=" + type(2), mListener);

    }

    @Override
    public void onLoad() {

        // A raw response shorter than 100 characters is treated as having no list to page through,
        // so loading stops at once.
        if (result.length() < 100) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setLoading(false);
                }
            }, 0);
        } else {
            int total_page = ((AllOrderBean) object).getData().getTotal_page();
            if (total_page == 0) {
                refreshLayout.setLoading(false);
            } else if (((AllOrderBean) object).getData().getData_list().size() < 3) {
                refreshLayout.setLoading(false);

            }
            else if (currentPage < total_page) {
                currentPage++;
                isRefreshData = false;
                NetWorkUtils.sendNetRequest("https://api.eventapp.example/v1/orderlist?token=" + BaseApplication.getToken() + "&type=" + type(2) + "&page=" + currentPage, mListener);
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
    public void onRefresh() {
        // Before the adapter exists only the request is sent. Once it exists, the page and refresh
        // flag are reset so the reply replaces the rows, and the spinner is hidden right after
        // sending instead of when the reply arrives.
        if (adapter != null) {
            currentPage = 1;
            isRefreshData = true;
            sendDataRequest();
            if (refreshLayout.isRefreshing()) {
                refreshLayout.setRefreshing(false);
            }
        } else {
            sendDataRequest();
        }

    }
}
