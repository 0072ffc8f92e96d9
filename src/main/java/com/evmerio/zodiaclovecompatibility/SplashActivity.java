/*
 * The app's home screen: it holds the start button, an exit confirmation panel, a rate button and
 * six icon slots that advertise other apps, and it shows a consent dialog for ads. `onResume`
 * either redraws icons already loaded or starts a poll: `startRunnable` creates the shared
 * `MoreappsData` parser and requests its icon XML, and the runnable re-posts itself every 200 ms
 * until the parser reports data. Then `MoreAppsMethod` copies the parser's lists and
 * `MoreAppsDisplayMethod` checks every icon file before filling the slots. Consent is checked on
 * create and on every resume through `EUCONSENT_DEMO1`, which may open the `EUCONSENT_DEMO`
 * dialog; flags persist in the "MYPREFERENCE" preferences, and exit state is shared through static
 * fields of `MainActivity`.
 */
package com.evmerio.zodiaclovecompatibility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.ironsource.mediationsdk.IronSource;
import com.moreappslibrary.MoreappsData;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends Activity implements View.OnClickListener{

	
	/**
	 * Whether the consent SDK places the request in the EEA or an unknown location; refreshed in
	 * the consent callback and only logged.
	 */
	boolean inEeaOrUnknown;
	ConsentInformation consentInformation;
	/**
	 * Kept so `EUCONSENT_DEMO` can tell a dialog is already on screen and not open a second one.
	 */
	Dialog dialogD;

	SharedPreferences sharedPreferences;
	/**
	 * One editor is shared by every method; each write is followed by `commit()`, so it is stored
	 * synchronously before the next read.
	 */
	SharedPreferences.Editor editor;


	ImageButton settingsbtn;
	Button startbtn,yesbtn,nobtn,rateusbtn;
	TextView titletxt,exittext,moreappstxt;
	LinearLayout moreappsview;


	Typeface typeface,typeface2;
	int screenWidth,screenHeight;
	/**
	 * Static, so it outlives a single activity instance; it is created in `startRunnable` and
	 * closed before leaving through start, yes or settings.
	 */
	private static MoreappsData parser;
	String appurl = "https://play.google.com/store/apps/details?id=com.evmerio.zodiaclovecompatibility";

	LinearLayout exitlayout;

	/**
	 * Parallel arrays: slot `a` pairs `imageView[a]` and `textView[a]`, found through `img[a]` and
	 * `text[a]`.
	 */
	ImageView[] imageView = new ImageView[6];
	TextView[] textView = new TextView[6];
	int[] img = {R.id.img1,R.id.img2,R.id.img3,R.id.img4,R.id.img5,R.id.img6};
	int[] text = {R.id.text1,R.id.text2,R.id.text3,R.id.text4,R.id.text5,R.id.text6};

	/**
	 * Static, so it resets only when the process restarts, not when the activity is recreated.
	 */
	public static Boolean applaunched = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// Cleared on every creation, so the first `onResume` of a fresh instance falls through to
		// the `app_link` check, which is empty here, and starts a new fetch.
		showIconAds = false;

		typeface = Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Regular.ttf");
		typeface2 = Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Bold.ttf");


		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		sharedPreferences = getSharedPreferences("MYPREFERENCE", MODE_PRIVATE);
		editor = sharedPreferences.edit();

		// Looked up before the consent check below, because both the consent callback and the
		// stored-flag check at the end of `EUCONSENT_DEMO1` change this button's visibility.
		settingsbtn = findViewById(R.id.settingsbtn);
		settingsbtn.setOnClickListener(this);


		consentInformation = ConsentInformation.getInstance(getApplicationContext());
		publisherIds = new String[] {"pub-0000000000000000"};

		inEeaOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown();
		Log.e("AAAAAAAAAAAA","***********"+inEeaOrUnknown);
		EUCONSENT_DEMO1();



		for(int a=0;a<6;a++){
			imageView[a] = findViewById(img[a]);
			textView[a] = findViewById(text[a]);
			// The slot index is stored as the tag; `onClick` itself tells the slots apart by view
			// id.
			imageView[a].setTag(a);
			imageView[a].setOnClickListener(this);
		}


		startbtn = findViewById(R.id.startbtn);
		startbtn.setOnClickListener(this);
		startbtn.setTypeface(typeface);

		titletxt = findViewById(R.id.title);
		titletxt.setTypeface(typeface2);

		exittext = findViewById(R.id.exitmsg);
		exittext.setTypeface(typeface);

		moreappstxt= findViewById(R.id.moreappstxt);
		moreappstxt.setTypeface(typeface);

		yesbtn = findViewById(R.id.yesbtn);
		yesbtn.setOnClickListener(this);
		yesbtn.setTypeface(typeface);

		nobtn = findViewById(R.id.nobtn);
		nobtn.setOnClickListener(this);
		nobtn.setTypeface(typeface);

		rateusbtn = findViewById(R.id.ratebtn);
		rateusbtn.setOnClickListener(this);
		rateusbtn.setTypeface(typeface);




		// Both panels start hidden: the exit panel until back is pressed, the icon panel until
		// `MoreAppsDisplayMethod` has filled all six slots.
		exitlayout = findViewById(R.id.exitlayout);
		exitlayout.setVisibility(View.INVISIBLE);

		moreappsview = findViewById(R.id.moreappsview);
		moreappsview.setVisibility(View.INVISIBLE);

		// Increments the persisted launch counter once per process, for example a stored 3 becomes
		// 4; recreating the activity, as on rotation, does not count again.
		if(!applaunched)
		{

			applaunched = true;

			int applaunchedint = sharedPreferences.getInt("applaunched", 0);
			editor.putInt("applaunched", applaunchedint + 1);
			editor.commit();

			Log.e("interstitial"," Applaunched value ->"+sharedPreferences.getInt("applaunched", 0));





		}



	}

	private static boolean showIconAds = false;

	@Override
	public void onClick(View v) {
		switch(v.getId())
		{
		// Closes the parser and stops polling before opening `MainActivity`; this activity stays
		// underneath on the back stack.
		case R.id.startbtn:
			
			System.gc();
			if(parser!=null){
				parser.CloseParserMA();
			}

			stopRunnable();
			startActivity(new Intent(SplashActivity.this,MainActivity.class));


			break;

		case R.id.yesbtn:
			if(parser!=null){
				parser.CloseParserMA();
			}
			stopRunnable();
			showIconAds = false;


			// Resets `MainActivity`'s static run state and stops its runnable so nothing keeps
			// going after this screen finishes.
			MainActivity.stopbool = true;
			MainActivity.startbool = false;
			MainActivity.i=0;	
			MainActivity.stopRunnable();
			MainActivity.exitbool = false;


			finish();
			break;

		case R.id.nobtn:
			MainActivity.exitbool = false;
			exitlayout.setVisibility(View.INVISIBLE);



			startbtn.setVisibility(View.VISIBLE);
			titletxt.setVisibility(View.VISIBLE);
			break;

		case R.id.ratebtn:

			FlurryAgent.logEvent("Rate the App Clicked");
			Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.evmerio.zodiaclovecompatibility");
			startActivity(new Intent(Intent.ACTION_VIEW, uri));

			break;
		// Each slot opens the link at `moreapps.get(slot)`, the shuffled index, not the slot
		// number: with `moreapps` = [3,0,...], slot 0 opens app entry 3, whose link already
		// carries the referrer added during display.
		case R.id.img1:

			FlurryAgent.logEvent("MoreApps Clicked");
			Map<String, String> articleParams3 = new HashMap<String, String>();
			articleParams3.put("moreapps", app_name.get(moreapps.get(0)));
			FlurryAgent.logEvent("MoreApps Icon Clicked", articleParams3);

			Uri uri11 = Uri.parse(app_link.get(moreapps.get(0)));
			startActivity(new Intent(Intent.ACTION_VIEW, uri11));

			break;
		case R.id.img2:

			FlurryAgent.logEvent("MoreApps Clicked");
			Map<String, String> articleParams5 = new HashMap<String, String>();
			articleParams5.put("moreapps", app_name.get(moreapps.get(1)));
			FlurryAgent.logEvent("MoreApps Icon Clicked", articleParams5);

			Uri uri21 = Uri.parse(app_link.get(moreapps.get(1)));
			startActivity(new Intent(Intent.ACTION_VIEW, uri21));

			break;
		case R.id.img3:

			FlurryAgent.logEvent("MoreApps Clicked");
			Map<String, String> articleParams6 = new HashMap<String, String>();
			articleParams6.put("moreapps", app_name.get(moreapps.get(2)));
			FlurryAgent.logEvent("MoreApps Icon Clicked", articleParams6);

			Uri uri32 = Uri.parse(app_link.get(moreapps.get(2)));
			startActivity(new Intent(Intent.ACTION_VIEW, uri32));

			break;
		case R.id.img4:

			FlurryAgent.logEvent("MoreApps Clicked");
			Map<String, String> articleParams7 = new HashMap<String, String>();
			articleParams7.put("moreapps", app_name.get(moreapps.get(3)));
			FlurryAgent.logEvent("MoreApps Icon Clicked", articleParams7);

			Uri uri42 = Uri.parse(app_link.get(moreapps.get(3)));
			startActivity(new Intent(Intent.ACTION_VIEW, uri42));

			break;
		case R.id.img5:

			FlurryAgent.logEvent("MoreApps Clicked");
			Map<String, String> articleParams8 = new HashMap<String, String>();
			articleParams8.put("moreapps", app_name.get(moreapps.get(4)));
			FlurryAgent.logEvent("MoreApps Icon Clicked", articleParams8);

			Uri uri52 = Uri.parse(app_link.get(moreapps.get(4)));
			startActivity(new Intent(Intent.ACTION_VIEW, uri52));

			break;
		case R.id.img6:

			FlurryAgent.logEvent("MoreApps Clicked");
			Map<String, String> articleParams9 = new HashMap<String, String>();
			articleParams9.put("moreapps", app_name.get(moreapps.get(5)));
			FlurryAgent.logEvent("MoreApps Icon Clicked", articleParams9);

			Uri uri62 = Uri.parse(app_link.get(moreapps.get(5)));
			startActivity(new Intent(Intent.ACTION_VIEW, uri62));

			break;
		case R.id.settingsbtn:

			startActivity(new Intent(SplashActivity.this,SettingsActivity.class));

			if(parser!=null){
				parser.CloseParserMA();
			}
			
			stopRunnable();

			break;
		}

	}


	/**
	 * Back never finishes the activity here; it only reveals the exit panel, and leaving requires
	 * the yes button.
	 */
	@Override
	public void onBackPressed() {
		exitlayout.setVisibility(View.VISIBLE);
		startbtn.setVisibility(View.INVISIBLE);
		titletxt.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onResume() {

		// Icons are redrawn only after a finished poll; a new fetch starts only when no links are
		// loaded, so with links present but `showIconAds` false nothing is fetched or shown.
		if(showIconAds && moreapps.size()>0){
			MoreAppsDisplayMethod();
		}else if(app_link.size()<=0){
			startRunnable();
		}


		// When `MainActivity` set `exitbool`, this screen opens straight into the exit panel with
		// an interstitial; clearing the flag makes that happen once.
		if(MainActivity.exitbool){
			exitlayout.setVisibility(View.VISIBLE);
			startbtn.setVisibility(View.INVISIBLE);
			titletxt.setVisibility(View.INVISIBLE);
			MainActivity.displayInterstitial2();
			MainActivity.exitbool = false;
		}

		EUCONSENT_DEMO1();

		IronSource.onResume(this);

		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		IronSource.onPause(this);
	}

	@Override
	protected void onStart() {
		// A Flurry session is opened in `onStart` and closed in `onStop`, so each visible period
		// is one session.
		new FlurryAgent.Builder().build(this,MyApplication.Flurry_APIKEY);
		FlurryAgent.onStartSession(this);
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		FlurryAgent.onEndSession(this);
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// Removes any pending poll so the handler does not call back into a destroyed activity.
		stopRunnable();
		super.onDestroy();
	}


	String publisherIds[];

	/**
	 * The update is asynchronous. If the status is UNKNOWN and the location is EEA or unknown,
	 * `googleads_consent` is cleared, the dialog opens and settings is shown; outside that region,
	 * settings is hidden and `googleads_consent_np` is cleared. If the status is PERSONALIZED or
	 * NON_PERSONALIZED inside the region, settings is shown and the dialog reopens unless the user
	 * already agreed.
	 */
	public void EUCONSENT_DEMO1(){

		consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
			@Override
			public void onConsentInfoUpdated(ConsentStatus consentStatus) {
				// User's consent status successfully updated.

				Log.e("AAAAAAAAAAAA","consentStatus = '" + consentStatus + "\n"+sharedPreferences.getBoolean("googleads_consent_np",false));


				if(consentStatus.equals(ConsentStatus.UNKNOWN))
				{
					if(consentInformation.isRequestLocationInEeaOrUnknown()){

						editor.putBoolean("googleads_consent",false);
						editor.commit();

						EUCONSENT_DEMO();
						inEeaOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown();
						Log.e("AAAAAAAAAAAA","***********"+inEeaOrUnknown);
						settingsbtn.setVisibility(View.VISIBLE);
					}else{
						settingsbtn.setVisibility(View.GONE);

						editor.putBoolean("googleads_consent_np",false);
						editor.commit();
					}

				}else if (consentInformation.isRequestLocationInEeaOrUnknown() &&
						(consentStatus.equals(ConsentStatus.PERSONALIZED) || consentStatus.equals(ConsentStatus.NON_PERSONALIZED))) {

					inEeaOrUnknown = consentInformation.isRequestLocationInEeaOrUnknown();
					Log.e("AAAAAAAAAAAA","***********"+inEeaOrUnknown);
					settingsbtn.setVisibility(View.VISIBLE);

					if(!sharedPreferences.getBoolean("googleads_consent",false)){
						editor.putBoolean("googleads_consent",false);
						editor.commit();
						EUCONSENT_DEMO();

					}

				}
			}

			@Override
			public void onFailedToUpdateConsentInfo(String errorDescription) {
				// User's consent status failed to update.        	 
			}
		});



		// Runs at once, before the callback arrives, so a user who agreed earlier sees the
		// settings button without waiting for the network.
		if(sharedPreferences.getBoolean("googleads_consent",false)){
			settingsbtn.setVisibility(View.VISIBLE);
		}

	}


	/**
	 * The dialog cannot be cancelled, so agreeing is the only way to close it; agreeing sets both
	 * preference flags true and the SDK status to NON_PERSONALIZED.
	 */
	public void EUCONSENT_DEMO(){

		// `EUCONSENT_DEMO1` runs from both `onCreate` and `onResume`, so its callbacks can arrive
		// twice in a row; this return prevents a stacked second dialog.
		if (dialogD != null && dialogD.isShowing()) {
			return;
		}

		final View convertView = View.inflate(this, R.layout.consent_iagree, null);
		dialogD = new Dialog(this);
		dialogD.requestWindowFeature(Window.FEATURE_NO_TITLE);


		dialogD.setContentView(convertView);
		dialogD.setCancelable(false);

		TextView tv = dialogD.findViewById(R.id.displayads_text);
		tv.setTextColor(Color.BLACK);
		tv.setText(getResources().getString(R.string.policy));

		Button btn_agree = dialogD.findViewById(R.id.btn_agree);
		btn_agree.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				FlurryAgent.logEvent("I Agree Button Clicked");

				editor.putBoolean("googleads_consent",true);
				editor.commit();

				editor.putBoolean("googleads_consent_np",true);
				editor.commit();

				consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);

				Log.e("AAAAAAAAAAAA","consentStatus = '" + consentInformation.getConsentStatus());

				dialogD.cancel();

			}
		});

		TextView btn_privacypolicy = dialogD.findViewById(R.id.displayads_text2);
		btn_privacypolicy.setTextColor(Color.BLACK);


		btn_privacypolicy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://www.appmaker.example/privacy/");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				FlurryAgent.logEvent("Read Privacy Policy Clicked");
			}
		});

		// Text sizes and the button height are chosen by screen size class; the height is a
		// fraction of the screen width, for example a 1080 px wide normal screen gives
		// (int)(1080*.15) = 162 px.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_XLARGE) {


			tv.setTypeface(typeface);
			tv.setTextSize(32);

			btn_privacypolicy.setTypeface(typeface);
			btn_privacypolicy.setTextSize(28);

			btn_agree.setTypeface(typeface);
			btn_agree.setTextSize(36);

			btn_agree.getLayoutParams().height = (int) (screenWidth*.11);

		}

		else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				== Configuration.SCREENLAYOUT_SIZE_LARGE){

			tv.setTypeface(typeface);
			tv.setTextSize(28);

			btn_privacypolicy.setTypeface(typeface);
			btn_privacypolicy.setTextSize(24);

			btn_agree.setTypeface(typeface);
			btn_agree.setTextSize(30);

			btn_agree.getLayoutParams().height = (int) (screenWidth*.13);


		}else

		{
			tv.setTypeface(typeface);
			tv.setTextSize(18);

			btn_privacypolicy.setTypeface(typeface);
			btn_privacypolicy.setTextSize(16);

			btn_agree.setTypeface(typeface);
			btn_agree.setTextSize(22);

			btn_agree.getLayoutParams().height = (int) (screenWidth*.15);


		}


		// Showing a dialog from an activity that is finishing would fail to attach its window, so
		// it is skipped.
		if(!isFinishing())	
			dialogD.show();
	}

	/**
	 * Parallel lists from the parser; one app index selects the same app in every list.
	 */
	private ArrayList<String> app_name = new ArrayList<String>();
	private ArrayList<String> icon_name = new ArrayList<String>();
	private ArrayList<String> app_link = new ArrayList<String>();
	private ArrayList<String> app_desc = new ArrayList<String>();
	private ArrayList<String> campaign_name = new ArrayList<String>();
	/**
	 * A permutation of app indices 0..n-1; it is shuffled before display, and slot `a` shows app
	 * `moreapps.get(a)`.
	 */
	ArrayList<Integer> moreapps;
	private String source = "Love_Compatibility_Zodiac";
	private String mediumicon = "Moreapps_AppIcons";


	/**
	 * Copies the parser's lists, then builds the identity index list (four apps give [0,1,2,3])
	 * and displays it when it is not empty. Each stage logs its exceptions instead of propagating
	 * them, so a failure leaves the icon panel hidden.
	 */
	private void MoreAppsMethod()
	{

		try{

			app_name = parser.getAppName();
			icon_name = parser.getIcon();
			app_link = parser.getAppLink();
			campaign_name = parser.getCampaignName();
			app_desc = parser.getShortDescription();
			Log.e("AAAAAA",""+icon_name);

			Log.e("AAAAAA","app name = "+app_name);

			moreapps = new ArrayList<Integer>();
			for(int a=0;a<app_name.size();a++)
				moreapps.add(a);

			Log.e("AAAAAA","app name = "+app_name.size()+"     moreapps = "+moreapps.size());

		}catch(Exception e){
			e.printStackTrace();
		}

		try{
			if(moreapps.size()>0)
				MoreAppsDisplayMethod();

		}catch(Exception e){
			e.printStackTrace();
		}

	}
	/**
	 * The first pass decodes every icon file to check it, and stops outright if `icon_name` is
	 * shorter than `app_name`. If any icon is missing, it asks the parser to download the icons
	 * again and returns without showing anything; only a full set goes on to the shuffle and the
	 * six slots.
	 */
	private void MoreAppsDisplayMethod()
	{

		int incomplete =0;
		int complete = 0;
		for(int a=0;a<app_name.size();a++)
		{

			try
			{
				File fl = null;
				Bitmap bmimg = null;
				try{
					fl = iconFile(icon_name.get(a));
				}
				catch (IndexOutOfBoundsException e) {

					e.printStackTrace();
					return;
				}
				try (FileInputStream in = new FileInputStream(fl)) {
					bmimg = BitmapFactory.decodeStream(in);
				}
				// An icon that decodes to null is counted neither complete nor incomplete, but it
				// still makes `complete` differ from the app count below.
				if(bmimg == null)
					continue;
				complete++;

			} catch (IOException e) {
				e.printStackTrace();
				incomplete++;
			}

		}



		// Both conditions can hold at once: with 6 apps and 1 unreadable file, `incomplete` is 1
		// and `complete` is 5, so the download is requested twice before returning.
		if(incomplete<=app_name.size() && incomplete > 0 ) //downloading images again
		{
			parser.DownloadImageAgain("icon");

			Log.e("AAAAA","download image again");
		}

		if(complete!=app_name.size())
		{
			parser.DownloadImageAgain("icon");

			Log.e("AAAAA","Data incomplete");
			return;
		}


		try{
			Collections.shuffle(moreapps);
		}catch(Exception e){
			e.printStackTrace();
		}

		Log.e("AAAAAAAA","moreapps "+moreapps);
		// Exactly six slots are filled, which needs at least six apps; with fewer,
		// `moreapps.get(a)` throws `IndexOutOfBoundsException`, the method returns, and the icon
		// panel stays hidden.
		for(int a=0;a<6;a++)
		{

			Bitmap bmimg=null;
			File fl = null;

			try
			{
				fl = iconFile(icon_name.get(moreapps.get(a)));
				try (FileInputStream in = new FileInputStream(fl)) {
					bmimg = BitmapFactory.decodeStream(in);
				}
				imageView[a].setImageBitmap(bmimg);

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			catch (IndexOutOfBoundsException e) {

				e.printStackTrace();
				return;
			}catch (Exception e) {
				e.printStackTrace();
				return;
			}



			textView[a].setText(app_name.get(moreapps.get(a)));
			textView[a].setTypeface(typeface2);
			Log.e("appname", "****" + app_name.get(moreapps.get(a)));

			// `app_link` is changed in place, so the `contains` check keeps the referrer from
			// being appended again on a later redisplay. The encoded `%3D` and `%26` stand for `=`
			// and `&` inside the referrer value, built from `source`, `mediumicon` and the app's
			// campaign name plus "_Icon".
			if (!app_link.get(moreapps.get(a)).contains("&referrer="))
				app_link.set(moreapps.get(a), app_link.get(moreapps.get(a)) + "&referrer=utm_source%3D" + source + "%26utm_medium%3D" + mediumicon + "%26utm_content%3D" +campaign_name.get(moreapps.get(a))+"_Icon%26utm_campaign%3D"+campaign_name.get(moreapps.get(a))+"_Icon");

		}



		moreappsview.setVisibility(View.VISIBLE);


	}


	/**
	 * Resolves an icon name inside the app's files directory. Canonical paths are compared, so a
	 * name such as "../x" that resolves outside it, or one that resolves to the directory itself,
	 * is rejected. That rejection, and any failure to canonicalize, is reported as
	 * `FileNotFoundException`.
	 */
	private File iconFile(String name) throws FileNotFoundException
	{
		File base = getApplicationContext().getFilesDir();
		File fl = new File(base.getAbsolutePath(), name);
		String basePath;
		String path;
		try {
			basePath = base.getCanonicalPath();
			path = fl.getCanonicalPath();
		} catch (IOException e) {
			throw new FileNotFoundException(name);
		}
		if (!path.startsWith(basePath + File.separator)) {
			throw new FileNotFoundException(name);
		}
		return fl;
	}


	/**
	 * True while a poll is scheduled; it makes `startRunnable` and `stopRunnable` do nothing when
	 * called twice in a row.
	 */
	private boolean startbool = false;
	private void stopRunnable(){
		if(startbool){
			Log.e("AAAAA",  "Moreapps getData  stoprunnable   SA");
			mHandler.removeCallbacks(pollMoreApps);
			startbool = false;

		}
	}


	private void startRunnable(){

		if(!startbool){

			// Permits all operations on the calling thread, here the main thread, before the
			// parser is created and its request starts.
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

			startbool = true;
			parser = new MoreappsData(this);
			parser.getXMLString(SplashActivity.this,"http://moreapps.example/android/icon_xml/lovecompatibilityzodiac.xml", "icon",1,0,0,0);

			// The first check runs synchronously, then `pollMoreApps` re-posts itself until the
			// data is ready.
			pollMoreApps.run();

			Log.e("AAAAA", "Moreapps getData startrunnable   SA");
		}
	}



	/**
	 * Created as the activity is constructed on the main thread, so posted polls run on the main
	 * thread too.
	 */
	private Handler mHandler = new Handler();

	//poll until the more-apps data is ready, then show the app icons
	private Runnable pollMoreApps = new Runnable() {
		@Override
		public void run() {

			// Each miss reschedules the check 200 ms later. Once the parser's flag is true,
			// polling stops before `MoreAppsMethod` loads the data, and `showIconAds` lets a later
			// `onResume` redraw without fetching.
			if(!parser.getVAlBool()){
				mHandler.postDelayed(pollMoreApps, 200);
				showIconAds=false;
			}
			else{

				stopRunnable();

				MoreAppsMethod();
				showIconAds = true;




			}
		}
	};

}
