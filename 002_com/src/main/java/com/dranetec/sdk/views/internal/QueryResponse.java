/*
 * Gson model for the top-level GraphQL reply, holding the data object that wraps the movement
 * status; no other reply field is read.
 */
package com.dranetec.sdk.views.internal;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class QueryResponse {
    @SerializedName("data")
    @NonNull
    public final Data data;

    public QueryResponse(@NonNull final Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "QueryResponse{" +
                "data=" + data +
                '}';
    }
}
