/*
 * Robolectric tests of the wallpaper settings screen. They check that the live wallpaper engine
 * plays the picked video and loops as the loop switch says. They check that the switch shows and
 * writes "aov_pref_key_loop" in "aov_pref_file". They check that clearing the cache asks first and
 * deletes the downloaded video only on OK. Results are read through the MediaPlayer and Dialog
 * shadows, the preferences and the app's files directory.
 */
package com.app.temp.features.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.widget.Switch;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;
import com.app.temp.Launch;
import com.app.temp.features.home.HomeActivity;
import com.dingmouren.videowallpaper.VideoWallpaper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperSettingActivityTest extends Launch {

    /**
     * The engine reads its loop flag from this same preference file, so values written here reach
     * the next player it builds.
     */
    private static SharedPreferences prefs() {
        return Launch.app().getSharedPreferences("aov_pref_file", Context.MODE_PRIVATE);
    }

    /** Starts the live wallpaper's engine on its surface and returns the player it made. */
    private static MediaPlayer playWallpaper() {
        // Robolectric's MediaPlayer shadow rejects a data source it has no media info for. The
        // path now in VideoWallpaper.a is registered with a 1000 ms duration, so the engine's
        // prepare and start succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VideoWallpaper.a), new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // The listener catches every MediaPlayer built from here on, which is how the engine's
        // private player is reached.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        WallpaperService.Engine engine = Robolectric.setupService(VideoWallpaper.class).onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        // One surface creation should build exactly one player.
        assertEquals(1, players.size());
        return players.get(0);
    }

    @Test
    public void liveWallpaperPlaysThePickedVideoLoopingAsTheSwitchSays() {
        HomeActivity home = Launch.home();
        Launch.pick(home, 0);

        MediaPlayer once = playWallpaper();
        assertTrue(once.isPlaying());
        assertFalse(once.isLooping());
        // Picking item 0 is expected to have set the engine's path to the downloaded file in the
        // app's files directory.
        assertEquals(new File(home.getFilesDir(), "frost_sage_hail").getAbsolutePath(), VideoWallpaper.a);
        Switch loop = Launch.openSettings(home).findViewById(R.id.sw_loop);
        // The engine reads the loop flag only when its surface is created, so a new engine is
        // started to see the change.
        loop.performClick();
        MediaPlayer looping = playWallpaper();
        assertTrue(looping.isPlaying());
        assertTrue(looping.isLooping());
    }

    @Test
    public void loopSwitchStartsFromTheSavedValueAndSavesEachChange() {
        // Seeding true shows the switch loads the saved value rather than starting off.
        prefs().edit().putBoolean("aov_pref_key_loop", true).apply();
        LiveWallpaperSettingActivity settings = Launch.openSettings(Launch.home());
        Switch loop = settings.findViewById(R.id.sw_loop);

        assertTrue(loop.isChecked());
        loop.performClick();
        // Each read defaults to the opposite of the expected value, so a missing key fails the
        // check.
        assertFalse(prefs().getBoolean("aov_pref_key_loop", true));
        loop.performClick();
        assertTrue(prefs().getBoolean("aov_pref_key_loop", false));
    }

    @Test
    public void clearCacheAsksThenEmptiesDownloadsOnOkAndKeepsThemOnCancel() throws Exception {
        HomeActivity home = Launch.home();
        Launch.pick(home, 0);
        File video = new File(home.getFilesDir(), "frost_sage_hail");
        LiveWallpaperSettingActivity settings = Launch.openSettings(home);

        settings.findViewById(R.id.ln_cache).performClick();
        TextView question = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(settings.getString(R.string.clear_cache_question), question.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // Cancel gives nothing to wait on, so a short sleep lets any deletion that was wrongly
        // started happen before the file is checked.
        Thread.sleep(200);
        assertTrue(video.exists());
        settings.findViewById(R.id.ln_cache).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Launch.await(() -> !video.exists());
        // Picking again after the cache is cleared must fetch the object anew, so the served count
        // for it rises by exactly one.
        long downloads = Launch.served("/storage/data/frost_sage_hail.mp4");
        Launch.pick(home, 0);
        assertTrue(video.exists());
        assertEquals(downloads + 1, Launch.served("/storage/data/frost_sage_hail.mp4"));
    }
}
