/*
 * Text and dialog helpers for chat screens. One stretches a dialog window to fill the screen with
 * no padding. One styles an @-mention by bolding and coloring the nickname and drawing an icon
 * over the @ sign. One colors the text between the first and last double quote of a string
 * resource. All are static and keep no state, and the span helpers return new spannable copies of
 * their input.
 */
package com.lorvavan.chat.module.live;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.WindowManager;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.lorvavan.chat.App;
import com.parau.pro.videochat.R;

public final class ChatSpanUtils {

    public enum BubbleType {
        ANCHOR_SEND,
        ANCHOR_RECEIVE,
        USER_SEND,
        USER_RECEIVE,
        REJECTED,
    }

    /**
     * The current window attributes are copied before the size is changed, so every other
     * attribute keeps its value. The decor padding and the background are replaced as well.
     */
    public static void fitDialogToScreen(AlertDialog dialog) {
        WindowManager.LayoutParams attributes = new WindowManager.LayoutParams();
        attributes.copyFrom(dialog.getWindow().getAttributes());
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(attributes);
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable());
    }

    public static CharSequence buildMentionSpan(FragmentActivity activity, String text, String nickName) {
        int color = Color.parseColor("#FFF54A6F");
        int idStartIndex = text.indexOf("@");
        if (idStartIndex >= 0) {
            SpannableStringBuilder showText;
            // The nickname is searched for only after the first @, and String.valueOf turns a null
            // nickname into the text "null". Example: "hi @Ann!" with nickname "Ann" puts @ at 3
            // and the nickname at 4 to 7, so 4..7 is colored, 3..7 is bold and 3..4 shows the
            // image.
            int nickStartIndex = text.indexOf(String.valueOf(nickName), idStartIndex);
            int nickEndIndex = nickStartIndex + String.valueOf(nickName).length();
            showText = new SpannableStringBuilder(text);
            // If the nickname is not found, only the image span is applied over the @.
            if (nickStartIndex >= 0) {
                showText.setSpan(new ForegroundColorSpan(color), nickStartIndex, nickEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                showText.setSpan(new StyleSpan(Typeface.BOLD), idStartIndex, nickEndIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            showText.setSpan(new ImageSpan(activity, R.drawable.ic_eusl, ImageSpan.ALIGN_BOTTOM), idStartIndex, idStartIndex + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return showText;
        }
        // Text without any @ is returned with no styling.
        return new SpannableString(text);
    }

    public static SpannableStringBuilder buildHighlightedQuoteText(@StringRes int id) {
        String topText = App.instance.getString(id);
        int color = Color.parseColor("#FFF54A6F");
        // quoteStartIndex holds the last quote and quoteEndIndex the first, and the color covers
        // the text strictly between them. Example: Tap "Go" now has quotes at 4 and 7, so 5..7,
        // which is Go, is colored.
        int quoteStartIndex = topText.lastIndexOf("\"");
        int quoteEndIndex = topText.indexOf("\"");
        SpannableStringBuilder showText = new SpannableStringBuilder(topText);
        if (quoteStartIndex >= 0 && quoteEndIndex >= 0) {
            showText.setSpan(new ForegroundColorSpan(color), quoteEndIndex + 1, quoteStartIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return showText;
    }
}
