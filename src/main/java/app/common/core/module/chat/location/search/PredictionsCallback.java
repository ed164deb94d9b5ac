/*
 * Collects autocomplete predictions from the success and failure listeners and publishes them to
 * the view model, where PredictionResultsObserver shows them.
 */
package app.common.core.module.chat.location.search;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.ArrayList;
import java.util.List;

import app.common.core.module.chat.location.adapter.LocationItem;

/**
 * A query's predictions become the search results.
 */
public final class PredictionsCallback {
    public final LocationSearchViewModel viewModel;

    public PredictionsCallback(LocationSearchViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void onPredictions(List<AutocompletePrediction> predictions) {
        List<LocationItem> items = new ArrayList<>();
        // Makes one item per prediction, in order; an empty list publishes an empty result.
        for (AutocompletePrediction prediction : predictions) {
            items.add(new LocationItem(prediction));
        }
        // setValue replaces the whole list and must run on the main thread.
        viewModel.predictionResults.setValue(items);
    }
}
