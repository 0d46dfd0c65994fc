/*
 * Exposes suspend entry points for order operations. Each one mints a fresh ExternalCallId, wraps
 * it with any arguments into an Action, and hands executeActionWithTimeout the action, the id, a
 * getter for that call type's continuation map and a default result, then returns whatever it
 * yields. Every collaborator is a function parameter defaulting to a getDefault… provider, so
 * callers and tests can swap them. subscribeToOrders also stores the caller's callback under a new
 * CallbackId and returns a Cancellable whose cancel action was built at subscription time.
 * createSortedMapForOrders is the one non-suspending helper, turning a plain order list into an
 * OrdersMap.
 */
package com.dranetec.sdk.android.runtime

import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.CallbackId
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.DraneTecOrder
import com.dranetec.sdk.android.types.toHtList
import com.dranetec.sdk.android.types.toHtString
import com.dranetec.sdk.android.types.toPrivateType
import kotlin.coroutines.Continuation

/**
 * The continuation map here is typed to OrdersMap, so a reply for this call id resumes the caller
 * with a whole map. The default result handed over is an OrdersMap built from an empty array.
 */
suspend fun getOrders(
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    getOrdersContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<DraneTec.OrdersMap>>, AndroidError> =
        ::getDefaultGetOrdersContinuations
): DraneTec.OrdersMap {
    val externalCallId = createExternalCallId()
    val action = Action.GetOrders(externalCallId)
    return executeActionWithTimeout(
        continuationsContainer = getOrdersContinuations,
        externalCallId = externalCallId,
        action = action,
        handleAction = handleAction,
        defaultResult = {
            DraneTec.OrdersMap(emptyArray())
        }
    )
}

/**
 * Resumes with Unit, so callers get no data back. The handle is converted with toHtString before
 * it is placed in the action.
 */
suspend fun cancelOrder(
    orderHandle: String,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    cancelOrderContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
        ::getDefaultCancelOrderContinuations
) {
    val externalCallId = createExternalCallId()
    val action = Action.CancelOrder(externalCallId, orderHandle.toHtString())
    return executeActionWithTimeout(
        continuationsContainer = cancelOrderContinuations,
        externalCallId = externalCallId,
        action = action,
        handleAction = handleAction,
        defaultResult = {}
    )
}

/**
 * Same flow as cancelOrder but with a CompleteOrder action and its own continuation map, so
 * pending cancel and complete calls never share a map.
 */
suspend fun completeOrder(
    orderHandle: String,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    completeOrderContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
        ::getDefaultCompleteOrderContinuations
) {
    val externalCallId = createExternalCallId()
    val action = Action.CompleteOrder(externalCallId, orderHandle.toHtString())
    return executeActionWithTimeout(
        continuationsContainer = completeOrderContinuations,
        externalCallId = externalCallId,
        action = action,
        handleAction = handleAction,
        defaultResult = {}
    )
}

/**
 * No sorting happens here: orders keep the incoming order and each gets its position as index. For
 * example, [A, B] gives A at 0 and B at 1, and an empty list yields an OrdersMap over an empty
 * array.
 */
fun createSortedMapForOrders(
    isInsideGeofenceCall: (String) -> Result<Boolean, DraneTec.LocationError>,
    orders: List<DraneTecOrder>
): DraneTec.OrdersMap {
    val orderListForMap = mutableListOf<DraneTec.Order>()
    // The position in the incoming list becomes the order's index in the map.
    for ((index, order: DraneTecOrder) in orders.withIndex()) {
        // The geofence check is wrapped in a lambda that captures this order's handle, so
        // isInsideGeofenceCall runs only when the Order invokes it, not while the map is built.
        val anOrder: DraneTec.Order = DraneTec.Order(
            { isInsideGeofenceCall(order.orderHandle) },
            order.orderHandle,
            index
        )
        orderListForMap.add(anOrder)
    }
    return DraneTec.OrdersMap(orderListForMap.toTypedArray())
}

/**
 * The parameter order differs from the other functions here: createExternalCallId comes first and
 * handleAction last, so positional callers must follow it. The default result is
 * Failure(NotRunning), unlike trackOrders, whose default is an empty Success.
 */
