package androidx.media2.exoplayer.external.x0;

/** Stand-in for ExoPlayer's clock: the time source a media clock is handed. */
public interface b {
    /** Milliseconds of the time source. */
    long c();
}
