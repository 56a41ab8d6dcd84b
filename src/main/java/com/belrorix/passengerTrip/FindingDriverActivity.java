/*
 * Runs the passenger's wait for a driver: it reads the trip request passed as JSON in the intent,
 * posts it to the findDriver API, and on a 200 reply starts two loops on one main-thread Handler.
 * One loop emits getTripAcceptDetails on the socket every two seconds; the other closes the screen
 * once the request's valid time has passed. The first driverDetails event stops the polling and
 * hands the request, the driver and the response, each as JSON, to OnTripActivity. Busy or failed
 * replies show a dialog whose OK closes the screen, and onDestroy clears the handler and removes
 * the socket listener.
 */
package com.belrorix.passengerTrip;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.google.gson.Gson;
import com.belrorix.model.passengerSocket.AcceptedDriverCheckingRequestModel;
import com.belrorix.model.passengerSocket.AccesptedDriverModel;
import com.belrorix.model.passengerTripModels.PassengerTripRequestModel;
import com.belrorix.model.passengerTripModels.PassengerTripResponseModel;
import com.belrorix.rest.ApiInterface;
import com.belrorix.rest.JsonApiClient;
import com.belrorix.snap.R;
import com.belrorix.socket.MySocket;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FindingDriverActivity extends AppCompatActivity {
    /**
     * Created when the activity is constructed on the main thread, so both posted runnables run
     * there; onDestroy drops everything posted to it.
     */
    private Handler handler = new Handler();
    private Runnable timer;
    private Runnable checkingRunnableForAcceptedDriver;
    private Socket mSocket;
    private Emitter.Listener driverDetailsListener;
    /**
     * Set by the first driverDetails event so a repeated event does not open OnTripActivity a
     * second time.
     */
    private boolean checker = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finding_driver);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The socket is held by the Application, which must be MySocket, so it outlives this
        // activity; that is why onDestroy has to remove the listener.
        mSocket = ((MySocket) getApplication()).getmSocket();
        // Requires a tripRequestModel string extra; with no extras at all getExtras() returns null
        // and this line throws.
        String tripRequestJson = getIntent().getExtras().getString("tripRequestModel");
        PassengerTripRequestModel tripRequestModel = new Gson().fromJson(tripRequestJson, PassengerTripRequestModel.class);
        findDriverApiCall(tripRequestModel);

    }

    private void listeningAcceptedDriver(PassengerTripRequestModel tripRequestModel, PassengerTripResponseModel tripResposeModel) {
        // Built once and reused for every emit, with the socket id read at this moment.
        final AcceptedDriverCheckingRequestModel emitModel = new AcceptedDriverCheckingRequestModel(tripResposeModel.getContent().getTripId(), mSocket.id());
        checkingRunnableForAcceptedDriver = new Runnable() {
            @Override
            public void run() {
                try {
                    mSocket.emit("getTripAcceptDetails", new JSONObject(new Gson().toJson(emitModel, AcceptedDriverCheckingRequestModel.class)));
                } catch (JSONException e) {
                    Log.i("TAG_SUBMIT_LOCATION", e.getMessage());
                }
                // Re-posts itself after every emit, including after a JSON error, so polling
                // continues until removeCallbacks or onDestroy stops it.
                handler.postDelayed(this, 2000);
            }
        };

        // The first emit comes two seconds after the API success, not at once.
        handler.postDelayed(checkingRunnableForAcceptedDriver, 2000);

        // The listener is kept in a field so onDestroy can pass the same instance to off.
        mSocket.on("driverDetails", driverDetailsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Any driverDetails payload ends the polling; args[0] must be a JSONObject or the
                // cast throws.
                handler.removeCallbacks(checkingRunnableForAcceptedDriver);
                JSONObject data = (JSONObject) args[0];
                AccesptedDriverModel acceptedDriverModel = new Gson().fromJson(data.toString(), AccesptedDriverModel.class);

                if (!checker) {
                    checker = true;
                    Intent intent = new Intent(getApplicationContext(), OnTripActivity.class);
                    intent.putExtra("tripRequestModel", new Gson().toJson(tripRequestModel));
                    intent.putExtra("acceptedDriverModel", new Gson().toJson(acceptedDriverModel));
                    intent.putExtra("tripResponseModel", new Gson().toJson(tripResposeModel));
                    startActivity(intent);
                    // Finishing after the launch removes this screen, so going back from the trip
                    // screen does not land here.
                    finish();
                }

            }
        });
    }

    private void findDriverApiCall(PassengerTripRequestModel model) {
        ApiInterface api = JsonApiClient.getApiClient().create(ApiInterface.class);
        api.findDriver(model).enqueue(new Callback<PassengerTripResponseModel>() {
            @Override
            public void onResponse(Call<PassengerTripResponseModel> call, Response<PassengerTripResponseModel> response) {
                // Only a 200 starts the wait loops; the body's content supplies the trip id used
                // for polling.
                if (response.code() == 200) {
                    listeningAcceptedDriver(model, response.body());

                    // closes the screen once the request's valid time (seconds) has passed
                    final long time = (System.currentTimeMillis() / 1000L) + model.getValidTime();
                    // Example: a validTime of 60 read at second 1000 gives 1060; the check at
                    // second 1060 fails and the one at 1061 is the first to call finish.
                    timer = new Runnable() {
                        @Override
                        public void run() {
                            if (time < (System.currentTimeMillis() / 1000L)) {

                                finish();
                            }

                            // Keeps re-posting even after finish(); the loop ends only when
                            // onDestroy clears the handler.
                            handler.postDelayed(this, 1000);
                        }
                    };

                    handler.postDelayed(timer, 1000);

                } else if (response.code() == 202 || response.code() == 203) {
                    AlertDialog alertDialog = new AlertDialog.Builder(
                            FindingDriverActivity.this).create();
                    alertDialog.setTitle(getResources().getString(R.string.place_wait));
                    alertDialog.setMessage(getResources().getString(R.string.drivers_are_busy));
                    // Touches outside the dialog do not cancel it, and back is ignored, so OK is
                    // the only way out.
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();
                            finish();
                        }
                    });
                    alertDialog.show();
                } else {
                    AlertDialog alertDialog = new AlertDialog.Builder(
                            FindingDriverActivity.this).create();
                    alertDialog.setTitle(getResources().getString(R.string.something_went_wrong));
                    // Any other status appends its number after the error_code text and a space,
                    // such as "… 500".
                    alertDialog.setMessage(getResources().getString(R.string.error_code) + " " + response.code());
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            }

            @Override
            public void onFailure(Call<PassengerTripResponseModel> call, Throwable throwable) {
                AlertDialog alertDialog = new AlertDialog.Builder(
                        FindingDriverActivity.this).create();
                alertDialog.setTitle(getResources().getString(R.string.something_went_wrong));
                // A network or parsing failure has no status code, so the message is the
                // error_code text alone.
                alertDialog.setMessage(getResources().getString(R.string.error_code));
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
                alertDialog.show();
            }
        });
    }

    /**
     * Back presses are ignored, leaving a dialog's OK, the timeout or an accepted driver as the
     * ways off this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop the polling and timeout runnables, and stop listening on the shared socket, once
        // the screen is gone
        handler.removeCallbacksAndMessages(null);
        // Null when no 200 reply arrived, since the listener is registered only on that path.
        if (driverDetailsListener != null) {
            mSocket.off("driverDetails", driverDetailsListener);
        }
    }
}
