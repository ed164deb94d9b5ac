/*
 * Title bar with a back button and a confirm button, configured from XML attributes. The
 * constructor inflates the toolbar layout into itself and reads confirm visibility and a title
 * resource from the styled attributes. By default, tapping back finishes the hosting Activity with
 * RESULT_CANCELED; setOnBackClickListener replaces that handler. The white theme is applied at the
 * end of construction, setting the background, title color and back icon.
 */
package com.lorvavan.chat.ui.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.AttrsHolder;
import com.parau.pro.videochat.R;

import app.databinding.ToolbarBinding;

public class Toolbar extends FrameLayout {

    private ToolbarBinding mBinding;

    private int confirmRes = R.drawable.confirm;

    public Toolbar(@NonNull Context context) {
        this(context, null);
    }

    public void setWhiteTheme() {
        mBinding.toolbarRoot.setBackgroundColor(Color.WHITE);
        mBinding.tvTitle.setTextColor(Color.parseColor("#CC000000"));
        mBinding.ivBack.setImageResource(R.drawable.back_black);
    }

    public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBinding = (ToolbarBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.toolbar, this, true);

        TypedArray array = context.obtainStyledAttributes(attrs, AttrsHolder.Toolbar);

        // Reads indexes 21 and 22 of AttrsHolder.Toolbar: a flag that defaults to true and a
        // resource id that defaults to -1.
        boolean confirmVisible = array.getBoolean(21, true);
        int title = array.getResourceId(22, -1);

        // A hidden confirm button uses INVISIBLE, so it still takes up its layout space.
        mBinding.btnConfirm.setVisibility(confirmVisible ? VISIBLE : INVISIBLE);
        setTbTitle(title);

        mBinding.ivBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default back tap finishes only when the view's context is an Activity;
                // otherwise it does nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).setResult(Activity.RESULT_CANCELED);
                    ((Activity) getContext()).finish();
                }
            }
        });

        // Recycled only after all attribute reads, since a TypedArray must not be used once
        // recycled.
        array.recycle();

        setWhiteTheme();
    }

    public void setConfirmEnabled(boolean enabled) {
        mBinding.btnConfirm.setEnabled(enabled);
    }

    public void setConfirmRes(int confirmRes) {
        this.confirmRes = confirmRes;
    }

    public void setConfirmVisible(boolean isVisible) {
        mBinding.btnConfirm.setVisibility(isVisible ? VISIBLE : INVISIBLE);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        mBinding.ivBack.setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(OnClickListener listener) {
        mBinding.btnConfirm.setOnClickListener(listener);
    }

    public void setTbTitle(int title) {
        // -1 means no title attribute was given, and the layout's text is left as it is.
        if (title != -1) {
            mBinding.tvTitle.setText(title);
        }
    }
}
