/*
 * Settings-style row with a left label and an optional right text area, configured from XML
 * attributes. The constructor inflates the row layout and reads the label text, color and size,
 * plus the right text and color, from AttrsHolder.UserItemView. Each value goes through the
 * matching public setter, whose checks skip values that were not set.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.AttrsHolder;
import com.parau.pro.videochat.R;

import app.databinding.ViewUserItemBinding;

public class UserItemView extends FrameLayout {

    private ViewUserItemBinding mBinding;

    public UserItemView(@NonNull Context context) {
        this(context, null);
    }

    public UserItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UserItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mBinding = (ViewUserItemBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_user_item, this, true);

        TypedArray array = context.obtainStyledAttributes(attrs, AttrsHolder.UserItemView);

        // Reads indexes 8, 2, 3, 4, 6 and 5 of AttrsHolder.UserItemView; -1 marks a missing
        // resource id and 14 is the default text size.
        boolean rightTextVisible = array.getBoolean(8, true);

        int leftText = array.getResourceId(2, -1);
        int leftTextColor = array.getResourceId(3, -1);
        int leftTextSize = array.getInt(4, 14);

        int rightTextColor = array.getResourceId(6, -1);
        String rightText = array.getString(5);

        mBinding.rightLayout.setVisibility(rightTextVisible ? VISIBLE : GONE);
        mBinding.tvLeft.setTextDirection(TEXT_DIRECTION_LOCALE);

        setLeftText(leftText);
        setLeftTextColor(leftTextColor);
        setLeftTextSize(leftTextSize);

        setRightTextColor(rightTextColor);
        setRightText(rightText);

        array.recycle();

    }

    public void setLeftText(int text) {
        if (text != -1) {
            mBinding.tvLeft.setText(text);
        }
    }

    public void setLeftTextColor(int textColor) {
        if (textColor != -1) {
            // textColor is a color resource id, resolved to a single color int with
            // getResources().getColor.
            int textColorStateList = getResources().getColor(textColor);
            mBinding.tvLeft.setTextColor(textColorStateList);
        }
    }

    public void setLeftTextSize(int textSize) {
        if (textSize > 0) {
            // TextView.setTextSize takes scaled pixels, so the default 14 gives 14 sp, and zero or
            // negative sizes are ignored.
            mBinding.tvLeft.setTextSize(textSize);
        }
    }

    public void setRightText(String text) {
        // Null or empty text hides only the right TextView; the surrounding rightLayout keeps its
        // visibility.
        if (TextUtils.isEmpty(text)) {
            mBinding.tvRight.setVisibility(GONE);
        } else {
            mBinding.tvRight.setVisibility(VISIBLE);
            mBinding.tvRight.setText(text);
        }
    }

    public void setRightTextColor(int textColor) {
        if (textColor != -1) {
            int textColorStateList = getResources().getColor(textColor);
            mBinding.tvRight.setTextColor(textColorStateList);
        }
    }

    public void setRightTextVisible(boolean visible) {
        // Hides with INVISIBLE, unlike the constructor's GONE, so the row keeps the space.
        mBinding.rightLayout.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    public TextView getRightTextView() {
        // Fetching the view also makes it visible, which undoes a hide done by setRightText.
        mBinding.tvRight.setVisibility(VISIBLE);
        return mBinding.tvRight;
    }
}
