package d.c.a.c.a.b;

/** Stand-in for the store's install state. */
public class b {
    private final int status;

    public b(int status) {
        this.status = status;
    }

    /** The install status: 2 downloading, 11 downloaded, 4 installed. */
    public int d() {
        return status;
    }
}
