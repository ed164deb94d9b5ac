package com.lorvavan.chat.module.dialog;

import android.view.View;

import databinding.LayoutImagesBinding;

/**
 * Removes one chosen image from a ReportDialog, both from its selection list and from the
 * on-screen image row.
 */
public final class EntryRemoveListener implements View.OnClickListener {

    public final ReportDialog dialog;
    public final ReportDialog.ReportImageItem entry;
    public final LayoutImagesBinding binding;

    public EntryRemoveListener(
            ReportDialog dialog, ReportDialog.ReportImageItem entry, LayoutImagesBinding binding) {
        this.dialog = dialog;
        this.entry = entry;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        dialog.selectedImages.remove(entry);
        // Removing the last image closes the whole dialog; allowing state loss lets this work even
        // after the host has saved its state.
        if (dialog.selectedImages.isEmpty()) {
            dialog.dismissAllowingStateLoss();
        }
        // The view is removed even when the dialog was just dismissed.
        dialog.binding.imageContainer.removeView(binding.getRoot());
    }
}
