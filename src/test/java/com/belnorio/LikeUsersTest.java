/*
 * Opens the list of users who liked a post, first as a guest, who is sent to log in, and then
 * logged in, and follows and unfollows one of them. user scans the list for a nickname, button
 * reads that row's follow label, and tap clicks it and waits for the toast. The likers intent is
 * kept so the list can be started again and show the labels the server now gives.
 */
package com.belnorio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorio.base.BaseListFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Who liked a post; follow and unfollow from that list. */
public class LikeUsersTest extends AppTest {

    static final String POST = "第一次参加亲子木艺活动，孩子做了一只小木马。";

    /** The row of the user with that nickname, once the list holds it. */
    static View user(Activity list, final String nickname) throws Exception {
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        // A one-slot array lets the anonymous Callable hand the found row back.
        final View[] row = new View[1];
        waitFor(nickname, new Callable<Boolean>() {
            public Boolean call() {
                for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                    // Each poll builds the rows fresh until the nickname matches, so the row
                    // returned is the first with that nickname.
                    row[0] = lv.getAdapter().getView(i, null, lv);
                    if (nickname.equals(((TextView) row[0].findViewById(R.id.tv_nickname)).getText().toString())) {
                        return true;
                    }
                }
                return false;
            }
        });
        return row[0];
    }

    private static String button(Activity list, String nickname) throws Exception {
        return ((TextView) user(list, nickname).findViewById(R.id.find_tv_attention)).getText().toString();
    }

    private static void tap(Activity list, String nickname, final String toast) throws Exception {
        // Clicks the follow control on a freshly built row of the list.
        user(list, nickname).findViewById(R.id.find_tv_attention).performClick();
        waitFor(toast, new Callable<Boolean>() {
            public Boolean call() {
                return toast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    @Test
    public void listsTheLikersAndFollowsAndUnfollowsOne() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView feed = ItemFindTest.feed(main, POST);
        // With no one logged in, a click on the like icon leads to the login screen.
        ItemFindTest.rowView(feed, ItemFindTest.row(feed, POST)).findViewById(R.id.find_iv_all_zan).performClick();
        next(main, LogInActivity.class);

        logIn("13800000004", "123456");
        main = start(MainActivity.class, new Intent());
        feed = ItemFindTest.feed(main, POST);
        ItemFindTest.rowView(feed, ItemFindTest.row(feed, POST)).findViewById(R.id.find_iv_all_zan).performClick();
        // peek leaves the intent in place for next and keeps it so the list can be started again
        // below.
        Intent likers = org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity();
        LikeUsersActivity list = next(main, LikeUsersActivity.class);
        assertEquals("赞", ((TextView) list.findViewById(R.id.title_bar_title)).getText().toString());
        assertEquals("咖啡、胶片和猫", ((TextView) user(list, "阿兰").findViewById(R.id.tv_sign)).getText().toString());
        assertEquals("关注", button(list, "阿兰"));
        tap(list, "阿兰", "关注成功");
        assertEquals("已关注", button(list, "阿兰"));

        // A new list from the same intent loads the follow state again, and it now shows a label
        // other than the one set by the tap.
        list = start(LikeUsersActivity.class, likers);
        assertEquals("好友", button(list, "阿兰"));
        tap(list, "阿兰", "取消关注成功");
        assertEquals("关注", button(list, "阿兰"));
        list = start(LikeUsersActivity.class, likers);
        assertEquals("关注", button(list, "阿兰"));
    }

    @Test
    public void aLostListIsToldAndAPullLoadsIt() throws Exception {
        // The likers request fails, so the list's first load is lost until a pull.
        failRequests("/v1/news_likelist");
        LikeUsersActivity list = start(LikeUsersActivity.class, new Intent().putExtra("news_id", "1"));
        toldThenLoadedByAPull((BaseListFragment) list.getSupportFragmentManager().getFragments().get(0));
    }
}
