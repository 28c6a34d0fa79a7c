/*
 * Shows a paged grid of hot list entries. It loads page one at start, goes back to page one on
 * pull-down and fetches the next page on pull-up. Every load goes through sendDataToNet, which
 * reads currentPage and, on reply, hands rows to the adapter by one of two paths chosen by
 * isRefreshdata. onRefresh and onLoad set currentPage and isRefreshdata before calling it, and
 * onFailure rolls currentPage back. hotListBean holds the last parsed reply, whose total_page
 * bounds paging, and a grid tap copies the tapped row's fields into a bundle for the detail
 * screen.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.adapter.AllHotGridAdapter;
import com.belnorio.base.BaseActivity;
import com.belnorio.bean.HotListBean;
import com.belnorio.utils.CommonUtils;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.RefreshLayout;

import java.util.List;

public class HotAllDataActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener, RefreshLayout.OnLoadListener {
    @Bind(R.id.title_bar_left_iv)
    ImageView titleBarLeftIv;
    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.hot_all_gridview)
    GridView hotAllGridview;
    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    /**
     * Created by the first successful reply, so it stays null until then, and onLoad checks for
     * that.
     */
    private AllHotGridAdapter adapter;
    private HotListBean hotListBean;
    /**
     * False for the first load and every pull-up, true after a pull-down; it keeps its last value
     * until the next pull.
     */
    private boolean isRefreshdata;
    /**
     * Epoch milliseconds of the last pull-down; starting at 0 lets the first pull always pass the
     * 2000 ms gap.
     */
    private long lastRefreshTime = 0;
    /**
     * 1-based page that the next request sends; it only changes inside onRefresh, onLoad and
     * onFailure.
     */
    private int currentPage = 1;
    /**
     * currentPage when the last pull-down began, restored if that refresh fails.
     */
    private int pageBeforeRefresh = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_all_data);
        ButterKnife.bind(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        initData();
        hotAllGridview.setOnItemClickListener(this);
    }

    private void initData() {
        titleBarTitle.setText("精选活动");
        // Moves the spinner's end position down by 24 dp, converted to pixels for this screen.
        refreshLayout.setProgressViewOffset(false, 0, CommonUtils.dip2px(this, 24));
        // Shows the spinner for the first load. onSuccess or onFailure turns it off.
        refreshLayout.setRefreshing(true);
        sendDataToNet();
    }

    private void sendDataToNet() {
        // The page number goes straight into the query string, so callers must set currentPage
        // before calling.
        NetWorkUtils.sendNetRequest("http://api.app.example/v1/all_hotlist?page=" + currentPage, new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(String result) {
                // Each response replaces hotListBean. onLoad reads total_page from it.
                hotListBean = GsonTools.changeGsonToBean(result, HotListBean.class);
                HotAllDataActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The adapter is attached only once; later replies feed rows to the same
                        // instance.
                        if (adapter == null) {
                            adapter = new AllHotGridAdapter();
                            hotAllGridview.setAdapter(adapter);
                        }
                        // A pull-down reply is passed to addRefreshData, and the first load and
                        // pull-up replies are passed to addData.
                        if (isRefreshdata) {
                            adapter.addRefreshData(hotListBean.getData().getData_list());
                        } else {
                            adapter.addData(hotListBean.getData().getData_list());
                        }

                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                    }
                });
            }

            @Override
            public void onFailure() {
                HotAllDataActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed pull-down goes back to the pages still shown; a failed pull-up
                        // gives back the page it asked for, so the next pull asks for it again.
                        if (isRefreshdata) {
                            currentPage = pageBeforeRefresh;
                        } else if (currentPage > 1) {
                            // Example: a pull-up raised currentPage from 2 to 3, and on failure it
                            // drops back to 2. The check above keeps the first load's page at 1.
                            currentPage--;
                        }
                        if (refreshLayout.isRefreshing()) {
                            refreshLayout.setRefreshing(false);
                        }
                        ToastUtils.makeToast("网络连接失败");
                    }
                });
            }
        });

    }

    @OnClick(R.id.title_bar_left_iv)
    public void onClick() {
        finish();
    }

    @Override
    public void onRefresh() {
        // Example: pulls at 10000 and 11500 ms are 1500 ms apart, so the second only stops the
        // spinner. lastRefreshTime is updated on every pull, including dropped ones.
        if (System.currentTimeMillis() - lastRefreshTime > 2000) {
            // Example: with pages 1 to 3 shown, pageBeforeRefresh becomes 3 and the request asks
            // for page 1.
            pageBeforeRefresh = currentPage;
            currentPage = 1;
            isRefreshdata = true;
            sendDataToNet();
        } else {
            // A pull too soon after the last one sends nothing, so the spinner that the gesture
            // started is stopped here.
            refreshLayout.setRefreshing(false);
        }
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 跳转到详情界面
        Intent listViewIntent = new Intent(parent.getContext(), ActiviWebViewActivity.class);
        Bundle bundle = new Bundle();
        List<HotListBean.DataBean.DataListBean> hotListData = adapter.hotListData;

        String detail_page = hotListData.get(position).getDetail_page();
        String detail_page_share = hotListData.get(position).getDetail_page_share();

        String title = hotListData.get(position).getTitle();

        String fee = hotListData.get(position).getFee();

        String tel = hotListData.get(position).getTel();
        String place = hotListData.get(position).getPlace();
        String start_time = hotListData.get(position).getStart_time();

        // 活动详情1
        String head_image = hotListData.get(position).getHead_image();
        String desc = hotListData.get(position).getDesc();

        // These keys are what the detail screen reads; the phone number is stored under both tel
        // and tel1.
        bundle.putString("desc", desc);
        bundle.putString("detail_page", detail_page);
        bundle.putString("detail_page_share", detail_page_share);
        bundle.putString("title", title);
        bundle.putString("fee", fee);
        bundle.putString("tel", tel);
        bundle.putString("place", place);
        bundle.putString("start_time", start_time);

        // 报名
        bundle.putString("activi_id", hotListData.get(position).getId());
        bundle.putString("status", hotListData.get(position).getStatus());
        bundle.putString("pay_type", hotListData.get(position).getPay_type());
        bundle.putString("remain", hotListData.get(position).getRemain_applynum() + "");

        // 活动详情2
        String nickname = hotListData.get(position).getOrganizer().getNickname();
        String avatar = hotListData.get(position).getOrganizer().getAvatar();
        String tel1 = hotListData.get(position).getTel();
        String sign = hotListData.get(position).getOrganizer().getSign();
        bundle.putString("nickname", nickname);
        bundle.putString("avatar", avatar);
        bundle.putString("tel1", tel1);
        bundle.putString("sign", sign);
        bundle.putString("head_image", head_image);

        // All values travel inside one Bundle under the extra name bundle.
        listViewIntent.putExtra("bundle", bundle);
        startActivity(listViewIntent);

    }

    @Override
    public void onLoad() {
        Log.d("TAG", "????");
        // Pull-up does nothing until a first reply has filled the adapter with at least one row.
        if (adapter == null || adapter.hotListData.size() == 0||hotListBean==null) {
            refreshLayout.setLoading(false);
        } else {
            // Example: on page 2 of 3 the request asks for page 3; on page 3 of 3 nothing is sent.
            if (currentPage < hotListBean.getData().getTotal_page()) {
                currentPage++;
                isRefreshdata = false;
                sendDataToNet();
                // The loading state is cleared as soon as the request is sent, not when its reply
                // arrives.
                refreshLayout.setLoading(false);
            } else {
                refreshLayout.setLoading(false);
            }
        }

    }

}
