// Stand-in for the Google Mobile Ads SDK, with no network.
// What interstitial, app-open and rewarded ads share here. An ad shows once: a finishing or
// destroyed activity, or a second show, fails; otherwise the ad is closed at once, as by a user.
package com.google.android.gms.ads;

import android.app.Activity;

public abstract class FullScreenAd {

    private final String mAdUnitId;
    private final ResponseInfo mResponseInfo = new ResponseInfo(AdServer.ADAPTER_CLASS_NAME);
    private OnPaidEventListener mOnPaidEventListener;
    private FullScreenContentCallback mCallback;
    private boolean mShown;

    protected FullScreenAd(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public ResponseInfo getResponseInfo() {
        return mResponseInfo;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        mOnPaidEventListener = listener;
    }

    public OnPaidEventListener getOnPaidEventListener() {
        return mOnPaidEventListener;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        mCallback = callback;
    }

    public void show(Activity activity) {
        // Error codes: 1, the ad was shown already; 3, the app is not in the foreground.
        int error = mShown ? 1 : activity.isFinishing() || activity.isDestroyed() ? 3 : 0;
        mShown = true;
        if (error != 0) {
            mCallback.onAdFailedToShowFullScreenContent(new AdError(error));
        } else {
            mCallback.onAdDismissedFullScreenContent();
        }
    }
}
