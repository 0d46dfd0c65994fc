package type;

/**
 * Why a trip changed, as carried by a trip update of the latest-event subscription.
 */
public enum TripChangeReason {
  delayed,
  recalculated,
  remaining_duration_update,
  geofence_enter,
  geofence_exit,
  destination_arrival,
  destination_exit,
  metadata_change,
  completed
}
