package androidx.media2.exoplayer.external.x0;

import androidx.media2.exoplayer.external.e0;

/** Stand-in for ExoPlayer's media clock interface. */
public interface m {
    /** The playback parameters. */
    e0 c();

    /** Sets the playback parameters; returns those in use. */
    e0 p(e0 playbackParameters);

    /** The position in microseconds. */
    long w();
}
