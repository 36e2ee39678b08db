/*
 * Places one native ad view over the activity and fills it from the ads SDK. create stores the
 * settings and, on the UI thread, inflates a layout chosen by layout code and adds it hidden. load
 * builds an AdLoader; when an ad arrives, it replaces the previous ad, fills the asset views and
 * notifies native code. show, hide and the size and position setters adjust visibility and
 * top-left margins on the UI thread. A click hides the view, optionally reloads on a new thread
 * and reports closed. create must come before load, because loading reads the ad unit id and
 * discards ads while no view exists.
 */
package com.obralix.admob;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.two.legend.ninja.warrior.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obralix.AdmobHelper;

public class Native {

    private final Activity mActivity;
    private final long mNativeObjectPtr;

    /**
     * Set by create and read each time a loader is built, including background reloads.
     */
    private String mAdUnitId;
    private int mWidth;
    private int mHeight;
    private int mHorizontalOffset;
    /**
     * Offsets become left and top margins; negative values are clamped to 0 in getLayoutParams.
     */
    private int mVerticalOffset;
    /**
     * Requested visibility: while true, updatePosition skips relayout and a reload does not
     * auto-show.
     */
    private boolean mHidden;
    /**
     * When true, a click on the ad starts a fresh load that re-shows the view.
     */
    private boolean mNeedReload;
    /**
     * Code mapped to one of three layouts in createAdView.
     */
    private int mLayoutId;
    /**
     * When true, the call-to-action button is painted a fixed background color.
     */
    private boolean mSetActionColor;

    private NativeAdView mAdView;
    private NativeAd mNativeAd;

    /**
     * Volatile because it is set on the calling or reload thread and cleared in SDK callbacks; it
     * keeps one request in flight at a time.
     */
    private volatile boolean isLoading;

    public Native(Activity activity, long nativeObjectPtr) {
        mActivity = activity;
        mNativeObjectPtr = nativeObjectPtr;
    }

    public void create(String adUnitId, int layoutId, boolean needReload, boolean setActionColor) {
        mAdUnitId = adUnitId;
        mLayoutId = layoutId;
        mNeedReload = needReload;
        mSetActionColor = setActionColor;

        mActivity.runOnUiThread(this::createAdView);
    }

    public void load() {
        loadAd(false);
    }

