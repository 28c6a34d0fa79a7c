package com.belnorio;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.belnorio.sendstutas.PublishedActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void startsOnTheActivityTabAndGatesTheLoggedOutUser() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        TextView city = (TextView) main.findViewById(R.id.title_bar_left_tv);
        assertEquals("全国", city.getText().toString());

        click(main, R.id.tab_second);
        click(main, R.id.tab_third);
        click(main, R.id.tab_first);
        click(main, R.id.tab_up_to_out);
        next(main, LogInActivity.class);
        click(main, R.id.tab_fourth);
        next(main, LogInActivity.class);

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void theLoggedInUserReachesPublishingAndTheMyTab() throws Exception {
        logIn();
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_up_to_out);
        next(main, PublishedActivity.class);
        click(main, R.id.tab_fourth);
        assertTrue(main.getSupportFragmentManager().getFragments().size() >= 2);
    }
}
