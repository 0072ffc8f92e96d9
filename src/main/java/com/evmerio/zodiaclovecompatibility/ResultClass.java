/*
 * Shows the compatibility result for two zodiac signs passed in by the launching screen, around a
 * set of ads, and asks for a store rating on a counter-driven schedule. onCreate reads the sign
 * names and images from the intent and looks up the message and percentage in DataBaseHelper. It
 * then sizes the views for the screen class and builds a banner and a native ad loader. The static
 * consent helpers choose a personalized or non-personalized AdRequest and load the native ad, with
 * the banner loaded only if the native ad fails. Counters in the "MYPREFERENCE" preferences,
 * updated in onCreate, on share and in the rate dialog, decide in onBackPressed whether to launch
 * the in-app review, show the custom rate dialog, or just close.
 */
package com.evmerio.zodiaclovecompatibility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.ironsource.mediationsdk.IronSource;

import java.io.IOException;
import java.util.HashMap;

public class ResultClass extends AppCompatActivity {
    /**
     * Assigned in onCreate and read by the static consent and request helpers, so those helpers
     * fail if called before any instance of this screen has been created.
     */
    public static SharedPreferences prefs;

    /**
     * One editor shared by every write in this class; some writes use apply and others commit.
     */
    static SharedPreferences.Editor editor1;
    Button sharetext;
    TextView msgTextView;
    TextView titleView;
    ImageView heart;
    DataBaseHelper baseHelper;
    String message, percentage;
    /**
     * Bold, light and regular fonts loaded once per onCreate and kept static, so other code can
     * read the last loaded copies.
     */
    public static Typeface face, face2, face3;
    /**
     * Banner shown only as a fallback: the native loader's failure listener calls loadAd on it,
     * and onResume, onPause and onDestroy forward lifecycle events to it.
     */
    public static AdView adView;
    RelativeLayout textLayout;
    ReviewManager manager;
    ReviewInfo reviewInfo;
    Dialog dialogR;
    /**
     * Set to true on both exit paths (action-bar home and back press) and never reset here, so
     * readers see whether this screen was left that way at least once.
     */
    public static boolean backpressed = false;
    /**
     * Intent extra keys that must match the ones the launching activity uses to put the two sign
     * names and the two drawable ids.
     */
    public final String EXTRA_MESSAGE1 = "SignMessage1";
    public final String EXTRA_MESSAGE2 = "SignMessage2";
    public final String EXTRA_IMAGE1 = "Image1";
    public final String EXTRA_IMAGE2 = "Image2";
    String sign1, sign2;
    public MenuItem menuItem;

    /**
     * Kept as a field so anonymous listeners can pass this activity where a Context or Activity is
     * needed.
     */
    final Activity activity = this;

