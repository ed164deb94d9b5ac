/*
 * Binds a received text message row, showing the translated text when a valid translation exists
 * and the original text otherwise.
 */
package com.lorvavan.chat.module.live.view;

import app.binding.BaseBinderAdapter;
import app.binding.BindingViewHolder;

import app.chat.message2.TextBaseMessage;

import com.parau.pro.videochat.R;

import app.databinding.ProgressTextBinding;

public final class ReceivedTextItemBinder extends BaseBinderAdapter<TextBaseMessage, ProgressTextBinding> {
    @Override
    public int getLayoutId() {
        return R.layout.video_received_text_item_view;
    }

    @Override
    public int getVariableId() {
        return 56;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<ProgressTextBinding> vh, TextBaseMessage item) {
        final ProgressTextBinding binding = vh.binding;
        // A translation that is null or fails isValid falls back to item.text; the text is set
        // before the base binding runs.
        if (item.translationResult != null && item.translationResult.isValid()) {
            binding.firstText.setText(item.translationResult.text);
        } else {
            binding.firstText.setText(item.text);
        }
        super.onBindViewHolder(vh, item);
    }
}
