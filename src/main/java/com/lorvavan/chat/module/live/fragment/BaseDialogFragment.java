package com.lorvavan.chat.module.live.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

/**
 * Base of the app's dialog fragments: a title-less window on a transparent background, and a
 * callback told when the dialog goes away.
 */
public class BaseDialogFragment extends DialogFragment {

    /** Told when the dialog is dismissed. */
    public interface LiveRoomCallback {
        void onDismiss();
    }

    public LiveRoomCallback callback;

    /**
     * Drops the title bar and the window background. Call it from onCreateView, before the
     * dialog's content is set.
     */
    public void prepareDialog() {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
