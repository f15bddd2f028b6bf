package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/** Stand-in for androidx.core's NotificationCompat under its short name. */
public class h {

    /** The notification builder: hands on to NotificationCompat.Builder. */
    public static class c_2 {
        private final NotificationCompat.Builder builder;

        public c_2(Context context, String channelId) {
            builder = new NotificationCompat.Builder(context, channelId);
        }

        /** Title. */
        public c_2 g(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        /** Text. */
        public c_2 f(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        /** Small icon. */
        public c_2 i(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        /** Content intent. */
        public c_2 e(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        /** Auto-cancel. */
        public c_2 d(boolean autoCancel) {
            builder.setAutoCancel(autoCancel);
            return this;
        }

        /** Builds. */
        public Notification a() {
            return builder.build();
        }
    }
}
