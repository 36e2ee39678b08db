/*
 * Loads and shows one interstitial ad for a native owner identified by a pointer. load requests an
 * ad on the UI thread unless one is already held. A loaded ad is stored, native code is told, and
 * callbacks report paid events and the close. show passes the held ad to the UI thread and clears
 * it. If nothing is held, show reports a failed close at once, so native code always gets onClosed
 * after calling show.
 */
package com.obralix.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.obralix.AdmobHelper;

public class Interstitial {

    private final Activity mActivity;
    final long mNativeObjectPtr;

    /**
     * Held from a successful load until show takes it; it has no expiry check, unlike the app-open
     * ad.
     */
    InterstitialAd mInterstitialAd;

    public Interstitial(Activity activity, long nativeObjectPtr) {
        mActivity = activity;
        mNativeObjectPtr = nativeObjectPtr;
    }

    public void load(final String adUnitId) {
        // Any held ad, however old, blocks a new request; only show clears it.
        if (mInterstitialAd != null) {
            return;
        }

        mActivity.runOnUiThread(() -> {

            AdRequest request = new AdRequest.Builder().build();
            InterstitialAd.load(mActivity, adUnitId, request, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitial) {
                    mInterstitialAd = interstitial;
                    AdmobHelper.runOnGLThread(() -> onLoaded(mNativeObjectPtr));
                    interstitial.setOnPaidEventListener(value -> AdmobHelper.onPaidEvent(interstitial, value));

                    mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // completed is true only when the user dismissed a shown ad.
                            AdmobHelper.runOnGLThread(() -> onClosed(mNativeObjectPtr, true));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError error) {
                            // A failure to show is reported as a close with completed false, so
                            // native code sees no separate error path.
                            AdmobHelper.runOnGLThread(() -> onClosed(mNativeObjectPtr, false));
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    AdmobHelper.runOnGLThread(() -> onFailedToLoad(mNativeObjectPtr, loadAdError.getCode()));
                }

            });
        });
    }

    public void show() {
        if (mInterstitialAd != null) {
            InterstitialAd interstitialAd = mInterstitialAd;
            // Cleared before the UI-thread show, so a repeated show call reports closed(false)
            // instead of showing the same ad twice.
            mInterstitialAd = null;
            mActivity.runOnUiThread(() -> interstitialAd.show(mActivity));
        } else {
            // Without a loaded ad, the caller still receives a closed callback, posted to the GL
            // thread like the others.
            AdmobHelper.runOnGLThread(() -> onClosed(mNativeObjectPtr, false));
        }
    }

    ///////////////////////////////////////
    // JNI interface
    ///////////////////////////////////////

    public native void onLoaded(long nativeObjectPtr);

    public native void onFailedToLoad(long nativeObjectPtr, int errorCode);

    public native void onClosed(long nativeObjectPtr, boolean completed);

}
