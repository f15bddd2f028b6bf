/*
 * Shows the files of one folder in a three-column grid and reads the folder into the adapter again
 * on every onResume. Taps and long presses come back through the ItemListener callbacks.
 * actionMode is non-null from the long press that starts a selection until onDestroyActionMode
 * clears it, and while it is set a tap toggles a cell instead of opening the viewer. Subclasses
 * change only folder() and live(). live() is passed to showSaveSheet and decides whether the
 * selection menu drops delete or save.
 */
package bravanor.calvenix.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bravanor.calvenix.gallery.GalleryAdapter;
import calvenix.viewer.MainActivity;

import com.BravaNor.statusSaverWhatsapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The statuses tab: a grid of the images and videos in the status folder. A tap opens the viewer;
 * a long press starts a selection whose actions save, share or select all.
 */
public class ImageFragment extends Fragment implements GalleryAdapter.ImageViewHolder.ItemListener {
    GalleryAdapter adapter;
    private ActionMode actionMode;

    /** The folder this tab lists. */
    String folder() {
        // The storage root ends in a slash, so plain concatenation forms the path.
        return FileUtils.getStorageRoot(getActivity(), 0) + "Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
    }

    /** Whether this tab shows live statuses (true) or saved ones. */
    boolean live() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_gallery, container, false);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // Filled, and read again, on each resume.
        adapter = new GalleryAdapter(getActivity(), this, new ArrayList<>());
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Newest files come first; a folder that does not exist gives an empty list, as
        // FileUtilsTest checks.
        adapter.setItems(FileUtils.listFiles2(folder(), FileUtils.FileType.IMAGESVIDEOS));
    }

    @Override
    public void onItemClick(int position) {
        if (actionMode != null) {
            toggle(position);
        } else {
            // The adapter goes along with the position so the callee can find the tapped item.
            FileUtils.showSaveSheet(position, adapter, getActivity(), live());
        }
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Only the first long press starts the mode, which runs onCreateActionMode; later long
        // presses just toggle.
        if (actionMode == null) {
            actionMode = ((AppCompatActivity) getActivity()).startSupportActionMode(new SelectionCallback());
        }
        // Toggled after the mode exists, so the pressed cell becomes the first selected and the
        // title shows a count of 1.
        toggle(position);
        return true;
    }

    private void toggle(int position) {
        adapter.toggleSelection(position);
        // Unselecting the last cell finishes the mode, which runs onDestroyActionMode and nulls
        // actionMode, so the next tap opens the viewer again.
        if (adapter.getSelectedCount() == 0) {
            actionMode.finish();
        } else {
            FileUtils.setCountTitle(actionMode, adapter.getSelectedCount(), getActivity());
        }
    }

    private class SelectionCallback implements ActionMode.Callback {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            mode.getMenuInflater().inflate(R.menu.menu_actions, menu);
            // Unlike the viewer, the grid keeps action_all.
            menu.removeItem(live() ? R.id.action_delete : R.id.action_save_status);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The menu never changes after creation, so false tells the mode nothing needs
            // redrawing.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            switch (item.getItemId()) {
                case R.id.action_save_status:
                    // The saved message shows only when saveAll returns true, but the mode ends
                    // either way and the selection is cleared.
                    if (FileUtils.saveAll(adapter, getActivity())) {
                        ((MainActivity) getActivity()).showStatusSavedMessage();
                    }
                    mode.finish();
                    return true;
                case R.id.action_share:
                    FileUtils.shareSelected(adapter, getActivity(), "all");
                    mode.finish();
                    return true;
                case R.id.action_delete:
                    FileUtils.deleteAll(adapter, getActivity());
                    // Positions are taken before clearSelection so the removal still knows which
                    // cells were chosen.
                    List<Integer> positions = adapter.getSelectedItems();
                    adapter.clearSelection();
                    adapter.removeItems(positions);
                    mode.finish();
                    return true;
                case R.id.action_all:
                    adapter.selectAll();
                    // The mode stays open, and the title is refreshed, e.g. "3 selected" for three
                    // cells.
                    FileUtils.setCountTitle(actionMode, adapter.getSelectedCount(), getActivity());
                    return true;
                default:
                    return false;
            }
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs however the mode ends, so the selection and actionMode are reset on every path.
            adapter.clearSelection();
            actionMode = null;
        }
    }
}
