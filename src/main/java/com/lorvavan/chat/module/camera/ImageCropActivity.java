/*
 * Shows a bitmap taken from the shared BitmapCache under "camera_bitmap_cache" in the confirm
 * image view. An optional output Uri is read from the launching intent's extras.
 */
package com.lorvavan.chat.module.camera;

import app.databinding.ImageCropBinding;

import android.graphics.Bitmap;
import android.net.Uri;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.utility.BitmapCache;
import com.parau.pro.videochat.R;

public class ImageCropActivity extends VideoChatActivity<ImageCropBinding> {

    public Bitmap bitmap;

    public Uri outputUri;

    @Override
    public final int getLayoutId() {
        return R.layout.image_crop_layout;
    }

    @Override
    public final void init() {
        binding.setActivity(this);

        bitmap = BitmapCache.getInstance().cache.get("camera_bitmap_cache");

        // finish() does not stop init, so the extras are still read and a null bitmap is set on
        // the image view.
        if (bitmap == null) finish();

        // outputUri is set only when the extra is present; otherwise it stays null.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("extra_output_uri")){
            outputUri = getIntent().getParcelableExtra("extra_output_uri");
        }

        binding.confirmImage.setImageBitmap(bitmap);
    }
}
