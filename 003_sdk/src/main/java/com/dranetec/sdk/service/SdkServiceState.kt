/*
 * Holds the tracking service's runtime state in memory and mirrors most of it to DataStore, so
 * values such as tracking, permissions, battery flags, session start and last location survive
 * process restarts. Each backing field is seeded from the store through an asyncInit delegate.
 * Most setters update the cached field first and then hand the store write to
 * Util.launchInBackground. Changes to tracking, location provider, location permission, activity
 * and reachability are pushed to registered OnStateChangeListener instances with the key that
 * changed. getLatestLocation, isStarting and isWaitingForGps combine these flags with the current
 * HTConfig location settings to explain why no location is available.
 */
package com.dranetec.sdk.service

import android.location.Location
import android.os.Build
import androidx.lifecycle.MutableLiveData
import com.dranetec.sdk.OutageReason
import com.dranetec.sdk.Result
import com.dranetec.sdk.config.HTConfig
import com.dranetec.sdk.logger.HTLogger
import com.dranetec.sdk.models.ActivityType
import com.dranetec.sdk.models.GeoJSONLocation
import com.dranetec.sdk.persistence.DataStore
import com.dranetec.sdk.repositories.ConfigRepository
import com.dranetec.sdk.service.timer.NotificationState
import com.dranetec.sdk.service.timer.TimedScheduler
import com.dranetec.sdk.utils.Injector
import com.dranetec.sdk.utils.StaticUtilsAdapter
import com.dranetec.sdk.utils.Util
import com.dranetec.sdk.utils.asyncInit
import java.util.concurrent.CopyOnWriteArraySet

