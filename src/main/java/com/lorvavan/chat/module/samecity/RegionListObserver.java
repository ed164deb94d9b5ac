/*
 * Pushes each new RegionSelection to the fragment's region dialog, when one exists, and has the
 * dialog rebind its regions; with no dialog the change is dropped.
 */
package com.lorvavan.chat.module.samecity;

import androidx.lifecycle.Observer;

public final class RegionListObserver implements Observer<RegionSelection> {
    public final SameCityFragment fragment;

    public RegionListObserver(SameCityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(RegionSelection selection) {
        RegionDialogFragment dialog = fragment.regionDialog;
        if (dialog != null) {
            dialog.regionSelection = selection;
            dialog.bindRegions();
        }
    }
}
