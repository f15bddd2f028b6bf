package d.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.load.n.q;

import d.a.a.q.e_2;
import d.a.a.q.f_2;
import d.a.a.q.j.h;

/**
 * Stand-in for the Glide request: decodes the file with the framework (a frame for a video),
 * shows the placeholder first and the error image when decoding fails, crops to fill when asked,
 * and tells the listener.
 */
public class i<T> {
    private static final int MAX_SIZE = 1024;

    private final Context context;
    private final String path;
    private f_2 options = new f_2();
    private e_2<Drawable> listener;

    i(Context context, String path) {
        this.context = context;
        this.path = path;
    }

    /** Applies the options. */
    public i<T> a(f_2 options) {
        this.options = options;
        return this;
    }

    /** Sets the listener. */
    public i<T> s0(e_2<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    /** Loads into the view. */
    public void q0(ImageView view) {
        h<Drawable> target = new h<>(view);
        if (options.placeholder != 0) {
            view.setImageResource(options.placeholder);
        }
        if (options.centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        Bitmap bitmap = decode();
        if (bitmap == null) {
            if (listener == null || !listener.b(new q("Failed to load " + path), path, target, true)) {
                if (options.error != 0) {
                    view.setImageResource(options.error);
                }
            }
            return;
        }
        Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
        if (listener == null
                || !listener.a(drawable, path, target, com.bumptech.glide.load.a.LOCAL, true)) {
            view.setImageDrawable(drawable);
        }
    }

    private Bitmap decode() {
        if (path.endsWith(".mp4")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                return retriever.getFrameAtTime();
            } catch (RuntimeException e) {
                return null;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing to free
                }
            }
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / decode.inSampleSize > MAX_SIZE) {
            decode.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, decode);
    }
}
