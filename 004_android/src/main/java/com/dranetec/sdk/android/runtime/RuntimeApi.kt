/*
 * Turns effects from the native runtime into Android work and sends the outcomes back as actions.
 * handleEffect switches on each Effect. Completed effects pass a converted value to a continuation
 * map keyed by their ExternalCallId. Value effects call a registered callback and then acknowledge
 * it with a ...ValueCompleted action. Platform effects call an Android-side function and report
 * its result through handleAction with the effect's internal call id. Every dependency is a lambda
 * parameter whose default reads the RuntimeApi object, which holds the shared maps, plug-in
 * registries and platform calls. The public functions after the helpers let service and location
 * code push actions in on their own.
 */
package com.dranetec.sdk.android.runtime

import android.os.Looper
import com.dranetec.sdk.android.DraneTec
import com.dranetec.sdk.android.Json
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.toDraneTec_Error
import com.dranetec.sdk.android.toDraneTec_LocationError
import com.dranetec.sdk.android.toPublicType
import com.dranetec.sdk.android.toSdkResult
import com.dranetec.sdk.android.logging.Logger
import com.dranetec.sdk.android.push.PushService
import com.dranetec.sdk.android.runtime.exceptions.MissingLooperThrowable
import com.dranetec.sdk.android.runtime.native_.NativeRuntimeApi
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidLocation
import com.dranetec.sdk.android.types.AndroidLocationRequestLooper
import com.dranetec.sdk.android.types.AndroidShellStartForegroundServiceInternalCallId
import com.dranetec.sdk.android.types.AndroidShellStopForegroundServiceInternalCallId
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ApplicationExitInfo
import com.dranetec.sdk.android.types.CallbackExecutionThread
import com.dranetec.sdk.android.types.CallbackId
import com.dranetec.sdk.android.types.Effect
import com.dranetec.sdk.android.types.ExternalCallId
import com.dranetec.sdk.android.types.ForegroundServiceAction
import com.dranetec.sdk.android.types.ForegroundServiceEffect
import com.dranetec.sdk.android.types.AndroidAppData
import com.dranetec.sdk.android.types.AndroidPowerManagerStatus
import com.dranetec.sdk.android.types.BatteryStatus
import com.dranetec.sdk.android.types.FeatureInfo
import com.dranetec.sdk.android.types.GetManifestMetadataValueResponse
import com.dranetec.sdk.android.types.HTBoolean
import com.dranetec.sdk.android.types.HTFloat
import com.dranetec.sdk.android.types.HTList
import com.dranetec.sdk.android.types.PluginResponse
import com.dranetec.sdk.android.types.HTInt
import com.dranetec.sdk.android.types.HTOptional
import com.dranetec.sdk.android.types.HTResult
import com.dranetec.sdk.android.types.HTSet
import com.dranetec.sdk.android.types.HTString
import com.dranetec.sdk.android.types.DraneTecError
import com.dranetec.sdk.android.types.LocationProviderClientAction
import com.dranetec.sdk.android.types.LocationProviderClientEffect
import com.dranetec.sdk.android.types.toCurrentLocationRequest
import com.dranetec.sdk.android.types.toHtResult
import com.dranetec.sdk.android.types.toHtUUID
import com.dranetec.sdk.android.types.toLastLocationRequest
import com.dranetec.sdk.android.types.toLocationRequest
import com.dranetec.sdk.android.types.toResult
import com.dranetec.sdk.android.util.getAsResult
import com.dranetec.sdk.location.services.LocationServices
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Dependencies arrive as lambdas, so each map or call is fetched only inside the branch that uses
 * it. The defaults read RuntimeApi, and a caller can pass replacements. logger is the one default
 * evaluated on every call, whatever the effect. The function returns Unit: no branch checks what
 * handleAction returns, the Result from handleForegroundServiceEffect is dropped, and an
 * Effect.Crash ends the call by throwing.
 */
