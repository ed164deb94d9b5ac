// Stand-in for the Places SDK's PlacesClient (Google's place service is not here): its place store
// holds no places, so a query matches no place, a place id is not found and no place is near the
// device. Finding the current place needs the fine location permission, as the real client does;
// a request whose token is already cancelled ends cancelled.
package com.google.android.libraries.places.api.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.PlaceLikelihood;

import java.util.ArrayList;
import java.util.List;

public class PlacesClient {
    private final Context context;
    private final List<Place> places = new ArrayList<>();

    public PlacesClient(Context context) {
        this.context = context;
    }

    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        if (isCancelled(request.cancellationToken)) {
            return Tasks.forCanceled();
        }
        List<AutocompletePrediction> predictions = new ArrayList<>();
        String query = request.query == null ? "" : request.query.trim().toLowerCase();
        for (int i = 0; i < places.size(); i++) {
            Place place = places.get(i);
            if (!query.isEmpty() && place.getName().toLowerCase().contains(query)) {
                predictions.add(new AutocompletePrediction(String.valueOf(i), place.getName(), place.getAddress()));
            }
        }
        return Tasks.forResult(new FindAutocompletePredictionsResponse(predictions));
    }

    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        if (isCancelled(request.cancellationToken)) {
            return Tasks.forCanceled();
        }
        try {
            return Tasks.forResult(new FetchPlaceResponse(places.get(Integer.parseInt(request.placeId))));
        } catch (RuntimeException e) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "NOT_FOUND: " + request.placeId)));
        }
    }

    public Task<FindCurrentPlaceResponse> findCurrentPlace(FindCurrentPlaceRequest request) {
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("ACCESS_FINE_LOCATION is required");
        }
        // No place of the store is near the device: the store is empty.
        return Tasks.forResult(new FindCurrentPlaceResponse(new ArrayList<PlaceLikelihood>()));
    }

    private static boolean isCancelled(CancellationToken token) {
        return token != null && token.isCancellationRequested();
    }
}
