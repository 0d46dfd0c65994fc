/*
 * Builds one AppSync client per process from the publishable key and the app's string resources,
 * then serves device movement status, trips and live device updates through it.
 * subscribeToDeviceUpdates opens a subscription whose events go to a SubscriptionUpdatesReceiver
 * and stores the call in mSubscriptions under its handler. It then passes the same receiver to
 * getDeviceMovementStatus, so the receiver also gets the device's current state. Movement-status
 * responses are checked and turned into dao objects by the private extract helpers before they
 * reach the callback. unsubscribeFromDeviceUpdates and stopAllUpdates cancel stored calls.
 */
package com.dranetec.sdk.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.GuardedBy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.Consumer;
import android.util.Log;

import com.amazonaws.amplify.generated.graphql.GetMovementStatusQuery;
import com.amazonaws.amplify.generated.graphql.GetTripQuery;
import com.amazonaws.amplify.generated.graphql.SubscribeToLatestEventSubscription;
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient;
import com.amazonaws.mobileconnectors.appsync.AppSyncSubscriptionCall;
import com.amazonaws.mobileconnectors.appsync.fetcher.AppSyncResponseFetchers;
import com.amazonaws.mobileconnectors.appsync.sigv4.BasicAPIKeyAuthProvider;
import com.amazonaws.regions.Regions;
import com.apollographql.apollo.GraphQLCall;
import com.apollographql.apollo.api.Response;
import com.apollographql.apollo.exception.ApolloException;
import com.google.gson.Gson;
import com.dranetec.sdk.views.dao.DeviceInfo;
import com.dranetec.sdk.views.dao.DeviceStatus;
import com.dranetec.sdk.views.dao.Location;
import com.dranetec.sdk.views.dao.MovementStatus;
import com.dranetec.sdk.views.dao.Trip;
import com.dranetec.sdk.views.internal.SubscriptionUpdatesReceiver;
import com.dranetec.sdk.views.internal.TripFactory;
import com.dranetec.sdk.views.requests.RequestsFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

/**
 * Process-wide holder of one AppSync client, used for one-off movement-status queries and for live
 * subscriptions stored by handler.
 */
public class DraneTecData implements DraneTecViews {
    private static final String TAG = "DraneTecData";
    private final Context mContext;

    /**
     * Holds one live subscription call per handler. An entry is replaced when its handler
     * subscribes again and removed on unsubscribe or stopAllUpdates, and the call that leaves the
     * map is cancelled each time.
     */
    @NonNull
    private final Map<DeviceUpdatesHandler, AppSyncSubscriptionCall<SubscribeToLatestEventSubscription.Data>> mSubscriptions;
    private final Gson mGson;
    /**
     * Sent with every movement-status query; the constructor rejects a null or empty value.
     */
    private final String mPublishableKey;

    /**
     * Written only inside the lock in getInstance. It is volatile so that the unlocked first check
     * sees either null or a fully built instance.
     */
    @SuppressLint("StaticFieldLeak")
    @GuardedBy("sInstanceGuard")
    private static volatile DraneTecData sInstance;
    private static final Object sInstanceGuard = new Object();

    /**
     * Assigned once in the constructor; every query and subscription in this class goes through
     * it.
     */
    private AWSAppSyncClient mAwsClient;
    private RequestsFactory mRequestsFactory;

    /**
     * Double-checked locking: only the first successful call builds the instance, so the context
     * and key given on later calls are ignored and the first key stays in use. A null or empty key
     * on that first call throws IllegalArgumentException from the constructor and leaves sInstance
     * null, so a later call can try again.
     */
    public static DraneTecData getInstance(Context context, @NonNull String publishableKey) {
        Log.d(TAG, "initialize: with key");
        if (sInstance == null) {
            synchronized (sInstanceGuard) {
                if (sInstance == null) {
                    sInstance = new DraneTecData(context, publishableKey);
                }
            }
        }
        return sInstance;
    }

    @Override
    public void subscribeToDeviceUpdates(@NonNull String deviceId,
                                         @NonNull DeviceUpdatesHandler deviceUpdatesHandler) {
        Log.d(TAG, "subscribeToDeviceUpdates: for id " + deviceId);
        SubscribeToLatestEventSubscription subscription = SubscribeToLatestEventSubscription.builder().
                device_id(deviceId).build();
        AppSyncSubscriptionCall<SubscribeToLatestEventSubscription.Data> call =
                mAwsClient.subscribe(subscription);
        // The receiver gets a Handler on the main looper and a new, empty trip map of its own, so
        // trips are not shared between subscriptions.
        SubscriptionUpdatesReceiver receiver = new SubscriptionUpdatesReceiver(deviceId, deviceUpdatesHandler,
                new Handler(Looper.getMainLooper()), null, mAwsClient, new ConcurrentHashMap<String, Trip>());
        // The new call starts before it is stored. For a short time both the new call and the
        // handler's earlier call can be live, until the earlier one is cancelled below.
        call.execute(receiver);
        // Keyed by handler: a handler that subscribes again gives up its earlier call.
        AppSyncSubscriptionCall<SubscribeToLatestEventSubscription.Data> previous = mSubscriptions.put(deviceUpdatesHandler, call);
        if (previous != null) {
            previous.cancel();
        }
        // the device's current state, for the parts that the subscription has not brought yet
        getDeviceMovementStatus(deviceId, receiver);
    }

