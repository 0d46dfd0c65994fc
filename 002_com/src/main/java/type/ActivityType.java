package type;

/**
 * Activity of an active device.
 */
public enum ActivityType {
  stop,
  walk,
  run,
  cycle,
  drive,
  unknown
}
