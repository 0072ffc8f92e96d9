// Stand-in for the AppLovin ad SDK's entry point (an ad service, not rebuilt here): initialization only logs.
package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

public class AppLovinSdk {
    public static void initializeSdk(Context context) {
        Log.i("AppLovinSdk", "initializeSdk " + context.getPackageName());
    }
}