internal open class SdkServiceState(
    private val dataStore: DataStore,
    private val timedScheduler: TimedScheduler,
    configRepository: ConfigRepository,
) {
    /**
     * A copy-on-write set ignores duplicate registrations, and notifySubscribers iterates over a
     * snapshot, so listeners may add or remove themselves during a callback.
     */
    private val listeners: CopyOnWriteArraySet<OnStateChangeListener> = CopyOnWriteArraySet<OnStateChangeListener>()
    /**
     * The initial config is looked up by the config id stored under CURRENT_CONFIG_ID, which may
     * be null on first run.
     */
    private val config: MutableLiveData<HTConfig> = MutableLiveData(configRepository.configForId(dataStore.getString(CURRENT_CONFIG_ID, null)))
    private var activity: ActivityType = ActivityType.unknown

    /**
     * The last-alive time is stored as a string and parsed back to a Long, with
     * Constants.LAST_ACTIVE_UNKNOWN used when nothing is stored.
     */
    private var _lastAlive by asyncInit { (dataStore.getString(LAST_ALIVE_TIME, null) ?: Constants.LAST_ACTIVE_UNKNOWN.toString()).toLong() }
    private var _lastLocationUpdateTime by asyncInit { dataStore.getLong(LAST_KNOWN_LOCATION_TIME_KEY, 0L) }
    private var locationOutageStart: Long? = null
    private val outageActivitiesList: MutableList<ActivityType> = mutableListOf()

    private var _whitelisted by asyncInit { dataStore.getBoolean(WHITELISTING_PROMTP_SHOWN, false) }
    private var _isInReboot by asyncInit { dataStore.getBoolean(IS_IN_REBOOT, false) }
    private var _isTracking by asyncInit { dataStore.getBoolean(IS_TRACKING_ON, false) }
    private var _isLocationProviderEnabled by asyncInit { dataStore.getBoolean(IS_LOCATION_PROVIDER_ENABLED, true) }
    private var _hasLocationPermission by asyncInit { dataStore.getBoolean(IS_LOCATION_PERMISSION_PRESENT, true) }
    private var _isActivityEnabled by asyncInit { dataStore.getBoolean(IS_ACTIVITY_ENABLED, true) }
    private var _canStartFromBackground by asyncInit { dataStore.getBoolean(CAN_START_FROM_BACKGROUND, true) }
    private var _isInForeground by asyncInit { dataStore.getBoolean(IS_IN_FOREGOUND, false) }
    private var isFakeLocationProhibited = MutableLiveData(StaticUtilsAdapter.sInstance.isNotEmulator)
    private var _isBackgroundLocationPermissionRequired by asyncInit { dataStore.getBoolean(ASK_BACKGROUND_LOCATION, true) }

    /**
     * Battery flags are stored as ints (TRUE, FALSE, UNINITIALIZED). A missing value reads as null
     * and is then treated as false.
     */
    private var _isCharging by asyncInit { getFlagValueForProperty(IS_BATTERY_CHARGING) ?: false }
    private var _isLowBattery by asyncInit { getFlagValueForProperty(IS_LOW_BATTERY) ?: false }
    private var _sessionStart by asyncInit { dataStore.getLong(TRACKING_SESSION_STARTED, -1L) }
    private var _lastSyncTime by asyncInit { dataStore.getLong(LAST_SYNC_TIME, 0L) }
    private var _currentConfigId: String? = dataStore.getString(CURRENT_CONFIG_ID, null)
    /**
     * Intent timestamps are strings and default to EPOCH_START when none was stored.
     */
    private var _stopIntentTime by asyncInit { dataStore.getString(LAST_STOP_EVENT_TIMESTAMP, null) ?: EPOCH_START }
    private var _startIntentTime by asyncInit { dataStore.getString(LAST_START_EVENT_TIMESTAMP, null) ?: EPOCH_START }

    /**
     * A stored JSON string that fails to parse yields null through runCatching instead of
     * throwing.
     */
    private var _location: GeoJSONLocation? by asyncInit { dataStore.getString(LAST_LOCATION_KEY, null)?.runCatching {
        Injector.gson.fromJson(this, GeoJSONLocation::class.java)}?.getOrNull() }

    private val notificationState: NotificationState = NotificationState(dataStore)

    fun addOnStateChangedListener(listener: OnStateChangeListener): Boolean {
        return listeners.add(listener)
    }

    fun removeOnStateChangedListener(listener: OnStateChangeListener): Boolean {
        return listeners.remove(listener)
    }

    fun getConfig(): MutableLiveData<HTConfig> {
        return config
    }

    fun getActivity(): ActivityType {
        return activity
    }

    fun setActivity(activity: ActivityType) {
        this.activity = activity
    }

    /**
     * The value is persisted as a string, matching how _lastAlive parses it on load.
     */
    var lastAlive: Long
        get() = _lastAlive
        set(currentTimeMillis) {
            _lastAlive = currentTimeMillis
            Util.launchInBackground { dataStore.putString(LAST_ALIVE_TIME, currentTimeMillis.toString()) }
        }

    /**
     * Expired when the time since the last location update reaches the sum of
     * intervalLocationUnavailable and the current activity's state interval, converted by
     * secToMillis. For example, 60 plus 30 gives a 90 second window. With no config or no
     * locationConfig the result is false.
     */
    fun isLocationExpired(currentTime: Long): Boolean {
        return config.value?.locationConfig?.run {
            currentTime - lastLocationUpdateTime >= secToMillis(
                this.intervalLocationUnavailable + this.intervalForStateSeconds(this@SdkServiceState.activity).toLong()
            )
        } ?: false
    }

    var lastLocationUpdateTime: Long
        get() = _lastLocationUpdateTime
        set(value) {
            _lastLocationUpdateTime = value
            // The timestamp is persisted, and lastAlive refreshed, only when a locationConfig is
            // present. Otherwise the new value stays in memory only.
            config.value?.locationConfig?.apply {
                updateLastAlive()
                Util.launchInBackground { dataStore.putLong(LAST_KNOWN_LOCATION_TIME_KEY, value) }
            }
        }

    var whitelisted: Boolean
        get() = _whitelisted
        set(value) {
            _whitelisted = value
            Util.launchInBackground { dataStore.putBoolean(WHITELISTING_PROMTP_SHOWN, value) }
        }

    var isInReboot: Boolean
        get() = _isInReboot
        set(value) {
            _isInReboot = value
            Util.launchInBackground { dataStore.putBoolean(IS_IN_REBOOT, value) }
        }

    var isTracking: Boolean
        get() = _isTracking
        set(value) {
            _isTracking = value
            // Listeners are notified after the cached field changes, so a listener reading
            // isTracking sees the new value.
            notifySubscribers(IS_TRACKING_ON)
            Util.launchInBackground { dataStore.putBoolean(IS_TRACKING_ON, value) }
        }

    val isNotTracking: Boolean
        get() = !isTracking

    var isLocationProviderEnabled: Boolean
        get() = _isLocationProviderEnabled
        private set(value) {
            _isLocationProviderEnabled = value
            notifySubscribers(IS_LOCATION_PROVIDER_ENABLED)
            Util.launchInBackground { dataStore.putBoolean(IS_LOCATION_PROVIDER_ENABLED, value) }
        }

    /**
     * Returns true only on an actual change. In that case it notifies listeners through the
     * private setter and also refreshes lastAlive. Repeating the same value does nothing.
     */
    fun updateLocationProviderState(isEnabled: Boolean): Boolean =
        if (isLocationProviderEnabled != isEnabled) {
            isLocationProviderEnabled = isEnabled
            lastAlive = StaticUtilsAdapter.sInstance.systemTimeMillis
            true
        } else {
            false
        }

    var isLocationPermissionsGranted: Boolean
        get() = _hasLocationPermission
        set(value) {
            _hasLocationPermission = value
            Util.launchInBackground { dataStore.putBoolean(IS_LOCATION_PERMISSION_PRESENT, value) }
        }

    /**
     * Unlike the plain property setter, this path also notifies listeners under
     * IS_LOCATION_PERMISSION_PRESENT.
     */
    fun setIsLocationPermissionGiven(isLocationPermissionGiven: Boolean) {
        isLocationPermissionsGranted = isLocationPermissionGiven
        notifySubscribers(IS_LOCATION_PERMISSION_PRESENT)
    }

    var isActivityEnabled: Boolean
        get() = _isActivityEnabled
        set(isEnabled) {
            _isActivityEnabled = isEnabled
            notifySubscribers(IS_ACTIVITY_ENABLED)
            Util.launchInBackground { dataStore.putBoolean(IS_ACTIVITY_ENABLED, isEnabled) }
        }

    // Below Android 11 a start from the background is always allowed.
    fun canStartFromBackground(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.R || _canStartFromBackground

    /**
     * The cache is always updated, but the store is written only when the value differs from the
     * cached one.
     */
    fun setCanStartFromBackground(canStart: Boolean) {
        val changed = canStart != _canStartFromBackground
        _canStartFromBackground = canStart
        if (changed) {
            Util.launchInBackground { dataStore.putBoolean(CAN_START_FROM_BACKGROUND, canStart) }
        }
    }

    var isInForeground: Boolean
        get() = _isInForeground
        set(inForeground) {
            _isInForeground = inForeground
            Util.launchInBackground { dataStore.putBoolean(IS_IN_FOREGOUND, inForeground) }
        }

    fun isFakeLocationProhibited() = isFakeLocationProhibited

    /**
     * Replaces the LiveData instance itself, so observers attached to the previous instance
     * receive no further values.
     */
    fun setFakeLocationProhibited(isFakeLocationProhibited: MutableLiveData<Boolean>) {
        this.isFakeLocationProhibited = isFakeLocationProhibited
    }

    var isBackgroundLocationPermissionRequired: Boolean
        get() = _isBackgroundLocationPermissionRequired
        set(isRequired) {
            _isBackgroundLocationPermissionRequired = isRequired
            Util.launchInBackground { dataStore.putBoolean(ASK_BACKGROUND_LOCATION, isRequired) }
        }

    var isCharging: Boolean
        get() = _isCharging
        set(value) {
            _isCharging = value
            Util.launchInBackground { setFlagValueForProperty(IS_BATTERY_CHARGING, value) }
        }

    var isLowBattery: Boolean
        get() = _isLowBattery
        set(value) {
            _isLowBattery = value
            // The getter reads the field that was just assigned, so the stored flag equals value.
            Util.launchInBackground { setFlagValueForProperty(IS_LOW_BATTERY, isLowBattery) }
        }


    /**
     * Returns null when the key holds UNINITIALIZED. Otherwise it returns true only for TRUE, so
     * any other stored int reads as false.
     */
    private fun getFlagValueForProperty(propertyName: String): Boolean? {
        val flagValue = dataStore.getInt(propertyName, UNINITIALIZED)
        return if (flagValue == UNINITIALIZED) {
            null
        } else {
            flagValue == TRUE
        }
    }

    private fun setFlagValueForProperty(propertyName: String, isTrue: Boolean) {
        val flag = if (isTrue) TRUE else FALSE
        dataStore.putInt(propertyName, flag)
    }

    /**
     * Runs on the caller's thread and calls listeners one after another. The order follows the
     * set's insertion order.
     */
    private fun notifySubscribers(changedKey: String) {
        for (listener in listeners) {
            listener.onStateChanged(this, changedKey)
        }
    }

    /**
     * Tells listeners under IS_SDK_OFFLINE that connectivity changed; they read it from the OS.
     */
    fun onReachabilityChanged() = notifySubscribers(IS_SDK_OFFLINE)

    fun getSessionStart(): Long {
        return _sessionStart
    }

    /**
     * A value of -1 marks that no session is running.
     */
    private fun setSessionStart(value: Long) {
        _sessionStart = value
        Util.launchInBackground { dataStore.putLong(TRACKING_SESSION_STARTED, value) }
    }

    /**
     * Stamps the session start with the current system time and returns it.
     */
    fun setSessionStarted(): Long {
        HTLogger.d(TAG, "Updating session start time")
        setSessionStart(StaticUtilsAdapter.sInstance.systemTimeMillis)
        return getSessionStart()
    }

    /**
     * Ending a session clears the start marker and resets both battery flags. Their setters also
     * persist those flags.
     */
    fun endSession() {
        setSessionStart(-1L)
        isCharging = false
        isLowBattery = false
    }

    var lastSyncTime: Long
        get() = _lastSyncTime
        set(unixTime) {
            _lastSyncTime = unixTime
            Util.launchInBackground { dataStore.putLong(LAST_SYNC_TIME, unixTime) }
        }

    fun getCurrentConfigId(): String? {
        return _currentConfigId
    }

    fun setCurrentConfigId(value: String?) {
        _currentConfigId = value
        Util.launchInBackground { dataStore.putString(CURRENT_CONFIG_ID, value) }
    }

    /**
     * Goes through the lastAlive setter, so the new time is also persisted.
     */
    fun updateLastAlive() {
        lastAlive = StaticUtilsAdapter.sInstance.systemTimeMillis
    }

    var stopIntentTime: String
        get() = _stopIntentTime
        set(intentTime) {
            _stopIntentTime = intentTime
            Util.launchInBackground { dataStore.putString(LAST_STOP_EVENT_TIMESTAMP, intentTime) }
        }

    var startIntentTime: String
        get() = _startIntentTime
        set(intentTime) {
            _startIntentTime = intentTime
            Util.launchInBackground { dataStore.putString(LAST_START_EVENT_TIMESTAMP, intentTime) }
        }

    /**
     * Both the cache reset and the deletions run inside the background block, so right after the
     * call the getters may still return the old values.
     */
    fun dropState() {
        Util.launchInBackground {
            resetCached()

            dataStore.deleteValues(BOOL_VALUE_KEYS)
            dataStore.deleteValues(FLAG_VALUE_KEYS)
            dataStore.deleteValues(STRING_VALUE_KEYS)
            dataStore.deleteValues(LONG_VALUE_KEYS)
        }
    }

    /**
     * Only the fields named here, plus the notification state, return to their defaults. Other
     * cached fields, such as _location, _isInReboot and the permission flags, keep their current
     * values.
     */
    private fun resetCached() {
        _whitelisted = false
        _isTracking = false
        _isBackgroundLocationPermissionRequired = true
        _isLowBattery = false
        _lastSyncTime = 0L
        _currentConfigId = null
        _stopIntentTime = EPOCH_START
        _startIntentTime = EPOCH_START
        notificationState.title = null
        notificationState.body = null
        notificationState.largeIcon = -1
        notificationState.smallIcon = -1
    }

    fun getLocation(): GeoJSONLocation? = _location

    /**
     * A null location is serialized by Gson as the JSON literal null, which reads back as null on
     * the next load.
     */
    fun setLocation(value: GeoJSONLocation?) {
        _location = value
        Util.launchInBackground { dataStore.putString(LAST_LOCATION_KEY, Injector.gson.toJson(value)) }
    }

    fun updateLocation(location: Location) {
        setLocation(GeoJSONLocation(location))
    }

    /**
     * The checks run in order and the first match decides the result. For example, when tracking
     * is on and permissions are granted but no location is cached, the result is
     * START_HAS_NOT_FINISHED while isStarting() is true, and NO_GPS_SIGNAL afterwards. A success
     * converts the cached GeoJSON, using lastLocationUpdateTime as its time.
     */
    fun getLatestLocation(): Result<Location, @JvmSuppressWildcards OutageReason> {
        val current = getLocation()
        return when {
            isNotTracking -> Result.failure(OutageReason.NOT_TRACKING)
            !isLocationPermissionsGranted -> Result.failure(OutageReason.MISSING_LOCATION_PERMISSION)
            !isActivityEnabled -> Result.failure(OutageReason.MISSING_ACTIVITY_PERMISSION)
            !isLocationProviderEnabled -> Result.failure(OutageReason.LOCATION_SERVICE_DISABLED)
            current == null && isStarting() -> Result.failure(OutageReason.START_HAS_NOT_FINISHED)
            current == null -> Result.failure(OutageReason.NO_GPS_SIGNAL)
            else -> Result.success(current.asAndroidLocation(lastLocationUpdateTime))
        }
    }

    /**
     * Starting means no location has arrived since the session began and the start has not timed
     * out. For example, with a session start of 1000 and a last update of 500, the condition holds
     * until trackingStartTimeout elapses. With no session the start is -1, so this is false for
     * any non-negative update time.
     */
    fun isStarting(): Boolean =
        lastLocationUpdateTime < getSessionStart() && !isStartTimeouted()

    /**
     * Without a locationConfig, the start counts as timed out.
     */
    private fun isStartTimeouted(): Boolean =
        config.value?.locationConfig?.let {
            StaticUtilsAdapter.sInstance.systemTimeMillis - getSessionStart() > it.trackingStartTimeout
        } ?: true

    /**
     * True only when an outage start is recorded, more than gpsWaitingTimeout has passed since it,
     * and the outage activities include at least one entry other than stop or unknown. For
     * example, a list of [stop, walk] qualifies, but [stop, unknown] does not. With no config the
     * result is false.
     */
    fun isWaitingForGps(): Boolean {
        val start = locationOutageStart
        return start != null && config.value?.locationConfig?.let {
            StaticUtilsAdapter.sInstance.systemTimeMillis - start > it.gpsWaitingTimeout &&
                    outageActivitiesList
                        .filterNot { activity -> activity == ActivityType.stop }
                        .filterNot { activity -> activity == ActivityType.unknown }
                        .isNotEmpty()
        } ?: false
    }

    fun getNotificationState(): NotificationState = notificationState

    /**
     * changedKey is one of the companion key constants, such as IS_TRACKING_ON or IS_SDK_OFFLINE.
     * Listeners read the new value back from the passed state.
     */
    interface OnStateChangeListener {
        fun onStateChanged(sdkServiceState: SdkServiceState, changedKey: String)
    }

    companion object {
        private const val TAG = "SdkServiceState"
        const val IS_LOCATION_PROVIDER_ENABLED = "location_provider_enabled"
        const val IS_LOCATION_PERMISSION_PRESENT = "is_location_enabled"
        const val IS_ACTIVITY_ENABLED = "activity_enabled"
        const val IS_SDK_OFFLINE = "is_offline"
        const val LAST_ACTIVITY_KEY = "last_activity"
        private const val WHITELISTING_PROMTP_SHOWN = "whitelisting_shown"
        private const val IS_TRACKING_ON = "is_tracking_on"
        private const val IS_IN_REBOOT = "in_reboot"
        private const val CAN_START_FROM_BACKGROUND = "can_start_from_background"
        private const val IS_IN_FOREGOUND = "is_in_foreground"
        private const val LAST_LOCATION_KEY = "last_location"
        private const val LAST_KNOWN_LOCATION_TIME_KEY = "last_known_location_time"
        private const val ASK_BACKGROUND_LOCATION = "ask_background_location"
        private const val LAST_ALIVE_TIME = "last_checked_time"
        private const val IS_BATTERY_CHARGING = "is_battery_charging"
        private const val IS_LOW_BATTERY = "is_low_battery"
        private const val LAST_SYNC_TIME = "last_sync_time"
        /**
         * Int encoding for the battery flags, where UNINITIALIZED means the key has never been
         * written.
         */
        private const val TRUE = 1
        private const val FALSE = 0
        private const val UNINITIALIZED = -1
        private const val TRACKING_SESSION_STARTED = "tracking_session_started"
        private const val CURRENT_CONFIG_ID = "current_config_id"
        private const val LAST_START_EVENT_TIMESTAMP = "last_start_event_timestamp"
        private const val LAST_STOP_EVENT_TIMESTAMP = "last_stop_event_timestamp"

        /**
         * These key groups are what dropState deletes from the store, split by value type.
         */
        private val FLAG_VALUE_KEYS = setOf(
            IS_BATTERY_CHARGING,
            IS_LOW_BATTERY
        )
        private val STRING_VALUE_KEYS = setOf(
            LAST_LOCATION_KEY,
            LAST_ACTIVITY_KEY,
            LAST_ALIVE_TIME,
            CURRENT_CONFIG_ID,
            LAST_STOP_EVENT_TIMESTAMP,
            LAST_START_EVENT_TIMESTAMP
        )
        private val BOOL_VALUE_KEYS = setOf(
            WHITELISTING_PROMTP_SHOWN,
            ASK_BACKGROUND_LOCATION,
            IS_TRACKING_ON,
            IS_LOCATION_PROVIDER_ENABLED,
            IS_LOCATION_PERMISSION_PRESENT,
            IS_ACTIVITY_ENABLED,
            CAN_START_FROM_BACKGROUND,
            IS_IN_FOREGOUND
        )
        private val LONG_VALUE_KEYS = setOf(
            LAST_KNOWN_LOCATION_TIME_KEY,
            LAST_SYNC_TIME,
            LAST_ALIVE_TIME
        )

        /**
         * Default timestamp for the start and stop intent times when none is stored, and the value
         * restored by resetCached.
         */
        private const val EPOCH_START = "1999-09-20T20:00:00.000Z"
    }
}
