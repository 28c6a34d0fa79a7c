/*
 * Settings screen, where one onClick(View) dispatches on view id. It can close the screen, clear
 * cached data while keeping the login, or open the about page. It can also offer to dial the
 * contact number, copy contact handles to the clipboard, or confirm and perform logout.
 * showDialog(String) and showDialogTwo share the dialog_nicheng layout: the first shows a message
 * with one dismiss button, and the second adds an OK button that wipes stored login data and
 * returns to LogInActivity. The no-argument showDialog is a separate platform dialog that hands
 * off to dialPhone.
 */
package com.belnorio;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnorio.base.BaseActivity;
import com.belnorio.base.BaseApplication;
import com.belnorio.utils.DataCleanManagerUtils;
import com.belnorio.utils.SharedPreferencesUtils;
import com.belnorio.utils.ToastUtils;

import java.io.File;

/**
 * 设置
 */
public class MySettingActivity extends BaseActivity {

    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_setting);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleBarTitle.setText("设置");

    }

    @OnClick({R.id.title_bar_left_iv, R.id.clear, R.id.about_us, R.id.setting_rel_phone, R.id.setting_rel_qq, R.id.setting_rel_weixin, R.id.setting_tv_exit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_iv:
                MySettingActivity.this.finish();
                break;
            case R.id.clear:
                //清除缓存，保留登录状态
                Boolean isLogin = SharedPreferencesUtils.getBooleanData("LOG_IN", false);
                String token = SharedPreferencesUtils.getStringData("token", null);
                //清除文件缓存 /data/data/包名/files、cache
                DataCleanManagerUtils.cleanApplicationData(this);

                File file = new File(getFilesDir() + "/myphoto");
                if (file.exists()) {
                    file.delete();
                }
                // show does not block, so the preference writes below run right away while the
                // success dialog is on screen.
                showDialog("缓存清除成功");


                SharedPreferencesUtils.savaBooleanData("LOG_IN", isLogin);
                SharedPreferencesUtils.savaStringData("token", token);
                // The cached person info is set to null rather than restored, so only the login
                // flag and token carry over.
                SharedPreferencesUtils.savaStringData("person_info_cash", null);

                break;
            case R.id.about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.setting_rel_phone:
                showDialog();
                break;
            case R.id.setting_rel_qq:
                // Copies a fixed contact handle and confirms with the one-button message dialog.
                copyCmb("123456789");
                break;
            case R.id.setting_rel_weixin:
                copyCmb("example_wechat");
                break;
            case R.id.setting_tv_exit:
                // Logout happens only if the user taps OK in this dialog; cancel just dismisses
                // it.
                showDialogTwo("是否确定退出登录");

                break;
        }
    }

    /**
     * 打电话弹出框
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("010-12345678");
        // Not cancelable, so this dialog closes only through one of its two buttons. The positive
        // button just dismisses while the negative one dials, so the labels, not the button roles,
        // show which is which.
        builder.setCancelable(false);
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("呼叫", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialPhone();
                dialog.dismiss();
            }
        });
        builder.create().show();
    }


    public void showDialog(String s) {
        final android.support.v7.app.AlertDialog myDialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        // The window content is replaced after show(), because AlertDialog installs its own layout
        // when first shown and would overwrite an earlier one. Cancelable is switched on
        // afterwards, so back or an outside tap also closes it.
        myDialog.setCancelable(false);
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.dialog_nicheng);
        TextView tv = (TextView) myDialog.getWindow().findViewById(R.id.dialog_tv);
        tv.setText(s);
        myDialog.setCancelable(true);
        myDialog.getWindow().findViewById(R.id.dia_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
    }

    /**
     * 是否确定退出
     *
     * @param s
     */
    public void showDialogTwo(String s) {
        // Uses the same layout as showDialog(String); here the OK button is made visible and both
        // button labels are set explicitly.
        final android.support.v7.app.AlertDialog myDialog = new android.support.v7.app.AlertDialog.Builder(this).create();
        myDialog.setCancelable(false);
        myDialog.show();
        myDialog.getWindow().setContentView(R.layout.dialog_nicheng);
        TextView tv = (TextView) myDialog.getWindow().findViewById(R.id.dialog_tv);
        tv.setText(s);
        myDialog.setCancelable(true);
        TextView tvcancle = ((TextView) myDialog.getWindow().findViewById(R.id.dia_cancle));
        TextView tvok = ((TextView) myDialog.getWindow().findViewById(R.id.dia_ok));
        tvcancle.setText("取消");
        tvok.setText("确定");
        tvok.setVisibility(View.VISIBLE);
        myDialog.getWindow().findViewById(R.id.dia_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.getWindow().findViewById(R.id.dia_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //清除缓存数据
                DataCleanManagerUtils.cleanApplicationData(MySettingActivity.this, getFilesDir().getAbsolutePath());
                //删保存的内容
                SharedPreferencesUtils.savaBooleanData("LOG_IN", false);
                SharedPreferencesUtils.savaStringData("token", "");
                SharedPreferencesUtils.savaStringData("person_info_cash", "");
                File file = new File(getFilesDir() + "/myphoto/photo.png");
                if (file.exists()) {
                    file.delete();
                }
                myDialog.dismiss();
                ToastUtils.makeToast(BaseApplication.getToken());
                //返回登录页面
                Intent intent = new Intent(MySettingActivity.this, LogInActivity.class);
                startActivity(intent);

                MySettingActivity.this.finish();
            }
        });

    }

    /**
     * 打电话
     */
    private void dialPhone() {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is involved.
        Uri uri = Uri.parse("tel:01012345678");
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        startActivity(intent);
    }

    /**
     * 复制到剪切板
     *
     * @param s
     */
    public void copyCmb(String s) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // Surrounding whitespace is trimmed before the text is placed on the clipboard.
        cmb.setText(s.trim());
        showDialog("已经复制到粘贴板");
    }
}
