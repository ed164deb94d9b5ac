/*
 * Inflates the view_album_item layout through data binding and attaches it as this frame's only
 * content; the binding object it returns is not kept.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

public class AlbumItemView extends FrameLayout {

    public AlbumItemView(@NonNull Context context) {
        this(context, null);
    }

    public AlbumItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlbumItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Passing this as parent with attach set to true adds the inflated root under this frame
        // with layout params taken from it.
        DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_album_item, this, true);
    }
}
