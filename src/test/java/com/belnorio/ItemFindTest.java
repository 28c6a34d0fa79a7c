/*
 * Opens a post from the Find tab of a new MainActivity and checks its detail screen: the post row,
 * its comment list, sending a comment, replying to one, a single request for a double tap on send,
 * and the guest and empty-input refusals. feed, row and rowView find a post by its content and are
 * used by other test classes too. openPost builds on them, and comments and send wait on the
 * comment list's adapter count. Request bodies collected by holdRequests are split into their form
 * pairs by field.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorio.bean.CommonDiscussBean;
import com.belnorio.bean.FindAllBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A post's detail and comments. */
public class ItemFindTest extends AppTest {

    /** The Find tab of a new MainActivity, once its feed holds the post with that content. */
    static ListView feed(MainActivity main, final String content) throws Exception {
        // Switches to the third tab, whose frame holds the feed list.
        click(main, R.id.tab_third);
        final ListView lv = (ListView) main.findViewById(R.id.find_framelayout).findViewById(R.id.lv);
        waitFor("the feed", new Callable<Boolean>() {
            public Boolean call() {
                return row(lv, content) >= 0;
            }
        });
        return lv;
    }

    /** Position of the post with that content in a feed list, or -1. */
    static int row(ListView lv, String content) {
        ListAdapter a = lv.getAdapter();
        // A null adapter ends the loop at once and gives -1. Each item is cast to the feed bean,
        // so an adapter holding other types throws.
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (content.equals(((FindAllBean.DataBean.DataListBean) a.getItem(i)).getContent())) {
                return i;
            }
        }
        return -1;
    }

    static View rowView(ListView lv, int position) {
        // A null convertView builds a new row on each call, so reading it does not depend on which
        // rows the list has laid out.
        return lv.getAdapter().getView(position, null, lv);
    }

    /** Its six comments fill more than one page. */
    static final String POST = "第一次参加亲子木艺活动，孩子做了一只小木马。";

    private static ItemFindActivity openPost() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView lv = feed(main, POST);
        int p = row(lv, POST);
        // Position and id are both passed as the row index.
        lv.performItemClick(rowView(lv, p), p, p);
        return next(main, ItemFindActivity.class);
    }

    private static int comments(final ItemFindActivity detail, final int atLeast) throws Exception {
        final ListView lv = (ListView) detail.findViewById(R.id.lv_discuss_content);
        waitFor("comments", new Callable<Boolean>() {
            public Boolean call() {
                // The check is for at least, not exactly, this many, so the count returned may be
                // larger when comments already exist.
                return lv.getAdapter().getCount() >= atLeast;
            }
        });
        return lv.getAdapter().getCount();
    }

    private static String comment(ItemFindActivity detail, int i) {
        ListView lv = (ListView) detail.findViewById(R.id.lv_discuss_content);
        return ((CommonDiscussBean.DataBean.CommentListBean) lv.getAdapter().getItem(i)).getContent();
    }

    private static void send(final ItemFindActivity detail, String text, final int count) throws Exception {
        type(detail, R.id.et_prepara_send_msg, text);
        click(detail, R.id.tv_send);
        waitFor("the comment", new Callable<Boolean>() {
            public Boolean call() {
                // Waits for exactly count rows, which is one more than before for each send.
                return ((ListView) detail.findViewById(R.id.lv_discuss_content)).getAdapter().getCount() == count;
            }
        });
    }

    /** A finger's tap: a view that is not clickable takes no click. */
    private static void tap(View view) {
        // Down and up share one timestamp at (1, 1) inside the view. performClick calls the
        // listener even on a disabled view, but the touch path gives no click to a view that is
        // disabled or not clickable.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        // Runs the click that the up event posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsThePostAndItsCommentsAndPostsAndRepliesToOne() throws Exception {
        logIn("13800000004", "123456");
        // A latch already at zero holds nothing back, and the returned list records the bodies of
        // the comment posts, which are read below by index.
        List<String> posts = holdRequests("/v1/news_comment", new CountDownLatch(0));
        ItemFindActivity detail = openPost();
        assertEquals("详情", ((TextView) detail.findViewById(R.id.title_bar_title)).getText().toString());
        assertEquals("分享", ((TextView) detail.findViewById(R.id.title_bar_right_tv)).getText().toString());
        ListView post = (ListView) detail.findViewById(R.id.lv);
        assertEquals(POST, ((TextView) rowView(post, 0).findViewById(R.id.find_tv_title)).getText().toString());
        String count = ((TextView) rowView(post, 0).findViewById(R.id.find_tv_discuss)).getText().toString();
        // The label holds that literal when the post has no comments and the number otherwise, so
        // the first case counts as 0.
        int n = comments(detail, "评论".equals(count) ? 0 : Integer.parseInt(count));
        // The time suffix keeps this run's comment apart from any comment left earlier on the same
        // post.
        String text = "评论" + System.nanoTime();
        send(detail, text, n + 1);
        // New comments are appended, so the one just sent sits at index n.
        assertEquals(text, comment(detail, n));
        ListView shown = (ListView) detail.findViewById(R.id.lv_discuss_content);
        assertEquals("深圳跑团", ((TextView) shown.getAdapter().getView(n, null, shown).findViewById(R.id.nickname_tv)).getText().toString());
        assertEquals("", ((TextView) detail.findViewById(R.id.et_prepara_send_msg)).getText().toString());

        // Reopening fetches the comments again, which shows the comment was stored and not only
        // added on screen.
        detail = openPost();
        comments(detail, n + 1);
        assertEquals(text, comment(detail, n));
        ListView lv = (ListView) detail.findViewById(R.id.lv_discuss_content);
        // The reply control is taken from a freshly built row for that comment.
        lv.getAdapter().getView(n, null, lv).findViewById(R.id.tv_reply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView et = (TextView) detail.findViewById(R.id.et_prepara_send_msg);
        assertEquals("回复 深圳跑团 : ", et.getText().toString());
        send(detail, et.getText() + "好的", n + 2);
        // the reply names the comment chosen, and the next comment is a plain one again
        String id = ((CommonDiscussBean.DataBean.CommentListBean) lv.getAdapter().getItem(n)).getComment_id();
        // Index 1 is the second captured post, the reply, and field returns the whole name=value
        // pair.
        assertEquals("comment_id=" + id, field(posts.get(1), "comment_id"));
        send(detail, "再补一句", n + 3);
        assertEquals("comment_id=0", field(posts.get(2), "comment_id"));

        detail = openPost();
        comments(detail, n + 3);
        // The stored reply keeps the prefix that was put in the input box as part of its content.
        assertEquals("回复 深圳跑团 : 好的", comment(detail, n + 1));
    }

    private static String field(String body, String name) {
        // Returns the first pair whose name matches, as written in the body, or null when none
        // does.
        for (String pair : body.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair;
            }
        }
        return null;
    }

    @Test
    public void aSecondTapOnSendWhileThePostIsPendingPostsNothing() throws Exception {
        logIn("13800000004", "123456");
        // This gate keeps the comment post pending until countDown, so both taps land while it is
        // in flight.
        CountDownLatch gate = new CountDownLatch(1);
        List<String> posts = holdRequests("/v1/news_comment", gate);
        final ItemFindActivity detail = openPost();
        String count = ((TextView) rowView((ListView) detail.findViewById(R.id.lv), 0).findViewById(R.id.find_tv_discuss)).getText().toString();
        final int n = comments(detail, "评论".equals(count) ? 0 : Integer.parseInt(count));
        type(detail, R.id.et_prepara_send_msg, "只发一次");
        // tap goes through touch handling, so a send control disabled after the first tap takes no
        // second click.
        tap(detail.findViewById(R.id.tv_send));
        tap(detail.findViewById(R.id.tv_send));
        gate.countDown();
        waitFor("the comment", new Callable<Boolean>() {
            public Boolean call() {
                return ((ListView) detail.findViewById(R.id.lv_discuss_content)).getAdapter().getCount() > n;
            }
        });
        // Only one body reached the endpoint, and only one comment was added.
        assertEquals(1, posts.size());
        assertEquals("只发一次", comment(detail, n));
    }

    @Test
    public void anEmptyCommentIsRefusedAndAGuestIsSentToLogIn() throws Exception {
        ItemFindActivity detail = openPost();
        // No one is logged in yet, so send leads to the login screen before the empty input is
        // looked at.
        click(detail, R.id.tv_send);
        next(detail, LogInActivity.class);

        logIn("13800000004", "123456");
        detail = openPost();
        click(detail, R.id.tv_send);
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
    }
}
