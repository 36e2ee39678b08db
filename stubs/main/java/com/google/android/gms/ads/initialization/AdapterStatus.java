// Stand-in for the Google Mobile Ads SDK, with no network.
package com.google.android.gms.ads.initialization;

public class AdapterStatus {

    private final String mDescription;
    private final int mLatency;

    public AdapterStatus(String description, int latency) {
        mDescription = description;
        mLatency = latency;
    }

    public String getDescription() {
        return mDescription;
    }

    public int getLatency() {
        return mLatency;
    }
}
