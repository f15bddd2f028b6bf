/*
 * Drives StandaloneMediaClock with a lambda clock that returns the mutable nowMs, so each test
 * moves time forward by hand.
 */
package androidx.media2.exoplayer.external.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.media2.exoplayer.external.PlaybackParameters;

import org.junit.Test;

public class MediaClockTest {
    private long nowMs = 10_000;
    private final StandaloneMediaClock clock = new StandaloneMediaClock(() -> nowMs);

    @Test
    public void runsOnlyWhileStartedAndResetsToAPosition() {
        clock.resetPosition(5_000);
        nowMs += 1_000;
        assertEquals(5_000, clock.getPositionUs());

        clock.start();
        nowMs += 1_000;
        // 5,000 µs base plus 1,000 ms × 1,000 gives 1,005,000.
        assertEquals(1_005_000, clock.getPositionUs());

        clock.stop();
        nowMs += 1_000;
        assertEquals(1_005_000, clock.getPositionUs());

        clock.start();
        clock.resetPosition(0);
        nowMs += 250;
        // The reset while running rebases the instant, so only the later 250 ms count.
        assertEquals(250_000, clock.getPositionUs());
    }

    @Test
    public void aSpeedOfTwoScalesOnlyTheTimeAfterItIsSet() {
        clock.start();
        nowMs += 1_000;
        PlaybackParameters twice = new PlaybackParameters(2f);
        assertSame(twice, clock.setPlaybackParameters(twice));
        assertSame(twice, clock.getPlaybackParameters());
        nowMs += 1_000;
        // The first second at speed 1 gives 1,000,000 µs and the second at speed 2 gives
        // 2,000,000, for 3,000,000.
        assertEquals(3_000_000, clock.getPositionUs());
    }
}
