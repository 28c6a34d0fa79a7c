/*
 * Drives the hot-activities grid opened from the second row of the main list through its first
 * page, a second page on reaching the end, a pull that restarts paging, and a tap into an item's
 * detail. A second case makes the loads fail, checks the spinner stops with a toast, and checks
 * that a lost page is asked for again. Paging is driven by handing the refresh layout scroll
 * positions directly, and pulls by calling the activity's refresh callback.
 */
package com.belnorio;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.belnorio.view.RefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static com.belnorio.ActivityListTest.list;
import static com.belnorio.ActivityListTest.row;
import static com.belnorio.ActivityListTest.tap;
import static org.junit.Assert.assertEquals;

public class HotAllDataTest extends AppTest {

    @Test
    public void pagesTheHotActivitiesAndOpensTheTappedOne() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        row(list(main), 1).findViewById(R.id.rel_gridview_all).performClick();
        HotAllDataActivity hot = next(main, HotAllDataActivity.class);
        assertEquals("精选活动", text(hot.getWindow().getDecorView(), R.id.title_bar_title));
        GridView grid = (GridView) hot.findViewById(R.id.hot_all_gridview);
        waitFor("page 1", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);

        RefreshLayout layout = (RefreshLayout) hot.findViewById(R.id.refreshLayout);
        // The arguments are first visible position, visible count and total count: all 5 rows are
        // on screen, so the grid is at its end.
        layout.onScroll(grid, 0, 5, 5);
        waitFor("page 2", () -> grid.getAdapter().getCount() > 5);
        int all = grid.getAdapter().getCount();
        // A scroll to the end of both pages comes before the pull, so the page-2 check after it
        // passes only if the refresh restarted paging from page 1.
        layout.onScroll(grid, 0, all, all);
        // Shows the spinner and calls the activity's refresh callback itself, standing in for a
        // finger's pull.
        layout.setRefreshing(true);
        hot.onRefresh();
        waitFor("page 1 again", () -> grid.getAdapter().getCount() == 5);
        layout.onScroll(grid, 0, 5, 5);
        waitFor("page 2 after the refresh", () -> grid.getAdapter().getCount() == all);
        // A fresh row for position 0 gives the title that the tapped item should carry into the
        // detail's title bar.
        String shown = text(grid.getAdapter().getView(0, null, grid), R.id.item_gridview_tv_title);
        tap(grid, 0);
        ActiviWebViewActivity detail = next(hot, ActiviWebViewActivity.class);
        assertEquals(shown, text(detail.getWindow().getDecorView(), R.id.title_bar_title));
    }

    @Test
    public void aLostLoadIsToldStopsTheSpinnerAndItsPageIsAskedForAgain() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        View all = row(list(main), 1).findViewById(R.id.rel_gridview_all);
        failRequests("/v1/all_hotlist");
        all.performClick();
        HotAllDataActivity hot = next(main, HotAllDataActivity.class);
        RefreshLayout layout = (RefreshLayout) hot.findViewById(R.id.refreshLayout);
        // The load fails before any page arrives, so the wait is on the spinner rather than on the
        // grid.
        waitFor("the first load's spinner to stop", () -> !layout.isRefreshing());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());

        reconnect();
        layout.setRefreshing(true);
        hot.onRefresh();
        GridView grid = (GridView) hot.findViewById(R.id.hot_all_gridview);
        waitFor("page 1", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);
        // Only page 2's request fails here, because page 1 is already shown.
        failRequests("/v1/all_hotlist");
        layout.onScroll(grid, 0, 5, 5);
        reconnect();
        waitFor("page 2 on a later pull", () -> {
            // Scrolls to the end again on each poll, so the count grows only if the lost page is
            // requested anew after reconnecting.
            layout.onScroll(grid, 0, 5, 5);
            return grid.getAdapter().getCount() > 5;
        });
    }
}