    //Ads Admob
    static AdRequest adRequest;
    /**
     * Static so the static Req_AdmobNative can reach it; it is built in onCreate before the
     * consent helper runs and may use it.
     */
    private static AdLoader adLoader;
    //Native
    private UnifiedNativeAd nativeAd;
    /**
     * Holds the consent state instance that EUCONSENT_DEMO1 queries and, for unknown EEA status,
     * sets to non-personalized.
     */
    static ConsentInformation consentInformation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resultlayout);
        // The ads SDK is started before any AdView or AdLoader below is created or asked to load.
        MobileAds.initialize(this, MyApplication.ADMOBADS_APP_ID);
        // Shows the interstitial kept by MainActivity as this screen opens; here it is called
        // without the null check used on the exit paths.
        MainActivity.displayInterstitial();
        getSupportActionBar().setTitle("");
        LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View mCustomView = mInflater.inflate(R.layout.actionbar_layout, null);
        getSupportActionBar().setCustomView(mCustomView);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        TextView mTitleTextView = mCustomView.findViewById(R.id.action_bar_title);
        mTitleTextView.setText(getResources().getString(R.string.app_name));
        // The three fonts are loaded before the screen-size branch below, which applies them to
        // the title, sign, message, percent and share views.
        face = Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Bold.ttf");
        face2 = Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Light.ttf");
        face3 = Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Regular.ttf");
        mTitleTextView.setTypeface(face);
        mTitleTextView.setTextColor(Color.WHITE);

        // Preferences and editor must be set here, before the consent helper and the review
        // counter later in this method read them.
        prefs = getApplicationContext().getSharedPreferences("MYPREFERENCE", MODE_PRIVATE);
        editor1 = prefs.edit();
        // If the database cannot be created, the stack trace is printed and the method goes on to
        // call getMessage and getPercentage on the helper anyway.
        try {
            baseHelper = new DataBaseHelper(getApplicationContext());
            baseHelper.createDatabse();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Intent intent = getIntent();
        final String message1 = intent.getStringExtra(EXTRA_MESSAGE1);
        final String message2 = intent.getStringExtra(EXTRA_MESSAGE2);
        // A missing image extra gives 0 from getInt, so no caller-supplied drawable is shown.
        int imageId1 = getIntent().getExtras().getInt(EXTRA_IMAGE1);
        int imageId2 = getIntent().getExtras().getInt(EXTRA_IMAGE2);

        textLayout = findViewById(R.id.textLayout);
        sharetext = findViewById(R.id.sharebutton);

        final TextView signTextView1 = findViewById(R.id.signtextView1);
        final TextView signTextView2 = findViewById(R.id.signtextView2);
        msgTextView = findViewById(R.id.msgtextView);

        msgTextView.setMovementMethod(new ScrollingMovementMethod());

        titleView = findViewById(R.id.titleView);
        TextView percentView = findViewById(R.id.percentView);
        ImageView image1View = findViewById(R.id.image1);
        ImageView image2View = findViewById(R.id.image2);
        heart = findViewById(R.id.heart);

        signTextView1.setText(message1);
        signTextView2.setText(message2);
        image1View.setImageResource(imageId1);
        image2View.setImageResource(imageId2);

        // The sign names are read back from the views as strings and used as the database lookup
        // key for both the message text and the percentage.
        sign1 = signTextView1.getText().toString();
        sign2 = signTextView2.getText().toString();
        Log.e("string1", String.valueOf(sign1));
        message = baseHelper.getMessage(sign1, sign2);
        percentage = baseHelper.getPercentage(sign1, sign2);
        percentView.setText(percentage);
        msgTextView.setText(message);
        Log.e("msgview", String.valueOf(msgTextView));

        // Share builds a plain-text ACTION_SEND with a subject, opens the system chooser, logs a
        // Flurry event and counts the click toward the rate-dialog threshold.
        sharetext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Zodiac Love Compatibility");
                // The HTML-joined strings (share lines, the result message, a closing line) are
                // turned into plain text by Html.fromHtml before the store page address is
                // appended after it.
                intent.putExtra(android.content.Intent.EXTRA_TEXT, String.valueOf(Html.fromHtml(getApplicationContext().getResources().getString(R.string.sharemsg1)+"<br>"+getApplicationContext().getResources().getString(R.string.sharemsg2)+"<br><br>"+msgTextView.getText()+"<br><br>"+getApplicationContext().getResources().getString(R.string.sharemsg3) +"<br> ")+"https://play.google.com/store/apps/details?id=com.evmerio.zodiaclovecompatibility"));
                startActivity(Intent.createChooser(intent, getApplicationContext().getResources().getString(R.string.sharevia)));
                HashMap<String, String> parameter = new HashMap<>();
                parameter.put("ShareText", MainActivity.firstSign + " vs " + MainActivity.secondSign);
                FlurryAgent.logEvent(getApplicationContext().getResources().getString(R.string.sharetext), parameter);
                Log.e("Flurry", getApplicationContext().getResources().getString(R.string.sharetext) + "   " + MainActivity.firstSign + " vs " + MainActivity.secondSign);
                // Each share adds one to "rateagain", which onBackPressed compares against 12.
                AddRateClicks();
            }

        });
        // A long press offers a single "Copy Text" item; choosing it calls copyText. The Flurry
        // copy event is logged as soon as the menu opens, whether or not the item is chosen.
        msgTextView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.e("LinearLayout", "LinearLayout");
                final CharSequence[] outputallItem = {"Copy Text"};
                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
                dialogBuilder.setItems(outputallItem, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        Log.e("LinearLayout2", "LinearLayout2");
                        copyText();
                    }
                });
                AlertDialog alertDialog = dialogBuilder.create();
                alertDialog.show();

                HashMap<String, String> parameter = new HashMap<>();
                parameter.put("CopyText", MainActivity.firstSign + " vs " + MainActivity.secondSign);
                FlurryAgent.logEvent(getApplicationContext().getResources().getString(R.string.copytext), parameter);
                Log.e("Flurry", getApplicationContext().getResources().getString(R.string.copytext) + "   " + MainActivity.firstSign + " vs " + MainActivity.secondSign);

                // Returning true consumes the long press so no regular click follows it.
                return true;
            }
        });


        // Sizes come from the configured screen class. Views are scaled from MainActivity.width
        // and height; for example width 1080 gives images 216 px wide, and height 1920 gives a 768
        // px message box.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            mTitleTextView.setTextSize(40);
            msgTextView.setTextSize(30);
            titleView.setTextSize(30);
            signTextView1.setTypeface(face);
            signTextView2.setTypeface(face);
            msgTextView.setTextColor(Color.WHITE);
            titleView.setTextColor(Color.WHITE);
            signTextView1.setTextColor(Color.WHITE);
            signTextView2.setTextColor(Color.WHITE);
            msgTextView.setTypeface(face2);
            titleView.setTypeface(face);
            percentView.setTypeface(face);
            signTextView1.setTypeface(face3);
            signTextView2.setTypeface(face3);
            sharetext.setTypeface(face);
            // The image and heart heights are 13 percent of MainActivity.height on extra-large
            // screens, 12 percent on large and 11 percent otherwise; widths are always 20 percent
            // of MainActivity.width.
            image1View.getLayoutParams().width = (int) (0.20 * MainActivity.width);
            image1View.getLayoutParams().height = (int) (0.130 * MainActivity.height);
            image2View.getLayoutParams().width = (int) (0.20 * MainActivity.width);
            image2View.getLayoutParams().height = (int) (0.130 * MainActivity.height);
            heart.getLayoutParams().width = (int) (0.20 * MainActivity.width);
            heart.getLayoutParams().height = (int) (0.130 * MainActivity.height);
            msgTextView.getLayoutParams().height = (int) (0.40 * MainActivity.height);
      } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            mTitleTextView.setTextSize(30);
            msgTextView.setTextSize(21);
            titleView.setTextSize(25);
            signTextView1.setTypeface(face);
            signTextView2.setTypeface(face);
            msgTextView.setTextColor(Color.WHITE);
            titleView.setTextColor(Color.WHITE);
            signTextView1.setTextColor(Color.WHITE);
            signTextView2.setTextColor(Color.WHITE);
            msgTextView.setTypeface(face2);
            titleView.setTypeface(face);
            percentView.setTypeface(face);
            signTextView1.setTypeface(face3);
            signTextView2.setTypeface(face3);
            sharetext.setTypeface(face);
            image1View.getLayoutParams().width = (int) (0.20 * MainActivity.width);
            image1View.getLayoutParams().height = (int) (0.120 * MainActivity.height);
            image2View.getLayoutParams().width = (int) (0.20 * MainActivity.width);
            image2View.getLayoutParams().height = (int) (0.120 * MainActivity.height);
            heart.getLayoutParams().width = (int) (0.20 * MainActivity.width);
            heart.getLayoutParams().height = (int) (0.120 * MainActivity.height);
            msgTextView.getLayoutParams().height = (int) (0.40 * MainActivity.height);

        } else {
            // Only this default branch sets the sign text size (15); on large and extra-large
            // screens the signs keep their layout size.
            mTitleTextView.setTextSize(20);
            msgTextView.setTextSize(17);
            titleView.setTextSize(19);
            signTextView1.setTextSize(15);
            signTextView2.setTextSize(15);
            signTextView1.setTypeface(face);
            signTextView2.setTypeface(face);
            msgTextView.setTextColor(Color.WHITE);
            titleView.setTextColor(Color.WHITE);
            signTextView1.setTextColor(Color.WHITE);
            signTextView2.setTextColor(Color.WHITE);
            percentView.setTypeface(face);
            msgTextView.setTypeface(face2);
            percentView.setTypeface(face);
            titleView.setTypeface(face);
            signTextView1.setTypeface(face3);
            signTextView2.setTypeface(face3);
            sharetext.setTypeface(face);
            msgTextView.getLayoutParams().height = (int) (0.40 * MainActivity.height);
            image1View.getLayoutParams().width = (int) (0.20 * MainActivity.width);
            image1View.getLayoutParams().height = (int) (0.11 * MainActivity.height);
            image2View.getLayoutParams().width = (int) (0.20 * MainActivity.width);
            image2View.getLayoutParams().height = (int) (0.11 * MainActivity.height);
            heart.getLayoutParams().width = (int) (0.20 * MainActivity.width);
            heart.getLayoutParams().height = (int) (0.11 * MainActivity.height);
        }


    //For Ads
        adView = new AdView(ResultClass.this);
        // The banner size is computed from the current screen width, see getAdSize; the AdView is
        // only attached to its container when a network is connected.
        AdSize adSize = getAdSize();
        adView.setAdSize(adSize);
        adView.setAdUnitId(MyApplication.AD_UNIT_ID_BANNER);
        final RelativeLayout layout = findViewById(R.id.adslayoutq_result);
        if (isNetworkAvailable()) {
            layout.addView(adView);
        }
        layout.setVisibility(View.VISIBLE);
        layout.setHorizontalGravity(Gravity.CENTER_HORIZONTAL);
        // Banner failure hides its container without freeing the space; a successful load shows it
        // again.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorcode) {
                super.onAdFailedToLoad(errorcode);
                layout.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
                super.onAdLoaded();
                Log.e("&&&&Ban", "loaded");
            }
        });
        // The native container is shown up front and collapsed with GONE only if the native
        // request fails.
        final LinearLayout linearLayout = findViewById(R.id.layoutNative_result);
        linearLayout.setVisibility(View.VISIBLE);
        AdLoader.Builder builder = new AdLoader.Builder(this, MyApplication.AD_UNIT_ID_NATIVEBANNER)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // A new native ad replaces the previous one, which is destroyed first so
                        // only one is held in nativeAd at a time.
                        if (nativeAd != null) {
                            nativeAd.destroy();
                        }
                        FrameLayout frameLayout = findViewById(R.id.fl_adplaceholder_result);
                        nativeAd = unifiedNativeAd;
                        UnifiedNativeAdView adView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.ad_app_install, null);
                        populateUnifiedNativeAdView_Banner(unifiedNativeAd, adView);
                        frameLayout.setVisibility(View.VISIBLE);
                        frameLayout.removeAllViews();
                        frameLayout.addView(adView);
                        // Once a native ad is shown, the banner container is collapsed with GONE.
                        layout.setVisibility(View.GONE);
                    }
                });
        // If the native ad fails, its container is removed and the banner is loaded with the same
        // static adRequest as fallback.
        adLoader = builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                linearLayout.setVisibility(View.GONE);
                adView.loadAd(adRequest);
            }
        }).build();
        // Must run after adLoader is built: with flag 1 the request it builds is sent straight to
        // the native loader, either now or later from the consent callback.
        EUCONSENT_DEMO1(1, activity);
        // apply updates the in-memory value at once, so the read on the next line already sees the
        // increment. For example, the first visit takes 0 to 1 and the seventh takes 6 to 7.
        editor1.putInt("inappreview", prefs.getInt("inappreview", 0) + 1).apply();
        Log.e("inappreview onCreate ", "" + prefs.getInt("inappreview", 0));
        // A review is prepared on the first visit (count 1) and on any visit past 6; RateAndReview
        // later resets a count above 6 back to 1, so the next visit makes it 2.
        if (prefs.getInt("inappreview", 0) > 6 || prefs.getInt("inappreview", 0) == 1) {
            RateAndReview1(getApplicationContext());
        }
    }
    /**
     * Asks Play for review info asynchronously and stores it in reviewInfo on success; on failure
     * reviewInfo stays null and RateAndReview falls back to RATE_DIALOG.
     */
    void RateAndReview1(Context context) {

        manager = ReviewManagerFactory.create(context);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(@NonNull Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // We can get the ReviewInfo object
                    reviewInfo = task.getResult();
                    Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL");
                } else {
                    // There was some problem, continue regardless of the result.
                    Log.e("inapp reivew", "In-app REVIEW ERROR or FAILED or LIMIT COMPLETED");
                }
            }
        });

    }


    /**
     * Called from onBackPressed on the same counter condition that made onCreate request review
     * info.
     */
    public void RateAndReview() {

        // Resetting to 1 restarts the cycle, so the next onCreate counts 2 and review is not
        // prepared again until the count passes 6.
        if (prefs.getInt("inappreview", 0) > 6) {
            editor1.putInt("inappreview", 1).apply();
        }

        try {
            // If the back press comes before the review-info request finishes, reviewInfo is still
            // null and the custom dialog is shown instead.
            if (manager != null && reviewInfo != null) {
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        // The flow has finished; close the screen regardless of the result.
                        Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL");
                        // The screen closes only after the review flow reports completion, not on
                        // the back press itself.
                        finish();
                    }
                });
            } else {
                RATE_DIALOG();
                Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL NULL");
            }
        } catch (Exception e) {
            // Any exception while launching the review flow also falls back to the custom rate
            // dialog.
            Log.e("inapp reivew", "In-app REVIEW SUCCESSFUL ERROR");
            RATE_DIALOG();
        }

    }

    /**
     * Binds the inflated ad_app_install layout's views to the unified ad's assets; each optional
     * asset view is hidden when the ad has no value for it.
     */
    private void populateUnifiedNativeAdView_Banner(UnifiedNativeAd nativeAd,
                                                    UnifiedNativeAdView adView) {


        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));


        // The headline is set without a null check.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // These assets may be missing, so they are checked before being displayed.
        if (nativeAd.getCallToAction() == null) {
            // INVISIBLE keeps the button's space in the layout, while the missing icon below uses
            // GONE and collapses.
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else if (adView.getCallToActionView() != null) {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }


        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else if (adView.getIconView() != null) {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else if (adView.getPriceView() != null) {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else if (adView.getStarRatingView() != null) {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with this native ad.
        adView.setNativeAd(nativeAd);

    }

    /**
     * True only when there is an active network and it reports connected; no network info gives
     * false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Fills a NativeAppInstallAdView the same way for the older app-install ad format, but a
     * missing price or star rating is collapsed with GONE here.
     */
    private void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd,
                                          NativeAppInstallAdView adView) {
        // The same layout ids as the unified view are registered, plus a body view whose text is
        // not set in this method.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));

        // Unlike the unified version, a missing headline is hidden here instead of being set
        // directly.
        if (nativeAppInstallAd.getHeadline() == null) {
            adView.getHeadlineView().setVisibility(View.INVISIBLE);
        } else {
            adView.getHeadlineView().setVisibility(View.VISIBLE);
            ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        }

        if (nativeAppInstallAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAppInstallAd.getCallToAction());
        }


        // These assets may be missing, so they are checked before being displayed.
        if (nativeAppInstallAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAppInstallAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.GONE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }
        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.GONE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        // Register the populated view with this native ad.
        adView.setNativeAd(nativeAppInstallAd);
    }

    /**
     * Copies the message text to the system clipboard as plain text and confirms with a long
     * toast.
     */
    public void copyText() {

        // From HONEYCOMB on, the ClipData clipboard API is used; older versions use the text-only
        // clipboard manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            ClipboardManager clipboardManager = (ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Html.fromHtml turns any markup left in the view's text into plain characters before
            // copying.
            ClipData clipData = ClipData.newPlainText("label", Html.fromHtml(msgTextView.getText().toString()));
            clipboardManager.setPrimaryClip(clipData);
            Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.txtcopied), Toast.LENGTH_LONG).show();
        } else {
            android.text.ClipboardManager clipboardManager = (android.text.ClipboardManager) getApplicationContext().getSystemService(Context.CLIPBOARD_SERVICE);
            clipboardManager.setText(Html.fromHtml(msgTextView.getText().toString()));
            Toast.makeText(getApplicationContext(),getApplicationContext().getResources().getString(R.string.txtcopied), Toast.LENGTH_LONG).show();
        }
    }


    /**
     * The banner and the IronSource SDK are resumed before the activity's own resume.
     */
    @Override
    public void onResume() {
        if (adView != null) {
            adView.resume();
        }
        IronSource.onResume(this);
        super.onResume();
    }

    /**
     * The banner and the IronSource SDK are paused before the activity's own pause.
     */
    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        IronSource.onPause(this);
        super.onPause();
    }

    /**
     * Frees both ad objects held by this screen before the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }


    /**
     * The action-bar home button closes the screen directly, skipping the review and rate-dialog
     * checks done on back press.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            backpressed = true;
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Counts share clicks in "rateagain" and stops counting at 12. For example, 11 becomes 12, and
     * any later click leaves 12 unchanged.
     */
    public void AddRateClicks() {

        Integer rateagainclicks;
        // The value is read twice; both reads see the same stored count.
        if (prefs.getInt("rateagain", 0) < 12) {
            rateagainclicks = prefs.getInt("rateagain", 0) + 1;
            editor1.putInt("rateagain", rateagainclicks);
            editor1.commit();
            Log.e("clicks ", "" + rateagainclicks);
        }
    }

    /**
     * Chooses one exit path: Play review on review-cycle visits; otherwise the rate dialog after
     * 12 shares or before it has ever been shown; otherwise close with an interstitial.
     */
    @Override
    public void onBackPressed() {
        backpressed = true;
        // Same counter condition as in onCreate, so this branch runs on the visits where review
        // info was requested.
        if (prefs.getInt("inappreview", 0) > 6 || prefs.getInt("inappreview", 0) == 1) {
            RateAndReview();
        } else {

            // "applaunched" stays 0 until RATE_DIALOG first runs, so the first back press that
            // reaches this branch always shows the dialog; "rateagain" is reset to 0 so twelve
            // more shares are needed.
            if (prefs.getInt("rateagain", 0) >= 12 || prefs.getInt("applaunched", 0) == 0) {
                editor1.putInt("rateagain", 0);
                editor1.commit();
                RATE_DIALOG();
            } else {
                // finish is called before the interstitial is shown over the closing screen.
                finish();
                if (MainActivity.interstitial != null) {
                    MainActivity.displayInterstitial();
                }
            }
        }

    }

    //*************FOR EU CONSENT
    public static void EUCONSENT_DEMO1(int Flag, Context context) {
        // Flag == 1 also loads the native ad once the request is built

        consentInformation = ConsentInformation.getInstance(context);
        // A stored choice skips the consent lookup. Users outside the EEA are requested at once,
        // and others wait for the asynchronous consent status update.
        String[] publisherIds = {"pub-0000000000000000"};

        if (prefs.getBoolean("googleads_consent_np", false) || prefs.getBoolean("googleads_consent", false)) {
            Req_Admob(Flag);
        } else {

            if (!consentInformation.isRequestLocationInEeaOrUnknown()) {
                Req_Admob(Flag);
            } else {
                consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                    @Override
                    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                        Log.e("AAAAAAAAAAAA", "consentStatus = '" + consentStatus + "\n" + prefs.getBoolean("googleads_consent_np", false));


                        // An UNKNOWN status inside the EEA is stored as non-personalized in both
                        // the preferences and the consent SDK. Every other outcome, including a
                        // failed update, still builds a request.
                        if (consentStatus.equals(ConsentStatus.UNKNOWN)) {
                            if (consentInformation.isRequestLocationInEeaOrUnknown()) {
                                // Storing this flag makes later calls take the first branch above
                                // and skip the consent lookup.
                                editor1.putBoolean("googleads_consent_np", true);
                                editor1.commit();
                                consentInformation.setConsentStatus(ConsentStatus.NON_PERSONALIZED);
                                Req_Admob(Flag);
                            } else {
                                Req_Admob(Flag);
                            }
                        } else {
                            Req_Admob(Flag);
                        }
                    }

                    @Override
                    public void onFailedToUpdateConsentInfo(String errorDescription) {
                        Req_Admob(Flag);
                    }
                });
            }
        }
    }

    /**
     * Uses the static adLoader and adRequest, so adLoader must be built and Req_Admob must have
     * set adRequest before this runs.
     */
    static void Req_AdmobNative() {
        adLoader.loadAd(adRequest);
    }

    /**
     * Rebuilds the shared static adRequest; the stored non-personalized flag adds the "npa" = "1"
     * extras bundle for the AdMob adapter.
     */
    static void Req_Admob(int Flag) {
        if (prefs.getBoolean("googleads_consent_np", false)) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            Log.e("AAAAAAAA", "ADS********************NON_P");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

        } else {
            adRequest = new AdRequest.Builder().build();
            Log.e("AAAAAAAA", "ADS********************_P");
        }
        // Any flag other than 1 only prepares adRequest, which the banner fallback uses later.
        if (Flag == 1) {
            Req_AdmobNative();
        }
    }

    /**
     * The screen width in pixels is divided by density and truncated to whole dp. For example,
     * 1080 px at density 2.75 gives 392 dp for the adaptive anchored banner in the current
     * orientation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);


        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows a non-cancelable rate prompt with Yes and Later buttons, fonts sized by screen class;
     * the first call marks "applaunched" as 1 so onBackPressed stops forcing it.
     */
    private void RATE_DIALOG() {

        int rateagainclicksapp;
        // Only a 0 is raised to 1, so the stored value never goes above 1 here.
        if (prefs.getInt("applaunched", 0) == 0) {
            rateagainclicksapp = prefs.getInt("applaunched", 0) + 1;
            editor1.putInt("applaunched", rateagainclicksapp);
            editor1.commit();
        }
        final Typeface tfg = Typeface.createFromAsset(getAssets(), "fonts/RobotoSlab-Regular.ttf");
        View customView = View.inflate(this, R.layout.rateus_dialog, null);
        dialogR = new Dialog(this);
        Window window = dialogR.getWindow();
        // A window feature has to be requested before content is set on the dialog, so this order
        // cannot be swapped.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialogR.setContentView(customView);
        // Back cannot dismiss the dialog, so only the two buttons close it.
        dialogR.setCancelable(false);

        TextView okdailog = dialogR.findViewById(R.id.ratedailog_text);
        okdailog.setTextColor(Color.BLACK);
        okdailog.setText(getResources().getString(R.string.rate_us));
        okdailog.setTypeface(tfg);
        Button yes = dialogR.findViewById(R.id.btn_yes);
        Button later_btn = dialogR.findViewById(R.id.btn_later);

        // Yes logs the choice, opens the store page with ACTION_VIEW and dismisses the dialog,
        // leaving this screen open beneath.
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String, String> parameter = new HashMap<>();
                parameter.put("Rate", "Yes I will Clicked");
                FlurryAgent.logEvent("Rate", parameter);
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.evmerio.zodiaclovecompatibility");
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(goToMarket);
                dialogR.cancel();
            }
        });
        // Later logs the choice, sets MainActivity.check_paused, shows any loaded interstitial,
        // then closes this screen and the dialog.
        later_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HashMap<String, String> parameter = new HashMap<>();
                parameter.put("Rate", "Rate Later Clicked");
                FlurryAgent.logEvent("Rate", parameter);
                MainActivity.check_paused = true;
                if (MainActivity.interstitial != null) {
                    MainActivity.displayInterstitial();
                }
                finish();
                dialogR.cancel();
            }
        });

        // Text sizes follow the same three screen classes as onCreate: 32/30 for extra-large,
        // 28/26 for large, 20/18 otherwise.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
            okdailog.setTypeface(tfg);
            okdailog.setTextSize(32);
            yes.setTypeface(tfg);
            yes.setTextSize(30);
            later_btn.setTypeface(tfg);
            later_btn.setTextSize(30);
        } else if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) {
            okdailog.setTypeface(tfg);
            okdailog.setTextSize(28);
            yes.setTypeface(tfg);
            yes.setTextSize(26);
            later_btn.setTypeface(tfg);
            later_btn.setTextSize(26);
        } else {
            okdailog.setTypeface(tfg);
            okdailog.setTextSize(20);

            yes.setTypeface(tfg);
            yes.setTextSize(18);

            later_btn.setTypeface(tfg);
            later_btn.setTextSize(18);
        }
        // The dialog is not shown once the activity is finishing, since a dialog shown on a
        // finishing activity may fail to attach its window.
        if (!isFinishing()) {
            dialogR.show();
        }
    }
}
