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
import com.parau.pro.videochat.R;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Share location (nothing in the chat opens these screens, so each is opened directly): the search
 * screen locates the device, a typed query finds no place (the Places stand-in holds none) and the
 * own position is what is sent; the preview shows a place and confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Rule
    public final StandIns.Server server = new StandIns.Server();

    @Test
    public void searchFindsNoPlaceAndSendsOwnPosition() throws Exception {
        StandIns.fetchConfig(server.origin()); // what the splash screen does first
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(12.9716);
        fix.setLongitude(77.5946);
        fix.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);

        LocationSearchActivity search = Robolectric.buildActivity(LocationSearchActivity.class).setup().get();
        waitOnMainLooper(() -> search.cachedLocation != null);
        assertEquals("the map shows the device's position", new LatLng(12.9716, 77.5946), search.googleMap.getCameraPosition().target);
        assertTrue(search.binding.sendButton.isEnabled());

        search.binding.searchInput.requestFocus(); // a tap on the search field
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, search.binding.searchCancelButton.getVisibility());
        search.binding.searchInput.setText("coffee");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals("no place found", 0, search.binding.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, search.binding.emptyLayout.container.getVisibility());
        assertEquals(search.getString(R.string.data_empty_tips), search.binding.emptyLayout.tipsText.getText().toString());
        assertEquals(View.GONE, search.binding.loadingView.getVisibility());

        search.binding.sendButton.performClick();
        assertTrue(search.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(new LatLng(12.9716, 77.5946), shadowOf(search).getResultIntent().getParcelableExtra("latLng"));
    }

    @Test
    public void previewShowsThePlaceAndConfirmsIt() throws Exception {
        StandIns.fetchConfig(server.origin());
        LatLng station = new LatLng(51.5308, -0.1238);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocationPreviewActivity.class)
                .putExtra("latLng", station).putExtra("name", "Central Station").putExtra("address", "1 Main Street");
        LocationPreviewActivity preview = Robolectric.buildActivity(LocationPreviewActivity.class, intent).setup().get();
        waitOnMainLooper(() -> preview.googleMap != null);
        assertEquals("the map shows the place", station, preview.googleMap.getCameraPosition().target);
        assertEquals("Central Station", preview.binding.nameText.getText().toString());
        assertEquals("1 Main Street", preview.binding.addressText.getText().toString());

        preview.binding.confirmButton.performClick();
        assertTrue(preview.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        assertEquals(station, shadowOf(preview).getResultIntent().getParcelableExtra("latLng"));
    }
}
