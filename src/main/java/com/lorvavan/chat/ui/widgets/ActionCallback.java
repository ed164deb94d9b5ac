/*
 * Two-method callback: one call when something is shown and one when it is hidden.
 */
package com.lorvavan.chat.ui.widgets;

public interface ActionCallback {
    void onShown();

    void onHidden();
}
