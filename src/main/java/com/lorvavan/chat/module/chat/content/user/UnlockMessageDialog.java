/*
 * Shows a purchase prompt for a locked image or video message, built from an UnlockMessageModel
 * passed in the arguments under unlock_message_model. onCreateView logs a show event, renders the
 * price with a colour and a gem icon, and wires the unlock button to UnlockClickListener; the
 * close button only dismisses. Requests started from the dialog are held in requestDisposables and
 * disposed in onDismiss, which also ends any loading state on a VideoChatActivity host. onStart
 * sizes the window to the screen width less 40 dp on each side.
 */
package com.lorvavan.chat.module.chat.content.user;

import com.lorvavan.chat.base.VideoChatActivity;

import app.analytics.AnalyticsEvents;
import app.databinding.FrameTextBinding;
import app.analytics.params.EventParams;
import io.reactivex.disposables.CompositeDisposable;
import app.session.SessionManager;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.chat.model.UnlockMessageModel;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

/**
 * Unlock message purchase UI
 */
public class UnlockMessageDialog extends BaseDialogFragment {

    public final static int DEFAULT_ID = 0;

    public FrameTextBinding binding;

    /**
     * Null until onCreateView reads it from the arguments; the click and callback classes read the
     * price and ids from it.
     */
    public UnlockMessageModel unlockMessage;

    /**
     * Optional; when null, unlocks and failures show no toast and nothing is notified.
     */
    public UnlockListener listener;
    /**
     * Created in onCreateView and disposed in onDismiss, so any pending unlock requests end with
     * the dialog.
     */
    public CompositeDisposable requestDisposables;

    public UnlockMessageDialog() {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_unlock_message, container, false);

        binding.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        requestDisposables = new CompositeDisposable();

        // Without arguments or a model, the layout is returned bare: no text, no unlock click
        // handler and no prepareDialog call.
        if (getArguments() != null) {
            unlockMessage = getArguments().getParcelable("unlock_message_model");
            if (unlockMessage != null) {
                EventParams params = AnalyticsEvents.createBaseParams();
                params.put("price", String.valueOf(unlockMessage.price));
                params.put("message_id", unlockMessage.messageId);
                params.put("targetJid", unlockMessage.targetJid);
                params.put("category", unlockMessage.category);
                params.put("url", unlockMessage.url);
                params.put("jid", SessionManager.getCurrentJid());
                AnalyticsEvents.logEvent("event_unlock_message_show", params);

                String text;
                // Any category other than private_img uses the video text.
                if (TextUtils.equals(unlockMessage.category, "private_img")) {
                    text = getString(R.string.unlock_message_image, unlockMessage.price);
                } else {
                    text = getString(R.string.unlock_message_video, unlockMessage.price);
                }

                SpannableString spannable = new SpannableString(text);

                String price = String.valueOf(unlockMessage.price);
                // indexOf finds the first place the price digits occur in the formatted text.
                int index = text.indexOf(price);
                if (index >= 0) {
                    // Any exception while setting spans is swallowed, and the text is shown with
                    // whatever spans were already applied.
                    try {
                        // The price must not end the text. For example, with price 50 at index 11
                        // in a 20-character text, 11 + 2 = 13 < 20, so the colour span covers 11
                        // up to 13.
                        if (index + price.length() < text.length()) {
                            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorAccent)),
                                    index,
                                    index + price.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // The character just before the price, index 10 in that example, is
                            // replaced by the gem icon. A price at index 0 gets no icon.
                            if (index > 0
                                    && index < text.length()) {
                                spannable.setSpan(new ImageSpan(getContext(), R.drawable.ic_gems_small, ImageSpan.ALIGN_BOTTOM),
                                        index - 1,
                                        index,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                binding.rightText.setText(spannable);

                // The unlock button is wired only when a model exists.
                binding.leftLayout.setOnClickListener(new UnlockClickListener(this));

                prepareDialog();
            }
        }

        return binding.getRoot();
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Disposing requestDisposables disposes every unlock request added to it. hideLoading ends
        // any loading state an unfinished request left on the host.
        requestDisposables.dispose();
        hideLoading();
        super.onDismiss(dialog);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog == null || dialog.getWindow() == null) {
            return;
        }
        // For example, if the margin converts to 120 px, a 1080 px wide screen gives 1080 - 2 *
        // 120 = 840 px; the height wraps the content.
        int marginSize = DensityUtils.dp2px(40.0f);
        int width = UIHelper.getScreenWidth(App.instance) - marginSize * 2;
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Ends the loading state UnlockClickListener started on the hosting VideoChatActivity.
     */
    public final void hideLoading() {
        // Does nothing when the dialog is detached or is hosted by any other activity.
        if (getActivity() instanceof VideoChatActivity) {
            ((VideoChatActivity) getActivity()).hideLoading();
        }
    }

    /**
     * onUnlocked runs only after a successful unlock response and only when listener is set.
     */
    public interface UnlockListener {

        /**
         * Called after the message has been unlocked.
         */
        void onUnlocked();

    }

}
