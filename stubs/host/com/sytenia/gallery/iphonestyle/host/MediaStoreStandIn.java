// Stand-in for the phone's media provider (MediaStore, authority "media"): Robolectric has none.
// A small working provider: in-memory SQLite tables of the images and videos found on the
// device's external storage, with the columns the app's loaders read. install(Context) registers
// it and the media scanner's receiver (MediaScannerStandIn) for the tests and the start example.
package com.sytenia.gallery.iphonestyle.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.MediaStore.MediaColumns;
import android.text.TextUtils;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MediaStoreStandIn extends ContentProvider {

    private static final String IMAGES = "images";
    private static final String VIDEO = "video";
    private static final String[] TABLES = { IMAGES, VIDEO };

    private static final int IMAGES_DIR = 1;
    private static final int IMAGES_ITEM = 2;
    private static final int VIDEO_DIR = 3;
    private static final int VIDEO_ITEM = 4;
    private static final int FILES_DIR = 5;
    private static final UriMatcher URIS = new UriMatcher(UriMatcher.NO_MATCH);

    /** The media files the scanner knows, by extension, and the table each goes to. */
    private static final Map<String, String> TABLE_OF_EXTENSION = new HashMap<String, String>();

    static {
        URIS.addURI(MediaStore.AUTHORITY, "external/images/media", IMAGES_DIR);
        URIS.addURI(MediaStore.AUTHORITY, "external/images/media/#", IMAGES_ITEM);
        URIS.addURI(MediaStore.AUTHORITY, "external/video/media", VIDEO_DIR);
        URIS.addURI(MediaStore.AUTHORITY, "external/video/media/#", VIDEO_ITEM);
        URIS.addURI(MediaStore.AUTHORITY, "external/file", FILES_DIR);
        for (String extension : new String[] { "jpg", "jpeg", "png", "gif", "webp", "bmp" }) {
            TABLE_OF_EXTENSION.put(extension, IMAGES);
        }
        for (String extension : new String[] { "mp4", "3gp", "mkv", "webm" }) {
            TABLE_OF_EXTENSION.put(extension, VIDEO);
        }
    }

    private SQLiteDatabase db;

    /**
     * Registers the provider under authority "media" and the media scanner's receiver on the
     * application context. The provider scans external storage at once, so the photos must be in
     * place before this call; later files reach it through the app's scan broadcasts or scanFile().
     */
    public static MediaStoreStandIn install(Context context) {
        MediaStoreStandIn provider = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        filter.addDataScheme("file");
        context.getApplicationContext().registerReceiver(new MediaScannerStandIn(provider), filter,
                Context.RECEIVER_EXPORTED);
        return provider;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : TABLES) {
            db.execSQL("CREATE TABLE " + table + " ("
                    + MediaColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + MediaColumns.DATA + " TEXT, "
                    + MediaColumns.DISPLAY_NAME + " TEXT, "
                    + MediaColumns.TITLE + " TEXT, "
                    + MediaColumns.SIZE + " INTEGER, "
                    + MediaColumns.DATE_ADDED + " INTEGER, "
                    + MediaColumns.DATE_TAKEN + " INTEGER, "
                    + MediaColumns.WIDTH + " INTEGER, "
                    + MediaColumns.HEIGHT + " INTEGER, "
                    + MediaColumns.BUCKET_ID + " INTEGER, "
                    + MediaColumns.BUCKET_DISPLAY_NAME + " TEXT)");
        }
        scanStorage();
        return true;
    }

    /**
     * Scans external storage and its public Pictures, DCIM and Movies folders (which Robolectric
     * may keep elsewhere) for media files.
     */
    private void scanStorage() {
        scanFile(Environment.getExternalStorageDirectory());
        for (String type : new String[] { Environment.DIRECTORY_PICTURES, Environment.DIRECTORY_DCIM,
                Environment.DIRECTORY_MOVIES }) {
            scanFile(Environment.getExternalStoragePublicDirectory(type));
        }
    }

    /**
     * The media scanner's part: adds or refreshes the row of a media file, scans a folder
     * recursively (hidden ones skipped), and drops the rows of a path that no longer exists.
     */
    public void scanFile(File file) {
        String[] path = { file.getAbsolutePath() };
        if (!file.exists()) {
            for (String table : TABLES) {
                db.delete(table, MediaColumns.DATA + " = ?", path);
            }
        } else if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!child.getName().startsWith(".")) {
                        scanFile(child);
                    }
                }
            }
        } else {
            String table = tableOf(file);
            if (table != null) {
                ContentValues row = rowOf(file, table);
                if (db.update(table, row, MediaColumns.DATA + " = ?", path) == 0) {
                    db.insert(table, null, row);
                }
            }
        }
    }

    private static String tableOf(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : TABLE_OF_EXTENSION.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    /** The columns the scanner reads from the file itself; an image's size from its header only. */
    private static ContentValues rowOf(File file, String table) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File folder = file.getAbsoluteFile().getParentFile();
        int width = 0;
        int height = 0;
        if (IMAGES.equals(table)) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            width = Math.max(bounds.outWidth, 0);
            height = Math.max(bounds.outHeight, 0);
        }
        ContentValues row = new ContentValues();
        row.put(MediaColumns.DATA, file.getAbsolutePath());
        row.put(MediaColumns.DISPLAY_NAME, name);
        row.put(MediaColumns.TITLE, dot > 0 ? name.substring(0, dot) : name);
        row.put(MediaColumns.SIZE, file.length());
        row.put(MediaColumns.DATE_ADDED, file.lastModified() / 1000);
        row.put(MediaColumns.DATE_TAKEN, file.lastModified());
        row.put(MediaColumns.WIDTH, width);
        row.put(MediaColumns.HEIGHT, height);
        row.put(MediaColumns.BUCKET_ID, folder.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        row.put(MediaColumns.BUCKET_DISPLAY_NAME, folder.getName());
        return row;
    }

    /** The tables a Uri names: one for images or video, both for MediaStore.Files. */
    private static String[] tablesOf(int match, Uri uri) {
        switch (match) {
        case IMAGES_DIR:
        case IMAGES_ITEM:
            return new String[] { IMAGES };
        case VIDEO_DIR:
        case VIDEO_ITEM:
            return new String[] { VIDEO };
        case FILES_DIR:
            return TABLES;
        default:
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    /**
     * Joins the item Uri's id and the caller's selection into one WHERE text, each in
     * parentheses as the real provider does; the id goes first into args.
     */
    private static String where(int match, Uri uri, String selection, List<String> args) {
        List<String> clauses = new ArrayList<String>();
        if (match == IMAGES_ITEM || match == VIDEO_ITEM) {
            clauses.add(MediaColumns._ID + " = ?");
            args.add(0, uri.getLastPathSegment());
        }
        if (!TextUtils.isEmpty(selection)) {
            clauses.add(selection);
        }
        return clauses.isEmpty() ? null : "(" + TextUtils.join(") AND (", clauses) + ")";
    }

    private static List<String> argsOf(String[] selectionArgs) {
        List<String> args = new ArrayList<String>();
        if (selectionArgs != null) {
            for (String arg : selectionArgs) {
                args.add(arg);
            }
        }
        return args;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int match = URIS.match(uri);
        String[] tables = tablesOf(match, uri);
        if (tables.length != 1) {
            throw new UnsupportedOperationException("query " + uri);
        }
        List<String> args = argsOf(selectionArgs);
        String where = where(match, uri, selection, args);
        StringBuilder sql = new StringBuilder("SELECT ");
        sql.append(projection == null ? "*" : TextUtils.join(", ", projection));
        sql.append(" FROM ").append(tables[0]);
        if (where != null) {
            sql.append(" WHERE ").append(where);
        }
        if (!TextUtils.isEmpty(sortOrder)) {
            sql.append(" ORDER BY ").append(sortOrder);
        }
        return db.rawQuery(sql.toString(), args.toArray(new String[args.size()]));
    }

    /** A row with only _data gets the other columns from the file, as the scanner would. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int match = URIS.match(uri);
        String[] tables = tablesOf(match, uri);
        if (match != IMAGES_DIR && match != VIDEO_DIR) {
            throw new UnsupportedOperationException("insert " + uri);
        }
        ContentValues row = new ContentValues();
        String data = values.getAsString(MediaColumns.DATA);
        if (data != null) {
            row.putAll(rowOf(new File(data), tables[0]));
        }
        row.putAll(values);
        long id = db.insert(tables[0], null, row);
        return id < 0 ? null : ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int match = URIS.match(uri);
        int count = 0;
        for (String table : tablesOf(match, uri)) {
            List<String> args = argsOf(selectionArgs);
            String where = where(match, uri, selection, args);
            count += db.delete(table, where, args.toArray(new String[args.size()]));
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("update " + uri);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }
}
