/*
 * Draws a live recording display in two parts. onAmplitudeUpdate turns each amplitude into a level
 * from 0 to 1, appends it, and drops the oldest levels once they no longer fit the width. onDraw
 * right-aligns the bars so the newest is at the right edge, each centred on the middle line.
 * onProgress sets the elapsed seconds, capped at maxProgress, which the line along the bottom
 * shows as a fraction of the width. reset empties both so the next recording starts blank.
 */
package com.lorvavan.chat.ui.widgets.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.lorvavan.chat.utility.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Recording wave: one bar per amplitude sample, newest at the end, and the elapsed seconds of
 * the maximum shown as a line along the bottom.
 */
public class RecordWaveView extends View {
    /**
     * Divisor that maps an amplitude to a level; results above 1 are capped.
     */
    private static final double MAX_AMPLITUDE = 32767;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar heights as fractions of half the view height, oldest first.
     */
    private final List<Float> levels = new ArrayList<>();
    private final float barWidth = DeviceUtils.dpToPx(2);
    private final float barGap = DeviceUtils.dpToPx(2);
    /**
     * Seconds that fill the whole width; 60 unless setMaxProgress changes it.
     */
    private int maxProgress = 60;
    private int progress;

    public RecordWaveView(Context context) {
        super(context);
        init();
    }

    public RecordWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecordWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        barPaint.setColor(Color.WHITE);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(DeviceUtils.dpToPx(2));
    }

    public void setMaxProgress(int maxProgress) {
        // Held at 1 or more, so onDraw never divides by zero.
        this.maxProgress = Math.max(1, maxProgress);
    }

    public void reset() {
        levels.clear();
        progress = 0;
        invalidate();
    }

    /** amplitude as MediaRecorder.getMaxAmplitude gives it, 0 to 32767. */
    public void onAmplitudeUpdate(double amplitude) {
        // For example, 16384 becomes about 0.5, and anything at or above the divisor becomes 1.
        levels.add((float) Math.min(1, amplitude / MAX_AMPLITUDE));
        // If bar and gap are 6 px each, a 600 px view holds 600 / 12 = 50 bars.
        int maxBars = (int) (getWidth() / (barWidth + barGap));
        // Before layout the width is 0, so maxBars is 0 and nothing is trimmed; the list keeps
        // growing until the view has a width.
        while (maxBars > 0 && levels.size() > maxBars) {
            levels.remove(0);
        }
        invalidate();
    }

    public void onProgress(int seconds) {
        this.progress = Math.min(seconds, maxProgress);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        // The last bar ends one gap short of the right edge. With more levels than fit, x starts
        // negative and the oldest bars fall off the left.
        float x = getWidth() - levels.size() * (barWidth + barGap);
        for (float level : levels) {
            // Each bar is at least half its width tall, so silent samples still show as a small
            // square.
            float half = Math.max(barWidth / 2, level * centerY);
            canvas.drawRect(x, centerY - half, x + barWidth, centerY + half, barPaint);
            x += barWidth + barGap;
        }
        // The line is raised half its stroke width so its lower half isn't cut off at the bottom.
        float y = getHeight() - progressPaint.getStrokeWidth() / 2;
        canvas.drawLine(0, y, getWidth() * progress / (float) maxProgress, y, progressPaint);
    }
}
