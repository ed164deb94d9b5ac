/*
 * A blocking dialog whose showing is logged as a coming-soon system maintenance event. Touch
 * outside and the back key cannot close it, and its only button finishes the host activity. When
 * its view is set up, it shows the title and description from its arguments and logs the event
 * with the current user. It also records in the shared MaintenanceStatusChecker that it was shown.
 */
package app.maintenance;

import app.analytics.AnalyticsEvents;
import app.databinding.ActionRowBinding;
import app.session.SessionManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;

import app.analytics.params.EventParams;

import ui.base.BaseBindingDialog;

public class ComingSoonDialog extends BaseBindingDialog<ActionRowBinding> implements View.OnClickListener {
    /**
     * Read by DismissKeyListener in mode 0; always 0.
     */
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_maintanance_prepare_dialog;
    }

    @Override
    public final void initView() {
        this.binding.setClickListener(this);
        // The dialog must be created with an arguments Bundle; missing title or desc keys just
        // give null text.
        Bundle arguments = getArguments();
        String title = arguments.getString("title");
        String desc = arguments.getString("desc");
        // The title argument goes into subtitleText and the desc argument into titleText.
        this.binding.subtitleText.setText(title);
        this.binding.titleText.setText(desc);
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("user_jid", SessionManager.getCurrentJid());
        AnalyticsEvents.logEvent("event_coming_soon_system_maintenance_dialog_show", params);
        MaintenanceStatusChecker instance = MaintenanceStatusChecker.getInstance();
        // The flag is set under the checker's monitor, the same lock MaintenanceDialog takes for
        // maintenanceShown.
        synchronized (instance) {
            instance.prepareShown.set(true);
        }
    }

    @Override
    public final void dismiss() {
        try {
            // An IllegalStateException from the base dismiss is swallowed, so a dismiss at a bad
            // lifecycle point does nothing instead of crashing.
            super.dismiss();
        } catch (IllegalStateException e) {
        }
    }

    // The button closes the hosting activity
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_btn) {
            Activity activity = getActivity();
            // Skips finish on an activity that is already going away.
            if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        if (dialog.getWindow() != null) {
            // Only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Together with the key listener below, neither touch outside nor back can close the
        // dialog; only the button acts.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DismissKeyListener(0));
        // Window attributes are set after show(). Any exception while setting them is ignored, and
        // the dialog is still returned.
        dialog.show();
        try {
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(DeviceUtils.dpToPx(24), 0, DeviceUtils.dpToPx(24), 0);
            WindowManager.LayoutParams attributes = window.getAttributes();
            // Full width, less 24dp on each side, with height fitted to content.
            attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
        } catch (Exception e) {
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
