/*
 * Shows a terms-of-service dialog that cannot be cancelled, links two phrases in its body text to
 * the terms and child-safety pages, and records the user's choice. setUpViews turns the two
 * phrases into clickable spans inside the prohibited-content string. onCreateDialog makes the
 * window transparent, padded and full-width, and blocks the back key through KeyDismissListener.
 * onClick handles the two buttons: agreeing stores a preference flag and dismisses, while refusing
 * finishes the host activity. dismissListener is called from onDestroy, and a refusal clears it
 * first, so after a refusal it is not notified.
 */
package com.lorvavan.chat.module.home;

import app.analytics.AnalyticsEvents;
import config.ServerAddress;
import app.ui.fragment.BindingFragment;
import app.databinding.ItemActionBinding;
import app.prefs.ConfigPreferences;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorvavan.chat.App;
import com.lorvavan.chat.utility.DeviceUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public class TermsOfServiceDialog extends BindingFragment<ItemActionBinding> implements View.OnClickListener {
    public static final int KEY_MODE_DEFAULT;
    public DialogInterface.OnDismissListener dismissListener;

    static {
        KEY_MODE_DEFAULT = 0;
    }

    /**
     * Any IllegalStateException from the base dismissal is swallowed, so the agree button's
     * dismiss() call cannot crash the caller.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalStateException ignored) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_term_of_service_dialog;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void setUpViews() {
        this.binding.setClickListener(this);
        String content = App.instance.getResources().getString(R.string.prohibited_content);
        final String termsText = App.instance.getResources().getString(R.string.terms_of_use_new);
        final String childSafetyText = App.instance.getResources().getString(R.string.child_safety_policy);
        // indexOf returns -1 when a phrase is missing from the localized content, and the checks
        // below use that to skip the link.
        int childSafetyIndex = content.indexOf(childSafetyText);
        int termsIndex = content.indexOf(termsText);
        SpannableString spannableString = new SpannableString(content);
        try {
            // The span runs from the phrase start to its end: a 5-character phrase at index 40
            // covers 40 to 45. The bound check keeps that end within the content length.
            if (termsIndex >= 0 && termsText.length() + termsIndex <= content.length()) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setColor(Color.parseColor("#B93EFF"));
                        textPaint.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View view) {
                        AnalyticsEvents.logSourceEvent("event_terms_of_service_click", "terms_of_service_dialog");
                        UIHelper.openUrl(TermsOfServiceDialog.this.getContext(), ServerAddress.resolve(TermsOfServiceDialog.this.getString(R.string.service_url)));
                    }
                }, termsIndex, termsText.length() + termsIndex, 17);
            }
            // The child-safety link is styled and logged the same way but opens the resolved
            // child_safety_policy_url string.
            if (childSafetyIndex >= 0 && childSafetyText.length() + childSafetyIndex <= content.length()) {
                spannableString.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(TextPaint textPaint) {
                        super.updateDrawState(textPaint);
                        textPaint.setColor(Color.parseColor("#B93EFF"));
                        textPaint.setUnderlineText(true);
                    }

                    @Override
                    public void onClick(View view) {
                        AnalyticsEvents.logSourceEvent("event_child_safety_click", "terms_of_service_dialog");
                        UIHelper.openUrl(TermsOfServiceDialog.this.getContext(), ServerAddress.resolve(TermsOfServiceDialog.this.getString(R.string.child_safety_policy_url)));
                    }
                }, childSafetyIndex, childSafetyText.length() + childSafetyIndex, 17);
            }
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
            // This line is skipped if either setSpan throws.
            this.binding.actionText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Error | Exception ignored) {
        }
        // This runs outside the try, so the text is shown even if span setup throws, with some
        // links or none active.
        this.binding.actionText.setText(spannableString);
        AnalyticsEvents.logEventWithDefaults("event_terms_dialog_show");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_refuse) {
            AnalyticsEvents.logEventWithDefaults("event_terms_dialog_refuse_click");
            // Clearing the listener here means the later onDestroy does not report a dismissal for
            // a refusal.
            this.dismissListener = null;
            if (UIHelper.isActivityAlive(getActivity())) {
                getActivity().finish();
            }
        } else if (id == R.id.btn_agree) {
            AnalyticsEvents.logEventWithDefaults("event_terms_dialog_agree_click");
            // The agreed_to_terms_of_service flag is the only consent record written here;
            // refusing writes nothing.
            ConfigPreferences.getInstance().saveBoolean("agreed_to_terms_of_service", true);
            dismiss();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void onResume() {
        super.onResume();
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        if (dialog.getWindow() != null) {
            // A transparent window background means only the layout's own
            // background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Neither cancel requests nor outside touches close the dialog, and the key listener below
        // consumes the back key, which leaves the two buttons as the way out.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new KeyDismissListener(KEY_MODE_DEFAULT));
        dialog.show();
        try {
            Window window = dialog.getWindow();
            // Sizing happens after show(). The decor view gets 30dp side padding and the window
            // takes the full width at content height, so the dialog sits 30dp in from each screen
            // edge. Failures here, including a null window, are swallowed and the default size
            // stays.
            window.getDecorView().setPadding(DeviceUtils.dpToPx(30), 0, DeviceUtils.dpToPx(30), 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        } catch (Exception ignored) {
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is called with a null dialog, so it must not rely on its argument.
        DialogInterface.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss(null);
        }
    }
}
