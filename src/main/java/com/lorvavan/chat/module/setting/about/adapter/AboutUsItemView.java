/*
 * A frame layout that inflates item_about_us_view into itself when it is constructed and sets its
 * single text through bindData. It has only a Context constructor, so it is created from code;
 * inflating it from XML would need the constructor that also takes an AttributeSet.
 */
package com.lorvavan.chat.module.setting.about.adapter;

import app.databinding.SingleTextBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

public class AboutUsItemView extends FrameLayout {

    private SingleTextBinding mBinding;

    public AboutUsItemView(Context context) {
        super(context);
        init();
    }


    private void init() {
        // Passing true attaches the inflated layout as this view's child. mBinding is set here, so
        // bindData works right after construction.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.item_about_us_view, AboutUsItemView.this, true);
    }

    public void bindData(String text) {
        mBinding.textView.setText(text);
    }

}
