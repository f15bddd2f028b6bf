package d.c.a.c.a.b;

/** Stand-in for the store's install-state listener. */
public interface c_2 {
    void a(b state);
}
