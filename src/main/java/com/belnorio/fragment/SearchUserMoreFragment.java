package com.belnorio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.belnorio.LikeUserInfoActivity;
import com.belnorio.adapter.SearchOtherUserMoreAdapter;
import com.belnorio.base.BaseApplication;
import com.belnorio.base.BaseListFragment;
import com.belnorio.bean.SearchOtherUsersMoreBean;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;

import java.util.List;

/**
 * 搜索的全部用户
 */
@SuppressLint("ValidFragment")
public class SearchUserMoreFragment extends BaseListFragment {
    private int currentPage = 1;
    private long exitTime = 0;
    private final String kw;
    private String token = "";

    public SearchUserMoreFragment(String kw) {
        this.kw = kw;
    }

    @Override
    public BaseAdapter getListAdapter() {
        return new SearchOtherUserMoreAdapter();
    }

    @Override
    public void sendDataRequest() {
        if (!TextUtils.isEmpty(BaseApplication.getToken())) {
            token = "&token=" + BaseApplication.getToken();
        }
        NetWorkUtils.sendNetRequest("http://api.eventapp.example/v1/search_all?type=3&kw=" + Uri.encode(kw) + "&page=" + currentPage + token, mListener);
    }

    @Override
    public Object parseData(String result) {
        return GsonTools.changeGsonToBean(result, SearchOtherUsersMoreBean.class);
    }

    @Override
    public void updateAdapter(Object obj) {
        List<SearchOtherUsersMoreBean.DataBean.DataListBean> data_list = ((SearchOtherUsersMoreBean) obj).getData().getData_list();
        if (isRefreshData) {
            ((SearchOtherUserMoreAdapter) adapter).addRefreshData(data_list);
        } else {
            ((SearchOtherUserMoreAdapter) adapter).addData(data_list);
        }
    }

    @Override
    public void onRefresh() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            isRefreshData = true;
            currentPage = 1;
            sendDataRequest();
        } else {
            refreshLayout.setRefreshing(false);
        }
        exitTime = System.currentTimeMillis();
    }

    @Override
    public void onLoad() {
        if (adapter != null && currentPage < ((SearchOtherUsersMoreBean) obj).getData().getTotal_page()) {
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchOtherUsersMoreBean.DataBean.DataListBean user = ((SearchOtherUserMoreAdapter) adapter).mData.get(position);
        Intent intent = new Intent(getActivity(), LikeUserInfoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("actor", user.getAvatar());
        bundle.putString("nickname", user.getNickname());
        bundle.putString("user_id", user.getId());
        bundle.putString("sign", user.getSign());
        bundle.putString("tag", user.getTags());
        bundle.putString("city", user.getCity());
        bundle.putInt("gender", user.getGender());
        bundle.putString("birthday", user.getBirthday());
        bundle.putString("is_pro", user.getIs_pro());
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
