// Stand-in native ad that the AdLoader stand-in hands in when a test sets AdLoader.nativeAdAvailable:
// its headline is the ad unit id it was loaded for, its call to action "Install"; it has no icon,
// price or star rating.
package com.google.android.gms.ads.formats;

public class StandInUnifiedNativeAd extends UnifiedNativeAd {
    private final String adUnitId;

    public StandInUnifiedNativeAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getHeadline() {
        return adUnitId;
    }

    @Override
    public String getCallToAction() {
        return "Install";
    }

    @Override
    public NativeAd.Image getIcon() {
        return null;
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public void destroy() {
    }
}