fun handleEffect(
    effect: Effect,
    addGeotagContinuations: () -> MutableMap<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>> = { RuntimeApi.addGeotagContinuations },
    addGeotagWithExpectedLocationContinuations: () -> MutableMap<ExternalCallId, Continuation<Result<DraneTec.LocationWithDeviation, DraneTec.LocationError>>> = { RuntimeApi.addGeotagWithExpectedLocationContinuations },
    availableLocationServices: () -> MutableMap<UUID, LocationServices> = { RuntimeApi.availableLocationServices },
    callbackExecutionCoroutineDispatchers: () -> MutableMap<CallbackExecutionThread, CoroutineDispatcher> = { RuntimeApi.callbackExecutionCoroutineDispatchers },
    cancelLocateCallbacks: () -> Result<MutableMap<CallbackId, (Result<DraneTec.Location, Set<DraneTec.Error>>) -> Unit>, AndroidError> = { RuntimeApi.cancelLocateCallbacks },
    cancelLocateContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.cancelLocateContinuations },
    cancelSubscriptionToErrorsContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.cancelSubscriptionToErrorsContinuations },
    cancelSubscriptionToIsAvailableContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.cancelSubscriptionToIsAvailableContinuations },
    cancelSubscriptionToIsTrackingContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.cancelSubscriptionToIsTrackingContinuations },
    cancelSubscriptionToLocationContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.cancelSubscriptionToLocationContinuations },
    getErrorsContinuations: () -> MutableMap<ExternalCallId, Continuation<HTSet<DraneTecError>>> = { RuntimeApi.getErrorsContinuations },
    getDeviceIDContinuations: () -> MutableMap<ExternalCallId, Continuation<String>> = { RuntimeApi.getDeviceIDContinuations },
    getIsAvailableContinuations: () -> MutableMap<ExternalCallId, Continuation<Boolean>> = { RuntimeApi.getIsAvailableContinuations },
    getIsTrackingContinuations: () -> MutableMap<ExternalCallId, Continuation<Boolean>> = { RuntimeApi.getIsTrackingContinuations },
    getLocationContinuations: () -> MutableMap<ExternalCallId, Continuation<Result<DraneTec.Location, DraneTec.LocationError>>> = { RuntimeApi.getLocationContinuations },
    getMetadataContinuations: () -> MutableMap<ExternalCallId, Continuation<Json.Object>> = { RuntimeApi.getMetadataContinuations },
    getNameContinuations: () -> MutableMap<ExternalCallId, Continuation<String>> = { RuntimeApi.getNameContinuations },
    logger: Logger = getDefaultLogger(),
    locateCallbacks: () -> Result<MutableMap<CallbackId, (Result<DraneTec.Location, Set<DraneTec.Error>>) -> Unit>, AndroidError> = { RuntimeApi.locateCallbacks },
    locateContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.locateContinuations },
    setIsAvailableContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.setIsAvailableContinuations },
    setIsTrackingContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.setIsTrackingContinuations },
    setMetadataContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.setMetadataContinuations },
    setNameContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.setNameContinuations },
    subscribeToErrorsCallbacks: () -> Result<MutableMap<CallbackId, (Set<DraneTec.Error>) -> Unit>, AndroidError> = { RuntimeApi.subscribeToErrorsCallbacks },
    subscribeToErrorsContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.subscribeToErrorsContinuations },
    subscribeToIsAvailableCallbacks: () -> Result<MutableMap<CallbackId, (Boolean) -> Unit>, AndroidError> = { RuntimeApi.subscribeToIsAvailableCallbacks },
    subscribeToIsAvailableContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.subscribeToIsAvailableContinuations },
    subscribeToIsTrackingCallbacks: () -> Result<MutableMap<CallbackId, (Boolean) -> Unit>, AndroidError> = { RuntimeApi.subscribeToIsTrackingCallbacks },
    subscribeToIsTrackingContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.subscribeToIsTrackingContinuations },
    subscribeToLocationCallbacks: () -> Result<MutableMap<CallbackId, (Result<DraneTec.Location, DraneTec.LocationError>) -> Unit>, AndroidError> = { RuntimeApi.subscribeToLocationCallbacks },
    subscribeToLocationContinuations: () -> MutableMap<ExternalCallId, Continuation<Unit>> = { RuntimeApi.subscribeToLocationContinuations },
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
    checkSelfPermission: (String) -> Result<Int, AndroidError> = { RuntimeApi.checkSelfPermission(it) },
    getHistoricalProcessExitReasons: () -> Result<ApplicationExitInfo?, AndroidError> = { RuntimeApi.getHistoricalProcessExitReasons() },
    getPowerManagerStatus: () -> Result<AndroidPowerManagerStatus, AndroidError> = { RuntimeApi.getPowerManagerStatus() },
    isGpsProviderEnabled: () -> Result<HTBoolean, AndroidError> = { IsGpsProviderEnabled() },
    startLocationProviderBroadcastReceiver: () -> Result<Unit, AndroidError> = ::startLocationProviderBroadcastReceiverImpl,
    stopLocationProviderBroadcastReceiver: () -> Result<Unit, AndroidError> = ::stopLocationProviderBroadcastReceiverImpl,
    getManifestMetadataValueBoolean: (key: HTString) -> Result<GetManifestMetadataValueResponse<HTBoolean>, AndroidError> = { getManifestMetadataValueBooleanImpl(it) },
    getManifestMetadataValueFloat: (key: HTString) -> Result<GetManifestMetadataValueResponse<HTFloat>, AndroidError> = { getManifestMetadataValueFloatImpl(it) },
    getManifestMetadataValueInt: (key: HTString) -> Result<GetManifestMetadataValueResponse<HTInt>, AndroidError> = { getManifestMetadataValueIntImpl(it) },
    getManifestMetadataValueString: (key: HTString) -> Result<GetManifestMetadataValueResponse<HTString>, AndroidError> = { getManifestMetadataValueStringImpl(it) },
)
{
    // Each effect is logged through its toString before dispatch, so the log still shows it when
    // its branch later throws, as Crash or a missing looper does.
    logger.i("RuntimeApi", "handleEffect run in Kotlin Shell. effect: $effect")
    // Each branch handles one Effect subtype. ...Completed effects go to a continuation map by
    // externalCallId. ...Value effects carry a callbackId and a callbackExecutionThread. Shell
    // effects carry an internal call id that must be echoed in the matching ...Completed action so
    // the runtime can pair request and answer.
    when (val nonNullEffect = effect) {
        is Effect.AddGeotagCompleted ->
            addGeotagContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId,
                nonNullEffect.hTResultDraneTecLocationDraneTecLocationError.toResult()
                    .map { DraneTec.Location(it.latitude.value, it.longitude.value) }
                    .mapFailure { it.toDraneTec_LocationError() }
            )
        is Effect.AddGeotagExpectedLocationCompleted ->
            addGeotagWithExpectedLocationContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId,
                nonNullEffect.hTResultDraneTecLocationWithDeviationDraneTecLocationError.toResult()
                    .map {
                        // The deviation is unwrapped to the public Float, the location's latitude
                        // and longitude from their HT wrappers.
                        DraneTec.LocationWithDeviation(
                            DraneTec.Location(it.location.latitude.value, it.location.longitude.value),
                            it.deviation.value.toFloat()
                        )
                    }
                    .mapFailure { it.toDraneTec_LocationError() }
            )
        is Effect.CancelLocateCompleted ->
            cancelLocateContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, Unit)
        is Effect.CancelSubscriptionToErrorsCompleted -> cancelSubscriptionToErrorsContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, Unit)
        is Effect.CancelSubscriptionToIsTrackingCompleted -> cancelSubscriptionToIsTrackingContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, Unit)
        is Effect.GetDeviceIDCompleted ->
            getDeviceIDContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, nonNullEffect.deviceIdString.rawValue.value)
        is Effect.GetErrorsCompleted ->
            getErrorsContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId,
                nonNullEffect.hTSetDraneTecError
            )
        is Effect.GetIsTrackingCompleted ->
            getIsTrackingContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, nonNullEffect.hTBoolean.value)
        is Effect.LocateCompleted -> locateContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, Unit)
        is Effect.LocateValue ->
            invokeCallback(
                nonNullEffect.callbackId,
                when (val result = nonNullEffect.hTResultDraneTecLocationHTSetDraneTecError) {
                    is HTResult.Failure -> Result.Failure(result.failure.value.map { it.toDraneTec_Error() }.toSet())
                    is HTResult.Success -> Result.Success(
                        DraneTec.Location(result.success.latitude.value, result.success.longitude.value)
                    )
                },
                nonNullEffect.callbackExecutionThread,
                locateCallbacks,
                callbackExecutionCoroutineDispatchers
            ) {
                // This trailing lambda of invokeCallback sends LocateValueCompleted with the
                // effect's internal call id. The value built above maps a failure's HT error set
                // element by element and then calls toSet. Two HT errors that convert to the same
                // DraneTec.Error therefore leave a one-element set. A success becomes
                // DraneTec.Location from the unwrapped latitude and longitude.
                handleAction(
                    Action.LocateValueCompleted(
                        nonNullEffect.androidShellLocateValueInternalCallId
                    )
                )
            }
        is Effect.LocationProviderClient ->
            handleLocationProviderEffect(nonNullEffect.locationProviderClientEffect,
                handleAction,
                availableLocationServices)
        is Effect.RemoveSubscribeToErrorsCallback -> {
            // A missing callback is reported as a NullResult failure
            subscribeToErrorsCallbacks().flatMap { map ->
                val value = map.remove(nonNullEffect.callbackId)
                // map.remove both takes the entry out and tells whether one existed. For example,
                // a second removal of the same callbackId finds null here because the first
                // already took the entry. The flatMap's Result is not used afterwards, so this
                // Failure changes nothing below.
                if (value == null) Result.Failure(AndroidError.NullResult(AndroidSystemApi.Continuation))
                else Result.Success(value)
            }
            // This is sent whether the callback was found, missing, or
            // subscribeToErrorsCallbacks() itself returned a Failure. The runtime gets an
            // acknowledgement for every RemoveSubscribeToErrorsCallback effect.
            handleAction(
                Action.RemoveSubscribeToErrorsCallbackCompleted(
                    nonNullEffect.androidShellRemoveSubscribeToErrorsCallbackInternalCallId
                )
            )
        }
        is Effect.RemoveSubscribeToIsTrackingCallback -> {
            // This is the same removal pattern as for errors, applied to the is-tracking callback
            // map. The entry is gone after this line, so later SubscribeToIsTrackingValue effects
            // for this callbackId find nothing to call.
            subscribeToIsTrackingCallbacks().flatMap { map ->
                val value = map.remove(nonNullEffect.callbackId)
                // A null here means no callback was registered under the id, or it was already
                // removed.
                if (value == null) Result.Failure(AndroidError.NullResult(AndroidSystemApi.Continuation))
                else Result.Success(value)
            }
            // This acknowledgement is sent unconditionally, like in every Remove branch in this
            // function.
            handleAction(
                Action.RemoveSubscribeToIsTrackingCallbackCompleted(
                    nonNullEffect.androidShellRemoveSubscribeToIsTrackingCallbackInternalCallId
                )
            )
        }
        is Effect.SetIsTrackingCompleted -> setIsTrackingContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, Unit)
        is Effect.SubscribeToErrorsCompleted -> subscribeToErrorsContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, Unit)
        is Effect.SubscribeToIsTrackingCompleted -> subscribeToIsTrackingContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, Unit)
        is Effect.SubscribeToErrorsValue -> {
            // The HT error set is converted element by element and collapsed with toSet. An empty
            // HT set is still delivered to the callback, as an empty set.
            invokeCallback(
                nonNullEffect.callbackId,
                nonNullEffect.hTSetDraneTecError.value.map { it.toDraneTec_Error() }.toSet(),
                nonNullEffect.callbackExecutionThread,
                subscribeToErrorsCallbacks,
                callbackExecutionCoroutineDispatchers
            ) {
                // This acknowledgement runs as invokeCallback's trailing lambda and carries the
                // effect's internal call id.
                handleAction(
                    Action.SubscribeToErrorsValueCompleted(
                        nonNullEffect.androidShellSubscribeToErrorsValueInternalCallId,
                    )
                )
            }
        }
        is Effect.SubscribeToIsTrackingValue -> {
            // The HTBoolean is unwrapped to a plain Boolean before it reaches the is-tracking
            // callback.
            invokeCallback(
                nonNullEffect.callbackId,
                nonNullEffect.hTBoolean.value,
                nonNullEffect.callbackExecutionThread,
                subscribeToIsTrackingCallbacks,
                callbackExecutionCoroutineDispatchers
            ) {
                // This acknowledges the is-tracking value with the effect's own internal call id.
                handleAction(
                    Action.SubscribeToIsTrackingValueCompleted(
                        nonNullEffect.androidShellSubscribeToIsTrackingValueInternalCallId,
                    )
                )
            }
        }
        is Effect.SubscribeToLifecycleEvents -> subscribeToLifecycleEvents(nonNullEffect)
        is Effect.UnsubscribeFromLifecycleEvents -> unsubscribeFromLifecycleEvents(
            nonNullEffect
        )
        is Effect.GetAppData -> getAppData(nonNullEffect)
        is Effect.ForegroundService -> handleForegroundServiceEffect(
            nonNullEffect.foregroundServiceEffect
        )
        is Effect.CheckSelfPermission -> checkSelfPermission(nonNullEffect, checkSelfPermission, handleAction)
        is Effect.GetApplicationExitInfo -> getApplicationExitInfo(
            nonNullEffect,
            getHistoricalProcessExitReasons,
            handleAction
        )
        is Effect.GetPowerManagerStatus -> getPowerManagerStatus(nonNullEffect, getPowerManagerStatus, handleAction)
        is Effect.CheckGPSProviderAvailability -> checkGPSProviderStatus(
            nonNullEffect,
            isGpsProviderEnabled,
            handleAction
        )
        is Effect.SubscribeToGPSProviderAvailability -> startLocationProviderStateBroadcastReceiver(
            nonNullEffect,
            handleAction,
            startLocationProviderBroadcastReceiver
        )
        is Effect.UnsubscribeFromGPSProviderAvailability -> stopLocationProviderStateBroadcastReceiver(
            nonNullEffect,
            handleAction,
            stopLocationProviderBroadcastReceiver
        )
        is Effect.GetManifestMetadataValueBoolean -> {
            // The lookup key is the effect's HTString. Whatever comes back, a success or an
            // AndroidError, is converted with toHtResult and sent, so the runtime sees failures
            // too.
            val result = getManifestMetadataValueBoolean(nonNullEffect.hTString)
            handleAction(
                Action.GetManifestMetadataValueBooleanCompleted(
                    nonNullEffect.androidShellGetManifestMetadataValueBooleanInternalCallId, result.toHtResult()
                )
            )
        }
        is Effect.GetManifestMetadataValueFloat -> {
            // The float variant works like the Boolean one: the result is always reported, failure
            // included.
            val result = getManifestMetadataValueFloat(nonNullEffect.hTString)
            handleAction(
                Action.GetManifestMetadataValueFloatCompleted(
                    nonNullEffect.androidShellGetManifestMetadataValueFloatInternalCallId, result.toHtResult()
                )
            )
        }
        is Effect.GetManifestMetadataValueInt -> {
            // The Int variant also always reports, passing the lookup result through toHtResult
            // unchanged.
            val result = getManifestMetadataValueInt(nonNullEffect.hTString)
            handleAction(
                Action.GetManifestMetadataValueIntCompleted(
                    nonNullEffect.androidShellGetManifestMetadataValueIntInternalCallId, result.toHtResult()
                )
            )
        }
        is Effect.GetManifestMetadataValueString -> {
            // The String variant follows the same pattern. Only the value type inside
            // GetManifestMetadataValueResponse differs between the four branches.
            val result = getManifestMetadataValueString(nonNullEffect.hTString)
            handleAction(
                Action.GetManifestMetadataValueStringCompleted(
                    nonNullEffect.androidShellGetManifestMetadataValueStringInternalCallId, result.toHtResult()
                )
            )
        }
        is Effect.GetBatteryStatus -> getBatteryStatus(nonNullEffect)
        is Effect.SubscribeToBatteryIntents -> startBatteryBroadcastReceiver(nonNullEffect)
        is Effect.UnsubscribeFromBatteryIntents -> stopBatteryBroadcastReceiver(nonNullEffect)
        is Effect.GetMetadataCompleted -> getMetadataContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId,
            Json.Object(nonNullEffect.hTMapHTStringHTJson.value.map { it.key.value to it.value.toPublicType() }.toMap()))
        is Effect.GetNameCompleted -> getNameContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, nonNullEffect.hTString.value)
        is Effect.SetMetadataCompleted -> setMetadataContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, Unit)
        is Effect.SetNameCompleted -> setNameContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, Unit)
        is Effect.CancelSubscriptionToLocationCompleted ->
            cancelSubscriptionToLocationContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, Unit)
        is Effect.GetLocationCompleted ->
            getLocationContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId,
                nonNullEffect.hTResultDraneTecLocationDraneTecLocationError.toResult()
                    .map { DraneTec.Location(it.latitude.value, it.longitude.value) }
                    .mapFailure { it.toDraneTec_LocationError() }
            )
        is Effect.RemoveSubscribeToLocationCallback -> {
            // Location callbacks are removed the same way. Their entries take Result<Location,
            // LocationError>, not the error-set form that locate callbacks use.
            subscribeToLocationCallbacks().flatMap { map ->
                val value = map.remove(nonNullEffect.callbackId)
                if (value == null) Result.Failure(AndroidError.NullResult(AndroidSystemApi.Continuation))
                else Result.Success(value)
            }
            // The completion goes out regardless of whether the callbackId was present.
            handleAction(
                Action.RemoveSubscribeToLocationCallbackCompleted(
                    nonNullEffect.androidShellRemoveSubscribeToLocationCallbackInternalCallId
                )
            )
        }
        is Effect.SubscribeToLocationCompleted -> subscribeToLocationContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId,
            Unit)
        is Effect.SubscribeToLocationValue -> invokeCallback(
            nonNullEffect.callbackId,
            when (val result = nonNullEffect.hTResultDraneTecLocationDraneTecLocationError) {
                is HTResult.Failure -> Result.Failure(result.failure.toDraneTec_LocationError())
                is HTResult.Success -> Result.Success(
                    DraneTec.Location(result.success.latitude.value, result.success.longitude.value)
                )
            },
            nonNullEffect.callbackExecutionThread,
            subscribeToLocationCallbacks,
            callbackExecutionCoroutineDispatchers
        ) {
            // In the value above, a failure is converted as a single DraneTec.LocationError with
            // toDraneTec_LocationError, unlike LocateValue, which converts a set. This lambda then
            // acknowledges the value.
            handleAction(
                Action.SubscribeToLocationValueCompleted(
                    nonNullEffect.androidShellSubscribeToLocationValueInternalCallId
                )
            )
        }
        is Effect.GetPushToken -> getPushToken(nonNullEffect)
        is Effect.CancelSubscriptionToIsAvailableCompleted -> cancelSubscriptionToIsAvailableContinuations.invokeExternalCallContinuation(
            nonNullEffect.externalCallId,
            Unit
        )
        is Effect.GetIsAvailableCompleted -> getIsAvailableContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId, nonNullEffect.hTBoolean.value)
        is Effect.RemoveLocateCallback -> {
            // This reads cancelLocateCallbacks, not locateCallbacks. In RuntimeApi both getters
            // call getDefaultLocateCallbacks().
            cancelLocateCallbacks().flatMap { map ->
                val value = map.remove(nonNullEffect.callbackId)
                // A missing locate callback yields a NullResult failure that nothing below reads.
                if (value == null) Result.Failure(AndroidError.NullResult(AndroidSystemApi.Continuation))
                else Result.Success(value)
            }
            // This acknowledgement is sent for every RemoveLocateCallback effect.
            handleAction(
                Action.RemoveLocateCallbackCompleted(
                    nonNullEffect.androidShellRemoveLocateCallbackInternalCallId
                )
            )
        }
        is Effect.RemoveSubscribeToIsAvailableCallback -> {
            // The is-available callback map is emptied of this callbackId by the same
            // remove-and-check pattern.
            subscribeToIsAvailableCallbacks().flatMap { map ->
                val value = map.remove(nonNullEffect.callbackId)
                // A null here means the id had no callback. The Failure built here is not
                // consulted.
                if (value == null) Result.Failure(AndroidError.NullResult(AndroidSystemApi.Continuation))
                else Result.Success(value)
            }
            // This acknowledgement is sent in all cases.
            handleAction(
                Action.RemoveSubscribeToIsAvailableCallbackCompleted(
                    nonNullEffect.androidShellRemoveSubscribeToIsAvailableCallbackInternalCallId
                )
            )
        }
        is Effect.SetIsAvailableCompleted -> setIsAvailableContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId,
            Unit)
        is Effect.SubscribeToIsAvailableCompleted -> subscribeToIsAvailableContinuations.invokeExternalCallContinuation(nonNullEffect.externalCallId,
            Unit)
        is Effect.SubscribeToIsAvailableValue -> invokeCallback(
            nonNullEffect.callbackId,
            nonNullEffect.hTBoolean.value,
            nonNullEffect.callbackExecutionThread,
            subscribeToIsAvailableCallbacks,
            callbackExecutionCoroutineDispatchers
        ) {
            // This acknowledges an is-available value after invokeCallback has been given the
            // unwrapped Boolean.
            handleAction(
                Action.SubscribeToIsAvailableValueCompleted(
                    nonNullEffect.androidShellSubscribeToIsAvailableValueInternalCallId,
                )
            )
        }
        is Effect.GetSystemFeatures -> getSystemFeatures(nonNullEffect)
        is Effect.Crash -> throw Throwable(nonNullEffect.hTString.value)
        is Effect.CreateNotificationChannel -> createNotificationChannel(nonNullEffect)
    }
}

