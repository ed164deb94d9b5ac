/*
 * Shows a dialog after a profile edit is rejected, with a cancel and an edit button. The request
 * code from the arguments picks which analytics events fire when it opens and on each button, with
 * codes 2 to 5 each mapped to their own events. Cancel closes the dialog and also finishes the
 * host activity, while edit only closes it. onStart then fixes the width and blocks cancelling.
 */
package com.lorvavan.chat.module.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;
import app.databinding.DualFrameBinding2;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public class IllegalNameDialogFragment extends BaseDialogFragment {

    /**
     * Stays 0 when there are no arguments or no key; 0 or any code outside 2 to 5 logs no events,
     * but both buttons still work.
     */
    public int requestCode;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read before the listeners are built; the listeners read this field when clicked, so they
        // see this value.
        if (getArguments() != null) {
            requestCode = getArguments().getInt("requestCode", 0);
        }
        switch (requestCode) {
            case 2:
                AnalyticsEvents.logEventWithDefaults("event_rechange_name_failed_show");
                break;
            case 3:
                AnalyticsEvents.logEventWithDefaults("event_rechange_aboutme_failed_show");
                break;
            case 4:
                AnalyticsEvents.logEventWithDefaults("event_rechange_greetings_failed_show");
                break;
            case 5:
                AnalyticsEvents.logEventWithDefaults("event_rechange_talent_failed_show");
                break;
        }
        DualFrameBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.fragment_illegal_name, container, false);
        // Cancel button: logs the cancel event for the code, then dismisses.
        binding.leftContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (requestCode) {
                    case 2:
                        AnalyticsEvents.logEventWithDefaults("event_rechange_name_failed_cancel_click");
                        break;
                    case 3:
                        AnalyticsEvents.logEventWithDefaults("event_rechange_aboutme_failed_cancel_click");
                        break;
                    case 4:
                        AnalyticsEvents.logEventWithDefaults("event_rechange_greetings_failed_cancel_click");
                        break;
                    case 5:
                        AnalyticsEvents.logEventWithDefaults("event_rechange_talent_failed_cancel_click");
                        break;
                }
                // Cancel also ends the host activity when the fragment is still attached, whereas
                // the edit button below leaves it open.
                dismiss();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Edit button: logs the edit event for the code and only dismisses.
        binding.rightContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (requestCode) {
                    case 2:
                        AnalyticsEvents.logEventWithDefaults("event_rechange_name_failed_edit_click");
                        break;
                    case 3:
                        AnalyticsEvents.logEventWithDefaults("event_rechange_aboutme_failed_edit_click");
                        break;
                    case 4:
                        AnalyticsEvents.logEventWithDefaults("event_rechange_greetings_failed_edit_click");
                        break;
                    case 5:
                        AnalyticsEvents.logEventWithDefaults("event_rechange_talent_failed_edit_click");
                        break;
                }
                dismiss();
            }
        });
        prepareDialog();
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Both guards skip sizing when there is no dialog or no window yet.
        if (dialog != null && dialog.getWindow() != null) {
            // Back and outside taps cannot close it, so one of the two buttons must be used.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            // Width is screen width minus twice DensityUtils.toPx(30f); for example if that gives
            // 90, a 1080-wide screen yields 1080 - 180 = 900.
            int width = UIHelper.getScreenWidth(App.instance) - 2 * DensityUtils.toPx(30f);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
