package d.c.a.c.a.a;

import android.app.Activity;
import android.content.IntentSender;

import d.c.a.c.a.g.e;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the store's update manager, without network: it answers that no update is
 * available unless a test's own call sets another answer (setUpdate) or state (postState).
 */
public class b {
    private static int availability = 1;
    private static int installStatus = 0;
    private static final List<d.c.a.c.a.b.c_2> listeners = new ArrayList<>();
    /** The request code of the last flow started, or 0. */
    public static int startedFlowRequestCode;

    private final String packageName;

    b(String packageName) {
        this.packageName = packageName;
    }

    /** For tests: the answer that the store gives from now on. */
    public static void setUpdate(int updateAvailability, int status) {
        availability = updateAvailability;
        installStatus = status;
    }

    /** For tests: an install state that reaches the registered listeners. */
    public static void postState(int status) {
        installStatus = status;
        for (d.c.a.c.a.b.c_2 listener : new ArrayList<>(listeners)) {
            listener.a(new d.c.a.c.a.b.b(status));
        }
    }

    public static List<d.c.a.c.a.b.c_2> listeners() {
        return listeners;
    }

    /** Completes a downloaded update: it gets installed. */
    public void a() {
        if (installStatus == 11) {
            availability = 1;
            postState(4);
        }
    }

    /** The update info. */
    public e<a> b() {
        return new e<>(new a(packageName, availability == 1 ? 0 : 2, availability, installStatus));
    }

    /** Registers an install-state listener. */
    public void c(d.c.a.c.a.b.c_2 listener) {
        listeners.add(listener);
    }

    /** Unregisters an install-state listener. */
    public void e(d.c.a.c.a.b.c_2 listener) {
        listeners.remove(listener);
    }

    /** Starts the update flow: the store begins downloading. */
    public boolean d(a info, int type, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        if (info.r() != 2 || !info.n(type)) {
            return false;
        }
        startedFlowRequestCode = requestCode;
        installStatus = 2;
        return true;
    }
}
