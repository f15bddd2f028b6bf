package androidx.appcompat.app;

import android.app.Activity;
import android.widget.Toolbar;

import androidx.fragment.app.FragmentManager;

/**
 * Stand-in for appcompat's activity base class, under the short name the app calls: a framework
 * Activity with the fragment manager stand-in and the toolbar as action bar.
 */
public class c_2 extends Activity {

    /** The fragment manager of this activity. */
    public FragmentManager p() {
        return new FragmentManager(getFragmentManager());
    }

    /** Makes the toolbar this activity's action bar, where options menus and action modes show. */
    public void F(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
