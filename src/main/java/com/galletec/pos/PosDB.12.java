package com.galletec.pos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

public class PosDB {

	/**
	 * Static, so all PosDB instances share one connection. It must be open before any method here
	 * runs, or every call fails with a NullPointerException.
	 */
	private static SQLiteDatabase db;
	
	private String sql = "";
	
	/**
	 * Returns customers with update_cust 1 or 2. Map keys differ from column names in places
	 * (comp_name, ph1, ph2, add, lat, long, map, rad, cust_type, cust_route, net_id,
	 * customer_celeb), so callers must use the keys below.
	 */
	public ArrayList<HashMap<String, String>> getUnsyncCustomers() {
		ArrayList<HashMap<String, String>> outList = new ArrayList<HashMap<String, String>>();
		Cursor c = db.rawQuery("SELECT  * FROM customer" + " WHERE " + "update_cust = 1 OR update_cust = 2", null);
		int ID = c.getColumnIndex("id");
		int F = c.getColumnIndex("fname");
		int L = c.getColumnIndex("lname");
		int C = c.getColumnIndex("company_name");
		int CELL = c.getColumnIndex("cell");
		int PH = c.getColumnIndex("phone");
		int PH2 = c.getColumnIndex("phone2");
		int ADD = c.getColumnIndex("address");
		int CITY = c.getColumnIndex("city");
		int AREA = c.getColumnIndex("area");
		int ROUTE_ID = c.getColumnIndex("cust_route_id");
		int OPENING_OLD = c.getColumnIndex("opening_bal_old");
		int OPENING_NEW = c.getColumnIndex("opening_bal_new");
		int CNIC = c.getColumnIndex("cnic");
		int TYPE = c.getColumnIndex("cust_type_id");
		int NUM_VERIFY = c.getColumnIndex("number_verified");
		int SMS = c.getColumnIndex("sms_code");
		int ADV = c.getColumnIndex("advance_payment");
		int STATE = c.getColumnIndex("state");
		int COUNTRY = c.getColumnIndex("country");
		int NOTES = c.getColumnIndex("notes");
		int EMAIL = c.getColumnIndex("email");
		int LAT = c.getColumnIndex("lattitude");
		int LONG = c.getColumnIndex("longitude");
		int MAP = c.getColumnIndex("map_name");
		int RADIUS = c.getColumnIndex("radius");
		int NET_ID = c.getColumnIndex("cust_net_id");
		int LAST_UPDATE = c.getColumnIndex("last_update");
		int CUST_CELEB = c.getColumnIndex("cust_celeb");
		if (c.moveToFirst()) {
			do {
				HashMap<String, String> inMap = new HashMap<String, String>();
				inMap.put("id", c.getString(ID));
				inMap.put("fname", c.getString(F));
				inMap.put("lname", c.getString(L));
				inMap.put("comp_name", c.getString(C));
				inMap.put("cell", c.getString(CELL));
				inMap.put("ph1", c.getString(PH));
				inMap.put("ph2", c.getString(PH2));
				inMap.put("add", c.getString(ADD));
				inMap.put("city", c.getString(CITY));
				inMap.put("area", c.getString(AREA));
				
				inMap.put("state", c.getString(STATE));
				inMap.put("country", c.getString(COUNTRY));
				inMap.put("notes", c.getString(NOTES));
				inMap.put("email", c.getString(EMAIL));
				inMap.put("lat", c.getString(LAT));
				inMap.put("long", c.getString(LONG));
				inMap.put("map", c.getString(MAP));
				inMap.put("rad", c.getString(RADIUS));
				inMap.put("cust_type", c.getString(TYPE));
				inMap.put("cust_route", c.getString(ROUTE_ID));
				inMap.put("cnic", c.getString(CNIC));
				inMap.put("opening_bal_old", c.getString(OPENING_OLD));
				inMap.put("opening_bal_new", c.getString(OPENING_NEW));
				inMap.put("net_id", c.getString(NET_ID));
				inMap.put("number_verified", c.getString(NUM_VERIFY));
				inMap.put("sms_code", c.getString(SMS));
				inMap.put("advance_payment", c.getString(ADV));
				inMap.put("last_update", c.getString(LAST_UPDATE));
				inMap.put("customer_celeb", c.getString(CUST_CELEB));
				outList.add(inMap);
			} while (c.moveToNext());
		}
		c.close();
		return outList;
	}

