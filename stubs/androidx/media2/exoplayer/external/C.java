package androidx.media2.exoplayer.external;

/** Stand-in for ExoPlayer's constants: time conversion. */
public final class C {
    public static long msToUs(long timeMs) {
        return timeMs * 1000;
    }
}
