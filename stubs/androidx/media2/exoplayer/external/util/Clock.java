package androidx.media2.exoplayer.external.util;

/** Stand-in for ExoPlayer's clock: the time source a media clock is handed. */
public interface Clock {
    long elapsedRealtime();
}
