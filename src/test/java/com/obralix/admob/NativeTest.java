/*
 * Checks the Native wrapper against the stub SDK and the app's layouts: create inflates a layout
 * picked by id and adds it hidden as the content's last child, load fills it from the staged
 * assets, show, hide and the size setters move it, a click closes and may reload, and destroy
 * frees the ad and removes the view. The helpers find the ad view as the content's last child and
 * read the held ad through the private field mNativeAd, so the tests rely on both.
 */
package com.obralix.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.two.legend.ninja.warrior.NativeGame;
import com.game.two.legend.ninja.warrior.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.obralix.NativeCaller;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;

public class NativeTest extends NativeCaller {

    private static final ColorDrawable ICON = new ColorDrawable(0xff00ff00);

    /**
     * Every instance has id 5, so each expected native call reads Native.*(5).
     */
    private Native createNative(int layoutId, boolean needReload, boolean setActionColor) {
        Native nativeAd = new Native(activity, 5);
        nativeAd.create("native-unit", layoutId, needReload, setActionColor);
        return nativeAd;
    }

    /** The ad view that create added over the content. */
    private NativeAdView adView() {
        // Gives null when the last child is not an ad view, as after destroy has removed it.
        ViewGroup content = activity.findViewById(android.R.id.content);
        View last = content.getChildAt(content.getChildCount() - 1);
        return last instanceof NativeAdView ? (NativeAdView) last : null;
    }

    private View starAt(int i) {
        // Stars are the children of star_layout in order.
        return ((ViewGroup) adView().findViewById(R.id.star_layout)).getChildAt(i);
    }

    private static NativeAd heldAd(Native nativeAd) throws Exception {
        Field field = Native.class.getDeclaredField("mNativeAd");
        field.setAccessible(true);
        return (NativeAd) field.get(nativeAd);
    }

    @Test
    public void createPicksTheLayoutByIdAndAddsItHidden() {
        // Layout 2 has an icon but no media image, layout 1 has no icon, and id 7 gets a layout
        // with both.
        createNative(2, false, false);
        assertNull(adView().findViewById(R.id.ad_image));
        assertNotNull(adView().findViewById(R.id.ad_app_icon));
        // Each create adds a new view, and adView reads the latest one.
        assertEquals(View.GONE, adView().getVisibility());

        createNative(1, false, false);
        assertNull(adView().findViewById(R.id.ad_app_icon));

        createNative(7, false, false);
        assertNotNull(adView().findViewById(R.id.ad_image));
        assertNotNull(adView().findViewById(R.id.ad_app_icon));
    }

    @Test
    public void loadFillsTheStagedAssets() throws Exception {
        // The stub copies the staged assets when it builds the ad, so staging must come before
        // load is answered.
        NativeAd.stageAssets("Ninja", ICON, "Install", 3.7);
        Native nativeAd = createNative(0, false, true);
        nativeAd.load();
        idle();

        NativeAdView view = adView();
        assertEquals("Ninja", ((TextView) view.findViewById(R.id.ad_headline)).getText().toString());
        ImageView icon = view.findViewById(R.id.ad_app_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertSame(ICON, icon.getDrawable());
        Button action = view.findViewById(R.id.ad_call_to_action);
        assertEquals("Install", action.getText().toString());
        // setActionColor true gives the button a plain colour background of this value.
        assertEquals(0xff029de0, ((ColorDrawable) action.getBackground()).getColor());
        assertSame(heldAd(nativeAd).getMediaContent(), ((MediaView) view.findViewById(R.id.ad_image)).getMediaContent());
        // A rating of 3.7 shows three of the five stars, so the count is cut down, not rounded up
        // to four.
        for (int i = 0; i < 5; i++) {
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, starAt(i).getVisibility());
        }
        assertEquals(List.of("Native.onLoaded(5)"), NativeGame.CALLS);
    }

