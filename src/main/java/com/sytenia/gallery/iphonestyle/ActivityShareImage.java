/*
 * Shows one image, named by the "image" string extra, as a square as wide as the screen placed
 * below the tab bar. Depending on the button tapped, it hands that same path to an AppUtils share
 * helper or closes the screen.
 */
package com.sytenia.gallery.iphonestyle;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.sytenia.gallery.iphonestyle.util.AppUtils;

public class ActivityShareImage extends Activity implements View.OnClickListener {

    /**
     * Overwritten in initViews by the image extra, which is null if absent; TextUtils.isEmpty
     * treats null and empty alike, so no image is set in either case.
     */
    private String imagePath = "";
    private ImageView imageView;
    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_image);
        initViews();
    }

    private void initViews() {
        intent = getIntent();
        imagePath = intent.getStringExtra("image");
        imageView = (ImageView) findViewById(R.id.img_show);
        if(!TextUtils.isEmpty(imagePath)){
            imageView.setImageURI(Uri.parse(imagePath));
        }
        int widthPixel = getWindowManager().getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Width and height both take the screen width, giving a square: a 1080-pixel-wide display
        // yields a 1080 by 1080 view.
        params.width = widthPixel;
        params.height = widthPixel;
        params.addRule(RelativeLayout.BELOW, R.id.rlt_tab);
        // The integer resource is applied directly as a pixel margin.
        params.topMargin = getResources().getInteger(R.integer.padding);
        imageView.setLayoutParams(params);
        imageView.invalidate();
        findViewById(R.id.img_save).setOnClickListener(this);
        findViewById(R.id.img_facebook).setOnClickListener(this);
        findViewById(R.id.img_instagram).setOnClickListener(this);
        findViewById(R.id.img_more).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.img_more:
            AppUtils.shareImage(imagePath, this);
            break;
        // The save button only closes the screen; nothing is written in this handler.
        case R.id.img_save:
            finish();
            break;
        case R.id.img_facebook:
            AppUtils.shareToFacebook(this, imagePath);
            break;
        case R.id.img_instagram:
            AppUtils.shareToInstagram(this, imagePath);
            break;
        default:
            break;
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        return ;
    }
}
