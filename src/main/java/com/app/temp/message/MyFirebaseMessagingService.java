package com.app.temp.message;

import android.util.Log;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Collections;
import java.util.UUID;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

  @Override
  public final void a(RemoteMessage remoteMessage) {
    Log.d("MyFirebaseMsgService", "From: " + remoteMessage.a.getString("from"));

    // Only a non-empty data payload schedules background work. Notification-only messages are just
    // logged.
    if (remoteMessage.a().size() > 0) {
      Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.a());
      WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(MyWorker.class);
      WorkRequest workRequest = builder.a();
      builder.b = UUID.randomUUID();
      builder.c = new androidx.work.impl.model.WorkSpec(builder.c);
      builder.c.a = builder.b.toString();
      OneTimeWorkRequest jobRequest = (OneTimeWorkRequest) workRequest;
      WorkManager workManager = WorkManagerImpl.a();
      // Fails loudly instead of silently dropping the job when no WorkManager instance exists.
      if (workManager == null) {
        throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
      }
      workManager.a(Collections.singletonList(jobRequest)).a();
    }

    // The notification part is null for data-only messages, so it is checked apart from the data
    // payload.
    if (remoteMessage.b() != null) {
      Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.b().a);
    }
  }

  @Override
  public final void a(String token) {
    Log.d("MyFirebaseMsgService", "Refreshed token: " + token);
  }

}
