package androidx.media2.exoplayer.external;

/** Stand-in for ExoPlayer's constants: time conversion. */
public final class c_2 {
    /** Milliseconds to microseconds. */
    public static long a(long timeMs) {
        return timeMs * 1000;
    }
}
