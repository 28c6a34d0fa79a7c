/*
 * Robolectric tests of the profile screen opened from the 我的 tab. They edit fields through child
 * screens whose results are passed back with reply, check the dialogs shown for empty, over-long
 * and unsaved input, and cover saving, discarding and leaving after a failed load. The avatar test
 * uploads images from the camera, from MediaStore and from the Gallery provider declared here.
 * Progress is read from SharedPreferences: person_info_cash going null marks an upload as done,
 * and my_acvtor holds the current avatar address.
 */
package com.belnorio;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.belnorio.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;

import static com.belnorio.MyTabTest.myTab;
import static com.belnorio.MyTabTest.reply;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    /** Opens 个人资料管理 from the 我的 tab and waits for the profile. */
    static InformationDetailActivity profile(MainActivity main) throws Exception {
        // Tapping the 我的 tab's photo opens InformationDetailActivity, which is ready once its
        // nickname has text.
        click(main, R.id.my_iv_photo);
        final InformationDetailActivity info = next(main, InformationDetailActivity.class);
        waitFor("profile", new Callable<Boolean>() {
            public Boolean call() {
                return text(info, R.id.detail_tv_nicheng).length() > 0;
            }
        });
        return info;
    }

    private static void rename(InformationDetailActivity info, String name) throws Exception {
        // Opens the nickname editor, types the name, confirms, and hands the editor's result back
        // to the profile screen.
        click(info, R.id.detail_rel_nicheng);
        NiChengActivity nc = next(info, NiChengActivity.class);
        type(nc, R.id.nicheng_et, name);
        click(nc, R.id.title_bar_right_tv);
        reply(info, nc);
    }

    private static Dialog dialog(String text) {
        // The latest dialog must be showing and hold the given message, so the call fails if
        // another dialog is on top.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(text, ((TextView) dialog.findViewById(R.id.dialog_tv)).getText().toString());
        return dialog;
    }

    /** The dialog shown last that is still showing, or null. */
    private static Dialog top() {
        // Walks the dialogs in the order they were shown and keeps the last one still showing. For
        // example, if A and then B were shown and B has been dismissed, the result is A.
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            top = dialog.isShowing() ? dialog : top;
        }
        return top;
    }

    private static void uploaded() throws Exception {
        waitFor("upload", new Callable<Boolean>() {
            public Boolean call() {
                // A cleared cached profile is taken as the sign that the upload finished.
                return SharedPreferencesUtils.getStringData("person_info_cash", null) == null;
            }
        });
    }

    @Test
    public void editsNicknameSignatureCityAndGenderAndSaves() throws Exception {
        final MainActivity main = myTab();
        final InformationDetailActivity info = profile(main);

        click(info, R.id.detail_rel_nicheng);
        NiChengActivity nc = next(info, NiChengActivity.class);
        // The editor opens prefilled with the current nickname.
        assertEquals(text(info, R.id.detail_tv_nicheng), text(nc, R.id.nicheng_et));
        // Two spaces count as an empty nickname. Cancelling that dialog closes it but keeps the
        // editor open.
        type(nc, R.id.nicheng_et, "  ");
        click(nc, R.id.title_bar_right_tv);
        Dialog empty = dialog("昵称不能为空");
        empty.findViewById(R.id.dia_cancle).performClick();
        assertFalse(empty.isShowing() || nc.isFinishing());
        rename(info, "山野老周");
        assertEquals("山野老周", text(info, R.id.detail_tv_nicheng));

        click(info, R.id.detail_rel_signature);
        PersonSignatureActivity ps = next(info, PersonSignatureActivity.class);
        EditText sign = (EditText) ps.findViewById(R.id.personsignatur_et);
        // Thirty characters fill the field, and the length check below expects it to return to 30
        // after the over-limit dialogs.
        sign.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十");
        sign.setSelection(30);
        // two characters at once, as a paste puts them: each 确定 cuts one
        sign.append("多多");
        dialog("字数超过限制").findViewById(R.id.dia_cancle).performClick();
        dialog("字数超过限制").findViewById(R.id.dia_cancle).performClick();
        assertEquals(30, sign.length());
        // two edits in a row, as an input method may make, each show a dialog: each closes on its button
        sign.append("多");
        sign.append("多");
        // Five passes bound the loop in case a click does not close its dialog; afterwards no
        // dialog may remain.
        for (int i = 0; i < 5 && top() != null; i++) {
            top().findViewById(R.id.dia_cancle).performClick();
        }
        assertNull(top());
        // The spaces around the signature are trimmed before it is shown on the profile.
        type(ps, R.id.personsignatur_et, " 周末去爬山 ");
        click(ps, R.id.title_bar_right_tv);
        reply(info, ps);
        assertEquals("周末去爬山", text(info, R.id.info_personsignature));

        click(info, R.id.info_rel_place);
        SelectLivePlaceActivity place = next(info, SelectLivePlaceActivity.class);
        click(place, R.id.selected_place_shanghai);
        reply(info, place);
        assertEquals("上海", text(info, R.id.info_tv_place));
        click(info, R.id.info_female_rb);

        // Saving must both finish the screen and update the nickname on the 我的 tab.
        click(info, R.id.title_bar_right_tv);
        waitFor("save", new Callable<Boolean>() {
            public Boolean call() {
                return info.isFinishing() && "山野老周".equals(text(main, R.id.my_tv_nicheng));
            }
        });

        // Reopening the profile shows that all four edits were stored.
        InformationDetailActivity again = profile(main);
        assertEquals("山野老周", text(again, R.id.detail_tv_nicheng));
        assertEquals("周末去爬山", text(again, R.id.info_personsignature));
        assertEquals("上海", text(again, R.id.info_tv_place));
        assertTrue(((RadioButton) again.findViewById(R.id.info_female_rb)).isChecked());
    }

    @Test
    public void backLeavesAtOnceWhenUnchangedAndDiscardsWhenAskedTo() throws Exception {
        MainActivity main = myTab();
        InformationDetailActivity info = profile(main);
        // Back with nothing changed finishes at once, without a dialog.
        click(info, R.id.title_bar_left_iv);
        assertTrue(info.isFinishing());

        info = profile(main);
        String name = text(info, R.id.detail_tv_nicheng);
        rename(info, "改了没存");
        // After an edit, back asks whether to save. dia_cancle discards the edit and closes, so a
        // reloaded profile still has the old name.
        click(info, R.id.title_bar_left_iv);
        assertFalse(info.isFinishing());
        dialog("是否保存数据").findViewById(R.id.dia_cancle).performClick();
        assertTrue(info.isFinishing());

        assertEquals(name, text(profile(myTab()), R.id.detail_tv_nicheng));
    }

    @Test
    public void aProfileThatFailedToLoadClosesOnBackOrSave() throws Exception {
        // With user_info failing, the signature row starts no screen, and both back and save still
        // close the profile.
        failRequests("/v1/user_info");
        logIn("13800000003", "123456");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_fourth);
        click(main, R.id.my_iv_photo);
        InformationDetailActivity info = next(main, InformationDetailActivity.class);
        click(info, R.id.rel_signtitle);
        assertNull(shadowOf(info).getNextStartedActivity());
        click(info, R.id.title_bar_left_iv);
        assertTrue(info.isFinishing());

        click(main, R.id.my_iv_photo);
        info = next(main, InformationDetailActivity.class);
        click(info, R.id.title_bar_right_tv);
        assertTrue(info.isFinishing());
    }

    /** Another gallery app, whose rows hold the file path in their third column. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set the file before the provider instance answers the query.
         */
        static String path;

        public boolean onCreate() {
            return true;
        }

        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The uri, projection, selection and order are ignored; every query gets this one row.
            MatrixCursor row = new MatrixCursor(new String[]{"_id", "_display_name", "_data", "mime_type"});
            row.addRow(new Object[]{2, "IMG_2.png", path, "image/png"});
            return row;
        }

        public String getType(Uri uri) {
            return "image/png";
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void uploadsAnAvatarFromTheCameraOrTheGallery() throws Exception {
        InformationDetailActivity info = profile(myTab());
        // Remembers the avatar address from before the first upload so the wait below can tell
        // when it changes.
        String seed = SharedPreferencesUtils.getStringData("my_acvtor", "");
        ShadowActivity.IntentForResult camera = pick(info, R.id.first);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera answers with a 40 by 40 bitmap in the "data" extra, as the image-capture
        // action does when no output file is given.
        shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        uploaded();
        // The uploaded image is also written to myphoto/photo.png under the app's files directory.
        assertTrue(new File(info.getFilesDir(), "myphoto/photo.png").length() > 0);
        MainActivity main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_fourth);
        // A fresh MainActivity on the 我的 tab fetches the profile, whose avatar address must now
        // differ from the seed.
        String first = avatar(seed);

        ContentValues picture = new ContentValues();
        picture.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_1.png");
        picture.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // Inserting into MediaStore gives a uri and a DATA path; a 60 by 60 PNG written to that
        // path gives the gallery pick a real file to read.
        Uri uri = main.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, picture);
        Cursor row = main.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        row.moveToFirst();
        File image = new File(row.getString(0));
        row.close();
        // The parent folder of the MediaStore path may not exist yet.
        image.getParentFile().mkdirs();
        OutputStream out = new FileOutputStream(image);
        Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        info = profile(main);
        ShadowActivity.IntentForResult gallery = pick(info, R.id.second);
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(uri));
        uploaded();
        main = start(MainActivity.class, new Intent());
        click(main, R.id.tab_fourth);
        // The gallery upload must replace the camera avatar.
        avatar(first);

        // another gallery app, whose rows hold the path in another column
        Robolectric.setupContentProvider(Gallery.class, "com.example.gallery");
        File other = new File(main.getCacheDir(), "IMG_2.png");
        out = new FileOutputStream(other);
        Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Gallery.path = other.getPath();
        info = profile(main);
        gallery = pick(info, R.id.second);
        shadowOf(info).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.example.gallery/images/2")));
        uploaded();
        assertEquals(50, BitmapFactory.decodeFile(new File(info.getFilesDir(), "myphoto/photo.png").getPath()).getWidth());
    }

    private static ShadowActivity.IntentForResult pick(Activity info, int button) {
        // Tapping the avatar shows a popup. Its button must close the popup and start an activity
        // for a result, which is returned for the test to answer.
        click(info, R.id.info_photo_iv);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(button).performClick();
        assertFalse(popup.isShowing());
        return shadowOf(info).getNextStartedActivityForResult();
    }

    /** Waits for the 我的 tab to get an uploaded avatar other than the given one from the backend. */
    private static String avatar(final String before) throws Exception {
        waitFor("new avatar", new Callable<Boolean>() {
            public Boolean call() {
                String now = SharedPreferencesUtils.getStringData("my_acvtor", "");
                return now.contains("/avatar3_") && !now.equals(before);
            }
        });
        return SharedPreferencesUtils.getStringData("my_acvtor", "");
    }
}
