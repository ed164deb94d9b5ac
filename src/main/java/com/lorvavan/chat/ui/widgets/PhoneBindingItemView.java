/*
 * Row with an optional icon, a left title and a right description, styled from XML attributes at
 * construction. The public size setters take sp values. The attribute sizes instead arrive as
 * resolved pixel dimensions and go through the private Inner setters with COMPLEX_UNIT_PX. The
 * binding is inflated by the field initializer, so it exists before the constructor body reads the
 * attributes.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.ImageTwoTextBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

/**
 * phone binding item
 */
public class PhoneBindingItemView extends FrameLayout {

    private ImageTwoTextBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_phone_binding, this, true);


    public PhoneBindingItemView(Context context) {
        this(context, null);
    }

    public PhoneBindingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhoneBindingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices 0 to 5 follow the attribute order in R.styleable.PhoneBindingItemView, and -1
        // means the resource is not set.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PhoneBindingItemView);
        int iconSrc = typedArray.getResourceId(0, -1);
        int leftText = typedArray.getResourceId(1, -1);
        int leftTextColor = typedArray.getResourceId(2, -1);
        // getDimension resolves dp or sp to pixels, so 16sp on a screen with scale 2 gives 32; 0
        // means absent and keeps the layout size.
        float leftTextSize = typedArray.getDimension(3, 0);
        int rightTextColor = typedArray.getResourceId(4, -1);
        float rightTextSize = typedArray.getDimension(5, 0);

        // Without an icon attribute, the image is removed from layout rather than left blank.
        if (iconSrc == -1) {
            mBinding.imageView.setVisibility(GONE);
        } else {
            mBinding.imageView.setImageResource(iconSrc);
        }

        setLeftText(leftText);
        setLeftTextColor(leftTextColor);
        setLeftTextSizeInner(leftTextSize);
        setRightTextColor(rightTextColor);
        setRightTextSizeInner(rightTextSize);
        // Recycled only after all six attributes have been read and applied.
        typedArray.recycle();
    }

    /**
     * set title text on the left
     */
    public void setLeftText(@StringRes int leftText) {
        if (leftText != -1) {
            mBinding.tvContent.setText(leftText);
        }
    }

    /**
     * set title text color on the left
     */
    public void setLeftTextColor(@ColorRes int textColor) {
        if (textColor != -1) {
            // Turns the color resource id into an ARGB value before applying it.
            textColor = getResources().getColor(textColor);
            mBinding.tvContent.setTextColor(textColor);
        }
    }

    /**
     * set title text size on the left
     */
    public void setLeftTextSize(float textSize) {
        // The value is in sp, so 14 gives 14 scaled pixels, unlike the pixel-based Inner variant.
        if (textSize > 0) {
            mBinding.tvContent.setTextSize(textSize);
        }
    }

    /**
     * set title text size on the left
     */
    private void setLeftTextSizeInner(float textSize) {
        if (textSize > 0) {
            // The pixel unit stops an already-resolved attribute dimension from being scaled a
            // second time.
            mBinding.tvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * set subtitle text on the right
     */
    public void setRightText(String leftText) {
        // No guard here: the text is passed to the description view as given.
        mBinding.tvDescription.setText(leftText);
    }


    private void setRightTextColor(@ColorRes int textColor) {
        if (textColor != -1) {
            textColor = getResources().getColor(textColor);
            mBinding.tvDescription.setTextColor(textColor);
        }
    }

    private void setRightTextSizeInner(float textSize) {
        if (textSize > 0) {
            mBinding.tvDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
    }

    /**
     * Sp-based public counterpart of setRightTextSizeInner; zero or negative sizes are ignored.
     */
    public void setRightTextSize(float textSize) {
        if (textSize > 0) {
            mBinding.tvDescription.setTextSize(textSize);
        }
    }
}