/**
 * This starts the battery receiver and, only when that returns Success, sends
 * SubscribeToBatteryIntentsCompleted. On a Failure from startReceiver, map skips the lambda, so no
 * completion is sent for this call id.
 */
private fun startBatteryBroadcastReceiver(
    effect: Effect.SubscribeToBatteryIntents,
    startReceiver: () -> Result<Unit, AndroidError> = { RuntimeApi.startBatteryBroadcastReceiver() },
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
) {
    // map runs its lambda only on Success. handleAction's own Result becomes the mapped value and
    // is then discarded.
    startReceiver().map {
        handleAction(
            Action.SubscribeToBatteryIntentsCompleted(
                effect.androidShellSubscribeToBatteryIntentsInternalCallId
            )
        )
    }
}

/**
 * This stops the battery receiver. Like the start, it reports completion only when stopReceiver
 * succeeds, and a Failure leaves the runtime without an UnsubscribeFromBatteryIntentsCompleted.
 */
private fun stopBatteryBroadcastReceiver(
    effect: Effect.UnsubscribeFromBatteryIntents,
    stopReceiver: () -> Result<Unit, AndroidError> = { RuntimeApi.stopBatteryBroadcastReceiver() },
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) }
) {
    // This is reached only after a successful stop.
    stopReceiver().map {
        handleAction(
            Action.UnsubscribeFromBatteryIntentsCompleted(
                effect.androidShellUnsubscribeFromBatteryIntentsInternalCallId
            )
        )
    }
}

