/*
 * Settings screen with a loop switch, a row that deletes the app's internal files after
 * confirmation, and an AdMob banner. onCreate sets the layout, binds the views with ButterKnife
 * and then calls initData. The binding has to come first because initData uses the switch, the ad
 * view and both containers. The switch starts from "aov_pref_key_loop" in "aov_pref_file" and
 * saves each change through PrefsHelper.
 */
package com.app.temp.features.setting;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.new_live_wallpaper.R;
import com.app.temp.activity.BaseActivity;
import com.app.temp.helper.AdBannerLoader;
import com.app.temp.helper.PrefsHelper;
import com.app.temp.views.ConfirmationDialog;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.IOException;

public class LiveWallpaperSettingActivity extends BaseActivity {

    public LiveWallpaperSettingActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // Fills the @BindView fields from the generated binding. Without it those fields are null
        // and initData throws a NullPointerException.
        ButterKnife.bind(this);
        initData();
    }

    /*------------------------------------------
                   Override Methods
    --------------------------------------------*/
    @Override
    public void initViews() {
        screenName = LiveWallpaperSettingActivity.class.getSimpleName();
    }

    private void initData() {
        prefs = new PrefsHelper();
        SharedPreferences sharedPref =
                getApplicationContext().getSharedPreferences("aov_pref_file", Context.MODE_PRIVATE);
        // Starts unchecked if the key has never been saved.
        swLoop.setChecked(sharedPref.getBoolean("aov_pref_key_loop", false));
        // The listener is added after setChecked, so restoring the saved state does not trigger a
        // save.
        swLoop.setOnCheckedChangeListener((compoundButton, isChecked) -> onLoopChanged(compoundButton, isChecked));
        // The ads SDK is set up with the app id from resources before the banner request.
        MobileAds.initialize(this, getString(R.string.admob_app_id));
        AdBannerLoader.loadBanner(this,mAdView,bannerContainer);

        lnCache.setOnClickListener(view -> onClearCacheClicked(view));
    }

    @BindView(R.id.sw_loop)
    Switch swLoop;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.ln_cache)
    LinearLayout lnCache;
    @BindView(R.id.banner_container)
    LinearLayout bannerContainer;
    PrefsHelper prefs;

    private void onLoopChanged(CompoundButton compoundButton, boolean isChecked){
        String key = isChecked ? "aov_pref_key_loop" : "aov_pref_key_loop";
        // Saves the switch's new checked state.
        PrefsHelper.savePreference(getApplicationContext(),key,isChecked);
    }

    private void onClearCacheClicked(View v){
        String message = getString(R.string.clear_cache_question);
        ConfirmationDialog.ConfirmationListener listener = new ConfirmationDialog.ConfirmationListener() {
            @Override
            public void onConfirm() {
                // The target is the app's private files directory.
                String sDirectory = getFilesDir().getPath();
                Log.d("FileUtil", "deleteFiles = " + sDirectory);
                File downloadFolder = new File(sDirectory);
                if(downloadFolder.exists()) {
                    // The deletion runs as a separate shell "rm -r" process. exec returns without
                    // waiting for it, and only a failure to start the process is caught; the
                    // command's exit status is not read.
                    String command = "rm -r " + sDirectory;
                    Runtime runtime = Runtime.getRuntime();
                    try {
                        runtime.exec(command);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onCancel() {

            }
        };
        // The shared dialog is set up again on every click, so the listener given here replaces
        // any earlier one before the dialog is shown.
        confirmationDialog.cancelButton.setText(confirmationDialog.context.getResources().getString(R.string.cancel));
        confirmationDialog.okButton.setText(confirmationDialog.context.getResources().getString(R.string.ok));
        confirmationDialog.listener = listener;
        confirmationDialog.contentView.setText(message);
        confirmationDialog.dialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
