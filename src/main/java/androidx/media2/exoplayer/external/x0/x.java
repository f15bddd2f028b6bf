package androidx.media2.exoplayer.external.x0;

import androidx.media2.exoplayer.external.e0;

public final class x implements m {

    private e0 i;

    private final b e;
    private boolean f;
    private long h;
    private long g;

    public x(b timeSource) {
        this.e = timeSource;
        this.i = e0.e;
    }

    public void a(long positionUs) {
        this.g = positionUs;
        if (this.f) {
            // Resetting the position while running also restarts the elapsed-time base.
            this.h = this.e.c();
        }
    }

    public void b() {
        if (!this.f) {
            this.h = this.e.c();
            this.f = true;
        }
    }

    @Override
    public e0 c() {
        return this.i;
    }

    public void d() {
        if (this.f) {
            // Folds elapsed time into g before clearing f, so w() keeps returning the position
            // reached.
            a(w());
            this.f = false;
        }
    }

    @Override
    public e0 p(e0 playbackParameters) {
        if (this.f) {
            // Rebases with the old parameters first, so time already elapsed keeps its old
            // scaling.
            a(w());
        }
        this.i = playbackParameters;
        return playbackParameters;
    }

    @Override
    public long w() {
        long positionUs = this.g;
        if (this.f) {
            long elapsedSinceBaseMs = this.e.c() - this.h;
            e0 params = this.i;
            positionUs += params.a_4 == 1.0f ? androidx.media2.exoplayer.external.c_2.a(elapsedSinceBaseMs) : params.a(elapsedSinceBaseMs);
        }
        return positionUs;
    }
}
