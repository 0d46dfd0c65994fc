/*
 * The constant names must equal the server's reason strings, because GraphQlFields reads them with
 * valueOf.
 */
package type;

/**
 * Why a device is inactive.
 */
public enum InactiveReason {
  location_permissions_denied,
  location_services_disabled,
  motion_activity_permissions_denied,
  motion_activity_services_disabled,
  motion_activity_services_unavailable,
  stopped_programmatically,
  unknown
}
