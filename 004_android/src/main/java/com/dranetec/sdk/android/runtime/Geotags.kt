/*
 * Turns a JSON object into a geotag action and runs it through executeAction with a new external
 * call id. The action handler, id factory and continuations factory are parameters whose defaults
 * call the runtime defaults, so callers can replace each one. The expected-location variant also
 * converts the expected location and returns a LocationWithDeviation rather than a Location.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Json
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.toHtJson
import com.dranetec.sdk.android.types.toHtMap
import com.dranetec.sdk.android.types.toHtString
import com.dranetec.sdk.android.toDraneTecLocation

suspend fun addGeotag(
    data: Json.Object,
    handleAction: HandleAction = { action: Action ->
        getDefaultHandleAction(action)
    },
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    addGeotagContinuations: () -> Continuations<DraneTec.Location, DraneTec.LocationError> = {
        getDefaultAddGeotagContinuations()
    }
): Result<DraneTec.Location, DraneTec.LocationError> {
    // The same id goes into the action and to executeAction, which ties the result to this call.
    val externalCallId = createExternalCallId()
    // Each key and value is converted to the runtime's types; if fields repeats a key, toMap keeps
    // the last value.
    val content = data.fields.map { (key, value) ->
        key.toHtString() to value.toHtJson()
    }.toMap().toHtMap()
    val action = Action.AddGeotag(externalCallId, content)
    return executeAction(addGeotagContinuations, externalCallId, action, handleAction)
}

suspend fun addGeotagWithExpectedLocation(
    data: Json.Object,
    expectedLocation: DraneTec.Location,
    handleAction: HandleAction = { action: Action ->
        getDefaultHandleAction(action)
    },
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    addGeotagWithExpectedLocationContinuations: () -> Continuations<DraneTec.LocationWithDeviation, DraneTec.LocationError> = {
        getDefaultAddGeotagWithExpectedLocationContinuations()
    }
): Result<DraneTec.LocationWithDeviation, DraneTec.LocationError> {
    val externalCallId = createExternalCallId()
    val content = data.fields.map { (key, value) ->
        key.toHtString() to value.toHtJson()
    }.toMap().toHtMap()
    // The content is converted as in addGeotag, and the expected location is added in the
    // runtime's location type.
    val action = Action.AddGeotagExpectedLocation(
        externalCallId,
        content,
        expectedLocation.toDraneTecLocation()
    )
    return executeAction(addGeotagWithExpectedLocationContinuations, externalCallId, action, handleAction)
}
