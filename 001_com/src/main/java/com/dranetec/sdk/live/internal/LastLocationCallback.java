/*
 * Handles the asynchronous result of the status query started by
 * DraneTecLiveClient.getDeviceStatus and turns the returned location payload into a LocationUpdate
 * for the receiver. When a response has no data or no status, or the query fails, the result is
 * only logged and the receiver hears nothing.
 */
package com.dranetec.sdk.live.internal;

import android.support.annotation.NonNull;
import android.util.Log;

import com.amazonaws.amplify.generated.graphql.GetDeviceStatusQuery;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.dranetec.sdk.live.LocationUpdate;
import com.dranetec.sdk.live.LocationUpdatesReceiver;

public class LastLocationCallback extends GraphQLCall.Callback<GetDeviceStatusQuery.Data> {

    private static final String TAG = "LocationCallback";
    private final LocationUpdatesReceiver receiver;

    public LastLocationCallback(LocationUpdatesReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void onResponse(@NonNull Response<GetDeviceStatusQuery.Data> response) {
        if (response.data() == null) {
            Log.e(TAG, "onResponse: Null data received");
            return;
        }
        GetDeviceStatusQuery.GetDeviceStatus newStatus = response.data().getDeviceStatus();

        if (newStatus == null) {
            Log.e(TAG, "onResponse: empty status received");
            return;
        }
        Log.d(TAG, "onResponse: newStatus " + newStatus);

        GetDeviceStatusQuery.Location locationPayload = newStatus.location();
        // A missing location object becomes an empty string, so deserialization is still
        // attempted. A location whose data is null skips delivery.
        String locationData = locationPayload != null ? locationPayload.data() : "";

        if (locationData != null) {
            LocationUpdate lastLocation = Util.deserializeUpdate(locationData);
            if (lastLocation != null) {
                // Only an explicit false marks the update offline. A null online flag leaves
                // isOffline as Util.deserializeUpdate set it.
                if (Boolean.FALSE.equals(newStatus.online())) {
                    lastLocation.isOffline = true;
                }
                // Reached only when Util.deserializeUpdate returned non-null.
                receiver.onLocationUpdate(lastLocation);
            }
        }
    }

    @Override
    public void onFailure(@NonNull ApolloException e) {
        Log.e(TAG, "onFailure: ", e);
    }
}
