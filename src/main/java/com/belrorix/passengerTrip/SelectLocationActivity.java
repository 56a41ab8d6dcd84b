/*
 * Shows the pickup address from a one-time GPS snapshot. On the find-driver tap it checks the
 * destination, builds a PassengerTripRequestModel and opens FindingDriverActivity with that model
 * as JSON in the tripRequestModel extra. The tracker and the address are computed once in
 * onCreate, so the pickup stays fixed while the screen is open even if the device moves. The
 * passenger id comes from the stored login, so someone must be signed in.
 */
package com.belrorix.passengerTrip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.belrorix.gps.GPSTracker;
import com.belrorix.model.passengerTripModels.PassengerTripRequestModel;
import com.belrorix.session.LoginSession;
import com.belrorix.snap.R;

/**
 * Takes the passenger's destination and asks for a driver from the current GPS position.
 */
public class SelectLocationActivity extends AppCompatActivity {

    /** Seconds that a trip request waits for a driver. */
    private static final int VALID_TIME = 60;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location);

        final GPSTracker gpsTracker = new GPSTracker(getApplicationContext());
        // With no known position the tracker gives 0, 0, so the address shown is whatever the
        // geocoder returns for that point, or "0.00000, 0.00000".
        final String pickupAddress = gpsTracker.getAddressLine(getApplicationContext());
        ((TextView) findViewById(R.id.pickup_address)).setText(pickupAddress);

        final EditText destination = findViewById(R.id.destination);
        findViewById(R.id.find_driver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming first makes an entry of only spaces count as empty, which shows the
                // error and sends nothing.
                String dropAddress = destination.getText().toString().trim();
                if (dropAddress.isEmpty()) {
                    destination.setError(getString(R.string.enter_destination));
                    return;
                }
                PassengerTripRequestModel tripRequestModel = new PassengerTripRequestModel();
                // The session is read at tap time, so the request carries whoever is signed in
                // when the button is pressed.
                tripRequestModel.setPassengerId(new LoginSession(getApplicationContext()).getUserDetails().getUser().getId());
                tripRequestModel.setPickupAddress(pickupAddress);
                tripRequestModel.setPickupLatitude(gpsTracker.getLatitude());
                tripRequestModel.setPickupLongitude(gpsTracker.getLongitude());
                tripRequestModel.setDropAddress(dropAddress);
                tripRequestModel.setValidTime(VALID_TIME);

                Intent intent = new Intent(SelectLocationActivity.this, FindingDriverActivity.class);
                intent.putExtra("tripRequestModel", new Gson().toJson(tripRequestModel));
                startActivity(intent);
            }
        });
    }
}
