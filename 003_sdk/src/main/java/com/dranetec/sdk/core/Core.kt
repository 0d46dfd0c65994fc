/*
 * Runs every incoming SDK action on one background thread, does some direct work for switching on
 * and off, then passes the action to a state machine and sends each effect it returns to the
 * matching handler. On an OnAction, activity and step-counter subscriptions are opened, and their
 * callbacks loop back into handleAction as new actions. An OffAction closes them. The
 * location-settings and timer handlers are built in init with a reference to this core as well as
 * to the providers they need.
 */
package com.dranetec.sdk.core

import com.dranetec.coresdk.android.model.Action
import com.dranetec.coresdk.android.model.ActivityAction
import com.dranetec.coresdk.android.model.AllowMockLocationChanged
import com.dranetec.coresdk.android.model.Effect
import com.dranetec.coresdk.android.model.EnteredForegroundAction
import com.dranetec.coresdk.android.model.LocationAction
import com.dranetec.coresdk.android.model.OffAction
import com.dranetec.coresdk.android.model.OnAction
import com.dranetec.coresdk.android.model.OnStepCounterSensorChanged
import com.dranetec.coresdk.android.model.RequestActivityUpdatesEffect
import com.dranetec.coresdk.android.model.SendActivityEffect
import com.dranetec.coresdk.android.model.SendLocationsEffect
import com.dranetec.coresdk.android.model.SendOutageEffect
import com.dranetec.coresdk.android.model.SendResumptionEffect
import com.dranetec.coresdk.android.model.SetLocationManagerSettingsEffect
import com.dranetec.coresdk.android.model.SetTimerEffect
import com.dranetec.coresdk.android.model.SetTimerOverdriveEffect
import com.dranetec.coresdk.android.model.TimerAction
import com.dranetec.coresdk.android.model.TimerOverdriveAction
import com.dranetec.coresdk.android.model.UpdateConfigAction
import com.dranetec.sdk.activity.ActivityProvider
import com.dranetec.sdk.battery.BatteryDataProvider
import com.dranetec.sdk.effects.ActivityHandler
import com.dranetec.sdk.effects.OutageEffectHandler
import com.dranetec.sdk.effects.RequestActivityUpdatesHandler
import com.dranetec.sdk.effects.ResumptionEffectHandler
import com.dranetec.sdk.effects.SendLocationsEffectHandler
import com.dranetec.sdk.effects.SetLocationManagerSettingsHandler
import com.dranetec.sdk.effects.TimerEffectsHandler
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.sensor.LocationSensor
import com.dranetec.sdk.service.timer.TimerManager
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime

/**
 * Passing a different CoreStateMachine replaces the default SwiftCore, which is what decides which
 * effects each action produces.
 */
internal class Core(
    private val sdkServiceState: SdkServiceState,
    private val sendLocationsEffectHandler: SendLocationsEffectHandler,
    private val outageEffectHandler: OutageEffectHandler,
    private val resumptionEffectHandler: ResumptionEffectHandler,
    private val requestActivityUpdatesHandler: RequestActivityUpdatesHandler,
    private val activityHandler: ActivityHandler,
    timerManager: TimerManager,
    internal val activityProvider: ActivityProvider,
    locationProvider: LocationSensor,
    internal val batteryDataProvider: BatteryDataProvider,
    internal val coreStateMachine: CoreStateMachine = SwiftCore()
) : SDKCore {

    /**
     * Only one thread backs this scope, and the launched block has no suspension points, so each
     * action and all of its effects are processed completely, in the order they were submitted,
     * before the next action starts.
     */
    private val scope =
        CoroutineScope(Executors.newSingleThreadExecutor().asCoroutineDispatcher())

    internal val setLocationManagerSettingsHandler: SetLocationManagerSettingsHandler
    private val timersEffectHandler: TimerEffectsHandler

    /**
     * These handlers are created here rather than passed in because they need this core itself as
     * a constructor argument.
     */
    init {
        setLocationManagerSettingsHandler = SetLocationManagerSettingsHandler(
            locationProvider,
            batteryDataProvider,
            this
        )

        timersEffectHandler = TimerEffectsHandler(
            sdkServiceState,
            timerManager,
            batteryDataProvider,
            this
        )
    }

    /**
     * The call returns at once and the work is queued on the single-thread scope. Callers never
     * see effects synchronously, and actions from any thread are ordered by when they arrive.
     */
    override fun handleAction(action: Action) {
        scope.launch {
            //handle actions before core machine
            when (action) {
                is ActivityAction, is AllowMockLocationChanged, is EnteredForegroundAction, is LocationAction, is OnStepCounterSensorChanged, is TimerAction, is TimerOverdriveAction, is UpdateConfigAction -> {
                }
                is OnAction -> {
                    // The first callback turns an OS activity into an ActivityAction stamped with
                    // the current time. The second turns a step count into
                    // OnStepCounterSensorChanged stamped with the updatedAt time that the sensor
                    // reports.
                    activityProvider.subscribe(
                        {
                            // Calling handleAction here queues a new coroutine instead of
                            // recursing, so this action runs after the current action and all its
                            // effects have finished.
                            handleAction(
                                ActivityAction(
                                    batteryState = batteryDataProvider.getCurrentBatteryState(),
                                    date = ZonedDateTime.now(),
                                    osActivity = it
                                )
                            )
                        },
                        {
                            numberOfSteps, updatedAt ->

                            handleAction(
                                OnStepCounterSensorChanged(
                                    batteryState = batteryDataProvider.getCurrentBatteryState(),
                                    date = updatedAt,
                                    numberOfSteps = numberOfSteps
                                )
                            )
                        }
                    )
                }
                is OffAction -> {
                    // Both steps happen before the state machine sees the OffAction, so they come
                    // before any effects it returns for it.
                    activityProvider.unsubscribe()
                    setLocationManagerSettingsHandler.onOff(action)
                }
            }
            // Every action reaches the state machine, including OnAction and OffAction. The
            // returned effects are dispatched one after another on this thread, in the iteration
            // order of the set.
            coreStateMachine.sendAction(action).forEach { effect ->
                handleEffect(effect)
            }
        }
    }

    /**
     * Each effect type is routed to one handler, and both timer effect types share
     * TimerEffectsHandler. An effect of any type not listed here is not dispatched.
     */
    internal fun handleEffect(effect: Effect) {
        when (effect) {
            is SendLocationsEffect -> sendLocationsEffectHandler.handle(effect)
            is SendOutageEffect -> outageEffectHandler.handle(effect)
            is SendResumptionEffect -> resumptionEffectHandler.handle(effect)
            is SetTimerEffect, is SetTimerOverdriveEffect -> timersEffectHandler.handle(effect)
            is SetLocationManagerSettingsEffect -> setLocationManagerSettingsHandler.handle(effect)
            is RequestActivityUpdatesEffect -> requestActivityUpdatesHandler.handle(effect)
            is SendActivityEffect -> activityHandler.handle(effect)
        }
    }
}
