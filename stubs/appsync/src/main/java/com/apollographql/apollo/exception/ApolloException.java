// Stand-in for the GraphQL client library's failure type (not served here); see README "Stand-ins".
package com.apollographql.apollo.exception;

/**
 * A GraphQL call that got no usable answer: the network failed, the server refused it, or its answer
 * could not be read.
 */
public class ApolloException extends Exception {

    public ApolloException(String message) {
        super(message);
    }

    public ApolloException(String message, Throwable cause) {
        super(message, cause);
    }
}
