/*
 * Shows a horizontal strip of thumbnails for file paths. Every thumbnail except the one at
 * selectedPosition is drawn grey and half transparent. A tap reports the bound position to the
 * ItemClickListener. setSelectedPosition moves the highlight and rebinds every item. The starting
 * value of -1 means no thumbnail is highlighted until a position is set.
 */
package bravanor.calvenix.preview;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import calvenix.viewer.MediaViewHolder;
import calvenix.viewer.ItemClickListener;

import com.BravaNor.statusSaverWhatsapp.R;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class ThumbnailAdapter extends RecyclerView.Adapter<MediaViewHolder> {
    int selectedPosition = -1;
    Activity activity;
    ArrayList<String> paths;
    ItemClickListener listener;

    public ThumbnailAdapter(Activity activity, ArrayList<String> paths, ItemClickListener listener) {
        this.activity = activity;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(MediaViewHolder holder, final int position) {
        Glide
                .with(this.activity)
                .load(paths.get(position))
                .into(holder.thumbnail);

        // Other extensions run neither branch and leave the play mask as the recycled holder last
        // had it.
        if (paths.get(position).endsWith(".png") || paths.get(position).endsWith(".jpg") || paths.get(position).endsWith(".jpeg") || paths.get(position).endsWith(".gif")) {
            holder.playButtonMask.setVisibility(View.INVISIBLE);
        } else if (paths.get(position).endsWith(".mp4")) {
            holder.playButtonMask.setVisibility(View.VISIBLE);
        }

        // Saturation 0 gives grayscale and 1 leaves colours unchanged. A filter and alpha are set
        // in both branches because holders are recycled and would otherwise keep the previous
        // item's look.
        ColorMatrix matrix = new ColorMatrix();

        if (selectedPosition != position) {
            matrix.setSaturation(0);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.thumbnail.setColorFilter(filter);
            holder.thumbnail.setAlpha(0.5f);

        } else {

            matrix.setSaturation(1);

            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
            holder.thumbnail.setColorFilter(filter);
            holder.thumbnail.setAlpha(1f);
        }

        // The click listener is set again on each bind and captures that bind's position.
        holder.thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called without a null check, so the constructor must receive a
                // non-null one.
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public MediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent ignores the root element's layout width and height
        // attributes, so RecyclerView applies its default layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.z_item_image_horizontal, null);
        return new MediaViewHolder(view);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // A full refresh is used because both the previously selected item and the newly selected
        // one need rebinding.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
