package com.galletec.pos.webservice_url;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.galletec.AppContextProvider;
import com.galletec.pos.Constant;
import com.galletec.pos.MainActivity;
import com.galletec.pos.PosDB;
import com.galletec.pos.resources.Loader;
import com.galletec.pos.webservice_url.retrofit.RetrofitWebService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Each constructor starts its own server call as soon as it runs, so building an instance is the
 * trigger. The constructor chosen by its arguments decides which call is made.
 */
public class SyncData {
	private Activity ctx;
	private PosDB db;
	private Loader ldr = new Loader();
	private static long lastClickTime;


	public SyncData(Activity ctx) {
		this.ctx = ctx;
	}

	public SyncData(Activity ctx,PosDB db ) {
		this.ctx = ctx;
		this.db = db;

		// Without a connection the loader is never shown, so it never needs hiding.
		if (Constant.networkAvailable(this.ctx)) {
			ldr.showDialog(this.ctx);
			new DoInBack(db).execute();

		} else {
			CustomDialogNoInternet();
		}
	}

	public SyncData(Activity ctx,PosDB db, String employee_id) {
		this.ctx = ctx;
		this.db = db;
		Log.d("EMPCHK","OUT");
		// Offline, this constructor does nothing and shows no message.
		if (Constant.networkAvailable(this.ctx)) {
			checkUserInactive(employee_id);
			Log.d("EMPCHK","NET IN");
		}
	}

