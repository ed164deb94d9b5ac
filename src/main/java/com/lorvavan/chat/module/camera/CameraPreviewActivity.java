/*
 * Shows the result of a capture: with preview_type 2 it loops the video from the "video_path"
 * extra, pausing it on stop and resuming it on start. Any other type shows the bitmap
 * CameraActivity cached under "camera_bitmap_cache".
 */
package com.lorvavan.chat.module.camera;

import app.databinding.CameraPreviewBinding;

import android.graphics.Bitmap;
import android.media.MediaPlayer;

import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.utility.BitmapCache;
import com.parau.pro.videochat.R;

/**
 * 摄像机预览 Activity
 */
public class CameraPreviewActivity extends VideoChatActivity<CameraPreviewBinding>
        implements MediaPlayer.OnPreparedListener {

    public static final int DEFAULT_PREVIEW_TYPE = 0;
    // 预览类型
    public int previewType = 1;
    public boolean autoSave = false;

    @Override
    public final int getLayoutId() {
        return R.layout.camera_preview_layout;
    }

    @Override
    public final void init() {
        previewType = getIntent().getIntExtra("preview_type", 1);
        // autoSave changes only when the extra is present, and otherwise stays false.
        if (getIntent().hasExtra("AUTO_SAVE")) {
            autoSave = getIntent().getBooleanExtra("AUTO_SAVE", false);
        }
        binding.setRecording(previewType == 2);
        if (previewType == 2) {
            binding.videoView.setOnPreparedListener(this);
            binding.videoView.setVideoPath(getIntent().getStringExtra("video_path"));
            binding.videoView.start();
        } else {
            Bitmap bitmap = BitmapCache.getInstance().cache.get("camera_bitmap_cache");
            binding.closeImage.setImageBitmap(bitmap);
        }
        binding.setActivity(this);
    }

    @Override
    public final void onDestroy() {
        // Only video mode has playback to detach and stop.
        if (previewType == 2) {
            binding.videoView.setOnPreparedListener(null);
            binding.videoView.stopPlayback();
        }
        super.onDestroy();
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // The prepared video plays in a loop until the screen is stopped.
        mp.setLooping(true);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (previewType == 2) {
            binding.videoView.resume();
        }
    }

    @Override
    public final void onStop() {
        if (previewType == 2) {
            binding.videoView.pause();
        }
        super.onStop();
    }
}
