/*
 * Exercises the Find tab's feed: feed opens the tab once the tag catalogue is saved, row scrolls
 * to a post by its text, and detail opens a post's own screen and returns its post row. The tests
 * compare what a feed row shows with what the detail screen or a profile changes, since likes and
 * follows made there must reach the feed. Paging, the cached first page, photos, sharing and
 * publishing with a tag are covered as well. The constants below are the texts of posts the feed
 * is expected to hold, and several tests log in as the second account.
 */
package com.belnorio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorio.bean.FindAllBean;
import com.belnorio.fragment.FindCContentFragment;
import com.belnorio.fragment.FindFragment;
import com.belnorio.sendstutas.PublishedActivity;
import com.belnorio.utils.SavaAndGetDataUtils;
import com.belnorio.utils.SharedPreferencesUtils;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Find feed, likes, follows, photos, sharing and publishing. */
public class FindTest extends AppTest {
    private static final String POST5 = "清晨的白云山，雾还没散。";
    static final String POST6 = "新入的胶片机，第一卷冲出来了，颜色很温柔。";
    private static final String POST7 = "梧桐山骑行路线踩点完成，周末见！";
    private static final String POST8 = "第一次参加亲子木艺活动，孩子做了一只小木马。";

    /** Opens the Find tab and waits for its posts. */
    static FindCContentFragment feed(MainActivity main) throws Exception {
        // The tab is opened only once the tag catalogue is in the shared preferences. FindFragment
        // holds the feed as its first child fragment, and the wait ends once the list has laid out
        // a row.
        waitFor("the tag catalogue", () -> SharedPreferencesUtils.getStringData("tag_key_value", null) != null);
        click(main, R.id.tab_third);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                final FindCContentFragment feed = (FindCContentFragment) f.getChildFragmentManager().getFragments().get(0);
                waitFor("the feed", () -> feed.getListView().getChildCount() > 0);
                return feed;
            }
        }
        throw new AssertionError("no Find tab");
    }

    /** Scrolls the list to the post with this content and returns its row. */
    static View row(ListView list, String content) {
        for (int i = 0; i < list.getCount(); i++) {
            if (content.equals(((FindAllBean.DataBean.DataListBean) list.getItemAtPosition(i)).getContent())) {
                // Items are matched by content through getItemAtPosition. setSelection scrolls to
                // the item and idling the looper lays it out. Children are counted from the first
                // visible position, so item 7 with 5 first visible is child 2.
                list.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return list.getChildAt(i - list.getFirstVisiblePosition());
            }
        }
        throw new AssertionError("no post " + content);
    }

    static int likers(View row) {
        // The child count of the row's liker strip, which the tests compare with the like count.
        return ((LinearLayout) row.findViewById(R.id.ll_already_zan)).getChildCount();
    }

    /** Taps a post in the feed and opens its detail; returns the detail's post row. */
    static View detail(MainActivity main, ListView list, String content) throws Exception {
        View row = row(list, content);
        int position = list.getPositionForView(row);
        // performItemClick with the row's own position fires the feed's item listener as a tap
        // does; the detail screen it started is opened next.
        list.performItemClick(row, position, position);
        return detail(main);
    }

    /** Opens the post detail the feed started last; returns the detail's post row. */
    static View detail(Activity from) throws Exception {
        // The detail's list shows the post as its first child, and the tests read it with the same
        // view ids as a feed row.
        return ((ListView) next(from, ItemFindActivity.class).findViewById(R.id.lv)).getChildAt(0);
    }

    static void waitForText(final View row, final int id, final String text) throws Exception {
        waitFor(text, () -> text.equals(text(row, id)));
    }

    @Test
    public void theFeedShowsPostsLoadsMoreAndKeepsPageOneInItsCache() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        final ListView list = feed(main).getListView();
        View row = row(list, POST8);
        assertEquals("小明", text(row, R.id.find_tv_nickname));
        assertEquals("亲子", text(row.findViewById(R.id.find_ll_lable), R.id.item_find_tag));
        assertEquals(View.VISIBLE, row.findViewById(R.id.find_iv_single_photo).getVisibility());
        assertEquals("1", text(row, R.id.find_tv_zan));
        assertEquals(1, likers(row));
        row = row(list, POST6);
        // POST6's grid adapter holds one entry per photo, four here, while POST8 shows its one
        // photo in a separate view.
        assertEquals(4, ((GridView) row.findViewById(R.id.find_pic_gridview)).getAdapter().getCount());

        final int first = list.getCount();
        list.setSelection(first - 1);
        waitFor("page 2", () -> list.getCount() > first);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < list.getCount(); i++) {
            ids.add(((FindAllBean.DataBean.DataListBean) list.getItemAtPosition(i)).getId());
        }
        // Every item after page 2 has a distinct id, so the next page repeats none of page 1.
        assertEquals(list.getCount(), ids.size());

        // The next start shows the cached page 1: its first post, dated to 12 o'clock, reads its age in hours.
        Calendar noon = Calendar.getInstance();
        // hours is how far back 12 o'clock lies, keeping the minutes. At 15:40 it is 3, giving
        // 12:40 today and 3小时前. At 09:40 it is 21, giving 12:40 the day before. At 12:xx it is 0,
        // and the age reads 刚刚.
        int hours = (noon.get(Calendar.HOUR_OF_DAY) + 12) % 24;
        noon.add(Calendar.HOUR_OF_DAY, -hours);
        File cache = new File(main.getFilesDir(), "find.txt");
        // replaceFirst changes only the first create_time in the cached JSON, the one of the first
        // post.
        String json = SavaAndGetDataUtils.getDataFromLocal(cache).replaceFirst("\"create_time\":\"[^\"]*\"",
                "\"create_time\":\"" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(noon.getTime()) + "\"");
        SavaAndGetDataUtils.savaDataToLocal(main, "find.txt", json);
        String age = hours == 0 ? "刚刚" : hours + "小时前";
        MainActivity again = start(MainActivity.class, new Intent());
        ListView cached = feed(again).getListView();
        // The restarted feed shows exactly page 1's count, so the cache kept page 1 and not the
        // page loaded later. The detail opened from it shows the same age.
        assertEquals(first, cached.getCount());
        assertEquals(age, text(cached.getChildAt(0), R.id.find_tv_time));
        String content = ((FindAllBean.DataBean.DataListBean) cached.getItemAtPosition(0)).getContent();
        assertEquals(age, text(detail(again, cached, content), R.id.find_tv_time));
    }

    @Test
    public void aLikeFromTheFeedOrTheDetailShowsInTheFeed() throws Exception {
        logIn("13800000002", "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = feed(main).getListView();
        View row = row(list, POST7);
        // A post nobody likes shows the word 赞 instead of a count, and after an unlike its liker
        // strip is hidden.
        assertEquals("赞", text(row, R.id.find_tv_zan));
        row.findViewById(R.id.find_rel_zan).performClick();
        waitForText(row, R.id.find_tv_zan, "1");
        assertEquals(1, likers(row));
        row.findViewById(R.id.find_rel_zan).performClick();
        waitForText(row, R.id.find_tv_zan, "赞");
        assertEquals(View.GONE, row.findViewById(R.id.ll_find_zan).getVisibility());

        // POST5 starts at one like. A like in the detail must update both the feed row's count and
        // its liker strip.
        View post = detail(main, list, POST5);
        assertEquals("1", text(post, R.id.find_tv_zan));
        post.findViewById(R.id.find_rel_zan).performClick();
        waitForText(post, R.id.find_tv_zan, "2");
        row = row(list, POST5);
        assertEquals("2", text(row, R.id.find_tv_zan));
        assertEquals(2, likers(row));
        // The comment button opens the same detail screen, and its unlike also reaches the feed.
        row.findViewById(R.id.find_rel_discuss).performClick();
        post = detail(main);
        post.findViewById(R.id.find_rel_zan).performClick();
        waitForText(post, R.id.find_tv_zan, "1");
        row = row(list, POST5);
        assertEquals("1", text(row, R.id.find_tv_zan));
        assertEquals(1, likers(row));
    }

    @Test
    public void anUnlikeEndsWellAfterItsRowHasTurnedToAnotherPost() throws Exception {
        logIn("13800000002", "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = feed(main).getListView();
        View row = row(list, POST8);
        // The bean behind the row is held directly, so the wait below follows the data even after
        // the view shows another post.
        FindAllBean.DataBean.DataListBean post = (FindAllBean.DataBean.DataListBean) list.getItemAtPosition(list.getPositionForView(row));
        assertEquals("1", text(row, R.id.find_tv_zan));
        row.findViewById(R.id.find_rel_zan).performClick();
        // Before the answer comes, the list reuses the row for a post nobody likes, as a scroll does.
        for (int i = 0; i < list.getCount(); i++) {
            if (POST7.equals(((FindAllBean.DataBean.DataListBean) list.getItemAtPosition(i)).getContent())) {
                // getView with row as convertView rebinds that same view to POST7 before the
                // unlike is answered.
                list.getAdapter().getView(i, row, list);
            }
        }
        waitFor("the unlike", () -> !post.isIsLike());
        // After the answer both posts read 赞: POST8 lost its only like, and POST7 has none.
        assertEquals("赞", text(row(list, POST8), R.id.find_tv_zan));
        assertEquals("赞", text(row(list, POST7), R.id.find_tv_zan));
        row(list, POST8).findViewById(R.id.find_rel_zan).performClick();
        // Liking again from a newly bound row brings the liker list back to one.
        waitFor("the like again", () -> post.getLike_users().size() == 1);
    }

    @Test
    public void aLikeInAPostOpenedFromAProfileLeavesTheFeedsOtherPostsAlone() throws Exception {
        logIn("13800000002", "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = feed(main).getListView();
        row(list, POST7).findViewById(R.id.find_avtor).performClick();
        LikeUserInfoActivity info = next(main, LikeUserInfoActivity.class);
        ListView posts = (ListView) info.findViewById(R.id.viewpager).findViewById(R.id.lv);
        waitFor("the profile's posts", () -> posts.getAdapter() != null && posts.getCount() > 1);
        int p = 0;
        // Skips the profile's posts the current user already likes, so the tap below adds a like.
        while (((FindAllBean.DataBean.DataListBean) posts.getItemAtPosition(p)).isIsLike()) {
            p++;
        }
        String liked = ((FindAllBean.DataBean.DataListBean) posts.getItemAtPosition(p)).getId();
        // A snapshot of every other feed post, taken before the like and compared after it.
        String before = likes(list, liked);
        posts.performItemClick(posts.getAdapter().getView(p, null, posts), p, p);
        View post = detail(info);
        String count = text(post, R.id.find_tv_zan);
        post.findViewById(R.id.find_rel_zan).performClick();
        // Waits for any change of the detail's count, whatever number it started from.
        waitFor("the like", () -> !count.equals(text(post, R.id.find_tv_zan)));
        assertEquals(before, likes(list, liked));
    }

    /** Who likes each post of the feed, but the one with that id. */
    private static String likes(ListView list, String but) {
        StringBuilder likes = new StringBuilder();
        for (int i = 0; i < list.getCount(); i++) {
            FindAllBean.DataBean.DataListBean item = (FindAllBean.DataBean.DataListBean) list.getItemAtPosition(i);
            if (!item.getId().equals(but)) {
                // Each post adds its liked flag and liker count, as in true1false0, so a change to
                // any other post changes the string.
                likes.append(item.isIsLike()).append(item.getLike_users().size());
            }
        }
        return likes.toString();
    }

    @Test
    public void followingAnAuthorInThePostDetailHidesTheFeedsFollowButton() throws Exception {
        logIn("13800000002", "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = feed(main).getListView();
        assertEquals(View.VISIBLE, row(list, POST5).findViewById(R.id.find_tv_attention).getVisibility());
        final View post = detail(main, list, POST5);
        post.findViewById(R.id.find_tv_attention).performClick();
        // The wait watches the detail's button; the toast and the feed row's button are checked
        // only after it has gone.
        waitFor("the follow", () -> post.findViewById(R.id.find_tv_attention).getVisibility() == View.GONE);
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, row(list, POST5).findViewById(R.id.find_tv_attention).getVisibility());

        // The follow dropped the saved profile; a like in the detail reaches the feed all the same.
        post.findViewById(R.id.find_rel_zan).performClick();
        waitForText(post, R.id.find_tv_zan, "2");
        View row = row(list, POST5);
        assertEquals("2", text(row, R.id.find_tv_zan));
        assertEquals(2, likers(row));
        // EventBus logs an exception thrown by a subscriber under its tag at error level instead
        // of passing it on, so the test reads the log to see that the feed handled the event.
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag(EventBus.TAG)) {
            assertFalse("the feed took the like without an error: " + log.throwable, log.type == Log.ERROR);
        }
        post.findViewById(R.id.find_rel_zan).performClick();
        // Unliking returns POST5 to its one like.
        waitForText(post, R.id.find_tv_zan, "1");
    }

    @Test
    public void aPostsPhotosOpenAtTheTappedOne() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = feed(main).getListView();
        GridView grid = (GridView) row(list, POST6).findViewById(R.id.find_pic_gridview);
        // Tapping the third photo, index 2, must open the four-photo pager at that same index.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        ShowPhotoActivity photos = next(main, ShowPhotoActivity.class);
        ViewPager pager = (ViewPager) photos.findViewById(R.id.show_photo_vp);
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());

        row(list, POST8).findViewById(R.id.find_iv_single_photo).performClick();
        photos = next(main, ShowPhotoActivity.class);
        pager = (ViewPager) photos.findViewById(R.id.show_photo_vp);
        assertEquals(1, pager.getAdapter().getCount());
        // Tapping the single page closes the photo screen.
        pager.getChildAt(0).performClick();
        assertTrue(photos.isFinishing());
    }

    @Test
    public void theSharePanelShowsThePostAndItsLinkOnly() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = feed(main).getListView();
        row(list, POST8).findViewById(R.id.find_rel_share).performClick();
        String shared = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The message must hold the tapped post's text and its own link.
        assertTrue(shared, shared.contains(POST8) && shared.contains("http://api.example/page/post?id=8"));
        row(list, POST7).findViewById(R.id.find_rel_share).performClick();
        shared = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        assertTrue(shared, shared.contains(POST7) && shared.contains("http://api.example/page/post?id=7"));
        // The second panel must not keep the first post's link, so each share builds its message
        // from the post tapped.
        assertFalse(shared, shared.contains("post?id=8"));
    }

    @Test
    public void aPublishedPostWithATagHeadsTheRefreshedFeed() throws Exception {
        logIn("13800000002", "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        FindCContentFragment feed = feed(main);
        final ListView list = feed.getListView();
        click(main, R.id.tab_up_to_out);
        PublishedActivity publish = next(main, PublishedActivity.class);
        // nanoTime makes the text unique on each run, so the wait below can only match this post.
        final String content = "publish " + System.nanoTime();
        type(publish, R.id.published_et_content, content);
        click(publish, R.id.published_tv_tag);
        // Peeked before next takes the started screen, since the tag result must be keyed to this
        // request.
        Intent request = shadowOf(publish).peekNextStartedActivityForResult().intent;
        SendReturnTagActivity tags = next(publish, SendReturnTagActivity.class);
        ListView categories = (ListView) tags.findViewById(R.id.tag_lv_alltag);
        // The first category's grid, whose first tag is 跑步, as the assertion below shows.
        GridView sport = (GridView) categories.getChildAt(0).findViewById(R.id.tag_item_gv);
        sport.performItemClick(sport.getChildAt(0), 0, 0);
        click(tags, R.id.title_bar_right_tv);
        shadowOf(publish).receiveResult(request, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        assertEquals("跑步", ((TextView) publish.findViewById(R.id.published_tv_tag)).getText().toString());
        click(publish, R.id.title_bar_right_tv);
        waitFor("the post", publish::isFinishing);

        // A pull shows the spinner, then the layout calls onRefresh.
        feed.refreshLayout.setRefreshing(true);
        feed.onRefresh();
        // The refreshed feed must put the new post first, at position 0.
        waitFor("the new post", () -> content.equals(((FindAllBean.DataBean.DataListBean) list.getItemAtPosition(0)).getContent()));
        View row = row(list, content);
        assertEquals("跑步", text(row.findViewById(R.id.find_ll_lable), R.id.item_find_tag));
        // The row carries the chosen tag and the nickname of the account logged in above.
        assertEquals("阿兰", text(row, R.id.find_tv_nickname));
    }
}
