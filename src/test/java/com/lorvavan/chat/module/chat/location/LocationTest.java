/*
 * Runs location sharing across two activities that are built directly under Robolectric. A GPS
 * location is granted and simulated before the search screen is built, so it can centre its map
 * and list nearby places at once; the test then types a query, picks the first row and sends it.
 * The result intent's extras are handed unchanged to the preview screen, whose confirm must return
 * the same latLng, so the value travels from the search screen's result to the preview's result.
 */
package com.lorvavan.chat.module.chat.location;

import static com.lorvavan.chat.StandIns.waitOnMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.lorvavan.chat.StandIns;
import com.lorvavan.chat.module.chat.location.preview.LocationPreviewActivity;
import com.lorvavan.chat.module.chat.location.search.LocationSearchActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Share location (nothing in the chat opens these screens, so each is opened directly): the search
 * screen locates the device and lists the places near it, a typed query lists the places of that
 * name, the tapped one is sent, and the preview opened with what was sent shows and confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void searchedPlaceIsSentAndConfirmed() throws Exception {
        // Loads the app config from the server origin before any screen is built, as the existing
        // comment says the splash screen does.
        StandIns.fetchConfig(server.origin()); // what the splash screen does first
        // Both location permissions are granted up front so the search screen does not have to ask
        // for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The GPS provider is enabled and the location pushed before the search activity is built,
        // so a location request from it can be answered.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);

        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        // Polls the main looper until the screen holds a location; the map and list checks below
        // depend on it.
        waitOnMainLooper(() -> search.cachedLocation != null);
        // The camera target must equal the simulated coordinates exactly.
        assertEquals("the map shows the device's position", new LatLng(12.9716, 77.5946), search.googleMap.getCameraPosition().target);
        assertTrue(search.binding.sendButton.isEnabled());
        assertEquals("the places near the device", 3, search.binding.recyclerView.getAdapter().getItemCount());

        // Focus on the search field is what makes its cancel button visible, as the next assertion
        // checks.
        search.binding.searchInput.requestFocus(); // a tap on the search field
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.binding.searchCancelButton.getVisibility());
        search.binding.searchInput.setText("coffee");
        // Advances the main looper clock by 400 ms, so work posted with a delay after the text
        // change runs before the count is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("two coffee places", 2, search.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, search.binding.loadingView.getVisibility());
        // Selects the first result; idling lets the selection take effect before the send.
        search.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick(); // the first row
        shadowOf(Looper.getMainLooper()).idle();

        search.binding.sendButton.performClick();
        // Sending closes the screen with RESULT_OK and the place in the result intent.
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        Intent sent = shadowOf(search).getResultIntent();
        // These coordinates differ from the device's 12.9716, 77.5946, so the check proves the
        // picked row was sent, not the device position.
        LatLng place = new LatLng(12.9719, 77.5937);
        assertEquals(place, sent.getParcelableExtra("latLng"));

        // putExtras copies every extra of the result intent, so the preview gets exactly what was
        // sent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationPreviewActivity.class).putExtras(sent);
        LocationPreviewActivity preview = Robolectric.buildActivity(LocationPreviewActivity.class, intent).setup().get();
        // The map is ready only after a callback, so the camera is read once googleMap is set.
        waitOnMainLooper(() -> preview.googleMap != null);
        assertEquals("the map shows the place", place, preview.googleMap.getCameraPosition().target);
        assertEquals("Corner Coffee", preview.binding.nameText.getText().toString());
        assertEquals("12 Market Road", preview.binding.addressText.getText().toString());

        // Confirming finishes the preview with RESULT_OK and returns the same latLng it was given.
        preview.binding.confirmButton.performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(place, shadowOf(preview).getResultIntent().getParcelableExtra("latLng"));
    }
}
