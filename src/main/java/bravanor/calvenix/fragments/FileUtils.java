/*
 * Static helpers for the gallery screens. They list a folder's files, filtered by extension, into
 * MediaItem lists; copy, delete and share the items a GalleryAdapter has selected; and open a
 * swipe-through viewer on the adapter's items. Folder paths come from getStorageRoot, which
 * createFolder and saveAll both use, so createFolder must run before saveAll can write into its
 * target folder. Each copy is followed by a media scan, and each deletion removes the media-store
 * row before the file.
 */
package bravanor.calvenix.fragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.appcompat.view.ActionMode;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import calvenix.viewer.SliderGalleryLauncher;
import bravanor.calvenix.color.ThemeColor;
import bravanor.calvenix.gallery.GalleryAdapter;
import bravanor.calvenix.gallery.MediaItem;

import com.BravaNor.statusSaverWhatsapp.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

public class FileUtils {

    /**
     * Extension filter used by listFiles2: HIDDEN matches .nomedia files, and IMAGESVIDEOS accepts
     * the image extensions plus .mp4.
     */
    enum FileType {
        DOCUMENT, MUSIC, VIDEO, IMAGES, HIDDEN, IMAGESVIDEOS
    }

    /**
     * Copies every selected item into WhatsApp_Status_Folder under the storage root. That folder
     * must already exist (see createFolder), because copyFile does not create it. Returns false
     * when any copy failed.
     */
    public static boolean saveAll (GalleryAdapter adapter, Context context){
        // Becomes false only in the catch below, so an empty selection returns true.
        boolean saved = true;
        for (int i=0; i<adapter.getSelectedCount(); i++)
        {
            // getSelectedItems holds positions into adapter.items; the i-th selected position
            // picks the file to copy.
            File srcfile = new File(adapter.items.get(adapter.getSelectedItems().get(i)).getPath());
            // The root ends with a slash, so with root /storage/emulated/0/ the target is
            // /storage/emulated/0/WhatsApp_Status_Folder.
            String targetFolderPath = FileUtils.getStorageRoot(context,0) + "WhatsApp_Status_Folder";
            try
            {
                // The copy keeps the source's file name, and FileOutputStream overwrites a file
                // already saved under that name.
                FileUtils.copyFile(context, srcfile, new File(targetFolderPath + "/" + srcfile.getName()));
            }
            catch (IOException e)
            {
                // A failed copy is logged and reported in the result; the loop goes on with the
                // next selection.
                e.printStackTrace();
                saved = false;
            }

        }
        return saved;
    }

