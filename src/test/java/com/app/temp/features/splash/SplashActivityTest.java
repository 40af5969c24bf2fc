/*
 * Robolectric tests of start-up through the splash screen. They cover the move to the home screen
 * and its first category request, the notification channel and the three-second splash video, and
 * retries of the token fetch. They also cover the storage permission request with code 1001 and
 * the no-network dialog. Each test starts the app through Launch helpers, then reads what the
 * splash did from shadows of the activity, VideoView, dialog, looper and log.
 */
package com.app.temp.features.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.TextView;
import android.widget.VideoView;

import com.app.new_live_wallpaper.R;
import com.app.temp.Launch;
import com.app.temp.features.home.HomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest extends Launch {

    @Test
    public void launcherLeadsToHomeWithHeroesAfterThreeSeconds() {
        HomeActivity home = Launch.home();

        // The hero list title and the logged request for categories under parent 0 show that the
        // home screen loaded its top level.
        assertEquals(home.getString(R.string.fragment_name_list_hero),
                ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(Launch.backend.requests.contains("/api/categories/parent/0"));
    }

    @Test
    public void launchCreatesTheChannelAndPlaysTheSplashVideoForThreeSeconds() {
        Launch.grantPermissions();
        SplashActivity splash = Launch.splash().get();

        NotificationManager notifications = splash.getSystemService(NotificationManager.class);
        assertNotNull(notifications.getNotificationChannel("PRODUCTION"));
        VideoView video = splash.findViewById(R.id.videoView);
        // The URI is built from the package and a raw resource id, which the check below ties to
        // R.raw.splash.
        assertEquals("android.resource://com.app.new_live_wallpaper/" + 0x7f0d0000, shadowOf(video).getVideoURIString());
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        assertEquals(R.raw.splash, 0x7f0d0000);
        // After two seconds the splash is still up and after the third it finishes, so the
        // hand-off comes at three seconds and not before.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(splash.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(splash.isFinishing());
    }

    private static long tokenFailures() {
        // Counts each logged failure of the token fetch, so a count that grows by one per launch
        // shows a new attempt.
        return ShadowLog.getLogsForTag("SplashActivity").stream().filter(log -> log.msg.equals("getInstanceId failed")).count();
    }

    /** Launches the splash and lets the token fetch that it may start end. */
    private static void launch() {
        Launch.splash();
        // Settling here keeps one launch's failure log from arriving after the next launch has
        // started and being counted against it.
        Launch.settleTokenFetch();
    }

    @Test
    public void aFailedTokenFetchIsRetriedOnTheNextLaunchUntilATokenIsStored() {
        Launch.grantPermissions();
        // No Play services here: the fetch fails and nothing is stored.
        launch();
        assertEquals(1, tokenFailures());
        SharedPreferences prefs = Launch.app().getSharedPreferences("aov_pref_file", Context.MODE_PRIVATE);
        // A failed fetch leaves the stored token empty, which is what lets the next launch try
        // again.
        assertEquals("", prefs.getString("aov_pref_key_register_firebase", ""));
        launch();
        assertEquals(2, tokenFailures());

        // Once a non-empty token is stored, a launch makes no attempt, so the count stays at 2.
        prefs.edit().putString("aov_pref_key_register_firebase", "InstanceID Token: stored").apply();
        launch();
        assertEquals(2, tokenFailures());
    }

    @Test
    public void missingPermissionsAreRequestedAndAGrantPlaysTheVideo() {
        SplashActivity splash = Launch.splash().get();

        assertEquals(1001, shadowOf(splash).getLastRequestedPermission().requestCode);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked[0]);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[1]);
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        // With every result granted, the splash goes on to start its video.
        splash.onRequestPermissionsResult(1001, asked, granted);
        VideoView video = splash.findViewById(R.id.videoView);
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void deniedPermissionClosesTheSplash() {
        SplashActivity splash = Launch.splash().get();

        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Denying any one result closes the splash; the two cases deny the second position and
        // then the first.
        splash.onRequestPermissionsResult(1001, asked,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertTrue(splash.isFinishing());
        // The first splash's token fetch ends before the second splash starts, so it cannot spill
        // into it.
        Launch.settleTokenFetch();
        SplashActivity firstDenied = Launch.splash().get();
        firstDenied.onRequestPermissionsResult(1001, asked,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(firstDenied.isFinishing());
    }

    @Test
    public void withoutNetworkTheMessageOkClosesTheSplash() {
        Launch.grantPermissions();
        ConnectivityManager connectivity = Launch.app().getSystemService(ConnectivityManager.class);
        // A null active network makes the app see no connection, so the splash shows the
        // no-internet message instead of going on.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = Launch.splash().get();

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(splash.getString(R.string.message_no_internet), message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(splash.isFinishing());
        // Three idle seconds cover the splash delay; no started activity shows that OK stopped the
        // move to home as well.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(null, shadowOf(Launch.app()).getNextStartedActivity());
    }
}
