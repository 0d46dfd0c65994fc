package com.dranetec.sdk.views;

/**
 * Receives the result of a one-off query, or the reason it failed.
 */
public interface QueryResultHandler<T> {

    void onQueryResult(T result);

    void onQueryFailure(Exception exception);
}