    @Test
    public void loadHidesMissingAssetsAndSkipsMissingViews() {
        // With nothing staged the ad has no icon, action or rating, and each of those views is
        // hidden.
        createNative(0, false, true).load();
        idle();
        assertEquals(View.GONE, adView().findViewById(R.id.ad_app_icon).getVisibility());
        assertEquals(View.GONE, adView().findViewById(R.id.ad_call_to_action).getVisibility());
        for (int i = 0; i < 5; i++) {
            assertEquals(View.GONE, starAt(i).getVisibility());
        }

        // ad_unified_2 has no icon and no stars; the colour was not asked for.
        NativeAd.stageAssets("Ninja", ICON, "Install", 4.0);
        createNative(3, false, false).load();
        idle();
        Button action = adView().findViewById(R.id.ad_call_to_action);
        assertEquals("Install", action.getText().toString());
        // Without setActionColor the button keeps its layout background.
        assertFalse(action.getBackground() instanceof ColorDrawable);
        assertEquals(List.of("Native.onLoaded(5)", "Native.onLoaded(5)"), NativeGame.CALLS);
    }

    @Test
    public void anEmptyAdUnitFailsToLoad() {
        Native nativeAd = new Native(activity, 5);
        // An empty unit is an invalid request in the stub, code 1.
        nativeAd.create("", 0, false, false);
        nativeAd.load();
        idle();

        assertEquals(List.of("Native.onFailedToLoad(5, 1)"), NativeGame.CALLS);
    }

    @Test
    public void showPlacesItByPixelsAndKeepsChangesMadeWhileHidden() {
        Native nativeAd = createNative(0, false, false);
        // Size is set before show; shown views take width, height and margins in pixels.
        nativeAd.setSize(300, 120);
        nativeAd.show();
        assertEquals(View.VISIBLE, adView().getVisibility());
        // A negative x becomes 0 in the margins: (-5, 30) gives left 0, top 30.
        nativeAd.setPosition(-5, 30);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) adView().getLayoutParams();
        assertEquals(List.of(300, 120, 0, 30), List.of(params.width, params.height, params.leftMargin, params.topMargin));

        nativeAd.hide();
        assertEquals(View.GONE, adView().getVisibility());
        // While hidden, the same params object stays in place; the new size and position appear
        // only at the next show.
        nativeAd.setSizeAndPosition(200, 80, 40, 50);
        assertSame(params, adView().getLayoutParams());

        nativeAd.show();
        params = (FrameLayout.LayoutParams) adView().getLayoutParams();
        assertEquals(List.of(200, 80, 40, 50), List.of(params.width, params.height, params.leftMargin, params.topMargin));
    }

    @Test
    public void aClickHidesAndClosesThenReloadsAndShowsUnlessHidden() throws Exception {
        NativeAd.stageAssets("Ninja", ICON, "Install", 5.0);
        Native nativeAd = createNative(0, true, false);
        nativeAd.load();
        idle();
        NativeAd first = heldAd(nativeAd);
        nativeAd.show();
        NativeGame.CALLS.clear();

        // The click hides the view at once and sends onClosed; with needReload true, onLoaded
        // comes later, so waitFor runs the looper until it arrives, by which time the first ad is
        // destroyed and the view shown again.
        adView().findViewById(R.id.ad_call_to_action).performClick();
        assertEquals(View.GONE, adView().getVisibility());
        waitFor("Native.onLoaded(5)");
        assertEquals(List.of("Native.onClosed(5)", "Native.onLoaded(5)"), NativeGame.CALLS);
        assertTrue(first.isDestroyed());
        assertEquals(View.VISIBLE, adView().getVisibility());

        adView().findViewById(R.id.ad_call_to_action).performClick();
        // Hiding after the click, before the reload lands, must keep the view hidden once the new
        // ad arrives.
        nativeAd.hide();
        NativeGame.CALLS.clear();
        waitFor("Native.onLoaded(5)");
        assertEquals(View.GONE, adView().getVisibility());
    }

    @Test
    public void destroyDestroysTheAdAndRemovesTheView() throws Exception {
        Native nativeAd = createNative(0, false, false);
        nativeAd.load();
        idle();
        NativeAd ad = heldAd(nativeAd);

        // The second load is still pending when destroy runs; after idle the held ad stays null
        // and the view stays gone.
        nativeAd.load();
        nativeAd.destroy();
        idle();
        assertTrue(ad.isDestroyed());
        assertNull(heldAd(nativeAd));
        assertNull(adView());

        Native other = createNative(0, false, false);
        // Show and hide after destroy, called from the game thread and then run at idle(), must
        // not throw; no other assert follows.
        onGameThread(() -> {
            other.destroy();
            other.show();
            other.hide();
        });
        idle();
    }
}
