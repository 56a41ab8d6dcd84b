// Stand-in for the ride backend, which can't be had here: a small REST + socket.io server on
// 127.0.0.1 that works from a data file of passengers, vehicle categories and drivers. Tests and
// the start command run it in their own JVM and point server.url / socket.url at it.
package com.belrorix.stub;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import io.netty.channel.ChannelFuture;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class RideServer {

    static class Passenger {
        String id, token, name, contactNumber, dispatcherCode, referralId;
        boolean dispatchEnable;
    }

    static class Driver {
        String driverId, name, contactNumber, vehicleSubCategory;
        double latitude, longitude;
        boolean online, onTrip;
    }

    static class Data {
        double radiusKm;
        List<Passenger> passengers;
        List<Map<String, String>> categories;
        List<Driver> drivers;
    }

    private final Gson gson = new Gson();
    private final Path folder;
    private final Data data;
    private final AtomicInteger tripCount = new AtomicInteger();
    private final Map<String, Driver> trips = new ConcurrentHashMap<>();
    /** passengerConnected payloads of the passengers that are connected, by passenger id. */
    public final Map<String, Map<String, Object>> connected = new ConcurrentHashMap<>();
    /** The last position that each passenger asked for online drivers at, by passenger id. */
    public final Map<String, double[]> lastPositions = new ConcurrentHashMap<>();
    private HttpServer http;
    private SocketIOServer io;
    private int socketPort;

    public RideServer(Path dataFile) throws IOException {
        folder = dataFile.getParent();
        data = gson.fromJson(Files.readString(dataFile), Data.class);
    }

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();

        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(0);
        // Long polling only: this server answers an upgrade probe with a single NOOP, so a poll that
        // the client opens just before the probe's answer could hold every emit until the next ping.
        config.setTransports(Transport.POLLING);
        io = new SocketIOServer(config);
        io.addEventListener("passengerConnected", Map.class, (client, payload, ack) ->
                connected.put((String) payload.get("passengerId"), payload));
        io.addEventListener("toDisconnect", Map.class, (client, payload, ack) ->
                connected.remove((String) payload.get("passengerId")));
        io.addEventListener("getOnlineDriversBylocation", Map.class, (client, payload, ack) -> {
            double latitude = ((Number) payload.get("latitude")).doubleValue();
            double longitude = ((Number) payload.get("longitude")).doubleValue();
            lastPositions.put((String) payload.get("passengerId"), new double[]{latitude, longitude});
            client.sendEvent("allOnlineDriversResult", driversNear(latitude, longitude));
        });
        io.addEventListener("getTripAcceptDetails", Map.class, (client, payload, ack) -> {
            Driver driver = trips.get((String) payload.get("tripId"));
            if (driver != null) {
                client.sendEvent("driverDetails", Map.of("driverId", driver.driverId, "name", driver.name,
                        "contactNumber", driver.contactNumber, "vehicleSubCategory", driver.vehicleSubCategory));
            }
        });
        ChannelFuture bound = (ChannelFuture) io.startAsync().syncUninterruptibly();
        socketPort = ((InetSocketAddress) bound.channel().localAddress()).getPort();
    }

    public void stop() {
        io.stop();
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public String socketUrl() {
        return "http://127.0.0.1:" + socketPort;
    }

    /** Moves a driver, or with online false takes them off line. */
    public synchronized void setDriver(String driverId, double latitude, double longitude, boolean online) {
        for (Driver driver : data.drivers) {
            if (driver.driverId.equals(driverId)) {
                driver.latitude = latitude;
                driver.longitude = longitude;
                driver.online = online;
            }
        }
    }

    private synchronized List<Map<String, Object>> driversNear(double latitude, double longitude) {
        List<Map<String, Object>> near = new ArrayList<>();
        for (Driver driver : data.drivers) {
            if (driver.online && distanceKm(driver, latitude, longitude) <= data.radiusKm) {
                near.add(Map.of("driverId", driver.driverId, "vehicleSubCategory", driver.vehicleSubCategory,
                        "currentLocation", Map.of("latitude", driver.latitude, "longitude", driver.longitude)));
            }
        }
        return near;
    }

    /** Gives the trip the nearest online driver who is not on a trip; null when none is. */
    private synchronized String assignTrip(double latitude, double longitude) {
        Driver nearest = null;
        for (Driver driver : data.drivers) {
            if (driver.online && !driver.onTrip && (nearest == null
                    || distanceKm(driver, latitude, longitude) < distanceKm(nearest, latitude, longitude))) {
                nearest = driver;
            }
        }
        if (nearest == null) {
            return null;
        }
        nearest.onTrip = true;
        String tripId = "trip-" + tripCount.incrementAndGet();
        trips.put(tripId, nearest);
        return tripId;
    }

    private static double distanceKm(Driver driver, double latitude, double longitude) {
        double dLat = Math.toRadians(driver.latitude - latitude);
        double dLng = Math.toRadians(driver.longitude - longitude);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(latitude))
                * Math.cos(Math.toRadians(driver.latitude)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/icons/") && Files.isRegularFile(folder.resolve(path.substring(1)))) {
            send(exchange, 200, "image/png", Files.readAllBytes(folder.resolve(path.substring(1))));
            return;
        }
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class) : null;
        switch (path) {
            case "/passenger/checkInfo":
                checkInfo(exchange, body.get("userId").getAsString());
                break;
            case "/vehicle/category":
                sendJson(exchange, 200, Map.of("content", data.categories));
                break;
            case "/trip/findDriver":
                String tripId = assignTrip(body.get("pickupLatitude").getAsDouble(), body.get("pickupLongitude").getAsDouble());
                if (tripId == null) {
                    sendJson(exchange, 202, Map.of("message", "all drivers are busy"));
                } else {
                    sendJson(exchange, 200, Map.of("content", Map.of("tripId", tripId)));
                }
                break;
            default:
                sendJson(exchange, 404, Map.of("message", "no such path"));
        }
    }

    private void checkInfo(HttpExchange exchange, String userId) throws IOException {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        for (Passenger p : data.passengers) {
            if (p.id.equals(userId) && ("JWT " + p.token).equals(authorization)) {
                sendJson(exchange, 206, Map.of("content", List.of(Map.of("dispatchEnable", p.dispatchEnable,
                        "dispatcher", List.of(Map.of("dispatcherCode", p.dispatcherCode)),
                        "wallet", List.of(Map.of("referral", List.of(Map.of("referralId", p.referralId))))))));
                return;
            }
        }
        sendJson(exchange, 401, Map.of("message", "unknown passenger or token"));
    }

    private void sendJson(HttpExchange exchange, int code, Object body) throws IOException {
        send(exchange, code, "application/json", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
