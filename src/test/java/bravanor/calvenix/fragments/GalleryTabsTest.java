/*
 * Robolectric tests of the two gallery tabs inside MainActivity. Before each test, five files of
 * mixed types and distinct times are written into the status folder, and then the activity is set
 * up, so the first resume lists them. tab finds an attached fragment by its exact class, names
 * reads the adapter's items, and cell returns a laid-out grid cell. Selections are driven through
 * the action mode read from the AppCompat delegate. Tests that need the saved tab refreshed pause
 * and resume the controller.
 */
package bravanor.calvenix.fragments;

import static calvenix.viewer.TestFiles.idle;
import static calvenix.viewer.TestFiles.savedFolder;
import static calvenix.viewer.TestFiles.statusFolder;
import static calvenix.viewer.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import bravanor.calvenix.gallery.MediaItem;
import calvenix.viewer.MainActivity;
import calvenix.viewer.TestFiles;

import com.BravaNor.statusSaverWhatsapp.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class GalleryTabsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void writeStatuses() throws Exception {
        File folder = statusFolder();
        write(folder, "old.png", 1_000_000L);
        write(folder, "new.mp4", 3_000_000L);
        write(folder, "middle.jpg", 2_000_000L);
        write(folder, "notes.txt", 4_000_000L);
        // notes.txt and clip.mkv are the newest files but are not image or video endings the tab
        // lists.
        write(folder, "clip.mkv", 5_000_000L);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestFiles.layout(activity);
    }

    private ImageFragment tab(Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Exact class match rather than instanceof, because ImageFragment2 is also an
            // ImageFragment and would match too.
            if (fragment.getClass() == type) {
                return (ImageFragment) fragment;
            }
        }
        throw new AssertionError(type + " not attached");
    }

    private static List<String> names(ImageFragment tab) {
        List<String> names = new ArrayList<>();
        for (MediaItem item : tab.adapter.items) {
            names.add(new File(item.getPath()).getName());
        }
        return names;
    }

    private static View cell(ImageFragment tab, int position) {
        RecyclerView grid = (RecyclerView) tab.getView();
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void statusesTabListsImagesAndVideosNewestFirstWithPlayMarkOnVideos() {
        ImageFragment statuses = tab(ImageFragment.class);
        // Times of 3M, 2M and 1M order the three listed files; the txt and mkv files are filtered
        // out.
        assertEquals(List.of("new.mp4", "middle.jpg", "old.png"), names(statuses));
        assertEquals(View.VISIBLE, cell(statuses, 0).findViewById(R.id.play_button).getVisibility());
        // Only video cells show the play mark; the other cells keep it INVISIBLE rather than
        // removed.
        assertEquals(View.INVISIBLE, cell(statuses, 1).findViewById(R.id.play_button).getVisibility());
        View image = cell(statuses, 2);
        assertEquals(image.getWidth(), image.getHeight());
    }

    @Test
    public void listIsReadAgainOnResume() throws Exception {
        write(statusFolder(), "newest.gif", 9_000_000L);
        // Pausing and resuming triggers onResume, which reads the folder again, so the gif with
        // the newest time comes first.
        controller.pause().resume();
        idle();
        assertEquals("newest.gif", names(tab(ImageFragment.class)).get(0));
    }

    @Test
    public void longPressSelectsAndSaveCopiesIntoTheSavedTab() {
        ImageFragment statuses = tab(ImageFragment.class);
        // The long press on middle.jpg starts the mode and selects it; the click on cell 2 adds
        // old.png, which makes the count 2.
        assertTrue(cell(statuses, 1).performLongClick());
        idle();
        assertEquals(View.VISIBLE, cell(statuses, 1).findViewById(R.id.tick_image).getVisibility());
        cell(statuses, 2).performClick();
        assertEquals("2 selected", mode().getTitle());

        clickAction(R.id.action_save_status);
        assertTrue(new File(savedFolder(), "middle.jpg").exists());
        assertTrue(new File(savedFolder(), "old.png").exists());
        // Finishing the mode after saving clears the selection in onDestroyActionMode.
        assertEquals(0, statuses.adapter.getSelectedCount());

        // The saved tab only sees the copies once it reads its folder again on resume.
        controller.pause().resume();
        idle();
        // Compared as a set, since the order of the copies depends on their times.
        assertEquals(Set.of("middle.jpg", "old.png"), new HashSet<>(names(tab(ImageFragment2.class))));
    }

    @Test
    public void selectAllThenShareSendsEveryStatus() {
        ImageFragment statuses = tab(ImageFragment.class);
        cell(statuses, 0).performLongClick();
        // Select all covers the three listed cells, not the five files written.
        clickAction(R.id.action_all);
        assertEquals(3, statuses.adapter.getSelectedCount());
        assertEquals("3 selected", mode().getTitle());

        clickAction(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("*/*", send.getType());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(3, uris.size());
        // Each stream is a content URI under the app's provider authority, not a file path.
        assertEquals("com.BravaNor.statusSaverWhatsapp.provider", uris.get(0).getAuthority());
    }

    @Test
    public void savedTabListsTheFolderAndDeletesTheSelection() throws Exception {
        savedFolder().mkdirs();
        File kept = write(savedFolder(), "kept.png", 1_000_000L);
        File gone = write(savedFolder(), "gone.mp4", 2_000_000L);
        // Resuming makes the saved tab read the files just written.
        controller.pause().resume();
        TestFiles.layout(activity);
        ImageFragment saved = tab(ImageFragment2.class);
        // gone.mp4 is newer, so it sits at position 0.
        assertEquals(List.of("gone.mp4", "kept.png"), names(saved));

        cell(saved, 0).performLongClick();
        clickAction(R.id.action_delete);
        assertFalse(gone.exists());
        assertTrue(kept.exists());
        assertEquals(List.of("kept.png"), names(saved));
    }

    @Test
    public void unselectingTheLastCellEndsTheSelection() {
        ImageFragment statuses = tab(ImageFragment.class);
        cell(statuses, 0).performLongClick();
        // The second click unselects the only cell, which ends the mode; the third click then
        // opens the viewer, so an activity is started.
        cell(statuses, 0).performClick();
        assertEquals(0, statuses.adapter.getSelectedCount());
        cell(statuses, 0).performClick();
        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }

    private void clickAction(int id) {
        assertTrue(mode().getMenu().performIdentifierAction(id, 0));
        idle();
    }

    /** The selection's action mode, as the activity shows it. */
    private ActionMode mode() {
        // Reads the private mActionMode field of the AppCompat delegate, which holds the mode the
        // fragment started through the activity.
        return ReflectionHelpers.getField(activity.getDelegate(), "mActionMode");
    }
}
