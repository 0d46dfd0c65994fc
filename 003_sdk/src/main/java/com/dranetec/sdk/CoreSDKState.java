/*
 * A process-wide singleton holds the SDK's persisted state, and every getter and setter reads or
 * writes one key of the DataStore passed to the first getInstance call, so all callers share the
 * values and they outlive the process. Setting a publishable key sanitizes it first. A changed key
 * clears the auth token, the initialized flag and the device id, and then a new device id is
 * derived. The battery flags are stored as tri-state ints, so a value never reported reads as
 * null. Most timestamps are stored as decimal strings and parsed back with Long.valueOf, but the
 * last sync time uses putLong.
 */
package com.dranetec.sdk;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.text.TextUtils;

import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.persistence.DataStore;
import com.dranetec.sdk.service.Constants;
import com.dranetec.sdk.service.SdkServiceState;
import com.dranetec.sdk.utils.StaticUtilsAdapter;

import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CoreSDKState extends SdkServiceState {
    private static final String AUTH_TOKEN = "auth_token";
    private static final String DEVICE_ID_KEY = "device_id";
    private static final String LAST_ACTIVITY_KEY = "last_activity";
    private static final String LAST_CHECKED_TIME = "last_checked_time";

    private static final String LAST_EVENT_SENT_AT = "last_event_sent_at";

    private static final String LAST_SYNC_TIME = "last_sync_time";

    private static final String PUBLISHABLE_KEY = "publishable_key";

    private static final String IS_BATTERY_CHARGING = "is_battery_charging";

    private static final String IS_LOW_BATTERY = "is_low_battery";

    private static final String IS_SDK_INITIALIZED = "is_sdk_initialized";
    private static final String IS_TRACKING_ON = "is_tracking_on";

    /**
     * The field is volatile so that the double-checked locking in getInstance hands other threads
     * a fully constructed object.
     */
    private static volatile CoreSDKState sInstance;
    private static final Object sInstanceLock = new Object();

    private final android.content.Context mContext;

    private CoreSDKState(DataStore dataStore, android.content.Context context) {
        super(dataStore, context);
        this.mContext = context;
    }

    /**
     * Only the first call's dataStore and context are kept. Later calls return the same instance
     * and ignore their arguments.
     */
    public static CoreSDKState getInstance(
            @NonNull DataStore dataStore,
            @NonNull android.content.Context context) {
        if (sInstance == null) {
            synchronized (sInstanceLock) {
                if (sInstance == null) {
                    sInstance = new CoreSDKState(dataStore, context);
                }
            }
        }
        return sInstance;
    }

    /**
     * Optional single and double quotes around the key are stripped, and the inner part must be
     * one or more characters that contain no quote. For example, "'abc'" and "\"abc\"" both give
     * "abc", while "a'b" gives "" because nothing after the first "a" can match a quote in the
     * middle.
     */
    static String sanitizePk(@NonNull String publishableKey) {
        Matcher m = Pattern.compile("^'?\"?'?([^'\"]+)'?\"?'?$").matcher(publishableKey);
        if (m.matches()) {
            return m.group(1);
        } else {
            return "";
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PACKAGE_PRIVATE)
    public void setPublishableKey(@Nullable String publishableKey) throws IllegalArgumentException {
        // The null and empty tests run first so sanitizePk never gets null. A key made only of
        // quotes, such as "''", sanitizes to empty and is rejected too.
        if (publishableKey == null ||
                publishableKey.isEmpty() ||
                sanitizePk(publishableKey).isEmpty()) {
            throw new IllegalArgumentException("Publishable key should not be null or empty");
        } else {
            publishableKey = sanitizePk(publishableKey);
        }
        String pastKey = getPublishableKey();
        // For the first key ever stored, the key is saved without touching the token, the flag or
        // the device id.
        if (pastKey == null) {
            dataStore.putString(PUBLISHABLE_KEY, publishableKey);
        } else if (!pastKey.equals(publishableKey)) {
            // we want to remove auth token and reset is_initialized flag
            setIsInitialized(false);
            setAuthToken(null);

            dataStore.putString(PUBLISHABLE_KEY, publishableKey);

            // This runs after a key change and before initDeviceIdIfEmpty below, which then builds
            // an id from the new key.
            purgeDeviceId();
        }

        // This runs on every accepted call, including when the key is unchanged, and it only
        // writes when no device id is stored yet.
        initDeviceIdIfEmpty();
    }

    @Override
    public String getPublishableKey() {
        return dataStore.getString(PUBLISHABLE_KEY, null);
    }

    @Override
    public void setAuthToken(String authToken) {
        dataStore.putString(AUTH_TOKEN, authToken);
    }

    @Override
    public String getAuthToken() {
        return dataStore.getString(AUTH_TOKEN, null);
    }

    @Override
    public String getDeviceId() {
        return dataStore.getString(DEVICE_ID_KEY, null);
    }

    /**
     * On API 26 and above, the id is a name-based (MD5) UUID of the android id joined with the
     * publishable key, so the same android id and key yield the same id. Below 26 the id is random
     * and changes only after a purge. Both forms are uppercased.
     */
    private void initDeviceIdIfEmpty() {
        String existingDeviceId = dataStore.getString(DEVICE_ID_KEY, null);
        if (existingDeviceId == null) {
            String deviceId;
            if (Build.VERSION.SDK_INT >= 26) {
                final String pk = dataStore.getString(PUBLISHABLE_KEY, "");
                if (TextUtils.isEmpty(pk)) {
                    // The error is only logged, and the id is still generated from the android id
                    // alone.
                    HTLogger.e("InitDeviceIdIfEmpty", "DeviceId is generated with empty PUBLISHABLE_KEY");
                }
                final String androidId = StaticUtilsAdapter.sInstance.getDeviceId(mContext);
                deviceId = UUID.nameUUIDFromBytes(((androidId + pk).getBytes())).
                        toString().toUpperCase(Locale.ROOT);
            } else {
                deviceId = UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
            }
            dataStore.putString(DEVICE_ID_KEY, deviceId);
        }
    }

    private static final String KEY_META_DATA = "key_meta_data";

    void saveMetaData(String metaData) {
        dataStore.putString(KEY_META_DATA, metaData);
    }

    private static final String KEY_NAME = "key_name";

    void saveName(String key_name) {
        dataStore.putString(KEY_NAME, key_name);
    }

    private static final String SMALL_ICON_ID = "small_icon_id";

    void saveSmallIcon(int id) {
        dataStore.putInt(SMALL_ICON_ID, id);
    }

    private static final String LARGE_ICON_ID = "large_icon_id";

    void saveLargeIcon(int id) {
        dataStore.putInt(LARGE_ICON_ID, id);
    }

    private static final String NOTIFICATION_TITLE = "notification_title";

    void saveTitle(String title) {
        dataStore.putString(NOTIFICATION_TITLE, title);
    }

    private static final String NOTIFICATION_BODY = "notification_body";

    void saveBody(String body) {
        dataStore.putString(NOTIFICATION_BODY, body);
    }

    private static final String NOTIFICATION_PENDING_INTENT = "notification_pending_intent";

    /**
     * A PendingIntent is Parcelable, so it is stored through putParcelable, not as a string.
     */
    void savePendingIntent(PendingIntent pendingIntent) {
        dataStore.putParcelable(NOTIFICATION_PENDING_INTENT, pendingIntent);
    }

    void setIsTracking(boolean isTracking) {
        dataStore.putBoolean(IS_TRACKING_ON, isTracking);
    }

    @Override
    public boolean isTracking() {
        return dataStore.getBoolean(IS_TRACKING_ON, false);
    }

    @Override
    public void setIsInitialized(boolean isInitialized) {
        dataStore.putBoolean(IS_SDK_INITIALIZED, isInitialized);
    }

    @Override
    public boolean isInitialized() {
        return dataStore.getBoolean(IS_SDK_INITIALIZED, false);
    }

    @Override
    public boolean isLocationPermissionsGranted() {
        // The key is a literal here, unlike the other flags. When nothing was stored, permission
        // counts as granted.
        return dataStore.getBoolean("is_location_enabled", true);
    }

    @Override
    public void setIsLocationPermissionGiven(boolean isLocationPermissionGiven) {
        dataStore.putBoolean("is_location_enabled", isLocationPermissionGiven);
    }

    @Override
    public boolean isLocationProviderEnabled() {
        return dataStore.getBoolean(IS_LOCATION_PROVIDER_ENABLED, true);
    }

    @Override
    public boolean isActivityEnabled() {
        return dataStore.getBoolean(IS_ACTIVITY_ENABLED, true);
    }

    @Override
    public void setIsActivityEnabled(boolean isLocationPermissionGiven) {
        dataStore.putBoolean(IS_ACTIVITY_ENABLED, isLocationPermissionGiven);
    }

    private static final String IS_SDK_OFFLINE = "is_offline";
    private static final String OFFLINE_STARTED = "offline_started";

    @Override
    public void setOffline(boolean isOffline) {
        // The start time is recorded only on the change from online to offline, so repeated
        // offline calls keep the first time, and going online clears it. For example,
        // setOffline(true) at t=1000 and again at t=2000 leaves 1000 stored.
        if (isOffline && !isOffline()) {
            dataStore.putString(OFFLINE_STARTED, Long.valueOf(System.currentTimeMillis()).toString());
        } else if (!isOffline) {
            dataStore.putString(OFFLINE_STARTED, null);
        }
        dataStore.putBoolean(IS_SDK_OFFLINE, isOffline);
    }

    @Override
    public boolean isOffline() {
        return dataStore.getBoolean(IS_SDK_OFFLINE, false);
    }

    /**
     * When no offline start is stored, this returns Long.MAX_VALUE, which lies after any current
     * time.
     */
    public long getOfflineStarted() {
        String maxLong = Long.valueOf(Long.MAX_VALUE).toString();
        return Long.valueOf(dataStore.getString(OFFLINE_STARTED, maxLong));
    }

    @Override
    @NonNull
    public String getActivity() {
        return dataStore.getString(LAST_ACTIVITY_KEY, "");
    }

    /**
     * Stores the last check timestamp.
     */
    @Override
    public void setLastCheck(long lastCheckTime) {
        dataStore.putString(LAST_CHECKED_TIME, Long.valueOf(lastCheckTime).toString());
    }

    /**
     * This is package-private and returns a boxed Long. When nothing was stored, it parses
     * Constants.LAST_ACTIVE_UNKNOWN through its string form.
     */
    Long getLastCheck() {
        return Long.valueOf(dataStore.getString(
                LAST_CHECKED_TIME,
                Constants.LAST_ACTIVE_UNKNOWN.toString()));
    }

    @Override
    public void updateLastEventSentTimestamp() {
        dataStore.putString(
                LAST_EVENT_SENT_AT,
                Long.valueOf(System.currentTimeMillis()).toString());
    }

    @Override
    public long getLastEventSentTimestamp() {
        // This returns -1 until updateLastEventSentTimestamp has run once.
        return Long.valueOf(dataStore.getString(LAST_EVENT_SENT_AT, "-1"));
    }

    public void updateLastSyncTime(long syncTime) {
        dataStore.putLong(LAST_SYNC_TIME, syncTime);
    }

    public long getLastSyncTime() {
        // This returns -1 until updateLastSyncTime has stored a value.
        return dataStore.getLong(LAST_SYNC_TIME, -1);
    }

    @Override
    public Boolean isCharging() {
        return getFlagValueForProperty(IS_BATTERY_CHARGING);
    }

    @Override
    public void setIsCharging(boolean isCharging) {
        setFlagValueForProperty(IS_BATTERY_CHARGING, isCharging);
    }

    @Override
    public Boolean isLowBattery() {
        return getFlagValueForProperty(IS_LOW_BATTERY);
    }

    @Override
    public void setIsLowBattery(boolean isLowBattery) {
        setFlagValueForProperty(IS_LOW_BATTERY, isLowBattery);
    }

    /**
     * The stored int maps back to a Boolean: UNINITIALIZED (-1) gives null, TRUE (1) gives true,
     * and any other value gives false. So a key never written reads as null rather than false.
     */
    private Boolean getFlagValueForProperty(String property) {
        int flag = dataStore.getInt(property, UNINITIALIZED);
        if (flag == UNINITIALIZED) {
            return null;
        } else {
            return flag == TRUE;
        }
    }

    private void setFlagValueForProperty(String property, boolean isPropertyTrue) {
        int propFlag = isPropertyTrue ? TRUE : FALSE;
        dataStore.putInt(property, propFlag);
    }

    private static final String IS_FAKE_LOCATION_PROHIBITED = "fake_location_prohibited";

    // ########## Fake location properties ############
    @Override
    public boolean isFakeLocationProhibited() {
        // Until a value is set, fake locations count as prohibited.
        return dataStore.getBoolean(IS_FAKE_LOCATION_PROHIBITED, true);
    }

    void setFakeLocationProhibited(boolean fakeLocationProhibited) {
        dataStore.putBoolean(IS_FAKE_LOCATION_PROHIBITED, fakeLocationProhibited);
    }

    // ############### private CONSTANTS ##################
    private static final int TRUE = 1;
    private static final int FALSE = 0;
    /**
     * This marks a flag that was never written. It differs from TRUE and FALSE so that
     * getFlagValueForProperty can return null for it.
     */
    private static final int UNINITIALIZED = -1;
    /**
     * This writes null under the device id key. setPublishableKey calls it only after a key
     * change, right before initDeviceIdIfEmpty.
     */
    private void purgeDeviceId() {
        dataStore.putString(DEVICE_ID_KEY, null);
    }

    private static final String IS_ACTIVITY_ENABLED = "activity_enabled";
    private static final String IS_LOCATION_PROVIDER_ENABLED = "location_provider_enabled";
}
