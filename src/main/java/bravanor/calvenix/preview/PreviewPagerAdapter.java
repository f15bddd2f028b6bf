/*
 * Builds full-screen ViewPager pages for a list of file paths, loading each one with Glide into an
 * ImageView. After an image loads, a PhotoViewAttacher adds tap handling, and a tap slides the
 * thumbnail RecyclerView off the bottom or back in. A single controlsVisible flag tracks that
 * state across all pages. Pages for .mp4 paths show a play overlay whose click starts videoPlayer
 * with the path in the videoToPlay extra. removeItem changes the shared paths list, and because
 * getItemPosition returns POSITION_NONE, every page is rebuilt.
 */
package bravanor.calvenix.preview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import calvenix.viewer.videoPlayer;

import com.BravaNor.statusSaverWhatsapp.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import uk.co.senab.photoview.PhotoViewAttacher;

import java.util.ArrayList;

public class PreviewPagerAdapter extends PagerAdapter {
    public ArrayList<String> paths;
    Activity activity;
    /**
     * Holds only the attacher of the most recently loaded page, since each successful load
     * replaces it.
     */
    PhotoViewAttacher attacher;
    LayoutInflater inflater;
    /**
     * One flag is shared by all pages, so the strip keeps its state when the user swipes to
     * another page.
     */
    private boolean controlsVisible = true;
    private RecyclerView recyclerView;

    public PreviewPagerAdapter(Activity activity, ArrayList<String> paths, Toolbar toolbar, RecyclerView recyclerView) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.paths = paths;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without attaching so the page can be added to the container explicitly further
        // down.
        final View itemView = inflater.inflate(R.layout.z_pager_item, container, false);
        final ImageView clickMask = itemView.findViewById(R.id.image_click_mask);
        final ImageView playButtonMask = itemView.findViewById(R.id.play_button_mask);
        final ImageView imageView = itemView.findViewById(R.id.iv);

        final RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(paths.get(position));

        requestBuilder.listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves the failure to Glide's normal handling.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Created only when a load succeeds, so a page whose image fails to load gets no
                // tap handling.
                attacher = new PhotoViewAttacher(imageView);
                attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                    @Override
                    public void onPhotoTap(View view, float x, float y) {
                        // Tapping the image slides the thumbnail strip out of view or back in
                        if (controlsVisible) {
                            controlsVisible = false;
                            // Translating by getBottom moves the strip down by its own bottom
                            // coordinate, pushing it below where it sat. translationY(0) brings it
                            // back.
                            recyclerView.animate().translationY(recyclerView.getBottom()).setInterpolator(new AccelerateInterpolator()).start();
                        } else {
                            controlsVisible = true;
                            recyclerView.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start();
                        }
                    }

                    @Override
                    public void onOutsidePhotoTap() {

                    }
                });
                // Returning false lets Glide still place the drawable into imageView.
                return false;
            }
        });

        requestBuilder.into(imageView);

        // A path with none of the listed extensions runs neither branch and keeps the overlay
        // visibility set by the layout.
        if (paths.get(position).endsWith(".mp4")) {
            clickMask.setVisibility(View.VISIBLE);
            playButtonMask.setVisibility(View.VISIBLE);
            clickMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The path is read from the list when tapped, rather than captured when the
                    // page was built.
                    String path = paths.get(position);
                    Intent intent = new Intent(activity, videoPlayer.class);
                    intent.putExtra("videoToPlay", path);
                    // SINGLE_TOP reuses a videoPlayer already at the top of the task instead of
                    // stacking a second one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                }
            });
        } else if ((paths.get(position).endsWith(".png") || paths.get(position).endsWith(".jpg") || paths.get(position).endsWith(".jpeg") || paths.get(position).endsWith(".gif"))) {
            clickMask.setVisibility(View.INVISIBLE);
            playButtonMask.setVisibility(View.INVISIBLE);
        }

        // PagerAdapter does not add the returned object itself, so the page is added to the
        // container here.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every existing page is destroyed and rebuilt on notifyDataSetChanged, so a removed path's
        // page never lingers under a shifted index.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by their own root view, which is exactly what instantiateItem returns.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The root of z_pager_item must be a RelativeLayout, or this cast throws.
        container.removeView((RelativeLayout) object);
    }

    /**
     * Removes the path from the list object the caller passed in, then rebuilds all pages.
     */
    public void removeItem(int position) {
        paths.remove(position);
        notifyDataSetChanged();
    }
}
