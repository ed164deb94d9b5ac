/*
 * Draws a row of bars whose heights follow a sine wave that travels across the view over time,
 * scaled by a volume passed in through setAmplitude. onSizeChanged places samplingSize + 1 bars
 * and maps each x to -1..1. setAmplitude clamps and stores a target and then requests a redraw.
 * onDraw eases the volume toward that target and sets each bar's height straight from the wave at
 * the current time, so the wave moves ahead by elapsed time between invalidations such as
 * setAmplitude's.
 */
package com.lorvavan.chat.ui.widgets.recorder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.lorvavan.chat.utility.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class VoiceLineView extends View {

    private float rectWidth = AppConstants.dpToPx(2);
    private float rectInitHeight = AppConstants.dpToPx(2);

    //画布区域的高度 单位px
    private int height;
    //画布区域的宽度 单位px
    private int width = 0;

    //纵向中线
    private int centerHeight;
    //采样点的数量(曲线流畅度)
    private final int DEFAULT_SAMPLING_SIZE = 24;
    /**
     * Counts intervals; onSizeChanged builds samplingSize + 1 bars, 25 by default.
     */
    private int samplingSize;
    //变化率,每个单位的渐变高度计算
    private float perVolume;

    /**
     * Milliseconds per unit of phase; the phase wraps modulo 2, so one full wave cycle takes 2400
     * ms.
     */
    private final float DEFAULT_OFFSET_SPEED = 1200;
    private float offsetSpeed;
    private final int DEFAULT_SENSIBILITY = 5;

    private float volume = 0;
    private int targetVolume = 1;
    //采样点的x轴
    private float[] samplingX;
    private float[] mapX;
    private List<RectF> drawRects = new ArrayList<>();

    //灵敏度，外部传入音量值后 volume * sensibility
    private int sensibility;

    public VoiceLineView(Context context) {
        super(context);
        init();
    }

    private void init() {
        offsetSpeed = DEFAULT_OFFSET_SPEED;
        sensibility = DEFAULT_SENSIBILITY;
        perVolume = 2.2f;
        samplingSize = DEFAULT_SAMPLING_SIZE;
    }

    public VoiceLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VoiceLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Returns sin(πx − πk) × 2/(x²+2), where k is moveSpeed mod 2, so the wave shifts by π every
     * 1200 ms. The decay factor depends only on x and is cached per instance under x × 1000
     * truncated. Example: x 0.5 at k 0 gives about 0.889.
     */
    private double calcValue(float widthPercent, float moveSpeed) {
        int hashMapKey = (int) (widthPercent * 1000);
        float k = moveSpeed % 2;
        double value = Double.valueOf(Math.sin(widthPercent * Math.PI - k * Math.PI));
        double lastValue;
        if (recessionFuncs.indexOfKey(hashMapKey) >= 0) {
            lastValue = value * recessionFuncs.get(hashMapKey);
        } else {
            double rate = (double) 2 / (Math.pow(widthPercent, 2) + 2);
            recessionFuncs.put(hashMapKey, rate);
            lastValue = value * rate;
        }
        return lastValue;
    }

    private float pathArg = 0.35f;

    /**
     * 使用递减函数y=2/(x²+2)(很顺滑的抛物线衰减)
     */
    private SparseArray<Double> recessionFuncs = new SparseArray<>();

    /**
     * Time base for the wave phase in onDraw.
     */
    private long startAt = System.currentTimeMillis();

    private Paint paintVoicLine;

    private void drawVoiceRect(Canvas canvas) {
        if (paintVoicLine == null) {
            paintVoicLine = new Paint();
            paintVoicLine.setColor(Color.WHITE);
            paintVoicLine.setAntiAlias(true);
            paintVoicLine.setStyle(Paint.Style.FILL);
            paintVoicLine.setDither(true);// 设置防抖动
        }
        //绘制竖矩形
        for (int i = drawRects.size() - 1; i >= 0; i--) {
            canvas.drawRect(drawRects.get(i), paintVoicLine);
        }
    }

    /**
     * 平滑变化
     */
    private void softerChangeVolume() {
        // Steps 2.2 units per draw: going from 50 to 80 takes 13 steps to reach 78.6, and the next
        // draw snaps it to 80.
        float diff = Math.abs(volume - targetVolume);
        if (diff > perVolume) {
            if (volume > targetVolume)
                volume -= perVolume;
            else
                volume += perVolume;
        } else {
            volume = targetVolume;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Example: 1800 ms after startAt gives 1.5, so k is 1.5 and the wave is shifted by 1.5π.
        float moveSpeed = (System.currentTimeMillis() - startAt) / offsetSpeed;
        softerChangeVolume();
        for (int i = 0; i <= samplingSize; i++) {
            double recessionVolume = volume * calcValue(mapX[i], moveSpeed);
            // Example: volume 80 and calcValue 0.889 give 71.1 × 0.35 × 80 × 0.01 ≈ 19.9 px of
            // half-height. Unlike the replay view, the edges jump straight to that value.
            float lastValue = (float) recessionVolume * pathArg * volume * 0.01f;
            RectF rectF = drawRects.get(i);
            float height = Math.max(Math.abs((lastValue)), rectInitHeight / 2);//基准值，占位高度
            rectF.top = (int) (centerHeight - height);
            rectF.bottom = (int) (centerHeight + height);
        }
        drawVoiceRect(canvas);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
        this.width = w;
        this.centerHeight = h >> 1;


        this.samplingX = new float[samplingSize + 1];
        this.mapX = new float[samplingSize + 1];
        drawRects.clear();

        float perSampleX = 1.0f * w / samplingSize;
        for (int i = 0; i <= samplingSize; i++) {
            float x = i * perSampleX;
            samplingX[i] = x;
            mapX[i] = x / width * 2 - 1;
            // Bars start at the minimum height rectInitHeight.
            drawRects.add(new RectF(x - rectWidth / 2, (int) (centerHeight - rectInitHeight / 2), x + rectWidth / 2, (int) (centerHeight + rectInitHeight / 2)));
        }
    }

    public void reset() {
    }

    /**
     * 更新音量大小
     *
     * @param volume 外部传入的音量值
     */
    public void setAmplitude(int volume) {
        // Raises any input below 10 to 10, multiplies by sensibility 5 and caps the result at 80,
        // so targets stay within 50..80: 3 gives 50, 12 gives 60 and 20 gives 80.
        volume = Math.min(80, Math.max(10, volume) * sensibility);
        this.targetVolume = volume;
        postInvalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == VISIBLE && getVisibility() != VISIBLE) {
            startAt = System.currentTimeMillis();
        }
    }

}
