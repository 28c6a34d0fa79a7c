/*
 * Checks the settings screen reached from the 我的 tab. Clearing the cache deletes the saved list
 * but keeps the session, and the about screen shows the version. The phone entry opens a dialer
 * after a dialog, and the QQ and WeChat entries copy their ids to the clipboard. A second test
 * logs out, checks the token and LOG_IN flag are cleared and login opens, then logs in a second
 * account and finds its profile and the tag catalogue. open waits for both initial loads first, so
 * the file checks do not race them.
 */
package com.belnorio;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.belnorio.base.BaseApplication;
import com.belnorio.utils.SharedPreferencesUtils;

import com.belnorio.sendstutas.PublishedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    /**
     * Opens settings from the 我的 tab of this main screen, started once logged in, when its one
     * load of the activity list is saved.
     */
    static MySettingActivity open(MainActivity main) throws Exception {
        // Both loads must be finished before settings opens; otherwise the cache clear could run
        // before the list file is written, and the file would appear again afterwards.
        waitFor("the tag catalogue", () -> SharedPreferencesUtils.getStringData("tag_key_value", null) != null);
        waitFor("the saved activity list", () -> new File(main.getFilesDir(), "activi.txt").exists());
        click(main, R.id.tab_fourth);
        click(main, R.id.my_rel_setting);
        return next(main, MySettingActivity.class);
    }

    @Test
    public void clearsTheCacheAndShowsAboutPhoneQqAndWechat() throws Exception {
        logIn();
        MySettingActivity settings = open(start(MainActivity.class, new Intent()));
        assertEquals("设置", text(settings.getWindow().getDecorView(), R.id.title_bar_title));
        String token = BaseApplication.getToken();
        // Clearing must remove only the activi.txt list. The token and the LOG_IN flag are checked
        // afterwards to show the session survives.
        click(settings, R.id.clear);
        assertEquals("缓存清除成功", dialogText());
        assertFalse(new File(settings.getFilesDir(), "activi.txt").exists());
        assertEquals(token, BaseApplication.getToken());
        assertTrue(SharedPreferencesUtils.getBooleanData("LOG_IN", false));

        click(settings, R.id.about_us);
        AboutUsActivity about = next(settings, AboutUsActivity.class);
        assertEquals("版本号 1.0", text(about.getWindow().getDecorView(), R.id.version_code));

        click(settings, R.id.setting_rel_phone);
        // The phone dialog's title is the number, and its negative button is the one that dials.
        AlertDialog phone = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("010-12345678", shadowOf(phone).getTitle().toString());
        phone.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // Runs main-looper work queued by the button click before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is dialed with its hyphen removed: 010-12345678 becomes tel:01012345678.
        assertEquals("tel:01012345678", dial.getDataString());

        // Fetched once; each copy below replaces the clipboard's text.
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        click(settings, R.id.setting_rel_qq);
        assertEquals("123456789", clipboard.getText().toString());
        assertEquals("已经复制到粘贴板", dialogText());
        click(settings, R.id.setting_rel_weixin);
        assertEquals("example_wechat", clipboard.getText().toString());
    }

    @Test
    public void loggingOutEndsTheSession() throws Exception {
        logIn();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        MySettingActivity settings = open(main);
        click(settings, R.id.setting_tv_exit);
        assertEquals("是否确定退出登录", dialogText());
        // The confirm button sits in a custom dialog layout, so it is found in the dialog's window
        // by id rather than as an AlertDialog button.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.dia_ok).performClick();
        assertEquals("", BaseApplication.getToken());
        assertFalse(SharedPreferencesUtils.getBooleanData("LOG_IN", true));
        next(settings, LogInActivity.class);
        // Settings closes itself after opening login.
        assertTrue(settings.isFinishing());

        // backing out of the login screen shows the main screen's 活动 tab
        controller.pause().resume();
        assertFalse(main.findViewById(R.id.my_tv_nicheng).isShown());
        assertTrue(main.findViewById(R.id.activi_listview).isShown());

        // the next account's profile, and the tag catalogue, are there
        logIn("13800000002", "123456");
        click(main, R.id.tab_fourth);
        waitFor("the new account's profile", () -> "阿兰".equals(text(main, R.id.my_tv_nicheng)));
        click(main, R.id.tab_up_to_out);
        PublishedActivity publish = next(main, PublishedActivity.class);
        click(publish, R.id.published_tv_tag);
        ListView catalogue = (ListView) next(publish, SendReturnTagActivity.class).findViewById(R.id.tag_lv_alltag);
        // Three catalogue categories reached from publishing show the catalogue survived the
        // logout.
        assertEquals(3, catalogue.getAdapter().getCount());
    }
}
