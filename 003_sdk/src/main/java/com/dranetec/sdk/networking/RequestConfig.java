/*
 * Builds the description of one outgoing HTTP call (URL, method, JSON body, callbacks and log tag)
 * through static factories, each of which picks the method and shapes the body for its endpoint.
 * The event and geotag factories serialize their lists with Gson and pass them through
 * addDeviceIdAndSdkVersion, which stamps each JSON object with the device id and a shared source
 * object. Registration sends the device info as a PATCH, and sync sends an empty object as a GET.
 * Callers read the body back as a JSON string, and the error listener is the only callback that
 * can be swapped later.
 */
package com.dranetec.sdk.networking;

import androidx.annotation.GuardedBy;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.models.DeviceInfo;
import com.dranetec.sdk.models.Event;
import com.dranetec.sdk.models.Geotag;
import com.dranetec.sdk.utils.Injector;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

/**
 * Encapsulates network request and response models and tag for logs.
 */

public class RequestConfig {

    /**
     * Package-visible limit of 2 paired with currentRetryCount; this class itself only prints it
     * in toString.
     */
    static final Integer MAX_RETRY_COUNT_ON_AUTH_FAILURE = 2;
    /**
     * Starts empty for every config and no factory fills it; the map is final but its entries can
     * still be changed by code in this package.
     */
    final @NonNull HashMap<String, String> additionalHeaders;
    final JsonElement requestBody;
    final int requestMethod;
    private final String mTag;
    private final String url;
    private final Response.Listener<JsonObject> mResponseListener;
    /**
     * Not final, unlike the success listener, because setErrorListener can replace it after
     * construction.
     */
    private Response.ErrorListener mErrorListener;
    Integer currentRetryCount = 0;

    /**
     * Package-private, so code outside this package obtains configs only through the static
     * factories.
     */
    RequestConfig(@NonNull final String tag, @NonNull final String url,
                  @NonNull final JsonElement body,
                  @NonNull Response.Listener<JsonObject> responseListener,
                  @NonNull Response.ErrorListener errorListener,
                  final int requestMethod) {
        mTag = tag;
        this.url = url;
        mResponseListener = responseListener;
        mErrorListener = errorListener;
        this.requestMethod = requestMethod;
        this.additionalHeaders = new HashMap<>();
        this.requestBody = body;
    }

    /**
     * Creates an instance of {@link RequestConfig} for posting recorded events to the server.
     *
     * @param tag              used to identify the request.
     * @param url              request url.
     * @param events           list of events.
     * @param deviceId         id of the device that recorded events.
     * @param responseListener callback to handle server response.
     * @return config ready to be dispatched to the server.
     */
    @Nullable
    public static RequestConfig createRequestConfig(@NonNull final String tag,
                                                    @NonNull final String url,
                                                    String deviceId,
                                                    @NonNull List<Event> events,
                                                    @NonNull final Response.Listener<JsonObject> responseListener,
                                                    @NonNull final Response.ErrorListener errorListener,
                                                    @NonNull Gson gson) {

        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson serializes
        // each item as an Event rather than from the erased List type.
        Type eventType = new TypeToken<List<Event>>() {
        }.getType();

        JsonArray payloadObject = addDeviceIdAndSdkVersion(
                deviceId, events, tag, gson, eventType);
        // Null here means the list was empty, did not serialize to an array, or deviceId was null,
        // so callers must handle a missing config.
        if (payloadObject == null) {
            return null;
        }

        return new RequestConfig(tag, url, payloadObject, responseListener, errorListener,
                Request.Method.POST);
    }

    /**
     * Creates an instance of {@link RequestConfig} for device registration.
     *
     * @param tag              used to identify the request.
     * @param urlBase          request base url. Only device id is added.
     * @param deviceId         id to register.
     * @param deviceInfo       information about the device.
     * @param responseListener callback to handle server response.
     * @return config ready to be dispatched to the server.
     */
    @Nullable
    public static RequestConfig createRegisterDeviceRequest(@NonNull final String tag,
                                                            @NonNull final String urlBase,
                                                            String deviceId,
                                                            @NonNull DeviceInfo deviceInfo,
                                                            @NonNull final Response.Listener<JsonObject> responseListener,
                                                            @NonNull final Response.ErrorListener errorListener) {

        JsonElement deviceInfoJsonTree = Injector
                .INSTANCE
                .getGson()
                .toJsonTree(deviceInfo);

        // A JSON object is required because device_id is added as a property next; a null or
        // primitive tree fails this instanceof check.
        if (!(deviceInfoJsonTree instanceof JsonObject)) {
            HTLogger.e(tag, "Invalid device info format");
            return null;
        }

        // A missing id returns null without logging, unlike the format failure above.
        if (deviceId == null) {
            return null;
        }

        JsonObject jsonObject = (JsonObject) deviceInfoJsonTree;
        jsonObject.addProperty("device_id", deviceId); //device id is also appended to the url
        // No separator is inserted, so urlBase must end with one: "devices/" plus "d1" gives
        // "devices/d1", while "devices" gives "devicesd1".
        final String url = urlBase + deviceId;
        HTLogger.d(tag, "Device info url is " + url);

        return new RequestConfig(tag, url, jsonObject, responseListener, errorListener,
                Request.Method.PATCH);
    }

