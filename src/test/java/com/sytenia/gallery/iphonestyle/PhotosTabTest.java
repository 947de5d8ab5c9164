/*
 * Checks how the Photos tab's timeline orders, marks and dates its items, and how a tap behaves in
 * select mode. setUp writes beach today, clip.mp4 one day back and cake three days back, then
 * starts MainActivity and settles. The tests read the list through PhotoFragment.getPhotos, and
 * the tap helper maps an item to its grid cell by path.
 */
package com.sytenia.gallery.iphonestyle;

import android.widget.GridView;
import android.widget.TextView;

import com.sytenia.gallery.iphonestyle.adapter.StickyGridAdapter;
import com.sytenia.gallery.iphonestyle.album.PhotoFragment;
import com.sytenia.gallery.iphonestyle.host.ShadowGPUImageView;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGPUImageView.class)
public class PhotosTabTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestMedia.put("Family", "cake.png", 3);
        TestMedia.put("Trip", "beach.jpg", 0);
        TestMedia.put("Trip", "clip.mp4", 1);
        TestMedia.install();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestMedia.settle();
    }

    /**
     * The first of the activity's fragments, cast to PhotoFragment, holds the timeline list.
     */
    private PhotoFragment photos() {
        return (PhotoFragment) activity.fragments.get(0);
    }

    /** Taps the timeline cell that shows the given item. */
    private void tap(ImageDetail item) {
        GridView grid = (GridView) activity.findViewById(R.id.gv_photo);
        // The cell is looked up by file path because header cells shift cell numbers away from
        // list indices.
        grid.performItemClick(null, TestMedia.timelineCell(grid, item.getFilePath()), 0);
    }

    @Test
    public void timelineListsTheFilesNewestFirstUnderDayHeadersWithTheVideoMarked() {
        ArrayList<ImageDetail> items = photos().getPhotos();
        assertEquals(3, items.size());
        assertTrue(items.get(0).getFilePath().endsWith("/Trip/beach.jpg"));
        assertTrue(items.get(1).getFilePath().endsWith("/Trip/clip.mp4"));
        // Newest first: beach (0 days), clip (1 day), cake (3 days).
        assertTrue(items.get(2).getFilePath().endsWith("/Family/cake.png"));
        assertFalse(items.get(0).isVideo());
        assertTrue("the video is marked", items.get(1).isVideo());
        // A fresh adapter over the same list exposes getHeaderId without going through the grid.
        StickyGridAdapter adapter = new StickyGridAdapter(activity, items);
        // Items 0 and 1 are a day apart, so they must fall under different headers.
        assertNotEquals("each day has its own header", adapter.getHeaderId(0), adapter.getHeaderId(1));
        // The item's date text must equal what PhotoFragment.formatDate gives for its dateAdded.
        assertEquals(PhotoFragment.formatDate(items.get(0).getDateAdded()), items.get(0).getDateText());
    }

    @Test
    public void aTapInSelectModeTicksTheItemAndCountsIt() {
        activity.findViewById(R.id.img_select_photo).performClick();
        // Item 2 is cake; once select mode is on, a tap ticks it instead of opening it.
        tap(photos().getPhotos().get(2));
        assertTrue(photos().getPhotos().get(2).isChecked());
        assertEquals("1 Selected", ((TextView) activity.findViewById(R.id.tv_selected_photo)).getText().toString());
        assertEquals(1, photos().getSelectedPhotos().size());
    }
}
