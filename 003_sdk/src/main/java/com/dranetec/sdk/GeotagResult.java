/*
 * Models the outcome of a geotag request as one of three shapes: a success carrying the device
 * location, a success that also carries a deviation distance, or an error carrying a reason.
 * Constructors are package-private, so only code in this package creates them.
 */
package com.dranetec.sdk;

import android.location.Location;

import androidx.annotation.NonNull;

public interface GeotagResult {
    class Success implements GeotagResult {
        @NonNull
        private final Location mDeviceLocation;

        Success(@NonNull Location deviceLocation) {
            mDeviceLocation = deviceLocation;
        }

        @NonNull
        public Location getDeviceLocation() {
            return mDeviceLocation;
        }
    }

    /**
     * Subclasses Success, so an instanceof Success check also matches it; test for this type first
     * to read the deviation.
     */
    class SuccessWithDeviation extends Success {
        @NonNull
        private final Integer mDeviationDistance;

        SuccessWithDeviation(@NonNull Location deviceLocation, @NonNull Integer deviationDistance) {
            super(deviceLocation);
            mDeviationDistance = deviationDistance;
        }

        @NonNull
        public Integer getDeviationDistance() {
            return mDeviationDistance;
        }
    }


    class Error implements GeotagResult {
        private final Reason mReason;

        Error(Reason reason) {
            mReason = reason;
        }

        public Reason getReason() {
            return mReason;
        }

        public enum Reason {
            MISSING_LOCATION_PERMISSION,
            MISSING_ACTIVITY_PERMISSION,
            LOCATION_SERVICE_DISABLED,
            NOT_TRACKING,
            START_HAS_NOT_FINISHED,
            NO_GPS_SIGNAL,
            RESTART_REQUIRED
        }
    }
}