/**
 * Battery status is read once and always reported. toHtResult carries either the HTOptional, which
 * may be empty, or the AndroidError.
 */
private fun getBatteryStatus(
    effect: Effect.GetBatteryStatus,
    batteryStatus: () -> Result<HTOptional<BatteryStatus>, AndroidError> = { RuntimeApi.getBatteryStatus() },
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
) {
    val result = batteryStatus().toHtResult()
    // The reply pairs the result with the effect's internal call id.
    handleAction(Action.GetBatteryStatusCompleted(effect.androidShellGetBatteryStatusInternalCallId, result))
}

/**
 * Asks the push service plugin registered under pluginId for its token. The token is reported with
 * GetPushTokenCompleted, which carries both the plugin id and the internal call id. The completion
 * is sent from the service's own callback, so it may arrive after this function returns.
 */
private fun getPushToken(effect: Effect.GetPushToken,
                          pushTokenRequest: (PushService, (HTResult<HTOptional<HTString>, AndroidError>) -> Unit) -> Unit = { pushService, resultCallback ->
                              com.dranetec.sdk.android.api.getPushToken(pushService, resultCallback)
                          },
                          availablePushServices: () -> Map<UUID, Any> = { RuntimeApi.availablePushServices },
                          handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
) {
    // The plugin id is kept so the same UUID can be echoed in PluginResponse next to the token
    // result.
    val uuid = effect.pluginRequestHTUnit.pluginId
    // getAsResult fails when no service is registered under the id. In that case both map steps
    // are skipped and no GetPushTokenCompleted is sent. A found entry is cast to PushService
    // because the registry's values are typed Any.
    availablePushServices().getAsResult(uuid.value).map { it as PushService }.map { pushServicePlugin ->
        pushTokenRequest(pushServicePlugin) { result ->
            handleAction(
                Action.GetPushTokenCompleted(
                    effect.androidShellGetPushTokenInternalCallId,
                    PluginResponse(uuid, result)
                )
            )
        }
    }
}

/**
 * System features are read and sent the same way as app data. Success and failure both reach the
 * runtime through toHtResult.
 */
private fun getSystemFeatures(
    effect: Effect.GetSystemFeatures,
    systemFeatures: () -> Result<HTList<FeatureInfo>, AndroidError> = { RuntimeApi.getSystemFeatures() },
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) }
) {
    // toHtResult keeps an AndroidError as the failure side, so a failed read is still answered.
    val features = systemFeatures().toHtResult()
    handleAction(
        Action.GetSystemFeaturesCompleted(
            effect.androidShellGetSystemFeaturesInternalCallId,
            features
        )
    )
}

/**
 * Runs the lifecycle subscription on the dispatcher from mainThreadCoroutineDispatcher, which is
 * Dispatchers.Main by default. The completion action is sent from subscribeToLifecycle's
 * onComplete callback, not when launch returns.
 */
private fun subscribeToLifecycleEvents(
    effect: Effect.SubscribeToLifecycleEvents,
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
    coroutineScope: () -> CoroutineScope = { RuntimeApi.coroutineScope },
    mainThreadCoroutineDispatcher: () -> CoroutineContext = { Dispatchers.Main },
    subscribeToLifecycle: ((Action) -> Result<Unit, AndroidError>, () -> Unit) -> Unit = { actionHandler, onComplete ->
        RuntimeApi.subscribeToLifecycle(actionHandler, onComplete)
    }
) {
    // Blocks the caller only until the subscription job is launched on the main dispatcher
    runBlocking {
        // The job is launched in the RuntimeApi scope rather than in runBlocking's own scope, so
        // runBlocking does not wait for it to finish.
        coroutineScope().launch(mainThreadCoroutineDispatcher()) {
            // handleAction is passed on so the lifecycle events themselves reach the runtime.
            // RuntimeApi.subscribeToLifecycle wraps each event in Action.OnLifecycleEvent.
            subscribeToLifecycle(handleAction) {
                handleAction(
                    Action.SubscribeToLifecycleEventsCompleted(
                        effect.androidShellSubscribeToLifecycleInternalCallId
                    )
                )
            }
        }
    }
}

