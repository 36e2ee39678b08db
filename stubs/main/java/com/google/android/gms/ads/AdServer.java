// Stand-in for the Google Mobile Ads SDK, with no network.
// It plays the ad server's part: every load is answered later on the main looper, never inside
// the load call. A null or empty ad unit is an invalid request; any other unit fills.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class AdServer {

    /** The adapter that serves every ad here, as ResponseInfo and the adapter status name it. */
    public static final String ADAPTER_CLASS_NAME = AdServer.class.getName();

    public static void answer(String adUnitId, Consumer<LoadAdError> failure, Runnable fill) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                failure.accept(new LoadAdError(AdRequest.ERROR_CODE_INVALID_REQUEST));
            } else {
                fill.run();
            }
        });
    }
}
