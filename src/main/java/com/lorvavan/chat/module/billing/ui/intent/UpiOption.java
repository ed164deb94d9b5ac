/*
 * A selectable UPI choice for UpiItemBinder; id is fixed at construction, while selection, icon
 * and label can change.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import android.graphics.drawable.Drawable;

public final class UpiOption {

    public final String id;
    public boolean selected;
    public Drawable icon;
    public String label;

    public UpiOption(final String id, final boolean selected) {
        this.id = id;
        this.selected = selected;
    }

}
