/*
 * Lists users who liked a news item, with paging, throttled refresh and tap-through to
 * LikeUserInfoActivity. sendDataRequest builds the news_likelist request from news_id, currentPage
 * and an optional token. parseData turns responses of 105 characters or more into a LikeUserBean,
 * and updateAdapter replaces or appends rows depending on isRefreshData. FocusOrFansFragment
 * overrides only sendDataRequest and reuses the rest.
 */
package com.belnorio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.belnorio.LikeUserInfoActivity;
import com.belnorio.adapter.LikeUserAdapter;
import com.belnorio.base.BaseApplication;
import com.belnorio.base.BaseListFragment;
import com.belnorio.bean.LikeUserBean;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;

import java.util.List;

/**
 * 喜欢用户的fragment（我的 通知）
 */

public class LikeUserFragment extends BaseListFragment {
    /**
     * The page the next sendDataRequest asks for. onRefresh resets it to 1, and onLoad advances
     * it.
     */
    protected int currentPage = 1;
    protected boolean isShowing; //adapter的holder中有没有关注的按钮，true有，false没有

    private String news_id;
    private long lastRefreshTime = 0;

    @SuppressLint("ValidFragment")
    public LikeUserFragment(boolean showOrNot, String news_id) {
        this.isShowing = showOrNot;
        this.news_id = news_id;

    }

    public LikeUserFragment() {

    }

    private List<LikeUserBean.DataBean.DatalistBean> datalist;

    @Override
    public BaseAdapter getListAdapter() {
        // isShowing is read when the adapter is built, so the constructor must set it beforehand.
        return new LikeUserAdapter(isShowing);
    }

    @Override
    public Object parseData(String result) {
        Object obj = null;
        // Shorter responses give null, which updateAdapter ignores, so a 104-character body adds
        // nothing.
        if (result.length() < 105) {
            obj = null;
        } else {
            obj = GsonTools.changeGsonToBean(result, LikeUserBean.class);
        }
        return obj;
    }

    @Override
    public void updateAdapter(Object obj) {
        if (obj != null) {
            LikeUserBean likeUserBean = (LikeUserBean) obj;
            datalist = likeUserBean.getData().getDatalist();
            if (isRefreshData) {
                ((LikeUserAdapter) adapter).addRefreshData(datalist);
            } else {
                ((LikeUserAdapter) adapter).addData(datalist);
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), LikeUserInfoActivity.class);
        LikeUserBean.DataBean.DatalistBean datalistBean = ((LikeUserAdapter) adapter).mData.get(position);

        Bundle bundle = new Bundle();
        // The avatar goes under the key "actor", and gender is the only int value.
        bundle.putString("actor", datalistBean.getAvatar());
        bundle.putString("nickname", datalistBean.getNickname());
        bundle.putString("user_id", datalistBean.getId());
        bundle.putString("sign", datalistBean.getSign());
        bundle.putString("tag", datalistBean.getTags());
        bundle.putString("city", datalistBean.getCity());
        bundle.putInt("gender", datalistBean.getGender());
        bundle.putString("birthday", datalistBean.getBirthday());
        bundle.putString("is_pro",datalistBean.getIs_pro());

        intent.putExtras(bundle);

        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        if (System.currentTimeMillis() - lastRefreshTime > 2000) {
            // Without an adapter, the page and the refresh flag are left as they are and the
            // request is just sent.
            if (adapter != null) {
                currentPage = 1;
                isRefreshData = true;
                sendDataRequest();
            } else {
                sendDataRequest();
            }
        } else {
            refreshLayout.setRefreshing(false);
        }
        // Stamped even for a rejected pull, so pulls closer than 2 seconds apart keep being
        // rejected.
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onLoad() {
        // The inherited obj holds the last parsed page; without it there is no total_page to
        // compare against.
        if (adapter == null || obj == null) {
            refreshLayout.setLoading(false);
            return;
        }
        // With total_page 2, the call on page 1 requests page 2. On page 2, loading is cleared at
        // once instead of after 2 seconds.
        if (currentPage < ((LikeUserBean) obj).getData().getTotal_page()) {
            currentPage++;
            isRefreshData = false;
            sendDataRequest();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setLoading(false);
                }
            }, 2000);
        } else {
            refreshLayout.setFocusable(false);
            refreshLayout.setLoading(false);
        }

    }

    @Override
    public void sendDataRequest() {
        mListView.setDividerHeight(0);
        String query = "";
        if (TextUtils.isEmpty(BaseApplication.getToken())) {
            //未登录的状态下
            query = "?news_id=" + news_id + "&page=" + currentPage;
        } else {
            //登录的状态下
            query = "?news_id=" + news_id + "&page=" + currentPage + "&token=" + BaseApplication.getToken();
        }

        String url = "https://api.example/v1/news_likelist" + query;
        NetWorkUtils.sendNetRequest(url, mListener);
    }
}
