// Stand-in for the AppLovin SDK's platform checks: f() tells whether multi-window mode exists (API 24 on).
package com.applovin.impl.sdk.utils;

import android.os.Build;

public class g {
    public static boolean f() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }
}
