/*
 * Grid item decoration that reserves a divider-sized gap to the right of and below each cell,
 * leaving it out on the last column and the last row, and paints one drawable as the gap lines.
 * Offsets are worked out per position in the three-argument getItemOffsets. onDraw paints lines
 * below, above (first visible row only) and to the right of every attached child. Span counts come
 * from a GridLayoutManager or a StaggeredGridLayoutManager.
 */
package com.lorvavan.chat.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class GridDividerDecoration extends RecyclerView.ItemDecoration {
    public final Drawable divider;
    public int dividerSize;

    public GridDividerDecoration(Context context, int drawableRes) {
        this.divider = ResourcesCompat.getDrawable(context.getResources(), drawableRes, context.getTheme());
        Drawable drawable = this.divider;
        if (drawable != null) {
            // Only the intrinsic height is kept, so right and bottom offsets are equal even for a
            // non-square drawable; with no drawable it stays 0 and every offset is 0.
            this.dividerSize = drawable.getIntrinsicHeight();
        }
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // The superclass default passes the view's layout position to the three-argument overload
        // below, which is where the offsets are set.
        super.getItemOffsets(rect, view, recyclerView, state);
    }

    @Override
    public final void getItemOffsets(Rect rect, int position, RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Any other layout manager yields -1, but the tests below read it only for the two grid
        // types, so such lists get both gaps on every item.
        int spanCount = layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : layoutManager instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) layoutManager).getSpanCount() : -1;
        // Requires an attached adapter.
        int itemCount = recyclerView.getAdapter().getItemCount();
        RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
        // Positions from itemCount - 1 - (itemCount - 1) % spanCount onward count as the last row. With 10
        // items and 3 spans, that is position 9 only. For a staggered grid that is not vertical
        // (orientation 1), the row and column tests swap.
        boolean isLastRow = layoutManager2 instanceof GridLayoutManager ? position >= itemCount - 1 - ((itemCount - 1) % spanCount) : (layoutManager2 instanceof StaggeredGridLayoutManager) && (((StaggeredGridLayoutManager) layoutManager2).getOrientation() == 1 ? position >= itemCount - 1 - ((itemCount - 1) % spanCount) : (position + 1) % spanCount == 0);
        // With 3 spans the last-column test matches positions 2, 5 and 8, which get right offset
        // 0; position 9 of 10 items keeps its right gap but, being in the last row, gets bottom 0.
        RecyclerView.LayoutManager layoutManager3 = recyclerView.getLayoutManager();
        // No right offset on the last column, no bottom offset on the last row.
        rect.set(0, 0, (layoutManager3 instanceof GridLayoutManager ? (position + 1) % spanCount == 0 : (layoutManager3 instanceof StaggeredGridLayoutManager) && (((StaggeredGridLayoutManager) layoutManager3).getOrientation() == 1 ? (position + 1) % spanCount == 0 : position >= itemCount - 1 - ((itemCount - 1) % spanCount))) ? 0 : this.dividerSize, isLastRow ? 0 : this.dividerSize);
    }

    /**
     * RecyclerView's default three-argument onDraw calls this overload; drawing happens beneath
     * the children, so lines show only where offsets leave gaps.
     */
    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView) {
        // Bottom divider for every child, plus a top divider over the first row.
        int childCount = recyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
            int left = childAt.getLeft() - layoutParams.leftMargin;
            int right = childAt.getRight() + layoutParams.rightMargin;
            // The bottom line runs intrinsicWidth past the right margin so it also covers the
            // corner where the right line meets it.
            this.divider.setBounds(left, childAt.getBottom() + layoutParams.bottomMargin, right + this.divider.getIntrinsicWidth(), this.divider.getIntrinsicHeight() + (childAt.getBottom() + layoutParams.bottomMargin));
            this.divider.draw(canvas);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // i counts attached children, not adapter positions, so once the list scrolls the
            // first spanCount visible children get the top line.
            if (i < (layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : layoutManager instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) layoutManager).getSpanCount() : -1)) {
                this.divider.setBounds(left, childAt.getTop(), right + this.divider.getIntrinsicWidth(), childAt.getTop() + this.dividerSize);
                this.divider.draw(canvas);
            }
        }
        // Right divider for every child.
        int childCount2 = recyclerView.getChildCount();
        for (int i = 0; i < childCount2; i++) {
            View childAt2 = recyclerView.getChildAt(i);
            RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) childAt2.getLayoutParams();
            int top = childAt2.getTop() - layoutParams2.topMargin;
            int bottom = childAt2.getBottom() + layoutParams2.bottomMargin;
            int right2 = childAt2.getRight() + layoutParams2.rightMargin;
            // Each right line spans the child's full height, including vertical margins.
            this.divider.setBounds(right2, top, right2 + this.divider.getIntrinsicWidth(), bottom);
            this.divider.draw(canvas);
        }
    }
}
