/*
 * Checks the consent flow across the splash and settings screens through the "MYPREFERENCE"
 * preferences and the consent SDK's status. The splash shows a consent dialog once. Agreeing
 * stores both flags as true and sets NON_PERSONALIZED, after which the settings button is visible.
 * SettingsActivity reads the same flags to preselect its radio button. Switching to personalized
 * rewrites the flags, changes the SDK status and removes the npa extra from MainActivity's next ad
 * request.
 */
package com.evmerio.zodiaclovecompatibility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The consent dialog on the splash, and the consent settings screen. */
@RunWith(RobolectricTestRunner.class)
public class ConsentTest {

    @Test
    public void firstLaunchAsksOnceAndIAgreeStoresNonPersonalized() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Exactly one dialog has been shown, and the second splash later in this test is checked
        // against this same count.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(splash.getString(R.string.policy), ((TextView) dialog.findViewById(R.id.displayads_text)).getText().toString());

        // The second text view in the dialog is the policy link, and it starts a VIEW intent for
        // the policy page.
        dialog.findViewById(R.id.displayads_text2).performClick();
        Intent browser = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.appmaker.example/privacy/", browser.getDataString());

        dialog.findViewById(R.id.btn_agree).performClick();
        assertFalse(dialog.isShowing());
        SharedPreferences prefs = splash.getSharedPreferences("MYPREFERENCE", 0);
        assertTrue(prefs.getBoolean("googleads_consent", false));
        assertTrue(prefs.getBoolean("googleads_consent_np", false));
        assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(splash).getConsentStatus());

        // A second splash in the same test sees the stored consent, so no new dialog joins the
        // shown list and the settings button is visible.
        SplashActivity next = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(View.VISIBLE, next.findViewById(R.id.settingsbtn).getVisibility());
    }

    @Test
    public void settingsSwitchToPersonalizedAdsAndOpenThePolicy() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Agreeing first makes the settings button usable and leaves the np flag true, so the
        // settings screen opens with nonpersonalized checked.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_agree).performClick();
        splash.findViewById(R.id.settingsbtn).performClick();
        Intent open = shadowOf(splash).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), open.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        RadioButton personalized = settings.findViewById(R.id.personalized);
        assertTrue(((RadioButton) settings.findViewById(R.id.nonpersonalized)).isChecked());
        assertFalse(personalized.isChecked());

        // Clicking the unchecked button fires SettingsActivity.onCheckedChanged, which commits
        // synchronously, so the flags can be read right away.
        personalized.performClick();
        SharedPreferences prefs = settings.getSharedPreferences("MYPREFERENCE", 0);
        assertFalse(prefs.getBoolean("googleads_consent_np", true));
        assertTrue(prefs.getBoolean("googleads_consent", false));
        assertEquals(ConsentStatus.PERSONALIZED, ConsentInformation.getInstance(settings).getConsentStatus());
        // A MainActivity built after the switch sets the static adRequest, and with the np flag
        // false it carries no AdMob extras bundle.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(MainActivity.adRequest.getNetworkExtrasBundle(AdMobAdapter.class));

        // The settings screen opens MyApplication.privacyPolicy, not the literal link used by the
        // splash dialog check above.
        settings.findViewById(R.id.privacypolicy).performClick();
        Intent browser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(MyApplication.privacyPolicy, browser.getDataString());
    }
}
