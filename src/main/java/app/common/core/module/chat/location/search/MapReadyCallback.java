package app.common.core.module.chat.location.search;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;
import com.lorvavan.chat.utility.PermissionUtils;

/**
 * The map is ready: the screen follows its camera, and locates the device, asking for the location
 * permission first when it is not granted (request 4097).
 */
public final class MapReadyCallback implements OnMapReadyCallback {
    public final LocationSearchActivity activity;

    public MapReadyCallback(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        activity.googleMap = googleMap;
        googleMap.setOnCameraIdleListener(activity);
        googleMap.setOnCameraMoveStartedListener(activity);
        if (PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            activity.startLocate();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 4097);
        }
    }
}
