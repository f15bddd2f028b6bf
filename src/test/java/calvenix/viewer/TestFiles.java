package calvenix.viewer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import bravanor.calvenix.fragments.FileUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The folders the app reads, files written into them, and waiting for the main thread. */
public final class TestFiles {

    public static File statusFolder() {
        File folder = new File(FileUtils.getStorageRoot(RuntimeEnvironment.getApplication(), 0)
                + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses");
        folder.mkdirs();
        return folder;
    }

    public static File savedFolder() {
        return new File(FileUtils.getStorageRoot(RuntimeEnvironment.getApplication(), 0) + "WhatsApp_Status_Folder");
    }

    /** A 4x2 PNG (or any other file by its name) modified at the given time. */
    public static File write(File folder, String name, long modified) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".png")) {
                Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } else {
                out.write(name.getBytes());
            }
        }
        file.setLastModified(modified);
        return file;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main thread until the image loader has put a picture into the view. */
    public static void awaitImage(ImageView view) throws InterruptedException {
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    /** Lays the activity's views out at phone size, as a screen would. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        idle();
    }

    /** The first view of the type under the root, depth first. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private TestFiles() {
    }
}
