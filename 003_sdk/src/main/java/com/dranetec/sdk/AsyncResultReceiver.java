package com.dranetec.sdk;

import androidx.annotation.NonNull;

/**
 * Callback for an asynchronous call that ends in a Result: a value or the reason there is none.
 */
public interface AsyncResultReceiver<V, E> {

    void onResult(@NonNull Result<V, E> result);
}
