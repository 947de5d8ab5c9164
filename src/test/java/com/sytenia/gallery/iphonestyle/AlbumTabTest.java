/*
 * Drives the album tab of MainActivity under Robolectric against a small media set: files in Trip
 * and Family plus an empty Drafts folder under public Pictures. setUp builds that set, starts the
 * activity and switches to the album tab, calling TestMedia.settle() after each step that loads.
 * Every test then acts through real clicks, popup menus and dialogs, and checks adapters, view
 * visibility and files on disk. Family holds both a picture and a video, so several tests start
 * with openFamilyAndTickThePicture, which leaves cake.png as the one ticked item.
 */
package com.sytenia.gallery.iphonestyle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytenia.gallery.iphonestyle.adapter.ImageSelectAdapter;
import com.sytenia.gallery.iphonestyle.host.ShadowGPUImageView;
import com.sytenia.gallery.iphonestyle.object.Album;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGPUImageView.class)
public class AlbumTabTest {
    private MainActivity activity;
    /**
     * Public Pictures directory; the folders the tests create and the files they copy, move or
     * delete are checked under it.
     */
    private File pictures;

    @Before
    public void setUp() throws Exception {
        TestMedia.put("Trip", "beach.jpg", 0);
        // Family gets both a video and a picture, which the album grid shows as two separate rows.
        TestMedia.put("Family", "party.mp4", 1);
        TestMedia.put("Family", "cake.png", 3);
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A folder with no media, expected as the last album row with an Empty count.
        new File(pictures, "Drafts").mkdirs();
        TestMedia.install();
        // Set before the activity is built, so it is already in place when setup() runs the
        // activity's lifecycle.
        MainActivity.atHome = true;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestMedia.settle();
        // Switches to the album tab before any test reads gv_album.
        activity.findViewById(R.id.img_bar_album).performClick();
        TestMedia.settle();
    }

    private GridView grid(int id) {
        return (GridView) activity.findViewById(id);
    }

    /** Opens the Family album (an image album, row 2) and long-presses its first item, the picture. */
    private GridView openFamilyAndTickThePicture() {
        // Row 2 is the Family row without video, in the grid order the first test asserts.
        grid(R.id.gv_album).performItemClick(null, 2, 0);
        TestMedia.settle();
        GridView items = grid(R.id.gv_item_album);
        // Invokes the long-click listener directly at position 0, which is cake.png because the
        // album lists pictures before videos.
        items.getOnItemLongClickListener().onItemLongClick(items, null, 0, 0);
        return items;
    }

    @Test
    public void albumGridListsEachFolderWithCoverAndCountNewestFirstAndEmptyFoldersLast() {
        GridView albums = grid(R.id.gv_album);
        // Family appears twice, its video row ahead of its picture row, and Drafts, with no media,
        // comes last.
        String[] names = { "Trip", "Family", "Family", "Drafts" };
        boolean[] videos = { false, true, false, false };
        String[] covers = { "/Trip/beach.jpg", "/Family/party.mp4", "/Family/cake.png", null };
        assertEquals(4, albums.getAdapter().getCount());
        for (int i = 0; i < names.length; i++) {
            Album album = (Album) albums.getAdapter().getItem(i);
            assertEquals(names[i], album.getName());
            assertEquals(videos[i], album.hasVideo());
            // Each media row counts its one file; Drafts counts 0 and has no cover path.
            assertEquals(i < 3 ? 1 : 0, album.getCount());
            assertTrue(covers[i] == null ? album.getCoverPath() == null : album.getCoverPath().endsWith(covers[i]));
        }
        // Builds row 3's view to check that a zero count is shown as the word Empty rather than a
        // number.
        View row = albums.getAdapter().getView(3, null, albums);
        assertEquals("Empty", ((TextView) row.findViewById(R.id.tv_album_count)).getText().toString());
    }

    @Test
    public void openingAnAlbumListsItsImagesThenVideosUnderItsTitleAndBackReturnsToTheGrid() {
        grid(R.id.gv_album).performItemClick(null, 2, 0);
        TestMedia.settle();
        GridView items = grid(R.id.gv_item_album);
        // The picture album still shows both Family files, cake.png before party.mp4.
        assertEquals(2, items.getAdapter().getCount());
        assertTrue(((ImageDetail) items.getAdapter().getItem(0)).getFilePath().endsWith("/Family/cake.png"));
        assertTrue(((ImageDetail) items.getAdapter().getItem(1)).getFilePath().endsWith("/Family/party.mp4"));
        assertEquals("Family", ((TextView) activity.findViewById(R.id.tv_title_item_album)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_bar_item_album).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_item_album).getVisibility());
        assertEquals("the loaders leave no cursor to the activity", 0, shadowOf(activity).getManagedCursors().size());
        ImageSelectAdapter adapter = (ImageSelectAdapter) items.getAdapter();
        // setItems replaces the adapter's list: keeping only the video leaves one item, which
        // getItem(0) now returns.
        adapter.setItems(new ArrayList<>(Collections.singletonList(adapter.getItem(1))));
        assertEquals(1, adapter.getCount());
        assertTrue(adapter.getItem(0).getFilePath().endsWith("/Family/party.mp4"));

