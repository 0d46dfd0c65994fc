/*
 * Turns foreground-service lifecycle callbacks into Action values and builds the intents that ask
 * DraneTecForegroundService to start or stop. A start or stop request puts a call id, the
 * serialized notification params and the service type (plus a flag for stops) into an intent and
 * sends it through the Context. onServiceStartCommand reads the call id back: a start call id puts
 * the service in the foreground and answers through confirmServiceStart, while a stop call id
 * records a pending confirmation in shouldConfirmServiceStopState and stops the service.
 * onServiceDestroy later confirms that stop and clears the state. Each platform call goes through
 * callSystemApi, so failures come back as Result values.
 */
package com.dranetec.sdk.android.api

import android.app.Service
import android.app.Service.START_NOT_STICKY
import android.content.Context
import android.content.Intent
import android.os.Build
import com.dranetec.sdk.android.Result
import com.dranetec.sdk.android.runtime.callSystemApi
import com.dranetec.sdk.android.runtime.confirmServiceStart
import com.dranetec.sdk.android.runtime.confirmServiceStop
import com.dranetec.sdk.android.runtime.getDefaultHandleAction
import com.dranetec.sdk.android.service.DraneTecForegroundService
import com.dranetec.sdk.android.service.ShouldConfirmServiceStop
import com.dranetec.sdk.android.types.Action
import com.dranetec.sdk.android.types.AndroidError
import com.dranetec.sdk.android.types.AndroidShellStartForegroundServiceInternalCallId
import com.dranetec.sdk.android.types.AndroidShellStopForegroundServiceInternalCallId
import com.dranetec.sdk.android.types.AndroidSystemApi
import com.dranetec.sdk.android.types.ForegroundNotificationParams
import com.dranetec.sdk.android.types.ForegroundServiceAction
import com.dranetec.sdk.android.types.HTByteArray
import com.dranetec.sdk.android.types.HTOptional
import com.dranetec.sdk.android.types.HTPrintable
import com.dranetec.sdk.android.types.DraneTecErrorPermissionsLocation
import com.dranetec.sdk.android.types.ServiceCallbackEvent
import com.dranetec.sdk.android.types.toHtBoolean
import com.dranetec.sdk.android.types.toHtByteArray
import com.dranetec.sdk.android.types.toHtInt
import com.dranetec.sdk.android.types.toHtOptional
import com.dranetec.sdk.android.types.toHtString
import com.dranetec.sdk.android.util.getBooleanExtraNullable

/**
 * Reports that the service was created through handleAction; whatever handleAction returns is
 * discarded.
 */
fun onServiceCreate(handleAction: (Action) -> Any? = { getDefaultHandleAction(it) }) {
    handleAction(Action.ForegroundService(ForegroundServiceAction.CreateServiceCompleted))
}

fun onServiceStartCommand(
    intent: Intent?,
    service: DraneTecForegroundService,
    handleAction: (Action) -> Any? = { getDefaultHandleAction(it) }
): Int {
    // Without an intent there is no call id to answer, so the event is only reported.
    if (intent == null) {
        getDefaultHandleAction(Action.ForegroundService(ForegroundServiceAction.ServiceStartedWithNullIntent))
        return START_NOT_STICKY
    }

    // Every branch returns START_NOT_STICKY, so the system does not recreate the service after
    // killing its process unless new start intents are pending.
    return when (val internalCallId = getInternalCallIdFromIntent(intent)) {
        // Neither call-id extra is present, so the report carries HTOptional.None().
        null -> {
            getDefaultHandleAction(
                Action.ForegroundService(
                    ForegroundServiceAction.ServiceStartedWithUnexpectedInternalCallId(HTOptional.None())
                )
            )
            START_NOT_STICKY
        }
        is AndroidShellStartForegroundServiceInternalCallId -> {
            // The foreground start result, success or failure, is mapped by
            // serviceStartResultMapper and passed to confirmServiceStart with the same call id, so
            // the start request always gets an answer.
            startServiceAsForeground(intent, service)
                .let { confirmServiceStart(internalCallId, it.map(serviceStartResultMapper())) }
            START_NOT_STICKY
        }
        is AndroidShellStopForegroundServiceInternalCallId -> {
            // stopService reports its own failures, so nothing is returned from this branch.
            stopService(intent, internalCallId, service)
            START_NOT_STICKY
        }
        else -> {
            // Any other HTPrintable is passed through
            // DraneTecErrorPermissionsLocation.Denied.toByteArray and attached to the report.
            getDefaultHandleAction(
                Action.ForegroundService(
                    ForegroundServiceAction.ServiceStartedWithUnexpectedInternalCallId(
                        DraneTecErrorPermissionsLocation.Denied.toByteArray(internalCallId)
                            .toHtByteArray()
                            .toHtOptional()
                    )
                )
            )
            START_NOT_STICKY
        }
    }
}

