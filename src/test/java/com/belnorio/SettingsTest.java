package com.belnorio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.belnorio.base.BaseApplication;
import com.belnorio.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.belnorio.ActivityListTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /** Logs in and opens settings from the 我的 tab. */
    static MySettingActivity open() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, new Intent());
        list(main);
        click(main, R.id.tab_fourth);
        click(main, R.id.my_rel_setting);
        return next(main, MySettingActivity.class);
    }

    @Test
    public void clearsTheCacheAndShowsAboutPhoneQqAndWechat() throws Exception {
        MySettingActivity settings = open();
        assertEquals("设置", text(settings.getWindow().getDecorView(), R.id.title_bar_title));
        String token = BaseApplication.getToken();
        click(settings, R.id.clear);
        assertEquals("缓存清除成功", dialogText());
        assertFalse(new File(settings.getFilesDir(), "activi.txt").exists());
        assertEquals(token, BaseApplication.getToken());
        assertTrue(SharedPreferencesUtils.getBooleanData("LOG_IN", false));

        click(settings, R.id.about_us);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        assertEquals("版本号 1.0", text(about.getWindow().getDecorView(), R.id.version_code));

        click(settings, R.id.setting_rel_phone);
        AlertDialog phone = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("010-12345678", shadowOf(phone).getTitle().toString());
        phone.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:01012345678", dial.getDataString());

        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        click(settings, R.id.setting_rel_qq);
        assertEquals("123456789", clipboard.getText().toString());
        assertEquals("已经复制到粘贴板", dialogText());
        click(settings, R.id.setting_rel_weixin);
        assertEquals("example_wechat", clipboard.getText().toString());
    }

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        MySettingActivity settings = open();
        click(settings, R.id.setting_tv_exit);
        assertEquals("是否确定退出登录", dialogText());
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.dia_ok).performClick();
        assertEquals("", BaseApplication.getToken());
        assertFalse(SharedPreferencesUtils.getBooleanData("LOG_IN", true));
        next(settings, LogInActivity.class);
        assertTrue(settings.isFinishing());
    }
}
