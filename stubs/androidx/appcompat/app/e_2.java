package androidx.appcompat.app;

/**
 * Stand-in for appcompat's delegate statics: keeps the vector-compat flag, which framework
 * drawables don't need.
 */
public class e_2 {
    private static boolean compatVectorFromResourcesEnabled;

    public static void z(boolean enabled) {
        compatVectorFromResourcesEnabled = enabled;
    }
}
