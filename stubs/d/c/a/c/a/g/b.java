package d.c.a.c.a.g;

/** Stand-in for the store tasks' success listener. */
public interface b<T> {
    void a(T result);
}
