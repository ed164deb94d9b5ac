/*
 * A frame layout that toggles a liked flag on click and mirrors the flag into the view's selected
 * state.
 */
package com.lorvavan.chat.ui.widgets.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A like toggle: each click flips the liked state, which shows as the view's selected state.
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {
    private boolean liked;

    public LikeButton(Context context) {
        super(context);
        // The view listens to its own clicks, so a caller's later setOnClickListener replaces the
        // toggle.
        setOnClickListener(this);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public LikeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
        // ViewGroup passes the selected state on to its children, so their state-list drawables
        // can show the liked look.
        setSelected(liked);
    }

    @Override
    public void onClick(View v) {
        // Also covers performClick called from code, which runs even when the view is disabled.
        if (isEnabled()) {
            setLiked(!liked);
        }
    }
}
