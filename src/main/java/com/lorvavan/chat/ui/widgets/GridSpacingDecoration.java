/*
 * Spaces grid cells so each column keeps an equal width, splitting spacing between neighbours by
 * column index, mirroring left and right in RTL, and putting edgeSpacing between rows. With
 * includeEdge the outer left and right edges also get gaps, plus the top of the first row and the
 * bottom of every item.
 */
package com.lorvavan.chat.ui.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.utility.AppConstants;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final int edgeSpacing;
    public final boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, int edgeSpacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.edgeSpacing = edgeSpacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
        // Column index, assuming every item takes one span; e.g. spacing 30 over 3 spans with
        // includeEdge gives left/right 30/10, 20/20, 10/30 in LTR, so every inner gap is 30;
        // without includeEdge it gives 0/20, 10/10, 20/0.
        int i = childAdapterPosition % this.spanCount;
        if (this.includeEdge) {
            if (AppConstants.isRtlLayout()) {
                rect.right = this.spacing - ((this.spacing * i) / this.spanCount);
                rect.left = ((this.spacing * (i + 1)) / this.spanCount);
            } else {
                rect.left = this.spacing - ((this.spacing * i) / this.spanCount);
                rect.right = ((this.spacing * (i + 1)) / this.spanCount);
            }
            if (childAdapterPosition < this.spanCount) {
                rect.top = this.edgeSpacing;
            }
            rect.bottom = this.edgeSpacing;
            return;
        }
        if (AppConstants.isRtlLayout()) {
            rect.right = (this.spacing * i) / this.spanCount;
            rect.left = this.spacing - (((i + 1) * this.spacing) / this.spanCount);
        } else {
            rect.left = (this.spacing * i) / this.spanCount;
            rect.right = this.spacing - (((i + 1) * this.spacing) / this.spanCount);
        }
        // Without edges the first row gets no top gap and no item gets a bottom gap.
        if (childAdapterPosition >= this.spanCount) {
            rect.top = this.edgeSpacing;
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
    }
}
