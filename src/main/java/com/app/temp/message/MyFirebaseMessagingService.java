/*
 * Receives Firebase Cloud Messaging callbacks. When a message carries a data payload, it schedules
 * one run of MyWorker through WorkManager. Otherwise it only logs the sender, any notification
 * body and each refreshed token. Nothing is kept between callbacks, so each message is handled on
 * its own.
 */
package com.app.temp.message;

import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  @Override
  public final void onMessageReceived(RemoteMessage remoteMessage) {
    Log.d("MyFirebaseMsgService", "From: " + remoteMessage.getFrom());

    // An empty data map schedules no work. A message with both data and a notification schedules
    // the work and also logs the body.
    if (remoteMessage.getData().size() > 0) {
      Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
      OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(MyWorker.class);
      OneTimeWorkRequest jobRequest = builder.build();
      WorkManager workManager = WorkManager.getInstance();
      if (workManager == null) {
        throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
      }
      workManager.beginWith(Collections.singletonList(jobRequest)).enqueue();
    }

    if (remoteMessage.getNotification() != null) {
      Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
    }
  }

  @Override
  public final void onNewToken(String token) {
    Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
  }

}
