/*
 * Runs the views end to end under Robolectric against a local GraphQL server. Each test posts
 * device events and trips to the server, then checks what comes back through one of four paths: a
 * movement-status query, a device-updates subscription, a map bound to a device, or the request
 * factory called directly. Answers are delivered through the main looper from other threads, so
 * await polls a condition while idling that looper. RecordingHandler and RecordingMap collect
 * every callback in thread-safe collections for the assertions. setUp gives each test a running
 * server, and tearDown stops all updates before closing it.
 */
package com.dranetec.sdk.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.dranetec.sdk.views.dao.MovementStatus;
import com.dranetec.sdk.views.dao.StatusUpdate;
import com.dranetec.sdk.views.dao.Trip;
import com.dranetec.sdk.views.maps.DraneTecMap;
import com.dranetec.sdk.views.maps.TripSubscription;
import com.dranetec.sdk.views.maps.models.HTLatLng;
import com.dranetec.sdk.views.maps.models.MapTrip;
import com.dranetec.sdk.views.maps.widget.MapAdapter;
import com.dranetec.sdk.views.requests.RequestsFactory;
import com.dranetec.stubs.appsync.GraphQLServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * The views' jobs against the GraphQL server stand-in: movement status, device updates, the map
 * manager and the plain movement-status request.
 */
@RunWith(RobolectricTestRunner.class)
public class DraneTecViewsTest {
    /**
     * Every event and trip uses this one recording time, so no result depends on the clock.
     */
    private static final String AT = "2026-01-01T10:00:00.000Z";

    private Context context;
    private GraphQLServer server;
    private DraneTecData data;

