package androidx.fragment.app;

import android.app.Activity;

/**
 * Stand-in for androidx.fragment's Fragment, under the short names the app calls: the framework
 * fragment.
 */
public class Fragment extends android.app.Fragment {

    /** The activity this fragment is attached to. */
    public final Activity r() {
        return getActivity();
    }

    /** Runs when the fragment is destroyed. */
    public void k0() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        k0();
    }
}
