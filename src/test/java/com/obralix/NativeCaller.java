package com.obralix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.game.two.legend.ninja.warrior.NativeGame;
import com.google.android.gms.ads.nativead.NativeAd;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the game's part before each test: starts the engine's activity and initializes ads, as the
 * native side does, then clears what the native side has seen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class NativeCaller {

    protected Cocos2dxActivity activity;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Cocos2dxActivity.class).setup().get();
        NativeAd.stageAssets(null, null, null, null);
        NativeGame.CALLS.clear();
        AdmobHelper.init();
        waitFor("AdmobHelper.nativeOnInitialized()");
        NativeGame.CALLS.clear();
    }

    /** Runs what is queued on the main looper, the GL thread's queue here. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Makes calls as the game does, from its own thread, leaving what they post queued. */
    protected static void onGameThread(Runnable calls) throws InterruptedException {
        Thread game = new Thread(calls);
        game.start();
        game.join();
    }

    /** Runs the main looper until the native side has seen the call, which a new thread may post. */
    protected static void waitFor(String call) {
        for (int i = 0; i < 500 && !NativeGame.CALLS.contains(call); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue(call + " not seen in " + NativeGame.CALLS, NativeGame.CALLS.contains(call));
    }
}
