/*
 * Builds the home screen, gives replies from other threads time to come back and be handled, then
 * reads the welcome text, the drawer header and the map's markers straight off the views and
 * prints them; nothing is asserted, so a run never fails on what is shown.
 */
package com.belrorix;

import android.widget.TextView;

import com.belrorix.home.HomeActivity;
import com.belrorix.snap.R;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The start, not a test: runs the app under Robolectric against the backend stand-in for a few
 * seconds and prints what the home screen shows. README: mvn test -Dtest=StartApp
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Thirty rounds of 100 ms idling plus 100 ms of real sleep give about three seconds of
        // wall time for the network and socket replies to arrive.
        for (int i = 0; i < 30; i++) {
            idle(100);
            Thread.sleep(100);
        }
        System.out.println("Welcome text:  " + ((TextView) home.findViewById(R.id.welcome_text)).getText());
        System.out.println("Drawer header: " + ((TextView) home.headerView.findViewById(R.id.name)).getText()
                + ", " + ((TextView) home.headerView.findViewById(R.id.mobile_number)).getText());
        ((MapView) home.findViewById(R.id.map_view)).getMapAsync(map -> {
            for (Marker marker : map.getMarkers()) {
                // A marker with no snippet is printed as the passenger's own; driver markers carry
                // the driver id in the snippet, and hidden markers are listed too, marked as
                // hidden.
                System.out.println("Map marker:    " + (marker.getSnippet() == null ? "you" : "driver " + marker.getSnippet()
                        + " (" + marker.getTitle() + ")") + " at " + marker.getPosition().latitude + ", "
                        + marker.getPosition().longitude + (marker.isVisible() ? "" : " (hidden)"));
            }
        });
        // getMapAsync only posts its callback to the main looper, so without this idle the
        // callback never runs and no marker is printed.
        idle(100);
    }
}
