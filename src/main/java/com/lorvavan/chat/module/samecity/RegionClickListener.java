/*
 * Handles a tap on a region card in RegionDialogFragment. The first tap marks the dialog as
 * picked, writes the index and region into the shared RegionSelection and redraws the rows so the
 * card shows as selected. After 500 ms it hands the selection to the parent SameCityFragment's
 * view model and closes the dialog. Nothing shown resets regionPicked, so later taps on the same
 * dialog do nothing.
 */
package com.lorvavan.chat.module.samecity;

import app.analytics.AnalyticsEvents;
import app.databinding.CardBinding;

import android.view.View;

import com.lorvavan.chat.protocol.nano.VCProto;

import ui.recycler.DataBindingHolder;

public final class RegionClickListener implements View.OnClickListener {
    public final DataBindingHolder holder;
    public final RegionDialogFragment fragment;
    public final VCProto.SameCityRegionInfo region;
    public final int position;

    public RegionClickListener(DataBindingHolder holder, int position,
                               VCProto.SameCityRegionInfo region, RegionDialogFragment fragment) {
        this.holder = holder;
        this.position = position;
        this.region = region;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View v) {
        // Guards against a second tap during the delay, which would overwrite the selection and
        // post a second dismiss.
        if (!fragment.regionPicked) {
            fragment.regionPicked = true;
            // update ui and act on the pick after a delay
            RegionSelection selection = fragment.regionSelection;
            selection.selectedIndex = position;
            selection.selectedRegion = region;
            // Rebinding every row lets each holder compare its position with selectedIndex, so the
            // old highlight clears and the new one appears.
            fragment.adapter.notifyDataSetChanged();
            ((CardBinding) holder.binding).getRoot().postDelayed(() -> {
                // the same-city screen that opened this dialog loads the picked region's list
                if (fragment.getParentFragment() instanceof SameCityFragment) {
                    ((SameCityFragment) fragment.getParentFragment()).viewModel.regions.setValue(selection);
                }
                // Uses the state-loss variant because it runs from a posted callback that can fire
                // after the host has saved its state.
                fragment.dismissAllowingStateLoss();
            }, 500L);

            // Logged at tap time rather than after the delay, with the region id as the type
            // value.
            AnalyticsEvents.logEventWithParam("type", region.regionId,
                    "event_local_screen_dialog_click");
        }
    }
}
