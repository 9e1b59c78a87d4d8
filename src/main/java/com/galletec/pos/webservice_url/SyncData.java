/*
 * Pushes the device's unsynced sales data to a web service and rebuilds the local PosDB tables
 * from the reply. It also runs two smaller requests: one checks whether the account was
 * deactivated and one fetches salesman settings. The two-argument constructor starts the full
 * sync. DoInBack reads pending rows, flattens them into "@@"/"##"/"!!"-delimited strings and
 * passes them to SyncEverything. Its success callback clears and refills dozens of tables, then
 * calls GetSalesmanSettings, which stores settings and profile, hides the loader and opens
 * MainActivity. Every step shares the Activity ctx, the PosDB db and the Loader ldr, and all
 * transactions go through the static PosDB.sqlDB handle.
 */
package com.galletec.pos.webservice_url;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.galletec.AppContextProvider;
import com.galletec.pos.Constant;
import com.galletec.pos.Login;
import com.galletec.pos.MainActivity;
import com.galletec.pos.PosDB;
import com.galletec.pos.R;
import com.galletec.pos.resources.Loader;
import com.galletec.pos.webservice_url.retrofit.RetrofitWebService;
import com.squareup.okhttp.OkHttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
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
 * Which request an instance runs is chosen by the constructor overload used. No public method
 * starts a sync after construction, so each sync, status check or settings fetch comes from
 * creating a new instance with the matching arguments.
 */
public class SyncData {
	/**
	 * Activity used for toasts, the no-internet dialog, SharedPreferences, runOnUiThread, and
	 * finishing and starting screens after a sync. The Retrofit callbacks keep using it after the
	 * constructor returns.
	 */
	private Activity ctx;
	/**
	 * Set by the two-, three- and four-argument constructors and left null by the one-argument
	 * form. Every request path and DoInBack dereference it.
	 */
	private PosDB db;
	/**
	 * One Loader per instance. The sync constructor shows it and passes it to SyncEverything;
	 * GetSalesmanSettings hides it on success, and the error and failure handlers of
	 * SyncEverything hide it as well.
	 */
	private Loader ldr = new Loader();
	/**
	 * Static, so any value here would be shared by every SyncData instance rather than kept per
	 * sync.
	 */
	private static long lastClickTime;


	/**
	 * Stores only the activity and starts no request. db stays null, so only members that do not
	 * touch the database can be used from an instance built this way.
	 */
	public SyncData(Activity ctx) {
		this.ctx = ctx;
	}

	/**
	 * Starts the full sync when a network is available. Otherwise it shows the no-internet dialog
	 * and does nothing more, so the loader never appears and no local data is read or changed.
	 */
	public SyncData(Activity ctx,PosDB db ) {
		this.ctx = ctx;
		this.db = db;

		if (Constant.networkAvailable(this.ctx)) {
			// The loader is shown before the task starts, so it is already visible while DoInBack
			// reads local tables and builds the upload strings.
			ldr.showDialog(this.ctx);
			// execute() returns at once and the constructor finishes. The actual reads, the upload
			// and the later table rebuild all happen after construction, driven by DoInBack and
			// the Retrofit callbacks.
			new DoInBack(db).execute();

		} else {
			CustomDialogNoInternet();
		}
	}

	/**
	 * Checks the employee's account status when a network is available. Without one it does
	 * nothing at all: no dialog, no loader and no toast, unlike the sync constructor.
	 */
	public SyncData(Activity ctx,PosDB db, String employee_id) {
		this.ctx = ctx;
		this.db = db;
		Log.d("EMPCHK","OUT");
		if (Constant.networkAvailable(this.ctx)) {
			// checkUserInactive only queues the request, so the log line below runs before any
			// reply and does not mean the check has finished.
			checkUserInactive(employee_id);
			Log.d("EMPCHK","NET IN");
		}
	}

	/**
	 * Fetches and stores the salesman settings and profile for the employee when a network is
	 * available, and does nothing without one. On success the current activity is replaced by
	 * MainActivity.
	 */
	public SyncData(Activity ctx,PosDB db, String employee_id,String type) {
		this.ctx = ctx;
		this.db = db;
		Log.d("EMPSettings","OUT");
		if (Constant.networkAvailable(this.ctx)) {
			GetSalesmanSettings(employee_id);
			Log.d("EMPSettings","NET IN");
		}
	}


