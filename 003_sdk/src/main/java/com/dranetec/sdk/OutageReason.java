package com.dranetec.sdk;

/**
 * Why no location can be given, in the order getLatestLocation checks them.
 */
public enum OutageReason {
	NOT_TRACKING,
	MISSING_LOCATION_PERMISSION,
	MISSING_ACTIVITY_PERMISSION,
	LOCATION_SERVICE_DISABLED,
	START_HAS_NOT_FINISHED,
	NO_GPS_SIGNAL
}
