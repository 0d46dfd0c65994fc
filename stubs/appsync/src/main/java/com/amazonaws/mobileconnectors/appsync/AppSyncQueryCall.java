// Stand-in for the AppSync client library's query call (not served here); see README "Stand-ins".
package com.amazonaws.mobileconnectors.appsync;

import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.gson.JsonParser;

import java.io.IOException;

import javax.annotation.Nonnull;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

/**
 * One query, POSTed to the server when enqueued; the callback runs on OkHttp's thread.
 */
public class AppSyncQueryCall<T> implements GraphQLCall<T> {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final AWSAppSyncClient client;
    private final Operation<? extends Operation.Data, T, ?> query;

    AppSyncQueryCall(AWSAppSyncClient client, Operation<? extends Operation.Data, T, ?> query) {
        this.client = client;
        this.query = query;
    }

    /** The client keeps no cache, so every fetcher goes to the network. */
    public AppSyncQueryCall<T> responseFetcher(@Nonnull AppSyncResponseFetchers fetcher) {
        // The fetcher argument is ignored and every query goes over the network, whereas the
        // AppSync client's other fetchers can answer from its normalized cache.
        return this;
    }

    @Override
    public void enqueue(@Nonnull final Callback<T> callback) {
        final Request request;
        try {
            request = client.request()
                    .post(RequestBody.create(AWSAppSyncClient.payload(query).toString(), JSON))
                    .build();
        } catch (IOException e) {
            callback.onFailure(new ApolloException("Failed to write the variables", e));
            return;
        }
        client.httpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(@Nonnull Call call, @Nonnull IOException e) {
                callback.onFailure(new ApolloException("Failed to execute http call", e));
            }

            @Override
            public void onResponse(@Nonnull Call call, @Nonnull okhttp3.Response httpResponse) {
                Response<T> response = null;
                ApolloException failure = null;
                try (ResponseBody body = httpResponse.body()) {
                    if (!httpResponse.isSuccessful()) {
                        // A non-2xx status and an unreadable body both come back as a plain
                        // ApolloException here, whereas the Apollo client reports them as
                        // ApolloHttpException and ApolloParseException, so code that checks the
                        // exception's subclass sees only the base type.
                        failure = new ApolloException("HTTP " + httpResponse.code() + " " + httpResponse.message());
                    } else {
                        response = AWSAppSyncClient.response(query, JsonParser.parseString(body.string()).getAsJsonObject());
                    }
                } catch (IOException | RuntimeException e) {
                    failure = new ApolloException("Failed to parse http response", e);
                }
                if (failure != null) {
                    callback.onFailure(failure);
                } else {
                    callback.onResponse(response);
                }
            }
        });
    }
}
