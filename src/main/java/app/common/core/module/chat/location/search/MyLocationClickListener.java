package app.common.core.module.chat.location.search;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;
import com.lorvavan.chat.utility.PermissionUtils;

/**
 * Back to the own position: asks for the location permission first, locates when the position is
 * not known yet, else moves the map there.
 */
public final class MyLocationClickListener implements View.OnClickListener {
    public final LocationSearchActivity activity;

    public MyLocationClickListener(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!PermissionUtils.hasPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 4097);
            return;
        }
        activity.selectedLocation = null;
        if (activity.cachedLocation == null || activity.googleMap == null) {
            activity.startLocate();
            return;
        }
        activity.moveToLocation(activity.cachedLocation, activity.googleMap.getCameraPosition().zoom, true);
    }
}
