// Stand-in for the SDK's GraphQL (AppSync) backend: a small local server on this machine; see README "Stand-ins".
package com.dranetec.stubs.appsync;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Answers the GraphQL operations that the SDK sends, from the devices' events posted to it: queries
 * as HTTP POSTs, subscriptions over WebSockets (graphql-ws messages), each request with the API key
 * it was given in its x-api-key header. Each answer holds the fields that the operation selects.
 */
public class GraphQLServer implements Closeable {
    private static final Logger LOG = Logger.getLogger(MockWebServer.class.getName());

    /** Answers one root field of a query from its arguments, or null. */
    interface Resolver {
        JsonElement resolve(JsonObject arguments);
    }

    /** For one root field of a subscription: what an event sends to a subscriber with these arguments, or null. */
    interface Publisher {
        JsonElement publish(JsonObject arguments, JsonObject event);
    }

    private final String apiKey;
    private final MockWebServer server = new MockWebServer();
    private final Map<String, List<JsonObject>> events = new HashMap<>();
    private final Map<String, Resolver> queries = new HashMap<>();
    private final Map<String, Publisher> subscriptions = new HashMap<>();
    private final List<Subscriber> subscribers = new CopyOnWriteArrayList<>();
    private final Map<String, JsonObject> trips = new ConcurrentHashMap<>();

    /** The event types that a latest-event subscription sends, each in the field of its name. */
    private static final List<String> LATEST_EVENT_FIELDS = Arrays.asList("location", "device_status", "battery", "trip_update");

