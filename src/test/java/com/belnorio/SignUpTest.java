/*
 * Drives sign-up from an activity row through its web page, the sign-up screen, the contact picker
 * and the order screen. It checks ticket pricing, the bounds of the ticket count, the form's
 * checks and a backend refusal once places run out. The helpers build on each other: signUp opens
 * a row's sign-up screen, choose picks contacts and hands the picker's result back by hand, and
 * order combines them into one ticket for the first contact. started and rows poll because the
 * order screen and list rows appear only after asynchronous work.
 */
package com.belnorio;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Signing up for an activity, and the rules of its ticket count and checks. */
public class SignUpTest extends AppTest {
    /**
     * List positions of a free and a paid activity; signUp uses each as both position and id.
     */
    static final int FREE = 3, PAID = 4;

    /** Waits until the screen has started the given one, and opens it. */
    static <T extends Activity> T started(final Activity from, final Class<T> expected) throws Exception {
        // Peeks so the queued start is not used up, which leaves it for next to take afterwards.
        waitFor(expected.getSimpleName(), new Callable<Boolean>() {
            public Boolean call() {
                Intent intent = shadowOf(from).peekNextStartedActivity();
                // Compares the full class name. If another screen was started first, peek keeps
                // returning it and the wait goes on.
                return intent != null && intent.getComponent().getClassName().equals(expected.getName());
            }
        });
        return next(from, expected);
    }

    /** Waits for a list's rows to be laid out. */
    static void rows(final ListView list, final int count) throws Exception {
        waitFor(count + " rows", new Callable<Boolean>() {
            public Boolean call() {
                // Counts laid-out child views, not adapter items, because the callers then call
                // getChildAt on them.
                return list.getChildCount() >= count;
            }
        });
    }

