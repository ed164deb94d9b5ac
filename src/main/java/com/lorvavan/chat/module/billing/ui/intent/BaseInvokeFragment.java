/*
 * Full-screen dialog that shows one SkuItem (a subscription period or a coin amount with its
 * price) and starts payment through paymentHelper when imageView is tapped. Subclasses supply
 * shouldDismiss and setupContent and set skuItem and paymentHelper before the view is created. If
 * shouldDismiss is true, onViewCreated skips all setup and onActivityCreated then dismisses the
 * dialog. Any broadcast from RechargeBroadcaster closes the dialog; the receiver is registered at
 * the end of onViewCreated and unregistered in onDestroy.
 */
package com.lorvavan.chat.module.billing.ui.intent;

import app.databinding.ShowSupportBinding2;
import app.payment.channel.BasePaymentChannel;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lorvavan.chat.module.billing.model.SkuItem;
import com.lorvavan.chat.module.billing.util.RechargeBroadcaster;
import com.lorvavan.chat.module.live.fragment.BaseDialogFragment;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;
import story.PurchaseSource;

import java.util.Locale;

public abstract class BaseInvokeFragment extends BaseDialogFragment implements
        InvokeDialog.DismissCallback {

    public ShowSupportBinding2 binding;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Must be non-null by onViewCreated whenever shouldDismiss returns false, because the price
     * line reads it on both branches.
     */
    public SkuItem skuItem;

    /**
     * Read when imageView is clicked, not when the view is set up, so it can be assigned later.
     */
    public BasePaymentChannel paymentHelper;

    public boolean isSubscription;

    /**
     * Locale.US keeps the digits ASCII. For example, 50 shows "+50"; 0 or a negative value hides
     * the button.
     */
    public final void showRewardCoins(int coins) {
        if (coins > 0) {
            binding.buttonView.setText(String.format(Locale.US, "+%d", coins));
            binding.buttonView.setVisibility(View.VISIBLE);
        } else {
            binding.buttonView.setVisibility(View.GONE);
        }
    }

    public abstract boolean shouldDismiss();

    public abstract void setupContent();

    /**
     * Works with the early return in onViewCreated: a fragment whose view setup was skipped is
     * closed here.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (shouldDismiss()) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog holds this fragment as its DismissCallback.
        InvokeDialog dialog = new InvokeDialog(requireContext());
        dialog.listener = this;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        prepareDialog();

        setCancelable(false);

        binding = DataBindingUtil.inflate(inflater,
                R.layout.pment_invoke_layout, container, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        RechargeBroadcaster.getInstance().unregisterReceiver(dismissReceiver);
    }

    /**
     * The support view's listener is added here and removed in onStop, so it is active only while
     * the dialog is visible. The window fills the screen and clears FLAG_SECURE, which allows
     * screenshots of the dialog.
     */
    @Override
    public void onStart() {
        super.onStart();

        binding.supportView.addListener();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setWindowAnimations(R.style.DialogWindowSlideInAnimation);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        binding.supportView.removeListener();
    }

    /**
     * Dismisses on any broadcast it receives without reading the intent, unlike
     * LiveRechargeDialogFragment, which first checks for success.
     */
    public final BroadcastReceiver dismissReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (UIHelper.isValidActivity(getActivity())) {
                dismissAllowingStateLoss();
            }
        }
    };

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (shouldDismiss()) {
            return;
        }

        UIHelper.fixStatusBar(binding.rootLayout);

        // Only a SUBSCRIBE placement counts as a subscription; a null item falls through to the
        // coin branch.
        isSubscription = skuItem != null
                && skuItem.getSkuPlacement() == PurchaseSource.SUBSCRIBE;

        if (isSubscription) {
            binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);

            int days, resId;
            // The number in the title is years, weeks or months. For example, 24 months gives 2
            // with vip_year, and 14 days (with fewer than 12 months) gives 2 with week. Otherwise
            // the month count is used, with the plural string when it is above 1. Integer division
            // rounds down, so 18 months shows 1 year.
            if (skuItem.getMonths() >= 12) {
                days = skuItem.getMonths() / 12;
                resId = R.string.vip_year;
            } else if (skuItem.getDays() > 0) {
                days = skuItem.getDays() / 7;
                resId = R.string.week;
            } else {
                days = skuItem.getMonths();
                resId = days > 1 ? R.string.vip_months : R.string.month;
            }
            binding.titleView.setText(String.format(Locale.US, "%d %s VIP",
                    days, getResources().getString(resId)));
            binding.iconView.setImageResource(2131232158);
        } else {
            binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 32);
            binding.iconView.setImageResource(2131231911);
            binding.titleView.setText(String.valueOf(skuItem.getCounts()));

            // The "RewardCoins" argument defaults to 0 when missing, which hides the reward
            // button; the arguments bundle must exist here.
            showRewardCoins(getArguments().getInt("RewardCoins"));
        }

        String titleSub = binding.subtitleView.getResources().getString(R.string.price_placeholder,
                skuItem.getPrice());
        binding.subtitleView.setText(titleSub);

        // Runs after the shared title, icon and price are set, so a subclass can override them.
        setupContent();

        binding.imageView.setOnClickListener(v -> {
            BasePaymentChannel paymentHelper = this.paymentHelper;

            if (paymentHelper != null) {
                paymentHelper.launch();
            }
        });

        RechargeBroadcaster.getInstance().registerReceiver(dismissReceiver);
    }

    /**
     * Only a visible fragment with the same tag blocks the show; an attached but hidden one does
     * not.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment == null || !fragment.isVisible()) {
            super.show(manager, tag);
        }
    }
}