/**
 * Unsubscribes on the main dispatcher without runBlocking, so this returns to the caller at once.
 * UnsubscribeFromLifecycleEventsCompleted is sent later from the onComplete callback.
 */
private fun unsubscribeFromLifecycleEvents(
    effect: Effect.UnsubscribeFromLifecycleEvents,
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
    coroutineScope: () -> CoroutineScope = { RuntimeApi.coroutineScope },
    mainThreadCoroutineDispatcher: () -> CoroutineContext = { Dispatchers.Main },
    unsubscribeFromLifecycle: (() -> Unit) -> Unit = { onComplete ->
        RuntimeApi.unsubscribeFromLifecycle(onComplete)
    }
) {
    // The job is launched in the RuntimeApi scope on the given dispatcher. Nothing here waits for
    // it.
    coroutineScope().launch(mainThreadCoroutineDispatcher()) {
        unsubscribeFromLifecycle {
            handleAction(
                Action.UnsubscribeFromLifecycleEventsCompleted(
                    effect.androidShellUnsubscribeFromLifecycleInternalCallId
                )
            )
        }
    }
}

/**
 * Routes each LocationProviderClientEffect to one helper. The helpers take their arguments in
 * different orders, some with the effect before handleAction, so a new case must follow the chosen
 * helper's signature.
 */
private fun handleLocationProviderEffect(
    locationProviderClientEffect: LocationProviderClientEffect,
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
    availableLocationServices: () -> MutableMap<UUID, LocationServices> = { RuntimeApi.availableLocationServices },
) {
    when (val nonNullEffect = locationProviderClientEffect) {
        is LocationProviderClientEffect.FlushLocations -> flushLocations(
            availableLocationServices, handleAction, nonNullEffect
        )
        is LocationProviderClientEffect.GetCurrentLocation -> getCurrentLocation(
            availableLocationServices, nonNullEffect, handleAction
        )
        is LocationProviderClientEffect.GetLastLocation -> getLastLocation(
            availableLocationServices, nonNullEffect, handleAction
        )
        is LocationProviderClientEffect.GetLocationAvailability -> getLocationAvailability(
            availableLocationServices, handleAction, nonNullEffect
        )
        is LocationProviderClientEffect.RemoveLocationUpdates -> removeLocationUpdates(
            availableLocationServices, handleAction, nonNullEffect
        )
        is LocationProviderClientEffect.RequestLocationUpdates -> requestLocationUpdates(
            availableLocationServices, nonNullEffect, handleAction
        )
    }
}

/**
 * Starts location updates on the plug-in named in the request. If the plug-in is missing,
 * RequestLocationUpdatesCompleted is sent at once with the AndroidError. Otherwise it is sent from
 * the service's result callback, possibly after this returns. The request params are converted
 * with toLocationRequest, and the result is mapped through requestLocationUpdatesResultMapper().
 */
private fun requestLocationUpdates(
    availableLocationServices: () -> MutableMap<UUID, LocationServices> = { RuntimeApi.availableLocationServices },
    locationProviderClientEffect: LocationProviderClientEffect.RequestLocationUpdates,
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
    loopers: ConcurrentHashMap<AndroidLocationRequestLooper, Looper> = defaultLoopers,
) {
    // The plugin id selects which registered LocationServices instance handles the request.
    val pluginId = locationProviderClientEffect.pluginRequestAndroidLocationRequest.pluginId
    // getAsResult turns a missing UUID key into a Failure instead of a null.
    when (val locationServicesResult = availableLocationServices().getAsResult(pluginId.value)) {
        is Result.Success -> {
            val locationServices = locationServicesResult.success
            // Arguments are evaluated in order, so the looper lookup runs before the service call.
            // If no looper is registered for the requested kind, for example Service before
            // registerForegroundServiceLooper has stored one, MissingLooperThrowable is thrown and
            // leaves handleEffect with no completion action.
            locationServices.requestLocationUpdates(
                locationProviderClientEffect.pluginRequestAndroidLocationRequest.params.toLocationRequest(),
                requestLocationUpdatesCallback(),
                loopers[locationProviderClientEffect.androidLocationRequestLooper]
                    ?: throw MissingLooperThrowable(locationProviderClientEffect.androidLocationRequestLooper)
            ) { result ->
                handleAction(
                    Action.LocationProviderClient(
                        LocationProviderClientAction.RequestLocationUpdatesCompleted(
                            locationProviderClientEffect.locationProviderClientRequestLocationUpdatesInternalCallId,
                            result.toSdkResult().map(requestLocationUpdatesResultMapper()).toHtResult()
                        )
                    )
                )
            }
        }
        is Result.Failure -> {
            // For a missing plug-in, the AndroidError from the lookup becomes the HTResult failure
            // and is sent synchronously.
            handleAction(
                Action.LocationProviderClient(
                    LocationProviderClientAction.RequestLocationUpdatesCompleted(
                        locationProviderClientEffect.locationProviderClientRequestLocationUpdatesInternalCallId,
                        HTResult.Failure(locationServicesResult.failure)
                    )
                )
            )
        }
    }
}

/**
 * Removes location updates on the named plug-in. A missing plug-in is reported at once as a
 * failure. Otherwise the completion waits for the service's callback, whose result goes through
 * toSdkResult, removeLocationUpdatesResultMapper() and toHtResult.
 */
private fun removeLocationUpdates(
    availableLocationServices: () -> MutableMap<UUID, LocationServices> = { RuntimeApi.availableLocationServices },
    handleAction: (Action) -> Result<Unit, AndroidError>,
    locationProviderClientEffect: LocationProviderClientEffect.RemoveLocationUpdates,
) {
    // Only the plugin id is read from the request, whose params are HTUnit.
    val pluginId = locationProviderClientEffect.pluginRequestHTUnit.pluginId
    when (val locationServicesResult = availableLocationServices().getAsResult(pluginId.value)) {
        is Result.Success -> {
            val locationServices = locationServicesResult.success
            // The completion is sent from the service's callback, so it can arrive after
            // handleEffect has returned.
            locationServices.removeLocationUpdates { result ->
                handleAction(
                    Action.LocationProviderClient(
                        LocationProviderClientAction.RemoveLocationUpdatesCompleted(
                            locationProviderClientEffect.locationProviderClientRemoveLocationUpdatesInternalCallId,
                            result.toSdkResult().map(removeLocationUpdatesResultMapper()).toHtResult()
                        )
                    )
                )
            }
        }
        is Result.Failure -> {
            // This failure is sent synchronously with the same internal call id a success would
            // use.
            handleAction(
                Action.LocationProviderClient(
                    LocationProviderClientAction.RemoveLocationUpdatesCompleted(
                        locationProviderClientEffect.locationProviderClientRemoveLocationUpdatesInternalCallId,
                        HTResult.Failure(locationServicesResult.failure)
                    )
                )
            )
        }
    }
}

/**
 * Asks the named plug-in whether location is available. The answer or a lookup failure returns as
 * GetLocationAvailabilityCompleted with the effect's internal call id.
 */
