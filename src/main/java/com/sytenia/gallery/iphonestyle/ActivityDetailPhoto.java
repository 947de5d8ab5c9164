/*
 * Displays a set of photos, passed in through the launching intent, in a swipeable pager. The
 * pager opens at a chosen index and shows a "current/total" counter, with back, share, delete and
 * more buttons. onCreate reads the extras first, then binds the views, then builds the pager,
 * because the adapter needs both the photo list and the pager view. The helpers for properties,
 * video playback, deletion and the wallpaper chooser all act on the shared photos list, mostly at
 * the pager's current item, and the listener objects built here are each handed this activity.
 */
package com.sytenia.gallery.iphonestyle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.sytenia.gallery.iphonestyle.adapter.PhotoPagerAdapter;
import com.sytenia.gallery.iphonestyle.loader.MediaUriTask;
import com.sytenia.gallery.iphonestyle.object.ImageDetail;
import com.sytenia.gallery.iphonestyle.object.MediaFileHelper;
import com.sytenia.gallery.iphonestyle.object.PhotoList;

import java.io.File;
import java.util.ArrayList;

public class ActivityDetailPhoto extends Activity implements View.OnClickListener
{
    ViewPager viewPager;
    PhotoPagerAdapter adapter;
    /**
     * Index of the page to open first; readIntent replaces it with the "position" extra, which
     * also defaults to 0.
     */
    int position = 0;
    TextView numberText;
    private LinearLayout backLayout;
    ArrayList<ImageDetail> photos;
    private ImageView shareButton, deleteButton, moreButton;
    private MediaFileHelper fileManager;
    /**
     * Request code sent with the wallpaper chooser that setWallpaper starts.
     */
    private int requestCode = 1;
    /**
     * Platform API level, cached in onCreate before any other setup so the window-focus check can
     * compare against it.
     */
    private int sdkVersion;

    /**
     * Offers the current photo's file through a chooser to apps that accept ACTION_ATTACH_DATA for
     * images.
     */
    final void setWallpaper()
    {
        // Uses the pager's current item rather than position, which holds only the starting index.
        String photoPath = photos.get(viewPager.getCurrentItem()).getFilePath();
        Log.e("ActivityDetailPhoto", photoPath);
        Uri data = Uri.parse("file://" + photoPath);
        final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
        intent.setDataAndType(data, "image/*");
        intent.putExtra("jpg", "image/*");
        startActivityForResult(Intent.createChooser(intent, "successfully place wallpaper"), requestCode);
    }

