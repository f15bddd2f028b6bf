/*
 * DiffUtil callback over a gallery's old and new MediaItem lists, matching items by path. Contents
 * also count as unchanged whenever paths match, so a file replaced at the same path is not rebound
 * by the diff.
 */
package calvenix.viewer;

import androidx.recyclerview.widget.DiffUtil;

import bravanor.calvenix.gallery.MediaItem;

import java.util.List;

/**
 * Compares a gallery's old and new items: the same path is the same item, with the same contents.
 */
public class MediaDiffCallback extends DiffUtil.Callback {
    private final List<MediaItem> newList;
    private final List<MediaItem> oldList;

    /**
     * The new list comes first, then the old one.
     */
    public MediaDiffCallback(List<MediaItem> newList, List<MediaItem> oldList) {
        this.newList = newList;
        this.oldList = oldList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return oldList.get(oldItemPosition).getPath().equals(newList.get(newItemPosition).getPath());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areItemsTheSame(oldItemPosition, newItemPosition);
    }
}
