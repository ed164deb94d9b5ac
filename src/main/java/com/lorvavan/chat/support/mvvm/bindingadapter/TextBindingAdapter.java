package com.lorvavan.chat.support.mvvm.bindingadapter;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

/**
 * Text adapters.
 */
public final class TextBindingAdapter {

    private TextBindingAdapter() {
    }

    /** Shows a new text by fading it in; the same text again is left as it is. */
    @BindingAdapter("textFadeIn")
    public static void textFadeIn(TextView view, String text) {
        if (TextUtils.equals(view.getText(), text)) {
            return;
        }
        view.setText(text);
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).start();
    }
}
