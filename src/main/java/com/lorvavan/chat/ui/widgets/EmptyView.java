/*
 * A frame that inflates a layout holding an image and a prompt, shows one of three preset states
 * (no network, load failed, empty) by setting both and becoming visible, and passes clicks on
 * itself to a replaceable listener. showStatus picks the state from a status code, or hides the
 * view when there is data.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.parau.pro.videochat.R;

/**
 * Empty and error state of a list or page: an image and a prompt. A click anywhere on it goes to
 * the listener set with setListener (a retry).
 */
public class EmptyView extends FrameLayout {
    /**
     * Status codes that showStatus accepts; any value other than the no-network and load-fail
     * codes shows the empty state.
     */
    public static final int STATUS_NO_NETWORK = 0;
    public static final int STATUS_EMPTY = 1;
    public static final int STATUS_LOAD_FAIL = 2;

    public ImageView emptyImage;
    public TextView promptText;
    private OnClickListener listener;

    public EmptyView(Context context) {
        super(context);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public int getLayoutId() {
        return R.layout.view_empty;
    }

    private void init() {
        // getLayoutId can be overridden, so subclasses choose the layout; whichever layout is used
        // must contain iv_empty and tv_empty for the image and prompt setters to work.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        emptyImage = findViewById(R.id.iv_empty);
        promptText = findViewById(R.id.tv_empty);
        // The click handler is installed once here and reads the listener field on each click, so
        // setListener can swap or clear the retry action without registering again; setting a
        // click listener also makes the frame clickable.
        super.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
        });
    }

    public void setListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void setPromptText(String text) {
        promptText.setText(text);
    }

    public void setEmptyImageRes(int resId) {
        emptyImage.setImageResource(resId);
    }

    private void show(int imageRes, int textRes) {
        setEmptyImageRes(imageRes);
        promptText.setText(textRes);
        setVisibility(VISIBLE);
    }

    public void showNoNetWork() {
        show(R.drawable.icon_empty_wifi_gray, R.string.error_no_network_des);
    }

    public void showLoadFail() {
        show(R.drawable.icon_empty_wrong_gray, R.string.load_failed);
    }

    public void showEmpty() {
        show(R.drawable.icon_empty_data_gray, R.string.data_empty_tips);
    }

    /**
     * With data on screen the view hides; otherwise it shows the state for the status (one of
     * STATUS_*).
     */
    public void showStatus(int status, boolean hasData, boolean contentVisible, boolean loading) {
        // Data on screen takes precedence over any status, and GONE keeps the hidden view from
        // taking up space.
        if (hasData) {
            setVisibility(GONE);
            return;
        }
        if (status == STATUS_NO_NETWORK) {
            showNoNetWork();
        } else if (status == STATUS_LOAD_FAIL) {
            showLoadFail();
        } else {
            showEmpty();
        }
    }
}
