/*
 * Runs the home screen: a drawer menu beside a fragment container, with the toolbar title
 * following the fragment on top. onCreate fills the menu from parallel title and description
 * lists, registers display titles for two fragment classes, and shows the hero fragment first.
 * Menu clicks are routed by comparing the clicked title with string resources. A click either
 * swaps fragments through showFragment or starts email, share, store or settings screens. Back
 * presses close the drawer or pop a fragment and retitle the toolbar; on the last fragment they
 * show a rate-or-exit dialog and end the activity after a timer.
 */
package com.app.temp.features.home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;

import com.app.new_live_wallpaper.R;
import com.app.temp.features.home.livewallpaper.heros.HerosFragment;
import com.app.temp.features.home.livewallpaper.list.ListWallpaperFragment;
import com.app.temp.features.setting.LiveWallpaperSettingActivity;
import com.app.temp.helper.IntentHelper;
import com.app.temp.activity.BaseActivity;
import com.app.temp.adapter.MenuAdapter;
import com.app.temp.views.ConfirmationDialog;
import com.app.temp.views.ToolbarView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HomeActivity extends BaseActivity {

  @BindView(R.id.toolbar)
  ToolbarView toolbar;

  @BindView(R.id.drawer_layout)
  DrawerLayout drawer;

  @BindView(R.id.lv_menu)
  ListView lvMenu;

  /**
   * Supplies the row titles that onMenuItemClick matches against string resources to pick an
   * action.
   */
  public MenuAdapter menuAdapter;
  /**
   * Maps a fragment's simple class name to its toolbar title; getFragmentTitle reads it and falls
   * back to a placeholder for classes not registered here.
   */
  public HashMap<String, String> fragmentNames;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_home);

    // The menu icon opens the start drawer, or closes every drawer if it is already open.
    toolbar.getImgMenu().setOnClickListener(this::toggleDrawer);
    fragmentNames = new HashMap<>();
    fragmentNames.put(HerosFragment.class.getSimpleName(), this.getString(R.string.fragment_name_list_hero));
    fragmentNames.put(ListWallpaperFragment.class.getSimpleName(), this.getString(R.string.fragment_name_list_wallpaper));

    // items and subItems are parallel: entry i of each forms menu row i, so both must be appended
    // together and in the same order.
    List<String> items = new ArrayList<>();
    List<String> subItems = new ArrayList<>();
    items.add(this.getString(R.string.menu_newest));
    subItems.add(this.getString(R.string.menu_newest_description));

    items.add(this.getString(R.string.menu_request));
    subItems.add(this.getString(R.string.menu_request_description));

    items.add(this.getString(R.string.menu_share));
    subItems.add(this.getString(R.string.menu_share_description));

    items.add(this.getString(R.string.menu_rate));
    subItems.add(this.getString(R.string.menu_rate_description));

    items.add(this.getString(R.string.setting));
    subItems.add(this.getString(R.string.setting_description));

    menuAdapter = new MenuAdapter(this,
        items,
        subItems);
    lvMenu.setAdapter(menuAdapter);
    lvMenu.setOnItemClickListener((parent, view, position, id) -> {
      onMenuItemClick(parent, view, position, id);
    });

    // This first fragment becomes the only back stack entry, and onBackPressed shows the exit
    // dialog when just one entry remains.
    showFragment(HerosFragment.newInstance());
  }

  private void toggleDrawer(View v) {
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawers();
    } else {
      drawer.openDrawer(GravityCompat.START);
    }
  }

  private void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Rows are told apart by title text, not position, so reordering the lists in onCreate keeps
    // each action; if two titles were equal, the first matching branch would win.
    if (menuAdapter.getTitle(position).equals(this.getString(R.string.menu_newest))) {
      // If a list fragment is already on the back stack, showFragment brings that one back and
      // drops this instance, so these arguments only apply when the fragment is first created.
      showFragment(ListWallpaperFragment.newInstance(0, "created_at", null));
    } else if (menuAdapter.getTitle(position).equals(this.getString(R.string.menu_request))) {
      String[] emails = {"requests@app-support.example"};
      String bodyText = this.getString(R.string.menu_request_description);
      try {
        // The message/rfc822 type asks for apps that handle email; an ActivityNotFoundException
        // from the launch is caught below and reported with a toast.
        Intent email = new Intent(Intent.ACTION_SEND);
        email.setType("message/rfc822");
        email.putExtra(Intent.EXTRA_CC, (String[]) null);
        email.putExtra(Intent.EXTRA_EMAIL, emails);
        email.putExtra(Intent.EXTRA_SUBJECT, "LWP of AOV - Request");
        email.putExtra(Intent.EXTRA_TEXT, bodyText);
        startActivity(IntentHelper.createChooser(this, email, "Send email..."));
      } catch (ActivityNotFoundException ex) {
        Toast.makeText(
            this,
            "There is no email client installed.",
            Toast.LENGTH_SHORT
        ).show();
      }
    } else if (menuAdapter.getTitle(position).equals(this.getString(R.string.menu_share))) {
      // Shares, as plain text through the system chooser, the store listing address built from
      // this app's own package name.
      String storeUrl = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
      Intent sendIntent = new Intent();
      sendIntent.setAction(Intent.ACTION_SEND);
      sendIntent.putExtra(Intent.EXTRA_TEXT, storeUrl);
      sendIntent.setType("text/plain");
      sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      Intent shareIntent = Intent.createChooser(sendIntent, "Share ...");
      startActivity(shareIntent);
    } else if (menuAdapter.getTitle(position).equals(this.getString(R.string.menu_rate))) {
      openMarketPage();
    } else if (menuAdapter.getTitle(position).equals(this.getString(R.string.setting))) {

      Intent intent = new Intent(this, LiveWallpaperSettingActivity.class)
          .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      startActivity(intent);
    }
    // Runs after every row click, including a position that matches no branch.
    drawer.closeDrawers();
  }

  private String getFragmentTitle(String classSimpleName) {
    // Returns the value of the first key equal to the given simple name, or else the placeholder;
    // for example HerosFragment yields the hero list title.
    String title = "Missing Name";
    for (String key : fragmentNames.keySet()) {
      String value = fragmentNames.get(key);
      if (key.equals(classSimpleName)) {
        return value;
      }
    }

    return title;
  }

  private void updateToolbarTitle(Fragment fragment) {
    // onBackPressed can pass null when no back stack entry remains, and the toolbar is null after
    // unbinding; in either case the title is left unchanged.
    if (this.toolbar == null || fragment == null) {
      return;
    }

    String toolbarTitle = getFragmentTitle(fragment.getClass().getSimpleName());
    this.toolbar.setTitle(toolbarTitle);
  }

  public final void showFragment(Fragment fragment) {
    // The fully qualified class name is the back stack name, so each fragment class reuses its
    // entry. popBackStackImmediate with flags 0 pops every entry above the newest one with that
    // name and returns true if that entry exists; only when it does not is the fragment added.
    // Example: with stack [HerosFragment, ListWallpaperFragment], showing a new HerosFragment pops
    // the list entry and discards the new instance.
    String tag = fragment.getClass().getName();
    FragmentManager fragmentManager = getSupportFragmentManager();
    if (!fragmentManager.popBackStackImmediate(tag, 0)) {
      FragmentTransaction transaction = fragmentManager.beginTransaction();
      // add, not replace, keeps the earlier fragments in the container beneath the new one.
      transaction.add(R.id.container, fragment);
      transaction.addToBackStack(tag);
      transaction.commit();
    }

    // The title comes from the argument's class, which is the same class as the fragment that was
    // brought back when an entry was popped.
    updateToolbarTitle(fragment);
  }

  public final void setToolbarTitle(String title) {
    // A null or empty title is ignored, so the current one stays.
    if (toolbar != null && !TextUtils.isEmpty(title)) {
      toolbar.setTitle(title);
    }
  }

  @Override
  public final void initViews() {
    screenName = "HomeActivity";
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Tries the store app's market scheme first; if no app handles it, the same listing opens as a
   * web page.
   */
  public final void openMarketPage() {
    String appPackageName = getPackageName();
    try {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName))
          .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    } catch (ActivityNotFoundException anfe) {
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName))
          .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
  }

  /**
   * Back is handled in this order: an open drawer closes first, then fragments pop while more than
   * one back stack entry remains, and the last entry brings up the exit dialog instead of leaving.
   */
  @Override
  public void onBackPressed() {
    if (drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawers();
    } else {
      int numberFragments = getSupportFragmentManager().getBackStackEntryCount();
      if (numberFragments > 1) {
        super.onBackPressed();
        // After super pops the top entry, the new count picks the visible fragment by index,
        // relying on getFragments listing fragments in the order they were added. Example: three
        // entries, back leaves two, so fragments.get(1) supplies the toolbar title.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        numberFragments = getSupportFragmentManager().getBackStackEntryCount();
        Fragment topFragment = null;
        if (numberFragments > 0) {
          topFragment = fragments.get(numberFragments - 1);
        }
        updateToolbarTitle(topFragment);
      } else {
        String rateUsMessage = this.getString(R.string.rate_us);
        String title = this.getString(R.string.exit);
        String okString = this.getString(R.string.button_rate);

        // Confirm opens the store listing; cancel ends the activity.
        ConfirmationDialog.ConfirmationListener listener = new ConfirmationDialog.ConfirmationListener() {
          @Override
          public final void onConfirm() {
            openMarketPage();
          }

          @Override
          public final void onCancel() {
            finish();
          }
        };

        // The dialog shows no title. The exit string labels the cancel button, and the rate string
        // labels the OK button in the accent colour; each falls back to the generic cancel or OK
        // text when empty.
        confirmationDialog.titleView.setVisibility(View.GONE);
        if (TextUtils.isEmpty(title)) {
          confirmationDialog.cancelButton.setText(confirmationDialog.context.getResources().getString(R.string.cancel));
        } else {
          confirmationDialog.cancelButton.setText(title);
        }
        if (TextUtils.isEmpty(okString)) {
          confirmationDialog.okButton.setText(confirmationDialog.context.getResources().getString(R.string.ok));
        } else {
          confirmationDialog.okButton.setText(okString);
          confirmationDialog.okButton.setTextColor(confirmationDialog.context.getResources().getColor(R.color.colorAccent));
        }
        confirmationDialog.listener = listener;
        confirmationDialog.contentView.setText(rateUsMessage);
        confirmationDialog.dialog.show();

        // Close the app anyway if the dialog is left unanswered.
        new CountDownTimer(3000, 1000) {
          // Fires about three seconds after start, even if a button was already pressed, so
          // finish() also follows after the store has been opened.
          @Override
          public void onFinish() {
            finish();
          }

          // The one-second ticks need no action; only the end of the countdown matters.
          @Override
          public void onTick(long millisUntilFinished) {
          }
        }.start();
      }
    }
  }
}