private fun getLocationAvailability(
    availableLocationServices: () -> MutableMap<UUID, LocationServices> = { RuntimeApi.availableLocationServices },
    handleAction: (Action) -> Result<Unit, AndroidError>,
    locationProviderClientEffect: LocationProviderClientEffect.GetLocationAvailability
) {
    // The request params are HTUnit, so only the plugin id matters.
    val pluginId = locationProviderClientEffect.pluginRequestHTUnit.pluginId
    when (val locationServicesResult = availableLocationServices().getAsResult(pluginId.value)) {
        is Result.Success -> {
            val locationServices = locationServicesResult.success
            // The service's result is mapped with getLocationAvailabilityResultMapper() before
            // conversion to HTResult.
            locationServices.getLocationAvailability { result ->
                handleAction(
                    Action.LocationProviderClient(
                        LocationProviderClientAction.GetLocationAvailabilityCompleted(
                            locationProviderClientEffect.locationProviderClientGetLocationAvailabilityInternalCallId,
                            result.toSdkResult().map(getLocationAvailabilityResultMapper()).toHtResult()
                        )
                    )
                )
            }
        }
        is Result.Failure -> {
            // This is the missing plug-in path, answered synchronously.
            handleAction(
                Action.LocationProviderClient(
                    LocationProviderClientAction.GetLocationAvailabilityCompleted(
                        locationProviderClientEffect.locationProviderClientGetLocationAvailabilityInternalCallId,
                        HTResult.Failure(locationServicesResult.failure)
                    )
                )
            )
        }
    }
}

/**
 * Flushes pending locations on the named plug-in and reports FlushLocationsCompleted, either from
 * the service's callback or at once on lookup failure.
 */
private fun flushLocations(
    availableLocationServices: () -> MutableMap<UUID, LocationServices> = { RuntimeApi.availableLocationServices },
    handleAction: (Action) -> Result<Unit, AndroidError>,
    locationProviderClientEffect: LocationProviderClientEffect.FlushLocations
) {
    // The request params are HTUnit. Only the plugin id is used.
    val pluginId = locationProviderClientEffect.pluginRequestHTUnit.pluginId
    when (val locationServicesResult = availableLocationServices().getAsResult(pluginId.value)) {
        is Result.Success -> {
            val locationServices = locationServicesResult.success
            // The flush result is mapped with flushLocationsResultMapper() inside the callback.
            locationServices.flushLocations { result ->
                handleAction(
                    Action.LocationProviderClient(
                        LocationProviderClientAction.FlushLocationsCompleted(
                            locationProviderClientEffect.locationProviderClientFlushLocationsInternalCallId,
                            result.toSdkResult().map(flushLocationsResultMapper()).toHtResult()
                        )
                    )
                )
            }
        }
        is Result.Failure -> {
            // This is the lookup failure path, answered without calling any service.
            handleAction(
                Action.LocationProviderClient(
                    LocationProviderClientAction.FlushLocationsCompleted(
                        locationProviderClientEffect.locationProviderClientFlushLocationsInternalCallId,
                        HTResult.Failure(locationServicesResult.failure)
                    )
                )
            )
        }
    }
}

/**
 * Requests one current location from the named plug-in. The params are converted with
 * toCurrentLocationRequest, and the answer or a lookup failure returns as
 * GetCurrentLocationCompleted.
 */
private fun getCurrentLocation(
    availableLocationServices: () -> MutableMap<UUID, LocationServices> = { RuntimeApi.availableLocationServices },
    locationProviderClientEffect: LocationProviderClientEffect.GetCurrentLocation,
    handleAction: (Action) -> Result<Unit, AndroidError>,
) {
    // The plugin id comes from the current-location request wrapper, not from an HTUnit request.
    val pluginId = locationProviderClientEffect.pluginRequestAndroidCurrentLocationRequest.pluginId
    when (val locationServicesResult = availableLocationServices().getAsResult(pluginId.value)) {
        is Result.Success -> {
            val locationServices = locationServicesResult.success
            // The completion is built in the callback with getCurrentLocationResultMapper(), so it
            // may arrive asynchronously.
            locationServices.getCurrentLocation(
                locationProviderClientEffect.pluginRequestAndroidCurrentLocationRequest.params.toCurrentLocationRequest()
            ) { result ->
                handleAction(
                    Action.LocationProviderClient(
                        LocationProviderClientAction.GetCurrentLocationCompleted(
                            locationProviderClientEffect.locationProviderClientGetCurrentLocationInternalCallId,
                            result.toSdkResult().map(getCurrentLocationResultMapper()).toHtResult()
                        )
                    )
                )
            }
        }
        is Result.Failure -> {
            // A missing plug-in is reported synchronously with the lookup's AndroidError.
            handleAction(
                Action.LocationProviderClient(
                    LocationProviderClientAction.GetCurrentLocationCompleted(
                        locationProviderClientEffect.locationProviderClientGetCurrentLocationInternalCallId,
                        HTResult.Failure(locationServicesResult.failure)
                    )
                )
            )
        }
    }
}

/**
 * Requests the last known location from the named plug-in. The params are converted with
 * toLastLocationRequest, and the result returns as GetLastLocationCompleted.
 */
private fun getLastLocation(
    availableLocationServices: () -> MutableMap<UUID, LocationServices> = { RuntimeApi.availableLocationServices },
    locationProviderClientEffect: LocationProviderClientEffect.GetLastLocation,
    handleAction: (Action) -> Result<Unit, AndroidError>,
) {
    // The plugin id comes from the last-location request wrapper.
    val pluginId = locationProviderClientEffect.pluginRequestAndroidLastLocationRequest.pluginId
    when (val locationServicesResult = availableLocationServices().getAsResult(pluginId.value)) {
        is Result.Success -> {
            val locationServices = locationServicesResult.success
            // The service's result goes through getLastLocationResultMapper() and toHtResult
            // inside the callback.
            locationServices.getLastLocation(
                locationProviderClientEffect.pluginRequestAndroidLastLocationRequest.params.toLastLocationRequest()
            ) { result ->
                handleAction(
                    Action.LocationProviderClient(
                        LocationProviderClientAction.GetLastLocationCompleted(
                            locationProviderClientEffect.locationProviderClientGetLastLocationInternalCallId,
                            result.toSdkResult().map(getLastLocationResultMapper()).toHtResult()
                        )
                    )
                )
            }
        }
        is Result.Failure -> {
            // A missing plug-in is reported at once.
            handleAction(
                Action.LocationProviderClient(
                    LocationProviderClientAction.GetLastLocationCompleted(
                        locationProviderClientEffect.locationProviderClientGetLastLocationInternalCallId,
                        HTResult.Failure(locationServicesResult.failure)
                    )
                )
            )
        }
    }
}

/**
 * Starts or stops the foreground service for the given internal call id. Success sends nothing
 * here; the ...Completed actions are built only in confirmServiceStart and confirmServiceStop
 * below. On failure the matching ...Failed action is sent, and handleAction's own Result becomes
 * the failure value, hence the nested Result type.
 */
private fun handleForegroundServiceEffect(
    foregroundServiceEffect: ForegroundServiceEffect,
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
    startForegroundService: (AndroidShellStartForegroundServiceInternalCallId) -> Result<Unit, AndroidError> = {
        RuntimeApi.startForegroundService(it)
    },
    stopForegroundService: (AndroidShellStopForegroundServiceInternalCallId) -> Result<Unit, AndroidError> = {
        RuntimeApi.stopForegroundService(it)
    }
): Result<Unit, Result<Unit, AndroidError>> {
    // when is used as an expression here, so both ForegroundServiceEffect subtypes must produce a
    // value.
    return when (foregroundServiceEffect) {
        is ForegroundServiceEffect.StartService -> startForegroundService(
            foregroundServiceEffect.androidShellStartForegroundServiceInternalCallId
        ).mapFailure {
            // This runs only when startForegroundService returned a Failure, and it carries that
            // AndroidError back with the call id.
            handleAction(
                Action.ForegroundService(
                    ForegroundServiceAction.StartServiceFailed(
                        foregroundServiceEffect.androidShellStartForegroundServiceInternalCallId,
                        it,
                    )
                )
            )
        }
        is ForegroundServiceEffect.StopService -> stopForegroundService(
            foregroundServiceEffect.androidShellStopForegroundServiceInternalCallId
        ).mapFailure {
            // This runs only when stopForegroundService failed, with the same shape as the start
            // failure.
            handleAction(
                Action.ForegroundService(
                    ForegroundServiceAction.StopServiceFailed(
                        foregroundServiceEffect.androidShellStopForegroundServiceInternalCallId,
                        it,
                    )
                )
            )
        }
    }
}

