/*
 * A chat header whose avatar view acts as a back button. onClick forwards only avatar clicks to
 * the listener given through setOnBackPressedListener and ignores every other view.
 */
package com.lorvavan.chat.module.activities.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lorvavan.chat.module.chat.header.MessageChatHeader;

public class ActivityViewHeader extends MessageChatHeader {
    private OnClickListener backClickListener;

    public ActivityViewHeader(Context context) {
        super(context);
    }

    public ActivityViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityViewHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == mChatHeaderBinding.avatar.getId()) {
            // Requires setOnBackPressedListener to have been called before the avatar is tapped,
            // since the listener is used without a null check.
            backClickListener.onClick(v);
        }
    }

    public void setOnBackPressedListener(OnClickListener listener) {
        backClickListener = listener;
    }
}
