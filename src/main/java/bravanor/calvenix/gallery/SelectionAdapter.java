/*
 * Adds multi-selection by position to a RecyclerView adapter. Selected positions are kept as keys
 * of a SparseBooleanArray, and each position whose state changes gets notifyItemChanged, so
 * subclasses can redraw it in onBindViewHolder through isSelected.
 */
package bravanor.calvenix.gallery;

import android.util.SparseBooleanArray;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SelectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Only true values are stored and deselection deletes the key, so the size equals the selected
     * count.
     */
    private SparseBooleanArray selectedItems;

    public SelectionAdapter() {
        selectedItems = new SparseBooleanArray();
    }

    public void clearSelection() {
        // The positions are copied before clearing so each previously selected item can still be
        // refreshed.
        List<Integer> selection = getSelectedItems();
        selectedItems.clear();
        for (Integer i : selection) {
            notifyItemChanged(i);
        }
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedItems() {
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); ++i) {
            items.add(selectedItems.keyAt(i));
        }
        return items;
    }

    public boolean isSelected(int pos) {
        return getSelectedItems().contains(pos);
    }

    public void selectAll() {
        for (int i = 0; i < getItemCount(); i++) {
            selectedItems.put(i, true);
            notifyItemChanged(i);
        }
    }

    public void toggleSelection(int pos) {
        if (selectedItems.get(pos, false)) {
            selectedItems.delete(pos);
        } else {
            selectedItems.put(pos, true);
        }
        notifyItemChanged(pos);
    }
}