    public GraphQLServer(String apiKey) {
        this.apiKey = apiKey;
        // MockWebServer logs each request, and as a warning each connection that shutdown cuts.
        LOG.setLevel(Level.SEVERE);
        queries.put("getDeviceStatus", arguments ->
                deviceStatus(arguments.getAsJsonObject("input").get("device_id").getAsString()));
        subscriptions.put("subscribeToDeviceEvent", (arguments, event) ->
                event.get("device_id").equals(arguments.get("device_id")) ? event : null);
        queries.put("getMovementStatus", arguments -> movementStatus(arguments.get("device_id").getAsString()));
        queries.put("getTrip", arguments -> trips.get(arguments.get("trip_id").getAsString()));
        subscriptions.put("subscribeToLatestEvent", (arguments, event) ->
                event.get("device_id").equals(arguments.get("device_id")) ? latestEvent(event) : null);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (!apiKey.equals(request.getHeader("x-api-key"))) {
                    return answer(401, error("UnauthorizedException: no valid API key"));
                }
                if ("websocket".equalsIgnoreCase(request.getHeader("Upgrade"))) {
                    return new MockResponse().withWebSocketUpgrade(new Subscriber());
                }
                if (!"POST".equals(request.getMethod())) return answer(405, error("POST a GraphQL request"));
                return answer(200, execute(JsonParser.parseString(request.getBody().readUtf8()).getAsJsonObject()));
            }
        });
    }

    /** Listens at the host and port of url (the SDK's apolloUrl). */
    public void start(String url) throws IOException {
        HttpUrl address = HttpUrl.get(url);
        server.start(InetAddress.getByName(address.host()), address.port());
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
    }

    /**
     * A device's event: type ("location", "activity", "health" …), its data as JSON text and when it
     * was recorded (ISO 8601). It is kept for queries and pushed to each subscription it matches.
     */
    public void postEvent(String deviceId, String type, String data, String recordedAt) {
        JsonObject event = new JsonObject();
        event.addProperty("__typename", "DeviceEvent");
        event.addProperty("device_id", deviceId);
        event.addProperty("type", type);
        event.addProperty("data", data);
        event.addProperty("recorded_at", recordedAt);
        synchronized (events) {
            List<JsonObject> deviceEvents = events.get(deviceId);
            if (deviceEvents == null) events.put(deviceId, deviceEvents = new ArrayList<>());
            deviceEvents.add(event);
        }
        for (Subscriber subscriber : subscribers) subscriber.push(event);
    }

    /**
     * A trip (JSON text in the shape that getTrip selects: trip_id, device_id, status, started_at,
     * views, destination, estimate, geofences, trip_summary …). It is kept for queries; with a change
     * reason it is also a trip_update event of its device.
     */
    public void putTrip(String trip, String changeReason, String recordedAt) {
        JsonObject object = JsonParser.parseString(trip).getAsJsonObject();
        trips.put(object.get("trip_id").getAsString(), typed(object, "trip").getAsJsonObject());
        if (changeReason != null) {
            JsonObject update = new JsonObject();
            update.add("trip_id", object.get("trip_id"));
            update.addProperty("change_reason", changeReason);
            postEvent(object.get("device_id").getAsString(), "trip_update", update.toString(), recordedAt);
        }
    }

    /** Waits up to timeoutMillis until count subscriptions have started; true when they have. */
    public boolean awaitSubscriptions(int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (subscribers) {
            while (subscribers.size() < count) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) return false;
                subscribers.wait(left);
            }
        }
        return true;
    }

    /** The device's status from its events: the latest of each kind, null for a device never heard from. */
    private JsonElement deviceStatus(String deviceId) {
        List<JsonObject> deviceEvents;
        synchronized (events) {
            deviceEvents = events.containsKey(deviceId) ? new ArrayList<>(events.get(deviceId)) : null;
        }
        if (deviceEvents == null) return JsonNull.INSTANCE;
        JsonObject status = new JsonObject();
        status.addProperty("__typename", "DeviceStatus");
        status.addProperty("device_id", deviceId);
        status.add("location", latest(deviceEvents, "location", 0));
        status.add("activity", latest(deviceEvents, "activity", 0));
        status.add("previous_activity", latest(deviceEvents, "activity", 1));
        status.add("health", latest(deviceEvents, "health", 0));
        status.add("session_started_at", deviceEvents.get(0).get("recorded_at"));
        return status;
    }

    /**
     * The device's movement status from its events (the latest location, battery, device_status and
     * device_info) and its active trips; null for a device never heard from.
     */
    private JsonElement movementStatus(String deviceId) {
        List<JsonObject> deviceEvents;
        synchronized (events) {
            deviceEvents = events.containsKey(deviceId) ? new ArrayList<>(events.get(deviceId)) : null;
        }
        if (deviceEvents == null) return JsonNull.INSTANCE;
        JsonObject status = new JsonObject();
        status.addProperty("__typename", "MovementStatus");
        status.addProperty("device_id", deviceId);
        for (String type : Arrays.asList("location", "battery", "device_status", "device_info")) {
            JsonObject event = null;
            for (JsonObject deviceEvent : deviceEvents) {
                if (type.equals(deviceEvent.get("type").getAsString())) event = deviceEvent;
            }
            status.add(type, event == null ? JsonNull.INSTANCE : view(event));
        }
        JsonArray deviceTrips = new JsonArray();
        for (JsonObject trip : trips.values()) {
            if (trip.get("device_id").getAsString().equals(deviceId) && "active".equals(trip.get("status").getAsString())) {
                deviceTrips.add(trip);
            }
        }
        status.add("trips", deviceTrips);
        return status;
    }

    /** The event as a latest-event subscription sends it, or null for a type it doesn't carry. */
    private static JsonElement latestEvent(JsonObject event) {
        String type = event.get("type").getAsString();
        if (!LATEST_EVENT_FIELDS.contains(type)) return null;
        JsonObject latest = new JsonObject();
        latest.addProperty("__typename", "LatestEvent");
        latest.add("device_id", event.get("device_id"));
        latest.add(type, view(event));
        return latest;
    }

    /**
     * An event's data as the views read it. A location ({location: {coordinates}, speed, bearing,
     * accuracy}) becomes {geometry: {coordinates}, speed, bearing, accuracy, recorded_at}; a
     * device_status gets the event's recorded_at in its active, inactive or disconnected part.
     */
    private static JsonElement view(JsonObject event) {
        JsonElement data = JsonParser.parseString(event.get("data").getAsString());
        String type = event.get("type").getAsString();
        if (type.equals("location")) {
            JsonObject location = data.getAsJsonObject();
            JsonObject geometry = new JsonObject();
            geometry.add("coordinates", location.getAsJsonObject("location").get("coordinates"));
            JsonObject view = new JsonObject();
            view.add("geometry", geometry);
            for (String field : Arrays.asList("speed", "bearing", "accuracy")) view.add(field, location.get(field));
            view.add("recorded_at", event.get("recorded_at"));
            data = view;
        } else if (type.equals("device_status")) {
            for (Map.Entry<String, JsonElement> part : data.getAsJsonObject().entrySet()) {
                if (part.getValue().isJsonObject() && !part.getValue().getAsJsonObject().has("recorded_at")) {
                    part.getValue().getAsJsonObject().add("recorded_at", event.get("recorded_at"));
                }
            }
        }
        return typed(data, type);
    }

    /** value with a __typename in each object that has none, named after the field that holds it. */
    private static JsonElement typed(JsonElement value, String field) {
        if (value.isJsonArray()) {
            for (JsonElement item : value.getAsJsonArray()) typed(item, field);
        } else if (value.isJsonObject()) {
            JsonObject object = value.getAsJsonObject();
            if (!object.has("__typename")) {
                object.addProperty("__typename", Character.toUpperCase(field.charAt(0)) + field.substring(1));
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) typed(entry.getValue(), entry.getKey());
        }
        return value;
    }

    /** The data of the device's skip+1-th latest event of a type, or null. */
    private static JsonElement latest(List<JsonObject> deviceEvents, String type, int skip) {
        for (int i = deviceEvents.size() - 1; i >= 0; i--) {
            JsonObject event = deviceEvents.get(i);
            if (type.equals(event.get("type").getAsString()) && skip-- == 0) {
                JsonObject data = new JsonObject();
                data.addProperty("__typename", "DeviceEventData");
                data.add("recorded_at", event.get("recorded_at"));
                data.add("data", event.get("data"));
                return data;
            }
        }
        return JsonNull.INSTANCE;
    }

    /** Runs a query ({query, variables}) and answers {data} or {data: null, errors}. */
    private JsonObject execute(JsonObject request) {
        try {
            GraphQLDocument document = new GraphQLDocument(request.get("query").getAsString(),
                    request.has("variables") && request.get("variables").isJsonObject() ? request.getAsJsonObject("variables") : null);
            if (!document.operationType.equals("query")) return error("Send a " + document.operationType + " over a WebSocket");
            JsonObject data = new JsonObject();
            for (GraphQLDocument.Selection field : document.selections) {
                Resolver resolver = queries.get(field.name);
                if (resolver == null) return error("Unknown query field " + field.name);
                data.add(field.alias, GraphQLDocument.project(resolver.resolve(field.arguments), field.selections));
            }
            JsonObject answer = new JsonObject();
            answer.add("data", data);
            return answer;
        } catch (RuntimeException e) {
            return error(String.valueOf(e.getMessage()));
        }
    }

    private static JsonObject error(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("message", message);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject answer = new JsonObject();
        answer.add("data", JsonNull.INSTANCE);
        answer.add("errors", errors);
        return answer;
    }

    private static MockResponse answer(int code, JsonObject body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json")
                .setBody(body.toString());
    }

    /** One WebSocket with (at most) one started subscription. */
    private final class Subscriber extends WebSocketListener {
        private volatile WebSocket socket;
        private volatile String id;
        private volatile GraphQLDocument.Selection field;
        private volatile Publisher publisher;

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            socket = webSocket;
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            String type = message.get("type").getAsString();
            if (type.equals("connection_init")) {
                send("connection_ack", null, null);
            } else if (type.equals("start")) {
                id = message.get("id").getAsString();
                JsonObject payload = message.getAsJsonObject("payload");
                try {
                    GraphQLDocument document = new GraphQLDocument(payload.get("query").getAsString(),
                            payload.has("variables") && payload.get("variables").isJsonObject() ? payload.getAsJsonObject("variables") : null);
                    field = document.selections.get(0);
                    publisher = document.operationType.equals("subscription") ? subscriptions.get(field.name) : null;
                } catch (RuntimeException e) {
                    publisher = null;
                }
                if (publisher == null) {
                    send("error", id, error("No subscription in: " + payload.get("query")));
                    return;
                }
                synchronized (subscribers) {
                    subscribers.add(this);
                    subscribers.notifyAll();
                }
            } else if (type.equals("stop")) {
                subscribers.remove(this);
                send("complete", id, null);
            }
        }

        void push(JsonObject event) {
            JsonElement value = publisher.publish(field.arguments, event);
            if (value == null) return;
            JsonObject data = new JsonObject();
            data.add(field.alias, GraphQLDocument.project(value, field.selections));
            JsonObject payload = new JsonObject();
            payload.add("data", data);
            send("data", id, payload);
        }

        private void send(String type, String messageId, JsonObject payload) {
            JsonObject message = new JsonObject();
            message.addProperty("type", type);
            if (messageId != null) message.addProperty("id", messageId);
            if (payload != null) message.add("payload", payload);
            socket.send(message.toString());
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            subscribers.remove(this);
            webSocket.close(1000, null);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, okhttp3.Response response) {
            subscribers.remove(this);
        }
    }
}
