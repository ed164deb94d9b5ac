/*
 * Holds one selectable entry: its name, an optional display label and icon, and a selected flag,
 * all read by InvokeItemAdapter.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import android.graphics.drawable.Drawable;

public final class InvokeItem {
    public String name;
    public String label;
    public boolean selected;
    public Drawable icon;

    public InvokeItem(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }
}
