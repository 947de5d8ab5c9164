package com.sytenia.gallery.iphonestyle;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import com.sytenia.gallery.iphonestyle.host.MediaStoreStandIn;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: puts pictures and videos in the phone's Pictures folder, installs the host's media
 * store, lets background tasks and the main looper settle, and finds a file's timeline cell.
 */
final class TestMedia {
    static final long DAY = 24L * 60 * 60 * 1000;

    private TestMedia() {
    }

    /** A file under Pictures/folder, dated daysAgo days back; .mp4 names get video bytes. */
    static File put(String folder, String name, int daysAgo) throws IOException {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folder);
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (name.endsWith(".mp4")) {
                out.write(new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
            } else {
                Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.rgb(daysAgo * 40 % 256, 120, 200));
                bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        file.setLastModified(System.currentTimeMillis() - daysAgo * DAY);
        return file;
    }

    static MediaStoreStandIn install() {
        return MediaStoreStandIn.install(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper while AsyncTasks and image loads finish on their threads. */
    static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The cell of the Photos timeline that shows the file. */
    static int timelineCell(GridView grid, String file) {
        for (int cell = 0; cell < grid.getAdapter().getCount(); cell++) {
            Object item = grid.getAdapter().getItem(cell);
            if (item instanceof ImageDetail && file.equals(((ImageDetail) item).getFilePath())) {
                return cell;
            }
        }
        throw new AssertionError("no cell shows " + file);
    }
}
