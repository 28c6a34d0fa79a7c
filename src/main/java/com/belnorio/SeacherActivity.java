/*
 * Search screen built from three sources: hot keywords fetched from the network, a comma-joined
 * search history kept in shared preferences, and grouped results for activities, news and users.
 * Network callbacks parse JSON into beans, store them in fields and post a message code to
 * handler, which builds the adapters and item-click listeners. Submitting from the keyboard
 * prepends the query to the history, clears old result adapters, requests results and redisplays
 * the history. Tapping a result row opens a detail screen, and tapping a "more" row opens
 * SearchAllActivity with the keyword and a type code. Focus on the input switches between the
 * history/hot-word scroll view and the result frame.
 */
package com.belnorio;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.adapter.SearchActiviAdapter;
import com.belnorio.adapter.SearchHotAdapter;
import com.belnorio.adapter.SearchNewsAdapter;
import com.belnorio.adapter.SearchRecordAdapter;
import com.belnorio.adapter.SearchUserAdapter;
import com.belnorio.base.BaseActivity;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.SearchHotBean;
import com.belnorio.bean.SearchResultBean;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.view.MyGridView;
import com.belnorio.view.MyListView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class SeacherActivity extends BaseActivity {
    /**
     * Message codes for handler: 1 is sent after hot words are parsed, 2 after search results are
     * parsed.
     */
    private static final int SEARCH_HOT_BEAN = 1;
    private static final int SEARCH_RESULT = 2;
    @Bind(R.id.seacher_et)
    EditText seacherEt;
    @Bind(R.id.seacher_gv)
    MyGridView seacher_gv;
    @Bind(R.id.ll_record)
    LinearLayout ll_rocord;
    @Bind(R.id.search_listview)
    MyListView search_listview;
    @Bind(R.id.search_et_delete)
    ImageView search_et_delete;
    @Bind(R.id.sc)
    ScrollView sc;
    @Bind(R.id.tv_remind)
    TextView tv_remind;
    @Bind(R.id.search_fl)
    FrameLayout search_fl;
    @Bind(R.id.search_activi)
    MyListView searchActiviListView;
    @Bind(R.id.search_news)
    MyListView searchNewsListView;
    @Bind(R.id.search_user)
    MyListView searchUserListView;
    /**
     * Set by the hot-word callback before SEARCH_HOT_BEAN is sent; the grid click listener later
     * reads it by position.
     */
    private SearchHotBean searchHotBean;
    private SearchHotAdapter searchHotAdapter;
    private SearchRecordAdapter searchRecordAdapter;
    private InputMethodManager imm;
    /**
     * Written by the search callback and read by handler, jumpIntoWebview and jumpIntoOtherUser.
     */
    private SearchResultBean searchResultBean;//从网络获取到的解析后的数据
    private SearchActiviAdapter searchActiviAdapter;
    private SearchUserAdapter searchUserAdapter;
    private SearchNewsAdapter searchNewsAdapter;
    /**
     * Empty until a search runs while logged in; from then on it holds the "&token=" query suffix
     * appended to every search URL.
     */
    private String token = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seacher);
        // Binding must come before initData, because initData dereferences the bound views
        // immediately.
        ButterKnife.bind(this);
        initData();

    }

    /**
     * Focuses the input, starts the hot-word request, shows or hides the history block, and
     * installs the text, focus and editor-action listeners on the input.
     */
    private void initData() {
        seacherEt.requestFocus();//获取焦点，唤醒软键盘
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        setGridViewContent();//展示热门词
        // History is stored under the same string that setGridViewContent requests as an address.
        // A null or empty value hides the record block instead of calling showRecord, which splits
        // the stored value and needs it non-null.
        if (TextUtils.isEmpty(SharedPreferencesUtils.getStringData("http://api.app-search.example/v1/search_word", null))) {//如果没有历史记录
            ll_rocord.setVisibility(View.INVISIBLE);
        } else {//如果有历史记录
            showRecord();
        }

        seacherEt.addTextChangedListener(new TextWatcher() {//搜索框监听
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The delete icon is visible only while there is text. Each non-empty change sets
                // a new click listener, replacing the previous one; clearing the text fires this
                // watcher again and hides the icon.
                if (TextUtils.isEmpty(seacherEt.getText().toString())) {
                    search_et_delete.setVisibility(View.INVISIBLE);
                } else {
                    search_et_delete.setVisibility(View.VISIBLE);
                    search_et_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            seacherEt.setText("");
                        }
                    });
                }
            }
        });

        seacherEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {//对搜索框的焦点监听
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows history and hot words and hides results. Losing focus only
                // hides the scroll view and leaves the result frame to the search path.
                if (hasFocus) {
                    sc.setVisibility(View.VISIBLE);
                    search_fl.setVisibility(View.INVISIBLE);
                } else {
                    sc.setVisibility(View.INVISIBLE);
                }
            }
        });
        seacherEt.setImeOptions(EditorInfo.IME_ACTION_SEARCH);//把输入法右下角的回车键换成“搜索”
        seacherEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {//对输入法上的回车键监听
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts either the IME search action or a hardware Enter key-down. For IME
                // actions event can be null, hence the null check before reading it.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || ((event != null) && (event.getAction() == KeyEvent.ACTION_DOWN)
                        && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    // Empty input still returns true below, so the key is consumed but nothing
                    // happens.
                    if (!TextUtils.isEmpty(seacherEt.getText().toString())) {
                        String records = SharedPreferencesUtils.getStringData("http://api.app-search.example/v1/search_word", null);//在sp里获取存放的历史记录
                        if (TextUtils.isEmpty(records)) {//没有记录
                            SharedPreferencesUtils.savaStringData("http://api.app-search.example/v1/search_word", seacherEt.getText().toString());
                        } else {//有记录
                            // The new query is prepended, so the newest comes first: stored "b,a"
                            // plus input "c" becomes "c,b,a". A repeated query is stored again.
                            SharedPreferencesUtils.savaStringData("http://api.app-search.example/v1/search_word", seacherEt.getText().toString() + "," + records);
                        }
                        // Adapters stay null until the first result set. Clearing them empties the
                        // old lists while the new request is in flight.
                        if (searchActiviAdapter != null) {
                            searchActiviAdapter.clear();
                        }
                        if (searchNewsAdapter != null) {
                            searchNewsAdapter.clear();
                        }
                        if (searchUserAdapter != null) {
                            searchUserAdapter.clear();
                        }
                        imm.hideSoftInputFromWindow(seacherEt.getWindowToken(), 0);
                        tv_remind.setVisibility(View.INVISIBLE);
                        sc.setVisibility(View.INVISIBLE);
                        // Focus returning to the input hides this frame, so it is shown again here
                        // for the new results.
                        search_fl.setVisibility(View.VISIBLE);//焦点回到搜索框时隐藏了结果框，搜索时重新显示
                        doWithSearch();
                        // The block may have been hidden at start when there was no history; a
                        // record now exists, so it is shown.
                        ll_rocord.setVisibility(View.VISIBLE);
                        showRecord();//有记录后马上展示在页面上
                    }
                    // Returning true consumes the action, so the editor does no further Enter
                    // handling.
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 处理搜索功能
     */
    private void doWithSearch() {
        // Builds the query URL from the encoded keyword plus the token suffix and sends it. On
        // success the parsed result reaches handler as SEARCH_RESULT; on failure nothing happens
        // and the cleared lists stay empty.
        String search_url;
        if (!TextUtils.isEmpty(BaseApplication.getToken())) {//判断是否已经登录
            token = "&token=" + BaseApplication.getToken();
        }
        String kw;
        try {
            // Encoding makes spaces and non-ASCII text valid in the query, e.g. "a b" becomes
            // "a+b". UTF-8 support is required of every JVM, so the raw-text fallback is not
            // expected to run.
            kw = URLEncoder.encode(seacherEt.getText().toString(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            kw = seacherEt.getText().toString();
        }
        search_url = "https://api.app-search.example/v1/search?kw=" + kw + token;
        NetWorkUtils.sendNetRequest(search_url, new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(String result) {
                // Parsing happens in the callback; only the message crosses to handler, which
                // reads the bean from this field.
                searchResultBean = GsonTools.changeGsonToBean(result, SearchResultBean.class);
                handler.sendEmptyMessage(SEARCH_RESULT);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Splits the stored history on commas and adds the pieces to the record adapter, which is
     * created and attached only once. A query containing a comma therefore shows as several
     * entries. The caller must ensure the stored value is non-null.
     */
    private void showRecord() {
        String records = SharedPreferencesUtils.getStringData("http://api.app-search.example/v1/search_word", null);
        String[] recordArray = records.split(",");
        if (searchRecordAdapter == null) {
            searchRecordAdapter = new SearchRecordAdapter(SeacherActivity.this);
            search_listview.setAdapter(searchRecordAdapter);
        }
        searchRecordAdapter.addData(recordArray);
        // Tapping a record fills the input with its text, moves the cursor to the end and toggles
        // the soft keyboard; it does not start a search.
        search_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                seacherEt.setText("" + searchRecordAdapter.mData.get(position));
                seacherEt.setSelection(("" + searchRecordAdapter.mData.get(position)).length());//把光标移到最后
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * Created on the main thread with the default looper, so the UI work for network results runs
     * here rather than in the callbacks.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SEARCH_HOT_BEAN:
                    // The hot-word adapter is built once from the first parsed list; later
                    // messages only re-set the click listener.
                    if (searchHotAdapter == null) {
                        searchHotAdapter = new SearchHotAdapter(searchHotBean.getData());
                        seacher_gv.setAdapter(searchHotAdapter);
                    }
                    seacher_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            seacherEt.setText(searchHotBean.getData().get(position).getKey_word());
                            seacherEt.setSelection(("" + searchHotBean.getData().get(position).getKey_word()).length());//把光标移到最后
                            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    });
                    break;
                case SEARCH_RESULT:
                    SearchResultBean.DataBean searchData = searchResultBean.getData();
                    // When all three lists are null, the no-result reminder is shown and the lists
                    // are left as cleared. Otherwise each show method below skips its own null
                    // list.
                    if (searchData.getActivity_list() == null && searchData.getNews_list() == null && searchData.getUser_list() == null) {
                        tv_remind.setVisibility(View.VISIBLE);
                        return;
                    }
                    showActiviSearch(searchData);

                    showNewsSearch(searchData);

                    showOtherUsersSearch(searchData);

                    break;
            }
        }
    };

    /**
     * Builds a new user adapter for each result, passing the has-more flag. Item type 1 is a user
     * row and type 2 the "more" row. User rows map position p to list index p - 1, so position 1
     * opens the first user.
     */
    private void showOtherUsersSearch(final SearchResultBean.DataBean searchData) {
        if (searchData.getUser_list() != null) {
            searchUserListView.setDividerHeight(0);
            searchUserAdapter = new SearchUserAdapter(searchData.getUser_list(),searchData.getUser_hasMoreData());
            searchUserListView.setAdapter(searchUserAdapter);
            searchUserListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Positions of any other item type are ignored.
                    if (searchUserAdapter.getItemViewType(position) == 1) {
                        jumpIntoOtherUser(position - 1);
                    }
                    else if (searchUserAdapter.getItemViewType(position) == 2) {
                        searchMore(seacherEt.getText().toString(),3);//3表示用户
                    }
                }
            });
        }
    }

    /**
     * Same pattern as the user list: type 1 opens the news item at index position - 1, and type 2
     * searches more with type 2.
     */
    private void showNewsSearch(final SearchResultBean.DataBean searchData) {
        if (searchData.getNews_list() != null) {
            searchNewsAdapter = new SearchNewsAdapter(searchData.getNews_list(), searchData.getNews_hasMoreData());
            searchNewsListView.setDividerHeight(0);
            searchNewsListView.setAdapter(searchNewsAdapter);
            searchNewsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (searchNewsAdapter.getItemViewType(position) == 1) {
                        jumpIntoWebview(position - 1);
                    }
                    else if (searchNewsAdapter.getItemViewType(position) == 2) {
                        searchMore(seacherEt.getText().toString(),2);//2表示新闻
                    }
                }
            });
        }
    }

    /**
     * Same pattern for activities. Here the detail jump reads from the adapter's own data rather
     * than from searchResultBean.
     */
    private void showActiviSearch(final SearchResultBean.DataBean searchData) {
        if (searchData.getActivity_list() != null) {
            searchActiviAdapter = new SearchActiviAdapter(searchData.getActivity_list(),searchData.getActivity_hasMoreData());
            searchActiviListView.setDividerHeight(0);
            searchActiviListView.setAdapter(searchActiviAdapter);
            searchActiviListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (searchActiviAdapter.getItemViewType(position) == 1) {
                        jumpToActiviDetailWebview(position-1);
                    } else if (searchActiviAdapter.getItemViewType(position) == 2) {//点击更多时跳转到SearchAllActivity
                        searchMore(seacherEt.getText().toString(),1);//1表示活动
                    }
                }
            });
        }
    }

    /**
     * @param kw 搜索的关键字
     * @param type 搜索的类型（活动：1，新闻：2，用户：3）
     */
    private void searchMore(String kw,int type) {
        // SearchAllActivity receives the keyword under "kw" and the type code (1 activity, 2 news,
        // 3 user) under "type".
        Intent intent = new Intent(this,SearchAllActivity.class);
        intent.putExtra("kw",kw);
        intent.putExtra("type",type);
        startActivity(intent);
    }

    /**
     * Fetches hot words; the same string also serves as the history preference key. Parsing runs
     * in the callback and the grid update is posted as SEARCH_HOT_BEAN. A failed request leaves
     * the grid empty.
     */
    private void setGridViewContent() {
        NetWorkUtils.sendNetRequest("http://api.app-search.example/v1/search_word", new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(String result) {
                searchHotBean = GsonTools.changeGsonToBean(result, SearchHotBean.class);
                handler.sendEmptyMessage(SEARCH_HOT_BEAN);
            }

            @Override
            public void onFailure() {

            }
        });
    }

    /**
     * Shared handler for the three bound click views. Cancel finishes the activity and
     * remove-record asks for confirmation first; any other id falls through without action.
     */
    @OnClick({R.id.rel_seacher, R.id.title_bar_right_tv, R.id.search_remove_record})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_right_tv://取消
                finish();
                break;
            case R.id.search_remove_record:
                alertDialog();//点击“清除历史记录”弹框提示确认
                break;
        }
    }

    /**
     * 弹出清除历史记录的提示框
     */
    private void alertDialog() {
        // Confirming stores null under the history key, so the check in initData treats history as
        // absent on the next launch. It also empties the record adapter and hides the block.
        // Cancelling only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确定清除历史记录");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {  // 设置确定按钮

            @Override
            public void onClick(DialogInterface dialog, int which) {//删除历史记录，隐藏历史框
                SharedPreferencesUtils.savaStringData("http://api.app-search.example/v1/search_word", null);
                searchRecordAdapter.clearData();
                hideLLRecord();
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        }).create()
                .show();
    }

    public void hideLLRecord() {
        // INVISIBLE hides the block but keeps its layout space, unlike GONE.
        ll_rocord.setVisibility(View.INVISIBLE);
    }

    /**
     * Copies the activity's fields and its organizer's nickname, avatar and sign into a Bundle
     * passed under the extra "bundle". pos is already shifted to a data index by the caller.
     */
    private void jumpToActiviDetailWebview(int pos) {
        SearchResultBean.DataBean.ActivityListBean dataListBean = searchActiviAdapter.mData.get(pos);
        Intent listViewIntent = new Intent(this, ActiviWebViewActivity.class);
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
        // The remaining-places number is sent as a string, e.g. 5 becomes "5".
        bundle.putString("remain", "" + dataListBean.getRemain_applynum());
        String nickname = dataListBean.getOrganizer().getNickname();
        String avatar = dataListBean.getOrganizer().getAvatar();
        // "tel1" carries the same activity phone value as "tel", not an organizer field.
        String tel1 = dataListBean.getTel() ;
        String sign = dataListBean.getOrganizer().getSign();
        bundle.putString("nickname",nickname);
        bundle.putString("avatar",avatar);
        bundle.putString("tel1",tel1);
        bundle.putString("sign",sign);
        bundle.putString("head_image", head_image);
        listViewIntent.putExtra("bundle", bundle);
        startActivity(listViewIntent);
    }

    /**
     * Reads the news item from searchResultBean by list index rather than from the adapter, and
     * passes link, title and image in a nested "bundle" extra.
     */
    private void jumpIntoWebview(int position) {
        Intent intent = new Intent(this, WebViewShowActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("link",searchResultBean.getData().getNews_list().get(position).getLink());
        bundle.putString("title",searchResultBean.getData().getNews_list().get(position).getTitle());
        bundle.putString("image",searchResultBean.getData().getNews_list().get(position).getImage());
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    /**
     * Unlike the other jumps, this one merges the bundle with putExtras, so the receiver reads the
     * values directly from the intent instead of a nested "bundle". Gender is passed as an int;
     * the other values are strings.
     */
    private void jumpIntoOtherUser(int position) {
        Intent intent = new Intent(this, LikeUserInfoActivity.class);
        SearchResultBean.DataBean.UserListBean userInfo = searchResultBean.getData().getUser_list().get(position);
        Bundle bundle = new Bundle();
        bundle.putString("actor", userInfo.getAvatar());
        bundle.putString("nickname", userInfo.getNickname());
        bundle.putString("user_id", userInfo.getId());
        bundle.putString("sign", userInfo.getSign());
        bundle.putString("tag", userInfo.getTags());
        bundle.putString("city", userInfo.getCity());
        bundle.putInt("gender", userInfo.getGender());
        bundle.putString("birthday", userInfo.getBirthday());
        bundle.putString("is_pro", userInfo.getIs_pro());
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
