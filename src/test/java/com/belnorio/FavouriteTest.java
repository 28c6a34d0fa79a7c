package com.belnorio;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorio.adapter.ActiviAdapter;
import com.belnorio.base.BaseListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Checks the favourite star on the activity list and the favourites screen it fills. A star tapped
 * while logged out leads to the login screen, starring and unstarring swap the star's drawable,
 * and each answer from the server is counted through the log. The favourites screen then loads its
 * rows over two pages in a fixed order and opens a web view for a tapped row. A lost first load is
 * reported and then recovered by a pull.
 */
public class FavouriteTest extends AppTest {

    /** Taps the star of the activity list's row i; returns the star as it then shows. */
    private static int star(ListView list, int i) {
        ActiviAdapter adapter = (ActiviAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // The list wraps ActiviAdapter in a HeaderViewListAdapter, and getCount minus mDatas.size
        // is the number of entries ahead of the data items: with 12 entries and 10 items, i = 0
        // maps to position 2.
        View row = adapter.getView(adapter.getCount() - adapter.mDatas.size() + i, null, list);
        ImageView star = (ImageView) row.findViewById(R.id.item_listview_iv_sava);
        star.performClick();
        // The shadow reports which drawable resource the star's image was created from after the
        // click, so starred and unstarred compare as resource ids.
        return shadowOf(star.getDrawable()).getCreatedFromResId();
    }

    /** Waits until the backend has answered n favour requests (the star logs each answer). */
    private static void answered(final int n) throws Exception {
        waitFor(n + " answers", new Callable<Boolean>() {
            public Boolean call() {
                // The count must be exact and adds up over the whole test, so the second wait asks
                // for 8 after the first asked for 7.
                return ShadowLog.getLogsForTag("TAG").size() == n;
            }
        });
    }

    @Test
    public void starredActivitiesFillTheFavouritesPageByPage() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        final ListView list = (ListView) main.findViewById(R.id.activi_listview);
        waitFor("activities", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        star(list, 0);
        // Tapping a star while logged out starts the login screen instead of starring.
        final LogInActivity login = next(main, LogInActivity.class);
        type(login, R.id.login_et_account, "13800000003");
        type(login, R.id.login_et_password, "123456");
        click(login, R.id.login_btn);
        waitFor("login", new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });

        list.setSelection(list.getCount() - 1);
        waitFor("page 2", new Callable<Boolean>() {
            public Boolean call() {
                return list.getCount() > 10;
            }
        });
        for (int i = 0; i < 7; i++) {
            assertEquals(R.drawable.sava_favor, star(list, i));
        }
        answered(7);
        // Tapping row 0's star again unstars it, leaving six of the seven starred.
        assertEquals(R.drawable.sava_favor_normal, star(list, 0));
        answered(8);

        click(main, R.id.tab_fourth);
        click(main, R.id.fragment_my_savaactivity);
        FavorSavaActivity favours = next(main, FavorSavaActivity.class);
        final ListView rows = (ListView) favours.findViewById(R.id.lv);
        waitFor("page 1", new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter() != null && rows.getCount() >= 5;
            }
        });
        rows.setSelection(rows.getCount() - 1);
        waitFor("page 2", new Callable<Boolean>() {
            public Boolean call() {
                // Exactly 6 rows once the second page is in: page 1 held at least 5, and six
                // matches the seven stars less the one taken back.
                return rows.getCount() == 6;
            }
        });
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < rows.getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            titles.add(((TextView) row.findViewById(R.id.tv_join_desc)).getText().toString());
        }
        assertEquals(Arrays.asList("胶片摄影入门课", "奥森公园周末夜跑", "亲子手工木艺", "外滩城市漫步", "读书会：城市与记忆", "秋季音乐草地节"), titles);

        // Position 5 is the last title, which the web view screen shows in its title bar.
        rows.performItemClick(null, 5, 5);
        assertEquals("秋季音乐草地节", text(next(favours, ActiviWebViewActivity.class), R.id.title_bar_title));
    }

    @Test
    public void aLostLoadIsToldAndAPullLoadsTheFavourites() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_fourth);
        // Installed before the favourites screen opens, so that screen's first load fails; other
        // URLs still go through.
        failRequests("/v1/activity_favorlist");
        click(main, R.id.fragment_my_savaactivity);
        FavorSavaActivity favours = next(main, FavorSavaActivity.class);
        toldThenLoadedByAPull((BaseListFragment) favours.getSupportFragmentManager().getFragments().get(0));
    }
}
