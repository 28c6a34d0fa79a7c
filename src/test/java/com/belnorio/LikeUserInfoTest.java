/*
 * Opens another user's profile from the avatar on a feed post and checks its header, its counts,
 * its posts page, its info fields and tags, and the follows and fans lists it opens. A second case
 * replaces the app's shared OkHttp client with one whose interceptor answers profile requests with
 * an error body. It then checks that both counts stay at zero.
 */
package com.belnorio;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorio.utils.NetWorkUtils;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Protocol;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;

/** Another user's profile, its tabs and its follows and fans lists. */
public class LikeUserInfoTest extends AppTest {

    static final String POST = "梧桐山骑行路线踩点完成，周末见！";

    /** The follows or fans list opened from the profile, once it holds as many rows as the count says. */
    private static void list(LikeUserInfoActivity info, int id, String title) throws Exception {
        // The label's second space-separated part is the number, so a word, a space and 3 gives 3,
        // and that is the row count the list must reach.
        final int count = Integer.parseInt(text(info, id).split(" ")[1]);
        click(info, id);
        LikeUsersActivity list = next(info, LikeUsersActivity.class);
        assertEquals(title, ((TextView) list.findViewById(R.id.title_bar_title)).getText().toString());
        final ListView lv = (ListView) list.findViewById(R.id.lv);
        waitFor(title, new Callable<Boolean>() {
            public Boolean call() {
                // && binds tighter than ||, so a count of 0 ends the wait at once whether or not
                // an adapter was set.
                return count == 0 || lv.getAdapter() != null && lv.getAdapter().getCount() == count;
            }
        });
    }

    @Test
    public void showsTheProfileItsTabsAndItsFollowsAndFans() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView feed = ItemFindTest.feed(main, POST);
        ItemFindTest.rowView(feed, ItemFindTest.row(feed, POST)).findViewById(R.id.find_avtor).performClick();
        final LikeUserInfoActivity info = next(main, LikeUserInfoActivity.class);
        assertEquals("深圳跑团", text(info, R.id.tv_nickname));
        assertEquals("每周三晚深圳湾夜跑", text(info, R.id.tv_sign));
        // Both counts must move off their zero text, which shows the profile answer was applied.
        waitFor("the counts", new Callable<Boolean>() {
            public Boolean call() {
                return !text(info, R.id.tv_fans).equals("粉丝 0") && !text(info, R.id.tv_fouce).equals("关注 0");
            }
        });

        // The profile opens on its second page, index 1, which holds the posts list read next.
        assertEquals(1, ((ViewPager) info.findViewById(R.id.viewpager)).getCurrentItem());
        final ListView posts = (ListView) info.findViewById(R.id.viewpager).findViewById(R.id.lv);
        waitFor("the posts", new Callable<Boolean>() {
            public Boolean call() {
                return posts.getAdapter() != null && ItemFindTest.row(posts, POST) >= 0
                        && ItemFindTest.row(posts, "深圳湾夜跑10公里打卡，风很大但很舒服。") >= 0;
            }
        });
        int p = ItemFindTest.row(posts, POST);
        posts.performItemClick(ItemFindTest.rowView(posts, p), p, p);
        // Opening the post starts the detail screen, while the checks below still read the profile
        // activity.
        next(info, ItemFindActivity.class);
        assertEquals("深圳", text(info, R.id.info_tv_city));
        assertEquals("女", text(info, R.id.info_tv_sex));
        assertEquals("0", text(info, R.id.info_tv_age));
        LinearLayout tags = (LinearLayout) info.findViewById(R.id.ll_tags);
        // The tag row holds two views, and the second carries the tag text.
        assertEquals(2, tags.getChildCount());
        assertEquals("游泳", ((TextView) tags.getChildAt(1)).getText().toString());

        list(info, R.id.tv_fouce, "关注");
        list(info, R.id.tv_fans, "粉丝");
    }

    @Test
    public void anAnswerWithoutDataLeavesTheCountsAtZero() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView feed = ItemFindTest.feed(main, POST);
        // the server's answer for a user it no longer knows
        final AtomicInteger answered = new AtomicInteger();
        OkHttpClient client = new OkHttpClient();
        // Only profile requests are answered here, and every other request goes on to the server
        // through chain.proceed.
        client.interceptors().add(chain -> {
            if (!chain.request().urlString().contains("/v1/user_info?user_id=")) {
                return chain.proceed(chain.request());
            }
            answered.incrementAndGet();
            return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200)
                    .body(ResponseBody.create(MediaType.parse("application/json"), "{\"errCode\":\"1\",\"msg\":\"用户不存在\"}")).build();
        });
        // Replaces the static client that NetWorkUtils keeps, so the app's later requests pass
        // through the interceptor. The feed was already loaded before this.
        Field shared = NetWorkUtils.class.getDeclaredField("okHttpClient");
        shared.setAccessible(true);
        shared.set(null, client);
        ItemFindTest.rowView(feed, ItemFindTest.row(feed, POST)).findViewById(R.id.find_avtor).performClick();
        final LikeUserInfoActivity info = next(main, LikeUserInfoActivity.class);
        // answered counts the profile requests that got the error body.
        waitFor("the answer", () -> answered.get() > 0);
        // Nothing on screen changes for this answer, so a fixed 500 ms after it gives its handling
        // time to run before the counts are read.
        long end = System.currentTimeMillis() + 500;
        waitFor("the answer handled", () -> System.currentTimeMillis() > end);
        assertEquals("粉丝 0", text(info, R.id.tv_fans));
        assertEquals("关注 0", text(info, R.id.tv_fouce));
    }
}
