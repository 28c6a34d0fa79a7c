/*
 * Logs in from the fourth tab of MainActivity and checks the refusals for a missing password and a
 * wrong one. It then checks that the token is set, that the feed reloads for the account, and that
 * the tab shows the user's own profile instead of opening the login screen.
 */
package com.belnorio;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorio.base.BaseApplication;
import com.belnorio.bean.FindAllBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LogInTest extends AppTest {
    private static FindAllBean.DataBean.DataListBean post6(ListView feed) {
        // FindTest.row gives a row view here, which is mapped back to its position to read the
        // feed item.
        return (FindAllBean.DataBean.DataListBean) feed.getItemAtPosition(feed.getPositionForView(FindTest.row(feed, FindTest.POST6)));
    }

    @Test
    public void logsInFromTheMyTabAfterRefusingEmptyFieldsAndAWrongPassword() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        ListView feed = FindTest.feed(main).getListView();
        // For a guest, post 6 is not liked.
        assertFalse(post6(feed).isIsLike());
        click(main, R.id.tab_fourth);
        final LogInActivity login = next(main, LogInActivity.class);

        type(login, R.id.login_et_account, "13800000003");
        click(login, R.id.login_btn);
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.login_et_password, "654321");
        click(login, R.id.login_btn);
        waitFor("refusal", new Callable<Boolean>() {
            public Boolean call() {
                return "账号或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(login.isFinishing());
        // A refused login leaves the token empty and the login screen open.
        assertEquals("", BaseApplication.getToken());

        type(login, R.id.login_et_password, "123456");
        click(login, R.id.login_btn);
        waitFor("login", new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertFalse(BaseApplication.getToken().isEmpty());
        // the feed loads again for this account, which likes post 6 and follows its author
        waitFor("the feed for the account", () -> post6(feed).isIsLike());
        assertEquals(View.GONE, FindTest.row(feed, FindTest.POST6).findViewById(R.id.find_tv_attention).getVisibility());

        click(main, R.id.tab_fourth);
        // Once logged in, tapping the tab starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());
        final TextView nickname = (TextView) main.findViewById(R.id.my_tv_nicheng);
        waitFor("own profile", new Callable<Boolean>() {
            public Boolean call() {
                // The nickname fills in once the user's own profile has loaded.
                return nickname.getText().length() > 0;
            }
        });
    }
}
