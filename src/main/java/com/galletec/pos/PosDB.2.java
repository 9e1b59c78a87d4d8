package com.galletec.pos;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PosDB {

	/**
	 * Column names are listed per table, so the same string appears under several keys, such as
	 * "latitude", "sel_dist_id" and "item_delete". Changing one key changes only the table that
	 * uses that key.
	 */
	private static final String KEY_PAYMENT_RECIEVED_LATITUDE = "latitude";
	private static final String KEY_PAYMENT_RECIEVED_LONGITUDE = "longitude";
	private static final String KEY_PAYMENT_RECIEVED_MAPNAME = "mapname";
	private static final String KEY_PAYMENT_RECIEVED_PAYMENT_TYPE = "payment_type";
	private static final String KEY_PAYMENT_RECIEVED_SELECTED_DISTRIBUTOR_ID = "sel_dist_id";
	private static final String KEY_PAYMENT_RECIEVED_START_DATETIME = "start_datetime";
	private static final String KEY_PAYMENT_RECIEVED_UPDATE = "update_payment";

	private static final String KEY_SUPPORT_ID = "id";
	private static final String KEY_SUPPORT_STATUS= "status";
	private static final String KEY_SUPPORT_TITLE = "title";
	private static final String KEY_SUPPORT_SYNC_UPDATE = "sync_update";
	private static final String KEY_SUPPORT_STATUS_ID = "id";
	private static final String KEY_SUPPORT_STATUS_NAME = "name";

	private static final String KEY_TOTAL_DISCOUNT_ID = "id";
	private static final String KEY_TOTAL_DISCOUNT_VALUE = "value";
	private static final String KEY_TOTAL_DISCOUNT_DISCOUNT = "discount";

	private static final String KEY_SALESDETAILS_ID = "id";

	public static String getDateTime() {
		// Builds a new formatter on every call because SimpleDateFormat keeps mutable state and
		// cannot be shared between threads. The output uses the device's default time zone and is
		// zero-padded, so these strings sort as text in time order.
		final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.getDefault());
		DateFormat dateFormat = DateFormat.getDateTimeInstance();
		return sdf.format(new Date());

	}
	/**
	 * Converts epoch milliseconds to a yyyy-MM-dd string in the device's default time zone. The
	 * same instant can give a different calendar day on devices set to other zones.
	 */
	private static String getFormattedDateFromTimestamp(long timestampInMilliSeconds)
	{
		java.sql.Date date = new java.sql.Date(timestampInMilliSeconds);
		date.setTime(timestampInMilliSeconds);
		String formattedDate = new SimpleDateFormat("yyyy-MM-dd").format(date);
		return formattedDate;
	}

	private static final String KEY_STORE_ID = "id";
	private static final String KEY_STORE_NAME = "name";

	private static final String KEY_TOWN_ID = "town_id";
	private static final String KEY_TOWN_NAME = "town_name";

	/******** Class CLOCKIN table column names **********/
	private static final String KEY_mId = "id";
	private static final String KEY_empId_CLOCKIN = "emp_id";
	private static final String KEY_clockInTime_CLOCKIN = "clockin_time";
	private static final String KEY_TOTALTime_CLOCKIN = "total_time";
	private static final String KEY_clockInTime_PREV = "previous";
	private static final String KEY_clockInTime_NEXT = "next";
	private static final String KEY_status_CLOCKIN = "status";
	private static final String KEY_id_CLOCKIN = "id";
	private static final String KEY_emp_id = "eid";

	/******** Class PHONESTART table column names **********/
	private static final String KEY_PHONESTART_SYNC = "sync";
	private static final String KEY_PHONESTART_TIME = "time";

    	private static final String KEY_SETTINGS_ID = "id";
	private static final String KEY_ZONE_NAME = "name";
	private static final String KEY_ZONE_ID = "id";

	private static final String KEY_TOWN_TRAVEL_ID = "town_travel_id";
	private static final String KEY_TOWN_TRAVEL_TOWN_1 = "town_travel_town_1";
	private static final String KEY_TOWN_TRAVEL_TOWN_2 = "town_travel_town_2";
	private static final String KEY_TOWN_TRAVEL_STAY_ACCOM = "town_travel_stay_accom";
	private static final String KEY_TOWN_TRAVEL_ONE_WAY  = "town_travel_one_way";
	private static final String KEY_TOWN_TRAVEL_TWO_WAY= "town_travel_two_way"; 

	private static final String KEY_STORE_ZONE_ID = "zone_id";

	/******** Class SETTINGS table column names **********/
	private static final String KEY_Reporting_SETTINGS = "reporting";
	private static final String KEY_SummaryPg_SETTINGS = "summary_page";
	private static final String KEY_PlaceOrderPg_SETTINGS = "placeorder_page";
	private static final String KEY_inventPg_SETTINGS = "inventory_page";
	private static final String KEY_SyncPg_SETTINGS = "sync_page";
	private static final String KEY_Timing_SETTINGS = "timing_page";
	private static final String KEY_Route_SETTINGS = "route";
	private static final String KEY_SyncDur_SETTINGS = "sync_duration";
	private static final String KEY_SyncDur_INDEX_SETTINGS = "sync_duration_index";
	private static final String KEY_TimeIn_SETTINGS = "time_in";
	private static final String KEY_TimeOut_SETTINGS = "time_out";
	private static final String KEY_en_Password_SETTINGS = "enable_password";
	private static final String KEY_Password_SETTINGS = "password_settings";

	private static final String KEY_QUANTITY = "quantity";
	private static final String KEY_UNIT_COST = "unit_cost";
	/**
	 * Holds the same column name as KEY_UNIT_COST. Renaming the column means updating both keys.
	 */
	private static final String KEY_UC_CART = "unit_cost";
	private static final String KEY_SALE_PRICE = "sale_price";
	private static final String KEY_VENDOR_ID = "vendor_id";

	private static final String KEY_QUANTITY_FR_SD = "quantity";
	private static final String KEY_PRODUCT_ID_FR_SD = "product_id";
	private static final String KEY_PRODUCT_AMOUNT_FR_SD = "product_amount";
	private static final String KEY_SD_PUBLISHED = "published";
	private static final String KEY_SHIPPING_FR_SALES = "shipping_charges";
	private static final String KEY_TAX_APPLIED_FR_SALES = "tax_applied";
	private static final String KEY_PENDING_AMOUNT_FR_SALES = "pending_amount";
	private static final String KEY_TOTAL_AMOUNT_FR_SALES = "total_amount";
	private static final String KEY_TAX_APPLIED = "tax_applied";
	private static final String KEY_SKU = "sku";


	/******** Class SHOP_STOCK table column names **********/
	private static final String KEY_SHOP_STOCK_ID = "id";
	private static final String KEY_SHOP_STOCK_EMP_ID = "emp_id";
	private static final String KEY_SHOP_STOCK_CUSTOMER_ID = "customer_id";
	private static final String KEY_SHOP_STOCK_PRODUCT_ID = "product_id";
	private static final String KEY_SHOP_STOCK_QUANTITY = "qty";
	private static final String KEY_SHOP_STOCK_DATETIME = "datetime";
	private static final String KEY_SHOP_STOCK_SYNC = "sync";

	private static final String KEY_SHOP_VISIT_ID = "sv_id";
	private static final String KEY_SHOP_VISIT_CUST_ID = "sv_cust_id";
	private static final String KEY_SHOP_VISIT_REASON_ID = "sv_reason_id";
	private static final String KEY_SHOP_VISIT_DATETIME = "sv_datetime";
	private static final String KEY_SHOP_VISIT_REMARKS = "sv_remarks";
	private static final String KEY_SHOP_VISIT_MAPNAME = "sv_mapname";
	private static final String KEY_SHOP_VISIT_LATITUDE = "sv_latitude";
	private static final String KEY_SHOP_VISIT_LONGITUDE = "sv_longitude";
	private static final String KEY_SHOP_VISIT_START_DATETIME = "sv_start_datetime";
	private static final String KEY_SHOP_VISIT_UPDATE = "sv_update";
	private static final String KEY_SHOP_VISIT_SELECTED_DISTRIBUTOR_ID = "sel_dist_id";