/**
 * App data is read once and sent with toHtResult, so a failed read also reaches the runtime.
 */
private fun getAppData(
    effect: Effect.GetAppData,
    appData: () -> Result<AndroidAppData, AndroidError> = { RuntimeApi.getAppData() },
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
) {
    // The internal call id pairs this reply with its GetAppData effect.
    handleAction(
        Action.GetAppDataCompleted(
            effect.androidShellGetAppDataInternalCallId,
            appData().toHtResult()
        )
    )
}

/**
 * GPS provider state is reported as HTBoolean or AndroidError. The runtime is answered in both
 * cases.
 */
private fun checkGPSProviderStatus(
    effect: Effect.CheckGPSProviderAvailability,
    isGpsProviderEnabled: () -> Result<HTBoolean, AndroidError> = { IsGpsProviderEnabled() },
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) }
) {
    // The call id property here is named checkGpsProviderAvailabilityInternalCallId, without the
    // androidShell prefix the other effects use.
    handleAction(
        Action.CheckGPSProviderAvailabilityCompleted(
            effect.checkGpsProviderAvailabilityInternalCallId,
            isGpsProviderEnabled().toHtResult()
        )
    )
}

/**
 * powerManagerStatus has no default, so every caller must supply the source. handleEffect passes
 * its own getPowerManagerStatus parameter.
 */
private fun getPowerManagerStatus(
    effect: Effect.GetPowerManagerStatus,
    powerManagerStatus: () -> Result<AndroidPowerManagerStatus, AndroidError>,
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
) {
    // The status or the AndroidError is sent with the effect's internal call id.
    handleAction(
        Action.GetPowerManagerStatusCompleted(
            effect.androidShellGetPowerManagerStatusInternalCallId,
            powerManagerStatus().toHtResult()
        )
    )
}

/**
 * Entry point for location fixes from outside the effect loop. Each call builds a new
 * ExternalCallId from a random UUID, so every fix carries its own id. The action is sent
 * synchronously through handleAction.
 */
fun updateLocation(
    location: AndroidLocation,
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
    createExternalCallId: () -> ExternalCallId = { ExternalCallId(UUID.randomUUID().toHtUUID()) },
) {
    // handleAction's Result is dropped, so the caller cannot see whether the runtime accepted the
    // fix.
    handleAction(
        Action.LocationProviderClient(
            LocationProviderClientAction.LocationChange(
                createExternalCallId(),
                location
            )
        )
    )
}

/**
 * Reports a change in location availability to the runtime, with a fresh random ExternalCallId per
 * call, like updateLocation.
 */
fun updateAvailability(
    availability: HTBoolean,
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
    createExternalCallId: () -> ExternalCallId = { ExternalCallId(UUID.randomUUID().toHtUUID()) },
) {
    // The HTBoolean is passed through unchanged inside AvailabilityChange.
    handleAction(
        Action.LocationProviderClient(
            LocationProviderClientAction.AvailabilityChange(
                createExternalCallId(),
                availability
            )
        )
    )
}

/**
 * Stores or clears the looper that requestLocationUpdates uses for
 * AndroidLocationRequestLooper.Service. Passing null removes the entry, after which a
 * Service-looper request throws MissingLooperThrowable. The map is a ConcurrentHashMap, so puts
 * and removes from the service's thread do not race with the lookup in requestLocationUpdates.
 */
fun registerForegroundServiceLooper(looper: Looper?, availableLoopers: ConcurrentHashMap<AndroidLocationRequestLooper, Looper> = defaultLoopers) {
    if (looper != null) {
        // A second call with a different looper replaces the earlier one under the same key.
        availableLoopers[AndroidLocationRequestLooper.Service] = looper
    } else {
        // Removing an absent key is a no-op, so repeated null calls do nothing.
        availableLoopers.remove(AndroidLocationRequestLooper.Service)
    }
}

/**
 * Reports a successful foreground-service start to the runtime, using the call id that came with
 * the StartService effect. The returned Result is handleAction's.
 */
fun confirmServiceStart(
    internalCallID: AndroidShellStartForegroundServiceInternalCallId,
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) }
): Result<Unit, AndroidError> =
    handleAction(
        Action.ForegroundService(
                ForegroundServiceAction.StartServiceCompleted(
                internalCallID
            ))
    )

/**
 * This is the stop counterpart of confirmServiceStart. It sends StopServiceCompleted with the
 * StopService effect's call id and returns handleAction's Result.
 */
fun confirmServiceStop(
    internalCallID: AndroidShellStopForegroundServiceInternalCallId,
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) }
): Result<Unit, AndroidError> =
    handleAction(
        Action.ForegroundService(
                ForegroundServiceAction.StopServiceCompleted(
                internalCallID
            ))
    )


/**
 * Checks one permission by its string name. On Success it sends the integer result wrapped in
 * HTInt. On Failure map skips the lambda and no CheckSelfPermissionCompleted is sent.
 */
fun checkSelfPermission(
    effect: Effect.CheckSelfPermission,
    checkSelfPermission: (String) -> Result<Int, AndroidError> = { RuntimeApi.checkSelfPermission(it) },
    handleAction: (Action) -> Result<Unit, AndroidError> = { RuntimeApi.handleAction(it) },
) {
    // The effect's HTString is unwrapped to the plain String that the platform check takes.
    checkSelfPermission(
        effect.hTString.value
    ).map { result ->
        handleAction(Action.CheckSelfPermissionCompleted(
                effect.checkSelfPermissionInternalCallId,
                HTInt(result)
            ))
    }
}

/**
 * Reads the historical exit info and, on Success, reports it as an HTOptional. A Failure sends
 * nothing.
 */
private fun getApplicationExitInfo(
    effect: Effect.GetApplicationExitInfo,
    getHistoricalProcessExitReasons: () -> Result<ApplicationExitInfo?, AndroidError> = { RuntimeApi.getHistoricalProcessExitReasons() },
    handleAction: (Action) -> Result<Unit, AndroidError>,
) {
    // A null result becomes HTOptional.None() and a non-null one becomes Some, so the runtime can
    // tell an absent entry from a failed read.
    getHistoricalProcessExitReasons().map {
        handleAction(Action.GetApplicationExitInfoCompleted(
                effect.getApplicationExitInfoInternalCallId,
                if (it != null) HTOptional.Some(it) else HTOptional.None()
            ))
    }
}

/**
 * Starts the location provider broadcast receiver and sends
 * SubscribeToGPSProviderAvailabilityCompleted only if the start succeeds.
 */
private fun startLocationProviderStateBroadcastReceiver(
    effect: Effect.SubscribeToGPSProviderAvailability,
    handleAction: (Action) -> Result<Unit, AndroidError>,
    startLocationProviderBroadcastReceiver: () -> Result<Unit, AndroidError> = ::startLocationProviderBroadcastReceiverImpl,
) {
    // On a Failure, map skips the acknowledgement, so the runtime receives no reply for this call
    // id.
    startLocationProviderBroadcastReceiver().map {
        handleAction(
            Action.SubscribeToGPSProviderAvailabilityCompleted(
                effect.androidShellSubscribeToGpsProviderAvailabilityInternalCallId
            )
        )
    }
}

/**
 * Stops the location provider broadcast receiver. The completion is sent only on Success, like the
 * start.
 */
