/*
 * Top-level shape of a GraphQL JSON response for Gson: the "data" member maps onto a Data holder.
 */
package com.dranetec.sdk.views.dao;

import com.google.gson.annotations.SerializedName;

public class QueryResponse {
    @SerializedName("data")
    public final Data data;

    public QueryResponse(Data data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "QueryResponse{" +
                "data=" + data +
                '}';
    }
}