    /**
     * The server is started on the apolloUrl resource before the data instance is fetched, so it
     * is already listening when a test makes its first request.
     */
    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        server = new GraphQLServer("da2-" + context.getString(R.string.appsyncSchemaId));
        server.start(context.getString(R.string.apolloUrl));
        data = DraneTecData.getInstance(context, "publishable-key");
    }

    @After
    public void tearDown() throws Exception {
        // Every subscription a test opened is ended before the server closes, so no handler
        // outlives its test.
        data.stopAllUpdates();
        server.close();
    }

    /** The device as it reports itself: a location, a walking status, a low battery, its info and one active trip. */
    private void device(String deviceId, double latitude) {
        // Each event is posted as a type plus a raw JSON payload. Battery is a bare JSON string,
        // which is why "low" appears inside escaped quotes.
        server.postEvent(deviceId, "location", location(latitude), AT);
        server.postEvent(deviceId, "device_status", "{\"value\":\"active\",\"active\":{\"activity\":\"walk\"}}", AT);
        server.postEvent(deviceId, "battery", "\"low\"", AT);
        server.postEvent(deviceId, "device_info", "{\"device_model\":\"Pixel\",\"os_name\":\"Android\"}", AT);
        // The trip id is built from the device id, so device-1 gives device-1-trip, the id the
        // tests assert. No change reason is passed here.
        server.putTrip(trip(deviceId + "-trip", deviceId, 52.0), null, AT);
    }

    /**
     * Builds a GeoJSON point, whose coordinates are ordered [longitude, latitude]. For example,
     * location(52.5) gives longitude 13.4 and latitude 52.5, matching the assertions.
     */
    private static String location(double latitude) {
        return "{\"location\":{\"type\":\"Point\",\"coordinates\":[13.4," + latitude + "]},\"speed\":1.5,\"accuracy\":5.0}";
    }

    /**
     * Only the destination latitude changes between calls, so a test can tell which version of a
     * trip arrived by that value alone, for example 48.0 and then 47.0.
     */
    private static String trip(String tripId, String deviceId, double destinationLatitude) {
        return "{\"trip_id\":\"" + tripId + "\",\"device_id\":\"" + deviceId + "\",\"status\":\"active\","
                + "\"started_at\":\"" + AT + "\",\"views\":{\"share_url\":\"https://share/" + tripId + "\"},"
                + "\"destination\":{\"geometry\":{\"coordinates\":[13.0," + destinationLatitude + "]},\"radius\":50}}";
    }

    /**
     * One query returns a single status that combines everything posted by device(): the location,
     * status, battery, info and the one trip.
     */
    @Test
    public void getDeviceMovementStatusReturnsWhatTheServerHolds() {
        device("device-1", 52.5);
        AtomicReference<MovementStatus> status = new AtomicReference<>();
        data.getDeviceMovementStatus("device-1", status::set);
        await(() -> status.get() != null);

        assertEquals(52.5, status.get().location.getLatitude(), 0);
        assertEquals(13.4, status.get().location.getLongitude(), 0);
        // The posted status is active with activity walk, and the value read back is the activity
        // name, not the word active.
        assertEquals("walk", status.get().deviceStatus.asStatusUpdate().value);
        assertEquals(MovementStatus.BATTERY_LOW, (int) status.get().battery);
        assertEquals("Pixel", status.get().deviceInfo.deviceModel);
        assertEquals(1, status.get().trips.size());
        assertEquals("device-1-trip", status.get().trips.get(0).getTripId());
        assertEquals(52.0, status.get().trips.get(0).getDestination().getLatitude(), 0);
    }

    /**
     * Events are posted only after the server counts one subscription, so none is sent before the
     * handler is listening.
     */
    @Test
    public void subscribedHandlerReceivesUpdatesUntilStopAllUpdates() throws Exception {
        RecordingHandler handler = new RecordingHandler();
        data.subscribeToDeviceUpdates("device-2", handler);
        assertTrue(server.awaitSubscriptions(1, 10000));

        server.postEvent("device-2", "location", location(48.1), AT);
        server.postEvent("device-2", "device_status", "{\"value\":\"inactive\",\"inactive\":{\"reason\":\"location_permissions_denied\"}}", AT);
        server.postEvent("device-2", "battery", "\"charging\"", AT);
        // the trip's first update fetches the whole trip, the next one (a destination change) only its destination
        server.putTrip(trip("trip-2", "device-2", 48.0), "destination_arrival", AT);
        // Waiting for the first trip before putting the second keeps the two in order, so trips[0]
        // is the 48.0 version and trips[1] is the 47.0 version.
        await(() -> handler.trips.size() == 1);
        server.putTrip(trip("trip-2", "device-2", 47.0), "destination_exit", AT);
        // The status and battery updates can arrive in any order relative to the trips, so the
        // condition checks all three lists together.
        await(() -> handler.trips.size() == 2 && handler.statuses.size() == 1 && handler.batteries.size() == 1);

        assertEquals(48.1, handler.locations.get(0).getLatitude(), 0);
        // An inactive status with the reason location_permissions_denied comes out as
        // StatusUpdate.LOCATION_DENIED.
        assertEquals(StatusUpdate.LOCATION_DENIED, handler.statuses.get(0).value);
        assertEquals(MovementStatus.BATTERY_CHARGING, (int) handler.batteries.get(0));
        assertEquals(48.0, handler.trips.get(0).getDestination().getLatitude(), 0);
        // The first trip delivered carries no change reason even though it was put with
        // destination_arrival, while the second one carries DESTINATION_EXIT.
        assertNull(handler.trips.get(0).getTripChangeReason());
        assertEquals(47.0, handler.trips.get(1).getDestination().getLatitude(), 0);
        assertEquals(Trip.DESTINATION_EXIT, handler.trips.get(1).getTripChangeReason());

        // After stopAllUpdates, one more location is posted. The sleep gives the server time to
        // push it, and idling runs any callback that was queued, so a count still at one shows
        // that nothing got through.
        data.stopAllUpdates();
        server.postEvent("device-2", "location", location(40.0), AT);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, handler.locations.size());
    }

    /**
     * Two handlers on the same device make two server subscriptions, and stopAllUpdates must
     * silence both of them.
     */
    @Test
    public void stopAllUpdatesStopsEveryHandlerOfADevice() throws Exception {
        RecordingHandler first = new RecordingHandler();
        RecordingHandler second = new RecordingHandler();
        data.subscribeToDeviceUpdates("device-5", first);
        data.subscribeToDeviceUpdates("device-5", second);
        assertTrue(server.awaitSubscriptions(2, 10000));

        data.stopAllUpdates();
        server.postEvent("device-5", "location", location(41.0), AT);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.locations.isEmpty());
        assertTrue(second.locations.isEmpty());
    }

    @Test
    public void mapBoundToDeviceShowsItsLocationsAndSubscribedTrips() throws Exception {
        device("device-3", 50.0);
        RecordingMap adapter = new RecordingMap();
        // The bound map first shows the device's last known location, 50.0 here, before any live
        // update arrives.
        DraneTecMap map = DraneTecMap.getInstance(context, adapter).bind(data, "device-3");
        await(() -> !adapter.locations.isEmpty());
        assertEquals(50.0, adapter.locations.get(0).getLatitude(), 0);

        assertTrue(server.awaitSubscriptions(1, 10000));
        server.postEvent("device-3", "location", location(50.5), AT);
        // The adapter's newest location reaching 50.5 shows that the live subscription now feeds
        // the map after the initial 50.0.
        await(() -> adapter.locations.get(adapter.locations.size() - 1).getLatitude() == 50.5);

        // The map's notifyDataSetChanged count rising shows the trip was drawn; only after that is
        // the trip changed on the server.
        TripSubscription subscription = map.subscribeTrip("device-3-trip");
        await(() -> adapter.changes.get() > 0);
        server.putTrip(trip("device-3-trip", "device-3", 53.0), "destination_arrival", AT);
        await(() -> adapter.drawn.get("device-3-trip").trip.getDestination().getLatitude() == 53.0);
        assertEquals(1, adapter.trips.size());
        // There is a single addTrip call, because the later change goes through MapTrip.update,
        // and it runs on the main looper thread even though answers arrive on other threads.
        assertEquals(Looper.getMainLooper().getThread(), adapter.addedOn.get());

        // remove takes effect at once: the drawn map is empty right after the call, without idling
        // the looper.
        subscription.remove();
        assertTrue(adapter.drawn.isEmpty());
        map.destroy();
    }

    @Test
    public void fetchDeviceMovementStatusReturnsTheStatus() {
        device("device-4", 45.0);
        AtomicReference<MovementStatus> status = new AtomicReference<>();
        // This calls the request layer directly with a plain Gson, bypassing the data instance.
        // This path also fills deviceId, which the assertion below checks.
        new RequestsFactory(context, new Gson()).fetchDeviceMovementStatus("device-4", status::set);
        await(() -> status.get() != null);

        assertEquals("device-4", status.get().deviceId);
        assertEquals(45.0, status.get().location.getLatitude(), 0);
        assertEquals("walk", status.get().deviceStatus.asStatusUpdate().value);
        assertEquals(MovementStatus.BATTERY_LOW, (int) status.get().battery);
        assertEquals("Pixel", status.get().deviceInfo.deviceModel);
        assertEquals("device-4-trip", status.get().trips.get(0).getTripId());
    }

    /** Runs the main looper until the condition holds (the answers arrive on other threads). */
    private static void await(BooleanSupplier condition) {
        // Gives up with a failure after ten seconds. The 10 ms sleep between rounds lets
        // background threads deliver, and an interrupt becomes an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Copy-on-write lists let callbacks add entries from any thread while the test thread reads
     * them.
     */
    private static class RecordingHandler implements DeviceUpdatesHandler {
        final List<com.dranetec.sdk.views.dao.Location> locations = new CopyOnWriteArrayList<>();
        final List<StatusUpdate> statuses = new CopyOnWriteArrayList<>();
        final List<Integer> batteries = new CopyOnWriteArrayList<>();
        final List<Trip> trips = new CopyOnWriteArrayList<>();

        @Override
        public void onLocationUpdateReceived(@NonNull com.dranetec.sdk.views.dao.Location location) {
            locations.add(location);
        }

        @Override
        public void onBatteryStateUpdateReceived(int batteryState) {
            batteries.add(batteryState);
        }

        @Override
        public void onStatusUpdateReceived(@NonNull StatusUpdate status) {
            statuses.add(status);
        }

        @Override
        public void onTripUpdateReceived(@NonNull Trip trip) {
            trips.add(trip);
        }

        @Override
        public void onError(@NonNull Exception exception, @NonNull String error) {
            // Any error report fails the test immediately, from inside the callback.
            throw new AssertionError(error, exception);
        }

        @Override
        public void onCompleted(@NonNull String message) {
        }
    }

    /**
     * drawn maps trip ids to the live MapTrip objects, addedOn keeps the thread of the most recent
     * addTrip call, and changes counts notifyDataSetChanged calls.
     */
    private static class RecordingMap implements MapAdapter {
        final List<Location> locations = new CopyOnWriteArrayList<>();
        final List<Trip> trips = new CopyOnWriteArrayList<>();
        final Map<String, MapTrip> drawn = new ConcurrentHashMap<>();
        final AtomicReference<Thread> addedOn = new AtomicReference<>();
        final AtomicInteger changes = new AtomicInteger();

        @Override
        public void setMyLocationEnabled(boolean isEnabled) {
        }

        @Override
        public void updateMyLocation(@NonNull Location location) {
            locations.add(location);
        }

        @Override
        public void moveToLocation(@NonNull HTLatLng latLng) {
        }

        @Override
        public void moveToTrip(@NonNull Trip trip) {
        }

        @Override
        public MapTrip addTrip(@NonNull final Trip trip) {
            trips.add(trip);
            addedOn.set(Thread.currentThread());
            // update swaps in the newer trip so that drawn reflects the latest destination, and
            // remove deletes the entry under the trip's id.
            MapTrip mapTrip = new MapTrip(trip) {
                @Override
                public void update(@NonNull Trip newTrip) {
                    this.trip = newTrip;
                }

                @Override
                public void remove() {
                    drawn.remove(trip.getTripId());
                }
            };
            drawn.put(trip.getTripId(), mapTrip);
            return mapTrip;
        }

        @Override
        public void notifyDataSetChanged() {
            changes.incrementAndGet();
        }

        @Override
        public void destroy() {
        }
    }
}
