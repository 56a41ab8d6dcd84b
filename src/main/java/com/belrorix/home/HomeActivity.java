/*
 * Hosts the passenger's main screen, a navigation drawer whose menu items swap fragments into the
 * home_fragment container, with HomeFragment shown first and restored when backing out of any
 * other drawer screen. On creation it does several things: it fetches passenger info over REST and
 * saves dispatcher and referral details into LoginSession, creates the notification channel, and
 * connects the socket obtained from the application. It then announces the passenger with the
 * current GPS location and, once location permission is granted, schedules an alarm that
 * broadcasts to AlarmReceiver. The user stored in LoginSession supplies the id, token and drawer
 * header data throughout. onDestroy undoes this setup by stopping the background services and
 * emitting a disconnect, unless the activity is closing through the back button.
 */
package com.belrorix.home;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.belrorix.background.AlarmReceiver;
import com.belrorix.background.LocationMonitoringService;
import com.belrorix.background.MyService;
import com.belrorix.config.Permission;
import com.belrorix.dispatcher.DispatcherFragment;
import com.belrorix.gps.GPSTracker;
import com.belrorix.model.passengerCheckInfo.PassengerCheckInfoRequestModel;
import com.belrorix.model.passengerCheckInfo.PassengerCheckInfoResponceModel;
import com.belrorix.model.passengerSocket.DisconnectModel;
import com.belrorix.model.passengerSocket.OnlineDriversModel;
import com.belrorix.model.passengerSocket.PassengerConnectModel;
import com.belrorix.notification.NotificationFragment;
import com.belrorix.profile.ProfileFragment;
import com.belrorix.promo.PromoFragment;
import com.belrorix.rest.ApiInterface;
import com.belrorix.rest.JsonApiClient;
import com.belrorix.rideHistory.RideHistoryFragment;
import com.belrorix.session.LoginSession;
import com.belrorix.settings.SettingsFragment;
import com.belrorix.snap.R;
import com.belrorix.socket.MySocket;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity {

    // Intialize Variables
    public static final String CHANNEL_ID = "Trip Notification Channel";
    /**
     * Set once the alarm is scheduled and cleared in onDestroy; it is an instance field, so each
     * new activity instance starts with it false.
     */
    private boolean isMyServiceStared = false;

    public DrawerLayout mDrawer;
    private Toolbar toolbar;
    public NavigationView nvDrawer;
    private ActionBarDrawerToggle drawerToggle;
    /**
     * True only after a back press has been passed on to the system; onDestroy reads it to decide
     * whether to stop services and emit the socket disconnect.
     */
    private boolean onBackPress = false;
    private ImageView profileImage;
    private TextView name, mobileNumber;
    public View headerView;

    // SOCKET CONNECTION
    private Socket mSocket;
    private List<OnlineDriversModel> onlineDriversList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Runs asynchronously through Retrofit's enqueue, so onCreate carries on at once and the
        // session fields it sets appear only when the response arrives.
        passengerCheckInfo();

        onBackPress = false;
        // Notification
        createNotificationChannel();

        // SOCKET SETUP
        MySocket app = (MySocket) getApplication();
        mSocket = app.getmSocket();
        mSocket.connect();
        try {
            // Blocks the calling thread for one second after connect so the connection has a
            // chance to finish before passengerConnect reads mSocket.id() into its payload.
            TimeUnit.MILLISECONDS.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        passengerConnect();

        // Start a service to give location to server
        if (!isMyServiceStared) {

            Permission permission = new Permission(getApplicationContext(), HomeActivity.this);
            // Without location permission only the permission request is made and no alarm is set,
            // so the flag stays false.
            if (!permission.isLocationPermissionGranted()){
                permission.checkPermissions();
            }

            else {
                AlarmManager manager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
                Intent myIntent = new Intent(this, AlarmReceiver.class);
                // Request code 0 with FLAG_UPDATE_CURRENT means a repeat call reuses the same
                // PendingIntent, so the alarm manager replaces the earlier alarm rather than
                // adding a second one.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, myIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // Picks the strongest exact-timing call the API level offers: exact and allowed
                // while idle on API 23+, exact on API 19+, otherwise plain set; the trigger time
                // is an RTC_WAKEUP wall-clock value in milliseconds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, 30000, pendingIntent);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    manager.setExact(AlarmManager.RTC_WAKEUP, 30000, pendingIntent);
                } else {
                    manager.set(AlarmManager.RTC_WAKEUP, 30000, pendingIntent);
                }

                isMyServiceStared = true;
            }
        }

        // HomeFragment is the default content; onBackPressed and selectDrawerItem swap other
        // screens into this same home_fragment container.
        getSupportFragmentManager().beginTransaction().replace(R.id.home_fragment, HomeFragment.newInstance()).commit();
        mDrawer = findViewById(R.id.drawer_layout);

        // Find our drawer view
        nvDrawer = findViewById(R.id.nvView);
        // The header views live inside the navigation header at index 0, not in the activity
        // layout, so their lookups go through headerView.
        headerView = nvDrawer.getHeaderView(0);
        profileImage = headerView.findViewById(R.id.profile_image);
        LoginSession session = new LoginSession(getApplicationContext());
        // Picture, name and number come from the user already cached in LoginSession, not from the
        // passengerCheckInfo call started above.
        Glide.with(HomeActivity.this).load(session.getUserDetails().getUser().getUserProfilePic()).into(profileImage);
        name = headerView.findViewById(R.id.name);
        name.setText(session.getUserDetails().getUser().getName());
        mobileNumber = headerView.findViewById(R.id.mobile_number);
        mobileNumber.setText(session.getUserDetails().getUser().getContactNumber());

        // Setup drawer view
        setupDrawerContent(nvDrawer);

    }

    private void passengerCheckInfo() {

        PassengerCheckInfoRequestModel pcirm = new PassengerCheckInfoRequestModel(new LoginSession(getApplicationContext()).getUserDetails().getUser().getId());

        // The authorization value is the stored token prefixed with "JWT ".
        ApiInterface apiInterface = JsonApiClient.getApiClient("JWT " + new LoginSession(getApplicationContext()).getUserDetails().getToken()).create(ApiInterface.class);
        Call<PassengerCheckInfoResponceModel> call = apiInterface.passengerCheckInfo(pcirm);
        call.enqueue(new Callback<PassengerCheckInfoResponceModel>() {
            @Override
            public void onResponse(Call<PassengerCheckInfoResponceModel> call, Response<PassengerCheckInfoResponceModel> response) {

                // Only status 206 is treated as the success case; any other code, and onFailure,
                // leaves the session unchanged.
                if (response.code() == 206) {
                    LoginSession session = new LoginSession(getApplicationContext());

                    // Each field is read in its own try, so a null body or an empty content,
                    // dispatcher, wallet or referral list skips only that value; for example, a
                    // passenger with no wallet still gets the dispatcher flag and code saved.
                    try {
                        session.setDispatcherEnable(response.body().getContent().get(0).isDispatchEnable());
                    } catch (Exception e) {
                    }
                    try {
                        session.setDispatcherCode(response.body().getContent().get(0).getDispatcher().get(0).getDispatcherCode());
                    } catch (Exception e) {
                    }
                    try {
                        session.setPassengerReferralCode(response.body().getContent().get(0).getWallet().get(0).getReferral().get(0).getReferralId());
                    } catch (Exception e) {
                    }
                }
            }

            @Override
            public void onFailure(Call<PassengerCheckInfoResponceModel> call, Throwable t) {
            }
        });

    }

    private void passengerConnect() {
        PassengerConnectModel pcm = new PassengerConnectModel();
        // Position and address are read from GPSTracker once, at connect time, and are not
        // refreshed by this method afterwards.
        GPSTracker gpsTracker = new GPSTracker(this.getApplicationContext());
        pcm.setPassengerId(new LoginSession(this.getApplicationContext()).getUserDetails().getUser().getId());
        pcm.setAddress(gpsTracker.getAddressLine(this.getApplicationContext()));
        pcm.setLatitude(gpsTracker.getLatitude());
        pcm.setLongitude(gpsTracker.getLongitude());
        pcm.setCurrentStatus("default");
        pcm.setSocketId(mSocket.id());
        try {
            // The model is serialised with Gson and re-parsed into a JSONObject so the socket
            // sends a JSON object; a parse failure is only logged and nothing is emitted.
            mSocket.emit("passengerConnected", new JSONObject(new Gson().toJson(pcm, PassengerConnectModel.class)));
        } catch (JSONException e) {
            Log.i("TAG_SUBMIT_LOCATION", e.getMessage());
        }
    }

    //To reset Fragment on back press
    @Override
    public void onBackPressed() {
        // Only the drawer's secondary screens are caught here: backing out of any of them loads a
        // fresh HomeFragment instead of leaving the activity.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.home_fragment);

        if (currentFragment instanceof ProfileFragment || currentFragment instanceof RideHistoryFragment || currentFragment
                instanceof PromoFragment || currentFragment instanceof NotificationFragment || currentFragment instanceof SettingsFragment ||
                currentFragment instanceof DispatcherFragment) {
            getSupportFragmentManager().beginTransaction().replace(R.id.home_fragment, HomeFragment.newInstance()).commit();
        } else {
            // Marks this as a back-button exit so onDestroy keeps the services running and does
            // not emit toDisconnect.
            onBackPress = true;
            super.onBackPressed();

        }
    }

    @Override
    public void onDestroy() {
        // Finish all Services
        if (!onBackPress) {
            // Runs for every destroy that did not come through onBackPressed: both services are
            // stopped, the flag is reset and the server gets toDisconnect with the passenger id
            // and current socket id.
            stopService(new Intent(this, MyService.class));
            stopService(new Intent(this, LocationMonitoringService.class));
            isMyServiceStared = false;

            DisconnectModel disconnectModel = new DisconnectModel();
            disconnectModel.setPassengerId(new LoginSession(getApplicationContext()).getUserDetails().getUser().getId());
            disconnectModel.setSocketId(mSocket.id());
            try {
                mSocket.emit("toDisconnect", new JSONObject(new Gson().toJson(disconnectModel, DisconnectModel.class)));
            } catch (JSONException e) {
                Log.i("TAG_SUBMIT_LOCATION", e.getMessage());
            }
        }
        super.onDestroy();
    }

    private void createNotificationChannel() {
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            channel.setImportance(NotificationManager.IMPORTANCE_HIGH);
            // Register the channel with the system; you can't change the importance
            // or other notification behaviors after this
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not fail, so calling this on every
            // onCreate only refreshes the existing channel's name and description.
            notificationManager.createNotificationChannel(channel);
        }
    }

    private void setupDrawerContent(NavigationView nvDrawer) {
        nvDrawer.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        selectDrawerItem(menuItem);
                        // Returning true marks the item as handled so the drawer shows it as
                        // selected.
                        return true;
                    }
                });
    }

    public void selectDrawerItem(MenuItem menuItem) {
        // Create new fragment from your component
        Fragment fragment = null;
        Class fragmentClass;
        // Maps each drawer id to a fragment class; an id not listed falls back to HomeFragment.
        switch (menuItem.getItemId()) {
            case R.id.home:
                fragmentClass = HomeFragment.class;
                break;
            case R.id.profile:
                fragmentClass = ProfileFragment.class;
                break;
            case R.id.ride_history:
                fragmentClass = RideHistoryFragment.class;
                break;
            case R.id.promo:
                fragmentClass = PromoFragment.class;
                break;
            case R.id.notification:
                fragmentClass = NotificationFragment.class;
                break;
            case R.id.settings:
                fragmentClass = SettingsFragment.class;
                break;
            case R.id.dispatcher:
                fragmentClass = DispatcherFragment.class;
                break;
            default:
                fragmentClass = HomeFragment.class;
        }

        try {
            // Reflective creation needs each class to have a public no-argument constructor; if it
            // throws, the error is only printed and fragment stays null.
            fragment = (Fragment) fragmentClass.newInstance();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Insert the fragment by replacing any existing fragment
        getSupportFragmentManager().beginTransaction().replace(R.id.home_fragment, fragment).commit();

        // Highlight the selected item, update the title, and close the drawer
        menuItem.setChecked(true);
        // Set action bar title
        setTitle(menuItem.getTitle());
        // Close the navigation drawer
        mDrawer.closeDrawers();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's home button, distinct from the drawer's R.id.home
        // item; it opens the drawer from the start edge.
        if (item.getItemId() == android.R.id.home) {
            mDrawer.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
