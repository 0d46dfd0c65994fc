/*
 * Registers five broadcast receivers on the given context, for shutdown, power and battery,
 * package replacement, location provider, and connectivity broadcasts, and unregisters them again.
 * It also observes the process lifecycle and posts a VisibilityTransitionEvent to the default
 * EventBus: true on ON_START and false on ON_STOP. The receivers are held in fields, so
 * unregisterReceivers works on what registerReceivers created. The lifecycle observer is added and
 * removed through Util.launchInForeground.
 */
package com.dranetec.sdk.service.health.receivers

import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.PowerManager

import androidx.annotation.AnyThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.utils.StaticUtilsAdapter
import com.dranetec.sdk.utils.Util

import org.greenrobot.eventbus.EventBus

class RegistrationManager(private val mContext: Context) : LifecycleObserver {
    companion object {
        private const val TAG = "RegistrationManager"
    }

    // Internal receivers
    private var mBootReceiver: BootEventReceiver? = null
    /**
     * Each receiver field stays null until registerReceivers assigns it. unregisterReceivers then
     * skips the null fields.
     */
    private var mBatteryReceiver: BatteryEventReceiver? = null
    private var mConfigurationUpdatesReceiver: HTOtherHealthEventsReceiver? = null
    private var mLocationProviderStateReceiver: LocationProviderStateBroadcastReceiver? = null
    private var mReachabilityReceiver: ReachabilityEventReceiver? = null

    /**
     * The receiver registrations run on the calling thread. Only the observer registration is
     * handed to Util.launchInForeground.
     */
    @AnyThread
    fun registerReceivers() {
        HTLogger.i(TAG, "Registering dynamic receivers")
        val adapter = StaticUtilsAdapter.sInstance
        // Shutdown event receiver
        mBootReceiver = BootEventReceiver()
        val shutdownIntentFilter =
            adapter.createIntentFilter(Intent.ACTION_SHUTDOWN)
        mContext.registerReceiver(mBootReceiver, shutdownIntentFilter)

        // Battery state event receiver
        mBatteryReceiver = BatteryEventReceiver()
        val batteryIntentFilter =
            adapter.createIntentFilter(Intent.ACTION_POWER_CONNECTED).apply {
                addAction(Intent.ACTION_POWER_DISCONNECTED)
                addAction(Intent.ACTION_BATTERY_LOW)
                addAction(Intent.ACTION_BATTERY_OKAY)
                // ACTION_POWER_SAVE_MODE_CHANGED is only added on API 21 and above, so older
                // devices get the filter without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    addAction(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED)
                }
            }
        mContext.registerReceiver(mBatteryReceiver, batteryIntentFilter)

        // Configuration change receiver
        mConfigurationUpdatesReceiver = HTOtherHealthEventsReceiver()
        val configurationIntentFilter =
            adapter.createIntentFilter(Intent.ACTION_MY_PACKAGE_REPLACED)
        mContext.registerReceiver(
            mConfigurationUpdatesReceiver,
            configurationIntentFilter
        )

        // Location provider state receiver
        mLocationProviderStateReceiver = LocationProviderStateBroadcastReceiver()
        val locationProviderStateFilter =
            adapter.createIntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION)
        mContext.registerReceiver(
            mLocationProviderStateReceiver,
            locationProviderStateFilter
        )

        // Connectivity change receiver
        mReachabilityReceiver = ReachabilityEventReceiver()
        // CONNECTIVITY_ACTION is deprecated, which is why the warning is suppressed here.
        @Suppress("DEPRECATION")
        mContext.registerReceiver(
            mReachabilityReceiver,
            adapter.createIntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        )

        // Process lifecycle observer
        Util.launchInForeground {
            // AndroidX LifecycleRegistry requires observers to be added and removed on the main
            // thread.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this@RegistrationManager)
        }
    }

    @AnyThread
    fun unregisterReceivers() {
        HTLogger.i(TAG, "Unregistering dynamic receivers")
        // listOfNotNull drops receivers that were never created. Each unregister call is wrapped
        // separately, so a throw for one receiver, such as a receiver not registered on this
        // context, is logged and the loop continues with the rest.
        listOfNotNull(mBootReceiver, mBatteryReceiver, mConfigurationUpdatesReceiver, mLocationProviderStateReceiver, mReachabilityReceiver)
            .forEach { r ->
                try {
                    mContext.unregisterReceiver(r)
                } catch (t: Throwable) {
                    HTLogger.w(TAG, "Cannot unregister receiver ${r.javaClass.simpleName}", t)
                }
            }

        // Process lifecycle observer
        Util.launchInForeground {
            // Removal goes through the same launcher as the add, keeping both calls on the thread
            // the lifecycle requires.
            ProcessLifecycleOwner.get().lifecycle.removeObserver(this@RegistrationManager)
        }
    }

    /**
     * ProcessLifecycleOwner dispatches ON_START when the app's first activity starts, so this
     * marks the move of the whole process to the foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStartEvent() {
        HTLogger.d(TAG, "Got lifecycle event about transition to foreground")
        EventBus.getDefault().post(VisibilityTransitionEvent(true))
    }

    /**
     * ProcessLifecycleOwner dispatches ON_STOP shortly after the last activity stops, which marks
     * the move to the background.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStopEvent() {
        HTLogger.d(TAG, "Got lifecycle event about transition to background")
        EventBus.getDefault().post(VisibilityTransitionEvent(false))
    }
}
