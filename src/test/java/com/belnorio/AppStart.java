package com.belnorio;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.concurrent.Callable;

/**
 * The start: Robolectric (the app's host here) launches MainActivity, the launcher, against the running
 * backend stand-in, and prints the texts the first screen shows. Run by the README's start command.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        final MainActivity main = start(MainActivity.class, new Intent());
        final ListView list = (ListView) main.findViewById(R.id.activi_listview);
        waitFor("the activity list", new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getChildCount() > 1;
            }
        });
        print(main.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
