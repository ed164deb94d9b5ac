package app.common.core.module.chat.item.location.util;

import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.lorvavan.chat.App;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.ArrayList;
import java.util.List;

import app.common.core.module.chat.location.search.NearbySearchCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Map helpers of the location screens: the place marker, and the addresses around a point.
 */
public final class MapHelper {

    public static MarkerOptions createMarkerOptions(LatLng latLng, String title) {
        return new MarkerOptions().position(latLng).title(title);
    }

    /**
     * Looks up the addresses around target with the platform geocoder, off the main thread; the
     * callback hears the result on the main thread while the lifecycle lasts.
     */
    public static void searchNearby(String keyword, LatLng target, NearbySearchCallback callback, LifecycleTransformer lifecycle) {
        Observable<List<Address>> search = Observable.fromCallable(() -> {
            List<Address> addresses = new Geocoder(App.instance).getFromLocation(target.latitude, target.longitude, 10);
            return addresses != null ? addresses : new ArrayList<Address>();
        });
        search.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose((LifecycleTransformer<List<Address>>) lifecycle)
                .subscribe(callback::onResult, callback::onError);
    }
}
