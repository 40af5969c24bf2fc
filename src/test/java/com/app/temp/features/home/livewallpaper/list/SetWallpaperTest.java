/*
 * Checks what tapping a wallpaper in the Newest list does. The video is fetched into the app's
 * files directory under the wallpaper's name unless a file is already there. Then the
 * live-wallpaper picker is started for VideoWallpaper, and analytics events are logged. A video
 * missing on the backend gives the maintenance dialog instead. Launch.pick returns the picker
 * intent, or null when a one-button message dialog appeared.
 */
package com.app.temp.features.home.livewallpaper.list;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;
import com.app.temp.Launch;
import com.app.temp.features.home.HomeActivity;
import com.dingmouren.videowallpaper.VideoWallpaper;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SetWallpaperTest extends Launch {

    @Test
    public void pickingDownloadsTheVideoThenOpensTheLiveWallpaperPicker() throws Exception {
        HomeActivity home = Launch.home();
        // Position 0 is frost_sage_hail; the saved file has no extension, while the served path
        // ends in .mp4.
        Intent picker = Launch.pick(home, 0);

        File video = new File(home.getFilesDir(), "frost_sage_hail");
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        assertEquals(new ComponentName(home, VideoWallpaper.class),
                picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
        assertEquals(video.getAbsolutePath(), VideoWallpaper.a);
        // The saved bytes must equal the video file the backend serves, and that path was served
        // exactly once.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/backend/placeholder.mp4")), Files.readAllBytes(video.toPath()));
        assertEquals(1, Launch.served("/storage/data/frost_sage_hail.mp4"));
        // awaitEvent polls the FA log tag, which Launch made loggable, until the named event
        // appears.
        Launch.awaitEvent("lwp_select_wallpaper");
        Launch.awaitEvent("lwp_set_wallpaper_success");
    }

    @Test
    public void aVideoAlreadyDownloadedIsUsedAsIs() throws Exception {
        HomeActivity home = Launch.home();
        File video = new File(home.getFilesDir(), "frost_sage_snow");
        // Three bytes written beforehand are used as they are. The served count for the path is
        // the same before and after the pick, so no download happened.
        Files.write(video.toPath(), new byte[] {1, 2, 3});
        long before = Launch.served("/storage/data/frost_sage_snow.mp4");
        Intent picker = Launch.pick(home, 1);

        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
        assertEquals(video.getAbsolutePath(), VideoWallpaper.a);
        assertEquals(before, Launch.served("/storage/data/frost_sage_snow.mp4"));
    }

    @Test
    public void aMissingVideoShowsTheMaintenanceMessage() {
        HomeActivity home = Launch.home();
        // Position 9, night_arrow_fog, has no video on the backend. pick returns null because the
        // dialog came up instead of the picker, and no file is left under that name.
        assertNull(Launch.pick(home, 9));

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(home.getString(R.string.message_maintenance), message.getText().toString());
        assertFalse(new File(home.getFilesDir(), "night_arrow_fog").exists());
        Launch.awaitEvent("lwp_set_wallpaper_failed");
    }

    @Test
    public void aLoadedInterstitialShowsOnceWhenComingBackFromThePicker() {
        // A test fill makes an interstitial load, and Launch's reset() turns it off after the
        // test. Launch.controller here drives the HomeActivity, so each pause and resume acts as
        // coming back from the picker.
        MobileAds.setTestFill(true);
        HomeActivity home = Launch.home();
        Launch.pick(home, 0);
        int shown = ShadowDialog.getShownDialogs().size();

        Launch.controller.pause().resume();
        // The first return shows exactly one more dialog; the second shows none, so the ad is not
        // shown twice.
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        Launch.controller.pause().resume();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
    }
}
