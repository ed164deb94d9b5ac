/*
 * Draws a coloured band across a view's top-left corner, with text running along a 45° line.
 * Colour, text size and text come from the DiscountCorner styleable attributes at construction.
 * Each onSizeChanged rebuilds the background path, the text path and the text's horizontal offset
 * from the new size. onDraw fills the band and then draws the text along the line, so both paths
 * must have been built by a size change before the first draw.
 */
package com.lorvavan.chat.module.billing.ui.vip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.parau.pro.videochat.R;

public class SaveMoneyView extends View {

    private String saveMoney = "Save 10%";
    private Paint backgroundPaint;
    private Paint textPaint;
    private Path backgroundPath;
    private Path textPath;
    private int cornerColor;
    private float textSize;
    private int mWidth;
    private int mHeight;
    private String text;
    /**
     * Distance along textPath where the text starts, passed to drawTextOnPath and set in
     * initTextPath.
     */
    private int textOffsetX;

    public SaveMoneyView(Context context) {
        super(context);
        init(null);
    }

    public SaveMoneyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SaveMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * Without attrs, cornerColor, textSize and text keep their Java defaults (0, 0 and null).
     */
    private void init(AttributeSet attrs) {
        TypedArray array = null;
        if (attrs != null) {
            array = getContext().obtainStyledAttributes(attrs, R.styleable.DiscountCorner);
        }
        if (array != null){
            try {
                // Indexes 0, 1 and 2 are positions in the DiscountCorner array; the fallbacks are
                // red and a raw 12 px.
                cornerColor = array.getColor(0, Color.RED);
                textSize = array.getDimension(2, 12);
                text = array.getString(1);
            } finally {
                array.recycle();
            }
        }

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(cornerColor);
        backgroundPaint.setStyle(Paint.Style.FILL);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextSize(textSize);
    }

    /**
     * For 100x100 the points are (0,100), (0,50), (50,0) and (100,0), closed back to (0,100),
     * giving a band across the corner.
     */
    private void initBackgroundPath() {
        backgroundPath = new Path();
        backgroundPath.moveTo(0, mHeight);
        backgroundPath.lineTo(0, mHeight / 2);
        backgroundPath.lineTo(mWidth / 2, 0);
        backgroundPath.lineTo(mWidth, 0);
        backgroundPath.close();
    }

    private void initSize(int w, int h) {
        mWidth = w;
        mHeight = h;

        initTextPath();
        initBackgroundPath();
    }

    private void initTextPath() {
        textPath = new Path();
        // Integer division comes first: a height of 100 gives 75, and a height of 10 gives 6.
        int textOffsetY = mHeight / 4 * 3;
        int textHeight = getTextHeight(textPaint);
        int textWidth = getTextWidth(textPaint, text);
        // y = offset_y + height_of_text / 2
        int translateY= textOffsetY + textHeight / 2;
        // half the diagonal length sqrt(2 * y^2), minus half the text width, centres the text
        int translateX = (int) (Math.sqrt(2 * Math.pow(translateY, 2)) / 2) - textWidth / 2;
        // Height 100, text height 16 and width 40 give translateY 83, then (int)(117.4 / 2) = 58,
        // minus 20 = 38.
        textOffsetX = translateX;
        // start point of the line
        textPath.moveTo(0, translateY);
        // end point of the line
        textPath.lineTo(translateY, 0);
        textPath.close();
    }

    /**
     * Uses font metrics, so the result is the same for any string.
     */
    public int getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) (fm.bottom - fm.top);
    }

    /**
     * Null or empty text measures as 0.
     */
    public int getTextWidth(Paint paint, String str) {
        int textWidth = 0;
        if(!TextUtils.isEmpty(str)) {
            textWidth = (int) paint.measureText(str);
        }
        return textWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(backgroundPath, backgroundPaint);
        // A vertical offset of 0 puts the text baseline on the diagonal line.
        canvas.drawTextOnPath(text, textPath, textOffsetX, 0, textPaint);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initSize(w, h);
    }

    /**
     * The centring offset is only recomputed in initTextPath, which runs on a size change.
     */
    public void setText(String text) {
        this.text = text;
        requestLayout();
    }
}