private  static final String KEY_RETURN_REASON_ID = "id";
	private  static final String KEY_RETURN_REASON_NAME = "name";

	private  static final String KEY_TARGET_ID = "target_id";
	private  static final String KEY_TARGET_PRODUCT_ID = "target_prod_id";
	private  static final String KEY_TARGET_QUANTITY = "target_qty";
private static final String KEY_SALES_ORDER_SELECTED_DISTRIBUTOR_ID = "sel_dist_id";

	/******** Class SALES table column names **********/
	private static final String KEY_SALES_ID = "id";
	/**
	 * KEY_SALES_ID and KEY_SALES_ORDER_ID both name "id". The sales queries select that column as
	 * sid.
	 */
	private static final String KEY_SALES_ORDER_ID = "id";
	private static final String KEY_SALES_ORDER_ANDROID_OID = "android_oid";
	private static final String KEY_SALES_ORDER_CUSTOMER_ID = "customer_id";
	private static final String KEY_SALES_ORDER_EMPLOYEE_ID = "employee_id";
	private static final String KEY_SALES_ORDER_TOTAL = "total";
	private static final String KEY_SALES_ORDER_TOTAL2 = "total2";
	private static final String KEY_SALES_ORDER_TOTAL_EXECUTE = "total_execute";
	private static final String KEY_SALES_ORDER_DISCOUNT = "discount";
	private static final String KEY_SALES_ORDER_AMOUNT_RECIEVED = "amount_recieved";
	private static final String KEY_SALES_ORDER_DATETIME = "datetime_orig";
	private static final String KEY_SALES_ORDER_DATESHORT = "datetime_short";
	private static final String KEY_SALES_ORDER_EXECUTE_COMPLETE = "execute_complete";
	private static final String KEY_SALES_ORDER_NOTES = "notes";
	private static final String KEY_SALES_ORDER_PRINTING_DATE = "print_date";
	private static final String KEY_SALES_ORDER_EXECUTION_DATE = "execute_date";
	private static final String KEY_SALES_ORDER_PAYMENT_TYPE = "sale_type";
	private static final String KEY_SALES_ORDER_UPDATE = "update_order";
	private static final String KEY_SALES_ORDER_VALUES = "values_order";
	private static final String KEY_SALES_ORDER_DELETE = "item_delete";
	private static final String KEY_SALES_ORDER_CONFIRM = "item_confirm";
	/**
	 * The return table's update and values flags use upper-case suffixes, unlike the order table's
	 * "update_order" and "values_order". The names must match the table schema exactly.
	 */
	private static final String KEY_SALES_RETURN_UPDATE = "update_RETURN";
	private static final String KEY_SALES_RETURN_VALUES = "values_RETURN";
	private static final String KEY_SALES_RETURN_DELETE = "item_delete";
	private static final String KEY_SALES_RETURN_PRINTING_DATE = "print_date";
	private static final String KEY_SALES_RETURN_EXECUTION_DATE = "execute_date";
	private static final String KEY_SALES_RETURN_EXECUTE_COMPLETE = "execute_complete";
	private static final String KEY_SALES_RETURN_ID = "id";
	private static final String KEY_SALES_RETURN_CUSTOMER_ID = "customer_id";
	private static final String KEY_SALES_RETURN_EMPLOYEE_ID = "employee_id";
	private static final String KEY_SALES_RETURN_DATE = "datetime";
	private static final String KEY_SALES_RETURN_REASON = "return_reason";
	private static final String KEY_SALES_RETURN_CONFIRM = "item_confirm";
	private static final String KEY_SALES_RETURN_ANDROID_OID = "android_oid";
	private static final String KEY_SALES_RETURN_SELECTED_DISTRIBUTOR_ID = "sel_dist_id";
	private static final String KEY_SALES_RETURN_DISCOUNT = "discount";
	private static final String KEY_SALES_RETURN_LATITUDE = "latitude";
	private static final String KEY_SALES_RETURN_LONGITUDE = "longitude";
	private static final String KEY_SALES_RETURN_NOTES = "notes";
	private static final String KEY_SALES_RETURN_START_DATE = "start_datetime";
	private static final String KEY_SALES_RETURN_TOTAL = "total";
	private static final String KEY_SALES_RETURN_TOTAL2 = "total2";


	private static final String KEY_SALES_ORDER_START_DATETIME = "datetime_start";
	private static final String KEY_SALES_ORDER_LATITUDE = "latitude";
	private static final String KEY_SALES_ORDER_LONGITUDE = "longitude";
	private static final String KEY_SALES_PUBLISHED = "published";

	private static final String KEY_RETURN_DETAIL_SUBTOTAL = "sub_total";
	private static final String KEY_RETURN_DETAIL_SCHEME_PRODUCT = "scheme_product";
	private static final String KEY_RETURN_DETAIL_SCHEME_FORMULA = "scheme_formula";
	private static final String KEY_RETURN_DETAIL_SCHEME = "scheme";
	private static final String KEY_RETURN_DETAIL_SCHEME_QTY = "scheme_qty";
	private static final String KEY_RETURN_DETAIL_TRADE_OFFER = "trade_offer";
	private static final String KEY_RETURN_DETAIL_TRADE_PRICE = "trade_price";
	private static final String KEY_RETURN_DETAIL_DISCOUNT_1 = "discount_one";
	private static final String KEY_RETURN_DETAIL_DISCOUNT_2 = "discount_two";