	public void updateCustomerSyncStatus(String net_id) {
		// A null net_id throws here. A blank one is skipped without touching the table.
		if(!net_id.trim().isEmpty()){
				// Built only for the log; the executed statement binds net_id.
				String sql2 = "Update customer set published = 1 where id=" + net_id;
				Log.d("query", sql2);
				db.execSQL("Update customer set published = 1 where id=?", new Object[]{net_id});
		}

	}
	
	public void insertInZone(String net_id, String name) {
		ContentValues list = new ContentValues();
		list.put("id", net_id);
		list.put("name", name);
		db.insert("zone", null, list);
	}
	
	public void insertInBA(String net_id, String name, String store_id, String brand_id, String url) {
		ContentValues list = new ContentValues();
		list.put("id", net_id);
		list.put("name", name);
		list.put("store_id", store_id);
		list.put("brand_id", brand_id);
		list.put("ba_img_url", url);
		db.insert("ba", null, list);
	}
 
	
	public void insertInCustomerBrand(String net_id, String brand_id, String customer_id) {
		ContentValues list = new ContentValues();
		list.put("id", net_id);
		list.put("brand_id", brand_id);
		list.put("customer_id", customer_id);
		db.insert("customer_brand", null, list);
	}
	public void insertInStore(String net_id, String name, String zone_id) {
		ContentValues list = new ContentValues();
		list.put("id", net_id);
		list.put("name", name);
		list.put("zone_id", zone_id);
		db.insert("store", null, list);
	}
	
	public long InsertSyncedCustomer(String id, String net_id,String fname, String lname,
									 String cname, String mobile, String phone1, String phone2,
									 String opening_old, String opening_new, String crdt_amt,
									 String nic_no, String ad1, String city, String state, String country,
									 String email, String note, String lattitude, String longitude,
									 String map_name, String radius,
									 int published, int routedid, int customer_type_id, String payable_amt_num, String sms_code,
									 String number_verified, String advance_payment, String last_update, String customer_celeb,int zone_id) {
		
		ContentValues list = new ContentValues();
		// Throws NumberFormatException on a null, blank or non-numeric id, before anything is
		// written.
		int id_syn = Integer.parseInt(id);
		list.put("id", id_syn);
		list.put("cust_net_id", net_id);
		list.put("fname", regex(fname));
		list.put("lname", regex(lname));
		list.put("company_name", regex(cname));
		list.put("cell", mobile);
		list.put("phone", phone1);
		list.put("phone2", phone2);
		list.put("opening_bal_old", opening_old);
		list.put("opening_bal_new", opening_new);
		list.put("credit_amount", crdt_amt);
		list.put("cnic", nic_no);
		list.put("address", ad1);
		list.put("city", city);
		list.put("state", state);
		list.put("country", country);
		list.put("email", email);
		list.put("notes", note);
		list.put("cust_route_id", routedid);
		list.put("cust_type_id", customer_type_id);
		list.put("cust_app_payable", payable_amt_num);
		list.put("lattitude", lattitude);
		list.put("longitude", longitude);
		list.put("map_name", map_name);
		list.put("radius", radius);
		list.put("advance_payment", advance_payment);
		list.put("sms_code", sms_code);
		list.put("number_verified", number_verified);
		list.put("last_update", last_update);
		list.put("cust_celeb", customer_celeb);
		// Zero keeps a customer that came from the sync out of getUnsyncCustomers, which reads
		// only update_cust 1 or 2.
		list.put("update_cust", 0);
		// One keeps the row out of getUnsyncGPSCustomers, which reads only customer_gps = 0.
		list.put("customer_gps", 1);
		// Search text is the numeric id, the regex'd company name, then the regex'd first name in
		// parentheses. For id "42" it begins "42 ".
		String search = id_syn + " " + regex(cname) + " ( " + regex(fname) + " )";
		list.put("customer_search", search);
		list.put("published", published);
		list.put("zone_id",zone_id);
		// Returns the new row id, or -1 if SQLiteDatabase.insert fails, for example on a
		// constraint conflict.
		long row = db.insert("customer", null, list);
		return row;
	}
	
