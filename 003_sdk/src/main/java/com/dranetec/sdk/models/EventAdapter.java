/*
 * Turns one JSON event object back into an Event, choosing the Java class for its data payload
 * from the type field and letting the context deserialize that payload.
 */
package com.dranetec.sdk.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public class EventAdapter implements JsonDeserializer<Event> {
    @Override
    public Event deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // getAsJsonObject throws if the element is not an object. A missing id, recorded_at or
        // type key makes get return null, so getAsString then throws NullPointerException.
        JsonObject jsonObject = json.getAsJsonObject();
        String id = jsonObject.get("id").getAsString();
        String recordedAt = jsonObject.get("recorded_at").getAsString();
        String eventType = jsonObject.get("type").getAsString();
        Class<?> dataClass;
        // Only activity, location and health are recognised. Any other type, e.g. "sleep", throws
        // JsonParseException rather than producing an Event with untyped data.
        switch (eventType) {
            case "activity":
                dataClass = ActivityData.class;
                break;
            case "location":
                dataClass = CoreSdkLocationData.class;
                break;
            case "health":
                dataClass = HealthData.class;
                break;
            default:
                throw new JsonParseException("Can't instantiate event for type " + eventType);
        }
        JsonElement dataJsonObject = jsonObject.get("data");
        EventData data = context.deserialize(dataJsonObject, dataClass);
        return new Event(id, recordedAt, eventType, data);
    }
}
