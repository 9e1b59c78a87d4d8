package com.galletec.pos;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

public class PosDB {
    private static SQLiteDatabase db;
	
	public int getMobUserMinDiscount() {
		Cursor cursor = db.rawQuery("SELECT min_discount FROM salesman_settings", null);
		int temp_int = 0;
		
		final int MIN_DISCOUNT_KEY = cursor.getColumnIndex("min_discount");
		// Any exception while reading is printed and the value read so far is returned.
		try{
			cursor.moveToFirst();
			// Every row is visited but only the last one's value is kept. With no rows the method
			// returns 0.
			while(!cursor.isAfterLast()){
				temp_int = cursor.getInt(MIN_DISCOUNT_KEY);
				cursor.moveToNext();
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(!cursor.isClosed()){
				cursor.close();
			}
		}
		return temp_int;
	}
	
	public int getMobUserMaxDiscount() {
		Cursor cursor = db.rawQuery("SELECT max_discount FROM salesman_settings", null);
		int temp_int = 0;
		
		// Same as the minimum: the last row wins, and 0 comes back when the table is empty.
		final int MAX_DISCOUNT_KEY = cursor.getColumnIndex("max_discount");
		try{
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				temp_int = cursor.getInt(MAX_DISCOUNT_KEY);
				cursor.moveToNext();
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(!cursor.isClosed()){
				cursor.close();
			}
		}
		return temp_int;
	}
	
	/**
	 * Returns one map per mob_user row, keyed by short names (id, ph1, ph2, add, zip, email)
	 * rather than column names. Null column values stay null in the map. On a read error the rows
	 * collected so far are returned.
	 */
	public ArrayList<HashMap<String,String>> getMobUserDetailsSYNC() {
		ArrayList<HashMap<String,String>> value_arr = new ArrayList<HashMap<String,String>>();
		Cursor cursor = db.rawQuery("SELECT  * FROM mob_user",null);
		
		int COL_ID_EID = cursor.getColumnIndex("eid");
		int COL_ID_fname = cursor.getColumnIndex("fname");
		int COL_ID_lname = cursor.getColumnIndex("lname");
		int COL_ID_comp_name = cursor.getColumnIndex("company_name");
		int COL_ID_cell = cursor.getColumnIndex("cell");
		int COL_ID_phone = cursor.getColumnIndex("phone");
		int COL_ID_alt_phone = cursor.getColumnIndex("alt_phone");
		int COL_ID_address = cursor.getColumnIndex("address");
		int COL_ID_city = cursor.getColumnIndex("city");
		int COL_ID_state = cursor.getColumnIndex("state");
		int COL_ID_country = cursor.getColumnIndex("country");
		int COL_ID_zipcode = cursor.getColumnIndex("zip_code");
		int COL_ID_email_add = cursor.getColumnIndex("email_add");

		try
		{
			if(cursor.moveToFirst())
	        {
	        	do{
	        		HashMap<String,String> value = new HashMap<String,String>();
					value.put("id" ,cursor.getString(COL_ID_EID));
					value.put("fname" ,cursor.getString(COL_ID_fname));
					value.put("lname" ,cursor.getString(COL_ID_lname));
					value.put("comp_name" ,cursor.getString(COL_ID_comp_name));
					value.put("cell" ,cursor.getString(COL_ID_cell));
					value.put("ph1" ,cursor.getString(COL_ID_phone));
					value.put("ph2" ,cursor.getString(COL_ID_alt_phone));
					value.put("add" ,cursor.getString(COL_ID_address));
					value.put("city" ,cursor.getString(COL_ID_city));
					value.put("state" ,cursor.getString(COL_ID_state));
					value.put("country" ,cursor.getString(COL_ID_country));
					value.put("zip" ,cursor.getString(COL_ID_zipcode));
					value.put("email" ,cursor.getString(COL_ID_email_add));
					value_arr.add(value);
				}while (cursor.moveToNext());
	        }
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			if(!cursor.isClosed())
			{
				cursor.close();
			}
		}
		return value_arr;
	}
	
	/**
	 * Builds one display string per row. A null column prints as "null".
	 */
	public ArrayList<String> getMobUserDetails() {
		Cursor cursor = db.rawQuery("SELECT * FROM mob_user",null);
		ArrayList<String> value_arr = new ArrayList<String>();

		try{
			// Values are read by fixed position 1 to 13 and paired with labels here, so this
			// depends on mob_user's column order. Adding or reordering columns shifts every label.
			// Column 0 is never read. Email (13) is printed before cell (5), and country (11)
			// before state (10).
			for(cursor.moveToFirst();!cursor.isAfterLast();cursor.moveToNext()){
				String value = "cust_id " + cursor.getString(1)
								+ "\nfname " + cursor.getString(2)
								+ " lname " + cursor.getString(3)
								+ "\ncomp " + cursor.getString(4)
								+ "\nemail " + cursor.getString(13)
								+ "\ncell " + cursor.getString(5)
								+ "\np1 " + cursor.getString(6)
								+ "\np2 " + cursor.getString(7)
								+ "\nadd " + cursor.getString(8)
								+ "\ncity " + cursor.getString(9)
								+ "\ncountry " + cursor.getString(11)
								+ "\nstate " + cursor.getString(10)
								+ "\nzip " + cursor.getString(12)
								+ "\n";
				value_arr.add(value);

			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			if(cursor != null && !cursor.isClosed()){
				cursor.close();
			}
		}
		return value_arr;
	}
	
	
	public void updateMobUserDetail(String eid, String fname, String lname, String emailAdd, String address, String city, String state, String zipCode, String country, String cell, String phone, String altPhone, String saleType, String discountType) {
		// eid is parsed to an int before it is joined into the statement, so a non-numeric or null
		// eid throws NumberFormatException and no update runs. last_sync is stamped with the
		// current time on every call.
		String updateQUERY = "Update mob_user set fname = ?"
							+ ", lname= ?"
							+ ", email_add= ?"
							+ ", cell= ?"
							+ ", phone= ?"
							+ ", alt_phone= ?"
							+ ", address= ?"
							+ ", city= ?"
							+ ", state= ?"
							+ ", zip_code= ?"
							+ ", country= ?"
							+ ", sale_type= ?"
							+ ", discount_type = ?"
							+ ", last_sync = '" + getCurrentTime()
							+ "' where eid=" + Integer.parseInt(eid);
		Log.d("query", updateQUERY);
		// Bind values follow the placeholder order in the SQL (email, cell, phone, alt phone, then
		// address), not the method's parameter order. Keep both lists in step when adding a
		// column.
		db.execSQL(updateQUERY, new Object[]{fname, lname, emailAdd, cell, phone, altPhone, address, city, state, zipCode, country, saleType, discountType});
	}
	
	public void updateMobUserLastSynced(String eid, String last_synced) {
		// Each single-field updater below has this form: the new value is bound, eid is parsed and
		// inlined as an int, and the statement is logged before it runs.
		String updateQUERY = "Update mob_user set last_synced = ? where eid=" + Integer.parseInt(eid);
		Log.d("query", updateQUERY);
		db.execSQL(updateQUERY, new Object[]{last_synced});
	}
	
	public void updateMobUserEnableCatalog(String eid, String emp_en_catalog) {
		String updateQUERY = "Update mob_user set emp_en_catalog = ? where eid=" + Integer.parseInt(eid);
		Log.d("query", updateQUERY);
		db.execSQL(updateQUERY, new Object[]{emp_en_catalog});
	}
	
	public void updateMobUserAppVersion(String eid, String app_version) {
		String updateQUERY = "Update mob_user set app_version = ? where eid=" + Integer.parseInt(eid);
		Log.d("query", updateQUERY);
		db.execSQL(updateQUERY, new Object[]{app_version});
	}
	
	public void updateMobUserProductSale(String eid, String product_sale) {
		String updateQUERY = "Update mob_user set product_sale = ? where eid=" + Integer.parseInt(eid);
		Log.d("query", updateQUERY);
		db.execSQL(updateQUERY, new Object[]{product_sale});
	}
	
	public void updateMobUserTarget(String eid, String target) {
		String updateQUERY = "Update mob_user set target = ? where eid=" + Integer.parseInt(eid);
		Log.d("query", updateQUERY);
		db.execSQL(updateQUERY, new Object[]{target});
	}
	
	public void updateMobUserTimeIn(String eid, String time_in) {
		String updateQUERY = "Update mob_user set time_in = ? where eid=" + Integer.parseInt(eid);
		Log.d("query", updateQUERY);
		db.execSQL(updateQUERY, new Object[]{time_in});
	}
	
	public void updateMobUserTimeInTIME(String eid, String time_in_time) {
		String updateQUERY = "Update mob_user set time_in_time = ? where eid=" + Integer.parseInt(eid);
		Log.d("query", updateQUERY);
		db.execSQL(updateQUERY, new Object[]{time_in_time});
	}
	
	public void updateMobUserCompany(String eid, String company_name) {
		String updateQUERY = "Update mob_user set company_name = ? where eid=" + Integer.parseInt(eid);
		Log.d("query", updateQUERY);
		db.execSQL(updateQUERY, new Object[]{company_name});
	}
	
	public void updateMobUserReportUrl(String eid, String report_url) {
		String updateQUERY = "Update mob_user set report_url = ? where eid=" + Integer.parseInt(eid);
		Log.d("query", updateQUERY);
		db.execSQL(updateQUERY, new Object[]{report_url});
	}
	
}
