/*
 * Confirmation dialog for deleting the account, inflated from dialog_delete_confirm with two tap
 * targets; each one dismisses first and then reports the choice to listener.
 */
package deleteaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.databinding.FrameHolderBinding;
import app.dialog2.CancelDeletionDialog;

import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.parau.pro.videochat.R;

/**
 * Asks to confirm the account deletion. The confirm frame passes the choice on to listener, the
 * wrong frame only closes the dialog.
 */
public class DeleteAccountFragment extends BaseDialogFragment {
    public static final int DEFAULT_MODE = 0;

    public CancelDeletionDialog.CancelDeletionListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before the layout is inflated.
        prepareDialog();
        FrameHolderBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_delete_confirm, container, false);
        binding.frameOne.setOnClickListener(v -> {
            // dismissAllowingStateLoss closes the dialog even after state is saved, where a plain
            // dismiss would throw.
            dismissAllowingStateLoss();
            // listener is optional; with none set, a tap only closes the dialog.
            if (listener != null) {
                listener.onSure();
            }
        });
        binding.frameTwo.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (listener != null) {
                // frameTwo reports onBack, not onSure.
                listener.onBack();
            }
        });
        return binding.getRoot();
    }
}
