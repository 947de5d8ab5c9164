/*
 * Drives ActivityShowPhoto, the photo editor, on beach.jpg, with Robolectric's native graphics so
 * bitmaps hold real pixels for the size and colour checks. setUp starts the editor the way the
 * viewer's edit item does and presses done once, so each test begins with the filter list open.
 * Tests then switch to the sticker, shape or text tools, tap items of the horizontal lists through
 * tap, send touches through touch, and read the editor's fields to see what was selected, added or
 * styled. The last three tests save the result and follow the ActivityShareImage it starts.
 */
package com.sytenia.gallery.iphonestyle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sytenia.gallery.iphonestyle.adapter.FilterAdapter;
import com.sytenia.gallery.iphonestyle.host.ShadowGPUImageView;
import com.sytenia.gallery.iphonestyle.object.FolderItem;
import com.sytenia.gallery.iphonestyle.object.LabelItem;
import com.sytenia.gallery.iphonestyle.util.FilterFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

import it.sephiroth.android.library.widget.HListView;
import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGPUImageView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    private ActivityShowPhoto editor;

    @Before
    public void setUp() throws Exception {
        File photo = TestMedia.put("Trip", "beach.jpg", 0);
        TestMedia.install();
        // As the viewer's "filter" menu item starts the editor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityShowPhoto.class);
        // The same extra the viewer's edit item sets, carrying the picture's absolute path.
        intent.putExtra("PATHCAMERA", photo.getAbsolutePath());
        editor = Robolectric.buildActivity(ActivityShowPhoto.class, intent).setup().get();
        TestMedia.settle();
        // The first press of the done tab ends the rotate stage and opens the filter list.
        editor.findViewById(R.id.lnl_done_sticker).performClick();
    }

    /** Taps the item view at position in the horizontal list with the given id. */
    private void tap(int listId, int position) {
        // Goes two ViewGroups down from the list's first child and clicks that group's child at
        // position, so the list must already be laid out with that child present.
        HListView list = (HListView) editor.findViewById(listId);
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(position).performClick();
    }

    private static void touch(View view, int action, float x, float y) {
        // Sends one event straight to the view with both times 0; x and y are in the view's own
        // coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private static Bitmap shown(View image) {
        // The cast fails unless the view's drawable is a BitmapDrawable, so this only suits views
        // that show a bitmap.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    @Test
    public void beforeEditingTheShapeAndTextTabsTurnThePhotoRightAndBack() {
        // A second editor without setUp's done press is still in the rotate stage, where the shape
        // and text tabs turn the photo instead of opening their tools.
        ActivityShowPhoto fresh = Robolectric.buildActivity(ActivityShowPhoto.class, editor.getIntent()).setup().get();
        fresh.findViewById(R.id.lnl_shape).performClick();
        // A quarter turn swaps width and height, so the shown width becomes 30, and turning back
        // restores 40.
        assertEquals(30, shown(fresh.findViewById(R.id.iv_photo)).getWidth());
        fresh.findViewById(R.id.lnl_close_text).performClick();
        assertEquals(40, shown(fresh.findViewById(R.id.iv_photo)).getWidth());
    }

    @Test
    public void aTappedFilterIsAppliedAndItsCaptureShownInThePhoto() {
        // setUp's done press has shown the filter list and the save button.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.hlist_filter).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.img_save).getVisibility());
        FolderItem sunset = (FolderItem) editor.filterList.getItemAtPosition(8);
        tap(R.id.hlist_filter, 8);
        // The main view's filter has the same class that FilterFactory makes for item 8's filter
        // type.
        assertEquals(FilterFactory.createFilter(editor, sunset.getFilterType()).getClass(),
                editor.gpuImageView.getFilter().getClass());
        FilterAdapter previews = (FilterAdapter) editor.filterList.getAdapter();
        // The first getView result is dropped; the preview checked is the one built by the second
        // call.
        previews.getView(8, null, editor.filterList);
        View again = previews.getView(8, null, editor.filterList);
        assertEquals(GPUImageSaturationFilter.class, ((GPUImageView) again.findViewById(R.id.img_filter)).getFilter().getClass());
        TestMedia.settle();
        Bitmap shown = shown(editor.findViewById(R.id.iv_photo));
        // The shown capture is square, each side equal to the display width.
        int width = editor.getWindowManager().getDefaultDisplay().getWidth();
        assertEquals(width, shown.getWidth());
        assertEquals(width, shown.getHeight());
    }

    @Test
    public void aStickerFromACategoryIsAddedSelectedByATouchAndDragged() {
        editor.findViewById(R.id.lnl_done_sticker).performClick(); // now the sticker categories
        // Child count before adding, so the new sticker is found at index before, the end of the
        // container.
        int before = editor.imageContainer.getChildCount();
        tap(R.id.hlist_crop_bg, 0); // the first category, then its third sticker
        tap(R.id.hlist_crop_bg, 2);
        assertEquals(before + 1, editor.imageContainer.getChildCount());
        View sticker = editor.imageContainer.getChildAt(before);
        // A touch down selects the sticker, sets the mode to clickSticker and shows the colour
        // picker.
        touch(sticker, MotionEvent.ACTION_DOWN, 10, 10);
        assertSame(sticker, editor.selectedShape);
        assertEquals("clickSticker", editor.currentMode);
        assertEquals(View.VISIBLE, editor.colorPickerLayout.getVisibility());
        float x = sticker.getX();
        float y = sticker.getY();
        // Moving from (10, 10) to (30, 25) drags by (20, 15), and the sticker's position must
        // shift by the same amounts.
        touch(sticker, MotionEvent.ACTION_MOVE, 30, 25);
        assertEquals(x + 20, sticker.getX(), 0.01f);
        assertEquals(y + 15, sticker.getY(), 0.01f);
    }

    @Test
    public void aShapeIsAddedTintedMadeTranslucentAndRemoved() {
        editor.findViewById(R.id.lnl_shape).performClick();
        // In the shape list item 1 adds editor.stickerImage to the container.
        tap(R.id.hlist_crop_bg, 1);
        ImageView shape = editor.stickerImage;
        assertSame(editor.imageContainer, shape.getParent());
        touch(shape, MotionEvent.ACTION_DOWN, 5, 5);
        assertSame(shape, editor.selectedShape);
        // A 2 by 1 bitmap, red on the left and blue on the right, so a rotation can be read from
        // pixel colours.
        shape.setImageBitmap(Bitmap.createBitmap(new int[] {Color.RED, Color.BLUE}, 2, 1, Bitmap.Config.ARGB_8888));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the next frame lays it out
        editor.findViewById(R.id.lnl_rotateRightShape).performClick();
        editor.findViewById(R.id.lnl_rotateRightShape).performClick();
        // A half turn flips left and right, putting blue near the left edge and red near the
        // right; row 1 is read, so the shown bitmap is more than one pixel tall.
        Bitmap turned = shown(shape);
        assertEquals("two right turns make a half turn", Color.BLUE, turned.getPixel(1, 1));
        assertEquals(Color.RED, turned.getPixel(turned.getWidth() - 2, 1));
        // Colour item 4 tints the shape with colorff2121 in SRC_ATOP mode.
        tap(R.id.hlistColorShape, 4);
        int red = editor.getResources().getColor(R.color.colorff2121);
        assertEquals(new PorterDuffColorFilter(red, PorterDuff.Mode.SRC_ATOP), shape.getColorFilter());
        ((SeekBar) editor.findViewById(R.id.sbBlur)).setProgress(3);
        // A seek bar progress of 3 must leave the shape at alpha 0.3.
        assertEquals(0.3f, shape.getAlpha(), 0.001f);
        // Removing detaches the selected shape from the container.
        editor.findViewById(R.id.lnl_removeShape).performClick();
        assertNull(shape.getParent());
    }

    @Test
    public void textIsAddedEditedByTypingAndTheTouchedOneDeleted() {
        // The text tab adds a first text view and makes it current; add text then adds a second,
        // which becomes current.
        editor.findViewById(R.id.lnl_close_text).performClick();
        TextView first = editor.currentTextView;
        editor.findViewById(R.id.row_lnl_add_text).performClick();
        TextView second = editor.currentTextView;
        assertSame(editor.imageContainer, first.getParent());
        assertSame(editor.imageContainer, second.getParent());
        editor.findViewById(R.id.row_lnl_edt_text).performClick();
        // The edit box opens holding the current text, and typing into it updates that text view
        // as it changes.
        EditText input = (EditText) editor.findViewById(R.id.edt_text);
        assertEquals(View.VISIBLE, editor.textEditLayout.getVisibility());
        assertEquals(second.getText().toString(), input.getText().toString());
        input.setText("Hello");
        assertEquals("Hello", second.getText().toString());
        editor.findViewById(R.id.img_done_editext).performClick();
        // Touching the first text makes it current, so delete removes it and leaves the second in
        // place.
        touch(first, MotionEvent.ACTION_DOWN, 1, 1);
        editor.findViewById(R.id.row_lnl_delete_text).performClick();
        assertNull(first.getParent());
        assertSame(editor.imageContainer, second.getParent());
    }

    @Test
    public void theFontAndColourListsStyleTheCurrentText() {
        editor.findViewById(R.id.lnl_close_text).performClick();
        TextView text = editor.currentTextView;
        editor.findViewById(R.id.row_lnl_fonttext).performClick();
        HListView fonts = (HListView) editor.findViewById(R.id.lv_font);
        int pacifico = 0;
        // Finds Pacifico.ttf's position by scanning the list items in order.
        while (!"Pacifico.ttf".equals(((LabelItem) fonts.getItemAtPosition(pacifico)).getText())) {
            pacifico++;
        }
        // The typeface before the change, kept to check that it is replaced.
        Typeface lobster = text.getTypeface();
        tap(R.id.lv_font, pacifico);
        assertEquals("Pacifico.ttf", editor.fontName);
        // The text view takes the new typeface, the same object the editor's input box uses.
        assertNotSame(lobster, text.getTypeface());
        assertSame(editor.textEditor.getTypeface(), text.getTypeface());
        // Leaves the font list; the colour list reuses hlist_crop_bg, where item 4 sets
        // colorff2121 on the current text.
        editor.findViewById(R.id.img_back_font).performClick();
        editor.findViewById(R.id.row_lnl_text_color).performClick();
        tap(R.id.hlist_crop_bg, 4);
        assertEquals(editor.getResources().getColor(R.color.colorff2121), text.getCurrentTextColor());
    }

    @Test
    public void saveWritesTheEditedPictureAndOpensTheShareScreenWithIt() {
        editor.findViewById(R.id.img_save).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals(ActivityShareImage.class.getName(), started.getComponent().getClassName());
        // The share screen gets the saved file's path in the image extra, and the file sits in a
        // folder named Gallery.
        File saved = new File(started.getStringExtra("image"));
        assertTrue(saved.isFile());
        assertEquals("Gallery", saved.getParentFile().getName());
        assertEquals("Picture was saved in albums.", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndStays() throws Exception {
        File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Gallery");
        // A plain file named Gallery takes the folder's place under Pictures, so the save cannot
        // write there.
        assertTrue(gallery.createNewFile());
        editor.findViewById(R.id.img_save).performClick();
        // A failed save shows a toast, starts no share screen and keeps the editor open.
        assertEquals("Picture was not saved.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
    }

    @Test
    public void shareScreenShowsThePictureAndSharesIt() {
        editor.findViewById(R.id.img_save).performClick();
        Intent started = shadowOf(editor).getNextStartedActivity();
        File saved = new File(started.getStringExtra("image"));
        // The share screen is built from the intent the save started.
        ActivityShareImage share = Robolectric.buildActivity(ActivityShareImage.class, started).setup().get();
        Bitmap shown = shown(share.findViewById(R.id.img_show));
        // The shown picture is as wide as the editor's image container.
        assertEquals(editor.imageContainer.getWidth(), shown.getWidth());
        // Neither app is installed under Robolectric, so each button shows the dont_install text
        // followed by the app name.
        String missing = share.getString(R.string.dont_install);
        share.findViewById(R.id.img_facebook).performClick();
        assertEquals(missing + " Facebook.", ShadowToast.getTextOfLatestToast());
        share.findViewById(R.id.img_instagram).performClick();
        assertEquals(missing + " Instagram.", ShadowToast.getTextOfLatestToast());
        // More sends the saved file as a file URI through a chooser.
        share.findViewById(R.id.img_more).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The share screen's save button finishes it and leaves the file in place.
        share.findViewById(R.id.img_save).performClick();
        assertTrue(share.isFinishing());
        assertTrue(saved.isFile());
    }
}
