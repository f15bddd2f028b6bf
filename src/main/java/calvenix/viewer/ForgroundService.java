/*
 * Runs as a started foreground service that keeps an ongoing notification up and watches one media
 * folder for new files. onCreate registers the first notification channel, posts the ongoing
 * notification through startForeground, and then starts a FileObserver on the folder. When a file
 * with a listed image or video extension is created in or moved into that folder, the observer
 * registers a second channel and posts a dismissible alert under a fixed ID. onDestroy stops the
 * observer, and onBind returns null, so the service is only started, never bound.
 */
package calvenix.viewer;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.FileObserver;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import bravanor.calvenix.fragments.FileUtils;

import com.BravaNor.statusSaverWhatsapp.R;

public class ForgroundService extends Service {
    /**
     * The ongoing notification uses the first channel and the new-file alerts use the second, so
     * on Android 8.0 and later each can be muted or tuned separately in system settings.
     */
    String firstChannelId = "my_channel_id_01";
    String secondChannelId = "my_channel_id_02";
    /**
     * Held in a field so the observer stays reachable: a FileObserver that is garbage collected
     * stops delivering events, and onDestroy needs this reference to stop watching.
     */
    private FileObserver fileObserver;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding; the service is started with startForegroundService from
        // MainActivity instead.
        return null;
    }

    @Override
    public void onCreate() {


        // Channels exist only from API 26; below that the builder ignores the channel ID.
        // Registering an ID that already exists does not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            CharSequence name = "first_channel";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(firstChannelId, name, importance);

            // Register the channel with the system
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(mChannel);
        }

        Intent notificationIntent = new Intent(this, MainActivity.class);
        // Tapping opens MainActivity. Both notifications use request code 0 and an equal intent,
        // so the system hands back the same PendingIntent for both.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this, firstChannelId);
        mBuilder.setContentTitle(getString(R.string.title_notif));
        mBuilder.setContentText(getString(R.string.status_avialable_notif));
        mBuilder.setSmallIcon(R.drawable.ic_wp_state_notif);
        mBuilder.setContentIntent(pendingIntent);

        Notification notification = mBuilder.build();
        // This must run soon after startForegroundService, or the system stops the app; the
        // notification ID passed here must be nonzero.
        startForeground(1, notification);
        // Watching starts only once the service is already in the foreground.
        watchStatusFolder();
        super.onCreate();
    }

    private void watchStatusFolder() {
        // The appended suffix has no leading separator, so the joined path names the intended
        // folder only if the returned root ends with one.
        String path = FileUtils.getStorageRoot(this, 0);

        path += "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";

        // ALL_EVENTS delivers every event type, but onEvent acts only on CREATE and MOVED_TO. Its
        // path parameter is relative to the watched folder and shadows the outer variable. onEvent
        // runs on the observer's own thread, not the main thread.
        fileObserver = new FileObserver(path, FileObserver.ALL_EVENTS) {
            @Override
            public void onEvent(int event, String path) {

                // Check If New Files Added
                if (event == FileObserver.CREATE || event == FileObserver.MOVED_TO) {
                    // Only the name is checked, not the file contents, and matching is
                    // case-sensitive, so a name ending in .JPG or .MP4 posts nothing.
                    if (path.endsWith(".3gp") || path.endsWith(".mp4") || path.endsWith(".mkv") ||
                            path.endsWith(".gif") ||
                            path.endsWith(".png") || path.endsWith(".jpg") ||
                            path.endsWith(".jpeg")) {

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            // Create the NotificationChannel
                            CharSequence name = "second_channel";
                            int importance = NotificationManager.IMPORTANCE_DEFAULT;
                            NotificationChannel mChannel = new NotificationChannel(secondChannelId, name, importance);

                            // Register the channel with the system
                            NotificationManager notificationManager = getSystemService(NotificationManager.class);
                            notificationManager.createNotificationChannel(mChannel);
                        }

                        Intent notificationIntent = new Intent(ForgroundService.this, MainActivity.class);
                        PendingIntent pendingIntent = PendingIntent.getActivity(ForgroundService.this, 0, notificationIntent, 0);

                        NotificationCompat.Builder replyBuilder =
                                new NotificationCompat.Builder(ForgroundService.this, secondChannelId);
                        replyBuilder.setContentTitle(getString(R.string.title_notif));
                        replyBuilder.setContentText(getString(R.string.content_notif));
                        // Auto-cancel removes this alert when it is tapped, unlike the ongoing
                        // notification.
                        replyBuilder.setAutoCancel(true);
                        replyBuilder.setSmallIcon(R.drawable.ic_wp_state_notif);
                        replyBuilder.setContentIntent(pendingIntent);

                        Notification notification1 = replyBuilder.build();
                        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(ForgroundService.this);
                        // Reusing ID 4 makes each new match replace the previous alert, so several
                        // files arriving in a row leave a single notification.
                        notificationManagerCompat.notify(4, notification1);

                    }

                }
            }
        };
        fileObserver.startWatching();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fileObserver != null) {
            // Stops event delivery so no alert can be posted after the service ends.
            fileObserver.stopWatching();
        }
    }
}
