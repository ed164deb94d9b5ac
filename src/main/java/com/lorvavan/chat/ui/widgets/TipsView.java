/*
 * Status panel sized to sit in a RecyclerView; it shows a loading state, a failed state or an
 * empty page with a message. Construction inflates loading_layout and calls loading(). loading()
 * shows the top frame, hides the content block and sets the message for the network state; with no
 * network it schedules the failed view after 1200 ms. hide() cancels that timeout and hides the
 * whole view after 1000 ms. All delayed work goes through one Handler, and after destroy() nulls
 * it, no method schedules anything.
 */
package com.lorvavan.chat.ui.widgets;

import app.databinding.MediaPanelBinding;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

public class TipsView extends FrameLayout implements View.OnClickListener {

    public interface TipsListener {
    }

    private MediaPanelBinding mBinding;
    /**
     * Bound to the Looper of the thread that creates the view. It is null after destroy(), and
     * each method checks for that.
     */
    private Handler mHandler = new Handler();
    private TipsListener mListener;

    public TipsView(Context context) {
        super(context);
        init();
    }

    /**
     * Sets the label and image for the current network state. Returns true when the network is
     * available and false otherwise.
     */
    private boolean checkNet() {
        if (!DeviceUtils.isNetworkAvailable(App.instance)) {
            mBinding.labelView.setText(getContext().getString(R.string.no_connection));
            mBinding.imageView.setImageResource(2131232246);
            return false;
        } else {
            mBinding.labelView.setText(getContext().getString(R.string.load_failed));
            mBinding.imageView.setImageResource(2131232247);
            return true;
        }
    }

    private void init() {
        // RecyclerView.LayoutParams let the view be added directly as a list item: full width,
        // with height wrapping the content.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.loading_layout, this, true);
        mBinding.relativeOverlay.setOnClickListener(this);
        loading();
    }

    /**
     * The timeout is scheduled only when the network is unavailable. With a network, the loading
     * state stays until another method changes it.
     */
    private void isNeedLoad() {
        if (!checkNet() && mHandler != null) {
            mHandler.postDelayed(timeout, 1200);
        }
    }

    /**
     * Hides the whole view; hide() posts it.
     */
    Runnable runnable = () -> setVisibility(GONE);

    /**
     * Switches to the failed layout; isNeedLoad posts it.
     */
    Runnable timeout = () -> showLoadFailView();

    /**
     * Cancels both pending runnables and nulls the handler, so later calls to hide() or loading()
     * schedule nothing.
     */
    public void destroy() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
            mHandler.removeCallbacks(timeout);
            mHandler = null;
        }
    }

    public void hide() {
        if (mHandler != null) {
            // Cancelling the timeout first stops a pending failed view from making the panel
            // visible again after it has been hidden.
            mHandler.removeCallbacks(timeout);
            mHandler.postDelayed(runnable, 1000);
        }
    }

    public void loading() {
        if (mHandler != null) {
            // Cancels a pending hide, so it cannot hide the view that is made visible here.
            mHandler.removeCallbacks(runnable);
        }
        setVisibility(VISIBLE);
        mBinding.linearContent.setVisibility(INVISIBLE);
        mBinding.frameTop.setVisibility(VISIBLE);
        isNeedLoad();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setListener(TipsListener tipsListener) {
    }

    public void showEmptyPage(String tips) {
        setVisibility(VISIBLE);
        // Cancels both pending callbacks, so neither a timeout nor a hide can replace the empty
        // page.
        if (mHandler != null) {
            mHandler.removeCallbacks(timeout);
            mHandler.removeCallbacks(runnable);
        }
        mBinding.frameTop.setVisibility(INVISIBLE);
        mBinding.labelView.setText(tips);
        mBinding.imageView.setImageResource(2131232244);
        mBinding.linearContent.setVisibility(VISIBLE);
    }

    /**
     * Sets no text or image of its own; it shows whatever checkNet last set.
     */
    public void showLoadFailView() {
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }
        setVisibility(VISIBLE);
        mBinding.linearContent.setVisibility(VISIBLE);
        mBinding.frameTop.setVisibility(INVISIBLE);
    }

    public TipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
