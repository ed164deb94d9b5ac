/*
 * Lets the user pick a location on a Google map, either by panning the map, which triggers a
 * nearby-places search when the camera settles, or by typing a query, which triggers debounced
 * Places autocomplete predictions. The device fix (cachedLocation), the map centre or a chosen
 * place (pendingLocation) and selectedLocation are shared fields, and getTargetLocation resolves
 * them in the order selected, pending, cached. The ViewModel holds the search mode and the result
 * LiveData, and init registers observer objects built with this activity. startLocate lazily
 * creates the Places and fused-location clients before asking for location availability. Each new
 * request replaces its cancellation source, and cancelSearch cancels both sources along with any
 * pending debounce.
 */
package com.lorvavan.chat.module.chat.location.search;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.LayoutCurrentLocationBinding;
import app.common.core.module.chat.item.location.util.MapHelper;
import app.common.core.module.chat.location.adapter.LocationItem;
import app.common.core.module.chat.location.adapter.LocationSearchAdapter;
import app.common.core.module.chat.location.helper.FetchPlaceCompleteListener;
import app.common.core.module.chat.location.helper.LocationAvailabilityListener;
import app.common.core.module.chat.location.helper.LocationResultCallback;
import app.common.core.module.chat.location.helper.PredictionsFailureListener;
import app.common.core.module.chat.location.helper.PredictionsSuccessListener;
import app.common.core.module.chat.location.search.BackClickListener;
import app.common.core.module.chat.location.search.CameraIdleSearchCallback;
import app.common.core.module.chat.location.search.CurrentLocationListener;
import app.common.core.module.chat.location.search.FetchPlaceCallback;
import app.common.core.module.chat.location.search.GeocodeResultsObserver;
import app.common.core.module.chat.location.search.LocationSearchViewModel;
import app.common.core.module.chat.location.search.MapReadyCallback;
import app.common.core.module.chat.location.search.MyLocationClickListener;
import app.common.core.module.chat.location.search.NearbyPlacesObserver;
import app.common.core.module.chat.location.search.NearbySearchCallback;
import app.common.core.module.chat.location.search.PredictionResultsObserver;
import app.common.core.module.chat.location.search.PredictionsCallback;
import app.common.core.module.chat.location.search.SearchCancelClickListener;
import app.common.core.module.chat.location.search.SearchFocusChangeListener;
import app.common.core.module.chat.location.search.SearchMaskTouchListener;
import app.common.core.module.chat.location.search.SearchModeObserver;
import app.common.core.module.chat.location.search.SendClickListener;
import app.common.core.module.dialog.common.TipDialog;
import com.lorvavan.chat.utility.PermissionUtils;
import com.lorvavan.chat.ui.widgets.OnItemClickListener;
import app.common.core.util.SystemUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.CancellationTokenSource;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.lorvavan.chat.App;
import com.lorvavan.chat.base.VideoChatActivity;
import com.lorvavan.chat.utility.UIHelper;
import com.parau.pro.videochat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is the text watcher for the search field, registered in init; its camera,
 * item-click and permission callbacks all read and write the shared location fields below.
 */
