/*
 * Runs the live view fragment against a local GraphQL server stub and checks what reaches its
 * location callback. The server gets an event before tracking starts, so that event is the last
 * known location. Tracking then starts and the map is handed over several times. The test checks
 * that exactly three deliveries of that stored location arrive, then that a later pushed event for
 * the same device arrives while events for another device or of another kind do not. It ends by
 * checking that nothing more arrives after stopTracking.
 */
package com.dranetec.sdk.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.dranetec.stubs.appsync.GraphQLServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Robolectric supplies the Android framework on the JVM, so the activity, the fragment manager and
 * the resources work without a device.
 */
@RunWith(RobolectricTestRunner.class)
public class DraneTecLiveViewFragmentTest {

    /** The fragment as it is, noting each update that reaches it. */
    public static class RecordingFragment extends DraneTecLiveViewFragment {
        /**
         * A blocking queue lets the test wait with a timeout for updates that may come from
         * another thread, and it fails the wait by returning null when nothing arrives.
         */
        final LinkedBlockingQueue<LocationUpdate> updates = new LinkedBlockingQueue<>();

        @Override
        public void onLocationUpdate(LocationUpdate locationUpdate) {
            // The update is recorded before the fragment's own handling runs, so the test still
            // sees it even if that handling throws.
            updates.add(locationUpdate);
            super.onLocationUpdate(locationUpdate);
        }
    }

    /**
     * Builds an event body whose coordinates put longitude first and latitude second; for example,
     * location(-0.1278, 51.5074) yields "coordinates":[-0.1278,51.5074], which is the list order
     * the assertions compare against.
     */
    private static String location(double longitude, double latitude) {
        return "{\"location\":{\"type\":\"Point\",\"coordinates\":[" + longitude + "," + latitude + "]},"
                + "\"speed\":1.5,\"bearing\":90.0,\"altitude\":20.0,\"accuracy\":5.0}";
    }

    @Test
    public void trackingGetsTheLastLocationAndThenThePushedEvents() throws Exception {
        // The activity is only created here and started later, after the fragment has been
        // attached, so the fragment goes through its start steps with the activity.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        // try-with-resources closes the server when the test ends, including when an assertion
        // fails part way.
        try (GraphQLServer server = new GraphQLServer("da2-" + activity.getString(R.string.appsyncSchemaId))) {
            server.start(activity.getString(R.string.apolloUrl));
            // This event is posted before any tracking exists, so it can reach the fragment only
            // as the stored last location and not as a pushed event.
            server.postEvent("device-1", "location", location(-0.1278, 51.5074), "2026-12-16T10:00:00.000Z");
            RecordingFragment fragment = new RecordingFragment();
            LinkedBlockingQueue<LocationUpdate> updates = fragment.updates;
            // commitNow attaches the fragment at once, so the view check below runs against a
            // fragment that is already in place.
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            controller.start();
            assertNotNull(fragment.getView());

            // An empty publishable key must be rejected with IllegalArgumentException; the valid
            // call on the next line is the one that counts.
            assertThrows(IllegalArgumentException.class, () -> fragment.startDeviceTracking("device-1", ""));
            fragment.startDeviceTracking("device-1", "publishable-key");
            // Play services hands the map to onMapReady; under Robolectric there is none to draw on.
            // Handing it again, or tracking again, replaces the subscription.
            fragment.onMapReady(null);
            fragment.onMapReady(null);
            fragment.startDeviceTracking("device-1", "publishable-key");
            fragment.onMapReady(null);

            // Three polls match the three map handovers made after tracking started. Each poll
            // must return the first posted point (-0.1278, 51.5074) with accuracy 5.0. A fourth
            // copy would be picked up by the poll at the pushed-event step and would fail that
            // step's coordinate check.
            for (int i = 0; i < 3; i++) {
                LocationUpdate last = updates.poll(10, TimeUnit.SECONDS);
                assertEquals(Arrays.asList(-0.1278, 51.5074), last.location.coordinates);
                assertEquals(5.0, last.accuracy, 0.0);
            }

            // The test waits for the server to report the subscription before it posts more
            // events, so those events are not posted before anyone is listening.
            assertTrue(server.awaitSubscriptions(1, 10_000));
            // An event for another device, followed by a non-location event for the tracked
            // device, comes before the real update; if either reached the fragment, the next poll
            // would return it and the coordinate check would fail.
            server.postEvent("device-2", "location", location(2.35, 48.85), "2026-12-16T10:00:05.000Z");
            server.postEvent("device-1", "activity", "{\"type\":\"walk\"}", "2026-12-16T10:00:06.000Z");
            server.postEvent("device-1", "location", location(-0.13, 51.51), "2026-12-16T10:00:10.000Z");
            LocationUpdate pushed = updates.poll(10, TimeUnit.SECONDS);
            // Only the device-1 location posted at 10:00:10 may arrive, with its coordinates in
            // the order they were posted.
            assertEquals(Arrays.asList(-0.13, 51.51), pushed.location.coordinates);

            // After stopTracking, a further event for the tracked device must not arrive within
            // two seconds; a null from poll means it did not.
            fragment.stopTracking();
            server.postEvent("device-1", "location", location(-0.14, 51.52), "2026-12-16T10:00:15.000Z");
            assertNull(updates.poll(2, TimeUnit.SECONDS));
        }
    }
}
