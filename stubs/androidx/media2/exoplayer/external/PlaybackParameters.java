package androidx.media2.exoplayer.external;

/** Stand-in for ExoPlayer's playback parameters: the speed. */
public final class PlaybackParameters {
    /** The default: speed 1. */
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f);

    public final float speed;

    public PlaybackParameters(float speed) {
        this.speed = speed;
    }

    /** The media time in microseconds that the milliseconds of playout take at this speed. */
    public long getMediaTimeUsForPlayoutTimeMs(long timeMs) {
        return Math.round(timeMs * 1000d * speed);
    }
}
