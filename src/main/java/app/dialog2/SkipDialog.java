/*
 * A non-cancelable two-button dialog fragment whose texts come from string resource ids in its
 * arguments. newInstance stores the given title id together with fixed quit and retry labels.
 * onCreateView reads those ids into three texts and wires the first and second text to
 * leftListener and rightListener. onStart sizes the window to the screen width less 30 dp on each
 * side.
 */
package app.dialog2;

import app.databinding.ThreeTextBinding;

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

public class SkipDialog extends BaseDialogFragment {
    public ThreeTextBinding binding;

    public View.OnClickListener leftListener;
    public View.OnClickListener rightListener;

    /**
     * titleResId must name a real string resource, because setText with an unknown resource id
     * throws when the view is created.
     */
    public static SkipDialog newInstance(int titleResId) {
        SkipDialog dialog = new SkipDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("title", titleResId);
        bundle.putInt("leftText", R.string.quit);
        bundle.putInt("rightText", R.string.retry);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        prepareDialog();

        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_skip, null, false);
        // The title goes to the third text, the left label to the first and the right label to the
        // second. An instance not built through newInstance has no arguments, and getArguments()
        // would be null here.
        binding.thirdText.setText(getArguments().getInt("title"));
        binding.firstText.setText(getArguments().getInt("leftText"));
        binding.secondText.setText(getArguments().getInt("rightText"));

        // Both listeners are read once here, so assign them before the fragment creates its view.
        binding.firstText.setOnClickListener(leftListener);
        binding.secondText.setOnClickListener(rightListener);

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
                // For example, a 1440 px screen at 4x density gives 1440 − 120·2 = 1200 px wide.
                int width = screenWidth - DensityUtils.dp(30.0F) * 2;
                window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
    }
}
