/*
 * Shows a message's delivery state with one of three indicators: a progress bar while sending, the
 * first icon after a failed send, and the second icon when a sent text message's translation
 * result is flagged sensitive. The list calls updateMessageState for each bound message. That call
 * also stores the message and listener that onClick later uses, so a click before the first update
 * is ignored because no listener is stored yet.
 */
package com.lorvavan.chat.module.chat.content.adapter;

import app.databinding.ProgressBinding3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import app.message.ChatItemActionListener;

import com.parau.pro.videochat.R;

import app.chat.model.BaseMessage;
import app.chat.model.SendStatus;

import app.chat.message2.TextBaseMessage;

import sensitive.SensitiveInfo;

public class SendStateView extends FrameLayout implements View.OnClickListener {
    private ChatItemActionListener onItemClickListener;
    private BaseMessage messageModel;
    private ProgressBinding3 viewSendStateBinding;

    public SendStateView(Context context) {
        super(context);
        init();
    }

    public SendStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflates with attachToRoot true, so the binding's views become children of this
        // FrameLayout. All three constructors end up here.
        viewSendStateBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext())
                , R.layout.view_send_state, this, true);
        // Only ivFirst, the icon shown after a failed send, is given this view as its click
        // listener.
        viewSendStateBinding.ivFirst.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A click is forwarded only when the clicked view's id is send_failed. The stored message
        // is then passed to onItemDismissed.
        switch (v.getId()) {

            case R.id.send_failed:
                if (onItemClickListener != null) {
                    onItemClickListener.onItemDismissed(messageModel);
                }
                break;
        }
    }

    /**
     * Each branch sets all three indicators, because a reused view would otherwise keep the
     * previous message's state. A status other than the three handled leaves visibility as the
     * last call set it.
     */
    public void updateMessageState(BaseMessage model, ChatItemActionListener onItemClickListener) {
        this.messageModel = model;
        this.onItemClickListener = onItemClickListener;
        if (model.sendStatus == SendStatus.Sending) {
            viewSendStateBinding.progressBar.setVisibility(VISIBLE);
            viewSendStateBinding.ivFirst.setVisibility(GONE);
            viewSendStateBinding.ivSecond.setVisibility(GONE);
        } else if (model.sendStatus == SendStatus.SendFailed) {
            viewSendStateBinding.progressBar.setVisibility(GONE);
            viewSendStateBinding.ivFirst.setVisibility(VISIBLE);
            viewSendStateBinding.ivSecond.setVisibility(GONE);
        } else if (model.sendStatus == SendStatus.SendSuccess) {
            // Example: a sent TextBaseMessage whose translationResult reports isSensitive() shows
            // only ivSecond and returns early. With a null result, or a message that is not text,
            // it falls through and hides all three.
            if (model instanceof TextBaseMessage) {
                SensitiveInfo translationResult = ((TextBaseMessage) model).translationResult;
                if (translationResult != null && translationResult.isSensitive()) {
                    viewSendStateBinding.progressBar.setVisibility(GONE);
                    viewSendStateBinding.ivFirst.setVisibility(GONE);
                    viewSendStateBinding.ivSecond.setVisibility(VISIBLE);
                    return;
                }
            }

            viewSendStateBinding.progressBar.setVisibility(GONE);
            viewSendStateBinding.ivFirst.setVisibility(GONE);
            viewSendStateBinding.ivSecond.setVisibility(GONE);
        }
    }
}
