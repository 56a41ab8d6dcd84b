/*
 * Creates one socket.io client the first time it is asked for and returns that same client
 * afterwards; the method is synchronized, so two callers can't create two clients. A malformed
 * address is rethrown as IllegalStateException. The socket.url setting is read only at creation,
 * so later changes don't reach an existing socket.
 */
package com.belrorix.socket;

import android.app.Application;

import com.github.nkzawa.socketio.client.IO;
import com.github.nkzawa.socketio.client.Socket;
import com.belrorix.rest.JsonApiClient;

import java.net.URISyntaxException;

/**
 * The application object. It holds the one socket that every screen shares, made for the
 * socket.url setting (by default the server URL).
 */
public class MySocket extends Application {

    private Socket mSocket;

    public synchronized Socket getmSocket() {
        if (mSocket == null) {
            try {
                mSocket = IO.socket(System.getProperty("socket.url", JsonApiClient.DEFAULT_SERVER_URL));
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return mSocket;
    }
}
