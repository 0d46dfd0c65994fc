// Stand-in for the native runtime (libruntime_android, not in the repo): takes each v1 Action the shell sends through RuntimeApi.handleAction, keeps the state the calls read back and answers with the Effects the shell handles.
package com.dranetec.stubs.runtime

import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.RuntimeApi
import com.dranetec.sdk.android.runtime.handleEffect
import com.dranetec.sdk.android.types.*
import java.util.UUID

class RuntimeStandIn(
    val deviceId: String = UUID.randomUUID().toString(),
    private val manifestKeys: List<String> = emptyList(),
    private val send: (Effect) -> Unit = { handleEffect(it) },
) {
    /** What InitFinished reported, the plug-ins registered and the push token fetched. */
    var initialized: HTResult<HTUnit, AndroidError>? = null; private set
    val plugins = mutableMapOf<PluginType, HTPluginInfo>()
    var pushToken: String? = null; private set
    /** The platform's answers to the queries asked at start, by query. */
    val platform = mutableMapOf<String, Any>()
    /** Boot, GPS provider, battery and lifecycle events, as they came in. */
    val events = mutableListOf<Action>()
    var serviceRunning = false; private set

    private enum class Subscription { LOCATION, LOCATE, IS_TRACKING, IS_AVAILABLE, ERRORS }

    private var isTracking = false
    private var isAvailable = false
    private var name = ""
    private var metadata = HTMap<HTString, HTJson>(emptyMap())
    private val errors = mutableSetOf<DraneTecError>()
    private var location: DraneTecLocation? = null
    private val subscriptions = mutableMapOf<CallbackId, Subscription>()
    private val permissionChecks = mutableMapOf<List<Byte>, String>()
    private val locatesAnswered = mutableMapOf<List<Byte>, CallbackId>()

    /** Plugs this runtime in where the shell sends its actions. */
    fun install(): RuntimeStandIn = also { RuntimeApi.handleAction = ::handleAction }

    @Synchronized
    fun handleAction(action: Action): Result<Unit, AndroidError> {
        when (action) {
            is Action.GetDeviceID -> send(Effect.GetDeviceIDCompleted(action.externalCallId, DeviceIdString(HTString(deviceId))))
            is Action.GetIsAvailable -> send(Effect.GetIsAvailableCompleted(action.externalCallId, HTBoolean(isAvailable)))
            is Action.GetIsTracking -> send(Effect.GetIsTrackingCompleted(action.externalCallId, HTBoolean(isTracking)))
            is Action.GetName -> send(Effect.GetNameCompleted(action.externalCallId, HTString(name)))
            is Action.GetMetadata -> send(Effect.GetMetadataCompleted(action.externalCallId, metadata))
            is Action.GetErrors -> send(Effect.GetErrorsCompleted(action.externalCallId, HTSet(errors.toSet())))
            is Action.GetLocation -> send(Effect.GetLocationCompleted(action.externalCallId, locationResult()))
            is Action.SetName -> { name = action.hTString.value; send(Effect.SetNameCompleted(action.externalCallId)) }
            is Action.SetMetadata -> { metadata = action.hTMapHTStringHTJson; send(Effect.SetMetadataCompleted(action.externalCallId)) }
            is Action.SetIsAvailable -> {
                send(Effect.SetIsAvailableCompleted(action.externalCallId))
                if (isAvailable != action.hTBoolean.value) {
                    isAvailable = action.hTBoolean.value
                    notify(Subscription.IS_AVAILABLE)
                }
            }
            is Action.SetIsTracking -> {
                send(Effect.SetIsTrackingCompleted(action.externalCallId))
                if (isTracking != action.hTBoolean.value) {
                    isTracking = action.hTBoolean.value
                    notify(Subscription.IS_TRACKING)
                    if (isTracking) startTracking() else stopTracking()
                }
            }
            is Action.InitFinished -> { initialized = action.hTResultHTUnitAndroidError; queryPlatform() }
            is Action.PluginRegistered -> {
                plugins[action.hTPluginInfo.pluginType] = action.hTPluginInfo
                if (action.hTPluginInfo.pluginType == PluginType.PushService) {
                    send(Effect.GetPushToken(AndroidShellGetPushTokenInternalCallId(newId()), PluginRequest(action.hTPluginInfo.pluginId, HTUnit)))
                }
            }
            is Action.GetPushTokenCompleted -> (action.pluginResponseHTOptionalHTString.response as? HTResult.Success)?.let {
                pushToken = (it.success as? HTOptional.Some)?.some?.value
            }
            is Action.ForegroundService -> when (val service = action.foregroundServiceAction) {
                // Location updates are asked for once the service is there to receive them.
                is ForegroundServiceAction.CreateServiceCompleted -> if (isTracking) requestLocationUpdates()
                is ForegroundServiceAction.StartServiceCompleted -> serviceRunning = true
                is ForegroundServiceAction.StopServiceCompleted -> serviceRunning = false
                else -> Unit
            }
            is Action.OnBootCompleted, is Action.UpdateGPSProviderAvailability, is Action.OnBatteryIntentReceived, is Action.OnLifecycleEvent -> events += action
            is Action.GetAppDataCompleted -> platform["appData"] = action.hTResultAndroidAppDataAndroidError
            is Action.GetPowerManagerStatusCompleted -> platform["powerManagerStatus"] = action.hTResultAndroidPowerManagerStatusAndroidError
            is Action.GetBatteryStatusCompleted -> platform["batteryStatus"] = action.hTResultHTOptionalBatteryStatusAndroidError
            is Action.GetSystemFeaturesCompleted -> platform["systemFeatures"] = action.hTResultHTListFeatureInfoAndroidError
            is Action.GetApplicationExitInfoCompleted -> platform["applicationExitInfo"] = action.hTOptionalApplicationExitInfo
            is Action.CreateNotificationChannelCompleted -> platform["notificationChannel"] = action.hTResultHTUnitAndroidError
            is Action.CheckGPSProviderAvailabilityCompleted -> platform["gpsProvider"] = action.hTResultHTBooleanAndroidError
            is Action.GetManifestMetadataValueStringCompleted -> (action.hTResultGetManifestMetadataValueResponseHTStringAndroidError as? HTResult.Success)?.let {
                platform["manifest:" + it.success.key.value] = it.success.value
            }
            is Action.CheckSelfPermissionCompleted -> permissionChecks.remove(action.checkSelfPermissionInternalCallId.rawValue.value.toList())?.let {
                val denied = DraneTecError.Permissions(DraneTecErrorPermission.Location(DraneTecErrorPermissionsLocation.Denied))
                val changed = if (action.hTInt.value == PERMISSION_GRANTED) errors.remove(denied) else errors.add(denied)
                if (changed) notify(Subscription.ERRORS)
            }
            is Action.LocateValueCompleted -> locatesAnswered.remove(action.androidShellLocateValueInternalCallId.rawValue.value.toList())?.let { cancel(it) }
            is Action.AddGeotag -> send(Effect.AddGeotagCompleted(action.externalCallId, locationResult()))
            is Action.AddGeotagExpectedLocation -> send(Effect.AddGeotagExpectedLocationCompleted(action.externalCallId,
                when (val result = locationResult()) {
                    is HTResult.Success -> HTResult.Success(DraneTecLocationWithDeviation(result.success, HTDouble(distance(result.success, action.draneTecLocation))))
                    is HTResult.Failure -> HTResult.Failure(result.failure)
                }))
            is Action.Locate -> { subscriptions[action.callbackId] = Subscription.LOCATE; send(Effect.LocateCompleted(action.externalCallId)); location?.let { answerLocate(action.callbackId, it) } }
            is Action.SubscribeToLocation -> { subscriptions[action.callbackId] = Subscription.LOCATION; send(Effect.SubscribeToLocationCompleted(action.externalCallId)) }
            is Action.SubscribeToIsTracking -> { subscriptions[action.callbackId] = Subscription.IS_TRACKING; send(Effect.SubscribeToIsTrackingCompleted(action.externalCallId)) }
            is Action.SubscribeToIsAvailable -> { subscriptions[action.callbackId] = Subscription.IS_AVAILABLE; send(Effect.SubscribeToIsAvailableCompleted(action.externalCallId)) }
            is Action.SubscribeToErrors -> { subscriptions[action.callbackId] = Subscription.ERRORS; send(Effect.SubscribeToErrorsCompleted(action.externalCallId)) }
            is Action.CancelLocate -> { cancel(action.callbackId); send(Effect.CancelLocateCompleted(action.externalCallId)) }
            is Action.CancelSubscriptionToLocation -> { cancel(action.callbackId); send(Effect.CancelSubscriptionToLocationCompleted(action.externalCallId)) }
            is Action.CancelSubscriptionToIsTracking -> { cancel(action.callbackId); send(Effect.CancelSubscriptionToIsTrackingCompleted(action.externalCallId)) }
            is Action.CancelSubscriptionToIsAvailable -> { cancel(action.callbackId); send(Effect.CancelSubscriptionToIsAvailableCompleted(action.externalCallId)) }
            is Action.CancelSubscriptionToErrors -> { cancel(action.callbackId); send(Effect.CancelSubscriptionToErrorsCompleted(action.externalCallId)) }
            is Action.LocationProviderClient -> (action.locationProviderClientAction as? LocationProviderClientAction.LocationChange)?.let { change ->
                if (isTracking) DraneTecLocation(change.androidLocation.latitude, change.androidLocation.longitude).let { location = it; notifyLocation(it) }
            }
            else -> Unit // completions of values and removals the shell reports back need no answer
        }
        return Result.Success(Unit)
    }

    private fun locationResult(): HTResult<DraneTecLocation, DraneTecLocationError> = when {
        !isTracking -> HTResult.Failure(DraneTecLocationError.NotRunning)
        errors.isNotEmpty() -> HTResult.Failure(DraneTecLocationError.Errors(HTSet(errors.toSet())))
        else -> location?.let { HTResult.Success<DraneTecLocation, DraneTecLocationError>(it) } ?: HTResult.Failure(DraneTecLocationError.Starting)
    }

    private fun queryPlatform() {
        send(Effect.GetAppData(AndroidShellGetAppDataInternalCallId(newId())))
        send(Effect.GetPowerManagerStatus(AndroidShellGetPowerManagerStatusInternalCallId(newId())))
        send(Effect.GetBatteryStatus(AndroidShellGetBatteryStatusInternalCallId(newId())))
        send(Effect.GetSystemFeatures(AndroidShellGetSystemFeaturesInternalCallId(newId())))
        send(Effect.GetApplicationExitInfo(GetApplicationExitInfoInternalCallId(newId())))
        send(Effect.CheckGPSProviderAvailability(CheckGpsProviderAvailabilityInternalCallId(newId())))
        manifestKeys.forEach { send(Effect.GetManifestMetadataValueString(AndroidShellGetManifestMetadataValueStringInternalCallId(newId()), HTString(it))) }
        createNotificationChannel()
        send(Effect.SubscribeToGPSProviderAvailability(AndroidShellSubscribeToGpsProviderAvailabilityInternalCallId(newId())))
        send(Effect.SubscribeToBatteryIntents(AndroidShellSubscribeToBatteryIntentsInternalCallId(newId())))
        send(Effect.SubscribeToLifecycleEvents(AndroidShellSubscribeToLifecycleInternalCallId(newId())))
    }

    // The foreground service's notification goes to this channel.
    private fun createNotificationChannel() = send(Effect.CreateNotificationChannel(AndroidShellCreateNotificationChannelInternalCallId(newId()),
        NotificationChannelInfo(HTString(NOTIFICATION_CHANNEL), HTString("Location tracking"), HTInt(IMPORTANCE_LOW))))

    private fun startTracking() {
        checkPermission(LOCATION_PERMISSION)
        createNotificationChannel()
        send(Effect.ForegroundService(ForegroundServiceEffect.StartService(AndroidShellStartForegroundServiceInternalCallId(newId()))))
    }

    private fun stopTracking() {
        location = null
        plugins[PluginType.LocationServices]?.let {
            send(Effect.LocationProviderClient(LocationProviderClientEffect.RemoveLocationUpdates(
                LocationProviderClientRemoveLocationUpdatesInternalCallId(newId()), PluginRequest(it.pluginId, HTUnit))))
        }
        send(Effect.ForegroundService(ForegroundServiceEffect.StopService(AndroidShellStopForegroundServiceInternalCallId(newId()))))
    }

    private fun requestLocationUpdates() = plugins[PluginType.LocationServices]?.let {
        val request = AndroidLocationRequest(HTOptional.None(), HTOptional.None(), HTLong(UPDATE_INTERVAL_MILLIS), HTOptional.None(),
            HTOptional.None(), HTOptional.None(), HTOptional.None(), HTOptional.None(), HTOptional.Some(AndroidLocationRequestPriority.HighAccuracy), HTOptional.None())
        send(Effect.LocationProviderClient(LocationProviderClientEffect.RequestLocationUpdates(
            LocationProviderClientRequestLocationUpdatesInternalCallId(newId()), PluginRequest(it.pluginId, request), AndroidLocationRequestLooper.Service)))
    }

    private fun checkPermission(permission: String) {
        val id = newId()
        permissionChecks[id.value.toList()] = permission
        send(Effect.CheckSelfPermission(CheckSelfPermissionInternalCallId(id), HTString(permission)))
    }

    private fun notify(subscription: Subscription) = subscriptions.filterValues { it == subscription }.keys.forEach { callbackId ->
        when (subscription) {
            Subscription.IS_TRACKING -> send(Effect.SubscribeToIsTrackingValue(callbackId, AndroidShellSubscribeToIsTrackingValueInternalCallId(newId()), CallbackExecutionThread.Main, HTBoolean(isTracking)))
            Subscription.IS_AVAILABLE -> send(Effect.SubscribeToIsAvailableValue(callbackId, AndroidShellSubscribeToIsAvailableValueInternalCallId(newId()), CallbackExecutionThread.Main, HTBoolean(isAvailable)))
            Subscription.ERRORS -> send(Effect.SubscribeToErrorsValue(callbackId, AndroidShellSubscribeToErrorsValueInternalCallId(newId()), CallbackExecutionThread.Main, HTSet(errors.toSet())))
            else -> Unit
        }
    }

    private fun notifyLocation(newLocation: DraneTecLocation) = subscriptions.filterValues { it == Subscription.LOCATION || it == Subscription.LOCATE }.forEach { (callbackId, subscription) ->
        if (subscription == Subscription.LOCATION) {
            send(Effect.SubscribeToLocationValue(callbackId, AndroidShellSubscribeToLocationValueInternalCallId(newId()), CallbackExecutionThread.Main, HTResult.Success(newLocation)))
        } else {
            answerLocate(callbackId, newLocation)
        }
    }

    // A locate gets one location; its callback goes once the shell reports it called it.
    private fun answerLocate(callbackId: CallbackId, newLocation: DraneTecLocation) {
        val id = newId()
        locatesAnswered[id.value.toList()] = callbackId
        send(Effect.LocateValue(callbackId, AndroidShellLocateValueInternalCallId(id), CallbackExecutionThread.Main, HTResult.Success(newLocation)))
    }

    private fun cancel(callbackId: CallbackId) {
        when (subscriptions.remove(callbackId)) {
            Subscription.LOCATION -> send(Effect.RemoveSubscribeToLocationCallback(callbackId, AndroidShellRemoveSubscribeToLocationCallbackInternalCallId(newId())))
            Subscription.LOCATE -> send(Effect.RemoveLocateCallback(callbackId, AndroidShellRemoveLocateCallbackInternalCallId(newId())))
            Subscription.IS_TRACKING -> send(Effect.RemoveSubscribeToIsTrackingCallback(callbackId, AndroidShellRemoveSubscribeToIsTrackingCallbackInternalCallId(newId())))
            Subscription.IS_AVAILABLE -> send(Effect.RemoveSubscribeToIsAvailableCallback(callbackId, AndroidShellRemoveSubscribeToIsAvailableCallbackInternalCallId(newId())))
            Subscription.ERRORS -> send(Effect.RemoveSubscribeToErrorsCallback(callbackId, AndroidShellRemoveSubscribeToErrorsCallbackInternalCallId(newId())))
            null -> Unit
        }
    }

    private fun distance(from: DraneTecLocation, to: DraneTecLocation): Double = FloatArray(1).also {
        android.location.Location.distanceBetween(from.latitude.value, from.longitude.value, to.latitude.value, to.longitude.value, it)
    }[0].toDouble()

    private fun newId() = HTByteArray(UUID.randomUUID().toString().toByteArray())

    private companion object {
        const val LOCATION_PERMISSION = "android.permission.ACCESS_FINE_LOCATION"
        const val PERMISSION_GRANTED = 0
        const val NOTIFICATION_CHANNEL = "DRANETEC_NOTIFICATION_CHANNEL"
        const val IMPORTANCE_LOW = 2
        const val UPDATE_INTERVAL_MILLIS = 5_000L
    }
}