	/**
	 * Posts a merchandising payload for uid through sync_everythingMerchandizing. Only the reply's
	 * success value is checked. A reply of 0, an unreadable body, bad JSON or a transport failure
	 * hides the given loader and shows a toast; a reply of 1 changes nothing here.
	 */
	private void SyncMerchandizing(final Loader loader, String uid, String merchandising_value) {
		// Built fresh on each call with the default client, so this request uses the default
		// timeouts. SyncEverything is the only method here that sets 60-second timeouts.
		RestAdapter adapter = new RestAdapter.Builder().setEndpoint(Url_Links.baseUrl()).build();
		final RetrofitWebService api = adapter.create(RetrofitWebService.class);
		Log.e("GetMerchandising",merchandising_value);

		api.sync_everythingMerchandizing(uid,merchandising_value,new Callback<Response>() {

			@Override
			public void success(Response response, Response response2) {
				try {
					// Only the first line of the body is read, so the server must send the whole
					// JSON object on one line. If the first line is blank, the JSONObject
					// constructor throws JSONException, which the JSON catch below reports.
					BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
					String resp;
					resp = reader.readLine();
					final JSONObject jsonObj = new JSONObject(resp);
					Log.d("Prof","OUT");
					// getString throws JSONException when KEY_SUCCESS is absent, so a reply
					// without it goes straight to the JSON catch with its toast and loader hide.
					if (jsonObj.getString(Url_Links.KEY_SUCCESS)!=null) {
						String res= jsonObj.getString(Url_Links.KEY_SUCCESS);
						Log.d("Prof","res Val "+res);
						// The success value is read as text and parsed as an int. A value of 1 or
						// 0 picks one of the two branches; any other number matches neither and
						// nothing further happens in this handler.
						if (Integer.parseInt(res)==1) {
							// nothing to do on success
						} else if (Integer.parseInt(res)==0) {
							loader.HideLoader();
							Toast.makeText(AppContextProvider.getContext(), "Res 0.", Toast.LENGTH_SHORT).show();
						}
					}
				}  catch (IOException e) {
					loader.HideLoader();
					Log.d("Prof","Excep "+e.toString());
					Toast.makeText(AppContextProvider.getContext(),"I/O Exception\n"+e.toString(),Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				} catch (JSONException e) {
					loader.HideLoader();
					Log.d("Prof","Excep JSOn "+e.toString());
					Toast.makeText(AppContextProvider.getContext(),"Json Exception\n"+e.toString(),Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}
			}

			@Override
			public void failure(RetrofitError error) {
				// The loader is hidden first, so it goes away even when the logging below throws.
				loader.HideLoader();
				try {
					// Log.e throws NullPointerException for a null message, which happens when the
					// RetrofitError carries none. The catch then shows the shorter "Connection
					// Error" toast instead of the longer one.
					Log.e("RetrofitError", error.getMessage());
					Toast.makeText(AppContextProvider.getContext(), "Your internet connection is not working properly.", Toast.LENGTH_LONG).show();
				}
				catch (NullPointerException ex){
					Toast.makeText(AppContextProvider.getContext(), "Connection Error", Toast.LENGTH_LONG).show();
				}
			}
		});
	}


	/**
	 * Asks the server for the employee's status and logs the user out when the reply says 1. No
	 * loader is involved, so the check runs with no progress indication.
	 */
	private void checkUserInactive(String emp_id) {
		RestAdapter adapter = new RestAdapter.Builder().setEndpoint(Url_Links.baseUrl()).build();
		final RetrofitWebService api = adapter.create(RetrofitWebService.class);
		api.chk_inactive(emp_id,
				new Callback<Response>() {

					@Override
					public void success(Response response, Response arg1) {
						try {
							// As in the other handlers, only the first line of the body is parsed,
							// so a multi-line JSON reply would fail in the JSON catch.
							BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
							String resp;
							resp = reader.readLine();
							final JSONObject jsonObj = new JSONObject(resp);
							Log.d("Prof","OUT");
							if (jsonObj.getString(Url_Links.KEY_SUCCESS)!=null) {
								String res= jsonObj.getString(Url_Links.KEY_SUCCESS);
								Log.d("Prof","res Val "+res);
								if (Integer.parseInt(res)==1) {
									// "values" must be present when success is 1; if it is
									// missing, getJSONArray throws and the JSON catch shows its
									// toast.
									JSONArray jsonArray = jsonObj.getJSONArray("values");
									String status="";
									// The loop overwrites status on each pass, so only the last
									// entry decides. For [{"status":"0"},{"status":"1"}] status
									// ends as "1" and the logout runs; an empty array leaves
									// status as "" and nothing happens.
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray.getJSONObject(i);
										status = jsonObject.getString("status");
									}
									// getString turns a numeric 1 in the JSON into the text "1",
									// so either a string or a number in the reply triggers the
									// logout.
									if (status.equalsIgnoreCase("1")){
										LogoutFunction();
									}
								} else if (Integer.parseInt(res)==0) {
									// A duration of 0 is the value of Toast.LENGTH_SHORT.
									Toast.makeText(AppContextProvider.getContext(), "User not found.", 0).show();
								}
							}
						} catch (IOException e) {
							Log.d("Prof","Excep "+e.toString());
							Toast.makeText(AppContextProvider.getContext(),"I/O Exception\n"+e.toString(),Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						} catch (JSONException e) {
							Log.d("Prof","Excep JSOn "+e.toString());
							Toast.makeText(AppContextProvider.getContext(),"Json Exception\n"+e.toString(),Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
						catch (Exception e) {
							Log.d("Prof","Excep "+e.toString());
							Toast.makeText(AppContextProvider.getContext(),"Exception\n"+e.toString(),Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					}

					@Override
					public void failure(RetrofitError error) {
						// Transport failures are only logged. The toast appears only when the
						// error has no message and Log.e throws NullPointerException.
						try {
							Log.e("RetrofitError", error.getMessage());
						}
						catch (NullPointerException ex){
							Toast.makeText(AppContextProvider.getContext(), "Connection Error", Toast.LENGTH_LONG).show();
						}
					}
				});
	}


	// *********** Get SalesMan Settings **********
	private void GetSalesmanSettings(String employee_id) {
		// Fetches salesman settings and the user profile for employee_id and stores both in PosDB.
		// It then hides ldr, shows "Data Synced" and replaces the current activity with
		// MainActivity. The four-argument constructor calls it directly, and SyncEverything calls
		// it as the last step of a full sync. Log.e throws NullPointerException if employee_id is
		// null.
		Log.e("Check",employee_id);
		RestAdapter adapter = new RestAdapter.Builder().setEndpoint(Url_Links.baseUrl()).build();
		final RetrofitWebService api = adapter.create(RetrofitWebService.class);
		api.salesman_settings(employee_id, new Callback<Response>() {

			@Override
			public void success(Response response, Response response2) {
				try {
					// Only the first line of the body is parsed, like the other handlers in this
					// class.
					BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
					String resp;
					resp = reader.readLine();
					final JSONObject jsonObj = new JSONObject(resp);
					Log.d("Prof","OUT");
					// A missing KEY_SUCCESS makes getString throw, which sends control to the JSON
					// catch before the database is opened.
					if (jsonObj.getString(Url_Links.KEY_SUCCESS)!=null) {
						String res= jsonObj.getString(Url_Links.KEY_SUCCESS);
						Log.d("Prof","res Val "+res);
						// Only success 1 writes anything. Success 0 only shows a toast, and any
						// other number matches neither branch.
						if (Integer.parseInt(res)==1) {
							// A missing "values" array throws here, before OpenDb. The catch then
							// finds no open transaction and only shows its toast.
							JSONArray jsonArray = jsonObj.getJSONArray("values");
							// OpenDb must run before sqlDB is used. sqlDB is the static PosDB
							// handle, the same one SyncEverything reaches as PosDB.sqlDB.
							db.OpenDb();
							// All settings rows share one transaction and commit together. If a
							// row is missing a key mid-loop, the catch marks the open transaction
							// successful and ends it, so rows inserted before that row are kept.
							db.sqlDB.beginTransaction();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);

								// Every key below is read with getString, which throws
								// JSONException when the key is absent. A row missing any of them
								// stops the settings write at that row.
								String eid = jsonObject.getString("eid");
								String admin_email = jsonObject.getString("admin_email");
								String admin_phone = jsonObject.getString("admin_phone");
								String tracking_en = jsonObject.getString("tracking_en");
								String tracking_timein = jsonObject.getString("tracking_timein");
								String tracking_timeout = jsonObject.getString("tracking_timeout");
								String tracking_offline = jsonObject.getString("tracking_offline");
								String tracking_duration = jsonObject.getString("tracking_duration");
								String notify_alert = jsonObject.getString("notify_alert");
								String notify_vibrate = jsonObject.getString("notify_vibrate");
								String notify_sound = jsonObject.getString("notify_sound");
								String notify_light = jsonObject.getString("notify_light");
								String notify_email = jsonObject.getString("notify_email");
								String notify_phone = jsonObject.getString("notify_phone");
								String access_route = jsonObject.getString("access_route");
								String access_report = jsonObject.getString("access_report");
								String access_customer = jsonObject.getString("access_customer");
								String access_sync = jsonObject.getString("access_sync");
								String access_order = jsonObject.getString("access_order");
								String access_inventory = jsonObject.getString("access_inventory");
								String access_logout = jsonObject.getString("access_logout");
								String min_discount= jsonObject.getString("min_discount");
								String max_discount = jsonObject.getString("max_discount");
								// The 23 values are passed by position, so their order here must
								// match the parameter order of createSalesman_Settings exactly;
								// swapping two strings would compile and store them in the wrong
								// columns.
								db.createSalesman_Settings(eid, admin_email, admin_phone, tracking_en, tracking_timein, tracking_timeout, tracking_offline, tracking_duration, notify_alert, notify_vibrate, notify_sound, notify_light, notify_email, notify_phone,access_route,access_report,access_customer,access_sync,access_order,access_inventory,access_logout,min_discount,max_discount);

							}
							// The settings transaction is committed before the profile part
							// begins, so a failure in the profile section does not undo the
							// settings.
							db.sqlDB.setTransactionSuccessful();
							db.sqlDB.endTransaction();

							// A second, separate transaction covers the profile updates from
							// values_profile.
							db.sqlDB.beginTransaction();

							// values_profile is required. If it is missing, getJSONArray throws
							// after the settings have committed, and the catch ends this newly
							// begun transaction with nothing in it.
							JSONArray jsonArray1 = jsonObj.getJSONArray("values_profile");
							for (int x = 0; x < jsonArray1.length(); x++) {
								JSONObject jsonObject = jsonArray1.getJSONObject(x);

								// missing fields default to "1"; a missing discount type leaves the sales type as read
								String st = "1", dt = "1";
								try {
									st = jsonObject.getString("secondry_salestype");
									dt = jsonObject.getString("secondry_discount_type");

									// A JSON null comes back from getString as the text "null", so
									// it is compared as a string, and an empty string is treated
									// the same way. For
									// {"secondry_salestype":null,"secondry_discount_type":"3"}, st
									// becomes "1" and dt stays "3".
									if (st.equalsIgnoreCase("null")  || st.equalsIgnoreCase("")) {
										st = "1";
									}

									if (dt.equalsIgnoreCase("null")  || dt.equalsIgnoreCase("")) {
										dt = "1";
									}

								}catch (JSONException e){
									Log.d("In UpdateSyncEvery API","No Secondey_SalesType/ secondry_discount_type");
								}

								// The profile id and eleven contact fields are required, because
								// getString throws for any missing one; only the two secondary
								// type values get defaults.
								db.updateMobUserDetail(jsonObject.getString("id"), jsonObject.getString("fname"), jsonObject.getString("lname"),
										jsonObject.getString("email"), jsonObject.getString("add"), jsonObject.getString("city"), jsonObject.getString("state"),
										jsonObject.getString("zip"), jsonObject.getString("country"), jsonObject.getString("cell"), jsonObject.getString("p1"),
										jsonObject.getString("p2"), st,dt);
							}

							db.sqlDB.setTransactionSuccessful();
							db.sqlDB.endTransaction();
							// The database is closed before the UI work, so any later code that
							// needs it must call OpenDb again, as the SyncEverything error
							// handlers do.
							db.CloseDb();

							// The loader hide and the toast are posted to the UI thread, while
							// finish and startActivity are called directly in this callback. ldr
							// is the same Loader that the sync constructor showed.
							ctx.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									// The null test protects against a missing loader, but ldr is
									// assigned when the field is declared, so it holds an object
									// whenever this runs.
									if (ldr != null) {
										ldr.HideLoader();
									}
									Toast.makeText(ctx, "Data Synced", Toast.LENGTH_SHORT).show();
								}
							});
							// The current activity is finished and MainActivity started. The
							// success path therefore ends on the main screen, whether it came from
							// the four-argument constructor or from the end of SyncEverything.
							ctx.finish();
							ctx.startActivity(new Intent(ctx, MainActivity.class));

						} else if (Integer.parseInt(res)==0) {

							// With success 0 nothing is written. The toast is posted to the UI
							// thread, and the return leaves the current screen as it is.
							ctx.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(AppContextProvider.getContext(), "Settings not saved.\nUser not found.", Toast.LENGTH_SHORT).show();
								}
							});
							return;

						}
					}
				} catch (IOException e) {
					// If the error happened inside a transaction, it is marked successful before
					// being ended. Rows written before the error stay committed rather than being
					// rolled back, and the next step runs with no transaction open.
					if (db.sqlDB.inTransaction()) {
						db.sqlDB.setTransactionSuccessful();
						db.sqlDB.endTransaction();
					}
					// e is effectively final, so the anonymous Runnable can capture it. The log,
					// toast and stack trace all run later on the UI thread.
					ctx.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.d("Prof","Excep "+e.toString());
							Toast.makeText(AppContextProvider.getContext(),"I/O Exception\n"+e.toString(),Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					});
				} catch (JSONException e) {
					if (db.sqlDB.inTransaction()) {
						db.sqlDB.setTransactionSuccessful();
						db.sqlDB.endTransaction();
					}
					ctx.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.d("Prof","Excep JSOn "+e.toString());
							Toast.makeText(AppContextProvider.getContext(),"Json Exception\n"+e.toString(),Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					});
				}
				catch (Exception e) {
					if (db.sqlDB.inTransaction()) {
						db.sqlDB.setTransactionSuccessful();
						db.sqlDB.endTransaction();
					}
					ctx.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.d("Prof","Excep  "+e.toString());
							Toast.makeText(AppContextProvider.getContext(),"Exception\n"+e.toString(),Toast.LENGTH_SHORT).show();
							e.printStackTrace();
						}
					});
				}
			}

			@Override
			public void failure(final RetrofitError error) {
				// Unlike the failure handler in SyncEverything, this one neither hides the loader
				// nor reopens the database. It only logs and shows a toast on the UI thread, with
				// the same null-message fallback as the other handlers.
				ctx.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							Log.e("RetrofitError", error.getMessage());
							Toast.makeText(AppContextProvider.getContext(), "Your internet connection is not working properly.", Toast.LENGTH_LONG).show();
						}
						catch (NullPointerException ex){
							Toast.makeText(AppContextProvider.getContext(), "Connection Error", Toast.LENGTH_LONG).show();
						}
					}
				});
			}
		});
	}


    /**
     * Sends the local change payloads with empID and the current local time. On status 1, it
     * clears and refills the local tables from the reply. CustomerVals, BrandVals, ItemTypeVals
     * and ItemVals must not be null, because they are split after a successful reply. The other
     * payloads are forwarded unchanged.
     */
    private void SyncEverything(final Loader loader, final String empID, String savedOrders, String lowstock, String savedQtyOrders, String savedSalesReturns, String savedSyncData, final String CustomerVals, final String BrandVals, final String ItemTypeVals, final String ItemVals, String savedPayments, String savedExpenses, String savedShopVisits, String savedRoutes, String savedSupport, String savedSupportDetail, String savedShopStocks, String selectedRouteId, String savedDistributor, String surveyVals, String mVars2m) {
        // A dedicated OkHttp client gives this upload 60-second connect and read timeouts. The
        // request can carry the device's whole backlog of orders, returns and payments, and the
        // reply carries every table to rebuild.
        OkHttpClient client = new OkHttpClient();
        client.setReadTimeout(60, TimeUnit.SECONDS);
        client.setConnectTimeout(60, TimeUnit.SECONDS);

        // OkClient adapts the OkHttp client to Retrofit 1's client interface, so the timeouts set
        // above apply to this adapter only.
        RestAdapter ra = new RestAdapter.Builder().setEndpoint(Url_Links.baseUrl()).setClient(new OkClient(client)).build();
        RetrofitWebService api = ra.create(RetrofitWebService.class);

        String appOpenTime = "";

        // Uses the device's default locale and its local clock, with no zone, so the server
        // receives the local wall-clock time of the request as appOpenTime.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

        appOpenTime = sd.format(new Date());

        // The call is asynchronous: it returns at once, and doInBackground finishes right after
        // it. All database work below happens later, when the callback receives the reply.
        api.sync_everything(empID, savedOrders, lowstock, savedQtyOrders, savedSalesReturns, savedSyncData, CustomerVals, BrandVals, ItemTypeVals, ItemVals, savedPayments, savedExpenses, savedShopVisits, savedRoutes, savedSupport, savedSupportDetail, savedShopStocks, selectedRouteId, savedDistributor, surveyVals, mVars2m, "7.1", appOpenTime, new Callback<Response>() {
            @Override
            public void success(Response response, Response response2) {
                String result = "";
                String appversion = "";
                BufferedReader reader = null;
                try {
                    // The reader wraps the raw body stream; each readLine call consumes one line
                    // of it.
                    reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
                    String temp = "";
                    // skip leading empty lines of the response body; a blank body leaves null
                    while (temp != null && temp.equals("")) {
                        temp = reader.readLine();
                    }
                    // If the body held only blank lines, temp ends as null and new
                    // JSONObject(null) throws; one of the catches below then reports it.
                    result = temp;
                    Log.e("GetResponse", " : " + result);

                    JSONObject json_data = new JSONObject(result);

                    // getString throws JSONException when KEY_SUCCESS is missing, so such a reply
                    // goes to the JSON catch with nothing written.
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

                        responseVal = json_data.getString(Url_Links.KEY_SUCCESS);

                        Log.d("Prof", "res Val " + responseVal);

                        // Only success 1 changes local data. Success 0 only hides the loader, and
                        // any other number matches neither branch.
                        if (Integer.parseInt(responseVal) == 1) {

                            // These sixteen arrays are all required. A missing key throws
                            // JSONException before any table is touched, so a reply lacking one of
                            // them leaves local data unchanged.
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

                            // Settings from this reply are inserted only when checksalesmansetting
                            // reports false; GetSalesmanSettings at the end of the sync writes its
                            // own copy as well.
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
                            // Store and Zone are cleared outside any transaction, and Zone is
                            // refilled at once from values_routes. Store is refilled much later
                            // from values_cust, after the customers are inserted.
                            db.DeleteFromStore();
                            db.DeleteFromZone();
                            PosDB.sqlDB.beginTransaction();
                            for (int i = 0; i < array_customerroutes.length(); i++) {
                                JSONObject json_data1 = array_customerroutes.getJSONObject(i);

                                db.insertInZone(json_data1.getString("rid"), json_data1.getString("rname"));
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            // From here on, tables start being replaced. A failure below this
                            // point leaves earlier tables already refilled and later ones as they
                            // were.
                            db.DeleteFromBA();
                            PosDB.sqlDB.beginTransaction();
                            for (int i = 0; i < array_brandassignment.length(); i++) {

                                JSONObject json_data1 = array_brandassignment.getJSONObject(i);

                                // Spaces are stripped from brand_id before it is stored, so "3, 7"
                                // is stored as "3,7".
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

                            array_supportstatus = json_data.getJSONArray("values_support_status");
                            array_supportconvo = json_data.getJSONArray("values_support_convo");
                            array_discount = json_data.getJSONArray("values_amount_discount");
                            array_return = json_data.getJSONArray("values_returntype");
                            array_appsettings = json_data.getJSONArray("values_app_settings");


                            // net_oid, idChkAnd and idChk are required keys, because getString
                            // throws if any is missing. Their values are used here only in the log
                            // lines further down.
                            String id_null_order_net = json_data.getString("net_oid");

                            String ids_reasonorder, ids_reasonreturn;

                            ids_reasonorder = json_data.getString("idChkAnd");
                            ids_reasonreturn = json_data.getString("idChk");

                            String selectedRoute, selectedDistributorList;

                            // These eight keys are also required. A missing one throws after
                            // Store, Zone, BA and CustomerBrand have already been refilled, but
                            // before any uploaded records are deleted.
                            String lastDate = json_data.getString("update_date");
                            appversion = json_data.getString("appversion");
                            String companyName = json_data.getString("company_name");
                            String products_userSale = json_data.getString("product_val");
                            String targets_userSale = json_data.getString("target_val");
                            String netTimeIn = json_data.getString("time_in");
                            String enCatalogue = json_data.getString("en_catalogue");
                            String reportUrl = json_data.getString("report_url");

                            // The TARGET preferences hold the sales counters and ids below as
                            // ints. apply() writes them in the background, so they may not be on
                            // disk yet when the sync continues.
                            SharedPreferences sharedPreferences = ctx.getSharedPreferences("TARGET", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedPreferences.edit();

                            // A JSON null arrives as the text "null" and is mapped to "0" before
                            // parseInt, so "null" gives 0 and "250" gives 250. Any other
                            // non-numeric text, or a missing key, throws and ends the sync in a
                            // catch below.
                            int products_userSaleInt = Integer.parseInt(json_data.getString("product_val").equals("null") ? "0" : json_data.getString("product_val"));
                            int productsAcheivedInt = Integer.parseInt(json_data.getString("product_acheived").equals("null") ? "0" : json_data.getString("product_acheived"));
                            // proAcheivedToday is checked with has() instead of a "null"
                            // comparison. A missing key gives 0, but a JSON null would reach
                            // parseInt as "null" and throw.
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
                            // user_store, user_brand and user_shift are optional; a missing key is
                            // stored as an empty string. A JSON null is stored as the text "null".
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

                            editor.apply();
                            // The same local variable now points at the APP_VERSION file, which
                            // holds only app_version, taken from the reply read above.
                            sharedPreferences = ctx.getSharedPreferences("APP_VERSION", Context.MODE_PRIVATE);
                            try {
                                SharedPreferences.Editor app_version_editor = sharedPreferences.edit();
                                app_version_editor.putString("app_version", appversion);
                                app_version_editor.apply();
                            } catch (NullPointerException e) {
                                e.getMessage();
                            }

                            Log.e("time_in", netTimeIn);

                            // selected_route may be missing or null, and both become "0". An empty
                            // string is kept as it is, unlike the distributor below. The value is
                            // saved through updateSavedRoute near the end of the sync.
                            try {
                                selectedRoute = json_data.getString("selected_route");
                                if (selectedRoute.equalsIgnoreCase("null"))
                                    selectedRoute = "0";
                            } catch (JSONException e) {
                                selectedRoute = "0";
                                System.out.println("No selected_route in resp = " + e.toString());
                            }

                            String currentRoute = selectedRoute;
                            Log.d("Saved Route in Resp", currentRoute);

                            try {
                                // selected_distributor turns missing, null and empty values all
                                // into "0". The result is saved through updateSavedDistributorList
                                // after the route list is rebuilt.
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
                            // The database is opened again here, because DoInBack closed it after
                            // reading. The profile updates below use the same empID that was
                            // uploaded.
                            db.OpenDb();
                            db.updateMobUserEnableCatalog(empID, enCatalogue);
                            db.updateMobUserLastSynced(empID, lastDate);
                            db.updateMobUserAppVersion(empID, appversion);
                            db.updateMobUserCompany(empID, companyName);
                            db.updateMobUserProductSale(empID, products_userSale);
                            db.updateMobUserTarget(empID, targets_userSale);
                            db.updateMobUserReportUrl(empID, reportUrl);
                            // CustomerVals is in the DoInBack record format: each record ends in
                            // "##" and the id is its first "@@" field. For "12@@a@@a##15@@b@@b##",
                            // the split gives two records, and ids 12 and 15 are passed to
                            // updateCustomerSyncStatus.
                            String[] customersById = CustomerVals.split("##");
                            if (customersById.length > 0) {
                                for (int i = 0; i < customersById.length; i++) {
                                    String completeData = customersById[i];
                                    String customerById[] = completeData.split("@@");
                                    db.updateCustomerSyncStatus(customerById[0]);

                                }
                            }

                            // From here on, each table is cleared in its own short transaction. A
                            // failure part way through leaves the earlier tables emptied and the
                            // later ones untouched.
                            PosDB.sqlDB.beginTransaction();
                            db.DeleteSyncCustomer();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            db.removeCustomerSurvey();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            // The uploaded orders, returns, payments and their detail tables are
                            // emptied here and refilled further down from the server's copies.
                            // After a sync the local rows are the server's versions, not the
                            // device's.
                            db.deleteSaleOrder();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            // Low stock and verify stock are cleared together, so they commit or
                            // fail as one unit; the same pairing is used for their detail tables
                            // below.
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

                            // Merchandising records and the temporary merchandising rows that were
                            // uploaded as mVars2m are cleared together in one transaction.
                            PosDB.sqlDB.beginTransaction();
                            db.deleteMerchandizing();
                            db.removeTempMerchandising();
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

                            // Both item-target tables are cleared together; they are refilled from
                            // values_item_target and values_region_target near the end.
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
                            // getJSONArray throws rather than returning null, so a missing
                            // values_so ends the sync in the JSON catch after every table above
                            // has already been cleared.
                            array_so = json_data.getJSONArray("values_so");
                            if (array_so != null) {
                                JSONObject json_data3 = null;

                                for (int id_ret = 0; id_ret < array_so
                                        .length(); id_ret++) {
                                    json_data3 = array_so.getJSONObject(id_ret);

                                    String typeSale;
                                    try {
                                        // payment_type defaults to "1" when it is missing or null.
                                        // selected_distributor_id below defaults to "0" when it is
                                        // missing, null or empty.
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
                                    // values is optional and stays empty when missing. lati and
                                    // longi are parsed as doubles, so a null coordinate arrives as
                                    // "null" and throws NumberFormatException, which ends the sync
                                    // in the generic catch.
                                    String returndata = "";
                                    try {
                                        returndata = json_data3
                                                .getString("values");
                                    } catch (JSONException e) {
                                    }
                                    Log.wtf("returndata", returndata);
                                    // order_id is passed twice, in the first slot and again near
                                    // the end. The literal "0" values, the true flag and the
                                    // trailing 0 are positional, so the argument order must match
                                    // createSalesOrderEntry.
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
                            // Low-stock entries use the same JSON shape and the same payment-type
                            // and distributor defaults as sale orders, but are written through
                            // createLowStockEntry.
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
                            // Each verify-stock row needs numeric order_id, customer_id and
                            // selected_distributor_id. No default is applied to them here, so a
                            // null in any of them throws NumberFormatException.
                            array_verifystock = json_data.getJSONArray("values_verifystock");
                            if (array_verifystock != null) {
                                JSONObject json_data3 = null;

                                for (int id_ret = 0; id_ret < array_verifystock
                                        .length(); id_ret++) {
                                    json_data3 = array_verifystock.getJSONObject(id_ret);
                                    Log.wtf("VerifyStock", array_verifystock.toString());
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

                                    // execute_complete is required for returns, and a null value
                                    // becomes "0" before parseInt. return_reason goes through
                                    // Integer.valueOf with no default, so it must be numeric.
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

                                    // sret_id is passed both as the return id and again later; the
                                    // literals "0", 0, 0, true and 0 are positional arguments of
                                    // createSalesReturnEntry.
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

                            // values_customersurvey is optional. A missing key, or a missing field
                            // in any row, is caught and logged, and rows inserted before that
                            // point stay, because the transaction is still committed below.
                            try {
                                array_customerSurvey = json_data.getJSONArray("values_customersurvey");

                                for (int i = 0; i < array_customerSurvey.length(); i++) {
                                    // Values are added in a fixed order ending with "0". The list
                                    // has no keys, so this order is the contract with
                                    // insertIntoCustomerSurvey2.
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

                            // For order details, scheme_formula and scheme_prd default to "0" when
                            // missing or null; every other field is required and passed as text.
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

                            // Low-stock details follow the same rules as order details, with the
                            // same two defaults, but are written through createlowstockDetails.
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
                            // Verify-stock details need a numeric order_id; prd_id and qty are
                            // passed as text. The key is prd_id here, not prdid as in the other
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

                                    // Return details differ from order details: a null order_id or
                                    // qty_exe becomes "0" instead of being passed on as "null".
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


                                    // execute_complete is replaced by execute_complete_json before
                                    // use. A missing or null value therefore ends as 0, and "1"
                                    // ends as 1.
                                    String execute_complete = "1";

                                    // emp_id is required, but a null value becomes "0". cheque_no,
                                    // cheque_date, bank_name and mode are optional and default to
                                    // "0" when missing or null.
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

                                    // execute_complete is parsed with parseInt, so any non-numeric
                                    // text other than "null" throws. The last argument is a fixed
                                    // 0.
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

                            // BrandVals uses the same "##"/"@@" split as the customers: the first
                            // field of each uploaded brand is its id, which is flagged synced
                            // before DeleteSyncBrands runs in a separate transaction.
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

                            // Item types follow the same pattern, using ItemTypeVals,
                            // updateItemTypeSyncStatus and then DeleteSyncItemtype.
                            String[] typesById = ItemTypeVals.split("##");
                            if (typesById.length > 0) {
                                for (int i = 0; i < typesById.length; i++) {
                                    String completeData = typesById[i];
                                    String typeId = completeData.split("@@")[0];
                                    db.updateItemTypeSyncStatus(typeId);
                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            db.DeleteSyncItemtype();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            // Items follow it with ItemVals. For a record "40@@3@@…##", only "40"
                            // is passed to updateInventorySyncStatus before DeleteSyncInventory
                            // runs.
                            String[] itemsByID = ItemVals.split("##");
                            if (itemsByID.length > 0) {
                                for (int i = 0; i < itemsByID.length; i++) {
                                    String completeData = itemsByID[i];
                                    String itemId = completeData.split("@@")[0];
                                    db.updateInventorySyncStatus(itemId);

                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();
                            db.DeleteSyncInventory();
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();
                            // Customer pricing and customer types are truncated here, each in its
                            // own transaction, and refilled below from values_pricing and
                            // values_customertype.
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
                                    // A null, an empty string or a missing scheme_prd all become "0".
                                    String schemeProduct = "0";
                                    try {
                                        schemeProduct = json_detail1.getString("scheme_prd");
                                        if (schemeProduct.equalsIgnoreCase("null") || schemeProduct.equalsIgnoreCase(""))
                                            schemeProduct = "0";
                                    } catch (JSONException e) {
                                        schemeProduct = "0";
                                        System.out.println("No scheme_prd in CustPricing = " + e.toString());
                                    }
                                    // cid, prd_id, price, both discounts, tradeoffer, scheme,
                                    // scheme_val and the three taxes are required in every pricing
                                    // row.
                                    db.createCustomerPricing(json_detail1.getString("cid"),
                                            json_detail1.getString("prd_id"),
                                            json_detail1.getString("price"),
                                            json_detail1.getString("discount1"),
                                            json_detail1.getString("discount2"),
                                            json_detail1.getString("tradeoffer"),
                                            json_detail1.getString("scheme"),
                                            json_detail1.getString("scheme_val"),
                                            schemeProduct,
                                            json_detail1.getString("tax1"),
                                            json_detail1.getString("tax2"),
                                            json_detail1.getString("tax3"));
                                }
                            }

                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();
                            PosDB.sqlDB.beginTransaction();


                            JSONObject json_ba2 = null;
                            // values_brand, values_type and values_item refill brands, item types
                            // and inventory, after the device's own rows were flagged and deleted
                            // above.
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
                                // values_distributor is optional: a missing key or a bad row is
                                // caught and logged. Each entry is stored with its numeric id, its
                                // key text, and the fixed values "0" and 0.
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
                            // values_routes is read a second time, now into the customer-route
                            // table that deleteCustomerRoute cleared. Earlier, the same array
                            // refilled Zone.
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
                            // The route and distributor selections taken from this reply are saved
                            // after the route list is rebuilt, each in its own transaction.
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
                            // values_cust is required. For each customer, lat, long, map and rad
                            // must be present, and a null value becomes "0".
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

                                    // The three fields are read in one try. If one is missing, the
                                    // fields read before it keep their values and the rest stay
                                    // "0". For example, sms_code "55" with no number_verified
                                    // gives "55", "0", "0".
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
                                    // customer_zone defaults to -1 when it is missing or not a
                                    // number. getInt also accepts a numeric string such as "4".
                                    int customer_zone = -1;
                                    try {
                                        customer_zone = json_detail1.getInt("customer_zone");
                                    } catch (JSONException e) {
                                    }
                                    // cid is passed twice. cust_route_id and customer_type must be
                                    // ints, app_payable is required, and the literal 1 is a
                                    // positional argument.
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
                                // array_customer is reused from the loop above. Here
                                // getInt("customer_zone") throws when the zone is missing, so that
                                // customer gets no Store row, while its Customer row above was
                                // stored with -1.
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

                            // These lookup tables reuse arrays fetched at the top of the handler.
                            // Each row needs iid and iname.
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
                                    // Clock-in rows need iid. A null clock_in or clock_out is
                                    // stored as "0".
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
                                    // Merchandising plans need a numeric iid and three numeric
                                    // product ids; name stays text.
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
                                    // Marketing expenses store a null shop_id or commitment_id as
                                    // "0". The other six fields are required, and the last
                                    // argument is a fixed 0.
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
                                    // Shop check-ins apply the same rule to
                                    // selected_distributor_id: missing, null or empty becomes "0".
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

                                    // Towns need a numeric iid; town travel rows below need
                                    // numeric iid, town_id1 and town_id2.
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
                                    // Targets need a numeric prd_id; qty stays text.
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

                                    // Support tickets pass iid both as a number and as text, and
                                    // status must be numeric.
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

                                    // Support messages need numeric iid, sid and uid; the message
                                    // and datetime stay text.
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

                                    // Discount tiers parse min_amount and discount_percentage as
                                    // doubles, so "500" and "2.5" become 500.0 and 2.5.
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

                                    // App settings need numeric id and value, while key stays
                                    // text.
                                    db.createAppSetting(Integer.parseInt(json_detail1.getString("id")), json_detail1.getString("key"), Integer.parseInt(json_detail1.getString("value")));
                                }
                            }
                            PosDB.sqlDB.setTransactionSuccessful();
                            PosDB.sqlDB.endTransaction();

                            PosDB.sqlDB.beginTransaction();

                            // Item and region targets are optional. A missing array or field is
                            // caught and logged, and both cases use the same log tag.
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

                            // getTimeInLogic is called twice, and the first result is the one
                            // stored. A non-empty result marks the user as timed in with "1" and
                            // saves that time.
                            final String time_in_SQL = db.getTimeInLogic();
                            if (!db.getTimeInLogic().equalsIgnoreCase("")) {
                                db.updateMobUserTimeIn(empID, "1");
                                db.updateMobUserTimeInTIME(empID, time_in_SQL);

                            }

                            // The full sync ends by fetching salesman settings. Its success
                            // handler hides the loader, shows "Data Synced" and opens
                            // MainActivity.
                            GetSalesmanSettings(empID);

                        } else if (Integer.parseInt(responseVal) == 0) {
                            // With success 0, no table has been touched yet. The check ends a
                            // transaction only if one is open, and then the loader is hidden on
                            // the UI thread.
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
                    // Each catch first ends any open transaction as committed, so rows already
                    // written stay. It then hides the loader and reopens the database on the UI
                    // thread, since DoInBack closed it after reading.
                    if (PosDB.sqlDB.inTransaction()) {
                        PosDB.sqlDB.setTransactionSuccessful();
                        PosDB.sqlDB.endTransaction();
                    }
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            db.OpenDb();
                            Log.d("Prof", "Excep " + e.toString() + e.getMessage() + e.getCause());
                            Toast.makeText(ctx, "I/O Exception\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        }
                    });

                } catch (JSONException e) {
                    if (PosDB.sqlDB.inTransaction()) {
                        PosDB.sqlDB.setTransactionSuccessful();
                        PosDB.sqlDB.endTransaction();
                    }
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            db.OpenDb();
                            Log.d("Prof", "Excep JSOn " + e.toString());
                            Toast.makeText(ctx, "Json Exception\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();

                        }
                    });

                } catch (Exception e) {
                    if (PosDB.sqlDB.inTransaction()) {
                        PosDB.sqlDB.setTransactionSuccessful();
                        PosDB.sqlDB.endTransaction();
                    }
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            db.OpenDb();
                            Log.d("Prof", "Excep " + e.toString());
                            Toast.makeText(ctx, "Exception\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });

                }
            }

            @Override
            public void failure(final RetrofitError error) {
                // A transport failure leaves local tables untouched, because nothing is cleared
                // before a successful reply. The loader is hidden, the database reopened and a
                // toast shown, with the same null-message fallback as the other handlers.
                ctx.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loader.HideLoader();
                        db.OpenDb();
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



    /**
     * Deletes all local records, then sends the user to Login and finishes the current activity.
     * getSettingsData is read after the deletion and is only logged.
     */
    private void LogoutFunction() {
        db.OpenDb();
        db.DeleteAllRecords();

        String loginAction = db.getSettingsData();

        db.CloseDb();
        Log.d("Setings DB Data LOGOUT", loginAction);
        //force to logout
        Intent i = new Intent(ctx, Login.class);
        ctx.startActivity(i);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.finish();
        // The toast goes through runOnUiThread and uses the application context, so it does not
        // depend on the activity that was just finished.
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContextProvider.getContext(), "Your Account has been Deactivated", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Pings one fixed host once and blocks until ping exits; an exit status of 0 means a reply
     * came back. IOException or InterruptedException is wrapped in RuntimeException, so callers
     * get an unchecked failure instead of false.
     */
    public boolean networkAvailable() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 203.0.113.10");
            int exitValue = ipProcess.waitFor();
            Log.d("IP ADDR", ipProcess.toString());
            Log.d("IP ADDR", String.valueOf(exitValue));
            ipProcess.destroy();
            return (exitValue == 0);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e.fillInStackTrace());
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new RuntimeException(e.fillInStackTrace());
        }
    }

    /**
     * Shows a plain alert titled "Sorry" with no buttons. The sync constructor shows it when no
     * network is found.
     */
    public void CustomDialogNoInternet() {
        AlertDialog alertDialog = new AlertDialog.Builder(
                ctx).create();
        alertDialog.setTitle("Sorry");
        alertDialog.setMessage("Please Check Your Internet Connection");
        alertDialog.setIcon(R.drawable.ic_drawer);
        alertDialog.show();
    }

    private String GetValues(String... val) {
        String vals = "";
        for (int ii = 0; ii < val.length; ii++) {
            vals = vals + val[ii] + "@@";
            if (ii == val.length - 1) {

                vals = vals + val[ii] + "##";
            }
        }
        return vals;
    }

    private String GetValues2(String... val) {
        String vals = "";
        for (int ii = 0; ii < val.length; ii++) {
            vals = vals + val[ii] + "@@";
        }
        return vals;
    }

    private String GetValuesM(String... val) {
        String vals = "";
        for (int ii = 0; ii < val.length; ii++) {
            vals = vals + val[ii] + "@@";
        }
        vals = vals + "##";

        return vals;
    }

    /**
     * Raw AsyncTask whose doInBackground runs on a worker thread. It keeps its own reference to
     * the same PosDB passed to the sync constructor.
     */
    private class DoInBack extends AsyncTask {
        private PosDB db;

        private DoInBack(PosDB db) {
            this.db = db;
        }


        @Override
        protected Object doInBackground(Object[] params) {
            // Every top-level list is read while the database is open, and it is closed before the
            // strings are built. The detail queries below reopen and close it once per order,
            // return and support ticket.
            db.OpenDb();
            ArrayList<HashMap<String, String>> salesOrder = db.getSalesOrder();
            ArrayList<HashMap<String, String>> qtyOrder = db.getQtyOrder();
            ArrayList<HashMap<String, String>> lowStock = db.getLowStock();
            ArrayList<HashMap<String, String>> tempMerchandise = db.getTempMerchandise();
            ArrayList<HashMap<String, String>> surveyUpdateList = db.getSurveyUpdateList();
            ArrayList<HashMap<String, String>> salesReturn = db.getSalesReturn();
            Log.e("SalesReturn", String.valueOf(salesReturn.size()));
            ArrayList<HashMap<String, String>> unsyncGPSCustomers = db.getUnsyncGPSCustomers();
            ArrayList<HashMap<String, String>> unsyncCustomers = db.getUnsyncCustomers();
            ArrayList<HashMap<String, String>> unsyncBrands = db.getUnsyncBrands();
            ArrayList<HashMap<String, String>> unsyncItemType = db.getUnsyncItemType();
            ArrayList<HashMap<String, String>> unsyncInventory = db.getUnsyncInventory();
            ArrayList<HashMap<String, String>> paymentRecieved = db.getPaymentRecieved();
            ArrayList<HashMap<String, String>> expense = db.getExpense();
            ArrayList<HashMap<String, String>> shopVisit = db.getShopVisit();
            ArrayList<HashMap<String, String>> travelExpense = db.getTravelExpense();
            ArrayList<HashMap<String, String>> support = db.getSupport();
            ArrayList<HashMap<String, String>> supportDetail = db.getSupportDetail();
            ArrayList<HashMap<String, String>> customerRoute = db.getCustomerRoute();
            ArrayList<HashMap<String, String>> commitment = db.getCommitment();
            ArrayList<HashMap<String, String>> shopStock = db.getShopStock();
            String mobEmpId = db.getMobEmpId();
            // The saved route id is an int here and is sent as text through String.valueOf.
            int selectedRoute = db.getSavedRouteID();

            String savedDistributor = db.getSavedDistributorList();

            Log.d("empID", mobEmpId + "s");
            Log.d("selectedRoute", selectedRoute + "s");
            Log.d("SavedDistributor", savedDistributor + "s");
            db.CloseDb();

            String savedSyncData = "";
            // Each GPS-updated customer becomes one record of id, lat, long, map and rad.
            for (int i = 0; i < unsyncGPSCustomers.size(); i++) {
                HashMap<String, String> syncData = unsyncGPSCustomers.get(i);
                savedSyncData = savedSyncData + GetValues(syncData.get("id"), syncData.get("lat"), syncData.get("long"), syncData.get("map"), syncData.get("rad"));
            }

            String mVars2m = "";
            // Temporary merchandising rows are joined with GetValuesM, so they end in "@@##" with
            // no repeated value.
            for (int i = 0; i < tempMerchandise.size(); i++) {

                HashMap<String, String> mData = tempMerchandise.get(i);
                mVars2m = mVars2m + GetValuesM(mData.get("emp_id"), mData.get("latitude"), mData.get("longitude"), mData.get("area"), mData.get("remarks"), mData.get("start_time"), mData.get("datetime"), mData.get("image_before"), mData.get("image_after"));

            }
            String surveyVals = "";
            for (int i = 0; i < surveyUpdateList.size(); i++) {

                HashMap<String, String> mData = surveyUpdateList.get(i);
                surveyVals = surveyVals + GetValues(mData.get("id"), mData.get("date"), mData.get("name"), mData.get("contact"), mData.get("alternate_contact"), mData.get("area"), mData.get("current_using"), mData.get("other"), mData.get("reason1"), mData.get("current_using2"), mData.get("other1"), mData.get("reason2"), mData.get("recommend1"), mData.get("recommend2"), mData.get("remarks"));

            }
            String custVals = "";
            for (int i = 0; i < unsyncCustomers.size(); i++) {
                HashMap<String, String> custData = unsyncCustomers.get(i);
                // Each unsynced customer is sent as 28 fields with its id first. SyncEverything
                // relies on that position when it splits CustomerVals to flag these customers as
                // synced.
                custVals = custVals + GetValues(custData.get("id"), custData.get("fname"), custData.get("lname"), custData.get("comp_name"), custData.get("cell"), custData.get("ph1"), custData.get("ph2"), custData.get("add"), custData.get("city"), custData.get("state"), custData.get("country"), custData.get("notes"), custData.get("email"), custData.get("lat"), custData.get("long"), custData.get("map"), custData.get("rad"), custData.get("cust_route"), custData.get("cnic"), custData.get("opening_bal_new"), custData.get("opening_bal_old"), custData.get("cust_type"), custData.get("net_id"), custData.get("sms_code"), custData.get("number_verified"), custData.get("advance_payment"), custData.get("last_update"), custData.get("customer_celeb"));
            }
            String brandID = "";
            for (int i = 0; i < unsyncBrands.size(); i++) {
                HashMap<String, String> brandData = unsyncBrands.get(i);
                brandID = brandID + GetValues(brandData.get("id"), brandData.get("brname"));
            }

            String itemtypeVal = "";
            for (int i = 0; i < unsyncItemType.size(); i++) {
                HashMap<String, String> itemTypeData = unsyncItemType.get(i);
                itemtypeVal = itemtypeVal + GetValues(itemTypeData.get("id"), itemTypeData.get("itemtype"));
            }

            String inventoryVal = "";
            if (unsyncInventory.size() > 0) {
                for (int i = 0; i < unsyncInventory.size(); i++) {
                    HashMap<String, String> inventoryData = unsyncInventory.get(i);
                    inventoryVal = inventoryVal + GetValues(inventoryData.get("id"), inventoryData.get("brandid"), inventoryData.get("typeid"), inventoryData.get("vendorid"), inventoryData.get("inventoryname"), inventoryData.get("unitcost"), inventoryData.get("saleprice"), inventoryData.get("sku"), inventoryData.get("tax"), inventoryData.get("packing"), inventoryData.get("qty"), inventoryData.get("details"));
                }
            }

            // Each order is followed by its detail rows, separated by "!!" and ended by "!!!"
            String savedOrders = "";
            for (int i = 0; i < salesOrder.size(); i++) {
                HashMap<String, String> orderData = salesOrder.get(i);
                // The order header uses GetValues2, so it ends in "@@" without "##". toString() on
                // each field means every listed column must be present, because a missing key
                // returns null and throws NullPointerException.
                savedOrders = savedOrders + GetValues2(orderData.get("o_id").toString(), orderData.get("c_id").toString(), orderData.get("e_id").toString(), orderData.get("date").toString(), orderData.get("notes").toString(), orderData.get("total").toString(), orderData.get(Constant.TOTAL2_COLUMN).toString(), orderData.get("delete_item").toString(), orderData.get("exe_complete").toString(), orderData.get("exe_date").toString(), orderData.get("amt_rec").toString(), orderData.get("latitude").toString(), orderData.get("longitude").toString(), orderData.get("start_date").toString(), orderData.get("net_oid").toString(), orderData.get("so_discount").toString(), orderData.get("so_payment_type").toString(), orderData.get("so_selected_distributor").toString());
                db.OpenDb();
                ArrayList<HashMap<String, String>> oDetail = db.getOrderDetail(orderData.get("o_id"));
                db.CloseDb();
                for (int j = 0; j < oDetail.size(); j++) {
                    HashMap<String, String> oDetailData = oDetail.get(j);

                    savedOrders = savedOrders + oDetailData.get("productId") + "!!" + oDetailData.get("qty") + "!!" + oDetailData.get("qtyExe") + "!!" + oDetailData.get("discount1") + "!!" + oDetailData.get("discount2") + "!!" + oDetailData.get("tradeOffer") + "!!" + oDetailData.get("scheme") + "!!" + oDetailData.get("tax1") + "!!" + oDetailData.get("tax2") + "!!" + oDetailData.get("tax3") + "!!" + oDetailData.get("subTotal") + "!!" + oDetailData.get("schemeQty") + "!!" + oDetailData.get("tradePrice") + "!!" + oDetailData.get("schemeFormula") + "!!" + oDetailData.get("schemeProduct") + "!!!";
                }
                // The order is closed with "--@@@@", the executed total through GetValues2, and
                // "##". For a total of "120" the tail is "--@@@@120@@##"; the "##" is what
                // separates one order from the next.
                savedOrders = savedOrders + "--@@@@" + GetValues2(orderData.get(Constant.TOTALEXE_COLUMN).toString()) + "##";
            }
            /*
             *******************************************************************************************************************
             *                                 Store Qty Sale Order
             ********************************************************************************************************************
             */
            String savedQtyOrders = "";
            for (int i = 0; i < qtyOrder.size(); i++) {
                HashMap<String, String> orderData = qtyOrder.get(i);
                // Quantity orders send five header fields and detail rows of prd_id, qty and
                // order_id, and close with "--@@@@##" with no total in between.
                savedQtyOrders = savedQtyOrders + GetValues2(orderData.get("id").toString(), orderData.get("customer_id").toString(), orderData.get("emp_id").toString(), orderData.get("location_id").toString(), orderData.get("datetime").toString());
                Log.wtf("store_qty_val_order_only" + i, savedQtyOrders);
                db.OpenDb();
                ArrayList<HashMap<String, String>> oDetail = db.getqtyOrderDetail(orderData.get("id"));
                db.CloseDb();
                for (int j = 0; j < oDetail.size(); j++) {
                    HashMap<String, String> oDetailData = oDetail.get(j);

                    savedQtyOrders = savedQtyOrders + oDetailData.get("prd_id") + "!!" + oDetailData.get("qty") + "!!" + oDetailData.get("order_id") + "!!!";

                }
                savedQtyOrders = savedQtyOrders + "--@@@@" + "##";
                Log.wtf("store_qty_val" + i, savedQtyOrders);
            }

            String lowstock = "";
            for (int i = 0; i < lowStock.size(); i++) {
                HashMap<String, String> orderData = lowStock.get(i);
                // Low-stock records use exactly the same header, detail and tail layout as sale
                // orders, read from the low-stock tables.
                lowstock = lowstock + GetValues2(orderData.get("o_id").toString(), orderData.get("c_id").toString(), orderData.get("e_id").toString(), orderData.get("date").toString(), orderData.get("notes").toString(), orderData.get("total").toString(), orderData.get(Constant.TOTAL2_COLUMN).toString(), orderData.get("delete_item").toString(), orderData.get("exe_complete").toString(), orderData.get("exe_date").toString(), orderData.get("amt_rec").toString(), orderData.get("latitude").toString(), orderData.get("longitude").toString(), orderData.get("start_date").toString(), orderData.get("net_oid").toString(), orderData.get("so_discount").toString(), orderData.get("so_payment_type").toString(), orderData.get("so_selected_distributor").toString());
                db.OpenDb();
                ArrayList<HashMap<String, String>> oDetail = db.getLowStockDetail(orderData.get("o_id"));
                db.CloseDb();
                for (int j = 0; j < oDetail.size(); j++) {
                    HashMap<String, String> oDetailData = oDetail.get(j);

                    lowstock = lowstock + oDetailData.get("productId") + "!!" + oDetailData.get("qty") + "!!" + oDetailData.get("qtyExe") + "!!" + oDetailData.get("discount1") + "!!" + oDetailData.get("discount2") + "!!" + oDetailData.get("tradeOffer") + "!!" + oDetailData.get("scheme") + "!!" + oDetailData.get("tax1") + "!!" + oDetailData.get("tax2") + "!!" + oDetailData.get("tax3") + "!!" + oDetailData.get("subTotal") + "!!" + oDetailData.get("schemeQty") + "!!" + oDetailData.get("tradePrice") + "!!" + oDetailData.get("schemeFormula") + "!!" + oDetailData.get("schemeProduct") + "!!!";
                }
                lowstock = lowstock + "--@@@@" + GetValues2(orderData.get(Constant.TOTALEXE_COLUMN).toString()) + "##";
            }

            String savedSalesReturns = "";
            for (int i = 0; i < salesReturn.size(); i++) {
                HashMap<String, String> orderData = salesReturn.get(i);

                savedSalesReturns = savedSalesReturns + GetValues2(orderData.get("sr_id").toString(), orderData.get("src_id").toString(), orderData.get("sre_id").toString(), orderData.get("srdate").toString(), orderData.get("srnotes").toString(), orderData.get("srtotal").toString(), orderData.get(Constant.SRTOTAL2_COLUMN).toString(), orderData.get("srdelete_item").toString(), orderData.get("srreturn_reason").toString(), orderData.get("srlatitude").toString(), orderData.get("srlongitude").toString(), orderData.get("sr_start_date").toString(), orderData.get("srnet_oid").toString(), orderData.get("sr_discount").toString(), orderData.get("sr_selected_distributor").toString());

                db.OpenDb();
                ArrayList<HashMap<String, String>> oDetail = db.getReturnDetail(orderData.get("sr_id").toString());
                db.CloseDb();
                for (int j = 0; j < oDetail.size(); j++) {
                    HashMap<String, String> oDetailData = oDetail.get(j);

                    savedSalesReturns = savedSalesReturns + oDetailData.get("productId") + "!!" + oDetailData.get("qty") + "!!" + oDetailData.get("qtyExe") + "!!" + oDetailData.get("discount1") + "!!" + oDetailData.get("discount2") + "!!" + oDetailData.get("tradeOffer") + "!!" + oDetailData.get("scheme") + "!!" + oDetailData.get("tax1") + "!!" + oDetailData.get("tax2") + "!!" + oDetailData.get("tax3") + "!!" + oDetailData.get("subTotal") + "!!" + oDetailData.get("schemeQty") + "!!" + oDetailData.get("tradePrice") + "!!" + oDetailData.get("schemeFormula") + "!!" + oDetailData.get("schemeProduct") + "!!!";
                }
                // Returns close with a fixed "0" in the total slot, giving the tail "--@@@@0@@##".
                savedSalesReturns = savedSalesReturns + "--@@@@" + GetValues2("0") + "##";
            }

            String savedPayments = "";
            for (int i = 0; i < paymentRecieved.size(); i++) {
                HashMap<String, String> orderData = paymentRecieved.get(i);
                // Payments are flat records of 15 fields each, built with GetValues, with no
                // detail rows.
                savedPayments = savedPayments + GetValues(orderData.get("payment_id"), orderData.get("cust_id"), orderData.get("emp_id"), orderData.get("datetime"), orderData.get("amount"), orderData.get("details"), orderData.get("start_datetime"), orderData.get("latitude"), orderData.get("longitude"), orderData.get("mapName"), orderData.get("cheque_no"), orderData.get("cheque_date"), orderData.get("bank_name"), orderData.get("payment_type"), orderData.get("selected_distributor_id"));
            }
            String savedExpenses = "";
            for (int i = 0; i < expense.size(); i++) {
                HashMap<String, String> orderData = expense.get(i);
                savedExpenses = savedExpenses + GetValues(orderData.get("exp_type"), orderData.get("exp_datetime"), orderData.get("exp_amount"), orderData.get("exp_remarks"), orderData.get("exp_latitude"), orderData.get("exp_longitude"), orderData.get("exp_mapName"), orderData.get("exp_status"), orderData.get("exp_start_datetime"), orderData.get("exp_shop_id"), orderData.get("exp_commitment_id"));
            }

            String savedShopVisits = "";
            for (int i = 0; i < shopVisit.size(); i++) {
                HashMap<String, String> orderData = shopVisit.get(i);
                savedShopVisits = savedShopVisits + GetValues(orderData.get("sv_cust_id"), orderData.get("sv_remarks"), orderData.get("sv_reason_id"), orderData.get("sv_latitude"), orderData.get("sv_longitude"), orderData.get("sv_mapName"), orderData.get("sv_datetime"), orderData.get("sv_start_datetime"), orderData.get("sv_selected_distributor_id"));
            }

            String savedTravelExpenses = "";
            for (int i = 0; i < travelExpense.size(); i++) {       //"t_exp_id","t_exp_from_town","t_exp_to_town","t_exp_from_date","t_exp_to_date","t_exp_days","t_exp_travelling_amount","t_exp_stay_compensation_amount","t_exp_amount","t_exp_start_datetime","t_exp_datetime","t_exp_remarks","t_exp_latitude","t_exp_longitude","t_exp_mapName","t_exp_status"
                HashMap<String, String> orderData = travelExpense.get(i);
                savedTravelExpenses = savedTravelExpenses + GetValues(orderData.get("t_exp_id"), orderData.get("t_exp_from_town"), orderData.get("t_exp_to_town"), orderData.get("t_exp_from_date"), orderData.get("t_exp_to_date"), orderData.get("t_exp_days"), orderData.get("t_exp_travelling_amount"), orderData.get("t_exp_stay_compensation_amount"), orderData.get("t_exp_amount"), orderData.get("t_exp_start_datetime"), orderData.get("t_exp_datetime"), orderData.get("t_exp_remarks"), orderData.get("t_exp_latitude"), orderData.get("t_exp_longitude"), orderData.get("t_exp_mapName"), orderData.get("t_exp_status"));
            }

            String savedSupport = "";
            for (int i = 0; i < support.size(); i++) {
                HashMap<String, String> orderData = support.get(i);
                // Each support header starts with mobEmpId instead of a column value. Its messages
                // follow with "!!"/"!!!" separators, and the record ends with "##" and no "--@@@@"
                // tail.
                savedSupport = savedSupport + GetValues2(mobEmpId, orderData.get("support_title"), orderData.get("support_status"), orderData.get("support_datetime"), orderData.get("support_net_oid"));
                db.OpenDb();
                ArrayList<HashMap<String, String>> supporDetail = db.getSupportDetailList(orderData.get("support_id"));
                db.CloseDb();
                for (int j = 0; j < supporDetail.size(); j++) {
                    HashMap<String, String> oDetailData = supporDetail.get(j);
                    savedSupport = savedSupport + oDetailData.get("support_detail_id") + "!!" + oDetailData.get("support_detail_support_id") + "!!" + oDetailData.get("support_detail_message") + "!!" + oDetailData.get("support_detail_person") + "!!" + oDetailData.get("support_detail_datetime") + "!!!";
                }
                savedSupport = savedSupport + "##";
            }
            String savedSupportDetail = "";
            for (int i = 0; i < supportDetail.size(); i++) {//"support_detail_id","support_detail_support_id","support_detail_message","support_detail_person","support_detail_datetime"
                HashMap<String, String> orderData = supportDetail.get(i);
                savedSupportDetail = savedSupportDetail + GetValues(orderData.get("support_detail_id"), orderData.get("support_detail_support_id"), orderData.get("support_detail_message"), orderData.get("support_detail_person"), orderData.get("support_detail_datetime"));
            }
            String savedCommitments = "";
            for (int i = 0; i < commitment.size(); i++) {      //"comm_id","comm_customer_id","comm_from_date","comm_to_date","comm_sale_amount","comm_gift_amount","comm_remarks","comm_status","comm_done"
                HashMap<String, String> orderData = commitment.get(i);
                savedCommitments = savedCommitments + GetValues(orderData.get("comm_id"), orderData.get("comm_customer_id"), orderData.get("comm_from_date"), orderData.get("comm_to_date"), orderData.get("comm_sale_amount"), orderData.get("comm_gift_amount"), orderData.get("comm_remarks"), orderData.get("comm_status"), orderData.get("comm_done"));
            }

            String savedRoutes = "";
            for (int i = 0; i < customerRoute.size(); i++) {      //"route_id","route_name"
                HashMap<String, String> orderData = customerRoute.get(i);
                // Route records carry the route id, the employee id and the route name, in that
                // order.
                savedRoutes = savedRoutes + GetValues(orderData.get("route_id"), mobEmpId, orderData.get("route_name"));
            }

            String savedShopStocks = "";
            for (int i = 0; i < shopStock.size(); i++) {
                HashMap<String, String> orderData = shopStock.get(i);
                savedShopStocks = savedShopStocks + GetValues(orderData.get("id"), orderData.get("customer_id"), orderData.get("product_id"), orderData.get("quantity"), orderData.get("emp_id"), orderData.get("datetime"));
            }

            Log.e("CustomerSurveyVals", savedOrders);
            Log.e("SalesReturnVals", savedSalesReturns);
            System.out.println("==========================" + savedSalesReturns);
            Log.d("expenseVals", savedExpenses);
            Log.d("shopVisitVals", savedShopVisits);
            Log.d("paymentVals", savedPayments);
            Log.d("travelExpVals", savedTravelExpenses);
            Log.d("supportVals", savedSupport);
            Log.d("supportDetailVals", savedSupportDetail);
            Log.d("commitmentVals", savedCommitments);
            Log.d("routeVals", savedRoutes);
            Log.d("shopStockVals", savedShopStocks);

            // The source lists are emptied once their contents are in the strings; the strings
            // themselves are what get uploaded.
            tempMerchandise.clear();
            tempMerchandise.clear();
            surveyUpdateList.clear();
            salesOrder.clear();
            lowStock.clear();
            salesReturn.clear();
            unsyncGPSCustomers.clear();
            unsyncCustomers.clear();
            unsyncBrands.clear();
            unsyncItemType.clear();
            unsyncInventory.clear();
            paymentRecieved.clear();
            expense.clear();
            shopVisit.clear();
            travelExpense.clear();
            support.clear();
            supportDetail.clear();
            commitment.clear();
            customerRoute.clear();
            shopStock.clear();

            Log.e("ordervals", savedOrders);
            Log.e("returnVals", savedSalesReturns);
            Log.e("expenseVals", savedExpenses);
            Log.e("shopVisitVals", savedShopVisits);
            Log.e("paymentVals", savedPayments);
            Log.e("travelExpVals", savedTravelExpenses);
            Log.e("supportVals", savedSupport);
            Log.e("supportDetailVals", savedSupportDetail);
            Log.e("commitmentVals", savedCommitments);
            Log.e("routeVals", savedRoutes);
            Log.e("shopStockVals", savedShopStocks);

            // Hands everything to SyncEverything from this worker thread. The request is
            // asynchronous, so doInBackground returns null right after, and no onPostExecute is
            // defined.
            SyncEverything(ldr, mobEmpId, savedOrders, lowstock, savedQtyOrders, savedSalesReturns, savedSyncData, custVals, brandID, itemtypeVal, inventoryVal, savedPayments, savedExpenses, savedShopVisits, savedRoutes, savedSupport, savedSupportDetail, savedShopStocks, String.valueOf(selectedRoute), savedDistributor, surveyVals, mVars2m);
            return null;
        }
    }
}
