/*
 * Opens my orders from entries on MainActivity's fourth tab and checks which tab each entry lands
 * on, each order's status per tab, paging of the all-orders tab, and pay, cancel and refund from
 * an order's detail. open, tab, row, label, status and detail find an order by its id in a tab's
 * list. finished ends a wait once a detail screen closes. The helpers are also used by
 * MakeSurePayTest.
 */
package com.belnorio;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belnorio.base.BaseListFragment;
import com.belnorio.fragment.OrderAllFragment;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My orders by tab, paged, and an order's detail. */
public class MyOrdersTest extends AppTest {

    /** Opens my orders from the entry of MyFragment (MainActivity's 我的 tab). */
    static MyOrdersActivity open(int entry) throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_fourth);
        click(main, entry);
        return next(main, MyOrdersActivity.class);
    }

    /** The list of the tab at this index, once loaded. */
    static ListView tab(MyOrdersActivity orders, int index) throws Exception {
        // instantiateItem on the pager's adapter gives the fragment for that index, so its list
        // can be read without swiping to it.
        final OrderAllFragment fragment = (OrderAllFragment) orders.myorderViewpager.getAdapter()
                .instantiateItem(orders.myorderViewpager, index);
        waitFor("orders", new Callable<Boolean>() {
            public Boolean call() {
                // Both the fragment's list and its adapter must exist before any rows can be read.
                return fragment.getListView() != null && fragment.getListView().getAdapter() != null;
            }
        });
        return fragment.getListView();
    }

    /** The row of this order in the tab: its position, or -1. */
    static int row(ListView list, String id) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows show the id after a fixed label, so the match is on that whole text.
            if (label(list, i, R.id.order_id).equals("订单编号:" + id)) {
                return i;
            }
        }
        return -1;
    }

    static String label(ListView list, int position, int id) {
        // Builds a fresh row from the adapter rather than reading the one on screen.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    static String status(MyOrdersActivity orders, int tab, String id) throws Exception {
        ListView list = tab(orders, tab);
        return label(list, row(list, id), R.id.order_status);
    }

    static MyOrderDetailActivity detail(MyOrdersActivity orders, int tab, String id) throws Exception {
        ListView list = tab(orders, tab);
        // No row view is passed, so only the position and an id of 0 reach the item-click
        // listener.
        list.performItemClick(null, row(list, id), 0);
        return next(orders, MyOrderDetailActivity.class);
    }

    static Callable<Boolean> finished(final MyOrderDetailActivity detail) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return detail.isFinishing();
            }
        };
    }

    @Test
    public void ordersOpenOnTheChosenTabPageAndShowTheirDetail() throws Exception {
        logIn();
        // Each order comes from a new signup, so the wait-for-pay tab holds at least these two.
        String first = text(SignUpTest.order(SignUpTest.FREE), R.id.order_id);
        String second = text(SignUpTest.order(SignUpTest.FREE), R.id.order_id);

        MyOrdersActivity orders = open(R.id.my_tv_wait_for_pay);
        // The wait-for-pay entry opens the pager on tab 1.
        assertEquals(1, orders.myorderViewpager.getCurrentItem());
        assertEquals("待付款", status(orders, 1, first));
        assertEquals("待付款", status(orders, 1, second));

        final ListView all = tab(orders, 0);
        // The all-orders tab's first page holds 5 rows.
        assertEquals(5, all.getAdapter().getCount());
        // Selecting row 4, the last of the page, is what the wait below expects to bring in more
        // rows.
        all.setSelection(4);
        waitFor("the next page", new Callable<Boolean>() {
            public Boolean call() {
                return all.getAdapter().getCount() > 5;
            }
        });
        // 退款, then 全部 again: the tab comes back with its rows
        orders.myorderViewpager.setCurrentItem(4, false);
        orders.myorderViewpager.setCurrentItem(0, false);
        assertEquals(all.getAdapter().getCount(), tab(orders, 0).getAdapter().getCount());

        MyOrderDetailActivity detail = detail(orders, 1, second);
        assertEquals("等待付款", text(detail, R.id.tv_pay_status));
        assertEquals(second, text(detail, R.id.order_id));
        // A new order's countdown text starts with the 14-minute prefix.
        assertTrue(text(detail, R.id.tv_time_remain).startsWith("订单支付时间剩余剩余14分"));
        // The linked area opens the activity's web page, which is titled with the activity's name.
        click(detail, R.id.linearlayout_jump);
        ActiviWebViewActivity web = next(detail, ActiviWebViewActivity.class);
        assertEquals("香山红叶徒步", text(web, R.id.title_bar_title));
    }

    @Test
    public void theDetailPaysCancelsAndRefunds() throws Exception {
        logIn();
        // The first order is paid and later refunded, and the second is cancelled without being
        // paid.
        String paid = text(SignUpTest.order(SignUpTest.FREE), R.id.order_id);
        String cancelled = text(SignUpTest.order(SignUpTest.FREE), R.id.order_id);

        MyOrdersActivity orders = open(R.id.my_tv_wait_for_pay);
        final MyOrderDetailActivity pay = detail(orders, 1, paid);
        click(pay, R.id.cb_zfb);
        click(pay, R.id.tv_pay);
        waitFor("报名成功", new Callable<Boolean>() {
            public Boolean call() {
                return text(pay, R.id.tv_pay_status).equals("报名成功");
            }
        });
        assertEquals(View.GONE, pay.findViewById(R.id.linearlayout_bottom).getVisibility());
        MyOrderDetailActivity cancel = detail(orders, 1, cancelled);
        click(cancel, R.id.title_bar_right_tv);
        waitFor("cancel", finished(cancel));

        // From the signed-up entry, the paid order is found on tab 2.
        orders = open(R.id.my_tv_already_sign);
        MyOrderDetailActivity refund = detail(orders, 2, paid);
        assertEquals("报名成功", text(refund, R.id.tv_pay_status));
        click(refund, R.id.title_bar_right_tv);
        waitFor("refund", finished(refund));

        orders = open(R.id.my_rel_join_activi);
        // Both end states show on the all-orders tab.
        assertEquals("已退款", status(orders, 0, paid));
        assertEquals("已取消", status(orders, 0, cancelled));
    }

    @Test
    public void aCancelledOrderPaidFromTheListAgainShowsTheRefusal() throws Exception {
        logIn();
        String free = text(SignUpTest.order(SignUpTest.FREE), R.id.order_id);
        String paid = text(SignUpTest.order(SignUpTest.PAID), R.id.order_id);
        MyOrdersActivity orders = open(R.id.my_tv_wait_for_pay);
        for (String id : new String[] {free, paid}) {
            MyOrderDetailActivity cancel = detail(orders, 1, id);
            click(cancel, R.id.title_bar_right_tv);
            waitFor("cancel", finished(cancel));
            // The list still shows the order as waiting for payment.
            MyOrderDetailActivity pay = detail(orders, 1, id);
            MakeSurePayTest.payIsRefused(pay);
        }
    }

    @Test
    public void aLostLoadIsToldAndAPullLoadsTheOrders() throws Exception {
        logIn();
        // Order list requests fail, so tab 0's first load is lost until a pull.
        failRequests("/v1/orderlist");
        MyOrdersActivity orders = open(R.id.my_rel_join_activi);
        toldThenLoadedByAPull((BaseListFragment) orders.myorderViewpager.getAdapter().instantiateItem(orders.myorderViewpager, 0));
    }
}
