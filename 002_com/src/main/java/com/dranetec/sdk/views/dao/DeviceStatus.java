/*
 * Holds a device's status as one of fourteen int codes plus a creation timestamp. One of three
 * constructors sets the code: from an activity type, from an inactive reason, or, given only a
 * timestamp, as disconnected. The three predicates split the codes into active, inactive and
 * disconnected groups. asStatusUpdate turns the code into a string by indexing a table kept in the
 * same order as the constants.
 */
package com.dranetec.sdk.views.dao;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import type.ActivityType;
import type.InactiveReason;

public class DeviceStatus {

    /**
     * The table is indexed by status code, so its order must match the constants below. Index 5
     * (MOVING) and index 6 (UNKNOWN) both map to "unknown", and index 13 maps to "disconnected". A
     * new code needs its string at the same position, or asStatusUpdate reads the wrong entry or
     * throws ArrayIndexOutOfBoundsException.
     */
    private static final String[] UPDATES_TO_STATUS_MAPPING =
            {"stop", "walk", "run", "cycle", "drive", "unknown", "unknown", "location_permissions_denied", "motion_activity_permissions_denied", "location_services_disabled", "motion_activity_services_disabled", "motion_activity_services_unavailable", "stopped_programmatically", "disconnected"};

    /**
     * Source-retention marker for int fields that hold one of the constants below; it has no
     * members and checks nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DeviceStatusValue {
    }

    public static final int STOP = 0;
    public static final int WALK = 1;
    public static final int RUN = 2;
    public static final int CYCLE = 3;
    public static final int DRIVE = 4;
    public static final int MOVING = 5;
    public static final int UNKNOWN = 6;
    public static final int LOCATION_PERMISSION_DENIED = 7;
    public static final int ACTIVITY_PERMISSION_DENIED = 8;
    public static final int LOCATION_SERVICE_DISABLED = 9;
    public static final int ACTIVITY_SERVICE_DISABLED = 10;
    public static final int ACTIVITY_SERVICE_UNAVAILABLE = 11;
    public static final int STOPPED_PROGRAMMATICALLY = 12;
    public static final int DISCONNECTED = 13;

    @DeviceStatusValue
    public final int status;
    public final String createdAt;

    /**
     * Looks the code up in the table and always passes an empty second argument; for example,
     * status 8 gives "motion_activity_permissions_denied".
     */
    public StatusUpdate asStatusUpdate() {
        return new StatusUpdate(UPDATES_TO_STATUS_MAPPING[status], "", createdAt);
    }

    public int getStatus() {
        return status;
    }

    /**
     * Codes 0 through 6 count as active, including MOVING and UNKNOWN. Inactive covers 7 through
     * 12 and disconnected covers 13, so each code falls in exactly one of the three predicates.
     */
    public boolean isActive() {
        return this.status == STOP || this.status == WALK || this.status == RUN || this.status == CYCLE || this.status == DRIVE || this.status == MOVING || this.status == UNKNOWN;
    }

    public boolean isInactive() {
        return this.status == LOCATION_PERMISSION_DENIED || this.status == ACTIVITY_PERMISSION_DENIED || this.status == LOCATION_SERVICE_DISABLED || this.status == ACTIVITY_SERVICE_DISABLED || this.status == ACTIVITY_SERVICE_UNAVAILABLE || this.status == STOPPED_PROGRAMMATICALLY;
    }

    public boolean isDisconnected() {
        return this.status == DISCONNECTED;
    }

    /**
     * Any reason not listed falls to UNKNOWN, which isActive reports as active. A null reason
     * makes the enum switch throw NullPointerException.
     */
    public DeviceStatus(String createdAt, InactiveReason inactiveReason) {
        this.createdAt = createdAt;
        switch (inactiveReason) {
            case stopped_programmatically:
                this.status = STOPPED_PROGRAMMATICALLY;
                break;
            case location_services_disabled:
                this.status = LOCATION_SERVICE_DISABLED;
                break;
            case location_permissions_denied:
                this.status = LOCATION_PERMISSION_DENIED;
                break;
            case motion_activity_services_disabled:
                this.status = ACTIVITY_SERVICE_DISABLED;
                break;
            case motion_activity_permissions_denied:
                this.status = ACTIVITY_PERMISSION_DENIED;
                break;
            case motion_activity_services_unavailable:
                this.status = ACTIVITY_SERVICE_UNAVAILABLE;
                break;
            default:
                this.status = UNKNOWN;
        }
    }

    /**
     * The only constructor that yields DISCONNECTED.
     */
    public DeviceStatus(String createdAt) {
        this.createdAt = createdAt;
        this.status = DISCONNECTED;
    }

    /**
     * Activity types other than the five listed map to UNKNOWN; none of the constructors ever sets
     * MOVING.
     */
    public DeviceStatus(String createdAt, ActivityType activityType) {
        this.createdAt = createdAt;
        switch (activityType) {
            case run:
                this.status = RUN;
                break;
            case stop:
                this.status = STOP;
                break;
            case walk:
                this.status = WALK;
                break;
            case cycle:
                this.status = CYCLE;
                break;
            case drive:
                this.status = DRIVE;
                break;
            default:
                this.status = UNKNOWN;
        }
    }
}
