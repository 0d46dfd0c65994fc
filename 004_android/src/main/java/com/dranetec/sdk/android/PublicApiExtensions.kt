/*
 * Converts the internal DraneTec-prefixed error and location types into the public DraneTec nested
 * types, and converts a public location back the other way. toDraneTec_LocationError reuses the
 * error mapping for each element of its set. The getErrorCode overloads give the public error
 * cases fixed string codes.
 */
package com.dranetec.sdk.android

import com.dranetec.sdk.android.DraneTec.Error
import com.dranetec.sdk.android.DraneTec.LocationError
import com.dranetec.sdk.android.types.DraneTecError
import com.dranetec.sdk.android.types.DraneTecErrorLocation
import com.dranetec.sdk.android.types.DraneTecErrorPermission
import com.dranetec.sdk.android.types.DraneTecErrorPermissionsLocation
import com.dranetec.sdk.android.types.DraneTecErrorPermissionsNotifications
import com.dranetec.sdk.android.types.DraneTecLocation
import com.dranetec.sdk.android.types.DraneTecLocationError
import com.dranetec.sdk.android.types.DraneTecLocationWithDeviation
import com.dranetec.sdk.android.types.toHtDouble

/**
 * The `when` has no else branch, so it compiles only while every case is mapped. A case added to
 * any of the source types fails compilation here until it is given a target. Nested location and
 * permission layers flatten to the matching Error path.
 */
fun DraneTecError.toDraneTec_Error(): Error {
    return when (this) {
        DraneTecError.BlockedFromRunning -> Error.BlockedFromRunning
        DraneTecError.InvalidPublishableKey -> Error.InvalidPublishableKey

        is DraneTecError.Location -> when (draneTecErrorLocation) {
            DraneTecErrorLocation.Mocked -> Error.Location.Mocked
            DraneTecErrorLocation.ServicesDisabled -> Error.Location.ServicesDisabled
            DraneTecErrorLocation.ServicesUnavailable -> Error.Location.ServicesUnavailable
            DraneTecErrorLocation.SignalLost -> Error.Location.SignalLost
        }
        is DraneTecError.Permissions -> when (val error = draneTecErrorPermission) {
            is DraneTecErrorPermission.Location -> when (error.draneTecErrorPermissionsLocation) {
                DraneTecErrorPermissionsLocation.Denied -> Error.Permissions.Location.Denied
                DraneTecErrorPermissionsLocation.InsufficientForBackground -> Error.Permissions.Location.InsufficientForBackground
                DraneTecErrorPermissionsLocation.ReducedAccuracy -> Error.Permissions.Location.ReducedAccuracy
            }
            is DraneTecErrorPermission.Notifications -> when (error.draneTecErrorPermissionsNotifications) {
                DraneTecErrorPermissionsNotifications.Denied -> Error.Permissions.Notifications.Denied
            }
        }
        DraneTecError.NoExemptionFromBackgroundStartRestrictions -> {
            Error.NoExemptionFromBackgroundStartRestrictions
        }

    }
}

/**
 * Errors converts each element of the wrapped set with toDraneTec_Error and collects the results
 * into a Set. Two source errors that map to the same Error therefore end up as a single entry.
 */
fun DraneTecLocationError.toDraneTec_LocationError(): LocationError {
    return when (this) {
        is DraneTecLocationError.Errors -> LocationError.Errors(
            this.hTSetDraneTecError.value.map { it.toDraneTec_Error() }.toSet(),
        )
        DraneTecLocationError.NotRunning -> LocationError.NotRunning
        DraneTecLocationError.Starting -> LocationError.Starting
    }
}

/**
 * Copies the raw wrapped latitude and longitude values in the same order, with no range check.
 */
fun DraneTecLocation.toDraneTec_Location(): DraneTec.Location {
    return DraneTec.Location(this.latitude.value, this.longitude.value)
}

/**
 * The deviation value is narrowed with toFloat, which can drop precision that the wrapped value
 * held.
 */
fun DraneTecLocationWithDeviation.toDraneTec_LocationWithDeviation(): DraneTec.LocationWithDeviation {
    return DraneTec.LocationWithDeviation(
        this.location.toDraneTec_Location(), this.deviation.value.toFloat()
    )
}

/**
 * Inverse of toDraneTec_Location: each coordinate is wrapped again with toHtDouble.
 */
fun DraneTec.Location.toDraneTecLocation(): DraneTecLocation {
    return DraneTecLocation(
        latitude = latitude.toHtDouble(),
        longitude = longitude.toHtDouble(),
    )
}

/**
 * These overloads are picked by the static type of the argument. Each case returns a fixed code,
 * and the exhaustive `when` forces a code for any new case.
 */
internal fun getErrorCode(error: Error.Location): String = when (error) {
    is Error.Location.Mocked ->"OF1"
    is Error.Location.ServicesDisabled -> "OS1"
    is Error.Location.ServicesUnavailable ->"OS4"
    is Error.Location.SignalLost -> "OG1"
}

internal fun getErrorCode(error: Error.Permissions): String = when (error) {
    is Error.Permissions.Location.Denied -> "OL1"
        is Error.Permissions.Location.InsufficientForBackground -> "OL2"
        is Error.Permissions.Location.ReducedAccuracy -> "OL6"
        is Error.Permissions.Notifications.Denied -> "OH1"
}

/**
 * The argument is used only to select this overload, and the code is constant.
 */
internal fun getErrorCode(error: Error.NoExemptionFromBackgroundStartRestrictions): String = "OE1"
