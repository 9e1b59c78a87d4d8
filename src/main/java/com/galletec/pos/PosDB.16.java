package com.galletec.pos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Query and insert helpers over the payment_recieved, sales_return, sales_order, patient_order and
 * low_stock tables. Every method goes through the one static db handle, which must be open before
 * any call. Each read closes its cursor in finally, and read errors are printed, not thrown.
 */
public class PosDB {

	/**
	 * Static, so every PosDB instance shares this one handle.
	 */
	private static SQLiteDatabase db;

	/**
	 * Returns the datetime of the payment with the given id, read from payment_recieved.
	 */
	public String getSelectedDatetimeFromPaymentRec(String id) {

		// A null or non-numeric id throws NumberFormatException before the query runs. Only the
		// parsed integer reaches the where clause.
		int val = Integer.parseInt(id);
		String columnNames[] = { "datetime"};

		String selectionArgs  = "id = " + val;
		Cursor cursor =db.query("payment_recieved", columnNames, selectionArgs, null, null, null, null);
		StringBuilder insCls = new StringBuilder();
		int index_3 = cursor.getColumnIndex("datetime");
		try {
			// Every matching row is appended with no separator. No match yields an empty string,
			// not null.
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
			{
				insCls.append(cursor.getString(index_3));
			}

		} catch (Exception e) {
			// A failure while reading is printed and swallowed, so the caller gets whatever was
			// appended so far.
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
		}
		return insCls.toString();
	}

	/**
	 * method returns the detail of the selected payment
	 */
	public String getSelectedDetailFromPaymentRec(String id) {

		// Same rules as getSelectedDatetimeFromPaymentRec, reading detail instead of datetime.
		int val = Integer.parseInt(id);
		String columnNames[] = { "detail"};

		String selectionArgs  = "id = " + val;
		Cursor cursor =db.query("payment_recieved", columnNames, selectionArgs, null, null, null, null);
		StringBuilder insCls = new StringBuilder();
		int index_3 = cursor.getColumnIndex("detail");
		try {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext())
			{
				insCls.append(cursor.getString(index_3));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
		}
		return insCls.toString();
	}


	/**
	 * method returns payment recieved through Array list of Hash maps
	 */
	public ArrayList<HashMap<String, String>> getPaymentRecieved()
	{
		ArrayList<HashMap<String, String>> retArray = new ArrayList<HashMap<String, String>>();

		// Only rows with update_payment equal to 1 are returned.
		String selectQuery = "SELECT * FROM payment_recieved WHERE update_payment = 1";

		Cursor cursor = db.rawQuery(selectQuery, null);
		// getColumnIndex gives -1 for a missing column. The first read of that column then fails,
		// and the catch returns the rows gathered so far.
		int index_0 = cursor.getColumnIndex("id");
		int index_1 = cursor.getColumnIndex("cid");
		int index_2 = cursor.getColumnIndex("empid");
		int index_3 = cursor.getColumnIndex("amount");
		int index_4 = cursor.getColumnIndex("start_datetime");
		int index_5 = cursor.getColumnIndex("datetime");
		int index_6 = cursor.getColumnIndex("detail");
		int index_7 = cursor.getColumnIndex("latitude");
		int index_8 = cursor.getColumnIndex("longitude");
		int index_9 = cursor.getColumnIndex("mapname");

		int index_10 = cursor.getColumnIndex("cheque_no");
		int index_11 = cursor.getColumnIndex("cheque_date");
		int index_12 = cursor.getColumnIndex("bank_name");
		int index_13 = cursor.getColumnIndex("payment_type");
		int index_14 = cursor.getColumnIndex("sel_dist_id");

		try {
			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();

					// Map keys differ from the column names: cid becomes cust_id, detail becomes
					// details and mapname becomes mapName. Callers read these keys, so a rename
					// must change both sides.
					map.put("payment_id", cursor.getString(index_0));
					map.put("cust_id", cursor.getString(index_1));
					map.put("emp_id", cursor.getString(index_2));
					map.put("start_datetime", cursor.getString(index_4));
					map.put("datetime", cursor.getString(index_5));
					map.put("amount", cursor.getString(index_3));
					map.put("details", cursor.getString(index_6));
					map.put("latitude", cursor.getString(index_7));
					map.put("longitude", cursor.getString(index_8));
					map.put("mapName", cursor.getString(index_9));

					map.put("cheque_no", cursor.getString(index_10));
					map.put("cheque_date", cursor.getString(index_11));
					map.put("bank_name", cursor.getString(index_12));
					map.put("payment_type", cursor.getString(index_13));
					map.put("selected_distributor_id", cursor.getString(index_14));

					retArray.add(map);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
		}
		return retArray;
	}

