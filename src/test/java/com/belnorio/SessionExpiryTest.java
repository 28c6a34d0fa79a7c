/*
 * Checks that a request made with a token the backend rejects ends the session. The app restarts
 * MainActivity as a new task and clears the token, the LOG_IN flag and the saved list file. The
 * main screen then resets to 全国 and its activity tab. First the test builds state worth losing: a
 * chosen city, the loaded 广州 list and the profile on the 我的 tab. Only then does it swap the stored
 * token for one the backend does not know.
 */
package com.belnorio;

import android.content.Intent;
import android.widget.ListView;

import com.belnorio.base.BaseApplication;
import com.belnorio.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import static com.belnorio.ActivityListTest.activities;
import static com.belnorio.ActivityListTest.list;
import static com.belnorio.ActivityListTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SessionExpiryTest extends AppTest {

    @Test
    public void anExpiredSessionLogsOutAndReturnsToTheMainScreen() throws Exception {
        logIn();
        // Built through a controller so the restart intent can later be delivered to this same
        // instance with newIntent.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = controller.get();
        ListView list = list(main);
        SelectCityTest.choose(main, R.id.selected_place_guangzhou);
        waitFor("广州's activities", () -> activities(list) == 3);
        click(main, R.id.tab_fourth);
        waitFor("own profile", () -> text(main, R.id.my_tv_nicheng).length() > 0);
        // The saved list file: the logout must delete it, and the reload after it must write it
        // again.
        File cache = new File(main.getFilesDir(), "activi.txt");
        // the backend no longer knows this session
        SharedPreferencesUtils.savaStringData("token", "expired");
        // Tapping a row's save icon sends a request with the expired token. Row 3 is the first
        // activity row.
        row(list, 3).findViewById(R.id.item_listview_iv_sava).performClick();
        // The restart is started from the application context, so it is looked for on the
        // application's shadow, not on main's.
        waitFor("the logout", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("", BaseApplication.getToken());
        assertFalse(SharedPreferencesUtils.getBooleanData("LOG_IN", false));
        assertFalse(cache.exists());

        // Delivers the restart to the running main screen through onNewIntent, between pause and
        // resume, as the system does for an existing task.
        controller.pause().newIntent(back).resume();
        waitFor("the list reloaded", () -> cache.exists());
        assertEquals("全国", text(main, R.id.title_bar_left_tv));
        // With the session gone, the profile nickname is hidden and the 我的 tab leads to login
        // again.
        assertFalse(main.findViewById(R.id.my_tv_nicheng).isShown());
        assertTrue(list.isShown());
        click(main, R.id.tab_fourth);
        next(main, LogInActivity.class);
    }
}
