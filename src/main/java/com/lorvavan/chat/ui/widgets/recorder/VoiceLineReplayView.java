/*
 * Plays a looping bar animation for voice replay. onSizeChanged lays out one bar per sampling
 * point across the width. While the infinite animator from startPlay runs, each frame gives
 * setAmplitude a random target, and onDraw eases the volume, the curve positions and the bar edges
 * toward their targets. The curve targets are reshuffled every 60 updates so the shape wanders.
 * stopPlay cancels that animator and starts a one-second animator, during which onDraw steps the
 * bars back toward their resting heights in initHeights.
 */
package com.lorvavan.chat.ui.widgets.recorder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import com.parau.pro.videochat.R;
import com.lorvavan.chat.module.activities.view.AnimatorUpdateDispatcher;
import com.lorvavan.chat.utility.AppConstants;
import com.lorvavan.chat.utility.RandomUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 形象的跟名字一样的录音回放动画
 */

public class VoiceLineReplayView extends View {

    /**
     * Width of each bar; bars are centred on their sampling x, so the first and last bars hang
     * half outside the view.
     */
    private float rectWidth = AppConstants.dpToPx(2);
    /**
     * Minimum bar height while playing: onDraw never lets a half-height drop below half of this.
     */
    private float rectInitHeight = AppConstants.dpToPx(2);

    //画布区域的高度 单位px
    private int height;
    //画布区域的宽度 单位px
    private int width = 0;

    //纵向中线
    private int centerHeight;
    //采样点的数量(曲线流畅度)
    private final int DEFAULT_SAMPLING_SIZE = 23;
    /**
     * Counts intervals, not bars: onSizeChanged builds samplingSize + 1 bars, 24 for the default
     * 23, matching the 24 entries of initHeights that every loop indexes up to samplingSize
     * inclusive.
     */
    private int samplingSize;
    //随机率,计算总波动叠加后的数值
    private float perMapShuffle;
    //变化率,每个单位的渐变高度计算
    private float perVolume;
    /**
     * Largest distance a bar edge moves per drawn frame; a smaller remaining gap snaps straight to
     * the target.
     */
    private float perHeight;

    private final int DEFAULT_SENSIBILITY = 5;

    /**
     * Eased volume that is actually drawn. onDraw multiplies by it twice, so bar height grows with
     * its square: volume 50 gives a quarter of the height of volume 100.
     */
    private float volume = 0;
    private int targetVolume = 20;
    //采样点的x轴
    private float[] samplingX;
    /**
     * Target curve positions in -1..1, permuted by shuffleMaps.
     */
    private Float[] originalMapX;
    /**
     * Positions currently drawn; each slides toward the same index of originalMapX by
     * perMapShuffle per frame, so a reshuffle morphs the bars instead of jumping.
     */
    private Float[] usingMapX;

    private List<RectF> drawRects = new ArrayList<>();
    /**
     * Resting heights, one per bar, passed through applyPixelDimension at layout, in the return
     * animation and in resetPos.
     */
    private float[] initHeights = new float[]{2, 4, 6, 2, 2, 2, 4, 8, 12, 16, 12, 8, 5, 2, 4, 8, 4, 2, 9, 5, 2, 2, 2, 2};
    private ValueAnimator initPosAnimator;
    private ValueAnimator invalidateAnimator;
    /**
     * Counts setAmplitude calls; a reshuffle happens at every multiple of 60, including the first
     * call after startPlay or stopPlay zeroes it.
     */
    private long shuffleIndex = 0;

    //灵敏度
    private int sensibility;

    public VoiceLineReplayView(Context context) {
        super(context);
        init(null);
    }

