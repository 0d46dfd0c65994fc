// Part of the AppSync client stand-in: writes an operation's variables as JSON; see README "Stand-ins".
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.ScalarType;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;

/**
 * The fields that a marshaller writes, as one JSON object; custom scalars are written as text.
 */
final class JsonInputWriter implements InputFieldWriter {
    final JsonObject object = new JsonObject();

    @Override
    public void writeString(String fieldName, String value) {
        object.add(fieldName, json(value));
    }

    @Override
    public void writeInt(String fieldName, Integer value) {
        object.add(fieldName, json(value));
    }

    @Override
    public void writeLong(String fieldName, Long value) {
        object.add(fieldName, json(value));
    }

    @Override
    public void writeDouble(String fieldName, Double value) {
        object.add(fieldName, json(value));
    }

    @Override
    public void writeBoolean(String fieldName, Boolean value) {
        object.add(fieldName, json(value));
    }

    @Override
    public void writeCustom(String fieldName, ScalarType scalarType, Object value) {
        // The scalarType argument is ignored, and the value is written as a JSON number, a boolean
        // or its toString text, whereas Apollo encodes custom scalars through the adapter
        // registered for that scalar type.
        object.add(fieldName, json(value));
    }

    @Override
    public void writeObject(String fieldName, InputFieldMarshaller marshaller) throws IOException {
        object.add(fieldName, object(marshaller));
    }

    @Override
    public void writeList(String fieldName, ListWriter listWriter) throws IOException {
        if (listWriter == null) {
            object.add(fieldName, JsonNull.INSTANCE);
            return;
        }
        JsonArray items = new JsonArray();
        listWriter.write(new Items(items));
        object.add(fieldName, items);
    }

    private static JsonElement object(InputFieldMarshaller marshaller) throws IOException {
        if (marshaller == null) return JsonNull.INSTANCE;
        JsonInputWriter writer = new JsonInputWriter();
        marshaller.marshal(writer);
        return writer.object;
    }

    private static JsonElement json(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof Number) return new JsonPrimitive((Number) value);
        if (value instanceof Boolean) return new JsonPrimitive((Boolean) value);
        return new JsonPrimitive(value.toString());
    }

    /** The items of one list, in the order written. */
    private static final class Items implements ListItemWriter {
        private final JsonArray items;

        Items(JsonArray items) {
            this.items = items;
        }

        @Override
        public void writeString(String value) {
            items.add(json(value));
        }

        @Override
        public void writeInt(Integer value) {
            items.add(json(value));
        }

        @Override
        public void writeLong(Long value) {
            items.add(json(value));
        }

        @Override
        public void writeDouble(Double value) {
            items.add(json(value));
        }

        @Override
        public void writeBoolean(Boolean value) {
            items.add(json(value));
        }

        @Override
        public void writeCustom(ScalarType scalarType, Object value) {
            items.add(json(value));
        }

        @Override
        public void writeObject(InputFieldMarshaller marshaller) throws IOException {
            items.add(object(marshaller));
        }
    }
}
