/*
 * Shows one item from a list passed in the Intent, loads its comments page by page, and lets a
 * logged-in user post a comment or a reply. dealWithDiscussContent fetches a page and parses the
 * reply into commonDiscussBean. It then hands off to the Handler, which appends the page and
 * requests the next one. A post builds its body with getMap and appends a local entry on success.
 * Reply taps arrive as EventBus events that set comment_id and prefill the input, so the activity
 * registers in onCreate and unregisters in onDestroy.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.belnorio.adapter.CommomDiscussAdapter;
import com.belnorio.adapter.FindItemAdapter;
import com.belnorio.base.BaseActivity;
import com.belnorio.base.BaseApplication;
import com.belnorio.bean.CommonDiscussBean;
import com.belnorio.bean.FindAllBean;
import com.belnorio.eventClass.ReplyCommonEvent;
import com.belnorio.utils.GsonTools;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.utils.ToastUtils;
import com.belnorio.view.MyListView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ItemFindActivity extends BaseActivity {

    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.lv)
    ListView lv;
    @Bind(R.id.et_prepara_send_msg)
    EditText etPreparaSendMsg;

    /**
     * Item list taken from the Intent extra itemdata; element 0 supplies the id, the share text
     * and the share image.
     */
    private ArrayList<FindAllBean.DataBean.DataListBean> itemdata;
    @Bind(R.id.lv_discuss_content)
    MyListView lv_discuss_content;
    /**
     * Sent as comment_id with every post. It starts as "0", replyOtherCommom sets it to the id of
     * the comment replied to, and a successful post sets it back to "0".
     */
    private String comment_id = "0";
    /**
     * Id of element 0 of itemdata, sent with every comment load and post.
     */
    private String news_id;
    /**
     * Holds only the latest parsed comment page; the request callback writes it and the Handler
     * reads it.
     */
    private CommonDiscussBean commonDiscussBean;
    private CommomDiscussAdapter commomDiscussAdapter;
    /**
     * 1-based comment page for the next load; it only grows, so each page is loaded once.
     */
    private int currentpage = 1;
    /**
     * This Handler is created with the activity on the main thread, so handleMessage runs there.
     * It appends the latest parsed comment page, then asks for the next one until total_page.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // Example: total_page 3 gives three requests in a row, for pages 1, 2 and 3, each
            // started only after the previous page was appended.
            commomDiscussAdapter.addData(commonDiscussBean.getData().getComment_list());
            if (currentpage < commonDiscussBean.getData().getTotal_page()) {
                currentpage++;
                dealWithDiscussContent();
            }
        }
    };
    /**
     * Shared post body; getMap refills it for each post, and the success callback reads the sent
     * content back from it.
     */
    private Map<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_find);
        ButterKnife.bind(this);

        EventBus.getDefault().register(this);

        initData();
    }

    private void initData() {
        titleBarTitle.setText("详情");
        itemdata = getIntent().getParcelableArrayListExtra("itemdata");
        // -1 is the default if the caller sent no position, and it is passed to the adapter as is.
        int position = getIntent().getIntExtra("position", -1);
        FindItemAdapter findItemAdapter = new FindItemAdapter();
        lv.setAdapter(findItemAdapter);
        findItemAdapter.addData(itemdata, this, position);
        // itemdata must be non-empty here, since its first element supplies the id for all comment
        // requests.
        news_id = itemdata.get(0).getId();

        dealWithDiscussContent();

    }

    // 加载评论
    private void dealWithDiscussContent() {
        // The adapter is created on the first call only; later pages reuse it.
        if (commomDiscussAdapter == null) {
            commomDiscussAdapter = new CommomDiscussAdapter();
            lv_discuss_content.setAdapter(commomDiscussAdapter);
        }
        NetWorkUtils.sendNetRequest("http://api.app.example/v1/new_info?id=" + news_id + "&page=" + currentpage, new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(String result) {
                commonDiscussBean = GsonTools.changeGsonToBean(result, CommonDiscussBean.class);

                // Handing the parsed page to the Handler moves the adapter update onto the main
                // thread.
                handler.sendEmptyMessage(1);
            }

            @Override
            public void onFailure() {
                ToastUtils.makeToastOnMainThread("网络连接失败");
            }
        });

    }


    @OnClick({R.id.title_bar_left_iv, R.id.title_bar_right_tv, R.id.tv_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_iv:
                finish();
                break;
            case R.id.title_bar_right_tv:
                // Shares element 0's content text, with its share_url as the image, through the
                // application's shared social controller.
                UMSocialService mController = BaseApplication.getController();
                mController.setShareContent(itemdata.get(0).getContent());

                mController.setShareMedia(new UMImage(this, itemdata.get(0).getShare_url()));

                mController.openShare(this, false);

                break;
            case R.id.tv_send:
                // 需要判断登录的状态
                if (TextUtils.isEmpty(BaseApplication.getToken())) {
                    startActivity(new Intent(this, LogInActivity.class));
                } else {
                    String msg = etPreparaSendMsg.getText().toString();
                    // Only an empty input is rejected; text made only of spaces is still posted.
                    if (TextUtils.isEmpty(msg)) {
                        ToastUtils.makeToast("请输入评论内容");
                    } else {
                        postCommonToNet();
                    }
                }
                break;

        }
    }


    private void postCommonToNet() {
        // Input and send clicks are disabled while the post is in progress. onSuccess and
        // onFailure turn them back on.
        etPreparaSendMsg.setClickable(false);
        findViewById(R.id.tv_send).setClickable(false);
        // getMap runs before the request is sent, so the body holds the input and comment_id as
        // they were at tap time.
        NetWorkUtils.sendNetPost("https://api.app.example/v1/news_comment", getMap(), new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(String result) {
                ItemFindActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etPreparaSendMsg.setClickable(true);
                        findViewById(R.id.tv_send).setClickable(true);
                        // Resetting comment_id makes the next post a plain comment unless another
                        // reply is chosen.
                        comment_id = "0";
                        // After a successful post, a local entry is appended instead of reloading
                        // comments. It is built from the content sent, the current local time and
                        // the stored profile.
                        CommonDiscussBean.DataBean.CommentListBean commentListBean = new CommonDiscussBean.DataBean.CommentListBean();
                        Date date = new Date(System.currentTimeMillis());
                        // The time comes from the device's clock in the default time zone, not
                        // from the server.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        commentListBean.setCreate_time(sdf.format(date));
                        // The map still holds the content sent, whatever the input holds by now.
                        commentListBean.setContent(map.get("content"));
                        CommonDiscussBean.DataBean.CommentListBean.UserBean userBean = new CommonDiscussBean.DataBean.CommentListBean.UserBean();
                        // Avatar and nickname come from stored preferences, with null passed as
                        // the default.
                        userBean.setAvatar(SharedPreferencesUtils.getStringData("my_acvtor", null));
                        userBean.setNickname(SharedPreferencesUtils.getStringData("my_nickname", null));
                        commentListBean.setUser(userBean);
                        commomDiscussAdapter.addSingleData(commentListBean);

                        etPreparaSendMsg.setText("");
                    }
                });

            }

            @Override
            public void onFailure() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        etPreparaSendMsg.setClickable(true);
                        findViewById(R.id.tv_send).setClickable(true);
                        ToastUtils.makeToast("网络连接失败");
                    }
                });
            }
        });

    }

    private Map<String, String> getMap() {
        // Cleared first so that no field from an earlier post remains.
        map.clear();
        map.put("token", BaseApplication.getToken());
        map.put("content", etPreparaSendMsg.getText().toString());
        map.put("news_id", news_id);

        map.put("comment_id", comment_id);

        return map;
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void replyOtherCommom(ReplyCommonEvent event) {
        // Marks the next post as a reply to this comment. A comment posted from this screen is
        // shown without an id, so a reply to it goes as a plain comment.
        comment_id = event.getComment_id() == null ? "0" : event.getComment_id();

        etPreparaSendMsg.setText("回复 " + event.getNickname() + " : ");
        etPreparaSendMsg.setText("回复 " + event.getNickname() + " : ");
        // The cursor is moved past the prefix so that typing continues after it.
        if (!TextUtils.isEmpty(etPreparaSendMsg.getText().toString())) {
            etPreparaSendMsg.setSelection(etPreparaSendMsg.getText().toString().length());
        }

    }

    @Override
    protected void onDestroy() {
        // Unregisters before the parent teardown, matching the register in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
