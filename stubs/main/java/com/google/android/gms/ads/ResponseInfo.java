// Stand-in for the Google Mobile Ads SDK, with no network.
package com.google.android.gms.ads;

public class ResponseInfo {

    private final String mAdapterClassName;

    public ResponseInfo(String adapterClassName) {
        mAdapterClassName = adapterClassName;
    }

    public String getMediationAdapterClassName() {
        return mAdapterClassName;
    }
}
