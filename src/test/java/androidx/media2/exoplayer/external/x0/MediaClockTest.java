package androidx.media2.exoplayer.external.x0;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import androidx.media2.exoplayer.external.e0;

import org.junit.Test;

public class MediaClockTest {
    private long nowMs = 10_000;
    private final x clock = new x(() -> nowMs);

    @Test
    public void runsOnlyWhileStartedAndResetsToAPosition() {
        clock.a(5_000);
        nowMs += 1_000;
        assertEquals(5_000, clock.w());

        clock.b();
        nowMs += 1_000;
        assertEquals(1_005_000, clock.w());

        clock.d();
        nowMs += 1_000;
        assertEquals(1_005_000, clock.w());

        clock.b();
        clock.a(0);
        nowMs += 250;
        assertEquals(250_000, clock.w());
    }

    @Test
    public void aSpeedOfTwoScalesOnlyTheTimeAfterItIsSet() {
        clock.b();
        nowMs += 1_000;
        e0 twice = new e0(2f);
        assertSame(twice, clock.p(twice));
        assertSame(twice, clock.c());
        nowMs += 1_000;
        assertEquals(3_000_000, clock.w());
    }
}
