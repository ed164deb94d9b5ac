/*
 * A single-slot variant of the video album: it allows one video, hides the count label and the
 * lock badge, and reuses the tile layout, action menu, picture loading and viewer it inherits.
 * Once one video is added, the base class hides the add tile because the count has reached the
 * maximum.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.DualImageBinding;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.parau.pro.videochat.R;

public class AlbumPublicVideoView extends AlbumVideoView {

    public AlbumPublicVideoView(@NonNull Context context) {
        super(context);
        init();
    }

    public AlbumPublicVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AlbumPublicVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs after the base constructor has already written the count label, so this removes text
     * the base set.
     */
    private void init() {
        hideCountText();
    }


    @Override
    public int getMaxCount() {
        return 1;
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_public_video;
    }

    @Override
    public int getHintTextRes() {
        return R.string.edit_public_video_hint;
    }

    @Override
    public boolean isEnableDeleteAll() {
        return true;
    }

    /**
     * Ignores isLock, so no tile shows the lock badge, even though addBitmap adds every item with
     * the lock flag set.
     */
    @Override
    public void setLockVisible(DualImageBinding binding, boolean isLock) {
        binding.secondImage.setVisibility(GONE);
    }

}
