package app.common.core.module.chat.location.search;

import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;

import app.common.core.module.chat.location.helper.LocationResultCallback;

/**
 * After the map was dragged and the places around its centre were looked up: the centre can be
 * sent, and the list shows its empty view when nothing was found.
 */
public final class CameraIdleSearchCallback implements LocationResultCallback {
    public final LocationSearchActivity activity;

    public CameraIdleSearchCallback(LocationSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean available, int code, Throwable throwable) {
        activity.enableSendButton();
        activity.showEmptyIfNeeded();
    }
}
