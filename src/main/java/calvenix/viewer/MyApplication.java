/*
 * Stores the application context in a static field during startup; getAppContext returns null
 * until onCreate runs.
 */
package calvenix.viewer;

import android.app.Application;
import android.content.Context;

public class MyApplication extends Application {
    private static Context appContext;
    public static Context getAppContext() {
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
