/*
 * Tests ResultClass by opening it with two sign names and two drawable ids, as MainActivity does.
 * The shown percentage and message are compared with the row that the shipped zodiacmsg.db asset
 * holds for the ordered pair, read directly with SQLite. Sharing builds a chooser around a SEND
 * intent and counts shares in the "rateagain" preference. Back shows a rate dialog, or finishes at
 * once when the static reviewAvailable flag is set. A long press on the message offers to copy it.
 */
package com.evmerio.zodiaclovecompatibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.google.android.play.core.review.ReviewManagerFactory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Result, share, copy and rate on the result screen. */
@RunWith(RobolectricTestRunner.class)
public class ResultClassTest {

    @After
    public void noStore() {
        // reviewAvailable is static, so clearing it after each test keeps one test's setting out
        // of the others.
        ReviewManagerFactory.reviewAvailable = false;
    }

    private static ResultClass open(String sign1, String sign2) {
        // Both image extras are fixed to Aries and Taurus whatever names are passed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResultClass.class)
                .putExtra("SignMessage1", sign1).putExtra("SignMessage2", sign2)
                .putExtra("Image1", R.drawable.aries).putExtra("Image2", R.drawable.taurus);
        return Robolectric.buildActivity(ResultClass.class, intent).setup().get();
    }

    private static String text(ResultClass result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    /** The percentage and message that the shipped asset holds for the ordered pair. */
    private static String[] shipped(String sign1, String sign2) {
        // The path is relative to the working directory, so the test must run from the module root
        // where src/main/assets exists.
        SQLiteDatabase db = SQLiteDatabase.openDatabase("src/main/assets/zodiacmsg.db", null, SQLiteDatabase.OPEN_READONLY);
        // signidselection pairs an id with a first and a second sign id. Joining sign twice turns
        // both ids into names, so the row found depends on the order of the pair.
        try (Cursor c = db.rawQuery("select m.percentage, m.message from messages m join signidselection p on p.id = m.id"
                + " join sign f on f.id = p.fselection join sign s on s.id = p.sselection where f.signname = ? and s.signname = ?",
                new String[]{sign1, sign2})) {
            // Fails the test if the pair has no row, instead of reading from an empty cursor.
            assertTrue(c.moveToFirst());
            return new String[]{c.getString(0), c.getString(1)};
        } finally {
            db.close();
        }
    }

    @Test
    public void showsTheDatabaseRowOfTheOrderedPair() {
        for (String[] pair : new String[][]{{"Aries", "Taurus"}, {"Taurus", "Aries"}}) {
            ResultClass result = open(pair[0], pair[1]);
            String[] row = shipped(pair[0], pair[1]);
            assertEquals(row[0], text(result, R.id.percentView));
            assertEquals(row[1], text(result, R.id.msgtextView));
            assertEquals(pair[0], text(result, R.id.signtextView1));
        }
        // Aries-Taurus and Taurus-Aries hold different percentages, so a lookup that ignored order
        // would fail one of the two rounds above.
        assertFalse(shipped("Aries", "Taurus")[0].equals(shipped("Taurus", "Aries")[0]));

        // A name with no row leaves both text views empty instead of failing.
        ResultClass unknown = open("Ophiuchus", "Aries");
        assertEquals("", text(unknown, R.id.percentView));
        assertEquals("", text(unknown, R.id.msgtextView));
    }

    @Test
    public void shareSendsTheMessageAndTwelveSharesLeadToTheRateDialog() {
        // applaunched and inappreview are both set to 1 before the screen opens. The rest of the
        // test expects twelve shares to make back show the rate dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("MYPREFERENCE", 0).edit()
                .putInt("applaunched", 1).putInt("inappreview", 1).commit();
        ResultClass result = open("Leo", "Libra");
        result.findViewById(R.id.sharebutton).performClick();
        Intent chooser = shadowOf(result).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the SEND intent in EXTRA_INTENT. Its text holds the shown message and
        // ends with the app URL.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared.contains(text(result, R.id.msgtextView)));
        assertTrue(shared.endsWith(MyApplication.appurl));
        // ResultClass.prefs is static and counts shares under rateagain: 1 after the first share
        // and 12 after eleven more.
        assertEquals(1, ResultClass.prefs.getInt("rateagain", 0));

        for (int i = 1; i < 12; i++) {
            result.findViewById(R.id.sharebutton).performClick();
        }
        assertEquals(12, ResultClass.prefs.getInt("rateagain", 0));
        // At 12 shares, back shows the rate dialog instead of finishing and resets rateagain to 0.
        result.onBackPressed();
        assertFalse(result.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, ResultClass.prefs.getInt("rateagain", -1));
    }

    @Test
    public void longPressCopiesTheMessage() {
        ResultClass result = open("Virgo", "Pisces");
        // A long press opens a list dialog whose first item is Copy Text. Picking it puts the
        // message text on the clipboard and shows the txtcopied toast.
        result.findViewById(R.id.msgtextView).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Copy Text", shadowOf(menu).getItems()[0].toString());
        shadowOf(menu).clickOnItem(0);
        ClipboardManager clipboard = (ClipboardManager) result.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(text(result, R.id.msgtextView), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(result.getString(R.string.txtcopied), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void firstBackShowsTheRateDialog() {
        ResultClass result = open("Aries", "Leo");
        // On a first back with no preset preferences the rate dialog appears. Yes opens
        // MyApplication.appurl, dismisses the dialog and keeps the screen open.
        result.onBackPressed();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertEquals(result.getString(R.string.rate_us), ((TextView) rate.findViewById(R.id.ratedailog_text)).getText().toString());
        rate.findViewById(R.id.btn_yes).performClick();
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals(MyApplication.appurl, store.getDataString());
        assertFalse(rate.isShowing());
        assertFalse(result.isFinishing());

        // A second back shows the dialog again, and later finishes the screen.
        result.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_later).performClick();
        assertTrue(result.isFinishing());
    }

    @Test
    public void backLaunchesTheInAppReviewWhenTheStoreHasOne() {
        // With reviewAvailable set, back finishes the screen and no dialog is shown at all.
        ReviewManagerFactory.reviewAvailable = true;
        ResultClass result = open("Aries", "Leo");
        result.onBackPressed();
        assertTrue(result.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
