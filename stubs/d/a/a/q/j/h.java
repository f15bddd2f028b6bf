package d.a.a.q.j;

import android.widget.ImageView;

/** Stand-in for Glide's target: the view a request loads into. */
public class h<R> {
    public final ImageView view;

    public h(ImageView view) {
        this.view = view;
    }
}
