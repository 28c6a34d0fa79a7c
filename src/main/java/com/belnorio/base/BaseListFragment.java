/*
 * Base list fragment that requests data, parses it and fills a ListView with a header carousel and
 * a dot indicator. mListener turns network results into handler messages. For a success, handler
 * passes the raw text to loadData, which parses it into obj and sends a second message. That
 * second message builds the dots, the header and the adapter, then stops the refresh spinner.
 * Subclasses supply the adapter and may override the empty hooks that each step calls.
 */
package com.belnorio.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.belnorio.R;
import com.belnorio.utils.CommonUtils;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment基类：所有的fragment都继承自这个类
 * 好处：统一管理fragment
 */
public abstract class BaseListFragment extends Fragment
        implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener {
    /**
     * Handles two kinds of message: ONSUCCESS carries the raw reply in the bundle under "result",
     * and any other what value, such as the 0 sent by loadData, means obj has been parsed and the
     * list should be updated.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == ONSUCCESS) {
                String result = msg.getData().getString("result");
                // Replies shorter than 100 characters are not parsed and only stop the spinner, so
                // the list keeps its old contents; a 50-character reply ends here, while a
                // 500-character one goes on to loadData.
                if (result.length() < 100) {
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.setRefreshing(false);
                    }
                } else {
                    loadData(result);
                }
            } else {
                //如果dotsize =0,相当于隐藏点点
                initDot(dotSize());
                listViewAddHeadView();
                // The adapter is created and attached only once; later loads reuse it and only
                // hand the new obj to updateAdapter.
                if (adapter == null) {
                    adapter = getListAdapter();
                    mListView.setAdapter(adapter);
                }
                updateAdapter(obj);
                isLoadingComplete = true;
                if (refreshLayout.isRefreshing()) {
                    refreshLayout.setRefreshing(false);
                }
            }
        }
    };
    /**
     * Both callbacks route their work through handler, so the views are changed on the handler's
     * thread rather than on the thread that reports the result.
     */
    public NetWorkUtils.OnResultListener mListener = new NetWorkUtils.OnResultListener() {

        @Override
        public void onSuccess(String result) {
            Message obtain = Message.obtain();
            obtain.what = ONSUCCESS;
            Bundle bundle = new Bundle();
            bundle.putString("result", result);
            obtain.setData(bundle);
            handler.sendMessage(obtain);
        }

        @Override
        public void onFailure() {
            // 请求失败：收起刷新圈，提示网络连接失败
            handler.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(false);
                    ToastUtils.makeToast("网络连接失败");
                }
            });
        }
    };
    protected ListView mListView;
    protected List<View> mDotLists = new ArrayList<View>();
    protected boolean isLoadingComplete; // 网络请求是否加载完毕
    protected boolean isNeedGetDataFromLocal; // fragment加载，是否需要从本地获取缓存数据，默认不需要
    protected boolean isRefreshData; //是否是刷新数据
    protected Object obj; // 封装解析数据的的对象
    protected Context mContext;
    protected View topView;// 头布局
    protected BaseAdapter adapter;
    protected LinearLayout topNewsViewpager;//头布局的轮播条
    protected LinearLayout dotsLl; // 新闻页签的轮播图的点点

    public RefreshLayout refreshLayout;
    private static final int ONSUCCESS = 100;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = BaseApplication.getContext();
        // The header is inflated here but only reaches the list if a subclass's
        // listViewAddHeadView adds it.
        topView = View.inflate(mContext, R.layout.layout_roll_view, null);
        topNewsViewpager = (LinearLayout) topView.findViewById(R.id.top_news_viewpager);
        dotsLl = (LinearLayout) topView.findViewById(R.id.dots_ll);
        return inflater.inflate(R.layout.fragment_news_list, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshlayout);
        mListView = (ListView) view.findViewById(R.id.lv);
        mListView.setOnItemClickListener(this);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadListener(this);
        //设置下拉刷新进度圈的位置
        refreshLayout.setProgressViewOffset(false, 0, CommonUtils.dip2px(mContext, 24));
        // The spinner stays visible until a reply is handled or the request fails.
        refreshLayout.setRefreshing(true);//显示刷新
        getDataFromLocal();

        // The flag is checked after getDataFromLocal, so a subclass can set it there to skip the
        // network request when cached data is enough; it defaults to false, so a request is sent.
        if (!isNeedGetDataFromLocal) {
            sendDataRequest();
        }
    }

    /**
     * 从本地获取缓存数据,如果需要获取缓存数据，由子类重写完成,不需要可以不用重写
     */
    protected void getDataFromLocal() {
    }

    /**
     * ListView添加头布局
     */
    public void listViewAddHeadView() {
    }

    /**
     * 发送数据请求,由子类重写完成
     */
    public void sendDataRequest() {
    }

    /**
     * 解析JSON数据,
     */
    public Object parseData(String result) {
        return result;
    }

    /**
     * 更新适配器之后的操作，例如更新刷新按钮的状态等，由子类重写完成
     */
    public void updateAdapter(Object obj) {
    }

    /**
     * 加载并解析数据
     */
    protected void loadData(String result) {
        // Parsing runs on the handler's thread, because loadData is only called from handleMessage
        // here; the view update is queued as a separate message with what 0.
        obj = parseData(result);
        handler.sendEmptyMessage(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    // 初始化点
    private void initDot(int size) {
        // Clearing first keeps the dots in step with the latest size; with size 0 the container is
        // left empty, which hides the indicator.
        dotsLl.removeAllViews();
        mDotLists.clear();
        if (size == 0) {
            return;
        } else {
            for (int i = 0; i < size; i++) {
                View view = new View(mContext);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dip2px(mContext, 5),
                        CommonUtils.dip2px(mContext, 5));
                params.leftMargin = CommonUtils.dip2px(mContext, 5);
                // For size 3 this builds three 5dp dots, each with a 5dp left margin, and only the
                // first gets the focus drawable.
                if (i == 0) {
                    view.setBackgroundResource(R.drawable.dot_focus);// 红色的小点点
                } else {
                    view.setBackgroundResource(R.drawable.dot_normal);// 白色小点点
                }
                view.setLayoutParams(params);// 设置小圆点的布局
                dotsLl.addView(view);
                mDotLists.add(view);
            }
        }
    }

    /**
     * 获取点的个数：默认是0
     */
    public int dotSize() {
        return 0;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoad() {

    }

    /**
     * Returns its argument unchanged.
     */
    protected int type(int type) {
        return type;

    }

    /**
     * 返回ListView的适配器,由子类重写完成
     */
    public abstract BaseAdapter getListAdapter();

    /**
     * 返回fragment的ListView
     */
    public ListView getListView() {
        return mListView;
    }

}
