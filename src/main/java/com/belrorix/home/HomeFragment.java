/*
 * Shows the passenger home screen: a map centred on the device position with live markers for
 * nearby online drivers, plus a greeting, a drawer button and an entry into destination selection.
 * Vehicle categories are fetched over REST and their icons are loaded into categoryIconBitmapList.
 * Meanwhile a handler loop emits the current coordinates over the shared socket every 500 ms, and
 * each reply replaces onlineDriversList. Markers are drawn only once the map, the driver list and
 * a matching category icon all exist, so these asynchronous sources can finish in any order. A
 * location broadcast receiver keeps the coordinates current for the polling loop, and the
 * lifecycle callbacks start and stop the loop and forward events to the MapView.
 */
package com.belrorix.home;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrorix.background.LocationMonitoringService;
import com.belrorix.config.Permission;
import com.belrorix.gps.GPSTracker;
import com.belrorix.model.BitmapModel;
import com.belrorix.model.passengerSocket.OnlineDriversModel;
import com.belrorix.model.passengerSocket.OnlineDriversRequestModel;
import com.belrorix.model.vehicalCategoryModel.VehicleCategoryRequestModel;
import com.belrorix.model.vehicalCategoryModel.VehicleCategoryResponseModel;
import com.belrorix.passengerTrip.SelectLocationActivity;
import com.belrorix.rest.ApiInterface;
import com.belrorix.rest.JsonApiClient;
import com.belrorix.session.LoginSession;
import com.belrorix.snap.R;
import com.belrorix.socket.MySocket;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Must be hosted by HomeActivity, because the drawer button casts the activity to that type to
 * reach its drawer.
 */
