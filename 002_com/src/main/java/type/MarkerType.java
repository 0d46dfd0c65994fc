package type;

/**
 * Type of a trip summary marker.
 */
public enum MarkerType {
  device_status,
  trip_marker,
  geofence
}
