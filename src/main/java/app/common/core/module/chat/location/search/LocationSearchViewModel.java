package app.common.core.module.chat.location.search;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import app.common.core.module.chat.location.adapter.LocationItem;

/**
 * The location search screen's state: search mode (1 while searching, else 0), the query's
 * predictions, the places around the picked point, and the device's own position once located.
 */
public final class LocationSearchViewModel extends ViewModel {
    public final MutableLiveData<Integer> searchMode = new MutableLiveData<>(0);
    public final MutableLiveData<List<LocationItem>> predictionResults = new MutableLiveData<>();
    public final MutableLiveData<List<LocationItem>> nearbyPlaces = new MutableLiveData<>();
    public final MutableLiveData<LatLng> geocodeResults = new MutableLiveData<>();
    public CurrentLocationListener locationListener;

    public void setLocationListener(CurrentLocationListener listener) {
        locationListener = listener;
    }
}
