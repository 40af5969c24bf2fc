package com.app.temp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import backend.BackendServer;

import com.app.new_live_wallpaper.R;

import com.app.temp.features.home.HomeActivity;
import com.app.temp.features.setting.LiveWallpaperSettingActivity;
import com.app.temp.features.splash.SplashActivity;
import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.provider.FirebaseInitProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app the way Android does: the backend stand-in, the providers, then the launcher.
 * Test classes extend it so that the backend is up before the app is created.
 */
public abstract class Launch {

    public static BackendServer backend;

    /** Before the app is created: it reads api.url then. */
    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) backend = new BackendServer().useForApp();
    }

    @After
    public void reset() {
        backend.down = false;
        MobileAds.setTestFill(false);
        AdSettings.setTestMode(false);
        settleTokenFetch();
    }

    /**
     * Lets the instance-id token fetch that a launch started end, with its callback, in the test that
     * started it: Firebase's executors outlive a test, and a late callback would log in the next one.
     * A fetch asked for now runs behind the launch's on the same instance, so it ends after it.
     */
    public static void settleTokenFetch() {
        if (FirebaseApp.getApps(app()).isEmpty()) return;
        Task<InstanceIdResult> fetch = FirebaseInstanceId.getInstance().getInstanceId();
        await(fetch::isComplete);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts Firebase's init provider, as Android does before any activity. */
    public static void providers() {
        ShadowLog.setLoggable("FA", Log.VERBOSE);
        FirebaseApp.clearInstancesForTest();
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.app.new_live_wallpaper.firebaseinitprovider");
    }

    public static void grantPermissions() {
        shadowOf(app()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER);
    }

    public static ActivityController<SplashActivity> splash() {
        backend.requests.clear();
        providers();
        return Robolectric.buildActivity(SplashActivity.class).setup();
    }

    /** From the launcher to the home screen with its heroes loaded. */
    public static HomeActivity home() {
        HomeActivity home = homeScreen();
        await(() -> list(home).getAdapter() != null);
        return home;
    }

    /** From the launcher to the home screen, as soon as it is up. */
    public static HomeActivity homeScreen() {
        grantPermissions();
        splash();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return start(HomeActivity.class);
    }

    /** Starts the activity that the app asked for last, checking it is of the given class. */
    public static <T extends Activity> T start(Class<T> type) {
        return start(type, shadowOf(app()).getNextStartedActivity());
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        assertTrue("started " + intent, intent != null && intent.getComponent().getClassName().equals(type.getName()));
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        controller = started;
        return started.get();
    }

    /** The controller of the activity that start() started last. */
    public static ActivityController<?> controller;

    /** The list on the screen now (the fragment on top of the home screen). */
    public static RecyclerView list(HomeActivity home) {
        home.getSupportFragmentManager().executePendingTransactions();
        List<Fragment> fragments = home.getSupportFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1).getView().findViewById(R.id.my_recycler_view);
    }

    /** The view of the item at the position, once the list has laid it out. */
    public static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the view with that id in the item at the position. */
    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) item(list, position).findViewById(id)).getText().toString();
    }

    /** How often the backend stand-in served that path (with its query). */
    public static long served(String request) {
        return backend.requests.stream().filter(request::equals).count();
    }

    /** Taps the thumbnail of the item at the position, once the list has laid it out. */
    public static void tapItem(RecyclerView list, int position) {
        item(list, position).findViewById(R.id.ivItemGridImage).performClick();
    }

    /** Opens the drawer row "Newest" and waits for its first page. */
    public static RecyclerView openNewest(HomeActivity home) {
        ListView menu = home.findViewById(R.id.lv_menu);
        menu.performItemClick(null, 0, 0);
        await(() -> list(home).getAdapter() != null);
        return list(home);
    }

    /** Opens the drawer row "Settings" and the screen it starts. */
    public static LiveWallpaperSettingActivity openSettings(HomeActivity home) {
        ((ListView) home.findViewById(R.id.lv_menu)).performItemClick(null, 4, 0);
        return start(LiveWallpaperSettingActivity.class);
    }

    /** Taps the wallpaper at the position of the newest list and waits for the picker or a message. */
    public static Intent pick(HomeActivity home, int position) {
        RecyclerView list = openNewest(home);
        tapItem(list, position);
        Intent[] picker = new Intent[1];
        await(() -> (picker[0] = shadowOf(app()).getNextStartedActivity()) != null
                || (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok) != null
                        && ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel) == null));
        return picker[0];
    }

    /** Waits until Firebase Analytics has logged the app's event of that name. */
    public static void awaitEvent(String name) {
        await(() -> ShadowLog.getLogsForTag("FA").stream()
                .anyMatch(log -> log.msg.startsWith("Logging event (FE): " + name + ",")));
    }

    /** Runs the main looper until the condition holds, while background threads work. */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
