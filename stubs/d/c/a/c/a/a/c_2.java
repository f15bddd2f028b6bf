package d.c.a.c.a.a;

import android.content.Context;

/** Stand-in for the store's update-manager factory. */
public class c_2 {
    public static b a(Context context) {
        return new b(context.getPackageName());
    }
}
