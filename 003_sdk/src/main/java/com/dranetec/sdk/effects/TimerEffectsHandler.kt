/*
 * Runs two named timers for the core: a set-timer effect and a set-timer-overdrive effect each
 * schedule or cancel their own timer. When a timer fires, it feeds the core a TimerAction or
 * TimerOverdriveAction with the current battery state and time. Handling dispatches by effect
 * type, and each timer's name comes from its effect's class, so scheduling and cancelling for one
 * effect type use the same name.
 */
package com.dranetec.sdk.effects

import com.dranetec.coresdk.android.model.Effect
import com.dranetec.coresdk.android.model.SetTimerEffect
import com.dranetec.coresdk.android.model.SetTimerOverdriveEffect
import com.dranetec.coresdk.android.model.TimerAction
import com.dranetec.coresdk.android.model.TimerOff
import com.dranetec.coresdk.android.model.TimerOn
import com.dranetec.coresdk.android.model.TimerOverdriveAction
import com.dranetec.sdk.battery.BatteryDataProvider
import com.dranetec.sdk.core.SDKCore
import com.dranetec.sdk.service.SdkServiceState
import com.dranetec.sdk.service.timer.TimerManager
import com.dranetec.sdk.utils.Milliseconds
import org.threeten.bp.ZonedDateTime

internal class TimerEffectsHandler(
    internal val sdkServiceState: SdkServiceState,
    private val timerManager: TimerManager,
    internal val batteryDataProvider: BatteryDataProvider,
    internal val sdkCore: SDKCore
) : EffectHandler<Effect> {
    private val timerHandler = object : EffectHandler<SetTimerEffect> {
        override fun handle(effect: SetTimerEffect) {
            val timer = effect.timer

            // A timer value that is neither TimerOff nor TimerOn is ignored.
            if (timer is TimerOff) {
                timerManager.cancel(getTimerName(effect))
            } else if (timer is TimerOn) {
                // Only this regular timer refreshes the service's last-alive mark before notifying
                // the core; the overdrive timer below does not.
                timerManager.schedule(getTimerName(effect), Milliseconds(timer.value.toLong())) {
                    sdkServiceState.updateLastAlive()
                    sdkCore.handleAction(
                        TimerAction(
                            batteryDataProvider.getCurrentBatteryState(),
                            ZonedDateTime.now()
                        )
                    )
                }
            }
        }
    }

    private val timerOverdriveHandler = object : EffectHandler<SetTimerOverdriveEffect> {
        override fun handle(effect: SetTimerOverdriveEffect) {
            val timer = effect.timer

            if (timer is TimerOff) {
                timerManager.cancel(getTimerName(effect))
            } else if (timer is TimerOn) {
                timerManager.schedule(getTimerName(effect), Milliseconds(timer.value.toLong())) {
                    sdkCore.handleAction(
                        TimerOverdriveAction(
                            batteryDataProvider.getCurrentBatteryState(),
                            ZonedDateTime.now()
                        )
                    )
                }
            }
        }
    }

    private fun getTimerName(effect: Effect): String {
        // this is the outer handler even when called from the anonymous handlers, so an effect
        // whose class is SetTimerEffect gets the name TimerEffectsHandlerSetTimerEffect.
        return this.javaClass.simpleName + effect.javaClass.simpleName
    }

    override fun handle(effect: Effect) {
        // Effects of any other type are ignored.
        if (effect is SetTimerEffect) {
            timerHandler.handle(effect)
        } else if (effect is SetTimerOverdriveEffect) {
            timerOverdriveHandler.handle(effect)
        }
    }
}
