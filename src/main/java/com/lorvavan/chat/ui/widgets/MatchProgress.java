/*
 * Horizontal progress bar made of a track and a progress view inside a container. setProgress
 * sizes the progress view to a fraction of the track's current width, and the remaining methods
 * restyle or pad the container.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.MatchProgressBinding2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

/**
 * Match progress view
 */
public class MatchProgress extends FrameLayout {

    @SuppressWarnings("unused")
    private static final String TAG = MatchProgress.class.getSimpleName();

    private MatchProgressBinding2 mBinding;

    public MatchProgress(@NonNull Context context) {
        this(context, null);
    }

    public MatchProgress(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The frame paints nothing itself, because its children draw the track and bar, so its own
        // onDraw can be skipped.
        setWillNotDraw(true);

        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.match_progress, this, true);
    }

    public void changeProgressBg(@DrawableRes int bgResid) {
        mBinding.container.setBackgroundResource(bgResid);
    }

    public void setParentBackground(@ColorInt int color) {
        mBinding.container.setBackgroundColor(color);
    }

    /**
     * Set the progress rate
     * 0 - 1
     */
    public void setProgress(float percent) {
        // Bounds 0 and 1 are accepted. NaN fails both comparisons, passes, and later gives width
        // 0.
        if (percent < 0 || percent > 1) {
            throw new IllegalArgumentException("percent should between 0 - 1");
        }

        // Uses the track's laid-out width, which is 0 before layout. Example: a 300 px track at
        // 0.25 gives 75 px, with fractions truncated toward zero.
        int width = (int) (mBinding.track.getWidth() * percent);
        ViewGroup.LayoutParams progressLayoutParams = mBinding.progressBar.getLayoutParams();
        progressLayoutParams.width = width;
        mBinding.progressBar.setLayoutParams(progressLayoutParams);
    }

    public void showInnerPadding() {
        // 2 dp is converted to pixels for the current density and applied to all four sides.
        int padding = DeviceUtils.dpToPx(2);
        mBinding.container.setPadding(padding, padding, padding, padding);
    }
}
