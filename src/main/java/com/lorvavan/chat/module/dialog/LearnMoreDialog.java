/*
 * Builds and shows a non-cancelable dialog with the learn-more layout, which only the button
 * inside its empty-state view can close.
 */
package com.lorvavan.chat.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import app.databinding.EmptyStateBinding;

import com.parau.pro.videochat.R;

import java.util.Objects;

public final class LearnMoreDialog {

    public static void showLearnMoreDialog(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        EmptyStateBinding binding
                = DataBindingUtil.inflate(inflater, R.layout.dialog_learn_more, null, false);
        Dialog guideDialog = new AlertDialog.Builder(context).setView(binding.getRoot()).create();
        // requireNonNull turns a missing window into an immediate NullPointerException; the
        // transparent background leaves only the layout's own drawing visible.
        Objects.requireNonNull(guideDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);

        guideDialog.setCancelable(false);
        guideDialog.show();
        // Since the dialog is not cancelable, this listener is the only way to dismiss it.
        binding.emptyStateView.buttonLayout.setOnClickListener(v -> guideDialog.dismiss());
    }
}
