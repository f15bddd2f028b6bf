package androidx.fragment.app;

import android.app.FragmentTransaction;

/** Stand-in for androidx.fragment's FragmentTransaction: wraps the framework transaction. */
public class l {
    private final FragmentTransaction transaction;

    l(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public l add(int containerId, Fragment fragment) {
        transaction.add(containerId, fragment);
        return this;
    }

    /** Replaces what the container holds with the fragment. */
    public l b(int containerId, Fragment fragment) {
        transaction.replace(containerId, fragment);
        return this;
    }

    /** Commits. */
    public int g() {
        return transaction.commit();
    }
}
