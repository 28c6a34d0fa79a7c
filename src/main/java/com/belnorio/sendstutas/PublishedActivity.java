/*
 * Lets the user write a post, pick tags in SendReturnTagActivity and send both to the publish
 * endpoint. Tag ids come back through onActivityResult into tagIds. publish joins them with commas
 * and sends them with the trimmed content and the stored token. The reply is handled on the UI
 * thread: its msg is toasted, and an errCode of "0" deletes the cached find.txt and closes the
 * screen.
 */
package com.belnorio.sendstutas;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorio.R;
import com.belnorio.SendReturnTagActivity;
import com.belnorio.base.BaseActivity;
import com.belnorio.base.BaseApplication;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 发布动态：内容和最多三个标签
 */
public class PublishedActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code that identifies the tag picker's result in onActivityResult.
     */
    private static final int REQUEST_TAG = 1;
    private EditText etContent;
    private TextView tvTag;
    /**
     * Starts empty, so a post with no tags sends an empty tags value. The whole list is replaced
     * each time the picker returns RESULT_OK.
     */
    private ArrayList<String> tagIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_published);
        ((TextView) findViewById(R.id.title_bar_title)).setText("发布动态");
        TextView tvSend = (TextView) findViewById(R.id.title_bar_right_tv);
        tvSend.setText("发布");
        tvSend.setOnClickListener(this);
        findViewById(R.id.title_bar_left_iv).setOnClickListener(this);
        etContent = (EditText) findViewById(R.id.published_et_content);
        tvTag = (TextView) findViewById(R.id.published_tv_tag);
        tvTag.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_iv:
                finish();
                break;
            case R.id.published_tv_tag:
                startActivityForResult(new Intent(this, SendReturnTagActivity.class), REQUEST_TAG);
                break;
            case R.id.title_bar_right_tv:
                publish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAG && resultCode == RESULT_OK) {
            // The picker returns ids under tagkey and display names under tagvalue. An empty name
            // list puts back the prompt text.
            tagIds = data.getStringArrayListExtra("tagkey");
            ArrayList<String> names = data.getStringArrayListExtra("tagvalue");
            tvTag.setText(names.isEmpty() ? "添加标签" : TextUtils.join(" ", names));
        }
    }

    private void publish() {
        // Content that is only whitespace trims to empty and is rejected with a toast before any
        // request is made.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.makeToast("请输入内容");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", BaseApplication.getToken());
        map.put("content", content);
        // For example, ids 3 and 7 become "3,7".
        map.put("tags", TextUtils.join(",", tagIds));
        NetWorkUtils.sendNetPost("https://api.app.example/v1/news_publish", map, new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(final String result) {
                // Toasting and finishing must happen on the UI thread, so the result is posted
                // there from the network callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dealWithResult(result);
                    }
                });
            }

            @Override
            public void onFailure() {
            }
        });
    }

    private void dealWithResult(String result) {
        try {
            JSONObject jo = new JSONObject(result);
            // msg is toasted whatever the outcome, and optString gives an empty string if msg is
            // missing. getString throws if errCode is absent; the catch below handles that and
            // leaves the screen open.
            ToastUtils.makeToast(jo.optString("msg"));
            if ("0".equals(jo.getString("errCode"))) {
                // 删掉发现页的缓存，下次进入时重新请求
                new File(getFilesDir(), "find.txt").delete();
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