private fun stopLocationProviderStateBroadcastReceiver(
    effect: Effect.UnsubscribeFromGPSProviderAvailability,
    handleAction: (Action) -> Result<Unit, AndroidError>,
    stopLocationProviderBroadcastReceiver: () -> Result<Unit, AndroidError> = ::stopLocationProviderBroadcastReceiverImpl,
) {
    // A failed stop sends no UnsubscribeFromGPSProviderAvailabilityCompleted.
    stopLocationProviderBroadcastReceiver().map {
        handleAction(
            Action.UnsubscribeFromGPSProviderAvailabilityCompleted(
                effect.androidShellUnsubscribeFromGpsProviderAvailaibiltyInternalCallId
            )
        )
    }
}

/**
 * Turns a nullable value into a Result. Any non-null value, including false or 0, is a Success,
 * and only null becomes AndroidError.InitializationFailed.
 */
fun <T : Any> T?.ensureIsInitialized(): Result<T, AndroidError> =
    if (this != null) Result.Success(this) else Result.Failure(AndroidError.InitializationFailed)

/**
 * The shell's shared state, read by handleEffect's defaults: the continuation and callback maps
 * the senders fill, the registered plug-ins, the dispatcher for each callback thread, and the
 * platform calls the runtime asks for. handleAction is where every action leaves the shell; its
 * default is the native runtime.
 */
object RuntimeApi {
    // @Volatile makes a replacement of handleAction visible to threads that read it afterwards.
    // Every default handleAction parameter in this file reads it through a lambda at call time, so
    // a swap applies to all effects handled from then on.
    @Volatile
    var handleAction: (Action) -> Result<Unit, AndroidError> = { NativeRuntimeApi.handleAction(it) }

    // This is a custom getter: each access calls getDefaultCoroutineScope() again instead of
    // caching the scope.
    val coroutineScope: CoroutineScope get() = getDefaultCoroutineScope()
    // This reads defaultCallbackExecutionCoroutineDispatchers on each access. handleEffect passes
    // it to invokeCallback for value effects.
    val callbackExecutionCoroutineDispatchers: MutableMap<CallbackExecutionThread, CoroutineDispatcher> get() = defaultCallbackExecutionCoroutineDispatchers
    // Each access calls getDefaultLocationServices(). The location helpers look plug-ins up in it
    // by UUID.
    val availableLocationServices: MutableMap<UUID, LocationServices> get() = getDefaultLocationServices()
    // Values are typed Any, which is why getPushToken casts the entry it finds to PushService.
    val availablePushServices: Map<UUID, Any> get() = getDefaultPushServices()

    // Each continuation getter returns its matching default... map on every access. handleEffect
    // reaches these getters only through its lambda parameters.
    val addGeotagContinuations get() = defaultAddGeotagContinuations
    val addGeotagWithExpectedLocationContinuations get() = defaultAddGeotagWithExpectedLocationContinuations
    val cancelLocateContinuations get() = defaultCancelLocateContinuations
    val cancelSubscriptionToErrorsContinuations get() = defaultCancelSubscriptionToErrorsContinuations
    val cancelSubscriptionToIsAvailableContinuations get() = defaultCancelSubscriptionToIsAvailableContinuations
    val cancelSubscriptionToIsTrackingContinuations get() = defaultCancelSubscriptionToIsTrackingContinuations
    val cancelSubscriptionToLocationContinuations get() = defaultCancelSubscriptionToLocationContinuations
    val getDeviceIDContinuations get() = defaultGetDeviceIDContinuations
    val getErrorsContinuations get() = defaultGetErrorsContinuations
    val getIsAvailableContinuations get() = defaultGetIsAvailableContinuations
    val getIsTrackingContinuations get() = defaultGetIsTrackingContinuations
    val getLocationContinuations get() = defaultGetLocationContinuations
    val getMetadataContinuations get() = defaultGetMetadataContinuations
    val getNameContinuations get() = defaultGetNameContinuations
    // locateContinuations takes Unit, so LocateCompleted signals completion only. Located values
    // arrive through locateCallbacks.
    val locateContinuations get() = defaultLocateContinuations
    val setIsAvailableContinuations get() = defaultSetIsAvailableContinuations
    val setIsTrackingContinuations get() = defaultSetIsTrackingContinuations
    val setMetadataContinuations get() = defaultSetMetadataContinuations
    val setNameContinuations get() = defaultSetNameContinuations
    val subscribeToErrorsContinuations get() = defaultSubscribeToErrorsContinuations
    val subscribeToIsAvailableContinuations get() = defaultSubscribeToIsAvailableContinuations
    val subscribeToIsTrackingContinuations get() = defaultSubscribeToIsTrackingContinuations
    val subscribeToLocationContinuations get() = defaultSubscribeToLocationContinuations

    // Locate and its cancel share one callback map: a removed locate callback is never called.
    val locateCallbacks get() = getDefaultLocateCallbacks()
    // RemoveLocateCallback in handleEffect reads this getter, while LocateValue reads
    // locateCallbacks.
    val cancelLocateCallbacks get() = getDefaultLocateCallbacks()
    // Each callback getter calls its default function again on every access and returns a Result,
    // so a lookup can fail before any map is touched.
    val subscribeToErrorsCallbacks get() = getDefaultSubscribeToErrorsCallbacks()
    val subscribeToIsAvailableCallbacks get() = getDefaultSubscribeToIsAvailableCallbacks()
    val subscribeToIsTrackingCallbacks get() = getDefaultSubscribeToIsTrackingCallbacks()
    val subscribeToLocationCallbacks get() = getDefaultSubscribeToLocationCallbacks()

    // Each platform call below forwards to a function with the same name in another package, so
    // handleEffect's defaults reach the platform only through this object.
    fun checkSelfPermission(permission: String) = com.dranetec.sdk.android.api.checkSelfPermission(permission)
    fun getHistoricalProcessExitReasons() = com.dranetec.sdk.android.api.getHistoricalProcessExitReasons()
    fun getPowerManagerStatus() = com.dranetec.sdk.android.api.getPowerManagerStatus()
    fun getAppData() = com.dranetec.sdk.android.api.getAppData()
    fun getBatteryStatus() = com.dranetec.sdk.android.api.getBatteryStatus()
    fun getSystemFeatures() = com.dranetec.sdk.android.api.getSystemFeatures()
    fun startBatteryBroadcastReceiver() = com.dranetec.sdk.android.broadcastreceiver.startBatteryBroadcastReceiver()
    fun stopBatteryBroadcastReceiver() = com.dranetec.sdk.android.broadcastreceiver.stopBatteryBroadcastReceiver()
    // The typed internal call id is unwrapped to its raw value before forwarding.
    fun startForegroundService(internalCallId: AndroidShellStartForegroundServiceInternalCallId) =
        com.dranetec.sdk.android.service.startForegroundService(internalCallId.rawValue.value)
    // This unwraps the stop call id the same way as the start.
    fun stopForegroundService(internalCallId: AndroidShellStopForegroundServiceInternalCallId) =
        com.dranetec.sdk.android.service.stopForegroundService(internalCallId.rawValue.value)
    // Each lifecycle event is wrapped in Action.OnLifecycleEvent before it reaches handleAction.
    // onComplete is passed through unchanged, and subscribeToLifecycleEvents uses it to send its
    // completion.
    fun subscribeToLifecycle(handleAction: (Action) -> Result<Unit, AndroidError>, onComplete: () -> Unit) =
        com.dranetec.sdk.android.api.subscribeToLifecycle({ handleAction(Action.OnLifecycleEvent(it)) }, onComplete)
    // onComplete is forwarded as is. unsubscribeFromLifecycleEvents relies on it to send
    // UnsubscribeFromLifecycleEventsCompleted.
    fun unsubscribeFromLifecycle(onComplete: () -> Unit) = com.dranetec.sdk.android.api.unsubscribeFromLifecycle(onComplete)
}