/**
 * These keys must match between the intent builders below and the readers in the service path, or
 * the service sees no call id or params.
 */
private val INTENT_KEY_START_SERVICE_INTERNAL_CALL_ID = "CONFIRMATION_START_INTERNAL_CALL_ID"
private val INTENT_KEY_STOP_SERVICE_INTERNAL_CALL_ID = "CONFIRMATION_STOP_INTERNAL_CALL_ID"
private val INTENT_KEY_SHOULD_CALL_START_FOREGROUND_BEFORE_STOP =
    "SHOULD_CALL_START_FOREGROUND_BEFORE_STOP"
private val INTENT_KEY_FOREGROUND_NOTIFICATION_PARAMS = "FOREGROUND_NOTIFICATION_PARAMS"
/**
 * Internal rather than private, so code elsewhere in this module can use the same key.
 */
internal val INTENT_KEY_FOREGROUND_SERVICE_TYPE = "FOREGROUND_SERVICE_TYPE"

// The start call id takes precedence over the stop call id
private fun getInternalCallIdFromIntent(intent: Intent): HTPrintable? =
    intent.getByteArrayExtra(INTENT_KEY_START_SERVICE_INTERNAL_CALL_ID)
        ?.let { AndroidShellStartForegroundServiceInternalCallId(HTByteArray(it)) }
        ?: intent.getByteArrayExtra(INTENT_KEY_STOP_SERVICE_INTERNAL_CALL_ID)
            ?.let { AndroidShellStopForegroundServiceInternalCallId(HTByteArray(it)) }

/**
 * Reads the params bytes, decodes them with startServiceAsForegroundParamsMapper, then reads the
 * service type, builds the notification and enters the foreground. The first failure skips every
 * later step and is returned, so no notification is created if the params cannot be read.
 */
private fun startServiceAsForeground(
    intent: Intent,
    service: DraneTecForegroundService
): Result<Unit, AndroidError> {
    // Despite its name, this holds a pair of the decoded notification params and the service type.
    val serviceType = callSystemApi(
        AndroidSystemApi.IntentGetByteArrayExtra(INTENT_KEY_FOREGROUND_NOTIFICATION_PARAMS.toHtString()),
        { intent.getByteArrayExtra(INTENT_KEY_FOREGROUND_NOTIFICATION_PARAMS) }
    ).flatMap(startServiceAsForegroundParamsMapper())
        .flatMap { notificationParams ->
            callSystemApi(
                AndroidSystemApi.IntentGetIntExtra(INTENT_KEY_FOREGROUND_SERVICE_TYPE.toHtString()),
                serviceTypeExtraGetter(intent)
            ).map { notificationParams to it }
        }

    // The notification is created before startServiceAsForegroundNotification, which receives it
    // along with the params and the type.
    return serviceType
        .flatMap { (notificationParams, serviceType) ->
            createForegroundNotification(notificationParams)
                .flatMap(startServiceAsForegroundNotification(service, notificationParams, serviceType))
        }
}

/**
 * Passes the same context provider that the longer overload uses as its default.
 */
fun startForegroundService(
    internalCallID: ByteArray,
    foregroundNotificationParams: ForegroundNotificationParams,
    foregroundServiceType: Int
): Result<Unit, AndroidError> = startForegroundService(
    internalCallID,
    foregroundNotificationParams,
    foregroundServiceType
) { startForegroundServiceContextProvider() }

/**
 * Gets the application context, builds the start intent and sends it. A failure from the context
 * provider returns before any intent is built.
 */
