/*
 * Robolectric tests of the activity tab on MainActivity: first load, paging, pull to refresh,
 * failed requests, the cached activi.txt file and login. The static helpers read the list through
 * its adapter, whose first three rows are a banner, a hot grid and a title. They drive paging by
 * calling RefreshLayout.onScroll with every row visible. ActivityDetailTest reuses list, tap and
 * title. failRequests and reconnect turn failures on and off, and waitFor polls until a condition
 * holds.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.belnorio.fragment.ActiviFragment;
import com.belnorio.utils.SavaAndGetDataUtils;
import com.belnorio.view.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ActivityListTest extends AppTest {

    /** The activity tab's list once its first page is in. Rows: banner, hot grid, title, activities. */
    static ListView list(MainActivity main) throws Exception {
        ListView list = (ListView) main.findViewById(R.id.activi_listview);
        waitFor("the activity list", () -> list.getAdapter() != null);
        return list;
    }

    /**
     * Builds a new view for the row, with no recycled view, so its text reflects the adapter's
     * current data rather than whatever is on screen.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static int activities(ListView list) {
        // Subtracts the three header rows. When a page has no hot grid, this is off by one, so the
        // test without hot activities counts raw rows instead.
        return list.getAdapter().getCount() - 3;
    }

    static String title(ListView list, int activity) {
        return text(row(list, activity + 3), R.id.item_listview_tv_title);
    }

    static void tap(AdapterView<?> view, int position) {
        // performItemClick calls the listener synchronously. Idling the main looper then runs
        // anything the listener posted before the test checks the result.
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull on the list, as the refresh layout passes it on. */
    static RefreshLayout pull(MainActivity main) {
        RefreshLayout layout = (RefreshLayout) main.findViewById(R.id.refreshlayout);
        // Turns the spinner on and calls the fragment's onRefresh directly, skipping the touch
        // gesture that would do both. The fragment at index 0 is taken to be the activity tab.
        layout.setRefreshing(true);
        ((ActiviFragment) main.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        return layout;
    }

    @Test
    public void showsBannerHotGridAndPagesThenRefreshes() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = list(main);
        assertEquals("全国", text(main.getWindow().getDecorView(), R.id.title_bar_left_tv));
        String first = title(list, 0);
        assertEquals(5, activities(list));
        // The first page is stored in activi.txt in the files directory, so the file's text
        // contains the first title.
        assertTrue(SavaAndGetDataUtils.getDataFromLocal(new File(main.getFilesDir(), "activi.txt")).contains(first));

        View banner = ((ViewGroup) row(list, 0).findViewById(R.id.top_news_viewpager)).getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point on the first banner page act as a tap. The tap must
        // open the web page of the first activity.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        WebViewShowActivity page = next(main, WebViewShowActivity.class);
        assertEquals(first, text(page.getWindow().getDecorView(), R.id.title_bar_title));
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl().endsWith("activity?id=1"));

        AdapterView<?> grid = (AdapterView<?>) row(list, 1).findViewById(R.id.activi_mygridview);
        String hot = text(grid.getAdapter().getView(1, null, grid), R.id.item_gridview_tv_title);
        tap(grid, 1);
        ActiviWebViewActivity detail = next(main, ActiviWebViewActivity.class);
        assertEquals(hot, text(detail.getWindow().getDecorView(), R.id.title_bar_title));

        int count = list.getAdapter().getCount();
        ((RefreshLayout) main.findViewById(R.id.refreshlayout)).onScroll(list, 0, count, count);
        waitFor("page 2", () -> activities(list) == 10);
        // Both pulls reach onRefresh the same way, so only the fragment tells them apart. The
        // first must leave refreshing on; the second, within 2 s, must leave it off.
        assertTrue(pull(main).isRefreshing());
        assertFalse("a second pull within 2 s sends nothing", pull(main).isRefreshing());
        // The refresh replaces both pages with page 1, so the count drops from 10 back to 5 and
        // the first title returns to the top.
        waitFor("page 1 again", () -> activities(list) == 5);
        assertEquals(first, title(list, 0));
    }

    /** Whether more than n activities show; if not, scrolls to the list's end as a user does. */
    static boolean scrolledPast(MainActivity main, ListView list, int n) {
        // Once the list holds more than n activities, this returns true. Until then it reports a
        // scroll to the end and returns false, so each waitFor poll retries the load after a
        // failed attempt has ended.
        if (activities(list) > n) {
            return true;
        }
        int count = list.getAdapter().getCount();
        ((RefreshLayout) main.findViewById(R.id.refreshlayout)).onScroll(list, 0, count, count);
        return false;
    }

    @Test
    public void aLostFirstLoadIsToldAndAPullLoadsTheList() throws Exception {
        // The list request fails from the start, so the first load must end with the network error
        // toast and no adapter.
        failRequests("/v1/hotlist");
        MainActivity main = start(MainActivity.class, new Intent());
        RefreshLayout layout = (RefreshLayout) main.findViewById(R.id.refreshlayout);
        waitFor("the first load to end", () -> !layout.isRefreshing());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        reconnect();
        // a user's pull: the layout starts the spinner, then calls its refresh listener
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Moves in 50-pixel steps down to 500, far enough for the layout to start refreshing, as
        // the assertion after the lift checks.
        for (int y = 50; y <= 500; y += 50) {
            layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 500, 0));
        assertTrue(layout.isRefreshing());
        // Robolectric draws no frames, so the end of the spinner's drop (its circle, the layout's second
        // child), which calls the listener, is signalled by hand
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(layout.getChildAt(1));
        waitFor("the list", () -> main.<ListView>findViewById(R.id.activi_listview).getAdapter() != null);
        // list(main) waits again and returns the bound list, so this counts the five activities of
        // page 1.
        assertEquals(5, activities(list(main)));
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void aFailedPageOrPullLeavesPagingWhereItWas() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = list(main);
        // Only the page-2 request fails, so the load started by this first scroll is lost.
        failRequests("page=2");
        scrolledPast(main, list, 5);
        reconnect();
        // After reconnecting, the retry must load page 2 rather than skip to page 3, as the title
        // checked at index 5 shows.
        waitFor("page 2 on the next scroll", () -> scrolledPast(main, list, 5));
        assertEquals(10, activities(list));
        assertEquals("读书会：城市与记忆", title(list, 5));

        // A failed pull must leave paging where it was. The next scroll after reconnecting must
        // bring page 3, whose two activities make 12.
        failRequests("/v1/hotlist");
        RefreshLayout layout = pull(main);
        waitFor("the pull to end", () -> !layout.isRefreshing());
        reconnect();
        waitFor("page 3", () -> scrolledPast(main, list, 10));
        assertEquals(12, activities(list));
        assertEquals("深圳湾周三夜跑", title(list, 10));
    }

    @Test
    public void anAnswerAfterTheScreenIsGoneIsDropped() throws Exception {
        // The activity is built by hand so it can be destroyed while its first request is still
        // out.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).create().start().resume();
        File cache = new File(main.get().getFilesDir(), "activi.txt");
        main.pause().stop().destroy();
        // The cache file growing shows the answer arrived after destroy. Idling the looper then
        // runs whatever the answer posted, and the test passes if that throws nothing.
        waitFor("the list's answer", () -> cache.length() > 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsFromTheCachedFile() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        String first = title(list(main), 0);
        File cache = new File(main.getFilesDir(), "activi.txt");
        String saved = SavaAndGetDataUtils.getDataFromLocal(cache);
        // Replaces the first title in the cached file, so a second start that shows the replaced
        // text shows it was bound from the file.
        SavaAndGetDataUtils.savaDataToLocal(main, "activi.txt", saved.replace(first, "缓存里的活动"));

        assertEquals("缓存里的活动", title(list(start(MainActivity.class, new Intent())), 0));
    }

    @Test
    public void aPageWithoutHotActivitiesShowsADecimalFeeLoadsMoreAndTakesTheGridOnAPull() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        list(main);
        File cache = new File(main.getFilesDir(), "activi.txt");
        // Empties hot_list and turns the first whole-number fee into 12.5, so the list must format
        // a decimal fee.
        String saved = SavaAndGetDataUtils.getDataFromLocal(cache).replaceFirst("\"hot_list\":\\[[^\\]]*\\]", "\"hot_list\":[]");
        SavaAndGetDataUtils.savaDataToLocal(main, "activi.txt", saved.replaceFirst("\"fee\":\"[1-9]\\d*\"", "\"fee\":\"12.5\""));

        // Started again from that page: banner, title and 5 activities, no hot grid.
        MainActivity again = start(MainActivity.class, new Intent());
        ListView list = list(again);
        // Without the hot grid the list has seven rows (banner, title and five activities), so
        // activities start at position 2 here instead of 3.
        assertEquals(7, list.getAdapter().getCount());
        String prices = "";
        for (int i = 2; i < 7; i++) {
            prices += text(row(list, i), R.id.item_listview_tv_price) + " ";
        }
        // Each price is followed by a space, so the check matches ￥12.5 as a whole price and not
        // as the start of a longer one.
        assertTrue(prices, prices.contains("￥12.5 "));
        ((RefreshLayout) again.findViewById(R.id.refreshlayout)).onScroll(list, 0, 7, 7);
        waitFor("page 2", () -> list.getAdapter().getCount() == 12);

        // A tap on the first activity opens it, before and after a pull brings page 1 with its hot
        // grid; then the next page comes again.
        String first = text(row(list, 2), R.id.item_listview_tv_title);
        // Row 2 holds the first activity while there is no grid. Once the pull restores the grid,
        // the same activity moves to row 3, and both taps must open it.
        list.performItemClick(row(list, 2), 2, 2);
        assertEquals(first, text(next(again, ActiviWebViewActivity.class), R.id.title_bar_title));
        RefreshLayout layout = pull(again);
        waitFor("page 1 with the grid", () -> !layout.isRefreshing());
        // Page 1 with its grid is a banner, the grid, a title and five activities, 8 rows; page 2
        // then adds five for 13.
        assertEquals(8, list.getAdapter().getCount());
        layout.onScroll(list, 0, 8, 8);
        waitFor("page 2 again", () -> list.getAdapter().getCount() == 13);
        list.performItemClick(row(list, 3), 3, 3);
        assertEquals(first, text(next(again, ActiviWebViewActivity.class), R.id.title_bar_title));
    }

    @Test
    public void loggingInReloadsTheList() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = list(main);
        // logIn alone must make the tab reload; no pull is made in this test.
        logIn();
        RefreshLayout layout = (RefreshLayout) main.findViewById(R.id.refreshlayout);
        waitFor("the reload", () -> !layout.isRefreshing());
        assertEquals(5, activities(list));
        boolean starred = false;
        // A row counts as starred when its icon was made from the sava_favor drawable; one starred
        // row is enough for the test to pass.
        for (int i = 3; i < list.getAdapter().getCount(); i++) {
            ImageView star = (ImageView) row(list, i).findViewById(R.id.item_listview_iv_sava);
            starred |= shadowOf(star.getDrawable()).getCreatedFromResId() == R.drawable.sava_favor;
        }
        assertTrue("the reload carries the new token, so the user's favourites are starred", starred);
    }
}