	/**
	 * method returns payment recieved list Entries through Array List of Hash
	 * Maps
	 */
	public ArrayList<HashMap<String, String>> getPaymentRecievedForList() {
		ArrayList<HashMap<String, String>> retArray = new ArrayList<HashMap<String, String>>();

		// Newest first by the stored datetime value. The customer name is not stored in this table
		// and is looked up for each row.
		String selectQuery = "SELECT * FROM payment_recieved ORDER BY datetime DESC";

		Cursor cursor = db.rawQuery(selectQuery, null);
		int index_0 = cursor.getColumnIndex("id");
		int index_1 = cursor.getColumnIndex("cid");
		int index_2 = cursor.getColumnIndex("empid");
		int index_3 = cursor.getColumnIndex("amount");
		int index_4 = cursor.getColumnIndex("datetime");
		int index_5 = cursor.getColumnIndex("detail");
		int index_6 = cursor.getColumnIndex("exe_complete");

		try {
			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();

					map.put("custId",cursor.getString(index_1));
					// A null cid reaches getSelectedCustomerSearch as the text "null", because
					// String.valueOf of a null String returns "null". Each row costs one more
					// lookup.
					map.put("customerName",getSelectedCustomerSearch(String.valueOf(cursor.getString(index_1))));
					map.put("datetime", cursor.getString(index_4));
					map.put("amount", cursor.getString(index_3));
					map.put("details", cursor.getString(index_5));
					map.put("execute_complete", cursor.getString(index_6));

					retArray.add(map);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
		}
		return retArray;
	}



	/**
	 * method returns Payment recieved IDs, newest first
	 */
	public ArrayList<String> getSelectedPaymentRecievedID() {
		String columnNames[] = { "id" };

		// Sorted by the stored datetime value, descending. Rows with equal datetime come back in
		// no set order.
		Cursor cursor = db.query("payment_recieved", columnNames,
				null, null, null, null, "datetime DESC");
		ArrayList<String> marker = new ArrayList<String>();
		int index_0 = cursor.getColumnIndex("id");

		try {
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor
					.moveToNext()) {
				// Ids are returned as decimal strings, not numbers.
				marker.add("" + cursor.getInt(index_0));
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
		}
		return marker;
	}

	/**
	 * create sales return table Entries
	 */
	public long createSalesReturnEntry(String salesrtn_oid,
									   String salesrtn_cid, String salesrtn_eid, String salesrtn_val,
									   String salesrtn_notes, String salesrtn_start_date,
									   String salesrtn_date, double salesrtn_latt, double salesrtn_long,
									   String deleteItem, String salesrtn_noid, boolean salesrtn_netClick,
									   String salesrtn_total, String salesrtn_total2, String salesrtn_discount,
									   int salesrtn_incomplete, int reason_id, String selectedDist, int execution_complete) {

		// Inserts one sales_return row, then rewrites its values_RETURN column depending on
		// salesrtn_netClick. The return value is the insert result.
		ContentValues IdValues = new ContentValues();

		// The id is taken from the caller rather than generated. A null or non-numeric
		// salesrtn_oid throws NumberFormatException before anything is written.
		IdValues.put("id", Integer.parseInt(salesrtn_oid));
		IdValues.put("customer_id", salesrtn_cid);
		IdValues.put("employee_id", salesrtn_eid);
		IdValues.put("values_RETURN", salesrtn_val);
		IdValues.put("notes", salesrtn_notes);
		IdValues.put("start_datetime", salesrtn_start_date);
		IdValues.put("datetime", salesrtn_date);
		IdValues.put("total", salesrtn_total);
		IdValues.put("total2", salesrtn_total2);
		IdValues.put("discount", salesrtn_discount);
		IdValues.put("sel_dist_id", selectedDist);
		IdValues.put("latitude", salesrtn_latt);
		IdValues.put("longitude", salesrtn_long);
		IdValues.put("update_RETURN", salesrtn_incomplete);
		IdValues.put("return_reason", reason_id);
		IdValues.put("execute_complete", execution_complete);

		// A null network id or delete list is stored as 0, so these two columns never hold null
		// from this method.
		if (salesrtn_noid == null) {

			IdValues.put("android_oid", 0);

		} else {
			IdValues.put("android_oid", salesrtn_noid);
		}
		if (deleteItem == null) {

			IdValues.put("item_delete", 0);

		} else {
			IdValues.put("item_delete", deleteItem);
		}

		// insert returns -1 on failure. The update below then matches no row, and -1 is returned
		// to the caller.
		long insertId = db.insert("sales_return", null, IdValues);

		// In this branch values_RETURN is rewritten with the same text the insert stored.
		if (salesrtn_netClick) {

			ContentValues trackerValues = new ContentValues();
			trackerValues.put("values_RETURN", salesrtn_val);

			db.update("sales_return", trackerValues,
					"id = " + insertId, null);
		} else {
			ContentValues trackerValues = new ContentValues();
			// When the entry was not from a net click, the new row id is appended to the passed
			// value with a trailing "--". For example, "4,2" with row id 12 becomes "4,212--".
			// This value needs the id from the insert, which is why it takes a second write.
			trackerValues.put("values_RETURN", salesrtn_val+ insertId + "--");

			db.update("sales_return", trackerValues,
					"id = " + insertId, null);

		}
		return insertId;
	}


