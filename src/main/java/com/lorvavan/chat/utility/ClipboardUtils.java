/*
 * Two small text helpers: a blank check, and copying plain text to the system clipboard under a
 * label.
 */
package com.lorvavan.chat.utility;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

public final class ClipboardUtils {
    /** True for text with at least one non-whitespace character. */
    public static boolean isNotBlank(String text) {
        // For example, "  \t" gives false and " a " gives true.
        return !TextUtils.isEmpty(text) && text.trim().length() > 0;
    }

    public static void copyToClipboard(Context context, String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a clipboard service nothing is copied, and no error is reported.
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
        }
    }
}
