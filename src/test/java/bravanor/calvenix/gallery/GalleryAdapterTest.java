/*
 * Tests the gallery adapter's list edits and its selection under Robolectric. An observer records
 * each range notification the adapter sends as text such as "removed 8+1", so a test can compare
 * the exact order and size of the notices as well as the resulting item order.
 */
package bravanor.calvenix.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GalleryAdapterTest {
    /**
     * Log written by the observer from adapter(); JUnit builds a new test object for each test
     * method, so each test starts with an empty list.
     */
    private final List<String> events = new ArrayList<>();

    private GalleryAdapter adapter(String... paths) {
        GalleryAdapter adapter = new GalleryAdapter(RuntimeEnvironment.getApplication(), null, items(paths));
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                events.add("removed " + start + "+" + count);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                events.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count, Object payload) {
                events.add("changed " + start + "+" + count);
            }
        });
        return adapter;
    }

    private static ArrayList<MediaItem> items(String... paths) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String path : paths) {
            MediaItem item = new MediaItem();
            item.setPath(path);
            items.add(item);
        }
        return items;
    }

    /**
     * Joins the item paths in adapter order, so one-character paths give a compact order check
     * such as "01679".
     */
    private static String paths(GalleryAdapter adapter) {
        StringBuilder paths = new StringBuilder();
        for (MediaItem item : adapter.items) {
            paths.append(item.getPath());
        }
        return paths.toString();
    }

    @Test
    public void removeItemsDropsRunsAsRangesHighestFirst() {
        GalleryAdapter adapter = adapter("0", "1", "2", "3", "4", "5", "6", "7", "8", "9");
        // Once sorted, indices 5, 2, 3, 4 and 8 form two runs: 8 alone and 2 to 5. Removing the
        // higher run first keeps the lower indices valid, so the expected notices are 8+1 and then
        // 2+4.
        adapter.removeItems(new ArrayList<>(List.of(5, 2, 3, 4, 8)));
        assertEquals("01679", paths(adapter));
        assertEquals(List.of("removed 8+1", "removed 2+4"), events);
    }

    @Test
    public void setItemsNotifiesOnlyWhatChangedByPath() {
        GalleryAdapter adapter = adapter("a", "b", "c");
        // The new items are new objects with the same paths in the same order, and no notice is
        // expected, so items are compared by path, not by identity.
        adapter.setItems(items("a", "b", "c"));
        assertTrue(events.isEmpty());
        adapter.setItems(items("n", "a", "c"));
        assertEquals("nac", paths(adapter));
        // Going from a,b,c to n,a,c, the only differences are b leaving index 1 and n arriving at
        // index 0, reported in that order.
        assertEquals(List.of("removed 1+1", "inserted 0+1"), events);
    }

    @Test
    public void selectionTogglesSelectsAllAndClears() {
        GalleryAdapter adapter = adapter("a", "b", "c");
        adapter.toggleSelection(2);
        adapter.toggleSelection(0);
        assertEquals(List.of(0, 2), adapter.getSelectedItems());
        adapter.toggleSelection(2);
        assertFalse(adapter.isSelected(2));
        assertEquals(1, adapter.getSelectedCount());
        adapter.selectAll();
        assertEquals(3, adapter.getSelectedCount());
        events.clear();
        adapter.clearSelection();
        assertEquals(0, adapter.getSelectedCount());
        // Clearing three selected rows must give three separate change notices, not one range
        // covering all three.
        assertEquals(3, events.size());
    }
}
