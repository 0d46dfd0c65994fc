// Stand-in for the AppSync client library's subscription call (not served here); see README "Stand-ins".
package com.amazonaws.mobileconnectors.appsync;

import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import javax.annotation.Nonnull;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * One subscription over a WebSocket to the server URL, in graphql-ws messages: connection_init,
 * then start once the server acks; each data message is read through the operation's mapper. The
 * callbacks run on OkHttp's WebSocket thread.
 */
public class AppSyncSubscriptionCall<T> {
    /**
     * Every subscription sends this one fixed id, which works because each call opens its own
     * WebSocket, whereas the AppSync client generates a separate id for each subscription.
     */
    private static final String ID = "1";

    private final AWSAppSyncClient client;
    private final Operation<? extends Operation.Data, T, ?> subscription;
    private volatile WebSocket webSocket;
    private volatile boolean canceled;

    AppSyncSubscriptionCall(AWSAppSyncClient client, Operation<? extends Operation.Data, T, ?> subscription) {
        this.client = client;
        this.subscription = subscription;
    }

    public void execute(@Nonnull final Callback<T> callback) {
        final String start;
        try {
            start = message("start", AWSAppSyncClient.payload(subscription));
        } catch (IOException e) {
            callback.onFailure(new ApolloException("Failed to write the variables", e));
            return;
        }
        // The socket opens at the same URL as queries, with the API key sent as a request header,
        // whereas AppSync's real-time subscriptions connect to a separate real-time host and carry
        // the authorization encoded in the connection URL.
        webSocket = client.httpClient.newWebSocket(
                client.request().header("Sec-WebSocket-Protocol", "graphql-ws").build(),
                new WebSocketListener() {
                    @Override
                    public void onOpen(@Nonnull WebSocket webSocket, @Nonnull okhttp3.Response response) {
                        webSocket.send(message("connection_init", new JsonObject()));
                    }

                    @Override
                    public void onMessage(@Nonnull WebSocket webSocket, @Nonnull String text) {
                        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
                        switch (message.get("type").getAsString()) {
                            case "connection_ack":
                                webSocket.send(start);
                                break;
                            case "data":
                                if (canceled) break;
                                Response<T> response;
                                try {
                                    response = AWSAppSyncClient.response(subscription, message.getAsJsonObject("payload"));
                                } catch (RuntimeException e) {
                                    callback.onFailure(new ApolloException("Failed to parse subscription data", e));
                                    break;
                                }
                                callback.onResponse(response);
                                break;
                            case "error":
                            case "connection_error":
                                if (!canceled) {
                                    callback.onFailure(new ApolloException("Subscription refused: " + message.get("payload")));
                                }
                                webSocket.close(1000, null);
                                break;
                            case "complete":
                                if (!canceled) callback.onCompleted();
                                webSocket.close(1000, null);
                                break;
                            default:
                                // keep-alive ("ka") and other messages carry nothing for the callback
                        }
                    }

                    @Override
                    public void onClosing(@Nonnull WebSocket webSocket, int code, @Nonnull String reason) {
                        webSocket.close(1000, null);
                    }

                    @Override
                    public void onFailure(@Nonnull WebSocket webSocket, @Nonnull Throwable t, okhttp3.Response response) {
                        if (canceled) return;
                        String status = response != null ? ": HTTP " + response.code() : "";
                        callback.onFailure(new ApolloException("Subscription failed" + status, t));
                    }
                });
    }

    /** Stops the subscription on the server and closes its WebSocket; no callback runs after it. */
    public void cancel() {
        canceled = true;
        WebSocket socket = webSocket;
        if (socket != null) {
            socket.send(message("stop", null));
            socket.close(1000, "canceled");
        }
    }

    private static String message(String type, JsonElement payload) {
        JsonObject message = new JsonObject();
        message.addProperty("id", ID);
        message.addProperty("type", type);
        if (payload != null) message.add("payload", payload);
        return message.toString();
    }

    public interface Callback<T> {
        void onResponse(@Nonnull Response<T> response);

        void onFailure(@Nonnull ApolloException e);

        void onCompleted();
    }
}