public class HomeFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Key under which the MapView's own state is nested inside the fragment's saved-state bundle;
     * onSaveInstanceState writes it and onCreateView reads it back.
     */
    private static final String MAP_VIEW_BUNDLE_KEY = "MapViewBundleKey";

    private MapView mapView;
    /**
     * Set only in onMapReady after location permission is granted; while it is null, the socket
     * listener and setVehicleIconOnMap draw no driver markers.
     */
    private GoogleMap gmap;
    private Socket mSocket;
    /**
     * Self-rescheduling poll task built in onlineDriverSocket; onResume posts it, and onPause and
     * onDestroy remove its pending post.
     */
    private Runnable onlineDriversRequestRunnable;
    private Handler handler = new Handler();
    /**
     * Latest driver list from the socket, replaced on each successful parse and left unchanged
     * when parsing fails; the info window adapter also reads it.
     */
    private List<OnlineDriversModel> onlineDriversList;
    /**
     * Scaled category icons tagged with the sub-category name; drivers are matched to icons by
     * comparing that tag with their vehicle sub-category.
     */
    private List<BitmapModel> categoryIconBitmapList = new ArrayList<>();
    TextView welcomeMassage;
    CardView whereToGo;
    /**
     * One marker per drawn driver, with the driver ID stored in the marker snippet;
     * setVehicleIconOnMap uses the snippet as the key when moving or dropping markers.
     */
    private List<Marker> vehicleMarkers = new ArrayList<>();
    private BroadcastReceiver locationReceiver;
    private Emitter.Listener onlineDriversListener;
    ImageView drawerImage;
    ProgressDialog progressDialog;
    int count = 0;

    private double latitude = 0;
    private double longitude = 0;
    private String address;
    /**
     * Time of the last accepted tap on the destination card, taken from
     * SystemClock.elapsedRealtime and used to ignore quick repeat taps.
     */
    private long mLastClickTime = 0;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Seeds the coordinates from a one-off GPS reading, so the first poll has a position
        // before any broadcast arrives.
        GPSTracker gpsTracker = new GPSTracker(getContext());
        latitude = gpsTracker.getLatitude();
        longitude = gpsTracker.getLongitude();
        address = gpsTracker.getAddressLine(getContext());

        // The receiver is kept in a field so that onDestroyView can unregister the same instance.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(locationReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // A broadcast without these extras resets the coordinates to 0, and the
                        // next poll sends that value.
                        latitude = intent.getDoubleExtra("extra_latitude", 0);
                        longitude = intent.getDoubleExtra("extra_longitude", 0);
                        address = intent.getStringExtra("extra_address");
                    }
                }, new IntentFilter(LocationMonitoringService.ACTION_LOCATION_BROADCAST));

        // The socket is shared through the application object, so listeners added here stay on
        // that shared socket until onDestroyView removes them.
        this.mSocket = ((MySocket)getActivity().getApplication()).getmSocket();

        // Runs before the map is ready; the icons it loads are only stored here, and the map uses
        // them once drivers arrive.
        getCategory();

        drawerImage = view.findViewById(R.id.navigation_drawer);
        drawerImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the left drawer only when it is closed; the casts throw if the host
                // activity is not a HomeActivity.
                if (!((HomeActivity) getActivity()).mDrawer.isDrawerOpen(((HomeActivity) getActivity()).nvDrawer)) {
                    ((HomeActivity) getActivity()).mDrawer.openDrawer(Gravity.LEFT);
                }
            }
        });


        Bundle mapViewBundle = null;
        if (savedInstanceState != null) {
            mapViewBundle = savedInstanceState.getBundle(MAP_VIEW_BUNDLE_KEY);
        }

        mapView = view.findViewById(R.id.map_view);
        // Passing the nested bundle restores the map state saved by onSaveInstanceState; on a
        // fresh start it is null.
        mapView.onCreate(mapViewBundle);

        // onMapReady is called back once the map is available, and only from then can gmap be set.
        mapView.getMapAsync(this);

        whereToGo = view.findViewById(R.id.where_to_go);
        whereToGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps within 1000 ms of the last accepted one are ignored; for example, taps at
                // 5000 and 5600 ms open SelectLocationActivity once, and a tap at 6100 ms opens it
                // again.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000){
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();

                Intent intent = new Intent(getContext(), SelectLocationActivity.class);
                startActivity(intent);
            }
        });

        welcomeMassage = view.findViewById(R.id.welcome_text);
        LoginSession loginSession = new LoginSession(getContext());
        welcomeMassage.setText("Hi " + loginSession.getUserDetails().getUser().getName());

        onlineDriverSocket();
        return view;
    }

    private void onlineDriverSocket() {
        // A single request object is reused across all polls; each run overwrites its fields with
        // the current values before serialising.
        final OnlineDriversRequestModel onlineDriversRequestModel = new OnlineDriversRequestModel();
        onlineDriversRequestRunnable = new Runnable() {
            @Override
            public void run() {
                onlineDriversRequestModel.setPassengerId(new LoginSession(getContext()).getUserDetails().getUser().getId());
                onlineDriversRequestModel.setLatitude(latitude);
                onlineDriversRequestModel.setLongitude(longitude);
                // The socket ID is read on every run, so each request carries the socket's current
                // ID.
                onlineDriversRequestModel.setSocketId(mSocket.id());

                try {
                    // Gson turns the model into a JSON string, which is parsed into a JSONObject
                    // for the emit.
                    mSocket.emit("getOnlineDriversBylocation", new JSONObject(new Gson().toJson(onlineDriversRequestModel, OnlineDriversRequestModel.class)));
                } catch (JSONException e) {
                    Log.i("TAG_SUBMIT_LOCATION", e.getMessage());
                }
                // Re-posting itself at the end of every run gives a 500 ms cycle that continues
                // until removeCallbacks drops the pending post.
                handler.postDelayed(this, 500);
            }
        };
        handler.postDelayed(onlineDriversRequestRunnable, 500);

        // The listener is stored so that onDestroyView can remove exactly this instance from the
        // shared socket.
        mSocket.on("allOnlineDriversResult", onlineDriversListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                try {
                    JSONArray data = (JSONArray) args[0];
                    Type type = new TypeToken<List<OnlineDriversModel>>(){}.getType();
                    // The TypeToken carries the generic List type, so Gson builds
                    // OnlineDriversModel elements; on any failure the previous list is kept.
                    onlineDriversList = new Gson().fromJson(data.toString(), type);
                }catch (Exception e) {
                    Log.i("TAG", e.getMessage());
                }

                if (gmap != null && onlineDriversList != null && categoryIconBitmapList != null) {
                    try {
                        // Map changes are handed to the main thread with runOnUiThread. Once the
                        // fragment is detached, getActivity returns null, the exception is caught
                        // and that update is dropped.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                setVehicleIconOnMap();
                            }
                        });
                    }catch (Exception e) {
                    }
                }
            }
        });
    }

    /**
     * Starts one Glide load per category in the response. Results arrive asynchronously and are
     * appended to categoryIconBitmapList, so the list fills gradually; a category whose load never
     * completes gets no icon, and its drivers get no marker.
     */
    private void setVehicleCategoryBitmap(final VehicleCategoryResponseModel categoryList) {
        for (int i = 0; i < categoryList.getContent().size(); i++) {
            try {
                final int finalI = i;
                // The icon path returned by the server is appended to the server URL. Each category
                // loads independently.
                Glide.with(getContext()).asBitmap().load(JsonApiClient.getServerUrl() + categoryList.getContent().get(i).getMapIcon()).into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        try {
                            BitmapModel bitmapModel = new BitmapModel();
                            bitmapModel.setTag(categoryList.getContent().get(finalI).getSubCategoryName());
                            // Each icon is scaled to 60 by 40 pixels without filtering, whatever
                            // its source size.
                            bitmapModel.setBitmap(Bitmap.createScaledBitmap(resource, 60, 40, false));
                            try {
                                // Glide loads can finish in any order, so icons are appended;
                                // lookups match them by tag.
                                categoryIconBitmapList.add(bitmapModel);
                            }catch (Exception e) {
                                getCategory();
                            }
                        }catch (Exception e) {
                            // A failure while building the icon refetches the whole category list,
                            // which starts a fresh load for every category.
                            getCategory();
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
            }catch (Exception e) {
            }
        }
    }

    /**
     * Reconciles the markers with the latest driver list. With no markers yet, it creates one per
     * driver that has an icon. Otherwise it moves the markers of drivers still present, hides and
     * drops those that are gone, then adds markers for new drivers. Drivers without a loaded icon
     * are skipped and picked up on a later call once their icon exists.
     */
    private void setVehicleIconOnMap() {
        if (vehicleMarkers.isEmpty()) {
            if (gmap != null && onlineDriversList != null && categoryIconBitmapList != null) {
                for (int i = 0; i < onlineDriversList.size(); i++) {
                    Bitmap iconBitmap = null;
                    for (int j = 0; j < categoryIconBitmapList.size(); j++) {
                        if (categoryIconBitmapList.get(j).getTag().equals(onlineDriversList.get(i).getVehicleSubCategory())) {
                            iconBitmap = categoryIconBitmapList.get(j).getBitmap();
                            // Setting j to 1000 ends the scan at the first matching icon, provided
                            // fewer than 1000 icons are loaded.
                            j = 1000;
                        }
                    }

                    if (iconBitmap != null) {
                        // Markers are inserted at the front; the snippet holds the driver ID for
                        // later matching, and the title holds the sub-category.
                        vehicleMarkers.add(0, gmap.addMarker(new MarkerOptions()
                                .position(new LatLng(onlineDriversList.get(i).getCurrentLocation().getLatitude(), onlineDriversList.get(i).getCurrentLocation().getLongitude()))
                                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                                .visible(true)
                                .title(onlineDriversList.get(i).getVehicleSubCategory())
                                .snippet(onlineDriversList.get(i).getDriverId())));
                    }
                }
            }

        } else {
            if (gmap != null && onlineDriversList != null && categoryIconBitmapList != null) {
                for (int i = 0; i < vehicleMarkers.size(); i++) {
                    boolean found = false;
                    for (int j = 0; j < onlineDriversList.size(); j++) {
                        // A marker is kept if any driver in the new list has its ID; it is moved
                        // in place and keeps its existing icon.
                        if (vehicleMarkers.get(i).getSnippet().equals(onlineDriversList.get(j).getDriverId())) {
                            vehicleMarkers.get(i).setPosition(new LatLng(onlineDriversList.get(j).getCurrentLocation().getLatitude(), onlineDriversList.get(j).getCurrentLocation().getLongitude()));
                            found = true;
                        }
                    }
                    if (!found) {
                        // The marker is only hidden on the map, then dropped from tracking, so
                        // later updates no longer touch it.
                        vehicleMarkers.get(i).setVisible(false);
                        vehicleMarkers.remove(i);
                        // Stepping i back re-checks the element that shifted into slot i; for
                        // example, removing index 2 of 5 moves the old index 3 into slot 2.
                        i--;
                    }
                }

                for (int i = 0; i < onlineDriversList.size(); i++) {
                    Bitmap iconBitmap = null;
                    for (int j = 0; j < categoryIconBitmapList.size(); j++) {
                        if (categoryIconBitmapList.get(j).getTag().equals(onlineDriversList.get(i).getVehicleSubCategory())) {
                            iconBitmap = categoryIconBitmapList.get(j).getBitmap();
                            j = 1000;
                        }
                    }
                    boolean found = false;
                    // A driver that already has a tracked marker is skipped, so only new drivers
                    // get markers here.
                    for (int k = 0; k < vehicleMarkers.size(); k++) {
                        if (onlineDriversList.get(i).getDriverId().equals(vehicleMarkers.get(k).getSnippet())) {
                            found = true;
                        }
                    }

                    if (!found && iconBitmap != null) {
                        vehicleMarkers.add(0, gmap.addMarker(new MarkerOptions()
                                .position(new LatLng(onlineDriversList.get(i).getCurrentLocation().getLatitude(), onlineDriversList.get(i).getCurrentLocation().getLongitude()))
                                .icon(BitmapDescriptorFactory.fromBitmap(iconBitmap))
                                .visible(true)
                                .title(onlineDriversList.get(i).getVehicleSubCategory())
                                .snippet(onlineDriversList.get(i).getDriverId())));
                    }
                }

            }

        }


    }

    /**
     * Fetches vehicle categories for the current GPS position and then loads their map icons.
     * Besides the startup call, it is called again on retry and when adding an icon fails.
     */
    private void getCategory() {
        // Uses a fresh GPS reading rather than the broadcast-updated fields.
        VehicleCategoryRequestModel vehicleCategoryRequestModel = new VehicleCategoryRequestModel();
        GPSTracker gpsTracker = new GPSTracker(getContext());
        vehicleCategoryRequestModel.setAddress(gpsTracker.getAddressLine(getContext()));
        vehicleCategoryRequestModel.setLatitude(gpsTracker.getLatitude());
        vehicleCategoryRequestModel.setLongitude(gpsTracker.getLongitude());

        ApiInterface apiInterface = JsonApiClient.getApiClient().create(ApiInterface.class);
        Call<VehicleCategoryResponseModel> call = apiInterface.getVehicleCategory(vehicleCategoryRequestModel);
        call.enqueue(new Callback<VehicleCategoryResponseModel>() {
            @Override
            public void onResponse(Call<VehicleCategoryResponseModel> call, Response<VehicleCategoryResponseModel> response) {
                Log.i("TAG_RESPONSE_CODE", String.valueOf(response.code()));
                // Only status 200 counts as success; any other code shows a dialog with that code
                // and a RETRY button.
                if (response.code() == 200) {
                    setVehicleCategoryBitmap(response.body());

                } else {
                    // The fragment may have left its activity while the request was in flight.
                    if (getContext() == null) {
                        return;
                    }
                    AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                    alertDialog.setTitle(getResources().getString(R.string.something_went_wrong));
                    alertDialog.setMessage(getResources().getString(R.string.error_code) + " " + response.code());
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "RETRY",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Retry sends a new request and does not reuse this call.
                                    getCategory();
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                }
            }

            @Override
            public void onFailure(Call<VehicleCategoryResponseModel> call, Throwable t) {
                if (getContext() == null) {
                    return;
                }
                // On a transport failure, the only button is OK, which finishes the host activity.
                AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                alertDialog.setTitle(getResources().getString(R.string.something_went_wrong));
                alertDialog.setMessage(getResources().getString(R.string.check_your_internet_connection_and_try_again));
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                getActivity().finish();
                                dialog.dismiss();
                            }
                        });
                alertDialog.show();
            }
        });
    }

    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Without location permission, it asks for it and does not keep the map, so gmap stays
        // null and driver updates draw nothing.
        Permission permission = new Permission(getContext(), getActivity());
        if (!permission.isLocationPermissionGranted()) {
            permission.checkPermissions();
        }else {
            this.gmap = googleMap;

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    GPSTracker gpsTracker = new GPSTracker(getContext());
                    // The own-position marker gets no snippet, and the info window adapter uses
                    // that to tell it apart from driver markers.
                    final Marker marker = gmap.addMarker(new MarkerOptions()
                            .position(new LatLng(gpsTracker.getLatitude(), gpsTracker.getLongitude())));
                    // Centres on the current position at zoom 14; user zoom is then limited to
                    // levels 1 through 20.
                    gmap.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 14));
                    gmap.setMinZoomPreference(1);
                    gmap.setMaxZoomPreference(20);

                    // The MissingPermission warning is suppressed because this branch runs only
                    // after the permission check above succeeds.
                    gmap.setMyLocationEnabled(true);

                    if (gmap != null) {
                        // Keeps the own-position marker following the device's location updates.
                        gmap.setOnMyLocationChangeListener(new GoogleMap.OnMyLocationChangeListener() {
                            @Override
                            public void onMyLocationChange(Location location) {
                                LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
                                marker.setPosition(loc);
                            }
                        });
                    }
                }
            });

            gmap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoContents(Marker marker) {
                    // Driver markers get a custom view showing the sub-category of the driver
                    // whose ID matches the snippet. Returning null, as for the own marker, lets
                    // the map draw its default contents with the title.
                    View row = null;
                    try {
                        if (!marker.getSnippet().isEmpty()) {
                            row = getLayoutInflater().inflate(R.layout.vehicle_marker_discreption, null);
                            TextView vehicleTag = row.findViewById(R.id.vehicle_tag);

                            for (int i = 0; i < onlineDriversList.size(); i++) {
                                if (onlineDriversList.get(i).getDriverId().equals(marker.getSnippet())) {
                                    vehicleTag.setText(onlineDriversList.get(i).getVehicleSubCategory());
                                }
                            }

                        }else {
                            marker.setTitle("It's me");
                        }
                    }catch (Exception e) {
                        // A marker without a snippet also ends up here, so the own-position marker
                        // gets the same title either way.
                        marker.setTitle("It's me");
                    }

                    return row;
                }

                @Override
                public View getInfoWindow(Marker marker) {
                    // Returning null keeps the default window frame and asks getInfoContents for
                    // the contents.
                    return null;
                }
            });
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Reuses an existing nested bundle if there is one; otherwise it creates one and attaches
        // it before the MapView writes into it.
        Bundle mapViewBundle = outState.getBundle(MAP_VIEW_BUNDLE_KEY);
        if (mapViewBundle == null) {
            mapViewBundle = new Bundle();
            outState.putBundle(MAP_VIEW_BUNDLE_KEY, mapViewBundle);
        }

        mapView.onSaveInstanceState(mapViewBundle);
    }

    @Override
    public void onResume() {

        try {
            // Restarts the 500 ms poll that onPause stopped.
            handler.postDelayed(onlineDriversRequestRunnable, 500);
        }catch (Exception e) {
        }

        this.mapView.onResume();
        super.onResume();

    }

    @Override
    public void onStart() {
        // The MapView needs each host lifecycle call forwarded to it to manage its map.
        this.mapView.onStart();
        super.onStart();
    }

    @Override
    public void onStop() {
        this.mapView.onStop();
        super.onStop();
    }

    @Override
    public void onPause() {
        // Stops polling while the fragment is paused, so no requests are emitted in the
        // background.
        handler.removeCallbacks(onlineDriversRequestRunnable);
        this.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(locationReceiver);
        // Removes only this fragment's listener from the shared socket, leaving any other
        // listeners attached.
        mSocket.off("allOnlineDriversResult", onlineDriversListener);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Removes the poll again so that no pending post outlives the fragment.
        handler.removeCallbacks(onlineDriversRequestRunnable);
        this.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        this.mapView.onLowMemory();
        super.onLowMemory();
    }

}
