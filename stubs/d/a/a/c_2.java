package d.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the Glide image loader's entry point, under the short names the app calls:
 * u(context) or t(activity), then p(path) gives the request.
 */
public class c_2 {
    private final Context context;

    private c_2(Context context) {
        this.context = context;
    }

    public static c_2 u(Context context) {
        return new c_2(context);
    }

    public static c_2 t(Activity activity) {
        return new c_2(activity);
    }

    /** A request for the file at the path. */
    public i<Drawable> p(String path) {
        return new i<>(context, path);
    }
}
