// Stand-in for the Google Mobile Ads SDK, with no network.
// A served ad carries the assets that a test or the example staged beforehand, else none at all.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;

public class NativeAd {

    private static String sHeadline;
    private static Drawable sIcon;
    private static String sCallToAction;
    private static Double sStarRating;

    private final String mHeadline = sHeadline;
    private final Image mIcon = sIcon == null ? null : new Image(sIcon);
    private final String mCallToAction = sCallToAction;
    private final Double mStarRating = sStarRating;
    private final MediaContent mMediaContent;
    final AdListener mAdListener;
    private boolean mDestroyed;

    /** Stages the assets of the ads served from now on; all null stages none. */
    public static void stageAssets(String headline, Drawable icon, String callToAction, Double starRating) {
        sHeadline = headline;
        sIcon = icon;
        sCallToAction = callToAction;
        sStarRating = starRating;
    }

    public NativeAd(AdListener adListener) {
        mAdListener = adListener;
        boolean hasAssets = mHeadline != null || mIcon != null || mCallToAction != null || mStarRating != null;
        mMediaContent = hasAssets ? new MediaContent() { } : null;
    }

    public String getHeadline() {
        return mHeadline;
    }

    public Image getIcon() {
        return mIcon;
    }

    public String getCallToAction() {
        return mCallToAction;
    }

    public Double getStarRating() {
        return mStarRating;
    }

    public MediaContent getMediaContent() {
        return mMediaContent;
    }

    public void destroy() {
        mDestroyed = true;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public static class Image {

        private final Drawable mDrawable;

        Image(Drawable drawable) {
            mDrawable = drawable;
        }

        public Drawable getDrawable() {
            return mDrawable;
        }
    }
}
