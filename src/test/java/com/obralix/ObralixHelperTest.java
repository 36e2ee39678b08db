/*
 * Checks ObralixHelper's queries and network monitoring against Robolectric's package-manager and
 * connectivity shadows. The install time comes back as a decimal string, or empty once the package
 * is gone; connectivity follows the active network info; network callbacks are expected to reach
 * native without any looper idle in between.
 */
package com.obralix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;

import com.game.two.legend.ninja.warrior.NativeGame;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;

public class ObralixHelperTest extends NativeCaller {

    @Test
    public void firstInstallTimeIsANumberOrEmptyWhenThePackageIsNotFound() {
        PackageManager pm = activity.getPackageManager();
        // Setting the shadow's package info changes what the helper reads, so the expected string
        // is this number in decimal.
        shadowOf(pm).getInternalMutablePackageInfo(activity.getPackageName()).firstInstallTime = 1700000000123L;
        assertEquals("1700000000123", ObralixHelper.getAppFirstInstallTime());

        // With the package removed, the lookup fails and the helper answers an empty string rather
        // than throwing.
        shadowOf(pm).removePackage(activity.getPackageName());
        assertEquals("", ObralixHelper.getAppFirstInstallTime());
    }

    @Test
    public void networkIsConnectedOnlyWhenTheActiveNetworkIsConnected() {
        // init runs before the first query; Robolectric's default active network is connected, so
        // the first check is true.
        ObralixHelper.init();
        assertTrue(ObralixHelper.isNetworkConnected());

        ShadowConnectivityManager cm = shadowOf(activity.getSystemService(ConnectivityManager.class));
        cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(ObralixHelper.isNetworkConnected());
        // A null active network info must read as not connected, not throw.
        cm.setActiveNetworkInfo(null);
        assertFalse(ObralixHelper.isNetworkConnected());
    }

    @Test
    public void networkChangesReachNativeStraightFromTheCallbacks() throws Exception {
        ObralixHelper.init();
        // Private: the native side calls it through JNI.
        Method monitorConnectivity = ObralixHelper.class.getDeclaredMethod("monitorConnectivity");
        monitorConnectivity.setAccessible(true);
        // Registers the callbacks whose calls are checked below, as the native side would through
        // JNI.
        monitorConnectivity.invoke(null);

        Network network = ShadowNetwork.newInstance(1);
        for (ConnectivityManager.NetworkCallback callback
                : shadowOf(activity.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            // Each registered callback gets available then lost; CALLS is read with no idle(), so
            // both native calls must be made from inside the callbacks, in that order.
            callback.onAvailable(network);
            callback.onLost(network);
        }
        assertEquals(List.of("ObralixHelper.nativeOnNetworkChanged(true)", "ObralixHelper.nativeOnNetworkChanged(false)"),
                NativeGame.CALLS);
    }
}
