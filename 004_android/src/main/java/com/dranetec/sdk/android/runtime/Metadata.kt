/*
 * Gets and sets metadata through suspending calls: each creates an external call id, wraps it in a
 * GetMetadata or SetMetadata action, and passes both to executeAction with the continuation map
 * for that kind. The handler, id factory and continuation map are parameters with defaults, so
 * each can be replaced.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.Json
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.ExternalCallId
import kotlin.coroutines.Continuation
import com.dranetec.sdk.android.toHtJson
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.toHtMap
import com.dranetec.sdk.android.types.toHtString

internal suspend fun getMetadata(
    handleAction: HandleAction = ::getDefaultHandleAction,
    createExternalCallId: CreateExternalCallId = ::getDefaultCreateExternalCallId,
    getMetadataContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Json.Object>>, AndroidError> = ::getDefaultGetMetadataContinuations
): Json.Object {
    // This id is put both into the action and into the executeAction call, linking the action to
    // its continuation entry.
    val externalCallId = createExternalCallId()
    val action = Action.GetMetadata(externalCallId)
    return executeAction(getMetadataContinuations, externalCallId, action, handleAction)
}
internal suspend fun setMetadata(
    metadata: Json.Object,
    handleAction: HandleAction = ::getDefaultHandleAction,
    createExternalCallId: CreateExternalCallId = ::getDefaultCreateExternalCallId,
    setMetadataContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> = ::getDefaultSetMetadataContinuations
) {
    // Converts every key and value to the Ht types, for example a field "a" becomes one entry
    // keyed by the Ht string "a"; an empty object gives an empty map.
    val metadataHt = metadata.fields.entries
        .associate { (key, value) -> key.toHtString() to value.toHtJson() }
        .toHtMap()
    val externalCallId = createExternalCallId()
    val action = Action.SetMetadata(externalCallId, metadataHt)
    // The Unit result is discarded, so completion is the only outcome the caller sees.
    executeAction(setMetadataContinuations, externalCallId, action, handleAction)
}
