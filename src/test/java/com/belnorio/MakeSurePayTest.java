/*
 * Checks the order screen reached after signing up for an activity: its payment countdown, paying
 * a free order, and an Alipay attempt on a paid order that stays unpaid and is then cancelled. It
 * also checks the refusal shown when an order was cancelled from elsewhere while its screen stayed
 * open. Orders come from SignUpTest.order and the order list from MyOrdersTest, and payIsRefused
 * is used by MyOrdersTest too.
 */
package com.belnorio;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order screen after signing up: countdown, pay, cancel. */
public class MakeSurePayTest extends AppTest {

    @Test
    public void aFreeOrderCountsDownAndIsConfirmedOnPay() throws Exception {
        logIn();
        final MakeSurePayActivity pay = SignUpTest.order(SignUpTest.FREE);
        assertEquals("订单信息", text(pay, R.id.title_bar_title));
        assertTrue(text(pay, R.id.tv_time_remain).startsWith("订单支付时间剩余剩余14分"));
        // Advances the main looper's clock by one minute and runs the countdown's delayed updates,
        // so the minutes shown drop by one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(text(pay, R.id.tv_time_remain).startsWith("订单支付时间剩余剩余13分"));

        click(pay, R.id.tv_pay);
        // Paying before a method is chosen shows a dialog instead of sending a request.
        assertEquals("请选择支付方式", dialogText());
        click(pay, R.id.cb_zfb);
        click(pay, R.id.tv_pay);
        waitFor("报名成功", new Callable<Boolean>() {
            public Boolean call() {
                return text(pay, R.id.tv_pay_status).equals("报名成功");
            }
        });
        assertEquals(View.GONE, pay.findViewById(R.id.linearlayout_bottom).getVisibility());
    }

    @Test
    public void aPaidOrderStaysUnpaidThroughAlipayAndIsCancelled() throws Exception {
        logIn();
        final MakeSurePayActivity pay = SignUpTest.order(SignUpTest.PAID);
        String id = text(pay, R.id.order_id);
        assertEquals("120", text(pay, R.id.order_all_price));
        click(pay, R.id.cb_zfb);
        click(pay, R.id.tv_pay);
        final String[] answer = new String[1];
        waitFor("the Alipay answer", new Callable<Boolean>() {
            public Boolean call() {
                // The Alipay result appears only as a log line under this tag, and the loop keeps
                // the last line that starts with the status prefix.
                for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("TAG")) {
                    answer[0] = item.msg.startsWith("resultStatus=") ? item.msg : answer[0];
                }
                return answer[0] != null;
            }
        });
        assertTrue(answer[0].startsWith("resultStatus={6001}"));
        // After that result the order stays unpaid.
        assertEquals("等待付款", text(pay, R.id.tv_pay_status));

        // The title bar's right control cancels the order and closes the screen.
        click(pay, R.id.title_bar_right_tv);
        waitFor("cancel", new Callable<Boolean>() {
            public Boolean call() {
                return pay.isFinishing();
            }
        });
        // The order is looked up by its id on the first tab of the list opened from the
        // joined-activities entry.
        MyOrdersActivity orders = MyOrdersTest.open(R.id.my_rel_join_activi);
        assertEquals("已取消", MyOrdersTest.status(orders, 0, id));
    }

    /** Pays by Alipay on this screen; the backend refuses, and the screen says so and stays unpaid. */
    static void payIsRefused(Activity pay) throws Exception {
        click(pay, R.id.cb_zfb);
        // Counting toasts before paying lets the wait see a new toast even when its text equals an
        // earlier one.
        int shown = ShadowToast.shownToastCount();
        click(pay, R.id.tv_pay);
        waitFor("the refusal", () -> ShadowToast.shownToastCount() > shown);
        assertEquals("订单状态不允许该操作", ShadowToast.getTextOfLatestToast());
        assertEquals("等待付款", text(pay, R.id.tv_pay_status));
    }

    @Test
    public void aPayRefusedByTheBackendShowsItsMessage() throws Exception {
        logIn();
        MakeSurePayActivity free = SignUpTest.order(SignUpTest.FREE);
        MakeSurePayActivity paid = SignUpTest.order(SignUpTest.PAID);
        MyOrdersActivity orders = MyOrdersTest.open(R.id.my_tv_wait_for_pay);
        // The free order and the paid order go through the same cancel-then-pay path.
        for (MakeSurePayActivity pay : new MakeSurePayActivity[] {free, paid}) {
            // The order ends while its screen stays open (here: cancelled from my orders).
            MyOrderDetailActivity detail = MyOrdersTest.detail(orders, 1, text(pay, R.id.order_id));
            click(detail, R.id.title_bar_right_tv);
            waitFor("cancel", MyOrdersTest.finished(detail));
            payIsRefused(pay);
        }
    }
}
