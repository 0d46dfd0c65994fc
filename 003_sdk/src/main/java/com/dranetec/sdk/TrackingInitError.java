/*
 * A deprecated set of exceptions for tracking initialization failures. The base constructor always
 * runs first and sets a default TrackingError, and each nested subclass then replaces it with its
 * own code: 1, 2 or 3.
 */
package com.dranetec.sdk;

@Deprecated
@SuppressWarnings("unused")
public class TrackingInitError extends Exception {

    TrackingError trackingError;

    public TrackingInitError(){
        trackingError = new TrackingError();
    }

    public static class InvalidPublishableKeyError extends TrackingInitError {
        public InvalidPublishableKeyError(){
            trackingError = new TrackingError(1);
        }
    }

    public static class AuthorizationError extends TrackingInitError {
        public AuthorizationError(){
            trackingError = new TrackingError(2);
        }
    }

    public static class PermissionDeniedError extends TrackingInitError {
        public PermissionDeniedError(){
            trackingError = new TrackingError(3);
        }
    }
}
