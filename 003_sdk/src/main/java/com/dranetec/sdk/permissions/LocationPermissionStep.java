package com.dranetec.sdk.permissions;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;

import bolts.Task;
import bolts.TaskCompletionSource;

import com.dranetec.sdk.TrackingInitError;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.pipelines.PipelineStep;

import java.lang.ref.WeakReference;

/**
 * Implementation for a step which requests/confirms for location permission from the device.
 * Uses headless fragment to request permission from the user in {@link #execute(Void)}
 */
public class LocationPermissionStep implements PipelineStep<Void, Boolean>, LocationPermissionCallback {

    private static final String TAG = LocationPermissionStep.class.getSimpleName();

    /* Weak Activity reference to ensure that the step execution happens when activity is available.
    *  So that permission request dialog can be popped up immediately
    * */
    @NonNull
    private final WeakReference<Activity> mActivityWeakReference;

    /* For checking permission before requesting for it */
    @NonNull
    private final Context mContext;

    /* For taking callback when the executed step receives user's response
        to the permission request */
    private TaskCompletionSource<Boolean> taskSource;

    /* Headless fragment for requesting location permission on behalf of the step */
    private LocationPermissionFragment mHeadlessFrag;

    public LocationPermissionStep(@NonNull WeakReference<Activity> activityWeakReference, @NonNull Context applicationContext) {
        mActivityWeakReference = activityWeakReference;
        mContext = applicationContext;
    }

    /**
     * Main execution method for the step.
     */
    @Override
    public Task<Boolean> execute(Void param) {
        HTLogger.i(TAG, "executing location permission step");

        Activity activity = mActivityWeakReference.get();

        // If pre - M SDK then short circuit and return success
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Task.forResult(true);
        }
        // If permission already granted then short circuit and return success
        if (mContext.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            return Task.forResult(true);
        }

        // Without a live activity no dialog can be shown; this resolves false rather than failing
        // like a denial.
        if (activity == null) {
            HTLogger.d(TAG, "Missing mActivityWeakReference reference to request permission request dialog");
            return Task.forResult(false);
        }

        /**
         * Initializing task source for returning a task which is resumed only after
         * receiving user's response to the permission request
         */
        this.taskSource = new TaskCompletionSource<>();


        HTLogger.d(TAG, "Creating headless fragment");

        // Remove any fragment left under the same tag so only one fragment and one request are
        // active at a time.
        mHeadlessFrag = ((LocationPermissionFragment) activity.getFragmentManager().findFragmentByTag(LocationPermissionFragment.TAG));
        if (mHeadlessFrag != null) {
            activity.getFragmentManager().beginTransaction().remove(mHeadlessFrag).commit();
        }
        mHeadlessFrag = LocationPermissionFragment.newInstance(this);
        activity.getFragmentManager().beginTransaction().add(mHeadlessFrag, LocationPermissionFragment.TAG).commit();
        return taskSource.getTask();
    }

    /**
     * Callbacks from {@link LocationPermissionFragment} implemented here to resume the pipeline
     * depending on the outcome of the step (receiving a response from the user)
     */

    @Override
    public void onLocationPermissionGranted() {
        HTLogger.i(TAG, "executed location permission step : permission granted");
        // The fragment is removed before the task completes. getActivity is expected to be
        // non-null because the callback arrives while attached.
        mHeadlessFrag.getActivity().getFragmentManager().beginTransaction().remove(mHeadlessFrag).commit();
        taskSource.setResult(true);
    }

    @Override
    public void onLocationPermissionDenied() {
        HTLogger.i(TAG, "executed location permission step : permission denied");
        mHeadlessFrag.getActivity().getFragmentManager().beginTransaction().remove(mHeadlessFrag).commit();
        // Failing the task rather than resolving false lets onSuccess continuations in the
        // pipeline skip the remaining steps.
        taskSource.setError(new TrackingInitError.PermissionDeniedError());
    }
}
