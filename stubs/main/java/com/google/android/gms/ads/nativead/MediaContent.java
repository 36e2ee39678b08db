// Stand-in for the Google Mobile Ads SDK, with no network.
package com.google.android.gms.ads.nativead;

public interface MediaContent {
}
