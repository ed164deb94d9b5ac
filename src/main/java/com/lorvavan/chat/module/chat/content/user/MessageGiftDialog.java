/*
 * A bottom-anchored dialog fragment that hosts a gifts view. setUpViews reads the arguments step,
 * storyId, root and target_jid and passes them to the gifts view. When that view reports that a
 * gift can be paid for, the item goes to listener and the dialog closes. The caller must set the
 * public listener field before views are set up, or the dialog dismisses itself. onCreateDialog
 * and onStart make the window transparent, full width, undimmed and slide-in.
 */
package com.lorvavan.chat.module.chat.content.user;

import app.databinding.GiftsBinding;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.ui.fragment.BindingFragment;

import catalog.GiftSendCallback;
import catalog.ItemClickListener;
import catalog.ListItem;

import com.parau.pro.videochat.R;

public class MessageGiftDialog extends BindingFragment<GiftsBinding> {

    public int step;
    public String storyId;
    public String root;
    public ItemClickListener listener;
    public String targetJid;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_message_gift_dialog;
    }

    @Override
    public final void setUpViews() {
        // Without a listener a chosen gift would have nowhere to go, so dismissal is requested.
        // The setup below still runs.
        if (listener == null) {
            dismissAllowingStateLoss();
        }
        Bundle arguments = getArguments();
        // Missing keys give 0 for step and null for the strings. Without any arguments, the fields
        // keep whatever the caller set.
        if (arguments != null) {
            step = arguments.getInt("step");
            storyId = arguments.getString("storyId");
            root = arguments.getString("root");
            targetJid = arguments.getString("target_jid");
        }

        if (binding != null) {
            binding.giftsView.setRoot(root);
            binding.giftsView.setTargetJid(targetJid);
            binding.giftsView.setFragmentManager(getChildFragmentManager());
            binding.giftsView.setStep(step);
            binding.giftsView.setStoryId(storyId);
            // Fires only after the gifts view has found enough coins. It forwards the item when a
            // listener exists and then dismisses the dialog in every case.
            binding.giftsView.setICoinEnoughSendGiftListener(new GiftSendCallback() {
                @Override
                public void onCoinEnoughSendGift(ListItem item) {
                    if (listener != null) {
                        listener.onItemClick(item);
                    }

                    dismissAllowingStateLoss();
                }
            });
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent background replaces the default dialog frame, so only the layout's own
        // drawing shows.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        // The dialog is shown before its window padding and size are changed below.
        dialog.show();
        // Removing the decor padding and using MATCH_PARENT width makes the dialog span the screen
        // width. Any exception is caught and ignored, which leaves the default size.
        try {
            Window window = dialog.getWindow();
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        } catch (Exception e) { }

        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public final void onBindContent() {

    }

    @Override
    public final void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // Applied on every start: the dialog is pinned to the bottom, nothing behind it is
            // dimmed, and the slide-in window animation is used.
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setDimAmount(0.0f);
            dialog.getWindow().setWindowAnimations(R.style.DialogWindowSlideInAnimation);
        }
    }
}
