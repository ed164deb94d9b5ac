/*
 * Passes a successful autocomplete response's predictions to PredictionsCallback, which turns them
 * into search result items; PredictionsFailureListener covers the failure path of the same query.
 */
package app.common.core.module.chat.location.helper;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;

import app.common.core.module.chat.location.search.PredictionsCallback;

public final class PredictionsSuccessListener implements OnSuccessListener<FindAutocompletePredictionsResponse> {
    public final PredictionsCallback callback;

    public PredictionsSuccessListener(PredictionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(FindAutocompletePredictionsResponse response) {
        // The predictions keep their order, and an empty response gives an empty result list.
        callback.onPredictions(response.getAutocompletePredictions());
    }
}
