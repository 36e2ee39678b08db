// Stand-in for the Google Mobile Ads SDK, with no network.
package com.google.android.gms.ads;

public class AdError {

    private final int mCode;

    public AdError(int code) {
        mCode = code;
    }

    public int getCode() {
        return mCode;
    }
}
