/*
 * Drives the home screen through the Launch helpers: each test starts from a fresh launch with
 * Launch.home(), which waits until the hero list has an adapter, then works the drawer menu, the
 * back button and the rows that hand off to other apps. The checks read titles, back-stack depth,
 * dialogs and the intents the activity started. Outside apps are simulated by registering
 * ResolveInfo entries on the shadow package manager, so the activity's lookups find or miss a
 * handler as each case needs.
 */
package com.app.temp.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.app.new_live_wallpaper.R;
import com.app.temp.Launch;
import com.app.temp.features.setting.LiveWallpaperSettingActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends Launch {

    /** Lets the drawer's slide run to its end (legacy graphics never draw it). */
    private static void settle(DrawerLayout drawer) {
        // Forty steps of 20 ms advance the main looper by 800 ms in all. Each computeScroll call
        // moves the drawer to the scroller's current position, so by the last step the slide has
        // reached its end and isDrawerOpen reports the final state.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    /**
     * Reads the header title, which follows whichever fragment is on top.
     */
    private static String title(HomeActivity home) {
        return ((TextView) home.findViewById(R.id.tv_title)).getText().toString();
    }

    /**
     * Matches rows by their text, not by position, so a test names the row through its string
     * resource and keeps working if rows are reordered. The matched index i is the position passed
     * to performItemClick. When no row matches, the AssertionError fails the test and names the
     * missing title.
     */
    private static void clickRow(HomeActivity home, int titleId) {
        ListView menu = home.findViewById(R.id.lv_menu);
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemAtPosition(i).equals(home.getString(titleId))) {
                menu.performItemClick(null, i, 0);
                return;
            }
        }
        throw new AssertionError("no row " + home.getString(titleId));
    }

    @Test
    public void menuButtonTogglesDrawerOfFiveRowsAndBackClosesIt() {
        HomeActivity home = Launch.home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ListView menu = home.findViewById(R.id.lv_menu);

        // The drawer has five rows. Index 4, the last, is checked to be the settings row with its
        // title and description.
        assertEquals(5, menu.getCount());
        android.view.View row = menu.getAdapter().getView(4, null, menu);
        assertEquals(home.getString(R.string.setting), ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(home.getString(R.string.setting_description), ((TextView) row.findViewById(R.id.tv_description)).getText().toString());
        // Three presses open, close and open the drawer again, so the back press that follows is
        // tested on an open drawer.
        home.findViewById(R.id.img_menu).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        home.findViewById(R.id.img_menu).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        home.findViewById(R.id.img_menu).performClick();
        settle(drawer);
        // Back with the drawer open only closes it. isFinishing stays false, so the press was not
        // taken as leaving the screen.
        home.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());
    }

    @Test
    public void backPopsTheWallpaperListAndTheTitleFollows() {
        HomeActivity home = Launch.home();
        // Tapping the first hero, Knight, pushes its wallpaper list. That makes two back-stack
        // entries and a title built from the hero's name.
        Launch.tapItem(Launch.list(home), 0);
        ShadowLooper.idleMainLooper();
        assertEquals(2, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("Wallpapers of Knight", title(home));

        // One back press pops to the hero list: the stack goes from 2 to 1 and the title returns
        // to the hero-list fragment name.
        home.onBackPressed();
        assertEquals(1, home.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(home.getString(R.string.fragment_name_list_hero), title(home));
        RecyclerView heroes = Launch.list(home);
        assertEquals(4, heroes.getAdapter().getItemCount());
        // Position 1 of the four heroes is Archer. Tapping it afterwards proves the restored list
        // still responds and that the title follows the new hero.
        assertEquals("Archer", Launch.text(heroes, 1, R.id.name));

        Launch.tapItem(heroes, 1);
        ShadowLooper.idleMainLooper();
        assertEquals("Wallpapers of Archer", title(home));
        // The wallpaper list loads in the background, so the test waits for its adapter before
        // reading the first card's name.
        Launch.await(() -> Launch.list(home).getAdapter() != null);
        assertEquals("night_arrow_fog", Launch.text(Launch.list(home), 0, R.id.name));
    }

    @Test
    public void backOnLastScreenAsksToRateAndRateOpensTheStorePage() {
        HomeActivity home = Launch.home();
        // At the root list a back press shows a rate dialog instead of finishing. Its OK button
        // starts a market-scheme intent for the app's package id, and the activity stays alive.
        home.onBackPressed();

        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        assertEquals(home.getString(R.string.rate_us), message.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.app.new_live_wallpaper"), store.getData());
        assertFalse(home.isFinishing());
    }

    @Test
    public void exitDialogFinishesOnExitOrByItselfAfterThreeSeconds() {
        HomeActivity home = Launch.home();
        home.onBackPressed();
        // Cancel in the same dialog finishes the activity at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(home.isFinishing());

        // A second HomeActivity is built from an explicit intent, skipping the splash, so the
        // timeout case runs on a fresh instance.
        HomeActivity unanswered = Launch.start(HomeActivity.class, new Intent(Launch.app(), HomeActivity.class));
        unanswered.onBackPressed();
        // After 2 s the unanswered dialog has not finished the activity; one more second, 3 s in
        // total, has. That pins the automatic finish between 2 and 3 s.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(unanswered.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(unanswered.isFinishing());
    }

    @Test
    public void rateFallsBackToTheWebStoreWithoutAMarketApp() {
        HomeActivity home = Launch.home();
        // With checkActivities(true) Robolectric fails startActivity for intents nothing resolves.
        // Only the https store intent gets a resolver, so the rate row must fall back to it.
        shadowOf(Launch.app()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.app.new_live_wallpaper"));
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, resolveInfo("browser"));

        clickRow(home, R.string.menu_rate);
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }

    @Test
    public void requestOpensAnEmailChooserOrToastsWithoutAnEmailApp() {
        HomeActivity home = Launch.home();
        // With no resolver for the email intent, the row shows a toast and starts nothing. Once an
        // ACTION_SEND intent of type message/rfc822 resolves, the same row starts a chooser
        // instead.
        clickRow(home, R.string.menu_request);
        assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        Intent email = new Intent(Intent.ACTION_SEND).setType("message/rfc822");
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(email, resolveInfo("mail"));
        clickRow(home, R.string.menu_request);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real email in EXTRA_INTENT; its first recipient is checked
        // there.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("requests@app-support.example", sent.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    @Test
    public void shareSendsTheStoreLinkAndSettingsOpensTheSettingsScreen() {
        HomeActivity home = Launch.home();
        clickRow(home, R.string.menu_share);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share also goes through a chooser; the inner intent's EXTRA_TEXT holds the app's web
        // store link.
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.app.new_live_wallpaper", sent.getStringExtra(Intent.EXTRA_TEXT));

        clickRow(home, R.string.setting);
        // Launch.start asserts that the last started intent targets the settings activity and then
        // builds it, so reaching the end of the test is the check.
        Launch.start(LiveWallpaperSettingActivity.class);
    }

    /**
     * Builds the least a shadow package manager needs to report a handler: a package name and an
     * activity name derived from it, e.g. "mail" gives "mail.Main".
     */
    private static ResolveInfo resolveInfo(String packageName) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        return info;
    }
}
