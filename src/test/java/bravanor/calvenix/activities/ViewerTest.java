/*
 * Robolectric tests that reach the viewer the way the app does. Each one sets up MainActivity,
 * taps a grid cell, reads the intent that was started, and builds the viewer activity from that
 * intent. Files are written into the status or saved folder before MainActivity is built, because
 * the tabs read their folder on resume. Helpers find the strip, a thumbnail, the page on screen,
 * and send a tap.
 */
package bravanor.calvenix.activities;

import static calvenix.viewer.TestFiles.idle;
import static calvenix.viewer.TestFiles.savedFolder;
import static calvenix.viewer.TestFiles.statusFolder;
import static calvenix.viewer.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import calvenix.viewer.MainActivity;
import calvenix.viewer.TestFiles;
import calvenix.viewer.videoPlayer;

import com.BravaNor.statusSaverWhatsapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {

    /** Opens the viewer the way a tap on a cell of the tab does. */
    private static Activity open(boolean saved, int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestFiles.layout(main);
        ViewPager tabs = main.findViewById(R.id.view_pager);
        // 0 is the statuses tab and 1 is the saved tab; the switch is not animated.
        tabs.setCurrentItem(saved ? 1 : 0, false);
        TestFiles.layout(main);
        // The tab pages are taken as the pager's children in tab order.
        RecyclerView grid = (RecyclerView) tabs.getChildAt(saved ? 1 : 0);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        Class<? extends Activity> type = saved ? SliderGalleryActivitySaved.class : SliderGalleryActivity.class;
        // Checks that the tab chose the right viewer class before building it from the same
        // intent.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        Activity viewer = Robolectric.buildActivity(type, intent).setup().get();
        TestFiles.layout(viewer);
        return viewer;
    }

    /**
     * The third argument is the file's time, so newest first orders them c.png, b.mp4, a.png at
     * positions 0, 1 and 2; position 1 is the video.
     */
    private static File[] statuses() throws Exception {
        return new File[] {write(statusFolder(), "c.png", 3_000_000L), write(statusFolder(), "b.mp4", 2_000_000L),
                write(statusFolder(), "a.png", 1_000_000L)};
    }

    private static RecyclerView strip(Activity viewer) {
        return viewer.findViewById(R.id.imagesHorizontalList);
    }

    private static View thumbnail(Activity viewer, int position) {
        return strip(viewer).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv);
    }

    @Test
    public void opensOnTheChosenStatusWithItsTitleAndThumbnailInColourAndBackClosesIt() throws Exception {
        statuses();
        // Position 2 is a.png.
        Activity viewer = open(false, 2);
        assertEquals(2, ((ViewPager) viewer.findViewById(R.id.pager)).getCurrentItem());
        assertEquals("Statuses", ((AppCompatActivity) viewer).getSupportActionBar().getTitle());
        // The selected thumbnail is drawn at full alpha and the others at half.
        assertEquals(1f, thumbnail(viewer, 2).getAlpha(), 0);
        assertEquals(0.5f, thumbnail(viewer, 0).getAlpha(), 0);
        // The toolbar's navigation button is an ImageButton; its click calls finish().
        TestFiles.find(viewer.findViewById(R.id.toolbar), ImageButton.class).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void thumbnailTapMovesThePagerAndPhotoTapSlidesTheStripAway() throws Exception {
        statuses();
        Activity viewer = open(false, 2);
        // The thumbnail click moves the pager, and onPageSelected then moves the highlight to
        // position 0.
        thumbnail(viewer, 0).performClick();
        TestFiles.layout(viewer);
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(1f, thumbnail(viewer, 0).getAlpha(), 0);

        ImageView photo = shownPage(pager).findViewById(R.id.iv);
        TestFiles.awaitImage(photo);
        // The first centre tap moves the strip off its place; the second brings it back to a
        // translation of 0.
        tap(photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
        idle();
        assertNotEquals(0f, strip(viewer).getTranslationY());
        tap(photo, photo.getWidth() / 2f, photo.getHeight() / 2f);
        idle();
        assertEquals(0f, strip(viewer).getTranslationY(), 0);
    }

    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static void tap(View view, float x, float y) {
        // Down and up at one point, 50 ms apart, make a tap rather than a drag or long press.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void liveMenuSavesTheStatusShownAndSharesIt() throws Exception {
        File[] files = statuses();
        Activity viewer = open(false, 0);
        // Position 0 is c.png, which is files[0], so that is the name expected in the saved
        // folder.
        assertTrue(viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_save_status)));
        assertTrue(new File(savedFolder(), files[0].getName()).exists());

        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_share));
        // The started activity is a chooser wrapping the send intent; even one file goes as
        // SEND_MULTIPLE with a single stream.
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals(1, send.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void savedMenuDeletesFileAndPageAndClosesWhenNoneIsLeft() throws Exception {
        // The saved folder is created first so the files can be written into it.
        savedFolder().mkdirs();
        // first is newer, so it sits at position 0 and is deleted first.
        File first = write(savedFolder(), "first.png", 2_000_000L);
        File second = write(savedFolder(), "second.png", 1_000_000L);
        Activity viewer = open(true, 0);
        ViewPager pager = viewer.findViewById(R.id.pager);

        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        assertFalse(first.exists());
        // One delete leaves one page, and the strip follows because both adapters share the list;
        // the second delete empties it and finishes the viewer.
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals(1, strip(viewer).getAdapter().getItemCount());
        assertFalse(viewer.isFinishing());

        viewer.onOptionsItemSelected(new RoboMenuItem(R.id.action_delete));
        assertFalse(second.exists());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void videoPageOpensThePlayerOnThatFile() throws Exception {
        File video = statuses()[1];
        Activity viewer = open(false, 1);
        ViewPager pager = viewer.findViewById(R.id.pager);
        // On a video page, the click mask starts the player with that file's path.
        shownPage(pager).findViewById(R.id.image_click_mask).performClick();
        Intent intent = shadowOf(viewer).getNextStartedActivity();
        assertEquals(videoPlayer.class.getName(), intent.getComponent().getClassName());
        assertEquals(video.getPath(), intent.getStringExtra("videoToPlay"));

        videoPlayer player = Robolectric.buildActivity(videoPlayer.class, intent).setup().get();
        VideoView view = player.findViewById(R.id.playerView1);
        assertEquals(video.getPath(), shadowOf(view).getVideoPath());
        // Checks both the path the player was given and that start() left it playing.
        assertTrue(view.isPlaying());
    }
}
