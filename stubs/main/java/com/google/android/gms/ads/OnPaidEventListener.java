// Stand-in for the Google Mobile Ads SDK, with no network.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
