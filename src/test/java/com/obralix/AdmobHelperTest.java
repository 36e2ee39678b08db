/*
 * Checks AdmobHelper's static entry points after NativeCaller's setup, reading the outcome from
 * the SDK stub's request configuration, the log, or NativeGame.CALLS, the ordered list of calls
 * the native side has seen. Initialization and paid events reach the native side through the main
 * looper, so the tests wait or idle before asserting.
 */
package com.obralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.two.legend.ninja.warrior.NativeGame;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class AdmobHelperTest extends NativeCaller {

    @Test
    public void initLogsEachAdapterThenReportsToNative() {
        AdmobHelper.init();
        // Setup already ran init and then cleared CALLS, so this passes only if this second init
        // reports to native again.
        waitFor("AdmobHelper.nativeOnInitialized()");
        assertTrue(ShadowLog.getLogsForTag("AdmobHelper").stream()
                .anyMatch(log -> log.msg.startsWith("Adapter name: com.google.android.gms.ads.AdServer, Description: Ready")));
    }

    @Test
    public void testDeviceIdsGoIntoTheRequestConfigurationUnlessNoneAreGiven() {
        AdmobHelper.setTestDeviceIds(new String[] {"device-a", "device-b"});
        assertEquals(List.of("device-a", "device-b"), MobileAds.getRequestConfiguration().getTestDeviceIds());

        // A null and an empty array leave the earlier ids in place, as the second assert expects.
        AdmobHelper.setTestDeviceIds(null);
        AdmobHelper.setTestDeviceIds(new String[0]);
        assertEquals(List.of("device-a", "device-b"), MobileAds.getRequestConfiguration().getTestDeviceIds());
    }

    @Test
    public void paidEventsOfBannersAndRewardedAdsReachNative() {
        AdView banner = new AdView(activity);
        banner.setAdUnitId("banner-unit");
        AdmobHelper.onPaidEvent(banner, new AdValue(1, "USD", 2500));
        // The stub banner has no response info, so its adapter is reported as N/A; the rewarded ad
        // names the AdServer adapter. Each expected call reads unit, micros, currency, precision,
        // adapter.
        AdmobHelper.onPaidEvent(new RewardedAd("rewarded-unit"), new AdValue(3, "EUR", 120000));
        idle();

        assertEquals(List.of(
                "AdmobHelper.nativeOnPaidEvent(banner-unit, 2500, USD, 1, N/A)",
                "AdmobHelper.nativeOnPaidEvent(rewarded-unit, 120000, EUR, 3, com.google.android.gms.ads.AdServer)"),
                NativeGame.CALLS);
    }
}
