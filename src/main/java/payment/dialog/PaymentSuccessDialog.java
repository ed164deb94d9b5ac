/*
 * Shows a bottom sheet confirming a successful payment, whose only button closes it. Any dismissal
 * also finishes the host activity when that activity is valid. Dismiss and show are guarded
 * against IllegalStateException, the first by swallowing it and the second by retrying with
 * commitAllowingStateLoss.
 */
package payment.dialog;

import app.databinding.ButtonTextBinding2;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

public class PaymentSuccessDialog extends BottomSheetDialogFragment {

    public ButtonTextBinding2 binding;

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_payment_success, null, false);

        // The action button is the only wired control, so closing the sheet and leaving the screen
        // both go through dismissal.
        binding.actionButton.setOnClickListener(v -> dismissAllowingStateLoss());
        return binding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Finishing the activity here ends the screen whether the sheet closed by button, swipe or
        // back.
        if (UIHelper.isValidActivity(getActivity())) {
            getActivity().finish();
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        // An IllegalStateException while dismissing is ignored, so a tap during teardown does not
        // throw.
        try{
            super.dismissAllowingStateLoss();
        }catch (IllegalStateException e) {

        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If show throws IllegalStateException, the fragment is added through a state-loss commit
        // unless it is already added.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException e) {
            if (!this.isAdded()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commitAllowingStateLoss();
            }
        }
    }
}
