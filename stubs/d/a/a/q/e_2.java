package d.a.a.q;

import com.bumptech.glide.load.n.q;

import d.a.a.q.j.h;

/** Stand-in for Glide's request listener: true from either keeps the loader off the target. */
public interface e_2<R> {

    /** The load failed. */
    boolean b(q e, Object model, h<R> target, boolean isFirstResource);

    /** The resource is ready. */
    boolean a(R resource, Object model, h<R> target, com.bumptech.glide.load.a dataSource, boolean isFirstResource);
}
