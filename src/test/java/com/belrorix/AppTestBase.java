/*
 * Base for Robolectric tests. Before each test it starts a RideServer from a JSON file, points
 * server.url and socket.url at it, stores a login result, grants both location permissions and
 * sets a GPS fix. After each test it disconnects the app's shared socket and stops the server.
 * Helpers let a test sign in with another token, move the GPS, get a loopback URL with nothing
 * listening, and drive the main looper until a condition holds.
 */
package com.belrorix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.belrorix.model.login.ValidateOtpResponseModel;
import com.belrorix.session.LoginSession;
import com.belrorix.socket.MySocket;
import com.belrorix.stub.RideServer;
import com.google.gson.Gson;

import java.net.ServerSocket;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the backend stand-in for each test, points the app at it, signs in its passenger
 * Asha (p-100), grants location and puts the GPS in Colombo, near the drivers d-1 and d-2.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final double LATITUDE = 6.9271, LONGITUDE = 79.8612;
    protected RideServer server;
    protected Application app;

    @Before
    public void startServerAndSignIn() throws Exception {
        server = new RideServer(Paths.get("stubs/server/rides.json"));
        server.start();
        // These must be set before any screen runs, since JsonApiClient reads the property when it
        // builds a client and MySocket reads its setting only when it first creates the socket.
        System.setProperty("server.url", server.url());
        System.setProperty("socket.url", server.socketUrl());
        app = RuntimeEnvironment.getApplication();
        signIn("token-asha");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        setGps(LATITUDE, LONGITUDE);
    }

    @After
    public void stopServer() {
        ((MySocket) app).getmSocket().disconnect();
        server.stop();
    }

    protected void signIn(String token) {
        // The single quotes parse because Gson reads leniently here. The token is pasted into the
        // JSON unescaped, so it must not contain a quote.
        new LoginSession(app).setUserDetails(new Gson().fromJson("{'token': '" + token + "', 'user': {'id': 'p-100', "
                + "'name': 'Asha Perera', 'contactNumber': '+94 77 123 4567'}}", ValidateOtpResponseModel.class));
    }

    protected void setGps(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        // The simulated fix also becomes the last known location, which GPSTracker reads in its
        // constructor.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    /** A loopback address where nothing listens. */
    protected static String closedUrl() throws Exception {
        // Port 0 lets the system pick a free port; the socket is closed on return, so nothing is
        // left listening and requests to that URL fail to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** Runs the main looper, 100 ms of its clock at a time, until the condition holds (10 s at most). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round moves the paused main-looper clock forward by 100 ms and then sleeps 50 ms of
        // real time, so work on other threads, such as network calls, can post its results; the
        // loop stops after 200 rounds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            idle(100);
            Thread.sleep(50);
        }
        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not met in time");
        }
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
