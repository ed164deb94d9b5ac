/*
 * RecyclerView decoration that gives every item the same left and right inset and a top gap before
 * each item except the first.
 */
package com.lorvavan.chat.module.live.fragment;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    public int horizontalSpacing;
    public int verticalSpacing;

    public SpacingDecoration(int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // For example, with 8 and 12, position 0 gets left and right 8 and top 0, while position 3
        // gets left and right 8 and top 12.
        int position = parent.getChildAdapterPosition(view);

        outRect.left = horizontalSpacing;
        outRect.right = horizontalSpacing;

        // NO_POSITION (-1) is not 0, so a view without an adapter position also gets the vertical
        // gap.
        if (position == 0) {
            outRect.top = 0;
        } else {
            outRect.top = verticalSpacing;
        }
    }
}