suspend fun isInsideGeofence(
    orderHandle: String,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    getIsInsideGeofenceContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Result<Boolean, DraneTec.LocationError>>>, AndroidError> =
        ::getDefaultGetIsInsideGeofenceContinuations,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction
): Result<Boolean, DraneTec.LocationError> {
    val externalCallId: ExternalCallId = createExternalCallId()
    val action: Action = Action.GetIsInsideGeofence(externalCallId, orderHandle.toHtString())
    return executeActionWithTimeout(
        continuationsContainer = getIsInsideGeofenceContinuations,
        externalCallId = externalCallId,
        action = action,
        handleAction = handleAction,
        defaultResult = {
            Result.Failure(DraneTec.LocationError.NotRunning)
        }
    )
}

suspend fun subscribeToOrders(
    callback: (DraneTec.OrdersMap) -> Unit,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    cancelSubscriptionToOrdersContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
        ::getDefaultCancelSubscriptionToOrdersContinuations,
    cancellableExecutionEnv: ((suspend () -> Unit) -> Unit)? = null,
    createCallbackId: () -> CallbackId = ::getDefaultCreateCallbackId,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    subscribeToOrdersContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Unit>>, AndroidError> =
        ::getDefaultSubscribeToOrdersContinuations,
    subscribeToOrdersCallbacks: () -> Result<MutableMap<CallbackId, (DraneTec.OrdersMap) -> Unit>, AndroidError> =
        ::getDefaultSubscribeToOrdersCallbacks
): DraneTec.Cancellable {
    val externalCallId = createExternalCallId()
    val callbackId = createCallbackId()
    // The callback is stored before the subscribe action is sent, so it is already in the map
    // under callbackId when an action carrying that id goes out.
    subscribeToOrdersCallbacks().map {
        it[callbackId] = callback
    }
    val subAction = Action.SubscribeToOrders(externalCallId, callbackId)
    // The Unit result is discarded; the function goes on to build the cancel action once this call
    // returns.
    executeActionWithTimeout(
        continuationsContainer = subscribeToOrdersContinuations,
        externalCallId = externalCallId,
        action = subAction,
        handleAction = { handleAction(it) },
        defaultResult = {}
    )

    // The cancel id is minted at subscribe time, not when cancelling. Every run of cancelAction
    // therefore sends the same id and the same CancelSubscriptionToOrders action.
    val cancelExternalCallId = createExternalCallId()
    val unsubAction = Action.CancelSubscriptionToOrders(cancelExternalCallId, callbackId)

    // Nothing is sent here; the suspend lambda only runs when the returned Cancellable invokes it.
    val cancelAction: suspend () -> Unit = {
        executeActionWithTimeout(
            continuationsContainer = cancelSubscriptionToOrdersContinuations,
            externalCallId = cancelExternalCallId,
            action = unsubAction,
            handleAction = { handleAction(it) },
            defaultResult = {}
        )
    }

    // The Cancellable constructor is picked by whether an execution environment was supplied. When
    // one is given, it is passed through alongside cancelAction.
    return if (cancellableExecutionEnv != null) {
        DraneTec.Cancellable(cancelAction, cancellableExecutionEnv)
    } else {
        DraneTec.Cancellable(cancelAction)
    }
}

suspend fun trackOrders(
    trackMode: DraneTec.OrderTrackMode,
    trackOrders: Collection<DraneTec.TrackOrder>,
    handleAction: (Action) -> Result<Unit, AndroidError> = ::getDefaultHandleAction,
    createExternalCallId: () -> ExternalCallId = ::getDefaultCreateExternalCallId,
    trackOrderContinuations: () -> Result<MutableMap<ExternalCallId, Continuation<Result<List<DraneTec.Order>, DraneTec.OrderTrackError>>>, AndroidError> =
        ::getDefaultTrackOrderContinuations
): Result<List<DraneTec.Order>, DraneTec.OrderTrackError> {
    val externalCallId = createExternalCallId()
    val mode = trackMode.toPrivateType()
    // The mode and each TrackOrder are converted with toPrivateType, and the converted orders are
    // collected with toHtList before being placed in the action.
    val action = Action.TrackOrderAction(externalCallId, mode, trackOrders.map { it.toPrivateType() }.toHtList())
    // The default result is a Success over an empty list, not a failure.
    return executeActionWithTimeout(
        continuationsContainer = trackOrderContinuations,
        externalCallId = externalCallId,
        action = action,
        handleAction = handleAction,
        defaultResult = { Result.Success(emptyList()) }
    )
}
