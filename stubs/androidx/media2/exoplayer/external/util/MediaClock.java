package androidx.media2.exoplayer.external.util;

import androidx.media2.exoplayer.external.PlaybackParameters;

/** Stand-in for ExoPlayer's media clock interface. */
public interface MediaClock {
    PlaybackParameters getPlaybackParameters();

    /** Sets the playback parameters; returns those in use. */
    PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters);

    long getPositionUs();
}
