/*
 * Loads and shows one landscape app-open ad for a native owner identified by a pointer. load does
 * nothing while a held ad is under four hours old; otherwise it requests a new ad on the UI
 * thread. On success the ad and its load time are stored, native code is notified, and paid-event
 * and full-screen callbacks are attached. show hands the held ad to the UI thread and clears the
 * field, so each loaded ad is shown at most once.
 */
package com.obralix.admob;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.obralix.AdmobHelper;

import java.util.Date;

public class AppOpen {

    private final Activity mActivity;
    /**
     * Opaque handle passed back unchanged to every native callback so native code can find its
     * owner.
     */
    final long mNativeObjectPtr;

    AppOpenAd mAppOpenAd;
    /**
     * Wall-clock milliseconds of the last successful load, used for the four-hour freshness check.
     */
    long mLoadTime;

    public AppOpen(Activity activity, long nativeObjectPtr) {
        mActivity = activity;
        mNativeObjectPtr = nativeObjectPtr;
    }

    public void load(final String adUnitId) {
        // A missing or stale ad falls through to a new request; a stale ad is replaced when the
        // new one arrives.
        if (isAdAvailable()) {
            return;
        }

        mActivity.runOnUiThread(() -> {
            AdRequest request = new AdRequest.Builder().build();
            AppOpenAd.load(mActivity, adUnitId, request, AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE, new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd appOpenAd) {
                    mAppOpenAd = appOpenAd;
                    mLoadTime = (new Date()).getTime();
                    AdmobHelper.runOnGLThread(() -> onLoaded(mNativeObjectPtr));
                    appOpenAd.setOnPaidEventListener(value -> AdmobHelper.onPaidEvent(appOpenAd, value));

                    mAppOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            AdmobHelper.runOnGLThread(() -> onClosed(mNativeObjectPtr));
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failure to show is reported the same way as a dismissal, with no
                            // error code passed to native code.
                            AdmobHelper.runOnGLThread(() -> onClosed(mNativeObjectPtr));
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
        if (mAppOpenAd != null) {
            AppOpenAd appOpenAd = mAppOpenAd;
            // Cleared before the UI-thread show, so a second show call does nothing and the next
            // load requests a fresh ad.
            mAppOpenAd = null;
            mActivity.runOnUiThread(() -> appOpenAd.show(mActivity));
        }
    }

    private boolean isAdAvailable() {
        return mAppOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // Example: loaded 3 hours ago gives 10,800,000 < 14,400,000, so true; after 5 hours
        // 18,000,000 fails the check.
        long dateDifference = (new Date()).getTime() - mLoadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    ///////////////////////////////////////
    // JNI interface
    ///////////////////////////////////////

    public native void onLoaded(long nativeObjectPtr);

    public native void onFailedToLoad(long nativeObjectPtr, int errorCode);

    public native void onClosed(long nativeObjectPtr);

}
