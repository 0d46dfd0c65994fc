/*
 * Holds the automatic sync settings, each field defaulting to a value read from the app's Android
 * resources and carrying a Gson key that matches a key written by asJson. When Gson builds a
 * SyncConfig it uses the implicit no-argument constructor, so the resource defaults are set first
 * and only keys present in the JSON overwrite them. asJson and toString write the same keys back
 * out by string concatenation.
 */
package com.dranetec.sdk.config;

import android.content.res.Resources;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dranetec.sdk.R;
import com.dranetec.sdk.utils.DraneTecInitProvider;

public class SyncConfig {

    @SerializedName("sync_auto_enabled")
    public boolean autoSyncIsEnabled = getR().getBoolean(R.bool.dranetec_sync_auto_enabled);
    @SerializedName("sync_auto_interval_debounce")
    public int syncDebounceInterval = getR().getInteger(R.integer.dranetec_sync_auto_interval_debounce);
    @SerializedName("sync_auto_enabled_pk")
    public boolean shouldSyncOnGetInstanceCall = getR().getBoolean(R.bool.dranetec_sync_auto_enabled_pk);
    @SerializedName("sync_auto_enabled_launch")
    public boolean shouldSyncOnApplicationInit = getR().getBoolean(R.bool.dranetec_sync_auto_enabled_launch);
    @SerializedName("sync_auto_enabled_tracking_active")
    public boolean shouldSyncWhileTracking = getR().getBoolean(R.bool.dranetec_sync_auto_enabled_tracking_active);
    @SerializedName("sync_auto_enabled_tracking_active_push_off")
    public boolean shouldSyncWhileTrackingOnLowBattery = getR().getBoolean(R.bool.dranetec_sync_auto_enabled_tracking_active_push_off);

    @SerializedName("sync_auto_interval_tracking_active")
    public int syncWhileTrackingInterval = getR().getInteger(R.integer.dranetec_sync_auto_interval_tracking_active);
    @SerializedName("sync_auto_interval_tracking_active_push_off")
    public int syncWhileTrackingIntervalOnLowBattery = getR().getInteger(R.integer.dranetec_sync_auto_interval_tracking_active_push_off);

    /**
     * Field initializers call this, so DraneTecInitProvider.applicationContext must be set
     * before any SyncConfig is created, including by Gson.
     */
    private static Resources getR() {
        return DraneTecInitProvider.applicationContext.getResources();
    }

    @NonNull
    @Override
    public String toString() {
        // Returns exactly what asJson returns, so logging a SyncConfig shows it in its JSON form.
        return asJson();
    }

    @NonNull
    public String asJson() {
        // Builds the JSON by hand rather than through Gson, so a renamed @SerializedName key must
        // also be renamed here. Booleans become the literals true or false and ints print in
        // decimal, e.g. syncDebounceInterval 30 gives "sync_auto_interval_debounce":30. The space
        // after some colons is allowed JSON whitespace.
        return "{" +
                "\"sync_auto_enabled\":" + (autoSyncIsEnabled ? "true" : "false") +
                ",\"sync_auto_interval_debounce\":" + syncDebounceInterval +
                ",\"sync_auto_enabled_pk\":" + (shouldSyncOnGetInstanceCall ? "true" : "false") +
                ",\"sync_auto_enabled_launch\": " + (shouldSyncOnApplicationInit ? "true" : "false") +
                ",\"sync_auto_enabled_tracking_active\": " + (shouldSyncWhileTracking ? "true" : "false") +
                ",\"sync_auto_enabled_tracking_active_push_off\": " + (shouldSyncWhileTrackingOnLowBattery ? "true" : "false") +
                ",\"sync_auto_interval_tracking_active\": " + syncWhileTrackingInterval +
                ",\"sync_auto_interval_tracking_active_push_off\": " + syncWhileTrackingIntervalOnLowBattery +
                '}';
    }
}
