/*
 * Item decoration that gives each item horizontalSpacing on both sides and verticalSpacing above,
 * except the item at adapter position 0, which gets no top offset.
 */
package com.lorvavan.chat.module.live.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public int horizontalSpacing = 0;
    public int verticalSpacing = 0;

    public GridSpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view,
                                     RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Both sides get the full spacing, so two neighbours end up twice horizontalSpacing apart;
        // for example, a spacing of 8 leaves 16 between items.
        outRect.right = horizontalSpacing;
        outRect.left = horizontalSpacing;
        if (position == 0) {
            outRect.top = 0;
        } else {
            outRect.top = verticalSpacing;
        }
    }
}
