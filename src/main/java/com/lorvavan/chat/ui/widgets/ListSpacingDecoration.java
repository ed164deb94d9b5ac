/*
 * Puts spacing before every item except adapter position 0, on the left in left-to-right layouts
 * and on the right in RTL, so items are separated only from each other; those items also get
 * topSpacing at the top, which the constructor sets to 0.
 */
package com.lorvavan.chat.ui.widgets;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.utility.AppConstants;

public final class ListSpacingDecoration extends RecyclerView.ItemDecoration {
    public int spacing = 0;
    public int topSpacing = 0;

    public ListSpacingDecoration(int spacing) {
        this.spacing = spacing;
        this.topSpacing = 0;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        if (AppConstants.isRtlLayout()) {
            if (childAdapterPosition == 0) {
                rect.right = 0;
            } else {
                rect.right = this.spacing;
                rect.top = this.topSpacing;
            }
        } else if (childAdapterPosition == 0) {
            rect.left = 0;
        } else {
            rect.left = this.spacing;
            rect.top = this.topSpacing;
        }
    }
}
