/*
 * Shows a paged list of activities for the chosen city, with an image banner as the list header,
 * fed from a JSON endpoint and cached in a local file. initView inflates and binds the views and
 * registers for events, and initData then shows the cached response or fetches one. Every network
 * result is parsed into activiAllBean inside its callback and then passed to the handler as a
 * message code, and the handler makes all list, banner and spinner changes. The first load,
 * pull-to-refresh, city change and paging all share curruentPage, activiAllBean and tokenQuery,
 * and the handler rolls the page counter back when a request fails. onDestroyView drops pending
 * messages, unbinds the views and unregisters from the event bus.
 */
package com.belnorio.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.ActiviWebViewActivity;
import com.belnorio.MainActivity;
import com.belnorio.R;
import com.belnorio.SeacherActivity;
import com.belnorio.SelectPlaceActivity;
import com.belnorio.WebViewShowActivity;
import com.belnorio.adapter.ActiviAdapter;
import com.belnorio.base.BaseApplication;
import com.belnorio.base.BaseFragment;
import com.belnorio.bean.ActiviAllBean;
import com.belnorio.eventClass.LogRefreshDataEvent;
import com.belnorio.utils.CommonUtils;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SavaAndGetDataUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.RefreshLayout;
import com.belnorio.view.RollViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ActiviFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener {
    /**
     * These are handler codes for refresh success, refresh failure and load failure, with values
     * 10, 11 and 12, so none of them collides with codes 0 (first display) or 1 (page appended).
     */
    private static final int REFRESH_DATA = 0x00a;
    private static final int REFRESH_FAILED = 0x00b;
    private static final int LOAD_FAILED = 0x00c;
    @Bind(R.id.title_bar_left_tv)
    TextView titleBarLeftTv;
    @Bind(R.id.title_bar_right_tv)
    TextView titleBarRightTv;
    @Bind(R.id.activi_listview)
    ListView activiListview;
    @Bind(R.id.refreshlayout)
    RefreshLayout refreshlayout;
    private View view;
    private View topView;
    LinearLayout topNewsViewpager;
    LinearLayout dotsLl;
    /**
     * Holds the last requested page. onLoad advances it before a request, refresh resets it to 1,
     * and resovleData or a refresh failure sets it from the response's current_page.
     */
    private int curruentPage = 1;
    private ActiviAllBean activiAllBean;
    private String loadPathUrl;
    private static final int TITLE_RIGHT_TV = 0X001;
    private static final int TITLE_LEFT_TV = 0X005;
    /**
     * Holds either an empty string or "?token=" plus the token. selectCity reads it to choose
     * between ? and &, so it must be set before a URL is built.
     */
    String tokenQuery;
    private RollViewPager rollViewPager;
    /**
     * Set only by the one-argument constructor; the adapter and showDialog use it, so it is null
     * for fragments made with the no-argument constructor.
     */
    private MainActivity mainActivity;
    private AlertDialog myDialog;

    public ActiviFragment() {

    }

    public ActiviFragment(MainActivity mainActivity) {

        this.mainActivity = mainActivity;
    }

    /**
     * Built with the default constructor, so it handles messages on the thread that created the
     * fragment; the network callbacks only parse data and post a code here.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 视图已销毁（onDestroyView 已解绑），不再更新界面
            if (refreshlayout == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    doUI();
                    break;
                case 1:
                    // Appends the data_list of the page that onLoad just parsed into
                    // activiAllBean. The loading footer is cleared even when no adapter exists
                    // yet.
                    if (activiAdapter != null) {
                        activiAdapter.addData(activiAllBean.getData().getData_list());
                    }
                    refreshlayout.setLoading(false);
                    break;
                case REFRESH_DATA:
                    // A single header means the banner is already in place, so it is removed and
                    // rebuilt from the new response.
                    if (activiListview.getHeaderViewsCount() == 1) {
                        activiListview.removeHeaderView(topView);
                        listViewAddHeadView();
                    }
                    if (activiAdapter != null) {
                        // The response goes to the existing adapter; if none exists yet, doUI
                        // builds the list from it.
                        activiAdapter.addRefreshData(activiAllBean.getData());
                    } else {
                        doUI();
                    }
                    if (refreshlayout.isRefreshing()) {
                        refreshlayout.setRefreshing(false);
                    }
                    break;
                case REFRESH_FAILED:
                    // 刷新失败：收起刷新圈，页码回到正在显示的那一页
                    if (activiAllBean != null) {
                        curruentPage = activiAllBean.getData().getCurrent_page();
                    }
                    refreshlayout.setRefreshing(false);
                    // 首次加载失败时还没有列表，也让下拉可以再取
                    refreshlayout.setOnRefreshListener(ActiviFragment.this);
                    ToastUtils.makeToast("网络连接失败");
                    break;
                case LOAD_FAILED:
                    // 这一页没有取到，下次上拉再取这一页
                    curruentPage--;
                    refreshlayout.setLoading(false);
                    ToastUtils.makeToast("网络连接失败");
                    break;
            }
        }
    };

    /**
     * Shows activiAllBean for the first time: it adds the banner header, creates the adapter only
     * once and attaches the click, refresh and load listeners. The load listener is attached
     * nowhere else, so paging only works after this has run.
     */
    private void doUI() {
        if (refreshlayout.isRefreshing()) {
            refreshlayout.setRefreshing(false);
        }
        listViewAddHeadView();
        if (activiAdapter == null) {
            activiAdapter = new ActiviAdapter(activiAllBean.getData(),mainActivity);
        }
        activiListview.setAdapter(activiAdapter);
        activiListview.setOnItemClickListener(this);
        refreshlayout.setOnRefreshListener(this);
        refreshlayout.setOnLoadListener(this);
    }

    /**
     * Dot views for the banner. initDot refills this same list object, and that object is passed
     * to each new RollViewPager.
     */
    private List<View> mDotLists = new ArrayList<View>();


    /**
     * Does nothing until a response has been parsed. When data.selected is null, the banner is
     * still built, with an empty image list and the dots left from the previous build.
     */
    private void listViewAddHeadView() {
        if (activiAllBean != null) {
            List<String> mImageLists = new ArrayList<String>();
            if (activiAllBean.getData() != null && activiAllBean.getData().getSelected() != null) {
                initDot(activiAllBean.getData().getSelected().size());

                mImageLists.clear();

                for (ActiviAllBean.DataBean.SelectedBean sb : activiAllBean.getData().getSelected()) {
                    mImageLists.add(sb.getHead_image());
                }
            }
            /**
             * 创建广告条
             */
            rollViewPager = new RollViewPager(mContext, mDotLists, new RollViewPager.ViewPageOnTouchListener() {
                @Override
                public void onViewPageClickListener(int posintion) {
                    // The entry is read from activiAllBean at tap time, so it comes from whichever
                    // response the field holds at that moment.
                    String link = activiAllBean.getData().getSelected().get(posintion).getLink();
                    String title = activiAllBean.getData().getSelected().get(posintion).getTitle();
                    String image = activiAllBean.getData().getSelected().get(posintion).getHead_image();
                    jumpIntoWebview(link, title, image);
                }


            });
            rollViewPager.setImageRes(mImageLists);


            rollViewPager.start();

            /**
             * 广告条添加到容器中
             */
            topNewsViewpager.removeAllViews();
            topNewsViewpager.addView(rollViewPager);
            activiListview.addHeaderView(topView);
        }
    }

    private void jumpIntoWebview(String link, String title, String image) {
        Intent intent = new Intent(mContext, WebViewShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("link", link);
        bundle.putString("title", title);
        bundle.putString("image", image);
        // The target activity receives the three strings inside a nested Bundle under the "bundle"
        // extra.
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }


    @Override
    public View initView(LayoutInflater inflater) {

        view = inflater.inflate(R.layout.fragment_activi, null);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events are delivered only while
        // the view exists.
        EventBus.getDefault().register(this);
        // The header layout is inflated on its own and not attached yet; listViewAddHeadView adds
        // it to the list.
        topView = View.inflate(mContext, R.layout.layout_roll_view, null);
        topNewsViewpager = (LinearLayout) topView.findViewById(R.id.top_news_viewpager);
        dotsLl = (LinearLayout) topView.findViewById(R.id.dots_ll);
        return view;
    }

    @OnClick({R.id.title_bar_left_tv, R.id.rel_seacher, R.id.title_bar_right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_seacher:
                Intent seacherIntent = new Intent(mContext, SeacherActivity.class);
                startActivity(seacherIntent);
                break;
            case R.id.title_bar_left_tv:
                Intent intentLeft = new Intent(mContext, SelectPlaceActivity.class);
                // onActivityResult does not check the request or result code; any result that
                // carries data is treated as a city choice.
                startActivityForResult(intentLeft, TITLE_LEFT_TV);
                break;
            default:
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 当切换城市之后重新刷新数据
         */
        if (data != null) {
            String resultPlace = data.getStringExtra("resultPlace");
            // data must carry a resultPlace extra because equals is called on it. Picking the city
            // that is already saved triggers no refresh.
            if (!resultPlace.equals(SharedPreferencesUtils.getStringData("city", ""))) {
                SharedPreferencesUtils.savaStringData("city", resultPlace);
                titleBarLeftTv.setText(resultPlace);
                refresh(resultPlace);
            }

        }


    }

    @Override
    public void initData() {
        /**
         * 最初进入判断是否已经存储了位置信息，如果没有，那么默认全国
         */
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("city", null))) {
            titleBarLeftTv.setText("全国");
        } else {
            titleBarLeftTv.setText(SharedPreferencesUtils.getStringData("city", null));
        }
        /**
         * 判断Token是否存在
         */
        if (TextUtils.isEmpty(BaseApplication.getToken())) {
            tokenQuery = "";
        } else {
            tokenQuery = "?token=" + BaseApplication.getToken();
        }


        // Cached body of the last successful first-page response, written by setConnect and
        // refresh. A non-empty, readable cache is shown without any network request.
        File localDataFile = new File(mContext.getFilesDir(), "activi.txt");

        if (localDataFile.exists() && localDataFile.length() > 0) {
            String localResult = SavaAndGetDataUtils.getDataFromLocal(localDataFile);
            if (localResult == null) {
                setConnect(SharedPreferencesUtils.getStringData("city", ""));
            } else {
                resovleData(localResult);
            }
        } else {
            setConnect(SharedPreferencesUtils.getStringData("city", ""));
        }

    }

    private void resovleData(String result) {
        activiAllBean = GsonTools.changeGsonToBean(result, ActiviAllBean.class);
        // current_page from the response or cache seeds the counter that onLoad advances. The UI
        // work goes through the handler with code 0 because this can run inside a network
        // callback.
        curruentPage = activiAllBean.getData().getCurrent_page();
        Message msg = Message.obtain();
        msg.what = 0;
        handler.sendMessage(msg);
    }

    private void setConnect(String city) {
        refreshlayout.setProgressViewOffset(false, 0, CommonUtils.dip2px(mContext, 24));
        refreshlayout.setRefreshing(true);
        /**
         * 判断Token是否存在
         */
        if (TextUtils.isEmpty(BaseApplication.getToken())) {
            tokenQuery = "";
        } else {
            tokenQuery = "?token=" + BaseApplication.getToken();
        }
        // tokenQuery is recomputed first because selectCity reads it. With no token and no city
        // the query is "?city_id=1"; with a token it is "?token=" plus the token plus
        // "&city_id=1".
        NetWorkUtils.sendNetRequest("https://api.eventhub.example/v1/hotlist" + tokenQuery + selectCity(city), new NetWorkUtils.OnResultListener() {

            @Override
            public void onSuccess(String result) {
                resovleData(result);
                // The raw body is saved so the next initData can show it without a request.
                SavaAndGetDataUtils.savaDataToLocal(mContext, "activi.txt", result);
            }


            @Override
            public void onFailure() {
                handler.sendEmptyMessage(REFRESH_FAILED);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending messages and the delayed onLoad runnable are dropped before the views are
        // unbound.
        handler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void logRefreshData(LogRefreshDataEvent event) {
        // Reloads page 1 for the saved city; the subscription delivers the event on the main
        // thread.
        refresh(SharedPreferencesUtils.getStringData("city", ""));
    }

    /**
     * Builds size dots, each 5 dp square with a 5 dp left gap and the first in the focused style;
     * for size 3 that gives one focused dot and two normal ones. Because the old banner is stopped
     * inside the loop, it is only stopped when size is at least 1.
     */
    private void initDot(int size) {
        dotsLl.removeAllViews();
        mDotLists.clear();
        View view;
        for (int i = 0; i < size; i++) {
            view = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(CommonUtils.dip2px(mContext, 5),
                    CommonUtils.dip2px(mContext, 5));
            params.leftMargin = CommonUtils.dip2px(mContext, 5);
            if (rollViewPager != null) {
                rollViewPager.stop();
            }
            if (i == 0) {
                view.setBackgroundResource(R.drawable.dot_focus);
            } else {
                view.setBackgroundResource(R.drawable.dot_normal);
            }
            view.setLayoutParams(params);
            dotsLl.addView(view);
            mDotLists.add(view);
        }

    }


    private ActiviAdapter activiAdapter;

    /**
     * 根据ListView的点击事件跳转到活动详情页面
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int pos;
        /**
         * 区分Item类型
         */
        if (activiAdapter.getCount() == activiAdapter.mDatas.size() + 2) {
            /**
             * 需要减去头布局条目的数目
             */
            if (position > 2) {
                pos = position - 3;

                if (activiAdapter.getItemViewType(position) == 0) {
                    jumpToActiviDetailWebview(pos);
                }
            }
        } else {
            if (position > 1) {
                pos = position - 2;
                jumpToActiviDetailWebview(pos);
            }

        }


    }

    private void jumpToActiviDetailWebview(int pos) {
        // pos must be a valid index into mDatas, and the item's organizer must be non-null.
        ActiviAllBean.DataBean.DataListBean dataListBean = activiAdapter.mDatas.get(pos);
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
        bundle.putString("desc", desc);
        bundle.putString("detail_page", detail_page);
        bundle.putString("detail_page_share", detail_page_share);
        bundle.putString("title", title);
        bundle.putString("fee", fee);
        bundle.putString("tel", tel);
        bundle.putString("place", place);
        bundle.putString("start_time", start_time);
        bundle.putString("activi_id", dataListBean.getId());
        bundle.putString("status", dataListBean.getStatus());
        bundle.putString("pay_type", dataListBean.getPay_type());
        // Concatenation turns the number into a String, e.g. 5 becomes "5".
        bundle.putString("remain", dataListBean.getRemain_applynum() + "");
        String nickname = dataListBean.getOrganizer().getNickname();
        String avatar = dataListBean.getOrganizer().getAvatar();
        String tel1 = dataListBean.getTel();
        String sign = dataListBean.getOrganizer().getSign();
        bundle.putString("nickname", nickname);
        bundle.putString("avatar", avatar);
        bundle.putString("tel1", tel1);
        bundle.putString("sign", sign);
        bundle.putString("head_image", head_image);
        listViewIntent.putExtra("bundle", bundle);
        startActivity(listViewIntent);
    }

    private long lastRefreshTime = 0;

    @Override
    public void onRefresh() {
        // A pull runs only if more than 2000 ms have passed since the previous pull. The timestamp
        // also updates on rejected pulls, so of pulls at 0, 1500 and 3000 ms only the first runs,
        // and a pull at 5100 ms runs again.
        if ((System.currentTimeMillis() - lastRefreshTime) > 2000) {
            refresh(SharedPreferencesUtils.getStringData("city", ""));
        } else {
            refreshlayout.setRefreshing(false);
        }
        lastRefreshTime = System.currentTimeMillis();


    }

    /**
     * Reloads page 1 for city and is used by pull-to-refresh, the city picker and the event bus.
     * The spinner is started only if a pull has not already shown it. On success, activiAllBean
     * and the cache are replaced before REFRESH_DATA is posted, and curruentPage stays 1.
     */
    public void refresh(String city) {
        if (!refreshlayout.isRefreshing()) {
            refreshlayout.setProgressViewOffset(false, 0, CommonUtils.dip2px(mContext, 24));
            refreshlayout.setRefreshing(true);
        }
        curruentPage = 1;
        titleBarLeftTv.setText(TextUtils.isEmpty(city) ? "全国" : city);
        tokenQuery = TextUtils.isEmpty(BaseApplication.getToken()) ? "" : "?token=" + BaseApplication.getToken();
        NetWorkUtils.sendNetRequest("https://api.eventhub.example/v1/hotlist" + tokenQuery +selectCity(city), new NetWorkUtils.OnResultListener() {

            @Override
            public void onSuccess(String result) {
                activiAllBean = GsonTools.changeGsonToBean(result, ActiviAllBean.class);
                SavaAndGetDataUtils.savaDataToLocal(mContext, "activi.txt", result);
                Message obtain = Message.obtain();
                obtain.what = REFRESH_DATA;
                handler.sendMessage(obtain);

            }

            @Override
            public void onFailure() {
                handler.sendEmptyMessage(REFRESH_FAILED);
            }

        });
    }

    @Override
    public void onLoad() {
        // Needs a parsed response in activiAllBean. Once the last page is reached, no request is
        // sent.
        if (curruentPage < activiAllBean.getData().getTotal_page()) {
            curruentPage++;

            if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("city", ""))) {
                if (TextUtils.isEmpty(tokenQuery)) {
                    // The page parameter starts with ? or & depending on whether the query is
                    // already open. No token and no city gives "?page=2", a token alone gives the
                    // token query plus "&page=2", and a city without a token gives selectCity's
                    // "?city_id=" part plus "&page=2". The stored tokenQuery is used here without
                    // being recomputed.
                    loadPathUrl = tokenQuery + "?page=" + curruentPage;
                } else {
                    loadPathUrl = tokenQuery + "&page=" + curruentPage;
                }

            } else {
                if (TextUtils.isEmpty(tokenQuery)) {
                    loadPathUrl = selectCity(SharedPreferencesUtils.getStringData("city", "")) + "&page=" + curruentPage;
                } else {
                    loadPathUrl = tokenQuery + selectCity(SharedPreferencesUtils.getStringData("city", "")) + "&page=" + curruentPage;
                }
            }

            NetWorkUtils.sendNetRequest("https://api.eventhub.example/v1/hotlist" + loadPathUrl, new NetWorkUtils.OnResultListener() {
                @Override
                public void onSuccess(String result) {
                    // The new page replaces activiAllBean, so its total_page is what the next
                    // onLoad compares against.
                    activiAllBean = GsonTools.changeGsonToBean(result, ActiviAllBean.class);
                    Message msg = Message.obtain();
                    msg.what = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFailure() {
                    handler.sendEmptyMessage(LOAD_FAILED);
                }
            });
        } else {
            // Keeps the loading footer for 2 s before clearing it and closing the cover dialog if
            // it is showing.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshlayout.setLoading(false);
                    if (myDialog != null && myDialog.isShowing()) {
                        myDialog.dismiss();
                    }
                }
            }, 2000);
        }

    }


    /**
     * Needs mainActivity, so it works only on fragments made with the one-argument constructor.
     * The dialog is created once and reused, cannot be cancelled by the user, and in this class is
     * dismissed only by onLoad's last-page branch.
     */
    public void showDialog() {
        if (myDialog == null) {
            myDialog = new AlertDialog.Builder(mainActivity).create();
        }
        myDialog.setCancelable(false);
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.dialog_cover);

    }

    /**
     * 根据Token是否存在和城市拼接city_id参数
     */
    private String selectCity(String city) {
        /**
         * 判断Token是否存在
         */
        boolean noToken = TextUtils.isEmpty(tokenQuery);
        String path;
        // ? starts the query when tokenQuery is empty, and & appends to it otherwise. The four
        // named cities get their own ids; any other value, including an empty or null city, gets
        // 1, since equals is called on the literals.
        if (noToken) {
            if ("北京".equals(city)) {
                path = "?city_id=15";
            } else if ("广州".equals(city)) {
                path = "?city_id=27";
            } else if ("上海".equals(city)) {
                path = "?city_id=17";
            } else if ("深圳".equals(city)) {
                path = "?city_id=51";
            } else {
                path = "?city_id=1";
            }
        } else {
            if ("北京".equals(city)) {
                path = "&city_id=15";
            } else if ("广州".equals(city)) {
                path = "&city_id=27";
            } else if ("上海".equals(city)) {
                path = "&city_id=17";
            } else if ("深圳".equals(city)) {
                path = "&city_id=51";
            } else {
                path = "&city_id=1";
            }
        }
        return path;
    }
}
