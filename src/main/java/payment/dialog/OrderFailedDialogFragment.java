/*
 * Shows an order-failure dialog that the user cannot cancel. prepareDialog runs before the layout
 * is inflated. It turns off outside-touch cancelling, swallows the back key, makes the window
 * background transparent, removes the title and sets a bottom animation. onStart then sizes the
 * window to the screen width minus a 30 dp margin on each side and clears FLAG_SECURE. The only
 * wired control is labelTwo, whose taps go to a ClickActionHandler built with this fragment and
 * code 4.
 */
package payment.dialog;

import app.databinding.ThreeTextBinding3;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.App;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.UIHelper;
import com.lorvavan.chat.utility.DensityUtils;
import com.parau.pro.videochat.R;

import app.click2.ClickActionHandler;

public class OrderFailedDialogFragment extends BaseDialogFragment {

    public ThreeTextBinding3 binding;

    public View.OnClickListener clickListener;

    @Override
    public final void prepareDialog() {
        // Skipped when there is no dialog or window, for example when the fragment is embedded
        // rather than shown as a dialog.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().setOnKeyListener(new BackKeyListener());
            getDialog().getWindow().setBackgroundDrawable(
                    new ColorDrawable(Color.TRANSPARENT));
            // Window features must be requested before content is added to the window, which is
            // why prepareDialog is the first step of onCreateView.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setWindowAnimations(R.style.bottomDialogAnim);
        }
    }

    @Override
    public final boolean isCancelable() {
        // Together with the back-key listener and setCanceledOnTouchOutside(false), this leaves
        // the dialog's own controls as the only way out.
        return false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        prepareDialog();

        binding = DataBindingUtil.inflate(inflater, R.layout.layout_create_order_failed, container, false);
        binding.labelTwo.setOnClickListener(new ClickActionHandler(this, 4));
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow()!=null) {
            // Worked example: on a 1080 px wide screen where 30 dp is 90 px, the width is 1080 -
            // 90 * 2 = 900 px.
            int width = UIHelper.getScreenWidth(App.instance) - DensityUtils.dpToPx(30.0F) * 2;
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
