package f.a.a.a;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Stand-in for PhotoView's attacher: on a single tap on the shown photo it calls f_2.a with the
 * tap's place as fractions of the photo; a tap beside the photo calls f_2.b().
 */
public class d_2 {

    /** Photo-tap listener. */
    public interface f_2 {
        void a(View view, float x, float y);

        void b();
    }

    private final ImageView imageView;
    private f_2 listener;

    public d_2(ImageView imageView) {
        this.imageView = imageView;
        final GestureDetector detector = new GestureDetector(imageView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDown(MotionEvent e) {
                        return true;
                    }

                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        onTap(e.getX(), e.getY());
                        return true;
                    }
                });
        imageView.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
    }

    /** Sets the photo-tap listener. */
    public void G(f_2 listener) {
        this.listener = listener;
    }

    private void onTap(float x, float y) {
        Drawable drawable = imageView.getDrawable();
        if (listener == null || drawable == null) {
            return;
        }
        RectF photo = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageView.getImageMatrix().mapRect(photo);
        photo.offset(imageView.getPaddingLeft(), imageView.getPaddingTop());
        if (photo.contains(x, y)) {
            listener.a(imageView, (x - photo.left) / photo.width(), (y - photo.top) / photo.height());
        } else {
            listener.b();
        }
    }
}
