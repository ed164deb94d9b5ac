package app.show;

import android.view.View;

import app.databinding.StateButtonBinding3;
import app.prefs.ConfigPreferences;

import com.parau.pro.videochat.R;

import ui.base.BaseBindingDialog;

/**
 * First-visit notice of the show screen. Confirming it stores has_show_show_notice, so the show
 * screen stops opening it.
 */
public class ShowNoticeDialog extends BaseBindingDialog<StateButtonBinding3> {

    @Override
    public int getLayoutId() {
        return R.layout.layout_show_notice;
    }

    @Override
    public void initView() {
        binding.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfigPreferences.getInstance().saveBoolean("has_show_show_notice", true);
                dismissAllowingStateLoss();
            }
        });
    }
}
