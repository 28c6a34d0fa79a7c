/*
 * Signs the user in. onClick checks that both fields are filled and posts them to the login
 * endpoint, and the reply reaches dealWithResult on the main thread. On errCode "0" it stores the
 * token, login flag and profile fields in shared preferences, clears the cached profile, tells
 * EventBus subscribers to refresh and closes. On any other code it only toasts the server's msg.
 */
package com.belnorio;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorio.base.BaseActivity;
import com.belnorio.eventClass.LogRefreshDataEvent;
import com.belnorio.utils.NetWorkUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录：保存token后关闭
 */
public class LogInActivity extends BaseActivity implements View.OnClickListener {
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_in);
        ((TextView) findViewById(R.id.title_bar_title)).setText("登录");
        etAccount = (EditText) findViewById(R.id.login_et_account);
        etPassword = (EditText) findViewById(R.id.login_et_password);
        findViewById(R.id.title_bar_left_iv).setOnClickListener(this);
        findViewById(R.id.login_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_bar_left_iv) {
            finish();
            return;
        }
        // The account is trimmed but the password is not, so leading or trailing spaces count as
        // part of the password.
        String account = etAccount.getText().toString().trim();
        String password = etPassword.getText().toString();
        // An account made only of spaces is empty after trim, so it is caught here too; no request
        // is sent.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtils.makeToast("请输入账号和密码");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("account", account);
        map.put("password", password);
        NetWorkUtils.sendNetPost("https://api.app.example/v1/login", map, new NetWorkUtils.OnResultListener() {
            @Override
            public void onSuccess(final String result) {
                // dealWithResult shows toasts and finishes the activity, so it is run on the main
                // thread.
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
            // Any errCode other than the exact string "0" counts as failure: msg is toasted and
            // nothing is saved.
            if (!"0".equals(jo.getString("errCode"))) {
                ToastUtils.makeToast(jo.optString("msg"));
                return;
            }
            JSONObject data = jo.getJSONObject("data");
            // Each getString throws if its key is missing. Keys written before that stay written,
            // while the event is not posted and the screen stays open.
            SharedPreferencesUtils.savaStringData("token", data.getString("token"));
            SharedPreferencesUtils.savaBooleanData("LOG_IN", true);
            SharedPreferencesUtils.savaStringData("my_user_id", data.getString("user_id"));
            SharedPreferencesUtils.savaStringData("my_nickname", data.getString("nickname"));
            SharedPreferencesUtils.savaStringData("my_acvtor", data.getString("avatar"));
            // Clearing this cache makes the profile page fetch the new user's info instead of
            // showing the one stored before.
            SharedPreferencesUtils.savaStringData("person_info_cash", null);
            // Posted only after every key is saved, so a subscriber that reads them sees the new
            // login.
            EventBus.getDefault().post(new LogRefreshDataEvent());
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
