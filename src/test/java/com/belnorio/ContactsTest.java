/*
 * Drives the common-contact screens through the UI: open reaches the list from the main screen's
 * fourth tab, row finds a contact by the name its adapter renders, and edit and save carry a
 * contact through AddContactActivity and back. Robolectric does not deliver activity results by
 * itself, so save hands the form's result code and intent to the list. The second test does the
 * same from the contact list to the sign-up screen. Each test logs in first.
 */
package com.belnorio;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contacts, opened from MyFragment's 常用联系人; the empty-name check. */
public class ContactsTest extends AppTest {

    /**
     * Each call starts a new MainActivity, so a second call shows the list as loaded again, not
     * the one already on screen. SignUpTest.rows is given the list and 2 before the screen is
     * returned.
     */
    static CommonContactActivity open() throws Exception {
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_fourth);
        click(main, R.id.my_tv_common_contact);
        CommonContactActivity contacts = next(main, CommonContactActivity.class);
        SignUpTest.rows((ListView) contacts.findViewById(R.id.addcontact_listview), 2);
        return contacts;
    }

    /** The row showing this name, or -1. */
    static int row(CommonContactActivity contacts, String name) {
        ListView list = (ListView) contacts.findViewById(R.id.addcontact_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a new row from the adapter's data, so rows
            // out of sight are found too. The adapter must already be set, and the first match
            // wins.
            View row = list.getAdapter().getView(i, null, list);
            if (((TextView) row.findViewById(R.id.item_add_con_name)).getText().toString().equals(name)) {
                return i;
            }
        }
        return -1;
    }

    /** Saves the form, then hands its result back to the contact list. */
    static void save(CommonContactActivity contacts, final AddContactActivity form, int button) throws Exception {
        click(form, button);
        waitFor("save", new Callable<Boolean>() {
            public Boolean call() {
                return form.isFinishing();
            }
        });
        // The result is read only after the form is finishing, so the code and intent are the ones
        // it set. It is keyed to the request the list started for result, which peek leaves in
        // place. The same helper serves a delete, whose button is passed in.
        shadowOf(contacts).receiveResult(shadowOf(contacts).peekNextStartedActivityForResult().intent,
                shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
    }

    static void waitForRow(final CommonContactActivity contacts, final String name) throws Exception {
        waitFor(name, new Callable<Boolean>() {
            public Boolean call() {
                return row(contacts, name) >= 0;
            }
        });
    }

    static AddContactActivity edit(CommonContactActivity contacts, String name) throws Exception {
        ListView list = (ListView) contacts.findViewById(R.id.addcontact_listview);
        // row + 1 is one more than the index clicked next: the third contact, index 2, asks for 3
        // rows. The adapter index doubles as the child index, which holds while the list's first
        // row is at the top.
        SignUpTest.rows(list, row(contacts, name) + 1);
        list.getChildAt(row(contacts, name)).findViewById(R.id.item_add_con_change).performClick();
        return next(contacts, AddContactActivity.class);
    }

    @Test
    public void addsEditsAndDeletesAContact() throws Exception {
        logIn();
        CommonContactActivity contacts = open();
        assertEquals("常用联系人", text(contacts, R.id.title_bar_title));

        click(contacts, R.id.contact_tv_add);
        AddContactActivity add = next(contacts, AddContactActivity.class);
        assertEquals("添加报名者信息", text(add, R.id.title_bar_title));
        type(add, R.id.add_con_et_name, "赵六");
        type(add, R.id.add_con_et_phone, "13700000009");
        type(add, R.id.add_con_et_cardcontent, "110101199001010099");
        click(add, R.id.info_female_rb);
        save(contacts, add, R.id.add_con_btn);
        waitForRow(contacts, "赵六");

        AddContactActivity edit = edit(contacts, "赵六");
        // The same form opens in edit mode, with another title, and comes filled with the saved
        // phone and the female choice.
        assertEquals("编辑报名者信息", text(edit, R.id.title_bar_title));
        assertEquals("13700000009", text(edit, R.id.add_con_et_phone));
        assertTrue(((RadioButton) edit.findViewById(R.id.info_female_rb)).isChecked());
        type(edit, R.id.add_con_et_name, "赵七");
        save(contacts, edit, R.id.add_con_btn);
        waitForRow(contacts, "赵七");

        // The title bar's right text on the edit form deletes the contact. A list opened and
        // loaded afresh still lacks it.
        save(contacts, edit(contacts, "赵七"), R.id.title_bar_right_tv);
        assertEquals(-1, row(contacts, "赵七"));
        contacts = open();
        assertEquals(-1, row(contacts, "赵七"));
    }

    @Test
    public void theChosenContactsComeBackEachOnceWithoutADeletedOne() throws Exception {
        logIn();
        SignUpActivity signUp = SignUpTest.signUp(SignUpTest.FREE);
        click(signUp, R.id.tv_join_addcontact);
        // Read with peek, before next takes the started screen, because receiveResult on the
        // sign-up screen needs this request at the end.
        Intent request = shadowOf(signUp).peekNextStartedActivityForResult().intent;
        CommonContactActivity contacts = next(signUp, CommonContactActivity.class);
        ListView list = (ListView) contacts.findViewById(R.id.addcontact_listview);
        SignUpTest.rows(list, 2);
        click(contacts, R.id.contact_tv_add);
        AddContactActivity add = next(contacts, AddContactActivity.class);
        type(add, R.id.add_con_et_name, "孙八");
        type(add, R.id.add_con_et_phone, "13700000007");
        type(add, R.id.add_con_et_cardcontent, "110101199001010077");
        save(contacts, add, R.id.add_con_btn);
        waitForRow(contacts, "孙八");
        SignUpTest.rows(list, 3);
        list.getChildAt(row(contacts, "王小明")).findViewById(R.id.item_add_con_checkbox).performClick();
        list.getChildAt(row(contacts, "孙八")).findViewById(R.id.item_add_con_checkbox).performClick();

        // 王小明's row, reused for 李芳 as the list does on a scroll, shows her unchecked, then him checked again.
        View reused = list.getChildAt(row(contacts, "王小明"));
        // The check state must come from the contact behind each position, not from the recycled
        // CheckBox.
        list.getAdapter().getView(row(contacts, "李芳"), reused, list);
        assertFalse(((CheckBox) reused.findViewById(R.id.item_add_con_checkbox)).isChecked());
        list.getAdapter().getView(row(contacts, "王小明"), reused, list);
        assertTrue(((CheckBox) reused.findViewById(R.id.item_add_con_checkbox)).isChecked());

        // 孙八 is deleted, and 完成 is tapped twice.
        save(contacts, edit(contacts, "孙八"), R.id.title_bar_right_tv);
        assertEquals(-1, row(contacts, "孙八"));
        // Only the result intent the contact screen holds after both taps is passed back.
        click(contacts, R.id.title_bar_right_tv);
        click(contacts, R.id.title_bar_right_tv);
        shadowOf(signUp).receiveResult(request, Activity.RESULT_OK, shadowOf(contacts).getResultIntent());
        ListView chosen = (ListView) signUp.findViewById(R.id.tv_join_listview);
        // One row: 孙八 was chosen but then deleted, and 王小明 appears once despite the double tap.
        assertEquals(1, chosen.getAdapter().getCount());
        assertEquals("王小明", text(chosen.getAdapter().getView(0, null, chosen), R.id.sign_info_name));
    }

    @Test
    public void aContactNeedsAName() throws Exception {
        logIn();
        CommonContactActivity contacts = open();
        click(contacts, R.id.contact_tv_add);
        AddContactActivity add = next(contacts, AddContactActivity.class);
        type(add, R.id.add_con_et_phone, "13700000008");
        // With no name, the form shows the app's own dialog instead of saving.
        click(add, R.id.add_con_btn);
        assertEquals("请填写姓名", dialogText());
    }
}
