package app.common.core.module.chat.location.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;

/**
 * Sends the picked point back to the caller with its place's name and address (the extras the
 * preview screen takes) and closes the screen.
 */
public final class SendClickListener implements View.OnClickListener {
    public final LocationSearchActivity activity;

    public SendClickListener(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LatLng target = activity.getTargetLocation();
        if (target == null) {
            return;
        }
        Intent data = new Intent();
        data.putExtra("latLng", target);
        data.putExtra("name", activity.placeName);
        data.putExtra("address", activity.placeAddress);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
