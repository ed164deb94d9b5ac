/*
 * Runs a hold-to-record voice overlay on a ConstraintLayout. Touches on the second card, installed
 * by setTouchDispatcher, reach handleTouch: a press shows the tip, makes the first card visible,
 * starts two repeating animators and starts a MediaRecorder through the chat manager's recorder. A
 * release or cancel hides both cards and reports either cancel or finish to the
 * VoiceRecordCallback, depending on enableCancel. While the finger moves, the second card follows
 * it, and its distance from the centre line arms or disarms cancel. On every frame,
 * updateRecordPosition moves the first card toward the finger or the centre, stepping the shared
 * animateValue.
 */
package com.lorvavan.chat.ui.widgets.recorder;

import app.databinding.RecordWaveBinding;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import androidx.fragment.app.FragmentManager;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import footer.ChatFooterView;
import footer.FooterTouchDispatcher;
import voicerecord.VoiceRecordCallback;

import java.io.File;
import java.util.concurrent.TimeUnit;

import audio.AudioRecorder;
import audio.RecordCountdownTimer;

import catalog.TitleItem;

import app.chat.message.ChatManager;
import app.ixvenix.InputCallbackAdapter;


import android.view.animation.OvershootInterpolator;

public class RecorderView extends ConstraintLayout {
    /**
     * The wave view's maximum progress comes from this value in whole seconds: 60000 ms gives 60.
     */
    private static final int MAX_RECORDING_MILLIS = 60000;

    /**
     * Holds a placeholder until init and updateLayoutConstraint recompute it from a height.
     */
    private int recordCancelDistance = DeviceUtils.dpToPx(60);
    /**
     * True while the finger is inside the cancel zone; a release then reports onRecordCancel
     * instead of onRecordFinish. A failed recorder start also sets it.
     */
    private boolean enableCancel = false;
    private TitleItem voiceInfo;
    private FooterTouchDispatcher triggerView;
    private RecordWaveBinding dataBinding;
    /**
     * The second card is drawn this far above the raw touch point, so the finger does not cover
     * it.
     */
    private final int offsetY = DeviceUtils.dpToPx(90);
    private ValueAnimator invalidateAnimator;
    private ValueAnimator calculateAnimator;
    /**
     * A tension of 0.5 lets the progress pass slightly beyond 1 before settling, so the first card
     * overshoots its target a little.
     */
    private Interpolator interpolator = new OvershootInterpolator(0.5f);
    /**
     * Keeps showTarget and hideTarget to one run each per gesture.
     */
    private boolean isRecordShowing = false;
    private VoiceRecordCallback listener;
    /**
     * Sets the first card's resting centre as a fraction of the root height: 0.6 normally, 0.45
     * when the footer is open or offset.
     */
    private float verticalBias = 0.6f;
    /**
     * Holds the tallest height seen so far; any smaller height is read as the footer being open.
     */
    private int defaultHeight = 0;
    /**
     * The cancel distance is height * 0.3 / 2, so a height of 2000 px gives 300 px.
     */
    private float recordCancelRatio = 0.3f;
    /**
     * Holds the bounds last reported by the footer dispatcher; showTarget uses its centre Y.
     */
    private Rect targetRect = new Rect();
    private final int screenHeight = UIHelper.getScreenHeight();
    private boolean footerOpen = false;
    private int bottomMarginOffset = 0;

    public RecorderView(Context context) {
        super(context);
        init();
    }

