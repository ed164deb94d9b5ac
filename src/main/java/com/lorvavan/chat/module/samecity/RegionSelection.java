/*
 * Holds the region list and the current pick. One instance is shared by reference by
 * RegionViewModel, RegionDialogFragment and RegionClickListener.
 */
package com.lorvavan.chat.module.samecity;

import com.lorvavan.chat.protocol.nano.VCProto;

public final class RegionSelection {
    public VCProto.SameCityRegionInfo[] regions;
    public VCProto.SameCityRegionInfo selectedRegion;
    public int selectedIndex;
}