	/**
	 * method returns all the sales order Entries to sync
	 */
	public ArrayList<HashMap<String, String>> getSalesOrder() {
		ArrayList<HashMap<String, String>> retArray = new ArrayList<HashMap<String, String>>();

		String columns[] = { "customer_id", "employee_id",
				"values_order", "notes",
				"datetime_start", "datetime_orig",
				"total", "total2",
				"discount", "total_execute",
				"latitude", "longitude",
				"id", "android_oid",
				"item_delete", "update_order",
				"execute_complete", "execute_date",
				"amount_recieved", "sale_type",
				"sel_dist_id" };

		// Only orders with update_order equal to 1 are returned, one map per order.
		Cursor cursor = db.query("sales_order", columns, "update_order = 1 ", null, null, null, null);

		int index_1 = cursor.getColumnIndex("customer_id");
		int index_2 = cursor.getColumnIndex("employee_id");
		int index_3 = cursor.getColumnIndex("values_order");
		int index_4 = cursor.getColumnIndex("notes");
		int index_5 = cursor.getColumnIndex("datetime_start");
		int index_6 = cursor.getColumnIndex("datetime_orig");
		int index_7 = cursor.getColumnIndex("total");
		int index_8 = cursor.getColumnIndex("total2");
		int index_9 = cursor.getColumnIndex("total_execute");

		int index_10 = cursor.getColumnIndex("latitude");
		int index_11 = cursor.getColumnIndex("longitude");
		int index_12 = cursor.getColumnIndex("id");
		int index_13 = cursor.getColumnIndex("android_oid");
		int index_14 = cursor.getColumnIndex("item_delete");
		int index_15 = cursor.getColumnIndex("execute_complete");
		int index_16 = cursor.getColumnIndex("execute_date");
		int index_17 = cursor.getColumnIndex("amount_recieved");
		int index_18 = cursor.getColumnIndex("discount");
		int index_19 = cursor.getColumnIndex("sale_type");
		int index_20 = cursor.getColumnIndex("sel_dist_id");

		try {

			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();

					// Keys are short names such as o_id, c_id and e_id rather than column names.
					// getLowStock builds the same key set, so both results can be read the same
					// way.
					map.put("o_id", cursor.getString(index_12));
					map.put("c_id", cursor.getString(index_1));
					map.put("e_id", cursor.getString(index_2));
					map.put("val", cursor.getString(index_3));
					map.put("notes", cursor.getString(index_4));
					map.put("start_date", cursor.getString(index_5));
					map.put("date", cursor.getString(index_6));
					map.put("total", cursor.getString(index_7));
					map.put(Constant.TOTAL2_COLUMN, cursor.getString(index_8));
					map.put("so_discount", cursor.getString(index_18));
					map.put("so_payment_type", cursor.getString(index_19));
					map.put("so_selected_distributor", cursor.getString(index_20));
					// The execute total is not read from the total_execute column.
					// getTotalExecuteEditText computes it for each row from the order id, and the
					// log line below calls it a second time.
					map.put(Constant.TOTALEXE_COLUMN, String.valueOf(getTotalExecuteEditText(cursor.getString(index_12))));
					map.put("latitude", cursor.getString(index_10));
					map.put("longitude", cursor.getString(index_11));
					map.put("net_oid", cursor.getString(index_13));
					map.put("delete_item", cursor.getString(index_14));
					map.put("exe_complete", cursor.getString(index_15));
					map.put("exe_date", cursor.getString(index_16));
					map.put("amt_rec", cursor.getString(index_17));

					Log.e("StackTraceInSync", " <: 1 :> " + cursor.getString(index_12) + " <: 2 :> "
							+ cursor.getString(index_1) + " <: 3 :> " + cursor.getString(index_2) + " <: 4 :> "
							+ cursor.getString(index_3) + " <: 5 :> " + cursor.getString(index_4) + " <: 6 :> "
							+ cursor.getString(index_4) + " <: 7 :> " + cursor.getString(index_5)
							+ " <: 8 :> " + cursor.getString(index_6) + " <: 9 :> " + cursor.getString(index_7)
							+ " <: 10 :> " + cursor.getString(index_8) + " <: 11 :> " + cursor.getString(index_18)
							+ " <: 12 :> " + cursor.getString(index_19) + " <: 13 :> " + cursor.getString(index_20)
							+ " <: 14 :> " + getTotalExecuteEditText(cursor.getString(index_12))
							+ " <: 15 :> " + cursor.getString(index_10) + " <: 16 :> " + cursor.getString(index_11)
							+ " <: 17 :> " + cursor.getString(index_13) + " <: 18 :> " + cursor.getString(index_14)
							+ " <: 19 :> " + cursor.getString(index_15) + " <: 20 :> " + cursor.getString(index_16)
							+ " <: 21 :> " + cursor.getString(index_17) + " <: 22 :> ");

					retArray.add(map);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
		}
		return retArray;
	}

