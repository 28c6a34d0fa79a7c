package com.belnorio;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnorio.base.BaseListFragment;
import com.belnorio.utils.NetWorkUtils;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Response;

import okio.Buffer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the backend stand-in (started by the build before the tests).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /** Runs the main looper until the condition holds; network answers arrive on OkHttp's threads. */
    protected static void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** The app's requests whose URL holds the given part fail as a lost connection does; the rest go through. */
    protected static void failRequests(final String part) throws Exception {
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(new Interceptor() {
            public Response intercept(Chain chain) throws IOException {
                if (chain.request().urlString().contains(part)) {
                    throw new IOException("no connection");
                }
                return chain.proceed(chain.request());
            }
        });
        sharedClient().set(null, client);
    }

    /**
     * The app's requests whose URL holds the given part wait (20 s at most) until the gate is open;
     * their bodies are returned, in the order sent.
     */
    protected static List<String> holdRequests(final String part, final CountDownLatch gate) throws Exception {
        final List<String> bodies = new CopyOnWriteArrayList<>();
        OkHttpClient client = new OkHttpClient();
        client.interceptors().add(new Interceptor() {
            public Response intercept(Chain chain) throws IOException {
                if (chain.request().urlString().contains(part)) {
                    Buffer body = new Buffer();
                    if (chain.request().body() != null) {
                        chain.request().body().writeTo(body);
                    }
                    bodies.add(body.readUtf8());
                    try {
                        gate.await(20, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new IOException(e);
                    }
                }
                return chain.proceed(chain.request());
            }
        });
        sharedClient().set(null, client);
        return bodies;
    }

    /** Every test starts with the app's own client, which NetWorkUtils makes on first use. */
    @After
    public void reconnect() throws Exception {
        sharedClient().set(null, null);
    }

    /** A list whose load was lost: the user is told, and a pull, once back online, loads it. */
    protected void toldThenLoadedByAPull(final BaseListFragment list) throws Exception {
        waitFor("the lost load to end", () -> !list.refreshLayout.isRefreshing());
        assertEquals("网络连接失败", ShadowToast.getTextOfLatestToast());
        reconnect();
        // A pull shows the spinner, then the layout calls onRefresh.
        list.refreshLayout.setRefreshing(true);
        list.onRefresh();
        waitFor("the list after a pull", () -> list.getListView().getAdapter() != null && !list.refreshLayout.isRefreshing());
    }

    private static Field sharedClient() throws Exception {
        Field field = NetWorkUtils.class.getDeclaredField("okHttpClient");
        field.setAccessible(true);
        return field;
    }

    protected static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** Opens the screen that the given one started last, with that intent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        // On a device the intent reaches the next screen parcelled, as a copy.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        return start(expected, Intent.CREATOR.createFromParcel(parcel));
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The message of the app's own dialog (dialog_nicheng) shown last. */
    protected static String dialogText() {
        return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_tv);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the login screen, as a user does. */
    protected static void logIn(String account, String password) throws Exception {
        final LogInActivity login = start(LogInActivity.class, new Intent());
        type(login, R.id.login_et_account, account);
        type(login, R.id.login_et_password, password);
        click(login, R.id.login_btn);
        waitFor("login", new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
    }

    protected static void logIn() throws Exception {
        logIn("13800000001", "123456");
    }
}
