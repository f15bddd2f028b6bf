package androidx.media2.exoplayer.external;

/** Stand-in for ExoPlayer's playback parameters: the speed. */
public final class e0 {
    /** The default: speed 1. */
    public static final e0 e = new e0(1f);

    /** The speed. */
    public final float a_4;

    public e0(float speed) {
        this.a_4 = speed;
    }

    /** The media time in microseconds that the milliseconds of playout take at this speed. */
    public long a(long timeMs) {
        return Math.round(timeMs * 1000d * a_4);
    }
}
