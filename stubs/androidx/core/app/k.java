package androidx.core.app;

import android.app.Notification;
import android.content.Context;

/** Stand-in for androidx.core's NotificationManagerCompat under its short name: hands on to it. */
public class k {
    private final NotificationManagerCompat manager;

    private k(Context context) {
        manager = NotificationManagerCompat.from(context);
    }

    public static k a(Context context) {
        return new k(context);
    }

    /** Posts the notification under the id. */
    public void c(int id, Notification notification) {
        manager.notify(id, notification);
    }
}
