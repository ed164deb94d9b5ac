/*
 * Shows a loading state, then either hides itself or shows a failure or empty-data tip with a
 * retry control. State changes run through a Handler. loading() shows the spinner and, when there
 * is no network, posts timeout to show the failure view after 1200 ms. hide() cancels that timeout
 * and posts runnable to hide the view after 1000 ms. showEmptyPage cancels both pending posts and
 * showLoadFailView cancels the pending hide, so a later callback cannot replace them. After
 * destroy() the handler is null, so nothing further is scheduled.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.DensityUtils;
import com.parau.pro.videochat.R;

import app.databinding.LoadingLayoutBinding;

public class TipsView extends FrameLayout implements View.OnClickListener {
    private Handler mHandler = new Handler();

    private LoadingLayoutBinding mBinding;
    private TipsView.OnRetryListener mListener;

    public Runnable runnable = () -> setVisibility(GONE);

    public Runnable timeout = this::showLoadFailView;

    /**
     * Sets the tip text and icon for the current connection state, no-connection or load-failed,
     * and returns whether the network is connected.
     */
    private boolean checkNet() {
        boolean isNetworkConnected = DensityUtils.isNetworkConnected(App.instance);
        if (!isNetworkConnected) {
            mBinding.tvTips.setText(getContext().getString(R.string.no_connection));
            mBinding.ivTips.setImageResource(R.drawable.icon_empty_wifi_gray);
        } else {
            mBinding.tvTips.setText(getContext().getString(R.string.load_failed));
            mBinding.ivTips.setImageResource(R.drawable.icon_empty_wrong_gray);
        }
        return isNetworkConnected;
    }

    public TipsView(@NonNull Context context) {
        super(context);
        init();
    }

    public TipsView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TipsView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);

        mBinding = (LoadingLayoutBinding) DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.loading_layout, this, true);

        mBinding.retryView.setOnClickListener(this);

        // Each new view starts in the loading state.
        loading();
    }

    private void isNeedLoad() {
        // The timeout is posted only when offline, so with a connection the view stays in loading
        // until hide, showEmptyPage or showLoadFailView is called.
        if (!checkNet() && mHandler != null) {
            mHandler.postDelayed(timeout, 1200);
        }
    }

    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacks(timeout);
            // After this, later calls schedule nothing: hide() does nothing at all, while loading
            // and the show methods still change visibility.
            mHandler = null;
        }
    }

    public void hide() {
        if (mHandler != null) {
            mHandler.removeCallbacks(timeout);
            mHandler.postDelayed(runnable, 1000);
        }
    }

    public void loading() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        setVisibility(VISIBLE);
        mBinding.tipsContainer.setVisibility(INVISIBLE);
        mBinding.loadingContainer.setVisibility(VISIBLE);

        isNeedLoad();
    }

    @Override
    public void onClick(View v) {
        // Retry does nothing without a listener; with one, the view returns to loading before
        // onRetry runs.
        if (mListener != null) {
            loading();
            mListener.onRetry();
        }
    }

    public void showEmptyPage(String tips) {
        setVisibility(VISIBLE);
        if (mHandler != null) {
            // Stops a pending timeout or hide from overwriting the empty page.
            mHandler.removeCallbacks(timeout);
            mHandler.removeCallbacks(runnable);
        }
        mBinding.loadingContainer.setVisibility(INVISIBLE);
        mBinding.tvTips.setText(tips);
        mBinding.ivTips.setImageResource(R.drawable.icon_empty_data_gray);
        mBinding.tipsContainer.setVisibility(VISIBLE);
    }

    /**
     * Shows the tip container with whatever text and icon checkNet last set.
     */
    public void showLoadFailView() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        setVisibility(VISIBLE);
        mBinding.tipsContainer.setVisibility(VISIBLE);
        mBinding.loadingContainer.setVisibility(INVISIBLE);
    }

    public void setListener(OnRetryListener listener) {
        mListener = listener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public interface OnRetryListener {
        void onRetry();
    }

}
