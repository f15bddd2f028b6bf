package androidx.core.content;

import android.content.Context;
import android.content.Intent;

/** Stand-in for androidx.core's ContextCompat under its short name: hands on to ContextCompat. */
public class a {

    /** The colour of a colour resource. */
    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** Starts a foreground service. */
    public static void i(Context context, Intent intent) {
        ContextCompat.startForegroundService(context, intent);
    }
}
