/*
 * Checks the native calls that Interstitial makes as the stub SDK loads and shows its ad; loads
 * answer on the main looper and a successful show is dismissed at once.
 */
package com.obralix.admob;

import static org.junit.Assert.assertEquals;

import com.game.two.legend.ninja.warrior.NativeGame;
import com.google.android.gms.ads.AdValue;
import com.obralix.NativeCaller;

import java.util.List;

import org.junit.Test;

public class InterstitialTest extends NativeCaller {

    @Test
    public void loadsOnceWhileHeldThenShowsUntilDismissed() throws Exception {
        Interstitial interstitial = new Interstitial(activity, 7);
        interstitial.load("interstitial-unit");
        idle();
        // A load while an ad is already held must not give a second onLoaded.
        interstitial.load("interstitial-unit");
        idle();
        interstitial.mInterstitialAd.getOnPaidEventListener().onPaidEvent(new AdValue(2, "USD", 3100));
        // Both shows come from another thread, as the game's do, and reach native only at idle():
        // one incomplete close, then one completed close.
        onGameThread(() -> {
            interstitial.show();
            interstitial.show();
        });
        idle();

        assertEquals(List.of(
                "Interstitial.onLoaded(7)",
                "AdmobHelper.nativeOnPaidEvent(interstitial-unit, 3100, USD, 2, com.google.android.gms.ads.AdServer)",
                "Interstitial.onClosed(7, false)",
                "Interstitial.onClosed(7, true)"), NativeGame.CALLS);
    }

    @Test
    public void closesIncompleteWithoutAnAdOrOnAFinishedActivity() {
        Interstitial interstitial = new Interstitial(activity, 7);
        // With no ad loaded, show still reports an incomplete close.
        interstitial.show();
        idle();
        interstitial.load("interstitial-unit");
        idle();
        // A finishing activity makes the stub's show fail with code 3, which also reaches native
        // as an incomplete close.
        activity.finish();
        interstitial.show();
        idle();

        assertEquals(List.of("Interstitial.onClosed(7, false)", "Interstitial.onLoaded(7)", "Interstitial.onClosed(7, false)"),
                NativeGame.CALLS);
    }

    @Test
    public void anEmptyAdUnitFailsToLoad() {
        new Interstitial(activity, 7).load("");
        idle();

        assertEquals(List.of("Interstitial.onFailedToLoad(7, 1)"), NativeGame.CALLS);
    }
}
