/*
 * Page indicator drawn as a full-width rounded track with one highlighted segment, one page wide,
 * that slides as the pager scrolls. It can follow either a ViewPager2 or a ViewPager, and both
 * forward each scroll position and fraction to move, which updates the segment offset and redraws.
 * Segment width depends on both the page count and the view width, so it is recomputed whenever
 * either one changes. Drawing happens in a coordinate space centred on the view. Right-to-left
 * layouts mirror the offset so that the first page sits at the right edge.
 */
package com.lorvavan.chat.module.chat.footer.gift;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.parau.pro.videochat.R;
import com.lorvavan.chat.utility.UIHelper;

public class ViewPagerIndicator extends View {

    private int mPosition;
    /**
     * Shift of the selected segment in pixels; onDraw adds it to fixed terms that depend on
     * pageCount and indicatorWidth.
     */
    private float offsetX;
    private float radius;

    private int pageCount = 0;
    private float indicatorWidth;

    private Paint paint;
    private RectF rectF = new RectF();
    private RectF currentRectF = new RectF();

    private int selectedColor;
    private int defaultColor;

    private final boolean isRTL;
    private final ViewPager2.OnPageChangeCallback callback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            move(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setStyleable(context, attrs);
        isRTL = UIHelper.isRTL(context);
        initPaint();
    }

    private void initCurrentRectF() {
        if (pageCount > 0) {
            // Each page gets an equal share of the width: 300 wide with 3 pages gives 100. Before
            // layout the width is 0, so onSizeChanged calls this method again.
            indicatorWidth = 1f * getWidth() / pageCount;
            if (isRTL) {
                currentRectF.left = 1f * getWidth() / 2 - indicatorWidth;
                currentRectF.right = 1f * getWidth() / 2;
                offsetX = getWidth() - indicatorWidth * mPosition;
            } else {
                currentRectF.left = -1f * getWidth() / 2;
                currentRectF.right = currentRectF.left + indicatorWidth;
                offsetX = indicatorWidth * mPosition;
            }
            currentRectF.top = -1f * getHeight() / 2;
            currentRectF.bottom = 1f * getHeight() / 2;
        }
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectedColor);
        paint.setAntiAlias(true);
    }

    private void setStyleable(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ViewPagerIndicator);
        // Index 1 is the selected color (white by default) and index 0 is the track color (light
        // gray by default).
        selectedColor = typedArray.getColor(1, Color.WHITE);
        defaultColor = typedArray.getColor(0, 0xFFCDCDCD);
        typedArray.recycle();
        invalidate();
    }

    public void unSetViewPager(ViewPager2 viewPager2) {
        viewPager2.unregisterOnPageChangeCallback(callback);
    }

    public ViewPagerIndicator setViewPager(ViewPager2 viewPager2) {
        // Reads the page count from the adapter, so an adapter must already be set.
        return setViewPager(viewPager2, viewPager2.getAdapter().getItemCount());
    }

    public ViewPagerIndicator setViewPager(ViewPager2 viewPager2, int pageCount) {
        // Removing the callback first keeps repeated calls from registering it twice on the same
        // pager.
        unSetViewPager(viewPager2);
        this.pageCount = pageCount;
        initCurrentRectF();
        viewPager2.registerOnPageChangeCallback(callback);
        return this;
    }

    public ViewPagerIndicator setViewPager(ViewPager viewPager) {
        return setViewPager(viewPager, viewPager.getAdapter().getCount());
    }

    public ViewPagerIndicator setViewPager(ViewPager viewPager, int pageCount) {
        this.pageCount = pageCount;
        initCurrentRectF();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                move(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return this;
    }

    /**
     * The new colors take effect on the next onDraw.
     */
    public void setIndicatorColor(int defaultColor, int selectedColor) {
        this.defaultColor = defaultColor;
        this.selectedColor = selectedColor;
    }

    public void move(int position, float offset) {
        this.mPosition = position;
        if (isRTL) {
            // Mirrored: position 0 with no offset gives the full width, and each page moves the
            // segment one indicator width to the left.
            offsetX = getWidth() - (mPosition + offset) * indicatorWidth;
        } else {
            // For example, with 100 per page, position 1 and offset 0.5 give offsetX 150, halfway
            // between the second and third slots.
            offsetX = (position + offset) * indicatorWidth;
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // When there are no pages, nothing is drawn, not even the track.
        if (pageCount <= 0) {
            return;
        }

        // Moves the origin to the centre, matching the centred rectangles set up in onSizeChanged.
        canvas.translate(getWidth() * 1f / 2, getHeight() * 1f / 2);
        //draw default marks
        paint.setColor(defaultColor);
        canvas.drawRoundRect(rectF, radius, radius, paint);
        //draw selected mark
        paint.setColor(selectedColor);
        paint.setStrokeWidth(radius);

        float start;
        float end;
        if (isRTL) {
            // With 3 pages of 100, page 0 has offsetX 300, which gives start 50 and end 150, the
            // right third of the view.
            start = -(pageCount - 1) * 0.5f * indicatorWidth - 1.5f * indicatorWidth + offsetX;
            end = -(pageCount - 1) * 0.5f * indicatorWidth - 0.5f * indicatorWidth + offsetX;
        } else {
            // With 3 pages of 100 on a 300-wide view, start is -150 + offsetX and end is -50 +
            // offsetX, so offset 0 covers the left third (-150 to -50).
            start = -(pageCount - 1) * 0.5f * indicatorWidth - 0.5f * indicatorWidth + offsetX;
            end = -(pageCount - 1) * 0.5f * indicatorWidth + 0.5f * indicatorWidth + offsetX;
        }

        currentRectF.left = start;
        currentRectF.right = end;
        canvas.drawRoundRect(currentRectF, radius, radius, paint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        rectF.left = -w * 1f / 2;
        rectF.top = -h * 1f / 2;
        rectF.right = w * 1f / 2;
        rectF.bottom = h * 1f / 2;
        // The corner radius equals the full view height.
        radius = h * 1f;
        initCurrentRectF();
    }
}