    private void init() {
        dataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_recorder, this, true);
        // Gives a first value before layout, e.g. a 2400 px screen gives 2400 * 0.3 / 2 = 360 px.
        recordCancelDistance = (int) (UIHelper.getScreenHeight() * recordCancelRatio / 2.0f);
        dataBinding.waveView.setMaxProgress((int) TimeUnit.MILLISECONDS.toSeconds(MAX_RECORDING_MILLIS));
    }

    public void attachToView(FooterTouchDispatcher v) {
        // Detaching the old dispatcher first leaves only one dispatcher calling back into this
        // view.
        if (triggerView != null) {
            triggerView.detach(null);
        }
        triggerView = v;

        // Each later bounds report from the dispatcher goes to the matching updateLayoutConstraint
        // overload.
        v.attach(this::updateLayoutConstraint);
    }

    private void animateCancel() {
        // animateValue is reset only on the change into cancel, so the glide toward the finger
        // restarts once. Repeated move events keep their progress.
        if (!enableCancel) {
            animateValue = 0;
        }
        enableCancel = true;
        // The listener is told on every call, even when the state has not changed.
        if (listener != null) {
            listener.onCancelStateChanged(enableCancel);
        }
    }

    /**
     * Always returns false, so the second card's own touch handling still runs after this
     * listener.
     */
    private boolean handleTouch(View view, MotionEvent motionEvent) {
        if (motionEvent == null) {
            return false;
        }
        if (dataBinding == null) {
            return false;
        }

        final int action = motionEvent.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            // The isRecordShowing guard stops the fade-out from restarting if several UP or CANCEL
            // events arrive.
            if (isRecordShowing) {

                hideTarget();
            }

            animateValue = 0;
            // Only the first release after a press reaches this block, because it hides the card,
            // so finish or cancel is reported once per gesture.
            if (dataBinding.firstCard.getVisibility() != View.GONE) {
                dataBinding.firstCard.setVisibility(GONE);
                setClickable(false);
                setFocusable(false);
                // The card is recentred at the resting point so the next press starts there, e.g.
                // a 1080x1920 root with bias 0.6 gives (540, 1152).
                int centerX = dataBinding.getRoot().getWidth() / 2;
                int centerY = (int) (dataBinding.getRoot().getHeight() * verticalBias);

                dataBinding.firstCard.setX(centerX - dataBinding.firstCard.getWidth() / 2);
                dataBinding.firstCard.setY(centerY - dataBinding.firstCard.getHeight() / 2);

                stopInvalidateAnim();
                if (listener != null) {
                    if (enableCancel) {
                        listener.onRecordCancel();
                    } else {
                        listener.onRecordFinish(voiceInfo);
                    }
                }
                // Cleared after reporting so the next gesture starts out of the cancel state.
                enableCancel = false;
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (!isRecordShowing) {

                showTarget(motionEvent);
            }

            animateValue = 0;
            // A repeated DOWN while the card is already visible does not start a second recording.
            if (dataBinding.firstCard.getVisibility() != View.VISIBLE) {
                setClickable(true);
                setFocusable(true);
                dataBinding.waveView.reset();
                dataBinding.firstCard.setVisibility(VISIBLE);
                // Puts the icon back on its first layer in case the last gesture left it
                // cross-faded into the cancel look.
                if (dataBinding.icon.getDrawable() instanceof TransitionDrawable) {
                    ((TransitionDrawable) dataBinding.icon.getDrawable()).resetTransition();
                }

                startInvalidateAnim();

                enableCancel = false;
                voiceInfo = new TitleItem();
                if (listener != null) {
                    // Recording starts only when a listener is set and the enclosing
                    // MessageUserFragment has an inputListener. androidx findFragment throws
                    // IllegalStateException when the view is not inside a fragment.
                    MessageUserFragment.InputListener handler =
                            FragmentManager.<MessageUserFragment>findFragment(this).inputListener;
                    if (handler != null) {
                        handler.showSendTip();
                        // Any playing audio is stopped before the microphone is opened.
                        ChatManager.getInstance().getDataCache().finishPlayback();
                        String voiceDir = ChatManager.getInstance().getRequestCache().voiceSendPath;
                        AudioRecorder recorder = ChatManager.getInstance().getStoreCache();
                        recorder.listener = handler;
                        recorder.fragmentHost = handler;
                        // The recorder keeps the start time for its own use.
                        recorder.startTimeMs = System.currentTimeMillis();
                        // record the voice message from the microphone into an .amr file
                        try {
                            recorder.mediaRecorder = new MediaRecorder();
                            // MediaRecorder requires this order: audio source before output
                            // format, and output format before encoder and output file. prepare()
                            // must come before start().
                            recorder.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                            recorder.mediaRecorder.setAudioChannels(1);
                            // Mono AMR narrowband at 4000 bit/s keeps voice files small.
                            recorder.mediaRecorder.setAudioEncodingBitRate(4000);
                            recorder.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                            recorder.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                            recorder.mediaRecorder.setOnErrorListener(recorder);
                            // The file is named after the current epoch milliseconds, so each
                            // press writes a new file in the send directory.
                            recorder.filePath = voiceDir + File.separator + System.currentTimeMillis() + ".amr";
                            recorder.mediaRecorder.setOutputFile(recorder.filePath);
                            recorder.mediaRecorder.prepare();
                            recorder.mediaRecorder.start();
                            recorder.countdownTimer = new RecordCountdownTimer(recorder);
                            recorder.countdownTimer.start();
                            // The previous tick subscription is disposed so only one stream feeds
                            // amplitudes to the view.
                            Disposable previousDisposable = recorder.wakeLock;
                            if (previousDisposable != null) {
                                previousDisposable.dispose();
                            }
                            // poll the recorder every 32 ms and deliver the values on the main thread
                            Observable<Long> ticks = Observable.interval(32L, 32L, TimeUnit.MILLISECONDS, Schedulers.computation()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                            // getMaxAmplitude returns the peak since its previous call, so each
                            // value covers the preceding 32 ms; the adapter turns it into decibels.
                            recorder.wakeLock = ticks.map(new InputCallbackAdapter(recorder, 1))
                                    .subscribe(amplitude -> {
                                        // The amplitude reaches this view through the fragment the recorder reports to.
                                        MessageUserFragment.InputListener host = recorder.listener;
                                        // The fragment binding is null once its view is gone, and
                                        // then the tick is dropped.
                                        if (host != null && host.fragment.binding != null) {
                                            host.fragment.binding.recorder.onAmplitudeUpdate((Double) amplitude);
                                        }
                                    }, (Consumer<Throwable>) Throwable::printStackTrace, Functions.EMPTY_ACTION);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Nothing was recorded, so the overlay is closed and reported as cancelled.
                            enableCancel = true;
                            onTimeOut();
                        }
                    }
                }
            }
        }

        // Before the first layout the second card reports width 0, so fixed 58 dp and 30 dp
        // half-sizes stand in to centre it on the finger.
        if (dataBinding.secondCard.getWidth() == 0) {
            dataBinding.secondCard.setX(motionEvent.getRawX() - DeviceUtils.dpToPx(58));
            dataBinding.secondCard.setY(motionEvent.getRawY() - DeviceUtils.dpToPx(30) - offsetY);
        } else {
            // Centres the card on the raw touch point and lifts it by offsetY, e.g. rawY 1500,
            // height 120 and offsetY 270 give Y = 1500 - 60 - 270 = 1170. This runs for every
            // action, including UP.
            dataBinding.secondCard.setX(motionEvent.getRawX() - dataBinding.secondCard.getWidth() / 2);
            dataBinding.secondCard.setY(motionEvent.getRawY() - dataBinding.secondCard.getHeight() / 2 - offsetY);
        }

        //check intersect
        if (dataBinding.firstCard.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            dataBinding.firstCard.getLocationInWindow(location);
            // A window location of (0, 0) is taken to mean the card is not laid out yet, so the
            // zone check is skipped.
            if (location[0] == 0 && location[1] == 0) {
                return false;
            }

            int[] location2 = new int[2];

            final int centerY = (int) (dataBinding.getRoot().getHeight() * verticalBias);
            dataBinding.secondCard.getLocationInWindow(location2);
            // Cancel is armed once the second card's top is no more than recordCancelDistance
            // below the centre line, e.g. centreY 1152 and distance 360 arm it at a top of 1512 or
            // less.
            if ((location2[1] - centerY) <= recordCancelDistance) {
                // The 200 ms cross-fade starts only on the change into cancel, so it does not
                // restart on every move.
                if (!enableCancel && dataBinding.icon.getDrawable() instanceof TransitionDrawable) {
                    ((TransitionDrawable) dataBinding.icon.getDrawable()).setCrossFadeEnabled(true);
                    ((TransitionDrawable) dataBinding.icon.getDrawable()).startTransition(200);
                }
                animateCancel();
            } else {
                // The cross-fade is reversed only when leaving cancel.
                if (enableCancel && dataBinding.icon.getDrawable() instanceof TransitionDrawable) {
                    ((TransitionDrawable) dataBinding.icon.getDrawable()).setCrossFadeEnabled(true);
                    ((TransitionDrawable) dataBinding.icon.getDrawable()).reverseTransition(200);
                }
                resetCancel();
            }
        }
        return false;
    }

    /**
     * Called on each frame of calculateAnimator; the animator's own value is not used.
     */
    public void updateRecordPosition(ValueAnimator valueAnimator) {
        if (dataBinding == null) {
            return;
        }
        int[] location = new int[2];
        dataBinding.firstCard.getLocationInWindow(location);
        if (location[0] == 0 && location[1] == 0) {
            return;
        }

        int[] location2 = new int[2];
        dataBinding.secondCard.getLocationInWindow(location2);

        // The source is the card's current centre, so each frame covers a further fraction of the
        // remaining distance and the motion compounds.
        int srcX = (int) (dataBinding.firstCard.getX() + dataBinding.firstCard.getWidth() / 2);
        int srcY = (int) (dataBinding.firstCard.getY() + dataBinding.firstCard.getHeight() / 2);
        int tarX = (int) (dataBinding.secondCard.getX() + dataBinding.secondCard.getWidth() / 2);
        int tarY = (int) (dataBinding.secondCard.getY() + dataBinding.secondCard.getHeight() / 2);

        if (enableCancel) {
            // animateValue grows by 0.005 each frame up to 1, so a full glide takes 200 frames,
            // about 3.3 s at 60 fps. With progress 0.1, a source of 500 and a target of 700, the
            // new centre is 520.
            animateValue += 0.005f;
            animateValue = Math.min(1, animateValue);
            float progress = interpolator.getInterpolation(animateValue);
            dataBinding.firstCard.setX(srcX + (tarX - srcX) * progress - dataBinding.firstCard.getWidth() / 2);
            dataBinding.firstCard.setY(srcY + (tarY - srcY) * progress - dataBinding.firstCard.getHeight() / 2);
        } else {
            // When not cancelling, the card drifts back toward the resting point instead of the
            // finger.
            int centerX = dataBinding.getRoot().getWidth() / 2;
            int centerY = (int) (dataBinding.getRoot().getHeight() * verticalBias);

            animateValue += 0.005f;
            animateValue = Math.min(1, animateValue);
            float progress = interpolator.getInterpolation(animateValue);
            dataBinding.firstCard.setX(srcX + (centerX - srcX) * progress - dataBinding.firstCard.getWidth() / 2);
            dataBinding.firstCard.setY(srcY + (centerY - srcY) * progress - dataBinding.firstCard.getHeight() / 2);
        }
    }


    public boolean isEnableCancel() {
        return enableCancel;
    }


    private void resetCancel() {
        // This mirrors animateCancel: progress restarts only on the change out of cancel.
        if (enableCancel) {
            animateValue = 0;
        }
        enableCancel = false;
        if (listener != null) {
            listener.onCancelStateChanged(enableCancel);
        }
    }

    public RecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RecorderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Receives the decibel values that the tick subscription sends through the fragment's binding.
     */
    public void onAmplitudeUpdate(double amp) {
        if (dataBinding == null) {
            return;
        }
        dataBinding.waveView.onAmplitudeUpdate(amp);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the frame animators and releases the dispatcher, so no callbacks reach a detached
        // view.
        stopInvalidateAnim();
        enableCancel = false;
        isRecordShowing = false;
        if (triggerView != null) {
            triggerView.detach(null);
        }
    }

    public void onProgress(long progress) {
        if (dataBinding == null) {
            return;
        }
        // The long is cast to int and measured against the maximum of 60 set in init.
        dataBinding.waveView.onProgress((int) progress);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A shrinking height, such as an opening footer, changes the vertical bias here.
        updateLayoutConstraint(w, h);
    }

    private void hideTarget() {
        if (dataBinding == null) {
            return;
        }
        isRecordShowing = false;
        // The tip fades out and HideAnimatorListener sets it to GONE at the end.
        hideRecordTip(dataBinding.secondCard);
    }

    private void showTarget(MotionEvent motionEvent) {
        if (dataBinding == null) {
            return;
        }
        isRecordShowing = true;
        // Refreshes the bias and cancel distance from the measured size before placing the tip.
        updateLayoutConstraint(getMeasuredWidth(), getMeasuredHeight());
        int top = targetRect.centerY();
        float rawY = motionEvent.getRawY();
        // The cast throws ClassCastException unless the card's parent gives it ConstraintLayout
        // params.
        ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) dataBinding.secondCard.getLayoutParams();
        // The margin is moved by how far the finger sits below the footer centre, e.g. an offset
        // of 180, rawY 1800 and centre 1750 give 130.
        layoutParams.bottomMargin = (int) (bottomMarginOffset - (rawY - top));
        dataBinding.secondCard.setLayoutParams(layoutParams);
        showRecorder(dataBinding.secondCard);
    }

    private void hideRecordTip(View v) {
        v.animate().alpha(0).setDuration(250).setListener(new HideAnimatorListener(v)).start();
    }

    private void showRecorder(View v) {
        v.setVisibility(View.VISIBLE);
        // The tip starts 70 dp lower at scale 0 and grows into place over 340 ms.
        v.setTranslationY(DeviceUtils.dpToPx(70));
        v.setScaleX(0);
        v.setScaleY(0);
        v.animate().alpha(1f).scaleY(1f).scaleX(1f).
                translationY(0f).setDuration(340).setListener(new ShowAnimatorListener()).start();
    }

    private void invalidateView(ValueAnimator valueAnimator) {
        // Asks for a redraw on every frame so the wave view stays current.
        postInvalidate();
    }

    private void startInvalidateAnim() {
        // Returns early if the animators are already running, so repeated presses do not stack
        // them.
        if (this.invalidateAnimator != null && (this.invalidateAnimator.isStarted() || this.invalidateAnimator.isRunning())) {
            return;
        }
        // The 0..600 range over 10 s is not read; only the per-frame callbacks matter, and they
        // repeat forever.
        this.invalidateAnimator = ValueAnimator.ofInt(0, 600);
        this.invalidateAnimator.addUpdateListener(this::invalidateView);
        this.invalidateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.invalidateAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.invalidateAnimator.setDuration(10000);
        this.invalidateAnimator.start();


        // Serves only as a frame clock that drives updateRecordPosition; its value range is
        // ignored.
        this.calculateAnimator = ValueAnimator.ofInt(0, 6000);
        this.calculateAnimator.addUpdateListener(this::updateRecordPosition);
        this.calculateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.calculateAnimator.setRepeatMode(ValueAnimator.RESTART);
        this.calculateAnimator.setDuration(1000);
        this.calculateAnimator.start();
    }

    private void stopInvalidateAnim() {
        if (this.invalidateAnimator != null) {
            // The update listeners are removed before cancel so no further frame callbacks run.
            // startInvalidateAnim builds fresh animators next time.
            this.invalidateAnimator.removeAllUpdateListeners();
            this.invalidateAnimator.removeAllListeners();
            this.invalidateAnimator.cancel();
        }
        if (this.calculateAnimator != null) {
            this.calculateAnimator.removeAllUpdateListeners();
            this.calculateAnimator.removeAllListeners();
            this.calculateAnimator.cancel();
        }
    }

    public void setListener(VoiceRecordCallback listener) {
        this.listener = listener;
    }

    /**
     * Holds the glide progress from 0 to 1, shared by the touch handler and updateRecordPosition.
     */
    private float animateValue = 0f;

    /**
     * Closes the overlay as a release would, but hides the first card without checking its
     * visibility, then reports cancel or finish depending on enableCancel.
     */
    public void onTimeOut() {
        if (dataBinding == null) {
            return;
        }
        animateValue = 0f;
        stopInvalidateAnim();
        hideTarget();
        dataBinding.firstCard.setVisibility(View.GONE);
        int centerX = dataBinding.getRoot().getWidth() / 2;
        int centerY = (int) (dataBinding.getRoot().getHeight() * verticalBias);

        dataBinding.firstCard.setX(centerX - dataBinding.firstCard.getWidth() / 2);
        dataBinding.firstCard.setY(centerY - dataBinding.firstCard.getHeight() / 2);

        stopInvalidateAnim();
        if (listener != null) {
            if (enableCancel) {
                listener.onRecordCancel();
            } else {
                listener.onRecordFinish(voiceInfo);
            }
        }
        enableCancel = false;
        setClickable(false);
        setFocusable(false);
    }

    private void updateLayoutConstraint(int w, int h) {
        // The cancel distance follows the view's current height, e.g. 1800 px gives 270 px.
        recordCancelDistance = (int) (getHeight() * recordCancelRatio / 2.0f);

        // After a 1920 px height, a later 1200 px height is read as the footer being open.
        if (defaultHeight < h) {
            defaultHeight = h;
        }
        footerOpen = h < defaultHeight;

        if (footerOpen) {
            verticalBias = 0.45f;
        } else {
            if (bottomMarginOffset > DeviceUtils.dpToPx(60)) {
                verticalBias = 0.45f;
            } else {
                verticalBias = 0.6f;
            }

        }
        // The constraints are cloned from the container, the bias is changed only on
        // record_cancel, and the set is applied back.
        ConstraintSet set = new ConstraintSet();
        set.clone(dataBinding.container);
        set.getConstraint(R.id.record_cancel).layout.verticalBias = verticalBias;
        set.applyTo(dataBinding.container);
    }

    /**
     * Routes the footer's touches to the second card and handles them in handleTouch.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setTouchDispatcher(ChatFooterView footerView) {
        if (dataBinding == null) {
            return;
        }
        footerView.setTouchDispatcher(dataBinding.secondCard);
        dataBinding.secondCard.setOnTouchListener(this::handleTouch);
    }

    /**
     * Stores the footer bounds for showTarget. The bottom offset is 60 dp whether or not the
     * footer is open.
     */
    private void updateLayoutConstraint(int left, int top, int right, int bottom) {
        if (dataBinding == null) {
            return;
        }
        targetRect.left = left;
        targetRect.top = top;
        targetRect.right = right;
        targetRect.bottom = bottom;
        /*
         * view bottom offset
         * */
        if (footerOpen) {

            bottomMarginOffset = DeviceUtils.dpToPx(60);
        } else {
            bottomMarginOffset = DeviceUtils.dpToPx(60);
        }
    }
}
