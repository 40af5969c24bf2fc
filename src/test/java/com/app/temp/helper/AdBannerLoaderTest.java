/*
 * Tests banner ads on the home list, the newest list and the settings screen. When the AdMob
 * banner gets no fill, one Audience Network banner is added to banner_container, which shows only
 * if that banner fills. A filled AdMob banner adds nothing to the container and leaves it hidden.
 */
package com.app.temp.helper;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.app.new_live_wallpaper.R;
import com.app.temp.Launch;
import com.app.temp.features.home.HomeActivity;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdBannerLoaderTest extends Launch {

    /** The Audience Network banners added to the screen's container, and whether it shows. */
    private static String fallback(View screen) {
        // Ad answers are posted to the main looper, so it is idled before the container is read.
        ShadowLooper.idleMainLooper();
        ViewGroup container = screen.findViewById(R.id.banner_container);
        // One child in a visible container gives "1 shown".
        return container.getChildCount() + (container.getVisibility() == View.VISIBLE ? " shown" : " hidden");
    }

    @Test
    public void failedAdMobBannersFallBackToAudienceNetworkOnEveryScreen() {
        AdSettings.setTestMode(true);
        HomeActivity home = Launch.home();
        assertEquals("1 shown", fallback(Launch.list(home).getRootView()));

        Launch.openNewest(home);
        assertEquals("1 shown", fallback((View) Launch.list(home).getParent()));
        Activity settings = Launch.openSettings(home);
        assertEquals("1 shown", fallback(settings.getWindow().getDecorView()));
    }

    @Test
    public void anUnfilledFallbackStaysHidden() {
        assertEquals("1 hidden", fallback(Launch.home().getWindow().getDecorView()));
    }

    @Test
    public void aFilledAdMobBannerShowsWithoutFallback() {
        MobileAds.setTestFill(true);
        HomeActivity home = Launch.home();

        assertEquals("0 hidden", fallback(home.getWindow().getDecorView()));
        assertEquals(View.VISIBLE, home.findViewById(R.id.adView).getVisibility());
    }
}
