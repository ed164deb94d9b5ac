/*
 * Writes an upload percentage into the loading dialog's tvCountry text, formatted by the
 * upload_progress string; showUploadProgress posts it to the UI thread. If the dialog, context,
 * binding or view is missing, it returns without effect.
 */
package ui.base;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.databinding.DividerTextBinding;
import com.parau.pro.videochat.R;
import profile.UserEditFragment;

public final class UploadProgressTask implements Runnable {
    public final BaseBindingFragment fragment;
    public final int progress;

    /**
     * Takes a UserEditFragment but keeps it as a BaseBindingFragment, which is enough to reach
     * loadingDialog.
     */
    public UploadProgressTask(UserEditFragment fragment, int progress) {
        this.fragment = fragment;
        this.progress = progress;
    }

    @Override
    public final void run() {
        if(this.fragment.loadingDialog != null) {
            Context ctx = this.fragment.loadingDialog.context;
            if(ctx != null) {
                DividerTextBinding binding = this.fragment.loadingDialog.binding;
                if(binding != null) {
                    TextView textView = binding.tvCountry;
                    if(textView != null) {
                        // Made visible before the text is set. For example, progress 40 reaches
                        // upload_progress as the string "40".
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(ctx.getString(R.string.upload_progress, String.valueOf(this.progress)));
                        return;
                    }
                }
            }
        }
        return;
    }
}
