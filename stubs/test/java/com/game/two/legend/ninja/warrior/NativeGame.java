// Stand-in for the game's native code: Robolectric shadows of the native methods of this
// project's classes. Each call is recorded in order, for tests, and printed, for the example.
package com.game.two.legend.ninja.warrior;

import com.obralix.AdmobHelper;
import com.obralix.ObralixHelper;
import com.obralix.admob.AppOpen;
import com.obralix.admob.Interstitial;
import com.obralix.admob.Native;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class NativeGame {

    /** Every native call so far, as "Class.method(arguments)". */
    public static final List<String> CALLS = new ArrayList<>();

    /**
     * Turns the argument array into parentheses, so record("AppOpen.onLoaded", 5L) stores
     * "AppOpen.onLoaded(5)" and a call with no arguments ends in "()".
     */
    static void record(String call, Object... args) {
        String text = call + Arrays.toString(args).replace('[', '(').replace(']', ')');
        CALLS.add(text);
        System.out.println("native: " + text);
    }

    /**
     * Under Robolectric these bodies replace the native methods, so each call is only recorded and
     * never reaches the game's native code.
     */
    @Implements(AdmobHelper.class)
    public static class AdmobHelperShadow {
        @Implementation
        protected static void nativeOnInitialized() {
            record("AdmobHelper.nativeOnInitialized");
        }

        @Implementation
        protected static void nativeOnPaidEvent(String adUnitId, long value, String currency, int precision, String adNetwork) {
            record("AdmobHelper.nativeOnPaidEvent", adUnitId, value, currency, precision, adNetwork);
        }
    }

    @Implements(ObralixHelper.class)
    public static class ObralixHelperShadow {
        @Implementation
        protected static void nativeOnNetworkChanged(boolean networkConnected) {
            record("ObralixHelper.nativeOnNetworkChanged", networkConnected);
        }
    }

    @Implements(AppOpen.class)
    public static class AppOpenShadow {
        @Implementation
        public void onLoaded(long nativeObjectPtr) {
            record("AppOpen.onLoaded", nativeObjectPtr);
        }

        @Implementation
        public void onFailedToLoad(long nativeObjectPtr, int errorCode) {
            record("AppOpen.onFailedToLoad", nativeObjectPtr, errorCode);
        }

        @Implementation
        public void onClosed(long nativeObjectPtr) {
            record("AppOpen.onClosed", nativeObjectPtr);
        }
    }

    @Implements(Interstitial.class)
    public static class InterstitialShadow {
        @Implementation
        public void onLoaded(long nativeObjectPtr) {
            record("Interstitial.onLoaded", nativeObjectPtr);
        }

        @Implementation
        public void onFailedToLoad(long nativeObjectPtr, int errorCode) {
            record("Interstitial.onFailedToLoad", nativeObjectPtr, errorCode);
        }

        @Implementation
        public void onClosed(long nativeObjectPtr, boolean completed) {
            record("Interstitial.onClosed", nativeObjectPtr, completed);
        }
    }

    @Implements(Native.class)
    public static class NativeShadow {
        @Implementation
        public void onLoaded(long nativeObjectPtr) {
            record("Native.onLoaded", nativeObjectPtr);
        }

        @Implementation
        public void onFailedToLoad(long nativeObjectPtr, int errorCode) {
            record("Native.onFailedToLoad", nativeObjectPtr, errorCode);
        }

        @Implementation
        public void onClosed(long nativeObjectPtr) {
            record("Native.onClosed", nativeObjectPtr);
        }
    }
}
