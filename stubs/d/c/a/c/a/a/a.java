package d.c.a.c.a.a;

/** Stand-in for the store's update info. */
public class a {
    private final String packageName;
    private final int versionCode;
    private final int availability;
    private final int installStatus;

    a(String packageName, int versionCode, int availability, int installStatus) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.availability = availability;
        this.installStatus = installStatus;
    }

    /** Package name. */
    public String p() {
        return packageName;
    }

    /** Available version code. */
    public int b() {
        return versionCode;
    }

    /** Update availability: 1 none, 2 available, 3 in progress. */
    public int r() {
        return availability;
    }

    /** Install status. */
    public int m() {
        return installStatus;
    }

    /** Whether the update type (0 flexible, 1 immediate) is allowed. */
    public boolean n(int type) {
        return availability == 2;
    }
}
