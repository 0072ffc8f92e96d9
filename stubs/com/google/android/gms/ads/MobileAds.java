// Stand-in for Google Mobile Ads' MobileAds (an ad service, not rebuilt here): initialization only logs.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {
    public static void initialize(Context context, String appId) {
        Log.i("MobileAds", "initialize " + appId);
    }
}
