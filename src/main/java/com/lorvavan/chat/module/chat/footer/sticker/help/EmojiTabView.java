/*
 * Tab view for one sticker category that fills its parent and shows the category label, plus a
 * marker that is visible only while the category is locked.
 */
package com.lorvavan.chat.module.chat.footer.sticker.help;

import app.databinding.ImageLabelBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

public class EmojiTabView extends FrameLayout {

    private ImageLabelBinding mBinding;

    public EmojiTabView(Context context) {
        super(context);
        init();
    }

    private void init() {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.tab_sticker, this, true);

    }

    /**
     * GONE takes the marker out of the layout; bindData sets the label and the marker once, and
     * updateEmojiLock later refreshes only the marker after an unlock.
     */
    public void bindData(String item, boolean isLockedEmojis) {
        mBinding.setLabel(item);
        mBinding.arrowView.setVisibility(isLockedEmojis ? VISIBLE : GONE);
    }

    public void updateEmojiLock(boolean isLockedEmojis) {
        mBinding.arrowView.setVisibility(isLockedEmojis ? VISIBLE : GONE);
    }
}
