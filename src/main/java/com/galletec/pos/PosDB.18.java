package com.galletec.pos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Every method uses the shared static db directly, so it must hold an open database before any
 * call. All instances write through the same handle.
 */
public class PosDB {

	private static SQLiteDatabase db;

	/**
	 * parseInt runs before the insert, so a null or non-numeric m_id throws and nothing is
	 * written. Like every create method here, this returns the new row id, or -1 if the insert
	 * fails.
	 */
	public long createMerchandizing(String m_id, String m_shopID,
            String m_campaignID, String m_productID, String m_datetime, String m_remarks) {
        ContentValues values = new ContentValues();
        values.put("m_id", Integer.parseInt(m_id));
        values.put("m_shop_id", m_shopID);
        values.put("m_campaign_id", m_campaignID);
        values.put("m_product_id", m_productID);
        values.put("m_datetime", m_datetime);
        values.put("m_remarks", m_remarks);

        return db.insert("merchandizing", null, values);
    }
	
	/**
	 * Counts non-null m_id values rather than taking the maximum, so with ids 3, 7 and 9 stored
	 * this returns 3. COUNT always yields one row, so an empty table gives 0.
	 */
	public long getMerchanID() {
        long id = 0;
        String selectQuery = "SELECT count(m_id) from merchandizing;";
        Cursor c = db.rawQuery(selectQuery, null);
        c.moveToFirst();
        id = c.getInt(0);
        c.close();
        return id;
    }
	
