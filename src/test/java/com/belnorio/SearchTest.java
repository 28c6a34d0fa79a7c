/*
 * Robolectric tests of the search screen reached from MainActivity. They cover the hot-word grid,
 * results in three lists (activities, news and users) with header and "see more" rows, each row
 * opening its own screen, the no-result hint, and the search history with deleting one entry and
 * clearing all. open starts a fresh MainActivity and search screen each time, so history kept by
 * earlier searches shows up on reopening. search types a word and sends the keyboard's search
 * action.
 */
package com.belnorio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Search, its results, its history and "see more". */
public class SearchTest extends AppTest {

    private static SeacherActivity open() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.rel_seacher);
        return next(main, SeacherActivity.class);
    }

    /**
     * Searching goes through onEditorAction with IME_ACTION_SEARCH, the same path as the
     * keyboard's search key.
     */
    private static void search(SeacherActivity search, String kw) {
        type(search, R.id.seacher_et, kw);
        ((EditText) search.findViewById(R.id.seacher_et)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /**
     * The wait needs an exact row count, and those rows include more than results: in the lists
     * checked here row 0 is a header such as 活动, and in the larger lists the last row holds the
     * "see more" text.
     */
    private static AdapterView<?> list(Activity activity, int id, final int count) throws Exception {
        final AdapterView<?> lv = (AdapterView<?>) activity.findViewById(id);
        waitFor("list of " + count, new Callable<Boolean>() {
            public Boolean call() {
                return lv.getAdapter() != null && lv.getAdapter().getCount() == count;
            }
        });
        return lv;
    }

    private static String text(AdapterView<?> lv, int position, int id) {
        // Passing a null convertView makes the adapter build a fresh row, so text can be read even
        // from rows that are not laid out.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
    }

    private static <T extends Activity> T tap(Activity from, AdapterView<?> lv, int position, Class<T> opens) throws Exception {
        // The row's position is passed as both its position and its id.
        lv.performItemClick(lv.getAdapter().getView(position, null, lv), position, position);
        return next(from, opens);
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.title_bar_title)).getText().toString();
    }

    @Test
    public void findsActivitiesNewsAndUsersEachOpeningItsScreen() throws Exception {
        SeacherActivity search = open();
        // Six hot words are shown; tapping the one at index 1 puts 夜跑 into the search box.
        AdapterView<?> hot = list(search, R.id.seacher_gv, 6);
        hot.performItemClick(hot.getAdapter().getView(1, null, hot), 1, 1);
        assertEquals("夜跑", ((TextView) search.findViewById(R.id.seacher_et)).getText().toString());

        search(search, "夜跑");
        AdapterView<?> acts = list(search, R.id.search_activi, 3);
        assertEquals("活动", text(acts, 0, R.id.head_content));
        assertEquals("奥森公园周末夜跑", text(acts, 1, R.id.tv_title));
        // Activity rows show the price with the 价格：￥ prefix.
        assertEquals("价格：￥30", text(acts, 1, R.id.tv_price));
        assertEquals("奥森公园周末夜跑", title(tap(search, acts, 1, ActiviWebViewActivity.class)));
        AdapterView<?> news = list(search, R.id.search_news, 2);
        assertEquals("夜跑安全指南", title(tap(search, news, 1, WebViewShowActivity.class)));
        AdapterView<?> users = list(search, R.id.search_user, 2);
        LikeUserInfoActivity user = tap(search, users, 1, LikeUserInfoActivity.class);
        assertEquals("深圳跑团", ((TextView) user.findViewById(R.id.tv_nickname)).getText().toString());

        search(search, "北京");
        acts = list(search, R.id.search_activi, 5);
        assertEquals("查看更多活动", text(acts, 4, R.id.foot_content));
        // The "see more" row opens SearchAllActivity, titled with the result kind and listing that
        // kind's full results.
        SearchAllActivity all = tap(search, acts, 4, SearchAllActivity.class);
        assertEquals("活动", title(all));
        AdapterView<?> more = list(all, R.id.lv, 4);
        assertEquals("亲子手工木艺", title(tap(all, more, 3, ActiviWebViewActivity.class)));

        search(search, "的");
        news = list(search, R.id.search_news, 5);
        all = tap(search, news, 4, SearchAllActivity.class);
        assertEquals("资讯", title(all));
        more = list(all, R.id.lv, 5);
        assertEquals("跑步改变了我的生活节奏", title(tap(all, more, 2, WebViewShowActivity.class)));

        search(search, "骑友");
        users = list(search, R.id.search_user, 5);
        all = tap(search, users, 4, SearchAllActivity.class);
        assertEquals("用户", title(all));
        more = list(all, R.id.lv, 4);
        user = tap(all, more, 3, LikeUserInfoActivity.class);
        assertEquals("骑友小林", ((TextView) user.findViewById(R.id.tv_nickname)).getText().toString());

        // The search box loses and regains its focus, which shows the hot words; a search shows results again.
        EditText box = (EditText) search.findViewById(R.id.seacher_et);
        box.clearFocus();
        box.requestFocus();
        // While the hot words are shown, the results area is invisible; a search makes it visible
        // again.
        assertEquals(View.INVISIBLE, search.findViewById(R.id.search_fl).getVisibility());
        search(search, "夜跑");
        list(search, R.id.search_activi, 3);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_fl).getVisibility());

        search(search, "没有这个词");
        // A word that matches nothing shows the tv_remind hint.
        waitFor("no result", new Callable<Boolean>() {
            public Boolean call() {
                return search.findViewById(R.id.tv_remind).getVisibility() == View.VISIBLE;
            }
        });
    }

    private static ListView history(SeacherActivity search, int count) throws Exception {
        ListView lv = (ListView) search.findViewById(R.id.search_listview);
        // A list with no adapter counts as an empty history.
        assertEquals(count, lv.getAdapter() == null ? 0 : lv.getAdapter().getCount());
        return lv;
    }

    @Test
    public void keepsTheHistoryDeletesOneAndClearsAll() throws Exception {
        SeacherActivity search = open();
        // An empty search leaves the history area hidden.
        search(search, "");
        assertEquals(View.INVISIBLE, search.findViewById(R.id.ll_record).getVisibility());
        search(search, "夜跑");
        search(search, "北京");
        search = open();
        // The latest search comes first, so 北京 is at 0. Deleting row 1, 夜跑, leaves one entry,
        // which is still there after reopening.
        ListView lv = history(search, 2);
        assertEquals("北京", text(lv, 0, R.id.tv_record_value));
        lv.getAdapter().getView(1, null, lv).findViewById(R.id.iv_delete_record).performClick();
        history(search, 1);

        search = open();
        lv = history(search, 1);
        assertEquals("北京", text(lv, 0, R.id.tv_record_value));
        lv.getAdapter().getView(0, null, lv).findViewById(R.id.iv_delete_record).performClick();
        // Deleting the last entry hides the history area, and it stays hidden after reopening.
        assertEquals(0, lv.getCount());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.ll_record).getVisibility());
        search = open();
        assertEquals(View.INVISIBLE, search.findViewById(R.id.ll_record).getVisibility());

        search(search, "骑行");
        search(search, "摄影");
        // Clear all asks for confirmation first. The positive button clears the history, and
        // idling runs the posted work before the history is checked, both now and after reopening.
        click(search, R.id.search_remove_record);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定清除历史记录", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        history(search, 0);
        assertEquals(View.INVISIBLE, search.findViewById(R.id.ll_record).getVisibility());
        search = open();
        assertEquals(View.INVISIBLE, search.findViewById(R.id.ll_record).getVisibility());
    }
}
