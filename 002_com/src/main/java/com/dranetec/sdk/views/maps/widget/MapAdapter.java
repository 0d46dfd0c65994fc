package com.dranetec.sdk.views.maps.widget;

import android.location.Location;
import android.support.annotation.NonNull;

import com.dranetec.sdk.views.dao.Trip;
import com.dranetec.sdk.views.maps.models.HTLatLng;
import com.dranetec.sdk.views.maps.models.MapTrip;

/**
 * The app's map, as DraneTecMap drives it: the app implements it over the map view it shows.
 */
public interface MapAdapter {

    void setMyLocationEnabled(boolean isEnabled);

    void updateMyLocation(@NonNull Location location);

    void moveToLocation(@NonNull HTLatLng latLng);

    void moveToTrip(@NonNull Trip trip);

    /**
     * Draws the trip and returns the map object that holds it.
     */
    MapTrip addTrip(@NonNull Trip trip);

    void notifyDataSetChanged();

    void destroy();
}
