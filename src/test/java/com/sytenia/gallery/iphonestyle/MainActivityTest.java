/*
 * Drives MainActivity's Photos tab through its own views under Robolectric, with the GPUImageView
 * shadow, and checks the started intents, the files on disk and the PhotoFragment's list. setUp
 * writes two pictures, starts the activity and keeps its first fragment, so each test starts from
 * the same two-item timeline. The press and chooseFolder helpers turn a file into its grid cell
 * and chain the long press, More button, popup item and folder dialog that copy and move need.
 * After every step that loads or changes media, TestMedia.settle runs, so the list is read only
 * once background work has finished.
 */
package com.sytenia.gallery.iphonestyle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.sytenia.gallery.iphonestyle.album.PhotoFragment;
import com.sytenia.gallery.iphonestyle.host.MediaStoreStandIn;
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

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGPUImageView.class)
public class MainActivityTest {
    private MainActivity activity;
    private PhotoFragment photos;
    private File beach;
    private File cake;
    private MediaStoreStandIn store;

    @Before
    public void setUp() throws Exception {
        MainActivity.atHome = true; // static: as in a fresh process, whatever an earlier test opened
        // cake is dated three days back and beach today, so the timeline runs beach then cake; the
        // back test's get(1) is cake.
        cake = TestMedia.put("Family", "cake.png", 3);
        beach = TestMedia.put("Trip", "beach.jpg", 0);
        // The returned store is kept so the add-album test can scan a file in after the activity
        // has loaded.
        store = TestMedia.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Index 0 of the activity's fragments is cast to PhotoFragment, whose getPhotos the tests
        // read.
        photos = (PhotoFragment) activity.fragments.get(0);
        // Lets the first timeline load finish before any test reads getPhotos or looks up a cell.
        TestMedia.settle();
    }

    /** Presses the timeline cell of the file, long or short. */
    private void press(File file, boolean longPress) {
        GridView grid = (GridView) activity.findViewById(R.id.gv_photo);
        // The grid's cells include header cells, so a file's cell is found by path rather than by
        // its list index.
        int cell = TestMedia.timelineCell(grid, file.getPath());
        if (longPress) {
            // The long-click listener is called directly with a null view and id 0, since
            // performItemClick only reaches the short-click path.
            grid.getOnItemLongClickListener().onItemLongClick(grid, null, cell, 0);
        } else {
            grid.performItemClick(null, cell, 0);
        }
    }

    /** Ticks the file, opens More and picks the popup item; returns the folder chooser, loaded. */
    private ListView chooseFolder(File file, int menuItem) {
        press(file, true);
        activity.findViewById(R.id.img_more).performClick();
        // The menu item is triggered on the most recent popup, which is the one img_more just
        // opened.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(menuItem, 0);
        TestMedia.settle();
        // The album list sits in the latest dialog, loaded by the settle above.
        return (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_album);
    }

    @Test
    public void shareSendsTheTickedPhotosThroughAChooserAndClearsTheSelection() {
        press(beach, true);
        // The long press on beach starts select mode, so this short tap ticks cake as well, giving
        // the two streams expected below.
        press(cake, false);
        activity.findViewById(R.id.img_share).performClick();
        TestMedia.settle();
        // The activity's first started intent is expected to be the chooser that wraps the send
        // intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        assertEquals("image/*", send.getType());
        ArrayList<Uri> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());
        for (Uri uri : streams) {
            // Each stream is a media store content URI, not a file path.
            assertTrue(uri.toString().startsWith("content://media/external/images/media/"));
        }
        for (ImageDetail photo : photos.getPhotos()) {
            assertFalse(photo.isChecked());
        }
        assertEquals(View.GONE, activity.selectPhotoBar.getVisibility());
    }

    @Test
    public void deleteRemovesTheTickedFileAndReloadsTheTimeline() {
        press(cake, true);
        activity.findViewById(R.id.img_delete).performClick();
        // The delete only runs once the confirm dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestMedia.settle();
        assertFalse(cake.exists());
        assertEquals(1, photos.getPhotos().size());
        assertEquals(beach.getPath(), photos.getPhotos().get(0).getFilePath());
    }

    @Test
    public void addAlbumListsNewAlbumFirstAndCopiesIntoThePickedAlbum() throws Exception {
        // Adds a video in Trip, dated one day back, to the store after the activity has already
        // loaded.
        store.scanFile(TestMedia.put("Trip", "clip.mp4", 1));
        ListView albums = chooseFolder(beach, R.id.tv_addalbum);
        List<String> names = new ArrayList<String>();
        for (int row = 0; row < albums.getAdapter().getCount(); row++) {
            names.add(((Album) albums.getAdapter().getItem(row)).getName());
        }
        // The "New Album" row comes first, and row 3 is Family.
        assertEquals(Arrays.asList("New Album", "Trip", "Trip", "Family"), names);
        // Picking Family copies beach into cake's folder, which the next line checks by name.
        albums.performItemClick(null, 3, 0);
        TestMedia.settle();
        assertTrue(new File(cake.getParentFile(), "beach.jpg").exists());
        assertTrue(beach.exists());
        // Advancing the main looper clock by one second lets delayed posts run before the timeline
        // is read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestMedia.settle();
        // Four items: beach, clip, cake and the copy of beach.
        assertEquals("the timeline shows the copy", 4, photos.getPhotos().size());
    }

    @Test
    public void moveToANewAlbumCreatesTheFolderAndMovesTheTickedFile() {
        // Row 0 is the "New Album" row, which opens the create dialog handled next.
        chooseFolder(beach, R.id.tv_moveto).performItemClick(null, 0, 0);
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.ed_create)).setText("Holiday");
        create.findViewById(R.id.tv_done).performClick();
        TestMedia.settle();
        // The new album is expected as a folder named Holiday under the public Pictures directory.
        File holiday = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Holiday");
        assertTrue(new File(holiday, "beach.jpg").exists());
        assertFalse(beach.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestMedia.settle();
        // The moved file is expected at the head of the timeline under its new path.
        assertEquals(new File(holiday, "beach.jpg").getPath(), photos.getPhotos().get(0).getFilePath());
    }

    @Test
    public void selectAllTicksEverythingAndASecondTapClearsIt() {
        // img_select_photo enters select mode and img_selected then ticks every item.
        activity.findViewById(R.id.img_select_photo).performClick();
        activity.findViewById(R.id.img_selected).performClick();
        for (ImageDetail photo : photos.getPhotos()) {
            assertTrue(photo.isChecked());
        }
        // "2 Selected" counts the two files written in setUp.
        assertEquals("2 Selected", ((TextView) activity.findViewById(R.id.tv_selected_photo)).getText().toString());
        activity.findViewById(R.id.img_selected).performClick();
        for (ImageDetail photo : photos.getPhotos()) {
            assertFalse(photo.isChecked());
        }
        assertEquals(View.VISIBLE, activity.photoBar.getVisibility());
    }

    @Test
    public void cameraStartsTheCameraActivity() {
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        // Robolectric's package manager resolves nothing by default, so an activity with an
        // ACTION_IMAGE_CAPTURE filter is registered for the camera intent to reach.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(camera, new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        activity.findViewById(R.id.img_camera_photo).performClick();
        assertEquals(camera, shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void backLeavesSelectModeFirstThenFinishesFromHome() {
        press(cake, true);
        activity.onBackPressed();
        // The first back press only leaves select mode: the activity stays open, the bar hides and
        // cake's tick is cleared.
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.selectPhotoBar.getVisibility());
        assertFalse(photos.getPhotos().get(1).isChecked());
        activity.onBackPressed();
        // The second back press, now outside select mode, finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
