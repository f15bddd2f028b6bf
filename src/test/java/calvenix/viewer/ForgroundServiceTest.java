/*
 * Checks that the foreground service, started with the intent the main activity queues, shows its
 * ongoing notification and posts notification id 4 when an image or video appears in the status
 * folder, but not for other files. The folder has to exist before the activity starts. File events
 * arrive on another thread, so the test polls for the notification instead of idling the looper.
 */
package calvenix.viewer;

import static calvenix.viewer.TestFiles.statusFolder;
import static calvenix.viewer.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class ForgroundServiceTest {

    /**
     * Polls up to 100 times at 20 ms, about two seconds, and returns null if nothing was posted;
     * that null result is what shows a file was ignored.
     */
    private static Notification waitForNotification(ShadowNotificationManager manager, int id) throws InterruptedException {
        for (int i = 0; i < 100 && manager.getNotification(id) == null; i++) {
            Thread.sleep(20);
        }
        return manager.getNotification(id);
    }

    @Test
    public void runsInTheForegroundAndNotifiesForNewMediaInTheStatusFolder() throws Exception {
        // Created before launch so that the watcher has a folder to observe.
        statusFolder();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent start = shadowOf(activity).getNextStartedService();
        ForgroundService service = Robolectric.buildService(ForgroundService.class, start).create().startCommand(0, 1).get();

        Notification foreground = shadowOf(service).getLastForegroundNotification();
        assertEquals("Status Saver", shadowOf(foreground).getContentTitle());
        assertEquals("Watching for new statuses", shadowOf(foreground).getContentText());
        assertEquals(com.BravaNor.statusSaverWhatsapp.R.drawable.ic_wp_state_notif, foreground.getSmallIcon().getResId());

        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        ShadowNotificationManager manager = shadowOf(notifications);
        write(statusFolder(), "notes.txt", System.currentTimeMillis());
        // A .txt file must leave id 4 unposted for the whole polling window.
        assertNull(waitForNotification(manager, 4));

        write(statusFolder(), "photo.jpg", System.currentTimeMillis());
        Notification posted = waitForNotification(manager, 4);
        assertEquals("A new status is available", shadowOf(posted).getContentText());
        assertEquals("my_channel_id_02", posted.getChannelId());

        // Clears id 4, so the next poll can pass only on a new notification raised for the .mp4.
        notifications.cancelAll();
        write(statusFolder(), "clip.mp4", System.currentTimeMillis());
        assertEquals("A new status is available", shadowOf(waitForNotification(manager, 4)).getContentText());
    }
}
