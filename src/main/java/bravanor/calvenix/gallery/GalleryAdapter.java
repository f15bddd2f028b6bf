/*
 * Feeds a RecyclerView grid of media files held as MediaItem entries. Each cell gets its image
 * from Glide, a play icon for .mp4 paths, and a tick when SelectionAdapter marks its position
 * selected. Taps and long taps on a cell go through ImageViewHolder to the ItemListener given at
 * construction, which receives the holder's position. The items list is the caller's own list
 * object, so removeItem, removeItems and setItems change the caller's data and then tell
 * RecyclerView exactly what changed so it can animate it.
 */
package bravanor.calvenix.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import calvenix.viewer.MediaDiffCallback;

import com.BravaNor.statusSaverWhatsapp.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GalleryAdapter extends SelectionAdapter<GalleryAdapter.ImageViewHolder> {
    private final Context context;
    /**
     * The only constructor always replaces this initial empty list with the one it receives.
     */
    public ArrayList<MediaItem> items = new ArrayList<>();
    private ImageViewHolder.ItemListener listener;

    public GalleryAdapter(Context context, ImageViewHolder.ItemListener listener, ArrayList<MediaItem> items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
    }

    /**
     * Calling remove(position) repeatedly works because each removal shifts the next entry down
     * into the same index. For position 3 and count 2, entries 3 and 4 are removed and a single
     * range notification covers both.
     */
    private void removeRange(int position, int itemCount) {
        for (int i = 0; i < itemCount; i++) {
            items.remove(position);
        }
        notifyItemRangeRemoved(position, itemCount);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {

        // A path with none of these extensions runs neither branch, so playButton keeps whatever
        // visibility the recycled holder last had.
        if (items.get(position).getPath().endsWith(".png") || items.get(position).getPath().endsWith(".jpg") || items.get(position).getPath().endsWith(".jpeg") || items.get(position).getPath().endsWith(".gif")) {
            holder.playButton.setVisibility(View.INVISIBLE);
        } else if (items.get(position).getPath().endsWith(".mp4")) {
            holder.playButton.setVisibility(View.VISIBLE);
        }

        Glide
                .with(context)
                .load(items.get(position).getPath())
                .apply(RequestOptions.placeholderOf(R.drawable.placeholder).error(R.drawable.placeholder).centerCrop())
                .into(holder.imageView);
        // The zoom-in animation replays on every bind of a selected cell, including rebinds
        // triggered by notifyItemChanged from the selection methods.
        if (isSelected(position)) {
            holder.tickView.setVisibility(View.VISIBLE);
            YoYo.with(Techniques.ZoomIn).duration(250).playOn(holder.tickView);
        } else {
            holder.tickView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_item, parent, false);
        return new ImageViewHolder(layoutView, this.listener);
    }

    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The positions list is sorted and emptied in place, so the caller's list is empty afterwards.
     */
    public void removeItems(List<Integer> positions) {
        // Reverse-sort the list
        Collections.sort(positions, new Comparator<Integer>() {
            @Override
            public int compare(Integer lhs, Integer rhs) {
                // Sorting in descending order means each removal only shifts entries that were
                // already removed, so the remaining positions still point at the right items.
                return rhs - lhs;
            }
        });

        // Split the list in ranges
        while (!positions.isEmpty()) {
            if (positions.size() == 1) {
                removeItem(positions.get(0));
                positions.remove(0);
            } else {
                int count = 1;
                // Extends the run while each next position is exactly one less than the previous
                // one. For example, [7,6,5,2] gives count 3 for the run 7,6,5.
                while (positions.size() > count && positions.get(count).equals(positions.get(count - 1) - 1)) {
                    ++count;
                }

                // Count stays 1 when the next position is not adjacent, so that position is
                // removed on its own.
                if (count == 1) {
                    removeItem(positions.get(0));
                } else {
                    // The run is descending, so its last element is the lowest index. For the run
                    // 7,6,5 this removes 3 items starting at index 5.
                    removeRange(positions.get(count - 1), count);
                }

                // Drops the handled run from the front so the outer loop continues with the next
                // lower run.
                for (int i = 0; i < count; ++i) {
                    positions.remove(0);
                }
            }
        }
    }

    public void setItems(ArrayList<MediaItem> paths) {
        // The diff must be computed before the list is overwritten, because it compares the
        // current contents. MediaDiffCallback is passed the new list first and the current list
        // second.
        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new MediaDiffCallback(paths, this.items));
        // Clearing and refilling keeps the same list object, which the caller also holds.
        this.items.clear();
        this.items.addAll(paths);
        diffResult.dispatchUpdatesTo(this);
    }

    /**
     * Caches the cell's three image views and forwards taps and long taps to the listener.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        ImageView imageView;
        ImageView playButton;
        ImageView tickView;
        private ItemListener listener;

        public ImageViewHolder(View itemView, ItemListener listener) {
            super(itemView);
            playButton = itemView.findViewById(R.id.play_button);
            imageView = itemView.findViewById(R.id.image_view_gall);
            tickView = itemView.findViewById(R.id.tick_image);
            this.listener = listener;

            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                // getPosition is read at the moment of the tap, so after removals it can differ
                // from the position used when the cell was bound.
                listener.onItemClick(getPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (listener != null) {
                // Returning the listener's result lets it consume the long tap. With no listener,
                // the event is left unconsumed.
                return listener.onItemLongClick(getPosition());
            } else {
                return false;
            }
        }

        public interface ItemListener {
            void onItemClick(int position);
            boolean onItemLongClick(int position);
        }
    }
}
