package com.sytenia.gallery.iphonestyle.object;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The file operations behind delete, copy and move. Each one tells the media store of the paths
 * it changes.
 */
public class MediaFileHelper {
    private static final String TAG = "MediaFileHelper";

    /**
     * Deletes the file and its row from the media store.
     */
    public void removeMediaFile(Context context, File file) {
        file.delete();
        ContentResolver resolver = context.getContentResolver();
        String[] args = new String[]{file.getAbsolutePath()};
        Uri[] tables = new Uri[]{MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Files.getContentUri("external")};
        for (Uri table : tables) {
            resolver.delete(table, MediaStore.MediaColumns.DATA + " = ?", args);
        }
    }

    /**
     * Copies filePath into destDir under its own name and asks the media scanner to add the copy.
     */
    public void copyFile(Context context, String filePath, String destDir) {
        File src = new File(filePath);
        File dest = new File(destDir, src.getName());
        // Copying a file onto itself would truncate it.
        if (dest.getAbsolutePath().equals(src.getAbsolutePath())) {
            return;
        }
        try {
            copy(src, dest);
            scan(context, dest);
        } catch (IOException e) {
            Log.e(TAG, "copy failed: " + filePath, e);
        }
    }

    /**
     * Moves srcDir + fileName (fileName keeps its leading slash, e.g. "/a.jpg") into destDir and
     * asks the media scanner to update both paths.
     */
    public void moveFile(Context context, String srcDir, String fileName, String destDir) {
        File src = new File(srcDir + fileName);
        File dest = new File(destDir + fileName);
        if (dest.getAbsolutePath().equals(src.getAbsolutePath())) {
            return;
        }
        // renameTo fails across file systems; then the file is copied and the original deleted.
        if (!src.renameTo(dest)) {
            try {
                copy(src, dest);
                src.delete();
            } catch (IOException e) {
                Log.e(TAG, "move failed: " + src.getPath(), e);
                return;
            }
        }
        scan(context, src);
        scan(context, dest);
    }

    private void copy(File src, File dest) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dest);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    private void scan(Context context, File file) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }
}
