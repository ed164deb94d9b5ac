/*
 * Shows a view, or hides it as GONE so it frees its layout space.
 */
package com.lorvavan.chat.utility;

import android.view.View;

public final class ViewUtils {
    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
