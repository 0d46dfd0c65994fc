// Part of the GraphQL server stand-in (stubs/appsync): reads the operations that the SDK sends; see README "Stand-ins".
package com.dranetec.stubs.appsync;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One GraphQL operation document (no named fragments): its root selection set, with each field's
 * arguments resolved against the request's variables. Also projects a value onto a selection set,
 * so an answer holds just the fields asked for.
 */
final class GraphQLDocument {
    private static final Pattern TOKEN = Pattern.compile(
            "\\s*(?:#[^\\n]*\\s*)*(\\.\\.\\.|[{}()\\[\\]:$!=@]|\"(?:\\\\.|[^\"\\\\])*\"|-?[0-9][0-9.eE+-]*|[_A-Za-z][_0-9A-Za-z]*|,)");

    /** One field of a selection set; an inline fragment has typeCondition set and no name. */
    static final class Selection {
        String alias;
        String name;
        String typeCondition;
        JsonObject arguments = new JsonObject();
        List<Selection> selections = new ArrayList<>();
    }

    final String operationType;
    final List<Selection> selections;
    private final List<String> tokens = new ArrayList<>();
    private final JsonObject variables;
    private int next;

    GraphQLDocument(String document, JsonObject variables) {
        this.variables = variables == null ? new JsonObject() : variables;
        Matcher matcher = TOKEN.matcher(document);
        while (matcher.lookingAt()) {
            if (!matcher.group(1).equals(",")) tokens.add(matcher.group(1));
            matcher.region(matcher.end(), document.length());
        }
        if (!document.substring(matcher.regionStart()).trim().isEmpty()) {
            throw new IllegalArgumentException("Syntax error at: " + document.substring(matcher.regionStart()));
        }
        if (peek("{")) {
            operationType = "query";
        } else {
            operationType = take();
            if (!peek("{") && !peek("(")) take();
            // Variable definitions are skipped whole, so their declared default values are never
            // used and a variable the request leaves out reads as null in value(), whereas a
            // GraphQL server substitutes the default.
            if (peek("(")) skipBracketed("(", ")");
        }
        selections = selectionSet();
    }

    /** value with only the fields in selections (recursively), or value itself for a leaf field. */
    static JsonElement project(JsonElement value, List<Selection> selections) {
        if (value == null || value.isJsonNull()) return JsonNull.INSTANCE;
        if (selections.isEmpty()) return value;
        if (value.isJsonArray()) {
            JsonArray items = new JsonArray();
            for (JsonElement item : value.getAsJsonArray()) items.add(project(item, selections));
            return items;
        }
        JsonObject object = value.getAsJsonObject();
        JsonObject result = new JsonObject();
        addFields(result, object, selections);
        return result;
    }

    private static void addFields(JsonObject result, JsonObject object, List<Selection> selections) {
        for (Selection selection : selections) {
            if (selection.typeCondition != null) {
                JsonElement typename = object.get("__typename");
                // An inline fragment applies only when its type condition equals the object's
                // __typename exactly, so a fragment on an interface or union never matches here,
                // whereas a GraphQL server applies it to every object type that belongs to that
                // interface or union.
                if (typename != null && selection.typeCondition.equals(typename.getAsString())) {
                    addFields(result, object, selection.selections);
                }
            } else {
                result.add(selection.alias, project(object.get(selection.name), selection.selections));
            }
        }
    }

    private List<Selection> selectionSet() {
        expect("{");
        List<Selection> selections = new ArrayList<>();
        while (!peek("}")) {
            Selection selection = new Selection();
            if (peek("...")) {
                take();
                expect("on");
                selection.typeCondition = take();
            } else {
                selection.name = take();
                selection.alias = selection.name;
                if (peek(":")) {
                    take();
                    selection.name = take();
                }
                if (peek("(")) {
                    take();
                    while (!peek(")")) {
                        String argument = take();
                        expect(":");
                        selection.arguments.add(argument, value());
                    }
                    take();
                }
            }
            // Directives are read past and dropped, so @include and @skip never add or remove a
            // field here, unlike a GraphQL server.
            while (peek("@")) {
                take();
                take();
                if (peek("(")) skipBracketed("(", ")");
            }
            if (peek("{")) selection.selections = selectionSet();
            selections.add(selection);
        }
        take();
        return selections;
    }

    private JsonElement value() {
        String token = take();
        switch (token) {
            case "$":
                JsonElement value = variables.get(take());
                return value == null ? JsonNull.INSTANCE : value;
            case "[":
                JsonArray items = new JsonArray();
                while (!peek("]")) items.add(value());
                take();
                return items;
            case "{":
                JsonObject object = new JsonObject();
                while (!peek("}")) {
                    String field = take();
                    expect(":");
                    object.add(field, value());
                }
                take();
                return object;
            case "null":
                return JsonNull.INSTANCE;
            case "true":
            case "false":
                return new JsonPrimitive(Boolean.parseBoolean(token));
            default:
                char first = token.charAt(0);
                if (first == '"' || first == '-' || Character.isDigit(first)) return JsonParser.parseString(token);
                return new JsonPrimitive(token);
        }
    }

    private void skipBracketed(String open, String close) {
        int depth = 0;
        do {
            String token = take();
            if (token.equals(open)) depth++;
            if (token.equals(close)) depth--;
        } while (depth > 0);
    }

    private boolean peek(String token) {
        return next < tokens.size() && tokens.get(next).equals(token);
    }

    private String take() {
        if (next >= tokens.size()) throw new IllegalArgumentException("Unexpected end of document");
        return tokens.get(next++);
    }

    private void expect(String token) {
        String found = take();
        if (!found.equals(token)) throw new IllegalArgumentException("Expected " + token + " but found " + found);
    }
}
