/*
 * Logs a show event tagged with the caller's source, then shows the age-restriction layout. The
 * first text view dismisses the dialog. The fourth opens the child-safety policy URL, which
 * config.ServerAddress resolves from a string resource, and then dismisses. onStart sizes the
 * window to nearly full width.
 */
package profile.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.analytics.AnalyticsEvents;
import app.databinding.FourTextBinding2;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public class AgeRestrictionDialog extends BaseDialogFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        String source = "import_data";
        if (getArguments() != null) {
            // Falls back to import_data both when there are no arguments and when they lack a
            // source key.
            source = getArguments().getString("source", "import_data");
        }
        AnalyticsEvents.logSourceEvent("event_age_restriction_dialog_show", source);

        prepareDialog();

        // Inflated with no parent, so the window size is set in onStart instead.
        FourTextBinding2 binding = DataBindingUtil.inflate(inflater, R.layout.dialog_age_restriction, null, false);

        binding.firstText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        binding.fourthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL opens only for a valid activity, but the dialog is dismissed either way.
                if (UIHelper.isValidActivity(getActivity())) {
                    UIHelper.openUrl(getActivity(), config.ServerAddress.resolve(getString(R.string.child_safety_policy_url)));
                }
                dismissAllowingStateLoss();
            }
        });

        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Screen width minus a 24dp margin on each side. If dpToPx(24) returns 72 on a
            // 1080px-wide screen, the width is 936.
            int width = UIHelper.getScreenWidth(App.instance) - DensityUtils.dpToPx(24.0F) * 2;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

}