    /**
     * Each selected item loses its media-store row first and then its file on disk, by the same
     * steps as deleteFromMediaStore.
     */
    public static void deleteAll(GalleryAdapter adapter, Context context){

        for (int i=0; i<adapter.getSelectedCount(); i++)
        {

            File file = new File(adapter.items.get(adapter.getSelectedItems().get(i)).getPath());
            ContentResolver resolver = context.getContentResolver();

            // Querying the media store doesn't give full path, so change to canonical format
            String path;
            try {
                path = file.getCanonicalPath();
            } catch (IOException e) {
                path = file.getAbsolutePath();
            }
            Uri uri = MediaStore.Files.getContentUri("external");
            // Removes media-store rows whose DATA column equals the canonical path and returns how
            // many were removed.
            int result = resolver.delete(uri, MediaStore.Images.Media.DATA + "=?", new String[] { path });
            // A second delete with the unresolved absolute path is tried only when nothing matched
            // and that path differs, as with a symlinked storage path.
            if (result == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(path)) {
                    resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
                }
            }
            // Delete my actual file
            file.delete();
        }
    }

    public static String getStorageRoot (Context context, int volume){
        // volume selects the storage volume, and 0 is the primary one. An index past the array
        // throws, and a null entry for an unavailable volume fails on the next line.
        File filesDir = ContextCompat.getExternalFilesDirs(context, null)[volume];
        String externalPath = filesDir.getAbsolutePath();
        // Cuts after the fourth slash. For a files dir /storage/emulated/0/Android/data/x/files
        // the slashes sit at 0, 8, 17 and 19, so substring(0, 20) gives /storage/emulated/0/.
        return externalPath.substring(0, indexOfNth(externalPath, "/", 4) + 1);
    }

    public static void setCountTitle(ActionMode toolbar, int count, Context context) {
        String str;

        // Arabic puts the label before the count; other languages put the count first, so 3
        // selections read as 3 followed by the type_plur string.
        if (Locale.getDefault().getLanguage().equals("ar"))
            str = String.format(Locale.getDefault(), "%s %d", context.getString(R.string.type_plur), count);
        else
            str = String.format(Locale.getDefault(), "%d %s" ,count , context.getString(R.string.type_plur));

        toolbar.setTitle(str);
    }


    public static void showSaveSheet(int position, GalleryAdapter adapter, Context activity, boolean saved){

        // Collects the paths of all the adapter's items, not only the selected ones, so the viewer
        // can swipe through the whole list starting from position.
        ArrayList<String> list = new ArrayList<>();

        for (int i=0; i<adapter.getItemCount(); i++){
            list.add(adapter.items.get(i).getPath());
        }

        String title = activity.getResources().getString(R.string.tab_title_save);
        String title2 = activity.getResources().getString(R.string.tab_title_saved);

        // saved picks the title tab_title_save with a live gallery; otherwise it uses
        // tab_title_saved with a non-live one. Colors and start position are the same in both
        // cases.
        if (saved)
        {
            // The cast needs the passed context to be an Activity, otherwise it throws
            // ClassCastException.
            SliderGalleryLauncher launcher = SliderGalleryLauncher.create((Activity) activity, list );
            launcher.setToolbarTitleColor(ThemeColor.WHITE);
            launcher.setBgColor(ThemeColor.BLACK);
            launcher.setToolbarColorId(R.color.black);
            launcher.setSelectedImgPos(position);
            launcher.setTitle(title);
            launcher.setLiveGallery(true);
            launcher.launch();
        }else {
            SliderGalleryLauncher launcher = SliderGalleryLauncher.create((Activity) activity, list );
            launcher.setToolbarTitleColor(ThemeColor.WHITE);
            launcher.setBgColor(ThemeColor.BLACK);
            launcher.setToolbarColorId(R.color.black);
            launcher.setSelectedImgPos(position);
            launcher.setTitle(title2);
            launcher.setLiveGallery(false);
            launcher.launch();
        }

    }

    /**
     * Asks the media scanner to index one path so it shows up in media queries. The scan runs
     * asynchronously, and its completion callback does nothing.
     */
    public static void scanMedia(Context context, String filePath) {
        MediaScannerConnection.scanFile(context, new String[] { filePath }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public void onScanCompleted(String path, Uri uri) {
                    }
                }
        );
    }


    /**
     * Copies in 1 KiB chunks, and try-with-resources closes both streams even when a read or write
     * throws. A missing source or a missing destination folder throws IOException before anything
     * is written.
     */
    public static void copyFile( Context context, File src, File dst) throws IOException
    {
        try (FileInputStream inputStream = new FileInputStream(src);
             FileOutputStream outputStream = new FileOutputStream(dst)) {
            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at end of file, which ends the loop.
            while ((length = inputStream.read(buffer)) > 0){
                outputStream.write(buffer, 0, length);
            }
        }

        // Reached only when the copy finished without an exception, so a failed copy is never
        // scanned.
        scanMedia(context, dst.getAbsolutePath());

    }


    /**
     * Makes folderName under the primary volume's root. mkdirs also creates any missing parent
     * folders, and an existing folder is left as it is.
     */
    public static void createFolder(String folderName, Context context) {

        String filePath;

        filePath = getStorageRoot(context,0);
        File directory = new File(filePath, folderName);
        if(!directory.exists()) {
            // have the object build the directory structure, if needed.
            directory.mkdirs();
        }
    }

    /**
     * Single-file form of the per-item steps in deleteAll, for callers that already hold a
     * ContentResolver.
     */
    public static void deleteFromMediaStore(ContentResolver resolver, File file) {
        // Querying the media store doesn't give full path, so change to canonical format
        String path;
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            path = file.getAbsolutePath();
        }

        Uri uri = MediaStore.Files.getContentUri("external");

        int result = resolver.delete(uri, MediaStore.Images.Media.DATA + "=?", new String[] { path });

        if (result == 0) {
            String absolutePath = file.getAbsolutePath();
            if (!absolutePath.equals(path)) {
                resolver.delete(uri, MediaStore.Files.FileColumns.DATA + "=?", new String[] { absolutePath });
            }
        }

        // Delete my actual file
        file.delete();
    }

    /**
     * Lists only the direct children of root, newest first, keeping those whose name ends with an
     * extension of the given type. The match is case-sensitive, so photo.JPG is skipped for
     * IMAGES. A missing or unreadable root, where listFiles returns null, gives an empty list.
     */
    public static ArrayList<MediaItem> listFiles2(String root, FileType type) {


        File directory = new File(root);

        // get all the files from a directory
        File[] fList = directory.listFiles();

        ArrayList<MediaItem> list;
        MediaItem item;
        list = new ArrayList<>();

        if (fList != null) {
            if (fList.length > 0) {
                //sort the array files, newest first
                //noinspection ComparatorCombinators
                Arrays.sort(fList, new Comparator<File>() {
                    @Override
                    public int compare(File o1, File o2) {
                        // The arguments are swapped to sort in descending order: a file modified
                        // at 200 sorts before one modified at 100.
                        return Long.compare(o2.lastModified(), o1.lastModified());
                    }
                });

                for (File file : fList) {

                    // Only the name is tested, so a directory whose name ends with a listed
                    // extension is added too.
                    switch (type) {
                        case DOCUMENT:
                            if (file.getName().endsWith(".pdf") || file.getName().endsWith(".txt")
                                    || file.getName().endsWith(".xml") || file.getName().endsWith(".doc")
                                    || file.getName().endsWith(".xls") || file.getName().endsWith(".xlsx")) {

                                item = new MediaItem();
                                item.setPath(file.getPath());

                                list.add(item);
                            }
                            break;
                        case MUSIC:
                            if (file.getName().endsWith(".mp3")) {

                                item = new MediaItem();
                                item.setPath(file.getPath());
                                list.add(item);
                            }
                            break;
                        case VIDEO:
                            if (file.getName().endsWith(".mp4")) {

                                item = new MediaItem();
                                item.setPath(file.getPath());
                                list.add(item);
                            }
                            break;

                        case IMAGES:
                            if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".gif")) {

                                item = new MediaItem();


                                item.setPath(file.getPath());
                                list.add(item);
                            }
                            break;

                        case IMAGESVIDEOS:
                            if (file.getName().endsWith(".png") || file.getName().endsWith(".jpg") || file.getName().endsWith(".jpeg") || file.getName().endsWith(".gif")
                                    || file.getName().endsWith(".mp4")) {

                                item = new MediaItem();


                                item.setPath(file.getPath());
                                list.add(item);
                            }
                            break;
                        case HIDDEN:
                            if (file.getName().endsWith(".nomedia")) {
                                item = new MediaItem();
                                item.setPath(file.getPath());
                                list.add(item);
                            }
                            break;
                    }
                }
            }
        }
        return list;
    }

    /**
     * s chooses the MIME type (images, videos or all); any other value leaves the type unset.
     * Every Uri goes into EXTRA_STREAM.
     */
    public static void shareFiles(ArrayList<Uri> uris, Context context, String s) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        // Lets the receiving app read content URIs made by FileProvider.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        switch (s) {
            case "images":
                shareIntent.setType("image/*");
                break;
            case "videos":
                shareIntent.setType("video/*");
                break;
            case "all":
                shareIntent.setType("*/*");

        }

        context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.send_to)));
    }
    /**
     * Returns the index of the nth occurrence of value, counting from 1, or -1 when there are
     * fewer. For /a/b with / and nth 2 it returns 2. An nth of 1 or less gives the first
     * occurrence.
     */
    public static int indexOfNth(String str, String value, int nth) {
        int offset = str.indexOf(value);
        for (int i = 1; i < nth; i++) {
            if (offset == -1) {
                return -1;
            }
            // Searching from offset + 1 moves past the match just found.
            offset = str.indexOf(value, offset + 1);
        }

        return offset;
    }
    public static void shareFile(String filePath, Context context, String type) {
        ArrayList<Uri> uris = new ArrayList<>();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, "com.BravaNor.statusSaverWhatsapp.provider", new File(filePath));
        } else {
            uri = Uri.fromFile(new File(filePath));
        }
        uris.add(uri);

        shareFiles(uris, context, type);
    }
    /**
     * Builds one URI per selected item, by the same version rule as shareFile, and shares them all
     * through one chooser.
     */
    public static void shareSelected(GalleryAdapter adapter, Context context, String type) {
        ArrayList<Uri> uris = new ArrayList<>();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            for (int i = 0; i < adapter.getSelectedCount(); i++) {
                String path = adapter.items.get(adapter.getSelectedItems().get(i)).getPath();
                uri = FileProvider.getUriForFile(context, "com.BravaNor.statusSaverWhatsapp.provider", new File(path));
                uris.add(uri);
            }
        } else {
            for (int i = 0; i < adapter.getSelectedCount(); i++) {
                String path = adapter.items.get(adapter.getSelectedItems().get(i)).getPath();
                uris.add(Uri.fromFile(new File(path)));
            }
        }

        shareFiles(uris, context, type);
    }

}