	public int getMaxIdFromRoute(){
		// MAX over an empty table returns one NULL row, which getInt reads as 0, so an empty table
		// gives 0.
		int id = 0;
		Cursor cur = db.rawQuery("SELECT MAX(net_id) FROM cust_route",
				null);
		if (cur.moveToFirst()) {
				id = cur.getInt(0);
			
		}
		cur.close();
		return id;
	}
	
	public long InsertCustomerRoute(String id, String name, int saved, int update) {
		ContentValues list = new ContentValues();
		list.put("net_id", id);
		list.put("r_name", name);
		list.put("r_saved", saved);
		list.put("r_update", update);
		
		long row = db.insert("cust_route", null, list);
		return row;
	}
	
	public ArrayList<HashMap<String, String>> getCustomerRoute() {
		ArrayList<HashMap<String, String>> outList = new ArrayList<HashMap<String, String>>();
		// Only routes with r_update = 1 are returned.
		Cursor c = db.rawQuery("SELECT * FROM " + "cust_route" + " WHERE " + "r_update = 1", null);
		int ID = c.getColumnIndex("net_id");
		int F = c.getColumnIndex("r_name");
		int r_saved = c.getColumnIndex("r_saved");

		try {
			
		if (c.moveToFirst()) {
			do {
				HashMap<String, String> inMap = new HashMap<String, String>();
				inMap.put("route_id", c.getString(ID));
				inMap.put("route_name", c.getString(F));
				inMap.put("route_saved", c.getString(r_saved));
				outList.add(inMap);
			} while (c.moveToNext());
		}
		} catch(Exception e){
			e.printStackTrace();
		} finally{
		// Closes the cursor even when reading a row throws. The partial list built so far is still
		// returned.
		if(!(c.isClosed())){
			
			c.close();	
		}
		}
		return outList;
	}
	public ArrayList<HashMap<String, String>> getUnsyncGPSCustomers() {
		ArrayList<HashMap<String, String>> outList = new ArrayList<HashMap<String, String>>();
		// Only rows with customer_gps = 0. Keys lat, long, map and rad match those of
		// getUnsyncCustomers.
		Cursor c = db.rawQuery("SELECT  id, lattitude, longitude, map_name, radius FROM customer" + " WHERE " + "customer_gps = 0", null);
		int ID = c.getColumnIndex("id");
		int LAT = c.getColumnIndex("lattitude");
		int LONG = c.getColumnIndex("longitude");
		int MAP = c.getColumnIndex("map_name");
		int RADIUS = c.getColumnIndex("radius");
		
		try {
		if (c.moveToFirst()) {
			do {
				HashMap<String, String> inMap = new HashMap<String, String>();
				inMap.put("id", c.getString(ID));
				inMap.put("lat", c.getString(LAT));
				inMap.put("long", c.getString(LONG));
				inMap.put("map", c.getString(MAP));
				inMap.put("rad", c.getString(RADIUS));
				
				outList.add(inMap);
			} while (c.moveToNext());
		}
	} catch(Exception e){
		e.printStackTrace();
	} finally{
	if(!(c.isClosed())){
		
		c.close();	
	}
	}
		return outList;
	}
	
	public void updateSavedRoute(String saved) {
		// Built only for the log; the executed statement binds the value instead.
		String sql2 = "Update cust_route set r_saved = " + saved;		

				Log.d("query", sql2);
				// No WHERE clause, so every route row gets the same r_saved value.
				db.execSQL("Update cust_route set r_saved = ?", new Object[]{saved});
	}

	
	/**
	 * On an empty table the loop never runs and 0 is returned. After updateSavedRoute every row
	 * holds the same value, so the last row reads the same as any other.
	 */
	public int getSavedRouteID() {
		int id = 0;
		String columnName = "r_saved";
		String[] cols = { columnName };
		Cursor cur = db.query("cust_route", cols, null,
				null, null, null, null);
		int ID = cur.getColumnIndex(columnName);
		try {
			
		cur.moveToFirst();
		// the last row's value wins
		while (cur.isAfterLast() == false) {
			int dkey = cur.getInt(ID);
				id = dkey;
			cur.moveToNext();
		}
		} catch(Exception e){
			e.printStackTrace();
		} finally{
		if(!(cur.isClosed())){
			
			cur.close();	
		}
		}
		return id;
	}
	
