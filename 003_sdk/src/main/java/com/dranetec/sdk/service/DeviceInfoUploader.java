/*
 * Runs a device registration step when the shared SdkServiceState reports a tracking-mode change
 * while online and the new mode is neither START nor CRITICAL. The listener is registered on
 * construction. It stays registered until a registration step finishes without fault or disable()
 * is called, so failed attempts are retried on later qualifying changes.
 */
package com.dranetec.sdk.service;

import android.content.Context;
import android.support.annotation.NonNull;

import bolts.Continuation;
import bolts.Task;

import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.pipelines.DeviceRegistrationStep;

class DeviceInfoUploader implements SdkServiceState.OnStateChangeListener {

    private final Context mContext;
    private final NetworkManagerImpl mNetworkManager;
    private final SdkServiceState mSdkServiceState;
    private final HTConfig mConfig;

    DeviceInfoUploader(Context context, NetworkManagerImpl networkManager,
                       SdkServiceState sdkServiceState, HTConfig config) {
        mContext = context;
        mNetworkManager = networkManager;
        mSdkServiceState = sdkServiceState;
        mConfig = config;
        mSdkServiceState.addOnStateChangedListener(this);
    }

    @Override
    public void onStateChanged(@NonNull final SdkServiceState sdkServiceState, @NonNull String key) {
        if (sdkServiceState.isOffline()) {
            return;
        }
        // Changes to any other key are ignored, even while online.
        if (!key.equals("tracking_mod")) {
            return;
        }
        final TrackingMode trackingMode = sdkServiceState.getTrackingMode();
        // Both excluded modes return early; every other mode proceeds to an upload attempt.
        if (trackingMode.equals(TrackingMode.START) || trackingMode.equals(TrackingMode.CRITICAL)) {
            return;
        }
        uploadDeviceInfoIfNecessary();
    }

    private void uploadDeviceInfoIfNecessary() {
        // Each attempt builds a fresh step from the same shared dependencies and executes it with
        // null input.
        new DeviceRegistrationStep(mContext, mNetworkManager, mSdkServiceState, mConfig)
                .execute(null)
                .continueWith(new Continuation<Void, Object>() {
                    @Override
                    public Object then(Task<Void> task) throws Exception {
                        // A faulted step keeps the listener registered, so the next qualifying
                        // tracking-mode change tries again.
                        if (task.isFaulted()) {
                            return null;
                        }
                        // Registration succeeded, no need to listen for further changes
                        mSdkServiceState.removeOnStateChangedListener(DeviceInfoUploader.this);
                        return null;
                    }
                });
    }

    void disable() {
        mSdkServiceState.removeOnStateChangedListener(this);
    }
}
