package com.galletec.pos.webservice_url;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;
import com.galletec.pos.PosDB;
import com.galletec.pos.resources.Loader;
import com.galletec.pos.webservice_url.retrofit.RetrofitWebService;
import com.squareup.okhttp.OkHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Pulls the full data set for one employee from the sync service and rebuilds the local PosDB
 * tables and the TARGET and APP_VERSION preferences from the reply. ctx supplies the preferences
 * and the UI thread for the loader and toasts.
 */
public class SyncData {
    private Activity ctx;
    private PosDB db;

    /**
     * Sends the local change payloads with empID and the current local time. On status 1, it
     * clears and refills the local tables from the reply. CustomerVals, BrandVals, ItemTypeVals
     * and ItemVals must not be null, because they are split after a successful reply. The syncVals
     * strings are forwarded unchanged.
     */
    private void SyncEverything(final Loader loader, final String empID, String syncVals1, String syncVals2, String syncVals3, String syncVals4, String syncVals5, final String CustomerVals, final String BrandVals, final String ItemTypeVals, final String ItemVals, String syncVals6, String syncVals7, String syncVals8, String syncVals9, String syncVals10, String syncVals11, String syncVals12, String syncVals13, String syncVals14, String syncVals15, String syncVals16) {
        // Both timeouts are 60 seconds. A slower connect, or a gap longer than 60 seconds between
        // reads, ends in failure().
        OkHttpClient client = new OkHttpClient();
        client.setReadTimeout(60, TimeUnit.SECONDS);
        client.setConnectTimeout(60, TimeUnit.SECONDS);

        RestAdapter ra = new RestAdapter.Builder().setEndpoint("https://pos-sync.example/order/order3/").setClient(new OkClient(client)).build();
        RetrofitWebService api = ra.create(RetrofitWebService.class);

        String appOpenTime = "";

        // The pattern gives 24-hour local time as yyyy-MM-dd HH:mm:ss, formatted with the device's
        // default locale and time zone.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        // The value is taken when this request is built, not when the app starts.
        appOpenTime = sd.format(new Date());

        // With no callback executor set, Retrofit 1 on Android delivers success() and failure() on
        // the main thread. The runOnUiThread calls below therefore run their Runnable straight
        // away.
        api.sync_everything(empID, syncVals1, syncVals2, syncVals3, syncVals4, syncVals5, CustomerVals, BrandVals, ItemTypeVals, ItemVals, syncVals6, syncVals7, syncVals8, syncVals9, syncVals10, syncVals11, syncVals12, syncVals13, syncVals14, syncVals15, syncVals16, "7.1", appOpenTime, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                String result = "";
                String appversion = "";
                BufferedReader reader = null;
                try {
                    // Only the first non-blank line of the body is parsed as JSON, so the server
                    // must send the whole object on one line. A body spread over several lines
                    // fails in new JSONObject below and ends in the JSONException handler.
                    reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
                    String temp = "";
                    // skip leading empty lines of the response body
                    while (temp == null || temp.equals("")) {
                        temp = reader.readLine();
                    }
                    result = temp;
                    Log.e("GetResponse", " : " + result);

                    JSONObject json_data = new JSONObject(result);

                    // getString throws JSONException when KEY_SUCCESS is missing instead of
                    // returning null, so a reply without a status goes to the JSONException
                    // handler.
                    if (json_data.getString(Url_Links.KEY_SUCCESS) != null) {
                        String responseVal;
                        JSONArray array_customerroutes,
                                array_brandassignment,
                                array_customerbrand,
                                array_expensetype,
                                array_expensestatus,
                                array_noreason, array_clockin,
                                array_merchandizing,
                                array_marketingexpense,
                                array_shopcheckin,
                                array_merchandizingplan,
                                array_town,
                                array_towntravel,
                                array_targets,
                                array_support,
                                array_supportstatus,
                                array_supportconvo,
                                array_discount,
                                array_return,
                                array_salesmansettings,
                                array_appsettings,
                                array_so,
                                array_verifystock,
                                array_verifystock_details,
                                array_lowstock,
                                array_lowstock_details,
                                array_soDetail,
                                array_sret,
                                array_sret_details,
                                array_customer,
                                array_customerSurvey,
                                array_payment,
                                array_pricing,
                                array_brandassignment2,
                                array_itemtype,
                                array_item,
                                array_distributorlist,
                                array_customer2routes,
                                array_custTypeInfo,
                                array_item_target,
                                array_region_target;

                        // This is the same value checked above. getString on a numeric JSON value
                        // returns its text, so 1 becomes "1".
                        responseVal = json_data.getString(Url_Links.KEY_SUCCESS);

                        Log.d("Prof", "res Val " + responseVal);

                        // responseVal must be a decimal integer. "1" runs the full import, and "0"
                        // only hides the loader. Text such as "ok" throws NumberFormatException,
                        // which the generic Exception branch handles.
                        if (Integer.parseInt(responseVal) == 1) {

                            array_customerroutes = json_data.getJSONArray("values_routes");
                            array_brandassignment = json_data.getJSONArray("values_ba");
                            array_customerbrand = json_data.getJSONArray("values_customerbrand");

                            array_expensetype = json_data.getJSONArray("values_expense_type");
                            array_expensestatus = json_data.getJSONArray("values_expense_status");
                            array_noreason = json_data.getJSONArray("values_no_reason");
                            array_clockin = json_data.getJSONArray("values_clockin");
                            array_merchandizing = json_data.getJSONArray("values_merchandizing");
                            array_merchandizingplan = json_data.getJSONArray("values_merchandizing_plan");
                            array_marketingexpense = json_data.getJSONArray("values_marketing_expense");
                            array_shopcheckin = json_data.getJSONArray("values_shop_checkin");
                            array_town = json_data.getJSONArray("values_town");
                            array_towntravel = json_data.getJSONArray("values_town_travel");
                            array_targets = json_data.getJSONArray("values_targets");
                            array_support = json_data.getJSONArray("values_support");
                            array_salesmansettings = json_data.getJSONArray("values_settings");

                            // Salesman settings are written only when checksalesmansetting()
                            // returns false. Rows already present are not replaced by this method,
                            // so later server changes to them are not applied here.
                            if (!db.checksalesmansetting()) {
                                PosDB.sqlDB.beginTransaction();
                                for (int i = 0; i < array_salesmansettings.length(); i++) {
                                    JSONObject json_data1 = array_salesmansettings.getJSONObject(i);
                                    db.createSalesman_Settings(json_data1.getString("eid"),
                                            json_data1.getString("admin_email"),
                                            json_data1.getString("admin_phone"),
                                            json_data1.getString("tracking_en"),
                                            json_data1.getString("tracking_timein"),
                                            json_data1.getString("tracking_timeout"),
                                            json_data1.getString("tracking_offline"),
                                            json_data1.getString("tracking_duration"),
                                            json_data1.getString("notify_alert"),
                                            json_data1.getString("notify_vibrate"),
                                            json_data1.getString("notify_sound"),
                                            json_data1.getString("notify_light"),
                                            json_data1.getString("notify_email"),
                                            json_data1.getString("notify_phone"),
                                            json_data1.getString("access_route"),
                                            json_data1.getString("access_report"),
                                            json_data1.getString("access_customer"),
                                            json_data1.getString("access_sync"),
                                            json_data1.getString("access_order"),
                                            json_data1.getString("access_inventory"),
                                            json_data1.getString("access_logout"),
                                            json_data1.getString("min_discount"),
                                            json_data1.getString("max_discount")
                                    );
                                }
                                PosDB.sqlDB.setTransactionSuccessful();
                                PosDB.sqlDB.endTransaction();
                            }
                            // From here on, each table is cleared before its rows are written.
                            // Every beginTransaction/setTransactionSuccessful/endTransaction
                            // triple commits on its own, so work already committed stays in place
                            // if a later step throws. The store table is cleared here and refilled
                            // only by the loop over values_cust near the end of this branch.
                            db.DeleteFromStore();
                            db.DeleteFromZone();
                            PosDB.sqlDB.beginTransaction();
                            for (int i = 0; i < array_customerroutes.length(); i++) {
                                JSONObject json_data1 = array_customerroutes.getJSONObject(i);

                                // Zone rows are rebuilt from values_routes, with the route id and
                                // route name taken as strings.
                                db.insertInZone(json_data1.getString("rid"), json_data1.getString("rname"));
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            db.DeleteFromBA();
                            PosDB.sqlDB.beginTransaction();
                            for (int i = 0; i < array_brandassignment.length(); i++) {

                                JSONObject json_data1 = array_brandassignment.getJSONObject(i);

                                // Spaces are stripped from brand_id, so "3, 7, 9" is stored as
                                // "3,7,9".
                                db.insertInBA(json_data1.getString("cid"), json_data1.getString("fname"), json_data1.getString("distributor_id"), json_data1.getString("brand_id").replaceAll(" ", ""), json_data1.getString("profile_photo"));

                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();


                            db.DeleteFromCustomerBrand();
                            PosDB.sqlDB.beginTransaction();
                            for (int i = 0; i < array_customerbrand.length(); i++) {
                                JSONObject json_data2 = array_customerbrand.getJSONObject(i);
                                db.insertInCustomerBrand(json_data2.getString("id"), json_data2.getString("brand_id"), json_data2.getString("customer_id"));
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            // These arrays are read only after the zone, brand assignment and
                            // customer brand tables have been rewritten. getJSONArray throws when
                            // a key is missing, so a reply lacking one of them leaves those three
                            // tables already replaced and every later table untouched.
                            array_supportstatus = json_data.getJSONArray("values_support_status");
                            array_supportconvo = json_data.getJSONArray("values_support_convo");
                            array_discount = json_data.getJSONArray("values_amount_discount");
                            array_return = json_data.getJSONArray("values_returntype");
                            array_appsettings = json_data.getJSONArray("values_app_settings");


                            // net_oid, idChkAnd and idChk must be present. A missing one throws
                            // JSONException at this point.
                            String id_null_order_net = json_data.getString("net_oid");

                            String ids_reasonorder, ids_reasonreturn;

                            ids_reasonorder = json_data.getString("idChkAnd");
                            ids_reasonreturn = json_data.getString("idChk");

                            String selectedRoute, selectedDistributorList;

                            // These keys are required. getString throws JSONException if any is
                            // missing, and that happens before the bulk deletes that follow.
                            String lastDate = json_data.getString("update_date");
                            appversion = json_data.getString("appversion");
                            String companyName = json_data.getString("company_name");
                            String products_userSale = json_data.getString("product_val");
                            String targets_userSale = json_data.getString("target_val");
                            String netTimeIn = json_data.getString("time_in");
                            String enCatalogue = json_data.getString("en_catalogue");
                            String reportUrl = json_data.getString("report_url");

                            SharedPreferences sharedPreferences = ctx.getSharedPreferences("TARGET", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            // On Android, org.json's getString turns a JSON null into the text
                            // "null". That is why each value is compared with "null" and replaced
                            // by "0" before parseInt. A missing key still throws JSONException,
                            // and a value like "12.5" throws NumberFormatException. For example,
                            // {"product_val":null} stores 0 and {"product_val":"40"} stores 40.
                            int products_userSaleInt = Integer.parseInt(json_data.getString("product_val").equals("null") ? "0" : json_data.getString("product_val"));
                            int productsAcheivedInt = Integer.parseInt(json_data.getString("product_acheived").equals("null") ? "0" : json_data.getString("product_acheived"));
                            // proAcheivedToday is the only counter checked with has(), so it may
                            // be absent and then becomes 0. If it is present as JSON null,
                            // getString yields "null" and parseInt throws.
                            int productsAcheivedTodayInt = Integer.parseInt(!json_data.has("proAcheivedToday") ? "0" : json_data.getString("proAcheivedToday"));
                            int targets_userSaleInt = Integer.parseInt(json_data.getString("target_val").equals("null") ? "0" : json_data.getString("target_val"));
                            int targetsAcheivedInt = Integer.parseInt(json_data.getString("target_acheived").equals("null") ? "0" : json_data.getString("target_acheived"));
                            int customerId = Integer.parseInt(json_data.getString("customer_id").equals("null") ? "0" : json_data.getString("customer_id"));
                            int distributorId = Integer.parseInt(json_data.getString("distributor_id").equals("null") ? "0" : json_data.getString("distributor_id"));

                            editor.putInt("proVal", products_userSaleInt);
                            editor.putInt("proAcheived", productsAcheivedInt);
                            editor.putInt("proAcheivedToday", productsAcheivedTodayInt);
                            editor.putInt("targetVal", targets_userSaleInt);
                            editor.putInt("targetAcheived", targetsAcheivedInt);
                            editor.putInt("customer_id", customerId);
                            editor.putInt("distributor_id", distributorId);
                            // user_store, user_brand and user_shift are optional and fall back to
                            // "". A JSON null is not mapped here, so it is stored as the text
                            // "null".
                            String userStore = "";
                            try {
                                userStore = json_data.getString("user_store");
                            } catch (JSONException e) {
                                userStore = "";
                            }

                            String userBrands = "";
                            try {
                                userBrands = json_data.getString("user_brand");
                            } catch (JSONException e) {
                                userBrands = "";
                            }

                            String userShift = "";
                            try {
                                userShift = json_data.getString("user_shift");
                            } catch (JSONException e) {
                                userShift = "";
                            }

                            editor.putString("userStore", userStore);
                            editor.putString("userBrands", userBrands);
                            editor.putString("userShift", userShift);

                            // apply() updates the in-memory preferences at once and writes to disk
                            // in the background, so readers in this process see the new values
                            // immediately.
                            editor.apply();
                            // The app version goes to a separate preference file, APP_VERSION,
                            // under the key app_version.
                            sharedPreferences = ctx.getSharedPreferences("APP_VERSION", Context.MODE_PRIVATE);
                            try {
                                SharedPreferences.Editor app_version_editor = sharedPreferences.edit();
                                app_version_editor.putString("app_version", appversion);
                                app_version_editor.apply();
                            } catch (NullPointerException e) {
                                e.getMessage();
                            }

                            Log.e("time_in", netTimeIn);

                            try {
                                selectedRoute = json_data.getString("selected_route");
                                // A null or absent selected_route becomes "0". An empty string is
                                // kept as is, unlike selected_distributor below, where "" also
                                // becomes "0".
                                if (selectedRoute.equalsIgnoreCase("null"))
                                    selectedRoute = "0";
                            } catch (JSONException e) {
                                selectedRoute = "0";
                                System.out.println("No selected_route in resp = " + e.toString());
                            }

                            String currentRoute = selectedRoute;
                            Log.d("Saved Route in Resp", currentRoute);

                            try {
                                selectedDistributorList = json_data.getString("selected_distributor");
                                if (selectedDistributorList.equalsIgnoreCase("null") || selectedDistributorList.equalsIgnoreCase(""))
                                    selectedDistributorList = "0";
                            } catch (JSONException e) {
                                selectedDistributorList = "0";
                                System.out.println("No selected_distributor in resp = " + e.toString());
                            }

                            Log.d("Saved Route in Resp", currentRoute);
                            Log.d("Saved Dist in Resp", selectedDistributorList);

                            Log.d("Net Ids", id_null_order_net);
                            Log.d("ids", ids_reasonorder);
                            Log.d("ids", ids_reasonreturn);
                            db.OpenDb();
                            db.updateMobUserEnableCatalog(empID, enCatalogue);
                            db.updateMobUserLastSynced(empID, lastDate);
                            db.updateMobUserAppVersion(empID, appversion);
                            db.updateMobUserCompany(empID, companyName);
                            db.updateMobUserProductSale(empID, products_userSale);
                            db.updateMobUserTarget(empID, targets_userSale);
                            db.updateMobUserReportUrl(empID, reportUrl);
                            // CustomerVals is the payload sent in this request. Records are
                            // separated by "##" and fields by "@@", and the first field of each
                            // record is the id passed to updateCustomerSyncStatus. For example,
                            // "12@@a@@b##15@@c" marks 12 and 15. An empty CustomerVals splits into
                            // one empty segment, so "" is passed once. A value of exactly "##"
                            // splits into a zero-length array, and the length check skips the
                            // loop.
                            String customerIds = CustomerVals;
                            String[] customersById = customerIds.split("##");
                            if (customersById.length > 0) {
                                for (int i = 0; i < customersById.length; i++) {
                                    String completeData = customersById[i];
                                    String customerById[] = completeData.split("@@");
                                    db.updateCustomerSyncStatus(customerById[0]);

                                }
                            }

                            // The per-customer status updates above finish before
                            // DeleteSyncCustomer runs, so the delete sees the marks made for this
                            // request's customers.
                            PosDB.sqlDB.beginTransaction();
                            db.DeleteSyncCustomer();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.removeCustomerSurvey();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteSaleOrder();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteLowStock();
                            db.deleteVerifyStock();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            db.deleteSaleReturn();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            db.deleteOrderDetail();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteLowStockDetail();
                            db.deleteVerifyStockDetail();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteReturnDetail();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deletePaymentRecieved();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteCustomerRoute();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteExpenseType();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteExpenseStatus();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteExpense();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteNoReason();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteShopVisit();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteClockInTime();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteMerchandizing();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteMerchandizingPlan();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteTown();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteTownTravel();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteTarget();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();


                            PosDB.sqlDB.beginTransaction();
                            db.deleteTotalDiscount();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteReturnReason();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteAppSettings();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteItemTarget();
                            db.deleteItemTarget2();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteDistributorList();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();


                            PosDB.sqlDB.beginTransaction();
                            db.deleteSupport();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteSupportDetail();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.deleteSupportStatus();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            db.deleteShopStock();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            array_so = json_data.getJSONArray("values_so");
                            if (array_so != null) {
                                JSONObject json_data3 = null;

                                for (int id_ret = 0; id_ret < array_so
                                        .length(); id_ret++) {
                                    json_data3 = array_so.getJSONObject(id_ret);

                                    String typeSale;
                                    try {
                                        typeSale = json_data3.getString("payment_type");
                                        if (typeSale.equalsIgnoreCase("null")) {
                                            typeSale = "1";
                                        }
                                    } catch (JSONException e) {
                                        typeSale = "1";
                                        System.out.println("No saleType in SaleOrder = " + e.toString());
                                    }
                                    String selectedDistributorId = "0";
                                    try {
                                        selectedDistributorId = json_data3.getString("selected_distributor_id");
                                        if (selectedDistributorId.equalsIgnoreCase("null") || selectedDistributorId.equalsIgnoreCase(""))
                                            selectedDistributorId = "0";
                                    } catch (JSONException e) {
                                        selectedDistributorId = "0";
                                        System.out.println("No selected_distributor_id in SaleOrder = " + e.toString());
                                    }
                                    String returndata = "";
                                    try {
                                        returndata = json_data3
                                                .getString("values");
                                    } catch (JSONException e) {
                                    }
                                    Log.wtf("returndata", returndata);
                                    // lati and longi go through Double.parseDouble, so a JSON null
                                    // or a non-numeric value throws and stops the remaining
                                    // import. order_id is passed twice. A null or missing
                                    // payment_type becomes "1". A null, empty or missing
                                    // selected_distributor_id becomes "0". A missing "values" key
                                    // leaves returndata as "".
                                    db.createSalesOrderEntry(json_data3
                                                    .getString("order_id"),
                                            json_data3.getString("customer_id"),
                                            json_data3.getString("emp_id"), returndata,
                                            json_data3.getString("notes"), "0",
                                            json_data3.getString("datetime"),
                                            json_data3.getString("date_short"),
                                            json_data3.getString("total"),
                                            json_data3.getString("total2"),
                                            json_data3.getString("discount"),

                                            json_data3
                                                    .getString("amount_received"),

                                            json_data3
                                                    .getString("total_execute"),
                                            Double.parseDouble(json_data3
                                                    .getString("lati")),
                                            Double.parseDouble(json_data3
                                                    .getString("longi")),
                                            json_data3
                                                    .getString("execute_complete"),
                                            "0",
                                            json_data3
                                                    .getString("order_delete"),
                                            json_data3.getString("order_id"), true, typeSale, selectedDistributorId, 0);
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            array_lowstock = json_data.getJSONArray("values_lowstock");
                            if (array_lowstock != null) {
                                JSONObject json_data3 = null;

                                for (int id_ret = 0; id_ret < array_lowstock
                                        .length(); id_ret++) {
                                    json_data3 = array_lowstock.getJSONObject(id_ret);

                                    String typeSale;
                                    try {
                                        typeSale = json_data3.getString("payment_type");
                                        if (typeSale.equalsIgnoreCase("null")) {
                                            typeSale = "1";
                                        }
                                    } catch (JSONException e) {
                                        typeSale = "1";
                                        System.out.println("No saleType in SaleOrder = " + e.toString());
                                    }
                                    String selectedDistributorId = "0";
                                    try {
                                        selectedDistributorId = json_data3.getString("selected_distributor_id");
                                        if (selectedDistributorId.equalsIgnoreCase("null") || selectedDistributorId.equalsIgnoreCase(""))
                                            selectedDistributorId = "0";
                                    } catch (JSONException e) {
                                        selectedDistributorId = "0";
                                        System.out.println("No selected_distributor_id in SaleOrder = " + e.toString());
                                    }
                                    String returndata = "";
                                    try {
                                        returndata = json_data3
                                                .getString("values");
                                    } catch (JSONException e) {
                                    }
                                    Log.wtf("returndata", returndata);
                                    // Low-stock entries use the same keys, defaults and parsing
                                    // rules as the sale orders above, including the required
                                    // numeric lati and longi.
                                    db.createLowStockEntry(json_data3
                                                    .getString("order_id"),
                                            json_data3.getString("customer_id"),
                                            json_data3.getString("emp_id"), returndata,
                                            json_data3.getString("notes"), "0",
                                            json_data3.getString("datetime"),
                                            json_data3.getString("date_short"),
                                            json_data3.getString("total"),
                                            json_data3.getString("total2"),
                                            json_data3.getString("discount"),

                                            json_data3
                                                    .getString("amount_received"),

                                            json_data3
                                                    .getString("total_execute"),
                                            Double.parseDouble(json_data3
                                                    .getString("lati")),
                                            Double.parseDouble(json_data3
                                                    .getString("longi")),
                                            json_data3
                                                    .getString("execute_complete"),
                                            "0",
                                            json_data3
                                                    .getString("order_delete"),
                                            json_data3.getString("order_id"), true, typeSale, selectedDistributorId, 0);
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            array_verifystock = json_data.getJSONArray("values_verifystock");
                            if (array_verifystock != null) {
                                JSONObject json_data3 = null;

                                for (int id_ret = 0; id_ret < array_verifystock
                                        .length(); id_ret++) {
                                    json_data3 = array_verifystock.getJSONObject(id_ret);
                                    Log.wtf("VerifyStock", array_verifystock.toString());
                                    // In the other sections, selected_distributor_id gets a
                                    // default. Here it is parsed directly, so a JSON null
                                    // ("null"), an empty string or a missing key throws and stops
                                    // the rest of the import. order_id and customer_id must be
                                    // integer strings as well.
                                    db.createPatientOrderEntry(Integer.parseInt(json_data3
                                                    .getString("order_id")),
                                            json_data3.getString("emp_id"),
                                            Integer.parseInt(json_data3
                                                    .getString("customer_id")),
                                            Integer.parseInt(json_data3
                                                    .getString("selected_distributor_id")),
                                            "", 2,
                                            json_data3.getString("datetime"));
                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            array_sret = json_data.getJSONArray("values_sret");
                            if (array_sret != null) {
                                JSONObject json_data3 = null;
                                for (int id_ret = 0; id_ret < array_sret.length(); id_ret++) {
                                    json_data3 = array_sret.getJSONObject(id_ret);

                                    // execute_complete is required here, with no try around it. A
                                    // JSON null becomes "0", and any other value must parse as an
                                    // int. return_reason must also be an integer string, or
                                    // Integer.valueOf throws.
                                    String execute_complete_sretJson = json_data3.getString("execute_complete");
                                    if (execute_complete_sretJson.equalsIgnoreCase("null"))
                                        execute_complete_sretJson = "0";
                                    String selectedDistributorId = "0";
                                    try {
                                        selectedDistributorId = json_data3.getString("selected_distributor_id");
                                        if (selectedDistributorId.equalsIgnoreCase("null") || selectedDistributorId.equalsIgnoreCase(""))
                                            selectedDistributorId = "0";
                                    } catch (JSONException e) {
                                        selectedDistributorId = "0";
                                        System.out.println("No selected_distributor_id in SaleReturn = " + e.toString());
                                    }
                                    String returndata = "";
                                    try {
                                        returndata = json_data3
                                                .getString("values");
                                    } catch (JSONException e) {
                                    }

                                    db.createSalesReturnEntry(json_data3
                                                    .getString("sret_id"),
                                            json_data3.getString("customer_id"),
                                            json_data3.getString("emp_id"), returndata,
                                            json_data3.getString("notes"), "0",
                                            json_data3.getString("datetime"),
                                            0, 0,
                                            json_data3
                                                    .getString("order_delete"),
                                            json_data3.getString("sret_id"),
                                            true, json_data3.getString("total"),
                                            json_data3.getString("total2"),
                                            json_data3.getString("discount"), 0, Integer.valueOf(json_data3.getString("return_reason")), selectedDistributorId, Integer.parseInt(execute_complete_sretJson));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            // The whole survey block is optional. A missing array or a missing
                            // field ends the loop, rows already inserted stay, and the transaction
                            // is still committed below.
                            try {
                                array_customerSurvey = json_data.getJSONArray("values_customersurvey");

                                for (int i = 0; i < array_customerSurvey.length(); i++) {
                                    // This is a positional list of sixteen strings. The order of
                                    // the add calls fixes which value lands in which field of
                                    // insertIntoCustomerSurvey2. The last entry is always "0".
                                    ArrayList<String> values = new ArrayList<>();
                                    JSONObject valObject = array_customerSurvey.getJSONObject(i);
                                    values.add(String.valueOf(valObject.getString("id")));
                                    values.add(String.valueOf(valObject.getString("datetime")));
                                    values.add(String.valueOf(valObject.getString("name")));
                                    values.add(String.valueOf(valObject.getString("contact_no")));
                                    values.add(String.valueOf(valObject.getString("alternate_contact")));
                                    values.add(String.valueOf(valObject.getString("area")));
                                    values.add(String.valueOf(valObject.getString("current_using")));
                                    values.add(String.valueOf(valObject.getString("other_using")));
                                    values.add(String.valueOf(valObject.getString("reason_usage")));
                                    values.add(String.valueOf(valObject.getString("current_using2")));
                                    values.add(String.valueOf(valObject.getString("other_using2")));
                                    values.add(String.valueOf(valObject.getString("reason_usage2")));
                                    values.add(String.valueOf(valObject.getString("recommend_product")));
                                    values.add(String.valueOf(valObject.getString("recommend_product2")));
                                    values.add(String.valueOf(valObject.getString("remark")));
                                    values.add("0");

                                    db.insertIntoCustomerSurvey2(values);

                                }
                            } catch (JSONException e) {
                                Log.e("RunTime", e.getMessage());
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            // Order details default scheme_formula and scheme_prd to "0" when they
                            // are null or missing. All other keys are required.
                            array_soDetail = json_data.getJSONArray("values_so_details");
                            Log.e("Values_SO_Details", String.valueOf(array_soDetail));
                            if (array_soDetail != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_soDetail.length(); pd++) {
                                    json_detail1 = array_soDetail.getJSONObject(pd);
                                    String schemeFormula = "0";
                                    try {
                                        schemeFormula = json_detail1.getString("scheme_formula");
                                        if (schemeFormula.equalsIgnoreCase("null"))
                                            schemeFormula = "0";
                                    } catch (JSONException e) {
                                        schemeFormula = "0";
                                        System.out.println("No scheme_formula in OrderDet = " + e.toString());
                                    }
                                    String schemePrd = "0";
                                    try {
                                        schemePrd = json_detail1.getString("scheme_prd");
                                        if (schemePrd.equalsIgnoreCase("null"))
                                            schemePrd = "0";
                                    } catch (JSONException e) {
                                        schemePrd = "0";
                                        System.out.println("No scheme_prd in OrderDet = " + e.toString());
                                    }
                                    db.createOrderDetails(
                                            json_detail1
                                                    .getString("order_id"),
                                            json_detail1.getString("prdid"),
                                            json_detail1.getString("qty"),
                                            json_detail1.getString("qty_exe"),
                                            json_detail1
                                                    .getString("trade_price"),
                                            json_detail1.getString("discount"),
                                            json_detail1.getString("discount2"),
                                            json_detail1
                                                    .getString("trade_offer"),
                                            json_detail1.getString("scheme"),
                                            json_detail1.getString("scheme_qty"),
                                            schemeFormula,
                                            schemePrd,
                                            json_detail1.getString("tax1"),
                                            json_detail1.getString("tax2"),
                                            json_detail1.getString("tax3"),
                                            json_detail1.getString("sub_total"));
                                }
                            }


                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            // Low-stock details use the same keys and defaults as the order
                            // details above.
                            array_lowstock_details = json_data.getJSONArray("values_lowstock_details");
                            if (array_lowstock_details != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_lowstock_details.length(); pd++) {
                                    json_detail1 = array_lowstock_details.getJSONObject(pd);
                                    String schemeFormula = "0";
                                    try {
                                        schemeFormula = json_detail1.getString("scheme_formula");
                                        if (schemeFormula.equalsIgnoreCase("null"))
                                            schemeFormula = "0";
                                    } catch (JSONException e) {
                                        schemeFormula = "0";
                                        System.out.println("No scheme_formula in OrderDet = " + e.toString());
                                    }
                                    String schemePrd = "0";
                                    try {
                                        schemePrd = json_detail1.getString("scheme_prd");
                                        if (schemePrd.equalsIgnoreCase("null"))
                                            schemePrd = "0";
                                    } catch (JSONException e) {
                                        schemePrd = "0";
                                        System.out.println("No scheme_prd in OrderDet = " + e.toString());
                                    }
                                    db.createlowstockDetails(
                                            json_detail1
                                                    .getString("order_id"),
                                            json_detail1.getString("prdid"),
                                            json_detail1.getString("qty"),
                                            json_detail1.getString("qty_exe"),
                                            json_detail1
                                                    .getString("trade_price"),
                                            json_detail1.getString("discount"),
                                            json_detail1.getString("discount2"),
                                            json_detail1
                                                    .getString("trade_offer"),
                                            json_detail1.getString("scheme"),
                                            json_detail1.getString("scheme_qty"),
                                            schemeFormula,
                                            schemePrd,
                                            json_detail1.getString("tax1"),
                                            json_detail1.getString("tax2"),
                                            json_detail1.getString("tax3"),
                                            json_detail1.getString("sub_total"));
                                }
                            }


                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            // Verify-stock details come from the key "values_verifystock2", and
                            // the product id uses the key "prd_id", not "prdid" as in the other
                            // detail arrays.
                            array_verifystock_details = json_data.getJSONArray("values_verifystock2");
                            if (array_verifystock_details != null) {
                                JSONObject json_detail2 = null;

                                for (int pd = 0; pd < array_verifystock_details.length(); pd++) {
                                    json_detail2 = array_verifystock_details.getJSONObject(pd);
                                    db.createPatientOrderDetailsync(Integer.parseInt(json_detail2
                                                    .getString("order_id")),
                                            json_detail2.getString("prd_id"),
                                            json_detail2.getString("qty"));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            array_sret_details = json_data.getJSONArray("values_sret_details");
                            if (array_sret_details != null) {
                                JSONObject json_detail1 = null;

                                for (int pd = 0; pd < array_sret_details.length(); pd++) {
                                    json_detail1 = array_sret_details.getJSONObject(pd);

                                    // order_id and qty_exe must exist as keys. Only a JSON null is
                                    // mapped to "0".
                                    String orderId = json_detail1.getString("order_id");
                                    String qtyExe = json_detail1.getString("qty_exe");

                                    if (orderId.equalsIgnoreCase("null"))
                                        orderId = "0";

                                    if (qtyExe.equalsIgnoreCase("null"))
                                        qtyExe = "0";

                                    String schemeFormula = "0";
                                    try {
                                        schemeFormula = json_detail1.getString("scheme_formula");
                                        if (schemeFormula.equalsIgnoreCase("null"))
                                            schemeFormula = "0";
                                    } catch (JSONException e) {
                                        schemeFormula = "0";
                                        System.out.println("No scheme_formula in ReturnDet = " + e.toString());
                                    }
                                    String schemePrd = "0";
                                    try {
                                        schemePrd = json_detail1.getString("scheme_prd");
                                        if (schemePrd.equalsIgnoreCase("null"))
                                            schemePrd = "0";
                                    } catch (JSONException e) {
                                        schemePrd = "0";
                                        System.out.println("No scheme_prd in ReturnDet = " + e.toString());
                                    }

                                    db.createReturnDetails(orderId,
                                            json_detail1.getString("prdid"),
                                            json_detail1.getString("qty"),
                                            qtyExe,
                                            json_detail1
                                                    .getString("trade_price"),
                                            json_detail1.getString("discount"),
                                            json_detail1.getString("discount2"),
                                            json_detail1
                                                    .getString("trade_offer"),
                                            json_detail1.getString("scheme"),
                                            json_detail1.getString("scheme_qty"),
                                            schemeFormula,
                                            schemePrd,
                                            json_detail1.getString("tax1"),
                                            json_detail1.getString("tax2"),
                                            json_detail1.getString("tax3"),
                                            json_detail1.getString("sub_total"));
                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            array_payment = json_data.getJSONArray("values_payment");
                            if (array_payment != null) {
                                JSONObject json_detail1 = null;

                                for (int pd = 0; pd < array_payment.length(); pd++) {
                                    json_detail1 = array_payment.getJSONObject(pd);


                                    String execute_complete = "1";

                                    String empIdJson = json_detail1.getString("emp_id");
                                    if (empIdJson.equalsIgnoreCase("null"))
                                        empIdJson = "0";

                                    String execute_complete_json = "0";
                                    try {
                                        execute_complete_json = json_detail1.getString("execute_complete");
                                        if (execute_complete_json.equalsIgnoreCase("null"))
                                            execute_complete_json = "0";
                                    } catch (JSONException e) {
                                        execute_complete_json = "0";
                                        System.out.println("No execute_complete in PaymentReceived = " + e.toString());
                                    }

                                    String cheque_noJson = "0";
                                    try {
                                        cheque_noJson = json_detail1.getString("cheque_no");
                                        if (cheque_noJson.equalsIgnoreCase("null"))
                                            cheque_noJson = "0";
                                    } catch (JSONException e) {
                                        cheque_noJson = "0";
                                        System.out.println("No cheque_no in PaymentReceived = " + e.toString());
                                    }

                                    String cheque_dateJson = "0";
                                    try {
                                        cheque_dateJson = json_detail1.getString("cheque_date");
                                        if (cheque_dateJson.equalsIgnoreCase("null"))
                                            cheque_dateJson = "0";
                                    } catch (JSONException e) {
                                        cheque_dateJson = "0";
                                        System.out.println("No cheque_date in PaymentReceived = " + e.toString());
                                    }

                                    String bank_nameJson = "0";
                                    try {
                                        bank_nameJson = json_detail1.getString("bank_name");
                                        if (bank_nameJson.equalsIgnoreCase("null"))
                                            bank_nameJson = "0";
                                    } catch (JSONException e) {
                                        bank_nameJson = "0";
                                        System.out.println("No bank_name in PaymentReceived = " + e.toString());
                                    }

                                    String paymentTypeMode = "0";
                                    try {
                                        // The payment mode is read from the key "mode". A null or
                                        // missing value gives "0".
                                        paymentTypeMode = json_detail1.getString("mode");
                                        if (paymentTypeMode.equalsIgnoreCase("null"))
                                            paymentTypeMode = "0";
                                    } catch (JSONException e) {
                                        paymentTypeMode = "0";
                                        System.out.println("No payment_type/mode in PaymentReceived = " + e.toString());
                                    }

                                    String selectedDistributorId = "0";
                                    try {
                                        selectedDistributorId = json_detail1.getString("selected_distributor_id");
                                        if (selectedDistributorId.equalsIgnoreCase("null") || selectedDistributorId.equalsIgnoreCase(""))
                                            selectedDistributorId = "0";
                                    } catch (JSONException e) {
                                        selectedDistributorId = "0";
                                        System.out.println("No selected_distributor_id in PaymentReceived = " + e.toString());
                                    }

                                    execute_complete = execute_complete_json;

                                    // Integer.parseInt(execute_complete) throws on any non-numeric
                                    // execute_complete sent by the server.
                                    db.createPaymentRecieved(json_detail1.getString("payment_id"),
                                            json_detail1.getString("cid"),
                                            empIdJson,
                                            json_detail1.getString("amount"),
                                            json_detail1.getString("datetime"),
                                            json_detail1.getString("details"),
                                            cheque_noJson, cheque_dateJson, bank_nameJson, Integer.parseInt(execute_complete), paymentTypeMode, selectedDistributorId, 0);
                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            // BrandVals uses the same "##" and "@@" layout as CustomerVals, and
                            // only the first field of each record is used. The marks commit in
                            // their own transaction before DeleteSyncBrands runs.
                            String[] brandsById = BrandVals.split("##");
                            if (brandsById.length > 0) {
                                for (int i = 0; i < brandsById.length; i++) {
                                    String completeData = brandsById[i];
                                    String brand = completeData.split("@@")[0];

                                    db.updateBrandsSyncStatus(brand);
                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.DeleteSyncBrands();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            // ItemTypeVals follows the same layout. Its marks commit before
                            // DeleteSyncItemtype runs.
                            String[] typesById = ItemTypeVals.split("##");
                            if (typesById.length > 0) {
                                for (int i = 0; i < typesById.length; i++) {
                                    String completeData = typesById[i];
                                    String brand = completeData.split("@@")[0];
                                    db.updateItemTypeSyncStatus(brand);
                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            db.DeleteSyncItemtype();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            // ItemVals follows the same layout. Its marks commit before
                            // DeleteSyncInventory runs.
                            String[] itemsByID = ItemVals.split("##");
                            if (itemsByID.length > 0) {
                                for (int i = 0; i < itemsByID.length; i++) {
                                    String completeData = itemsByID[i];
                                    String brand = completeData.split("@@")[0];
                                    db.updateInventorySyncStatus(brand);

                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            db.DeleteSyncInventory();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            // Pricing and customer types are truncated here and refilled further
                            // down. Between those two points, both tables are empty.
                            PosDB.sqlDB.beginTransaction();
                            db.truncateCustomerPricing();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.TruncateCustomerType();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            array_pricing = json_data.getJSONArray("values_pricing");
                            if (array_pricing != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_pricing.length(); pd++) {
                                    json_detail1 = array_pricing.getJSONObject(pd);
                                    // The value stored in this argument is the row's scheme_prd. A
                                    // null, an empty string or a missing key all become "0".
                                    String schemeFormula = "0";
                                    try {
                                        schemeFormula = json_detail1.getString("scheme_prd");
                                        if (schemeFormula.equalsIgnoreCase("null") || schemeFormula.equalsIgnoreCase(""))
                                            schemeFormula = "0";
                                    } catch (JSONException e) {
                                        schemeFormula = "0";
                                        System.out.println("No scheme_prd in CustPricing = " + e.toString());
                                    }
                                    db.createCustomerPricing(json_detail1.getString("cid"),
                                            json_detail1.getString("prd_id"),
                                            json_detail1.getString("price"),
                                            json_detail1.getString("discount1"),
                                            json_detail1.getString("discount2"),
                                            json_detail1.getString("tradeoffer"),
                                            json_detail1.getString("scheme"),
                                            json_detail1.getString("scheme_val"),
                                            schemeFormula,
                                            json_detail1.getString("tax1"),
                                            json_detail1.getString("tax2"),
                                            json_detail1.getString("tax3"));
                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();


                            // Brands from values_brand are inserted after DeleteSyncBrands has run
                            // in its own transaction.
                            JSONObject json_ba2 = null;
                            array_brandassignment2 = json_data.getJSONArray("values_brand");
                            if (array_brandassignment2 != null) {


                                for (int ba = 0; ba < array_brandassignment2
                                        .length(); ba++) {
                                    json_ba2 = array_brandassignment2
                                            .getJSONObject(ba);
                                    db.InsertSyncedBrands(json_ba2.getString("bid"),
                                            json_ba2.getString("bname"));

                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            array_itemtype = json_data.getJSONArray("values_type");
                            if (array_itemtype != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_itemtype.length(); pd++) {
                                    json_detail1 = array_itemtype.getJSONObject(pd);
                                    db.InsertSyncedItemType(json_detail1.getString("iid"), json_detail1.getString("iname"));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            // Item fields are stored as strings without conversion, so nothing in
                            // this loop can throw NumberFormatException. A missing key still
                            // throws JSONException.
                            array_item = json_data.getJSONArray("values_item");
                            if (array_item != null) {
                                JSONObject json_detail1 = null;


                                for (int id_sale = 0; id_sale < array_item.length(); id_sale++) {
                                    json_detail1 = array_item.getJSONObject(id_sale);


                                    db.InsertSyncedInventory(json_detail1.getString("inventid"),
                                            json_detail1.getString("brid"),
                                            json_detail1.getString("typeid"),
                                            json_detail1.getString("vid"),
                                            json_detail1.getString("name"),
                                            json_detail1.getString("uc"),
                                            json_detail1.getString("sp"),
                                            json_detail1.getString("sku"),
                                            json_detail1.getString("tax"),
                                            json_detail1.getString("packing"),
                                            json_detail1.getString("qty"),
                                            json_detail1.getString("details")
                                    );

                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();


                            PosDB.sqlDB.beginTransaction();
                            try {
                                // values_distributor is optional. Without it, the distributor list
                                // stays empty after the earlier deleteDistributorList. Each id
                                // must be an integer string.
                                array_distributorlist = json_data.getJSONArray("values_distributor");
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_distributorlist.length(); pd++) {
                                    json_detail1 = array_distributorlist.getJSONObject(pd);
                                    db.createDistributorList(Integer.parseInt(json_detail1.getString("id")), json_detail1.getString("key"), "0", 0);
                                }
                            } catch (JSONException e) {
                                Log.d("NoDistListArray", "in syncEverything");
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            // This is the same values_routes array read into array_customerroutes
                            // at the top. It fills both the zone table and the customer route
                            // table, so both come from one server list.
                            array_customer2routes = json_data.getJSONArray("values_routes");
                            if (array_customer2routes != null) {
                                JSONObject json_detail1 = null;

                                for (int pd = 0; pd < array_customer2routes.length(); pd++) {
                                    json_detail1 = array_customer2routes.getJSONObject(pd);
                                    db.InsertCustomerRoute(json_detail1.getString("rid"), json_detail1.getString("rname"), 0, 0);
                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            // The saved route and distributor selections are written after the
                            // route and distributor tables are refilled. If the server sent none,
                            // "0" is stored.
                            db.updateSavedRoute(currentRoute);
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            db.updateSavedDistributorList(selectedDistributorList);
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            array_custTypeInfo = json_data.getJSONArray("values_customertype");
                            if (array_custTypeInfo != null) {
                                JSONObject json_detail1 = null;

                                for (int pd = 0; pd < array_custTypeInfo.length(); pd++) {
                                    json_detail1 = array_custTypeInfo.getJSONObject(pd);
                                    db.insertCustomerType(json_detail1.getString("iid"), json_detail1.getString("iname"));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            // Customers are inserted after customer types and routes have been
                            // refilled. Every listed key without a local try must be present.
                            array_customer = json_data.getJSONArray("values_cust");
                            if (array_customer != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_customer.length(); pd++) {
                                    json_detail1 = array_customer.getJSONObject(pd);
                                    String lat, longt, map, rad;
                                    lat = json_detail1.getString("lat");
                                    longt = json_detail1.getString("long");
                                    map = json_detail1.getString("map");
                                    rad = json_detail1.getString("rad");


                                    // lat, long, map and rad are required keys. Only a JSON null
                                    // is mapped to "0", and other text is stored as received.
                                    if (lat.equalsIgnoreCase("null"))
                                        lat = "0";
                                    if (longt.equalsIgnoreCase("null"))
                                        longt = "0";
                                    if (map.equalsIgnoreCase("null"))
                                        map = "0";
                                    if (rad.equalsIgnoreCase("null"))
                                        rad = "0";

                                    String sms_code = "0";
                                    String number_verified = "0";
                                    String advance_payment = "0";

                                    try {
                                        sms_code = json_detail1.getString("sms_code");
                                        number_verified = json_detail1.getString("number_verified");
                                        advance_payment = json_detail1.getString("advance_payment");

                                        if (sms_code.equalsIgnoreCase("null"))
                                            sms_code = "0";

                                        if (number_verified.equalsIgnoreCase("null"))
                                            number_verified = "0";

                                        if (advance_payment.equalsIgnoreCase("null"))
                                            advance_payment = "0";

                                    } catch (JSONException e) {
                                        System.out.println("No sms_code, num_verified, advance_payment in cust = " + e.toString());
                                    }

                                    String lastUpdate = "0";
                                    try {
                                        lastUpdate = json_detail1.getString("last_update");
                                        if (lastUpdate.equalsIgnoreCase("null"))
                                            lastUpdate = "0";
                                    } catch (JSONException e) {
                                        System.out.println("No last_update in cust = " + e.toString());
                                    }
                                    String paymentTypeCust = "0";
                                    try {
                                        paymentTypeCust = json_detail1.getString("payment_mode");
                                        if (paymentTypeCust.equalsIgnoreCase("null"))
                                            paymentTypeCust = "0";

                                    } catch (JSONException e) {
                                        System.out.println("No customer_category in cust = " + e.toString());
                                    }
                                    // -1 stands for a customer_zone that could not be read. getInt
                                    // throws on a missing key, a JSON null or a non-numeric
                                    // string, and each of these leaves -1. A numeric string such
                                    // as "3" is coerced to 3.
                                    int customer_zone = -1;
                                    try {
                                        customer_zone = json_detail1.getInt("customer_zone");
                                    } catch (JSONException e) {
                                    }
                                    // cust_route_id and customer_type are read with getInt outside
                                    // any local try, so a null or non-numeric value aborts the
                                    // remaining import. cid is passed twice.
                                    db.InsertSyncedCustomer(json_detail1.getString("cid"),
                                            json_detail1.getString("cid"),
                                            json_detail1.getString("fname"),
                                            json_detail1.getString("lname"),
                                            json_detail1.getString("compname"),
                                            json_detail1.getString("cell"),
                                            json_detail1.getString("p1"),
                                            json_detail1.getString("p2"),
                                            json_detail1.getString("ob"),
                                            json_detail1.getString("oba"),
                                            json_detail1.getString("credit_amount"),
                                            json_detail1.getString("cnic"),
                                            json_detail1.getString("add"),
                                            json_detail1.getString("city"),
                                            json_detail1.getString("state"),
                                            json_detail1.getString("country"),
                                            json_detail1.getString("email"),
                                            json_detail1.getString("notes"),
                                            lat, longt,
                                            map, rad,
                                            1, json_detail1.getInt("cust_route_id"), json_detail1.getInt("customer_type"), json_detail1.getString("app_payable"),
                                            sms_code, number_verified, advance_payment, lastUpdate, paymentTypeCust, customer_zone
                                    );

                                }
                            }


                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            // customers without a valid store entry are skipped
                            for (int pd = 0; pd < array_customer.length(); pd++) {
                                try {
                                    JSONObject json_store = array_customer.getJSONObject(pd);
                                    db.insertInStore(json_store.getString("cid"), json_store.getString("compname"), String.valueOf(json_store.getInt("customer_zone")));
                                } catch (JSONException e) {
                                    e.getMessage();
                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            // Expense types, expense statuses, no-reasons, clock-ins,
                            // merchandizing, plans, marketing expenses, shop check-ins, towns,
                            // travel, targets and support data were fetched at the top of this
                            // branch. They are inserted only now, after their tables were cleared
                            // above.
                            if (array_expensetype != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_expensetype.length(); pd++) {
                                    json_detail1 = array_expensetype.getJSONObject(pd);
                                    db.insertExpenseType(json_detail1.getString("iid"), json_detail1.getString("iname"));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            if (array_expensestatus != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_expensestatus.length(); pd++) {
                                    json_detail1 = array_expensestatus.getJSONObject(pd);
                                    db.insertExpenseStatus(json_detail1.getString("iid"), json_detail1.getString("iname"));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            if (array_noreason != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_noreason.length(); pd++) {
                                    json_detail1 = array_noreason.getJSONObject(pd);
                                    db.insertNoReason(json_detail1.getString("iid"), json_detail1.getString("iname"));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            if (array_clockin != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_clockin.length(); pd++) {
                                    json_detail1 = array_clockin.getJSONObject(pd);
                                    // Both clock_in and clock_out must exist. A JSON null in
                                    // either is stored as "0".
                                    String c_In = json_detail1.getString("clock_in"),
                                            c_Out = json_detail1.getString("clock_out");
                                    if (c_In.equalsIgnoreCase("null"))
                                        c_In = "0";

                                    if (c_Out.equalsIgnoreCase("null"))
                                        c_Out = "0";

                                    db.createClockInTime(json_detail1.getString("iid"), c_In, c_Out);
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            if (array_merchandizing != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_merchandizing.length(); pd++) {
                                    json_detail1 = array_merchandizing.getJSONObject(pd);
                                    db.createMerchandizing(json_detail1.getString("iid"), json_detail1.getString("shop_id"), json_detail1.getString("campaign_id"), json_detail1.getString("product_id"), json_detail1.getString("datetime"), json_detail1.getString("remarks"));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            if (array_merchandizingplan != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_merchandizingplan.length(); pd++) {
                                    json_detail1 = array_merchandizingplan.getJSONObject(pd);
                                    // iid and all three product ids must be integer strings. A
                                    // JSON null arrives as "null" and throws
                                    // NumberFormatException.
                                    db.createMerchandizingPlan(Integer.parseInt(json_detail1.getString("iid")), json_detail1.getString("name"), Integer.parseInt(json_detail1.getString("prd_id1")), Integer.parseInt(json_detail1.getString("prd_id2")), Integer.parseInt(json_detail1.getString("prd_id3")));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            if (array_marketingexpense != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_marketingexpense.length(); pd++) {
                                    json_detail1 = array_marketingexpense.getJSONObject(pd);
                                    // A null shop_id or commitment_id becomes "0". The other
                                    // fields are stored as received.
                                    String s_id = json_detail1.getString("shop_id"),
                                            c_id = json_detail1.getString("commitment_id");
                                    if (s_id.equalsIgnoreCase("null"))
                                        s_id = "0";

                                    if (c_id.equalsIgnoreCase("null"))
                                        c_id = "0";

                                    db.createMarketingExpense(json_detail1.getString("iid"), s_id, c_id, json_detail1.getString("amount"), json_detail1.getString("mexpense_type"), json_detail1.getString("datetime"), json_detail1.getString("remarks"), json_detail1.getString("status"), 0);
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            if (array_shopcheckin != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_shopcheckin.length(); pd++) {
                                    json_detail1 = array_shopcheckin.getJSONObject(pd);
                                    // selected_distributor_id follows the same default as the sale
                                    // orders: "0" when null, empty or missing.
                                    String shopDistributorId = "0";
                                    try {
                                        shopDistributorId = json_detail1.getString("selected_distributor_id");
                                        if (shopDistributorId.equalsIgnoreCase("null") || shopDistributorId.equalsIgnoreCase(""))
                                            shopDistributorId = "0";
                                    } catch (JSONException e) {
                                        shopDistributorId = "0";
                                        System.out.println("No selected_distributor_id in ShopCheckIn = " + e.toString());
                                    }
                                    db.createShopCheckIn(json_detail1.getString("iid"), json_detail1.getString("shop_id"), json_detail1.getString("remarks"), json_detail1.getString("reason_id"), json_detail1.getString("datetime"), shopDistributorId, 0);

                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            if (array_town != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_town.length(); pd++) {
                                    json_detail1 = array_town.getJSONObject(pd);

                                    db.createTown(Integer.parseInt(json_detail1.getString("iid")), json_detail1.getString("name"));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();

                            if (array_towntravel != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_towntravel.length(); pd++) {
                                    json_detail1 = array_towntravel.getJSONObject(pd);

                                    // The ids are parsed as ints, while one_way, two_way and
                                    // stay_accom stay strings.
                                    db.createTownTravel(Integer.parseInt(json_detail1.getString("iid")), Integer.parseInt(json_detail1.getString("town_id1")), Integer.parseInt(json_detail1.getString("town_id2")), json_detail1.getString("one_way"), json_detail1.getString("two_way"), json_detail1.getString("stay_accom"));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            if (array_targets != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_targets.length(); pd++) {
                                    json_detail1 = array_targets.getJSONObject(pd);
                                    // prd_id must be an integer string, and qty is kept as text.
                                    db.createTarget(Integer.parseInt(json_detail1.getString("prd_id")), json_detail1.getString("qty"));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            if (array_support != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_support.length(); pd++) {
                                    json_detail1 = array_support.getJSONObject(pd);

                                    // iid is passed both as an int and as its original string.
                                    db.createSupport(
                                            Integer.parseInt(json_detail1.getString("iid")),
                                            json_detail1.getString("title"),
                                            Integer.parseInt(json_detail1.getString("status")),
                                            json_detail1.getString("datetime"), 0,
                                            json_detail1.getString("iid"));


                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            if (array_supportconvo != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_supportconvo.length(); pd++) {
                                    json_detail1 = array_supportconvo.getJSONObject(pd);

                                    // iid, sid and uid must all be integer strings, or parseInt
                                    // throws.
                                    db.createSupportDetail(
                                            Integer.parseInt(json_detail1.getString("iid"))
                                            , Integer.parseInt(json_detail1.getString("sid")),
                                            json_detail1.getString("message"),
                                            json_detail1.getString("datetime"),
                                            Integer.parseInt(json_detail1.getString("uid")), 0);

                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            if (array_supportstatus != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_supportstatus.length(); pd++) {
                                    json_detail1 = array_supportstatus.getJSONObject(pd);

                                    db.createSupportStatus(Integer.parseInt(json_detail1.getString("iid")), json_detail1.getString("iname"));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            if (array_discount != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_discount.length(); pd++) {
                                    json_detail1 = array_discount.getJSONObject(pd);

                                    // min_amount and discount_percentage are parsed as doubles,
                                    // for example "5000" and "2.5". A null value throws
                                    // NumberFormatException.
                                    db.createTotalDiscount(Integer.parseInt(json_detail1.getString("iid")), Double.parseDouble(json_detail1.getString("min_amount")), Double.parseDouble(json_detail1.getString("discount_percentage")));

                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            if (array_return != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_return.length(); pd++) {
                                    json_detail1 = array_return.getJSONObject(pd);

                                    db.InsertReturnReason(json_detail1.getString("iid"), json_detail1.getString("iname"));

                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            if (array_appsettings != null) {
                                JSONObject json_detail1 = null;
                                for (int pd = 0; pd < array_appsettings.length(); pd++) {
                                    json_detail1 = array_appsettings.getJSONObject(pd);

                                    // The setting value must be an integer string. "true" or "1.0"
                                    // throws NumberFormatException.
                                    db.createAppSetting(Integer.parseInt(json_detail1.getString("id")), json_detail1.getString("key"), Integer.parseInt(json_detail1.getString("value")));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            // Only JSONException is caught here. A missing values_item_target or a
                            // missing field ends the loop and keeps the rows already inserted. A
                            // non-integer id throws NumberFormatException, which passes this
                            // handler and reaches the generic Exception branch.
                            try {
                                array_item_target = json_data.getJSONArray("values_item_target");
                                for (int pd = 0; pd < array_item_target.length(); pd++) {
                                    JSONObject json_detail1 = array_item_target.getJSONObject(pd);
                                    db.createItemTarget(Integer.parseInt(json_detail1.getString("id")), json_detail1.getString("item"), json_detail1.getString("target"), json_detail1.getString("sold"), json_detail1.getString("achieved"));
                                }

                            } catch (JSONException e) {
                                Log.e("No ItemTarget array", "in syncEverything");
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            // Same rules as the item target block: the array and its fields are
                            // optional, but a non-integer id escapes to the generic Exception
                            // branch.
                            try {
                                array_region_target = json_data.getJSONArray("values_region_target");
                                for (int pd = 0; pd < array_region_target.length(); pd++) {
                                    JSONObject json_detail1 = array_region_target.getJSONObject(pd);
                                    db.createItemTarget2(Integer.parseInt(json_detail1.getString("id")), json_detail1.getString("item"), json_detail1.getString("target"), json_detail1.getString("sold"), json_detail1.getString("achieved"));
                                }

                            } catch (JSONException e) {
                                Log.e("No ItemTarget array", "in syncEverything");
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            // A non-empty result from getTimeInLogic sets the time-in flag to "1"
                            // and stores that time. An empty result leaves both fields unchanged.
                            final String time_in_SQL = db.getTimeInLogic();
                            if (!db.getTimeInLogic().equalsIgnoreCase("")) {
                                db.updateMobUserTimeIn(empID, "1");
                                db.updateMobUserTimeInTIME(empID, time_in_SQL);

                            }

                            // This is reached only after every block above has completed, because
                            // any exception jumps to the handlers below.
                            GetSalesmanSettings(empID);

                        } else if (Integer.parseInt(responseVal) == 0) {
                            // With status 0, nothing has been deleted or inserted, so the local
                            // tables keep their previous contents.
                            if (PosDB.sqlDB.inTransaction()) {
                                PosDB.sqlDB.setTransactionSuccessful();
                                PosDB.sqlDB.endTransaction();
                            }
                            ctx.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loader.HideLoader();
                                }
                            });
                        }
                    } else {
                        return;
                    }

                } catch (java.io.IOException e) {
                    if (PosDB.sqlDB.inTransaction()) {
                        PosDB.sqlDB.setTransactionSuccessful();
                        PosDB.sqlDB.endTransaction();
                    }
                    final IOException finalE = e;
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            // Each handler hides the loader, calls OpenDb on the UI thread and
                            // shows a toast with the exception text.
                            db.OpenDb();
                            Log.d("Prof", "Excep " + finalE.toString() + finalE.getMessage() + finalE.getCause());
                            Toast.makeText(ctx, "I/O Exception\n" + finalE.toString(), Toast.LENGTH_SHORT).show();
                            finalE.printStackTrace();

                        }
                    });

                } catch (JSONException e) {
                    if (PosDB.sqlDB.inTransaction()) {
                        PosDB.sqlDB.setTransactionSuccessful();
                        PosDB.sqlDB.endTransaction();
                    }
                    final JSONException finalE = e;
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            db.OpenDb();
                            Log.d("Prof", "Excep JSOn " + finalE.toString());
                            Toast.makeText(ctx, "Json Exception\n" + finalE.toString(), Toast.LENGTH_SHORT).show();
                            finalE.printStackTrace();

                        }
                    });

                } catch (Exception e) {
                    if (PosDB.sqlDB.inTransaction()) {
                        PosDB.sqlDB.setTransactionSuccessful();
                        PosDB.sqlDB.endTransaction();
                    }
                    final Exception finalE = e;
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            db.OpenDb();
                            Log.d("Prof", "Excep " + finalE.toString());
                            Toast.makeText(ctx, "Exception\n" + finalE.toString(), Toast.LENGTH_SHORT).show();
                            finalE.printStackTrace();
                        }
                    });

                }
            }

            // Retrofit 1 calls failure() for network errors, timeouts and non-2xx HTTP replies.
            @Override
            public void failure(final RetrofitError error) {
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loader.HideLoader();
                        db.OpenDb();
                        // error.getMessage() can be null, and Android's Log.e throws
                        // NullPointerException on a null message. The catch turns that case into
                        // the shorter toast.
                        try {
                            Log.e("RetrofitError", error.getMessage());
                            Toast.makeText(ctx, "Your internet connection is not working properly.", Toast.LENGTH_LONG).show();
                        } catch (NullPointerException e) {
                            Toast.makeText(ctx, "Connection Error", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

}
