/*
 * A frame layout that inflates item_setting_view into itself when it is constructed and sets its
 * single text through bindData. It has only a Context constructor, so it is created from code
 * rather than from XML.
 */
package com.lorvavan.chat.module.setting.adapter;

import app.databinding.TextBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

public class SettingItemView extends FrameLayout {

    private TextBinding mBinding;

    public SettingItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        // Passing true attaches the inflated layout as this view's child. mBinding is assigned
        // during construction, so bindData can be called right away.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_setting_view, SettingItemView.this, true);
    }

    public void bindData(String text) {
        mBinding.textView.setText(text);
    }

}
