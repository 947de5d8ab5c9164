/*
 * Checks the full-screen viewer that MainActivity's Photos timeline opens. setUp makes three media
 * files, grows cake.png to 3 KB for the size the details dialog shows, and starts MainActivity.
 * Each test calls open to tap a timeline item and build ActivityDetailPhoto from the intent that
 * tap sent, then drives the viewer's buttons, its more menu through the more helper, its pager and
 * its pages' touches. Results are read from started intents, the page counter, files on disk and
 * MediaStore rows.
 */
package com.sytenia.gallery.iphonestyle;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.TextView;

import com.sytenia.gallery.iphonestyle.album.PhotoFragment;
import com.sytenia.gallery.iphonestyle.host.ShadowGPUImageView;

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
import java.io.RandomAccessFile;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo viewer, opened by a tap on the Photos timeline (beach.jpg, clip.mp4, cake.png). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGPUImageView.class)
public class DetailPhotoTest {
    private MainActivity main;
    private File clip;
    private File cake;
    private ActivityDetailPhoto viewer;

    @Before
    public void setUp() throws Exception {
        TestMedia.put("Trip", "beach.jpg", 0);
        clip = TestMedia.put("Trip", "clip.mp4", 1);
        cake = TestMedia.put("Family", "cake.png", 3);
        // setLength changes the file's modification time, so it is saved first and restored after,
        // keeping the timeline order and the date the details dialog shows.
        long when = cake.lastModified();
        try (RandomAccessFile file = new RandomAccessFile(cake, "rw")) {
            // 3 * 1024 = 3072 bytes, which the details dialog shows as 3.0KB.
            file.setLength(3 * 1024);
        }
        cake.setLastModified(when);
        TestMedia.install();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestMedia.settle();
    }

    /** Taps the index-th item of the timeline and starts the viewer with the intent the tap sent. */
    private void open(int index) {
        GridView grid = (GridView) main.findViewById(R.id.gv_photo);
        // The file is picked from the fragment's photo list by index, and its grid cell is then
        // found by path through TestMedia.timelineCell rather than taken to equal the index.
        String file = ((PhotoFragment) main.fragments.get(0)).getPhotos().get(index).getFilePath();
        grid.performItemClick(null, TestMedia.timelineCell(grid, file), 0);
        // Under Robolectric the tap only records the intent, so the viewer is built from it here.
        Intent intent = shadowOf(main).getNextStartedActivity();
        viewer = Robolectric.buildActivity(ActivityDetailPhoto.class, intent).setup().get();
        TestMedia.settle();
    }

    /**
     * Opens the more popup and runs the menu item with the given id, as a user's choice would.
     */
    private void more(int action) {
        viewer.findViewById(R.id.img_more).performClick();
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(action, 0);
    }

    @Test
    public void openingFromTheTimelineShowsTheTappedItemAndPagingCountsAlong() {
        open(1);
        TextView counter = (TextView) viewer.findViewById(R.id.tv_numberphoto);
        // Index 1 is clip.mp4; the counter shows the current page plus one over the page count.
        assertEquals(clip.getAbsolutePath(), viewer.photos.get(viewer.viewPager.getCurrentItem()).getFilePath());
        assertEquals("2/3", counter.getText().toString());
        viewer.viewPager.setCurrentItem(2);
        assertEquals("3/3", counter.getText().toString());
    }

    @Test
    public void shareSendsTheCurrentFilesContentUriThroughAChooser() {
        open(2);
        viewer.findViewById(R.id.img_share).performClick();
        TestMedia.settle();
        Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        try (Cursor row = viewer.getContentResolver().query(uri, new String[] {MediaStore.MediaColumns.DATA}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(cake.getAbsolutePath(), row.getString(0));
        }
    }

    @Test
    public void deleteRemovesTheCurrentFileFromStorageAndTheMediaStore() {
        // Deletes the last of the three pages.
        open(2);
        viewer.findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestMedia.settle();
        assertFalse(cake.exists());
        // The MediaStore row for the path is gone too, looked up by its DATA column.
        try (Cursor rows = viewer.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.MediaColumns.DATA + " = ?", new String[] {cake.getAbsolutePath()}, null)) {
            assertEquals(0, rows.getCount());
        }
        // Two pages remain and the counter reads 2/2: the deleted page was the last, so the pager
        // now shows the new last page.
        assertEquals(2, viewer.viewPager.getAdapter().getCount());
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tv_numberphoto)).getText().toString());
    }

    @Test
    public void detailsShowTheDateSizeInKbAndPathUntilClosed() {
        open(2);
        more(R.id.tv_details);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView time = (TextView) dialog.findViewById(R.id.tv_time);
        // formatDate takes seconds, while lastModified is in milliseconds, hence the division by
        // 1000.
        assertEquals(PhotoFragment.formatDate(cake.lastModified() / 1000), time.getText().toString());
        assertEquals("3.0KB", ((TextView) dialog.findViewById(R.id.tv_size)).getText().toString());
        assertEquals(cake.getAbsolutePath(), ((TextView) dialog.findViewById(R.id.tv_path)).getText().toString());
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void editOpensAPictureInTheEditorButRefusesAVideo() {
        open(1);
        // On page 1, the video, the edit item only shows a toast and starts nothing.
        more(R.id.tv_filter);
        assertEquals("Can't select Video.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(viewer).getNextStartedActivity());
        viewer.viewPager.setCurrentItem(2);
        more(R.id.tv_filter);
        // For the picture the editor starts with its path in the PATHCAMERA extra, and the viewer
        // finishes.
        Intent edit = shadowOf(viewer).getNextStartedActivity();
        assertEquals(ActivityShowPhoto.class.getName(), edit.getComponent().getClassName());
        assertEquals(cake.getAbsolutePath(), edit.getStringExtra("PATHCAMERA"));
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void setAsOffersThePictureToAttachDataApps() {
        open(2);
        more(R.id.tv_setas);
        Intent attach = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        assertEquals("image/*", attach.getType());
        assertEquals(cake.getAbsolutePath(), attach.getData().getPath());
    }

    @Test
    public void aTapOnTheVideoPagePlaysItAndATapOnAPictureDoesNot() {
        open(1);
        ViewPager pager = viewer.viewPager;
        int played = 0;
        // Only pages the pager has created are its children; each one is tapped, and exactly one
        // must turn out to be the clip's page.
        for (int page = 0; page < pager.getChildCount(); page++) {
            View row = pager.getChildAt(page);
            long now = SystemClock.uptimeMillis();
            View image = row.findViewById(R.id.vp_item);
            // A down and an up at the same point 50 ms apart make one tap on the page's image.
            image.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
            image.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
            // Runs the main looper past the double-tap timeout so the tap counts as a single tap
            // rather than waiting for a second one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 100));
            Intent play = shadowOf(viewer).getNextStartedActivity();
            if (row.findViewById(R.id.img_button_video).getVisibility() == View.VISIBLE) {
                assertEquals(Intent.ACTION_VIEW, play.getAction());
                assertEquals("video/*", play.getType());
                assertEquals(clip.getAbsolutePath(), play.getData().getPath());
                played++;
            } else {
                assertNull(play);
            }
        }
        assertEquals(1, played);
    }

    @Test
    public void backFinishesTheViewer() {
        open(0);
        // The back area finishes the viewer.
        viewer.findViewById(R.id.ll_back).performClick();
        assertTrue(viewer.isFinishing());
    }
}
