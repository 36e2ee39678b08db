// Stand-in for the Google Mobile Ads SDK, with no network.
// Serves native ads with the assets staged on NativeAd.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public class AdLoader {

    private final String mAdUnitId;
    private final NativeAd.OnNativeAdLoadedListener mOnNativeAdLoadedListener;
    private final AdListener mAdListener;

    private AdLoader(Builder builder) {
        mAdUnitId = builder.mAdUnitId;
        mOnNativeAdLoadedListener = builder.mOnNativeAdLoadedListener;
        mAdListener = builder.mAdListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdServer.answer(mAdUnitId, mAdListener::onAdFailedToLoad,
                () -> mOnNativeAdLoadedListener.onNativeAdLoaded(new NativeAd(mAdListener)));
    }

    public static class Builder {

        private final String mAdUnitId;
        private NativeAd.OnNativeAdLoadedListener mOnNativeAdLoadedListener;
        private AdListener mAdListener;

        public Builder(Context context, String adUnitId) {
            mAdUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            mOnNativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            mAdListener = listener;
            return this;
        }

        /**
         * The options are ignored in this stub; the SDK applies them to the native ads it loads.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
