/*
 * Implements the chat input footer, a ConstraintLayout that inflates its layout in bindUserUi and
 * switches between a default layout (loading animation, record, video and translate buttons shown)
 * and an input layout (send and fold buttons shown, edit text single- or multi-line). The switch
 * is either applied at once or animated by one ValueAnimator that moves the shared currentProgress
 * between 1 (default) and 0 (input), scaling, fading and sliding views before a guideline change
 * settles the layout. Button clicks go to the host MessageUserFragment reached through the
 * InputListener, translation state is kept in ConfigPreferences and redrawn through the observer
 * callback, and record-button touches are gated and then forwarded to a target view. Callers must
 * call bindUserUi before setState, setTouchDispatcher or the sticker-action methods, and set the
 * unit price before a message can be sent; detaching from the window calls destroy.
 */
package com.lorvavan.chat.module.chat.footer;

import app.analytics.AnalyticsEvents;
import catalog.EmptyItem;
import app.databinding.EditInputBinding;
import footer.ChatFooterListener;
import footer.ChatFooterView;
import footer.FooterTouchDispatcher;
import app.message.FreeMessageGuard;
import permission.PermissionHelper;
import app.prefs.ConfigPreferences;
import translate.TranslateManager;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieDrawable;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.content.AbsMessageFragment;
import com.lorvavan.chat.module.chat.content.user.MessageUserFragment;
import com.lorvavan.chat.module.dialog.CallDialogChecker;
import com.lorvavan.chat.module.dialog.NotEnoughCoinsDialogs;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

/**
 * Implements the footer view plus the preference observer and the touch-dispatcher contract, so
 * one instance is both the registered config listener and the source of the record button's
 * trigger rectangle.
 */
