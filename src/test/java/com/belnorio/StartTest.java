/*
 * Checks the main screen's start state and its tabs. It opens on the activity tab with 全国 and
 * switches fragments per tab. A logged-out user is sent to login for publishing and for the 我的
 * tab, and the app exits only on a second back press. The exit is caught by a temporary
 * SecurityManager whose checkExit throws, so System.exit cannot end the test JVM; the previous
 * manager is restored in finally. shown finds the visible tab as the first BaseFragment that is
 * not hidden.
 */
package com.belnorio;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belnorio.base.BaseFragment;
import com.belnorio.fragment.ActiviFragment;
import com.belnorio.fragment.FindFragment;
import com.belnorio.fragment.MyFragment;
import com.belnorio.fragment.NewsFragment;
import com.belnorio.sendstutas.PublishedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

public class StartTest extends AppTest {

    @Test
    public void startsOnTheActivityTabGatesTheLoggedOutUserAndExitsOnTheSecondBack() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        TextView city = (TextView) main.findViewById(R.id.title_bar_left_tv);
        assertEquals("全国", city.getText().toString());

        click(main, R.id.tab_second);
        assertEquals(NewsFragment.class, shown(main));
        click(main, R.id.tab_third);
        assertEquals(FindFragment.class, shown(main));
        click(main, R.id.tab_first);
        assertEquals(ActiviFragment.class, shown(main));
        click(main, R.id.tab_up_to_out);
        next(main, LogInActivity.class);
        click(main, R.id.tab_fourth);
        next(main, LogInActivity.class);

        // The first back press only warns with a toast and keeps the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager host = System.getSecurityManager();
        // checkPermission allows everything so only the exit is blocked; otherwise other checks
        // could refuse calls during the test.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the test can check that exit was called with
                // 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if no exit was attempted.
            fail("a second back press within 2 s exits");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Restored even when an assertion fails, so other tests run under the original
            // manager.
            System.setSecurityManager(host);
        }
        // isFinishing is true even though exit threw, so finish was called before the exit.
        assertTrue(main.isFinishing());
    }

    @Test
    public void theLoggedInUserReachesPublishingAndTheMyTab() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_up_to_out);
        next(main, PublishedActivity.class);
        click(main, R.id.tab_fourth);
        assertEquals(MyFragment.class, shown(main));
    }

    @Test
    public void afterARecreationEachTabShowsAlone() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        // Moves off the default tab before recreating.
        click(controller.get(), R.id.tab_second);
        // a rotation, say
        MainActivity main = controller.recreate().get();
        // After recreation the activity tab is shown again, not the tab chosen before.
        assertEquals(ActiviFragment.class, shown(main));
        click(main, R.id.tab_third);
        assertEquals(FindFragment.class, shown(main));
        // Counts every BaseFragment that is not hidden; exactly one must be, even with the
        // fragments the fragment manager restored across the recreate.
        int visible = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            visible += fragment instanceof BaseFragment && !fragment.isHidden() ? 1 : 0;
        }
        assertEquals(1, visible);
    }

    /**
     * Returns the first visible BaseFragment's class, or null if all are hidden or there are none.
     */
    private static Class<?> shown(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && !fragment.isHidden()) {
                return fragment.getClass();
            }
        }
        return null;
    }
}
