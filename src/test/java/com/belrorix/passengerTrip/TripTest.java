/*
 * Follows a ride request across three screens. The home screen's where-to-go button starts
 * SelectLocationActivity, whose find-driver button starts FindingDriverActivity with the request
 * as JSON in the tripRequestModel extra, and that screen starts OnTripActivity once a trip comes
 * back from the server. Robolectric only records started activities, so each next screen is built
 * by hand from the intent the previous one started. The other tests feed FindingDriverActivity a
 * ready-made request and change the server's drivers or address to get the busy, error and timeout
 * outcomes.
 */
package com.belrorix.passengerTrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.belrorix.AppTestBase;
import com.belrorix.home.HomeActivity;
import com.belrorix.model.passengerTripModels.PassengerTripRequestModel;
import com.belrorix.snap.R;
import com.belrorix.socket.MySocket;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class TripTest extends AppTestBase {

    private static Intent findingDriver(int validTime) {
        // validTime is how long the search may last: the timeout test passes 0, the others 60, the
        // same value the select screen sends.
        return new Intent().putExtra("tripRequestModel", "{'passengerId': 'p-100', 'pickupLatitude': " + LATITUDE
                + ", 'pickupLongitude': " + LONGITUDE + ", 'dropAddress': 'Galle Face', 'validTime': " + validTime + "}");
    }

    private static String dialogMessage() throws Exception {
        // Waits until the dialog is both created and showing, since it appears only after a reply
        // from another thread.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    @Test
    public void passengerRequestsARideAndReachesTheOnTripScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // One second of idling first, so the where-to-go click is not swallowed by the button's
        // one-second guard.
        idle(1000);
        home.findViewById(R.id.where_to_go).performClick();
        SelectLocationActivity select = Robolectric.buildActivity(SelectLocationActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // With no place name, the pickup address is the coordinates written with five decimals.
        assertEquals("6.92710, 79.86120", ((TextView) select.findViewById(R.id.pickup_address)).getText().toString());
        ((EditText) select.findViewById(R.id.destination)).setText("Galle Face");
        select.findViewById(R.id.find_driver).performClick();
        Intent request = shadowOf(select).getNextStartedActivity();
        assertEquals(FindingDriverActivity.class.getName(), request.getComponent().getClassName());
        PassengerTripRequestModel model = new Gson().fromJson(request.getStringExtra("tripRequestModel"), PassengerTripRequestModel.class);
        // The select screen asks for a 60-second search.
        assertEquals(60, model.getValidTime());

        FindingDriverActivity finding = Robolectric.buildActivity(FindingDriverActivity.class, request).setup().get();
        // The trip screen is started only after the server's reply, so this waits for it.
        waitFor(() -> shadowOf(finding).peekNextStartedActivity() != null);
        Intent onTrip = shadowOf(finding).getNextStartedActivity();
        assertEquals(OnTripActivity.class.getName(), onTrip.getComponent().getClassName());
        assertNotNull(onTrip.getStringExtra("tripRequestModel"));
        // The finding screen closes itself once it has started the trip screen.
        assertTrue(finding.isFinishing());
        // Four more seconds must start nothing more, so the search ends after its first result.
        idle(4000);
        assertNull(shadowOf(finding).getNextStartedActivity());

        // The trip screen must show the driver and trip details carried in the intent it was
        // started with.
        OnTripActivity trip = Robolectric.buildActivity(OnTripActivity.class, onTrip).setup().get();
        assertEquals("Kamal Fernando", ((TextView) trip.findViewById(R.id.driver_name)).getText().toString());
        assertEquals("Car", ((TextView) trip.findViewById(R.id.vehicle_category)).getText().toString());
        assertEquals("+94 70 111 2222", ((TextView) trip.findViewById(R.id.driver_number)).getText().toString());
        assertEquals("trip-1", ((TextView) trip.findViewById(R.id.trip_id)).getText().toString());
    }

    @Test
    public void emptyDestinationIsRefused() {
        // Built without an intent, so there is no pickup or destination to begin with.
        SelectLocationActivity select = Robolectric.buildActivity(SelectLocationActivity.class).setup().get();
        select.findViewById(R.id.find_driver).performClick();
        // An empty destination must set an error on the field and start nothing.
        assertNotNull(((EditText) select.findViewById(R.id.destination)).getError());
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void noFreeDriverShowsBusyDialogWhoseOkClosesTheScreen() throws Exception {
        // Every listed driver is set as not available at the passenger's own position.
        for (String driverId : new String[]{"d-1", "d-2", "d-4", "d-5"}) {
            server.setDriver(driverId, LATITUDE, LONGITUDE, false);
        }
        FindingDriverActivity finding = Robolectric.buildActivity(FindingDriverActivity.class, findingDriver(60)).setup().get();
        assertEquals(finding.getString(R.string.drivers_are_busy), dialogMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(100);
        assertTrue(finding.isFinishing());
    }

    @Test
    public void otherCodeAndNoConnectionShowTheErrorDialog() throws Exception {
        System.setProperty("server.url", server.url() + "/missing");
        FindingDriverActivity finding = Robolectric.buildActivity(FindingDriverActivity.class, findingDriver(60)).setup().get();
        assertEquals("Error code 404", dialogMessage());

        // Clearing the old dialog makes the next wait pick up only the dialog from the second
        // screen.
        ShadowAlertDialog.reset();
        // When the connection itself fails, the screen shows the error_code string, not a numbered
        // code.
        System.setProperty("server.url", closedUrl());
        Robolectric.buildActivity(FindingDriverActivity.class, findingDriver(60)).setup();
        assertEquals(finding.getString(R.string.error_code), dialogMessage());
    }

    @Test
    public void closesWhenValidTimeRunsOutAndIgnoresBackAndLaterDrivers() throws Exception {
        server.setDriver("d-2", LATITUDE, LONGITUDE, false);
        server.setDriver("d-4", LATITUDE, LONGITUDE, false);
        // validTime 0 makes the search run out at its first check; d-2 and d-4 are set as not
        // available first.
        ActivityController<FindingDriverActivity> controller = Robolectric.buildActivity(FindingDriverActivity.class, findingDriver(0)).setup();
        FindingDriverActivity finding = controller.get();
        // While searching, Back must be ignored.
        finding.onBackPressed();
        assertFalse(finding.isFinishing());

        // The sleep lets 1.1 s of wall time pass and the idle runs the queued work, so the timeout
        // has run when the screen is checked.
        Thread.sleep(1100);
        idle(1000);
        assertTrue(finding.isFinishing());
        assertNull(shadowOf(finding).getNextStartedActivity());

        // The closed screen's trip-1 must not open a trip screen when the next request's driver replies.
        controller.pause().stop().destroy();
        ((MySocket) app).getmSocket().connect();
        FindingDriverActivity next = Robolectric.buildActivity(FindingDriverActivity.class, findingDriver(60)).setup().get();
        // The new request's screen finishes once it has started its trip screen.
        waitFor(next::isFinishing);
        // The single trip screen started must carry trip-2; a reply meant for the closed screen's
        // trip-1 must be ignored.
        assertTrue(shadowOf(next).getNextStartedActivity().getStringExtra("tripResponseModel").contains("trip-2"));
        assertNull(shadowOf(next).getNextStartedActivity());
    }
}