	public ArrayList<HashMap<String, String>> getQtyOrder() {

		ArrayList<HashMap<String, String>> retArray = new ArrayList<HashMap<String, String>>();

		// Reads patient_order rows with update_order equal to 1. The patient name is stored under
		// brand_id and dist_id under location_id, and callers depend on these keys.
		String columns[] = { "patient_order_patient_name", "patient_order_id", "emp_id",
				"cust_id", "dist_id", "patient_order_datetime",
				"update_order" };

		Cursor cursor = db.query("patient_order", columns,
				"update_order = 1 ", null, null, null, null);

		int index_1 = cursor.getColumnIndex("patient_order_patient_name");
		int index_2 = cursor.getColumnIndex("patient_order_id");
		int index_3 = cursor.getColumnIndex("emp_id");
		int index_4 = cursor.getColumnIndex("cust_id");
		int index_5 = cursor.getColumnIndex("dist_id");
		int index_6 = cursor.getColumnIndex("patient_order_datetime");
		int index_7 = cursor.getColumnIndex("update_order");

		try {

			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();

					map.put("id", cursor.getString(index_2));
					map.put("customer_id", cursor.getString(index_4));
					map.put("emp_id", cursor.getString(index_3));
					map.put("brand_id", cursor.getString(index_1));
					map.put("location_id", cursor.getString(index_5));
					map.put("datetime", cursor.getString(index_6));

					retArray.add(map);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
		}
		return retArray;
	}

