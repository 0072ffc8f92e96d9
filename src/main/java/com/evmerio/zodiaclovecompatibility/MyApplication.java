/*
 * Starts the AppLovin SDK when the process starts, then fills the package-visible static fields
 * with the ad unit ids and the analytics key.
 */
package com.evmerio.zodiaclovecompatibility;

import android.app.Application;

import com.applovin.sdk.AppLovinSdk;

public class MyApplication extends Application{

     /**
      * Hold their initial values until onCreate assigns them.
      */
     static String ADMOBADS_APP_ID="", AD_UNIT_ID_BANNER="", AD_UNIT_ID_INTER="",
            AD_UNIT_ID_INTER_EXIT="", Flurry_APIKEY="", AD_UNIT_ID_NATIVEBANNER="";

    private static final String PROPERTY_ID = "YOUR_ANALYTICS_PROPERTY_ID";
    static final String icon_URL = "http://assets.example/android/icon_xml/lovecompatibilityzodiac.xml";
    static final String privacyPolicy = "http://www.publisher.example/privacy/";
    static final String appurl = "https://play.google.com/store/apps/details?id=com.evmerio.zodiaclovecompatibility";

    @Override
    public void onCreate() {

        try
        {
            // Class.forName loads and initializes AsyncTask on the thread running onCreate, before
            // super.onCreate; any Throwable is ignored so startup continues.
            Class.forName("android.os.AsyncTask");
        }
        catch(Throwable ignore)
        {}
        super.onCreate();
        // Runs after super.onCreate and before the ad id fields are assigned.
        AppLovinSdk.initializeSdk(this);


        ADMOBADS_APP_ID="YOUR_ADMOB_APP_ID";
        AD_UNIT_ID_INTER="YOUR_INTERSTITIAL_AD_UNIT_ID";
        AD_UNIT_ID_INTER_EXIT="YOUR_EXIT_INTERSTITIAL_AD_UNIT_ID";
        AD_UNIT_ID_BANNER="YOUR_BANNER_AD_UNIT_ID";
        AD_UNIT_ID_NATIVEBANNER="YOUR_NATIVE_BANNER_AD_UNIT_ID";
        Flurry_APIKEY="YOUR_FLURRY_API_KEY";

    }
}
