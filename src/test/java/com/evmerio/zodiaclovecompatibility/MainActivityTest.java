/*
 * Drives MainActivity through Robolectric. Tapping two grid cells fills the first and second sign
 * and opens ResultClass. The favourite menu item, or coming back from a result, clears the
 * selection. The rate button needs a network and then stays hidden. The ad tests go through the
 * splash consent dialog first, then check the banner request's npa extra, the timer that lets the
 * interstitial show, and how a native ad replaces the banner on MainActivity and ResultClass.
 * Several checks read and set static fields, so each test starts by resetting them.
 */
package com.evmerio.zodiaclovecompatibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Picking signs, resetting the selection, the rate button and ads on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * MainActivity and ResultClass keep this state in static fields, which outlive any single
     * activity. Without the reset, a half-made selection, a counter or the interstitial flag from
     * one test would carry into the next.
     */
    @Before
    public void resetStatics() {
        MainActivity.flag = false;
        MainActivity.i = 0;
        MainActivity.showbool = false;
        ResultClass.backpressed = false;
    }

    /**
     * Passes the position as the row id too. The adapter's view is built fresh with no
     * convertView, as the grid does on first display.
     */
    static void pick(MainActivity main, int position) {
        GridView grid = main.findViewById(R.id.gridview1);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * Throws ClassCastException if the id is not a TextView.
     */
    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void twoPicksOpenTheResultWithBothSigns() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main.getString(R.string.firstsign), text(main, R.id.signtext));

        // Position 0 is Aries. One pick fills the first slot and switches the prompt to the second
        // sign without leaving the screen.
        pick(main, 0);
        assertEquals("Aries", text(main, R.id.signtextView1));
        assertEquals(main.getString(R.string.secondsign), text(main, R.id.signtext));
        assertNull(shadowOf(main).getNextStartedActivity());

        // The second pick, position 4 (Leo), starts ResultClass with both names and both drawable
        // ids as extras.
        pick(main, 4);
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(ResultClass.class.getName(), result.getComponent().getClassName());
        assertEquals("Aries", result.getStringExtra("SignMessage1"));
        assertEquals("Leo", result.getStringExtra("SignMessage2"));
        assertEquals(R.drawable.aries, result.getIntExtra("Image1", 0));
        assertEquals(R.drawable.leo, result.getIntExtra("Image2", 0));
    }

    @Test
    public void menuItemAndComingBackResetTheSelection() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        pick(main, 0);
        // favmenu clears the half-made selection, so the next pick, position 2, lands in the first
        // slot as Gemini.
        shadowOf(main).clickMenuItem(R.id.favmenu);
        assertEquals(main.getString(R.string.firstsign), text(main, R.id.signtext));
        pick(main, 2);
        assertEquals("Gemini", text(main, R.id.signtextView1));

        pick(main, 5);
        ResultClass result = Robolectric.buildActivity(ResultClass.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // android.R.id.home finishes the result screen. Pausing and resuming MainActivity then
        // resets the prompt and hides gridBelowImage1, so position 7 goes to the first slot as
        // Scorpio.
        shadowOf(result).clickMenuItem(android.R.id.home);
        assertTrue(result.isFinishing());
        controller.pause().resume();
        assertEquals(main.getString(R.string.firstsign), text(main, R.id.signtext));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.gridBelowImage1).getVisibility());
        pick(main, 7);
        assertEquals("Scorpio", text(main, R.id.signtextView1));
    }

    @Test
    public void rateButtonNeedsANetworkAndThenHidesForGood() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button rate = main.findViewById(R.id.btnrateus);
        ConnectivityManager cm = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();

        // With no active network the click only shows the alertdialogmessage toast. The button
        // stays visible and no intent is started.
        shadowOf(cm).setActiveNetworkInfo(null);
        rate.performClick();
        assertEquals(main.getString(R.string.alertdialogmessage), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, rate.getVisibility());
        assertNull(shadowOf(main).getNextStartedActivity());

        // Restoring the saved network info lets the click open MyApplication.appurl and set the
        // button to GONE.
        shadowOf(cm).setActiveNetworkInfo(online);
        rate.performClick();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(MyApplication.appurl, store.getDataString());
        assertEquals(View.GONE, rate.getVisibility());

        // A fresh MainActivity also hides the button, so the choice is kept outside the view
        // itself.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.btnrateus).getVisibility());
    }

    @Test
    public void adsFollowTheConsentAndTheTimerReleasesTheInterstitial() {
        // Agreeing on a splash stores the non-personalized flag, so MainActivity's banner request
        // carries npa set to "1".
        Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("1", MainActivity.adRequest.getNetworkExtrasBundle(AdMobAdapter.class).getString("npa"));
        // Without a native ad the native layout is GONE, and the banner adView is the first child
        // of a visible adslayoutq.
        assertEquals(View.GONE, main.findViewById(R.id.layoutNative).getVisibility());
        assertEquals(MainActivity.adView, ((ViewGroup) main.findViewById(R.id.adslayoutq)).getChildAt(0));
        assertEquals(View.VISIBLE, main.findViewById(R.id.adslayoutq).getVisibility());

        // Two picks before the timer fires close no interstitial, so no ADCLOSED line is logged
        // under the tag AAAAA.
        pick(main, 0);
        pick(main, 1);
        assertFalse(ShadowLog.getLogsForTag("AAAAA").stream().anyMatch(l -> l.msg.equals("ADCLOSED")));

        // Idling the main looper for three times interstitialTimer lets the timer set showbool.
        // The next pair of picks then logs ADCLOSED, clears showbool and leaves a loaded
        // interstitial.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3 * MainActivity.interstitialTimer));
        assertTrue(MainActivity.showbool);
        pick(main, 0);
        pick(main, 1);
        assertTrue(ShadowLog.getLogsForTag("AAAAA").stream().anyMatch(l -> l.msg.equals("ADCLOSED")));
        assertFalse(MainActivity.showbool);
        assertTrue(MainActivity.interstitial.isLoaded());
    }

    @Test
    public void aNativeAdTakesThePlaceOfTheBannerOnBothScreens() {
        // With this static flag set a native ad appears. The finally block clears the flag, so
        // later tests see the banner path again.
        AdLoader.nativeAdAvailable = true;
        try {
            Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            splash.findViewById(R.id.startbtn).performClick();
            MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
            assertNativeAdShown(main, R.id.fl_adplaceholder, R.id.adslayoutq, R.id.gridRelative, R.id.layoutNative);

            pick(main, 0);
            pick(main, 1);
            ResultClass result = Robolectric.buildActivity(ResultClass.class, shadowOf(main).getNextStartedActivity()).setup().get();
            assertNativeAdShown(result, R.id.fl_adplaceholder_result, R.id.adslayoutq_result, R.id.textLayout, R.id.layoutNative_result);
        } finally {
            AdLoader.nativeAdAvailable = false;
        }
    }

    /**
     * Checks that a UnifiedNativeAdView fills the placeholder with a headline equal to the native
     * banner ad unit constant, a visible Install button, the icon GONE and the price and stars
     * INVISIBLE. The banner container must be GONE.
     */
    private static void assertNativeAdShown(Activity activity, int placeholder, int banner, int content, int nativeLayout) {
        View ad = ((ViewGroup) activity.findViewById(placeholder)).getChildAt(0);
        assertTrue(ad instanceof UnifiedNativeAdView);
        assertEquals(MyApplication.AD_UNIT_ID_NATIVEBANNER, ((TextView) ad.findViewById(R.id.appinstall_headline)).getText().toString());
        Button install = ad.findViewById(R.id.appinstall_call_to_action);
        assertEquals(View.VISIBLE, install.getVisibility());
        assertEquals("Install", install.getText().toString());
        assertEquals(View.GONE, ad.findViewById(R.id.appinstall_app_icon).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.appinstall_price).getVisibility());
        assertEquals(View.INVISIBLE, ad.findViewById(R.id.appinstall_stars).getVisibility());
        assertEquals(View.GONE, activity.findViewById(banner).getVisibility());
        // Idling runs the pending layout pass, so heights and positions are set. The content view
        // must have a height and end at or above the top of the native layout, so the two do not
        // overlap.
        shadowOf(Looper.getMainLooper()).idle();
        View above = activity.findViewById(content);
        assertTrue(above.getHeight() > 0);
        assertTrue(above.getBottom() <= activity.findViewById(nativeLayout).getTop());
    }
}
