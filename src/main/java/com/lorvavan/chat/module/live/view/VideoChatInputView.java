/*
 * Chat input bar that moves between a collapsed state, a state raised with the keyboard and a
 * state lifted above an emoji panel. Window insets report keyboard changes and drive showView and
 * hideView, which compare a target state with the current one and report changes to the inherited
 * visibilityListener. A send tap turns non-blank text into a message through ConversationService,
 * using the presenter passed in as the send listener. The stored is_open_translate flag is watched
 * through ConfigPreferences and fades a translation tip in and back out.
 */
package com.lorvavan.chat.module.live.view;

import app.databinding.SearchBarBinding;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import app.chat.message.ChatManager;
import app.chat.send.MessageMapper;

import com.lorvavan.chat.module.live.present.VideoChatPresenter;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.ResultCallback;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;


import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;



import app.prefs.ConfigPreferences;

import app.codec.ConversationService;

/**
 * Customized for video chat
 */
public class VideoChatInputView extends AbsWidgetView<String, SearchBarBinding> implements ConfigPreferences.ConfigObserver,
        ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * External text view that mirrors the typed text, or the hint string when the field is empty;
     * setTvInput must set it before the first text change.
     */
    private TextView tvInput;
    /**
     * Translation tip that is faded in and out; setTvTrans must set it before the translate flag
     * changes.
     */
    private TextView tvTrans;
    /**
     * Must be a VideoChatPresenter, because the send tap casts it to one; any other implementation
     * throws ClassCastException there.
     */
    private TextRequestSendListener textRequestSendListener;

    private boolean isKeyBoardShow = false;
    /**
     * The last collapsed state applied by changeView; it starts false, which matches the first
     * changeView(false) call in initView.
     */
    private boolean isBottom = false;

    /**
     * Emoji panel used without null checks by hideGift, showEmoji and isGiftShowing, and showView
     * can reach hideGift, so it must be set before any of these run.
     */
    private EmojisView emojisView;

    public interface TextRequestSendListener {

    }

    public VideoChatInputView(Context context) {
        super(context);
    }

    public VideoChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoChatInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Installs an IME insets listener on this view. The holder starts false, so a keyboard that is
     * hidden at the start triggers nothing. The insets are returned unchanged.
     */
    public void initKeyboardChangeListener() {
        // The last reported visibility; only changes are reported.
        boolean[] keyboardState = new boolean[1];
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> {
            boolean isShow = insets.isVisible(WindowInsetsCompat.Type.ime());
            if (isShow != keyboardState[0]) {
                keyboardState[0] = isShow;
                onKeyboardChanged(isShow, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom);
            }
            return insets;
        });
    }

    /**
     * Refreshes the search button icon on every call, picking one of two images by keyboard state,
     * but changes visibility only when the collapsed state changes; for example, initView's
     * changeView(false), with isBottom still false, only sets the icon.
     */
    private void changeView(boolean isBottom) {
        if (isKeyBoardShow) {
            binding.searchButton.setImageResource(2131232218);
        } else {
            binding.searchButton.setImageResource(2131232220);
        }
        if (this.isBottom == isBottom) {
            return;
        }
        this.isBottom = isBottom;
        setVisibility(isBottom ? GONE : VISIBLE);
    }

    @Override
    public void onGlobalLayout() {
        binding.searchButton.requestFocus();
        // The bar counts as collapsed only when it is not translated and the keyboard is hidden.
        // For example, translationY 0 with the keyboard down makes changeView set it GONE, while a
        // lift of -600 for the emoji panel keeps it shown.
        boolean isBottom = getTranslationY() == 0 && !isKeyBoardShow;
        changeView(isBottom);
    }

    /**
     * to receive keyboard state change
     */
    private void onKeyboardChanged(boolean isShow, int keyboardHeight) {
        isKeyBoardShow = isShow;
        if (isShow) {
            UIHelper.saveKeyboardHeight(keyboardHeight);
        }
        if (isShow) {
            this.showView();
        } else {
            // When the keyboard closes while the emoji panel is VISIBLE, the bar stays up; it
            // collapses only if there is no panel or the panel is not VISIBLE.
            if (emojisView == null || emojisView.getVisibility() != VISIBLE) {
                this.hideView();
            }
        }
    }

    @Override
    public void onConfigurationChange(ConfigPreferences.ConfigChangeEvent<?> evt) {
        if (evt != null && evt.matchesKey("is_open_translate")) {
            boolean isOpen = ConfigPreferences.getInstance().readBoolean("is_open_translate");
            if (isOpen) {
                showTranslationTip();
            } else {
                hideTranslationTip();
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ConfigPreferences.getInstance().unregisterListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_emoji:
                // With the keyboard up, the emoji button toggles the panel; with the keyboard
                // down, the tap opens the text input instead.
                if (isKeyBoardShow) {
                    clickEmoji();
                } else {
                    clickInput();
                }
                break;
            case R.id.ib_send:
                if (textRequestSendListener != null) {
                    String text = binding.editText.getText().toString();
                    VideoChatPresenter presenter = (VideoChatPresenter) textRequestSendListener;
                    // Blank or whitespace-only text shows a toast. Non-blank text is sent as
                    // typed, without trimming, on the presenter account's thread, and the mapped
                    // result goes to the presenter's subscriber.
                    if (text != null && !TextUtils.isEmpty(text.trim())) {
                        ChatManager.getInstance().getSourceFactory();
                        co.weldania.core.dao.Thread thread = presenter.account.getThread();
                        Observable sendObservable = ConversationService.threadHandler().sendMessageWithText(text, thread, null, 101, null);
                        sendObservable.map(new MessageMapper()).subscribe(presenter.new MessageSubscriber());
                    } else {
                        Toast.makeText(presenter.context, R.string.message_null, Toast.LENGTH_SHORT).show();
                    }
                }
                // The field and its hint are cleared after every send tap, even when nothing was
                // sent or no listener is set.
                binding.editText.setText("");
                binding.editText.setHint("");
                break;
            // Touching outside closes the keyboard and the emoji panel
            case R.id.v_touch:
                hideKeyBoard();
                hideGift();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_message_input;
    }

    @Override
    public void initView() {
        initKeyboardChangeListener();

        binding.divider.setOnClickListener(this);
        binding.clearButton.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);

        binding.editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                binding.clearButton.setEnabled(s.length() > 0);
                if (s.length() > 0) {
                    tvInput.setText(s.toString());
                } else {
                    tvInput.setText(getResources().getString(R.string.edit_text_hint));
                }
            }
        });
        binding.editText.setOnFocusChangeListener(new FocusChangeListener());
        ConfigPreferences.getInstance().registerListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
        changeView(false);
    }

    public void destroy() {

    }

    /**
     * Click <emoji> button: hides the emoji panel if it is showing, otherwise shows it above the input.
     */
    public void clickEmoji() {
        setVisibility(VISIBLE);
        // If the panel is up, it is hidden and the lift is dropped. Otherwise the panel is opened
        // and, once it reports back, the bar is lifted by the panel height and the keyboard is
        // hidden. The callback runs whether the panel reports true or false.
        if (isGiftShowing()) {
            hideGift();
        } else {
            showEmoji(() -> positionGiftAboveKeyboard());
        }
    }

    /**
     * Click [Input Box]
     */
    public void clickInput() {
        setVisibility(VISIBLE);
        binding.editText.requestFocus();
        showView();
    }

    public void resetListener() {
        if (binding != null && binding.divider != null) {
            binding.divider.setOnClickListener(this);
        }
    }

    @Override
    public boolean showView() {
        // A true result means the target state differed from the current one; the keyboard is then
        // requested here, and again on the next loop through the post in updateInputVision.
        boolean isShow = updateInputVision(true);
        if (isShow) {
            showKeyBoard();
        }
        return isShow;
    }

    @Override
    public boolean showView(ResultCallback<Boolean> resultCallback) {
        if (showView()) {
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
            return true;
        } else {
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
            return false;
        }
    }

    @Override
    public boolean hideView(ResultCallback<Boolean> resultCallback, boolean isTabClick) {
        // The emoji panel is hidden first, whatever the outcome; isTabClick is not used.
        hideGift();
        if (hideView()) {
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
            return true;
        } else {
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
            return false;
        }
    }

    @Override
    public boolean hideView(ResultCallback<Boolean> resultCallback) {
        if (hideView()) {
            if (resultCallback != null) {
                resultCallback.onResult(true);
            }
            return true;
        } else {
            if (resultCallback != null) {
                resultCallback.onResult(false);
            }
            return false;
        }
    }

    private void showKeyBoard() {
        // Opening the keyboard always closes the emoji panel first and resets translationY to 0.
        hideGift();
        UIHelper.showSystemKeyBoard(getContext(), binding.editText);
    }

    private boolean hideKeyBoard() {
        UIHelper.hideSystemKeyBoard(getContext(), binding.editText);
        binding.editText.clearFocus();
        return true;
    }

    private boolean isGiftShowing() {
        // True only when the panel has a positive height and the bar is lifted by exactly that
        // height, for example height 600 with translationY -600; a height of 0 always reads as
        // hidden.
        return emojisView.getContainerHeight() > 0 && getTranslationY() == -emojisView.getContainerHeight();
    }

    private void showEmoji(Runnable cb) {
        emojisView.showView(result -> runIfPresent(cb, result));
    }

    /**
     * The panel's Boolean result is ignored; only a null Runnable is skipped.
     */
    private static void runIfPresent(Runnable cb, Boolean aBoolean) {
        if (cb != null) cb.run();
    }

    private void hideGift() {
        emojisView.hideView();
        setTranslationY(0);
    }

    private int ensureKeyboardHeight() {
        return UIHelper.ensureKeyboardHeight("video_input");
    }

    private void positionGiftAboveKeyboard() {
        // The bar is lifted before the keyboard is hidden, so when the inset callback then fires,
        // onKeyboardChanged keeps the bar up if the panel is VISIBLE.
        setTranslationY(-emojisView.getContainerHeight());
        hideKeyBoard();
    }

    public void setIvTranslate(ImageView ivTranslate) {
        boolean isOpen = ConfigPreferences.getInstance().readBoolean("is_open_translate");
        ivTranslate.setImageResource(isOpen ? 2131232226 : 2131232225);
        ivTranslate.setOnClickListener(v -> {
            // The stored flag is read again on each tap rather than cached, so the toggle follows
            // the saved value even if it changed elsewhere.
            boolean isOpenState = ConfigPreferences.getInstance().readBoolean("is_open_translate");
            boolean toState = !isOpenState;
            ivTranslate.setImageResource(toState ? 2131232226 : 2131232225);
            ConfigPreferences.getInstance().saveBoolean("is_open_translate", toState);
        });
    }

    public void setOutSideListener(OnClickListener listener) {
        if (binding != null && binding.divider != null) {
            binding.divider.setOnClickListener(listener);
        }
    }

    @Override
    public boolean hideView() {
        boolean isHide = updateInputVision(false);
        if (isHide) {
            hideKeyBoard();
        }
        return isHide;
    }

    private boolean updateInputVision(boolean show) {
        // Target state: shown means lifted by the keyboard height and VISIBLE; hidden means
        // translationY 0 and GONE. This method only compares and notifies; it sets neither value
        // itself.
        int translationY = show ? -ensureKeyboardHeight() : 0;
        int visibility = show ? VISIBLE : GONE;
        // translationY is a float compared with an int, so the match must be exact; for example, a
        // keyboard height of 800 with translationY -800 and VISIBLE returns false.
        if (getTranslationY() == translationY && getVisibility() == visibility) {
            // If the hierarchy state has not changed, return directly.
            return false;
        }
        if (show) {
            post(this::showKeyBoard);
        }
        if (visibilityListener != null) {
            visibilityListener.onStateChanged(translationY, show, false);
        }
        return true;
    }

    public void setInputTextEventsListener(TextRequestSendListener textRequestSendListener) {
        this.textRequestSendListener = textRequestSendListener;
    }

    public void setTvInput(TextView tvInput) {
        this.tvInput = tvInput;
    }

    public void setTvTrans(TextView tvTrans) {
        this.tvTrans = tvTrans;
    }

    public void setEmojisView(EmojisView emojisView) {
        this.emojisView = emojisView;
    }

    private Disposable hideTranslationDisposable;

    private void showTranslationTip() {
        if (binding == null) return;
        // Cancels any pending auto-hide, so an earlier timer cannot fade out a tip that is being
        // shown again; disposing a timer that has already finished has no effect.
        if (hideTranslationDisposable != null) {
            hideTranslationDisposable.dispose();
        }
        showFooterTip(tvTrans, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                hideTranslationTip();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Once fully shown, the tip fades out after 2000 ms on the main thread, and an
                // error hides it too; if the fade-in is cancelled, the tip is hidden at once.
                hideTranslationDisposable = Observable.just(0).delay(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(i -> hideTranslationTip(),
                                throwable -> hideTranslationTip());
            }
        });
    }

    private void showFooterTip(final View view, final AnimatorListenerAdapter adapter) {
        // Fades in over 140 ms back to full opacity and the resting position; FooterShowListener
        // makes the view VISIBLE at the start.
        view.animate().alpha(1).translationY(0).setDuration(140).setListener(new FooterShowListener(view, adapter)).start();
    }

    private void hideFooterTip(final View view) {
        // Fades out over 250 ms while sliding 10 dp down; FooterHideListener sets the view GONE
        // when the animation ends.
        view.animate().alpha(0).translationY(DeviceUtils.dpToPx(10)).setDuration(250).setListener(new FooterHideListener(view)).start();
    }

    public final void hideTranslationTip() {
        if (binding == null) return;
        if (hideTranslationDisposable != null) {
            hideTranslationDisposable.dispose();
        }
        hideFooterTip(tvTrans);
    }
}
