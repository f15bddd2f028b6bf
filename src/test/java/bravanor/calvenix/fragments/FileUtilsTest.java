/*
 * Tests the static FileUtils helpers against a JUnit TemporaryFolder and the Robolectric
 * application: listing by file type, finding the nth match, deriving the storage root, and
 * copying.
 */
package bravanor.calvenix.fragments;

import static calvenix.viewer.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import bravanor.calvenix.gallery.MediaItem;

import androidx.core.content.ContextCompat;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Returns bare file names in the order listFiles2 gives them.
     */
    private List<String> list(FileUtils.FileType type) {
        List<String> names = new ArrayList<>();
        for (MediaItem item : FileUtils.listFiles2(folder.getRoot().getPath(), type)) {
            names.add(new File(item.getPath()).getName());
        }
        return names;
    }

    @Test
    public void listFiles2KeepsTheTypesEndingsCaseSensitivelyNewestFirst() throws Exception {
        String[] names = {"a.pdf", "b.mp3", "c.mp4", "d.png", "e.jpeg", ".nomedia", "f.JPG", "g.gif"};
        for (int i = 0; i < names.length; i++) {
            // Times of 1,000,000 × (i + 1) make each later name newer, so newest first reverses
            // the array, e.g. g.gif, then e.jpeg, then d.png.
            write(folder.getRoot(), names[i], 1_000_000L * (i + 1));
        }
        assertEquals(List.of("a.pdf"), list(FileUtils.FileType.DOCUMENT));
        assertEquals(List.of("b.mp3"), list(FileUtils.FileType.MUSIC));
        assertEquals(List.of("c.mp4"), list(FileUtils.FileType.VIDEO));
        // f.JPG is left out because endings are matched case-sensitively.
        assertEquals(List.of("g.gif", "e.jpeg", "d.png"), list(FileUtils.FileType.IMAGES));
        // c.mp4 is the oldest of the four, so it comes last.
        assertEquals(List.of("g.gif", "e.jpeg", "d.png", "c.mp4"), list(FileUtils.FileType.IMAGESVIDEOS));
        assertEquals(List.of(".nomedia"), list(FileUtils.FileType.HIDDEN));
        assertTrue(FileUtils.listFiles2(folder.getRoot() + "/missing", FileUtils.FileType.IMAGES).isEmpty());
    }

    @Test
    public void indexOfNthCountsFromOneAndGivesMinusOneWhenShort() {
        // "/a/b/c/d" has slashes at 0, 2, 4 and 6; counting from one, the fourth is 6. "/a/b" has
        // only two, so asking for the fourth gives -1.
        assertEquals(6, FileUtils.indexOfNth("/a/b/c/d", "/", 4));
        assertEquals(0, FileUtils.indexOfNth("/a/b/c/d", "/", 1));
        assertEquals(-1, FileUtils.indexOfNth("/a/b", "/", 4));
    }

    @Test
    public void storageRootIsTheFilesDirUpToItsFourthSlash() {
        String filesDir = ContextCompat.getExternalFilesDirs(RuntimeEnvironment.getApplication(), null)[0].getPath();
        String root = FileUtils.getStorageRoot(RuntimeEnvironment.getApplication(), 0);
        assertTrue(filesDir.startsWith(root));
        // The root keeps the files dir up to and including its fourth slash, e.g. "/x/y/z/rest"
        // gives "/x/y/z/".
        assertEquals(4, root.chars().filter(c -> c == '/').count());
        assertTrue(root.endsWith("/"));
    }

    @Test
    public void copyFileOverwritesTheTarget() throws Exception {
        File source = write(folder.getRoot(), "source.txt", 0);
        File target = folder.newFile("target.txt");
        // The target starts longer than the source, so a copy that left the old tail would fail
        // the equality; the source holds its own name as text, as the assertion expects.
        Files.write(target.toPath(), "a much longer text than the source".getBytes());
        FileUtils.copyFile(RuntimeEnvironment.getApplication(), source, target);
        assertEquals("source.txt", new String(Files.readAllBytes(target.toPath())));
    }
}