fun startForegroundService(
    internalCallID: ByteArray,
    foregroundNotificationParams: ForegroundNotificationParams,
    foregroundServiceType: Int,
    getApplicationContext: () -> Result<Context, AndroidError> = { startForegroundServiceContextProvider() }
): Result<Unit, AndroidError> = getApplicationContext()
    .flatMap { applicationContext ->
        createStartIntent(applicationContext, internalCallID, foregroundNotificationParams, foregroundServiceType)
            .map { applicationContext to it }
    }
    .flatMap { (applicationContext, serviceIntent) -> startForegroundService(applicationContext, serviceIntent) }

/**
 * Passes the same context provider that the longer overload uses as its default.
 */
fun stopForegroundService(
    internalCallID: ByteArray,
    foregroundNotificationParams: ForegroundNotificationParams,
    foregroundServiceType: Int,
    shouldCallStartForegroundBeforeStop: Boolean,
): Result<Unit, AndroidError> = stopForegroundService(
    internalCallID,
    foregroundNotificationParams,
    foregroundServiceType,
    shouldCallStartForegroundBeforeStop
) { stopForegroundServiceContextProvider() }

/**
 * The stop request is sent as a start command. onServiceStartCommand tells it apart from a start
 * request only by the stop call-id extra.
 */
fun stopForegroundService(
    internalCallID: ByteArray,
    foregroundNotificationParams: ForegroundNotificationParams,
    foregroundServiceType: Int,
    shouldCallStartForegroundBeforeStop: Boolean,
    getApplicationContext: () -> Result<Context, AndroidError> = { stopForegroundServiceContextProvider() }
): Result<Unit, AndroidError> = getApplicationContext()
    .flatMap { applicationContext ->
        createStopIntent(
            applicationContext,
            internalCallID,
            foregroundNotificationParams,
            foregroundServiceType,
            shouldCallStartForegroundBeforeStop
        ).map { applicationContext to it }
    }
    .flatMap { (applicationContext, serviceIntent) -> startForegroundService(applicationContext, serviceIntent) }

/**
 * On API 26 and later, startForegroundService is used, and the started service must then call
 * startForeground within the platform's time limit. Older versions use plain startService.
 */
private fun startForegroundService(
    applicationContext: Context,
    serviceIntent: Intent
): Result<Unit, AndroidError> {
    return when {
        Build.VERSION.SDK_INT >= 26 -> callSystemApi(
            AndroidSystemApi.ContextStartForegroundService,
            { applicationContext.startForegroundService(serviceIntent) }
        )
        else -> callSystemApi(
            AndroidSystemApi.ContextStartService,
            { applicationContext.startService(serviceIntent) }
        )
    }
}

/**
 * The intent carries the start call id, the params bytes and the service type. Each putExtra step
 * runs only if the previous one succeeded.
 */
private fun createStartIntent(
    context: Context,
    internalCallID: ByteArray,
    foregroundNotificationParams: ForegroundNotificationParams,
    foregroundServiceType: Int
): Result<Intent, AndroidError> =
    callSystemApi(AndroidSystemApi.IntentConstructor, { Intent(context, DraneTecForegroundService::class.java) })
        .flatMap { intentPutExtraByteArray(it, INTENT_KEY_START_SERVICE_INTERNAL_CALL_ID, internalCallID) }
        .flatMap {
            intentPutExtraByteArray(
                it,
                INTENT_KEY_FOREGROUND_NOTIFICATION_PARAMS,
                DraneTecErrorPermissionsLocation.Denied.toByteArray(foregroundNotificationParams)
            )
        }
        .flatMap { intentPutExtraInt(it, INTENT_KEY_FOREGROUND_SERVICE_TYPE, foregroundServiceType) }

/**
 * Uses the stop call-id key and leaves the start key absent, so getInternalCallIdFromIntent
 * resolves this intent to a stop. It also adds the boolean flag that stopService reads.
 */
