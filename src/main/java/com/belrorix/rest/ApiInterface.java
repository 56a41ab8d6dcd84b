/*
 * Declares three POST endpoints. Each sends its request model as a JSON body through Gson and
 * returns a Call for the matching response model. The paths are relative and have no leading
 * slash, so they resolve under the base URL, which JsonApiClient ends with a slash.
 */
package com.belrorix.rest;

import com.belrorix.model.passengerCheckInfo.PassengerCheckInfoRequestModel;
import com.belrorix.model.passengerCheckInfo.PassengerCheckInfoResponceModel;
import com.belrorix.model.passengerTripModels.PassengerTripRequestModel;
import com.belrorix.model.passengerTripModels.PassengerTripResponseModel;
import com.belrorix.model.vehicalCategoryModel.VehicleCategoryRequestModel;
import com.belrorix.model.vehicalCategoryModel.VehicleCategoryResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The server's REST endpoints that the passenger screens call.
 */
public interface ApiInterface {

    @POST("passenger/checkInfo")
    Call<PassengerCheckInfoResponceModel> passengerCheckInfo(@Body PassengerCheckInfoRequestModel model);

    @POST("vehicle/category")
    Call<VehicleCategoryResponseModel> getVehicleCategory(@Body VehicleCategoryRequestModel model);

    @POST("trip/findDriver")
    Call<PassengerTripResponseModel> findDriver(@Body PassengerTripRequestModel model);
}