public class MessageChatFooter extends ConstraintLayout implements View.OnClickListener, ChatFooterView,
        ConfigPreferences.ConfigObserver, FooterTouchDispatcher {
    /**
     * Footer states held in currentState; STATE_DEFAULT maps to progress 1 and both input states
     * map to progress 0 in the animators.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_MULTI_LINE_INPUT = 1;
    public static final int STATE_SINGLE_LINE_INPUT = 2;
    /**
     * Tracks which layer of the sticker button's TransitionDrawable is shown and so what a click
     * on it does.
     */
    private static final int STICKER_ACTION_STICKER = 0;
    private static final int STICKER_ACTION_INPUT = 1;
    /**
     * Length in milliseconds of a full 0-to-1 sweep; partial sweeps get a proportional share of
     * it.
     */
    private final int ANIMATE_DURATION = 200;
    /**
     * Horizontal offset the edit text takes in input mode before the guideline moves; it is
     * negative so the text slides toward the start edge in left-to-right layouts.
     */
    private final int editTranslationX;
    private final int fakeTranslationX;
    /**
     * Guideline start offsets for the edit text in input and default mode; their 92dp difference
     * equals the magnitude of editTranslationX, so the slide and the guideline change cover the
     * same distance.
     */
    private final int inputMarginBegin;
    private final int defaultMarginBegin;
    private EditInputBinding mChatFooterBinding;
    private VCProto.UnitPrice unitPrice;
    private MessageUserFragment.InputListener mInputStateController;
    private ChatFooterListener listener;
    private String userName = "";
    /**
     * Target state read by the animators when they run and when they end, not when setState was
     * called.
     */
    private int currentState = STATE_DEFAULT;
    private String mRoot, mTargetJid;
    /**
     * Starts at STICKER_ACTION_STICKER, which matches the drawable's untransitioned layer.
     */
    private int stickerAction = STICKER_ACTION_STICKER;
    private ValueAnimator progressValueAnimator;
    /**
     * Animation position shared by both animators, 1 for the default layout and 0 for input; each
     * new animator starts from it so an interrupted change resumes from where it stopped.
     */
    private float currentProgress = 1f;

    private EditText mEditText;
    private final int transitionDuration = 300;
    /**
     * Non-null while the coins dialog shown by the record touch listener is open; it blocks
     * further record touches until the dialog is cancelled or dismissed.
     */
    private Dialog dialog = null;
    private boolean useAlphaAnim = true;
    /**
     * Set by onTimeOut; while set, record touches other than ACTION_UP are consumed and not
     * forwarded.
     */
    private boolean isTimeOut = false;

    public MessageChatFooter(Context context) {
        super(context);
        // All three constructors compute the same pixel offsets from dp values so layout distances
        // scale with screen density.
        editTranslationX = -DeviceUtils.dpToPx(92);
        fakeTranslationX = 0;// fakeView Translation
        inputMarginBegin = DeviceUtils.dpToPx(46);
        defaultMarginBegin = DeviceUtils.dpToPx(138);
    }

    public MessageChatFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        editTranslationX = -DeviceUtils.dpToPx(92);
        fakeTranslationX = 0;// fakeView Translation
        inputMarginBegin = DeviceUtils.dpToPx(46);
        defaultMarginBegin = DeviceUtils.dpToPx(138);
    }

    public MessageChatFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        editTranslationX = -DeviceUtils.dpToPx(92);
        fakeTranslationX = 0;// fakeView Translation
        inputMarginBegin = DeviceUtils.dpToPx(46);
        defaultMarginBegin = DeviceUtils.dpToPx(138);
    }

    /**
     * Listeners are removed before cancel because cancel also ends the animator, which would
     * otherwise run onAnimationEnd and snap the views to the old target's final values.
     */
    private void cancelAnimator() {
        if (progressValueAnimator != null) {
            progressValueAnimator.removeAllUpdateListeners();
            progressValueAnimator.removeAllListeners();
            progressValueAnimator.cancel();
        }
    }

    /**
     * With animator true the animation is posted to the root layout so it starts after the pending
     * layout pass; with false the default layout is applied at once.
     */
    private void changeToDefaultMode(boolean animator) {
        if (animator) {
            mChatFooterBinding.stickerButton.setVisibility(VISIBLE);
            mChatFooterBinding.inputEditText.setVisibility(VISIBLE);
            mChatFooterBinding.inputEditText.setSingleLine(true);
            mChatFooterBinding.rootLayout.post(() -> {
                startAnimatorFromDefaultMode();
            });
        } else {
            setToDefault();
        }
        if (mEditText != null) {
            mEditText.clearFocus();
        }
        // The loading animation plays only in default mode; both input modes pause it.
        mChatFooterBinding.loadingAnimation.resumeAnimation();
    }

    /**
     * Unlike the other two modes, the multi-line change does not clear focus, since gaining focus
     * is what triggers it from the edit text.
     */
    private void changeToInputModeMultiLines(boolean animator) {
        if (animator) {
            mChatFooterBinding.stickerButton.setVisibility(VISIBLE);
            mChatFooterBinding.inputEditText.setVisibility(VISIBLE);
            mChatFooterBinding.rootLayout.post(() -> {
                startAnimatorFromMultiLineMode();
            });
        } else {
            setToInput(false);
        }
        mChatFooterBinding.loadingAnimation.pauseAnimation();
    }

    private void startAnimatorFromDefaultMode() {
        startAnimator();
    }

    private void startAnimatorFromMultiLineMode() {
        startAnimator();
    }

    private void startAnimatorFromSingleLineMode() {
        startAnimator();
    }

    /**
     * Forces single-line on the edit text before animating; the animator's end handler sets it
     * again from currentState.
     */
    private void changeToInputModeSingleLine(boolean animator) {
        if (animator) {
            mChatFooterBinding.stickerButton.setVisibility(VISIBLE);
            mChatFooterBinding.inputEditText.setVisibility(VISIBLE);
            mChatFooterBinding.inputEditText.setSingleLine(true);
            mChatFooterBinding.rootLayout.post(() -> {
                startAnimatorFromSingleLineMode();
            });
        } else {
            setToInput(true);
        }
        if (mEditText != null) {
            mEditText.clearFocus();
        }
        mChatFooterBinding.loadingAnimation.pauseAnimation();
    }

    /**
     * Clearing the field lets the record button accept touches again after the coins dialog
     * closes; the dismiss handler does the same.
     */
    public void clearDialogOnCancel(DialogInterface dialog) {
        this.dialog = null;
    }

    void clearDialogOnDismiss(DialogInterface dialog) {
        this.dialog = null;
    }

    /**
     * Logs the click and then asks the fragment to start a video chat with its own chat type.
     */
    private void launchVideoCall() {
        AnalyticsEvents.logEventWithDefaults("event_chatroom_video_chat_click");
        notifyVideoRequest();
    }

    /**
     * Change the relevant UI performance according to the gradient progress
     */
    private void onDefaultStateAnimatorUpdate(ValueAnimator animation) {
        // Progress runs from its current value toward 1 here, so views that belong to the default
        // layout use progress and input-only views use 1 - progress.
        currentProgress = (float) animation.getAnimatedValue();
        if (useAlphaAnim) {
            mChatFooterBinding.loadingAnimation.setAlpha(currentProgress);
            mChatFooterBinding.recordButton.setAlpha(currentProgress);
            mChatFooterBinding.sendButton.setAlpha(1 - currentProgress);
            mChatFooterBinding.foldButton.setAlpha(1 - currentProgress);
            // Image alpha uses the 0-255 range, so progress 0.5 gives (int)(0.5 * 255) = 127.
            mChatFooterBinding.translateButton.setImageAlpha((int) (currentProgress * 255));
            mChatFooterBinding.videoButton.setAlpha(currentProgress);
        }

        mChatFooterBinding.loadingAnimation.setScaleX(currentProgress);
        mChatFooterBinding.loadingAnimation.setScaleY(currentProgress);
        mChatFooterBinding.recordButton.setScaleX(currentProgress);
        mChatFooterBinding.recordButton.setScaleY(currentProgress);
        // The edit text offset is (1 - progress) times editTranslationX: at progress 0 it is the
        // full input offset and at 1 it is 0; the sign is flipped for right-to-left layouts.
        if (UIHelper.isRTL(getContext())) { // rtl
            mChatFooterBinding.inputEditText.setTranslationX((1 - currentProgress) * (-editTranslationX));
            // fakeTranslationX is 0, so these products keep both fake views at translation 0.
            mChatFooterBinding.fakeView.setTranslationX(currentProgress * fakeTranslationX);
            mChatFooterBinding.fakeBackgroundView.setTranslationX(currentProgress * fakeTranslationX);
        } else { // ltr
            mChatFooterBinding.inputEditText.setTranslationX((1 - currentProgress) * editTranslationX);
            mChatFooterBinding.fakeView.setTranslationX(currentProgress * fakeTranslationX);
            mChatFooterBinding.fakeBackgroundView.setTranslationX(currentProgress * fakeTranslationX);
        }
    }

    /**
     * Change the relevant UI performance according to the gradient progress of the input mode
     */
    void onInputStateAnimatorUpdate(ValueAnimator animation) {
        // Same mapping as the default update, since both share currentProgress; here the animator
        // drives progress toward 0, so views fade and shrink out instead of in.
        currentProgress = (float) animation.getAnimatedValue();
        if (useAlphaAnim) {
            mChatFooterBinding.loadingAnimation.setAlpha(currentProgress);
            mChatFooterBinding.recordButton.setAlpha(currentProgress);
            mChatFooterBinding.translateButton.setImageAlpha((int) (currentProgress * 255));
            mChatFooterBinding.sendButton.setAlpha(1 - currentProgress);
            mChatFooterBinding.foldButton.setAlpha(1 - currentProgress);
            mChatFooterBinding.videoButton.setAlpha(currentProgress);
        }
        mChatFooterBinding.loadingAnimation.setScaleX(currentProgress);
        mChatFooterBinding.loadingAnimation.setScaleY(currentProgress);
        mChatFooterBinding.recordButton.setScaleX(currentProgress);
        mChatFooterBinding.recordButton.setScaleY(currentProgress);
        if (UIHelper.isRTL(getContext())) { // rtl
            mChatFooterBinding.inputEditText.setTranslationX((1 - currentProgress) * (-editTranslationX));
            mChatFooterBinding.fakeView.setTranslationX((1 - currentProgress) * fakeTranslationX);
            mChatFooterBinding.fakeBackgroundView.setTranslationX((1 - currentProgress) * fakeTranslationX);
        } else {
            mChatFooterBinding.inputEditText.setTranslationX((1 - currentProgress) * editTranslationX);
            mChatFooterBinding.fakeView.setTranslationX((1 - currentProgress) * fakeTranslationX);
            mChatFooterBinding.fakeBackgroundView.setTranslationX((1 - currentProgress) * fakeTranslationX);
        }
    }

    /**
     * Acts only when a controller is set and the fragment's binding exists, then sets the
     * fragment's panel state to 3.
     */
    private void notifyChangeGift() {
        if (mInputStateController != null) {
            MessageUserFragment fragment = mInputStateController.fragment;
            if (fragment.binding != null) {
                fragment.panelState.setValue(3);
            }
        }
    }

    /**
     * Same guards as the gift path, setting the panel state to 2.
     */
    private void notifyChangeSticker() {
        if (mInputStateController != null) {
            MessageUserFragment fragment = mInputStateController.fragment;
            if (fragment.binding != null) {
                fragment.panelState.setValue(2);
            }
        }
    }

    private void notifyChangeToVoice() {
    }

    /**
     * Builds the outgoing item from the unit price and the current text; unitPrice is dereferenced
     * without a null check, so setAnchorInfo must have been called first.
     */
    private void notifyTextMessage() {
        final EmptyItem item = new EmptyItem();
        item.count = unitPrice.msgChatPrice;
        item.title = mEditText.getText().toString();
        // FreeMessageGuard runs before the blank check, and text made only of whitespace is not
        // sent.
        if (FreeMessageGuard.checkJoinAllowed(item, getContext(), mRoot) && !TextUtils.isEmpty(item.title.trim())) {
            if (mInputStateController != null) {
                // The title was already copied into the item, so clearing the edit text before
                // sendMessage does not change what is sent; without a controller the text is kept.
                resetEditText();
                mInputStateController.fragment.sendMessage(item);
            }
        }
    }

    /**
     * Does nothing when no controller is set.
     */
    private void notifyVideoRequest() {
        if (mInputStateController != null) {
            AbsMessageFragment fragment = mInputStateController.fragment;
            fragment.startVideoChat(fragment.chatType);
        }
    }

    private void resetEditText() {
        mEditText.setText("");
    }

    /**
     * Reset the relevant parameters to the default state without animation
     */
    private void setToDefault() {
        // Sets the end values of the default layout directly; image alpha is only touched when
        // alpha animation is on.
        if (useAlphaAnim) mChatFooterBinding.translateButton.setImageAlpha(255);
        mChatFooterBinding.translateButton.setVisibility(View.VISIBLE);
        mChatFooterBinding.loadingAnimation.setVisibility(View.VISIBLE);
        mChatFooterBinding.recordButton.setVisibility(View.VISIBLE);
        mChatFooterBinding.stickerButton.setVisibility(View.VISIBLE);
        if (useAlphaAnim) mChatFooterBinding.videoButton.setImageAlpha(255);
        mChatFooterBinding.videoButton.setVisibility(View.VISIBLE);

        if (useAlphaAnim) mChatFooterBinding.foldButton.setImageAlpha(0);
        mChatFooterBinding.foldButton.setVisibility(GONE);
        mChatFooterBinding.sendButton.setVisibility(GONE);

        mChatFooterBinding.inputEditText.setVisibility(VISIBLE);
        mChatFooterBinding.inputEditText.setSingleLine(true);

        mChatFooterBinding.loadingAnimation.setScaleX(1);
        mChatFooterBinding.loadingAnimation.setScaleY(1);
        mChatFooterBinding.recordButton.setScaleX(1);
        mChatFooterBinding.recordButton.setScaleY(1);
    }

    /**
     * Sets the end values of the input layout directly; loading and record views are both hidden
     * and scaled to 0 so a later animation starts from the matching value.
     */
    private void setToInput(boolean isSingleLine) {

        if (useAlphaAnim)
            mChatFooterBinding.translateButton.setImageAlpha(0);
        mChatFooterBinding.translateButton.setVisibility(View.GONE);
        mChatFooterBinding.loadingAnimation.setVisibility(View.GONE);
        mChatFooterBinding.recordButton.setVisibility(View.GONE);
        if (useAlphaAnim)
            mChatFooterBinding.videoButton.setImageAlpha(0);
        mChatFooterBinding.videoButton.setVisibility(View.GONE);
        mChatFooterBinding.stickerButton.setVisibility(View.VISIBLE);
        if (useAlphaAnim)
            mChatFooterBinding.foldButton.setImageAlpha(255);
        mChatFooterBinding.foldButton.setVisibility(VISIBLE);
        mChatFooterBinding.sendButton.setVisibility(VISIBLE);

        mChatFooterBinding.inputEditText.setVisibility(VISIBLE);
        mChatFooterBinding.inputEditText.setSingleLine(isSingleLine);
        // Multi-line input grows to at most four lines.
        if (!isSingleLine) {
            mChatFooterBinding.inputEditText.setMaxLines(4);
        }

        mChatFooterBinding.loadingAnimation.setScaleX(0);
        mChatFooterBinding.loadingAnimation.setScaleY(0);
        mChatFooterBinding.recordButton.setScaleX(0);
        mChatFooterBinding.recordButton.setScaleY(0);
    }

    /**
     * Start the animation according to the target state
     */
    private void startAnimator() {
        // Any state other than the three known constants starts no animation.
        switch (currentState) {
            case STATE_DEFAULT:
                startDefaultStateAnimator();
                break;
            case STATE_MULTI_LINE_INPUT:
            case STATE_SINGLE_LINE_INPUT:
                startInputStateAnimator();
                break;
            default:
                break;
        }
    }

    //Start the gradient animation to the default state
    private void startDefaultStateAnimator() {
        // Any running animation is cancelled first so two animators never write to the same views.
        cancelAnimator();
        if (useAlphaAnim) {
            mChatFooterBinding.sendButton.setImageAlpha(255);
            mChatFooterBinding.videoButton.setImageAlpha(255);
            mChatFooterBinding.translateButton.setImageAlpha(0);
        } else {
            mChatFooterBinding.translateButton.setVisibility(View.VISIBLE);
            mChatFooterBinding.foldButton.setVisibility(View.GONE);
            mChatFooterBinding.videoButton.setVisibility(View.VISIBLE);
            mChatFooterBinding.sendButton.setVisibility(View.GONE);
        }

        // Duration is scaled by the remaining distance: from progress 0.4 the animator runs 200 *
        // (1 - 0.4) = 120ms, and from 1 it runs 0ms.
        progressValueAnimator = ValueAnimator.ofFloat(currentProgress, 1);
        progressValueAnimator.setDuration((long) (ANIMATE_DURATION * (1 - currentProgress)));
        progressValueAnimator.addUpdateListener(animation -> onDefaultStateAnimatorUpdate(animation));
        // The default layout needs the guideline at the wider offset, which is set both at start
        // and at end.
        progressValueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                mChatFooterBinding.translateButton.setVisibility(View.VISIBLE);
                mChatFooterBinding.videoButton.setVisibility(View.VISIBLE);
                ConstraintSet set = new ConstraintSet();
                set.clone(mChatFooterBinding.rootLayout);
                // Moving the guideline at start is hidden by the edit text's translation: at
                // progress 0 the text sits editTranslationX from the 138dp guideline, landing
                // where the 46dp input guideline put it.
                set.setGuidelineBegin(R.id.guideline_edit, defaultMarginBegin);
                set.applyTo(mChatFooterBinding.rootLayout);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // End values are written explicitly so the layout is exact even if the last update
                // frame stopped short of 1.
                mChatFooterBinding.loadingAnimation.setScaleX(1);
                mChatFooterBinding.loadingAnimation.setScaleY(1);
                mChatFooterBinding.recordButton.setScaleX(1);
                mChatFooterBinding.recordButton.setScaleY(1);
                mChatFooterBinding.inputEditText.setTranslationX(0);
                mChatFooterBinding.fakeView.setTranslationX(0);
                mChatFooterBinding.fakeBackgroundView.setTranslationX(0);
                ConstraintSet set = new ConstraintSet();
                set.clone(mChatFooterBinding.rootLayout);
                set.setGuidelineBegin(R.id.guideline_edit, defaultMarginBegin);
                set.applyTo(mChatFooterBinding.rootLayout);
                mChatFooterBinding.sendButton.setVisibility(View.GONE);
                mChatFooterBinding.foldButton.setVisibility(View.GONE);
            }
        });
        progressValueAnimator.start();
    }

    //Start the gradient animation to the input mode
    private void startInputStateAnimator() {
        // Same sequence as the default animator, with progress moving toward 0 and the guideline
        // moved only at the end.
        cancelAnimator();
        if (useAlphaAnim) {
            mChatFooterBinding.translateButton.setImageAlpha(255);
            mChatFooterBinding.sendButton.setImageAlpha(255);
            mChatFooterBinding.foldButton.setImageAlpha(255);
            mChatFooterBinding.videoButton.setImageAlpha(255);
        } else {
            mChatFooterBinding.translateButton.setVisibility(View.GONE);
            mChatFooterBinding.foldButton.setVisibility(View.VISIBLE);
            mChatFooterBinding.videoButton.setVisibility(View.GONE);
            mChatFooterBinding.sendButton.setVisibility(View.VISIBLE);
        }

        // From progress 1 the animator runs the full 200ms; from 0.25 it runs 200 * 0.25 = 50ms.
        progressValueAnimator = ValueAnimator.ofFloat(currentProgress, 0);
        progressValueAnimator.setDuration((long) (ANIMATE_DURATION * currentProgress));
        progressValueAnimator.addUpdateListener(animation -> onInputStateAnimatorUpdate(animation));
        progressValueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // All four buttons are made visible so both the fading-in and fading-out ones can
                // be seen during the cross-fade.
                mChatFooterBinding.translateButton.setVisibility(View.VISIBLE);
                mChatFooterBinding.sendButton.setVisibility(View.VISIBLE);
                mChatFooterBinding.foldButton.setVisibility(View.VISIBLE);
                mChatFooterBinding.videoButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mChatFooterBinding.loadingAnimation.setScaleX(0);
                mChatFooterBinding.loadingAnimation.setScaleY(0);
                mChatFooterBinding.recordButton.setScaleX(0);
                mChatFooterBinding.recordButton.setScaleY(0);
                mChatFooterBinding.inputEditText.setTranslationX(0);
                mChatFooterBinding.fakeView.setTranslationX(0);
                mChatFooterBinding.fakeBackgroundView.setTranslationX(0);
                ConstraintSet set = new ConstraintSet();
                set.clone(mChatFooterBinding.rootLayout);
                // Resetting the translation and moving the guideline to the input offset in the
                // same handler keeps the edit text in place, since the final offset equals the
                // 92dp the translation had reached.
                set.setGuidelineBegin(R.id.guideline_edit, inputMarginBegin);
                set.applyTo(mChatFooterBinding.rootLayout);
                mChatFooterBinding.translateButton.setVisibility(View.GONE);
                mChatFooterBinding.videoButton.setVisibility(View.GONE);
                // The line mode is taken from currentState at the end, so a switch between the two
                // input states during the animation is still honoured.
                switch (currentState) {
                    case STATE_SINGLE_LINE_INPUT:
                        mChatFooterBinding.inputEditText.setSingleLine(true);
                        break;
                    case STATE_MULTI_LINE_INPUT:
                        mChatFooterBinding.inputEditText.setSingleLine(false);
                        mChatFooterBinding.inputEditText.setMaxLines(4);
                        break;
                    default:
                        break;
                }
            }
        });
        progressValueAnimator.start();
    }

    /**
     * Dispatches on currentState; the flag is passed through as the animate choice, so true
     * animates and false applies the layout at once.
     */
    private void updateState(boolean firstTime) {
        switch (currentState) {
            case STATE_DEFAULT:
                changeToDefaultMode(firstTime);
                break;
            case STATE_MULTI_LINE_INPUT:
                changeToInputModeMultiLines(firstTime);
                break;
            case STATE_SINGLE_LINE_INPUT:
                changeToInputModeSingleLine(firstTime);
                break;
            default:
                break;
        }
    }

    /**
     * Reads the saved translate preference; on the first call an off preference leaves the
     * drawable untouched, while later calls reverse the transition when the preference turns off.
     */
    private void updateTranslationStatus(boolean init) {
        TransitionDrawable transitionDrawable = (TransitionDrawable) mChatFooterBinding.translateButton.getDrawable();
        // With cross-fade on, the first layer fades out as the second fades in instead of staying
        // drawn under it.
        transitionDrawable.setCrossFadeEnabled(true);
        if (ConfigPreferences.getInstance().readBoolean("is_open_translate")) {
            transitionDrawable.startTransition(transitionDuration);
        } else if (!init) {
            transitionDrawable.reverseTransition(transitionDuration);
        }
    }

    @Override
    public void attach(ChatFooterListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindUserUi() {
        // Inflates the footer layout into this view; every method that uses the binding depends on
        // this call having run.
        mChatFooterBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_chat_footer, this, true);

        mEditText = mChatFooterBinding.inputEditText;
        // On gaining focus the fragment's panel state is set to 1, the footer animates into
        // multi-line input unless already there, and the sticker button returns to its sticker
        // action.
        mChatFooterBinding.inputEditText.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (mInputStateController != null) {
                    mInputStateController.fragment.panelState.setValue(1);
                }
            }
            if (hasFocus && currentState != STATE_MULTI_LINE_INPUT) {
                setState(STATE_MULTI_LINE_INPUT, true);
            }
            if (hasFocus) {
                onStickerActionToSticker();
            }
        });

        mChatFooterBinding.sendButton.setOnClickListener(this);
        mChatFooterBinding.recordButton.setOnClickListener(this);
        mChatFooterBinding.loadingAnimation.setOnClickListener(this);
        mChatFooterBinding.stickerButton.setOnClickListener(this);
        mChatFooterBinding.videoButton.setOnClickListener(this);
        mChatFooterBinding.foldButton.setOnClickListener(this);

        updateTranslationStatus(true);

        // The click only writes the preference, flipping the current TranslateManager state; the
        // button's drawable is updated afterwards by onConfigurationChange.
        mChatFooterBinding.translateButton.setOnClickListener(v -> {
            boolean isOpenTranslate = !TranslateManager.getInstance().enabled;
            ConfigPreferences.getInstance().saveBoolean("is_open_translate", isOpenTranslate);
            ConfigPreferences.getInstance().saveBoolean("has_changed_translation", true);
        });

        mChatFooterBinding.videoButton.setVisibility(View.VISIBLE);

        // Applies the current state without animation so the first frame shows the final layout.
        updateState(false);
        // Registration here pairs with the unregister in destroy, which runs when the view is
        // detached.
        ConfigPreferences.getInstance().registerListener(this);

        // A repeat count of -1 makes the loading animation loop until it is paused or cancelled.
        mChatFooterBinding.loadingAnimation.setRepeatCount(-1);
        mChatFooterBinding.loadingAnimation.setRepeatMode(LottieDrawable.RESTART);
        mChatFooterBinding.loadingAnimation.setVisibility(VISIBLE);
        mChatFooterBinding.loadingAnimation.playAnimation();
    }

    /**
     * Called from onDetachedFromWindow; it may run without bindUserUi having been called, so the
     * binding is checked while the other steps need no binding.
     */
    public void destroy() {
        if (mChatFooterBinding != null) {
            mChatFooterBinding.inputEditText.setOnFocusChangeListener(null);
            mChatFooterBinding.loadingAnimation.cancelAnimation();
        }
        ConfigPreferences.getInstance().unregisterListener(this);
        // Cancelling here also drops the animator's listeners, so no end handler touches views
        // after teardown.
        cancelAnimator();
        detach(null);
    }

    @Override
    public void detach(ChatFooterListener listener) {
        // Clears the listener whatever argument is passed, so onLayout stops reporting the trigger
        // rectangle.
        this.listener = null;
    }

    public View getFocusView() {
        return mEditText;
    }

    public int getState() {
        return this.currentState;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onClick(View v) {

        // The blocked check runs before any button is handled, so when it returns true no click in
        // the footer has any effect.
        if (CallDialogChecker.showIfBlocked(mTargetJid)) {
            return;
        }

        switch (v.getId()) {
            case R.id.btn_fold:
                // The fold branch alone checks the binding; the other branches assume bindUserUi
                // has run.
                if (mChatFooterBinding == null) {
                    return;
                }
                setState(STATE_DEFAULT, true);
                break;
            case R.id.video:
                launchVideoCall();
                break;
            case R.id.voice:
                // Without the audio permission a request is made with request code 3 and the click
                // stops there; notifyChangeToVoice has an empty body.
                if (!PermissionHelper.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
                    PermissionHelper.requestPermission((Activity) getContext(), 3, Manifest.permission.RECORD_AUDIO);
                } else {
                    notifyChangeToVoice();
                }
                break;
            case R.id.sticker:
                // The sticker button opens the sticker panel in sticker mode, and in input mode
                // sets the panel state to 1 and focuses the edit text; the input branch uses the
                // controller without a null check.
                if (stickerAction == STICKER_ACTION_STICKER) {
                    notifyChangeSticker();
                } else {
                    mInputStateController.fragment.panelState.setValue(1);
                    mChatFooterBinding.inputEditText.requestFocus();
                }
                break;
            case R.id.gift:
                notifyChangeGift();
                break;
            case R.id.send:
                notifyTextMessage();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChange(ConfigPreferences.ConfigChangeEvent<?> event) {
        // Ignores null events and any key other than the translate preference.
        if (event == null) {
            return;
        }
        if (event.matchesKey("is_open_translate")) {
            updateTranslationStatus(false);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        destroy();
    }

    final Rect triggerRect = new Rect();
    final int[] pos = new int[2];

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mChatFooterBinding == null) {
            return;
        }
        try {
            // The record button's window rectangle is reused from fields on every layout to avoid
            // allocating per pass. It is pushed to the recorder only while a listener is attached.
            mChatFooterBinding.recordButton.getLocationInWindow(pos);
            // The rectangle's right and bottom are the window position plus the measured size; a
            // button at (40, 900) measured 120 by 120 gives right 160 and bottom 1020.
            triggerRect.left = pos[0];
            triggerRect.top = pos[1];
            triggerRect.right = triggerRect.left + mChatFooterBinding.recordButton.getMeasuredWidth();
            triggerRect.bottom = triggerRect.top + mChatFooterBinding.recordButton.getMeasuredHeight();
            if (listener != null) {
                listener.onTriggerRectChanged(triggerRect.left, triggerRect.top, triggerRect.right, triggerRect.bottom);
            }
        } catch (final Exception e) {
            // Failures while locating the record button are ignored.
        }
    }

    /**
     * Returns early when already in input mode so the drawable transition is not started twice,
     * which would replay it.
     */
    public void onStickerActionToInput() {
        if (stickerAction == STICKER_ACTION_INPUT)
            return;
        stickerAction = STICKER_ACTION_INPUT;
        TransitionDrawable drawable = (TransitionDrawable) mChatFooterBinding.stickerButton.getDrawable();
        drawable.setCrossFadeEnabled(true);
        drawable.startTransition(transitionDuration);
    }

    /**
     * The reverse of onStickerActionToInput, guarded in the same way so reverseTransition is not
     * called on a drawable already at its first layer.
     */
    public void onStickerActionToSticker() {
        if (stickerAction == STICKER_ACTION_STICKER)
            return;
        stickerAction = STICKER_ACTION_STICKER;
        TransitionDrawable drawable = (TransitionDrawable) mChatFooterBinding.stickerButton.getDrawable();
        drawable.setCrossFadeEnabled(true);
        drawable.reverseTransition(transitionDuration);
    }

    /**
     * Only sets the flag; the record touch listener reads it and clears it on the next forwarded
     * touch.
     */
    public void onTimeOut() {
        isTimeOut = true;
    }

    /**
     * The loading animation is paused or resumed only while it is visible, so hidden input-mode
     * states keep their paused animation.
     */
    public void onVisibilityChanged(boolean visible) {
        if (mChatFooterBinding == null) {
            return;
        }
        if (visible) {
            if (mChatFooterBinding.loadingAnimation.getVisibility() == View.VISIBLE) {
                mChatFooterBinding.loadingAnimation.resumeAnimation();
            }
        } else {
            if (mChatFooterBinding.loadingAnimation.getVisibility() == View.VISIBLE) {
                mChatFooterBinding.loadingAnimation.pauseAnimation();
            }
        }
    }

    /**
     * Uses mEditText, which is set only in bindUserUi.
     */
    public void requestViewFocus() {
        mEditText.requestFocus();
    }

    public void setAnchorInfo(VCProto.UnitPrice unitPrice) {
        this.unitPrice = unitPrice;
    }

    public void setInputStateController(MessageUserFragment.InputListener controller) {
        this.mInputStateController = controller;
    }

    public void setRoot(String mRoot) {
        this.mRoot = mRoot;
    }

    /**
     * The state is stored before updateState so the posted animators read the new target; the flag
     * chooses animation when true.
     */
    public void setState(int state, boolean isFirstTime) {
        this.currentState = state;
        updateState(isFirstTime);
    }

    public void setTargetJid(String mTargetJid) {
        this.mTargetJid = mTargetJid;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setTouchDispatcher(View target) {
        // The listener is installed only if bindUserUi has already run; otherwise the call has no
        // effect.
        if (mChatFooterBinding != null) {
            mChatFooterBinding.recordButton.setOnTouchListener((v2, event) -> {
                if (event != null && getContext() != null) {
                    // While the coins dialog is open all record touches are refused.
                    if (dialog != null) {
                        return false;
                    }

                    // Without paid access a coins dialog is shown and kept in the field until its
                    // cancel or dismiss handler clears it, so repeated touches do not stack
                    // dialogs.
                    if (!FreeMessageGuard.hasPaidAccess()) {
                        dialog = NotEnoughCoinsDialogs.showCoinsDialog(getContext(),
                                App.instance.getResources().getString(R.string.send_free_message_intercepted_desc), mRoot);
                        if (dialog != null) {
                            dialog.setOnCancelListener(dialogInterface -> clearDialogOnCancel(dialogInterface));
                            dialog.setOnDismissListener(dialogInterface -> clearDialogOnDismiss(dialogInterface));
                        }
                        return false;
                    }

                    // Touches without the audio permission are not forwarded and cause no drawable
                    // transition.
                    if (!PermissionHelper.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
                        return false;
                    }

                    // Press and release flip the record button's drawable between its layers;
                    // other actions leave it unchanged.
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            TransitionDrawable drawable = (TransitionDrawable) mChatFooterBinding.recordButton.getDrawable();
                            drawable.setCrossFadeEnabled(true);
                            drawable.startTransition(transitionDuration);
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            TransitionDrawable drawable1 = (TransitionDrawable) mChatFooterBinding.recordButton.getDrawable();
                            drawable1.setCrossFadeEnabled(true);
                            drawable1.reverseTransition(transitionDuration);
                            break;
                    }

                    // After a timeout the rest of the gesture is consumed, and only ACTION_UP gets
                    // through, which clears the flag and is forwarded so the target can finish.
                    if (isTimeOut && event.getAction() != MotionEvent.ACTION_UP) {
                        return true;
                    }

                    isTimeOut = false;
                    target.dispatchTouchEvent(event);
                }
                // Returning false even after forwarding lets the record button handle the touch
                // itself as well.
                return false;
            });
        }
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