private fun createStopIntent(
    context: Context,
    internalCallID: ByteArray,
    foregroundNotificationParams: ForegroundNotificationParams,
    foregroundServiceType: Int,
    shouldCallStartForegroundBeforeStop: Boolean
): Result<Intent, AndroidError> =
    callSystemApi(AndroidSystemApi.IntentConstructor, { Intent(context, DraneTecForegroundService::class.java) })
        .flatMap { intentPutExtraByteArray(it, INTENT_KEY_STOP_SERVICE_INTERNAL_CALL_ID, internalCallID) }
        .flatMap {
            intentPutExtraByteArray(
                it,
                INTENT_KEY_FOREGROUND_NOTIFICATION_PARAMS,
                DraneTecErrorPermissionsLocation.Denied.toByteArray(foregroundNotificationParams)
            )
        }
        .flatMap { intentPutExtraInt(it, INTENT_KEY_FOREGROUND_SERVICE_TYPE, foregroundServiceType) }
        .flatMap { intentPutExtraBoolean(it, INTENT_KEY_SHOULD_CALL_START_FOREGROUND_BEFORE_STOP, shouldCallStartForegroundBeforeStop) }

/**
 * Both branches remove the foreground notification: STOP_FOREGROUND_REMOVE on API 24 and later,
 * and the deprecated boolean form with true before that.
 */
private fun callStopForeground(service: DraneTecForegroundService): Result<Unit, AndroidError> {
    return when {
        Build.VERSION.SDK_INT >= 24 -> callSystemApi(
            AndroidSystemApi.ServiceStopForeground,
            { service.stopForeground(Service.STOP_FOREGROUND_REMOVE) }
        )
        else -> @Suppress("DEPRECATION") callSystemApi(
            AndroidSystemApi.ServiceStopForeground,
            { service.stopForeground(true) }
        )
    }
}

/**
 * Intent.putExtra returns the same Intent, so the Result<Intent> can feed the next flatMap in the
 * builders. The AndroidSystemApi value names the call and carries its key and value.
 */
private fun intentPutExtraBoolean(
    intent: Intent,
    key: String,
    value: Boolean
): Result<Intent, AndroidError> =
    callSystemApi(
        AndroidSystemApi.IntentPutExtraBoolean(key.toHtString(), value.toHtBoolean()),
        { intent.putExtra(key, value) }
    )

/**
 * The value is wrapped with toHtByteArray only for the AndroidSystemApi description. The raw array
 * goes into the intent.
 */
private fun intentPutExtraByteArray(
    intent: Intent,
    key: String,
    value: ByteArray
): Result<Intent, AndroidError> =
    callSystemApi(
        AndroidSystemApi.IntentPutExtraByteArray(key.toHtString(), value.toHtByteArray()),
        { intent.putExtra(key, value) }
    )

/**
 * Stores the service type that startServiceAsForeground reads back through serviceTypeExtraGetter.
 */
private fun intentPutExtraInt(
    intent: Intent,
    key: String,
    value: Int
): Result<Intent, AndroidError> =
    callSystemApi(
        AndroidSystemApi.IntentPutExtraInt(key.toHtString(), value.toHtInt()),
        { intent.putExtra(key, value) }
    )

/**
 * Forwards the platform trim-memory level unchanged as an HT int.
 */
fun onServiceTrimMemory(
    level: Int,
    handleAction: (Action) -> Any? = { getDefaultHandleAction(it) }
) {
    handleAction(Action.OnServiceCallbackEvent(ServiceCallbackEvent.OnTrimMemory(level.toHtInt())))
}

/**
 * Forwards the task-removed event. Stopping the service is not decided here.
 */
fun onServiceTaskRemoved(handleAction: (Action) -> Any? = { getDefaultHandleAction(it) }) {
    handleAction(Action.OnServiceCallbackEvent(ServiceCallbackEvent.OnTaskRemoved))
}

