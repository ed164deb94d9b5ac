/*
 * Shows a payment error dialog that cannot be cancelled and offers two actions. The first action
 * only closes the dialog. The second logs an analytics event, opens a private chat tagged for
 * recharge support for the current user, and then closes the dialog. onStart sizes the window to
 * the screen width minus 30 dp on each side, clears FLAG_SECURE, and logs a show event.
 */
package app.ui.fragment;

import app.databinding.FourTextAltBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;
import app.garrimex.GarriMexManager;
import app.session.SessionManager;
import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.DensityUtils;
import com.parau.pro.videochat.R;

/**
 * pay error dialog with a contact support entry.
 */
public class PayErrorDialogFragment extends BaseDialogFragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        prepareDialog();
        // The layout is inflated without a parent, so the window size set in onStart decides the
        // dialog's width.
        FourTextAltBinding dataBinding =
                DataBindingUtil.inflate(inflater, R.layout.dialog_pay_error, null, false);

        dataBinding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss closes the dialog even if the fragment state has
                // already been saved, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        dataBinding.secondText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsEvents.getEventTracker().notifyEvent("event_needhelp_dialog_contact_click");
                GarriMexManager.showPrivateChat(SessionManager.getCurrentJid(), "", "recharge_support");
                dismissAllowingStateLoss();
            }
        });

        // Back presses and outside touches do not dismiss the dialog, so it closes only through
        // the two actions.
        setCancelable(false);

        return dataBinding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        int padding = 30;
        int width = 0;
        Window window = null;
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // For example, on a 1080 px wide screen at 3x density, 30 dp is 90 px, so the width is
            // 1080 - 90*2 = 900 px.
            width = UIHelper.getScreenWidth(App.instance) - DensityUtils.dpToPx(padding) * 2;
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            window = dialog.getWindow();
            window.clearFlags(
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // This runs on every onStart, so returning to a dialog that is still shown logs the event
        // again.
        AnalyticsEvents.getEventTracker().notifyEvent("event_needhelp_dialog_show");
    }

}
