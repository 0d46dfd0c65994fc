package com.dranetec.sdk.views.dao;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Represents status update from DraneTec service
 */
public class StatusUpdate {
	/*
	 * Foreground
	 */
    public static final String UNKNOWN = "unknown";
    public static final String WALK = "walk";
    public static final String RUN = "run";
    public static final String DRIVE = "drive";
    public static final String CYCLE = "cycle";
    public static final String STOP = "stop";

	/*
	 * Background
	 */
    public static final String INACTIVE = "unknown_inactive";
    public static final String LOCATION_DENIED = "location_permissions_denied";
    public static final String ACTIVITY_DENIED = "motion_activity_permissions_denied";
    public static final String LOCATION_DISABLED = "location_services_disabled";
    public static final String ACTIVITY_DISABLED = "motion_activity_services_disabled";
    public static final String ACTIVITY_UNAVAILABLE = "motion_activity_services_unavailable";
    public static final String STOPPED = "stopped_programmatically";

	/*
	 * Disconnected
	 */
    public static final String DISCONNECTED = "disconnected";

    /**
     * Foreground statuses count as active, including UNKNOWN. A value outside every group, such as
     * an unlisted server string, makes isActive, isInactive and isDisconnected all return false. A
     * switch on a String throws NullPointerException if value is null.
     */
    boolean isActive() {
        switch (value) {
            case WALK:
            case RUN:
            case DRIVE:
            case UNKNOWN:
            case CYCLE:
            case STOP:
                return true;
            default:
                return false;
        }
    }

    /**
     * @return <code>true</code> if last status is one of the inactivity statuses
     */
    boolean isInactive() {
        // INACTIVE is "unknown_inactive", not "unknown", so it never matches UNKNOWN and the two
        // land in different groups.
        switch (value) {
            case INACTIVE:
            case LOCATION_DENIED:
            case ACTIVITY_DENIED:
            case LOCATION_DISABLED:
            case ACTIVITY_DISABLED:
            case ACTIVITY_UNAVAILABLE:
            case STOPPED:
                return true;
            default:
                return false;
        }
    }

    /**
     * @return <code>true</code> if last status is {@link #DISCONNECTED}
     */
    boolean isDisconnected() {
        // Calling equals on the constant returns false instead of throwing when value is null,
        // unlike the two switch checks above.
        return DISCONNECTED.equals(value);
    }

    /**
     * Values for current status
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActivityType {
    }

    /**
     * Inactivity statuses: permission denied, device settings constraints
     * and programmatic stop.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InactivityType {
    }

    /**
     * Status values indicating whether device is active or inactive
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusValues {
    }


    /**
     * Current status for device
     */
    @NonNull
    public final String value;

    /**
     * Brief explanation why this status was set. Used with inactivity {@link #value}.
     */
    @Nullable
    public final String hint;

    /**
     * Last time of status change.
     */
    @NonNull
    public String recordedAt;


    public StatusUpdate(@NonNull String value, @Nullable String hint, @NonNull String recordedAt) {
        this.value = value;
        this.recordedAt = recordedAt;
        this.hint = hint;
    }


    @Override
    public String toString() {
        return "StatusUpdate{" +
                "value='" + value + '\'' +
                ", hint='" + hint + '\'' +
                ", recordedAt='" + recordedAt + '\'' +
                '}';
    }
}
