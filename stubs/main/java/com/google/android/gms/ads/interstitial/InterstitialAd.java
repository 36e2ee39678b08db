// Stand-in for the Google Mobile Ads SDK, with no network.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdServer;
import com.google.android.gms.ads.FullScreenAd;

public class InterstitialAd extends FullScreenAd {

    private InterstitialAd(String adUnitId) {
        super(adUnitId);
    }

    /**
     * This stub ignores context and request, which the SDK uses to load.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        AdServer.answer(adUnitId, callback::onAdFailedToLoad, () -> callback.onAdLoaded(new InterstitialAd(adUnitId)));
    }
}
