// Part of the AppSync client stand-in: reads a JSON answer for the generated mappers; see README "Stand-ins".
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ScalarType;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One JSON object of an answer, read field by field under each field's response name. Custom
 * scalars (AWSDateTime, AWSJSON) are read as text; a JSON value sent for AWSJSON is read as its
 * JSON text.
 */
final class JsonResponseReader implements ResponseReader {
    private final JsonObject object;

    JsonResponseReader(JsonObject object) {
        this.object = object;
    }

    private JsonElement value(ResponseField field) {
        JsonElement value = object.get(field.responseName());
        return value == null || value.isJsonNull() ? null : value;
    }

    @Override
    public String readString(ResponseField field) {
        JsonElement value = value(field);
        return value == null ? null : value.getAsString();
    }

    @Override
    public Integer readInt(ResponseField field) {
        JsonElement value = value(field);
        return value == null ? null : value.getAsInt();
    }

    @Override
    public Long readLong(ResponseField field) {
        JsonElement value = value(field);
        return value == null ? null : value.getAsLong();
    }

    @Override
    public Double readDouble(ResponseField field) {
        JsonElement value = value(field);
        return value == null ? null : value.getAsDouble();
    }

    @Override
    public Boolean readBoolean(ResponseField field) {
        JsonElement value = value(field);
        return value == null ? null : value.getAsBoolean();
    }

    @Override
    public <T> T readObject(ResponseField field, ObjectReader<T> objectReader) {
        JsonElement value = value(field);
        return value == null ? null : objectReader.read(new JsonResponseReader(value.getAsJsonObject()));
    }

    @Override
    public <T> List<T> readList(ResponseField field, ListReader<T> listReader) {
        JsonElement value = value(field);
        return value == null ? null : items(value.getAsJsonArray(), listReader);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T readCustomType(ResponseField.CustomTypeField field) {
        // Whatever the scalar type, the value comes back as a String, whether as primitive text or
        // as a JSON object's JSON text. Apollo instead decodes custom scalars through the adapter
        // registered for that type, so a mapper expecting another Java type gets text here.
        return (T) custom(value(field));
    }

    /** Hands this object to the reader when its __typename is one that the field is conditioned on. */
    @Override
    public <T> T readConditional(ResponseField field, ConditionalTypeReader<T> conditionalTypeReader) {
        JsonElement typename = object.get("__typename");
        if (typename == null || typename.isJsonNull()) return null;
        for (ResponseField.Condition condition : field.conditions()) {
            if (condition instanceof ResponseField.TypeNameCondition
                    && ((ResponseField.TypeNameCondition) condition).typeName().equals(typename.getAsString())) {
                return conditionalTypeReader.read(typename.getAsString(), this);
            }
        }
        return null;
    }

    private static String custom(JsonElement value) {
        if (value == null || value.isJsonNull()) return null;
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static <T> List<T> items(JsonArray array, ListReader<T> listReader) {
        List<T> items = new ArrayList<>(array.size());
        for (JsonElement item : array) {
            items.add(item.isJsonNull() ? null : listReader.read(new Item(item)));
        }
        return items;
    }

    /** One item of a JSON list. */
    private static final class Item implements ListItemReader {
        private final JsonElement value;

        Item(JsonElement value) {
            this.value = value;
        }

        @Override
        public String readString() {
            return value.getAsString();
        }

        @Override
        public Integer readInt() {
            return value.getAsInt();
        }

        @Override
        public Long readLong() {
            return value.getAsLong();
        }

        @Override
        public Double readDouble() {
            return value.getAsDouble();
        }

        @Override
        public Boolean readBoolean() {
            return value.getAsBoolean();
        }

        @Override
        @SuppressWarnings("unchecked")
        public <T> T readCustomType(ScalarType scalarType) {
            return (T) custom(value);
        }

        @Override
        public <T> T readObject(ObjectReader<T> objectReader) {
            return objectReader.read(new JsonResponseReader(value.getAsJsonObject()));
        }

        @Override
        public <T> List<T> readList(ListReader<T> listReader) {
            return items(value.getAsJsonArray(), listReader);
        }
    }
}
