/*
 * Holds the previewed position as LiveData, so it outlives configuration changes and reaches
 * observers such as LocationObserver.
 */
package com.lorvavan.chat.module.chat.place.preview;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;

/**
 * The previewed position.
 */
public final class LocationPreviewViewModel extends ViewModel {
    public final MutableLiveData<LatLng> locationData = new MutableLiveData<>();
}
