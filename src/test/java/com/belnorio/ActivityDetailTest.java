/*
 * Robolectric tests of the activity detail screen, reached by tapping an activity in the main
 * list. They check that the detail shows the row's title, its price and the loaded page URL, and
 * the sign-up label once the page reports full progress. Sharing must put the title and only that
 * activity's link in a dialog. Signing up first sends a user who is not logged in to log in, then
 * opens the sign-up form.
 */
package com.belnorio;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.belnorio.ActivityListTest.list;
import static com.belnorio.ActivityListTest.tap;
import static com.belnorio.ActivityListTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityDetailTest extends AppTest {

    /**
     * Activity rows come after three header rows (banner, hot grid, title), so activity n is at
     * list position n + 3.
     */
    static ActiviWebViewActivity open(MainActivity main, ListView list, int activity) throws Exception {
        tap(list, activity + 3);
        return next(main, ActiviWebViewActivity.class);
    }

    @Test
    public void showsTheActivityAndSignsUpOnceLoggedIn() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = list(main);
        String name = title(list, 0);
        ActiviWebViewActivity detail = open(main, list, 0);
        assertEquals(name, text(detail.getWindow().getDecorView(), R.id.title_bar_title));
        assertEquals("免费", text(detail.getWindow().getDecorView(), R.id.webview_tv_price));
        WebView web = (WebView) detail.findViewById(R.id.webview);
        assertEquals("http://api.example/page/activity?id=1", shadowOf(web).getLastLoadedUrl());
        // The sign-up label is checked only after the chrome client has been told that progress
        // reached 100.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertEquals("立刻报名", text(detail.getWindow().getDecorView(), R.id.webview_tv_sign_up));

        click(detail, R.id.title_bar_right_tv);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith(name));

        // The first sign-up tap, made before logging in, must open LogInActivity. The second tap,
        // after logIn, must open the form.
        click(detail, R.id.webview_tv_sign_up);
        next(detail, LogInActivity.class);
        logIn();
        click(detail, R.id.webview_tv_sign_up);
        SignUpActivity signUp = next(detail, SignUpActivity.class);
        assertEquals(name, text(signUp.getWindow().getDecorView(), R.id.tv_join_desc));
    }

    @Test
    public void aPaidActivityShowsItsPriceAndSharesOnlyItself() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = list(main);
        // The first activity is opened before the second so the test can check that the share
        // dialog holds only the second activity's link, with nothing left over from the earlier
        // detail.
        open(main, list, 0);
        ActiviWebViewActivity detail = open(main, list, 1);
        assertEquals("￥120.0元", text(detail.getWindow().getDecorView(), R.id.webview_tv_price));
        click(detail, R.id.title_bar_right_tv);
        String shared = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shared.contains("activity?id=2"));
        assertFalse(shared.contains("activity?id=1"));
    }
}
