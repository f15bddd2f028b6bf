package d.c.a.c.a.g;

/** Stand-in for a store task that has its result: a listener gets it at once. */
public class e<T> {
    private final T result;

    public e(T result) {
        this.result = result;
    }

    /** Adds a success listener. */
    public e<T> b(b<T> listener) {
        listener.a(result);
        return this;
    }
}
