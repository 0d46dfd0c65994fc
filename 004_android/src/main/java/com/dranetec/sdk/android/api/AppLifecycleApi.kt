/*
 * Forwards the app's process-wide lifecycle events (from ProcessLifecycleOwner) to a caller's
 * callback as SDK LifecycleEvent values, using one observer kept in _observer.
 * subscribeToLifecycle builds an observer that maps each androidx event to its matching
 * LifecycleEvent, registers it, stores it and then calls the completion callback.
 * unsubscribeFromLifecycle removes the stored observer, clears it and calls its completion
 * callback. Both functions are annotated for the main thread.
 */
package com.dranetec.sdk.android.api

import androidx.annotation.MainThread
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dranetec.sdk.android.types.LifecycleEvent

private var _observer: LifecycleEventObserver? = null
    get() = field

@MainThread
fun subscribeToLifecycle(
    eventCallback: (LifecycleEvent) -> Unit,
    completionCallback: () -> Unit
) {
    val observer = object : LifecycleEventObserver {
        @MainThread
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            eventCallback(
                when (event) {
                    Lifecycle.Event.ON_CREATE -> LifecycleEvent.OnCreate
                    Lifecycle.Event.ON_START -> LifecycleEvent.OnStart
                    Lifecycle.Event.ON_RESUME -> LifecycleEvent.OnResume
                    Lifecycle.Event.ON_PAUSE -> LifecycleEvent.OnPause
                    Lifecycle.Event.ON_STOP -> LifecycleEvent.OnStop
                    Lifecycle.Event.ON_DESTROY -> LifecycleEvent.OnDestroy
                    Lifecycle.Event.ON_ANY -> LifecycleEvent.OnAny
                }
            )

        }
    }
    // When an observer is added, androidx sends it the events that bring it up to the current
    // state, so eventCallback can run before completionCallback does.
    ProcessLifecycleOwner.get().lifecycle.addObserver(observer)
    _observer = observer
    completionCallback()
}

@MainThread
fun unsubscribeFromLifecycle(completionCallback: () -> Unit) {
    // If nothing is subscribed, nothing is removed, but the completion callback is still called.
    _observer?.let { ProcessLifecycleOwner.get().lifecycle.removeObserver(it) }
    _observer = null
    completionCallback()
}
