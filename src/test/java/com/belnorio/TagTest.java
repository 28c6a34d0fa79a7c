/*
 * Checks editing the user's tags from the profile. Tags are removed from the own-tag grid and
 * added from catalogue categories, where a duplicate is refused and the count is capped at five.
 * The saved tags show on the profile and in the publish tag picker. A failed save leaves the
 * screen open and clickable, and the tag screen opens with no catalogue and leaves the EventBus
 * once destroyed. catalogue waits for the stored catalogue; save taps the title bar's right button
 * and waits until the screen is finishing.
 */
package com.belnorio;

import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorio.sendstutas.PublishedActivity;
import com.belnorio.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import de.greenrobot.event.EventBus;

import static com.belnorio.MyTabTest.myTab;
import static com.belnorio.ProfileTest.profile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TagTest extends AppTest {

    private static TagActivity tags(InformationDetailActivity info) throws Exception {
        click(info, R.id.rel_signtitle);
        return next(info, TagActivity.class);
    }

    /** Taps tag i of catalogue category c. */
    private static void tap(TagActivity tags, int c, int i) {
        ListView all = (ListView) tags.findViewById(R.id.tag_lv_alltag);
        // Category row c holds its own GridView of tags; the row must be laid out for getChildAt
        // to find it.
        GridView grid = (GridView) all.getChildAt(c).findViewById(R.id.tag_item_gv);
        // Passes the laid-out tag view along with i as both position and id.
        grid.performItemClick(grid.getChildAt(i), i, i);
    }

    private static List<String> shown(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getCount(); i++) {
            // Reads the names from the adapter, so items that are not laid out are included.
            names.add((String) grid.getAdapter().getItem(i));
        }
        return names;
    }

    private static List<String> shown(LinearLayout row) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < row.getChildCount(); i++) {
            // Reads the profile's tag row, one TextView per tag.
            names.add(((TextView) row.getChildAt(i)).getText().toString());
        }
        return names;
    }

    private static void catalogue() throws Exception {
        waitFor("tag catalogue", new Callable<Boolean>() {
            public Boolean call() {
                return SharedPreferencesUtils.getStringData("tag_key_value", null) != null;
            }
        });
    }

    private static void save(final TagActivity tags) throws Exception {
        click(tags, R.id.title_bar_right_tv);
        waitFor("tags saved", new Callable<Boolean>() {
            public Boolean call() {
                return tags.isFinishing();
            }
        });
    }

    @Test
    public void removesAllTagsThenAddsUpToFiveAndSaves() throws Exception {
        catalogue();
        MainActivity main = myTab();
        InformationDetailActivity info = profile(main);
        TagActivity tags = tags(info);
        GridView mine = (GridView) tags.findViewById(R.id.tag_gv_mytag);
        // Removing item 0 until none are left clears the grid, whatever tags the account starts
        // with.
        while (mine.getCount() > 0) {
            mine.performItemClick(null, 0, 0);
        }
        save(tags);

        tags = tags(info);
        mine = (GridView) tags.findViewById(R.id.tag_gv_mytag);
        assertEquals(0, mine.getCount());
        tap(tags, 0, 0);
        // Tapping the same tag again is refused with a toast and adds nothing.
        tap(tags, 0, 0);
        assertEquals("已经存在了", ShadowToast.getTextOfLatestToast());
        tap(tags, 0, 1);
        tap(tags, 1, 0);
        tap(tags, 2, 0);
        tap(tags, 2, 3);
        // This sixth tap after five tags is refused; the five tags are kept in the order they were
        // tapped.
        tap(tags, 2, 1);
        assertEquals("已经满了", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("跑步", "篮球", "摄影", "美食", "亲子"), shown(mine));
        // Removes 篮球 at position 1, leaving four tags to save.
        mine.performItemClick(null, 1, 1);
        save(tags);
        List<String> saved = Arrays.asList("跑步", "摄影", "美食", "亲子");
        assertEquals(saved, shown((LinearLayout) info.findViewById(R.id.ll_my_tag)));

        click(main, R.id.tab_up_to_out);
        PublishedActivity publish = next(main, PublishedActivity.class);
        click(publish, R.id.published_tv_tag);
        SendReturnTagActivity picker = next(publish, SendReturnTagActivity.class);
        // Compared as sets, since the picker's order is not checked.
        assertEquals(new HashSet<>(saved), new HashSet<>(shown((GridView) picker.findViewById(R.id.tag_gv_mytag))));

        // Reopening the profile still shows the saved tags in order.
        assertEquals(saved, shown((LinearLayout) profile(main).findViewById(R.id.ll_my_tag)));
    }

    @Test
    public void aFailedSaveCanBeTriedAgain() throws Exception {
        catalogue();
        MainActivity main = myTab();
        InformationDetailActivity info = profile(main);
        final TagActivity tags = tags(info);
        GridView mine = (GridView) tags.findViewById(R.id.tag_gv_mytag);
        while (mine.getCount() > 0) {
            mine.performItemClick(null, 0, 0);
        }
        tap(tags, 0, 0);
        tap(tags, 1, 0);
        // Fails requests to this path so the save's update fails.
        failRequests("/v1/user_info");
        click(tags, R.id.title_bar_right_tv);
        waitFor("the failure", new Callable<Boolean>() {
            public Boolean call() {
                return "网络连接失败".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(tags.isFinishing());
        // After the failure the save button is clickable again.
        assertTrue(tags.findViewById(R.id.title_bar_right_tv).isClickable());
        reconnect();
        save(tags);
        // Only the two tapped tags remain, in the order they were tapped.
        assertEquals(Arrays.asList("跑步", "摄影"), shown((LinearLayout) profile(main).findViewById(R.id.ll_my_tag)));
    }

    @Test
    public void opensWithoutACatalogueAndLeavesTheBusOnceClosed() throws Exception {
        catalogue();
        // Removes the stored catalogue after it arrived, so the screen opens without one.
        SharedPreferencesUtils.savaStringData("tag_key_value", null);
        InformationDetailActivity info = profile(myTab());
        click(info, R.id.rel_signtitle);
        Intent intent = shadowOf(info).getNextStartedActivity();
        // Built through a controller so it can be destroyed below.
        ActivityController<TagActivity> tags = Robolectric.buildActivity(TagActivity.class, intent).setup();
        assertEquals(0, ((ListView) tags.get().findViewById(R.id.tag_lv_alltag)).getCount());
        click(tags.get(), R.id.title_bar_right_tv);
        assertTrue(tags.get().isFinishing());
        tags.destroy();
        // After destroy the screen must no longer be registered on the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(tags.get()));
    }
}
