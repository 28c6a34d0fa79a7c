/*
 * Checks the city picker opened from the main screen's title bar. Choosing a city changes the
 * title and reloads the activity list, and the located city can be chosen. A picker that was
 * closed keeps its old location text. The helper choose drives one round trip: it taps the title,
 * takes the started SelectPlaceActivity, runs queued main-looper work, taps a city and hands the
 * picker's result back to main through the shadow's receiveResult. The location tests set the
 * location.city system property and clear it in finally.
 */
package com.belnorio;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static com.belnorio.ActivityListTest.activities;
import static com.belnorio.ActivityListTest.list;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SelectCityTest extends AppTest {

    /** Picks a city on the city screen opened from the activity tab; returns the title shown then. */
    static String choose(MainActivity main, int city) throws Exception {
        click(main, R.id.title_bar_left_tv);
        SelectPlaceActivity place = next(main, SelectPlaceActivity.class);
        // Runs work queued on the main looper so anything the picker posted after creation is done
        // before a city is tapped. The third test relies on the same step for the located city
        // text.
        shadowOf(Looper.getMainLooper()).idle();
        click(place, city);
        // Choosing a city must close the picker, so its result code and intent are set before they
        // are read.
        assertTrue(place.isFinishing());
        // Passes the picker's result back with the intent that started it, as the system would
        // pass it to main's onActivityResult.
        shadowOf(main).receiveResult(place.getIntent(), shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        return text(main.getWindow().getDecorView(), R.id.title_bar_left_tv);
    }

    @Test
    public void theTitleAndTheListFollowTheChosenCity() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView list = list(main);
        // The count before choosing. The list changes asynchronously, so the wait below polls
        // until the count differs from this value, and then 上海 must have exactly 3 activities.
        int all = list.getAdapter().getCount();
        assertEquals("上海", choose(main, R.id.selected_place_shanghai));
        waitFor("上海's activities", () -> list.getAdapter().getCount() != all);
        assertEquals(3, activities(list));
    }

    @Test
    public void theLocatedCityCanBeChosen() throws Exception {
        // Set before the screens start so the picker can show 深圳 in its location slot.
        System.setProperty("location.city", "深圳");
        try {
            MainActivity main = start(MainActivity.class, new Intent());
            ListView list = list(main);
            assertEquals("深圳", choose(main, R.id.selected_place_location));
            waitFor("深圳's activities", () -> activities(list) == 2);
        } finally {
            // Cleared even when an assertion fails, so later tests run without a located city.
            System.clearProperty("location.city");
        }
    }

    @Test
    public void aClosedCityScreenTakesNoLaterFix() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.title_bar_left_tv);
        // Built from the intent main started, through its own controller, so the test can destroy
        // it and later check that it was left untouched.
        ActivityController<SelectPlaceActivity> closed = Robolectric.buildActivity(SelectPlaceActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        // The location text before any city is known; it is compared at the end.
        String before = text(closed.get(), R.id.selected_place_location);
        click(closed.get(), R.id.title_bar_left_iv);
        // Destroyed before the property is set, so the location that arrives later must not reach
        // this picker.
        closed.destroy();

        System.setProperty("location.city", "深圳");
        try {
            click(main, R.id.title_bar_left_tv);
            SelectPlaceActivity place = next(main, SelectPlaceActivity.class);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("深圳", text(place, R.id.selected_place_location));
            // The destroyed picker still shows its old text while the new picker shows 深圳.
            assertEquals(before, text(closed.get(), R.id.selected_place_location));
        } finally {
            System.clearProperty("location.city");
        }
    }
}
