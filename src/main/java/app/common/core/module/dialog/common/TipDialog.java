/*
 * Builds an AlertDialog from four texts stored in the fragment's arguments, and forwards its two
 * buttons to the Callback that newInstance set.
 */
package app.common.core.module.dialog.common;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * A tip with a title, a message and two buttons; the callback hears which button closed it.
 */
public class TipDialog extends DialogFragment {

    public interface Callback {
        void onPositive();

        void onNegative();
    }

    /**
     * The callback is kept only as a field, not in the arguments, so it is null after the
     * framework recreates the fragment.
     */
    public Callback callback;

    /**
     * The texts go into the arguments bundle so they survive recreation. Create the dialog through
     * this method, because requireArguments in onCreateDialog throws when no arguments were set.
     */
    public static TipDialog newInstance(String title, String message, String positive, String negative, Callback callback) {
        TipDialog dialog = new TipDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("positive", positive);
        args.putString("negative", negative);
        dialog.setArguments(args);
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString("title"))
                .setMessage(args.getString("message"))
                .setPositiveButton(args.getString("positive"), (d, which) -> {
                    // With no callback the button only closes the dialog, which AlertDialog does
                    // after any button click.
                    if (callback != null) {
                        callback.onPositive();
                    }
                })
                .setNegativeButton(args.getString("negative"), (d, which) -> {
                    if (callback != null) {
                        callback.onNegative();
                    }
                })
                .create();
    }
}
