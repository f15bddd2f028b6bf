package c.a.n;

import android.view.ActionMode;

/** Stand-in for appcompat's action mode: wraps the framework ActionMode. */
public class b {
    private final ActionMode mode;

    public b(ActionMode mode) {
        this.mode = mode;
    }

    /** Sets the title. */
    public void r(String title) {
        mode.setTitle(title);
    }

    /** Finishes the mode. */
    public void c() {
        mode.finish();
    }
}
