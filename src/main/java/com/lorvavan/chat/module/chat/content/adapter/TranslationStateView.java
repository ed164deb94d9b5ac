/*
 * Shows a progress bar while a message is being translated and hides it for any other translation
 * state. The view inflates its layout into itself on construction, and the owner calls
 * updateMessageState whenever the state changes.
 */
package com.lorvavan.chat.module.chat.content.adapter;

import app.databinding.ProgressBarBinding2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.parau.pro.videochat.R;

import app.chat.message2.TranslateState;

public class TranslationStateView extends FrameLayout {

    private ProgressBarBinding2 viewSendStateBinding;

    public TranslationStateView(Context context) {
        super(context);
        init();
    }

    public TranslationStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TranslationStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        viewSendStateBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext())
                , R.layout.view_translation_state, this, true);
    }

    /**
     * Every state except Translating, null included, hides the bar.
     */
    public void updateMessageState(TranslateState state) {
        if (state == TranslateState.Translating) {
            viewSendStateBinding.progressBar.setVisibility(VISIBLE);
        } else {
            viewSendStateBinding.progressBar.setVisibility(GONE);
        }
    }
}
