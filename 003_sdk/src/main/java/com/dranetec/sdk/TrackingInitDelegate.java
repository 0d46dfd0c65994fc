/*
 * A deprecated callback pair that reports whether tracking initialization succeeded.
 */
package com.dranetec.sdk;

import android.support.annotation.NonNull;

@Deprecated
@SuppressWarnings("unused")
public interface TrackingInitDelegate {
    void onSuccess();

    void onError(@NonNull TrackingInitError error);
}
