/*
 * Divider decoration for LinearLayoutManager lists that reserves the drawable's thickness before
 * every item after adapter position 0, then paints the drawable over the items in onDrawOver. In
 * vertical lists it paints a horizontal strip at each child's top; in horizontal lists, a vertical
 * strip at each child's left. Flags add a strip for the first visible child and one after the
 * last, and skippedPositions leaves child indexes out. In vertical lists dividerLeft and
 * dividerRight inset the strip while drawGapRects fills the inset with dividerColor. A null
 * drawable disables both offsets and drawing; any other layout manager throws
 * IllegalStateException.
 */
package com.lorvavan.chat.ui.widgets;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class LinearDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Defaults to white in the one-argument constructor; only used for the inset fill in vertical
     * lists.
     */
    public int dividerColor;
    public int dividerLeft;
    /**
     * In horizontal lists dividerRight is unused and dividerLeft shifts each strip to the right.
     */
    public int dividerRight;
    public final Drawable divider;
    public boolean showFirstDivider;
    public boolean showLastDivider;
    /**
     * Matched against attached child indexes in onDrawOver, not adapter positions.
     */
    public List<Integer> skippedPositions;

    public LinearDividerDecoration(Drawable divider) {
        this.showFirstDivider = false;
        this.showLastDivider = false;
        this.dividerLeft = 0;
        this.dividerRight = 0;
        this.dividerColor = Color.WHITE;
        this.divider = divider;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        if (this.divider != null) {
            // Adapter position 0 gets no offset. Every later item gets room for one divider before
            // it: above in a vertical list, to the left otherwise.
            if (recyclerView.getChildPosition(view) >= 1) {
                if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                    int orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        rect.top = this.divider.getIntrinsicHeight();
                    } else {
                        rect.left = this.divider.getIntrinsicWidth();
                    }
                } else {
                    throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
                }
            }
        }
    }

    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView) {
        if (this.divider != null) {
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                int orientation = ((LinearLayoutManager) recyclerView.getLayoutManager()).getOrientation();
                int childCount = recyclerView.getChildCount();
                // Thickness along the scroll axis: drawable height for vertical lists, width for
                // horizontal ones.
                int intrinsicHeight = orientation == LinearLayoutManager.VERTICAL ? this.divider.getIntrinsicHeight() : this.divider.getIntrinsicWidth();
                int left = 0;
                int top = 0;
                int right = 0;
                int bottom = 0;
                // The cross-axis bounds are the same for every strip, so they are set once before
                // the loop.
                if (orientation == LinearLayoutManager.VERTICAL) {
                    left = this.dividerLeft + recyclerView.getPaddingLeft();
                    right = (recyclerView.getWidth() - recyclerView.getPaddingRight()) - this.dividerRight;
                } else {
                    top = recyclerView.getPaddingTop();
                    bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                }
                // Child 0 is skipped unless showFirstDivider is set; i is a child index, so the
                // skipped child is whichever item is first on screen.
                for (int i = !this.showFirstDivider ? 1 : 0; i < childCount; i++) {
                    List<Integer> list = this.skippedPositions;
                    if (list == null || !list.contains(Integer.valueOf(i))) {
                        View childAt = recyclerView.getChildAt(i);
                        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) childAt.getLayoutParams();
                        if (orientation == LinearLayoutManager.VERTICAL) {
                            top = childAt.getTop() - layoutParams.topMargin;
                            // E.g. a child at top 100 with no margin and a 2-pixel drawable gets a
                            // strip from 100 to 102.
                            bottom = top + intrinsicHeight;
                        } else {
                            left = (childAt.getLeft() - layoutParams.leftMargin) + this.dividerLeft;
                            right = left + intrinsicHeight;
                        }
                        if (orientation == LinearLayoutManager.VERTICAL) {
                            drawGapRects(canvas, recyclerView, left, right, top, bottom);
                        }
                        this.divider.setBounds(left, top, right, bottom);
                        this.divider.draw(canvas);
                    }
                }
                // The extra strip follows the last attached child, whether or not it is the
                // adapter's last item.
                if (this.showLastDivider && childCount > 0) {
                    View childAt2 = recyclerView.getChildAt(childCount - 1);
                    RecyclerView.LayoutParams layoutParams2 = (RecyclerView.LayoutParams) childAt2.getLayoutParams();
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        top = childAt2.getBottom() + layoutParams2.bottomMargin;
                        bottom = top + intrinsicHeight;
                    } else {
                        left = childAt2.getRight() + layoutParams2.rightMargin;
                        right = left + intrinsicHeight;
                    }
                    if (orientation == LinearLayoutManager.VERTICAL) {
                        drawGapRects(canvas, recyclerView, left, right, top, bottom);
                    }
                    this.divider.setBounds(left, top, right, bottom);
                    this.divider.draw(canvas);
                }
            } else {
                throw new IllegalStateException("DividerItemDecoration can only be used with a LinearLayoutManager.");
            }
        }
    }

    // Fills the space to the left and right of the divider with dividerColor.
    public final void drawGapRects(Canvas canvas, RecyclerView recyclerView, int left, int right, int top, int bottom) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(this.dividerColor);
        // Both fill rects ignore padding, running from x 0 to left and from right to the full
        // width; with width 1080, dividerLeft 48, dividerRight 0 and no padding they cover 0 to 48
        // and an empty band at 1080.
        canvas.drawRect(0.0f, (float) top, (float) left, (float) bottom, paint);
        canvas.drawRect((float) right, (float) top, (float) recyclerView.getWidth(), (float) bottom, paint);
    }

    public LinearDividerDecoration(Drawable drawable, boolean showFirstDivider, boolean showLastDivider) {
        this(drawable);
        this.showFirstDivider = showFirstDivider;
        this.showLastDivider = showLastDivider;
        // With null, no child is skipped.
        this.skippedPositions = null;
    }
}
