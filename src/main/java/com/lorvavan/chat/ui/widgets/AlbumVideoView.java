/*
 * Fits the generic album grid to videos. Each tile uses the view_album_video layout, with the
 * picture in firstImage and a lock badge in secondImage, and the grid holds up to eight tiles.
 * Choosing the first menu entry opens the video screen for the tile's AnchorVideoInfo. The base
 * class supplies the grid, ordering and menu; these overrides only choose resources and limits and
 * decide how a tile is drawn and opened.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.DualImageBinding;
import app.session.SessionManager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.weldania.core.types.AnchorVideoInfo;

import com.lorvavan.chat.module.mine.VideoActivity;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

public class AlbumVideoView extends AlbumViewBase<DualImageBinding, AnchorVideoInfo> {

    public AlbumVideoView(@NonNull Context context) {
        super(context);
    }

    public AlbumVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getItemViewRes() {
        return R.layout.view_album_video;
    }

    @Override
    public int getItemArrayRes() {
        return R.array.edit_video_selections;
    }

    /**
     * resetCount compares the tile count against this value, so the add tile is hidden once there
     * are eight videos.
     */
    @Override
    public int getMaxCount() {
        return 8;
    }

    @Override
    public int getTitleRes() {
        return R.string.edit_private_video;
    }

    @Override
    public int getHintTextRes() {
        return R.string.edit_private_video_hint;
    }

    @Override
    public boolean isEnableDeleteAll() {
        return true;
    }

    /**
     * Videos have no cover badge, so the cover flag the base computes is dropped.
     */
    @Override
    public void setCoverVisible(DualImageBinding binding, boolean isCover) {

    }

    @Override
    public void setLockVisible(DualImageBinding binding, boolean isLock) {
        // Items added through addBitmap pass true and the add tile passes false, so only real
        // video tiles show the badge.
        binding.secondImage.setVisibility(isLock ? VISIBLE : GONE);
    }

    @Override
    public void setAddButtonResource(DualImageBinding binding) {
        binding.firstImage.setImageResource(2131230838);
    }

    @Override
    public void setItemBitmap(DualImageBinding binding, String bitmap) {
        GlideUtils.loadNoAnimate(binding.firstImage, bitmap);
    }

    @Override
    public void viewItem(View view, AnchorVideoInfo item) {
        // Passes the selected video, the signed-in user's jid taken from the session, and the
        // literal "edit".
        VideoActivity.start(getContext(), item,
                SessionManager.getInstance().getUserInfo().jid, "edit");
    }
}