    @Override
    public void unsubscribeFromDeviceUpdates(@NonNull DeviceUpdatesHandler deviceUpdatesHandler) {
        // A handler with no stored call is a no-op, so unsubscribing twice does nothing the second
        // time.
        AppSyncSubscriptionCall<SubscribeToLatestEventSubscription.Data> call = mSubscriptions.remove(deviceUpdatesHandler);
        if (call != null) {
            call.cancel();
        }
    }

    public void stopAllUpdates() {
        // Cancels every stored call and then empties the map. Handlers must subscribe again to get
        // further updates.
        for (AppSyncSubscriptionCall<SubscribeToLatestEventSubscription.Data> call : mSubscriptions.values()) {
            call.cancel();
        }
        mSubscriptions.clear();
    }

    @Override
    public void getDeviceMovementStatus(@NonNull final String deviceId,
                                        @NonNull final Consumer<MovementStatus> callback) {
        GetMovementStatusQuery query = GetMovementStatusQuery.builder()
                .device_id(deviceId)
                .publishable_key(mPublishableKey).build();
        // NETWORK_ONLY bypasses the client's cache, so each call asks the server for fresh state.
        mAwsClient.query(query)
                .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                .enqueue(new GraphQLCall.Callback<GetMovementStatusQuery.Data>() {
                    @Override
                    public void onResponse(@Nonnull Response<GetMovementStatusQuery.Data> response) {
                        // A response with no data, with no movement status, or for a different
                        // device id is logged and dropped without calling the callback. Callers
                        // therefore cannot count on a reply to every request.
                        GetMovementStatusQuery.Data data = response.data();
                        if (data == null) {
                            Log.w(TAG, "onResponse: null data received");
                            return;
                        }
                        GetMovementStatusQuery.GetMovementStatus movementStatusResult = data.getMovementStatus();
                        if (movementStatusResult == null) {
                            Log.w(TAG, "onResponse: empty data");
                            return;
                        }
                        if (!movementStatusResult.device_id().equals(deviceId)) {
                            Log.w(TAG, "onResponse: received response for wrong device id");
                            return;
                        }

                        Location location = extractLocation(movementStatusResult.location());
                        DeviceStatus deviceStatus = extractDeviceStatus(movementStatusResult.device_status());
                        @MovementStatus.BatteryState Integer batteryState = extractBatteryState(movementStatusResult);
                        DeviceInfo deviceInfo = extractDeviceInfo(movementStatusResult.device_info());
                        Trip.Views deviceViewUrls = extractDeviceViewsUrl(movementStatusResult.views());
                        List<Trip> activeTrips = TripFactory.extractTripsFromGetMovementStatusQueryResponse(movementStatusResult.trips());

                        MovementStatus status = new MovementStatus(deviceId, location, deviceStatus,
                                batteryState, deviceInfo, deviceViewUrls, activeTrips);
                        callback.accept(status);
                    }

                    @Override
                    public void onFailure(@Nonnull ApolloException e) {
                        // A request failure reaches the callback as null. The dropped responses
                        // above produce no callback at all.
                        callback.accept(null);
                    }
                });
    }

    @Override
    public void getTrip(@NonNull final String tripId, @NonNull final QueryResultHandler<Trip> resultHandler) {
        mAwsClient.query(GetTripQuery.builder().trip_id(tripId).build())
                .responseFetcher(AppSyncResponseFetchers.NETWORK_ONLY)
                .enqueue(new GraphQLCall.Callback<GetTripQuery.Data>() {
                    @Override
                    public void onResponse(@Nonnull Response<GetTripQuery.Data> response) {
                        // TripFactory receives the possibly null response data and a null second
                        // argument. A null trip is reported through onQueryFailure with an
                        // exception that names the trip id, so each response reaches exactly one
                        // handler method.
                        Trip trip = TripFactory.getTripFromGetTripQueryResponse(response.data(), null);
                        if (trip == null) {
                            resultHandler.onQueryFailure(new Exception("No trip " + tripId));
                        } else {
                            resultHandler.onQueryResult(trip);
                        }
                    }

                    @Override
                    public void onFailure(@Nonnull ApolloException e) {
                        resultHandler.onQueryFailure(e);
                    }
                });
    }

