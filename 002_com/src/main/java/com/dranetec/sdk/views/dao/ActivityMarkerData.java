package com.dranetec.sdk.views.dao;

/**
 * Data of an activity marker on a trip.
 */
public class ActivityMarkerData extends Marker.MarkerData {
}
