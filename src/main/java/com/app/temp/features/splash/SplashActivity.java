/*
 * Startup screen that sets up notifications and Firebase messaging, checks the network and three
 * permissions, then plays a looping video for three seconds before opening HomeActivity. On
 * Android O and later, initData creates the "PRODUCTION" notification channel. If no registration
 * string is stored yet, it also subscribes to the topic and requests the instance id, and that
 * callback stores a string so later launches skip both steps. Offline, a message dialog finishes
 * the activity when dismissed. Online, missing permissions are requested under code 1001, and the
 * result either starts the video or finishes.
 */
package com.app.temp.features.splash;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;

import android.support.v4.app.ActivityCompat;
import android.widget.VideoView;

import com.app.new_live_wallpaper.R;
import com.app.temp.activity.BaseActivity;
import com.app.temp.features.home.HomeActivity;
import com.app.temp.views.MessageDialog;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;

public class SplashActivity extends BaseActivity {

    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private CountDownTimer timer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initData();
    }

    /*-------------------------------------------
                    Override Methods
    --------------------------------------------*/
    @Override
    public void initViews() {
        screenName = SplashActivity.class.getSimpleName();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Index 1 is read whenever results exist, so at least two are expected. If only the first
        // is denied, the splash closes too.
        if(requestCode == 1001){
            if(grantResults.length > 0){
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED){
                    startVideoSplash();
                }else{
                    finish();
                }
            }else {
                finish();
            }
        }
    }

    private void initData() {
        int importance = NotificationManager.IMPORTANCE_LOW;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel's id and its visible name are both "PRODUCTION", the same as the topic.
            NotificationChannel mChannel = new NotificationChannel("PRODUCTION", "PRODUCTION", importance);

            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }

        SharedPreferences sharedPref =
                getApplicationContext().getSharedPreferences("aov_pref_file", Context.MODE_PRIVATE);
        // The empty default marks a launch with no stored registration; any non-empty value skips
        // both Firebase calls.
        String savedToken = sharedPref.getString("aov_pref_key_register_firebase", "");
        if (TextUtils.isEmpty(savedToken)) {
            FirebaseMessaging firebaseMessaging = FirebaseMessaging.getInstance();
            String topic = "PRODUCTION";
            // For the literal "PRODUCTION" this test is false, so the topic stays "PRODUCTION".
            // substring(8) would drop the eight characters of "/topics/".
            if ("PRODUCTION".startsWith("/topics/")) {
                Log.w("FirebaseMessaging",
                        "Format /topics/topic-name is deprecated. Only 'topic-name' should be used in subscribeToTopic.");
                topic = "PRODUCTION".substring(8);
            }
            // Topic names must be 1 to 900 characters drawn from [a-zA-Z0-9-_.~%].
            // the topic subscription is sent through the instance id with an "S!" prefix
            firebaseMessaging.subscribeToTopic(topic).addOnCompleteListener(task -> handleTopicResult(task));
            // The token request runs alongside the subscription, and each reports to its own
            // completion callback.
            FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
            instanceId.getInstanceId()
                    .addOnCompleteListener(task -> handleTokenResult(task));
        }

        NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // Only the existence of an active network is checked; its connected state is not read.
        boolean isConnected = activeNetwork != null;

        if (isConnected) {
            // Below Android M the checks are skipped, and permissionResult stays GRANTED.
            int permissionResult = PackageManager.PERMISSION_GRANTED;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // If any one of the three is missing, all three are requested together.
                if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.SET_WALLPAPER) != PackageManager.PERMISSION_GRANTED) {
                    permissionResult = PackageManager.PERMISSION_DENIED;
                }
            }
            if(permissionResult==PackageManager.PERMISSION_GRANTED){
                startVideoSplash();
            }else{
                // Code 1001 is the value onRequestPermissionsResult matches on.
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.SET_WALLPAPER}, 1001);
            }
        } else {
            String message =  getString(R.string.message_no_internet);
            // Dismissing the no-internet message closes the splash without opening HomeActivity.
            MessageDialog.DismissListener listener = () -> finish();
            messageDialog.listener = listener;
            messageDialog.messageView.setText(message);
            messageDialog.dialog.show();
        }
    }

    private static void loopVideo(MediaPlayer player) {
        // Set once the video is prepared, so the clip repeats until the timer leaves the screen.
        player.setLooping(true);
    }

    private void startVideoSplash(){
        VideoView videoView = findViewById(R.id.videoView);
        // Builds an android.resource URI from the package name and the raw resource id.
        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.splash;
        videoView.setOnPreparedListener(player -> loopVideo(player));
        videoView.setVideoURI(Uri.parse(uriPath));
        videoView.start();
        // After 3000 ms HomeActivity opens and the splash finishes. The 1000 ms ticks do nothing.
        // onDestroy cancels the timer, so a splash closed before then opens nothing.
        timer = new CountDownTimer(3000, 1000) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                startActivity(new Intent(SplashActivity.this, HomeActivity.class));
                finish();
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer stays null if the video never started, for example when offline or when a
        // permission was denied.
        if (timer != null) timer.cancel();
    }

    private void handleTokenResult(Task<InstanceIdResult> task){
        if (!task.isSuccessful()) {
            Log.w(screenName, "getInstanceId failed", task.getException());
            return;
        }
        // requireNonNull throws if a successful task has no result.
        String token = Objects.requireNonNull(task.getResult()).getToken();
        String msg = "InstanceID Token: " + token;
        Log.d(screenName, msg);

        SharedPreferences sharedPref =
                getApplicationContext().getSharedPreferences("aov_pref_file", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The whole "InstanceID Token: ..." message is stored, not just the token. initData only
        // checks whether this value is empty.
        editor.putString("aov_pref_key_register_firebase", msg);
        editor.apply();

    }

    private void handleTopicResult(Task<Void> task){
        // The outcome is only logged. Whether a later launch subscribes again depends only on the
        // stored token string.
        String msg = task.isSuccessful() ? "Subscribed to PRODUCTION" : "Failed to subscribe to PRODUCTION";
        Log.d(screenName, msg);
    }

   }
