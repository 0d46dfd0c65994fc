package com.dranetec.sdk.service.transmission;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dranetec.sdk.CoreSDKState;
import com.dranetec.sdk.config.HTConfig;
import com.dranetec.sdk.logger.HTLogger;
import com.dranetec.sdk.networking.NetworkManagerImpl;
import com.dranetec.sdk.persistence.database.DBHelper;
import com.dranetec.sdk.pipelines.PipelineCallback;
import com.dranetec.sdk.service.collection.EventsAvailableMsg;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * This is the dispatch that listens on Eventbus for events available messages and triggers
 * transmission pipeline that pushes events to server
 */

public class Dispatch {
    private static final String TAG = "Dispatch";
    private final TransmissionPipeline transmissionPipeline;

    /**
     * instantiates dispatch with transmission pipeline
     */
    public Dispatch(Context context, @NonNull HTConfig config, DBHelper dbHelper,
                    NetworkManagerImpl networkManager, CoreSDKState coreSDKState) {
        transmissionPipeline = new TransmissionPipeline(context, config, dbHelper, networkManager, coreSDKState);
        // Every EventsAvailableMsg starts a transmission run until destroy unregisters this
        // instance.
        EventBus.getDefault().register(this);
    }

    /**
     * called when new events have been stored and are available for transmission
     */
    @Subscribe
    public void onEventsAvailableMessage(EventsAvailableMsg eventsAvailableMsg) {
        // With the default POSTING thread mode, this runs on the thread that posted the message,
        // here the one that wrote events in CollectionPipeline.
        dispatchEvents();
    }

    /**
     * starts transmission pipeline execution for posting events to server
     */
    private void dispatchEvents() {
        transmissionPipeline.executePipelineWithCompletionHandler(new PipelineCallback() {
            @Override
            public void onSuccess() {
                HTLogger.d(TAG, "Posted event successfully");
            }

            @Override
            public void onError(Exception exception) {
                // Pipeline errors are usually null, for example when offline or the database is
                // empty, so null is logged as text.
                HTLogger.d(TAG, "Post events failed with error " + (exception != null ? exception.toString() : "null"));
            }
        });
    }

    public void destroy(){
        EventBus.getDefault().unregister(this);
    }

}
