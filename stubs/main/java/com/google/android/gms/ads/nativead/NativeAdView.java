// Stand-in for the Google Mobile Ads SDK, with no network.
// Holds its asset views and ad; a click on an asset view reaches onAdClicked of the AdListener
// of the loader that served the ad.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {

    private View mHeadlineView;
    private View mIconView;
    private View mCallToActionView;
    private MediaView mMediaView;
    private NativeAd mNativeAd;

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        mHeadlineView = view;
    }

    public View getHeadlineView() {
        return mHeadlineView;
    }

    public void setIconView(View view) {
        mIconView = view;
    }

    public View getIconView() {
        return mIconView;
    }

    public void setCallToActionView(View view) {
        mCallToActionView = view;
    }

    public View getCallToActionView() {
        return mCallToActionView;
    }

    public void setMediaView(MediaView view) {
        mMediaView = view;
    }

    public MediaView getMediaView() {
        return mMediaView;
    }

    public void setNativeAd(NativeAd nativeAd) {
        mNativeAd = nativeAd;
        for (View view : new View[] {mHeadlineView, mIconView, mCallToActionView, mMediaView}) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (mNativeAd != null) {
                        mNativeAd.mAdListener.onAdClicked();
                    }
                });
            }
        }
    }

    public void destroy() {
        mNativeAd = null;
    }
}
