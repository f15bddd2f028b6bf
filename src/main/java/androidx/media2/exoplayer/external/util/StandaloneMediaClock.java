/*
 * Tracks a media position in microseconds as a base position plus the real time elapsed since a
 * base instant, scaled by the playback speed. While stopped, the position is just baseUs. While
 * started, start, stop, resetPosition and setPlaybackParameters each move the pair
 * baseUs/baseElapsedMs together, so getPositionUs never jumps. Time is read only from the injected
 * Clock's elapsedRealtime, in milliseconds.
 */
package androidx.media2.exoplayer.external.util;

import androidx.media2.exoplayer.external.C;
import androidx.media2.exoplayer.external.PlaybackParameters;

public final class StandaloneMediaClock implements MediaClock {

    private PlaybackParameters playbackParameters;

    private final Clock clock;
    private boolean started;
    /**
     * Clock reading, in ms, at which baseUs was the position; only read while started.
     */
    private long baseElapsedMs;
    private long baseUs;

    public StandaloneMediaClock(Clock clock) {
        this.clock = clock;
        this.playbackParameters = PlaybackParameters.DEFAULT;
    }

    public void resetPosition(long positionUs) {
        this.baseUs = positionUs;
        if (this.started) {
            // Resetting the position while running also restarts the elapsed-time base.
            this.baseElapsedMs = this.clock.elapsedRealtime();
        }
    }

    public void start() {
        // A second start is ignored, so the base instant is not moved forward and no elapsed time
        // is lost; baseUs is untouched, so playback resumes where stop left it.
        if (!this.started) {
            this.baseElapsedMs = this.clock.elapsedRealtime();
            this.started = true;
        }
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return this.playbackParameters;
    }

    public void stop() {
        if (this.started) {
            // Folds elapsed time into baseUs before clearing started, so getPositionUs() keeps
            // returning the position reached.
            resetPosition(getPositionUs());
            this.started = false;
        }
    }

    @Override
    public PlaybackParameters setPlaybackParameters(PlaybackParameters playbackParameters) {
        if (this.started) {
            // Rebases with the old parameters first, so time already elapsed keeps its old
            // scaling.
            resetPosition(getPositionUs());
        }
        this.playbackParameters = playbackParameters;
        return playbackParameters;
    }

    @Override
    public long getPositionUs() {
        long positionUs = this.baseUs;
        if (this.started) {
            long elapsedSinceBaseMs = this.clock.elapsedRealtime() - this.baseElapsedMs;
            // At speed 1 the elapsed ms convert directly, e.g. 1,000 ms gives 1,000,000 µs; any
            // other speed goes through the parameters' media-time conversion.
            positionUs += this.playbackParameters.speed == 1.0f ? C.msToUs(elapsedSinceBaseMs) : this.playbackParameters.getMediaTimeUsForPlayoutTimeMs(elapsedSinceBaseMs);
        }
        return positionUs;
    }
}
