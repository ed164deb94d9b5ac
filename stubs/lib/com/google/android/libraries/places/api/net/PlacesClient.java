// Stand-in for the Places SDK's PlacesClient (Google's place service is not here): its place store
// holds a few made-up places; a query matches the places whose name holds it, a place id is
// the place's index in the store, and the current place is each place within NEAR_METRES of the
// device's last fix (the fused location stand-in's), likelier the nearer. Finding the current place
// needs the fine location permission, as the real client does; a request whose token is already
// cancelled ends cancelled.
package com.google.android.libraries.places.api.net;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.LatLng;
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
    private final List<Place> places = java.util.Arrays.asList(
            new Place("Central Station", "1 Main Street", new LatLng(12.9766, 77.5713)),
            new Place("Corner Coffee", "12 Market Road", new LatLng(12.9719, 77.5937)),
            new Place("Coffee House", "4 Park Lane", new LatLng(12.9702, 77.5961)),
            new Place("City Library", "20 Hall Road", new LatLng(12.9758, 77.5906)));
    private static final float NEAR_METRES = 1000;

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
        Location fix = LocationServices.getFusedLocationProviderClient(context).getLastLocation().getResult();
        List<PlaceLikelihood> near = new ArrayList<>();
        for (Place place : fix == null ? new ArrayList<Place>() : places) {
            float[] metres = new float[1];
            Location.distanceBetween(fix.getLatitude(), fix.getLongitude(), place.getLatLng().latitude, place.getLatLng().longitude, metres);
            if (metres[0] < NEAR_METRES) {
                near.add(new PlaceLikelihood(place, 1 - metres[0] / NEAR_METRES));
            }
        }
        near.sort((a, b) -> Double.compare(b.getLikelihood(), a.getLikelihood()));
        return Tasks.forResult(new FindCurrentPlaceResponse(near));
    }

    private static boolean isCancelled(CancellationToken token) {
        return token != null && token.isCancellationRequested();
    }
}
