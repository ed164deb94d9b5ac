/*
 * A blocking maintenance dialog that keeps polling the maintenance status while it is on screen.
 * Touch outside and the back key cannot close it, and its only button sends the user to the home
 * screen instead of closing it. When the view is set up, it shows the title and description from
 * its arguments and logs a show event with the current user. It then marks maintenanceShown on the
 * shared MaintenanceStatusChecker. Each status result is handed to an InputCallbackAdapter bound
 * to this dialog.
 */
package app.maintenance;

import io.reactivex.functions.Consumer;
import com.trello.rxlifecycle2.RxLifecycle;
import io.reactivex.internal.functions.Functions;
import app.analytics.AnalyticsEvents;
import app.databinding.ClickableItemBinding;
import app.ixvenix.InputCallbackAdapter;
import app.session.SessionManager;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;


import com.lorvavan.chat.module.api.ApiProvider;
import com.lorvavan.chat.utility.DeviceUtils;
import com.parau.pro.videochat.R;


import app.analytics.params.EventParams;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

import ui.base.BaseBindingDialog;


import com.trello.rxlifecycle2.android.FragmentEvent;

public class MaintenanceDialog extends BaseBindingDialog<ClickableItemBinding> implements View.OnClickListener {
    /**
     * Read by MaintenanceBackKeyListener; always 0.
     */
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    // Re-checks the maintenance status each time the dialog resumes, until it is destroyed
    @Override
    @SuppressLint({"CheckResult"})
    public void onResume() {
        super.onResume();
        // The request runs on the io scheduler and the result arrives on the main thread.
        // bindUntilEvent on DESTROY ends the stream with the dialog, and onTerminateDetach drops
        // callback references when the stream ends. Errors are only printed.
        ApiProvider.requestMaintenanceStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).onTerminateDetach().compose(RxLifecycle.bindUntilEvent(this.lifecycleSubject, FragmentEvent.DESTROY)).subscribe(new InputCallbackAdapter(this, 29), (Consumer<Throwable>) Throwable::printStackTrace, Functions.EMPTY_ACTION);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_maintanance_dialog;
    }

    @Override
    public final void initView() {
        this.binding.setClickListener(this);
        // The dialog needs an arguments Bundle; missing title or desc keys just give null text.
        Bundle arguments = getArguments();
        String title = arguments.getString("title");
        String desc = arguments.getString("desc");
        // The title argument goes into valueText and the desc argument into labelText.
        this.binding.valueText.setText(title);
        this.binding.labelText.setText(desc);
        EventParams params = AnalyticsEvents.createBaseParams();
        params.put("user_jid", SessionManager.getCurrentJid());
        AnalyticsEvents.logEvent("event_system_maintenance_dialog_show", params);
        MaintenanceStatusChecker instance = MaintenanceStatusChecker.getInstance();
        // The flag is set under the checker's monitor, as ComingSoonDialog does for prepareShown.
        synchronized (instance) {
            instance.maintenanceShown.set(true);
        }
    }

    @Override
    public final void dismiss() {
        try {
            // Swallows an IllegalStateException from the base dismiss, so a dismiss at the wrong
            // lifecycle point does not crash.
            super.dismiss();
        } catch (IllegalStateException e) {
        }
    }

    // The button sends the user to the home screen
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fl_btn) {
            try {
                // A MAIN intent with the HOME category opens the launcher, putting the app in the
                // background without closing the dialog.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.HOME");
                // NEW_TASK is needed to start an activity from outside an activity task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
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
        // Neither touch outside nor the back key closes the dialog.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new MaintenanceBackKeyListener());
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
}
