/*
 * Receives each event of a device-event subscription started by DraneTecLiveClient.getUpdates and
 * passes location events to a LocationUpdatesReceiver. Every event is logged first, and its type
 * then decides what follows. Only "location" events are deserialized through
 * Util.deserializeUpdate and delivered. Failures and completion are only logged.
 */
package com.dranetec.sdk.live.internal;

import android.support.annotation.NonNull;
import android.util.Log;

import com.amazonaws.amplify.generated.graphql.SubscribeToDeviceEventSubscription;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.dranetec.sdk.live.LocationUpdate;
import com.dranetec.sdk.live.LocationUpdatesReceiver;

public class SubscriptionEventsHandler implements AppSyncSubscriptionCall.Callback<SubscribeToDeviceEventSubscription.Data> {
    private static final String TAG = "SubscriptionHandler";
    private final LocationUpdatesReceiver receiver;

    public SubscriptionEventsHandler(LocationUpdatesReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResponse(@NonNull Response<SubscribeToDeviceEventSubscription.Data> response) {
        if (response.data() == null) {
            Log.w(TAG, "onResponse: received null data inside subscription query");
            return;
        }
        SubscribeToDeviceEventSubscription.SubscribeToDeviceEvent event = response
                .data().subscribeToDeviceEvent();
        if (event == null) {
            Log.w(TAG, "Null data received");
            return;
        }

        Log.d(TAG, "onResponse: " +
                "for device_id "    + event.device_id() +
                ", for type "       + event.type() +
                ", on "             + event.recorded_at() +
                ", with payload "   + event.data()
        );

        // Checked after logging, so events are still traced when no receiver was supplied.
        if (receiver == null) {
            return;
        }
        String eventType = event.type();
        // A switch on a null String throws NullPointerException, so a null type is rejected here
        // first.
        if (eventType == null) {
            Log.e(TAG, "received update of unknown type");
            return;
        }
        switch (eventType) {
            case "location":
                String locationJson = event.data();
                // A null payload becomes an empty string, so Util.deserializeUpdate always gets a
                // non-null argument. An update is delivered only when that call returns non-null.
                if (locationJson == null) {
                    locationJson = "";
                }
                LocationUpdate update = Util.deserializeUpdate(locationJson);
                if (update != null) {
                    receiver.onLocationUpdate(update);
                }
                break;
            // Every other type is logged with its payload and not forwarded.
            default:
                Log.d(TAG, "Got update of type " + eventType + ", with data " + event.data());

        }

    }

    @Override
    public void onFailure(@NonNull ApolloException e) {
        // Only the message is logged, not the stack trace, and the receiver is not told of the
        // failure.
        Log.e(TAG, "onFailure: " + e.getLocalizedMessage());
    }

    @Override
    public void onCompleted() {
        Log.d(TAG, "onCompleted: ");
    }
}
