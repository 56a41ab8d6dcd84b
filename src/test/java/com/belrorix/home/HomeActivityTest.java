/*
 * Drives HomeActivity under Robolectric against the test server. launch() builds and starts the
 * activity, then waits until the server has recorded a position for passenger p-100, so every test
 * begins after startup has reached the server. The tests then read the session the app wrote to
 * the LoginSession preferences, the socket connection the server recorded, scheduled alarms, and
 * started or stopped services, and they walk the navigation drawer through each screen. Waits go
 * through waitFor when there is something to wait for, and through a fixed idle when the check is
 * that something did not happen.
 */
package com.belrorix.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.belrorix.AppTestBase;
import com.belrorix.background.LocationMonitoringService;
import com.belrorix.background.MyService;
import com.belrorix.dispatcher.DispatcherFragment;
import com.belrorix.notification.NotificationFragment;
import com.belrorix.profile.ProfileFragment;
import com.belrorix.promo.PromoFragment;
import com.belrorix.rideHistory.RideHistoryFragment;
import com.belrorix.settings.SettingsFragment;
import com.belrorix.snap.R;
import com.belrorix.socket.MySocket;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class HomeActivityTest extends AppTestBase {

    private ActivityController<HomeActivity> launch() throws Exception {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        // Without this wait, checks on the server's records or on the session could run before
        // startup's requests have been answered.
        waitFor(() -> server.lastPositions.containsKey("p-100"));
        return controller;
    }

    private SharedPreferences session() {
        // Mode 0 is Context.MODE_PRIVATE; the preferences are fetched afresh on each call, so
        // every read sees writes made after launch.
        return app.getSharedPreferences("LoginSession", 0);
    }

    @Test
    public void opensWithThePassengerAndTheNotificationChannel() throws Exception {
        HomeActivity activity = launch().get();

        assertEquals("Asha Perera", ((TextView) activity.headerView.findViewById(R.id.name)).getText().toString());
        assertEquals("+94 77 123 4567", ((TextView) activity.headerView.findViewById(R.id.mobile_number)).getText().toString());
        assertEquals("Hi Asha Perera", ((TextView) activity.findViewById(R.id.welcome_text)).getText().toString());
        // The notification channel has to exist as soon as the activity is up, before anything is
        // posted to it.
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(HomeActivity.CHANNEL_ID));
    }

    @Test
    public void checkInfoStoresThePassengerOnlyOn206() throws Exception {
        launch();
        // The dispatcher keys are written only after the check reply comes back on another thread,
        // so this waits instead of reading at once.
        waitFor(() -> "DSP-7".equals(session().getString("dispatcherCode", null)));
        assertTrue(session().getBoolean("dispatcherEnable", false));
        assertEquals("REF-ASHA", session().getString("passengerReferralCode", null));

        // Clearing the session and signing in with another token makes the check reply with
        // something other than 206, which, going by the test's name, must store nothing.
        session().edit().clear().apply();
        signIn("stolen-token");
        launch();
        // A fixed two seconds instead of waitFor, because the check is that nothing appears, so
        // there is no state to wait for.
        idle(2000);
        assertFalse(session().contains("dispatcherCode"));
        assertFalse(session().contains("dispatcherEnable"));
    }

    @Test
    public void connectsToTheSocketAndDisconnectsWhenLeftOtherThanByBack() throws Exception {
        ActivityController<HomeActivity> controller = launch();
        waitFor(() -> server.connected.containsKey("p-100"));
        Map<String, Object> connected = server.connected.get("p-100");
        assertEquals("default", connected.get("currentStatus"));
        assertEquals(LATITUDE, ((Number) connected.get("latitude")).doubleValue(), 1e-9);
        assertEquals(LONGITUDE, ((Number) connected.get("longitude")).doubleValue(), 1e-9);
        // With no place name, the address sent to the server is the coordinates written with five
        // decimals.
        assertEquals("6.92710, 79.86120", connected.get("address"));

        // Leaving without Back must end the socket connection on the server and stop both
        // background services.
        controller.pause().stop().destroy();
        waitFor(() -> !server.connected.containsKey("p-100"));
        // The two stopped services are read in whatever order they were stopped, so the check only
        // asks that both are there.
        List<String> stopped = Arrays.asList(shadowOf(app).getNextStoppedService().getComponent().getClassName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(stopped.contains(MyService.class.getName()));
        assertTrue(stopped.contains(LocationMonitoringService.class.getName()));
    }

    @Test
    public void alarmStartsLocationMonitoringWhoseUpdatesReachTheMap() throws Exception {
        launch();
        AlarmManager alarms = app.getSystemService(AlarmManager.class);
        // Robolectric does not fire alarms by itself, so the alarm's PendingIntent is sent by
        // hand, then idle lets the resulting start reach the app.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle(100);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationMonitoringService.class.getName(), started.getComponent().getClassName());

        // The service is built from the intent the alarm started (flags 0, start id 1), so it runs
        // as the alarm asked.
        Robolectric.buildService(LocationMonitoringService.class, started).create().startCommand(0, 1);
        setGps(6.9100, 79.8700);
        // Comparing with == works because 6.9100 and 6.91 are the same double, as are 79.8700 and
        // 79.87.
        waitFor(() -> server.lastPositions.get("p-100")[0] == 6.91 && server.lastPositions.get("p-100")[1] == 79.87);
    }

    @Test
    public void withoutLocationPermissionAsksForItAndSetsNoAlarm() throws Exception {
        // With both location permissions denied, startup must ask for them and must not schedule
        // the location alarm.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        HomeActivity activity = launch().get();

        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertNull(shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm());
    }

    /** Lets the drawer's slide finish; nothing draws here, so its scroll is driven by hand. */
    private static void settle(HomeActivity activity) {
        // Each round runs 500 ms of queued work and then steps the drawer's scroller once by hand;
        // three rounds give 1.5 s for an open or close slide to finish.
        for (int i = 0; i < 3; i++) {
            idle(500);
            activity.mDrawer.computeScroll();
        }
    }

    @Test
    public void drawerOpensEachScreenAndBackReturnsToTheMapThenLeaves() throws Exception {
        ActivityController<HomeActivity> controller = launch();
        HomeActivity activity = controller.get();
        // The two arrays are parallel: items[i] must open a fragment of class screens[i].
        int[] items = {R.id.profile, R.id.ride_history, R.id.promo, R.id.notification, R.id.settings, R.id.dispatcher};
        Class<?>[] screens = {ProfileFragment.class, RideHistoryFragment.class, PromoFragment.class,
                NotificationFragment.class, SettingsFragment.class, DispatcherFragment.class};
        for (int i = 0; i < items.length; i++) {
            activity.mDrawer.openDrawer(GravityCompat.START);
            settle(activity);
            assertTrue(activity.mDrawer.isDrawerOpen(GravityCompat.START));
            // performIdentifierAction runs the navigation listener as a tap on the menu item
            // would.
            activity.nvDrawer.getMenu().performIdentifierAction(items[i], 0);
            settle(activity);
            MenuItem item = activity.nvDrawer.getMenu().findItem(items[i]);
            Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.home_fragment);
            assertEquals(screens[i], screen.getClass());
            assertTrue(item.isChecked());
            assertEquals(item.getTitle(), activity.getTitle());
            // Each screen's root shows its title in its second child, which must match the menu
            // item's title.
            assertEquals(item.getTitle(), ((TextView) ((ViewGroup) screen.getView()).getChildAt(1)).getText());
            assertFalse(activity.mDrawer.isDrawerOpen(GravityCompat.START));

            // Every screen has its own navigation_drawer button, which must open the same drawer
            // again.
            screen.getView().findViewById(R.id.navigation_drawer).performClick();
            settle(activity);
            assertTrue(activity.mDrawer.isDrawerOpen(GravityCompat.START));

            // Back, even with the drawer open, must put HomeFragment back and keep the activity
            // running.
            activity.onBackPressed();
            idle(100);
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.home_fragment) instanceof HomeFragment);
            // After each return to the map there must still be exactly one allOnlineDriversResult
            // listener; a count above 1 means the recreated HomeFragment added another without
            // removing the old one.
            assertEquals(1, ((MySocket) app).getmSocket().listeners("allOnlineDriversResult").size());
            assertFalse(activity.isFinishing());
        }

        // From the map, Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // The second of idling leaves time for a disconnect to reach the server; leaving by Back
        // must keep the connection, unlike the pause-stop-destroy path in the socket test.
        idle(1000);
        assertTrue(server.connected.containsKey("p-100"));
    }

    @Test
    public void blankFragmentShowsItsLayout() throws Exception {
        HomeActivity activity = launch().get();
        BlankFragment blank = new BlankFragment();
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.home_fragment, blank).commitNow();
        // BlankFragment's first child shows the app name.
        assertEquals(activity.getString(R.string.app_name), ((TextView) ((ViewGroup) blank.getView()).getChildAt(0)).getText());
    }
}
