/*
 * Builds Retrofit instances for the server. Each one reads the server.url property when it is
 * built, converts JSON with Gson and posts callbacks to the main looper. One variant adds an
 * interceptor that sets the Authorization header on each request. Every call builds a new client,
 * so a changed setting reaches the next client built but not one already made.
 */
package com.belrorix.rest;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the server named by the server.url setting.
 */
public class JsonApiClient {

    public static final String DEFAULT_SERVER_URL = "https://connect.rideapp.example";

    /**
     * The server's address without a trailing slash; read on every call, so a changed setting
     * takes effect at once.
     */
    public static String getServerUrl() {
        return System.getProperty("server.url", DEFAULT_SERVER_URL);
    }

    public static Retrofit getApiClient() {
        return build(new OkHttpClient());
    }

    /**
     * A client that sends the given Authorization header with every request.
     */
    public static Retrofit getApiClient(final String authorization) {
        return build(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws IOException {
                // header() replaces any Authorization value already on the request instead of
                // adding a second one.
                return chain.proceed(chain.request().newBuilder().header("Authorization", authorization).build());
            }
        }).build());
    }

    /**
     * Callbacks run on the main thread, as the screens that show their answers need.
     */
    private static Retrofit build(OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(getServerUrl() + "/")
                .client(client)
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        new Handler(Looper.getMainLooper()).post(command);
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
