/*
 * Handles a tap on one region in the picker dialog: records the chosen index and region in the
 * dialog's selection, redraws the list, and after a short delay publishes the selection to the
 * parent fragment's view model and closes the dialog. The tap is logged with the region id.
 */
package com.lorvavan.chat.module.samecity;

import android.view.View;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Map;

import app.analytics.AnalyticsEvents;
import app.databinding.CardBinding;
import ui.recycler.DataBindingHolder;

public final class RegionItemClickListener implements View.OnClickListener {
    public final DataBindingHolder holder;
    public final int position;
    public final VCProto.SameCityRegionInfo region;
    public final RegionDialogFragment dialog;

    public RegionItemClickListener(DataBindingHolder holder, int position, VCProto.SameCityRegionInfo region,
                                   RegionDialogFragment dialog) {
        this.holder = holder;
        this.position = position;
        this.region = region;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        RegionDialogFragment dialog = this.dialog;
        // Only the first tap counts while regionPicked stays set, and later taps are ignored.
        if (!dialog.regionPicked) {
            dialog.regionPicked = true;

            // The dialog's RegionSelection object is changed in place, and that same object is
            // later set on the view model.
            RegionSelection regionSelection = dialog.regionSelection;
            regionSelection.selectedIndex = position;
            regionSelection.selectedRegion = region;
            dialog.adapter.notifyDataSetChanged();

            ((CardBinding) holder.binding).getRoot().postDelayed(() -> {
                if (dialog.getParentFragment() instanceof SameCityFragment) {
                    ((SameCityFragment) dialog.getParentFragment()).viewModel.regions.setValue(regionSelection);
                }
                dialog.dismissAllowingStateLoss();
            }, 500L);

            String regionId = region.regionId;
            Map<String, Object> localEvent = AnalyticsEvents.createBaseParams();
            localEvent.put("type", regionId);
            AnalyticsEvents.logEvent("event_local_screen_dialog_click", localEvent);
        }
    }
}
