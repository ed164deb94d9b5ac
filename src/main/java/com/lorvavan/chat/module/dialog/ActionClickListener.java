/*
 * Routes a click to one of two actions chosen by kind, with the three Object slots cast to
 * different types for each kind, so callers must pass matching objects or the click throws
 * ClassCastException. Kind 0 removes one target from a ReportDialog's selection and its avatar
 * view. Any other kind moves the single-choice highlight in a report-reason list and reports the
 * chosen reason.
 */
package com.lorvavan.chat.module.dialog;

import app.databinding.AvatarBinding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvavan.chat.protocol.nano.VCProto;

import app.binding.BindingViewHolder;
import binder.ReportInfoBinder;

public final class ActionClickListener implements View.OnClickListener {
    public final Object second;
    public final Object first;
    public final Object third;
    public final int kind;

    public ActionClickListener(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View v) {
        int index;
        switch (this.kind) {
            case 0:
                ReportDialog reportDialog = (ReportDialog) this.first;
                ReportDialog.ReportTarget reportItem = (ReportDialog.ReportTarget) this.second;
                ViewDataBinding avatarBinding = (AvatarBinding2) this.third;
                // The target is removed before the emptiness check, so removing the last selected
                // target closes the dialog.
                reportDialog.selectedTargets.remove(reportItem);
                if (reportDialog.selectedTargets.isEmpty()) {
                    reportDialog.dismissAllowingStateLoss();
                }
                // The avatar view is removed even when the dialog was just dismissed.
                reportDialog.binding.llContainer.removeView(avatarBinding.getRoot());
                break;

            default:
                ReportInfoBinder reportSelection = (ReportInfoBinder) this.first;
                RecyclerView.ViewHolder viewHolder = (BindingViewHolder) this.second;
                VCProto.ReportInfo reportInfo = (VCProto.ReportInfo) this.third;
                // A negative stored position means no row was highlighted yet, so there is no old
                // row to redraw.
                index = reportSelection.position;
                if (index >= 0) {
                    reportSelection.getAdapter().notifyItemChanged(index);
                }
                // The old row is refreshed first so it loses its highlight, then the new position
                // is stored and redrawn as selected.
                reportSelection.position = viewHolder.getAdapterPosition();
                reportSelection.getAdapter().notifyItemChanged(reportSelection.position);
                reportSelection.listener.onItemClick(reportInfo);
        }

    }
}
