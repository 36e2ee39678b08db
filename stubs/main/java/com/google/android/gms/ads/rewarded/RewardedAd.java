// Stand-in for the Google Mobile Ads SDK, with no network.
// Nothing here loads one; a test builds it as the ad server would.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.FullScreenAd;

public class RewardedAd extends FullScreenAd {

    public RewardedAd(String adUnitId) {
        super(adUnitId);
    }
}
