package type;

/**
 * Status of a trip.
 */
public enum TripStatus {
  active,
  completed
}
