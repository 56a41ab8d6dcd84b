/*
 * Checks the map part of the home screen. launch() builds HomeActivity and takes its GoogleMap
 * through getMapAsync, and marker() finds a driver's visible marker by the driver id in its
 * snippet. Error paths are produced by pointing the app at another address through the server.url
 * system property: a missing path for 404, a server that holds its reply, and a closed port.
 * Dialogs are read through ShadowAlertDialog once they are showing.
 */
package com.belrorix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.belrorix.AppTestBase;
import com.belrorix.passengerTrip.SelectLocationActivity;
import com.belrorix.snap.R;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class HomeFragmentTest extends AppTestBase {

    /**
     * Set by the getMapAsync callback in launch; null until that callback has run.
     */
    private GoogleMap map;

    private HomeActivity launch() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((MapView) activity.findViewById(R.id.map_view)).getMapAsync(googleMap -> map = googleMap);
        // Runs the posted getMapAsync callback, so map is set before launch returns.
        idle(100);
        return activity;
    }

    /** The visible marker of a driver, or null. */
    private Marker marker(String driverId) {
        // getMarkers also lists hidden markers, so those are skipped; a driver whose marker is
        // only hidden counts as absent.
        for (Marker marker : map.getMarkers()) {
            if (driverId.equals(marker.getSnippet()) && marker.isVisible()) {
                return marker;
            }
        }
        return null;
    }

    private AlertDialog dialogShowing() throws Exception {
        // The dialog appears only after the request fails on another thread, so this waits until
        // it is both created and showing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void mapDrawsMovesAndDropsTheNearbyDrivers() throws Exception {
        // Van, listed before Tuk, has no icon on the server, so Tuk's icon comes first; d-5 drives a Van.
        launch();
        waitFor(() -> marker("d-1") != null && marker("d-2") != null);
        // Exactly one response-code log means the category list was fetched once.
        assertEquals(1, ShadowLog.getLogsForTag("TAG_RESPONSE_CODE").size());
        assertEquals(60, marker("d-1").getIcon().bitmap.getWidth());
        assertNull(marker("d-3"));
        assertNull(marker("d-4"));
        assertNull(marker("d-5"));
        assertEquals("Car", ((TextView) marker("d-1").showInfoWindow().findViewById(R.id.vehicle_tag)).getText());
        // The passenger's own marker is the first one added to the map.
        Marker own = map.getMarkers().get(0);
        // A null window means the adapter returned null for both its methods, so the map falls
        // back to the plain title window.
        assertNull(own.showInfoWindow());
        assertEquals("It's me", own.getTitle());

        // Setting d-2 with false must remove its visible marker, and setting d-3 with true must
        // add one, while d-1 moves to its new position.
        server.setDriver("d-1", 6.9350, 79.8550, true);
        server.setDriver("d-2", 6.9200, 79.8650, false);
        server.setDriver("d-3", 6.9400, 79.8600, true);
        // 6.9350 and 6.935 are the same double, so == holds once the marker has moved.
        waitFor(() -> marker("d-1").getPosition().latitude == 6.935 && marker("d-2") == null && marker("d-3") != null);
    }

    @Test
    public void categoryErrorOffersRetryThatAsksAgain() throws Exception {
        // The server's real address is kept so it can be put back before the retry.
        String url = server.url();
        // The /missing path makes the server answer 404, which the dialog must show as its code.
        System.setProperty("server.url", url + "/missing");
        launch();
        AlertDialog dialog = dialogShowing();
        assertEquals("Error code 404", shadowOf(dialog).getMessage().toString());

        // The address is put back first, so the retry pressed next reaches the real server and the
        // drivers load.
        System.setProperty("server.url", url);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        waitFor(() -> marker("d-1") != null);
    }

    @Test
    public void categoryErrorAfterTheScreenIsLeftShowsNothing() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        // Port 0 lets the system pick a free port.
        HttpServer held = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool keeps a handler blocked on the latch from holding up other requests.
        held.setExecutor(Executors.newCachedThreadPool());
        held.createContext("/", exchange -> {
            try {
                // The reply is held until the test releases it, so the 500 arrives only after the
                // screen is gone.
                left.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        held.start();
        System.setProperty("server.url", "http://127.0.0.1:" + held.getAddress().getPort());
        // The screen is left and destroyed while its request is still waiting for the reply.
        Robolectric.buildActivity(HomeActivity.class).setup().pause().stop().destroy();
        left.countDown();
        // Twenty rounds of 50 ms sleep and 100 ms idle give the late 500 about a second of wall
        // time to come back and be handled.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle(100);
        }
        // No dialog at all means the error arriving for a destroyed screen is dropped.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // Stops at once, with a zero-second delay.
        held.stop(0);
    }

    @Test
    public void noConnectionDialogClosesTheScreen() throws Exception {
        // Nothing listens on this address, so the connection fails, which must give the
        // check-your-connection message.
        System.setProperty("server.url", closedUrl());
        HomeActivity activity = launch();
        AlertDialog dialog = dialogShowing();
        assertEquals(activity.getString(R.string.check_your_internet_connection_and_try_again), shadowOf(dialog).getMessage().toString());

        // On this dialog the neutral button closes the home screen.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(100);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void whereToGoOpensTheLocationScreenOncePerSecond() throws Exception {
        HomeActivity activity = launch();
        // Advancing a second first keeps the first click out of the one-second guard.
        idle(1000);
        activity.findViewById(R.id.where_to_go).performClick();
        // The second click comes at the same instant as the first, so it must not open a second
        // screen.
        activity.findViewById(R.id.where_to_go).performClick();
        assertEquals(SelectLocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A second later the guard lets a click through again.
        idle(1000);
        activity.findViewById(R.id.where_to_go).performClick();
        assertEquals(SelectLocationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
