package androidx.fragment.app;

/** Stand-in for androidx.fragment's FragmentManager: wraps the activity's framework manager. */
public class FragmentManager {
    private final android.app.FragmentManager manager;

    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    /** Begins a transaction. */
    public l a() {
        return new l(manager.beginTransaction());
    }

    public void executePendingTransactions() {
        manager.executePendingTransactions();
    }
}
