/*
 * Single-method callback for back presses that returns a boolean result.
 */
package com.lorvavan.chat.ui.widgets;

public interface BackPressedListener {
    boolean onBackPressed();
}
