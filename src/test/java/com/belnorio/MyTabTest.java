/*
 * Robolectric tests of the 我的 tab of MainActivity: the profile it shows, the screen each entry
 * opens, and how it handles a profile that arrives after its screen is destroyed. myTab logs in,
 * starts MainActivity, switches to the fourth tab and returns only after the nickname has text, so
 * callers start from a loaded profile. ProfileTest also uses myTab and reply. reply passes a
 * finished child screen's result back to its starter so the starter's result handling runs.
 */
package com.belnorio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnorio.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test logs in or starts screens through the AppTest helpers it extends.
 */
public class MyTabTest extends AppTest {

    /** Logs in as the area's user (3) and opens the 我的 tab once its profile has arrived. */
    static MainActivity myTab() throws Exception {
        // Logging in comes before MainActivity is started, so the tab it opens shows this
        // account's profile.
        logIn("13800000003", "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_fourth);
        final TextView nickname = (TextView) main.findViewById(R.id.my_tv_nicheng);
        // An empty nickname means the profile answer has not been applied yet, and later reads of
        // the tab's views would see blanks.
        waitFor("own profile", new Callable<Boolean>() {
            public Boolean call() {
                return nickname.getText().length() > 0;
            }
        });
        return main;
    }

    /** Hands the result the child screen finished with back to the screen that started it. */
    static void reply(Activity from, Activity child) {
        // The child's own starting intent identifies the request, so the starter's result handler
        // gets the request code it used, plus the result code and data the child set.
        shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    @Test
    public void showsTheOwnProfileAndOpensEachEntry() throws Exception {
        MainActivity main = myTab();
        // For this account the tab shows an activity count of "2", digit-only focus and fan
        // counts, a visible V badge and a hidden play-coin row.
        assertEquals("2", text(main, R.id.my_tv_activi));
        assertTrue(text(main, R.id.my_tv_focus).matches("\\d+"));
        assertTrue(text(main, R.id.my_tv_fans).matches("\\d+"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.my_iv_v).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rel_play_coin).getVisibility());

        // Each row holds the view to click, the screen it must open, the name of an int extra to
        // check or null to skip the check, and that extra's value. For example, my_rel_focus must
        // open LikeUsersActivity with type 1 and my_rel_fans the same screen with type 0.
        Object[][] entries = {
                {R.id.my_iv_photo, InformationDetailActivity.class, null, 0},
                {R.id.my_tv_nicheng, InformationDetailActivity.class, null, 0},
                {R.id.my_rel_activi, LikeUserInfoActivity.class, null, 0},
                {R.id.my_rel_focus, LikeUsersActivity.class, "type", 1},
                {R.id.my_rel_fans, LikeUsersActivity.class, "type", 0},
                {R.id.my_rel_join_activi, MyOrdersActivity.class, "currentpage", 0},
                {R.id.my_tv_wait_for_pay, MyOrdersActivity.class, "currentpage", 1},
                {R.id.my_tv_already_sign, MyOrdersActivity.class, "currentpage", 2},
                {R.id.my_tv_pay_back, MyOrdersActivity.class, "currentpage", 4},
                {R.id.fragment_my_savaactivity, FavorSavaActivity.class, null, 0},
                {R.id.my_tv_common_contact, CommonContactActivity.class, "type", 0},
                {R.id.my_rel_setting, MySettingActivity.class, null, 0},
                {R.id.my_tv_daren, BecomeSuperPersonActivity.class, null, 0}};
        for (Object[] entry : entries) {
            // Every row clicks on the same main screen, so each click must start its screen before
            // the next row clicks.
            click(main, (Integer) entry[0]);
            @SuppressWarnings("unchecked")
            Activity opened = next(main, (Class<Activity>) entry[1]);
            if (entry[2] != null) {
                // The default of -1 makes a missing extra fail even where the expected value is 0,
                // as it is for the fans row.
                assertEquals(entry[3], opened.getIntent().getIntExtra((String) entry[2], -1));
            }
        }
    }

    @Test
    public void aProfileArrivingAfterTheScreenIsGoneIsKept() throws Exception {
        logIn("13800000003", "123456");
        // buildActivity is used instead of start so the controller stays at hand and the screen
        // can be driven through pause, stop and destroy.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        CountDownLatch profile = new CountDownLatch(1);
        // The user_info answer is held on this latch and is released only after the screen has
        // been destroyed.
        holdRequests("/v1/user_info", profile);
        click(main.get(), R.id.tab_fourth);
        main.pause().stop().destroy();
        profile.countDown();
        waitFor("the profile's answer", new Callable<Boolean>() {
            public Boolean call() {
                // A non-null person_info_cash shows that the late answer was still stored.
                return SharedPreferencesUtils.getStringData("person_info_cash", null) != null;
            }
        });
        // Idling the main looper runs any callbacks the late answer posted, so work aimed at the
        // dead screen runs inside this test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void becomingADarenShowsTheGoldV() throws Exception {
        MainActivity main = myTab();
        click(main, R.id.my_tv_daren);
        final BecomeSuperPersonActivity daren = next(main, BecomeSuperPersonActivity.class);
        type(daren, R.id.super_et_reason, "带队十年，熟悉京郊路线");
        click(daren, R.id.super_btn);
        waitFor("the application", new Callable<Boolean>() {
            public Boolean call() {
                return "申请已提交".equals(text(daren, R.id.super_tv_msg));
            }
        });

        // A fresh MainActivity loads the profile again, so the badge reflects the account after
        // the application.
        main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_fourth);
        final ImageView v = (ImageView) main.findViewById(R.id.my_iv_v);
        waitFor("the gold V", new Callable<Boolean>() {
            public Boolean call() {
                // The drawable is compared by the resource it was created from, not by its pixels,
                // and the null check comes first because the badge may not have an image yet.
                return v.getDrawable() != null && shadowOf(v.getDrawable()).getCreatedFromResId() == R.drawable.v_yellow_icon;
            }
        });
    }
}
