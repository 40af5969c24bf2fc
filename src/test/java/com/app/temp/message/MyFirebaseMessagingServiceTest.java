/*
 * Tests the messaging service by calling it as Firebase would. A data message is logged and queues
 * MyWorker, which the test WorkManager runs to success. A notification message is logged and
 * queues nothing, and a new token is logged. Results are read from the "MyFirebaseMsgService" log
 * tag and from WorkManager, queried by the worker's class-name tag.
 */
package com.app.temp.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.app.temp.Launch;
import com.google.firebase.messaging.RemoteMessage;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest extends Launch {

    @Before
    public void startProvidersAndWorkManager() {
        Launch.providers();
        // The test WorkManager runs enqueued work synchronously by default, which is why the
        // worker can already read as SUCCEEDED right after delivery.
        WorkManagerTestInitHelper.initializeTestWorkManager(Launch.app());
    }

    /** Hands a message to the service that Android created, as Firebase does. */
    private static void deliver(Bundle message) {
        message.putString("from", "sender-1");
        // RemoteMessage takes the sender from the "from" key, which the "From: sender-1" log check
        // relies on.
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(message));
    }

    private static boolean logged(String text) {
        return ShadowLog.getLogsForTag("MyFirebaseMsgService").stream().anyMatch(log -> log.msg.equals(text));
    }

    @Test
    public void aDataMessageRunsMyWorkerToSuccess() throws Exception {
        Bundle data = new Bundle();
        data.putString("wallpaper", "new");
        deliver(data);
        assertTrue(logged("From: sender-1"));

        List<WorkInfo> work = WorkManager.getInstance(Launch.app()).getWorkInfosByTag(MyWorker.class.getName()).get();
        assertEquals(1, work.size());
        assertTrue(logged("Message data payload: {wallpaper=new}"));
        assertEquals(WorkInfo.State.SUCCEEDED, WorkManager.getInstance(Launch.app()).getWorkInfoById(work.get(0).getId()).get().getState());
    }

    @Test
    public void aNotificationIsLoggedWithoutSchedulingWork() throws Exception {
        Bundle notification = new Bundle();
        // The "gcm.n.e" flag set to "1" marks the bundle as a notification, so getNotification()
        // returns the body stored under "gcm.n.body".
        notification.putString("gcm.n.e", "1");
        notification.putString("gcm.n.body", "New wallpapers");
        deliver(notification);
        assertTrue(logged("Message Notification Body: New wallpapers"));

        assertTrue(WorkManager.getInstance(Launch.app()).getWorkInfosByTag(MyWorker.class.getName()).get().isEmpty());
    }

    @Test
    public void aNewTokenIsLogged() {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-1");
        assertTrue(logged("Refreshed token: token-1"));
    }
}
