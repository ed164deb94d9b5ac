/*
 * A non-cancelable dialog fragment that shows a migration success message. Its one button is wired
 * to a listener the caller supplies. onCreateView builds the description from two strings in the
 * arguments. onStart sizes the window to the screen width minus a 30 dp margin on each side.
 */
package app.dialog2;

import app.databinding.TextTripleBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public class MigrateSuccessDialog extends BaseDialogFragment {
    public TextTripleBinding binding;
    public View.OnClickListener confirmListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        prepareDialog();

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_migrate_success, null, false);
        // Arguments must be set before showing. A missing bundle throws here, and a missing key
        // gives a null string, which appears as null text in the formatted message.
        String desc1 = getArguments().getString("text1");
        String desc2 = getArguments().getString("text2");
        binding.tvDiamond.setText(getString(R.string.migrate_success_desc, desc1, desc2));

        // confirmListener is read only here, so it must be set before the view is created. A later
        // change has no effect, and null leaves the button with no handler.
        binding.tvSubTitle.setOnClickListener(confirmListener);

        setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                int screenWidth = UIHelper.getScreenWidth(App.instance);
                // For example, a 1080 px screen at 3x density gives 1080 − 90·2 = 900 px wide, and
                // the height wraps the content.
                int width = screenWidth - DensityUtils.dp(30.0F) * 2;
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