	public ArrayList<HashMap<String, String>> getLowStock() {
		ArrayList<HashMap<String, String>> retArray = new ArrayList<HashMap<String, String>>();

		String columns[] = { "customer_id", "employee_id",
				"values_order", "notes", "datetime_start",
				"datetime_orig", "total", "total2",
				"discount", "total_execute", "latitude",
				"longitude", "id", "android_oid",
				"item_delete", "update_order",
				"execute_complete", "execute_date",
				"amount_recieved", "sale_type",
				"sel_dist_id" };

		// Same columns, filter and map keys as getSalesOrder, read from low_stock instead.
		Cursor cursor = db.query("low_stock", columns, "update_order = 1 ", null, null,
				null, null);

		int index_1 = cursor.getColumnIndex("customer_id");
		int index_2 = cursor.getColumnIndex("employee_id");
		int index_3 = cursor.getColumnIndex("values_order");
		int index_4 = cursor.getColumnIndex("notes");
		int index_5 = cursor.getColumnIndex("datetime_start");
		int index_6 = cursor.getColumnIndex("datetime_orig");
		int index_7 = cursor.getColumnIndex("total");
		int index_8 = cursor.getColumnIndex("total2");
		int index_9 = cursor.getColumnIndex("total_execute");

		int index_10 = cursor.getColumnIndex("latitude");
		int index_11 = cursor.getColumnIndex("longitude");
		int index_12 = cursor.getColumnIndex("id");
		int index_13 = cursor.getColumnIndex("android_oid");
		int index_14 = cursor.getColumnIndex("item_delete");

		int index_15 = cursor.getColumnIndex("execute_complete");
		int index_16 = cursor.getColumnIndex("execute_date");
		int index_17 = cursor.getColumnIndex("amount_recieved");
		int index_18 = cursor.getColumnIndex("discount");
		int index_19 = cursor.getColumnIndex("sale_type");
		int index_20 = cursor.getColumnIndex("sel_dist_id");

		try {

			if (cursor.moveToFirst()) {
				do {
					HashMap<String, String> map = new HashMap<String, String>();

					map.put("o_id", cursor.getString(index_12));
					map.put("c_id", cursor.getString(index_1));
					map.put("e_id", cursor.getString(index_2));
					map.put("val", cursor.getString(index_3));
					map.put("notes", cursor.getString(index_4));
					map.put("start_date", cursor.getString(index_5));
					map.put("date", cursor.getString(index_6));
					map.put("total", cursor.getString(index_7));
					map.put(Constant.TOTAL2_COLUMN, cursor.getString(index_8));
					map.put("so_discount", cursor.getString(index_18));
					map.put("so_payment_type", cursor.getString(index_19));
					map.put("so_selected_distributor", cursor.getString(index_20));
					map.put(Constant.TOTALEXE_COLUMN,
							String.valueOf(getTotalExecuteEditText(cursor.getString(index_12))));
					map.put("latitude", cursor.getString(index_10));
					map.put("longitude", cursor.getString(index_11));
					map.put("net_oid", cursor.getString(index_13));
					map.put("delete_item", cursor.getString(index_14));
					map.put("exe_complete", cursor.getString(index_15));
					map.put("exe_date", cursor.getString(index_16));
					map.put("amt_rec", cursor.getString(index_17));

					Log.e("StackTraceInSync", " <: 1 :> " + cursor.getString(index_12) + " <: 2 :> "
							+ cursor.getString(index_1) + " <: 3 :> " + cursor.getString(index_2) + " <: 4 :> "
							+ cursor.getString(index_3) + " <: 5 :> " + cursor.getString(index_4) + " <: 6 :> "
							+ cursor.getString(index_4) + " <: 7 :> " + cursor.getString(index_5)
							+ " <: 8 :> " + cursor.getString(index_6) + " <: 9 :> " + cursor.getString(index_7)
							+ " <: 10 :> " + cursor.getString(index_8) + " <: 11 :> " + cursor.getString(index_18)
							+ " <: 12 :> " + cursor.getString(index_19) + " <: 13 :> " + cursor.getString(index_20)
							+ " <: 14 :> " + getTotalExecuteEditText(cursor.getString(index_12))
							+ " <: 15 :> " + cursor.getString(index_10) + " <: 16 :> " + cursor.getString(index_11)
							+ " <: 17 :> " + cursor.getString(index_13) + " <: 18 :> " + cursor.getString(index_14)
							+ " <: 19 :> " + cursor.getString(index_15) + " <: 20 :> " + cursor.getString(index_16)
							+ " <: 21 :> " + cursor.getString(index_17) + " <: 22 :> ");

					retArray.add(map);
				} while (cursor.moveToNext());
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (!cursor.isClosed()) {
				cursor.close();
				cursor = null;
			}
		}
		return retArray;
	}
}
