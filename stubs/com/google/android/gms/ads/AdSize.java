// Stand-in for Google Mobile Ads' AdSize: a banner's size in dp; the adaptive one is 50 dp high.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}