    /**
     * Creates a blank instance of {@link RequestConfig} for a device sync request.
     */
    @NonNull
    public static RequestConfig createSyncDeviceRequest(@NonNull final String tag,
                                                        @NonNull final String url,
                                                        @NonNull final Response.Listener<JsonObject> responseListener,
                                                        @NonNull final Response.ErrorListener errorListener) {
        // The empty JsonObject keeps requestBody non-null for a GET, and getRequestBody turns it
        // into "{}".
        return new RequestConfig(tag, url, new JsonObject(), responseListener, errorListener, Request.Method.GET);
    }

    /**
     * Same payload path as createRequestConfig but for Geotag items, with the device id also
     * appended to the URL as a path segment; returns null under the same conditions.
     */
    @Nullable
    public static RequestConfig createPostCustomEventsRequest(@NonNull final String tag,
                                                              @NonNull final String url,
                                                              String deviceId,
                                                              @NonNull List<Geotag> events,
                                                              @NonNull Gson gson,
                                                              @NonNull final Response.Listener<JsonObject> responseListener,
                                                              @NonNull final Response.ErrorListener errorListener) {

        Type geotagType = new TypeToken<List<Geotag>>() {
        }.getType();
        JsonArray payloadObject = addDeviceIdAndSdkVersion(
                deviceId, events, tag, gson, geotagType);
        if (payloadObject == null) {
            return null;
        }

        // A slash is added only when missing, so "geotags" and "geotags/" with device "d1" both
        // become "geotags/d1"; deviceId is non-null here because the payload step returns null
        // otherwise.
        String deviceScopedUrl;
        if (url.endsWith("/")) {
            deviceScopedUrl = url + deviceId;
        } else {
            deviceScopedUrl = url + "/" + deviceId;
        }

        return new RequestConfig(tag, deviceScopedUrl, payloadObject, responseListener,
                errorListener, Request.Method.POST);
    }

    /**
     * Serializes the stored tree to a JSON string on every call; the declared type is Object, but
     * the value is a String.
     */
    public Object getRequestBody() {
        Injector di = Injector.INSTANCE;
        return di.getGson().toJson(requestBody);
    }

    public String getTag() {
        return mTag;
    }

    public String getUrl() {
        return url;
    }

    @NonNull
    public Response.Listener<JsonObject> getListener() {
        return mResponseListener;
    }

    @NonNull
    Response.ErrorListener getErrorListener() {
        return mErrorListener;
    }

    void setErrorListener(Response.ErrorListener errorListener) {
        mErrorListener = errorListener;
    }

    /**
     * Returns null for an empty list, a tree that is not a JSON array, or a null deviceId, checked
     * in that order, and only the middle case logs. Elements that are not JSON objects pass
     * through unchanged. Example: two events with id "d1" yield two objects, each carrying
     * device_id "d1" and the same source object.
     */
    private static JsonArray addDeviceIdAndSdkVersion(String deviceId, List<?> events, String TAG, Gson gson, Type eventsType) {
        if (events.isEmpty()) {
            return null;
        }

        JsonElement payloadElement = gson.toJsonTree(events, eventsType);
        if (!(payloadElement instanceof JsonArray)) {
            HTLogger.e(TAG, "Invalid events argument, should be of list type but got: " + events);
            return null;
        }

        if (deviceId == null) {
            return null;
        }

        JsonArray payloadObject = (JsonArray) payloadElement;
        for (JsonElement element : payloadObject) {
            if (element.isJsonObject()) {
                // The same cached JsonObject instance is attached to every element of every
                // request, so a change made to it through one payload shows up in all of them.
                element.getAsJsonObject().add("source", getEventsSource());
                element.getAsJsonObject().addProperty("device_id", deviceId);
            }
        }
        return payloadObject;
    }

    private static final Object sEventsSourceGuard = new Object();

    @GuardedBy("sEventsSourceGuard")
    private static JsonObject sEventsSource;

    /**
     * Creates the source object on first use while holding the lock, so concurrent first calls
     * cannot each build their own, then returns the cached instance.
     */
    private static JsonObject getEventsSource() {
        synchronized (sEventsSourceGuard) {
            if (sEventsSource == null) {
                JsonObject source = new JsonObject();
                source.addProperty("sdk_version", "Android 6.0.0-beta.2");
                sEventsSource = source;
            }

            return sEventsSource;
        }
    }

    @Override
    public @NonNull
    String toString() {
        return "RequestConfig{" +
                "additionalHeaders=" + additionalHeaders +
                ", maxRetryCountOnAuthFailure=" + MAX_RETRY_COUNT_ON_AUTH_FAILURE +
                ", requestBody=" + requestBody +
                ", TAG='" + mTag + '\'' +
                ", url='" + url + '\'' +
                ", mResponseListener=" + mResponseListener +
                ", mErrorListener=" + mErrorListener +
                ", currentRetryCount=" + currentRetryCount +
                ", requestMethod=" + requestMethod +
                '}';
    }

}
