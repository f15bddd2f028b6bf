/*
 * Collects gallery settings and starts a gallery screen with them. An instance comes from create,
 * and each setter stores one value and returns the same object, so calls can be chained. Launch
 * reads every stored value at that moment and copies it into an Intent, so settings must be made
 * before it is called. The liveGallery flag picks which of two activity classes is started.
 */
package calvenix.viewer;

import android.app.Activity;
import android.content.Intent;

import bravanor.calvenix.activities.SliderGalleryActivity;
import bravanor.calvenix.activities.SliderGalleryActivitySaved;
import bravanor.calvenix.color.ThemeColor;

import java.util.ArrayList;

public class SliderGalleryLauncher {

    private Activity activity;
    private ArrayList<String> images;
    /**
     * Stays 0 when setSelectedImgPos is never called.
     */
    private int selectedImgPos;

    /**
     * Goes into the Intent as -1 when setToolbarColorId is never called.
     */
    private int toolbarColorId = -1;
    private ThemeColor toolbarTitleColor;
    private String title;
    private ThemeColor bgColor;

    /**
     * Defaults to false, so launch opens SliderGalleryActivitySaved unless setLiveGallery(true)
     * was called.
     */
    private boolean liveGallery;

    public SliderGalleryLauncher setLiveGallery(boolean liveGallery) {
        this.liveGallery = liveGallery;
        return this;
    }

    /**
     * Private, so instances are made only through create.
     */
    private SliderGalleryLauncher(Activity activity, ArrayList<String> images) {
        this.images = images;
        this.activity = activity;
    }

    public static SliderGalleryLauncher create(Activity activity, ArrayList<String> images) {
        return new SliderGalleryLauncher(activity, images);
    }

    public SliderGalleryLauncher setBgColor(ThemeColor color) {
        bgColor = color;
        return this;
    }

    public SliderGalleryLauncher setSelectedImgPos(int pos) {
        selectedImgPos = pos;
        return this;
    }

    public SliderGalleryLauncher setTitle(String title) {
        this.title = title;
        return this;
    }

    public SliderGalleryLauncher setToolbarColorId(int colorId) {
        this.toolbarColorId = colorId;
        return this;
    }

    public SliderGalleryLauncher setToolbarTitleColor(ThemeColor themeColor) {
        this.toolbarTitleColor = themeColor;
        return this;
    }

    public void launch() {
        Intent inToImagePreview;
        if (liveGallery)
            inToImagePreview= new Intent(activity, SliderGalleryActivity.class);
        else
            inToImagePreview= new Intent(activity, SliderGalleryActivitySaved.class);

        // The receiving activity must read these exact key names; title and colors that were never
        // set are put in as null.
        inToImagePreview.putExtra("images", images);
        inToImagePreview.putExtra("title", title);
        inToImagePreview.putExtra("toolbarColorId", toolbarColorId);
        inToImagePreview.putExtra("toolbarTitleColor", toolbarTitleColor);
        inToImagePreview.putExtra("selectedImgPos", selectedImgPos);
        inToImagePreview.putExtra("bgColor", bgColor);
        // With SINGLE_TOP, a matching activity already at the top of the task is reused rather
        // than stacked again.
        inToImagePreview.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(inToImagePreview);
    }

}
