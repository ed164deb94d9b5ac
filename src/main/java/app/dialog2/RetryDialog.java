/*
 * A non-cancelable dialog fragment with two actions, retry and cancel. Each action is wired to a
 * listener the caller sets before the view is created. onStart widens the window to the screen
 * width minus 30 dp per side, and the height follows the content.
 */
package app.dialog2;

import app.databinding.ThreeTextBinding5;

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

public class RetryDialog extends BaseDialogFragment {
    public ThreeTextBinding5 binding;
    public View.OnClickListener retryListener;
    public View.OnClickListener cancelListener;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        prepareDialog();

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_retry, null, false);
        // The listeners are copied into the views only here. Assigning them after onCreateView has
        // no effect, and null leaves that text with no handler.
        binding.secondText.setOnClickListener(retryListener);
        binding.thirdText.setOnClickListener(cancelListener);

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
                // For example, a 720 px screen at 2x density gives 720 − 60·2 = 600 px wide.
                int width = screenWidth - DensityUtils.dp(30.0F) * 2;
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
