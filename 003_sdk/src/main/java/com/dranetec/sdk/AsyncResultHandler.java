/*
 * Callback pair that receives either a non-null result or a non-null Error.
 */
package com.dranetec.sdk;

import android.support.annotation.NonNull;

public interface AsyncResultHandler<T> {

    void onResultReceived(@NonNull final T result);

    void onFailure(@NonNull final Error error);
}
