/*
 * Turns a failed autocomplete query into an empty prediction list, so the results screen sees no
 * results rather than an error.
 */
package app.common.core.module.chat.location.helper;

import com.google.android.gms.tasks.OnFailureListener;

import java.util.ArrayList;

import app.common.core.module.chat.location.search.PredictionsCallback;

/**
 * A failed query shows as no predictions.
 */
public final class PredictionsFailureListener implements OnFailureListener {
    public final PredictionsCallback callback;

    public PredictionsFailureListener(PredictionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Exception e) {
        // A fresh mutable list is made on each call. The exception is dropped, and
        // PredictionsCallback turns the empty list into empty search results.
        callback.onPredictions(new ArrayList<>());
    }
}
