// Stand-in for the GPU behind GPUImageView (GPUImage 2.1.0): Robolectric has no OpenGL, so the
// view's GL surface never renders, capture(w, h) would wait for ever and GPUImage refuses a device
// without OpenGL ES 2.0. This Robolectric shadow reports OpenGL ES 2.0, keeps the real GPUImage and
// filters but no GL surface, shows the view's image unfiltered in a plain ImageView, and returns
// that image at the asked size from capture(w, h). Register it with
// @Config(shadows = ShadowGPUImageView.class).
package com.sytenia.gallery.iphonestyle.host;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.robolectric.Shadows;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

@Implements(GPUImageView.class)
public class ShadowGPUImageView extends ShadowViewGroup {

    @RealObject
    private GPUImageView realGpuView;

    private ImageView imageView;

    /** Set on the main thread, read by capture on a background one. */
    private volatile Bitmap image;

    /** In place of the GL surface: the real GPUImage on an OpenGL ES 2.0 device, and an ImageView. */
    @Implementation
    protected void init(Context context, AttributeSet attrs) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ConfigurationInfo info = new ConfigurationInfo(activityManager.getDeviceConfigurationInfo());
        info.reqGlEsVersion = 0x20000;
        Shadows.shadowOf(activityManager).setDeviceConfigurationInfo(info);
        ReflectionHelpers.setField(realGpuView, "gpuImage", new GPUImage(context));
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        realGpuView.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Implementation
    protected void setImage(Bitmap bitmap) {
        image = bitmap;
        imageView.setImageBitmap(bitmap);
    }

    /** There is no GL thread to render on; the ImageView already shows the image. */
    @Implementation
    protected void requestRender() {
    }

    /** The current image scaled to width x height, unfiltered; black when no image was set. */
    @Implementation
    protected Bitmap capture(int width, int height) throws InterruptedException {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Do not call this method from the UI thread!");
        }
        Bitmap current = image;
        if (current == null) {
            Bitmap blank = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            blank.eraseColor(Color.BLACK);
            return blank;
        }
        return Bitmap.createScaledBitmap(current, width, height, true);
    }
}
