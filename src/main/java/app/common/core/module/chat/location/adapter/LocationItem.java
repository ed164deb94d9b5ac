package app.common.core.module.chat.location.adapter;

import android.location.Address;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.PlaceLikelihood;

/**
 * A row of the location list: a place near the device, a search prediction, or an address the
 * geocoder found around the map's centre; selected when it is the row picked.
 */
public final class LocationItem {
    public PlaceLikelihood placeLikelihood;
    public AutocompletePrediction prediction;
    public Address address;
    public boolean selected;

    public LocationItem(PlaceLikelihood placeLikelihood) {
        this.placeLikelihood = placeLikelihood;
    }

    public LocationItem(AutocompletePrediction prediction) {
        this.prediction = prediction;
    }

    public LocationItem(Address address) {
        this.address = address;
    }
}
