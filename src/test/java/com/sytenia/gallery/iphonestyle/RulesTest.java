/*
 * Tests the app's helpers one by one against Robolectric's application context, without
 * MainActivity: the file helper together with the media store, the filter factory and its slider,
 * the two date comparators, the bubble text dialog and fonts, the sticky-header grid's positions,
 * and the camera orientation and save helpers. storedImages reads the store's image paths into a
 * sorted set, so checks ignore row order. Tests that need views build a bare Activity as their
 * host.
 */
package com.sytenia.gallery.iphonestyle;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ListView;

import com.sytenia.gallery.iphonestyle.adapter.StickyGridAdapter;
import com.sytenia.gallery.iphonestyle.object.Album;
import com.sytenia.gallery.iphonestyle.object.FolderItem;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;
import com.sytenia.gallery.iphonestyle.object.LabelItem;
import com.sytenia.gallery.iphonestyle.object.MediaFileHelper;
import com.sytenia.gallery.iphonestyle.stickygridheader.StickyGridHeadersGridView;
import com.sytenia.gallery.iphonestyle.util.AlbumDateComparator;
import com.sytenia.gallery.iphonestyle.util.AppUtils;
import com.sytenia.gallery.iphonestyle.util.CameraCompat;
import com.sytenia.gallery.iphonestyle.util.FilterFactory;
import com.sytenia.gallery.iphonestyle.util.ImageUtils;
import com.sytenia.gallery.iphonestyle.util.ItemComparator;
import com.sytenia.gallery.iphonestyle.view.BubbleInputDialog;
import com.sytenia.gallery.iphonestyle.view.BubbleText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** The image paths the media store holds. */
    private TreeSet<String> storedImages() {
        // Runs pending main-looper work, so media store updates have landed before the query.
        shadowOf(Looper.getMainLooper()).idle();
        TreeSet<String> paths = new TreeSet<>();
        // Only the DATA column is read; the TreeSet sorts the paths and collapses duplicates.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.MediaColumns.DATA}, null, null, null);
        while (cursor.moveToNext()) {
            paths.add(cursor.getString(0));
        }
        cursor.close();
        return paths;
    }

    @Test
    public void copyMoveAndDeleteChangeTheFilesAndTellTheMediaStore() throws Exception {
        File beach = TestMedia.put("Trip", "beach.jpg", 0);
        File cake = TestMedia.put("Family", "cake.png", 1);
        // Album sits beside Trip and Family, in the parent of beach's folder.
        File album = new File(beach.getParentFile().getParentFile(), "Album");
        album.mkdirs();
        TestMedia.install();
        MediaFileHelper helper = new MediaFileHelper();
        // As AddAlbumTask passes it: the whole path; as LoadFilesTask does: folder and "/name".
        helper.copyFile(context, beach.getPath(), album.getPath());
        String path = cake.getPath();
        // For ".../Family/cake.png" the folder is ".../Family" and the name is "/cake.png",
        // because the substring starts at the last slash.
        helper.moveFile(context, path.substring(0, path.lastIndexOf('/')), path.substring(path.lastIndexOf('/')), album.getPath());
        File copy = new File(album, "beach.jpg");
        File moved = new File(album, "cake.png");
        assertTrue(beach.exists());
        // Equal lengths show that the copy holds the whole file.
        assertEquals(beach.length(), copy.length());
        assertFalse(cake.exists());
        assertTrue(moved.exists());
        // The store holds the original, the copy and the moved file, but not cake's old path.
        assertEquals(new TreeSet<>(Arrays.asList(beach.getPath(), copy.getPath(), moved.getPath())), storedImages());

        // Deleting through the helper removes both the file and its store row.
        helper.removeMediaFile(context, beach);
        assertFalse(beach.exists());
        assertEquals(new TreeSet<>(Arrays.asList(copy.getPath(), moved.getPath())), storedImages());
    }

    @Test
    public void everyListedFilterIsBuiltWithItsTextureAndTheSliderSpansItsRange() throws Exception {
        for (FolderItem item : AppUtils.getFilterItems()) {
            GPUImageFilter filter = FilterFactory.createFilter(context, item.getFilterType());
            // Each listed type must give a subclass, not a plain GPUImageFilter; the type name is
            // the failure message.
            assertNotEquals(item.getFilterType().name(), GPUImageFilter.class, filter.getClass());
            if (filter instanceof GPUImageFilterGroup) {
                // A group is checked through its first filter.
                filter = ((GPUImageFilterGroup) filter).getFilters().get(0);
            }
            if (filter instanceof GPUImageTwoInputFilter) {
                // Two-input filters must come with their texture bitmap already set.
                assertNotNull(item.getFilterType().name(), ((GPUImageTwoInputFilter) filter).getBitmap());
            }
        }
        GPUImageFilter exposure = FilterFactory.createFilter(context, FilterFactory.FilterType.EXPOSURE);
        FilterFactory.FilterAdjuster adjuster = new FilterFactory.FilterAdjuster(exposure);
        // The private exposure field is read by reflection, because the filter is only changed
        // through the adjuster.
        Field value = exposure.getClass().getDeclaredField("exposure");
        value.setAccessible(true);
        adjuster.adjust(0);
        // Slider 0 maps to exposure -10 and slider 100 to +10.
        assertEquals(-10f, value.getFloat(exposure), 1e-4);
        adjuster.adjust(100);
        assertEquals(10f, value.getFloat(exposure), 1e-4);
    }

    @Test
    public void photosSortNewestFirstAndTheNewAlbumRowStaysAheadOfLoadedAlbums() {
        ImageDetail old = new ImageDetail(), mid = new ImageDetail(), now = new ImageDetail();
        old.setDateAdded(0);
        mid.setDateAdded(86400);
        // dateAdded is in seconds; mid is one day (86400 s) after old.
        now.setDateAdded(System.currentTimeMillis() / 1000);
        List<ImageDetail> photos = new ArrayList<>(Arrays.asList(mid, old, now));
        Collections.sort(photos, new ItemComparator());
        assertEquals(Arrays.asList(now, mid, old), photos);

        // MainActivity.loadAlbums dates its "New Album" row with a date text, the loaders give
        // DATE_TAKEN milliseconds; the callbacks reverse the list before sorting.
        Album newAlbum = new Album(), older = new Album(), newer = new Album();
        // Date.toString gives a text date, not digits, yet the comparator below must still sort
        // this row first.
        newAlbum.setDate(new Date(System.currentTimeMillis()).toString());
        older.setDate("1600000000000");
        newer.setDate("1700000000000");
        List<Album> albums = new ArrayList<>(Arrays.asList(older, newer, newAlbum));
        Collections.sort(albums, new AlbumDateComparator());
        assertEquals(Arrays.asList(newAlbum, newer, older), albums);
        Album undated = new Album();
        albums = new ArrayList<>(Arrays.asList(undated, older, newer));
        Collections.sort(albums, new AlbumDateComparator());
        // An album with no date sorts after the dated ones.
        assertEquals("an undated album sorts last", Arrays.asList(newer, older, undated), albums);
    }

    @Test
    public void theBubbleDialogCutsInputAtItsLimitAndEveryListedFontOpens() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BubbleInputDialog dialog = new BubbleInputDialog(activity);
        EditText input = (EditText) dialog.findViewById(R.id.et_bubble_input);
        // 40 characters go in before one more is appended.
        input.setText("0123456789012345678901234567890123456789");
        input.append("x");
        // BubbleInputDialog.MAX_LENGTH (33) characters stay.
        assertEquals("012345678901234567890123456789012", input.getText().toString());

        // Every font listed under assets/fonts must open in BubbleText without throwing.
        List<LabelItem> fonts = AppUtils.loadFontsFromAssets(activity, "fonts");
        TreeSet<String> names = new TreeSet<>();
        for (LabelItem font : fonts) {
            names.add(font.getText());
            // BubbleText opens the font as "fonts/" + name, as FontSelectListener does.
            new BubbleText(activity).updateText("Hello", font.getText(), Color.RED);
        }
        // Exactly these two font files are expected.
        assertEquals(new TreeSet<>(Arrays.asList("Lobster.otf", "Pacifico.ttf")), names);
        // The dialog's font list shows one row per font loaded.
        assertEquals(fonts.size(), ((ListView) dialog.findViewById(R.id.lv_font)).getAdapter().getCount());
    }

    @Test
    public void theTimelineGridReportsItemPositionsAndScrollsToAnItemsCell() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<ImageDetail> items = new ArrayList<>();
        // Four runs of 4, 3, 7 and 7 items, which is 21 items; each run gets its own section id
        // and so its own header.
        int[] runs = {4, 3, 7, 7};
        for (int run = 0; run < runs.length; run++) {
            for (int i = 0; i < runs[run]; i++) {
                ImageDetail item = new ImageDetail();
                item.setFilePath("/none/" + items.size() + ".jpg");
                item.setSectionId(run);
                items.add(item);
            }
        }
        // The root of fragment_photo is a StickyGridHeadersGridView.
        StickyGridHeadersGridView grid = (StickyGridHeadersGridView) activity.getLayoutInflater().inflate(R.layout.fragment_photo, null);
        grid.setAdapter(new StickyGridAdapter(activity, items));
        List<Integer> clicked = new ArrayList<>();
        grid.setOnItemClickListener((parent, view, position, id) -> clicked.add(position));
        // The long-click listener records the negated position and returns true, because add
        // returns true.
        grid.setOnItemLongClickListener((parent, view, position, id) -> clicked.add(-position) || true);
        // The selection is set before layout; the idle below lays the grid out and applies it.
        grid.setSelection(14);
        activity.setContentView(grid);
        shadowOf(Looper.getMainLooper()).idle();

        int cell14 = -1;
        for (int cell = 0; cell < grid.getAdapter().getCount(); cell++) {
            grid.performItemClick(null, cell, grid.getAdapter().getItemId(cell));
            // Remembers which cell shows item 14, for the long press and visibility checks.
            cell14 = grid.getAdapter().getItem(cell) == items.get(14) ? cell : cell14;
        }
        List<Integer> expected = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            expected.add(i);
        }
        // Clicking every cell must report item indices 0 to 20 once each, in order.
        assertEquals("header and filler cells report nothing", expected, clicked);
        // Cell 0 is a header, so the long press is not handled.
        assertFalse(grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, -1));
        // Item 14's cell reports position 14, recorded as -14.
        assertTrue(grid.getOnItemLongClickListener().onItemLongClick(grid, null, cell14, 14));
        assertEquals(-14, (int) clicked.get(clicked.size() - 1));
        // After setSelection(14), item 14's cell is on screen.
        assertTrue(grid.getFirstVisiblePosition() <= cell14 && cell14 < grid.getFirstVisiblePosition() + grid.getChildCount());
        // Item 7 starts the third run (4 + 3), so setSelection(7) scrolls to that run's header.
        grid.setSelection(7);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("a run's first item shows under its header", null, grid.getItemAtPosition(grid.getFirstVisiblePosition()));
        // The header fills one row, so item 7 is one row, numColumns cells, past the first visible
        // cell.
        assertEquals(items.get(7), grid.getItemAtPosition(grid.getFirstVisiblePosition() + grid.getNumColumns()));
    }

    @Test
    public void theCameraHelpersTurnAFrontPreviewBackAndReportAPictureTheyCouldNotWrite() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        // Registers camera id 1 as front-facing and mounted at 270 degrees.
        ShadowCamera.addCameraInfo(1, front);
        // For this front camera the display orientation is expected to be 90.
        assertEquals(90, new CameraCompat(activity).getDisplayOrientation(activity, 1));

        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // A plain file takes the name of the app's folder under DCIM, so the save cannot make that
        // folder.
        assertTrue(new File(dcim, context.getString(R.string.squarecamera__app_name)).createNewFile());
        // The save reports that failure by returning null.
        assertNull(ImageUtils.saveBitmapToGallery(context, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), false));
    }
}
