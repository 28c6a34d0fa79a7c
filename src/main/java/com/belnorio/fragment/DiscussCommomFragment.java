/*
 * Lists the comments for the id given to the constructor, one page at a time. sendDataRequest
 * fetches the current page, parseData turns the body into a CommonDiscussBean, and updateAdapter
 * appends its comment_list to the CommomDiscussAdapter; adapter, obj, refreshLayout, handler and
 * mListener come from BaseListFragment.
 */
package com.belnorio.fragment;

import android.annotation.SuppressLint;
import android.widget.BaseAdapter;

import com.belnorio.adapter.CommomDiscussAdapter;
import com.belnorio.base.BaseListFragment;
import com.belnorio.bean.CommonDiscussBean;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;

@SuppressLint("ValidFragment")
public class DiscussCommomFragment extends BaseListFragment {
    private String id;
    private int currentpage = 1;

    public DiscussCommomFragment(String id) {
        this.id = id;
    }


    @Override
    public BaseAdapter getListAdapter() {
        return new CommomDiscussAdapter();
    }

    @Override
    public void onLoad() {
        // With no adapter yet there is nothing to page through, so only the footer is cleared.
        if (adapter == null) {
            refreshLayout.setLoading(false);
            return;
        }
        // obj holds the last parsed page. The counter is advanced before sendDataRequest reads it,
        // so page 1 of 3 requests page 2, and the footer is cleared after 2 s whatever the
        // response.
        if (currentpage < ((CommonDiscussBean) obj).getData().getTotal_page()) {
            currentpage++;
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
    public void onRefresh() {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public Object parseData(String result) {
        return GsonTools.changeGsonToBean(result, CommonDiscussBean.class);
    }

    @Override
    public void updateAdapter(Object obj) {
        ((CommomDiscussAdapter) adapter).addData(((CommonDiscussBean) obj).getData().getComment_list());
    }

    @Override
    public void sendDataRequest() {
        // The request carries the id and the current page, e.g. page 2 adds "&page=2" after the
        // id.
        NetWorkUtils.sendNetRequest("http://api.eventhub.example/v1/new_info" + "?id=" + id + "&page=" + currentpage,
                mListener);

    }

    /**
     * Adds one comment to the adapter, which must already exist.
     */
    public void addNewCommon(CommonDiscussBean.DataBean.CommentListBean data) {
        ((CommomDiscussAdapter) adapter).addSingleData(data);
    }

}
