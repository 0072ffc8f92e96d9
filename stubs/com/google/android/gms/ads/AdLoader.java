// Stand-in for Google Mobile Ads' native AdLoader. No native ad can be had here, so every load
// answers onAdFailedToLoad(ERROR_CODE_NO_FILL), unless a test's own call sets nativeAdAvailable:
// then the native-ad listener gets a stand-in ad for the loader's ad unit id.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.StandInUnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    public static boolean nativeAdAvailable = false;

    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
    private final AdListener listener;

    private AdLoader(String adUnitId, UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener, AdListener listener) {
        this.adUnitId = adUnitId;
        this.nativeAdListener = nativeAdListener;
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        if (nativeAdAvailable) {
            nativeAdListener.onUnifiedNativeAdLoaded(new StandInUnifiedNativeAd(adUnitId));
        } else {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public static class Builder {
        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;
        private AdListener listener = new AdListener() {
        };

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adUnitId, nativeAdListener, listener);
        }
    }
}
