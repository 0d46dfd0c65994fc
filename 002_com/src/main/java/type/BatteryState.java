package type;

/**
 * Battery state of a device, as the server reports it.
 */
public enum BatteryState {
  low,
  charging,
  normal
}
