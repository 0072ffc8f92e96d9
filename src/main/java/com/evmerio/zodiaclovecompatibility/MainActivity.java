/*
 * Lets the user pick two zodiac signs from a grid and opens ResultClass with their names and
 * drawable ids, while running a banner, a native ad and two interstitials around that flow. Taps
 * alternate on the static flag: the first tap stores sign one, and the second sends the intent and
 * asks for the main interstitial. That interstitial shows only after changeAdBool, posted on the
 * static handler, has waited out its delay and set showbool. Native and interstitial loads go
 * through EUCONSENT_DEMO1, which settles consent, has Req_Admob build the shared static adRequest
 * and then loads the chosen ad. The exit interstitial and the yes/no buttons drive an exit panel
 * that takes the grid's place.
 */
package com.evmerio.zodiaclovecompatibility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.flurry.android.FlurryAgent;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.ironsource.mediationsdk.IronSource;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Most state is static so the static ad, timer and consent methods and the Runnable can reach it
 * without an instance; activity holds the current instance and serves as the Context for consent
 * lookups.
 */
public class MainActivity extends AppCompatActivity {
	/**
	 * Name of the first picked sign, copied from pgtitle at the tapped position; secondSign holds
	 * the second pick the same way.
	 */
	public static String firstSign="";
	public static String secondSign="";
	TextView signTextView1;
	TextView signTextView2;
	TextView signText;
	TextView exitText;
	Menu menu;
	public int imageName1;
	public int imageName2;
	String rateuslink = "https://play.google.com/store/apps/details?id=com.evmerio.zodiaclovecompatibility";
	DisplayMetrics displayMetrics;
	GridViewAdapter gridViewAdapter;
	ImageView iv1;
	ImageView iv2;
	ImageView heart;
	Button yes;
	Button no;
	Button rateUs;
	public Typeface face;
	public Typeface face2;
	public Typeface face3;
	public Typeface face4;
	/**
	 * False while the grid waits for the first pick, true while it waits for the second; the menu
	 * item and onResume, after ResultClass reports a back press, set it back to false.
	 */
	public static boolean flag;
	GridView gridView;
	RelativeLayout gridRelative;
	RelativeLayout exitRelative;
	/**
	 * Intent extra keys under which the two sign names and the two drawable ids travel to
	 * ResultClass.
	 */
	public final String EXTRA_MESSAGE1 = "SignMessage1";
	public final String EXTRA_MESSAGE2 = "SignMessage2";
	public final String EXTRA_IMAGE1 = "Image1";
	public final String EXTRA_IMAGE2 = "Image2";
	public MenuItem menuItem;
	/**
	 * Parallel lists filled in onCreate: one index means the same sign in all three, and a grid
	 * position is used directly as that index.
	 */
	ArrayList<String> pgtitle;
	ArrayList<Integer> pgid;
	ArrayList<String> dates;
	static InterstitialAd interstitial;
	private static InterstitialAd interstitial2;
	public static Handler handler = new Handler();
	static SharedPreferences.Editor editor1;
	public static SharedPreferences prefs;
	/**
	 * showbool lets displayInterstitial show an ad once the delay has passed; i is the phase of
	 * changeAdBool (0 schedules, 1 releases); startRunnable does nothing while startbool is true.
	 */
	static boolean startbool;
	static boolean showbool;
	static int i = 0;
	/**
	 * stopRunnable removes pending callbacks only while this is true.
	 */
	static boolean stopbool;
	/**
	 * Base interstitial delay in milliseconds, set to 15000 in onStart.
	 */
	public static int interstitialTimer;
	static Activity activity;
	public static boolean check_paused;

