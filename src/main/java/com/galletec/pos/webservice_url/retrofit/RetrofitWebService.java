/*
 * Declares the backend endpoints in Retrofit's asynchronous style. Each method sends its arguments
 * as form fields, named by @Field, to a path relative to the configured base address, and reports
 * the raw Response or the error through the Callback. Because the methods return void and take a
 * Callback, each call returns at once, and the answer arrives later on Android's main thread.
 */
package com.galletec.pos.webservice_url.retrofit;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

/**
 * The backend's web API: every call is a form POST whose reply (one line of JSON) the caller reads
 * from the raw Response.
 */
public interface RetrofitWebService {

    /**
     * The device identifier is sent together with the credentials, as the imei field.
     */
    @FormUrlEncoded
    @POST("/sign_in")
    void sign_in(@Field("user") String user, @Field("password") String password, @Field("imei") String imei,
                 Callback<Response> callback);

    /**
     * Sends nothing but the employee id.
     */
    @FormUrlEncoded
    @POST("/sync_alldata")
    void sync_alldata(@Field("emp_id") String empId, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/sync_everything")
    void sync_everything(@Field("emp_id") String empId,
                         @Field("savedOrders") String savedOrders, @Field("lowstock") String lowstock,
                         @Field("savedQtyOrders") String savedQtyOrders, @Field("savedSalesReturns") String savedSalesReturns,
                         @Field("savedSyncData") String savedSyncData, @Field("custVals") String custVals,
                         @Field("brandID") String brandID, @Field("itemtypeVal") String itemtypeVal,
                         @Field("inventoryVal") String inventoryVal, @Field("savedPayments") String savedPayments,
                         @Field("savedExpenses") String savedExpenses, @Field("savedShopVisits") String savedShopVisits,
                         @Field("savedRoutes") String savedRoutes, @Field("savedSupport") String savedSupport,
                         @Field("savedSupportDetail") String savedSupportDetail, @Field("savedShopStocks") String savedShopStocks,
                         @Field("selectedRoute") String selectedRoute, @Field("savedDistributor") String savedDistributor,
                         @Field("surveyVals") String surveyVals, @Field("mVars2m") String mVars2m,
                         @Field("app_version") String appVersion, @Field("appOpenTime") String appOpenTime,
                         Callback<Response> callback);

    /**
     * Sends merchandising data as one string field, apart from sync_everything.
     */
    @FormUrlEncoded
    @POST("/sync_everythingMerchandizing")
    void sync_everythingMerchandizing(@Field("emp_id") String empId, @Field("merchandising_value") String merchandisingValue,
                                      Callback<Response> callback);

    /**
     * Sends only the employee id, with no other field.
     */
    @FormUrlEncoded
    @POST("/chk_inactive")
    void chk_inactive(@Field("emp_id") String empId, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/salesman_settings")
    void salesman_settings(@Field("emp_id") String empId, Callback<Response> callback);

    /**
     * StoreStock and Brand_Wise_Target take the same five filters: employee, zone, store, brands
     * and search text.
     */
    @FormUrlEncoded
    @POST("/StoreStock")
    void StoreStock(@Field("emp_id") String empId, @Field("zone") String zone, @Field("store") String store,
                    @Field("brands") String brands, @Field("search") String search, Callback<Response> callback);

    /**
     * Adds a from/to range and a ba_id to the zone, store and brand filters.
     */
    @FormUrlEncoded
    @POST("/ba_progress")
    void ba_progress(@Field("emp_id") String empId, @Field("from") String from, @Field("to") String to,
                     @Field("zone") String zone, @Field("store") String store, @Field("brands") String brands,
                     @Field("ba_id") String baId, Callback<Response> callback);

    @FormUrlEncoded
    @POST("/Brand_Wise_Target")
    void Brand_Wise_Target(@Field("emp_id") String empId, @Field("zone") String zone, @Field("store") String store,
                           @Field("brands") String brands, @Field("search") String search, Callback<Response> callback);
}
