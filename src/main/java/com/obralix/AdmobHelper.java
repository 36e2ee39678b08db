/*
 * Connects the Mobile Ads SDK to native game code. init caches the running Cocos2dx activity and
 * starts SDK initialization on a new background thread. When the SDK reports completion, the
 * callback logs each mediation adapter's status and then signals native code on the GL thread. The
 * four public paid-event overloads (banner, interstitial, rewarded, app-open) each extract the ad
 * unit id, value in micros, currency, precision type and mediation adapter class name. They all
 * feed one private method that posts those values to native code on the GL thread. The cached
 * activity is the shared state, so init must run before any of this reaches native code.
 */
package com.obralix;

import android.util.Log;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdmobHelper {

    /**
     * Set only by init; while it is null, runOnGLThread and setTestDeviceIds silently drop their
     * work.
     */
    private static Cocos2dxActivity sActivity;

    public static void init() {
        sActivity = (Cocos2dxActivity) Cocos2dxActivity.getContext();
        initAdmob();
    }

    /**
     * Every native callback in these classes goes through here, so native code receives it on the
     * Cocos2dx GL thread rather than on the UI or SDK callback thread.
     */
    public static void runOnGLThread(final Runnable func) {
        if (sActivity != null) {
            sActivity.runOnGLThread(func);
        }
    }

    public static void setTestDeviceIds(final String[] testDeviceIds) {
        // A null or empty array leaves the request configuration untouched; otherwise it is
        // applied on the UI thread.
        if (testDeviceIds != null && testDeviceIds.length > 0 && sActivity != null) {
            sActivity.runOnUiThread(() -> {
                List<String> testDevices = Arrays.asList(testDeviceIds);
                MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(testDevices).build());
            });
        }
    }

    public static void onPaidEvent(final AdView adView, final AdValue adValue) {
        final ResponseInfo responseInfo = adView.getResponseInfo();
        // Only the banner path guards against missing response info, using "N/A" as the network
        // name; the other overloads dereference it directly.
        String adNetwork = responseInfo == null ? "N/A" : responseInfo.getMediationAdapterClassName();
        onPaidEvent(adView.getAdUnitId(), adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), adNetwork);
    }

    public static void onPaidEvent(final InterstitialAd interstitial, final AdValue adValue) {
        final String adNetwork = interstitial.getResponseInfo().getMediationAdapterClassName();
        onPaidEvent(interstitial.getAdUnitId(), adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), adNetwork);
    }

    public static void onPaidEvent(final RewardedAd rewardedAd, final AdValue adValue) {
        final String adNetwork = rewardedAd.getResponseInfo().getMediationAdapterClassName();
        onPaidEvent(rewardedAd.getAdUnitId(), adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), adNetwork);
    }

    public static void onPaidEvent(final AppOpenAd appOpenAd, final AdValue adValue) {
        final String adNetwork = appOpenAd.getResponseInfo().getMediationAdapterClassName();
        onPaidEvent(appOpenAd.getAdUnitId(), adValue.getValueMicros(), adValue.getCurrencyCode(), adValue.getPrecisionType(), adNetwork);
    }

    /**
     * Common sink for all overloads; the values are captured in the lambda and forwarded unchanged
     * to native code.
     */
    private static void onPaidEvent(final String adUnitId, final long value, final String currency, final int precision, final String adNetwork) {
        runOnGLThread(() -> nativeOnPaidEvent(adUnitId, value, currency, precision, adNetwork));
    }

    private static void initAdmob() {
        // Initialization runs on a freshly started thread, so init returns before the SDK is ready
        // and native code must wait for nativeOnInitialized.
        Runnable r = () -> MobileAds.initialize(sActivity.getApplicationContext(), initializationStatus -> {
            // Log the status of various adapters and their initialization latency.
            Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
            for (String adapterClass : statusMap.keySet()) {
                AdapterStatus status = statusMap.get(adapterClass);
                if (status != null) {
                    Log.d("AdmobHelper", String.format(
                            "Adapter name: %s, Description: %s, Latency: %d",
                            adapterClass, status.getDescription(), status.getLatency()));
                }
            }

            // Posted only after the adapter status map has been logged, i.e. once the SDK reports
            // initialization complete.
            runOnGLThread(AdmobHelper::nativeOnInitialized);
        });

        new Thread(r).start();
    }

    ///////////////////////////////////////
    // JNI interface
    ///////////////////////////////////////

    private static native void nativeOnInitialized();

    private static native void nativeOnPaidEvent(String adUnitId, long value, String currency, int precision, String adNetwork);
}