    /**
     * Builds the lists, views and listeners, then prepares the ads; the native loader and each
     * interstitial object must exist before its EUCONSENT_DEMO1 call, because that path ends in a
     * load on it.
     */
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		MobileAds.initialize(MainActivity.this, MyApplication.ADMOBADS_APP_ID);
		// Shared static preferences: the timer, consent and rating state all read this file, so it
		// must be set before any static ad or timer method runs.
		prefs 			= getApplicationContext().getSharedPreferences("MYPREFERENCE", Context.MODE_PRIVATE);
		editor1			= prefs.edit();
		pgtitle			=new ArrayList<String>();
		pgid			=new ArrayList<Integer>();
		dates			=new ArrayList<String>();
		// Index order is the contract with the adapter and the click handler: position 0 is Aries,
		// position 11 is Pisces, and dates follows the same order.
		pgid.add(0,R.drawable.aries);
		pgid.add(1,R.drawable.taurus);
		pgid.add(2,R.drawable.gemini);
		pgid.add(3,R.drawable.cancer);
		pgid.add(4,R.drawable.leo);
		pgid.add(5,R.drawable.virgo);
		pgid.add(6,R.drawable.libra);
		pgid.add(7,R.drawable.scorpio);
		pgid.add(8,R.drawable.sagittarius);
		pgid.add(9,R.drawable.capricorn);
		pgid.add(10,R.drawable.aquarius);
		pgid.add(11,R.drawable.pisces);

		pgtitle.add(0,"Aries");
		pgtitle.add(1,"Taurus");
		pgtitle.add(2,"Gemini");
		pgtitle.add(3,"Cancer");
		pgtitle.add(4,"Leo");
		pgtitle.add(5,"Virgo");
		pgtitle.add(6,"Libra");
		pgtitle.add(7,"Scorpio");
		pgtitle.add(8,"Sagittarius");
		pgtitle.add(9,"Capricorn");
		pgtitle.add(10,"Aquarius");
		pgtitle.add(11,"Pisces");

		dates.add(0,"(21 Mar-19 Apr)");
		dates.add(1,"(20 Apr-20 May)");
		dates.add(2,"(21 May-20 Jun)");
		dates.add(3,"(21 Jun-22 Jul)");
		dates.add(4,"(23 Jul-22 Aug)");
		dates.add(5,"(23 Aug-22 Sep)");
		dates.add(6,"(23 Sep-22 Oct)");
		dates.add(7,"(23 Oct-21 Nov)");
		dates.add(8,"(22 Nov-21 Dec)");
		dates.add(9,"(22 Dec-19 Jan)");
		dates.add(10,"(20 Jan-18 Feb)");
		dates.add(11,"(19 Feb-20 Mar)");

		// Container that receives the inflated native ad view when one loads.
		frameLayout = findViewById(R.id.fl_adplaceholder);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setTitle("");
		LayoutInflater inflator = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Custom action bar view; its action_bar_title text view is styled further below.
		View v = inflator.inflate(R.layout.actionbar_layout, null);
		activity=this;
		getSupportActionBar().setCustomView(v);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		height = displayMetrics.heightPixels;
		width =	 displayMetrics.widthPixels;
		signTextView1=findViewById(R.id.signtextView1);
		signTextView2=findViewById(R.id.signtextView2);
		signText=findViewById(R.id.signtext);
		exitText =findViewById(R.id.txtexitmsg);
		iv1=findViewById(R.id.gridBelowImage1);
		iv2=findViewById(R.id.gridBelowImage2);
		heart=findViewById(R.id.heart);
		gridRelative=findViewById(R.id.gridRelative);
		exitRelative=findViewById(R.id.exitRelative);
		yes=findViewById(R.id.btnyes);
		no=findViewById(R.id.btnno);
		rateUs=findViewById(R.id.btnrateus);

		face=Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Bold.ttf");
		face2=Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Light.ttf");
		face3=Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Regular.ttf");
		face4=Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Thin.ttf");

