package com.obralix;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;
import com.obralix.admob.AppOpen;
import com.obralix.admob.Interstitial;
import com.obralix.admob.Native;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the native game's part once, on the engine's activity, and lets every native
 * callback print as it arrives. Its name keeps it out of the normal test run; the README runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsExample {

    @Test
    public void run() {
        Cocos2dxActivity activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        AdmobHelper.init();
        ObralixHelper.init();
        NativeCaller.waitFor("AdmobHelper.nativeOnInitialized()");
        System.out.println("first install time: " + ObralixHelper.getAppFirstInstallTime());
        System.out.println("network connected: " + ObralixHelper.isNetworkConnected());

        NativeAd.stageAssets("Ninja Warrior", new ColorDrawable(Color.RED), "Play", 4.5);
        Interstitial interstitial = new Interstitial(activity, 1);
        AppOpen appOpen = new AppOpen(activity, 2);
        Native nativeAd = new Native(activity, 3);
        nativeAd.create("native-unit", 0, true, true);
        interstitial.load("interstitial-unit");
        appOpen.load("app-open-unit");
        nativeAd.load();
        NativeCaller.idle();

        interstitial.show();
        appOpen.show();
        nativeAd.setSizeAndPosition(600, 200, 20, 40);
        nativeAd.show();
        NativeCaller.idle();
    }
}