public class LocationSearchActivity extends VideoChatActivity<LayoutCurrentLocationBinding>
        implements ActivityCompat.OnRequestPermissionsResultCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, OnItemClickListener, TextWatcher {
    public static final int DEFAULT_FLAG = 0;

    /**
     * Null until assigned elsewhere; moveToLocation, updateSearchMarker and onCameraIdle return
     * early or do nothing while it is null.
     */
    public GoogleMap googleMap;

    /**
     * Created on the first moveToLocation call that has a cachedLocation, then only moved on later
     * calls.
     */
    public Marker myLocationMarker;
    /**
     * Exists only while in search mode; updateSearchMarker removes it and resets it to null when
     * search mode ends.
     */
    public Marker selectedMarker;

    public LatLng cachedLocation = null;//不为空就是有定位到自己位置
    /**
     * Map centre after a user gesture, or the position of a place chosen from the nearby list; it
     * also takes precedence over cachedLocation as the autocomplete origin.
     */
    public LatLng pendingLocation = null;
    /**
     * Highest-priority position in getTargetLocation, ahead of pendingLocation and cachedLocation.
     */
    public LatLng selectedLocation = null;

    /**
     * Filled by updateSelectedPlace; set to null when no place can be resolved.
     */
    public String placeName;
    public String placeAddress;

    public FusedLocationProviderClient locationClient;// Google Play services API，用于获取位置相关信息

    /**
     * Created lazily in startLocate; searchRunnable and onItemClick skip their requests while it
     * is null.
     */
    public PlacesClient placesClient;//places api client

    public LocationSearchViewModel viewModel;

    /**
     * This class only ever sets it to true, in onStop, so it gates relocating in onResumeFragments
     * to resumes that follow a stop.
     */
    public boolean wasStopped = false;
    public LocationSearchAdapter adapter = null;

    /**
     * Source for the latest autocomplete request; onTextChanged calls cancelSearch before posting
     * a new search, so an older request is cancelled before this field is overwritten.
     */
    public CancellationTokenSource predictionCancelSource = null;
    /**
     * Source for the latest place-details fetch; onItemClick cancels the previous one before
     * starting another, so a stale fetch cannot deliver after a newer selection.
     */
    public CancellationTokenSource placeCancelSource = null;

    /**
     * Main-thread handler used only to delay searchRunnable by 300 ms after each keystroke.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Reads the field text when it runs, not when it was posted, so only the text present after
     * the last pause is queried. It returns quietly if binding, viewModel or placesClient is
     * missing, or if the trimmed text is empty.
     */
    public final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            if (binding == null || binding.searchInput.getText() == null) {
                return;
            }
            if (viewModel == null) {
                return;
            }
            if (placesClient == null) {
                return;
            }

            RectangularBounds bounds = null;
            String input = null;
            try {
                input = binding.searchInput.getText().toString().trim();
                if (TextUtils.isEmpty(input)) {
                    return;
                }
            } catch (Exception e) {
            }
            // The map centre wins over the device fix; when neither is known, origin is null and
            // no bias box is built.
            LatLng origin = pendingLocation != null ? pendingLocation : cachedLocation;
            PredictionsCallback callback = new PredictionsCallback(viewModel);
            String logW = "findAutocompletePredictions: " + origin;
            // A fresh session token is created for every query, so consecutive queries do not
            // share a session.
            AutocompleteSessionToken token = AutocompleteSessionToken.newInstance();
            CancellationTokenSource source = new CancellationTokenSource();
            // 以当前位置为中心的小范围区域作为搜索偏向
            if (origin != null) {
                // Bias box of plus or minus 0.0054963 degrees on each axis: origin (10.0, 20.0)
                // gives corners (9.9945037, 19.9945037) and (10.0054963, 20.0054963).
                bounds = RectangularBounds.newInstance(
                        new LatLng(origin.latitude - 0.0054963, origin.longitude - 0.0054963),
                        new LatLng(origin.latitude + 0.0054963, origin.longitude + 0.0054963));
            }
            // PredictionsSuccessListener and PredictionsFailureListener both report into the same
            // PredictionsCallback, which wraps the ViewModel.
            placesClient.findAutocompletePredictions(FindAutocompletePredictionsRequest.builder()
                            .setLocationBias(bounds)
                            .setOrigin(origin)
                            .setSessionToken(token)
                            .setCancellationToken(source.getToken())
                            .setQuery(input)
                            .build())
                    .addOnSuccessListener(new PredictionsSuccessListener(callback))
                    .addOnFailureListener(new PredictionsFailureListener(callback));
            // Stored after dispatch so cancelSearch or the next keystroke can cancel this request.
            predictionCancelSource = source;
        }
    };

    /**
     * The first camera positioning jumps straight to the target; all later ones animate.
     */
    public boolean isFirstCameraMove = true;
    /**
     * -1 means no tracked move. onCameraMoveStarted sets it and onCameraIdle reads it and then
     * resets it, so a nearby search runs only for moves started by a gesture.
     */
    public int cameraMoveReason = -1;

    /**
     * In search mode the width becomes 0, which a ConstraintLayout child treats as
     * match-constraints; otherwise it wraps its content. It does nothing when binding is null.
     */
    public static void updateSearchInputWidth(LocationSearchActivity activity) {
        if (activity.binding != null) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) activity.binding.searchInput.getLayoutParams();
            params.width = activity.isSearchMode() ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
            activity.binding.searchInput.setLayoutParams(params);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_current_location;
    }

    @Override
    public void init() {
        // The ViewModel is obtained first because the observers at the end of init read its
        // LiveData.
        viewModel = new ViewModelProvider(this).get(LocationSearchViewModel.class);

        binding.searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        binding.searchInput.addTextChangedListener(this);

        binding.backButton.setOnClickListener(new BackClickListener(this));
        binding.sendButton.setOnClickListener(new SendClickListener(this));

        binding.myLocationButton.setOnClickListener(new MyLocationClickListener(this));
        // Stays disabled until enableSendButton is called.
        binding.sendButton.setEnabled(false);

        binding.searchCancelButton.setOnClickListener(new SearchCancelClickListener(this));
        binding.searchMask.setOnTouchListener(new SearchMaskTouchListener(this));

        adapter = new LocationSearchAdapter(this);
        // Without an item animator, rebinding the whole list in selectItem plays no change
        // animations.
        binding.recyclerView.setItemAnimator(null);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // When location services are off, a dialog offers the system location settings. The
        // settings screen is started with request code 4098, which onActivityResult matches to
        // relocate.
        if (!SystemUtils.isLocationEnabled(this)) {
            TipDialog
                    .newInstance(getString(R.string.toast_location_failed_settings), "", getString(R.string.setting), getString(R.string.cancel),
                            new TipDialog.Callback() {
                                @Override
                                public void onPositive() {
                                    // A failure to open the settings screen is swallowed.
                                    try {
                                        startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 4098);
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onNegative() {
                                }
                            })
                    .show(getSupportFragmentManager(), TipDialog.class.getSimpleName());
        }
        SupportMapFragment mapFragment =
                (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Without the fragment no map callback is requested, so googleMap stays null.
        if (mapFragment != null) {
            mapFragment.getMapAsync(new MapReadyCallback(this));
        }

        viewModel.searchMode.observe(this, new SearchModeObserver(this));
        viewModel.predictionResults.observe(this, new PredictionResultsObserver(this));
        viewModel.nearbyPlaces.observe(this, new NearbyPlacesObserver(this));
        viewModel.geocodeResults.observe(this, new GeocodeResultsObserver(this));
    }

    /**
     * Setting the sources to null after cancelling makes repeated calls no-ops. Removing
     * searchRunnable also drops a debounced search that has not started yet.
     */
    public final void cancelSearch() {
        if (predictionCancelSource != null) {
            predictionCancelSource.cancel();
            predictionCancelSource = null;
        }
        if (placeCancelSource != null) {
            placeCancelSource.cancel();
            placeCancelSource = null;
        }
        handler.removeCallbacks(searchRunnable);
    }

    /**
     * Replaces the list with an empty one and hides both status views. showEmptyIfNeeded must run
     * later for the empty view to appear again.
     */
    public final void clearResults() {
        adapter.setItems(new ArrayList<>());
        hideEmptyView();
        hideLoading();
    }

    /**
     * Enables the button only once; later calls find it already enabled.
     */
    public final void enableSendButton() {
        if (binding != null) {
            if (!binding.sendButton.isEnabled()) {
                binding.sendButton.setEnabled(true);
            }
        }
    }

    public final void hideEmptyView() {
        if (binding == null) {
            return;
        }
        binding.emptyLayout.container.setVisibility(View.GONE);
    }

    /**
     * Besides hiding the keyboard, it clears the field's focus and hides the touch mask shown over
     * the map.
     */
    public void hideKeyboard() {
        if (binding == null) {
            return;
        }
        View v = binding.searchInput;
        UIHelper.hideSystemKeyBoard(this, v);
        v.clearFocus();
        binding.searchMask.setVisibility(View.GONE);
    }

    /**
     * Requires the adapter as well as the binding, matching the guard in showLoading.
     */
    public final void hideLoading() {
        if (binding == null || adapter == null) {
            return;
        }
        binding.loadingView.setVisibility(View.GONE);
    }

    public final boolean isSearchMode() {
        // A mode value of 1 means search mode; a null ViewModel or an unset value counts as not
        // searching.
        return viewModel != null && (viewModel.searchMode.getValue() != null && viewModel.searchMode.getValue() == 1);
    }

    /**
     * Example: with cached A, pending B and selected null, the result is B; with all three null it
     * is null.
     */
    public final LatLng getTargetLocation() {
        LatLng temp = cachedLocation;
        temp = pendingLocation != null ? pendingLocation : temp;
        temp = selectedLocation != null ? selectedLocation : temp;
        return temp;
    }

    /**
     * With updateCachedLocation true, target becomes the device fix and pending is cleared, so the
     * camera goes to it. The camera always moves to getTargetLocation, not necessarily to the
     * target argument. If googleMap is null, only the field update happens.
     */
    public final void moveToLocation(LatLng target, float zoom, boolean updateCachedLocation) {
        String logW = "moveToLocation:" + target + ", updateCachedLocation:" + updateCachedLocation;
        if (updateCachedLocation) {
            cachedLocation = target;
            pendingLocation = null;
        }
        if (googleMap == null) {
            return;
        }
        // Any map exception ends the method silently, leaving the fields already assigned as they
        // are.
        try {
            if (myLocationMarker == null && cachedLocation != null) {
                LatLng latLng = cachedLocation;
                MarkerOptions options = new MarkerOptions();
                try {
                    // If the custom icon cannot be decoded, a default marker is placed at the same
                    // position.
                    Bitmap bmp = BitmapFactory.decodeResource(App.instance.getResources(), R.drawable.ic_location_mine);
                    options = new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(bmp)).position(latLng).title(null);
                } catch (Exception ignore) {
                    options.position(latLng).title(null);
                }
                myLocationMarker = googleMap.addMarker(options);
            } else if (myLocationMarker != null && cachedLocation != null) {
                myLocationMarker.setPosition(cachedLocation);
            }
            LatLng realTarget = getTargetLocation();
            updateSearchMarker(realTarget);
            // Pending is null right after a cached-location update. Example: the first fix C with
            // updateCachedLocation true sets cached to C and pending to null, so realTarget is C,
            // pending becomes C, and the camera jumps to C without animation.
            if (pendingLocation == null) {
                pendingLocation = realTarget;
                if (isFirstCameraMove) {
                    isFirstCameraMove = false;
                    googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(realTarget, zoom));
                } else {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(realTarget, zoom));
                }
            } else {
                String logW1 = "animateCamera:" + realTarget;
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(realTarget, zoom));
            }
        } catch (Exception ignore) {
        }
    }

    public final void showLoading() {
        if (binding == null || adapter == null) {
            return;
        }
        binding.loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows loading, makes sure both clients exist, registers a CurrentLocationListener on the
     * ViewModel, then asks the fused client for availability. LocationAvailabilityListener is
     * given that same listener.
     */
    public final void startLocate() {
        hideEmptyView();
        showLoading();

        if (placesClient == null) {
            // Places.initialize must run before Places.createClient can build a client.
            Places.initialize(App.instance, "YOUR_PLACES_API_KEY");
            placesClient = Places.createClient(this);
        }
        if (locationClient == null) {
            locationClient = LocationServices.getFusedLocationProviderClient(this);
        }
        if (viewModel == null) {
            return;
        }
        if (placesClient == null) {
            return;
        }
        // The RxLifecycle transformer ties the asynchronous location work to this activity's
        // lifecycle.
        LifecycleTransformer lifecycle = bindToLifecycle();
        LocationResultCallback callback = new LocationResultCallback() {
            @Override
            public void onResult(boolean available, int code, Throwable throwable) {
                // Hides loading and shows the empty view if no results arrived, then sets the
                // location button icon to reflect whether location was available.
                showEmptyIfNeeded();
                if (binding == null) {
                    return;
                }
                if (available) {
                    binding.myLocationButton.setImageResource(R.drawable.ic_selflocation_default);
                } else {
                    //没有定位
                    binding.myLocationButton.setImageResource(R.drawable.ic_selflocation_dis);
                }
            }
        };
        CurrentLocationListener listener = new CurrentLocationListener(viewModel, lifecycle, placesClient, callback);
        viewModel.setLocationListener(listener);

        locationClient.getLocationAvailability()
                .addOnCompleteListener(new LocationAvailabilityListener(locationClient, listener, lifecycle));
    }

    /**
     * Only the same instance as item is marked selected; every other LocationItem is cleared. The
     * whole list is rebound because any row may have changed.
     */
    public final void selectItem(Object item) {
        if (binding == null || adapter == null) {
            return;
        }
        // The loop works on the adapter's own list, so the new flags appear after
        // notifyDataSetChanged.
        List<Object> datas = adapter.items;
        if (datas == null) {
            return;
        }
        for (Object obj : datas) {
            if (obj instanceof LocationItem) {
                ((LocationItem) obj).selected = obj == item;
            }
        }
        // Callers must pass a LocationItem or null; null reaches updateSelectedPlace's fallback to
        // the first nearby place.
        updateSelectedPlace((LocationItem) item);
        adapter.notifyDataSetChanged();
    }

    //o可能是null
    public final void updateSelectedPlace(LocationItem o) {
        // A null item falls back to the first nearby place, and that entry's place must be
        // non-null all the way down. An item with neither a likelihood nor a prediction clears
        // both fields.
        if (o == null) {
            List<LocationItem> datas = viewModel.nearbyPlaces.getValue();
            if (datas == null || datas.isEmpty() || datas.get(0) == null || datas.get(0).placeLikelihood == null ||
                    datas.get(0).placeLikelihood.getPlace() == null) {
                placeName = null;
                placeAddress = null;
            } else {
                placeName = datas.get(0).placeLikelihood.getPlace().getName();
                placeAddress = datas.get(0).placeLikelihood.getPlace().getAddress();
            }
            return;
        } else if (o.placeLikelihood == null && o.prediction == null) {
            placeName = null;
            placeAddress = null;
            return;
        }
        // A nearby-place likelihood is preferred over an autocomplete prediction when an item
        // carries both.
        if (o.placeLikelihood != null) {
            placeName = o.placeLikelihood.getPlace().getName();
            placeAddress = o.placeLikelihood.getPlace().getAddress();
        } else if (o.prediction != null) {
            // If either text call throws, the fields keep whatever they held before the failing
            // call.
            try {
                placeName = o.prediction.getPrimaryText(null).toString();
                placeAddress = o.prediction.getSecondaryText(null).toString();
            } catch (Exception ignore) {
            }
        }
    }

    public final void showEmptyIfNeeded() {
        if (binding == null || adapter == null) {
            return;
        }
        // Loading is always hidden here; the empty view is shown only when the adapter list is
        // null or empty.
        hideLoading();
        List<Object> datas = adapter.items;
        if (datas == null || datas.isEmpty()) {
            if (binding != null) {
                binding.emptyLayout.container.setVisibility(View.VISIBLE);
                binding.emptyLayout.tipsText.setText(R.string.data_empty_tips);
            }
        }
    }

    /**
     * In search mode the marker is moved to latLng, or created there if it does not yet exist and
     * latLng is non-null. Outside search mode any marker is removed.
     */
    public final void updateSearchMarker(LatLng latLng) {
        if (isSearchMode()) {
            if (googleMap == null) {
                return;
            }
            if (selectedMarker == null) {
                if (latLng != null) {
                    selectedMarker = googleMap.addMarker(MapHelper.createMarkerOptions(latLng, null));
                }
            } else {
                selectedMarker.setPosition(latLng);
            }
        } else {
            if (selectedMarker != null) {
                selectedMarker.remove();
                selectedMarker = null;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UIHelper.fixInputMethodManagerLeak(this);
        if (binding != null) {
            // Detaching the watcher keeps late text events from reaching the destroyed activity.
            binding.searchInput.removeTextChangedListener(this);
        }
        // Cancels both in-flight requests and any pending debounced search.
        cancelSearch();
        handler.removeCallbacks(searchRunnable);
    }

    @Override
    public void finish() {
        super.finish();
        // The slide transition is applied after finish so it plays for the closing activity.
        overridePendingTransition(R.anim.slide_left_in, R.anim.slide_right_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();
        // Relocates only after a real stop, only outside search mode, and only with fine location
        // granted, so the first resume does not start it here.
        if (wasStopped && !isSearchMode()) {
            if (PermissionUtils.hasPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                startLocate();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        wasStopped = true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 4098 matches the settings request started from the dialog in init; locating restarts
        // only if location is now enabled.
        if (requestCode == 4098) {
            if (SystemUtils.isLocationEnabled(this)) {
                startLocate();
            }
        }
    }

    @Override
    public void onItemClick(Object clicked) {
        if (binding == null) {
            return;
        }
        // Marks the item selected, then resolves its position. A prediction needs a place-details
        // fetch; a nearby likelihood already carries coordinates.
        if (clicked instanceof LocationItem) {
            selectItem(clicked);
            LocationItem item = (LocationItem) clicked;
            if (item.prediction != null) {
                if (placesClient != null) {
                    // Cancels the previous details fetch so only the newest selection's result
                    // reaches FetchPlaceCallback.
                    if (placeCancelSource != null) {
                        placeCancelSource.cancel();
                        placeCancelSource = null;
                    }
                    String placeId = item.prediction.getPlaceId();
                    FetchPlaceCallback callback = new FetchPlaceCallback(this);
                    CancellationTokenSource source = new CancellationTokenSource();
                    // Requests only the name, coordinates and address of the predicted place.
                    placesClient.fetchPlace(
                            FetchPlaceRequest
                                    .builder(placeId, new ArrayList<Place.Field>() {
                                        {
                                            add(Place.Field.NAME);
                                            add(Place.Field.LAT_LNG);
                                            add(Place.Field.ADDRESS);
                                        }
                                    })
                                    .setCancellationToken(source.getToken())
                                    .build())
                            .addOnCompleteListener(new FetchPlaceCompleteListener(callback));
                    placeCancelSource = source;
                }
            } else if (item.placeLikelihood != null) {
                Place place = item.placeLikelihood.getPlace();
                if (place != null && place.getLatLng() != null) {
                    String logW = "place:" + place;
                    // Pending is set before moveToLocation so getTargetLocation returns this
                    // place. The current zoom is kept, and the device fix stays untouched because
                    // updateCachedLocation is false.
                    pendingLocation = place.getLatLng();
                    moveToLocation(place.getLatLng(), googleMap.getCameraPosition().zoom, false);
                }
            }
            updateSelectedPlace(item);

            // The default button icon means the target is the device fix; any other target, or
            // having no fix at all, shows the off icon.
            if (cachedLocation != null) {
                LatLng temp = getTargetLocation();
                LatLng cached = cachedLocation;
                // Exact coordinate equality: target (1.0, 2.0) against cached (1.0, 2.0) counts as
                // the same, but (1.0, 2.0000001) does not.
                boolean samePosition = temp != null && (temp == cached
                        || (temp.longitude == cached.longitude && temp.latitude == cached.latitude));
                if (samePosition) {
                    binding.myLocationButton.setImageResource(R.drawable.ic_selflocation_default);
                } else {
                    binding.myLocationButton.setImageResource(R.drawable.ic_selflocation_dis);
                }
            } else {
                binding.myLocationButton.setImageResource(R.drawable.ic_selflocation_dis);
            }
        }
    }

    @Override
    public void onCameraIdle() {
        try {
            // Every lookup is guarded, and any exception is swallowed so a camera event can never
            // crash the activity.
            if (viewModel != null && googleMap != null && googleMap.getCameraPosition() != null && googleMap.getCameraPosition().target != null) {
                // Only moves started by a gesture outside search mode adopt the new centre and run
                // an empty-query nearby search through MapHelper.
                if (cameraMoveReason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
                    if (!isSearchMode()) {
                        pendingLocation = googleMap.getCameraPosition().target;
                        LatLng target = pendingLocation;
                        double latitude = target.latitude;
                        hideEmptyView();
                        showLoading();
                        LifecycleTransformer lifecycle = bindToLifecycle();
                        CameraIdleSearchCallback callback = new CameraIdleSearchCallback(this);
                        // NearbySearchCallback wraps the ViewModel together with
                        // CameraIdleSearchCallback, which is built with this activity.
                        MapHelper.searchNearby("", target, new NearbySearchCallback(viewModel, callback), lifecycle);
                    }
                }
            }
        } catch (Exception ignore) {
        }
        // Reset outside the try block, so it happens even after an exception, and a later
        // programmatic move cannot reuse the old gesture reason.
        cameraMoveReason = -1;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Stored for onCameraIdle. The search marker is re-placed at the current target whenever a
        // move starts.
        cameraMoveReason = reason;
        updateSearchMarker(getTargetLocation());
        // A gesture pulls the view away from the device fix, so the location button switches to
        // its off icon.
        if (cameraMoveReason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            if (binding != null) {
                binding.myLocationButton.setImageResource(R.drawable.ic_selflocation_dis);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 4097 is the request code handled here. The outcome depends only on the
            // ACCESS_FINE_LOCATION entry; if that entry is absent, the request counts as denied.
            case 4097: {
                boolean granted = false;
                for (int i = 0; i < permissions.length; ++i) {
                    String perm = permissions[i];
                    if (Manifest.permission.ACCESS_FINE_LOCATION.equals(perm)) {
                        granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
                        break;
                    }
                }
                if (granted) {
                    startLocate();
                } else {
                    // On denial, only the permissions that were not granted are passed on for
                    // handling.
                    PermissionUtils.handleDeniedPermissions(this, PermissionUtils.filterGrantedPermissions(permissions, grantResults), null);
                }
                break;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Typing outside search mode does nothing.
        if (!isSearchMode()) {
            return;
        }
        // Empty or whitespace-only text cancels any search and clears the list without showing
        // loading.
        if (TextUtils.isEmpty(s.toString().trim())) {
            cancelSearch();
            clearResults();
        } else {
            // Each keystroke cancels the previous search and reschedules it. Example: typing "ca"
            // then "caf" within 300 ms removes the first post, so only "caf" is queried.
            cancelSearch();
            handler.postDelayed(searchRunnable, 300);
            clearResults();
            showLoading();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

}