    public VoiceLineReplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public VoiceLineReplayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }


    private int lineColor = Color.WHITE;

    /**
     * Reads styled attribute index 0 as the line colour and recycles the TypedArray in finally, so
     * it is released even if reading throws.
     */
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray t = getContext().obtainStyledAttributes(attrs, R.styleable.VoiceLineReplayView, 0, 0);
            try {
                if (t.hasValue(0)) {
                    setLineColor(t.getColor(0, Color.WHITE));
                }
            } finally {
                t.recycle();
            }
        }

        sensibility = DEFAULT_SENSIBILITY;
        perVolume = 1f;
        samplingSize = DEFAULT_SAMPLING_SIZE;
        perHeight = AppConstants.applyPixelDimension(getContext(), 0.5f);
        perMapShuffle = 0.02f;
        volume = RandomUtils.randomInRange(50, 100);
    }

    private float pathArg = 0.35f;

    /**
     * 使用递减函数y=2/(x²+2)(很顺滑的抛物线衰减)
     */
    public static final class RecessionHolder {
        /**
         * Cache of the decay factor 2/(x²+2), shared by every instance and keyed by the position
         * times 1000 truncated to an int; positions in the same thousandth reuse the first stored
         * factor.
         */
        public static final SparseArray<Double> recessionFuncs = new SparseArray<>();
    }

    //供动画监听器回调
    public static void onReplayUpdate(VoiceLineReplayView view, ValueAnimator valueAnimator) {
        view.onInitPosUpdate(valueAnimator);
    }

    //供动画监听器回调
    public static void dispatchPlayUpdate(VoiceLineReplayView view, ValueAnimator valueAnimator) {
        // Static entry that startPlay's listener uses to route each frame to onPlayUpdate.
        view.onPlayUpdate(valueAnimator);
    }

    /**
     * Only requests a redraw; the bars move in onDraw's initPosAnimator branch, one perHeight step
     * per draw.
     */
    private void onInitPosUpdate(ValueAnimator valueAnimator) {
        //每个柱子缓慢改变到初始位置
        postInvalidate();
    }

    /**
     * Runs once for one second. Afterwards onDraw stops moving the bars, so any bar not yet at
     * rest stays where it stopped.
     */
    private void animateInitPos() {
        initPosAnimator = ValueAnimator.ofInt(0, 60);
        initPosAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 4));
        initPosAnimator.setDuration(1000);
        initPosAnimator.start();
    }

    /**
     * Listeners are removed before cancelling, so the cancel reaches none of them.
     */
    private void stopInitPos() {
        if (initPosAnimator != null) {
            initPosAnimator.removeAllUpdateListeners();
            initPosAnimator.removeAllListeners();
            initPosAnimator.cancel();
        }
    }

    /**
     * The drawn volume still moves only one unit per draw toward each new target.
     */
    private void onPlayUpdate(ValueAnimator valueAnimator) {
        //模拟随机音量，播放进度中
        setAmplitude(RandomUtils.randomInRange(10, 120));
    }

    /**
     * 持续动画逻辑
     */
    private void stopInvalidateAnimator() {
        if (invalidateAnimator != null) {
            invalidateAnimator.removeAllUpdateListeners();
            invalidateAnimator.removeAllListeners();
            invalidateAnimator.cancel();
        }
    }

    private Paint paintVoicLine;

    @Override
    public void onDraw(Canvas canvas) {
        // Play branch. Both easing steps run once per draw, so the animation speed follows the
        // redraw rate driven by setAmplitude's postInvalidate.
        if (invalidateAnimator != null && invalidateAnimator.isRunning()) {
            //绘制点逻辑
            softerChangeVolume();
            softerChangeMaps();
            for (int i = 0; i <= samplingSize; i++) {
                // Example: position 0.5 gives calcValue 1 × 2/2.25 ≈ 0.889. With volume 100 that
                // is 88.9, and 88.9 × 0.35 × 100 × 0.01 ≈ 31.1 px of half-height. Positions -1, 0
                // and 1 give a sine of 0, so those bars sit at the minimum.
                double recessionVolume = volume * calcValue(usingMapX[i]);
                float lastValue = (float) recessionVolume * pathArg * volume * 0.01f;
                RectF rectF = drawRects.get(i);
                // The absolute value is needed because negative positions give a negative sine.
                float height = Math.max(Math.abs(lastValue), rectInitHeight / 2);//基准值，占位高度
                // Each edge moves at most perHeight toward its target, truncated to whole pixels,
                // and snaps once it is within perHeight, so a large jump in volume spreads over
                // many frames.
                float perMoveTop = Math.abs(rectF.top - (int) (centerHeight - height));
                if (perMoveTop > perHeight) {
                    if (rectF.top > (int) (centerHeight - height)) {
                        rectF.top -= perHeight;
                    } else {
                        rectF.top += perHeight;
                    }
                } else {
                    rectF.top = (int) (centerHeight - height);
                }
                float perMoveBottom = Math.abs(rectF.bottom - (int) (centerHeight + height));
                if (perMoveBottom > perHeight) {
                    if (rectF.bottom > (int) (centerHeight + height)) {
                        rectF.bottom -= perHeight;
                    } else {
                        rectF.bottom += perHeight;
                    }
                } else {
                    rectF.bottom = (int) (centerHeight + height);
                }
            }
        } else if (initPosAnimator != null && initPosAnimator.isRunning()) {
            //初始回到
            for (int i = 0; i <= samplingSize; i++) {
                // Same stepping as the play branch, but toward the bar's resting height centred on
                // centerHeight.
                RectF rectF = drawRects.get(i);
                float toHeight = AppConstants.applyPixelDimension(getContext(), initHeights[i]);
                float perMoveTop = Math.abs(rectF.top - (int) (centerHeight - toHeight / 2));
                if (perMoveTop > perHeight) {
                    if (rectF.top > (int) (centerHeight - toHeight / 2)) {
                        rectF.top -= perHeight;
                    } else {
                        rectF.top += perHeight;
                    }
                } else {
                    rectF.top = (int) (centerHeight - toHeight / 2);
                }
                float perMoveBottom = Math.abs(rectF.bottom - (int) (centerHeight + toHeight / 2));
                if (perMoveBottom > perHeight) {
                    if (rectF.bottom > (int) (centerHeight + toHeight / 2)) {
                        rectF.bottom -= perHeight;
                    } else {
                        rectF.bottom += perHeight;
                    }
                } else {
                    rectF.bottom = (int) (centerHeight + toHeight / 2);
                }
            }
        }

        // Runs in every case, so with neither animator running the bars are redrawn where they
        // last stopped.
        drawVoiceRect(canvas);
    }

    /**
     * Snaps every bar straight to its resting height; the size check makes this a no-op before
     * onSizeChanged has built the bars.
     */
    private void resetPos() {
        for (int i = 0; i <= samplingSize && i < drawRects.size(); i++) {
            float initHeight = AppConstants.applyPixelDimension(getContext(), initHeights[i]);
            drawRects.get(i).top = (int) (centerHeight - initHeight / 2);
            drawRects.get(i).bottom = (int) (centerHeight + initHeight / 2);
        }
    }

    /**
     * Returns sin(πx) × 2/(x²+2) for a position x in -1..1. The sine zeroes the ends and the
     * middle, and the factor shrinks with distance from 0: 0.889 at ±0.5 and 0.667 at ±1.
     */
    private double calcValue(float widthPercent) {
        int hashMapKey = (int) (widthPercent * 1000);
        double value = Double.valueOf(Math.sin(widthPercent * Math.PI));
        double lastValue;
        if (RecessionHolder.recessionFuncs.indexOfKey(hashMapKey) >= 0) {
            lastValue = value * RecessionHolder.recessionFuncs.get(hashMapKey);
        } else {
            double rate = (double) 2 / (Math.pow(widthPercent, 2) + 2);
            RecessionHolder.recessionFuncs.put(hashMapKey, rate);
            lastValue = value * rate;
        }
        return lastValue;
    }

    /**
     * 洗牌，打乱曲线顺序
     */
    private void shuffleMaps() {
        // Arrays.asList writes through to originalMapX, so shuffle permutes it in place, and
        // toArray then replaces it with a fresh array.
        if (originalMapX != null) {
            List<Float> maps = Arrays.asList(originalMapX);
            Collections.shuffle(maps);
            originalMapX = maps.toArray(new Float[maps.size()]);
        }
    }


    /**
     * 平滑变化
     */
    private void softerChangeMaps() {
        // Relies on usingMapX having the same length as originalMapX, which onSizeChanged ensures.
        // Example: a value at -0.2 heading for 0.3 needs 25 frames at 0.02 per frame.
        int i = 0;
        for (float value : originalMapX) {
            float diff = Math.abs(usingMapX[i] - value);
            if (diff > perMapShuffle) {
                if (usingMapX[i] > value) {
                    usingMapX[i] -= perMapShuffle;
                } else {
                    usingMapX[i] += perMapShuffle;
                }
            } else {
                usingMapX[i] = value;
            }
            ++i;
        }
    }

    /**
     * 参数变化
     */
    private void softerChangeVolume() {
        // With perVolume 1, going from 20 to 120 takes 100 animated draws; once within one unit,
        // the volume snaps to the target.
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

    /**
     * The paint is created on the first draw with the current lineColor; setLineColor updates it
     * after that.
     */
    private void drawVoiceRect(Canvas canvas) {
        if (paintVoicLine == null) {
            paintVoicLine = new Paint();
            paintVoicLine.setColor(lineColor);
            paintVoicLine.setAntiAlias(true);
            paintVoicLine.setStyle(Paint.Style.FILL);
            paintVoicLine.setDither(true);// 设置防抖动
        }
        //绘制竖矩形
        for (int i = drawRects.size() - 1; i >= 0; i--) {
            canvas.drawRect(drawRects.get(i), paintVoicLine);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.height = h;
        this.width = w;
        this.centerHeight = h >> 1;


        this.samplingX = new float[samplingSize + 1];
        this.originalMapX = new Float[samplingSize + 1];
        ArrayList<Float> usingMaps = new ArrayList<>();
        drawRects.clear();

        // Example: width 230 px with 23 intervals puts bars every 10 px from x 0 to 230, mapped to
        // -1, about -0.913, and so on up to 1.
        float perSampleX = 1.0f * w / samplingSize;
        for (int i = 0; i <= samplingSize; i++) {
            float x = i * perSampleX;
            this.samplingX[i] = x;
            originalMapX[i] = x / this.width * 2 - 1;
            usingMaps.add(x / this.width * 2 - 1);
            drawRects.add(new RectF(x - rectWidth / 2, (int) (centerHeight - AppConstants.applyPixelDimension(getContext(),initHeights[i]) / 2), x + rectWidth / 2, (int) (centerHeight + AppConstants.applyPixelDimension(getContext(),initHeights[i]) / 2)));
        }
        // usingMapX keeps the unshuffled order while originalMapX is shuffled next, so on the
        // first play frames each bar slides from its own spot toward a shuffled one.
        usingMapX = usingMaps.toArray(new Float[usingMaps.size()]);
        shuffleMaps();
    }


    /**
     * 更新音量大小
     *
     * @param volume 目标音量
     */
    public void setAmplitude(int volume) {
        if (shuffleIndex % 60 == 0) {
            shuffleMaps();
        }
        shuffleIndex++;
        // Only the target changes here; onDraw eases volume toward it.
        this.targetVolume = volume;
        postInvalidate();
    }


    /**
     * 颜色
     */
    public void setLineColor(int colorPrimary) {
        this.lineColor = colorPrimary;
        if (paintVoicLine != null) {
            paintVoicLine.setColor(lineColor);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    public void startPlay() {
        //开始播放
        if (invalidateAnimator != null && (invalidateAnimator.isStarted() || invalidateAnimator.isRunning())) {
            return;
        }

        // Stops the return animation's redraw callbacks; onDraw checks the play animator first in
        // any case.
        stopInitPos();
        shuffleIndex = 0;
        invalidateAnimator = ValueAnimator.ofInt(0, 60);
        invalidateAnimator.addUpdateListener(animation -> dispatchPlayUpdate(this, animation));
        // With infinite restarts, the frame callbacks continue until stopPlay or detaching cancels
        // them.
        invalidateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        invalidateAnimator.setRepeatMode(ValueAnimator.RESTART);
        invalidateAnimator.setDuration(1000);
        invalidateAnimator.start();
    }

    public void stopPlay() {
        stopInvalidateAnimator();
        shuffleIndex = 0;
        animateInitPos();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops both animators and snaps the bars to rest, so a reattached view starts from the
        // resting shape.
        stopInvalidateAnimator();
        stopInitPos();
        resetPos();
    }
}