	/**
	 * Picked over the three-argument form only by its extra argument. It fetches settings instead
	 * of checking whether the user is inactive.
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
	 * The loader is hidden only on a result of 0 or on an error. A result of 1 leaves it as it is.
	 */
	private void SyncMerchandizing(final Loader loader, String uid, String merchandising_value) {
		RestAdapter adapter = new RestAdapter.Builder().setEndpoint("https://sales-backend.example/order/order3/").build();
		final RetrofitWebService api = adapter.create(RetrofitWebService.class);
		Log.e("GetMerchandising",merchandising_value);

		api.sync_everythingMerchandizing(uid,merchandising_value,new Callback<Response>() {

			@Override
			public void success(Response response, Response arg1) {
				try {
					// Only the first line of the body is read, so the whole JSON reply must arrive
					// on a single line.
					BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
					String resp;
					resp = reader.readLine();
					final JSONObject jsonObj = new JSONObject(resp);
					Log.d("Prof","OUT");
					// getString throws JSONException when the key is absent, so a missing key ends
					// in the catch below rather than skipping this block.
					if (jsonObj.getString(Url_Links.KEY_SUCCESS)!=null) {
						String res= jsonObj.getString(Url_Links.KEY_SUCCESS);
						Log.d("Prof","res Val "+res);
						if (Integer.parseInt(res)==1) {
							// nothing to do on success
						} else if (Integer.parseInt(res)==0) {
							loader.HideLoader();
							// A duration of 0 is the value of Toast.LENGTH_SHORT.
							Toast.makeText(AppContextProvider.getContext(), "Res 0.", 0).show();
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
				loader.HideLoader();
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


	private void checkUserInactive(String emp_id) {
		RestAdapter adapter = new RestAdapter.Builder().setEndpoint("https://sales-backend.example/order/order3/").build();
		final RetrofitWebService api = adapter.create(RetrofitWebService.class);
		api.chk_inactive(emp_id,
				new Callback<Response>() {

					@Override
					public void success(Response response, Response arg1) {
						try {
							BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
							String resp;
							resp = reader.readLine();
							final JSONObject jsonObj = new JSONObject(resp);
							Log.d("Prof","OUT");
							if (jsonObj.getString(Url_Links.KEY_SUCCESS)!=null) {
								String res= jsonObj.getString(Url_Links.KEY_SUCCESS);
								Log.d("Prof","res Val "+res);
								if (Integer.parseInt(res)==1) {
									JSONArray jsonArray = jsonObj.getJSONArray("values");
									String status="";
									// Only the last element's status is kept. With an empty array
									// the status stays "" and the user stays logged in.
									for (int i = 0; i < jsonArray.length(); i++) {
										JSONObject jsonObject = jsonArray.getJSONObject(i);
										status = jsonObject.getString("status");
									}
									// A status of "1" signs the user out. Any other value leaves
									// the session alone.
									if (status.equalsIgnoreCase("1")){
										LogoutFunction();
									}
								} else if (Integer.parseInt(res)==0) {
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
		// On success this writes settings and profile rows, hides the loader, then finishes the
		// activity and reopens MainActivity.
		Log.e("Check",employee_id);
		RestAdapter adapter = new RestAdapter.Builder().setEndpoint("https://sales-backend.example/order/order3/").build();
		final RetrofitWebService api = adapter.create(RetrofitWebService.class);
		api.salesman_settings(employee_id, new Callback<Response>() {

			@Override
			public void success(Response response, Response arg1) {
				try {
					BufferedReader reader = new BufferedReader(new InputStreamReader(response.getBody().in()));
					String resp;
					resp = reader.readLine();
					final JSONObject jsonObj = new JSONObject(resp);
					Log.d("Prof","OUT");
					if (jsonObj.getString(Url_Links.KEY_SUCCESS)!=null) {
						String res= jsonObj.getString(Url_Links.KEY_SUCCESS);
						Log.d("Prof","res Val "+res);
						if (Integer.parseInt(res)==1) {
							JSONArray jsonArray = jsonObj.getJSONArray("values");
							// Settings rows go in their own transaction, which is committed before
							// the profile array is read. A failure while reading profiles
							// therefore keeps the new settings.
							db.OpenDb();
							db.sqlDB.beginTransaction();
							for (int i = 0; i < jsonArray.length(); i++) {
								JSONObject jsonObject = jsonArray.getJSONObject(i);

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
								db.createSalesman_Settings(eid, admin_email, admin_phone, tracking_en, tracking_timein, tracking_timeout, tracking_offline, tracking_duration, notify_alert, notify_vibrate, notify_sound, notify_light, notify_email, notify_phone,access_route,access_report,access_customer,access_sync,access_order,access_inventory,access_logout,min_discount,max_discount);

							}
							// This call must come before endTransaction. Otherwise the insert loop
							// above is rolled back.
							db.sqlDB.setTransactionSuccessful();
							db.sqlDB.endTransaction();

							db.sqlDB.beginTransaction();

							// "values_profile" is required. If it is absent, getJSONArray throws
							// inside the second transaction, and the catch commits it empty.
							JSONArray jsonArray1 = jsonObj.getJSONArray("values_profile");
							for (int x = 0; x < jsonArray1.length(); x++) {
								JSONObject jsonObject = jsonArray1.getJSONObject(x);

								// missing fields default to "1"; a missing discount type leaves the sales type as read
								String st = "1", dt = "1";
								try {
									st = jsonObject.getString("secondry_salestype");
									dt = jsonObject.getString("secondry_discount_type");

									// The server may send the literal text "null" or an empty
									// string. Both are treated as missing and become "1".
									if (st.equalsIgnoreCase("null")  || st.equalsIgnoreCase("")) {
										st = "1";
									}

									if (dt.equalsIgnoreCase("null")  || dt.equalsIgnoreCase("")) {
										dt = "1";
									}

								}catch (JSONException e){
									Log.d("In UpdateSyncEvery API","No Secondey_SalesType/ secondry_discount_type");
								}

								// Every other profile field is required. One missing key aborts
								// the loop, and the rows already updated are kept by the catch's
								// commit.
								db.updateMobUserDetail(jsonObject.getString("id"), jsonObject.getString("fname"), jsonObject.getString("lname"),
										jsonObject.getString("email"), jsonObject.getString("add"), jsonObject.getString("city"), jsonObject.getString("state"),
										jsonObject.getString("zip"), jsonObject.getString("country"), jsonObject.getString("cell"), jsonObject.getString("p1"),
										jsonObject.getString("p2"), st,dt);
							}

							db.sqlDB.setTransactionSuccessful();
							db.sqlDB.endTransaction();
							db.CloseDb();

							ctx.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (ldr != null) {
										ldr.HideLoader();
									}
									Toast.makeText(ctx, "Data Synced", Toast.LENGTH_SHORT).show();
								}
							});
							// The activity is finished before the new MainActivity starts, so
							// going back does not return to this screen.
							ctx.finish();
							ctx.startActivity(new Intent(ctx, MainActivity.class));

						} else if (Integer.parseInt(res)==0) {

							ctx.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(AppContextProvider.getContext(), "Settings not saved.\nUser not found.", 0).show();
								}
							});
							// Nothing was written on this path, and the loader is left as it is.
							return;

						}
					}
				} catch (IOException e) {
					// Marking the open transaction successful before ending it commits whatever
					// rows were written before the exception.
					if (db.sqlDB.inTransaction()) {
						db.sqlDB.setTransactionSuccessful();
						db.sqlDB.endTransaction();
					}
					final IOException finalE = e;
					ctx.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.d("Prof","Excep "+finalE.toString());
							Toast.makeText(AppContextProvider.getContext(),"I/O Exception\n"+finalE.toString(),Toast.LENGTH_SHORT).show();
							finalE.printStackTrace();
						}
					});
				} catch (JSONException e) {
					if (db.sqlDB.inTransaction()) {
						db.sqlDB.setTransactionSuccessful();
						db.sqlDB.endTransaction();
					}
					final JSONException finalE1 = e;
					ctx.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.d("Prof","Excep JSOn "+finalE1.toString());
							Toast.makeText(AppContextProvider.getContext(),"Json Exception\n"+finalE1.toString(),Toast.LENGTH_SHORT).show();
							finalE1.printStackTrace();
						}
					});
				}
				catch (Exception e) {
					if (db.sqlDB.inTransaction()) {
						db.sqlDB.setTransactionSuccessful();
						db.sqlDB.endTransaction();
					}
					final Exception finalE = e;
					ctx.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Log.d("Prof","Excep  "+finalE.toString());
							Toast.makeText(AppContextProvider.getContext(),"Exception\n"+finalE.toString(),Toast.LENGTH_SHORT).show();
							finalE.printStackTrace();
						}
					});
				}
			}

			@Override
			public void failure(final RetrofitError error) {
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
}