    public void show() {
        if (mAdView != null) {
            // mAdView is checked again on the UI thread because a queued destroy may have nulled
            // it after the outer check.
            mActivity.runOnUiThread(() -> {
                mHidden = false;
                updatePosition();
                if (mAdView != null) {
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    public void hide() {
        if (mAdView != null) {

            // hide sets the flag on the caller's thread at once, whereas show clears it only when
            // its UI task runs.
            mHidden = true;
            mActivity.runOnUiThread(() -> {
                if (mAdView != null) {
                    mAdView.setVisibility(View.GONE);
                }
            });
        }
    }

    public void setSize(int width, int height) {
        // Fields are written inside the UI task, so they stay ordered with create, show and
        // destroy work queued on the same thread.
        mActivity.runOnUiThread(() -> {
            mWidth = width;
            mHeight = height;
            updatePosition();
        });
    }

    public void setPosition(int x, int y) {
        mActivity.runOnUiThread(() -> {
            mHorizontalOffset = x;
            mVerticalOffset = y;
            updatePosition();
        });
    }

    public void setSizeAndPosition(int width, int height, int x, int y) {
        mActivity.runOnUiThread(() -> {
            mWidth = width;
            mHeight = height;
            mHorizontalOffset = x;
            mVerticalOffset = y;
            updatePosition();
        });
    }

    public void destroy() {
        mActivity.runOnUiThread(() -> {
            if (mNativeAd != null) {
                // The ad is released before its view, and both references are nulled so a late ad
                // callback is discarded.
                mNativeAd.destroy();
                mNativeAd = null;
            }

            if (mAdView != null) {
                mAdView.destroy();
                // The view is detached from its parent so the destroyed view no longer sits in the
                // content area.
                ViewParent viewParent = mAdView.getParent();
                if (viewParent instanceof ViewGroup) {
                    ((ViewGroup) viewParent).removeView(mAdView);
                }
                mAdView = null;
            }
        });
    }

    private void createAdView() {
        int adViewId;
        // Example: code 4 or 11 gives ad_unified_1, 3 gives ad_unified_2, and 0 or 7 falls to
        // ad_unified.
        switch (mLayoutId) {
            case 2:
            case 4:
            case 6:
            case 10:
            case 11:
                adViewId = R.layout.ad_unified_1;
                break;
            case 1:
            case 3:
            case 5:
                adViewId = R.layout.ad_unified_2;
                break;
            default:
                adViewId = R.layout.ad_unified;
                break;
        }

        // Inflated without a parent, kept GONE until show, then attached to the content area with
        // the current margins.
        mAdView = (NativeAdView) mActivity.getLayoutInflater().inflate(adViewId, null, false);
        mAdView.setVisibility(View.GONE);
        mActivity.addContentView(mAdView, getLayoutParams());
    }

    private void updatePosition() {
        if (mAdView != null) {
            if (!mHidden) {
                // Posted again even when already on the UI thread, so the new params apply after
                // the current task.
                mActivity.runOnUiThread(() -> mAdView.setLayoutParams(getLayoutParams()));
            }
        }
    }

    private FrameLayout.LayoutParams getLayoutParams() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Utils.getLayoutGravityForPositionCode(-1);
        layoutParams.bottomMargin = 0;
        layoutParams.rightMargin = 0;

        int screenMarginLeft = mHorizontalOffset;
        int screenMarginTop = mVerticalOffset;

        // Example: offsets (-20, 50) give left margin 0 and top margin 50.
        if (screenMarginLeft < 0) {
            screenMarginLeft = 0;
        }
        if (screenMarginTop < 0) {
            screenMarginTop = 0;
        }

        layoutParams.leftMargin = screenMarginLeft;
        layoutParams.topMargin = screenMarginTop;
        // Width and height are used as given; before any size is set they are 0.
        layoutParams.width = mWidth;
        layoutParams.height = mHeight;

        return layoutParams;
    }

    /**
     * Each asset view may be absent from the chosen layout, so every step below checks for null
     * before filling it.
     */
    private void populateAdView(NativeAd nativeAd, NativeAdView adView) {
        // Register the asset views.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setMediaView(adView.findViewById(R.id.ad_image));

        // Fill in the ad assets.
        TextView headlineView = (TextView) adView.getHeadlineView();
        if (headlineView != null) {
            headlineView.setText(nativeAd.getHeadline());
        }

        ImageView iconView = (ImageView) adView.getIconView();
        if (iconView != null) {
            // A missing icon or call-to-action hides its view rather than leaving stale content.
            if (nativeAd.getIcon() == null) {
                iconView.setVisibility(View.GONE);
            } else {
                iconView.setImageDrawable(nativeAd.getIcon().getDrawable());
                iconView.setVisibility(View.VISIBLE);
            }
        }

        Button actionView = (Button) adView.getCallToActionView();
        if (actionView != null) {
            if (nativeAd.getCallToAction() == null) {
                actionView.setVisibility(View.GONE);
            } else {
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(nativeAd.getCallToAction());
                if (mSetActionColor) {
                    actionView.setBackgroundColor(0xff029de0);
                }
            }
        }

        MediaView mediaView = adView.getMediaView();
        if (mediaView != null) {
            mediaView.setMediaContent(nativeAd.getMediaContent());
        }

        // Hide the stars above the rating when the layout has five stars
        LinearLayout starLayout = adView.findViewById(R.id.star_layout);
        // Runs only when the layout holds exactly five stars. Example: rating 3.7 gives 3, so
        // stars 0 to 2 show and 3 to 4 hide; a null rating hides all five.
        if (starLayout != null && starLayout.getChildCount() == 5) {
            int starCount = 0;
            if (nativeAd.getStarRating() != null) {
                starCount = nativeAd.getStarRating().intValue();
            }
            for (int i = starLayout.getChildCount() - 1; i >= 0; --i) {
                if (i >= starCount) {
                    starLayout.getChildAt(i).setVisibility(View.GONE);
                } else {
                    starLayout.getChildAt(i).setVisibility(View.VISIBLE);
                }
            }
        }

        // Binding comes last, after the asset views are registered and filled.
        adView.setNativeAd(nativeAd);
    }

    private void loadAd(boolean reload) {
        // A load requested while one is pending is dropped without any callback to native code.
        if (isLoading) {
            return;
        }

        AdLoader adLoader = new AdLoader.Builder(mActivity, mAdUnitId).forNativeAd(nativeAd -> {
            // An ad that arrives after the activity or the view is gone is destroyed, not shown.
            if (mActivity.isDestroyed() || mAdView == null) {
                nativeAd.destroy();
            } else {
                // The previous ad is destroyed before being replaced so only one ad is held.
                if (mNativeAd != null) {
                    mNativeAd.destroy();
                }
                isLoading = false;
                mNativeAd = nativeAd;
                populateAdView(nativeAd, mAdView);
                AdmobHelper.runOnGLThread(() -> onLoaded(mNativeObjectPtr));
                // Auto show if is reload
                if (reload && !mHidden) {
                    // This show path re-shows the view after a click-triggered reload.
                    show();
                }
            }
        }).withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        isLoading = false;
                        AdmobHelper.runOnGLThread(() -> onFailedToLoad(mNativeObjectPtr, loadAdError.getCode()));
                    }

                    @Override
                    public void onAdClicked() {
                        // Unlike hide, this leaves mHidden false, so a reload after the click
                        // shows the view again.
                        privateHide();
                        if (mNeedReload) {
                            // Runs on a new thread, so the loader is built off the UI thread and
                            // passes reload = true.
                            new Thread(() -> loadAd(true)).start();
                        }
                        // A click is reported to native code as a close.
                        AdmobHelper.runOnGLThread(() -> onClosed(mNativeObjectPtr));
                    }
                }
        ).withNativeAdOptions(new NativeAdOptions.Builder().build()).build();

        // Set just before the request so the callbacks' reset is the only way to clear it.
        isLoading = true;
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    private void privateHide() {
        // Hides only the view; it keeps the requested visibility flag, unlike hide.
        if (mAdView != null) {
            mActivity.runOnUiThread(() -> mAdView.setVisibility(View.GONE));
        }
    }

    ///////////////////////////////////////
    // JNI interface
    ///////////////////////////////////////

    public native void onLoaded(long nativeObjectPtr);

    public native void onFailedToLoad(long nativeObjectPtr, int errorCode);

    public native void onClosed(long nativeObjectPtr);

}
