/*
 * Reads the paths, start page, title and colours from the launching intent. It then builds a
 * ViewPager and a horizontal thumbnail RecyclerView over the same list of paths and keeps them in
 * step both ways: a thumbnail tap sets the pager's page, and a page change highlights that
 * thumbnail and scrolls to it. Every menu action works on the path of the page shown. Which action
 * is dropped from the menu comes from hiddenAction, which the saved-status subclass overrides.
 */
package bravanor.calvenix.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import bravanor.calvenix.color.ThemeColor;
import bravanor.calvenix.fragments.FileUtils;
import bravanor.calvenix.preview.PreviewPagerAdapter;
import bravanor.calvenix.preview.ThumbnailAdapter;

import com.BravaNor.statusSaverWhatsapp.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The full-screen viewer of live statuses, opened by SliderGalleryLauncher: a pager over the
 * paths and a strip of thumbnails below it. Its menu saves the status shown or shares it.
 */
public class SliderGalleryActivity extends AppCompatActivity {
    ArrayList<String> paths;
    ViewPager pager;
    PreviewPagerAdapter pagerAdapter;
    ThumbnailAdapter thumbnailAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider_gallery);

        // This one list object is handed to both adapters, and the delete branch checks it for
        // emptiness after the pager adapter removes an item.
        paths = getIntent().getStringArrayListExtra("images");
        int selectedImgPos = getIntent().getIntExtra("selectedImgPos", 0);
        // -1 means no colour was passed, and the toolbar keeps the background from its layout.
        int toolbarColorId = getIntent().getIntExtra("toolbarColorId", -1);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        if (toolbarColorId != -1) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, toolbarColorId));
        }
        // A missing extra gives null, which is not BLACK, so the title falls back to white.
        toolbar.setTitleTextColor(color((ThemeColor) getIntent().getSerializableExtra("toolbarTitleColor")));
        setSupportActionBar(toolbar);
        // After setSupportActionBar: the action bar takes the navigation button over.
        toolbar.setNavigationOnClickListener(view -> finish());
        getWindow().getDecorView().setBackgroundColor(color((ThemeColor) getIntent().getSerializableExtra("bgColor")));

        pager = findViewById(R.id.pager);
        RecyclerView strip = findViewById(R.id.imagesHorizontalList);
        strip.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The pager change fires onPageSelected, which then moves the highlight, so the callback
        // itself does not highlight.
        thumbnailAdapter = new ThumbnailAdapter(this, paths, position -> pager.setCurrentItem(position));
        strip.setAdapter(thumbnailAdapter);
        pagerAdapter = new PreviewPagerAdapter(this, paths, toolbar, strip);
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                thumbnailAdapter.setSelectedPosition(position);
                strip.scrollToPosition(position);
            }
        });
        // ViewPager reports onPageSelected only when the page changes, so for position 0 the
        // listener would not run; the next two lines set the highlight and scroll directly for
        // every start position.
        pager.setCurrentItem(selectedImgPos, false);
        thumbnailAdapter.setSelectedPosition(selectedImgPos);
        strip.scrollToPosition(selectedImgPos);
    }

    /**
     * BLACK maps to black; every other value, null included, maps to white.
     */
    private static int color(ThemeColor themeColor) {
        return themeColor == ThemeColor.BLACK ? Color.BLACK : Color.WHITE;
    }

    /** The menu item that this viewer doesn't offer. */
    int hiddenAction() {
        return R.id.action_delete;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_actions, menu);
        menu.removeItem(R.id.action_all);
        // action_all is always dropped here. The base class drops delete, so the live viewer
        // offers save and share; the subclass drops save, leaving share and delete.
        menu.removeItem(hiddenAction());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Read before the switch so each action applies to the page on screen.
        String path = paths.get(pager.getCurrentItem());
        switch (item.getItemId()) {
            case R.id.action_save_status:
                File source = new File(path);
                try {
                    // The target is WhatsApp_Status_Folder under the storage root, which ends in a
                    // slash, with the source's own name. On IOException only the stack trace is
                    // printed, and no toast appears.
                    FileUtils.copyFile(this, source, new File(FileUtils.getStorageRoot(this, 0)
                            + "WhatsApp_Status_Folder/" + source.getName()));
                    Toast.makeText(this, R.string.status_saved, Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;
            case R.id.action_share:
                FileUtils.shareFile(path, this, "all");
                return true;
            case R.id.action_delete:
                FileUtils.deleteFromMediaStore(getContentResolver(), new File(path));
                pagerAdapter.removeItem(pager.getCurrentItem());
                // Deleting the last page closes the viewer. Otherwise the thumbnail of whichever
                // page the pager now shows is highlighted.
                if (paths.isEmpty()) {
                    finish();
                } else {
                    thumbnailAdapter.setSelectedPosition(pager.getCurrentItem());
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
