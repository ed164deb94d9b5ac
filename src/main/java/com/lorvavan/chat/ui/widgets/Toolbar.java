/*
 * Title bar view that inflates the toolbar layout into itself. The constructor reads tbShowConfirm
 * (default true) and tbTitle from XML and passes linearBase to UIHelper.fixStatusBar. It also
 * makes the back icon finish the hosting Activity with RESULT_CANCELED, then applies the white
 * theme. The setters let callers change the confirm view's visibility, enabled state and click
 * handler, as well as the title and the back handler.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.IconTextBinding;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

/**
 * Title bar with a back icon, a confirm view (tvLabel) and a title (tvRight).
 */
public class Toolbar extends FrameLayout {

    private IconTextBinding mBinding;

    public Toolbar(Context context) {
        this(context, null);
    }

    private int confirmRes = 2131231490;

    public void setConfirmEnabled(boolean enabled) {
        mBinding.tvLabel.setEnabled(enabled);
    }

    public void setConfirmRes(int confirmRes) {
        this.confirmRes = confirmRes;
    }

    public void setConfirmVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the confirm view's space in the layout.
        mBinding.tvLabel.setVisibility(visible ? VISIBLE : INVISIBLE);
    }

    /**
     * Replaces the finish-on-back handler that the constructor installs.
     */
    public void setOnBackClickListener(OnClickListener listener) {
        mBinding.ivIcon.setOnClickListener(listener);
    }

    public void setOnConfirmClickListener(OnClickListener listener) {
        mBinding.tvLabel.setOnClickListener(listener);
    }

    /**
     * -1 means no title; it is also the default when tbTitle is absent.
     */
    public void setTbTitle(int resId) {
        if (resId != -1)
        mBinding.tvRight.setText(resId);
    }

    /**
     * Called at the end of the constructor, so every toolbar starts with a white background, a
     * dark title and this back icon.
     */
    public void setWhiteTheme() {
        mBinding.linearBase.setBackgroundColor(Color.WHITE);

        mBinding.tvRight.setTextColor(Color.parseColor("#CC000000"));

        mBinding.ivIcon.setImageResource(2131230924);
    }

    public Toolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Toolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.toolbar, this, true);

        UIHelper.fixStatusBar(mBinding.linearBase);

        // The attributes must be read before recycle(). A missing tbTitle gives -1, which
        // setTbTitle ignores.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Toolbar);
        boolean needShowConfirm = a.getBoolean(R.styleable.Toolbar_tbShowConfirm, true);

        int titleId = a.getResourceId(R.styleable.Toolbar_tbTitle, -1);

        mBinding.tvLabel.setVisibility(needShowConfirm ? VISIBLE : INVISIBLE);

        setTbTitle(titleId);

        mBinding.ivIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the context is an Activity; with any other context the tap does
                // nothing.
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).setResult(Activity.RESULT_CANCELED);
                    ((Activity) getContext()).finish();
                }
            }
        });

        a.recycle();

        setWhiteTheme();
    }
}