    /**
     * Missing views become a Views with both URLs null, so this method never returns null.
     */
    @NonNull
    private Trip.Views extractDeviceViewsUrl(GetMovementStatusQuery.Views viewsResponse) {
        if (viewsResponse == null) {
            return new Trip.Views(null, null);
        }
        return new Trip.Views(viewsResponse.share_url(), viewsResponse.embed_url());
    }

    /**
     * Maps the response battery enum to BatteryState ints: normal gives 0, low gives 1 and
     * charging gives 2. A null battery or any other value gives null.
     */
    @Nullable
    @MovementStatus.BatteryState
    private static Integer extractBatteryState(GetMovementStatusQuery.GetMovementStatus status) {
        if (status.battery() == type.BatteryState.low) {
            return 1;
        }
        if (status.battery() == type.BatteryState.charging) {
            return 2;
        }
        if (status.battery() == type.BatteryState.normal) {
            return 0;
        }
        return null;
    }

    /**
     * The coordinates list is read in GeoJSON order, so index 1 is passed first and index 0
     * second; for example, [-0.12, 51.5] passes 51.5 and then -0.12. A third entry is passed after
     * bearing only when the list has exactly three entries; otherwise that argument is null.
     */
    private static com.dranetec.sdk.views.dao.Location extractLocation(GetMovementStatusQuery.Location locationResponse) {
        return new com.dranetec.sdk.views.dao.Location(
                locationResponse.geometry().coordinates().get(1),
                locationResponse.geometry().coordinates().get(0),
                locationResponse.speed(),
                locationResponse.bearing(),
                (locationResponse.geometry().coordinates().size()) == 3 ?
                        locationResponse.geometry().coordinates().get(2) : null,
                locationResponse.accuracy(),
                locationResponse.recorded_at()
        );
    }

    /**
     * Copies the nine device-info fields by position, so their order must match the DeviceInfo
     * constructor's parameters.
     */
    private static DeviceInfo extractDeviceInfo(GetMovementStatusQuery.Device_info deviceInfoResponse) {
        return new DeviceInfo(deviceInfoResponse.app_name(), deviceInfoResponse.app_version_string(),
                deviceInfoResponse.app_version_number(), deviceInfoResponse.device_brand(),
                deviceInfoResponse.device_model(), deviceInfoResponse.name(),
                deviceInfoResponse.os_name(), deviceInfoResponse.os_version(),
                deviceInfoResponse.sdk_version());
    }

    /**
     * Checks active, inactive and disconnected in that order and uses the first non-null one.
     * Active passes its activity, inactive passes its reason and disconnected passes only its
     * time. A status with none of the three gives null.
     */
    @Nullable
    private static DeviceStatus extractDeviceStatus(GetMovementStatusQuery.Device_status deviceStatusResponse) {
        GetMovementStatusQuery.Active activeResponse = deviceStatusResponse.active();
        GetMovementStatusQuery.Inactive inactiveResponse = deviceStatusResponse.inactive();
        GetMovementStatusQuery.Disconnected disconnectedResult = deviceStatusResponse.disconnected();

        if (activeResponse != null) {
            return new DeviceStatus(activeResponse.recorded_at(), activeResponse.activity());
        } else if (inactiveResponse != null) {
            return new DeviceStatus(inactiveResponse.recorded_at(), inactiveResponse.reason());
        } else if (disconnectedResult != null) {
            return new DeviceStatus(disconnectedResult.recorded_at());
        } else {
            return null;
        }
    }

    /**
     * The key is checked before the client is built, so a bad key throws IllegalArgumentException
     * without creating a client. The client takes an API key made from a fixed prefix and a string
     * resource, a fixed region, and a server URL from resources, so both string resources must
     * exist in the app.
     */
    private DraneTecData(Context context, String publishableKey) {
        mPublishableKey = publishableKey;
        if (mPublishableKey == null || publishableKey.isEmpty()) {
            throw new IllegalArgumentException("Publishable key cannot be null or empty string");
        }
        this.mContext = context;
        mGson = new Gson();
        mSubscriptions = new HashMap<>();

        // Initialize the AWS appsync client here
        mAwsClient = AWSAppSyncClient.builder()
                .context(context)
                .apiKey(new BasicAPIKeyAuthProvider(
                        "da2-" + context.getString(R.string.appsyncSchemaId)))
                .region(Regions.EU_WEST_2)
                .serverUrl(context.getString(R.string.apolloUrl))
                .build();
    }


}
