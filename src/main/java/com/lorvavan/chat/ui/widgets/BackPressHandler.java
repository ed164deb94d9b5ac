/*
 * Declares a single back-press hook that returns a boolean result.
 */
package com.lorvavan.chat.ui.widgets;

public interface BackPressHandler {
    boolean onBackPressed();
}