	/**
	 * published = 0 marks rows made on the device. Synced inserts set 1, so they never appear
	 * here.
	 */
	public ArrayList<HashMap<String, String>> getUnsyncBrands() {
		ArrayList<HashMap<String, String>> outList = new ArrayList<HashMap<String, String>>();
		Cursor c = db.rawQuery("SELECT  * FROM product_brands" + " WHERE "
				+ "published" + " = 0", null);
		int ID = c.getColumnIndex("id");
		
		int F = c.getColumnIndex("name");
		
		
		try {
		if (c.moveToFirst()) {
			do {
				HashMap<String, String> inMap = new HashMap<String, String>();
				
				inMap.put("id", c.getString(ID));
				
				inMap.put("brname", c.getString(F));
				
				outList.add(inMap);
			} while (c.moveToNext());
		}
		} catch(Exception e){
			e.printStackTrace();
		} finally{
		if(!(c.isClosed())){
			
			c.close();	
		}
		}
		return outList;
	}

	public void updateBrandsSyncStatus(String net_id) {
		if(!net_id.trim().isEmpty()){
				String sql2 = "Update product_brands set published = 1 where id="
						+ net_id;
				Log.d("query", sql2);
				db.execSQL("Update product_brands set published = 1 where id=?", new Object[]{net_id});
		}
	}
	
	public ArrayList<HashMap<String, String>> getUnsyncItemType() {
		ArrayList<HashMap<String, String>> outList = new ArrayList<HashMap<String, String>>();
		Cursor c = db.rawQuery("SELECT  * FROM product_type" + " WHERE "
				+ "published" + " = 0", null);
		int ID = c.getColumnIndex("id");
		
		int F = c.getColumnIndex("name");
		
		
		try {
		if (c.moveToFirst()) {
			do {
				HashMap<String, String> inMap = new HashMap<String, String>();
				
				inMap.put("id", c.getString(ID));
				
				inMap.put("itemtype", c.getString(F));
				
				outList.add(inMap);
			} while (c.moveToNext());
		}
		} catch(Exception e){
			e.printStackTrace();
		} finally{
		if(!(c.isClosed())){
			
			c.close();	
		}
		}
		return outList;
	}
	
	public long InsertSyncedInventory(String id, String brand_id, String category_id, String vendor_id, String name, String unit_cost, String sale_price, String sku, String saleTax, String packing, String qty, String details) {
		
		ContentValues list = new ContentValues();
		// Each parse throws NumberFormatException, or NullPointerException for saleTax, on null or
		// malformed input. Nothing is inserted in that case.
		int id_syn = Integer.parseInt(id);
		int brand_id_syn = Integer.parseInt(brand_id);
		int cat_id_syn = Integer.parseInt(category_id);
		// the vendor id passed in is not stored
		int vendor_id_syn = 0;
		double salesTax = Double.parseDouble(saleTax);
		list.put("id", id_syn);
		list.put("brand_id", brand_id_syn);
		// The category id is stored in the type_id column.
		list.put("type_id", cat_id_syn);
		list.put("vendor_id", vendor_id_syn);
		list.put("name", name);
		list.put("unit_cost", unit_cost);
		list.put("sale_price", sale_price);
		list.put("sku", sku);
		list.put("tax_applied", salesTax);
		list.put("packing", packing);
		list.put("quantity", qty);
		list.put("details", details);
		// Marked as synced, so DeleteSyncInventory removes it on the next refresh and
		// getUnsyncInventory skips it.
		list.put("published", 1);
		// For sku "A12" and name "Soap" this gives "A12 ( Soap )".
		String item_search = sku + " ( " + name + " )";
		list.put("item_search", item_search);
		
		long row = db.insert("inventory", null, list);
		return row;
	}
	
