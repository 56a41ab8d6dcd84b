/*
 * Rebuilds the accepted driver and the trip from two JSON intent extras, acceptedDriverModel and
 * tripResponseModel, and fills four text views from them. Whoever starts this screen must put both
 * extras, and the trip must have its content set.
 */
package com.belrorix.passengerTrip;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.belrorix.model.passengerSocket.AccesptedDriverModel;
import com.belrorix.model.passengerTripModels.PassengerTripResponseModel;
import com.belrorix.snap.R;

/**
 * Shows the driver who accepted the trip, and the trip's id.
 */
public class OnTripActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_trip);

        // Each extra is parsed into the same model class that produced it, so the field names
        // match on both sides.
        AccesptedDriverModel driver = new Gson().fromJson(getIntent().getStringExtra("acceptedDriverModel"), AccesptedDriverModel.class);
        PassengerTripResponseModel trip = new Gson().fromJson(getIntent().getStringExtra("tripResponseModel"), PassengerTripResponseModel.class);
        ((TextView) findViewById(R.id.driver_name)).setText(driver.getName());
        ((TextView) findViewById(R.id.vehicle_category)).setText(driver.getVehicleSubCategory());
        ((TextView) findViewById(R.id.driver_number)).setText(driver.getContactNumber());
        ((TextView) findViewById(R.id.trip_id)).setText(trip.getContent().getTripId());
    }
}