    /** From MainActivity (logged in), the list row's activity, then its 立刻报名 (row 3: the first activity). */
    static SignUpActivity signUp(int row) throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        final ListView list = (ListView) main.findViewById(R.id.activi_listview);
        waitFor("activity list", new Callable<Boolean>() {
            public Boolean call() {
                // Waits for at least 5 items, which covers the FREE and PAID positions.
                return list.getAdapter() != null && list.getAdapter().getCount() > 4;
            }
        });
        // A null view is enough here; the row is passed as both position and id.
        list.performItemClick(null, row, row);
        ActiviWebViewActivity web = next(main, ActiviWebViewActivity.class);
        click(web, R.id.webview_tv_sign_up);
        return next(web, SignUpActivity.class);
    }

    /** Picks the contacts at these rows on the contact screen and returns them to the sign-up. */
    static void choose(SignUpActivity signUp, int... picks) throws Exception {
        click(signUp, R.id.tv_join_addcontact);
        // Kept so the result can be delivered with the same intent that started the picker.
        Intent request = shadowOf(signUp).peekNextStartedActivityForResult().intent;
        CommonContactActivity contacts = next(signUp, CommonContactActivity.class);
        assertEquals("选择联系人", text(contacts, R.id.title_bar_title));
        ListView list = (ListView) contacts.findViewById(R.id.addcontact_listview);
        // Waits for at least two contact rows, since the tests pick rows 0 and 1.
        rows(list, 2);
        for (int pick : picks) {
            list.getChildAt(pick).findViewById(R.id.item_add_con_checkbox).performClick();
        }
        // The title bar's right button confirms the picks and must set RESULT_OK.
        click(contacts, R.id.title_bar_right_tv);
        assertEquals(Activity.RESULT_OK, shadowOf(contacts).getResultCode());
        // Hands the result back by hand, and the sign-up screen fills its participant list from
        // it.
        shadowOf(signUp).receiveResult(request, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
    }

    /** Orders one ticket of the list row's activity for the first contact (logged in). */
    static MakeSurePayActivity order(int row) throws Exception {
        SignUpActivity signUp = signUp(row);
        choose(signUp, 0);
        click(signUp, R.id.tv_join_pay);
        return started(signUp, MakeSurePayActivity.class);
    }

    @Test
    public void signsUpTwoContactsAndOpensTheOrder() throws Exception {
        logIn();
        SignUpActivity signUp = signUp(FREE);
        assertEquals("香山红叶徒步", text(signUp, R.id.tv_join_desc));
        assertEquals("免费", text(signUp, R.id.tv_join_price));
        assertEquals("2027-01-09", text(signUp, R.id.tv_join_time_data));
        // One tap up from the starting count gives 2 tickets, which is why two contacts are
        // chosen.
        click(signUp, R.id.iv_join_more);
        assertEquals("需填写2人信息", text(signUp, R.id.tv_join_info_num));
        choose(signUp, 0, 1);
        assertEquals(2, ((ListView) signUp.findViewById(R.id.tv_join_listview)).getAdapter().getCount());

        click(signUp, R.id.tv_join_pay);
        MakeSurePayActivity pay = started(signUp, MakeSurePayActivity.class);
        assertEquals("香山红叶徒步", text(pay, R.id.tv_join_desc));
        assertEquals("2", text(pay, R.id.order_count));
        // Free activity: 2 tickets cost 0.
        assertEquals("0", text(pay, R.id.order_all_price));
        assertFalse(text(pay, R.id.order_id).isEmpty());
        assertEquals(2, ((ListView) pay.findViewById(R.id.mylistview)).getAdapter().getCount());
    }

    @Test
    public void anOrderRefusedByTheBackendShowsItsMessage() throws Exception {
        logIn();
        final SignUpActivity signUp = signUp(6);
        assertEquals("亲子手工木艺", text(signUp, R.id.tv_join_desc));
        click(signUp, R.id.iv_join_more);
        choose(signUp, 0, 1);
        // Paying again after going back from each order takes the places until they are gone.
        List<MakeSurePayActivity> orders = new ArrayList<>();
        int shown = ShadowToast.shownToastCount();
        // At most 10 tries. The loop stops as soon as a new toast appears, which is the refusal.
        for (int i = 0; i < 10 && ShadowToast.shownToastCount() == shown; i++) {
            click(signUp, R.id.tv_join_pay);
            waitFor("the order or its refusal", () -> ShadowToast.shownToastCount() > shown
                    || shadowOf(signUp).peekNextStartedActivity() != null);
            // An order screen was started; it is kept so it can be cancelled at the end.
            if (shadowOf(signUp).peekNextStartedActivity() != null) {
                orders.add(next(signUp, MakeSurePayActivity.class));
            }
        }
        assertEquals("报名名额不足", ShadowToast.getTextOfLatestToast());
        // Each order taken is cancelled through its title bar's right button and must close.
        for (MakeSurePayActivity order : orders) {
            click(order, R.id.title_bar_right_tv);
            waitFor("cancel", order::isFinishing);
        }
    }

    @Test
    public void ticketCountStaysWithinOneAndTheRemaining() throws Exception {
        logIn();
        SignUpActivity signUp = signUp(PAID);
        assertEquals("120.0元", text(signUp, R.id.tv_join_price));
        // Keeps only the digits of the remaining-places text, so a text holding 15 places yields
        // 15.
        int remain = Integer.parseInt(text(signUp, R.id.tv_time_remain).replaceAll("\\D", ""));

        // Less at 1 stays at 1, the lower bound.
        click(signUp, R.id.iv_join_less);
        assertEquals("1", text(signUp, R.id.et_join_count_ticket));
        click(signUp, R.id.iv_join_more);
        assertEquals("2", text(signUp, R.id.et_join_count_ticket));
        // The total is 2 × 120.0 = 240.0元.
        assertEquals("240.0元", text(signUp, R.id.tv_join_price_bottom));
        type(signUp, R.id.et_join_count_ticket, "1");
        assertEquals("需填写1人信息", text(signUp, R.id.tv_join_info_num));
        assertEquals("120.0元", text(signUp, R.id.tv_join_price_bottom));

        // A count 5 over the remainder is clamped back down to the remainder.
        type(signUp, R.id.et_join_count_ticket, String.valueOf(remain + 5));
        assertEquals(String.valueOf(remain), text(signUp, R.id.et_join_count_ticket));
        assertEquals("需填写" + remain + "人信息", text(signUp, R.id.tv_join_info_num));
        // More at the remainder does not go higher.
        click(signUp, R.id.iv_join_more);
        assertEquals(String.valueOf(remain), text(signUp, R.id.et_join_count_ticket));

        // An empty count followed by less gives 1, not 0 or an error.
        type(signUp, R.id.et_join_count_ticket, "");
        click(signUp, R.id.iv_join_less);
        assertEquals("1", text(signUp, R.id.et_join_count_ticket));
        assertEquals("120.0元", text(signUp, R.id.tv_join_price_bottom));
    }

    @Test
    public void payNeedsACountAndOneContactPerTicket() throws Exception {
        logIn();
        SignUpActivity signUp = signUp(FREE);
        // An empty count blocks paying with a dialog.
        type(signUp, R.id.et_join_count_ticket, "");
        click(signUp, R.id.tv_join_pay);
        assertEquals("请填写购票数量", dialogText());

        type(signUp, R.id.et_join_count_ticket, "2");
        click(signUp, R.id.tv_join_pay);
        assertEquals("请添加2个联系人", dialogText());

        choose(signUp, 0, 1);
        // Two contacts for one ticket fails the check that they match.
        type(signUp, R.id.et_join_count_ticket, "1");
        click(signUp, R.id.tv_join_pay);
        assertEquals("请填写与报名人数相同的报名信息", dialogText());

        // Removing a participant leaves the other one as the order's only participant.
        ListView list = (ListView) signUp.findViewById(R.id.tv_join_listview);
        rows(list, 2);
        // Deleting the first of the two rows leaves 1 contact for 1 ticket, so paying goes ahead.
        list.getChildAt(0).findViewById(R.id.sign_info_delete).performClick();
        click(signUp, R.id.tv_join_pay);
        MakeSurePayActivity pay = started(signUp, MakeSurePayActivity.class);
        ListView names = (ListView) pay.findViewById(R.id.mylistview);
        rows(names, 1);
        // The participant left is the second contact chosen.
        assertEquals("李芳", ((TextView) names.getChildAt(0).findViewById(R.id.sign_info_name)).getText().toString());
    }
}