	public ArrayList<HashMap<String, String>> getMerchandizingList() {
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

		String selectQuery = "SELECT * FROM merchandizing ORDER BY m_datetime DESC";
		Cursor c = db.rawQuery(selectQuery, null);

		int col_id = c.getColumnIndex("m_id");
		int col_shopID = c.getColumnIndex("m_shop_id");
		int col_campaignID = c.getColumnIndex("m_campaign_id");
		int col_productID = c.getColumnIndex("m_product_id");
		int col_datetime = c.getColumnIndex("m_datetime");
		int col_remarks = c.getColumnIndex("m_remarks");

		// Any exception while reading is printed and swallowed, so the caller gets the rows
		// collected so far. A missing column gives an index of -1, which fails on the first read.
		try {
			if (c.moveToFirst()) {
				do {
					HashMap<String, String> row = new HashMap<String, String>();
					row.put("m_id", c.getString(col_id));

					// Shop, campaign and product fields are always the literal "Empty". The stored
					// ids are not copied into the row.
					row.put("m_shopId", "Empty");
					row.put("m_shopName", "Empty");
					row.put("m_campaignId", "Empty");
					row.put("m_campaignName", "Empty");
					row.put("m_productId", "Empty");
					row.put("m_productName", "Empty");
					row.put("m_datetime", c.getString(col_datetime));
					row.put("m_remarks", c.getString(col_remarks));

					arrayList.add(row);

				} while (c.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (!c.isClosed()) {
				c.close();
			}
		}
		return arrayList;
	}
	
	/**
	 * Removes every row; there is no filter.
	 */
	public void deleteMerchandizing() {
        String selectQuery = "DELETE FROM merchandizing";
        Log.d("query", selectQuery);
        db.execSQL(selectQuery);
    }
	
	public long createMerchandizingPlan(int plan_id, String plan_name,
			int plan_prod1, int plan_prod2, int plan_prod3) {
		ContentValues values = new ContentValues();
		values.put("m_plan_id", plan_id);
		values.put("m_plan_name", plan_name);
		values.put("m_plan_prod1", plan_prod1);
		values.put("m_plan_prod2", plan_prod2);
		values.put("m_plan_prod3", plan_prod3);
		return db.insert("merchandizing_plan", null, values);
	}

	public ArrayList<HashMap<String, String>> getMerchandizingPlanFromDB() {
		ArrayList<HashMap<String, String>> mapList = new ArrayList<HashMap<String, String>>();

		String selectQuery = "SELECT  * FROM merchandizing_plan";
		Cursor c = db.rawQuery(selectQuery, null);

		int col_planId = c.getColumnIndex("m_plan_id");
		int col_planName = c.getColumnIndex("m_plan_name");
		int col_planProd1 = c.getColumnIndex("m_plan_prod1");
		int col_planProd2 = c.getColumnIndex("m_plan_prod2");
		int col_planProd3 = c.getColumnIndex("m_plan_prod3");

		try {
			if (c.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					// Read as an int and converted back to text, so the key holds the integer form
					// of the stored value.
					map.put("plan_id", String.valueOf(c.getInt(col_planId)));
					map.put("plan_name", c.getString(col_planName));
					map.put("plan_prod1", c.getString(col_planProd1));
					map.put("plan_prod2", c.getString(col_planProd2));
					map.put("plan_prod3", c.getString(col_planProd3));
					mapList.add(map);
				} while (c.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (!c.isClosed()) {
				c.close();
			}
		}
		return mapList;
	}

	/**
	 * Removes every row; there is no filter.
	 */
	public void deleteMerchandizingPlan() {
		String selectQuery = "DELETE FROM merchandizing_plan";
		Log.d("query", selectQuery);
		db.execSQL(selectQuery);
	}
	
	// create town
	public long createTown(int townID, String townName) {
		ContentValues values = new ContentValues();
		values.put("town_id", townID);
		values.put("town_name", townName);
		return db.insert("town", null, values);
	}

	// get town
	public ArrayList<HashMap<String, String>> getTownFromDB() {
		ArrayList<HashMap<String, String>> townList = new ArrayList<HashMap<String, String>>();

		String selectQuery = "SELECT  * FROM town";
		Cursor c = db.rawQuery(selectQuery, null);

		int col_townID = c.getColumnIndex("town_id");
		int col_townName = c.getColumnIndex("town_name");

		try {
			if (c.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("town_id", c.getString(col_townID));
					map.put("town_name", c.getString(col_townName));
					townList.add(map);
				} while (c.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (!c.isClosed()) {
				c.close();
			}
		}
		return townList;
	}

	// get all towns except the given one
	public ArrayList<HashMap<String, String>> getTown2FromDB(int town_1_id) {
		ArrayList<HashMap<String, String>> townList = new ArrayList<HashMap<String, String>>();

		// The id is an int, so concatenating it cannot change the query. With one value, NOT IN
		// works the same as town_id <> value.
		String selectQuery = "SELECT  * FROM town WHERE town_id NOT IN (" + town_1_id + ")";
		Cursor c = db.rawQuery(selectQuery, null);

		int col_townID = c.getColumnIndex("town_id");
		int col_townName = c.getColumnIndex("town_name");

		try {
			if (c.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("town_id", c.getString(col_townID));
					map.put("town_name", c.getString(col_townName));
					townList.add(map);
				} while (c.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (!c.isClosed()) {
				c.close();
			}
		}
		return townList;
	}

	// delete town
	public void deleteTown() {
		String selectQuery = "DELETE FROM town";
		Log.d("query", selectQuery);
		db.execSQL(selectQuery);
	}

	// get Town Name by Id
	private String getSelectedTownName(String townId) {
		String townName = "";

		int town_id = Integer.parseInt(townId);
		String[] COLUMNS = { "town_name" };

		String where = "town_id = " + town_id;

		Cursor mCursor = db.query("town", COLUMNS, where, null,
				null, null, null);
		StringBuilder sb = new StringBuilder();
		int col_name = mCursor.getColumnIndex("town_name");
		try {
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				sb.append(mCursor.getString(col_name));
				mCursor.moveToNext();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (!mCursor.isClosed()) {
				mCursor.close();
			}
		}
		townName = sb.toString();
		return townName;
	}

	// create town travel
	public long createTownTravel(int id, int town_1, int town_2,
			String one_way, String two_way, String stay_accom) {
		ContentValues values = new ContentValues();
		values.put("town_travel_id", id);
		values.put("town_travel_town_1", town_1);
		values.put("town_travel_town_2", town_2);
		values.put("town_travel_one_way", one_way);
		values.put("town_travel_two_way", two_way);
		values.put("town_travel_stay_accom", stay_accom);
		return db.insert("town_travel", null, values);
	}
	
	// delete Town Travel
	public void deleteTownTravel() {
		String selectQuery = "DELETE FROM town_travel";
		Log.d("query", selectQuery);
		db.execSQL(selectQuery);
	}

	// get Town Travel from DB
	public ArrayList<HashMap<String, String>> getTownTravelFromDB(String town_1_id, String town_2_id) {
		ArrayList<HashMap<String, String>> travelList = new ArrayList<HashMap<String, String>>();

		// The pair is directional: town_1 must match the first column and town_2 the second, so a
		// reversed pair finds nothing.
		String selectQuery = "SELECT  town_travel_one_way, town_travel_two_way, town_travel_stay_accom FROM town_travel" +
				" WHERE town_travel_town_1 = ? AND town_travel_town_2 = ?";
		// A null id becomes the text "null" through String.valueOf and is bound as that string.
		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(town_1_id), String.valueOf(town_2_id) });

		int col_oneWay = c.getColumnIndex("town_travel_one_way");
		int col_twoWay = c.getColumnIndex("town_travel_two_way");
		int col_stayAccom = c.getColumnIndex("town_travel_stay_accom");

		try {
			if (c.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("oneWay", c.getString(col_oneWay));
					map.put("twoWay", c.getString(col_twoWay));
					map.put("stayAccom", c.getString(col_stayAccom));
					travelList.add(map);
				} while (c.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (!c.isClosed()) {
				c.close();
			}
		}
		return travelList;
	}

    // create travel expense
	public long createTravelExpense(int t_exp_id, int from_town, int to_town,
							   String from_date, String to_date, String days, String amount, String travellingAmount, String compAmount,
							   String remarks, String start_datetime, String datetime, double lat, double longi,
							   String mapName, int update) {
		ContentValues values = new ContentValues();
		values.put("t_exp_id", t_exp_id);
		values.put("t_exp_from_town", from_town);
		values.put("t_exp_to_town", to_town);
		values.put("t_exp_from_date", from_date);
		values.put("t_exp_to_date", to_date);
		values.put("t_exp_days", days);
		values.put("t_exp_amount", amount);
		values.put("t_exp_travelling_amount", travellingAmount);
        values.put("t_exp_compensation_amount", compAmount);
		values.put("t_exp_remarks", remarks);
		values.put("t_exp_start_datetime", start_datetime);
		values.put("t_exp_datetime", datetime);
		values.put("t_exp_latitude", lat);
		values.put("t_exp_longitude", longi);
		values.put("t_exp_mapname", mapName);
		// Status is always stored as 1, whatever the caller passes.
		values.put("t_exp_status", 1);
		values.put("t_exp_update", update);
		return db.insert("travel_expense", null, values);
	}

    /**
     * MAX always yields exactly one row, so moveToFirst succeeds even on an empty table. The value
     * read there is then NULL rather than a missing row.
     */
    public int getMaxIdFromTravelExpense() {
        int count = 0;
        String selectQuery = "SELECT MAX(t_exp_id) FROM travel_expense";

        Cursor c = db.rawQuery(selectQuery, null);

        boolean b = c.moveToFirst();
        if (b) {
            count = c.getInt(0);
        }
        c.close();
        return count;
    }

	// get travel expense list full
	public ArrayList<HashMap<String, String>> getTravelExpenseList() {
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

		// The order is by the datetime text, so it is chronological only while every stored value
		// uses the same fixed-width format.
		String selectQuery = "SELECT * FROM travel_expense ORDER BY t_exp_datetime DESC";
		Cursor c = db.rawQuery(selectQuery, null);

		int col_ID = c.getColumnIndex("t_exp_id");
		int col_fromTown = c.getColumnIndex("t_exp_from_town");
        int col_toTown = c.getColumnIndex("t_exp_to_town");
		int col_days = c.getColumnIndex("t_exp_days");
		int col_amount = c.getColumnIndex("t_exp_amount");
		int col_status = c.getColumnIndex("t_exp_status");
		int col_date_time = c.getColumnIndex("t_exp_datetime");

		try {
			if (c.moveToFirst()) {
				do {
					HashMap<String, String> row = new HashMap<String, String>();
					row.put("t_exp_id", c.getString(col_ID));
					row.put("t_exp_from_town", c.getString(col_fromTown));
					// Each row runs two extra town queries. A town id that is not numeric makes
					// getSelectedTownName throw, and the catch below then ends the loop, so the
					// list holds only the rows read before it.
					row.put("t_exp_from_town_name", getSelectedTownName(c.getString(col_fromTown)));
                    row.put("t_exp_to_town", c.getString(col_toTown));
                    row.put("t_exp_to_town_name", getSelectedTownName(c.getString(col_toTown)));
					row.put("t_exp_days", c.getString(col_days));
					row.put("t_exp_amount", c.getString(col_amount));
					row.put("t_exp_status", c.getString(col_status));
					row.put("t_exp_datetime", c.getString(col_date_time));
					row.put("t_exp_statusName", getSelectedExpenseStatusName(String.valueOf(c.getString(col_status))));
					arrayList.add(row);
				} while (c.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (!c.isClosed()) {
				c.close();
			}
		}
		return arrayList;
	}

	// get travel expenses pending sync
	public ArrayList<HashMap<String, String>> getTravelExpense() {
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

		// Only rows whose update flag is exactly 1 are returned. createTravelExpense stores that
		// flag as passed, so any other value keeps a row out of this list.
		String selectQuery = "SELECT * FROM travel_expense WHERE t_exp_update = 1";
		Cursor c = db.rawQuery(selectQuery, null);

		int col_ID = c.getColumnIndex("t_exp_id");
		int col_fromTown = c.getColumnIndex("t_exp_from_town");
		int col_toTown = c.getColumnIndex("t_exp_to_town");
		int col_fromDate = c.getColumnIndex("t_exp_from_date");
		int col_toDate = c.getColumnIndex("t_exp_to_date");
		int col_days = c.getColumnIndex("t_exp_days");
		int col_amount = c.getColumnIndex("t_exp_amount");
		int col_travellingAmount = c.getColumnIndex("t_exp_travelling_amount");
		int col_compAmount = c.getColumnIndex("t_exp_compensation_amount");
		int col_start_date_time = c.getColumnIndex("t_exp_start_datetime");
		int col_date_time = c.getColumnIndex("t_exp_datetime");
		int col_remarks = c.getColumnIndex("t_exp_remarks");
		int col_lat = c.getColumnIndex("t_exp_latitude");
		int col_longi = c.getColumnIndex("t_exp_longitude");
		int col_mapName = c.getColumnIndex("t_exp_mapname");
		int col_status = c.getColumnIndex("t_exp_status");

		try {
			if (c.moveToFirst()) {
				do {
					HashMap<String, String> row = new HashMap<String, String>();
					row.put("t_exp_id", c.getString(col_ID));
					row.put("t_exp_from_town", c.getString(col_fromTown));
					row.put("t_exp_to_town", c.getString(col_toTown));
					row.put("t_exp_from_date", c.getString(col_fromDate));
					row.put("t_exp_to_date", c.getString(col_toDate));
					row.put("t_exp_days", c.getString(col_days));
					row.put("t_exp_amount", c.getString(col_amount));
					row.put("t_exp_travelling_amount", c.getString(col_travellingAmount));
					// Callers read the compensation amount under this key, which differs from both
					// the column name and the parameter used in createTravelExpense.
					row.put("t_exp_stay_compensation_amount", c.getString(col_compAmount));
					row.put("t_exp_start_datetime", c.getString(col_start_date_time));
					row.put("t_exp_datetime", c.getString(col_date_time));
					row.put("t_exp_remarks", c.getString(col_remarks));
					row.put("t_exp_latitude", c.getString(col_lat));
					row.put("t_exp_longitude", c.getString(col_longi));
					row.put("t_exp_mapName", c.getString(col_mapName));
					row.put("t_exp_status", c.getString(col_status));
					arrayList.add(row);
				} while (c.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (!c.isClosed()) {
				c.close();
			}
		}
		return arrayList;
	}

	// create target
	public long createTarget(int pid, String qty) {

		ContentValues values = new ContentValues();
		values.put("target_prod_id", pid);
		values.put("target_qty", qty);
		return db.insert("target", null, values);
	}

	/**
	 * Removes every row; there is no filter.
	 */
	public void deleteTarget() {
		String selectQuery = "DELETE FROM target";
		Log.d("query", selectQuery);
		db.execSQL(selectQuery);
	}
	
	// create support status
	public long createSupportStatus(int id, String name) {

		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("name", name);
		return db.insert("support_status", null, values);
	}

	/**
	 * Removes every row; there is no filter.
	 */
	public void deleteSupportStatus() {
		String selectQuery = "DELETE FROM support_status";
		Log.d("query", selectQuery);
		db.execSQL(selectQuery);
	}
	
	// get Support Status Name by Id
	private String getSupportStatusName(String id) {
		String sStatusName = "";

		int status_id = Integer.parseInt(id);
		String[] COLUMNS = { "name" };

		String where = "id = " + status_id;

		Cursor mCursor = db.query("support_status", COLUMNS, where, null,
				null, null, null);
		StringBuilder sb = new StringBuilder();
		int col_name = mCursor.getColumnIndex("name");
		try {
			mCursor.moveToFirst();
			while (!mCursor.isAfterLast()) {
				sb.append(mCursor.getString(col_name));
				mCursor.moveToNext();
			}

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (!mCursor.isClosed()) {
				mCursor.close();
			}
		}
		sStatusName = sb.toString();
		return sStatusName;
	}

	// get support status list
	public ArrayList<HashMap<String, String>> getSupportStatusFromDB() {
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

		String selectQuery = "SELECT  * FROM support_status";
		Cursor c = db.rawQuery(selectQuery, null);

		int col_status_id = c.getColumnIndex("id");
		int col_status_name = c.getColumnIndex("name");

		try {
			if (c.moveToFirst()) {
				do {
					HashMap<String, String> row = new HashMap<String, String>();
					// Keys are renamed to s_status_id and s_status_name, so they differ from the
					// column names.
					row.put("s_status_id", c.getString(col_status_id));
					row.put("s_status_name", c.getString(col_status_name));
					arrayList.add(row);
				} while (c.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (!c.isClosed()) {
				c.close();
			}
		}
		return arrayList;
	}
	
	// create support
	public long createSupport(int id, String title, int status, String datetime, int syncup, String netoid) {

		ContentValues values = new ContentValues();
		values.put("id", id);
		values.put("title", title);
		values.put("status", status);
		values.put("datetime", datetime);
		values.put("sync_update", syncup);
		// A null net_oid is stored as 0, so getSupport returns "0" for it rather than null.
		if(netoid == null){
			values.put("net_oid", 0);
		} else {
			values.put("net_oid", netoid);
		}
		
		return db.insert("support", null, values);
	}
	
	public ArrayList<HashMap<String, String>> getSupport() {
		ArrayList<HashMap<String, String>> arrayList = new ArrayList<HashMap<String, String>>();

		// Only rows with sync_update = 1 are returned, matching the syncup value passed to
		// createSupport.
		String selectQuery = "SELECT * FROM support WHERE sync_update = 1";
		Cursor c = db.rawQuery(selectQuery, null);

		int col_id = c.getColumnIndex("id");
		int col_title = c.getColumnIndex("title");
		int col_status = c.getColumnIndex("status");
		int col_datetime = c.getColumnIndex("datetime");
		int col_net_oid = c.getColumnIndex("net_oid");
		
		try {
			if (c.moveToFirst()) {
				do {
					HashMap<String, String> row = new HashMap<String, String>();
					// Keys carry a support_ prefix that the column names lack.
					row.put("support_id", c.getString(col_id));
					row.put("support_title", c.getString(col_title));
					row.put("support_status", c.getString(col_status));
					row.put("support_datetime", c.getString(col_datetime));
					row.put("support_net_oid", c.getString(col_net_oid));
					arrayList.add(row);
				} while (c.moveToNext());
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (!c.isClosed()) {
				c.close();
			}
		}

		return arrayList;
	}
	
	/**
	 * On an empty table, the single row returned by MAX holds NULL.
	 */
	public int getMaxIdFromSupport() {
		int count = 0;
		String selectQuery = "SELECT MAX(id) FROM support";
		Cursor c = db.rawQuery(selectQuery, null);
		boolean b = c.moveToFirst();
		if (b) {
			count = c.getInt(0);
		}
		if (!c.isClosed()) {
			c.close();
		}
		return count;
	}
}
