/*
 * Keeps SameCityFragment's region selection in a ViewModel, so it survives configuration changes
 * and can be observed as LiveData.
 */
package com.lorvavan.chat.module.samecity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class RegionViewModel extends ViewModel {
    public final MutableLiveData<RegionSelection> regions = new MutableLiveData<>();
}
