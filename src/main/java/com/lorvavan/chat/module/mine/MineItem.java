/*
 * Data holder for one entry of the "Me" menu grid: the icon resource, the title and the click
 * action that ParaMineView attaches to the cell.
 */
package com.lorvavan.chat.module.mine;

import android.view.View;

public final class MineItem {

    public int iconRes;
    public String title;
    public View.OnClickListener listener;

    public MineItem() {
    }

    public MineItem(int iconRes, String title, View.OnClickListener listener) {
        this.iconRes = iconRes;
        this.title = title;
        this.listener = listener;
    }
}
