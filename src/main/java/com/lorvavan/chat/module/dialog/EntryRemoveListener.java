/*
 * Handles a click on one report-target row: it removes that entry from the dialog's selected set,
 * dismisses the dialog once none remain, and removes the row's view from the container.
 */
package com.lorvavan.chat.module.dialog;

import android.view.View;

import app.databinding.AvatarBinding2;

public final class EntryRemoveListener implements View.OnClickListener {

    public final ReportDialog dialog;
    public final ReportDialog.ReportTarget entry;
    public final AvatarBinding2 binding;

    public EntryRemoveListener(
            ReportDialog dialog, ReportDialog.ReportTarget entry, AvatarBinding2 binding) {
        this.dialog = dialog;
        this.entry = entry;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        dialog.selectedTargets.remove(entry);
        if (dialog.selectedTargets.isEmpty()) {
            // Allowing state loss avoids an exception if the host has already saved its state.
            dialog.dismissAllowingStateLoss();
        }
        dialog.binding.llContainer.removeView(binding.getRoot());
    }
}
