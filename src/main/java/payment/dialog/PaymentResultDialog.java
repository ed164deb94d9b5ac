/*
 * Builds an AlertDialog around the payment-result choice layout. labelOne is wired to a
 * ClickDispatcher with code 2 and labelTwo to a ClickListener with code 1, each given this object
 * and the caller's listener. Outside touches do not close it. The constructor does not show the
 * dialog.
 */
package payment.dialog;

import app.databinding.TitleStatsBinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.lorvavan.chat.module.billing.ui.intent.ClickListener;
import com.parau.pro.videochat.R;

import app.dialog.ClickDispatcher;

public final class PaymentResultDialog {

    /**
     * Exposed so the caller can show and dismiss the built dialog.
     */
    public final AlertDialog alertDialog;

    public PaymentResultDialog(Context context, View.OnClickListener paymentInteractor) {
        alertDialog = new AlertDialog.Builder(context)
                .create();

        TitleStatsBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.dialog_choose_payment_result, null, false);
        binding.labelOne.setOnClickListener(new ClickDispatcher(2, this, paymentInteractor));
        binding.labelTwo.setOnClickListener(new ClickListener(1, this, paymentInteractor));

        // Only outside-touch cancelling is disabled; the dialog is still cancelable through back.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setView(binding.getRoot());
    }

}
