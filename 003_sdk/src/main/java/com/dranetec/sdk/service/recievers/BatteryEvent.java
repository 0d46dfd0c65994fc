package com.dranetec.sdk.service.recievers;

import android.content.Intent;
import android.os.PowerManager;

import com.dranetec.sdk.models.HealthData;
import com.dranetec.sdk.service.eventbus.BaseMessageEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * A battery broadcast; its type is the broadcast action.
 */
public class BatteryEvent extends BaseMessageEvent {

    /**
     * The battery actions that are reported, each with the hint of its health event.
     */
    public static final Map<String, String> BATTERY_ACTIONS = new HashMap<>(5);

    static {
        BATTERY_ACTIONS.put(Intent.ACTION_POWER_CONNECTED, HealthData.BATTERY_CHARGING);
        BATTERY_ACTIONS.put(Intent.ACTION_POWER_DISCONNECTED, HealthData.BATTERY_DISCHARGING);
        BATTERY_ACTIONS.put(Intent.ACTION_BATTERY_LOW, HealthData.BATTERY_LOW);
        BATTERY_ACTIONS.put(Intent.ACTION_BATTERY_OKAY, HealthData.BATTERY_BACK_TO_NORMAL);
        BATTERY_ACTIONS.put(PowerManager.ACTION_POWER_SAVE_MODE_CHANGED, String.format(HealthData.BATTERY_SAVING_MODE, "changed"));
    }

    public BatteryEvent(String eventType) {
        super(eventType);
    }
}