        // Back must hide the item bar and item layout and bring back the album bar and grid.
        activity.findViewById(R.id.img_back).performClick();
        TestMedia.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.rl_bar_item_album).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_bar_album).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_album).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_item_album).getVisibility());
    }

    @Test
    public void longPressTicksATapTogglesAndSelectAllSelectsThenClears() {
        GridView items = openFamilyAndTickThePicture();
        TextView count = (TextView) activity.findViewById(R.id.tv_selected_item_album);
        ImageDetail picture = (ImageDetail) items.getAdapter().getItem(0);
        ImageDetail video = (ImageDetail) items.getAdapter().getItem(1);
        assertTrue(picture.isChecked());
        assertEquals("1 Selected", count.getText().toString());
        // With an item already ticked a tap toggles: the first tap ticks the video (2 Selected),
        // the second unticks it (1 Selected).
        items.performItemClick(null, 1, 0);
        assertTrue(video.isChecked());
        assertEquals("2 Selected", count.getText().toString());
        items.performItemClick(null, 1, 0);
        assertFalse(video.isChecked());
        assertEquals("1 Selected", count.getText().toString());

        // With one of two ticked this button selects all; pressed again with all ticked it clears
        // every tick and hides the selection bar.
        activity.findViewById(R.id.img_selected_item_album).performClick();
        assertTrue(picture.isChecked() && video.isChecked());
        assertEquals("2 Selected", count.getText().toString());
        activity.findViewById(R.id.img_selected_item_album).performClick();
        assertFalse(picture.isChecked() || video.isChecked());
        assertTrue("clearing keeps the video mark", video.isVideo());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_select_bar_album).getVisibility());
    }

    @Test
    public void addAndMoveCopyOrMoveTheTickedFileIntoTheChosenFolder() {
        openFamilyAndTickThePicture();
        activity.findViewById(R.id.img_more_item_album).performClick();
        // Copies the ticked file; the folder dialog lists New Album first and other folders after
        // it, with Trip at row 1.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.tv_addalbum, 0);
        TestMedia.settle();
        ListView folders = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_album);
        assertEquals("New Album", ((Album) folders.getAdapter().getItem(0)).getName());
        assertEquals("Trip", ((Album) folders.getAdapter().getItem(1)).getName());
        folders.performItemClick(null, 1, 0);
        TestMedia.settle();
        // Adding copies, so cake.png now exists in Trip and still in Family.
        assertTrue(new File(pictures, "Trip/cake.png").isFile());
        assertTrue(new File(pictures, "Family/cake.png").isFile());

        // There is no new long-press here: the tick from the copy still applies, so the move acts
        // on cake.png again.
        activity.findViewById(R.id.img_more_item_album).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.tv_moveto, 0);
        TestMedia.settle();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_album)).performItemClick(null, 0, 0);
        // Row 0, New Album, opens a name dialog; naming it Best and pressing done creates that
        // folder and moves the file there, leaving none in Family.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.ed_create)).setText("Best");
        name.findViewById(R.id.tv_done).performClick();
        TestMedia.settle();
        assertTrue(new File(pictures, "Best/cake.png").isFile());
        assertFalse(new File(pictures, "Family/cake.png").exists());
    }

    @Test
    public void deleteRemovesTheTickedItemAndShareSendsItThroughAChooser() {
        GridView items = openFamilyAndTickThePicture();
        // Sharing one ticked item starts a chooser around an ACTION_SEND whose stream is a content
        // URI; the query resolves it back to the file's path.
        activity.findViewById(R.id.img_share_item_album).performClick();
        TestMedia.settle();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (Cursor row = activity.getContentResolver().query(stream, new String[] { MediaStore.MediaColumns.DATA }, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertTrue(row.getString(0).endsWith("/Family/cake.png"));
        }

        // Ticks the picture again before deleting, then confirms with the dialog's positive
        // button.
        items.getOnItemLongClickListener().onItemLongClick(items, null, 0, 0);
        activity.findViewById(R.id.img_delete_item_album).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestMedia.settle();
        // Only the video is left in the album, and cake.png is gone from disk.
        assertEquals(1, items.getAdapter().getCount());
        assertTrue(((ImageDetail) items.getAdapter().getItem(0)).getFilePath().endsWith("/Family/party.mp4"));
        assertFalse(new File(pictures, "Family/cake.png").exists());
    }

    @Test
    public void createFolderMakesAnEmptyAlbumUnderPicturesAndRefusesAnExistingName() {
        activity.findViewById(R.id.img_create_folder).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_create)).setText("Best");
        // Done creates Best under Pictures and dismisses the dialog; the grid then has five rows.
        dialog.findViewById(R.id.tv_done).performClick();
        TestMedia.settle();
        assertTrue(new File(pictures, "Best").isDirectory());
        assertFalse(dialog.isShowing());
        GridView albums = grid(R.id.gv_album);
        assertEquals(5, albums.getAdapter().getCount());
        // Both empty folders sort after the media rows, but their order between themselves is not
        // fixed, so either order passes.
        String emptyOnes = ((Album) albums.getAdapter().getItem(3)).getName() + "," + ((Album) albums.getAdapter().getItem(4)).getName();
        assertTrue(emptyOnes, emptyOnes.equals("Best,Drafts") || emptyOnes.equals("Drafts,Best"));

        // A name that already exists as a folder is refused with a toast and nothing is created.
        activity.findViewById(R.id.img_create_folder).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.ed_create)).setText("Trip");
        dialog.findViewById(R.id.tv_done).performClick();
        TestMedia.settle();
        assertEquals("Create fail.Album exists", ShadowToast.getTextOfLatestToast());
    }
}
