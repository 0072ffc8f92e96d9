/*
 * Lets the user view and change the stored ad-consent choice. onCreate reads the
 * "googleads_consent_np" flag from the "MYPREFERENCE" preferences to preselect a radio button.
 * onCheckedChanged writes the new choice back, passes it to the consent SDK's status and logs it
 * to Flurry. The privacy-policy text opens the policy URL through onClick.
 */
package com.evmerio.zodiaclovecompatibility;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * Shows the stored ad-consent choice and lets the user switch between personalized and
 * non-personalized ads.
 */
public class SettingsActivity extends Activity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

	/**
	 * onCreate sets all three fields before the listener is attached, and onCheckedChanged writes
	 * through this editor.
	 */
	SharedPreferences sharedPreferences;
	SharedPreferences.Editor editor;
	Typeface typeface;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		typeface = Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Regular.ttf");

		sharedPreferences = getSharedPreferences("MYPREFERENCE", MODE_PRIVATE);
		editor = sharedPreferences.edit();

		RadioButton personalized = findViewById(R.id.personalized);
		personalized.setTypeface(typeface);
		RadioButton nonpersonalized = findViewById(R.id.nonpersonalized);
		nonpersonalized.setTypeface(typeface);

		RadioGroup adchoice = findViewById(R.id.adchoice);
		// A missing flag reads as false, so a user who never chose sees Personalized checked.
		// check() runs before the listener is attached on the next line, so this preselection does
		// not rewrite the preferences or log an event.
		adchoice.check(sharedPreferences.getBoolean("googleads_consent_np", false) ? R.id.nonpersonalized : R.id.personalized);
		adchoice.setOnCheckedChangeListener(this);

		TextView privacypolicy = findViewById(R.id.privacypolicy);
		privacypolicy.setTypeface(typeface);
		privacypolicy.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any id other than nonpersonalized counts as personalized, including -1 from a cleared
		// group.
		boolean nonPersonalized = checkedId == R.id.nonpersonalized;

		// The consent-given flag is set along with the kind of ads, so choosing here also counts
		// as consent.
		editor.putBoolean("googleads_consent", true);
		editor.putBoolean("googleads_consent_np", nonPersonalized);
		// commit() writes synchronously, so a screen opened right after this reads the new values.
		editor.commit();

		// Keeps the consent SDK's status in step with the stored flag.
		ConsentInformation.getInstance(getApplicationContext()).setConsentStatus(nonPersonalized ? ConsentStatus.NON_PERSONALIZED : ConsentStatus.PERSONALIZED);
		FlurryAgent.logEvent(nonPersonalized ? "Non-personalized Ads Chosen" : "Personalized Ads Chosen");
	}

	@Override
	public void onClick(View v) {
		// The click listener is set only on the privacy text, so any click that reaches here opens
		// MyApplication.privacyPolicy with ACTION_VIEW.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MyApplication.privacyPolicy)));
		FlurryAgent.logEvent("Read Privacy Policy Clicked");
	}
}
