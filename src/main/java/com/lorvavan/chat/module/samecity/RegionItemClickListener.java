package com.lorvavan.chat.module.samecity;

import android.view.View;

import androidx.emoji2.text.k_2;

import com.lorvavan.chat.protocol.nano.VCProto;

import java.util.Map;

import app.analytics.AnalyticsEvents;
import app.databinding.RegionItemBinding;
import multitype.LayoutHolder;

/**
 * Handles a tap on one row of the region dialog.
 */
public final class RegionItemClickListener implements View.OnClickListener {
    public final LayoutHolder holder;
    public final int position;
    public final VCProto.SameCityRegionInfo region;
    public final RegionDialogFragment dialog;

    public RegionItemClickListener(LayoutHolder holder, int position, VCProto.SameCityRegionInfo region,
                                   RegionDialogFragment dialog) {
        this.holder = holder;
        this.position = position;
        this.region = region;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        RegionDialogFragment dialog = this.dialog;
        // Only the first tap counts while clickHandled stays set, and later taps are ignored.
        if (!dialog.clickHandled) {
            dialog.clickHandled = true;

            RegionSelection regionSelection = dialog.regionSelection;
            regionSelection.selectedIndex = position;
            regionSelection.selectedRegion = region;
            // The whole list is rebound so that the highlight moves to the new index.
            dialog.adapter.notifyDataSetChanged();

            ((RegionItemBinding) holder.binding).getRoot().postDelayed(new k_2(holder, 8), 500L);

            // The chosen region id is logged as "type".
            String regionId = region.regionId;
            Map<String, Object> localEvent = AnalyticsEvents.createBaseParams();
            localEvent.put("type", regionId);
            AnalyticsEvents.logEvent("event_local_screen_dialog_click", localEvent);
        }
    }
}
