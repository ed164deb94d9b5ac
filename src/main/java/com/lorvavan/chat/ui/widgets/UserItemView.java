/*
 * Row view inflated from view_user_item, with a title, a subtitle and an icon. The constructor
 * reads styled attributes by index: icon visibility (shown by default), title text, title colour,
 * title size (14 by default), and subtitle colour and text. It passes them through the public
 * setters. In those setters, -1 marks an absent resource and is ignored, and a null or empty
 * subtitle hides the subtitle.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.TextInfoBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

public class UserItemView extends FrameLayout {


    private TextInfoBinding mBinding;

    public UserItemView(Context context) {
        this(context, null);
    }

    /**
     * Makes the subtitle visible before returning it, so callers can set its text directly.
     */
    public TextView getRightTextView() {
        mBinding.subtitle.setVisibility(VISIBLE);
        return mBinding.subtitle;
    }

    /**
     * -1, the default for a missing attribute, leaves the title as the layout defines it.
     */
    public void setLeftText(int resId) {
        if (resId != -1)
            mBinding.title.setText(resId);
    }

    /**
     * resId names a colour resource, which is resolved through getResources().
     */
    public void setLeftTextColor(@ColorRes int resId) {
        if (resId != -1) {
            mBinding.title.setTextColor(getResources().getColor(resId));
        }
    }

    /**
     * Sizes of zero or less are ignored. The value is in scaled pixels, the unit setTextSize uses
     * by default.
     */
    public void setLeftTextSize(int size) {
        if (size > 0)
            mBinding.title.setTextSize(size);
    }

    /**
     * For example, null or "" hides the subtitle, while "Edit" shows it with that text.
     */
    public void setRightText(String content) {
        if (TextUtils.isEmpty(content)) {
            mBinding.subtitle.setVisibility(GONE);
        } else {
            mBinding.subtitle.setVisibility(VISIBLE);
            mBinding.subtitle.setText(content);
        }
    }

    public void setRightTextColor(@ColorRes int resId) {
        if (resId != -1) {
            mBinding.subtitle.setTextColor(getResources().getColor(resId));
        }
    }

    public void setRightTextVisible(boolean visible) {
        mBinding.icon.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public UserItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_user_item, this, true);

        TypedArray a = context.obtainStyledAttributes(attrs, com.parau.pro.videochat.R.styleable.UserItemView);
        // Indices into R.styleable.UserItemView; each second argument applies when that attribute
        // is absent.
        boolean showIcon = a.getBoolean(8, true);
        int leftId = a.getResourceId(2, -1);
        int leftColor = a.getResourceId(3, -1);
        int leftSize = a.getInt(4, 14);
        int rightColor = a.getResourceId(6, -1);
        String rightContent = a.getString(5);

        // GONE removes the icon's space from the layout, not just its drawing.
        mBinding.icon.setVisibility(showIcon ? VISIBLE : GONE);

        // The title's direction follows the locale rather than the first strong character of its
        // text.
        mBinding.title.setTextDirection(TEXT_DIRECTION_LOCALE);

        setLeftText(leftId);
        setLeftTextColor(leftColor);
        setLeftTextSize(leftSize);

        setRightTextColor(rightColor);
        setRightText(rightContent);

        // Recycled only after every attribute value has been read above.
        a.recycle();
    }
}
