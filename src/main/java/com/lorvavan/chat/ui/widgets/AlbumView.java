/*
 * Fits the generic album grid to photos whose data items are strings. It shows up to five tiles
 * from the view_album_image layout, with a cover badge on iconTwo for the first tile and no lock
 * badge. Choosing the first menu entry opens a picture viewer. It keeps the base class's default
 * title.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.TwoIconBinding;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvavan.chat.module.display.DisplayPictureActivity;
import com.lorvavan.chat.utility.GlideUtils;
import com.parau.pro.videochat.R;

public class AlbumView extends AlbumViewBase<TwoIconBinding, String> {

    public AlbumView(@NonNull Context context) {
        super(context);
    }

    public AlbumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AlbumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getItemViewRes() {
        return R.layout.view_album_image;
    }

    @Override
    public int getItemArrayRes() {
        return R.array.edit_photo_selections;
    }

    @Override
    public int getMaxCount() {
        return 5;
    }

    @Override
    public int getHintTextRes() {
        return R.string.edit_album_hint;
    }

    @Override
    public boolean isEnableDeleteAll() {
        // ItemActionClickListener reads this, together with a one-tile check, when the action menu
        // opens.
        return false;
    }

    @Override
    public void setCoverVisible(TwoIconBinding binding, boolean isCover) {
        // The base passes true only for index 0 of its order, which is the cover photo.
        binding.iconTwo.setVisibility(isCover ? VISIBLE : GONE);
    }

    @Override
    public void setLockVisible(TwoIconBinding binding, boolean isLock) {

    }

    @Override
    public void setAddButtonResource(TwoIconBinding binding) {
        binding.iconOne.setImageResource(2131230837);
    }

    @Override
    public void setItemBitmap(TwoIconBinding binding, String bitmap) {
        GlideUtils.loadNoAnimate(binding.iconOne, bitmap);
    }

    @Override
    public void viewItem(View view, String item) {
        // Passes the tapped tile view and the string stored as that tile's tag.
        DisplayPictureActivity.launch(getContext(), view, item);
    }
}