    @SuppressLint("NewApi")
    @Override 
    public void onWindowFocusChanged(boolean hasFocus) 
    {
        super.onWindowFocusChanged(hasFocus);
        if (sdkVersion >= Build.VERSION_CODES.KITKAT && hasFocus) {
        }
     }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_photo);
        sdkVersion = Build.VERSION.SDK_INT;
        fileManager = new MediaFileHelper();
        // readIntent must run before setupViewPager, which hands photos to the adapter, and
        // bindViews must too, since setupViewPager uses viewPager and numberText.
        readIntent();
        bindViews();
        setupViewPager();
    }

    private void setupViewPager()
    {
        adapter = new PhotoPagerAdapter(this, photos, new PhotoItemClickListener(this));
        viewPager.setAdapter(adapter);
        // The counter is 1-based, so opening index 0 of 12 photos shows 1/12.
        viewPager.setCurrentItem(position);
        numberText.setText((position + 1) + "/" + photos.size());
        viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
    }

    private void readIntent()
    {
        position = getIntent().getIntExtra("position", 0);
        // Expects a PhotoList stored under photo_detail; if that extra is absent the cast yields
        // null and calling getPhotos throws NullPointerException.
        photos = ((PhotoList) getIntent().getSerializableExtra("photo_detail")).getPhotos();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    private void bindViews()
    {
        numberText = (TextView) findViewById(R.id.tv_numberphoto);
        backLayout = (LinearLayout) findViewById(R.id.ll_back);
        viewPager = (ViewPager) findViewById(R.id.vp_photodetail);
        shareButton = (ImageView) findViewById(R.id.img_share);
        deleteButton = (ImageView) findViewById(R.id.img_delete);
        moreButton = (ImageView) findViewById(R.id.img_more);
        shareButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        moreButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.ll_back:
                finish();
                break;
            case R.id.img_share:
                // MediaUriTask takes a list, so the current photo alone is wrapped in a
                // one-element list.
                ArrayList<ImageDetail> listPhotos = new ArrayList<ImageDetail>();
                listPhotos.add(photos.get(viewPager.getCurrentItem()));
                new MediaUriTask(this, listPhotos, new ShareResultListener(this)).execute();
                break;
            case R.id.img_delete:
                confirmDelete();
                break;
            case R.id.img_more:
                // The popup is anchored to the more button so it opens beside it.
                PopupMenu menu = new PopupMenu(this, moreButton);
                menu.getMenuInflater().inflate(R.menu.popup_menu_detail, menu.getMenu());
                menu.setOnMenuItemClickListener(new PhotoMenuItemClickListener(this));
                menu.show();
                break;
            default:
                break;
        }
    }

    void showProperties(ImageDetail photo)
    {
        Dialog dialog = new Dialog(this);
        // The title feature must be dropped before setContentView, and the transparent background
        // leaves only the properties layout visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.layout_properties);
        TextView cancelText = (TextView) dialog.findViewById(R.id.tv_cancel);
        TextView timeText = (TextView) dialog.findViewById(R.id.tv_time);
        TextView sizeText = (TextView) dialog.findViewById(R.id.tv_size);
        TextView pathText = (TextView) dialog.findViewById(R.id.tv_path);
        timeText.setText(photo.getDateText());
        // getSize() is parsed as a byte count, so any non-numeric value throws
        // NumberFormatException here.
        sizeText.setText("" + bytesToKb(Long.parseLong(photo.getSize())) + "KB");
        pathText.setText(photo.getFilePath());
        cancelText.setOnClickListener(new PhotoDismissDialogListener(this, dialog));
        dialog.show();
    }

    /**
     * Division happens in double arithmetic, so 1536 bytes gives 1.5.
     */
    public double bytesToKb(long bytes)
    {
        return bytes / 1024.0;
    }

    public void confirmDelete()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want delete this photo?");
        builder.setNegativeButton("No", new DismissOnClickListener(this));
        builder.setPositiveButton("YES", new DeletePhotoConfirmListener(this));
        builder.show();
    }

    void playVideo(int position)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(photos.get(position).getFilePath()));
        intent.setDataAndType(Uri.parse(photos.get(position).getFilePath()), "video/*");
        startActivity(intent);
    }

    final void deletePhoto(String pathPhoto)
    {
        // The file is removed first so updateMediaStore finds it gone and deletes the matching
        // MediaStore row instead of rescanning it; the scan broadcast for the path follows.
        removeFile(pathPhoto);
        updateMediaStore(pathPhoto);
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(pathPhoto))));
    }

    public void removeFile(String path)
    {
        fileManager.removeMediaFile(this, new File(path));
    }

    public void updateMediaStore(String path) {
        File file = new File(path);
        // Below KitKat the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // If the file still exists the scanner is asked to re-read it; otherwise its image row
            // is deleted by matching the DATA column to the path.
            if (file.exists()) {
                Intent broadcastIntent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                broadcastIntent.setData(Uri.fromFile(new File(path)));
                sendBroadcast(broadcastIntent);
            } else {
                try {
                    getContentResolver().delete(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Images.Media.DATA + "=?",
                            new String[] { new File(path).getPath() });
                } catch (Exception e) {
                    // A failed delete is only printed, and the method still returns normally.
                    e.printStackTrace();
                }
            }
        }
    }
}
