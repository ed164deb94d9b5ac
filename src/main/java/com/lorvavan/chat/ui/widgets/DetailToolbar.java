/*
 * A toolbar with a left image that closes the hosting activity, a title and an optional right
 * confirm image, inflated over a transparent container. The title text and the confirm image's
 * visibility can come from XML attributes, and callers can change both later.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.LinearTextBinding;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

public class DetailToolbar extends FrameLayout {

    private LinearTextBinding mBinding;

    public DetailToolbar(Context context) {
        this(context, null);
    }

    public DetailToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DetailToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.toolbar_detail,
                this, true);
        setTransparent();

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);
        // Index 21 is read as a boolean that defaults to true. Index 22 is read twice: once as a
        // resource id, with -1 meaning absent, and once as a string.
        boolean hasConfirmButton = array.getBoolean(21, true);
        int titleResId = array.getResourceId(22, -1);
        String titleStr = array.getString(22);

        mBinding.rightImage.setVisibility(hasConfirmButton ? VISIBLE : INVISIBLE);
        // The image is cleared, so even a visible confirm slot shows nothing until
        // setConfirmResource supplies a drawable.
        mBinding.rightImage.setImageResource(0);

        setTbTitle(titleResId);
        // The string call runs last, so when both values exist the string sets the final text.
        setTbTitle(titleStr);

        mBinding.leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the context is not an Activity, the click does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).setResult(Activity.RESULT_CANCELED);
                    ((Activity) getContext()).finish();
                }
            }
        });

        array.recycle();
    }

    private void setTransparent() {
        mBinding.container.setBackgroundColor(Color.TRANSPARENT);
    }

    public void setConfirmResource(int resId) {
        // Zero hides the image but keeps its space, since an INVISIBLE view still takes part in
        // layout.
        mBinding.rightImage.setVisibility(resId == 0 ? INVISIBLE : VISIBLE);
        mBinding.rightImage.setImageResource(resId);
    }

    public void setOnConfirmClickListener(OnClickListener listener) {
        mBinding.rightImage.setOnClickListener(listener);
    }

    public void setTbTitle(int resId) {
        if (resId != -1) {
            mBinding.textView.setText(resId);
        }
    }

    public void setTbTitle(String tbTitle) {
        if (tbTitle != null) {
            mBinding.textView.setText(tbTitle);
        }
    }

}
