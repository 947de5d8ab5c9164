/*
 * Copies the tree named by the photos property into Robolectric's external storage, folders first,
 * then starts the app as a launcher would and saves a picture of its window. The launcher activity
 * is found from the package manager's launch intent, not named in code, so it follows the
 * manifest. Between launch and capture, the main looper is idled in rounds with real sleeps, which
 * gives background loads time to finish and post their results. The decor view is then drawn into
 * a bitmap of its own size and written as a PNG to the path named by the shot property.
 */
package com.sytenia.gallery.iphonestyle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.sytenia.gallery.iphonestyle.host.MediaStoreStandIn;
import com.sytenia.gallery.iphonestyle.host.ShadowGPUImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example, not one of the tests: it does the phone's part and no more. It gives the
 * phone's external storage the photos and videos of the folder -Dphotos, registers the host's
 * stand-ins, launches the manifest's launcher activity, lets the main looper run and writes a PNG
 * screenshot of the window to -Dshot.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGPUImageView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {

    @Test
    public void start() throws Exception {
        Path photos = Paths.get(System.getProperty("photos"));
        Path storage = Environment.getExternalStorageDirectory().toPath();
        // Files.walk yields each folder before its contents, starting with the root, which maps to
        // the storage folder itself.
        try (Stream<Path> files = Files.walk(photos)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                Path target = storage.resolve(photos.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    // REPLACE_EXISTING lets a rerun overwrite earlier copies; COPY_ATTRIBUTES
                    // keeps each file's last-modified time.
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                }
            }
        }
        // The store is installed only once the files are in place.
        MediaStoreStandIn.install(RuntimeEnvironment.getApplication());

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // asSubclass throws if the launcher class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // 40 rounds of idle plus 50 ms sleeps give about two seconds of real time for background
        // work.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }

        View window = activity.getWindow().getDecorView();
        // The bitmap takes the laid-out window's size; createBitmap throws if either side is zero.
        Bitmap shot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(shot));
        File out = new File(System.getProperty("shot")).getAbsoluteFile();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screenshot written to " + out);
    }
}
