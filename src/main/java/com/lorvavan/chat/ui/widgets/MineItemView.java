/*
 * Settings-style row with an optional icon, a text and an indicator, configured from XML
 * attributes at construction and adjustable later through the setters. The binding is inflated in
 * the field initializer, which runs after the FrameLayout super constructor and before the
 * constructor body. This means the setters called while reading attributes already have their
 * views.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.IconTitleBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

/**
 * common image item
 */
public class MineItemView extends FrameLayout {

    private IconTitleBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_mine, this, true);

    public MineItemView(Context context) {
        this(context, null);
    }

    public MineItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices 0 to 4 follow the attribute order in R.styleable.MineItemView.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MineItemView);
        // -1 marks an absent resource, and the setters below treat -1 as "keep the layout
        // default".
        int iconSrc = typedArray.getResourceId(0, -1);
        int leftText = typedArray.getResourceId(1, -1);
        int leftTextColor = typedArray.getResourceId(2, -1);
        // Read as a plain integer and later applied as sp; 0, the absent value, keeps the default
        // size.
        int leftTextSize = typedArray.getInteger(3, 0);
        boolean indicatorVisible = typedArray.getBoolean(4, false);

        // Without an icon attribute, the icon is removed from layout rather than left blank.
        if (iconSrc == -1) {
            mBinding.icon.setVisibility(GONE);
        } else {
            mBinding.icon.setImageResource(iconSrc);
        }
        // The indicator stays hidden unless the attribute is set to true.
        mBinding.indicator.setVisibility(indicatorVisible ? VISIBLE : GONE);

        setLeftText(leftText);
        setLeftTextColor(leftTextColor);
        setLeftTextSize(leftTextSize);
        // Recycled only after every attribute has been read, since the array cannot be used
        // afterwards.
        typedArray.recycle();
    }

    /**
     * set subtitle text on the left
     */
    public void setLeftText(@StringRes int leftText) {
        if (leftText != -1) {
            mBinding.subtitleText.setText(leftText);
        }
    }

    /**
     * set subtitle text on the left
     */
    public void setLeftText(String leftText) {
        mBinding.subtitleText.setText(leftText);
    }

    /**
     * set subtitle text color on the left
     */
    public void setLeftTextColor(@ColorRes int textColor) {
        if (textColor != -1) {
            // Turns the color resource id into an ARGB value before applying it.
            textColor = getResources().getColor(textColor);
            mBinding.subtitleText.setTextColor(textColor);
        }
    }

    /**
     * set subtitle text size on the left
     */
    public void setLeftTextSize(int textSize) {
        if (textSize > 0) {
            // TextView.setTextSize(float) reads the value as scaled pixels, so 14 means 14sp; zero
            // or negative sizes are ignored.
            mBinding.subtitleText.setTextSize(textSize);
        }
    }
}