	public void updateItemTypeSyncStatus(String net_id) {
		if(!net_id.trim().isEmpty()){
				String sql2 = "Update product_type set published = 1 where id="
						+ net_id;
				Log.d("query", sql2);
				db.execSQL("Update product_type set published = 1 where id=?", new Object[]{net_id});
		}
	}
	
	public void DeleteSyncInventory(){
			// Removes only synced rows; items still at published = 0 survive the refresh.
			String sql = "DELETE FROM inventory WHERE published = 1" ;
			db.execSQL(sql);
			Log.d("query", sql);
	}
	
	public void truncateCustomerPricing(){
		
		// The table is dropped and created again rather than emptied. SQLite drops its
		// AUTOINCREMENT counter with it, so new ids start again at 1.
		db.execSQL("DROP TABLE IF EXISTS cust_pricing");
		// Assigns the instance field, not a local, unlike the delete methods below.
		sql = "CREATE TABLE cust_pricing ("
				+ "id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, "
				+"type_id INTEGER, "
				+"product_id INTEGER, "
				+"trade_price REAL, "
				+ "discount_1 REAL, "
				+ "discount_2 REAL, "
				+ "trade_offer REAL, "
				+ "scheme REAL, "
				+ "scheme_val REAL, "
				+ "scheme_product INTEGER DEFAULT 0, "
				+ "tax_1 REAL, "
				+ "tax_2 REAL, "
				+"tax_3 REAL, "
				+"sub_total REAL"
				+" );";
		db.execSQL(sql);

	}
	public ArrayList<HashMap<String, String>> getUnsyncInventory() {
		ArrayList<HashMap<String, String>> outList = new ArrayList<HashMap<String, String>>();
		Cursor c = db.rawQuery("SELECT  * FROM inventory" + " WHERE "
				+ "published" + " = 0", null);
		int ID = c.getColumnIndex("id");
		int F = c.getColumnIndex("name");
		int brand_id = c.getColumnIndex("brand_id");
		int type_id = c.getColumnIndex("type_id");
		int unit_cost = c.getColumnIndex("unit_cost");
		int sale_price = c.getColumnIndex("sale_price");
		int sku = c.getColumnIndex("sku");
		int packing = c.getColumnIndex("packing");
		int details = c.getColumnIndex("details");
		int vendor = c.getColumnIndex("vendor_id");
		int qty = c.getColumnIndex("quantity");
		int saleTax = c.getColumnIndex("tax_applied");
		try {
		if (c.moveToFirst()) {
			do {
				HashMap<String, String> inMap = new HashMap<String, String>();
				
				inMap.put("id", c.getString(ID));
				inMap.put("inventoryname", c.getString(F));
				inMap.put("brandid", c.getString(brand_id));
				inMap.put("typeid", c.getString(type_id));
				inMap.put("unitcost", c.getString(unit_cost));
				inMap.put("saleprice", c.getString(sale_price));
				inMap.put("sku", c.getString(sku));
				inMap.put("packing", c.getString(packing));
				inMap.put("details", c.getString(details));
				inMap.put("vendorid", c.getString(vendor));
				inMap.put("qty", c.getString(qty));
				inMap.put("tax", c.getString(saleTax));
				outList.add(inMap);
			} while (c.moveToNext());
		}
		} catch(Exception e){
			e.printStackTrace();
		} finally{
		if(!(c.isClosed())){
			
			c.close();	
		}
		}
		return outList;
	}
	
	public void updateInventorySyncStatus(String net_id) {
		if(!net_id.trim().isEmpty()){
				String sql2 = "Update inventory set published = 1 where id="
						+ net_id;
				Log.d("query", sql2);
				db.execSQL("Update inventory set published = 1 where id=?", new Object[]{net_id});
		}
	}
	
	public void DeleteSyncBrands(){
			// Local brands with published = 0 are kept.
			String sql = "DELETE FROM product_brands WHERE published = 1" ;
			Log.d("query", sql);
			db.execSQL(sql);
	}
	
	
	
	public void deleteSaleOrder(){
			// Clears the whole table. Detail rows live in order_details and are cleared separately
			// by deleteOrderDetail.
			String sql = "DELETE FROM sales_order" ;
			Log.d("query", sql);
			db.execSQL(sql);
	}
	
