/*
 * Holds the payload of a health event: a value string, an optional hint and an optional
 * description. The constants give the value strings for location, activity, SDK lifecycle,
 * battery, status and outage or resumption states. HINT_FOR_ACTIONS maps two Android broadcast
 * actions to hint strings. Equality, hashing and toString use only value and hint.
 */
package com.dranetec.sdk.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class HealthData implements EventData {
    /**
     * Location values come in opposite pairs, such as available and unavailable, enabled and
     * disabled, or mocked and not_mocked.
     */
    public static final String LOCATION_AVAILABLE = "location.available";
    public static final String LOCATION_UNAVAILABLE = "location.unavailable";
    public static final String LOCATION_ENABLED = "location.enabled";
    public static final String LOCATION_DISABLED = "location.disabled";
    public static final String LOCATION_MOCKED = "location.mocked";
    public static final String LOCATION_NOT_MOCKED = "location.not_mocked";
    public static final String LOCATION_PERMISSION_DENIED = "location.permission_denied";
    public static final String LOCATION_PERMISSION_GRANTED = "location.permission_granted";
    public static final String LOCATION_PERMISSION_WHILE_IN_USE_GRANTED = "location.permission_granted_when_in_use";
    public static final String LOCATION_PERMISSION_WHILE_IN_USE_BACKGROUND = "location.permission_when_in_use_background";
    public static final String ACTIVITY_UNAVAILABLE = "activity.unavailable";
    public static final String ACTIVITY_PERMISSION_DENIED = "activity.permission_denied";
    public static final String ACTIVITY_PERMISSION_GRANTED = "activity.permission_granted";
    public static final String RESTART_REQUIRED = "restart.required";
    public static final String RESTARTED_BY_REBOOT = "sdk.restarted.by_os_reboot";

    /**
     * The kill reasons below share the sdk.killed prefix, e.g. SDK_KILLED_ANR is sdk.killed.anr,
     * and APP_CRASHED is sdk.killed.crash.
     */
    public static final String TRACKING_RESUMED = "tracking.resumed";
    public static final String PUSH_START = "push.start";
    public static final String SETTINGS_START = "settings.start";
    public static final String RESTARTED_BY_USER = "sdk.restarted.by_user";
    public static final String SDK_KILLED = "sdk.killed";
    public static final String SDK_KILLED_EXCESSIVE = "sdk.killed.excessive_resource_usage";
    public static final String SDK_KILLED_ANR = "sdk.killed.anr";
    public static final String APP_CRASHED = "sdk.killed.crash";
    public static final String SDK_KILLED_BY_USER = "sdk.killed.by_user";
    public static final String SDK_KILLED_BY_PERMISSIONS_CHANGE = "sdk.killed.by_permissions.location";
    public static final String  SDK_KILLED_LOW_MEMORY = "sdk.killed.by_low_memory";

    public static final String BATTERY_BACK_TO_NORMAL = "battery.back_to_normal";
    public static final String BATTERY_LOW = "battery.low";
    public static final String BATTERY_DISCHARGING = "battery.discharging";
    public static final String BATTERY_CHARGING = "battery.charging";
    /**
     * Unlike the other constants, this one is a format pattern: String.format(BATTERY_SAVING_MODE,
     * "on") gives battery.power_saving_mode_on. Used unformatted, it carries the literal %s.
     */
    public static final String BATTERY_SAVING_MODE = "battery.power_saving_mode_%s";
    public static final String STATUS_UPDATE = "status.update";

    public static final String OUTAGE_DENIED = "outage.denied";
    public static final String RESUMPTION_GRANTED = "resumption.granted";
    public static final String OUTAGE_DISABLED = "outage.disabled";
    public static final String TRACKING_PAUSED = "outage.stopped";
    public static final String RESUMPTION_STARTED = "resumption.started";
    public static final String OUTAGE_SOFTWARE = "outage.software";
    public static final String RESUMPTION_SOFTWARE = "resumption.software";

    /**
     * Keyed by Intent action strings, with two entries that fit within the initial capacity of 4.
     * Looking up any other action returns null.
     */
    public static final Map<String, String> HINT_FOR_ACTIONS = new HashMap<>(4);

    static {
        HINT_FOR_ACTIONS.put(android.content.Intent.ACTION_MY_PACKAGE_REPLACED, "application.updated");
        HINT_FOR_ACTIONS.put(android.content.Intent.ACTION_LOCALE_CHANGED, "locale.changed");
    }

    public final String value;
    public final String hint;
    public final String description;

    public HealthData(@NonNull String value, @Nullable String hint, @Nullable String description) {
        this.value = value;
        this.hint = hint;
        this.description = description;
    }

    /**
     * Leaves description null; EventFactory.getHealthEvent uses this form.
     */
    public HealthData(String value, String hint) {
        this.value = value;
        this.hint = hint;
        this.description = null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        HealthData that = (HealthData) o;
        // description is left out, so two events with value battery.low, a null hint and different
        // descriptions compare equal.
        return Objects.equals(value, that.value) && Objects.equals(hint, that.hint);
    }

    @Override
    public int hashCode() {
        return Objects.hash(value, hint);
    }

    @Override
    @NonNull
    public String toString() {
        return "HealthData{" +
                "value='" + value + '\'' +
                ", hint='" + hint + '\'' +
                '}';

    }
}
