/*
 * Bottom-sheet dialog that shows the session's account id and password and copies either one to
 * the clipboard, logging an analytics event for each copy. onCreateView reads the account from
 * SessionManager's main info, stores it in accountInfo and wires the click listeners. onClick
 * later reads that same field, so copying relies on the view having been created with non-null
 * account data. onStart stretches the sheet to full height and sets its peek height. show and
 * dismissAllowingStateLoss catch IllegalStateException, so the dialog can be opened or closed
 * after the host has saved its state.
 */
package com.lorvavan.chat.module.mine;

import androidx.fragment.app.FragmentTransaction;

import app.databinding.InfoPanelBinding;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.analytics.AnalyticsEvents;
import app.session.SessionManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.lorvavan.chat.protocol.nano.VCProto;
import com.lorvavan.chat.utility.ClipboardUtils;
import com.parau.pro.videochat.R;

import app.analytics.params.EventParams;

public class AccountInfoDialog extends BottomSheetDialogFragment implements View.OnClickListener{

    public static final int DEFAULT_CODE = 0;
    /**
     * Filled in onCreateView from the session's main info; it stays null when the main info or its
     * account is missing.
     */
    public VCProto.AccountInfo accountInfo;

    /**
     * Dismissing after the host's state is saved can throw IllegalStateException; it is caught and
     * ignored so the close taps never crash.
     */
    @Override
    public final void dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss();
        } catch (IllegalStateException e) {
        }
    }

    @Override
    public void onClick(View v) {
        // Both branches log the same event name and are told apart only by the "channel"
        // parameter, which is "ID" or "Password".
        if (v.getId() == R.id.view_copy_id) {
            EventParams params = AnalyticsEvents.createBaseParams();
            String digitId = "ID";
            params.put("channel", digitId);
            AnalyticsEvents.logEvent("event_me_account_copy_click", params);
            ClipboardUtils.copyToClipboard(v.getContext(), "id", accountInfo.id);
        } else if (v.getId() == R.id.view_copy_password) {
            EventParams params = AnalyticsEvents.createBaseParams();
            String digitPassword = "Password";
            params.put("channel", digitPassword);
            AnalyticsEvents.logEvent("event_me_account_copy_click", params);
            ClipboardUtils.copyToClipboard(v.getContext(), "pw", accountInfo.passwd);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and without attaching; the sheet places the returned root
        // itself.
        InfoPanelBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.dialog_account_info, null, false);

        VCProto.MainInfoResponse mainInfo = SessionManager.getInstance().getMainInfo();
        if (mainInfo != null) {
            accountInfo = mainInfo.accountInfo;
            // Without an account the texts stay empty and the two copy listeners below are never
            // set, so those views do nothing on tap.
            if (accountInfo != null) {
                binding.titleText.setText(accountInfo.id);
                String digitPassword = accountInfo.passwd;
                binding.nameText.setText(digitPassword);
                binding.countText.setOnClickListener(this);
                binding.statusText.setOnClickListener(this);
            }
        }

        // A tap on the outer container closes the dialog, just as the icon's listener below does.
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });

        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        };
        binding.icon.setOnClickListener(closeListener);
        return binding.getRoot();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
            // The sheet fills the window height.
            getDialog().findViewById(R.id.design_bottom_sheet).getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            View view = getView();
            if (view != null) {
                // once laid out, the sheet opens at the view's full height
                view.post(() -> com.google.android.material.bottomsheet.BottomSheetBehavior.from((View) view.getParent())
                        .setPeekHeight(view.getMeasuredHeight()));
            }
        }
    }

    /**
     * If the normal show throws IllegalStateException, the fragment is added with a state-loss
     * commit instead, but only when it is not already added, so the same instance is never added
     * twice.
     */
    @Override
    public final void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
        } catch (IllegalStateException exception) {
            if (!isAdded()) {
                FragmentTransaction fragmentTransaction = manager.beginTransaction();
                fragmentTransaction.add(this, tag);
                fragmentTransaction.commitAllowingStateLoss();
            }
        }
    }
}
