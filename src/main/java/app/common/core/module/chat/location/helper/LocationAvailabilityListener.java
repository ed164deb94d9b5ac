/*
 * Chains two Play services location tasks. The availability check ends here, and only when it
 * reports a location does this start getLastLocation on the stored client. Both paths end in an
 * onLocation call on the listener, with a location or null plus the task's exception.
 */
package app.common.core.module.chat.location.helper;

import android.location.Location;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.trello.rxlifecycle2.LifecycleTransformer;

import app.common.core.module.chat.location.search.CurrentLocationListener;

/**
 * When the device's location is available, fetches the last location and hands it to the
 * listener; otherwise hands it none.
 */
public final class LocationAvailabilityListener implements OnCompleteListener<LocationAvailability> {
    public final FusedLocationProviderClient client;
    public final CurrentLocationListener listener;

    public LocationAvailabilityListener(FusedLocationProviderClient client, CurrentLocationListener listener, LifecycleTransformer lifecycle) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onComplete(Task<LocationAvailability> task) {
        // A failed check, a null result and an unavailable location are all treated alike. The
        // exception can be null when the check succeeded but reported no location, and
        // CurrentLocationListener then reports "not available" with code 1.
        if (!task.isSuccessful() || task.getResult() == null || !task.getResult().isLocationAvailable()) {
            listener.onLocation(null, task.getException());
            return;
        }
        client.getLastLocation().addOnCompleteListener(new OnCompleteListener<Location>() {
            @Override
            public void onComplete(Task<Location> locationTask) {
                // getLastLocation can succeed with a null location, and the listener handles that
                // the same as a failure.
                listener.onLocation(locationTask.isSuccessful() ? locationTask.getResult() : null, locationTask.getException());
            }
        });
    }
}
