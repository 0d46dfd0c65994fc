// Stand-in for the GraphQL client library's call type (not served here); see README "Stand-ins".
package com.apollographql.apollo;

import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;

import javax.annotation.Nonnull;

/**
 * One GraphQL operation that is sent when enqueued; its answer or its failure goes to the callback,
 * on a background thread.
 */
public interface GraphQLCall<T> {

    void enqueue(@Nonnull Callback<T> callback);

    abstract class Callback<T> {

        public abstract void onResponse(@Nonnull Response<T> response);

        public abstract void onFailure(@Nonnull ApolloException e);
    }
}
