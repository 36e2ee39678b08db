// Stand-in for the Google Mobile Ads SDK, with no network.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code) {
        super(code);
    }
}
