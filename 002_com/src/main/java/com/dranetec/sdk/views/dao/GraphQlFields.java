/*
 * Converts two parts of the GraphQL movement status answer into the forms that MovementStatus
 * holds. Battery turns the lowercase battery name into a MovementStatus.BATTERY_* int. Status
 * turns the device status object into a DeviceStatus. The two readers share no state, and each one
 * reads only the JSON element it is given.
 */
package com.dranetec.sdk.views.dao;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import type.ActivityType;
import type.InactiveReason;

/**
 * Gson readers for the movement status fields that the GraphQL answer holds in another form than
 * MovementStatus: the battery enum as a BATTERY_* constant, the device status object as a
 * DeviceStatus.
 */
class GraphQlFields {

    /**
     * The name must match exactly and in lowercase, so "low" gives BATTERY_LOW, while "LOW" or any
     * unknown name gives null.
     */
    static class Battery implements JsonDeserializer<Integer> {
        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            switch (json.getAsString()) {
                case "low":
                    return MovementStatus.BATTERY_LOW;
                case "charging":
                    return MovementStatus.BATTERY_CHARGING;
                case "normal":
                    return MovementStatus.BATTERY_NORMAL;
                default:
                    return null;
            }
        }
    }

    /**
     * The keys are checked in the order active, inactive, disconnected, and the first one that
     * holds a JSON object wins.
     */
    static class Status implements JsonDeserializer<DeviceStatus> {
        @Override
        public DeviceStatus deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonObject status = json.getAsJsonObject();
            if (status.has("active") && status.get("active").isJsonObject()) {
                JsonObject active = status.getAsJsonObject("active");
                // Enum valueOf needs the exact constant name, such as "walk"; any other string
                // throws IllegalArgumentException.
                return new DeviceStatus(active.get("recorded_at").getAsString(), ActivityType.valueOf(active.get("activity").getAsString()));
            } else if (status.has("inactive") && status.get("inactive").isJsonObject()) {
                JsonObject inactive = status.getAsJsonObject("inactive");
                return new DeviceStatus(inactive.get("recorded_at").getAsString(), InactiveReason.valueOf(inactive.get("reason").getAsString()));
            } else if (status.has("disconnected") && status.get("disconnected").isJsonObject()) {
                return new DeviceStatus(status.getAsJsonObject("disconnected").get("recorded_at").getAsString());
            }
            // Null is returned when none of the three keys holds an object, for example when the
            // status is {"value":"active"} on its own.
            return null;
        }
    }
}