	public void deleteLowStock(){
			String sql = "DELETE FROM low_stock" ;
			Log.d("query", sql);
			db.execSQL(sql);
	}
	
	public void deleteVerifyStock(){
			// Clears patient_order; its detail rows are cleared by deleteVerifyStockDetail.
			String sql = "DELETE FROM patient_order" ;
			Log.d("query", sql);
			db.execSQL(sql);
	}
	
	public void deleteSaleReturn(){
			String sql = "DELETE FROM sales_return" ;
			Log.d("query", sql);
			db.execSQL(sql);
	}
	
	public void deleteOrderDetail(){
			String sql = "DELETE FROM order_details" ;
			Log.d("query", sql);
			db.execSQL(sql);
	}
	
	public void deleteLowStockDetail(){
			String sql = "DELETE FROM lowstock_details" ;
			Log.d("query", sql);
			db.execSQL(sql);
	}
	
	public void deleteVerifyStockDetail(){
			String sql = "DELETE FROM patient_order_detail" ;
			Log.d("query", sql);
			db.execSQL(sql);
	}
	
	public void deleteReturnDetail(){
			String sql = "DELETE FROM return_details" ;
			Log.d("query", sql);
			db.execSQL(sql);
	}
	public void deletePaymentRecieved(){
			String sql = "DELETE FROM payment_recieved" ;
			Log.d("query", sql);
			db.execSQL(sql);
	}
	
	
	public long InsertSyncedBrands(String id, String name) {
		ContentValues list = new ContentValues();
		list.put("id", Integer.parseInt(id));
		list.put("name", name);
		// Marked as synced, so getUnsyncBrands skips it and DeleteSyncBrands removes it.
		list.put("published", 1);
		long row = db.insert("product_brands", null, list);
		return row;
	}

	public long InsertReturnReason(String id, String reason) {
		ContentValues list = new ContentValues();
		list.put("id", Integer.parseInt(id));
		// The reason text goes in the name column.
		list.put("name", reason);
		long row = db.insert("return_reason", null, list);
		return row;
	}
	
	public void deleteReturnReason(){
			String sql = "DELETE FROM return_reason" ;
			Log.d("query", sql);
			db.execSQL(sql);
	}
	
	public void DeleteSyncItemtype(){
			// Local item types with published = 0 are kept.
			String sql = "DELETE FROM product_type WHERE published = 1" ;
			Log.d("query", sql);
			db.execSQL(sql);
	}
	
	public long InsertSyncedItemType(String id, String name) {
		ContentValues list = new ContentValues();
		list.put("id", Integer.parseInt(id));
		list.put("name", name);
		list.put("published", 1);
		long row = db.insert("product_type", null, list);
		return row;
	}
	
	/**
	 * net_id is the local customer id column, not cust_net_id.
	 */
	public void updateOpeningBalanceCustomer(String net_id, String opening_bal_old) {
		int custId = Integer.parseInt(net_id);
				ContentValues vals2 = new ContentValues();
				vals2.put("opening_bal_old", opening_bal_old);
				// Value 2 puts this row back into getUnsyncCustomers, which picks up update_cust 1
				// or 2.
				vals2.put("update_cust", 2);
				// Integer.parseInt has already rejected anything but an optional sign and digits,
				// so the WHERE text is only "id = " plus a number, e.g. "17" gives "id = 17".
				// Input with spaces such as " 17" throws NumberFormatException, because parseInt
				// does not trim.
				db.update("customer", vals2, "id = " + custId, null);
	}
	
	public void updateCustomerSmsCode(String net_id, String sms) {
		int custId = Integer.parseInt(net_id);
				ContentValues vals2 = new ContentValues();
				vals2.put("sms_code", sms);
				vals2.put("update_cust", 2);
				db.update("customer", vals2, "id = " + custId, null);
	}
	
	public void updateCustomerLastUpdate(String net_id, String last_update) {
		int custId = Integer.parseInt(net_id);
				ContentValues vals2 = new ContentValues();
				vals2.put("last_update", last_update);
				vals2.put("update_cust", 2);
				db.update("customer", vals2, "id = " + custId, null);
	}
}