// Optionally re-enters the foreground state before stopping, then stops the service
private fun stopService(
    intent: Intent,
    internalCallId: AndroidShellStopForegroundServiceInternalCallId,
    service: DraneTecForegroundService,
    getShouldConfirmServiceStop: () -> ShouldConfirmServiceStop = { shouldConfirmServiceStopState },
    setShouldConfirmServiceStop: (ShouldConfirmServiceStop) -> Unit = { shouldConfirmServiceStopState = it },
    handleAction: (Action) -> Result<Unit, AndroidError> = { getDefaultHandleAction(it) }
) {
    // A Yes value means an earlier stop has not yet been confirmed by onServiceDestroy. Its call
    // id is reported as an error and then overwritten below, so only the newest stop call id is
    // confirmed.
    when (val shouldConfirmServiceStopOldValue = getShouldConfirmServiceStop()) {
        is ShouldConfirmServiceStop.No -> {}
        is ShouldConfirmServiceStop.Yes -> {
            handleAction(
                Action.SendErrorAction(
                    AndroidError.UnexpectedStopServiceInternalCallId(
                        shouldConfirmServiceStopOldValue.internalCallId
                    )
                )
            )
        }
    }

    // Stored before any system call, so onServiceDestroy can still confirm this stop even if a
    // later step fails.
    setShouldConfirmServiceStop(ShouldConfirmServiceStop.Yes(internalCallId))

    // Reads the flag that createStopIntent stored. A read failure is reported below and the stop
    // continues.
    callSystemApi(
        AndroidSystemApi.IntentGetBooleanExtra(INTENT_KEY_SHOULD_CALL_START_FOREGROUND_BEFORE_STOP.toHtString()),
        { intent.getBooleanExtraNullable(INTENT_KEY_SHOULD_CALL_START_FOREGROUND_BEFORE_STOP) }
    ).flatMap { shouldCallStartForegroundBeforeStop ->
        if (shouldCallStartForegroundBeforeStop) {
            // On API 26 and later, the stop intent was delivered through startForegroundService,
            // so the service enters the foreground first to meet the startForeground requirement.
            startServiceAsForeground(intent, service)
        } else Result.Success(Unit)
    }.let { result ->
        when (result) {
            is Result.Failure -> {
                // Failures are reported but do not stop the sequence, so stopForeground and
                // stopSelf still run after a failed foreground start.
                handleAction(Action.SendErrorAction(result.failure))
            }
            is Result.Success -> {}
        }
    }
    // Runs even when the foreground step was skipped or failed.
    callStopForeground(service).let { result ->
        when (result) {
            is Result.Failure -> {
                handleAction(Action.SendErrorAction(result.failure))
            }
            is Result.Success -> {}
        }
    }
    // stopSelf leads to onServiceDestroy, which confirms the call id stored above.
    callSystemApi(AndroidSystemApi.ServiceStopSelf, { service.stopSelf() }).let { result ->
        when (result) {
            is Result.Failure -> {
                handleAction(Action.SendErrorAction(result.failure))
            }
            is Result.Success -> {}

        }
    }
}

/**
 * Confirms the pending stop, if any, and resets the state to No, so a destroy that no stop request
 * caused confirms nothing.
 */
fun onServiceDestroy(
    getShouldConfirmServiceStop: () -> ShouldConfirmServiceStop = { shouldConfirmServiceStopState },
    setShouldConfirmServiceStop: (ShouldConfirmServiceStop) -> Unit = { shouldConfirmServiceStopState = it },
    handleAction: (Action) -> Unit = { getDefaultHandleAction(it) }
) {
    when (val shouldConfirmServiceStopValue = getShouldConfirmServiceStop()) {
        is ShouldConfirmServiceStop.No -> {}
        is ShouldConfirmServiceStop.Yes -> {
            // The state is reset only after confirmServiceStop has been called, so each stop call
            // id is confirmed at most once.
            confirmServiceStop(shouldConfirmServiceStopValue.internalCallId)
            setShouldConfirmServiceStop(ShouldConfirmServiceStop.No)
        }
    }
}

/**
 * Module-level state shared by every service instance in the process, starting as No until
 * stopService stores a call id.
 */
private var _shouldConfirmServiceStop: ShouldConfirmServiceStop =
    ShouldConfirmServiceStop.No
/**
 * Used by the default getter and setter lambdas of stopService and onServiceDestroy. Callers can
 * pass their own lambdas instead.
 */
internal var shouldConfirmServiceStopState: ShouldConfirmServiceStop
    get() = _shouldConfirmServiceStop
    set(newShouldConfirmServiceStop) {
        _shouldConfirmServiceStop = newShouldConfirmServiceStop
    }
