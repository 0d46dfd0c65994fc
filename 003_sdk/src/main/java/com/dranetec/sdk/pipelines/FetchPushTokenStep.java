/*
 * Supplies the push token to a pipeline step as a bolts Task. A token already stored in
 * SdkServiceState is returned at once as a completed task. Otherwise it asks Firebase Instance ID
 * for the token. On success, the token is saved to the state, so later executions take the cached
 * path. A null result or a Firebase failure fails the task. An IllegalStateException while
 * reaching Firebase completes the task with a null token instead of an error, so the pipeline
 * carries on without one.
 */
package com.dranetec.sdk.pipelines;

import android.support.annotation.NonNull;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.service.SdkServiceState;

public class FetchPushTokenStep implements PipelineStep<Void,String> {

    private static final String TAG = "FetchPushTokenStep";

    @NonNull
    private final SdkServiceState mSdkServiceState;

    /**
     * One completion source per instance, and a bolts completion source can be completed only
     * once. An instance therefore serves a single uncached execute.
     */
    private final TaskCompletionSource<String> taskSource = new TaskCompletionSource<>();

    public FetchPushTokenStep(@NonNull SdkServiceState sdkState) {
        mSdkServiceState = sdkState;
    }

    @Override
    public Task<String> execute(Void aVoid) {

        HTLogger.i(TAG, "Requesting push token from Firebase");

        String cachedToken = mSdkServiceState.getPushToken();
        if (cachedToken != null) {
            HTLogger.d(TAG, "Got push token from sdk state");
            return Task.forResult(cachedToken);
        }

        try {
            FirebaseInstanceId
                    .getInstance()
                    .getInstanceId()
                    .addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
                        @Override
                        public void onSuccess(InstanceIdResult instanceIdResult) {
                            if (instanceIdResult != null) {

                                String firebaseToken = instanceIdResult.getToken();

                                HTLogger.d(TAG, "Got firebase token " + firebaseToken);

                                mSdkServiceState.savePushToken(firebaseToken);
                                taskSource.setResult(firebaseToken);
                            } else {
                                taskSource.setError(new NullPointerException("Can't get firebase token from null instanceId"));
                            }
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            taskSource.setError(e);
                        }
                    });
        } catch (IllegalStateException e) {

            String errorMessage = e.getMessage();
            HTLogger.w(TAG, errorMessage == null ? "Can't instante Firebase" : errorMessage);

            // Completes with null rather than an error, so later steps must accept a missing
            // token.
            taskSource.setResult(null);
        }

        return taskSource.getTask();
    }
}