private static final String KEY_RETURN_DETAIL_TAX_1 = "tax_one";
	private static final String KEY_RETURN_DETAIL_TAX_2 = "tax_two";
	private static final String KEY_RETURN_DETAIL_TAX_3 = "tax_three";
	private static final String KEY_RETURN_DETAIL_ID = "id";
	private static final String KEY_RETURN_DETAIL_QUANTITY = "quantity";
	private static final String KEY_RETURN_DETAIL_QUANTITY_EXE = "quantity_exe";
	private static final String KEY_RETURN_DETAIL_PRODUCT_ID = "product_id";
	private static final String KEY_RETURN_DETAIL_ORDER_ID = "order_id";

	/***** SALESMAN SETTINGS *****/
	private static final String KEY_SALESMAN_SETTINGS_ID = "id";
	private static final String KEY_SALESMAN_SETTINGS_EID = "eid";
	private static final String KEY_SALESMAN_SETTINGS_MAX_DISCOUNT = "max_discount";
	private static final String KEY_SALESMAN_SETTINGS_MIN_DISCOUNT = "min_discount";
	private static final String KEY_SALESMAN_SETTINGS_TRACKING_EN = "tracking_en";
	private static final String KEY_SALESMAN_SETTINGS_TRACKING_TIMEIN = "tracking_timein";
	private static final String KEY_SALESMAN_SETTINGS_TRACKING_TIMEOUT = "tracking_timeout";
	private static final String KEY_SALESMAN_SETTINGS_TRACKING_OFFLINE = "tracking_offline";
	private static final String KEY_SALESMAN_SETTINGS_TRACKING_DURATION = "tracking_duration";
	private static final String KEY_SALESMAN_SETTINGS_NOTIFY_PHONE_START = "notify_phonestart";
	private static final String KEY_SALESMAN_SETTINGS_NOTIFY_ALERTBAR = "notify_alertbar";
	private static final String KEY_SALESMAN_SETTINGS_NOTIFY_EMAIL = "notify_email";
	private static final String KEY_SALESMAN_SETTINGS_NOTIFY_VIBRATE = "notify_vibrate";
	private static final String KEY_SALESMAN_SETTINGS_NOTIFY_SOUND = "notify_sound";
	private static final String KEY_SALESMAN_SETTINGS_NOTIFY_LIGHT = "notify_light";
	private static final String KEY_SALESMAN_SETTINGS_ACCESS_ROUTE = "access_route";
	private static final String KEY_SALESMAN_SETTINGS_ACCESS_INVENTORY = "access_inventory";
	private static final String KEY_SALESMAN_SETTINGS_ACCESS_CUSTOMER = "access_customer";
	private static final String KEY_SALESMAN_SETTINGS_ACCESS_ORDER = "access_order";
	private static final String KEY_SALESMAN_SETTINGS_ACCESS_REPORT = "access_report";
	private static final String KEY_SALESMAN_SETTINGS_ACCESS_SYNC = "access_sync";
	private static final String KEY_SALESMAN_SETTINGS_ACCESS_LOGOUT = "access_logout";
	private static final String KEY_SALESMAN_SETTINGS_ADMIN_PHONE = "admin_phone";
	private static final String KEY_SALESMAN_SETTINGS_ADMIN_EMAIL = "admin_email";

	/******** Class ROUTE table column names **********/
	private static final String KEY_ROUTE_SAVED = "r_saved";
	private static final String KEY_ROUTE_UPDATE = "r_update";
	private static final String KEY_ROUTE_NET_ID = "net_id";
	private static final String KEY_ROUTE_ID = "id";
	private static final String KEY_ROUTE_NAME = "r_name";
	private static final String KEY_ROUTE_cid = "c_id";
	private static final String KEY_ROUTE_seq = "sequence";
	private static final String KEY_ROUTE_day = "day";
	private static final String KEY_ROUTE_emp_id = "emp_id";
	private static final String KEY_ROUTE_visit_month = "visit_month";

	/******** Class TODAYROUTE table column names **********/
	private static final String KEY_TodayROUTE_Primary_ID = "id";
	private static final String KEY_TodayROUTE_ID = "route_id";
	private static final String KEY_TodayROUTE_DateTime = "datetime";

	/******** Class SUPPORT table column names **********/
	private static final String KEY_SUPPORT_NET_OID = "net_oid";
	private static final String KEY_SUPPORT_DATETIME = "datetime";

	private static final String KEY_SUPPORT_DETAIL_ID = "id";
	private static final String KEY_SUPPORT_DETAIL_SUPPORT_ID = "support_id";
	private static final String KEY_SUPPORT_DETAIL_DATETIME = "datetime";
	private static final String KEY_SUPPORT_DETAIL_PERSON = "person";
	private static final String KEY_SUPPORT_DETAIL_MESSAGE = "message";
	private static final String KEY_SUPPORT_DETAIL_SYNC_UPDATE = "sync_update";


	private static final String KEY_TRAVEL_EXPENSE_ID = "t_exp_id";
	private static final String KEY_TRAVEL_EXPENSE_FROM_DATE = "t_exp_from_date";
	private static final String KEY_TRAVEL_EXPENSE_TO_DATE = "t_exp_to_date";
	private static final String KEY_TRAVEL_EXPENSE_FROM_TOWN = "t_exp_from_town";
	private static final String KEY_TRAVEL_EXPENSE_TO_TOWN = "t_exp_to_town";
	private static final String KEY_TRAVEL_EXPENSE_TRAVELLING_AMOUNT = "t_exp_travelling_amount";
	private static final String KEY_TRAVEL_EXPENSE_DAYS = "t_exp_days";
	private static final String KEY_TRAVEL_EXPENSE_STAY_COMPENSATION_AMOUNT = "t_exp_compensation_amount";
	private static final String KEY_TRAVEL_EXPENSE_AMOUNT = "t_exp_amount";
	private static final String KEY_TRAVEL_EXPENSE_REMARKS = "t_exp_remarks";
	private static final String KEY_TRAVEL_EXPENSE_STATUS = "t_exp_status";
	private static final String KEY_TRAVEL_EXPENSE_DATETIME = "t_exp_datetime";
	private static final String KEY_TRAVEL_EXPENSE_MAPNAME = "t_exp_mapname";
	private static final String KEY_TRAVEL_EXPENSE_LATITUDE = "t_exp_latitude";
	private static final String KEY_TRAVEL_EXPENSE_LONGITUDE = "t_exp_longitude";
	private static final String KEY_TRAVEL_EXPENSE_START_DATETIME = "t_exp_start_datetime";
	private static final String KEY_TRAVEL_EXPENSE_UPDATE = "t_exp_update";

	private String sql = "";
	private final Context AppContext;
	private DBHelper dbHelper;
	/**
	 * Shared by every PosDB instance. Once any instance has opened it, later instances reuse the
	 * same handle through the query methods, and their own dbHelper stays null.
	 */
	private static SQLiteDatabase db;
	public static SQLiteDatabase sqlDB;

	public PosDB(Context c) {
		AppContext = c;
	}

	/**
	 * Opens the writable database only on the first call in the process and publishes the same
	 * handle through sqlDB. Later calls do nothing but return this. The query methods read db
	 * directly, so this must run before any of them.
	 */
	public PosDB OpenDb() {
		if (db == null) {
			dbHelper = new DBHelper(this.AppContext);
			db = dbHelper.getWritableDatabase();
			sqlDB = db;
		}
		return this;
	}

	/**
	 * Unlike OpenDb, this builds a new helper and replaces the shared db on every call, and it
	 * leaves sqlDB unchanged. After this call, db and sqlDB may refer to different handles.
	 */
	public PosDB OpenReadDb() {
		dbHelper = new DBHelper(this.AppContext);
		db = dbHelper.getReadableDatabase();
		if (db.isOpen() || db == null)
			return null;

		return this;
	}

	/**
	 * Lists the distinct short dates of orders not yet executed, newest first, each reformatted
	 * from yyyy-MM-dd to "d MMM yyyy" for display. The DESC ordering is on the stored text, which
	 * runs newest first only while the stored values are zero-padded yyyy-MM-dd.
	 */
	public List<String> getDateForSpinner(){
		List<String> lables = new ArrayList<String>();
		String sql = "Select DISTINCT datetime_short as dt FROM sales_order WHERE execute_complete = 0 " +
				"ORDER BY datetime_short DESC";
		Cursor cursor = db.rawQuery(sql, null);
		Date dt;
		DateFormat sfd = new SimpleDateFormat("yyyy-MM-dd");
		String date;

		// Looked up by the alias given in the query. Renaming the alias without changing this
		// lookup makes getColumnIndex return -1, and the reads then fail.
		int dt_col = cursor.getColumnIndex("dt");
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			try {
				// parse(String) reads from the start of the text and ignores anything after the
				// date, so a value carrying a time part still parses. A value that fails to parse
				// is logged and skipped, so the list can be shorter than the row count.
				dt = sfd.parse(cursor.getString(dt_col));
				// The month name comes from the device's default locale, so the display text
				// changes with the language setting. It is only for showing and is never passed
				// back as a query argument.
				date = new SimpleDateFormat("d MMM yyyy").format(dt);
                lables.add(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			cursor.moveToNext();
		}
		cursor.close();
		return lables;
	}


	/**
	 * The argument is matched as a prefix of datetime_orig, so it must be in the stored leading
	 * form, such as an entry from getDateLONGForSpinner, not the "d MMM yyyy" display text. An
	 * empty string matches every unexecuted order, and any '%' or '_' inside it also acts as a
	 * LIKE wildcard.
	 */
	public List<String> getIdsForSpinner(String dt){
		List<String> lables = new ArrayList<String>();
		String sql = "Select DISTINCT datetime_short as dt, id as sid FROM sales_order WHERE execute_complete = 0 " +
			"AND datetime_orig LIKE ? ";
		// The wildcard is appended here, so callers pass only the date part. There is no ORDER BY,
		// so the ids come back in whatever order SQLite returns them.
		Cursor cursor = db.rawQuery(sql, new String[]{dt + "%"});

		int sid_col = cursor.getColumnIndex("sid");
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
			    lables.add(cursor.getString(sid_col));
			    cursor.moveToNext();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally {
			// Runs on both the normal and the exception path. If the loop fails part way, the ids
			// read before the failure are still returned.
			if(!cursor.isClosed())cursor.close();
		}
		return lables;
	}

	/**
	 * Runs the same query and ordering as getDateForSpinner but returns the stored strings
	 * unchanged. Position i here matches position i of the display list only when every row parsed
	 * there, because rows that fail to parse are dropped from that list.
	 */
	public List<String> getDateLONGForSpinner(){
		List<String> lables = new ArrayList<String>();

		String sql = "Select DISTINCT datetime_short as dt FROM sales_order WHERE execute_complete = 0 " +
				"ORDER BY datetime_short DESC";
		Cursor cursor = db.rawQuery(sql, null);

		int dt_col = cursor.getColumnIndex("dt");
		try {
			cursor.moveToFirst();
			while (!cursor.isAfterLast()) {
				lables.add(cursor.getString(dt_col));
				cursor.moveToNext();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		finally {
			if(!cursor.isClosed())cursor.close();
		}
		return lables;
	}



	/**
	 * Returns the number of inventory rows whose id is not NULL, or 0 for an empty table. COUNT
	 * always yields exactly one row, so the getCount guard only protects the read from an empty
	 * cursor.
	 */
	public int getProductsRow()
	{
		int row = 0;

		String sql = "Select Count(+id) FROM inventory";
		Cursor cursor = db.rawQuery(sql, null);

		// getCount is checked before moveToFirst so that getInt is never called on a cursor with
		// no rows.
		if(cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();
			row = cursor.getInt(0);
		}

		if (cursor != null && !cursor.isClosed()) {
			cursor.close();
		}
		return row;
	}

}
