/*
 * Non-cancelable dialog fragment that shows an account's avatar and name from its arguments and
 * offers yes and no buttons. Callers must set positiveListener and negativeListener before the
 * view is built, because onCreateView attaches them only once. onStart then sizes the window.
 */
package app.dialog2;

import app.databinding.DialogFacebookMigrateBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.DensityUtils;
import com.lorvavan.chat.utility.GlideUtils;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public class FacebookMigrateDialog extends BaseDialogFragment {
    public View.OnClickListener positiveListener;
    public View.OnClickListener negativeListener;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        prepareDialog();

        // Inflated with no parent; the dialog window hosts the view, and onStart sets its width.
        DialogFacebookMigrateBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_facebook_migrate, null, false);
        binding.yesButton.setOnClickListener(positiveListener);
        binding.noButton.setOnClickListener(negativeListener);

        Bundle bundle = getArguments();

        // With no arguments, the avatar and name views keep whatever the layout gives them.
        if (bundle != null) {

            String avatar = bundle.getString("avatar");
            GlideUtils.loadRounded(binding.ivHead, avatar);

            String name = bundle.getString("name");
            binding.tvName.setText(name);
        }
        // Back presses and outside touches do not close it, so closing is left to code run by the
        // two button listeners.
        setCancelable(false);
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Screen width minus 30dp on each side. At 1080px and density 3, that is 1080 - 180 =
            // 900. The height wraps content.
            int width = UIHelper.getScreenWidth(App.instance) - (DensityUtils.dp(30.0F) * 2);
            dialog.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
