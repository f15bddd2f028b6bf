/*
 * Holds one media file path as a serializable value, empty by default.
 */
package bravanor.calvenix.gallery;

import java.io.Serializable;

public class MediaItem implements Serializable {
    String path = "";

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
