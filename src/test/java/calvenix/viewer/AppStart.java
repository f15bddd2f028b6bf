/*
 * Follows the real launch path instead of naming classes: it resolves the launcher activity
 * through the package manager, runs the one service intent that activity queued, and drains the
 * main looper. It then walks the decor view tree and rasterises it. Results go to standard output
 * and to a PNG under target, so a person can inspect the screen without a device.
 */
package calvenix.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): does what Android does to open the app on Robolectric. It launches the
 * manifest's launcher activity, starts the service that the activity asked for, prints the views
 * on screen with their texts and writes target/screenshot.png. The default test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The phone has WhatsApp's status folder (Robolectric's FileObserver refuses a missing one).
        new File(bravanor.calvenix.fragments.FileUtils.getStorageRoot(RuntimeEnvironment.getApplication(), 0)
                + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses").mkdirs();
        // setPackage limits the query to this app, so get(0) is its own launcher entry; the call
        // throws if the manifest declares none.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> activityClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // The resolved component is set on the launch intent itself, so the activity receives the
        // intent a home screen would send; setup() runs create, start and resume.
        Activity activity = Robolectric.buildActivity(activityClass, launch.setClassName(
                launcher.activityInfo.packageName, launcher.activityInfo.name)).setup().get();

        // getNextStartedService takes only the first queued service intent; any later ones stay
        // queued and are not run here.
        Intent serviceIntent = shadowOf(activity).getNextStartedService();
        if (serviceIntent != null) {
            Service service = Robolectric.buildService(
                    Class.forName(serviceIntent.getComponent().getClassName()).asSubclass(Service.class),
                    serviceIntent).create().startCommand(0, 1).get();
            System.out.println("service started: " + service.getClass().getName());
        }
        // Runs the work posted to the main thread, so views added after start-up are in the tree
        // before it is printed and drawn.
        shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Width and height come from Robolectric's layout of the decor view; createBitmap rejects
        // a size of zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // Only TextView and its subclasses, such as buttons, print their text in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
