/*
 * Lets a user send a reason for becoming an expert and shows the server's reply. onCreate binds
 * the reason box, the message view and two click targets. onClick posts the token and the reason,
 * and the reply is passed back to the main thread for dealWithResult. dealWithResult shows msg
 * and, on success, clears the cached profile.
 */
package com.belnorio;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorio.base.BaseActivity;
import com.belnorio.base.BaseApplication;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 申请成为达人
 */
public class BecomeSuperPersonActivity extends BaseActivity implements View.OnClickListener {
    private EditText etReason;
    private TextView tvMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_super_person);
        ((TextView) findViewById(R.id.title_bar_title)).setText("成为达人");
        etReason = (EditText) findViewById(R.id.super_et_reason);
        tvMsg = (TextView) findViewById(R.id.super_tv_msg);
        findViewById(R.id.title_bar_left_iv).setOnClickListener(this);
        findViewById(R.id.super_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back icon and super_btn get this listener, so any other click here is the
        // submit button.
        if (v.getId() == R.id.title_bar_left_iv) {
            finish();
            return;
        }
        Map<String, String> map = new HashMap<>();
        // getToken returns an empty string when no token is saved, so a logged-out user still
        // sends the request, with an empty token.
        map.put("token", BaseApplication.getToken());
        // The reason is sent as typed, untrimmed and possibly empty; nothing checks it here.
        map.put("reason", etReason.getText().toString());
        NetWorkUtils.sendNetPost("https://api.app.example/v1/user_pro", map, new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(final String result) {
                // dealWithResult touches views, so runOnUiThread moves it to the main thread
                // whichever thread the callback arrives on.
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
            // msg is shown for every reply that parses, success or not; optString gives an empty
            // string when msg is absent.
            tvMsg.setText(jo.optString("msg"));
            if ("0".equals(jo.getString("errCode"))) {
                // 我的页面重新获取个人信息（达人标识）
                SharedPreferencesUtils.savaStringData("person_info_cash", null);
            }
        } catch (JSONException e) {
            // A reply that is not JSON, or has no errCode, ends here with only a printed trace;
            // msg may already be on screen.
            e.printStackTrace();
        }
    }
}
