// Stand-in for the AppSync client library (not served here): GraphQL over HTTP and WebSocket; see README "Stand-ins".
package com.amazonaws.mobileconnectors.appsync;

import android.content.Context;

import com.amazonaws.mobileconnectors.appsync.sigv4.BasicAPIKeyAuthProvider;
import com.amazonaws.regions.Regions;
import com.apollographql.apollo.api.Error;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.api.Subscription;
import com.apollographql.apollo.api.internal.Utils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Nonnull;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Sends GraphQL operations to one server URL with an API key: a query is an HTTP POST of
 * {query, variables, operationName}, a subscription a WebSocket to the same URL. Answers are read
 * through each operation's own responseFieldMapper().
 */
public class AWSAppSyncClient {
    final OkHttpClient httpClient = new OkHttpClient();
    final String serverUrl;
    final String apiKey;

    private AWSAppSyncClient(String serverUrl, String apiKey) {
        this.serverUrl = serverUrl;
        this.apiKey = apiKey;
    }

    public static Builder builder() {
        return new Builder();
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncQueryCall<T> query(@Nonnull Query<D, T, V> query) {
        return new AppSyncQueryCall<>(this, query);
    }

    public <D extends Operation.Data, T, V extends Operation.Variables> AppSyncSubscriptionCall<T> subscribe(@Nonnull Subscription<D, T, V> subscription) {
        return new AppSyncSubscriptionCall<>(this, subscription);
    }

    /** A request to the server URL that carries the API key. */
    Request.Builder request() {
        return new Request.Builder().url(serverUrl).header("x-api-key", apiKey);
    }

    /** The operation as the server reads it: its document, its variables and its name. */
    static JsonObject payload(Operation<?, ?, ?> operation) throws IOException {
        JsonInputWriter variables = new JsonInputWriter();
        operation.variables().marshaller().marshal(variables);
        JsonObject payload = new JsonObject();
        payload.addProperty("query", operation.queryDocument());
        payload.add("variables", variables.object);
        payload.addProperty("operationName", operation.name().name());
        return payload;
    }

    /** A GraphQL answer ({data, errors}) read through the operation's own mapper. */
    static <D extends Operation.Data, T> Response<T> response(Operation<D, T, ?> operation, JsonObject answer) {
        Response.Builder<T> response = Response.builder(operation);
        JsonElement data = answer.get("data");
        if (data != null && data.isJsonObject()) {
            D mapped = operation.responseFieldMapper().map(new JsonResponseReader(data.getAsJsonObject()));
            response.data(operation.wrapData(mapped));
        }
        JsonElement errors = answer.get("errors");
        if (errors != null && errors.isJsonArray()) {
            List<Error> list = new ArrayList<>();
            for (JsonElement error : errors.getAsJsonArray()) {
                JsonElement message = error.getAsJsonObject().get("message");
                list.add(new Error(message == null ? null : message.getAsString(),
                        Collections.<Error.Location>emptyList(), Collections.<String, Object>emptyMap()));
            }
            response.errors(list);
        }
        return response.build();
    }

    public static class Builder {
        private BasicAPIKeyAuthProvider apiKey;
        private String serverUrl;

        Builder() {
        }

        /** This client keeps nothing on the device, so it needs no context. */
        public Builder context(Context context) {
            return this;
        }

        public Builder apiKey(BasicAPIKeyAuthProvider apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /** The server URL names the endpoint, so the region picks none. */
        public Builder region(Regions region) {
            return this;
        }

        public Builder serverUrl(String serverUrl) {
            this.serverUrl = serverUrl;
            return this;
        }

        public AWSAppSyncClient build() {
            Utils.checkNotNull(serverUrl, "serverUrl == null");
            Utils.checkNotNull(apiKey, "apiKey == null");
            return new AWSAppSyncClient(serverUrl, apiKey.getAPIKey());
        }
    }
}