		// The adapter gets all three parallel lists, so each cell shows the icon, name and date
		// range of one index.
		gridViewAdapter = new GridViewAdapter(MainActivity.this, getApplicationContext(), pgid, pgtitle,dates);
		gridView = findViewById(R.id.gridview1);
		gridView.setAdapter(gridViewAdapter);
		TextView textView = v.findViewById(R.id.action_bar_title);
		textView.setText(getResources().getString(R.string.app_name));
		textView.setTypeface(face);
		textView.setTextColor(Color.WHITE);
		// Sizes follow the screen size bucket: xlarge uses 40 for the title, 25 for the buttons
		// and 33 for the prompt; large uses 30, 18 and 25; anything else uses 20, 18 and 18.
		if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			textView.setTextSize(40);
			yes.setTextSize(25);
			no.setTextSize(25);
			rateUs.setTextSize(25);
			signText.setTextSize(33);
			signText.setTextColor(Color.WHITE);
			exitText.setTextColor(Color.WHITE);
			yes.setTextColor(Color.BLACK);
			no.setTextColor(Color.BLACK);
			rateUs.setTextColor(Color.BLACK);
			yes.setTypeface(face);
			no.setTypeface(face);
			rateUs.setTypeface(face);
			signText.setTypeface(face);
		}
		else if((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE ) {
			textView.setTextSize(30);
			yes.setTextSize(18);
			no.setTextSize(18);
			rateUs.setTextSize(18);
			signText.setTextSize(25);
			signText.setTextColor(Color.WHITE);
			exitText.setTextColor(Color.WHITE);
			yes.setTextColor(Color.BLACK);
			no.setTextColor(Color.BLACK);
			rateUs.setTextColor(Color.BLACK);
			yes.setTypeface(face);
			no.setTypeface(face);
			rateUs.setTypeface(face);
			signText.setTypeface(face);
		}
		else {
			textView.setTextSize(20);
			exitText.setTextSize(20);
			signText.setTextSize(18);
			yes.setTextSize(18);
			no.setTextSize(18);
			rateUs.setTextSize(18);
			signText.setTextColor(Color.WHITE);
			exitText.setTextColor(Color.WHITE);
			yes.setTextColor(Color.BLACK);
			yes.setTypeface(face3);
			no.setTextColor(Color.BLACK);
			rateUs.setTextColor(Color.BLACK);
			exitText.setTypeface(face);
			yes.setTypeface(face);
			no.setTypeface(face);
			rateUs.setTypeface(face);
			signText.setTypeface(face);
		}
		// The prompt starts by asking for the first sign; the click handler switches it to the
		// second.
		signText.setText(getApplicationContext().getResources().getString(R.string.firstsign));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.e("Gridview", "Gridview");
				// For example, tapping Leo (position 4) then Pisces (position 11) sets firstSign
				// to Leo and imageName1 to R.drawable.leo, then sends SignMessage1 Leo,
				// SignMessage2 Pisces and both drawable ids to ResultClass.
				if(flag==false){
					signText.setText(getApplicationContext().getResources().getString(R.string.secondsign));
					signTextView1.setText(pgtitle.get(position));
					// Highlights the tapped cell; the highlight goes away only when an adapter is
					// set on the grid again.
					view.setBackgroundResource(R.drawable.bglayout);
					firstSign=pgtitle.get(position);
					Bitmap bitmap1 = BitmapFactory.decodeResource(getApplicationContext().getResources(), pgid.get(position));
					ByteArrayOutputStream stream1 = new ByteArrayOutputStream();
					bitmap1.compress(Bitmap.CompressFormat.PNG, 100, stream1);
					imageName1=pgid.get(position);
					iv1.setImageBitmap(bitmap1);
					// The next tap is treated as the second sign.
					flag=true;

				}else {
					secondSign=pgtitle.get(position);
					signTextView2.setText(pgtitle.get(position));
					view.setBackgroundResource(R.drawable.bglayout);
					// Reset before leaving, so a return to the grid starts again with a first
					// pick.
					flag=false;
					System.gc();
					Bitmap bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), pgid.get(position));
					ByteArrayOutputStream stream = new ByteArrayOutputStream();
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
					imageName2=pgid.get(position);
					Log.e("Category2", String.valueOf(secondSign));
					Intent signint =new Intent(MainActivity.this,ResultClass.class);
					// The names come from the text views, which hold the same pgtitle strings set
					// on the two taps.
					String sign1 = signTextView1.getText().toString();
					String sign2=signTextView2.getText().toString();
					signint.putExtra(EXTRA_IMAGE1,imageName1);
					signint.putExtra(EXTRA_IMAGE2,imageName2);
					signint.putExtra(EXTRA_MESSAGE1,sign1);
					signint.putExtra(EXTRA_MESSAGE2,sign2);
					startActivity(signint);
					// Runs after startActivity; it shows the interstitial only if it is loaded and
					// the timer has set showbool, and otherwise requests a load.
					displayInterstitial();
					// Both parameter maps use the sign1 string as their key; the two events are
					// named by the sign1 and sign2 strings.
					Map<String, String> firstSignParams = new HashMap<String, String>();
					firstSignParams.put(getApplicationContext().getResources().getString(R.string.sign1), firstSign);
					Map<String, String> secondSignParams = new HashMap<String, String>();
					secondSignParams.put(getApplicationContext().getResources().getString(R.string.sign1), secondSign);
					FlurryAgent.logEvent(getApplicationContext().getResources().getString(R.string.sign1),
							firstSignParams);
					FlurryAgent.logEvent(getApplicationContext().getResources().getString(R.string.sign2),
							secondSignParams);

				}
			}
		});

		yes.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Yes on the exit panel closes the activity.
				finish();

			}
		});

		no.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
                // menuItem is assigned only in onBackPressed, so this handler relies on that
                // having run first.
                menuItem.setVisible(true);

                exitbool=false;
                MainActivity.this.gridRelative.setVisibility(View.VISIBLE);
				exitRelative.setVisibility(View.INVISIBLE);
			}
		});
		// Once RatedthisApp is true the button stays hidden on every later launch.
		boolean rated=prefs.getBoolean("RatedthisApp", false);
		if(rated==false){
			rateUs.setVisibility(View.VISIBLE);
		}else{
			rateUs.setVisibility(View.GONE);
		}
		rateUs.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isNetworkAvailable()){
					Log.e("Apprate", "......");
					// The flag is written before the store page opens; commit writes it
					// synchronously.
					editor1.putBoolean("RatedthisApp", true);
					editor1.commit();
					Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.evmerio.zodiaclovecompatibility");
					Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
					startActivity(goToMarket);
					rateUs.setVisibility(View.GONE);
				}else{
					// Offline: only a toast is shown, nothing is stored and the button stays
					// visible.
					Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.alertdialogmessage), Toast.LENGTH_SHORT).show();
				}
			}
		});
		// The banner is sized for the screen width and attached only if a network is present at
		// creation; it is loaded only from the native loader's failure callback below.
		adView = new AdView(this);
		final AdSize adSize = getAdSize();
		adView.setAdSize(adSize);
		adView.setAdUnitId(MyApplication.AD_UNIT_ID_BANNER);
		final RelativeLayout layoutq = findViewById(R.id.adslayoutq);
		if(isNetworkAvailable()){
			layoutq.addView(adView);
		}
		layoutq.setVisibility(View.VISIBLE);
		layoutq.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int i) {
				super.onAdFailedToLoad(i);
				Log.e("&&&&Ban","failed");

			}

			@Override
			public void onAdOpened() {
				super.onAdOpened();

			}

			@Override
			public void onAdLoaded() {

				// Keeps the banner area visible once a banner arrives.
				layoutq.setVisibility(View.VISIBLE);
				super.onAdLoaded();
				 Log.e("&&&&Ban","loaded");
			}
		});

		final LinearLayout linearLayout =findViewById(R.id.layoutNative);
		linearLayout.setVisibility(View.VISIBLE);

		// Builds a loader for the native ad unit; EUCONSENT_DEMO1 with val 1 starts its load.
		AdLoader.Builder builder = new AdLoader.Builder(MainActivity.this, MyApplication.AD_UNIT_ID_NATIVEBANNER);
		builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
			@Override
			public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
				// Any earlier native ad is destroyed before the new one is kept, so at most one is
				// held and onDestroy frees it.
				if (nativeAd != null) {
					nativeAd.destroy();
				}
				nativeAd = unifiedNativeAd;
				UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
				populateUnifiedNativeAdView_Banner(unifiedNativeAd, adView);
				frameLayout.setVisibility(View.VISIBLE);
				frameLayout.removeAllViews();
				frameLayout.addView(adView);
				// A shown native ad replaces the banner area.
				layoutq.setVisibility(View.GONE);
			}
		});
		// On native failure its container is hidden and the banner loads instead with adRequest,
		// which Req_Admob built before calling this loader.
		adLoader = builder.withAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				linearLayout.setVisibility(View.GONE);
				adView.loadAd(adRequest);
			}
		}).build();
		// Order matters here: adLoader is built above before call 1, and each interstitial is
		// created before its own call, since the load methods skip a null interstitial.
		EUCONSENT_DEMO1(1,activity);
		interstitial2 = new InterstitialAd(this);
		interstitial2.setAdUnitId(MyApplication.AD_UNIT_ID_INTER_EXIT);
		EUCONSENT_DEMO1(3,activity);
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(MyApplication.AD_UNIT_ID_INTER);
		EUCONSENT_DEMO1(2,activity);
		// After the main interstitial closes, a new load is requested and the timer restarts from
		// phase 0, so the next show waits for a full new delay.
		interstitial.setAdListener(new AdListener() {

			@Override
			public void onAdClosed() {
				super.onAdClosed();


				EUCONSENT_DEMO1(2,MainActivity.activity);
				i=0;
				// Cleared so that startRunnable does not skip its work.
				startbool=false;
				startRunnable();
				Log.e("AAAAA","ADCLOSED");
			}
		});
		// Opening the exit interstitial hides the grid; closing it shows the exit panel with
		// exitbool set, where yes finishes and no returns to the grid.
		interstitial2.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				super.onAdClosed();
				MainActivity.this.gridRelative.setVisibility(View.INVISIBLE);
				exitRelative.setVisibility(View.VISIBLE);
				exitbool=true;
				Log.e("AAAAAA", "2222222&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&");


			}
			@Override
			public void onAdOpened() {
				super.onAdOpened();
				MainActivity.this.gridRelative.setVisibility(View.INVISIBLE);

			}
		});

		// Without a network the banner area is hidden entirely.
		if(!isNetworkAvailable()){
			layoutq.setVisibility(View.GONE);
		}
	}
	/**
	 * Registers each asset view with the native ad view, then fills it. An optional asset that the
	 * ad lacks hides its view, with GONE for the icon and INVISIBLE elsewhere, which keeps the
	 * layout space.
	 */
	private void populateUnifiedNativeAdView_Banner(UnifiedNativeAd unifiedNativeAd, UnifiedNativeAdView adv) {
		adv.setHeadlineView(adv.findViewById(R.id.appinstall_headline));
		adv.setCallToActionView(adv.findViewById(R.id.appinstall_call_to_action));
		adv.setIconView(adv.findViewById(R.id.appinstall_app_icon));
		adv.setPriceView(adv.findViewById(R.id.appinstall_price));
		adv.setStarRatingView(adv.findViewById(R.id.appinstall_stars));


		((TextView) adv.getHeadlineView()).setText(unifiedNativeAd.getHeadline());

		if (unifiedNativeAd.getCallToAction() == null) {
			adv.getCallToActionView().setVisibility(View.INVISIBLE);
		} else if (adv.getCallToActionView() != null) {
			adv.getCallToActionView().setVisibility(View.VISIBLE);
			((Button) adv.getCallToActionView()).setText(unifiedNativeAd.getCallToAction());
		}

		if (unifiedNativeAd.getIcon() == null) {
			adv.getIconView().setVisibility(View.GONE);
		} else if (adv.getIconView() != null) {
			((ImageView) adv.getIconView()).setImageDrawable(unifiedNativeAd.getIcon().getDrawable());
			adv.getIconView().setVisibility(View.VISIBLE);
		}
		if (unifiedNativeAd.getPrice() == null) {
			adv.getPriceView().setVisibility(View.INVISIBLE);
		}else if (adv.getPriceView() != null) {
			adv.getPriceView().setVisibility(View.VISIBLE);
			((TextView) adv.getPriceView()).setText(unifiedNativeAd.getPrice());
		}
		if (unifiedNativeAd.getStarRating() == null) {
			adv.getStarRatingView().setVisibility(View.INVISIBLE);
		}  else if (adv.getStarRatingView() != null) {
			((RatingBar) adv.getStarRatingView()).setRating(unifiedNativeAd.getStarRating().floatValue());
			adv.getStarRatingView().setVisibility(View.VISIBLE);
		}

		// Runs last, after every asset view is registered and filled.
		adv.setNativeAd(unifiedNativeAd);
	}

	/**
	 * Keeps the menu so onBackPressed can look up the favmenu item.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		this.menu=menu;
		getMenuInflater().inflate(R.menu.menu_layout, menu);
		return true;
	}

	/**
	 * favmenu restarts the pick: it resets flag and the prompt and sets the adapter again so the
	 * cells are rebuilt without highlight; the home arrow acts as back.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.favmenu:
				flag=false;

				signText.setText(getApplicationContext().getResources().getString(R.string.firstsign));
				gridView.setAdapter(gridViewAdapter);
				break;
			case android.R.id.home:
				onBackPressed();
				break;
			default:
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Resets the delay to 15 seconds and opens a Flurry session that onStop closes; onStart runs
	 * before onResume, so startRunnable there sees this value.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		interstitialTimer =  15000;
		new FlurryAgent.Builder() .build(this, MyApplication.Flurry_APIKEY);
		FlurryAgent.onStartSession(this);
		FlurryAgent.logEvent("Zodiac Love Compatibility app launched");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

    /**
     * Resumes the banner, passes the lifecycle to IronSource and starts the interstitial timer.
     */
    @Override
	public void onResume() {
        if(adView!=null){
            adView.resume();
        }
		super.onResume();
		IronSource.onResume(this);
		startRunnable();

		// After a back press in ResultClass, the prompt, both images and the heart are reset, and
		// a new adapter rebuilds the grid without highlight.
		if (ResultClass.backpressed == true) {
			signText.setText(getApplicationContext().getResources().getString(R.string.firstsign));
			iv1.setVisibility(View.INVISIBLE);
			iv2.setVisibility(View.INVISIBLE);
			heart.setVisibility(View.INVISIBLE);
			Log.e("stres####", String.valueOf(signText));
			flag = false;
			gridViewAdapter.notifyDataSetChanged();
			gridViewAdapter = new GridViewAdapter(MainActivity.this, getApplicationContext(), pgid, pgtitle, dates);
			gridView.setAdapter(gridViewAdapter);
		}

	}

	@Override
	public void onPause() {
		if(adView!=null){
			adView.pause();
		}
		super.onPause();
		IronSource.onPause(this);
	}
	@Override
	public void onDestroy() {
		if(adView!=null){
			adView.destroy();
		}
		if(nativeAd!=null){
			nativeAd.destroy();
		}
		super.onDestroy();
	}
	/**
	 * Requests the main interstitial only when it is neither loaded nor loading, so repeated calls
	 * don't stack requests; it uses the static adRequest, so Req_Admob must have built it first.
	 */
	public static void loadAdMob() {
		if(interstitial!=null){
			if (!interstitial.isLoaded()&&!interstitial.isLoading()) {
				interstitial.loadAd(adRequest);
			}
		}
	}
	/**
	 * Same guard as loadAdMob, applied to the exit interstitial.
	 */
	public static void loadAdMob2() {
		if(interstitial2!=null){
			if (!interstitial2.isLoaded()&&!interstitial2.isLoading()) {
				interstitial2.loadAd(adRequest);
			}
		}
	}

	/**
	 * Shows only when loaded and released by the timer; clearing showbool means the next show
	 * needs a full new timer cycle. Otherwise it asks for a load through the consent path.
	 */
	public static void displayInterstitial() {
		if(interstitial!=null){

			if(interstitial.isLoaded() && showbool) {
				interstitial.show();
				showbool = false;
			}else{
				EUCONSENT_DEMO1(2,activity);
			}

			}
		}
	/**
	 * Unlike displayInterstitial, this has no timer check: a loaded exit ad shows at once.
	 */
	public static void displayInterstitial2()
	{

		if(interstitial2!=null) {
			if (interstitial2.isLoaded()) {
				interstitial2.show();
			}else{
				EUCONSENT_DEMO1(3,activity);
			}
		}
	}
	public static void stopRunnable(){
		if(stopbool==true){
			{

				Log.e("AAAAaA", "StopRunnnable");
				handler.removeCallbacks(changeAdBool);
			}
		}
	}
	static int height ,width;
	// Alternates between scheduling itself after the interstitial delay and enabling the interstitial
	public static Runnable changeAdBool=new Runnable() {
		// Phase 0 moves i to 1 and posts itself after the delay: 15000 ms, or 45000 ms while the
		// applaunched count is at most 3 (a missing value reads as 0). The delayed run then sets
		// showbool, resets i and calls stopRunnable.
		public void run() {
			if (i==0){
				i++;
				int interstitialTimer1 = interstitialTimer;
				if (prefs.getInt("applaunched", 0)<=3){
					interstitialTimer1 =  interstitialTimer*3;
				}
				handler.postDelayed(changeAdBool, interstitialTimer1);

			}else {
				showbool=true;
				i=0;
				stopRunnable();
			}

		}
	};
	/**
	 * Runs phase 0 at once, which posts the delayed phase, then clears showbool so no ad shows
	 * before that delay ends. If a delayed run is still pending, i is 1, so the direct call takes
	 * the release branch instead, and the pending run later starts a new cycle.
	 */
	public static void startRunnable(){
		if(startbool!=true){
			changeAdBool.run();
			showbool=false;
			stopbool=false;
			Log.e("AAAA","starrunnable");
		}
	}
	/**
	 * True only when an active network exists and reports itself connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		boolean isConnected = activeNetwork != null
				&& activeNetwork.isConnected();
		return isConnected;
	}
    static boolean exitbool;
    /**
     * Relies on onCreateOptionsMenu having stored menu; hides the favmenu item, sets exitbool and
     * finishes directly.
     */
    @Override
    public void onBackPressed()
    {

        menuItem=menu.findItem(R.id.favmenu);
        menuItem.setVisible(false);
        exitbool=true;
        finish();

    }

	static ConsentInformation consentInformation;
	/**
	 * val picks what loads once consent is settled: 1 the native ad, 2 the main interstitial, 3
	 * the exit interstitial. If either consent pref is already set, or the request is outside the
	 * EEA, it goes straight to Req_Admob; otherwise the load waits for the consent update
	 * callback.
	 */
	public static void EUCONSENT_DEMO1(final int val, final Context context)
	{
		consentInformation = ConsentInformation.getInstance(context);
		String[] publisherIds = {"pub-0000000000000000"};
		if (!prefs.getBoolean("googleads_consent_np", false) && !prefs.getBoolean("googleads_consent", false))
		{
			if(!consentInformation.isRequestLocationInEeaOrUnknown())
			{
				Req_Admob(val);//Admob default personalized
			}else {

				consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
					@Override
					public void onConsentInfoUpdated(ConsentStatus consentStatus) {
						// User's consent status successfully updated.
						Log.e("AAAAAAAAAAAA", "consentStatus = '" + consentStatus +"\n"+prefs.getBoolean("googleads_consent_np",false));

						// An unknown status inside the EEA is stored as non-personalized, so later
						// calls skip the update and Req_Admob adds the npa extra.
						if (consentStatus.equals(ConsentStatus.UNKNOWN)) {

							if (consentInformation.isRequestLocationInEeaOrUnknown()) {
								editor1.putBoolean("googleads_consent_np",true);
								editor1.commit();
								consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
								Req_Admob(val);//Admob NON_PERSONALIZED
							}else{
								Req_Admob(val);//Admob default personalized
							}
						} else {
							Req_Admob(val);//Admob default personalized
						}
					}

					@Override
					public void onFailedToUpdateConsentInfo(String errorDescription) {
						// User's consent status failed to update.
						Req_Admob(val);//Admob default personalized
					}
				});

			}
		}else {
			Req_Admob(val);//Admob
		}
	}
	/**
	 * Shared by every ad load in this class and rebuilt on each Req_Admob call.
	 */
	static AdRequest adRequest;
	static AdLoader adLoader;
	static void Req_AdmobNative() {
		adLoader.loadAd(adRequest);
	}
	public static AdView adView;
	/**
	 * With googleads_consent_np set, the request carries npa set to 1 for non-personalized ads; a
	 * val other than 1 to 3 only rebuilds adRequest.
	 */
	static  void Req_Admob(int val) {

		if (!prefs.getBoolean("googleads_consent_np", false)) {
			adRequest = new AdRequest.Builder().build();
			Log.e("AAAAAAAA","ADS********************_P");
		} else{
			Bundle extras = new Bundle();
			extras.putString("npa", "1");
			Log.e("AAAAAAAA","ADS********************NON_P");
			adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
		}
		if(val==1){
			Req_AdmobNative();
		}else if(val==2){
			loadAdMob();
		}else if(val==3){
			loadAdMob2();
		}
	}
	private UnifiedNativeAd nativeAd;
	FrameLayout frameLayout;
	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;
		// For example, 1080 pixels at density 3.0 gives an ad width of 360 dp.
		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

}
