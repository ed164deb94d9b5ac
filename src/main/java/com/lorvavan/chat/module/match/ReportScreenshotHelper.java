/*
 * Opens the report dialog for the fragment's top match card with a single screenshot attached. It
 * pauses the fragment while the dialog is open and resumes it when the dialog is dismissed.
 * Nothing is shown when there is no screenshot or when the fragment's activity is missing or
 * finishing.
 */
package com.lorvavan.chat.module.match;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import com.lorvavan.chat.module.dialog.ReportDialog;

import java.util.ArrayList;

public final class ReportScreenshotHelper {
    public final MatchCardFragment fragment;

    public ReportScreenshotHelper(MatchCardFragment fragment) {
        this.fragment = fragment;
    }

    public final void showReportDialog(Bitmap mScreenshot) {
        if (mScreenshot != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            final ArrayList<Bitmap> bitmapList = new ArrayList<>();
            bitmapList.add(mScreenshot);
            final ArrayList<String> jidList = new ArrayList<>();
            // getTopMatchItem is called without a null check, so a top card must exist when this
            // runs.
            jidList.add(fragment.getTopMatchItem().jid);

            // The dialog gets an empty first argument and "match_card" as its source, with the
            // single jid and bitmap as its selected targets.
            ReportDialog reportDialog = ReportDialog.newInstance("", "match_card");
            reportDialog.setSelectedTargets(jidList, bitmapList);
            reportDialog.show(fragment.getFragmentManager(), "ReportFragment");
            reportDialog.dismissListener = new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    fragment.onResume();
                }
            };
            // onPause is called directly rather than through the lifecycle, and it is paired with
            // the onResume in the dismiss listener.
            fragment.onPause();
        }
    }
}
