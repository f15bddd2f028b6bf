package d.a.a.q;

/** Stand-in for Glide's request options: placeholder, error image and centre-crop. */
public class f_2 {
    public int placeholder;
    public int error;
    public boolean centerCrop;

    /** Options with the placeholder. */
    public static f_2 h0(int placeholder) {
        f_2 options = new f_2();
        options.placeholder = placeholder;
        return options;
    }

    /** The error image. */
    public f_2 h(int error) {
        this.error = error;
        return this;
    }

    /** Centre-crop. */
    public f_2 c() {
        centerCrop = true;
        return this;
    }
}
