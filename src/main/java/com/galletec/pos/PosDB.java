package com.galletec.pos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import com.galletec.pos.autocomplete_resource.MyObject;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Database name, version, table names and column keys used for local storage.
 */
public class PosDB {

	/**
	 * Table and column names below are exact strings. Constant names vary in case
	 * ("Database_Table_…", "DATABASE_TABLE_…"), but every value is lowercase.
	 */
	private static final String DATABASE_NAME = "pos";
	private static final String Database_Table_VALID_REPORT = "valid_report";

	/**
	 * Whole-number schema version for the local store named by DATABASE_NAME. It is a single int,
	 * so one number covers every table and column declared in this class.
	 */
	private static final int DATABASE_VERSION = 9;

	private static final String DATABASE_TABLE_SETTINGS = "settings";
	// Enable Catalog PDF
	private static final String KEY_Emp_Enable_Catalog_Pdf = "emp_en_catalog";

	private static final String DATABASE_TABLE_INVENTORY = "inventory";
	private static final String KEY_INVENTORY_SEARCH = "item_search";

	private static final String DATABASE_TABLE_CUSTOMER_DETAILS = "customer";
	private static final String KEY_CUSTOMER_SEARCH = "customer_search";

	private static final String DATABASE_TABLE_ORDER_DETAILS = "order_details";
	/**
	 * The value "id" is reused as a key column by many tables (order details, patient order
	 * details, no reason, expense type, expense status, expense, check net, customer pricing, BA,
	 * offline tracking, clock-in time, cart, payment received and others). Sharing a value is
	 * harmless across tables, but no two keys of the same table may share one.
	 */
	private static final String KEY_ORDER_DETAIL_ID = "id";
	private static final String KEY_ORDER_DETAIL_ORDER_ID = "order_id";
	private static final String KEY_ORDER_DETAIL_PRODUCT_ID = "product_id";
	private static final String KEY_ORDER_DETAIL_QUANTITY = "quantity";
	private static final String KEY_ORDER_DETAIL_QUANTITY_EXE = "quantity_exe";
	private static final String KEY_ORDER_DETAIL_TRADE_PRICE = "trade_price";
	private static final String KEY_ORDER_DETAIL_TRADE_OFFER = "trade_offer";
	private static final String KEY_ORDER_DETAIL_DISCOUNT_1 = "discount_one";
	private static final String KEY_ORDER_DETAIL_DISCOUNT_2 = "discount_two";
	private static final String KEY_ORDER_DETAIL_TAX_1 = "tax_one";
	private static final String KEY_ORDER_DETAIL_TAX_2 = "tax_two";
	private static final String KEY_ORDER_DETAIL_TAX_3 = "tax_three";
	private static final String KEY_ORDER_DETAIL_SCHEME = "scheme";
	private static final String KEY_ORDER_DETAIL_SCHEME_FORMULA = "scheme_formula";
	private static final String KEY_ORDER_DETAIL_SCHEME_PRODUCT = "scheme_product";
	private static final String KEY_ORDER_DETAIL_SCHEME_QTY = "scheme_qty";
	private static final String KEY_ORDER_DETAIL_SUBTOTAL = "sub_total";
	// Patient Order
	private static final String DATABASE_TABLE_PATIENT_ORDER = "patient_order";
	private static final String KEY_PATIENT_ORDER_ID = "patient_order_id";
	private static final String KEY_PATIENT_ORDER_PATIENT_NAME = "patient_order_patient_name";
	private static final String KEY_PATIENT_ORDER_CUST_ID = "cust_id";
	private static final String KEY_PATIENT_ORDER_DATE_TIME = "patient_order_datetime";
	// Employee id
	private static final String KEY_PATIENT_ORDER_EMP_ID = "emp_id";
	private static final String KEY_PATIENT_ORDER_ORDER_UPDATE = "update_order";
	// Distributor id
	private static final String KEY_PATIENT_ORDER_DIST_ID = "dist_id";

	// Patient Order Details
	private static final String DATABASE_TABLE_PATIENT_ORDER_DETAIL = "patient_order_detail";
	private static final String KEY_PATIENT_ORDER_DETAIL_ID = "id";
	/**
	 * This is the same string as KEY_PATIENT_ORDER_ID, so the detail table and the patient order
	 * table both carry a column named "patient_order_id". Changing one value without the other
	 * breaks that shared name.
	 */
	private static final String KEY_PATIENT_ORDER_DETAIL_ORDER_ID = "patient_order_id";
	private static final String KEY_PATIENT_ORDER_DETAIL_ITEM_NAME = "patient_order_detail_item_name";
	/**
	 * The misspelled "quanttity" is the stored column name. Any lookup must use this exact string,
	 * so changing the value alone would name a column that existing tables do not have.
	 */
	private static final String KEY_PATIENT_ORDER_DETAIL_QUANTITY = "patient_order_detail_quanttity";

	private static final String DATABASE_TABLE_SALES = "sales";
	private static final String DATABASE_TABLE_SALES_DETAILS = "sales_details";
	/**
	 * Same value as KEY_ORDER_DETAIL_ORDER_ID ("order_id"), so sales details and order details
	 * expose the order reference under one column name.
	 */
	private static final String KEY_ORDER_ID_FR_SD = "order_id";
	// emp id
	private static final String KEY_EMP_ID_FR_SALES = "eid";
	// cust id from customer details
	private static final String KEY_CUSTOMER_ID_FR_SALES = "cid";
	// cash account
	private static final String KEY_CASH_ACCOUNT_FR_SALES = "cash_account";
	private static final String KEY_DISCOUNT_FR_SALES = "discount";
	private static final String KEY_DATETIME_FR_SALES = "datetime";
	private static final String KEY_PAYMENT_MODE_FR_SALES = "payment_mode";
	private static final String KEY_COGS_FR_SD = "cogs";
	/**
	 * These commitment keys are declared with the sales keys but share the "comm_" prefix used by
	 * the commitment table below.
	 */
	private static final String KEY_COMMITMENT_ID = "comm_id";
	private static final String KEY_COMMITMENT_SHOP_ID = "comm_shop_id";
	private static final String KEY_COMMITMENT_UPDATE = "comm_update";

	// Commitment
	private static final String DATABASE_TABLE_COMMITMENT = "commitment";
	private static final String KEY_COMMITMENT_SALE_AMOUNT = "comm_sale_amount";
	private static final String KEY_COMMITMENT_GIFT_AMOUNT = "comm_gift_amount";
	private static final String KEY_COMMITMENT_FROM_DATE = "comm_from_date";		// from date
	private static final String KEY_COMMITMENT_TO_DATE = "comm_to_date";			// to date
	private static final String KEY_COMMITMENT_REMARKS = "comm_remarks";			// remarks
	private static final String KEY_COMMITMENT_DATETIME = "comm_datetime";
	private static final String KEY_COMMITMENT_STATUS = "comm_status";
	private static final String KEY_COMMITMENT_DONE = "comm_done";

	private static final String DATABASE_TABLE_RETURN_DETAILS = "return_details";
	private static final String KEY_PACKING = "packing";
	private static final String KEY_DETAILS = "details";

	private static final String DATABASE_TABLE_NO_REASON = "no_reason";
	// id
	private static final String KEY_NO_REASON_ID = "id";
	// name
	private static final String KEY_NO_REASON_NAME = "name";
	/**
	 * "company_name" is also the value of KEY_Emp_Comp, so both keys resolve to the same column
	 * name.
	 */
	private static final String KEY_COMPANY_NAME = "company_name";
	private static final String KEY_FNAME_REPORT = "fname";
	private static final String KEY_LNAME_REPORT = "lname";
	private static final String KEY_EMAIL_REPORT = "email";
	private static final String KEY_ID_REPORT_EMP = "id";
	// Valid report
	private static final String KEY_ID_VALID = "id";
	private static final String KEY_FNAME_VALID = "name";
	/**
	 * The valid-report table keys its id as "id" and its name as "name", plus this ordering column
	 * "index_report".
	 */
	private static final String KEY_INDEX_VALID = "index_report";

	private static final String DATABASE_TABLE_TARGET = "target";

	private static final String DATABASE_TABLE_EXPENSE_TYPE = "expense_type";
	private static final String KEY_EXPENSE_TYPE_ID = "id";
	private static final String KEY_EXPENSE_TYPE_NAME = "name";

	// status
	private static final String DATABASE_TABLE_EXPENSE_STATUS = "expense_status";
	private static final String KEY_EXPENSE_STATUS_ID = "id";
	private static final String KEY_EXPENSE_STATUS_NAME = "name";

	private static final String DATABASE_TABLE_EXPENSE = "expense";
	private static final String KEY_EXPENSE_ID = "id";
	private static final String KEY_EXPENSE_DATETIME = "datetime";
	// amount
	private static final String KEY_EXPENSE_AMOUNT = "amount";
	// remarks
	private static final String KEY_EXPENSE_REMARKS = "remarks";
	/**
	 * Expense columns that refer elsewhere carry an "exp_" prefix ("exp_shop_id", "exp_comm_id",
	 * "exp_type"). The plain "datetime", "amount", "remarks" and "status" columns do not.
	 */
	private static final String KEY_EXPENSE_SHOP_ID = "exp_shop_id";
	private static final String KEY_EXPENSE_UPDATE = "update_expense";
	private static final String KEY_EXPENSE_TYPE = "exp_type";
	private static final String KEY_EXPENSE_LATITUDE = "latitude";
	private static final String KEY_EXPENSE_LONGITUDE = "longitude";
	private static final String KEY_EXPENSE_MAPNAME = "mapname";
	private static final String KEY_EXPENSE_COMMITMENT_ID = "exp_comm_id";
	private static final String KEY_EXPENSE_START_DATETIME = "start_datetime";
	private static final String KEY_EXPENSE_STATUS = "status";

	private static final String DATABASE_TABLE_BRAND = "product_brands";

	private static final String DATABASE_TABLE_ITEM_TYPE = "product_type";

	/**
	 * "brand_id" is also the value of KEY_BA_BRAND_ID and KEY_CUSTOMER_BRAND_BRAND_ID. Inventory,
	 * BA and customer-brand rows all point to a brand under the same column name.
	 */
	private static final String KEY_BRAND_ID_FROM_INVENT = "brand_id";
	private static final String KEY_ITEM_ID_FROM_INVENT = "type_id";

	private static final String Database_Table_CHKNET = "check_net";
	private static final String KEY_ID_CHKNET = "id";
	private static final String KEY_CHKNET_STATUS = "status";
	private static final String KEY_CHKNET_SYNC = "sync";
	private static final String KEY_CHKNET_TIME = "time";

	private static final String DATABASE_TABLE_CUSTOMER_ROUTE = "cust_route";
	private static final String KEY_CUSTOMER_ROUTE_ID = "cust_route_id";


	private static final String DATABASE_TABLE_TRAVEL_EXPENSE = "travel_expense";

	private static final String DATABASE_TABLE_STORE = "store";

	private static final String DATABASE_TABLE_MERCHANDIZING = "merchandizing";

	// Merchandizing
	private static final String KEY_MERCHANDIZING_ID = "m_id";
	/**
	 * Every merchandizing column starts with "m_", so these names cannot collide with the shared
	 * "id" or "name" values used by other tables.
	 */
	private static final String KEY_MERCHANDIZING_SHOP_ID = "m_shop_id";
	private static final String KEY_MERCHANDIZING_BRAND_ID = "m_brand_id";
	private static final String KEY_MERCHANDIZING_PRODUCT_ID = "m_product_id";
	private static final String KEY_MERCHANDIZING_CAMPAIGN_ID = "m_campaign_id";
	private static final String KEY_MERCHANDIZING_REMARKS = "m_remarks";
	private static final String KEY_MERCHANDIZING_DATETIME = "m_datetime";
	private static final String KEY_MERCHANDIZING_PLAN_ID = "m_plan_id"; // Plan ID for Merchandizing Plan

	// Merchandizing Plan
	private static final String DATABASE_TABLE_MERCHANDIZING_PLAN = "merchandizing_plan";
	private static final String KEY_MERCHANDIZING_PLAN_NAME = "m_plan_name";
	private static final String KEY_MERCHANDIZING_PLAN_PRODUCT_1 = "m_plan_prod1";
	private static final String KEY_MERCHANDIZING_PLAN_PRODUCT_2 = "m_plan_prod2";
	private static final String KEY_MERCHANDIZING_PLAN_PRODUCT_3 = "m_plan_prod3";

	private static final String DATABASE_TABLE_BA = "ba";

	private static final String DATABASE_TABLE_SHOP_STOCK = "shop_stock";

	private static final String Database_Table_ReportTo = "report";

	private static final String DATABASE_TABLE_OFFLINE_TRACKING = "offline_tracking";

	// Customer Pricing Table
	private static final String DATABASE_TABLE_CUSTOMER_PRICING = "cust_pricing";
	private static final String KEY_CUSTOMER_PRICING_ID = "id";
	/**
	 * "type_id" here is also the value of KEY_ITEM_ID_FROM_INVENT in inventory. The string alone
	 * does not say which table a "type_id" column belongs to.
	 */
	private static final String KEY_CUSTOMER_PRICING_TYPE_ID = "type_id";
	private static final String KEY_CUSTOMER_PRICING_PRODUCT_ID = "product_id";
	private static final String KEY_CUSTOMER_PRICING_TRADE_PRICE = "trade_price";
	private static final String KEY_CUSTOMER_PRICING_TRADE_OFFER = "trade_offer";
	/**
	 * Customer pricing names its columns "discount_1", "tax_1" and "scheme_val". The matching
	 * order-detail columns are "discount_one", "tax_one" and "scheme_qty". The two tables do not
	 * share these names, so copying a row between them needs an explicit mapping, even though
	 * "trade_price", "trade_offer", "scheme", "scheme_product" and "sub_total" match.
	 */
	private static final String KEY_CUSTOMER_PRICING_DISCOUNT_1 = "discount_1";
	private static final String KEY_CUSTOMER_PRICING_DISCOUNT_2 = "discount_2";
	private static final String KEY_CUSTOMER_PRICING_TAX_1 = "tax_1";
	private static final String KEY_CUSTOMER_PRICING_TAX_2 = "tax_2";
	private static final String KEY_CUSTOMER_PRICING_TAX_3 = "tax_3";
	private static final String KEY_CUSTOMER_PRICING_SCHEME = "scheme";
	private static final String KEY_CUSTOMER_PRICING_SCHEME_PRODUCT = "scheme_product";
	private static final String KEY_CUSTOMER_PRICING_SCHEME_VAL = "scheme_val";
	private static final String KEY_CUSTOMER_PRICING_SUBTOTAL = "sub_total";

	// Sales Order
	private static final String DATABASE_TABLE_SALESMAN_SALES_ORDER = "sales_order";

	// Ba Name
	private static final String KEY_BA_NAME = "name";

	// Employee
	private static final String KEY_Emp_Email = "email_add";
	private static final String KEY_Emp_LName = "lname";
	private static final String KEY_Emp_FName = "fname";
	private static final String KEY_Emp_Cell = "cell";
	private static final String KEY_Emp_P1 = "phone";
	private static final String KEY_Emp_P2 = "alt_phone";
	private static final String KEY_Emp_Add = "address";
	private static final String KEY_Emp_City = "city";
	private static final String KEY_Emp_State = "state";
	private static final String KEY_Emp_Zip = "zip_code";
	private static final String KEY_Emp_Country = "country";
	private static final String KEY_Emp_Comp = "company_name";
	/**
	 * "last_synced" and "last_sync" are two separate columns that differ only by a suffix. Each
	 * key must be paired with its own value.
	 */
	private static final String KEY_Emp_LAST_SYNCED = "last_synced";
	private static final String KEY_Emp_LastSync = "last_sync";
	private static final String KEY_Emp_Password = "password";
	private static final String KEY_Emp_APP_VERSION = "app_version";
	private static final String KEY_Emp_DISCOUNT_TYPE = "discount_type";
	private static final String KEY_Emp_PRODUCT_SALE = "product_sale";
	private static final String KEY_Emp_SALE_TYPE = "sale_type";
	private static final String KEY_Emp_TARGET = "target";

	private static final String KEY_Emp_REPORT_URL = "report_url";

	/**
	 * App setting rows store a key and value pair. "app_setting_id" identifies the row.
	 */
	private static final String KEY_APP_SETTINGS_KEY = "app_setting_key";
	private static final String KEY_APP_SETTINGS_VALUE = "app_setting_value";

	private static final String KEY_BA_BRAND_ID = "brand_id";
	private static final String KEY_BA_STORE_ID = "store_id";
	private static final String KEY_BA_ID = "id";
	private static final String KEY_BA_IMG_URL = "ba_img_url";

	// Route Table
	private static final String Database_Table_Route = "route";
	private static final String Database_Table_Today_Route = "today_route";

	// Mobile user
	private static final String Database_Table_mUser = "mob_user";

	// App Settings
	private static final String DATABASE_TABLE_APP_SETTINGS = "app_settings";
	private static final String KEY_APP_SETTINGS_ID = "app_setting_id";

	// Location area
	private static final String DATABASE_TABLE_TOWN = "town";
	private static final String DATABASE_TABLE_ZONE = "zone";
	// Offline tracking
	private static final String KEY_OFFLINE_DATETIME = "datetime";
	private static final String KEY_OFFLINE_AREA = "area";
	private static final String KEY_OFFLINE_ID = "id";
	private static final String KEY_OFFLINE_LATTITUDE = "latitude";
	private static final String KEY_OFFLINE_LONGITUDE = "longitude";

	private static final String DATABASE_TABLE_REGION_TARGET = "region_target";
	private static final String DATABASE_TABLE_BREAK_TIME = "break_time";

	private static final String DATABASE_TABLE_SHOP_VISIT = "shop_visit";

	private static final String DATABASE_TABLE_TOWN_TRAVEL = "town_travel";

	// Item Name
	private static final String KEY_ITEM_NAME = "name";

	private static final String DATABASE_TABLE_CUSTOMER_TYPE = "cust_type";
	/**
	 * The id column of the cust_type table is named "cust_id", which is also the customer column
	 * in patient orders. The customer table refers to a type through "cust_type_id" instead.
	 */
	private static final String KEY_CUSTOMER_TYPE_ID = "cust_id";
	private static final String KEY_CUSTOMER_TYPE_NAME = "cust_name";

	// Phone Start
	private static final String Database_Table_PHONESTART = "phone_start";
	private static final String KEY_ID_PHONESTART = "id";

	private static final String DATABASE_TABLE_DISTRIBUTOR_LIST = "dist_list";
	/**
	 * The distributor list keys its id as "dist_id", the same value as KEY_PATIENT_ORDER_DIST_ID.
	 */
	private static final String KEY_DISTRIBUTOR_LIST_ID = "dist_id";
	private static final String KEY_DISTRIBUTOR_LIST_NAME = "dist_name";
	private static final String KEY_DISTRIBUTOR_LIST_SYNC = "dist_sync";
	private static final String KEY_DISTRIBUTOR_LIST_SAVED = "dist_saved";

	private static final String DATABASE_TABLE_SUPPORT = "support";
	private static final String DATABASE_TABLE_SUPPORT_DETAIL = "support_detail";

	private static final String DATABASE_TABLE_SUPPORT_STATUS = "support_status";

	/**
	 * All four id keys resolve to "id". Each is used with its own table, so they stay distinct
	 * only by the table they are paired with.
	 */
	private static final String KEY_ID_ITEM = "id";
	private static final String KEY_ID_INVENT = "id";
	private static final String KEY_ID_BRAND = "id";
	private static final String KEY_ID_CUSTOMER = "id";

	// Inventory name And Image
	private static final String KEY_INVENT_NAME = "name";
	private static final String KEY_INVENTORY_IMAGE = "image";
	/**
	 * The published flag is named "published" in inventory, brands, item types and customers
	 * alike.
	 */
	private static final String KEY_INVENTORY_PUBLISHED = "published";
	private static final String KEY_BRAND_NAME = "name";
	// publish brand
	private static final String KEY_BRAND_PUBLISHED = "published";
	private static final String KEY_ITEMTYPE_PUBLISHED = "published";

	// customer category
	private static final String DATABASE_TABLE_CUSTOMER_CATEGORY = "customer_category";
	private static final String KEY_CUSTOMER_CATEGORY = "cust_category";
	private static final String KEY_CUSTOMER_CATEGORY_ID = "cust_category_id";
	private static final String KEY_CUSTOMER_CATEGORY_NAME = "cust_category_name";

	// customer survey
	private static final String DATABASE_TABLE_CUSTOMER_SURVEY = "customer_survey";

	// customer
	private static final String KEY_CUSTOMER_FNAME = "fname";
	private static final String KEY_CUSTOMER_LNAME = "lname";
	private static final String KEY_CUSTOMER_CELL = "cell";
	private static final String KEY_CUSTOMER_EMAIL = "email";
	private static final String KEY_CUSTOMER_PHONE1 = "phone";
	private static final String KEY_CUSTOMER_PHONE2 = "phone2";
	private static final String KEY_CUSTOMER_ADDRESS = "address";
	private static final String KEY_CUSTOMER_AREA = "area";
	private static final String KEY_CUSTOMER_CITY = "city";
	private static final String KEY_CUSTOMER_STATE = "state";
	private static final String KEY_CUSTOMER_COUNTRY = "country";
	private static final String KEY_CUSTOMER_CNIC = "cnic";
	private static final String KEY_CUSTOMER_NOTES = "notes";
	private static final String KEY_CUSTOMER_NET_ID = "cust_net_id";
	private static final String KEY_CUSTOMER_PUBLISHED = "published";
	private static final String KEY_CUSTOMER_UPDATE = "update_cust";
	private static final String KEY_CUSTOMER_TYPE = "cust_type_id";
	// last update
	private static final String KEY_CUSTOMER_LAST_UPDATE = "last_update";
	private static final String KEY_CUSTOMER_RADIUS = "radius";
	private static final String KEY_CUSTOMER_SMS_CODE = "sms_code";
	private static final String KEY_CUSTOMER_NUMBER_VERIFIED = "number_verified";
	// old balance.
	private static final String KEY_CUSTOMER_OPENING_BALANCE_OLD = "opening_bal_old";
	// new balance.
	private static final String KEY_CUSTOMER_OPENING_BALANCE_NEW = "opening_bal_new";
	private static final String KEY_CUSTOMER_CREDIT_AMOUNT = "credit_amount";
	// app payable.
	private static final String KEY_CUSTOMER_APP_PAYABLE = "cust_app_payable";
	// advance payment
	private static final String KEY_CUSTOMER_ADVANCE_PAYMENT = "advance_payment";

	// customer brand
	private static final String DATABASE_TABLE_CUSTOMER_BRAND = "customer_brand";
	private static final String KEY_CUSTOMER_BRAND_CUSTOMER_ID = "customer_id";
	private static final String KEY_CUSTOMER_BRAND_BRAND_ID = "brand_id";
	private static final String KEY_CUSTOMER_BRAND_ID = "id";

	// autosync
	private static final String KEY_AutoSync_SETTINGS = "autosync";
	// Admin Email
	private static final String KEY_AdminEmail_SETTINGS = "admin_email";
	// Admin Phone no
	private static final String KEY_AdminPhone_SETTINGS = "admin_phone";
	// Customer page
	private static final String KEY_CustomerPg_SETTINGS = "customer_page";

	private static final String DATABASE_TABLE_TOTAL_DISCOUNT = "total_discount";

	private static final String Database_Table_Cart = "cart";
	private static final String DATABASE_TABLE_ITEM_TARGET = "item_target";
	/**
	 * Item target columns repeat the "item_target_" prefix on every field, including the id.
	 */
	private static final String KEY_ITEM_TARGET_ID = "item_target_id";
	private static final String KEY_ITEM_TARGET_TARGET = "item_target_target";
	private static final String KEY_ITEM_TARGET_ITEM = "item_target_item";
	private static final String KEY_ITEM_TARGET_SOLD = "item_target_sold";
	private static final String KEY_ITEM_TARGET_ACHIEVED = "item_target_achieved";

	// customer celeb
	private static final String DATABASE_TABLE_CUSTOMER_CELEB = "customer_celeb";
	private static final String KEY_CUSTOMER_CELEB = "cust_celeb";
	private static final String KEY_CUSTOMER_CELEB_ID = "cust_celeb_id";
	private static final String KEY_CUSTOMER_CELEB_NAME = "cust_celeb_name";

	// Table CLOCK-IN
	private static final String DATABASE_TABLE_CLOCKIN = "clock_in";
	// clockin
	private static final String KEY_CLockIn_Time_SETTINGS = "clockin_time";
	/**
	 * The clock-in key "clockin_id" is separate from the "clockin" column of the clock-in time
	 * table. "clockin" sits beside "clockout" there.
	 */
	private static final String KEY_CLockIn_SETTINGS = "clockin_id";
	private static final String KEY_CLockIn_Total_SETTINGS = "clockin_total";
	// Clock-in time
	private static final String DATABASE_TABLE_CLOCKIN_TIME = "clock_in_time";
	private static final String KEY_CLOCKIN_TIME_ID = "id";
	private static final String KEY_CLOCKIN_TIME_CLOCKIN = "clockin";
	private static final String KEY_CLOCKIN_TIME_CLOCKOUT = "clockout";
	// Time in
	private static final String KEY_Emp_TIME_IN_TIME = "time_in_time";
	private static final String KEY_Emp_TIME_IN = "time_in";
	// Cart
	private static final String KEY_CART_ID = "id";
	private static final String KEY_CART_NAME = "name";
	private static final String KEY_CART_PRICE = "price";
	private static final String KEY_CART_QTY = "qty";
	private static final String KEY_CART_TOTAL = "total";

	// Customer location
	private static final String KEY_CUSTOMER_LATTITUDE = "lattitude";
	private static final String KEY_CUSTOMER_LONGITUDE = "longitude";
	// GPS for customer
	private static final String KEY_CUSTOMER_GPS = "customer_gps";
	private static final String KEY_CUSTOMER_MAPNAME = "map_name";

	// Lowstock
	private static final String DATABASE_TABLE_SALESMAN_LOW_STOCK = "low_stock";
	private static final String DATABASE_TABLE_LOW_STOCK_DETAILS = "lowstock_details";

	// Sales Return
	private static final String Database_Table_Return_Reason = "return_reason";
	private static final String DATABASE_TABLE_SALESMAN_SALES_RETURN = "sales_return";

	// Payment received
	private static final String DATABASE_TABLE_PAYMENT_RECIEVED = "payment_recieved";
	private static final String KEY_PAYMENT_RECIEVED_ID = "id";
	/**
	 * Payment received uses "cid" for the customer, matching KEY_CUSTOMER_ID_FR_SALES. The
	 * employee column is "empid" here but "eid" in sales.
	 */
	private static final String KEY_PAYMENT_RECIEVED_CUST_ID = "cid";
	private static final String KEY_PAYMENT_RECIEVED_EMP_ID = "empid";
	private static final String KEY_PAYMENT_RECIEVED_AMOUNT = "amount";
	private static final String KEY_PAYMENT_RECIEVED_DATETIME = "datetime";
	private static final String KEY_PAYMENT_RECIEVED_DETAIL = "detail";
	private static final String KEY_PAYMENT_RECIEVED_BANK_NAME = "bank_name";
	private static final String KEY_PAYMENT_RECIEVED_CHEQUE_NO = "cheque_no";
	private static final String KEY_PAYMENT_RECIEVED_CHEQUE_DATE = "cheque_date";
	private static final String KEY_PAYMENT_RECIEVED_EXECUTE_COMPLETE = "exe_complete";

	// Salesman settings
	private static final String DATABASE_TABLE_SALESMAN_SETTINGS = "salesman_settings";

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
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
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
		if (db == null || !db.isOpen())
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

    // /SELECT QUERY METHODS
    public ArrayList<HashMap<String, String>> getInventoryList() {
        // The implicit inner join drops any inventory row whose brand_id or type_id has no
        // matching row in product_brands or product_type.
        String select = "SELECT i.id AS iid, i.name AS pname, b.name AS bname, t.name AS tname, i.sale_price AS price "
                + "FROM inventory i, product_brands b, product_type t "
                + "WHERE i.brand_id = b.id AND i.type_id = t.id " + "ORDER BY i.name ASC";
        Log.d("SELECT Qu", select);
        Cursor cursor = db.rawQuery(select, null);
        ArrayList<HashMap<String, String>> lst = new ArrayList<HashMap<String, String>>();
        try {
            if (cursor.moveToFirst())
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Columns are read by position, so these indices depend on the SELECT order
                    // (iid, pname, bname, tname, price). Column 0 (iid) is not put in the map.
                    map.put("Invent Name", cursor.getString(1));
                    map.put("Brand Name", cursor.getString(2));
                    map.put("Item Type", cursor.getString(3));
                    // A NULL sale_price produces the text "Rs. null".
                    map.put("Price", "Rs. " + cursor.getString(4));
                    lst.add(map);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return lst;
    }

    public ArrayList<HashMap<String, String>> getInventoryList(String brandName) {
        String select = "SELECT i.id AS iid, i.name AS pname, b.name AS bname, t.name AS tname, i.sale_price AS price "
                + "FROM inventory i, product_brands b, product_type t "
                + "WHERE i.brand_id = b.id AND i.type_id = t.id AND b.name = ? "
                + "ORDER BY i.name ASC";
        Log.d("SELECT Qu", select);
        // brand name is bound as an argument instead of being concatenated into the SQL
        Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(brandName)});
        ArrayList<HashMap<String, String>> lst = new ArrayList<HashMap<String, String>>();
        try {
            if (cursor.moveToFirst())
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Invent Name", cursor.getString(1));
                    map.put("Brand Name", cursor.getString(2));
                    map.put("Item Type", cursor.getString(3));
                    map.put("Price", "Rs. " + cursor.getString(4));
                    lst.add(map);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return lst;
    }

    // /Get selected name from inventory
    public String getSelectedInventoryName(String id) {

        // id must parse as an int; otherwise NumberFormatException is thrown before the query. If
        // no row matches, the result is "". Each matching name is followed by a newline, so one
        // match gives "name\n".
        int ID = Integer.parseInt(id);
        StringBuilder buffer = new StringBuilder();
        String[] columns = new String[]{"name"};
        Cursor cursor = db.query("inventory", columns, "id= " + ID, null, null, null, null);
        int name = cursor.getColumnIndex("name");
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                buffer.append(cursor.getString(name) + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return buffer.toString();
    }

    /**
     * @return ArrayList<String>
     */
    public ArrayList<String> getBrandsName() {
        ArrayList<String> brandsName = new ArrayList<String>();
        try {
            Cursor cursor = db.rawQuery("select id,name from product_brands WHERE name != '' ORDER BY name ASC; ", null);
            // Brands with a NULL or empty name are left out. An empty result makes getString throw
            // CursorIndexOutOfBoundsException, which is caught, so an empty list is returned.
            cursor.moveToFirst();
            if (!cursor.getString(cursor.getColumnIndex("name")).isEmpty()) {

                brandsName.add(cursor.getString(cursor.getColumnIndex("name")));
                while (cursor.moveToNext()) {
                    brandsName.add(cursor.getString(cursor.getColumnIndex("name")));
                    // It returns false if cursor is exceeded
                }

            }
            cursor.close();
        } catch (SQLiteException ex) {
            Log.e("CrashException", ex.getMessage());

        } catch (CursorIndexOutOfBoundsException e) {
            Log.e("CrashException", e.getMessage());
        }

        return brandsName;
    }

    // /Offline tracking
    public long createOffline_Tracking(double lattitude, double longitude, String datetime, String area) {
        ContentValues values = new ContentValues();
        values.put("latitude", lattitude);
        values.put("longitude", longitude);
        values.put("datetime", datetime);
        values.put("area", area);
        // Returns the new row id, or -1 if the insert fails.
        return db.insert("offline_tracking", null, values);
    }

    public ArrayList<HashMap<String, String>> getOfflineTrackingList() {
        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
        String select = "SELECT * FROM offline_tracking";
        Cursor cursor = db.rawQuery(select, null);
        int id = cursor.getColumnIndex("id");
        int lattitude = cursor.getColumnIndex("latitude");
        int longitude = cursor.getColumnIndex("longitude");
        // The "Price" key holds the area column. All four keys reuse the key names from
        // getInventoryList.
        int area = cursor.getColumnIndex("area");
        try {
            if (cursor.moveToFirst())
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Invent Name", cursor.getString(id));
                    map.put("Brand Name", cursor.getString(lattitude));
                    map.put("Item Type", cursor.getString(longitude));
                    map.put("Price", cursor.getString(area));
                    data.add(map);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return data;
    }

    // ////CREATE METHODS
    // /Salesman Settings
    public long createSalesman_Settings(String eid, String admin_email, String admin_phone, String tracking_en,
                                        String tracking_timein, String tracking_timeout, String tracking_offline, String tracking_interval,
                                        String notify_alertbar, String notify_vibrate, String notify_sound, String notify_light,
                                        String notify_email, String notify_email_interval, String access_route, String access_report,
                                        String access_customer, String access_sync, String access_order, String access_inventory,
                                        String access_logout, String min_discount, String max_discount) {
        ContentValues values = new ContentValues();
        values.put("eid", eid);
        values.put("admin_email", admin_email);
        values.put("admin_phone", admin_phone);
        values.put("tracking_en", tracking_en);
        values.put("tracking_timein", tracking_timein);
        values.put("tracking_timeout", tracking_timeout);
        // tracking_interval is stored in the tracking_duration column, and notify_email_interval
        // is stored in notify_phonestart. Other parameters go to columns with the same name.
        values.put("tracking_duration", tracking_interval);
        values.put("tracking_offline", tracking_offline);
        values.put("notify_alertbar", notify_alertbar);
        values.put("notify_vibrate", notify_vibrate);
        values.put("notify_sound", notify_sound);
        values.put("notify_light", notify_light);
        values.put("notify_email", notify_email);
        values.put("notify_phonestart", notify_email_interval);
        values.put("access_route", access_route);
        values.put("access_report", access_report);
        values.put("access_customer", access_customer);
        values.put("access_sync", access_sync);
        values.put("access_inventory", access_inventory);
        values.put("access_order", access_order);
        values.put("access_logout", access_logout);
        values.put("min_discount", min_discount);
        values.put("max_discount", max_discount);
        // Returns the new row id, or -1 if the insert fails.
        return db.insert("salesman_settings", null, values);
    }

    /**
     * Decomposes accented letters (NFD) and then keeps only ASCII letters, digits and spaces, so
     * "José O'Neil" becomes "Jose ONeil": the accent becomes a separate combining mark, which the
     * pattern removes along with the apostrophe. Input with no ASCII letters, digits or spaces
     * becomes an empty string, and null input throws NullPointerException from Normalizer.
     */
    private String regex(String value) {
        value = Normalizer.normalize(value, Normalizer.Form.NFD);
        value = value.replaceAll("[^a-zA-Z0-9 ]+", "");
        return value;
    }

    /**
     * Creates Customer
     *
     * @param fname          First Name
     * @param lname          Last Name
     * @param company_name   Company Name
     * @param cell           Cell No
     * @param phone          Phone No
     * @param phone2         Phone No 2
     * @param address        Address
     * @param city           City
     * @param area           Area
     * @param state          State
     * @param country        Country
     * @param emai           Email
     * @param notes          Notes
     * @param lattitude      Location
     * @param published      Published ?
     * @param cust_route_id  cust route id
     * @param longitude      longitude
     * @param cust_type_id   customer type id
     * @param opening_bal_od opening balance
     * @return row id of the new customer
     */

    public long createCustomer(String fname, String lname, String company_name, String cell, String phone,
                               String phone2, String cnic, String address, String city, String state, String country, String emai,
                               String notes, String lattitude, String longitude, String area, String opening_bal_od, String opening_bal_new,
                               int published, int cust_route_id, int cust_type_id, final String celeb) {
        ContentValues values = new ContentValues();

        // Only the name fields are stripped by regex(). The others, including notes and email, are
        // stored as given. fname, lname and company_name must not be null.
        values.put("fname", regex(fname));
        values.put("lname", regex(lname));
        values.put("company_name", regex(company_name));
        values.put("cell", cell);
        values.put("phone", phone);
        values.put("phone2", phone2);
        values.put("address", address);
        values.put("city", city);
        values.put("area", area);
        values.put("cnic", cnic);
        values.put("state", state);
        values.put("country", country);
        values.put("email", emai);
        values.put("notes", notes);
        values.put("cust_route_id", cust_route_id);
        values.put("published", published);
        values.put("lattitude", lattitude);
        values.put("longitude", longitude);
        values.put("cust_type_id", cust_type_id);
        values.put("opening_bal_old", opening_bal_od);
        values.put("opening_bal_new", opening_bal_new);
        // map_name is set from area, so both columns start with the same value.
        values.put("map_name", area);
        values.put("update_cust", 1);
        // New customers start with cust_net_id 0 and update_cust 1.
        values.put("cust_net_id", 0);
        values.put("last_update", Constant.getDateTimeSHORT());
        values.put("cust_celeb", celeb);

        return db.insert("customer", null, values);
    }

    /**
     * Overwrites the location fields of one customer. map_name is kept equal to area, as in
     * createCustomer.
     */
    public void updateCustomerLocation(String id, String city, String area, String lattitude, String longitude) {
        int address_id = Integer.parseInt(id);
        ContentValues values = new ContentValues();

        values.put("city", city);
        values.put("area", area);
        values.put("map_name", area);
        values.put("lattitude", lattitude);
        values.put("longitude", longitude);
        // createCustomer writes 1 to update_cust, and a location change writes 2.
        values.put("update_cust", 2);

        // id must parse as an int, or NumberFormatException is thrown and nothing is updated.
        db.update("customer", values, "id = " + address_id, null);
    }

    public long insertCustomerType(String cust_id, String cust_name) {
        int cust_type_id = Integer.parseInt(cust_id);

        ContentValues values = new ContentValues();
        // cust_id must parse as an int, or NumberFormatException is thrown before any insert.
        values.put("cust_id", cust_type_id);
        values.put("cust_name", cust_name);

        return db.insert("cust_type", null, values);
    }

    public long insertExpenseType(String id, String name) {
        int expenseTypeId = Integer.parseInt(id);

        ContentValues values = new ContentValues();
        // The id comes from the caller rather than from SQLite. insert returns -1 if the row is
        // rejected, for example when it conflicts with an existing id.
        values.put("id", expenseTypeId);
        values.put("name", name);

        return db.insert("expense_type", null, values);
    }

    public void deleteExpenseType() {
        String selectExpenseType = "DELETE FROM expense_type";
        Log.d("query", selectExpenseType);
        // Empties the whole expense_type table before a fresh set is inserted with
        // insertExpenseType.
        db.execSQL(selectExpenseType);
    }

    private String getSelectedExpenseTypeName(String id) {

        int expenseTypeId = Integer.parseInt(id);
        StringBuilder buffer = new StringBuilder();
        String[] columns = new String[]{"name"};
        Cursor cursor = db.query("expense_type", columns, "id = " + expenseTypeId, null, null, null, null);
        int name = cursor.getColumnIndex("name");
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // Matches are joined with no separator, so two rows named "A" and "B" give "AB".
                buffer.append(cursor.getString(name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return buffer.toString();
    }

    public long insertExpenseStatus(String id, String name) {
        int expenseStatusId = Integer.parseInt(id);

        ContentValues values = new ContentValues();
        values.put("id", expenseStatusId);
        values.put("name", name);

        return db.insert("expense_status", null, values);
    }

    private String getSelectedExpenseStatusName(String id) {

        int expenseStatusId = Integer.parseInt(id);
        StringBuilder buffer = new StringBuilder();
        String[] columns = new String[]{"name"};
        Cursor cursor = db.query("expense_status", columns, "id = " + expenseStatusId, null, null, null, null);
        int name = cursor.getColumnIndex("name");
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // Matches are joined with no separator, as in getSelectedExpenseTypeName.
                buffer.append(cursor.getString(name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return buffer.toString();
    }

    public void deleteExpenseStatus() {
        String selectExpenseStatus = "DELETE FROM expense_status";
        Log.d("query", selectExpenseStatus);
        // Empties the whole expense_status table.
        db.execSQL(selectExpenseStatus);
    }

    public long insertNoReason(String id, String name) {
        int reasonId = Integer.parseInt(id);

        ContentValues values = new ContentValues();
        values.put("id", reasonId);
        values.put("name", name);

        return db.insert("no_reason", null, values);
    }

    public void deleteNoReason() {
        String selectNoReason = "DELETE FROM no_reason";
        Log.d("query", selectNoReason);
        // Empties the whole no_reason table.
        db.execSQL(selectNoReason);
    }

    public void deleteCustomerRoute() {
        String selectCustRoute = "DELETE FROM cust_route";
        Log.d("query", selectCustRoute);
        // Empties the whole cust_route table.
        db.execSQL(selectCustRoute);
    }

    /*
     * CREATE Customer Pricing
     */
    public long createCustomerPricing(String type_id, String product_id, String trade_price, String discount_1,
                                      String discount_2, String trade_offer, String scheme, String scheme_val, String scheme_product,
                                      String tax_1, String tax_2, String tax_3) {
        ContentValues values = new ContentValues();
        values.put("type_id", type_id);
        values.put("product_id", product_id);
        values.put("trade_price", trade_price);
        values.put("discount_1", discount_1);
        values.put("discount_2", discount_2);
        values.put("trade_offer", trade_offer);
        values.put("scheme", scheme);
        values.put("scheme_val", scheme_val);
        values.put("scheme_product", scheme_product);
        values.put("tax_1", tax_1);
        values.put("tax_2", tax_2);
        values.put("tax_3", tax_3);
        // Every value is stored as text, as given. Returns the new row id, or -1 if the insert
        // fails.
        return db.insert("cust_pricing", null, values);
    }

    /**
     * Get Sales Order List of a customers against customer ID
     *
     * @return list of open sales orders with their outstanding amount
     */

    public ArrayList<HashMap<String, String>> getSaleOrderListByOrderId(String customerId) {
        ArrayList<HashMap<String, String>> mapOrderList = new ArrayList<>();
        // customerId must parse as an int, or NumberFormatException is thrown before the query
        // runs. Only orders with a non-zero total2 and a non-zero execute_complete are listed.
        String select = "SELECT * FROM sales_order WHERE customer_id = " + Integer.parseInt(customerId)
                + " AND total2 != 0 AND execute_complete != 0 ";
        Cursor cursor = db.rawQuery(select, null);
        int id = cursor.getColumnIndex("id");
        int totalSaleOrderAmount = cursor.getColumnIndex("total2");
        int amountRecieved = cursor.getColumnIndex("amount_recieved");
        try {
            if (cursor.moveToFirst())
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("orderId", cursor.getString(id));
                    map.put("amount", cursor.getString(totalSaleOrderAmount));
                    map.put("amountRecieved", cursor.getString(amountRecieved));
                    // The outstanding amount is total2 minus amount_recieved, cast to int, which
                    // truncates toward zero: 1500.75 - 500.5 = 1000.25 gives "1000", and 10.4 -
                    // 10.9 = -0.5 gives "0". A NULL amount_recieved counts as nothing received; a
                    // non-numeric value in either column throws inside the loop, so the catch ends
                    // the loop and only the rows read before it are returned.
                    map.put("total", String.valueOf((int) (Double.parseDouble(cursor.getString(totalSaleOrderAmount))
                            - (cursor.isNull(amountRecieved) ? 0 : Double.parseDouble(cursor.getString(amountRecieved))))));
                    // Every row starts with an empty "recieving" value.
                    map.put("recieving", "");
                    mapOrderList.add(map);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return mapOrderList;
    }

    /**
     * Get Pricing list of the Customer's Type
     *
     * @return pricing rows for the customer type and product
     */

    public ArrayList<HashMap<String, String>> getPricingData(String custType, String product_id) {
        int typeId = 0, productId = 0;
        // An empty custType or product_id is queried as 0. Any other non-numeric text throws
        // NumberFormatException, which the try below does not cover.
        if (!custType.equalsIgnoreCase(""))
            typeId = Integer.parseInt(custType);
        if (!product_id.equalsIgnoreCase(""))
            productId = Integer.parseInt(product_id);

        ArrayList<HashMap<String, String>> mapOrderList = new ArrayList<>();
        String select = "SELECT * FROM cust_pricing WHERE type_id = " + typeId + " AND product_id = " + productId;
        Cursor cursor = db.rawQuery(select, null);
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_1");
        int discount2 = cursor.getColumnIndex("discount_2");
        int trade_offer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int scheme_val = cursor.getColumnIndex("scheme_val");
        int scheme_product = cursor.getColumnIndex("scheme_product");
        int tax1 = cursor.getColumnIndex("tax_1");
        int tax2 = cursor.getColumnIndex("tax_2");
        int tax3 = cursor.getColumnIndex("tax_3");
        int subTotal = cursor.getColumnIndex("sub_total");
        try {
            if (cursor.moveToFirst())
                do {
                    HashMap<String, String> map = new HashMap<>();

                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(trade_offer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("schemeVal", cursor.getString(scheme_val));
                    map.put("schemeProduct", cursor.getString(scheme_product));
                    map.put("tax1", cursor.getString(tax1));
                    map.put("tax2", cursor.getString(tax2));
                    map.put("tax3", cursor.getString(tax3));
                    map.put("subTotal", cursor.getString(subTotal));
                    mapOrderList.add(map);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return mapOrderList;
    }


    public ArrayList<HashMap<String, String>> getOrderDetailAgainstProduct(String orderId, String productId) {
        // Both ids must parse as int; otherwise NumberFormatException is thrown before any query
        // runs.
        int orderID = Integer.parseInt(orderId);
        int productID = Integer.parseInt(productId);

        ArrayList<HashMap<String, String>> mapOrderList = new ArrayList<>();
        String select = "SELECT * FROM order_details WHERE order_id = " + orderID + " AND product_id = " + productID;
        Cursor cursor = db.rawQuery(select, null);
        // order_details uses different column names (discount_one, tax_one) from cust_pricing, but
        // the map keys match getPricingData, plus schemeQty and schemeFormula.
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int trade_offer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int scheme_qty = cursor.getColumnIndex("scheme_qty");
        int scheme_fomula = cursor.getColumnIndex("scheme_formula");
        int scheme_product = cursor.getColumnIndex("scheme_product");
        int tax1 = cursor.getColumnIndex("tax_one");
        int tax2 = cursor.getColumnIndex("tax_two");
        int tax3 = cursor.getColumnIndex("tax_three");
        int subTotal = cursor.getColumnIndex("sub_total");
        try {
            if (cursor.moveToFirst())
                do {
                    HashMap<String, String> map = new HashMap<>();

                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(trade_offer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("schemeQty", cursor.getString(scheme_qty));
                    map.put("schemeFormula", cursor.getString(scheme_fomula));
                    map.put("schemeProduct", cursor.getString(scheme_product));
                    map.put("tax1", cursor.getString(tax1));
                    map.put("tax2", cursor.getString(tax2));
                    map.put("tax3", cursor.getString(tax3));
                    map.put("subTotal", cursor.getString(subTotal));
                    mapOrderList.add(map);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return mapOrderList;
    }

	/*
	 * Database interaction with actual database
	 */


    /**
     * Returns one map per order_details row of the order, keyed by short names (tax_one becomes
     * tax1, sub_total becomes subTotal). Every value is the column's text or null, and callers
     * must parse numbers themselves. An order with no rows gives an empty list, not null.
     */
    public ArrayList<HashMap<String, String>> getOrderDetail(String order_id) {
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric id before
        // any cursor is opened, so that error reaches the caller. Only the parsed integer is
        // written into the SQL text.
        int order_Id = Integer.parseInt(order_id);
        ArrayList<HashMap<String, String>> orderDetailList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM order_details WHERE order_id = " + order_Id;
        // The query runs outside the try, so a missing table or a null db throws straight to the
        // caller and no cursor is left to close.
        Cursor cursor = db.rawQuery(selectQuery, null);
        int productId = cursor.getColumnIndex("product_id");
        int quantity = cursor.getColumnIndex("quantity");
        int quantityExe = cursor.getColumnIndex("quantity_exe");
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int tradeOffer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int schemeQty = cursor.getColumnIndex("scheme_qty");
        int schemeFormula = cursor.getColumnIndex("scheme_formula");
        int schemeProduct = cursor.getColumnIndex("scheme_product");
        int fixTax1 = cursor.getColumnIndex("tax_one");
        int fixTax2 = cursor.getColumnIndex("tax_two");
        int fixTax3 = cursor.getColumnIndex("tax_three");
        int subTotal = cursor.getColumnIndex("sub_total");
        // getColumnIndex returns -1 for a column the table lacks, and getString(-1) then throws
        // inside this try. The exception is printed and the rows read so far are returned, so a
        // schema change can show up as a short or empty list rather than an error.
        try {
            // moveToFirst is false on an empty result, so the do-while body never reads a row that
            // is not there.
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productId", cursor.getString(productId));
                    map.put("qty", cursor.getString(quantity));
                    map.put("qtyExe", cursor.getString(quantityExe));
                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(tradeOffer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("schemeQty", cursor.getString(schemeQty));
                    map.put("schemeFormula", cursor.getString(schemeFormula));
                    map.put("schemeProduct", cursor.getString(schemeProduct));
                    map.put("tax1", cursor.getString(fixTax1));
                    map.put("tax2", cursor.getString(fixTax2));
                    map.put("tax3", cursor.getString(fixTax3));
                    map.put("subTotal", cursor.getString(subTotal));
                    orderDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Only the stack trace is printed. Callers cannot tell a failed read from an empty
            // one.
            e.printStackTrace();
        } finally {
            // This runs on both normal and failed reads, so the cursor is closed whether the loop
            // finished or stopped early.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return orderDetailList;
    }


    /**
     * Reads patient_order_detail rather than order_details and returns only three keys per row.
     */
    public ArrayList<HashMap<String, String>> getqtyOrderDetail(String order_id) {
        int order_Id = Integer.parseInt(order_id);
        ArrayList<HashMap<String, String>> orderDetailList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM patient_order_detail WHERE patient_order_id = " + order_Id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int prd_id = cursor.getColumnIndex("patient_order_detail_item_name");
        int quantity = cursor.getColumnIndex("patient_order_detail_quanttity");
        int order = cursor.getColumnIndex("patient_order_id");
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The prd_id key is filled from the patient_order_detail_item_name column, and
                    // qty from patient_order_detail_quanttity. These column names must match the
                    // table exactly, or getColumnIndex gives -1.
                    map.put("prd_id", cursor.getString(prd_id));
                    map.put("qty", cursor.getString(quantity));
                    map.put("order_id", cursor.getString(order));

                    orderDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return orderDetailList;
    }

    /**
     * Same column set and map keys as getOrderDetail, but read from lowstock_details, so callers
     * can handle both lists the same way.
     */
    public ArrayList<HashMap<String, String>> getLowStockDetail(String order_id) {
        int order_Id = Integer.parseInt(order_id);
        ArrayList<HashMap<String, String>> orderDetailList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM lowstock_details WHERE order_id = " + order_Id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int productId = cursor.getColumnIndex("product_id");
        int quantity = cursor.getColumnIndex("quantity");
        int quantityExe = cursor.getColumnIndex("quantity_exe");
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int tradeOffer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int schemeQty = cursor.getColumnIndex("scheme_qty");
        int schemeFormula = cursor.getColumnIndex("scheme_formula");
        int schemeProduct = cursor.getColumnIndex("scheme_product");
        int fixTax1 = cursor.getColumnIndex("tax_one");
        int fixTax2 = cursor.getColumnIndex("tax_two");
        int fixTax3 = cursor.getColumnIndex("tax_three");
        int subTotal = cursor.getColumnIndex("sub_total");
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productId", cursor.getString(productId));
                    map.put("qty", cursor.getString(quantity));
                    map.put("qtyExe", cursor.getString(quantityExe));
                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(tradeOffer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("schemeQty", cursor.getString(schemeQty));
                    map.put("schemeFormula", cursor.getString(schemeFormula));
                    map.put("schemeProduct", cursor.getString(schemeProduct));
                    map.put("tax1", cursor.getString(fixTax1));
                    map.put("tax2", cursor.getString(fixTax2));
                    map.put("tax3", cursor.getString(fixTax3));
                    map.put("subTotal", cursor.getString(subTotal));
                    orderDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return orderDetailList;
    }

    /**
     * Each map has the getOrderDetail keys except the scheme_qty, scheme_formula and
     * scheme_product keys. It adds productName from getSelectedItemName and the inventory name and
     * sku under invName and invSku.
     */
    public ArrayList<HashMap<String, String>> getOrderDetailForInvoice(String order_id) {

        int order_Id = Integer.parseInt(order_id);
        ArrayList<HashMap<String, String>> orderDetailList = new ArrayList<HashMap<String, String>>();
        // The inner join drops any order line whose product_id has no matching inventory row, so
        // this can return fewer lines than getOrderDetail for the same order.
        String selectQuery = "SELECT od.*, i.name as invName, i. sku as invSku FROM order_details od, inventory i WHERE od.order_id = " + order_Id + " AND od.product_id = i.id";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Logs the full query text, including the order id, on every call.
        Log.d("QueryInvoice", selectQuery);
        int productId = cursor.getColumnIndex("product_id");
        int quantity = cursor.getColumnIndex("quantity");
        int quantityExe = cursor.getColumnIndex("quantity_exe");
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int tradeOffer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int tax1 = cursor.getColumnIndex("tax_one");
        int tax2 = cursor.getColumnIndex("tax_two");
        int tax3 = cursor.getColumnIndex("tax_three");
        int subT = cursor.getColumnIndex("sub_total");
        // These aliases are used because od.* and inventory could share column names. Reading them
        // by alias keeps getColumnIndex from picking the wrong table's column.
        int invNameC = cursor.getColumnIndex("invName");
        int invSkuC = cursor.getColumnIndex("invSku");
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productId", cursor.getString(productId));
                    // String.valueOf on a null String yields the text "null", so a missing
                    // product_id reaches getSelectedItemName as that word, not as null.
                    String prodId = String.valueOf(cursor.getString(productId));
                    map.put("productName", getSelectedItemName(prodId));
                    map.put("qty", cursor.getString(quantity));
                    map.put("qtyExe", cursor.getString(quantityExe));
                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(tradeOffer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("tax1", cursor.getString(tax1));
                    map.put("tax2", cursor.getString(tax2));
                    map.put("tax3", cursor.getString(tax3));
                    map.put("subTotal", cursor.getString(subT));
                    map.put("invName", cursor.getString(invNameC));
                    map.put("invSku", cursor.getString(invSkuC));
                    orderDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return orderDetailList;
    }

    /**
     * The return id is matched against return_details.order_id. The same inner join applies, so
     * return lines without an inventory row are left out.
     */
    public ArrayList<HashMap<String, String>> getReturnDetailForInvoice(String return_id) {

        int return_Id = Integer.parseInt(return_id);
        ArrayList<HashMap<String, String>> returnDetailList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT od.*, i.name as invName, i. sku as invSku FROM return_details od, inventory i WHERE od.order_id = " + return_Id + " AND od.product_id = i.id";
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.d("QueryRetDetInvoice", selectQuery);
        int productId = cursor.getColumnIndex("product_id");
        int quantity = cursor.getColumnIndex("quantity");
        int quantityExe = cursor.getColumnIndex("quantity_exe");
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int tradeOffer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int tax1 = cursor.getColumnIndex("tax_one");
        int tax2 = cursor.getColumnIndex("tax_two");
        int tax3 = cursor.getColumnIndex("tax_three");
        int subT = cursor.getColumnIndex("sub_total");
        int invNameC = cursor.getColumnIndex("invName");
        int invSkuC = cursor.getColumnIndex("invSku");
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productId", cursor.getString(productId));
                    String prodId = String.valueOf(cursor.getString(productId));
                    map.put("productName", getSelectedItemName(prodId));
                    map.put("qty", cursor.getString(quantity));
                    map.put("qtyExe", cursor.getString(quantityExe));
                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(tradeOffer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("tax1", cursor.getString(tax1));
                    map.put("tax2", cursor.getString(tax2));
                    map.put("tax3", cursor.getString(tax3));
                    map.put("subTotal", cursor.getString(subT));
                    map.put("invName", cursor.getString(invNameC));
                    map.put("invSku", cursor.getString(invSkuC));
                    returnDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return returnDetailList;
    }

    /**
     * Mirrors getOrderDetail against return_details, with the same keys, so order and return lines
     * can share display code.
     */
    public ArrayList<HashMap<String, String>> getReturnDetail(String order_id) {
        int order_Id = Integer.parseInt(order_id);
        ArrayList<HashMap<String, String>> returnDetailList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM return_details WHERE order_id = " + order_Id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int productId = cursor.getColumnIndex("product_id");
        int quantity = cursor.getColumnIndex("quantity");
        int quantityExe = cursor.getColumnIndex("quantity_exe");
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int tradeOffer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int schemeQty = cursor.getColumnIndex("scheme_qty");
        int schemeFormula = cursor.getColumnIndex("scheme_formula");
        int schemeProduct = cursor.getColumnIndex("scheme_product");
        int fixTax1 = cursor.getColumnIndex("tax_one");
        int fixTax2 = cursor.getColumnIndex("tax_two");
        int fixTax3 = cursor.getColumnIndex("tax_three");
        int subTotal = cursor.getColumnIndex("sub_total");

        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productId", cursor.getString(productId));
                    map.put("qty", cursor.getString(quantity));
                    map.put("qtyExe", cursor.getString(quantityExe));
                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(tradeOffer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("schemeQty", cursor.getString(schemeQty));
                    map.put("schemeFormula", cursor.getString(schemeFormula));
                    map.put("schemeProduct", cursor.getString(schemeProduct));
                    map.put("tax1", cursor.getString(fixTax1));
                    map.put("tax2", cursor.getString(fixTax2));
                    map.put("tax3", cursor.getString(fixTax3));
                    map.put("subTotal", cursor.getString(subTotal));
                    returnDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return returnDetailList;
    }

    /**
     * Both ids must parse as integers. The maps leave out productId, qty and qtyExe because the
     * product is fixed by the filter, so callers that need quantities must use getReturnDetail.
     * More than one map comes back if the return holds several lines for the same product.
     */
    public ArrayList<HashMap<String, String>> getReturnDetailAgainstProduct(String order_id, String prodId) {
        int order_Id = Integer.parseInt(order_id);
        int prdId = Integer.parseInt(prodId);
        ArrayList<HashMap<String, String>> returnDetailList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM return_details WHERE order_id = " + order_Id + " AND product_id = " + prdId;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int tradeOffer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int schemeQty = cursor.getColumnIndex("scheme_qty");
        int schemeFormula = cursor.getColumnIndex("scheme_formula");
        int schemeProduct = cursor.getColumnIndex("scheme_product");
        int fixTax1 = cursor.getColumnIndex("tax_one");
        int fixTax2 = cursor.getColumnIndex("tax_two");
        int fixTax3 = cursor.getColumnIndex("tax_three");
        int subTotal = cursor.getColumnIndex("sub_total");

        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(tradeOffer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("schemeQty", cursor.getString(schemeQty));
                    map.put("schemeFormula", cursor.getString(schemeFormula));
                    map.put("schemeProduct", cursor.getString(schemeProduct));
                    map.put("tax1", cursor.getString(fixTax1));
                    map.put("tax2", cursor.getString(fixTax2));
                    map.put("tax3", cursor.getString(fixTax3));
                    map.put("subTotal", cursor.getString(subTotal));
                    returnDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return returnDetailList;
    }

	/*
	 * All instances share one static database handle, which must be open before any method here is
	 * called.
	 */


    /**
     * Builds one map per line of the given sales order, with the product name, quantities net of
     * scheme, discount and trade offer.
     */
    public ArrayList<HashMap<String, String>> getOrderDetailForEditList(String orderId) {
        // The id is parsed before the query, so a null or non-numeric orderId throws here, and
        // only digits ever reach the SQL text.
        int oi = Integer.parseInt(orderId);
        // The inner join with customer drops order lines whose order has no matching customer row.
        String selectTOrders = "SELECT od.product_id as productId, od.quantity as qty, od.quantity_exe as qtyExe, od.scheme_qty as schemeQty, od.discount_one as discount1, od.trade_offer as tradeOffer, od.order_id as oid, so.id as oid, so.total2 as tot2, so.total_execute as tot_exe ,c.fname as fn, c.lname as ln FROM order_details od, sales_order so, customer c WHERE c.id = so.customer_id AND so.id = od.order_id AND od.order_id = "+oi;

        Cursor c = db.rawQuery(selectTOrders, null);

        int p_id_column_index = c.getColumnIndex("productId");
        int qty_column_index = c.getColumnIndex("qty");
        int qty_column_index_exe = c.getColumnIndex("qtyExe");
        int qty_scheme_index = c.getColumnIndex("schemeQty");
        int total2_index = c.getColumnIndex("tot2");
        int total_exe_index = c.getColumnIndex("tot_exe");
        int discount_one_index = c.getColumnIndex("discount1");
        int trade_offer_index = c.getColumnIndex("tradeOffer");

        ArrayList<HashMap<String, String>> ordersList = new ArrayList<HashMap<String, String>>();
        try {
            // No rows gives an empty list. A parse error on any row ends the loop, and the rows
            // already added are still returned.
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> tmp = new HashMap<String, String>();
                    tmp.put("productId", c.getString(p_id_column_index));
                    tmp.put("productName", getSelectedItemName(String.valueOf(c.getString(p_id_column_index))));
                    // quantities are shown without the scheme (free) quantity
                    tmp.put("qty", String.format("%.2f", (Double.parseDouble(c.getString(qty_column_index)) - Double.parseDouble(c.getString(qty_scheme_index)))));
                    // The executed quantity has the same scheme quantity taken off, e.g.
                    // quantity_exe 12 with scheme 2 gives "10.00". The text uses the default
                    // locale's decimal separator.
                    tmp.put("qtyExe", String.format("%.2f", (Double.parseDouble(c.getString(qty_column_index_exe)) - Double.parseDouble(c.getString(qty_scheme_index)))));
                    tmp.put("schemeQty", c.getString(qty_scheme_index));
                    tmp.put("discount1", c.getString(discount_one_index));
                    tmp.put("tradeOffer", c.getString(trade_offer_index));
                    ordersList.add(tmp);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and after a caught exception, so the cursor is closed on every path
            // that reached the try.
            if (!c.isClosed())
                c.close();
        }
        return ordersList;
    }

    /**
     * Like getOrderDetailForEditList but with no discount or trade offer, and quantities shown as
     * whole numbers.
     */
    public ArrayList<HashMap<String, String>> getOrderDetailExecuteForEditList(String orderId) {
        int oi = Integer.parseInt(orderId);
        String selectTOrders = "SELECT od.product_id as productId, od.quantity as qty, od.quantity_exe as qtyExe, od.scheme_qty as schemeQty, od.order_id as oid, so.id as oid, so.total2 as tot2, so.total_execute as tot_exe ,c.fname as fn, c.lname as ln FROM order_details od, sales_order so, customer c WHERE c.id = so.customer_id AND so.id = od.order_id AND od.order_id = "+oi;

        Cursor c = db.rawQuery(selectTOrders, null);

        int p_id_column_index = c.getColumnIndex("productId");
        int qty_column_index = c.getColumnIndex("qty");
        int qty_column_index_exe = c.getColumnIndex("qtyExe");
        int qty_scheme_index = c.getColumnIndex("schemeQty");
        int total2_index = c.getColumnIndex("tot2");
        int total_exe_index = c.getColumnIndex("tot_exe");

        ArrayList<HashMap<String, String>> ordersList = new ArrayList<HashMap<String, String>>();
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> tmp = new HashMap<String, String>();
                    tmp.put("productId", c.getString(p_id_column_index));
                    tmp.put("productName", getSelectedItemName(String.valueOf(c.getString(p_id_column_index))));
                    // Here %.0f rounds half up instead of keeping decimals, so quantity 12.5 with
                    // scheme 2 gives 10.5, shown as "11".
                    tmp.put("qty", String.format("%.0f", (Double.parseDouble(c.getString(qty_column_index)) - Double.parseDouble(c.getString(qty_scheme_index)))));
                    tmp.put("qtyExe", String.format("%.0f",(Double.parseDouble(c.getString(qty_column_index_exe)) - Double.parseDouble(c.getString(qty_scheme_index)))));
                    tmp.put("schemeQty", c.getString(qty_scheme_index));
                    ordersList.add(tmp);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed())
                c.close();
        }
        return ordersList;
    }

    /**
     * Reads lines of a sales return rather than an order. Quantities are net of scheme, as for
     * orders.
     */
    public ArrayList<HashMap<String, String>> getOrderDetailReturnForEditList(String orderId) {
        int oi = Integer.parseInt(orderId);
        String selectTOrders = "SELECT rd.product_id as productId, rd.quantity as qty, rd.quantity_exe as qtyExe, rd.scheme_qty as schemeQty, rd.discount_one as discount1, rd.trade_offer as tradeOffer, rd.order_id as oid, sr.id as rid, c.fname as fn, c.lname as ln FROM return_details rd, sales_return sr, customer c WHERE c.id = sr.customer_id AND sr.id = rd.order_id AND rd.order_id = "+oi;

        Cursor c = db.rawQuery(selectTOrders, null);

        int p_id_column_index = c.getColumnIndex("productId");
        int qty_column_index = c.getColumnIndex("qty");
        int qty_column_index_exe = c.getColumnIndex("qtyExe");
        int qty_scheme_index = c.getColumnIndex("schemeQty");
        int discount_one_index = c.getColumnIndex("discount1");
        int total2_index = c.getColumnIndex("tot2");
        int total_exe_index = c.getColumnIndex("tot_exe");
        int trade_offer_index = c.getColumnIndex("tradeOffer");

        ArrayList<HashMap<String, String>> ordersList = new ArrayList<HashMap<String, String>>();
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> tmp = new HashMap<String, String>();
                    tmp.put("productId", c.getString(p_id_column_index));
                    tmp.put("productName", getSelectedItemName(String.valueOf(c.getString(p_id_column_index))));
                    tmp.put("qty", String.format("%.2f",(Double.parseDouble(c.getString(qty_column_index)) - Double.parseDouble(c.getString(qty_scheme_index)))));
                    tmp.put("qtyExe", String.format("%.2f",(Double.parseDouble(c.getString(qty_column_index_exe)) - Double.parseDouble(c.getString(qty_scheme_index)))));
                    tmp.put("schemeQty", c.getString(qty_scheme_index));
                    tmp.put("discount1", c.getString(discount_one_index));
                    tmp.put("tradeOffer", c.getString(trade_offer_index));
                    ordersList.add(tmp);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed())
                c.close();
        }
        // Logged after the cursor is closed, whether or not reading succeeded.
        Log.d("Ret_Det QUERY",selectTOrders);
        return ordersList;
    }

    public ArrayList<HashMap<String, String>> getCustomerList() {
        String[] columns = {"id", "fname", "lname", "company_name", "address",
                "country", "city", "state", "cell", "phone", "phone2", "cust_route_id","advance_payment"};

        // Customers come back sorted by company_name.
        Cursor c = db.query("customer", columns, null, null, null, null, "company_name");

        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        int id_index = c.getColumnIndex("id");
        int fname_index = c.getColumnIndex("fname");
        int lname_index = c.getColumnIndex("lname");
        int comp_index = c.getColumnIndex("company_name");
        int advanceAmount_Index = c.getColumnIndex("advance_payment");
        int address_Index = c.getColumnIndex("address");
        int city_Index = c.getColumnIndex("city");
        int country_Index = c.getColumnIndex("country");
        int state_Index = c.getColumnIndex("state");
        int cell_Index = c.getColumnIndex("cell");
        int phone_Index = c.getColumnIndex("phone");
        int phone2_Index = c.getColumnIndex("phone2");
        int route_Index = c.getColumnIndex("cust_route_id");

        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> custVal = new HashMap<String, String>();
                    custVal.put("Code", c.getString(id_index));
                    // A null first or last name appears as the text "null" in the joined name.
                    custVal.put("Invent Name", c.getString(fname_index) + " " + c.getString(lname_index));
                    custVal.put("Brand Name", c.getString(comp_index));
                    // The balance is computed per customer with its own lookups and formatted to
                    // two decimals. A bad stored value ends the list at that customer through the
                    // catch below.
                    custVal.put("Item Type", String.format("%.2f",getBalanceOfCustomer(c.getString(id_index))));
                    Log.d("First Name", String.valueOf(c.getString(fname_index)));
                    Log.d("Comp", String.valueOf(c.getString(comp_index)));
                    list.add(custVal);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed())
                c.close();
        }

        return list;
    }

    public ArrayList<HashMap<String, String>> getCustomerListForRoutePlan() {

        // Rows are ordered by the sum of the lattitude and longitude columns, returned under the
        // alias "distance"; it is not computed from any current position.
        Cursor c = db.rawQuery("SELECT  *, lattitude+longitude as distance FROM customer ORDER BY distance", null);


        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        int id_index = c.getColumnIndex("id");
        int fname_index = c.getColumnIndex("fname");
        int lname_index = c.getColumnIndex("lname");
        int comp_index = c.getColumnIndex("company_name");
        int dist_index = c.getColumnIndex("distance");
        int route_index = c.getColumnIndex("cust_route_id");
        int lat_index = c.getColumnIndex("lattitude");
        int lon_index = c.getColumnIndex("longitude");
        int last_update_index = c.getColumnIndex("last_update");
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> custVal = new HashMap<String, String>();
                    custVal.put("id", c.getString(id_index));
                    custVal.put("name", c.getString(fname_index) + " " + c.getString(lname_index));
                    custVal.put("shop_name", c.getString(comp_index));
                    custVal.put("latitude", c.getString(lat_index));
                    custVal.put("longitude", c.getString(lon_index));
                    custVal.put("distance", c.getString(dist_index));
                    custVal.put("route_id", c.getString(route_index));
                    custVal.put("route_name", getRouteNameFromNetID(c.getInt(route_index)));
                    // The same getMobFName() value is stored on every row.
                    custVal.put("person", getMobFName());
                    custVal.put("last_update", c.getString(last_update_index));
                    list.add(custVal);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed())
                c.close();
        }

        return list;
    }

    /**
     * Combines the customer's stored amounts into one outstanding balance.
     */
    private double getBalanceOfCustomer(String customerId){
        String getSelectedCustomerOpeningBalance = getSelectedCustomerOpeningBalance(customerId);
        String getSelectedCustomerOpeningBalanceTotal = getSelectedCustomerOpeningBalanceTotal(customerId);
        String getSelectedCustomerAmountReceived = getSelectedCustomerAmountReceived(customerId);
        String getSelectedCustomerAdvancePayment = getSelectedCustomerAdvancePayment(customerId);

        double customerOpeningBalance = getSelectedCustomerOpeningBalance == null || getSelectedCustomerOpeningBalance.equals("") ? 0 : Double.parseDouble(getSelectedCustomerOpeningBalance);
        double customerOpeningBalanceTotal = getSelectedCustomerOpeningBalanceTotal == null || getSelectedCustomerOpeningBalanceTotal.equals("") ? 0 : Double.parseDouble(getSelectedCustomerOpeningBalanceTotal);
        double customerAmountReceived = getSelectedCustomerAmountReceived == null || getSelectedCustomerAmountReceived.equals("") ? 0 : Double.parseDouble(getSelectedCustomerAmountReceived);
        double customerAdvancePayment = getSelectedCustomerAdvancePayment == null || getSelectedCustomerAdvancePayment.equals("") ? 0 : Double.parseDouble(getSelectedCustomerAdvancePayment);


        // Balance = opening + (opening total - received) - advance. For example 500 + (1200 - 700)
        // - 100 = 900. A null or empty part counts as 0, but a non-numeric one throws
        // NumberFormatException to the caller.
        return (customerOpeningBalance + (customerOpeningBalanceTotal - customerAmountReceived)) - customerAdvancePayment;
    }

    public ArrayList<HashMap<String, String>> getCustomerListNonVerified() {
        String[] columns = {"id", "customer_search", "fname", "lname", "company_name", "number_verified"};

        // Only customers with number_verified = 0 are returned, in no set order.
        Cursor c = db.query("customer", columns, "number_verified = 0", null, null, null, null);

        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        int id_index = c.getColumnIndex("id");
        int fname_index = c.getColumnIndex("fname");
        int lname_index = c.getColumnIndex("lname");
        int comp_index = c.getColumnIndex("company_name");
        int company_search_index = c.getColumnIndex("customer_search");


        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> custVal = new HashMap<String, String>();
                    custVal.put("shopId", c.getString(id_index));
                    custVal.put("customerName", c.getString(fname_index) + " " + c.getString(lname_index));
                    // The shop label puts the id before the company name, e.g. "17 Corner Store".
                    custVal.put("shopName", c.getString(id_index) + " " + c.getString(comp_index));
                    list.add(custVal);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed())
                c.close();
        }

        return list;
    }

	/*
	 * Read-only lookups on the customer and sales_order tables. Each method opens its own cursor and
	 * closes it before returning.
	 */


  public ArrayList<HashMap<String,String>> getCustomerListByRoute(int id){

        String[] allColumns = new String[]
        {
          "id",
          "fname",
          "lname",
          "company_name",
          "address",
          "country",
          "city",
          "state",
          "cell",
          "phone",
          "phone2",
          "cust_route_id",
          "advance_payment"

        };

        // Customers on one route, ordered by company_name so the list shows in name order.
        Cursor cursor = db.query("customer", allColumns, "cust_route_id ="+id, null, null,
                null, "company_name");



        ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();

        int idIndex = cursor.getColumnIndex("id");
        int fnameIndex = cursor.getColumnIndex("fname");
        int lnameIndex = cursor.getColumnIndex("lname");
        int advIndex = cursor.getColumnIndex("advance_payment");
        int compIndex = cursor.getColumnIndex("company_name");
        int addressIndex = cursor.getColumnIndex("address");
        int ctnameIndex = cursor.getColumnIndex("city");
        int ctryIndex = cursor.getColumnIndex("country");
        int stateIndex = cursor.getColumnIndex("state");
        int cellIndex = cursor.getColumnIndex("cell");
        int phoneIndex = cursor.getColumnIndex("phone");
        int phone2Index = cursor.getColumnIndex("phone2");
        int routeIndex = cursor.getColumnIndex("cust_route_id");

        // Any failure while reading rows is printed and swallowed, so the caller gets the rows
        // collected so far, possibly none.
        try
        {
          if (cursor.moveToFirst())
          {
            HashMap<String, String> map;
            do
            {
              map = new HashMap<String, String>();
              // The keys Code, Invent Name, Brand Name and Item Type are read by whatever displays
              // this list and must stay as they are.
              map.put("Code", cursor.getString(idIndex));
              map.put("Invent Name", cursor.getString(fnameIndex)+" "+cursor.getString(lnameIndex));
              map.put("Brand Name", cursor.getString(compIndex));
              // The map keys do not match their contents: "Item Type" holds the customer balance
              // with two decimals, so 1234.5 becomes "1234.50". String.format uses the default
              // locale, so the separator may be a comma.
              map.put("Item Type", String.format("%.2f", getBalanceOfCustomer(cursor.getString(idIndex))));
              Log.d("First Name", String.valueOf(cursor.getString(fnameIndex)));

              Log.d("Comp", String.valueOf(cursor.getString(compIndex)));

            menuItems.add(map);
            } while (cursor.moveToNext());
          }
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
        finally
        {
          // The cursor is closed even when reading throws, so repeated calls leave no open cursors
          // behind.
          if (!cursor.isClosed()) {
            cursor.close();
          }
        }
        return menuItems;
      }




  public ArrayList<HashMap<String, String>> getCustomerListForRoutePlanByRoute(int route_id) {

    Cursor cursor;
    // The distance column is the plain sum of lattitude and longitude, not a geographic distance;
    // a row at 31.5, 74.3 sorts as 105.8. Rows are ordered by that sum, and lattitude keeps the
    // schema's spelling.
    String sql = "SELECT  *, lattitude+longitude as distance FROM customer WHERE cust_route_id = " + route_id + " ORDER BY distance";
    cursor = db.rawQuery(sql, null);

    ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();

    int ID = cursor.getColumnIndex("id");
    int F_Name = cursor.getColumnIndex("fname");
    int L_Name = cursor.getColumnIndex("lname");
    int Adv_Payment = cursor.getColumnIndex("advance_payment");
    int Lattitude = cursor.getColumnIndex("lattitude");
    int Longitude = cursor.getColumnIndex("longitude");
    int CompanyName = cursor.getColumnIndex("company_name");
    int Distance = cursor.getColumnIndex("distance");
    int Route_ID = cursor.getColumnIndex("cust_route_id");
    int lastVisit = cursor.getColumnIndex("last_update");

    try
    {
      if (cursor.moveToFirst())
      {
        HashMap<String, String> map;
        do
        {
          map = new HashMap<String, String>();
          map.put("id", cursor.getString(ID));
          map.put("name", cursor.getString(F_Name) + " " + cursor.getString(L_Name));
          map.put("shop_name", cursor.getString(CompanyName));
          map.put("latitude", cursor.getString(Lattitude));
          map.put("longitude", cursor.getString(Longitude));
          map.put("distance", cursor.getString(Distance));
          map.put("route_id", cursor.getString(Route_ID));

          // The route id is read again as an int because the route name lookup takes a number,
          // while the map keeps it as text.
          int rId = cursor.getInt(Route_ID);
          map.put("route_name", getRouteNameFromNetID(rId));
          map.put("person", getMobFName());
          map.put("last_update", cursor.getString(lastVisit));
          menuItems.add(map);

        } while (cursor.moveToNext());
      }
    }
    catch (Exception e)
    {
      // Errors are printed and the rows built so far are returned, so an empty list can mean
      // either no customers or a failure.
      e.printStackTrace();
    }
    finally
    {
      if (!cursor.isClosed()) {
        cursor.close();
      }
    }
    return menuItems;
  }



  public String getSelectedCustomerName(String cid){

    // parseInt runs outside the try, so non-numeric input throws NumberFormatException to the
    // caller instead of returning an empty string.
    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
     {
      "fname",
      "lname",
    };

    // Only fname and lname are fetched, and they are joined with one space. Missing names show as
    // "null".
    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int FNAME = cursor.getColumnIndex("fname");
    int LNAME = cursor.getColumnIndex("lname");

    try {
      cursor.moveToFirst();
      // Every matching row is appended. An id with no customer row gives "", and a NULL column is
      // appended as the text "null".
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(FNAME));
        sb.append(" ");
        sb.append(cursor.getString(LNAME));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerSearch(String cid){

    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "customer_search",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int customer_search = cursor.getColumnIndex("customer_search");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(customer_search));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();




  }


  public String getSelectedCustomerCompName(String cid){


    int id = 0;

    // An empty string or the text "null" in any case maps to id 0. The result is then the company
    // of a row with id 0, or an empty string if there is none.
    if(cid.equals("") || cid.equalsIgnoreCase("null")){
      id = 0;
    }
    else{
      id = Integer.parseInt(cid);
    }



    String[] allColumns = new String[]
            {
                    "company_name",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int company_name = cursor.getColumnIndex("company_name");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(company_name));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerEmail(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "email",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int email = cursor.getColumnIndex("email");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(email));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerAdd(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "address",
                    "city",
                    "country",
                    "state",
            };

    // The address is appended for each matching row, with nothing between the rows.
    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int ADDRESS = cursor.getColumnIndex("address");
    int CITY = cursor.getColumnIndex("city");
    int COUNTRY = cursor.getColumnIndex("country");
    int STATE = cursor.getColumnIndex("state");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(ADDRESS));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerCell(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "cell",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int cell = cursor.getColumnIndex("cell");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(cell));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerSmsCode(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "sms_code",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int sms_code = cursor.getColumnIndex("sms_code");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(sms_code));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }








  public String getSelectedCustomerP1(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "phone",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int phone = cursor.getColumnIndex("phone");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(phone));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }
  public String getSelectedCustomerP2(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "phone2",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int phone2 = cursor.getColumnIndex("phone2");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(phone2));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }


  public String getSelectedCustomerOpeningBalance(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "opening_bal_old",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int opening_bal_old = cursor.getColumnIndex("opening_bal_old");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(opening_bal_old));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }


  public String getSelectedCustomerCreditAmountLimit(String cid){

    int id = 0;

    // Only the empty string is mapped to id 0 here. "null" or any other non-numeric text makes
    // parseInt throw before the query runs.
    if(cid.equalsIgnoreCase("")){
      id = 0;
    }
    else{
      id = Integer.parseInt(cid);
    }

    String[] allColumns = new String[]
            {
                    "credit_amount",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int credit_amount = cursor.getColumnIndex("credit_amount");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(credit_amount));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }


  public String getSelectedCustomerCnic(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "cnic",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int cnic = cursor.getColumnIndex("cnic");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(cnic));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerNotes(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "notes",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int notes = cursor.getColumnIndex("notes");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(notes));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerRoute(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "cust_route_id",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int cust_route_id = cursor.getColumnIndex("cust_route_id");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(cust_route_id));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }


  public String getSelectedCustomerType(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "cust_type_id",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int cust_type_id = cursor.getColumnIndex("cust_type_id");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(cust_type_id));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }





  /**
   * Sums total2 over this customer's orders whose execute_complete is not 0. Orders with
   * execute_complete 0 are left out.
   */
  public String getSelectedCustomerOpeningBalanceTotal(String cid){

    // SUM always returns one row, so moveToFirst succeeds even when no order matches. SUM over no
    // rows is NULL, and the method then returns the "0" default.
    String w = "SELECT SUM(total2) FROM sales_order WHERE customer_id = "+Integer.parseInt(cid)+" AND execute_complete != 0";

    Cursor cursor = db.rawQuery(w, null);

    String Qty = "0";

    if (cursor.moveToFirst() && !cursor.isNull(0)) {
      Qty = cursor.getString(0);
    }


    // This method has no finally, so the close is reached only if reading the sum does not throw.
    if(!cursor.isClosed()) {
      cursor.close();
    }

    return Qty;


  }


  public String getSelectedCustomerAmountReceived(String cid){

    // As with the total above, SUM yields one row and is NULL when no completed order exists, so a
    // caller then gets "0".
    String w = "SELECT SUM(amount_recieved) FROM sales_order WHERE customer_id = "+Integer.parseInt(cid)+" AND execute_complete != 0";

    Cursor cursor = db.rawQuery(w, null);

    String Qty = "0";

    if (cursor.moveToFirst() && !cursor.isNull(0)) {
      Qty = cursor.getString(0);
    }


    if(!cursor.isClosed()) {
      cursor.close();
    }

    return Qty;


  }




  public int getTotalCustomers(){
    int ret = 0;
    // COUNT returns exactly one row, so the result is 0 only when the customer table is empty.
    Cursor cursor = db.rawQuery("Select Count(id) FROM customer", null);


    if (cursor!=null && cursor.getCount() > 0)
    {
      cursor.moveToFirst();
      ret = cursor.getInt(0);
      cursor.close();
    }

    return ret;
  }

	/*
	 * Every method here shares one static SQLiteDatabase. Each reader copies the cursor rows into a
	 * fresh list and closes the cursor in finally. An exception while reading is printed and returns
	 * whatever rows were copied so far.
	 */


    public List<String> getCustomerRoutesForDropDown() {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"r_name"};
        // A row whose r_update is NULL also fails "!= 1" in SQL, so only rows with a non-null
        // value other than 1 appear. Keep this filter the same as in
        // getCustomerRoutesIDForDropDown, so the name list and id list have the same length.
        Cursor c = db.query("cust_route", columns, "r_update != 1", null, null, null, null);


        int iRoute = c.getColumnIndex("r_name");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iRoute));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }

    public List<String> getCustomerRoutesNames() {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"r_name"};
        // Unlike getCustomerRoutesForDropDown, this has no r_update filter, so every route name is
        // returned.
        Cursor c = db.query("cust_route", columns, null, null, null, null, null);


        int iRoute = c.getColumnIndex("r_name");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iRoute));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }

    /**
     * Each map holds only "company_name" and "customer_name", where customer_name is taken from
     * fname. The id column is queried but not put in the map. An empty table returns an empty list
     * because moveToFirst fails.
     */
    public ArrayList<HashMap<String, String>> getCustomerShopNamesAndCellNo() {


        String[] columns = new String[]{"id", "company_name", "fname"};
        Cursor c = db.query("customer", columns, null, null, null, null, null);

        ArrayList<HashMap<String, String>> typeArray = new ArrayList<HashMap<String, String>>();

        c.getColumnIndex("id");
        int iCompanyName = c.getColumnIndex("company_name");
        int iCustName = c.getColumnIndex("fname");

        try {
            // looping through all rows and adding to list


            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> bs = new HashMap<String, String>();
                    bs.put("company_name", c.getString(iCompanyName));
                    bs.put("customer_name", c.getString(iCustName));

                    typeArray.add(bs);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();

            }

        }


        return typeArray;
    }

    public List<String> getCustomerRoutesForDrop(int val) {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"r_name"};
        // val becomes a one-element NOT IN list that drops the route with that net_id. For
        // example, val 3 gives "net_id NOT IN (3)". Rows whose net_id is NULL are dropped as well,
        // because NULL NOT IN (...) is not true.
        Cursor c = db.query("cust_route", columns, "net_id NOT IN (" + val + ")", null, null, null, null);


        int iRoute = c.getColumnIndex("r_name");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iRoute));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }

    public List<String> getCustomerTypeForDropDown() {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"cust_name"};
        Cursor c = db.query("cust_type", columns, null, null, null, null, null);


        int iType = c.getColumnIndex("cust_name");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }

    /**
     * Ids come back in the same unordered scan as getExpenseTypeForDropDown, so index i of both
     * lists refers to the same row.
     */
    public List<String> getExpenseTypeIDForDropDown() {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"id"};
        Cursor c = db.query("expense_type", columns, null, null, null, null, null);


        int iId = c.getColumnIndex("id");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iId));
                Log.d("sql", "id: " + c.getString(iId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }

    public List<String> getExpenseTypeForDropDown() {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"name"};
        Cursor c = db.query("expense_type", columns, null, null, null, null, null);


        int iType = c.getColumnIndex("name");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }

    /**
     * Pairs by position with getNoReasonForDropDown, since both scan no_reason without a filter or
     * ORDER BY.
     */
    public List<String> getNoReasonIDForDropDown() {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"id"};
        Cursor c = db.query("no_reason", columns, null, null, null, null, null);

        int iId = c.getColumnIndex("id");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iId));
                Log.d("sql", "id: " + c.getString(iId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }

    public List<String> getNoReasonForDropDown() {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"name"};
        Cursor c = db.query("no_reason", columns, null, null, null, null, null);


        int iName = c.getColumnIndex("name");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }

    /**
     * Integer.parseInt throws NumberFormatException on a non-numeric iD before any query runs. If
     * several rows match, their names are joined with no separator. Returns "" when none match.
     */
    private String getSelectedReasonName(String iD) {
        int reason_id = Integer.parseInt(iD);
        StringBuilder s = new StringBuilder();
        String[] columns = new String[]{"name"};
        Cursor c = db.query("no_reason", columns, "id = " + reason_id, null, null, null, null);

        int iName = c.getColumnIndex("name");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                s.append(c.getString(iName));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return s.toString();
    }


    public List<String> getCustomerTypeForDrop(int val) {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"cust_name"};
        // Drops the type whose cust_id equals val. Rows with a NULL cust_id are dropped too, and
        // the result pairs with getCustomerTypeIDForDrop.
        Cursor c = db.query("cust_type", columns, "cust_id NOT IN (" + val + ")", null, null, null, null);

        int iType = c.getColumnIndex("cust_name");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iType));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }

    public List<String> getCustomerRoutesIDForDropDown() {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"net_id"};
        // Must use the same filter as getCustomerRoutesForDropDown, so each id pairs with the name
        // at the same position. Neither query has ORDER BY, so the pairing relies on both reads
        // returning rows in the same order.
        Cursor c = db.query("cust_route", columns, "r_update != 1", null, null, null, null);


        int iId = c.getColumnIndex("net_id");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iId));
                Log.d("sql", "id: " + c.getString(iId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }

    public List<String> getCustomerRoutesIDForDrop(int val) {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"net_id"};
        // Same exclusion as getCustomerRoutesForDrop, so the ids returned here pair by position
        // with those names.
        Cursor c = db.query("cust_route", columns, "net_id NOT IN (" + val + ")", null, null, null, null);


        int iId = c.getColumnIndex("net_id");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iId));
                Log.d("sql", "id: " + c.getString(iId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }

    public List<String> getCustomerTypeIDForDropDown() {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"cust_id"};
        Cursor c = db.query("cust_type", columns, null, null, null, null, null);


        int iId = c.getColumnIndex("cust_id");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iId));
                Log.d("sql", "id: " + c.getString(iId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }

    public List<String> getCustomerTypeIDForDrop(int val) {
        List<String> labels = new ArrayList<String>();

        String[] columns = new String[]{"cust_id"};
        // Must use the same exclusion as getCustomerTypeForDrop, so the id and name lists keep the
        // same length.
        Cursor c = db.query("cust_type", columns, "cust_id NOT IN (" + val + ")", null, null, null, null);

        int iId = c.getColumnIndex("cust_id");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                labels.add(c.getString(iId));
                Log.d("sql", "id: " + c.getString(iId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }


        return labels;
    }


    /**
     * Returns "" when no inventory row has this id.
     */
    private String getSelectedItemName(String itemId) {

        String name = "";
        String[] columns = new String[]{"name"};
        // itemId is bound as a parameter, not concatenated. String.valueOf turns a null into the
        // text "null", which is then compared with id.
        Cursor c = db.query("inventory", columns, "id = ?", new String[]{String.valueOf(itemId)}, null, null, null);

        int iName = c.getColumnIndex("name");
        try {
            // the last matching row wins
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                name = c.getString(iName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return name;
    }

    /**
     * Returns 0 when no inventory row has this id.
     */
    private double getSelectedItemPrice(String itemId) {

        double price = 0;
        String[] columns = new String[]{"sale_price"};
        Cursor c = db.query("inventory", columns, "id = ?", new String[]{String.valueOf(itemId)}, null, null, null);

        int iPrice = c.getColumnIndex("sale_price");
        try {
            // the last matching row wins
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                price = c.getDouble(iPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return price;
    }

    /**
     * Ids are returned as decimal strings in table order, with no sorting.
     */
    public ArrayList<String> getSelectedCustomerID() {

        String[] columns = new String[]{"id"};
        Cursor c = db.query("customer", columns, null, null, null, null, null);

        ArrayList<String> idArray = new ArrayList<String>();

        int iId = c.getColumnIndex("id");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                idArray.add(c.getInt(iId) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return idArray;
    }

    /**
     * Same ids as getSelectedCustomerID, but ordered by company_name, so positions match lists
     * built from a company_name ordering.
     */
    public ArrayList<String> getSelectedCustomerId() {

        String[] columns = new String[]{"id"};
        Cursor c = db.query("customer", columns, null, null, null, null, "company_name");

        ArrayList<String> idArray = new ArrayList<String>();

        int iId = c.getColumnIndex("id");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                idArray.add(c.getInt(iId) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return idArray;
    }

    /**
     * Ordered by company_name. getSelectedCustomerIDByRoute returns the same ids for the route in
     * table order.
     */
    public ArrayList<String> getSelectedCustomerIdByRoute(int id) {

        String[] columns = new String[]{"id", "cust_route_id"};
        Cursor c = db.query("customer", columns, "cust_route_id = " + id, null, null, null, "company_name");


        ArrayList<String> idArray = new ArrayList<String>();

        int iId = c.getColumnIndex("id");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                idArray.add(c.getInt(iId) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return idArray;
    }

    public ArrayList<String> getSelectedCustomerIDByRoute(int id) {

        String[] columns = new String[]{"id", "cust_route_id"};
        Cursor c = db.query("customer", columns, "cust_route_id = " + id, null, null, null, null);


        ArrayList<String> idArray = new ArrayList<String>();

        int iId = c.getColumnIndex("id");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {

                idArray.add(c.getInt(iId) + "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return idArray;
    }

    /**
     * Replaces the stored mobile user with the given fields. Returns the new row id, or -1 if the
     * insert fails.
     */
    public long createMobUser(int eid, String fname, String lname, String company_name, String cell, String phone, String alt_phone, String address, String city, String state, String country, String zip_code, String email_add, String sale_type, String discount_type) {

        ContentValues cv = new ContentValues();
        cv.put("eid", eid);
        cv.put("fname", fname);
        cv.put("lname", lname);
        cv.put("company_name", company_name);
        cv.put("password", "admin");
        cv.put("cell", cell);
        cv.put("phone", phone);
        cv.put("alt_phone", alt_phone);
        cv.put("address", address);
        cv.put("city", city);
        cv.put("state", state);
        cv.put("country", country);
        cv.put("zip_code", zip_code);
        cv.put("last_sync", getCurrentTime());
        cv.put("email_add", email_add);
        cv.put("sale_type", sale_type);
        cv.put("discount_type", discount_type);

        // only one mobile user is kept
        db.execSQL("DELETE FROM mob_user");

        return db.insert("mob_user", null, cv);
    }

    /**
     * Each fname is followed by "\n". This gives "" when there is no user, and normally one line
     * because createMobUser keeps a single row.
     */
    public String getMobUser() {


        StringBuilder result = new StringBuilder();
        String query = "SELECT fname FROM mob_user";
        Cursor cursor = db.rawQuery(query, null);

        int iFname = cursor.getColumnIndex("fname");

        try {
            // looping through all rows and adding to list
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                result.append(cursor.getString(iFname)).append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }


        return result.toString();
    }

    /**
     * Returns access_logout from salesman_settings. Callers must treat -1 as "no settings row",
     * not as a setting value.
     */
    public int chkMobUserLogout() {


        int result = -1;
        String query = "SELECT access_logout FROM salesman_settings";
        Cursor cursor = db.rawQuery(query, null);

        int iLogout = cursor.getColumnIndex("access_logout");

        try {
            // the last row wins; -1 when there is none
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                result = cursor.getInt(iLogout);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }

        }


        return result;
    }
	
	public int getMobUserMinDiscount() {
		Cursor cursor = db.rawQuery("SELECT min_discount FROM salesman_settings", null);
		int minDiscount = 0;
		
		final int MIN_DISCOUNT_KEY = cursor.getColumnIndex("min_discount");
		// Any exception while reading is printed and the value read so far is returned.
		try{
			cursor.moveToFirst();
			// Every row is visited but only the last one's value is kept. With no rows the method
			// returns 0.
			while(!cursor.isAfterLast()){
				minDiscount = cursor.getInt(MIN_DISCOUNT_KEY);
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
		return minDiscount;
	}
	
	public int getMobUserMaxDiscount() {
		Cursor cursor = db.rawQuery("SELECT max_discount FROM salesman_settings", null);
		int maxDiscount = 0;
		
		// Same as the minimum: the last row wins, and 0 comes back when the table is empty.
		final int MAX_DISCOUNT_KEY = cursor.getColumnIndex("max_discount");
		try{
			cursor.moveToFirst();
			while(!cursor.isAfterLast()){
				maxDiscount = cursor.getInt(MAX_DISCOUNT_KEY);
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
		return maxDiscount;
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

	/*
	 * Holds the local SQLite schema.
	 */

    /*
     * Drops every table of the local database and creates the schema again,
     * one statement at a time.
     */
    public void DeleteAllRecords() {

        // Each drop runs and commits in its own transaction, so a drop that has finished stays
        // done even if a later statement fails. None of the tables declares a REFERENCES clause,
        // so the drops can run in any order.
        db.beginTransaction();
        // IF EXISTS lets the reset run on a fresh or partly built database without raising an
        // error. Dropping an AUTOINCREMENT table also removes its row from sqlite_sequence, so ids
        // in the recreated table start again at 1.
        db.execSQL("DROP TABLE IF EXISTS  customer_survey");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS  break_time");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS  mechandising_details");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS inventory");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS product_brands");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS product_type");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS customer");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS cust_route");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS mob_user");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS sales");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS sales_details");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS cart");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS route");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS today_route");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS clock_in");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS phone_start");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS check_net");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS report");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS valid_report");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS offline_tracking");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS sales_order");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS low_stock");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS patient_order");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS patient_order_detail");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS sales_return");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS salesman_settings");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS settings");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS return_reason");
        db.setTransactionSuccessful();
        db.endTransaction();



        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS cust_type");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS cust_pricing");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS order_details");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS lowstock_details");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS return_details");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS payment_recieved");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS customer_category");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS customer_celeb");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS expense_status");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS expense_type");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS no_reason");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS expense");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS shop_visit");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS clock_in_time");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS merchandizing");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS merchandizing_plan");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS town");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS town_travel");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS travel_expense");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS target");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS support");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS support_detail");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS support_status");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS commitment");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS total_discount");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS app_settings");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS shop_stock");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS item_target");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS region_target");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS dist_list");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS zone");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS store");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS ba");
        db.setTransactionSuccessful();
        db.endTransaction();

        db.beginTransaction();
        db.execSQL("DROP TABLE IF EXISTS customer_brand");
        db.setTransactionSuccessful();
        db.endTransaction();

        // The CREATE statements below run outside any explicit transaction, so each one commits as
        // it runs. None of them uses IF NOT EXISTS. Every table created here must therefore have a
        // matching drop above, or its CREATE fails on a database that already has the table. A
        // failure partway leaves the schema half built.
        sql = "CREATE TABLE zone (id INTEGER PRIMARY KEY, name TEXT);";
        db.execSQL(sql);

        // id is INTEGER PRIMARY KEY without AUTOINCREMENT, so it aliases the rowid. An insert
        // without an id gets the current maximum plus 1, which can reuse the id of a deleted last
        // row. The same holds for zone, ba, patient_order and patient_order_detail.
        sql = "CREATE TABLE store (id INTEGER PRIMARY KEY , name TEXT , zone_id INTEGER );";
        db.execSQL(sql);

        sql = "CREATE TABLE ba (id INTEGER PRIMARY KEY , name TEXT , store_id INTEGER , brand_id TEXT ,ba_img_url TEXT);";
        db.execSQL(sql);

        // A TEXT primary key is not a rowid alias, so ids must be unique strings. SQLite also lets
        // NULL stand in a non-integer primary key.
        sql = "CREATE TABLE customer_brand (id TEXT PRIMARY KEY , brand_id TEXT , customer_id TEXT );";
        db.execSQL(sql);

        // reason_usage is declared TIME, which gives it NUMERIC affinity in SQLite, unlike the
        // TEXT columns around it. A value such as "12" is stored as the integer 12.
        sql ="CREATE TABLE customer_survey (\n" +
                "    id                 INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    datetime           TEXT,\n" +
                "    name               TEXT,\n" +
                "    contact_no         TEXT,\n" +
                "    alternate_contact  TEXT,\n" +
                "    area               TEXT,\n" +
                "    current_using      TEXT,\n" +
                "    other_using        TEXT,\n" +
                "    reason_usage       TIME,\n" +
                "    current_using2     TEXT,\n" +
                "    other_using2       TEXT,\n" +
                "    reason_usage2      TEXT,\n" +
                "    recommend_product  TEXT,\n" +
                "    recommend_product2 TEXT,\n" +
                "    remark             TEXT,\n" +
                "    status_update TEXT\n" +
                ");";
        db.execSQL(sql);

        // SQLite ignores the numbers in a type name like VARCHAR (0, 255), so both image columns
        // get TEXT affinity and no length limit is enforced.
        sql = "CREATE TABLE mechandising_details (\n" +
                "    id           INTEGER          PRIMARY KEY AUTOINCREMENT,\n" +
                "    emp_id       INTEGER,\n" +
                "    latitude     TEXT,\n" +
                "    longitude    TEXT,\n" +
                "    area         TEXT,\n" +
                "    remarks      TEXT,\n" +
                "    start_time   TEXT,\n" +
                "    datetime     TEXT,\n" +
                "    image_before VARCHAR (0, 255),\n" +
                "    image_after  VARCHAR (0, 255) \n" +
                ");";
        db.execSQL(sql);

        /*dist_id  , dist_name , dist_saved */
        sql = "CREATE TABLE dist_list (dist_id INTEGER PRIMARY KEY AUTOINCREMENT, dist_name TEXT , dist_saved TEXT , dist_sync INTEGER DEFAULT 0);";
        db.execSQL(sql);

        /*app_setting_id  , app_setting_key , app_setting_value */
        sql = "CREATE TABLE app_settings (app_setting_id INTEGER PRIMARY KEY AUTOINCREMENT, app_setting_key TEXT , app_setting_value INTEGER DEFAULT 0);";
        db.execSQL(sql);


        // type_id, brand_id, vendor_id, name, unit_cost and sale_price are NOT NULL with no
        // default and must be set on every insert.
        sql = "CREATE TABLE inventory (id INTEGER PRIMARY KEY AUTOINCREMENT, type_id INTEGER NOT NULL, brand_id INTEGER NOT NULL, vendor_id INTEGER NOT NULL, name TEXT NOT NULL, quantity INTEGER, unit_cost INTEGER NOT NULL, sale_price INTEGER NOT NULL,sku TEXT, packing INTEGER, published INTEGER, item_search TEXT, tax_applied REAL, image TEXT, details TEXT);";
        db.execSQL(sql);
        // There is no primary key, so several rows may share the same id. The same holds for
        // valid_report, settings and cart.
        sql = "CREATE TABLE report (id INTEGER NOT NULL, fname TEXT NOT NULL, lname TEXT NOT NULL,email TEXT NOT NULL);";
        db.execSQL(sql);

        sql = "CREATE TABLE offline_tracking (id INTEGER PRIMARY KEY AUTOINCREMENT , latitude TEXT , longitude TEXT ,datetime TEXT ,area TEXT );";
        db.execSQL(sql);

        // The TEXT columns with DEFAULT 0 (admin_email, admin_phone, tracking_timein,
        // tracking_timeout) default to the string "0". Every INTEGER flag defaults to 0 except
        // access_logout, which defaults to 1.
        sql = "CREATE TABLE salesman_settings (id INTEGER PRIMARY KEY AUTOINCREMENT , eid INTEGER DEFAULT 0 , admin_email TEXT DEFAULT 0 ,admin_phone TEXT DEFAULT 0 ,tracking_en INTEGER DEFAULT 0 ,tracking_offline INTEGER DEFAULT 0 ,tracking_timein TEXT DEFAULT 0 ,tracking_timeout TEXT DEFAULT 0 ,tracking_duration INTEGER DEFAULT 0 ,notify_alertbar INTEGER DEFAULT 0 ,notify_vibrate INTEGER DEFAULT 0 ,notify_sound INTEGER DEFAULT 0 ,notify_light INTEGER DEFAULT 0 ,notify_email INTEGER DEFAULT 0 ,notify_phonestart INTEGER DEFAULT 0 ,access_route INTEGER DEFAULT 0 ,access_report INTEGER DEFAULT 0 ,access_customer INTEGER DEFAULT 0 ,access_inventory INTEGER DEFAULT 0 ,access_order INTEGER DEFAULT 0 ,access_logout INTEGER DEFAULT 1 ,min_discount INTEGER DEFAULT 0 ,max_discount INTEGER DEFAULT 0 ,access_sync INTEGER DEFAULT 0 );";
        db.execSQL(sql);



        sql = "CREATE TABLE valid_report (id INTEGER NOT NULL, index_report INTEGER NOT NULL, name TEXT NOT NULL);";
        db.execSQL(sql);

        sql = "CREATE TABLE product_brands (id INTEGER PRIMARY KEY AUTOINCREMENT, published INTEGER, name TEXT NOT NULL);";
        db.execSQL(sql);

        sql = "CREATE TABLE product_type (id INTEGER PRIMARY KEY AUTOINCREMENT, published INTEGER, name TEXT NOT NULL);";
        db.execSQL(sql);


        // sms_code is TEXT with DEFAULT 0, so a row inserted without it holds the string "0", not
        // the number. last_update is DATETIME, which has NUMERIC affinity. fname and lname are NOT
        // NULL with no default, so every insert must supply them.
        sql = "CREATE TABLE customer (id INTEGER PRIMARY KEY AUTOINCREMENT, fname TEXT NOT NULL, lname TEXT NOT NULL, company_name TEXT, cell TEXT, phone TEXT, phone2 TEXT, address TEXT, city TEXT, area TEXT, cnic TEXT, state TEXT, country TEXT, email TEXT, published INTEGER " +
                ", update_cust INTEGER " +
                ", notes TEXT" +
                ",cust_route_id INTEGER" +
                ",cust_type_id INTEGER" +
                ",cust_category INTEGER" +
                ",cust_celeb INTEGER" +
                ",cust_net_id INTEGER DEFAULT 0" +
                ",advance_payment REAL DEFAULT 0" +
                ",opening_bal_old TEXT, opening_bal_new TEXT, credit_amount TEXT, cust_app_payable TEXT" +
                ", lattitude TEXT, longitude TEXT , radius REAL , map_name TEXT, customer_search TEXT" +
                ", number_verified INTEGER DEFAULT 0" +
                ",sms_code TEXT DEFAULT 0" +
                ", last_update DATETIME,customer_gps INTEGER" +
                ", zone_id INTEGER); ";
        db.execSQL(sql);


        // eid, fname, lname, email_add and password are NOT NULL with no default; an insert
        // missing any of them fails.
        sql = "CREATE TABLE mob_user (" +
                "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                " eid INTEGER NOT NULL," +
                " fname TEXT NOT NULL, " +
                "lname TEXT NOT NULL," +
                "company_name TEXT," +
                "cell TEXT," +
                "phone TEXT," +
                "alt_phone TEXT," +
                "address TEXT," +
                "city TEXT," +
                "state TEXT," +
                "country TEXT," +
                "zip_code TEXT," +
                "last_sync REAL," +
                "email_add TEXT NOT NULL," +
                "app_version TEXT," +
                "product_sale TEXT," +
                "target TEXT," +
                "report_url TEXT," +
                "time_in TEXT DEFAULT 0," +
                "time_in_time DATETIME," +
                "last_synced TEXT," +
                "sale_type TEXT," +
                "discount_type TEXT," +
                "emp_en_catalog INTEGER DEFAULT 0," +
                "password TEXT NOT NULL);";
        db.execSQL(sql);

        // With no datetime supplied, CURRENT_TIMESTAMP stores UTC text in the form "2020-01-31
        // 14:05:09". Every other NOT NULL column here has no default and must be given on insert.
        sql = "CREATE TABLE sales (id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, eid INTEGER NOT NULL, datetime DATETIME DEFAULT CURRENT_TIMESTAMP, discount INTEGER NOT NULL, pending_amount INTEGER NOT NULL, total_amount INTEGER NOT NULL, cash_account INTEGER,payment_mode INTEGER NOT NULL, shipping_charges INTEGER NOT NULL, published INTEGER, tax_applied INTEGER NOT NULL );";
        db.execSQL(sql);

        sql = "CREATE TABLE sales_details (id INTEGER PRIMARY KEY AUTOINCREMENT, order_id INTEGER NOT NULL, cogs INTEGER NOT NULL, product_id INTEGER NOT NULL, quantity INTEGER NOT NULL, published INTEGER, product_amount INTEGER NOT NULL );";
        db.execSQL(sql);

        // total is REAL while price and unit_cost are INTEGER. Because the table has no key,
        // adding the same item twice yields two rows.
        sql = "CREATE TABLE cart (id INTEGER, name TEXT, price INTEGER, qty INTEGER, unit_cost INTEGER, total REAL );";
        db.execSQL(sql);

        // net_id and r_name are NOT NULL; r_saved and r_update default to 0.
        sql = "CREATE TABLE cust_route (id INTEGER PRIMARY KEY AUTOINCREMENT, net_id INTEGER NOT NULL, r_saved INTEGER DEFAULT 0, r_update INTEGER DEFAULT 0, r_name TEXT NOT NULL); ";
        db.execSQL(sql);

        // Every column except id is NOT NULL with no default, so each route row needs emp_id,
        // c_id, sequence, visit_month and day.
        sql = "CREATE TABLE route (id INTEGER PRIMARY KEY AUTOINCREMENT, emp_id INTEGER NOT NULL, c_id INTEGER NOT NULL, sequence INTEGER NOT NULL, visit_month INTEGER NOT NULL, day TEXT NOT NULL); ";
        db.execSQL(sql);

        sql = "CREATE TABLE today_route (id INTEGER PRIMARY KEY AUTOINCREMENT, route_id INTEGER , datetime TEXT ); ";
        db.execSQL(sql);

        sql = "CREATE TABLE clock_in (id INTEGER PRIMARY KEY AUTOINCREMENT, emp_id INTEGER, status INTEGER, previous INTEGER, next INTEGER, total_time REAL, clockin_time TEXT );";
        db.execSQL(sql);

        // The extra space before the table name does not matter to SQLite; the table is named
        // break_time.
        sql = "CREATE TABLE  break_time(id INTEGER PRIMARY KEY AUTOINCREMENT, clockin TEXT, clockout TEXT );";
        db.execSQL(sql);

        // time and sync are NOT NULL with no default, so every insert must give both. The same
        // holds for check_net, which also requires status.
        sql = "CREATE TABLE phone_start (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, time TEXT NOT NULL, sync INTEGER NOT NULL);";
        db.execSQL(sql);

        sql = "CREATE TABLE check_net (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, time TEXT NOT NULL, status INTEGER NOT NULL, sync INTEGER NOT NULL);";
        db.execSQL(sql);

        // values_order is NOT NULL with no default, as are customer_id and employee_id. Flags such
        // as item_confirm, update_order and android_oid default to 0.
        sql = "CREATE TABLE sales_order (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, customer_id INTEGER NOT NULL, employee_id INTEGER NOT NULL, values_order TEXT NOT NULL, notes TEXT, datetime_start TEXT, datetime_orig TEXT, datetime_short TEXT, discount TEXT, total TEXT, total2 TEXT, total_execute TEXT, latitude REAL, longitude REAL, item_confirm INTEGER DEFAULT 0, item_delete INTEGER DEFAULT 0, update_order INTEGER DEFAULT 0, execute_complete INTEGER DEFAULT 0, amount_recieved TEXT, execute_date TEXT, print_date TEXT, sale_type TEXT, sel_dist_id TEXT, android_oid INTEGER DEFAULT 0 );";
        db.execSQL(sql);

        // Same column list as sales_order; a query written for one table also works on the other.
        sql = "CREATE TABLE low_stock (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, customer_id INTEGER NOT NULL, employee_id INTEGER NOT NULL, values_order TEXT NOT NULL, notes TEXT, datetime_start TEXT, datetime_orig TEXT, datetime_short TEXT, discount TEXT, total TEXT, total2 TEXT, total_execute TEXT, latitude REAL, longitude REAL, item_confirm INTEGER DEFAULT 0, item_delete INTEGER DEFAULT 0, update_order INTEGER DEFAULT 0, execute_complete INTEGER DEFAULT 0, amount_recieved TEXT, execute_date TEXT, print_date TEXT, sale_type TEXT, sel_dist_id TEXT, android_oid INTEGER DEFAULT 0 );";
        db.execSQL(sql);

        sql = "CREATE TABLE patient_order (patient_order_id INTEGER PRIMARY KEY , emp_id TEXT , cust_id TEXT , dist_id TEXT , patient_order_datetime TEXT , update_order TEXT , patient_order_patient_name TEXT );";
        db.execSQL(sql);


        sql = "CREATE TABLE patient_order_detail (id INTEGER PRIMARY KEY , patient_order_id TEXT , patient_order_detail_item_name TEXT , patient_order_detail_quanttity TEXT );";
        db.execSQL(sql);

        // values_RETURN is NOT NULL with no default. return_reason has no constraint tying it to
        // return_reason.id.
        sql = "CREATE TABLE sales_return (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, customer_id INTEGER NOT NULL, employee_id INTEGER NOT NULL, return_reason INTEGER, values_RETURN TEXT NOT NULL, notes TEXT, start_datetime TEXT, datetime TEXT, discount TEXT, total TEXT, total2 TEXT, latitude REAL, longitude REAL, item_confirm INTEGER DEFAULT 0, item_delete INTEGER DEFAULT 0, update_RETURN INTEGER DEFAULT 0, execute_complete INTEGER DEFAULT 0, execute_date TEXT, print_date TEXT, sel_dist_id TEXT, android_oid INTEGER DEFAULT 0 );";
        db.execSQL(sql);


        /*admin_email  , admin_phone , enable_password*/
        sql = "CREATE TABLE settings (id INTEGER NOT NULL , autosync INTEGER NOT NULL,  time_in INTEGER , time_out INTEGER , sync_duration REAL NOT NULL , sync_duration_index INTEGER NOT NULL , clockin_id INTEGER NOT NULL , clockin_time TEXT , clockin_total REAL , route INTEGER , reporting INTEGER , timing_page INTEGER , inventory_page INTEGER , customer_page INTEGER , placeorder_page INTEGER , summary_page INTEGER , sync_page INTEGER , password_settings TEXT, admin_email TEXT, admin_phone TEXT, enable_password INTEGER );";
        db.execSQL(sql);


        sql = "CREATE TABLE return_reason (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT);";
        db.execSQL(sql);

        sql = "CREATE TABLE expense_type (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT);";
        db.execSQL(sql);

        sql = "CREATE TABLE expense_status (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT);";
        db.execSQL(sql);

        sql = "CREATE TABLE no_reason (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT);";
        db.execSQL(sql);

        sql = "CREATE TABLE cust_type (cust_id INTEGER PRIMARY KEY AUTOINCREMENT, cust_name TEXT ); ";
        db.execSQL(sql);

        sql = "CREATE TABLE cust_pricing (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, type_id INTEGER, product_id INTEGER, trade_price REAL, discount_1 REAL, discount_2 REAL, trade_offer REAL, scheme REAL, scheme_val REAL, scheme_product INTEGER DEFAULT 0, tax_1 REAL, tax_2 REAL, tax_3 REAL, sub_total REAL );";
        db.execSQL(sql);

        sql = "CREATE TABLE order_details (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, order_id INTEGER, product_id INTEGER, quantity REAL, quantity_exe REAL, trade_price REAL, discount_one REAL, discount_two REAL, trade_offer REAL, scheme REAL, scheme_qty INTEGER DEFAULT 0, scheme_formula REAL, scheme_product INTEGER DEFAULT 0, tax_one REAL, tax_two REAL, tax_three REAL, sub_total REAL );";
        db.execSQL(sql);

        // lowstock_details and return_details have exactly the columns of order_details.
        sql = "CREATE TABLE lowstock_details (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, order_id INTEGER, product_id INTEGER, quantity REAL, quantity_exe REAL, trade_price REAL, discount_one REAL, discount_two REAL, trade_offer REAL, scheme REAL, scheme_qty INTEGER DEFAULT 0, scheme_formula REAL, scheme_product INTEGER DEFAULT 0, tax_one REAL, tax_two REAL, tax_three REAL, sub_total REAL );";
        db.execSQL(sql);

        sql = "CREATE TABLE return_details (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, order_id INTEGER, product_id INTEGER, quantity REAL, quantity_exe REAL, trade_price REAL, discount_one REAL, discount_two REAL, trade_offer REAL, scheme REAL, scheme_qty INTEGER DEFAULT 0, scheme_formula REAL, scheme_product INTEGER DEFAULT 0, tax_one REAL, tax_two REAL, tax_three REAL, sub_total REAL );";
        db.execSQL(sql);

        // cid and empid are NOT NULL. amount is TEXT, so it is stored exactly as given;
        // exe_complete defaults to 0.
        sql = "CREATE TABLE payment_recieved (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, empid INTEGER NOT NULL, update_payment INTEGER, amount TEXT, latitude REAL, longitude REAL, mapname TEXT, start_datetime TEXT, datetime TEXT, exe_complete INTEGER DEFAULT 0, cheque_no TEXT, cheque_date TEXT, bank_name TEXT, payment_type TEXT, sel_dist_id TEXT, detail TEXT );";
        db.execSQL(sql);

        sql = "CREATE TABLE expense (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, amount TEXT, update_expense INTEGER, exp_type INTEGER, latitude REAL, longitude REAL, mapname TEXT, start_datetime TEXT, datetime TEXT, status INTEGER, exp_shop_id INTEGER, exp_comm_id INTEGER, remarks TEXT );";
        db.execSQL(sql);

        sql = "CREATE TABLE shop_visit (sv_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sv_cust_id INTEGER, sv_reason_id INTEGER, sv_update INTEGER, sv_latitude REAL, sv_longitude REAL, sv_mapname TEXT, sv_start_datetime TEXT, sv_datetime TEXT, sel_dist_id TEXT, sv_remarks TEXT );";
        db.execSQL(sql);

        sql = "CREATE TABLE customer_category (cust_category_id INTEGER PRIMARY KEY AUTOINCREMENT, cust_category_name TEXT );";
        db.execSQL(sql);

        sql = "CREATE TABLE customer_celeb (cust_celeb_id INTEGER PRIMARY KEY AUTOINCREMENT, cust_celeb_name TEXT );";
        db.execSQL(sql);

        sql = "CREATE TABLE clock_in_time (id INTEGER PRIMARY KEY AUTOINCREMENT, clockin TEXT, clockout TEXT );";
        db.execSQL(sql);

        sql = "CREATE TABLE merchandizing (m_id INTEGER PRIMARY KEY AUTOINCREMENT, m_shop_id INTEGER, m_brand_id INTEGER, m_campaign_id INTEGER, m_product_id INTEGER, m_datetime DATETIME, m_remarks TEXT );";
        db.execSQL(sql);

        sql = "CREATE TABLE merchandizing_plan (m_plan_id INTEGER PRIMARY KEY AUTOINCREMENT, m_plan_name TEXT, m_plan_prod1 INTEGER, m_plan_prod2 INTEGER, m_plan_prod3 INTEGER );";
        db.execSQL(sql);

        sql = "CREATE TABLE town (town_id INTEGER PRIMARY KEY AUTOINCREMENT, town_name TEXT );";
        db.execSQL(sql);

        sql = "CREATE TABLE town_travel (town_travel_id INTEGER PRIMARY KEY AUTOINCREMENT, town_travel_town_1 INTEGER, town_travel_town_2 INTEGER, town_travel_one_way TEXT, town_travel_two_way TEXT, town_travel_stay_accom TEXT );";
        db.execSQL(sql);

        sql = "CREATE TABLE target (target_id INTEGER PRIMARY KEY AUTOINCREMENT, target_prod_id INTEGER, target_qty TEXT );";
        db.execSQL(sql);

        sql = "CREATE TABLE travel_expense (t_exp_id INTEGER PRIMARY KEY AUTOINCREMENT, t_exp_from_town INTEGER, t_exp_to_town INTEGER, t_exp_from_date TEXT, t_exp_to_date TEXT, t_exp_days TEXT, t_exp_travelling_amount TEXT, t_exp_compensation_amount TEXT, t_exp_amount TEXT, t_exp_update INTEGER DEFAULT 0, t_exp_latitude REAL, t_exp_longitude REAL, t_exp_mapname TEXT, t_exp_start_datetime TEXT, t_exp_datetime TEXT, t_exp_status INTEGER, t_exp_remarks TEXT );";
        db.execSQL(sql);

        sql = "CREATE TABLE support_status (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT );";
        db.execSQL(sql);

        sql = "CREATE TABLE support (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, status INTEGER, datetime TEXT, net_oid INTEGER DEFAULT 0, sync_update INTEGER DEFAULT 0 );";
        db.execSQL(sql);

        sql = "CREATE TABLE support_detail (id INTEGER PRIMARY KEY AUTOINCREMENT, support_id INTEGER, message TEXT, person INTEGER, datetime TEXT, sync_update INTEGER DEFAULT 0 );";
        db.execSQL(sql);

        sql = "CREATE TABLE commitment (comm_id INTEGER PRIMARY KEY AUTOINCREMENT, comm_shop_id INTEGER, comm_from_date TEXT, comm_to_date TEXT, comm_sale_amount TEXT, comm_gift_amount TEXT, comm_remarks TEXT, comm_status INTEGER, comm_done TEXT, comm_datetime TEXT, comm_update INTEGER DEFAULT 0 );";
        db.execSQL(sql);

        sql = "CREATE TABLE total_discount (id INTEGER PRIMARY KEY AUTOINCREMENT, value REAL, discount REAL );";
        db.execSQL(sql);

        // customer_id, product_id and emp_id are NOT NULL; sync defaults to 0.
        sql = "CREATE TABLE shop_stock (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, customer_id INTEGER NOT NULL, product_id INTEGER NOT NULL, emp_id INTEGER NOT NULL, qty TEXT, datetime TEXT, sync INTEGER DEFAULT 0 );";
        db.execSQL(sql);

        sql = "CREATE TABLE item_target (item_target_id INTEGER PRIMARY KEY AUTOINCREMENT, item_target_item TEXT, item_target_target TEXT, item_target_sold TEXT, item_target_achieved TEXT );";
        db.execSQL(sql);

        // region_target reuses the item_target_ column names, so the same column names address
        // both tables.
        sql = "CREATE TABLE region_target (item_target_id INTEGER PRIMARY KEY AUTOINCREMENT, item_target_item TEXT, item_target_target TEXT, item_target_sold TEXT, item_target_achieved TEXT );";
        db.execSQL(sql);

    }

	/*
	 * Every reader uses this one static handle, so all instances share the same database, and it must
	 * be open before any method runs.
	 */


	public String getMobEmpId(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"eid"};
		// The query is outside the try, so if it fails (for example, a missing table) the
		// exception reaches the caller instead of being printed here.
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		// If eid is not in the result, this index is -1. The read below then throws, the catch
		// prints it, and the method returns whatever was appended before that.
		int column = cursor.getColumnIndex("eid");
		try{
		    // mob_user is read without a filter and every row's value is joined with no separator.
		    // One row gives that row's value, and an empty table gives "".
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	// If getString returns null, append adds the text "null" to the result.
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern as getMobEmpId, for sale_type: all rows are concatenated and an empty table
	 * gives "".
	 */
	public String getMobEmpSaleType(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"sale_type"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("sale_type");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}

	/**
	 * Same pattern for discount_type.
	 */
	public String getMobEmpDiscountType(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"discount_type"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("discount_type");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern for last_synced. The value is returned exactly as stored, with no date parsing.
	 */
	public String getMobEmpLastSynced(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"last_synced"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("last_synced");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern for app_version.
	 */
	public String getMobEmpAppVersion(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"app_version"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("app_version");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern for emp_en_catalog, returned as text with no boolean conversion.
	 */
	public String getMobEmpEnableCatalog(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"emp_en_catalog"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("emp_en_catalog");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}

	/**
	 * Same pattern for product_sale.
	 */
	public String getMobEmpProductSale(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"product_sale"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("product_sale");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern for target. It is returned as text, so callers parse any number themselves.
	 */
	public String getMobEmpTarget(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"target"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("target");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern for report_url.
	 */
	public String getMobEmpReportUrl(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"report_url"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("report_url");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern for time_in.
	 */
	public String getMobEmpTimeIn(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"time_in"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("time_in");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}

	/**
	 * Same pattern for time_in_time.
	 */
	public String getMobEmpTimeInTime(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"time_in_time"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("time_in_time");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/** Method to return customer name
	 * @param so_id = id for sale_order record
	 */
	public String getCustomerName4EditText(String so_id){
		// The value returned is the srch column (customer_search), not fname or lname.
		String result = "";

		// This is an inner join, so an order whose customer_id matches no customer row yields no
		// rows and the method returns "".
		String qry = " SELECT c.fname as fn, " +
				"c.lname ln, " +
				"c.customer_search srch " +
				"FROM customer c, sales_order so " +
				"WHERE so.customer_id = c.id " +
				"AND so.id = ?";
		Cursor cursor;
		// so_id is bound to the ? placeholder. String.valueOf turns a null so_id into the text
		// "null", which only matches an id stored as that text.
		cursor = db.rawQuery(qry, new String[] {String.valueOf(so_id)});
				
		int col_fn = cursor.getColumnIndex("fn");
		int col_ln = cursor.getColumnIndex("ln");
		int col_srch = cursor.getColumnIndex("srch");
				
		try {
			// If several rows come back, result keeps the last one.
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_srch);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		
		return result;
	}

	public String getCustomerName4EditText2(String so_id){
		// Same join as getCustomerName4EditText, but this method returns the first name (fn). It
		// returns "" when there is no match.
		String result = "";

		String qry = " SELECT c.fname as fn, " +
				"c.lname ln, " +
				"c.customer_search srch " +
				"FROM customer c, sales_order so " +
				"WHERE so.customer_id = c.id " +
				"AND so.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(so_id)});
				
		int col_fn = cursor.getColumnIndex("fn");
		int col_ln = cursor.getColumnIndex("ln");
		int col_srch = cursor.getColumnIndex("srch");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				// Only the last matching row's first name survives the loop.
				result = cursor.getString(col_fn);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		
		return result;
	}
	
	public String getCustomerName4EditTextSALESRETURN(String sr_id){
		// This is the sales_return counterpart of getCustomerName4EditText. It returns
		// customer_search for the return's customer, or "" when the return or its customer is not
		// found.
		String result = "";

		String qry = " SELECT c.fname as fn, " +
				"c.lname ln, " +
				"c.customer_search as srch " +
				"FROM customer c, sales_return sr " +
				"WHERE sr.customer_id = c.id " +
				"AND sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
				
		int col_fn = cursor.getColumnIndex("fn");
		int col_ln = cursor.getColumnIndex("ln");
		int col_srch = cursor.getColumnIndex("srch");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_srch);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		
		return result;
	}

	public String getCustomerName4EditTextSALESRETURN2(String sr_id){
		// This is the sales_return counterpart that returns the first name (fn), or "" when
		// nothing matches.
		String result = "";

		String qry = " SELECT c.fname as fn, " +
				"c.lname ln, " +
				"c.customer_search as srch " +
				"FROM customer c, sales_return sr " +
				"WHERE sr.customer_id = c.id " +
				"AND sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
				
		int col_fn = cursor.getColumnIndex("fn");
		int col_ln = cursor.getColumnIndex("ln");
		int col_srch = cursor.getColumnIndex("srch");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_fn);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		
		return result;
	}

	public String getDate4EditText(String id){
		// This method returns the order's datetime_orig exactly as stored, or "" when no
		// sales_order has this id.
		String result = "";
		String qry = " SELECT datetime_orig FROM sales_order so " +
				"WHERE so.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(id)});
			
		int col_datetime_orig = cursor.getColumnIndex("datetime_orig");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_datetime_orig);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;        
	}
	public String getSaleOrderTotal4EditText(String id){
		// total2 is read with getString, so a numeric value comes back as SQLite's text form of
		// that number. It returns "" when no row matches.
		String result = "";
		String qry = " SELECT total2 FROM sales_order so " +
				"WHERE so.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(id)});
			
		int col_total = cursor.getColumnIndex("total2");
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_total);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result; 
	}
	public String getSaleOrderDiscount4EditText (String id){
		// The order's discount is returned as text, or "" when no row matches.
		String result = "";
		String qry = " SELECT discount FROM sales_order so " +
				"WHERE so.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(id)});
			
		int col_discount = cursor.getColumnIndex("discount");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_discount);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;
	}
	public String getNotes4EditText(String id){
		// The order's notes are returned as stored, or "" when no row matches.
		String result = "";
		String qry = " SELECT notes FROM sales_order so " +
				"WHERE so.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(id)});
			
		int col_notes = cursor.getColumnIndex("notes");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_notes);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;
	}

	public String getDate4EditTextSALESRETURN(String sr_id){
		// The sales_return table uses a datetime column, unlike the datetime_orig column used by
		// the order getter. The result is "" when no row matches.
		String result = "";
		String qry = " SELECT datetime FROM sales_return sr " +
				"WHERE sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
			
		int col_datetime = cursor.getColumnIndex("datetime");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_datetime);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;        
	}
	public String getTotal4EditTextSALESRETURN(String sr_id){
		// total2 of the return is returned as text, or "" when no row matches.
		String result = "";
		String qry = " SELECT total2 FROM sales_return sr " +
				"WHERE sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
			
		int col_total = cursor.getColumnIndex("total2");
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_total);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result; 
	}	
	public String getDiscount4EditTextSALESRETURN (String sr_id){
		// The return's discount is returned as text, or "" when no row matches.
		String result = "";
		String qry = " SELECT discount FROM sales_return sr " +
				"WHERE sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
			
		int col_discount = cursor.getColumnIndex("discount");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_discount);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;
	}
	public String getNotes4EditTextSALESRETURN(String sr_id){
		// The return's notes are returned as stored, or "" when no row matches.
		String result = "";
		String qry = " SELECT notes FROM sales_return sr " +
				"WHERE sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
			
		int col_notes = cursor.getColumnIndex("notes");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_notes);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;
	}
	
	public String getReason4EditTextSALESRETURN(String sr_id){
		// return_reason is returned as stored, or "" when no sales_return has this id.
		String result = "";
		String qry = " SELECT return_reason FROM sales_return sr " +
				"WHERE sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
			
		int col_reason = cursor.getColumnIndex("return_reason");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_reason);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;
	}

	/*
	 * Every method goes through the static db, which is shared by all instances and must be open
	 * before any call.
	 */

    public String getReasonName4ReturnReasonWithId(int ReasonId) {
        String name = "";
        final String query = " SELECT name FROM return_reason WHERE id = " + ReasonId;
        Cursor cur = db.rawQuery(query, null);
        int index = cur.getColumnIndex("name");
        try {
            // If several rows share the id, the last one wins. If none match, "" is returned.
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                name = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return name;
    }

    public String getCustomerTypeWithId(int typeID) {
        String type_name = "";
        final String query = " SELECT cust_name FROM cust_type WHERE cust_id = " + typeID;
        Cursor cur = db.rawQuery(query, null);
        int index = cur.getColumnIndex("cust_name");
        try {
            // If several rows share the id, the last one wins. If none match, "" is returned.
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                type_name = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return type_name;
    }

    public String getCustomerRouteWithId(int RouteId) {
        String route_name = "";
        final String query = " SELECT r_name FROM cust_route WHERE net_id = " + RouteId;
        Cursor cur = db.rawQuery(query, null);
        int index = cur.getColumnIndex("r_name");
        try {
            // Matches on net_id, not on an id column. The last matching row wins, and "" is
            // returned when nothing matches.
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                route_name = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return route_name;
    }

    /**
     * Sums quantity times current item price over the open, undeleted order rows with this id.
     * values_order holds items split by "--", then segments split by "!!!", then fields split by
     * "!!" as code, tp, special price, qty. Only the code and qty fields feed the total.
     */
    private double getTotalExecuteEditText(String order_id) {
        double total_sales_order_amount  = 0;
        final String query = "SELECT values_order as val FROM sales_order WHERE item_delete = 0 AND id = "+ order_id +" AND execute_complete = 0";
        Cursor cur = db.rawQuery(query, null);
        int index = cur.getColumnIndex("val");

        if (cur.moveToFirst()) {
            do {
                String item = cur.getString(index);
                Log.d("Concat", item);
                String[] item_array = item.split("--");
                for (String anItem_array : item_array) {
                    String[] orderDetail = anItem_array.split("!!!");

                    // The last "!!!" segment of each item is never read. For "A!!10!!9!!3!!!X" the
                    // split gives two parts, and only "A!!10!!9!!3" is priced.
                    for (int i = 0; i <= orderDetail.length - 2; i++) {
                        String[] soldDetail = orderDetail[i].split("!!");

                        String item_code = soldDetail[0];
                        String tp = soldDetail[1];
                        String special_price = soldDetail[2];
                        String qty = soldDetail[3];
                        // A code of "0" or blank is looked up as "0", so the price lookup always
                        // receives a non-empty code.
                        if (item_code.equalsIgnoreCase("0") || item_code.trim().isEmpty()) {
                            item_code = "0";
                        }
                        double executed_price = getSelectedItemPrice(item_code);
                        double executed_qty = Double.parseDouble(qty);
                        // Starting at 0, qty 3 at price 2.5 gives 7.5.
                        total_sales_order_amount += executed_qty * executed_price;
                    }
                }
            } while(cur.moveToNext());
        }

        // This runs before the cursor is closed and also when no row matched, so an order with
        // nothing open is written back with a total of "0".
        updateTotalExecuteSalesOrder(order_id, String.valueOf(total_sales_order_amount));
        cur.close();
        return total_sales_order_amount;
    }

    public String getMobFName() {
        String value = "";
        StringBuilder values = new StringBuilder();
        String[] columns = new String[] { "fname" };

        // There is no selection, so every mob_user row is read.
        Cursor cur = db.query(
                "mob_user",
                columns,
                null,
                null,
                null,
                null,
                null
        );
        int index = cur.getColumnIndex("fname");
        try {
            // Each row adds a leading space. One row "x" returns " x", two rows "x" and "y" return
            // " x y", and an empty table returns "".
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                value = cur.getString(index);
                values.append(" ").append(value);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return values.toString();

    }

    public String getMobLName() {
        String value = "";
        StringBuilder values = new StringBuilder();
        String[] columns = new String[] { "lname" };

        Cursor cur = db.query(
                "mob_user",
                columns,
                null,
                null,
                null,
                null,
                null
        );
        int index = cur.getColumnIndex("lname");
        try {
            // Same joining as the first-name getter, so the result starts with a space whenever a
            // row exists.
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                value = cur.getString(index);
                values.append(" ").append(value);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return values.toString();

    }

    public String getMobCompany() {
        String value = "";
        String[] columns = new String[] { "company_name" };

        Cursor cur = db.query(
                "mob_user",
                columns,
                null,
                null,
                null,
                null,
                null
        );
        int index = cur.getColumnIndex("company_name");
        try {
            // When several rows exist, the last one read wins. An empty table returns "".
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                value = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return value;

    }

    public String getMobCell() {
        String value = "";
        String[] columns = new String[] { "cell" };

        Cursor cur = db.query(
                "mob_user",
                columns,
                null,
                null,
                null,
                null,
                null
        );
        int index = cur.getColumnIndex("cell");
        try {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                value = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return value;

    }


    public String getMobP1() {
        String value = "";
        String[] columns = new String[] { "phone" };

        Cursor cur = db.query(
                "mob_user",
                columns,
                null,
                null,
                null,
                null,
                null
        );
        int index = cur.getColumnIndex("phone");
        try {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                value = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return value;

    }

    public String getMobP2() {
        String value = "";
        String[] columns = new String[] { "alt_phone" };

        Cursor cur = db.query(
                "mob_user",
                columns,
                null,
                null,
                null,
                null,
                null
        );
        int index = cur.getColumnIndex("alt_phone");
        try {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                value = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return value;

    }

    public String getMobAddress() {
        String value = "";
        String[] columns = new String[] { "address" };

        Cursor cur = db.query(
                "mob_user",
                columns,
                null,
                null,
                null,
                null,
                null
        );
        int index = cur.getColumnIndex("address");
        try {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                value = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return value;

    }


    public String getMobCity() {
        String value = "";
        String[] columns = new String[] { "city" };

        Cursor cur = db.query(
                "mob_user",
                columns,
                null,
                null,
                null,
                null,
                null
        );
        int index = cur.getColumnIndex("city");
        try {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                value = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return value;

    }

    public String getMobState() {
        String value = "";
        String[] columns = new String[] { "state" };

        Cursor cur = db.query(
                "mob_user",
                columns,
                null,
                null,
                null,
                null,
                null
        );
        int index = cur.getColumnIndex("state");
        try {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                value = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return value;

    }

    public String getMobCountry() {
        String value = "";
        String[] columns = new String[] { "country" };

        Cursor cur = db.query(
                "mob_user",
                columns,
                null,
                null,
                null,
                null,
                null
        );
        int index = cur.getColumnIndex("country");
        try {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                value = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return value;

    }

    public String getMobZipCode() {
        String value = "";
        String[] columns = new String[] { "zip_code" };

        Cursor cur = db.query(
                "mob_user",
                columns,
                null,
                null,
                null,
                null,
                null
        );
        int index = cur.getColumnIndex("zip_code");
        try {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                value = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return value;

    }

    public String getMobEmail() {
        String value = "";
        String[] columns = new String[] { "email_add" };

        Cursor cur = db.query(
                "mob_user",
                columns,
                null,
                null,
                null,
                null,
                null
        );
        int index = cur.getColumnIndex("email_add");
        try {
            for (cur.moveToFirst(); !cur.isAfterLast(); cur.moveToNext()) {
                value = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return value;

    }



    public int getSalesRow() {
        int TotalSales = 0;
        // Year and month are compared separately, so the same month of an earlier year is
        // excluded. date('now') in SQLite is UTC, so near midnight the month can differ from the
        // device's local one.
        String query = "Select SUM(total2) FROM sales_order WHERE execute_complete = 1 AND strftime('%Y',datetime_orig) = strftime('%Y',date('now')) AND  strftime('%m',datetime_orig) = strftime('%m',date('now'))";
        Cursor mcursor = db.rawQuery(query, null);
        try {
            // SUM always yields one row. getInt narrows the sum, so any fractional part of total2
            // is lost.
            if (mcursor.moveToFirst()) {
                TotalSales = mcursor.getInt(0);
            }
            Log.d("QuerySalesTotal", query);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mcursor != null && !mcursor.isClosed()) {
                mcursor.close();
            }
        }

        return TotalSales;
    }

    public int getSalesRowUnexecuted() {
        int TotalSales = 0;
        // Same month window as the executed total, but for orders with execute_complete = 0.
        String query = "Select SUM(total2) FROM sales_order WHERE execute_complete = 0 AND strftime('%Y',datetime_orig) = strftime('%Y',date('now')) AND  strftime('%m',datetime_orig) = strftime('%m',date('now'))";
        Cursor mcursor = db.rawQuery(query, null);
        try {
            if (mcursor.moveToFirst()) {
                TotalSales = mcursor.getInt(0);
            }
            Log.d("QuerySalesTotal", query);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mcursor != null && !mcursor.isClosed()) {
                mcursor.close();
            }
        }

        return TotalSales;
    }



    public int getExecuteSaleOrdersRow() {
        int TotalSales = 0;
        String query = "Select Count(id) FROM sales_order WHERE execute_complete = 1 AND strftime('%Y',datetime_orig) = strftime('%Y',date('now')) AND  strftime('%m',datetime_orig) = strftime('%m',date('now'))";
        Cursor mcursor = db.rawQuery(query, null);
        try {
            if (mcursor.moveToFirst()) {
                TotalSales = mcursor.getInt(0);
            }
            Log.d("QuerySalesTotal", query);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mcursor != null && !mcursor.isClosed()) {
                mcursor.close();
            }
        }

        return TotalSales;
    }

    public int getUnExecuteSaleOrdersRow() {
        int TotalSales = 0;
        // Unlike the other counters, this has no date filter, so it counts open orders from every
        // period.
        String query = "Select Count(id) FROM sales_order WHERE execute_complete = 0 ";

        Cursor mcursor = db.rawQuery(query, null);
        try {
            if (mcursor.moveToFirst()) {
                TotalSales = mcursor.getInt(0);
            }
            Log.d("QuerySalesTotal", query);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mcursor != null && !mcursor.isClosed()) {
                mcursor.close();
            }
        }

        return TotalSales;
    }

    public int getOrderRow() {
        int Total = 0;
        String query = "Select Count(id) FROM sales_order WHERE strftime('%Y',datetime_orig) = strftime('%Y',date('now')) AND  strftime('%m',datetime_orig) = strftime('%m',date('now'))";
        Cursor mcursor = db.rawQuery(query,null);
        // An aggregate query returns exactly one row, so this check only guards against a null
        // cursor.
        if (mcursor != null && mcursor.getCount() > 0) {
            mcursor.moveToFirst();
            Total = mcursor.getInt(0);
        }
        if (mcursor != null && !mcursor.isClosed()) {
            mcursor.close();
        }

        return Total;
    }



    public int getShopVisitRow() {
        int Total = 0;
        // Year, month and day must all match the current UTC date, which limits the count to
        // today's visits.
        String query = "Select Count(sv_id) FROM shop_visit WHERE strftime('%Y',sv_datetime) = strftime('%Y',date('now')) AND strftime('%m',sv_datetime) = strftime('%m',date('now')) AND strftime('%d',sv_datetime) = strftime('%d',date('now'))";
        Cursor mcursor = db.rawQuery(query,null);
        Log.d("QueryShopsVisit", query);
        if (mcursor != null && mcursor.getCount() > 0) {
            mcursor.moveToFirst();
            Total = mcursor.getInt(0);
        }
        if (mcursor != null && !mcursor.isClosed()) {
            mcursor.close();
        }

        return Total;
    }

    public int getOrdersRowToday() {
        int Total = 0;
        // Counts orders of the current UTC day, whatever their execute_complete state.
        String query = "Select Count(id) FROM sales_order WHERE strftime('%Y',datetime_orig) = strftime('%Y',date('now')) AND strftime('%m',datetime_orig) = strftime('%m',date('now')) AND strftime('%d',datetime_orig) = strftime('%d',date('now'))";
        Cursor mcursor = db.rawQuery(query,null);
        Log.d("QueryShopsVisit", query);
        if (mcursor != null && mcursor.getCount() > 0) {
            mcursor.moveToFirst();
            Total = mcursor.getInt(0);
        }
        if (mcursor != null && !mcursor.isClosed()) {
            mcursor.close();
        }

        return Total;
    }

    public int getReturnsRowToday() {
        int Total = 0;
        // sales_return stores its timestamp in a column named datetime, not datetime_orig.
        String query = "Select Count(id) FROM sales_return WHERE strftime('%Y',datetime) = strftime('%Y',date('now')) AND strftime('%m',datetime) = strftime('%m',date('now')) AND strftime('%d',datetime) = strftime('%d',date('now'))";
        Cursor mcursor = db.rawQuery(query,null);
        Log.d("QueryShopsVisit", query);
        if (mcursor != null && mcursor.getCount() > 0) {
            mcursor.moveToFirst();
            Total = mcursor.getInt(0);
        }
        if (mcursor != null && !mcursor.isClosed()) {
            mcursor.close();
        }

        return Total;
    }

    public void DeleteSyncCustomer() { //delete all sync customer
        String s_query;
        // Only rows with published = 1 are removed. Rows with any other value stay.
        s_query = "DELETE FROM customer WHERE published = 1";
        db.execSQL(s_query);
        Log.d("query", s_query);
    }

    public void TruncateCustomerType() {
        // Dropping the table also drops its AUTOINCREMENT counter, so ids restart at 1 after the
        // recreate. Rows from before are gone, not just emptied.
        db.execSQL("DROP TABLE IF EXISTS cust_type");

        // The statement is kept in the sql field, which this class shares across calls.
        sql = "CREATE TABLE cust_type " +
                "(cust_id INTEGER PRIMARY KEY AUTOINCREMENT, cust_name TEXT );";
        db.execSQL(sql);
    }

	
	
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
		return db.insert("customer", null, list);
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
		
		return db.insert("cust_route", null, list);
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
			id = cur.getInt(ID);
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
		
		return db.insert("inventory", null, list);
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
		return db.insert("product_brands", null, list);
	}

	public long InsertReturnReason(String id, String reason) {
		ContentValues list = new ContentValues();
		list.put("id", Integer.parseInt(id));
		// The reason text goes in the name column.
		list.put("name", reason);
		return db.insert("return_reason", null, list);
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
		return db.insert("product_type", null, list);
	}
	
	public void updateOpeningBalanceCustomer(String custid, String opening_bal_old) {
		int custId = Integer.parseInt(custid);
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
	
	public void updateCustomerSmsCode(String custid, String sms) {
		int custId = Integer.parseInt(custid);
				ContentValues vals2 = new ContentValues();
				vals2.put("sms_code", sms);
				vals2.put("update_cust", 2);
				db.update("customer", vals2, "id = " + custId, null);
	}
	
	public void updateCustomerLastUpdate(String custid, String last_update) {
		int custId = Integer.parseInt(custid);
				ContentValues vals2 = new ContentValues();
				vals2.put("last_update", last_update);
				vals2.put("update_cust", 2);
				db.update("customer", vals2, "id = " + custId, null);
	}

	/*
	 * Data access for the local POS database: each method reads or changes one table through the
	 * shared static connection, and each cursor it opens is closed before it returns.
	 */

	
   
    public void updateCustomerNumberVerified(String custid, int numberVerified){

		// NumberFormatException is thrown for non-numeric or empty text, before anything is
		// written.
		int customerId = Integer.parseInt(custid);

		ContentValues values = new ContentValues();

		values.put("number_verified", numberVerified);
		// This table is flagged with 2 in update_cust, while the sales_order and low_stock updates
		// below put 1 in update_order.
		values.put("update_cust", 2); 

		db.update("customer", values , "id = " + customerId, null);

     }

    
    public void updateAmountRecievedSaleOrder(String ordid , String recievedamt){

		// A non-numeric id throws NumberFormatException, and nothing is updated.
		int orderid = Integer.parseInt(ordid);

		ContentValues values = new ContentValues();

		// The amount is stored exactly as the string passed in, with no numeric check.
		values.put("amount_recieved", recievedamt);
		values.put("update_order", 1); 

		db.update("sales_order", values , "id = " + orderid, null);

     }
    
    public void updateAmountRecievedLowStock(String ordid , String recievedamt){

  		// ordid is the low_stock row id and must parse as an int.
  		int orderid = Integer.parseInt(ordid);

  		ContentValues values = new ContentValues();

  		values.put("amount_recieved", recievedamt);
  		values.put("update_order", 1); 

  		db.update("low_stock", values , "id = " + orderid, null);

       }
	   
	   
	
	//create the default entry in the settings table; the entry is inserted twice
	   public long createSettingsEntryAtStartup() {
		     
		     ContentValues initialValues = new ContentValues();
		     
		     // Both inserts put id 1, so whether the table ends up with one or two rows depends on
		     // how the settings table declares id.
		     initialValues.put("id", 1); 
		     
		      initialValues.put("autosync", 0);
		      initialValues.put("time_in", "0:0");
		      initialValues.put("time_out", "0:0");
		      initialValues.put("sync_duration", 0);
		      initialValues.put("sync_duration_index", 0);
		      initialValues.put("clockin_id", 0);
		      initialValues.put("clockin_total", "0");
		      
		      initialValues.put("timing_page", 1);
		      initialValues.put("route", 1);
		      initialValues.put("reporting", 1);
		      initialValues.put("inventory_page", 1);
		      initialValues.put("customer_page", 1);
		      initialValues.put("placeorder_page", 1);
		      initialValues.put("summary_page", 1);
		      initialValues.put("sync_page", 1);
		      
		      initialValues.put("password_settings", ""); 
		      
		      initialValues.put("admin_email", "");
		      initialValues.put("admin_phone", "");
		      initialValues.put("enable_password", 0);
		     
		     db.insert("settings", null, initialValues);
		     
		     
		     // The row ID returned comes from the second insert only, or -1 if that insert fails,
		     // because SQLiteDatabase.insert reports errors that way instead of throwing.
		     return db.insert("settings", null, initialValues);
		    }
		    
		    
		    //check if any settings data exits in the settings table
		    public int CheckSettingsData()
		    {
		      int recCount = 0;
		      
		      // COUNT always gives back exactly one row, with 0 for an empty table, and the unary
		      // plus leaves id unchanged, so only rows with a non-null id are counted.
		      String countQuery = "Select Count(+id) FROM settings";
		        Cursor cursor = db.rawQuery(countQuery, null);

		        // With a null or empty cursor the count stays 0; the cursor is closed only inside
		        // this branch.
		        if (cursor != null && cursor.getCount() > 0) {
		        	cursor.moveToFirst();
		            recCount = cursor.getInt(0);
		       
		        cursor.close();
		      }
		      
		      return recCount;
		    }
		    
	   
	
		  public void updateExecuteDone(List<String> orderIDs) {

              // One ContentValues is shared by all iterations; each put replaces the previous
              // value, so every order gets the same flags and a fresh execute_date.
              ContentValues values = new ContentValues();
              long iUpdateMaster=0;
         
              // An empty list changes nothing, and each id is updated on its own, not in one
              // transaction, so a failure partway leaves the earlier ids already marked.
              for (String item : orderIDs) {
         
             	 values.put("execute_complete", 1);
         
             	 values.put("execute_date", getDateTime());
         
                  values.put("update_order", 1);
         
             	 iUpdateMaster  = db.update("sales_order", values, "id = " + item, null);
                   
                   // Logs the affected-row count for each id; 0 means no sales_order row had that
                   // id.
                   Log.d("UPDid",iUpdateMaster+"ss");
         
             }
 
		    }  
		    
		    
		    
		    //update new sales order values
			 public void updateSalesOrderNewVales(int ordid, String orderValues, String notes) {

	             ContentValues values = new ContentValues();

	             values.put("values_order", orderValues);

	        	 values.put("notes", notes);

	             values.put("update_order", 1); 

	        	 long iUpdateMaster  = db.update("sales_order",  values, "id = " + ordid, null);

	             Log.d("iUpd",iUpdateMaster+"ss");  
			    }
			
			 
			 /**
			  * Like updateSalesOrderNewVales, but also marks the order executed in the same
			  * update, so the new values and the execute flag are written together.
			  */
			 public void executeUpdateSalesOrderNewVales(int ordid, String orderValues, String notes) {

	             ContentValues values = new ContentValues();

	             values.put("values_order", orderValues);

	        	 values.put("notes", notes);

	        	 values.put("execute_complete", 1);

	        	 values.put("execute_date", getDateTime());

	             values.put("update_order", 1); 

	        	 long iUpdateMaster  = db.update("sales_order",  values, "id = " + ordid, null);

	             Log.d("iUpd",iUpdateMaster+"ss");  
			    }
			
			
			
			 //mark sales order as executed and printed
			 public void updateSalesOrderPrintExecute(int ordid) {

	             ContentValues values = new ContentValues();

	             values.put("execute_complete", 1); 
	             // execute_date and print_date come from separate getDateTime calls.
	             values.put("execute_date", getDateTime());
	             values.put("print_date", getDateTime());
	             
	             values.put("update_order", 1); 

	        	 long iUpdateMaster  = db.update("sales_order",  values, "id = " + ordid, null);

	             Log.d("iUpd",iUpdateMaster+"ss");  
			    }
			
			
			
			//mark sales return as executed and printed
			 public void updateSalesReturnPrintExecute(int ordid) {

	             ContentValues values = new ContentValues();

	             values.put("execute_complete", 1); 
	             // As in updateSalesOrderPrintExecute, the two dates come from separate calls;
	             // sales_return rows use update_RETURN instead of update_order.
	             values.put("execute_date", getDateTime());
	             values.put("print_date", getDateTime());
	             
	             values.put("update_RETURN", 1); 

	        	 long iUpdateMaster  = db.update("sales_return",  values, "id = " + ordid, null);

	             Log.d("iUpd",iUpdateMaster+"ss");  
			    }
		    
	
		    //update order total and item total for order processing
			 public void updateSalesOrderTotal(int ordid, String totaltrade, String totalitem, String discount) {

	             ContentValues values = new ContentValues();

	             // totaltrade goes to total and totalitem to total2.
	             values.put("total", totaltrade);
	             
	             values.put("total2", totalitem);
	             values.put("discount", discount);
	             
	             values.put("update_order", 1); 

	        	 long iUpdateMaster  = db.update("sales_order",  values, "id = " + ordid, null);

	             Log.d("iUpd",iUpdateMaster+"ss");  
			    }
			
			//update order total and item total for order execute
			 public void updateSalesOrderTotalExecute(int ordid, String totalitem, String discount) {

	             ContentValues values = new ContentValues();

	             // Unlike updateSalesOrderTotal, total is left as it was; only total2 and discount
	             // change.
	             values.put("total2", totalitem);
	             values.put("discount", discount);
	             
	             values.put("update_order", 1); 

	        	 long iUpdateMaster  = db.update("sales_order",  values, "id = " + ordid, null);

	             Log.d("iUpd",iUpdateMaster+"ss");  
			    }
			
			 
			
		    
		//update order item details
		public void updateOrderDetails(int orderID, String productID, String quantity, 
				String quantityExe, String tradePrice, String discountOne,  String discountTwo,
				String tradeOffer, String scheme, String schemeQty, String schemeFormula, String schemeProduct, String taxOne, String taxTwo,
				String taxThree, String subTotal){
		  		
			ContentValues values = new ContentValues();
			
			values.put("quantity", quantity); 
			values.put("quantity_exe", quantityExe); 
			values.put("trade_price", tradePrice);
			values.put("discount_one", discountOne);
			values.put("discount_two", discountTwo);
			values.put("trade_offer", tradeOffer); 
			values.put("scheme", scheme);
			values.put("scheme_qty", schemeQty);
			values.put("scheme_formula", schemeFormula);
			values.put("scheme_product", schemeProduct);
			values.put("tax_one", taxOne);
			values.put("tax_two", taxTwo);
			values.put("tax_three", taxThree);
			values.put("sub_total", subTotal);
			
			
			 // Only rows matching both this order and this product change; the number of affected
			 // rows is logged, and 0 means no match.
			 long iUpdateMaster  = db.update("order_details",  values, "order_id = " + orderID + " AND product_id = " + productID, null);

	         Log.d("iUpdOrderDetail",iUpdateMaster+"ss");	 
			
		}		
		
		
		//update return item details
		public void updateReturnDetails(int orderID, String productID, String quantity, 
				String quantityExe, String tradePrice, String discountOne,  String discountTwo,
				String tradeOffer, String scheme, String schemeQty, String schemeFormula, String schemeProduct, String taxOne, String taxTwo,
				String taxThree, String subTotal){
		  		
			ContentValues values = new ContentValues();
			
			// This follows the same positional column mapping as updateOrderDetails, so callers of
			// the two methods pass arguments in the same order.
			values.put("quantity", quantity); 
			values.put("quantity_exe", quantityExe); 
			values.put("trade_price", tradePrice);
			values.put("discount_one", discountOne);
			values.put("discount_two", discountTwo);
			values.put("trade_offer", tradeOffer); 
			values.put("scheme", scheme);
			values.put("scheme_qty", schemeQty);
			values.put("scheme_formula", schemeFormula);
			values.put("scheme_product", schemeProduct);
			values.put("tax_one", taxOne);
			values.put("tax_two", taxTwo);
			values.put("tax_three", taxThree);
			values.put("sub_total", subTotal);
			
			
			 long iUpdateMaster  = db.update("return_details",  values, "order_id = " + orderID + " AND product_id = " + productID, null);

	         Log.d("iUpdOrderDetail",iUpdateMaster+"ss");	 
			
		}		
	

		 // update sales return new values
		 public void updateSalesReturnNewVales(int ordid, String returnValues, String notes) {
		        	
			     ContentValues values = new ContentValues();
			      
			     values.put("values_RETURN", returnValues); 
			     values.put("notes", notes); 
			     
			     values.put("update_RETURN", 1); 
			
			        db.update("sales_return",  values, "id = " + ordid, null);
			    }
	  	
		 
		 public void updateSalesReturnTotal(int ordid, String totalitem, String discount) {
		        	
			     ContentValues values = new ContentValues();
			      
			     values.put("total2", totalitem); 
			     values.put("discount", discount); 
			     values.put("update_RETURN", 1); 
			    		        	
			        db.update("sales_return",  values, "id = " + ordid, null);
			    }
		 
		 
		 //mark the sales order as deleted through the item_delete field
		 public void deleteSalesOrder(int ordid) {
		        
			 	ContentValues values = new ContentValues();
			 		// The row is only marked with item_delete and stays in the table, so readers
			 		// have to filter on item_delete themselves.
			 		values.put("item_delete", 1);
			 		values.put("update_order", 1);
			 		db.update("sales_order",  values, "id = " + ordid, null);
		        	
		 }
			 
		 //mark the sales return as deleted through the item_delete field
		 public void deleteSalesReturn(int ordid) {
		        
			 	ContentValues values = new ContentValues();
			 		values.put("item_delete", 1);
			 		values.put("update_RETURN", 1);
			 		db.update("sales_return",  values, "id = " + ordid, null);
		        	
		 }
		 
		//update total_execute field
		 private void updateTotalExecuteSalesOrder(String orderID, String total_execute) {

	             // Unlike the other sales_order updates here, this one leaves update_order
	             // untouched.
	             ContentValues values = new ContentValues();
	             values.put("total_execute", total_execute);
	             db.update("sales_order",  values, "id = " + orderID, null);
			    }
		 
		 
		 // update item_confirm field in sales order
		 public void confirmSalesOrder(int ordid) {
		        
			     ContentValues values = new ContentValues();
			      
			     // This leaves update_order untouched too, unlike most sales_order changes in this
			     // class.
			     values.put("item_confirm", 1); 
			     
			     db.update("sales_order",  values, "id = " + ordid, null);
		        	
		 }
		    
		 
		//update settings table with autosync settings
		    public void updateAutoSyncSettings(int autosync, String time_in, String time_out, long syncduration, long syncindex) {
		         
		         ContentValues values = new ContentValues();

		         values.put("autosync", autosync);
		         values.put("time_in", time_in);
		         values.put("time_out", time_out);
		         values.put("sync_duration", syncduration);
		         values.put("sync_duration_index", syncindex);

		            // A null where clause updates every row in settings, so each settings row gets
		            // the same autosync values.
		            db.update("settings",  values, null, null);
		        }
		    
		    //update settings table with access control settings
		    public void updateAccessControlSettings(int route, int report, int inventory, int customer, 
		    		int order, int summary, int sync) {
		         
		         ContentValues values = new ContentValues();

		         values.put("route", route);
		         values.put("reporting", report);
		         values.put("inventory_page", inventory);
		         values.put("customer_page", customer);
		         values.put("placeorder_page", order);
		         values.put("summary_page", summary);
		         values.put("sync_page", sync);

		            // As above, this changes every settings row at once, not just id 1.
		            db.update("settings",  values, null, null);
		        }
		    
		    
		    //get all settings data for display
		    public String getSettingsData() {
		        
		    	String result = "";
		    	
		         String[] allColumns = { "id",
		    			"autosync", "time_in", "time_out", "sync_duration", "inventory_page", "customer_page", 
		    			"placeorder_page", "summary_page", "sync_page", "password_settings",  "enable_password"};

		         
		            Cursor cursor = db.query("settings", allColumns, null, null, null,
		                null, null);

		        
		          // getColumnIndex returns -1 for a column not in the projection, and getString
		          // then fails.
		          int id = cursor.getColumnIndex("id");
		          int async = cursor.getColumnIndex("autosync");
		          int timein = cursor.getColumnIndex("time_in");
		          int timeout = cursor.getColumnIndex("time_out");
		          int syncduration = cursor.getColumnIndex("sync_duration");
		          int inventory = cursor.getColumnIndex("inventory_page");
		          int customer = cursor.getColumnIndex("customer_page");
		          int summary = cursor.getColumnIndex("summary_page");
		          int sync = cursor.getColumnIndex("sync_page");
		          int password = cursor.getColumnIndex("password_settings");
		          int enablepassword = cursor.getColumnIndex("enable_password");
		          

		          // Each row overwrites result, so only the last settings row is returned; an
		          // empty table returns an empty string.
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {

		           String ID = cursor.getString(id);
		           String AS = cursor.getString(async);
		           String TI = cursor.getString(timein);
		           String TO = cursor.getString(timeout);
		           String SD = cursor.getString(syncduration);
		           String I = cursor.getString(inventory);
		           String C = cursor.getString(customer);
		           String S = cursor.getString(summary);
		           String S2 = cursor.getString(sync);
		           String P = cursor.getString(password);
		           String P2 = cursor.getString(enablepassword);
		           
		           result ="ID: "+ ID + "\n AutoSync " +AS + "\n TI " +TI + "\n TO" +TO + "\n SyncDur"+SD + "\n Inv"+I+"\n Cust" +C + "\n Sumry" +S + "\n SyncPg" +S2+ "\n Pass" +P +"\n EnPass"+P2+ "\n";
		          cursor.moveToNext();
		         }

		          // Make sure to close the cursor
		          cursor.close();
		        
		        return result;
		    }
		    

		    
		    public int CheckAutoSync()
		    {
		      int rs = 0;
		      String[] allColumns = { 
		      		"tracking_en"};

		         // The loop keeps the value from the last row; with no rows the method returns 0.
		         Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("tracking_en");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           // Errors while reading are printed, and the last value read, or 0, is still
		           // returned.
		           rs = cursor.getInt(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         }
		          // The cursor is closed outside the try, so it is still closed after a caught
		          // read error.
		          cursor.close();
		        
		      
		      return rs;
		    }

		    
		    public int CheckOfflineAutoSync()
		    {
		      int rs = 0;
		      String[] allColumns = { 
		      		"tracking_offline"};

		         // This is the same last-row-wins read as CheckAutoSync, but for tracking_offline.
		         Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingoffline = cursor.getColumnIndex("tracking_offline");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getInt(trackingoffline);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         }
		          cursor.close();
		        
		      
		      return rs;
		    }

		    
		    public String getTimeIn()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"tracking_timein"};
		    	
		    	// Returns the last row's value, or an empty string if salesman_settings has no
		    	// rows; getString may also return null for a NULL column.
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingtimein = cursor.getColumnIndex("tracking_timein");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingtimein);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         }
		          cursor.close();
		        
		      
		      return rs;
		    }
		    

		    
		    public String getVibration()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"notify_vibrate"};
		    	
		    	// The finally block closes the cursor on every path, including a caught exception.
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int notifyvibrate = cursor.getColumnIndex("notify_vibrate");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(notifyvibrate);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         }finally {
		                if(cursor.isClosed() != true) {
		                      cursor.close();
		                      
		                }
		          }
		        
		      
		      return rs;
		    }

		    
		    public String getSound()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"notify_sound"};
		    	
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int notifysound = cursor.getColumnIndex("notify_sound");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(notifysound);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         }finally {
		        
		            	  if(cursor.isClosed() != true) {
			                      cursor.close();
			                      
			                }
		         }
		        
		      
		      return rs;
		    }

		    
		    public String getLights()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"notify_light"};
		    	
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int notifylight = cursor.getColumnIndex("notify_light");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(notifylight);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         }  finally {
		        
		            	  if(cursor.isClosed() != true) {
			                      cursor.close();
			                      
			                }
		         }
		        
		      
		      return rs;
		    }

		    
		    public String getAlert()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"notify_alertbar"};
		    	
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int notifyalertbar = cursor.getColumnIndex("notify_alertbar");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(notifyalertbar);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         } finally {
		               if(cursor.isClosed() != true) {
	                      cursor.close();
	                      
	                }
		         }
		        
		      
		      return rs;
		    }

		    
		    public String getEmailNotify()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"notify_email"};
		    	
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int notifyemail = cursor.getColumnIndex("notify_email");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(notifyemail);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         } finally {
		        
		               if(cursor.isClosed() != true) {
	                      cursor.close();
	                      
	                }
		         }
		        
		      
		      return rs;
		    }

		    
		    public String getTimeOut()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"tracking_timeout"};
		    	
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingtimeout = cursor.getColumnIndex("tracking_timeout");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingtimeout);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         } finally {
		        
		               if(cursor.isClosed() != true) {
	                      cursor.close();
	                      
	                }
		         }
		        
		      
		      return rs;
		    }

		    
		    public String getSyncDuration()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"tracking_duration"};
		    	
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingduration = cursor.getColumnIndex("tracking_duration");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingduration);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         } finally {
		        
		               if(cursor.isClosed() != true) {
	                      cursor.close();
	                      
	                }
		         }
		        
		      
		      return rs;
		    }
		    
		public ArrayList<HashMap<String, String>> SettingsDataHash()
		{
			
			 // admin_email is listed twice, and id, eid, the admin and notify columns are selected
			 // but never copied into the maps.
			 String[] allColumns = { "id", "eid", "admin_email", "admin_phone", "tracking_en",
				      		"tracking_timein", "tracking_timeout", "tracking_duration", "tracking_offline", "notify_alertbar", 
				      		"notify_vibrate", "notify_sound", "notify_light", "admin_email", "notify_phonestart","access_route", "access_report", "access_customer", 
				      		"access_sync", "access_order", "access_inventory" , "access_logout"};
			
			        Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);
			        
			    
			        int async = cursor.getColumnIndex("tracking_en");
			        int ti = cursor.getColumnIndex("tracking_timein");
			        int to = cursor.getColumnIndex("tracking_timeout");
			        int syncdur = cursor.getColumnIndex("tracking_duration");
			        int route = cursor.getColumnIndex("access_route");
			        int reporting = cursor.getColumnIndex("access_report");
			        int cust = cursor.getColumnIndex("access_customer");
			        int syncpage = cursor.getColumnIndex("access_sync");
			        int order = cursor.getColumnIndex("access_order");
			        int inv = cursor.getColumnIndex("access_inventory");
			        int logout = cursor.getColumnIndex("access_logout");
			        
			        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			         
			        // There is one map per salesman_settings row, in query order; with no rows the
			        // list comes back empty, not null.
			        if (cursor.moveToFirst()) {
			           
			                         	            
			        	do {
			                HashMap<String, String> hashMap = new HashMap<String, String>();
			        
				            // The map keys are short names ("async", "ti", "syncpg", ...), not the
				            // column names, and callers look values up by these keys.
				            hashMap.put("route", cursor.getString(route));
				            
				            hashMap.put("reporting", cursor.getString(reporting));
				            
				            hashMap.put("async", cursor.getString(async));
				            
				            hashMap.put("ti", cursor.getString(ti));
				            hashMap.put("to", cursor.getString(to));
				            
				            hashMap.put("syncdur", cursor.getString(syncdur));
				            hashMap.put("cust", cursor.getString(cust));
				            
				            hashMap.put("syncpg", cursor.getString(syncpage));
				            hashMap.put("order", cursor.getString(order));
				            
				            hashMap.put("inv", cursor.getString(inv));
				            hashMap.put("logout", cursor.getString(logout));
				            
				        
				            list.add(hashMap);
			        
	                	} while (cursor.moveToNext());
			        }
			         
			          cursor.close();
		
			          return list;
				
		}

		//update the settings table with admins phone number
		   public void updateSettingsPhone(String adminphone) {
		
		         ContentValues values = new ContentValues();
		    
		         values.put("admin_phone", adminphone);
		
		            // A null where clause sets admin_phone on every settings row; the getters
		            // further down read admin_phone from salesman_settings, not settings.
		            db.update("settings",  values, null, null); 
		            
		        } 
		
		//return admin email from the salesman settings
		 public String getSettingsAdminEmail()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"admin_email"};
		    	
		    	// This returns the admin_email of the last salesman_settings row, or an empty
		    	// string when there are none.
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int adminemail = cursor.getColumnIndex("admin_email");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(adminemail);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         } finally {
		        
		              if(cursor.isClosed() != true) {
		                     cursor.close();
		                     
		               }
		         }
		        
		      
		      return rs;
		    }
		
		//return admin phone from the salesman settings
		 public String getSettingsAdminPhone()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"admin_phone"};
		    	
		    	// It reads from salesman_settings, so a value written by updateSettingsPhone into
		    	// settings is not returned here.
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int adminphone = cursor.getColumnIndex("admin_phone");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(adminphone);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         } finally {
		        
		              if(cursor.isClosed() != true) {
		                     cursor.close();
		                     
		               }
		         }
		        
		      
		      return rs;
		    }


	public String getSettingsPhoneNotify() {
        String phNot = "";
        String[] SettingsArray = new String[]{ "notify_phonestart" };

        // The only column selected is notify_phonestart, so its index is always valid.
        Cursor cursor = db.query("salesman_settings", SettingsArray, null, null, null, null, null);

        int phNot_index = cursor.getColumnIndex("notify_phonestart");

        try {
            // The loop overwrites phNot on every row, so with several settings rows the last one
            // wins. An empty table returns "".
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                phNot = cursor.getString(phNot_index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(!cursor.isClosed()) cursor.close();
        }

        return phNot;
	}
	
	public String getSettingsAutoSync() {
        String autoSync = "";

        String[] SettingsArray = new String[]{ "tracking_en" };
        Cursor cursor = db.query("salesman_settings", SettingsArray, null, null, null, null, null);
        int async_index = cursor.getColumnIndex("tracking_en");

        try {
            // The last row's tracking_en value wins. An empty table returns "".
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                autoSync = cursor.getString(async_index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(!cursor.isClosed()) cursor.close();
        }

        return autoSync;

	}
	
	/**
	 * The argument is stored as emp_id. The row starts with zero totals and a placeholder clock-in
	 * time. insert returns the new row id, or -1 if the insert fails.
	 */
	public long CreateClockIn(int getUpdateNumber) {
        ContentValues content = new ContentValues();

        content.put("emp_id", getUpdateNumber);
        content.put("total_time", 0);
        content.put("clockin_time", "0000-00-00 00:00:00");
        content.put("status", 0);
        content.put("previous", 0);
        content.put("next", 0);

        return db.insert("clock_in", null, content);
    }

    public int getMaxOrderIdFromSaleOrder() {
        int maxId = 0;
        // MAX over an empty table still yields one row holding NULL, and getInt reads that NULL as
        // 0. So an empty sales_order gives 0.
        Cursor cursor = db.rawQuery("SELECT MAX(id) FROM sales_order", null);
        if (cursor.moveToFirst()) {
            maxId = cursor.getInt(0);
        }
        if(!cursor.isClosed()) cursor.close();
        return maxId;
    }
	
    public int getMaxOrderIdFromLowStock() {
        int maxId = 0;
        // An empty low_stock table gives 0, because the single NULL row reads back as 0.
        Cursor cursor = db.rawQuery("SELECT MAX(id) FROM low_stock", null);
        if (cursor.moveToFirst()) {
            maxId = cursor.getInt(0);
        }
        if(!cursor.isClosed()) cursor.close();
        return maxId;
    }
    
    public int getMaxOrderIdFromSaleReturn() {
        int maxId = 0;
        // An empty sales_return table gives 0, because the single NULL row reads back as 0.
        Cursor cursor = db.rawQuery("SELECT MAX(id) FROM sales_return", null);
        if (cursor.moveToFirst()) {
            maxId = cursor.getInt(0);
        }
        if(!cursor.isClosed()) cursor.close();
        return maxId;
    }
    
    public int getMaxIdFromPaymentRecieved() {
        int maxId = 0;
        // An empty payment_recieved table gives 0, because the single NULL row reads back as 0.
        Cursor cursor = db.rawQuery("SELECT MAX(id) FROM payment_recieved", null);
        if (cursor.moveToFirst()) {
            maxId = cursor.getInt(0);
        }
        if(!cursor.isClosed()) cursor.close();
        return maxId;
    }
	
    public int CheckEMPIdClockIn(int emp_id) {
        int total = 0;
        // The unary plus leaves id unchanged, so this counts the rows for emp_id whose id is not
        // NULL. The aggregate always returns one row, and that row holds 0 when there is no match.
        String countQuery = "Select Count(+id) FROM clock_in WHERE emp_id = " + emp_id;
        Cursor cursor = db.rawQuery(countQuery, null);
        if(cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            total = cursor.getInt(0);
            cursor.close();
        }
        return total;
    }

    // Haversine distance between two coordinates
    private double getDistanceFromLatLonInMeter(double lat1, double lon1, double lat2, double lon2) {
        double R = 6371; // Radius of the earth in km
        double dLat = deg2rad(lat2 - lat1);
        double dLon = deg2rad(lon2 - lon1);
        double a =
                Math.sin(dLat / 2) * Math.sin(dLat / 2) +
                        Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) *
                                Math.sin(dLon / 2) * Math.sin(dLon / 2)
                ;
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
        double d_in_km = R * c; // Distance in km

        // R is in kilometres, so the result is scaled to metres. For example, one degree of
        // latitude gives 6371 × π/180 ≈ 111.19 km, which is about 111195 m.
        double d = d_in_km * 1000;
        return d;
    }

    public ArrayList<HashMap<String, String>> getRoutesWhereDay(String day_name) {

        // Only r.id is selected as "id", so the "id" column index below is always the route id,
        // never the customer id.
        String getRoute =
                "SELECT c.fname, c.lname, c.map_name, r.sequence ," +
                        "r.visit_month,r.id FROM customer c, route r " +
                        "WHERE r.c_id = c.id AND r.day = ? ORDER BY sequence";

        ArrayList<HashMap<String, String>> daList = new ArrayList<HashMap<String, String>>();
        Cursor cursor = db.rawQuery(getRoute, new String[]{ day_name });
        int fname_index = cursor.getColumnIndex("fname");
        int lname_index = cursor.getColumnIndex("lname");
        int map_name_index = cursor.getColumnIndex("map_name");
        int visit_month_index = cursor.getColumnIndex("visit_month");
        int route_idIndex = cursor.getColumnIndex("id");

        if (cursor.moveToFirst()) {
            do {
                HashMap<String, String> no = new HashMap<String, String>();

                String fullname = cursor.getString(fname_index) + " " + cursor.getString(lname_index);

                no.put("Customer Name", fullname);
                no.put("Area", cursor.getString(map_name_index));
                // This runs a separate today_route query for each route row. The count is the
                // number of visits recorded for that route id.
                no.put("VisitsDone", GetCountForTodayRoute(cursor.getString(route_idIndex)));
                no.put("Monthly Visits", cursor.getString(visit_month_index));
                no.put("RouteID", cursor.getString(route_idIndex));
                daList.add(no);

            } while (cursor.moveToNext());
        }
        cursor.close();

        return daList;
    }

    public ArrayList<HashMap<String, String>> getSalesOrderForList() {
        // Orders are limited to the employee id in the first salesman_settings row, or 0 while it
        // has none. The newest order id comes first.
        Cursor c = db.rawQuery("Select eid from salesman_settings", null);
        c.moveToFirst();
        String query_otags = "select id,datetime_orig from sales_order where employee_id = " + (c.getCount() > 0 ? c.getInt(0) : 0) + " ORDER BY id DESC;";

        Log.e("QUERY", query_otags);

        ArrayList<HashMap<String, String>> daList = new ArrayList<HashMap<String, String>>();
        c.close();
        c = db.rawQuery(query_otags, null);

        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> no = new HashMap<String, String>();

                    no.put("id", c.getString(0));
                    no.put("datetime_orig", c.getString(1));


                    // SUM always returns exactly one row, so the else branch is effectively never
                    // taken. When an order has no detail lines, totalQty is stored as null, not
                    // "0".
                    Cursor cq = db.rawQuery("select SUM(quantity) from order_details where order_id = " + c.getString(0), null);
                    if (cq.moveToFirst()) {
                        no.put("totalQty", cq.getString(0));
                    } else
                        no.put("totalQty", "0");


                    // This log line reads cq, so it has to stay before cq.close().
                    Log.e("OrderView", c.getString(0) + " : " + c.getString(1) + " : " + cq.getString(0));
                    cq.close();

                    daList.add(no);

                } while (c.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) c.close();
        }

        return daList;
    }
    
    public ArrayList<HashMap<String, String>> getLowStockForList() {
        // The list is limited to the first settings row's employee id, with the newest low-stock
        // id first.
        Cursor c = db.rawQuery("Select eid from salesman_settings", null);
        c.moveToFirst();
        String query_otags = "select id,datetime_orig from low_stock where employee_id = " + (c.getCount() > 0 ? c.getInt(0) : 0) + " ORDER BY id DESC;";

        Log.e("QUERY", query_otags);

        ArrayList<HashMap<String, String>> daList = new ArrayList<HashMap<String, String>>();
        c.close();
        c = db.rawQuery(query_otags, null);

        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> no = new HashMap<String, String>();

                    no.put("id", c.getString(0));
                    no.put("datetime_orig", c.getString(1));


                    // Same rule as for order_details: a low-stock entry with no lines gets a null
                    // totalQty, not "0".
                    Cursor cq = db.rawQuery("select SUM(quantity) from lowstock_details where order_id = " + c.getString(0), null);
                    if (cq.moveToFirst()) {
                        no.put("totalQty", cq.getString(0));
                    } else
                        no.put("totalQty", "0");


                    Log.e("OrderView", c.getString(0) + " : " + c.getString(1) + " : " + cq.getString(0));
                    cq.close();

                    daList.add(no);

                } while (c.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) c.close();
        }

        return daList;
    }

    public ArrayList<HashMap<String, String>> getReturnSalesOrderForList() {
        Cursor c = db.rawQuery("Select eid from salesman_settings", null);
        c.moveToFirst();
        // sales_return has datetime, not datetime_orig. The value is still stored under the
        // "datetime_orig" key, so the map uses the same key as the sales-order list.
        String query_otags = "select id,datetime from sales_return where employee_id = " + (c.getCount() > 0 ? c.getInt(0) : 0) + " ORDER BY id DESC;";

        ArrayList<HashMap<String, String>> daList = new ArrayList<HashMap<String, String>>();
        c.close();
        c = db.rawQuery(query_otags, null);

        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> no = new HashMap<String, String>();

                    no.put("id", c.getString(0));
                    no.put("datetime_orig", c.getString(1));


                    // A return with no return_details lines gets a null totalQty, not "0".
                    Cursor cq = db.rawQuery("select SUM(quantity) from return_details where order_id = " + c.getString(0), null);
                    if (cq.moveToFirst()) {
                        no.put("totalQty", cq.getString(0));
                    } else
                        no.put("totalQty", "0");


                    Log.e("OrderView====", c.getString(0) + " : " + c.getString(1) + " : " + cq.getString(0));
                    cq.close();

                    daList.add(no);

                } while (c.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) c.close();
        }

        return daList;
    }

    public ArrayList<HashMap<String, String>> getSalesOrderForListFOREXECUTE(String DATE) {
        // Only orders that are not deleted and not yet executed are listed.
        String query = "SELECT c.fname as fn, c.lname as ln, c.cust_type_id as type, so.id as oid, so.item_confirm as conf, so.datetime_orig as dt, so.total2 as amt, c.customer_search as data_search FROM sales_order so, customer c WHERE c.id = so.customer_id AND so.item_delete = 0 AND execute_complete = 0 " +
                "AND datetime_orig LIKE ? ";

        ArrayList<HashMap<String, String>> daList = new ArrayList<HashMap<String, String>>();
        // Appending "%" turns DATE into a prefix match on datetime_orig. A shorter prefix widens
        // the range. Any % or _ inside DATE also acts as a wildcard.
        Cursor cursor = db.rawQuery(query, new String[]{ DATE + "%" });
        int fname_index = cursor.getColumnIndex("fn");
        int lname_index = cursor.getColumnIndex("ln");

        int name_index = cursor.getColumnIndex("data_search");
        int orderid_index = cursor.getColumnIndex("oid");
        int confirm_index = cursor.getColumnIndex("conf");
        int date_time_index = cursor.getColumnIndex("dt");
        int jamount_index = cursor.getColumnIndex("amt");
        int type_index = cursor.getColumnIndex("type");

        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> no = new HashMap<String, String>();

                    // The displayed name comes from customer_search, not from fname/lname.
                    no.put("Customer Name", cursor.getString(name_index));
                    no.put("Order ID", cursor.getString(orderid_index));
                    no.put("confirm", cursor.getString(confirm_index));
                    no.put("DATE", cursor.getString(date_time_index));
                    no.put("NEW_AMOUNT", cursor.getString(jamount_index));
                    no.put("cust_type", cursor.getString(type_index));

                    daList.add(no);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) cursor.close();
        }


        return daList;
    }
    
    public ArrayList<HashMap<String, String>> getSalesReturnForList() {
        ArrayList<HashMap<String, String>> daList = new ArrayList<HashMap<String, String>>();

        // Unlike the sales-order lists, this covers every employee with no date filter. It is
        // sorted by datetime, newest first, and includes the execute_complete flag.
        Cursor cursor = db.rawQuery("SELECT c.fname as fn, c.lname as ln, c.cust_type_id as type, sr.id as rid, sr.item_confirm as conf,"
                        + " sr.datetime as dt, sr.total2 as amt, sr.execute_complete as sr_exe_comp, c.customer_search as data_search FROM sales_return sr, customer c "
                        + "WHERE c.id = sr.customer_id AND sr.item_delete = 0 ORDER BY datetime DESC",
                null);

        int fname_index = cursor.getColumnIndex("fn");
        int lname_index = cursor.getColumnIndex("ln");

        int name_index = cursor.getColumnIndex("data_search");
        int returnid_index = cursor.getColumnIndex("rid");
        int confirm_index = cursor.getColumnIndex("conf");
        int date_time_index = cursor.getColumnIndex("dt");
        int jamount_index = cursor.getColumnIndex("amt");
        int ec_index = cursor.getColumnIndex("sr_exe_comp");
        int type_index = cursor.getColumnIndex("type");

        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> no = new HashMap<String, String>();

                    no.put("Customer Name", cursor.getString(name_index));
                    // Under "Order ID" this holds the return id, so both lists expose the same
                    // keys.
                    no.put("Order ID", cursor.getString(returnid_index));
                    no.put("confirm", cursor.getString(confirm_index));
                    no.put("DATE", cursor.getString(date_time_index));
                    no.put("NEW_AMOUNT", cursor.getString(jamount_index));
                    no.put("EXE_COMPLETE", cursor.getString(ec_index));
                    no.put("cust_type", cursor.getString(type_index));

                    daList.add(no);

                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) cursor.close();
        }


        return daList;
    }

	private String GetCountForTodayRoute(String route_id) {
        String query = "Select * From today_route WHERE  route_id = " + route_id;
        Cursor c = db.rawQuery(query, null);
        // The count is the number of rows read back. It is returned as a string so it can go
        // straight into the route map.
        String count = String.valueOf(c.getCount());

        c.close();
        Log.d("update_count", count + "d");
        return count;
    }

	/**
	 * Deletes entries dated before the current date from today_route
	 */
	public void DeleteYesterdayOldRoutes(){

        String query = "Delete From today_route WHERE  datetime < ?";
        // rawQuery compiles the DELETE but does not run it until the cursor is stepped. getCount()
        // forces that step, so the delete happens here. Without the call, no rows are removed.
        Cursor yesterdayCount = db.rawQuery(query, new String[]{getFormattedDateFromTimestamp( getCurrentTime() )});

        Log.d("YstrdayQuery", query+"\n "+yesterdayCount.getCount()+"\n");

        yesterdayCount.close();
    }
    
    public long createPhoneEntry(String datetime) {
        ContentValues values = new ContentValues();
        values.put("time", datetime);
        values.put("sync", 0);
        return db.insert("phone_start", null, values);
    }

    public long createCHKNETEntry(String datetime, int status) {
        ContentValues values = new ContentValues();
        values.put("time", datetime);
        values.put("status", status);
        values.put("sync", 0);
        return db.insert("check_net", null, values);
    }

    public ArrayList<HashMap<String, String>> getUnsyncCHKNET() {
        ArrayList<HashMap<String, String>> worlist = new ArrayList<HashMap<String, String>>();
        // Every check_net row is returned. The sync column is not used as a filter.
        Cursor cursor = db.rawQuery("SELECT * FROM check_net", null);

        int id_index = cursor.getColumnIndex("id");
        int time_index = cursor.getColumnIndex("time");
        int status_index = cursor.getColumnIndex("status");

        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> no = new HashMap<String, String>();
                    no.put("id", cursor.getString(id_index));
                    no.put("time", cursor.getString(time_index));
                    no.put("status", cursor.getString(status_index));
                    worlist.add(no);
                } while (cursor.moveToNext());
            }
        } finally {
            if(!cursor.isClosed()) cursor.close();
        }

        return worlist;
    }

    public ArrayList<HashMap<String, String>> getUnsentTracking() {
        ArrayList<HashMap<String, String>> worlist = new ArrayList<HashMap<String, String>>();
        // Every offline_tracking row is returned. The map keys are lati, longi, date and area.
        Cursor cursor = db.rawQuery("SELECT * FROM offline_tracking", null);

        int lati_index = cursor.getColumnIndex("latitude");
        int longi_index = cursor.getColumnIndex("longitude");
        int date_index = cursor.getColumnIndex("datetime");
        int area_index = cursor.getColumnIndex("area");

        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> no = new HashMap<String, String>();
                    no.put("lati", cursor.getString(lati_index));
                    no.put("longi", cursor.getString(longi_index));
                    no.put("date", cursor.getString(date_index));
                    no.put("area", cursor.getString(area_index));
                    worlist.add(no);
                } while (cursor.moveToNext());
            }
        } finally {
            if(!cursor.isClosed()) cursor.close();
        }

        return worlist;
    }

    public ArrayList<HashMap<String, String>> getReturnReasonFromDB() {
        ArrayList<HashMap<String, String>> worlist = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT  * FROM return_reason";
        Cursor cursor = db.rawQuery(selectQuery, null);

        int iid = cursor.getColumnIndex("id");
        int iname = cursor.getColumnIndex("name");

        try {
            if (cursor.moveToFirst()) {
                do {

                    HashMap<String, String> no = new HashMap<String, String>();

                    no.put("iid", cursor.getString(iid));
                    no.put("iname", cursor.getString(iname));
                    worlist.add(no);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(!cursor.isClosed()) cursor.close();
        }

        return worlist;
    }

    public void updateRouteVisitDone(String rid, int done_val) {

        // 0 removes every visit row for the route. 1 adds one more row dated now, so repeated
        // calls raise VisitsDone by one each time. Any other value does nothing.
        if (done_val == 0) {
            String del_query = "DELETE FROM today_route WHERE route_id = " + rid;
            db.execSQL(del_query);
            Log.d("update_route", del_query);

        } else if (done_val == 1) {
            ContentValues values = new ContentValues();
            values.put("route_id", rid);
            values.put("datetime", getFormattedDateFromTimestamp(getCurrentTime()));
            long chk = db.insert("today_route", null, values);
            Log.d("update_route", chk + "chk");
        }
    }
    
    public void DeleteCHKNET() {
        // This clears every check_net row, including rows added after getUnsyncCHKNET read the
        // table.
        String q = "DELETE FROM check_net";
        db.execSQL(q);
        Log.d("query", q);
    }

    public ArrayList<HashMap<String, String>> getUnsyncPHONESTART() {
        ArrayList<HashMap<String, String>> worlist = new ArrayList<HashMap<String, String>>();
        // Every phone_start row is returned, whatever its sync value.
        Cursor cursor = db.rawQuery("SELECT * FROM phone_start", null);

        int id_index = cursor.getColumnIndex("id");
        int time_index = cursor.getColumnIndex("time");

        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> no = new HashMap<String, String>();
                    no.put("id", cursor.getString(id_index));
                    no.put("time", cursor.getString(time_index));
                    worlist.add(no);
                } while (cursor.moveToNext());
            }
        } finally {
            if(!cursor.isClosed()) cursor.close();
        }

        return worlist;

    }

    public void DeletePHONESTART() {
        // This clears all phone_start rows, not only those already returned.
        String q = "DELETE FROM phone_start";
        db.execSQL(q);
        Log.d("query", q);
    }

    public void DeleteSyncOfflineTracking() {
        // This removes all offline tracking rows at once.
        String q = "DELETE FROM offline_tracking";
        db.execSQL(q);
        Log.d("query", q);
    }
    
    public List<MyObject> GetBrandAutoCompleteData(String inputValue) {

        List<MyObject> data = new ArrayList<MyObject>();
        Cursor cursor;

        String query = "";
        query += "SELECT name FROM product_brands";
        query += " WHERE name LIKE ? ";
        // Results follow insertion id order, not alphabetical order.
        query += " ORDER BY id ASC";

        // The input is wrapped in "%" for a substring match. An empty input matches every brand.
        // SQLite LIKE ignores case only for ASCII letters.
        cursor = db.rawQuery(query, new String[]{ "%" + inputValue + "%" });

        if (cursor.moveToFirst()) {
            do {
                String col1 = cursor.getString(cursor.getColumnIndex("name"));
                data.add(new MyObject(col1));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return data;
    }

	/*
	 * class for local database through SQLite
	 * includes all database function calls
	 */



    /***============================= Auto Complete data ========================**/

    public List<String> GetBrandAutoCompleteDataqty(String constraint) {
        List<String> myObjectList = new ArrayList<>();
        String sql = "";
        sql = sql + "SELECT name FROM product_brands";
        sql = sql + " WHERE name LIKE ? ";
        sql = sql + " ORDER BY id ASC";
        // The constraint is wrapped in % for a substring match, so "ab" matches "cab" and "abc". A
        // % or _ typed by the user also acts as a wildcard. A null constraint becomes the literal
        // text "%null%".
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + constraint + "%"});

        if (cursor.moveToFirst()) {

            while (cursor.isAfterLast() == false) {
                String name = cursor.getString(cursor.getColumnIndex("name"));
                myObjectList.add(name);
                cursor.moveToNext();
            }
        }
        cursor.close();
        return myObjectList;

    }

    /**
     * Each hit is wrapped in a MyObject built from its item_search text, kept in id order.
     */
    public List<MyObject> GetInventoryAutoCompleteData(String constraint) {
        List<MyObject> myObjectList = new ArrayList<>();
        String sql = "";
        sql = sql + "SELECT sku, name, item_search FROM inventory";
        sql = sql + " WHERE item_search LIKE ? ";
        sql = sql + " ORDER BY id ASC";
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + constraint + "%"});


        if (cursor.moveToFirst()) {

            while (cursor.isAfterLast() == false) {
                String item_search = cursor.getString(cursor.getColumnIndex("item_search"));
                MyObject obj = new MyObject(item_search);
                myObjectList.add(obj);
                cursor.moveToNext();
            }
        }
        cursor.close();

        return myObjectList;

    }

    /**
     * Returns MyObjects built from customer_search, for customers whose update_cust is 0 or 2, in
     * id order.
     */
    public List<MyObject> GetCustomerAutoCompleteData(CharSequence constraint) {
        List<MyObject> myObjectList = new ArrayList<>();
        String sql = "";
        // A saved route id of 0 means no route filter, so customers are searched across all
        // routes. Otherwise the cust_route table is joined in.
        if(getSavedRouteID() == 0) {
            sql = sql + "SELECT DISTINCT c.id, c.fname as fn, c.company_name as comp, c.customer_search as srch FROM customer c ";

            sql = sql + " WHERE c.customer_search LIKE ?";

            sql = sql + "  AND (c.update_cust = 0";
            sql = sql + "  OR c.update_cust = 2 )";

            sql = sql + " ORDER BY c.id ASC ;";
        }
        else {
            sql = sql + "SELECT DISTINCT c.id, c.fname as fn, c.company_name as comp, c.customer_search as srch, r.r_saved as route FROM customer c, cust_route r ";

            sql = sql + " WHERE ( c.customer_search LIKE ?";
            sql = sql + " AND c.cust_route_id = route";

            sql = sql + "  AND (c.update_cust = 0 ";
            sql = sql + "  OR c.update_cust = 2 ))";

            sql = sql + " ORDER BY c.id ASC ;";
        }
        Log.d("sql", sql + ";");
        // The CharSequence is turned into a String by concatenation, giving the same "%...%"
        // substring match as the other lookups.
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + constraint + "%"});
        // The result of moveToFirst is not checked. That is enough here, because on an empty
        // cursor isAfterLast is already true, the loop never runs and an empty list comes back.
        cursor.moveToFirst();

        while (cursor.isAfterLast() == false) {
            String srch = cursor.getString(cursor.getColumnIndex("srch"));

            MyObject obj = new MyObject(srch);
            myObjectList.add(obj);
            cursor.moveToNext();
        }
        cursor.close();
        return myObjectList;
    }

    public String getInventoryID(String inv_search) {
        // A blank or all-space search is replaced by "0", so it looks up item_search = '0' instead
        // of matching empty names. A non-blank value is passed untrimmed. A null argument throws
        // before the query.
        inv_search = (inv_search.trim().isEmpty()) ? "0" : inv_search;
        String[] columns = new String[] { "id" };
        Cursor c = db.query("inventory", columns, "item_search = ?", new String[] { inv_search }, null, null, null);
        String result = "";

        int iRow = c.getColumnIndex("id");
        // Any exception while reading is printed and swallowed. The caller then gets whatever
        // result held at that moment, and the finally block still closes the cursor.
        try {
        // When several rows share the same item_search, the loop keeps overwriting result, so the
        // id of the last row returned wins. No match leaves result as "".
        for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()){result = c.getString(iRow);}
            Log.d("IDForm", result);
        } catch (Exception ex) { ex.printStackTrace();
        } finally { if(!c.isClosed()){c.close();}}
        return result;
    }

    /**
     * This is an exact name match, and the last matching row's id wins. A blank name looks up "0",
     * and no match returns "".
     */
    public String getBrandID(String invser) {
        invser = (invser.trim().isEmpty()) ? "0" : invser;
        String[] columns = new String[] { "id" };
        Cursor c = db.query("product_brands", columns, "name = ?", new String[] { invser }, null, null, null);
        int iRow = c.getColumnIndex("id");
        String result = "";
        for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()){result = c.getString(iRow);}
        Log.d("IDForm", result);
        c.close();
        return result;
    }

    public String getBrandName(String cid) {
        cid = (cid.trim().isEmpty()) ? "0" : cid;
        String[] columns = new String[] { "name" };
        // cid goes into the where clause as given, so it must be a numeric id string. A blank cid
        // becomes "id = 0".
        Cursor c = db.query("product_brands", columns, "id = " + cid , null, null, null, null);
        int iRow = c.getColumnIndex("name");
        String result = "";
        // This guard only skips the loop. Without it, an empty cursor would still fall through to
        // "".
        if (c.getCount() > 0){
        for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()){result = c.getString(iRow);}
        }
        Log.d("IDForm", result);
        c.close();
        return result;
    }

    public String getstorebyid(String id) {
        id = (id.trim().isEmpty()) ? "0" : id;
        String[] columns = new String[] { "name" };
        // id goes into the where clause unquoted, so callers must pass a numeric string. A blank
        // id becomes "id = 0".
        Cursor c = db.query("store", columns, "id = " + id, null, null, null, null);
        int iRow = c.getColumnIndex("name");
        String result = "";
        for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()){result = c.getString(iRow);}
        Log.d("IDForm", result);
        c.close();
        return result;
    }

    /**
     * This is an exact match on customer_search, and the last matching row wins. A blank search
     * looks up "0", and no match returns "".
     */
    public String getCustomerID(String customer) {
        customer = (customer.trim().isEmpty()) ? "0" : customer;
        String[] columns = new String[] { "id" };
        Cursor c = db.query("customer", columns, "customer_search = ?", new String[] { customer }, null, null, null);
        String result = "";
        int iRow = c.getColumnIndex("id");
        try {
            for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()){result = c.getString(iRow);}
            Log.d("IDForm", result);
        } catch (Exception ex) { ex.printStackTrace();
        } finally { if(!c.isClosed()){c.close();}}
        return result;
    }

    /**
     * Same lookup as getCustomerID but returns cust_type_id. The log runs after the cursor has
     * been closed.
     */
    public String getCustomerTypeID(String customerT) {
        customerT = (customerT.trim().isEmpty()) ? "0" : customerT;
        String[] columns = new String[] { "cust_type_id" };
        Cursor c = db.query("customer", columns, "customer_search = ?", new String[] { customerT }, null, null, null);
        String result = "";
        int iRow = c.getColumnIndex("cust_type_id");
        try {
            for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()){result = c.getString(iRow);}
        } catch (Exception ex) { ex.printStackTrace();
        } finally { if(!c.isClosed()){c.close();}}
        Log.d("IDForm", result);
        return result;
    }

    public String getRouteNameFromNetID(int i) {
        String[] columns = new String[] { "r_name" };
        // The int is formatted straight into the clause, for example 12 gives "net_id = 12". When
        // no route has that net_id, the result is "".
        Cursor c = db.query("cust_route", columns, "net_id = " + i, null, null, null, null);
        String result = "";
        int iRow = c.getColumnIndex("r_name");
        try {
            for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()){result = c.getString(iRow);}
        } catch (Exception ex) { ex.printStackTrace();
        } finally { if(!c.isClosed()){c.close();}}
        return result;
    }

    /**
     * Builds one sales_order row from the given strings and returns its row id, or -1.
     */
    public long createSalesOrderEntry(String ID,
                                      String CustomerID,
                                      String EmpID,
                                      String VOdetail,
                                      String Notes,
                                      String datatime_start,
                                      String datetime_orig,
                                      String datetime_short,
                                      String total_price,
                                      String total_price2,
                                      String discount,
                                      String amountRec,
                                      String unused,
                                      double lat,
                                      double longi,
                                      String execution_complete,
                                      String executeDate,
                                      String deleteOrder,
                                      String androidOrderId,
                                      boolean fromActionBar,
                                      String SaleType,
                                      String selDistId,
                                      int update_order
    )
    {
        ContentValues values = new ContentValues();
        // The id is stored explicitly instead of being generated. parseInt throws
        // NumberFormatException on a null or non-numeric ID, and it does so before anything is
        // written.
        values.put("id", Integer.parseInt(ID));
        values.put("customer_id", CustomerID);
        values.put("employee_id", EmpID);
        values.put("values_order", VOdetail);
        values.put("notes", Notes);
        values.put("datetime_start", datatime_start);
        values.put("datetime_orig", datetime_orig);
        values.put("datetime_short", datetime_short);
        values.put("total", total_price);
        values.put("total2", total_price2);
        values.put("discount", discount);
        values.put("latitude", lat);
        values.put("longitude", longi);
        values.put("update_order", update_order);
        values.put("sale_type", SaleType);
        values.put("sel_dist_id", selDistId);

        // A null executeDate falls back to getDateTime() at the moment of insert. The null checks
        // below store 0 instead of NULL for the amount received, android order id, completion flag
        // and delete flag.
        if (executeDate == null)
        {
            values.put("execute_date", getDateTime());
        }else
        {
            values.put("execute_date", executeDate);
        }

        if (amountRec == null)
        {
            values.put("amount_recieved", 0);
        }else
        {
            values.put("amount_recieved", amountRec);
        }
        if (androidOrderId == null)
        {
            values.put("android_oid", 0);
        }else
        {
            values.put("android_oid", androidOrderId);
        }


        if (execution_complete == null)
        {
            values.put("execute_complete", 0);
        }else
        {
            values.put("execute_complete", execution_complete);
        }
        if(deleteOrder== null)
        {
            values.put("item_delete", 0);
        }else
        {
            values.put("item_delete", deleteOrder);
        }

        // insert returns the new row id, or -1 if the row could not be written. That value is used
        // by the update below and returned unchanged to the caller.
        long i = db.insert("sales_order", null, values);

        if(fromActionBar)
        {
            /**** Store the order values as given *****/
            ContentValues args2 = new ContentValues();
            args2.put("values_order", VOdetail);
            // This writes back the same VOdetail already put into the row above, so values_order
            // keeps the value exactly as given.
            db.update("sales_order", args2, "id = " + i, null);
        }
        else
        {
            /**** Append the new row id to the order values *****/
            ContentValues args2 = new ContentValues();
            // The new row id is appended after the order values, followed by "--". For example,
            // VOdetail "A,B," with insert returning 15 becomes "A,B,15--". The update matches on
            // id = the value insert returned, so it must run after the insert.
            args2.put("values_order", VOdetail + i + "--");
            db.update("sales_order", args2, "id = " + i, null);
        }

        return i;

    }


    /**
     * Builds one low_stock row with the same columns and defaults as a sales order.
     */
    public long createLowStockEntry(String ID,
                                      String CustomerID,
                                      String EmpID,
                                      String VOdetail,
                                      String Notes,
                                      String datatime_start,
                                      String datetime_orig,
                                      String datetime_short,
                                      String total_price,
                                      String total_price2,
                                      String discount,
                                      String amountRec,
                                      String unused,
                                      double lat,
                                      double longi,
                                      String execution_complete,
                                      String executeDate,
                                      String deleteOrder,
                                      String androidOrderId,
                                      boolean fromActionBar,
                                      String SaleType,
                                      String selDistId,
                                      int update_order
    )
    {
        ContentValues values = new ContentValues();
        values.put("id", Integer.parseInt(ID));
        values.put("customer_id", CustomerID);
        values.put("employee_id", EmpID);
        values.put("values_order", VOdetail);
        values.put("notes", Notes);
        values.put("datetime_start", datatime_start);
        values.put("datetime_orig", datetime_orig);
        values.put("datetime_short", datetime_short);
        values.put("total", total_price);
        values.put("total2", total_price2);
        values.put("discount", discount);
        values.put("latitude", lat);
        values.put("longitude", longi);
        values.put("update_order", update_order);
        values.put("sale_type", SaleType);
        values.put("sel_dist_id", selDistId);

        if (executeDate == null)
        {
            values.put("execute_date", getDateTime());
        }else
        {
            values.put("execute_date", executeDate);
        }

        if (amountRec == null)
        {
            values.put("amount_recieved", 0);
        }else
        {
            values.put("amount_recieved", amountRec);
        }
        if (androidOrderId == null)
        {
            values.put("android_oid", 0);
        }else
        {
            values.put("android_oid", androidOrderId);
        }


        if (execution_complete == null)
        {
            values.put("execute_complete", 0);
        }else
        {
            values.put("execute_complete", execution_complete);
        }
        if(deleteOrder== null)
        {
            values.put("item_delete", 0);
        }else
        {
            values.put("item_delete", deleteOrder);
        }


        // This works like createSalesOrderEntry but writes to low_stock. The returned row id, or
        // -1 on failure, drives the values_order update.
        long i = db.insert("low_stock", null, values);

        if(fromActionBar)
        {
            /**** Store the order values as given *****/
            ContentValues args2 = new ContentValues();
            args2.put("values_order", VOdetail);
            db.update("low_stock", args2, "id = " + i, null);
        }
        else
        {
            /**** Append the new row id to the order values *****/
            ContentValues args2 = new ContentValues();
            // Same rule as for sales orders: the row id insert returned is appended to VOdetail
            // with a trailing "--". For example, "X;" and row 7 give "X;7--".
            args2.put("values_order", VOdetail + i + "--");
            db.update("low_stock", args2, "id = " + i, null);
        }

        return i;

    }

    /**
     * Adds one product line to order_details and returns its row id, or -1. order_id ties the line
     * to its order.
     */
    public long createOrderDetails(String oiod,
                                   String poid,
                                   String otquantity,
                                   String otquantityExe,
                                   String otSPrice,
                                   String otD1,
                                   String otD2,
                                   String otoffer,
                                   String otscheme,
                                   String otschQTY,
                                   String otschFH,
                                   String otschPRODUCT,
                                   String ottax1,
                                   String ottax2,
                                   String ottax3,
                                   String otlast) {
        ContentValues values = new ContentValues();

        values.put("order_id", oiod);
        values.put("product_id", poid);
        values.put("quantity", otquantity);
        values.put("quantity_exe", otquantityExe);
        values.put("trade_price", otSPrice);
        values.put("discount_one", otD1);
        values.put("discount_two", otD2);
        values.put("trade_offer", otoffer);
        values.put("scheme", otscheme);
        values.put("scheme_qty", otschQTY);
        values.put("scheme_formula", otschFH);
        values.put("scheme_product", otschPRODUCT);
        values.put("tax_one", ottax1);
        values.put("tax_two", ottax2);
        values.put("tax_three", ottax3);
        values.put("sub_total", otlast);

        return db.insert("order_details", null, values);
    }

    /**
     * Same columns as createOrderDetails, written to lowstock_details.
     */
    public long createlowstockDetails(String oiod,
                                   String poid,
                                   String otquantity,
                                   String otquantityExe,
                                   String otSPrice,
                                   String otD1,
                                   String otD2,
                                   String otoffer,
                                   String otscheme,
                                   String otschQTY,
                                   String otschFH,
                                   String otschPRODUCT,
                                   String ottax1,
                                   String ottax2,
                                   String ottax3,
                                   String otlast) {
        ContentValues values = new ContentValues();

        values.put("order_id", oiod);
        values.put("product_id", poid);
        values.put("quantity", otquantity);
        values.put("quantity_exe", otquantityExe);
        values.put("trade_price", otSPrice);
        values.put("discount_one", otD1);
        values.put("discount_two", otD2);
        values.put("trade_offer", otoffer);
        values.put("scheme", otscheme);
        values.put("scheme_qty", otschQTY);
        values.put("scheme_formula", otschFH);
        values.put("scheme_product", otschPRODUCT);
        values.put("tax_one", ottax1);
        values.put("tax_two", ottax2);
        values.put("tax_three", ottax3);
        values.put("sub_total", otlast);

        return db.insert("lowstock_details", null, values);
    }

    /**
     * Same columns as createOrderDetails, written to return_details.
     */
    public long createReturnDetails(String oiod,
                                   String poid,
                                   String otquantity,
                                   String otquantityExe,
                                   String otSPrice,
                                   String otD1,
                                   String otD2,
                                   String otoffer,
                                   String otscheme,
                                   String otschQTY,
                                   String otschFH,
                                   String otschPRODUCT,
                                   String ottax1,
                                   String ottax2,
                                   String ottax3,
                                   String otlast) {
        ContentValues values = new ContentValues();

        values.put("order_id", oiod);
        values.put("product_id", poid);
        values.put("quantity", otquantity);
        values.put("quantity_exe", otquantityExe);
        values.put("trade_price", otSPrice);
        values.put("discount_one", otD1);
        values.put("discount_two", otD2);
        values.put("trade_offer", otoffer);
        values.put("scheme", otscheme);
        values.put("scheme_qty", otschQTY);
        values.put("scheme_formula", otschFH);
        values.put("scheme_product", otschPRODUCT);
        values.put("tax_one", ottax1);
        values.put("tax_two", ottax2);
        values.put("tax_three", ottax3);
        values.put("sub_total", otlast);

        return db.insert("return_details", null, values);
    }

    /**
     * Inserts a payment with an explicit id. parseInt throws on a non-numeric id before anything
     * is written.
     */
    public long createPaymentRecieved(String id,
                                      String Cid,
                                      String Empid,
                                      String amount,
                                      String paymentDatetime,
                                      String detail,
                                      String cheque_no, String cheque_date, String bank_name, int execution_complete, String paymentType,
                                      String sel_dist_id, int update) {


        ContentValues values = new ContentValues();
        values.put("id", Integer.parseInt(id));
        values.put("cid", Cid);
        values.put("empid", Empid);
        values.put("amount", amount);
        values.put("datetime", paymentDatetime);
        values.put("detail", detail);
        values.put("cheque_no", cheque_no);
        values.put("cheque_date", cheque_date);
        values.put("bank_name", bank_name);
        values.put("exe_complete", execution_complete);
        values.put("payment_type", paymentType);
        values.put("update_payment", update);
        values.put("sel_dist_id", sel_dist_id);

        return db.insert("payment_recieved", null, values);
    }

    /**
     * Writes to the same payment_recieved table as createPaymentRecieved. It also stores
     * start_datetime, latitude, longitude and mapname.
     */
    public long createPaymentRecievedLocal(String id,
                                      String Cid,
                                      String Empid,
                                      String amount,
                                      String startDatetime,
                                      String paymentDatetime,
                                      String detail, double lat, double lng, String mapname,
                                      String cheque_no, String cheque_date, String bank_name, int execution_complete, String paymentType,
                                      String sel_dist_id, int update) {


        ContentValues values = new ContentValues();
        values.put("id", Integer.parseInt(id));
        values.put("cid", Cid);
        values.put("empid", Empid);
        values.put("amount", amount);
        values.put("start_datetime", startDatetime);
        values.put("datetime", paymentDatetime);
        values.put("detail", detail);
        values.put("latitude", lat);
        values.put("longitude", lng);
        values.put("mapname", mapname);
        values.put("cheque_no", cheque_no);
        values.put("cheque_date", cheque_date);
        values.put("bank_name", bank_name);
        values.put("exe_complete", execution_complete);
        values.put("payment_type", paymentType);
        values.put("update_payment", update);
        values.put("sel_dist_id", sel_dist_id);

        return db.insert("payment_recieved", null, values);
    }


    public String getSelectedCustomeIdFromPaymentRec(String id) {
        // parseInt runs before the query and outside the try block. A null, blank or non-numeric
        // id throws NumberFormatException to the caller instead of returning "".
        int ID = Integer.parseInt(id);
        String[] columns = new String[]{
                "cid"
        };
        Cursor c = db.query("payment_recieved",
                columns,
                "id = " + ID,
                null,
                null,
                null,
                null);

        /**
         * that will ensure that the cursor is closed even in the case of exception.
         */
        StringBuilder sb = new StringBuilder();
        int icate = c.getColumnIndex("cid");
        try {
            for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()) {
                // Every matching row is appended with no separator, and no match returns "". A SQL
                // NULL value comes back from getString as null, and StringBuilder appends that as
                // the four letters "null".
                sb.append(c.getString(icate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return sb.toString();
    }

    /**
     * Same lookup pattern as getSelectedCustomeIdFromPaymentRec, reading the amount column.
     */
    public String getSelectedAmountFromPaymentRec(String id) {
        int ID = Integer.parseInt(id);
        String[] columns = new String[]{
                "amount"
        };
        Cursor c = db.query("payment_recieved",
                columns,
                "id = " + ID,
                null,
                null,
                null,
                null);
        StringBuilder sb = new StringBuilder();

        int icate = c.getColumnIndex("amount");
        try {
            for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()) {
                sb.append(c.getString(icate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return sb.toString();
    }


    /**
     * Same lookup pattern, reading payment_type. No matching id returns "".
     */
    public String getSelectedPaymentTypeFromPaymentRec(String id) {
        int ID = Integer.parseInt(id);
        String[] columns = new String[]{
                "payment_type"
        };
        Cursor c = db.query("payment_recieved",
                columns,
                "id = " + ID,
                null,
                null,
                null,
                null);
        StringBuilder sb = new StringBuilder();

        int icate = c.getColumnIndex("payment_type");
        try {
            for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()) {
                sb.append(c.getString(icate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return sb.toString();
    }

    /**
     * Same lookup pattern, reading cheque_no. A SQL NULL gives the text "null".
     */
    public String getSelectedChequeNoFromPaymentRec(String id) {
        int ID = Integer.parseInt(id);
        String[] columns = new String[]{
                "cheque_no"
        };
        Cursor c = db.query("payment_recieved",
                columns,
                "id = " + ID,
                null,
                null,
                null,
                null);
        StringBuilder sb = new StringBuilder();

        int icate = c.getColumnIndex("cheque_no");
        try {
            for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()) {
                sb.append(c.getString(icate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return sb.toString();
    }

    /**
     * Same lookup pattern, reading cheque_date.
     */
    public String getSelectedChequeDateFromPaymentRec(String id) {
        int ID = Integer.parseInt(id);
        String[] columns = new String[]{
                "cheque_date"
        };
        Cursor c = db.query("payment_recieved",
                columns,
                "id = " + ID,
                null,
                null,
                null,
                null);
        StringBuilder sb = new StringBuilder();

        int icate = c.getColumnIndex("cheque_date");
        try {
            for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()) {
                sb.append(c.getString(icate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return sb.toString();
    }

    /**
     * Same lookup pattern, reading bank_name.
     */
    public String getSelectedBankNameFromPaymentRec(String id) {
        int ID = Integer.parseInt(id);
        String[] columns = new String[]{
                "bank_name"
        };
        Cursor c = db.query("payment_recieved",
                columns,
                "id = " + ID,
                null,
                null,
                null,
                null);
        StringBuilder sb = new StringBuilder();

        int icate = c.getColumnIndex("bank_name");
        try {
            for (c.moveToFirst(); (!(c.isAfterLast())); c.moveToNext()) {
                sb.append(c.getString(icate));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return sb.toString();
    }

	/*
	 * Query and insert helpers over the payment_recieved, sales_return, sales_order, patient_order and
	 * low_stock tables. Every method goes through the one static db handle, which must be open before
	 * any call. Each read closes its cursor in finally, and read errors are printed, not thrown.
	 */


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

	/*
	 * Plain table access for sales returns, expenses, shop visits, clock-in times and break times.
	 * Rows are handed out as lists of string maps.
	 */


    /**
     * Reads only the sales_return rows flagged update_RETURN = 1, each as a map keyed with the sr*
     * names. Callers depend on these key names, not on the column names. Any exception stops the
     * loop and returns only the rows collected so far, and the cursor is closed in every case.
     */
    public ArrayList<HashMap<String, String>> getSalesReturn() {
        ArrayList<HashMap<String, String>> srList = new ArrayList<HashMap<String, String>>();
        Cursor cursor;
        {
            String selectQuery = "update_RETURN = 1 ";
            String[] projection = {"customer_id", "employee_id", "values_RETURN", "return_reason", "notes", "start_datetime", "datetime", "total", "total2", "discount", "latitude", "longitude", "id", "android_oid", "item_delete", "update_RETURN", "sel_dist_id"};
            cursor = db.query("sales_return", projection, selectQuery, null, null, null, null);
        }
        // getColumnIndex gives -1 for a column absent from the projection. Reading -1 throws
        // inside the try, which ends the result early.
        int srSRCUSTID = cursor.getColumnIndex("customer_id");
        int srSREMPLOYEEID = cursor.getColumnIndex("employee_id");
        int srSRVALUE = cursor.getColumnIndex("values_RETURN");
        int srSRNOTES = cursor.getColumnIndex("notes");
        int srSRSTARTDATETIME = cursor.getColumnIndex("start_datetime");
        int srSRDATE = cursor.getColumnIndex("datetime");
        int srTOTAL = cursor.getColumnIndex("total");
        int srTOTAL2 = cursor.getColumnIndex("total2");
        int srLatitude = cursor.getColumnIndex("latitude");
        int srLongitude = cursor.getColumnIndex("longitude");
        int srID = cursor.getColumnIndex("id");
        int srANDROID_ID = cursor.getColumnIndex("android_oid");
        int srDELETE = cursor.getColumnIndex("item_delete");
        int srSRREASON = cursor.getColumnIndex("return_reason");
        int srDISCOUNT = cursor.getColumnIndex("discount");
        int srSEL_DIST_ID = cursor.getColumnIndex("sel_dist_id");
        // Check if table has row
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();

                    map.put("sr_id", cursor.getString(srID));
                    map.put("src_id", cursor.getString(srSRCUSTID));
                    map.put("sre_id", cursor.getString(srSREMPLOYEEID));
                    map.put("srval", cursor.getString(srSRVALUE));
                    // A blank note is passed on as the word "Empty" instead of an empty string.
                    if (cursor.getString(srSRNOTES).isEmpty()) {
                        map.put("srnotes", "Empty");
                    } else {
                        map.put("srnotes", cursor.getString(srSRNOTES));
                    }
                    map.put("sr_start_date", cursor.getString(srSRSTARTDATETIME));
                    map.put("srdate", cursor.getString(srSRDATE));
                    map.put("srtotal", cursor.getString(srTOTAL));
                    map.put(Constant.SRTOTAL2_COLUMN, cursor.getString(srTOTAL2));
                    // A missing or empty discount is reported as "0", so callers always get a
                    // value under sr_discount.
                    if (cursor.getString(srDISCOUNT) != null && !cursor.getString(srDISCOUNT).isEmpty()) {
                        map.put("sr_discount", cursor.getString(srDISCOUNT));
                    } else {
                        map.put("sr_discount", "0");
                    }
                    map.put("srlatitude", cursor.getString(srLatitude));
                    map.put("srlongitude", cursor.getString(srLongitude));
                    if (cursor.getString(srANDROID_ID).equals("null")) {
                        map.put("srnet_oid", "0");
                    } else {
                        map.put("srnet_oid", "0");
                    }
                    map.put("srdelete_item", cursor.getString(srDELETE));
                    map.put("srreturn_reason", cursor.getString(srSRREASON));
                    map.put("sr_selected_distributor", cursor.getString(srSEL_DIST_ID));
                    srList.add(map);
                } while (cursor.moveToNext());

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return srList;
    }

    public long createExpense(int id, int exp_shop_id, int exp_comm_id, String amount, int exp_type, String start_datetime,
                              String datetime, String remarks, double lat, double longi, String mapname, int update_expense) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("exp_shop_id", exp_shop_id);
        values.put("exp_comm_id", exp_comm_id);
        values.put("amount", amount);
        values.put("exp_type", exp_type);
        values.put("start_datetime", start_datetime);
        values.put("datetime", datetime);
        values.put("remarks", remarks);
        values.put("latitude", lat);
        values.put("longitude", longi);
        values.put("mapname", mapname);
        // Expenses made here always start with status 1. createMarketingExpense takes status from
        // the caller instead.
        values.put("status", 1);
        values.put("update_expense", update_expense);
        // insert returns the new row id, or -1 if the row could not be written.
        return db.insert("expense", null, values);
    }

    /**
     * Unlike createExpense, this sets no start_datetime, coordinates or mapname.
     */
    public long createMarketingExpense(String id, String exp_shop_id, String exp_comm_id, String amount, String exp_type,
                                       String datetime, String remarks, String status, int update_expense) {
        ContentValues values = new ContentValues();
        // Integer.parseInt throws NumberFormatException for a non-numeric id, and then no row is
        // inserted.
        values.put("id", Integer.parseInt(id));
        values.put("amount", amount);
        values.put("exp_shop_id", exp_shop_id);
        values.put("exp_comm_id", exp_comm_id);
        values.put("exp_type", exp_type);
        values.put("datetime", datetime);
        values.put("remarks", remarks);
        values.put("status", status);
        values.put("update_expense", update_expense);
        return db.insert("expense", null, values);
    }

    /**
     * MAX over an empty table still yields one row holding NULL. getInt reads that NULL as 0, so
     * an empty table gives 0.
     */
    public int getMaxIdFromExpense() {
        String maxSQL = "SELECT MAX(id) FROM expense";
        int id = 0;
        Cursor cursor = db.rawQuery(maxSQL, null);
        if (cursor.moveToFirst()) {
            id = cursor.getInt(0);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return id;
    }

    /**
     * Only expenses flagged update_expense = 1. An exception ends the list early, and the cursor
     * is always closed.
     */
    public ArrayList<HashMap<String, String>> getExpense() {
        ArrayList<HashMap<String, String>> expenseList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM expense WHERE update_expense = 1";
        Cursor cursor;
        cursor = db.rawQuery(selectQuery, null);
        int expID = cursor.getColumnIndex("id");
        int EXPSHOPID = cursor.getColumnIndex("exp_shop_id");
        int EXPCOMMID = cursor.getColumnIndex("exp_comm_id");
        int expAMOUNT = cursor.getColumnIndex("amount");
        int expTYPE = cursor.getColumnIndex("exp_type");
        int expSTARTDATETIME = cursor.getColumnIndex("start_datetime");
        int expDATETIME = cursor.getColumnIndex("datetime");
        int expREMARKS = cursor.getColumnIndex("remarks");
        int expLatitude = cursor.getColumnIndex("latitude");
        int expLongitude = cursor.getColumnIndex("longitude");
        int expMAPNAME = cursor.getColumnIndex("mapname");
        int expSTATUS = cursor.getColumnIndex("status");

        // Check if table has row
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("exp_id", cursor.getString(expID));
                    map.put("exp_shop_id", cursor.getString(EXPSHOPID));
                    map.put("exp_commitment_id", cursor.getString(EXPCOMMID));
                    map.put("exp_amount", cursor.getString(expAMOUNT));
                    map.put("exp_type", cursor.getString(expTYPE));
                    map.put("exp_start_datetime", cursor.getString(expSTARTDATETIME));
                    map.put("exp_datetime", cursor.getString(expDATETIME));
                    map.put("exp_remarks", cursor.getString(expREMARKS));
                    map.put("exp_latitude", cursor.getString(expLatitude));
                    map.put("exp_longitude", cursor.getString(expLongitude));
                    map.put("exp_mapName", cursor.getString(expMAPNAME));
                    map.put("exp_status", cursor.getString(expSTATUS));

                    expenseList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return expenseList;
    }

    /**
     * Every expense, newest datetime first, with type, status and shop names looked up once per
     * row.
     */
    public ArrayList<HashMap<String, String>> getExpenseList() {

        ArrayList<HashMap<String, String>> expenseList = new ArrayList<HashMap<String, String>>();

        String selectQuery = "SELECT * FROM expense ORDER BY datetime DESC";
        Cursor cursor;
        cursor = db.rawQuery(selectQuery, null);
        int expID = cursor.getColumnIndex("id");
        int EXPSHOPID = cursor.getColumnIndex("exp_shop_id");
        int expAMOUNT = cursor.getColumnIndex("amount");
        int expTYPE = cursor.getColumnIndex("exp_type");
        int expDATETIME = cursor.getColumnIndex("datetime");
        int expREMARKS = cursor.getColumnIndex("remarks");
        int expLatitude = cursor.getColumnIndex("latitude");
        int expLongitude = cursor.getColumnIndex("longitude");
        int expSTATUS = cursor.getColumnIndex("status");

        // Check if table has row
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("exp_id", cursor.getString(expID));
                    map.put("exp_amount", cursor.getString(expAMOUNT));
                    map.put("exp_type", cursor.getString(expTYPE));
                    // String.valueOf turns a NULL column into the text "null" before the lookup.
                    map.put("exp_typeName", getSelectedExpenseTypeName(String.valueOf(cursor.getString(expTYPE))));
                    map.put("exp_datetime", cursor.getString(expDATETIME));
                    map.put("exp_remarks", cursor.getString(expREMARKS));
                    map.put("exp_latitude", cursor.getString(expLatitude));
                    map.put("exp_longitude", cursor.getString(expLongitude));
                    map.put("exp_status", cursor.getString(expSTATUS));
                    map.put("exp_statusName", getSelectedExpenseStatusName(String.valueOf(cursor.getString(expSTATUS))));
                    map.put("exp_shop", cursor.getString(EXPSHOPID));
                    map.put("exp_shopName", getSelectedCustomerCompName(String.valueOf(cursor.getString(EXPSHOPID))));

                    expenseList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return expenseList;
    }

    /**
     * Removes every expense row, with no filter on update_expense.
     */
    public void deleteExpense() {
        Log.d("query", "DELETE FROM expense");
        db.execSQL("DELETE FROM expense");
    }

    public long createShopVisit(int id, String sv_cust_id, int reason_id, String start_datetime,
                                String datetime, String remarks, double lat, double longi, String mapname, String selected_distributor_id, int updatesv) {
        ContentValues values = new ContentValues();
        values.put("sv_id", id);
        values.put("sv_cust_id", sv_cust_id);
        values.put("sv_reason_id", reason_id);
        values.put("sv_start_datetime", start_datetime);
        values.put("sv_datetime", datetime);
        values.put("sv_remarks", remarks);
        values.put("sv_latitude", lat);
        values.put("sv_longitude", longi);
        values.put("sv_mapname", mapname);
        values.put("sv_update", updatesv);
        values.put("sel_dist_id", selected_distributor_id);
        return db.insert("shop_visit", null, values);
    }

    public long createShopCheckIn(String id, String sv_cust_id, String remarks, String reason_id, String datetime, String selected_distributor_id, int update) {
        ContentValues values = new ContentValues();
        // A non-numeric id throws before the insert. This path leaves sv_start_datetime,
        // coordinates and sv_mapname unset.
        values.put("sv_id", Integer.parseInt(id));
        values.put("sv_cust_id", sv_cust_id);
        values.put("sv_reason_id", reason_id);
        values.put("sv_datetime", datetime);
        values.put("sv_remarks", remarks);
        values.put("sv_update", update);
        values.put("sel_dist_id", selected_distributor_id);
        return db.insert("shop_visit", null, values);
    }

    /**
     * Only visits flagged sv_update = 1, including the selected distributor id.
     */
    public ArrayList<HashMap<String, String>> getShopVisit() {
        ArrayList<HashMap<String, String>> shopVisitList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM shop_visit WHERE sv_update = 1";
        Cursor cursor;
        cursor = db.rawQuery(selectQuery, null);
        int svID = cursor.getColumnIndex("sv_id");
        int svCUSTID = cursor.getColumnIndex("sv_cust_id");
        int svREASONID = cursor.getColumnIndex("sv_reason_id");
        int svSTARTDATETIME = cursor.getColumnIndex("sv_start_datetime");
        int svDATETIME = cursor.getColumnIndex("sv_datetime");
        int svREMARKS = cursor.getColumnIndex("sv_remarks");
        int svLatitude = cursor.getColumnIndex("sv_latitude");
        int svLongitude = cursor.getColumnIndex("sv_longitude");
        int svMAPNAME = cursor.getColumnIndex("sv_mapname");
        int sv_selected_distributor_id = cursor.getColumnIndex("sel_dist_id");

        // Check if table has row
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sv_id", cursor.getString(svID));
                    map.put("sv_cust_id", cursor.getString(svCUSTID));
                    map.put("sv_reason_id", cursor.getString(svREASONID));
                    map.put("sv_start_datetime", cursor.getString(svSTARTDATETIME));
                    map.put("sv_datetime", cursor.getString(svDATETIME));
                    map.put("sv_remarks", cursor.getString(svREMARKS));
                    map.put("sv_latitude", cursor.getString(svLatitude));
                    map.put("sv_longitude", cursor.getString(svLongitude));
                    map.put("sv_mapName", cursor.getString(svMAPNAME));
                    map.put("sv_selected_distributor_id", cursor.getString(sv_selected_distributor_id));

                    shopVisitList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return shopVisitList;
    }

    /**
     * All visits, ordered by sv_datetime descending. The customer and reason names are looked up
     * per row, and sel_dist_id is not included.
     */
    public ArrayList<HashMap<String, String>> getShopVisitList() {
        ArrayList<HashMap<String, String>> visitList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM shop_visit ORDER BY sv_datetime DESC";
        Cursor cursor;
        cursor = db.rawQuery(selectQuery, null);
        int svID = cursor.getColumnIndex("sv_id");
        int svCUSTID = cursor.getColumnIndex("sv_cust_id");
        int svREASONID = cursor.getColumnIndex("sv_reason_id");
        int svDATETIME = cursor.getColumnIndex("sv_datetime");
        int svREMARKS = cursor.getColumnIndex("sv_remarks");
        int svLatitude = cursor.getColumnIndex("sv_latitude");
        int svLongitude = cursor.getColumnIndex("sv_longitude");
        int svMAPNAME = cursor.getColumnIndex("sv_mapname");

        // Check if table has row
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("sv_id", cursor.getString(svID));
                    map.put("sv_cust_id", cursor.getString(svCUSTID));
                    map.put("sv_customerName", getSelectedCustomerCompName(String.valueOf(cursor.getString(svCUSTID))));
                    map.put("sv_reason_id", cursor.getString(svREASONID));
                    map.put("sv_reasonName", getSelectedReasonName(String.valueOf(cursor.getString(svREASONID))));
                    map.put("sv_datetime", cursor.getString(svDATETIME));
                    map.put("sv_remarks", cursor.getString(svREMARKS));
                    map.put("sv_latitude", cursor.getString(svLatitude));
                    map.put("sv_longitude", cursor.getString(svLongitude));
                    map.put("sv_mapName", cursor.getString(svMAPNAME));

                    visitList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return visitList;
    }

    /**
     * Same rule as the expense maximum: an empty shop_visit table gives 0.
     */
    public int getMaxIdFromShopVisit() {
        String maxSQL = "SELECT MAX(sv_id) FROM shop_visit";
        int sv_id = 0;
        Cursor cursor = db.rawQuery(maxSQL, null);
        if (cursor.moveToFirst()) {
            sv_id = cursor.getInt(0);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return sv_id;
    }

    /**
     * Removes every shop_visit row regardless of sv_update.
     */
    public void deleteShopVisit() {
        Log.d("query", "DELETE FROM shop_visit");
        db.execSQL("DELETE FROM shop_visit");
    }

    public long createClockInTime(String id, String clockin, String clockout) {
        ContentValues values = new ContentValues();
        // A non-numeric id throws before anything is written.
        values.put("id", Integer.parseInt(id));
        values.put("clockin", clockin);
        values.put("clockout", clockout);
        return db.insert("clock_in_time", null, values);
    }

    /**
     * Returns the clockin text of the newest open clock-in, or "" when none is open.
     */
    public String getTimeInLogic() {
        String tablename = "clock_in_time";

        //build myWhere clause
        StringBuilder myWhere = new StringBuilder();
        // The ORDER BY and LIMIT are appended to the selection text, which query() puts after
        // WHERE. The statement becomes "WHERE clockout = 0 ORDER BY id DESC LIMIT 1". So at most
        // one row is read: the newest clock-in whose clockout is still 0.
        myWhere.append("clockout").append(" = 0");
        myWhere.append(" ORDER BY ").append("id").append(" DESC LIMIT 1");

        StringBuilder whereClause = new StringBuilder();

        whereClause.append(myWhere);
        String[] mycolumns = {"clockin"};

        Cursor cursor;

        cursor = db.query(tablename, mycolumns, whereClause.toString(), null, null, null, null);
        int check = cursor.getColumnIndex("clockin");
        StringBuilder stringBuilder = new StringBuilder();
        try {
            // On an empty cursor isAfterLast is already true, so the loop does not run and the
            // method returns an empty string.
            cursor.moveToFirst();

            while (!cursor.isAfterLast()) {
                stringBuilder.append(cursor.getString(check));
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return stringBuilder.toString();
    }

    /**
     * All clock-in rows, highest id first, with clockin and clockout exposed as clock_in and
     * clock_out.
     */
    public ArrayList<HashMap<String, String>> getClockInTimeList() {
        ArrayList<HashMap<String, String>> clockInList = new ArrayList<>();
        String selectQuery = "SELECT * FROM clock_in_time ORDER BY id DESC";
        Cursor cursor;
        cursor = db.rawQuery(selectQuery, null);
        int cID = cursor.getColumnIndex("id");
        int clockin = cursor.getColumnIndex("clockin");
        int clockout = cursor.getColumnIndex("clockout");

        // Check if table has row
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", cursor.getString(cID));
                    map.put("clock_in", cursor.getString(clockin));
                    map.put("clock_out", cursor.getString(clockout));

                    clockInList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return clockInList;
    }

    /**
     * Clears the whole clock_in_time table, so getTimeInLogic returns "" until a new row is added.
     */
    public void deleteClockInTime() {
        Log.d("query", "DELETE FROM clock_in_time");
        db.execSQL("DELETE FROM clock_in_time");
    }

    /**
     * A break reuses the clock-in layout: paused_at is stored in clockin and resumed_at in
     * clockout.
     */
    public long createClockInBreakTime(String id, String paused_at, String resumed_at) {
        ContentValues values = new ContentValues();
        values.put("id", Integer.parseInt(id));
        values.put("clockin", paused_at);
        values.put("clockout", resumed_at);
        return db.insert("break_time", null, values);
    }

    /**
     * Looks at the newest break_time row only. If its clockout is "0", the break is treated as
     * still running and its clockin value is returned. Otherwise, and also when the table is
     * empty, the result is "1".
     */
    public String getBreakTimeInLogic() {
        String result;
        String selectQuery = "select * from break_time ORDER BY id DESC LIMIT 1";
        Cursor cursor = db.rawQuery(selectQuery, null);
        cursor.moveToFirst();
        if (cursor.moveToFirst()) {
            // Columns are read by position from SELECT *, so this depends on the table's column
            // order rather than on column names.
            if((cursor.getString(2)).equals("0")) {
                result = cursor.getString(1);
            }
            else {
                result = "1";
            }
        }
        else {
            result = "1";
        }
        cursor.close();
        return result;
    }

    /**
     * Same shape as the clock-in list. Here clock_in holds the pause time and clock_out the resume
     * time.
     */
    public ArrayList<HashMap<String, String>> getClockInBreakTimeList() {
        ArrayList<HashMap<String, String>> clockInList = new ArrayList<>();
        String selectQuery = "SELECT * FROM break_time ORDER BY id DESC";
        Cursor cursor;
        cursor = db.rawQuery(selectQuery, null);
        int cID = cursor.getColumnIndex("id");
        int clockin = cursor.getColumnIndex("clockin");
        int clockout = cursor.getColumnIndex("clockout");

        // Check if table has row
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", cursor.getString(cID));
                    map.put("clock_in", cursor.getString(clockin));
                    map.put("clock_out", cursor.getString(clockout));

                    clockInList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return clockInList;
    }

    /**
     * Clears every break, after which getBreakTimeInLogic returns "1".
     */
    public void deleteClockInBreakTime() {
        Log.d("query", "DELETE FROM break_time");
        db.execSQL("DELETE FROM break_time");
    }

	/*
	 * Every method uses the shared static db directly, so it must hold an open database before any
	 * call. All instances write through the same handle.
	 */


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
		return sb.toString();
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
        int maxId = 0;
        String selectQuery = "SELECT MAX(t_exp_id) FROM travel_expense";

        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            maxId = c.getInt(0);
        }
        c.close();
        return maxId;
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
		return sb.toString();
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
		int maxId = 0;
		String selectQuery = "SELECT MAX(id) FROM support";
		Cursor c = db.rawQuery(selectQuery, null);
		if (c.moveToFirst()) {
			maxId = c.getInt(0);
		}
		if (!c.isClosed()) {
			c.close();
		}
		return maxId;
	}






    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric id, so only an integer ever
     * reaches the SQL text. Returns 0 when no support row matches.
     */
    public int getSyncFromSupport(String id) {
        int id_int = Integer.parseInt(id);
        int sync_update = 0;
        String sql = "SELECT sync_update FROM support WHERE id = "+id_int;

        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()){
            sync_update = c.getInt(0);
        }
        if (!c.isClosed()) {
            c.close();
        }
        return sync_update;
    }

    /**
     * Every matching title is concatenated with no separator, and the result is "" when nothing
     * matches. A non-numeric id throws NumberFormatException before any query runs.
     */
    public String getSupportTitleById(String id) {
        int id_int = Integer.parseInt(id);

        String [] cursor_value = new String[] {"title"};

        Cursor c = db.query("support", cursor_value, "id = "+id_int, null, null,
                null, null);
        StringBuilder support_title = new StringBuilder();
        // looping through all rows and appending each title
        int support_title_index = c.getColumnIndex("title");
        try {
            if (c.moveToFirst()) {
                do {
                    support_title.append(c.getString(support_title_index));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return String.valueOf(support_title);
    }


    /**
     * Newest first by datetime. The status name is looked up once per row from the stored status.
     */
    public ArrayList<HashMap<String, String>> getSupportList() {
        ArrayList<HashMap<String, String>> supportList = new ArrayList<>();
        String sql = "SELECT * FROM support ORDER BY datetime DESC";

        Cursor c = db.rawQuery(sql, null);
        // looping through all rows and adding to list
        int support_index = c.getColumnIndex("id");
        int support_title_index = c.getColumnIndex("title");
        int support_status_index = c.getColumnIndex("status");
        int support_datetime_index = c.getColumnIndex("datetime");
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("support_id", c.getString(support_index));
                    map.put("support_title", c.getString(support_title_index));
                    map.put("support_status", c.getString(support_status_index));
                    map.put("support_status_name", getSupportStatusName(String.valueOf(c.getString(support_status_index))));
                    map.put("support_datetime", c.getString(support_datetime_index));
                    supportList.add(map);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return supportList;
    }

    /**
     * Ids are returned as strings, newest first, in the same order getSupportList uses.
     */
    public ArrayList<String> getSelectedSupportID() {

        String [] cursor_value = new String[] {"id"};

        Cursor c = db.query("support", cursor_value, null, null, null, null,
                "datetime DESC");

        ArrayList <String> response_id = new ArrayList<>();

        int id_index = c.getColumnIndex("id");
        try {
            if (c.moveToFirst()) {
                do {
                    response_id.add(c.getInt(id_index)+"");
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return response_id;
    }

    /**
     * Removes every support row. The statement is logged before it runs.
     */
    public void deleteSupport() {
        String deleteSupport = "DELETE FROM support";
        Log.d("query", deleteSupport);
        db.execSQL(deleteSupport);
    }

    /**
     * db.insert returns the new row id, or -1 when the insert fails.
     */
    public long createSupportDetail(int id, int support_id, String message,
                                    String datetime, int person, int sync_update) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("support_id", support_id);
        values.put("message", message);
        values.put("datetime", datetime);
        values.put("person", person);
        values.put("sync_update", sync_update);

        return db.insert("support_detail", null, values);
    }


    /**
     * Only rows flagged with sync_update = 1 are returned. Other flag values are left out.
     */
    public ArrayList<HashMap<String, String>> getSupportDetail() {
        ArrayList<HashMap<String, String>> supportDetailList = new ArrayList<>();
        String sql = "SELECT * FROM support_detail WHERE sync_update = 1";

        Cursor c = db.rawQuery(sql, null);
        // looping through all rows and adding to list
        int support_detail_id_index = c.getColumnIndex("id");
        int support_detail_support_id_index = c.getColumnIndex("support_id");
        int support_detail_message_index = c.getColumnIndex("message");
        int support_detail_person_index = c.getColumnIndex("person");
        int support_detail_datetime_index = c.getColumnIndex("datetime");
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("support_detail_id", c.getString(support_detail_id_index));
                    map.put("support_detail_support_id", c.getString(support_detail_support_id_index));
                    map.put("support_detail_message", c.getString(support_detail_message_index));
                    map.put("support_detail_person", c.getString(support_detail_person_index));
                    map.put("support_detail_datetime", c.getString(support_detail_datetime_index));
                    supportDetailList.add(map);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return supportDetailList;
    }

    /**
     * MAX yields one row even on an empty table, and that row holds NULL, which getInt reads as 0.
     * So the result is 0 both with no rows and when the largest id is 0. With ids 3, 7 and 5 it
     * returns 7.
     */
    public int getMaxIdFromSupportDetail(){

        int max_id = 0;
        String query = "SELECT MAX(id) FROM support_detail";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()){
            max_id = cursor.getInt(0);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return max_id;
    }

    /**
     * supportID is bound as a parameter instead of being concatenated.
     */
    public ArrayList<HashMap<String, String>> getSupportDetailList(String supportID) {

        ArrayList<HashMap<String, String>> supportList = new ArrayList<>();
        String sql = "SELECT * FROM support_detail WHERE support_id = ?";

        Cursor c = db.rawQuery(sql, new String[] {supportID});
        // looping through all rows and adding to list
        int support_detail_id_index = c.getColumnIndex("id");
        int support_detail_support_id_index = c.getColumnIndex("support_id");
        int support_detail_message_index = c.getColumnIndex("message");
        int support_detail_person_index = c.getColumnIndex("person");
        int support_detail_datetime_index = c.getColumnIndex("datetime");
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("support_detail_id", c.getString(support_detail_id_index));
                    map.put("support_detail_support_id", c.getString(support_detail_support_id_index));
                    map.put("support_detail_message", c.getString(support_detail_message_index));
                    map.put("support_detail_person", c.getString(support_detail_person_index));
                    map.put("support_detail_datetime", c.getString(support_detail_datetime_index));
                    // The same user id and name are attached to every row. Both getters are called
                    // once per row.
                    map.put("user_id", getMobEmpId());
                    map.put("user", getMobFName());
                    supportList.add(map);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return supportList;
    }

    /**
     * Removes every support_detail row, whatever its sync_update flag.
     */
    public void deleteSupportDetail() {
        String deleteSupport = "DELETE FROM support_detail";
        Log.d("query", deleteSupport);
        db.execSQL(deleteSupport);
    }

    /**
     * The customer id is stored in column comm_shop_id. Readers map it back to the key
     * "comm_customer_id", so both sides must change together.
     */
    public long createCommitment(int comm_id, int comm_customer_id, String comm_from_date, String comm_to_date, String comm_sale_amount, String comm_gift_amount, String comm_remarks,
                                 String comm_datetime, int comm_status, int comm_done, int comm_update) {
        ContentValues values = new ContentValues();
        values.put("comm_id", comm_id);
        values.put("comm_shop_id", comm_customer_id);
        values.put("comm_from_date", comm_from_date);
        values.put("comm_to_date", comm_to_date);
        values.put("comm_sale_amount", comm_sale_amount);
        values.put("comm_gift_amount", comm_gift_amount);
        values.put("comm_remarks", comm_remarks);
        values.put("comm_datetime", comm_datetime);
        values.put("comm_status", comm_status);
        values.put("comm_done", comm_done);
        values.put("comm_update", comm_update);

        return db.insert("commitment", null, values);
    }

    /**
     * Only commitments with comm_update = 1 are returned. All columns are copied as strings under
     * their own names, except comm_shop_id, which appears as "comm_customer_id".
     */
    public ArrayList<HashMap<String, String>> getCommitment() {

        ArrayList<HashMap<String, String>> commitmentList = new ArrayList<>();
        String sql = "SELECT * FROM commitment WHERE comm_update = 1";

        Cursor c = db.rawQuery(sql, null);

        // looping through all rows and adding to list
        int comm_id_index = c.getColumnIndex("comm_id");
        int comm_customer_id_index = c.getColumnIndex("comm_shop_id");
        int comm_from_date_index = c.getColumnIndex("comm_from_date");
        int comm_to_date_index = c.getColumnIndex("comm_to_date");
        int comm_datetime_index = c.getColumnIndex("comm_datetime");
        int comm_sale_amount_index = c.getColumnIndex("comm_sale_amount");
        int comm_gift_amount_index = c.getColumnIndex("comm_gift_amount");
        int comm_remarks_index = c.getColumnIndex("comm_remarks");
        int comm_status_index = c.getColumnIndex("comm_status");
        int comm_done_index = c.getColumnIndex("comm_done");

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("comm_id", c.getString(comm_id_index));
                map.put("comm_datetime", c.getString(comm_datetime_index));
                map.put("comm_customer_id", c.getString(comm_customer_id_index));
                map.put("comm_from_date", c.getString(comm_from_date_index));
                map.put("comm_to_date", c.getString(comm_to_date_index));
                map.put("comm_sale_amount", c.getString(comm_sale_amount_index));
                map.put("comm_gift_amount", c.getString(comm_gift_amount_index));
                map.put("comm_remarks", c.getString(comm_remarks_index));
                map.put("comm_status", c.getString(comm_status_index));
                map.put("comm_done", c.getString(comm_done_index));
                commitmentList.add(map);
            } while (c.moveToNext());
        }
        c.close();
        return commitmentList;
    }

    /**
     * Same pattern as getMaxIdFromSupportDetail: one aggregate row, and 0 when commitment is
     * empty.
     */
    public int getMaxIdFromCommitment() {

        int max_id = 0;
        String sql = "SELECT MAX(comm_id) FROM commitment";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            max_id = cursor.getInt(0);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return max_id;
    }

    /**
     * Only commitments whose comm_shop_id equals customer_id are returned. Each id is logged as it
     * is read.
     */
    public List<String> getCommitmentIDForDropDown(int customer_id) {
        List<String> table_data = new ArrayList<>();
        String [] cursor_value = new String[] {"comm_id"};

        Cursor c = db.query("commitment", cursor_value, "comm_shop_id = "+customer_id, null, null,
                null, null);

        // looping through all rows and adding to list
        int comm_id_index = c.getColumnIndex("comm_id");

        try {
            if (c.moveToFirst()) {
                do {
                    String id = c.getString(comm_id_index);
                    table_data.add(id);
                    Log.d("sql", "id: "+id);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return table_data;
    }

    /**
     * Each entry reads "comm_id | comm_sale_amount | status name", for example "12 | 5000 | "
     * followed by the name. The entries are in the order the query returns rows for this customer.
     */
    public List<String> getCommitmentForDropDown(int customer_id) {
        List<String> table_data = new ArrayList<>();
        String [] cursor_value = new String[] {"comm_id" , "comm_sale_amount" , "comm_status"};

        Cursor c = db.query("commitment", cursor_value, "comm_shop_id = "+customer_id, null, null,
                null, null);

        // looping through all rows and adding to list
        int comm_id_index = c.getColumnIndex("comm_id");
        int comm_sale_amount_index = c.getColumnIndex("comm_sale_amount");
        int comm_status_index = c.getColumnIndex("comm_status");
        try {
            if (c.moveToFirst()) {
                do {
                    String table = c.getString(comm_id_index) +" | "
                            +c.getString(comm_sale_amount_index)+" | "
                            + getSelectedExpenseStatusName(String.valueOf(c.getString(comm_status_index)));
                    table_data.add(table);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return table_data;
    }

    /**
     * Newest first by comm_datetime. The customer name is looked up once per row from
     * comm_shop_id.
     */
    public ArrayList<HashMap<String, String>> getCommitmentList() {

        ArrayList<HashMap<String, String>> commitmentList = new ArrayList<>();
        String sql = "SELECT * FROM commitment ORDER BY comm_datetime DESC";

        Cursor c = db.rawQuery(sql, null);


        // looping through all rows and adding to list
        int comm_id_index = c.getColumnIndex("comm_id");
        int comm_customer_id_index = c.getColumnIndex("comm_shop_id");
        int comm_datetime_index = c.getColumnIndex("comm_datetime");
        int comm_sale_amount_index = c.getColumnIndex("comm_sale_amount");
        int comm_gift_amount_index = c.getColumnIndex("comm_gift_amount");
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("comm_id", c.getString(comm_id_index));
                    map.put("comm_datetime", c.getString(comm_datetime_index));
                    map.put("comm_customer_id", c.getString(comm_customer_id_index));
                    map.put("comm_customer_name", getSelectedCustomerCompName(c.getString(comm_customer_id_index)));
                    map.put("comm_sale_amount", c.getString(comm_sale_amount_index));
                    map.put("comm_gift_amount", c.getString(comm_gift_amount_index));
                    commitmentList.add(map);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return commitmentList;
    }

    /**
     * Each row is one tier: an order reaching value earns discount.
     */
    public long createTotalDiscount(int Id, double value, double discount){
        ContentValues values = new ContentValues();
        values.put("id", Id);
        values.put("value", value);
        values.put("discount", discount);

        return db.insert("total_discount", null,
                values);
    }

    /**
     * Returns the discount of the highest threshold in total_discount that the amount reaches, or
     * 0 when it reaches none. With rows (value 1000, discount 5) and (value 5000, discount 10), an
     * amount of 3000 gives 5, 5000 gives 10 and 500 gives 0.
     */
    public double getDiscountForSaleOrder(double from_amount){

        double discount = 0;

        String [] cursor_value = new String[] {"discount", "value"};

        // The amount goes into the clause as Java's double text, so 3000 becomes "3000.0 >=
        // value". Sorting by value DESC puts the best qualifying tier first.
        String string_from_amount = from_amount + " >= value";

        Cursor c = db.query("total_discount", cursor_value, string_from_amount, null, null, null, "value DESC");
        int from_amount_index = c.getColumnIndex("discount");

        if (c.moveToFirst()) {
            // Column 0 is "discount" only because it comes first in cursor_value. Reordering that
            // array changes what is returned.
            discount = c.getDouble(0);
        }

        if (!c.isClosed()) {
            c.close();
        }

        return discount;
    }

    /**
     * Removes every discount tier. Until new tiers are inserted, getDiscountForSaleOrder returns
     * 0.
     */
    public void deleteTotalDiscount() {
        String deleteTotalDiscount = "DELETE FROM total_discount";
        Log.d("query", deleteTotalDiscount);
        db.execSQL(deleteTotalDiscount);
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long createAppSetting(int app_setting_id, String app_setting_key, int app_setting_value) {
        ContentValues values = new ContentValues();
        values.put("app_setting_id", app_setting_id);
        values.put("app_setting_key", app_setting_key);
        values.put("app_setting_value", app_setting_value);

        return db.insert("app_settings", null, values);
    }

    /**
     * Returns 0 when the key is absent. If the key appears more than once, the value comes from
     * whichever row the query returns first, and no ORDER BY fixes that.
     */
    public int getAppSettingsValueByKey(String app_setting_key) {
        int app_setting_value = 0;
        String [] cursor_value = new String[] {"app_setting_value"};
        Cursor c = db.query("app_settings", cursor_value, "app_setting_key = ?", new String[] {app_setting_key},
                null, null, null);

        if (c.moveToFirst()) {
            app_setting_value = c.getInt(0);
        }
        if (!c.isClosed()) {
            c.close();
        }
        return app_setting_value;
    }

    /**
     * Removes every setting. Until settings are inserted again, getAppSettingsValueByKey returns 0
     * for any key.
     */
    public void deleteAppSettings() {
        String deleteAppSettings = "DELETE FROM app_settings";
        Log.d("query", deleteAppSettings);
        db.execSQL(deleteAppSettings);
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long createDistributorList(int dist_id, String dist_name, String dist_saved, int dist_sync) {
        ContentValues values = new ContentValues();
        values.put("dist_id", dist_id);
        values.put("dist_name", dist_name);
        values.put("dist_saved", dist_saved);
        values.put("dist_sync", dist_sync);

        return db.insert("dist_list", null, values);
    }

    /**
     * There is no WHERE clause, so every dist_list row gets the same dist_saved. That is why
     * reading any row gives the same answer.
     */
    public void updateSavedDistributorList(String dist_saved){
        String query = "Update dist_list set dist_saved = ?";
        Log.d("query", query);
        db.execSQL(query, new Object[] {dist_saved});
    }

    /**
     * Returns "" when dist_list has no rows.
     */
    public String getSavedDistributorList() {
        String dist_saved = "";
        String [] cursor_value = new String[] {"dist_saved"};

        Cursor c = db.query("dist_list", cursor_value, null, null, null, null,
                null);

        int index = c.getColumnIndex("dist_saved");
        try {
            if (c.moveToFirst()) {
                do {
                    // the last row's value wins
                    dist_saved = c.getString(index);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return dist_saved;
    }

    /**
     * Removes every row. Until rows are inserted again, getSavedDistributorList returns "".
     */
    public void deleteDistributorList() {
        String deleteDistributorList = "DELETE FROM dist_list";
        Log.d("query", deleteDistributorList);
        db.execSQL(deleteDistributorList);
    }

    /**
     * json_id is stored as the row's id, and quantity goes into column qty.
     */
    public long createShopStock(int json_id, String customer_id, String product_id, String quantity,
                                String emp_id, String datetime, int sync) {
        ContentValues values = new ContentValues();
        values.put("id", json_id);
        values.put("customer_id", customer_id);
        values.put("product_id", product_id);
        values.put("qty", quantity);
        values.put("emp_id", emp_id);
        values.put("datetime", datetime);
        values.put("sync", sync);

        return db.insert("shop_stock", null, values);
    }

    /**
     * Only rows with sync = 1 are returned. Column qty is exposed under the key "quantity".
     */
    public ArrayList<HashMap<String, String>> getShopStock() {
        ArrayList<HashMap<String, String>> shop_stock = new ArrayList<>();

        String query = "SELECT * FROM shop_stock WHERE sync = 1";
        Cursor cursor = db.rawQuery(query, null);
        int value_id = cursor.getColumnIndex("id");
        int customer_id = cursor.getColumnIndex("customer_id");
        int product_id = cursor.getColumnIndex("product_id");
        int qty = cursor.getColumnIndex("qty");
        int emp_id = cursor.getColumnIndex("emp_id");
        int datetime = cursor.getColumnIndex("datetime");
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", cursor.getString(value_id));
                    map.put("customer_id", cursor.getString(customer_id));
                    map.put("product_id", cursor.getString(product_id));
                    map.put("quantity", cursor.getString(qty));
                    map.put("emp_id", cursor.getString(emp_id));
                    map.put("datetime", cursor.getString(datetime));
                    shop_stock.add(map);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return shop_stock;
    }

    /**
     * Same pattern as getMaxIdFromSupportDetail: one aggregate row, and 0 when shop_stock is
     * empty.
     */
    public int getMaxIdFromShopStock(){

        int id = 0;
        String sql = "SELECT MAX(id) FROM shop_stock";
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()){
            id = c.getInt(0);
        }
        if (!c.isClosed()) {
            c.close();
        }
        return id;
    }

    /**
     * Removes every row, including those with sync = 1. Until rows are inserted again,
     * getMaxIdFromShopStock returns 0.
     */
    public void deleteShopStock() {
        String deleteShopStock = "DELETE FROM shop_stock";
        Log.d("query", deleteShopStock);
        db.execSQL(deleteShopStock);
    }

    /**
     * Only the four item_target_* text columns are written.
     */
    public long createItemTarget(int id, String item, String target, String sold, String achieved){
        ContentValues values = new ContentValues();
        values.put("item_target_item", item);
        values.put("item_target_target", target);
        values.put("item_target_sold", sold);
        values.put("item_target_achieved", achieved);

        return db.insert("item_target", null, values);
    }

    /**
     * Rows are ordered by item_target_id, and the column names are shortened to plain keys such as
     * "id" and "target".
     */
    public ArrayList<HashMap<String, String>> getItemTarget() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        String sql = "SELECT * FROM item_target ORDER BY item_target_id";
        Cursor c = db.rawQuery(sql, null);
        int item_target_id = c.getColumnIndex("item_target_id");
        int item_target_item = c.getColumnIndex("item_target_item");
        int item_target_target = c.getColumnIndex("item_target_target");
        int item_target_sold = c.getColumnIndex("item_target_sold");
        int item_target_achieved = c.getColumnIndex("item_target_achieved");
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", c.getString(item_target_id));
                    map.put("item", c.getString(item_target_item));
                    map.put("target", c.getString(item_target_target));
                    map.put("sold", c.getString(item_target_sold));
                    map.put("achieved", c.getString(item_target_achieved));
                    list.add(map);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return list;
    }
    public void deleteItemTarget() {
        // Removes every item_target row with no condition.
        String query = "DELETE FROM item_target";
        Log.d("query", query);
        db.execSQL(query);
    }

    /**
     * Writes the item_target_* columns into region_target, the table getItemTarget2 reads back.
     * item_target_id is left to the database, and insert returns the new row id or -1 on failure.
     */
    public long createItemTarget2(int itemTargetSrId, String itemTargetItem, String itemTargetTarget, String itemTargetSold, String itemTargetAchieved) {
        ContentValues itemTargetValues = new ContentValues();
        itemTargetValues.put("item_target_item", itemTargetItem);
        itemTargetValues.put("item_target_target", itemTargetTarget);
        itemTargetValues.put("item_target_sold", itemTargetSold);
        itemTargetValues.put("item_target_achieved", itemTargetAchieved);

        return db.insert("region_target",null, itemTargetValues);
    }

    public ArrayList<HashMap<String,String>> getItemTarget2(){

        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
        // Rows come back ordered by item_target_id, with every value read as text.
        String query = "SELECT * FROM region_target ORDER BY item_target_id";
        Cursor cursor = db.rawQuery(query, null);

        // A missing column gives index -1; getString then throws, the catch ends the loop, and a
        // partial list is returned.
        int idIndex = cursor.getColumnIndex("item_target_id");
        int itemIndex = cursor.getColumnIndex("item_target_item");
        int targetIndex = cursor.getColumnIndex("item_target_target");
        int soldIndex = cursor.getColumnIndex("item_target_sold");
        int achievedIndex = cursor.getColumnIndex("item_target_achieved");
        try {

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String,String> map = new HashMap<>();
                    map.put("id", cursor.getString(idIndex));
                    map.put("item", cursor.getString(itemIndex));
                    map.put("target", cursor.getString(targetIndex));
                    map.put("sold", cursor.getString(soldIndex));
                    map.put("achieved", cursor.getString(achievedIndex));
                    list.add(map);
                } while (cursor.moveToNext());
            }

        }catch(Exception e){

            e.printStackTrace();
        }

        finally {
            if (!cursor.isClosed()){
                cursor.close();
            }
        }
        return list;
    }


    public void deleteItemTarget2(){
        // Empties region_target completely, including rows written by createItemTarget2.
        String query  = "DELETE FROM region_target";
        Log.d("query", query);
        db.execSQL(query);

    }


    public String getSelectedCustomerAdvancePayment(String customerId){

        // parseInt throws NumberFormatException for a non-numeric id, and only a plain integer
        // reaches the where clause.
        int id = Integer.parseInt(customerId);
        String col[] = {"advance_payment"};
        Cursor cursor = db.query("customer", col, "id = " + id, null, null, null, null);
        StringBuilder appendedValues = new StringBuilder();
        int advancePaymentIndex = cursor.getColumnIndex("advance_payment");
        // All matching rows are concatenated; with no row the result is "", and a NULL column
        // appends the text "null".
        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){

            appendedValues.append(cursor.getString(advancePaymentIndex));
        }

        if (!cursor.isClosed())
            cursor.close();

        return appendedValues.toString();
    }

    public String getSelectedCustomerOpeningBalanceForSaleReturn(String customerId){

        int id = Integer.parseInt(customerId);
        String col[] = {"opening_bal_old"};
        // A zero opening balance is filtered out, so a zero balance and a missing customer both
        // return "".
        Cursor cursor = db.query("customer", col, "id = " + id + " AND opening_bal_old != 0", null, null, null, null);
        StringBuilder appendedValues = new StringBuilder();
        int openingBalanceIndex = cursor.getColumnIndex("opening_bal_old");
        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){

            appendedValues.append(cursor.getString(openingBalanceIndex));
        }

        if (!cursor.isClosed())
            cursor.close();

        return appendedValues.toString();
    }

    public ArrayList<HashMap<String,String>> getSalesDetailsForSaleReturn(String customerId){

        int intCusId = Integer.parseInt(customerId);

        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
        // Only orders with execute_complete other than 0 are listed. amount_recieved is aliased as
        // pending_amount, so that column holds the received amount, not the pending one.
        String query = "SELECT so.id as id, so.total2 as total2, so.amount_recieved as pending_amount FROM sales_order so WHERE customer_id = " + intCusId + " AND execute_complete != 0";

        Log.d("SaleDetails QUERY" , query);

        Cursor cursor = db.rawQuery(query, null);

        int idIndex = cursor.getColumnIndex("id");
        int amountRecieved = cursor.getColumnIndex("pending_amount");
        int amountTotal = cursor.getColumnIndex("total2");

        try{

            if(cursor.moveToFirst()){

                do{
                    HashMap<String,String> hmap = new HashMap<String,String>();
                    hmap.put("id",cursor.getString(idIndex));
                    hmap.put("amount_rec",cursor.getString(amountRecieved));

                    // A NULL received amount counts as nothing received; otherwise both amounts must
                    // parse as numbers, or the catch below stops the loop and only the rows read so
                    // far are returned.
                    double totalDouble = Double.parseDouble(cursor.getString(amountTotal));
                    double receivedDouble = cursor.isNull(amountRecieved) ? 0 : Double.parseDouble(cursor.getString(amountRecieved));
                    // Pending is total2 minus the received amount, formatted to two decimals;
                    // total2 1500 with 600.5 received gives 899.50. The raw received value is kept
                    // under amount_rec.
                    double returnAmount1 = totalDouble - receivedDouble;
                    hmap.put("pending_amount", String.format("%.2f", returnAmount1));

                    hmap.put("total2",cursor.getString(amountTotal));

                    list.add(hmap);
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        finally {
            if (!cursor.isClosed()){
                cursor.close();
            }
        }
        return list;

    }

    public void updateAdvancePaymentCustomer(String customerId,String advPaymentValue){
        int intCusId = Integer.parseInt(customerId);
        ContentValues advPaymentPlus = new ContentValues();
        advPaymentPlus.put("advance_payment", advPaymentValue);
        // This sets update_cust to 2, and CheckCustomerUpdate counts only update_cust = 1, so a
        // customer changed here is not included in that count.
        advPaymentPlus.put("update_cust",2);
        db.update("customer",advPaymentPlus,"id = " + intCusId,null);

    }

    /**
     * Returns whole days since the last sync, truncated by integer division, so 47 hours gives 1
     * and 50 hours gives 2. last_sync must be in epoch milliseconds to compare with
     * currentTimeMillis; with no mob_user row it is 0, giving days since 1970.
     */
    public double CheckDays (){
        long currentTime = getCurrentTime();
        long lastSyncTime = getLastSync();
        long timeDiff = currentTime-lastSyncTime;
        long seconds = timeDiff / 1000;
        long hours = seconds / 3600;
        seconds = seconds - (hours * 3600);
        long minutes = seconds / 60;
        Log.d("Cur",String.valueOf(currentTime));
        Log.d("Last",String.valueOf(lastSyncTime));
        Log.d("Hour",String.valueOf(hours));
        long ChkDays = hours/24;

        Log.d("ChkDays", String.valueOf(ChkDays));

        return ChkDays;
    }



    public long getCurrentTime(){
        return System.currentTimeMillis();
    }

    private long getLastSync(){

        long lastSyncTime = 0;
        String col [] = {"last_sync"};
        Cursor cursor = db.query("mob_user",col,null,null,null,null,null);
        int lastSyncIndex = cursor.getColumnIndex("last_sync");

        // If mob_user holds several rows, the last one read wins; with none the result stays 0.
        if (cursor.moveToFirst()) {
            do {
                lastSyncTime =  cursor.getLong(lastSyncIndex);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            cursor.close();
        }

        return lastSyncTime;
    }


    // Check Sales Order Pending Data

    public int CheckSalesOrderUpdate(){

        String query = "Select Count(id) FROM sales_order WHERE update_order = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int OrderCount=0;
        // COUNT always yields exactly one row, so this gives 0 when nothing matches.
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            // Every Check*Update method repeats this pattern: one COUNT row, read as column 0.
            OrderCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return OrderCount;
    }
    public int CheckLowStockUpdate(){

        String query = "Select Count(id) FROM low_stock WHERE update_order = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int OrderCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            OrderCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return OrderCount;
    }
    public int CheckVerifyStockUpdate(){

        // update_order is compared with the text '1' here, while the other counters compare with
        // the number 1.
        String query = "Select Count(patient_order_id) FROM patient_order WHERE update_order = '1' ";
        Cursor cursor = db.rawQuery(query, null);
        int OrderCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            OrderCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return OrderCount;
    }

    public int CheckReturnOrderUpdate(){

        String query = "Select Count(id) FROM sales_return WHERE update_RETURN = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int OrderCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            OrderCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return OrderCount;
    }

    public int CheckCustomerUpdate(){

        // The unary plus leaves the value unchanged, so this counts the rows whose id is not NULL,
        // like the other counters.
        String query = "Select Count(+id) FROM customer WHERE update_cust = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int OrderCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            OrderCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return OrderCount;
    }

    public int CheckPaymentRecievedUpdate(){

        String query = "Select Count(id) FROM payment_recieved WHERE update_payment = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int PCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            PCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return PCount;
    }

    public int CheckShopVisitUpdate(){

        String query = "Select Count(sv_id) FROM shop_visit WHERE sv_update = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int PCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            PCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return PCount;
    }

    public int CheckExpenseUpdate(){

        String query = "Select Count(id) FROM expense WHERE update_expense = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int EXCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            EXCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return EXCount;
    }

    public int CheckTravelExpenseUpdate(){

        String query = "Select Count(t_exp_id) FROM travel_expense WHERE t_exp_update = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int TXCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            TXCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return TXCount;
    }




    public String totalOrderSum() {
        double TotalSales = 0.0;
        try {
            // date('now') in SQLite is the UTC date, so "today" here follows UTC, not the device's
            // local day. Year, month and day of datetime_orig are compared one by one.
            String query = "Select   total   FROM sales_order WHERE strftime('%Y',\"datetime_orig\") = strftime('%Y',date('now')) AND strftime('%m', \"datetime_orig\") = strftime('%m',date('now')) AND strftime('%d', \"datetime_orig\") = strftime('%d',date('now'));";
            Cursor c = db.rawQuery(query,null);
            if (c.moveToFirst()) {
                do {
                    String FirstColumnValue = c.getString(0);
                    Log.e("TotalCountDB","Size " + c.getString(0));
                    // NULL and blank totals are skipped so parseDouble never sees them.
                    if(FirstColumnValue != null && !FirstColumnValue.equals("")){
                        TotalSales += Double.parseDouble(FirstColumnValue);
                    }

                } while (c.moveToNext());

            }
            c.close();
        }
        catch (SQLException e) {
            Log.e("MyLog", e.getMessage());
        }


        // The sum is cut to an int, so 1234.99 becomes "1234".
        return String.valueOf((int) TotalSales);
    }
    public String totalOrderSumToday() {
        String result1 ="0";
        try {
            // SUM over no matching rows yields NULL, so result1 keeps its "0" default.
            // datetime_short must be stored as YYYY-MM-DD text to equal the UTC date string.
            String query = "Select   sum(d.quantity) as qty_sum  FROM order_details d, sales_order s where s.id=d.order_id and s.datetime_short=strftime(\"%Y-%m-%d\",date(\"now\"))";
            Cursor c = db.rawQuery(query,null);
            if (c.moveToFirst()) {
                do {
                    String FirstColumnValue = c.getString(0);
                    if(FirstColumnValue!=null){
                     result1= c.getString(0);
                    }

                } while (c.moveToNext());

            }
            c.close();
        }
        catch (SQLException e) {
            Log.e("MyLog", e.getMessage());
        }


        return result1;
    }
    public String totalOrderSumReturnToday() {
        String result1 ="0";
        try {
            // Return lines are matched by return_details.order_id against sales_return.id, and the
            // day is taken from datetime with date().
            String query = "Select   sum(d.quantity) as qty_sum  FROM return_details d, sales_return s where s.id=d.order_id and date(s.datetime)=strftime(\"%Y-%m-%d\",date(\"now\"))";
            Cursor c = db.rawQuery(query,null);
            if (c.moveToFirst()) {
                do {
                    String FirstColumnValue = c.getString(0);
                    if(FirstColumnValue!=null){
                        result1= c.getString(0);
                    }

                } while (c.moveToNext());

            }
            c.close();
        }
        catch (SQLException e) {
            Log.e("MyLog", e.getMessage());
        }


        return result1;
    }
    public String totalOrderSumMonthly() {
        String result1="0";
        try {
            // Matches on year and month only, so the whole current UTC month is summed;
            // datetime_short must be a format date() can parse.
            String query = "Select   sum(d.quantity) as qty_sum   FROM order_details d, sales_order s where s.id=d.order_id and      strftime(\"%Y-%m\",date(s.datetime_short))=strftime(\"%Y-%m\",date(\"now\"))";
            Cursor c = db.rawQuery(query,null);
            if (c.moveToFirst()) {
                do {
                    String FirstColumnValue = c.getString(0);
                    if(FirstColumnValue!=null){
                        result1= c.getString(0);
                    }

                } while (c.moveToNext());

            }
            c.close();
        }
        catch (SQLException e) {
            Log.e("MyLog", e.getMessage());
        }


        return result1;
    }

    public String totalOrderReturnSumMonthly() {
        String result1="0";
        try {
            // Same monthly rule as totalOrderSumMonthly, over return quantities.
            String query = "Select   sum(d.quantity) as qty_sum   FROM return_details d, sales_return s where s.id=d.order_id and      strftime(\"%Y-%m\",date(s.datetime))=strftime(\"%Y-%m\",date(\"now\"))";
            Cursor c = db.rawQuery(query,null);
            if (c.moveToFirst()) {
                do {
                    String FirstColumnValue = c.getString(0);
                    if(FirstColumnValue!=null){
                        result1= c.getString(0);
                    }

                } while (c.moveToNext());

            }
            c.close();
        }
        catch (SQLException e) {
            Log.e("MyLog", e.getMessage());
        }


        return result1;
    }

    /**
     * Expects at least 16 values in column order, with the explicit id at index 0 and
     * status_update at 15; fewer throw IndexOutOfBoundsException.
     */
    public long insertIntoCustomerSurvey2(ArrayList<String> values) {
        Log.e("ArrayListSize",String.valueOf(values.size()));
        ContentValues customer_survey_values = new ContentValues();
        customer_survey_values.put("id",values.get(0));
        customer_survey_values.put("datetime",values.get(1));
        customer_survey_values.put("name", values.get(2));
        customer_survey_values.put("contact_no", values.get(3));
        customer_survey_values.put("alternate_contact", values.get(4));
        customer_survey_values.put("area", values.get(5));
        customer_survey_values.put("current_using", values.get(6));
        customer_survey_values.put("other_using", values.get(7));
        customer_survey_values.put("reason_usage", values.get(8));
        customer_survey_values.put("current_using2", values.get(9));
        customer_survey_values.put("other_using2", values.get(10));
        customer_survey_values.put("reason_usage2", values.get(11));
        customer_survey_values.put("recommend_product", values.get(12));
        customer_survey_values.put("recommend_product2", values.get(13));
        customer_survey_values.put("remark", values.get(14));
        customer_survey_values.put("status_update", values.get(15));
        return db.insert("customer_survey",null,customer_survey_values);
    }

    /**
     * Expects at least 15 values, with datetime at index 0; id is not supplied, so the database
     * assigns it.
     */
    public long insertIntoCustomerSurvey(ArrayList<String> values) {

        ContentValues customer_survey_values = new ContentValues();
        customer_survey_values.put("datetime",values.get(0));
        customer_survey_values.put("name", values.get(1));
        customer_survey_values.put("contact_no", values.get(2));
        customer_survey_values.put("alternate_contact", values.get(3));
        customer_survey_values.put("area", values.get(4));
        customer_survey_values.put("current_using", values.get(5));
        customer_survey_values.put("other_using", values.get(6));
        customer_survey_values.put("reason_usage", values.get(7));
        customer_survey_values.put("current_using2", values.get(8));
        customer_survey_values.put("other_using2", values.get(9));
        customer_survey_values.put("reason_usage2", values.get(10));
        customer_survey_values.put("recommend_product", values.get(11));
        customer_survey_values.put("recommend_product2", values.get(12));
        customer_survey_values.put("remark", values.get(13));
        customer_survey_values.put("status_update", values.get(14));
        return db.insert("customer_survey",null,customer_survey_values);
    }

    public int CheckCustomerSurveyUpdate(){

        String query = "Select Count(id) FROM customer_survey WHERE  status_update = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int OrderCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            OrderCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return OrderCount;
    }

    /**
     * Only surveys with status_update = 1 are read, newest id first. Columns are read by position,
     * so the list depends on the column order of customer_survey.
     */
    public ArrayList<HashMap<String,String>> getSurveyUpdateList(){
        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
        String query = "select * from customer_survey where status_update = 1 ORDER BY id DESC";
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.moveToFirst()){
            do{
                HashMap<String,String> hmap = new HashMap<>();
                hmap.put("id",cursor.getString(0));
                hmap.put("date",cursor.getString(1));
                hmap.put("name",cursor.getString(2));
                // Blank text is replaced by "Empty" for display; date and name are copied as they
                // are.
                if(!cursor.getString(3).isEmpty()){
                    hmap.put("contact",cursor.getString(3));
                }
                else {
                    hmap.put("contact", "Empty");
                }

                if(!cursor.getString(4).isEmpty()){
                    hmap.put("alternate_contact",cursor.getString(4));
                }
                else {
                    hmap.put("alternate_contact", "Empty");
                }
                if(!cursor.getString(5).isEmpty()){
                    hmap.put("area",cursor.getString(5));
                }
                else {
                    hmap.put("area", "Empty");
                }
                if(!cursor.getString(6).isEmpty()){
                    hmap.put("current_using",cursor.getString(6));
                }
                else {
                    hmap.put("current_using", "Empty");
                }
                if(!cursor.getString(7).isEmpty()){
                    hmap.put("other",cursor.getString(7));
                }

                else {
                    hmap.put("other", "Empty");
                }
                if(!cursor.getString(8).isEmpty()){
                    hmap.put("reason1",cursor.getString(8));
                }
                else {
                    hmap.put("reason1", "Empty");
                }
                if(!cursor.getString(9).isEmpty()){
                    hmap.put("current_using2",cursor.getString(9));
                }
                else {
                    hmap.put("current_using2", "Empty");
                }
                if(!cursor.getString(10).isEmpty()){
                    hmap.put("other1",cursor.getString(10));
                }
                else {
                    hmap.put("other1", "Empty");
                }
                if(!cursor.getString(11).isEmpty()){
                    hmap.put("reason2",cursor.getString(11));
                }
                else {
                    hmap.put("reason2", "Empty");
                }
                if(!cursor.getString(12).isEmpty()){
                    hmap.put("recommend1",cursor.getString(12));
                }
                else {
                    hmap.put("recommend1", "Empty");
                }
                if(!cursor.getString(13).isEmpty()){
                    hmap.put("recommend2",cursor.getString(13));
                }
                else {
                    hmap.put("recommend2", "Empty");
                }
                if(!cursor.getString(14).isEmpty()){
                    hmap.put("remarks",cursor.getString(14));
                }
                else {
                    hmap.put("remarks", "Empty");
                }
                list.add(hmap);

            }while(cursor.moveToNext());
        }

        cursor.close();
        return list;
    }
    /**
     * Same mapping as getSurveyUpdateList, but over every survey regardless of status.
     */
    public ArrayList<HashMap<String,String>> getSurveyList(){
        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
        String query = "select * from customer_survey ORDER BY id DESC";
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.moveToFirst()){
            do{
                HashMap<String,String> hmap = new HashMap<>();
                hmap.put("id",cursor.getString(0));
                hmap.put("date",cursor.getString(1));
                hmap.put("name",cursor.getString(2));
                if(!cursor.getString(3).isEmpty()){
                    hmap.put("contact",cursor.getString(3));
                }
                else {
                    hmap.put("contact", "Empty");
                }

                if(!cursor.getString(4).isEmpty()){
                    hmap.put("alternate_contact",cursor.getString(4));
                }
                else {
                    hmap.put("alternate_contact", "Empty");
                }
                if(!cursor.getString(5).isEmpty()){
                    hmap.put("area",cursor.getString(5));
                }
                else {
                    hmap.put("area", "Empty");
                }
                if(!cursor.getString(6).isEmpty()){
                    hmap.put("current_using",cursor.getString(6));
                }
                else {
                    hmap.put("current_using","Empty");
                }
                if(!cursor.getString(7).isEmpty()){
                    hmap.put("other",cursor.getString(7));
                }
                else {
                    hmap.put("other","Empty");
                }
                if(!cursor.getString(8).isEmpty()){
                    hmap.put("reason1",cursor.getString(8));
                }
                else {
                    hmap.put("reason1","Empty");
                }
                if(!cursor.getString(9).isEmpty()){
                    hmap.put("current_using2",cursor.getString(9));
                }
                else {
                    hmap.put("current_using2","Empty");
                }
                if(!cursor.getString(10).isEmpty()){
                    hmap.put("other1",cursor.getString(10));
                }
                else {
                    hmap.put("other1","Empty");
                }
                if(!cursor.getString(11).isEmpty()){
                    hmap.put("reason2",cursor.getString(11));
                }
                else {
                    hmap.put("reason2","Empty");
                }
                if(!cursor.getString(12).isEmpty()){
                    hmap.put("recommend1",cursor.getString(12));
                }
                else {
                    hmap.put("recommend1","Empty");
                }
                if(!cursor.getString(13).isEmpty()){
                    hmap.put("recommend2",cursor.getString(13));
                }
                else {
                    hmap.put("recommend2","Empty");
                }
                if(!cursor.getString(14).isEmpty()){
                    hmap.put("remarks",cursor.getString(14));
                }
                else {
                    hmap.put("remarks","Empty");
                }
                list.add(hmap);

            }while(cursor.moveToNext());
        }

        cursor.close();
        return list;
    }

    /**
     * Each line looks up its product name with a separate query; a product id missing from
     * inventory shows "No Item Found".
     */
    public ArrayList<HashMap<String,String>> getOrderList(String order_id){
        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
        String query = "select product_id,quantity from order_details where order_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{order_id});

        if(cursor.moveToFirst()){
            do{
                HashMap<String,String> hmap = new HashMap<>();
                // product_id is taken from the database row and put straight into the query text.
                String nameQuery = "select name from inventory where id = "+ cursor.getString(0);
                Cursor cursor1 = db.rawQuery(nameQuery,null);
                cursor1.moveToFirst();
                if(cursor1.moveToFirst()){
                    hmap.put("p_name",cursor1.getString(0));
                }
                else {
                    hmap.put("p_name","No Item Found");
                }
                hmap.put("p_qty",cursor.getString(1));

                list.add(hmap);
                cursor1.close();


            }while(cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Same shape as getOrderList, reading lowstock_details instead of order_details.
     */
    public ArrayList<HashMap<String,String>> getLowStockList(String order_id){
        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
        String query = "select product_id,quantity from lowstock_details where order_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{order_id});

        if(cursor.moveToFirst()){
            do{
                HashMap<String,String> hmap = new HashMap<>();
                String nameQuery = "select name from inventory where id = "+ cursor.getString(0);
                Cursor cursor1 = db.rawQuery(nameQuery,null);
                cursor1.moveToFirst();
                if(cursor1.moveToFirst()){
                    hmap.put("p_name",cursor1.getString(0));
                }
                else {
                    hmap.put("p_name","No Item Found");
                }
                hmap.put("p_qty",cursor.getString(1));

                list.add(hmap);
                cursor1.close();


            }while(cursor.moveToNext());
        }
        cursor.close();

        return list;
    }



    public ArrayList<HashMap<String, String>> getReturnList(String order_id) {
        ArrayList<HashMap<String, String>> files_list = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map;
        // The key p_id holds the return_details row id, and p_pId holds the product id.
        String selectQuery = "select id,order_id,product_id,quantity from return_details " +
                "where order_id = ?";

        Cursor c = db.rawQuery(selectQuery, new String[]{order_id});
        if (c.moveToFirst()) {
            do {
                map = new HashMap<String, String>();
                String query = "select name from inventory where id = ?";
                // A name is looked up once per return row, so a long order costs one extra query
                // for each line.
                Cursor cursor = db.rawQuery(query, new String[]{c.getString(2)});
                cursor.moveToFirst();
                if (cursor.moveToFirst()) {
                    map.put("p_name", cursor.getString(0));
                } else {
                    map.put("p_name", "No Item Found!");
                }
                map.put("p_qty", c.getString(3));
                // The map keys here are what list adapters read, so renaming one breaks its
                // consumer.
                map.put("p_id", c.getString(0));
                map.put("p_oId", c.getString(1));
                map.put("p_pId", c.getString(2));

                files_list.add(map);
                cursor.close();
            } while (c.moveToNext());
            if (!c.isClosed()) {
                c.close();
            }

        }
        return files_list;
    }


    // expects: emp_id, latitude, longitude, area, remarks, start_time, datetime, image_before, image_after
    public long createTempMarchandising(String... details) {
        // Each call inserts one new row. The return value is the row id, or -1 if the insert
        // fails.
        ContentValues values = new ContentValues();

        values.put("emp_id", details[0]);
        values.put("latitude", details[1]);
        values.put("longitude", details[2]);
        // An empty area is stored as "N/A" so the column always holds some text. This call has
        // nine positional arguments, and fewer will throw.
        if(!(details[3].equals(""))) {
            values.put("area", details[3]);
        }else{
            values.put("area","N/A");
        }
        values.put("remarks", details[4]);
        values.put("start_time", details[5]);
        values.put("datetime", details[6]);
        values.put("image_before", details[7]);
        values.put("image_after", details[8]);


        return db.insert("mechandising_details", null, values);
    }

    public ArrayList<HashMap<String, String>> getTempMerchandise() {

        ArrayList<HashMap<String, String>> merchandisinglist = new ArrayList<HashMap<String, String>>();
        String selectQuery = "select * from mechandising_details";

        Cursor cursor = db.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                
                // Columns are read by position from select *, so indexes 1 to 9 depend on the
                // table's column order. Empty text becomes the literal "empty".
                if (!(cursor.getString(1).isEmpty()))
                    map.put("emp_id", cursor.getString(1));
                else map.put("emp_id", "empty");

                if (!(cursor.getString(2).isEmpty()))
                    map.put("latitude", cursor.getString(2));
                else map.put("latitude", "empty");

                if (!(cursor.getString(3).isEmpty()))
                    map.put("longitude", cursor.getString(3));
                else map.put("longitude", "empty");

                if (!(cursor.getString(4).isEmpty()))
                    map.put("area", cursor.getString(4));
                else map.put("area", "empty");


                // The remarks field falls back to "empty" in the same way as the other fields.
                if (cursor.getString(5).isEmpty() && cursor.getString(5).equals(""))
                    map.put("remarks", "empty");
                else map.put("remarks", cursor.getString(5));

                if (!(cursor.getString(6).isEmpty()))
                    map.put("start_time", cursor.getString(6));
                else map.put("start_time", "empty");


                if (!(cursor.getString(7).isEmpty()))
                    map.put("datetime", cursor.getString(7));
                else map.put("datetime", "empty");

                if (!(cursor.getString(8).isEmpty()))
                    map.put("image_before", cursor.getString(8));
                else map.put("image_before", "empty");

                if (!(cursor.getString(9).isEmpty()))
                    map.put("image_after", cursor.getString(9));
                else map.put("image_after", "empty");


                merchandisinglist.add(map);
            } while (cursor.moveToNext());

            cursor.close();
        } else {
            // With no rows, this only logs, and the caller gets an empty list.
            Log.e("CursorEmpty", "Empty Cursor");
        }

        return merchandisinglist;
    }


    /**
     * Removes every pending merchandising row, not only the ones already sent.
     */
    public void removeTempMerchandising() {
        db.execSQL("DELETE FROM mechandising_details");
    }

    public int CheckMerchandisingUpdate() {
        int iCount = 0;
        // COUNT always returns exactly one row, so an empty table gives 0.
        Cursor mCount = db.rawQuery("Select Count(id) FROM  mechandising_details", null);
        if (mCount != null && mCount.getCount() > 0) {
            // The guard above makes moveToFirst safe before reading the count.
            mCount.moveToFirst();

            iCount = mCount.getInt(0);
        }
        if (mCount != null)
            mCount.close();
        return iCount;
    }

    public void removeCustomerSurvey() {
        db.execSQL("DELETE FROM customer_survey");
    }

    public void DeleteFromZone() {
        db.execSQL("DELETE FROM zone; VACUUM;");
        Log.d("query", "DELETE FROM zone; VACUUM;");
    }

    public void DeleteFromBA() {
        db.execSQL("DELETE FROM ba; VACUUM;");
        Log.d("query", "DELETE FROM ba; VACUUM;");
    }

    public void DeleteFromCustomerBrand() {
        db.execSQL("DELETE FROM customer_brand; VACUUM;");
        Log.d("query", "DELETE FROM customer_brand; VACUUM;");
    }

    public void DeleteFromStore() {
        db.execSQL("DELETE FROM store; VACUUM;");
        Log.d("query", "DELETE FROM store; VACUUM;");
    }

    public ArrayList<HashMap<String, String>> getAllZones() {

        ArrayList<HashMap<String, String>> zoneList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * from zone " +
                " ORDER BY name ASC;";
        Cursor c = db.rawQuery(selectQuery, null, null);

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                // Read by position from select *, so id must be the first column and name the
                // second.
                map.put("id", c.getString(0));
                map.put("name", c.getString(1));
                zoneList.add(map);
            } while (c.moveToNext());
        }
        // Closed on both paths, so an empty zone table does not leak the cursor.
        c.close();

        return zoneList;
    }

    public ArrayList<HashMap<String, String>> getStoreByZone(String id) {

        ArrayList<HashMap<String, String>> storeList = new ArrayList<HashMap<String, String>>();
        // Only stores whose zone_id equals the given id are returned, ordered by name.
        String selectQuery = "SELECT id, name from store " +
                "where zone_id = ? ORDER BY name ASC;";

        Cursor c = db.rawQuery(selectQuery, new String[]{id}, null);

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", c.getString(0));
                map.put("name", c.getString(1));
                storeList.add(map);
            } while (c.moveToNext());
        }
        c.close();

        return storeList;
    }

    public ArrayList<HashMap<String, String>> getBAByStore(String storeid, String id) {

        // An empty string means "no filter". There are four branches: store only, brand only,
        // neither (all BAs), and both.
        if (id.equals("") && !storeid.equals("")) {
            ArrayList<HashMap<String, String>> baList = new ArrayList<HashMap<String, String>>();
            String selectQuery = "SELECT id,name from ba " +
                    "where store_id = ? ORDER BY name ASC;";
            Cursor c = db.rawQuery(selectQuery, new String[]{storeid}, null);

            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("id", c.getString(0));
                    map.put("name", c.getString(1));
                    baList.add(map);
                } while (c.moveToNext());
            }
            c.close();

            return baList;
        } else {
            if (storeid.equals("") && !id.equals("")) {
                ArrayList<HashMap<String, String>> baList = new ArrayList<HashMap<String, String>>();
                // brand_id holds a comma separated list of brand ids, or 'All'
                String selectQuery = "SELECT id,name from ba " +
                        "where  (','||brand_id||',' like '%,' || ? || ',%' OR brand_id= 'All') ORDER BY name ASC;";
                Cursor c = db.rawQuery(selectQuery, new String[]{id}, null);

                if (c.moveToFirst()) {
                    do {
                        HashMap<String, String> map = new HashMap<String, String>();
                        map.put("id", c.getString(0));
                        map.put("name", c.getString(1));
                        baList.add(map);
                    } while (c.moveToNext());
                }
                c.close();

                return baList;
            } else {
                if (storeid.equals("") && id.equals("")) {
                    ArrayList<HashMap<String, String>> baList = new ArrayList<HashMap<String, String>>();
                    String selectQuery = "SELECT id,name from ba " +
                            "ORDER BY name ASC;";
                    Cursor c = db.rawQuery(selectQuery, null, null);

                    if (c.moveToFirst()) {
                        do {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", c.getString(0));
                            map.put("name", c.getString(1));
                            baList.add(map);
                        } while (c.moveToNext());
                    }
                    c.close();

                    return baList;
                } else {
                    ArrayList<HashMap<String, String>> baList = new ArrayList<HashMap<String, String>>();
                    String selectQuery = "SELECT id,name from ba " +
                            "where store_id = ? AND (','||brand_id||',' like '%,' || ? || ',%' OR brand_id= 'All') ORDER BY name ASC;";
                    Cursor c = db.rawQuery(selectQuery, new String[]{storeid, id}, null);
                    if (c.moveToFirst()) {
                        do {
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("id", c.getString(0));
                            map.put("name", c.getString(1));
                            baList.add(map);
                        } while (c.moveToNext());
                    }
                    c.close();

                    return baList;
                }
            }
        }

    }

    public ArrayList<HashMap<String, String>> getBrandByStore(String id) {
        ArrayList<HashMap<String, String>> storeList = new ArrayList<HashMap<String, String>>();
        // Returns the brand rows linked to one customer id, ordered by brand_id.
        String selectQuery = "SELECT id,brand_id from customer_brand " +
                "where customer_id = ? ORDER BY brand_id ASC;";
        Cursor c = db.rawQuery(selectQuery, new String[]{id}, null);

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", c.getString(0));
                map.put("brand_id", c.getString(1));
                storeList.add(map);
            } while (c.moveToNext());
        }
        c.close();

        return storeList;
    }

    /**
     * This is the unfiltered form of getBrandByStore(String). It returns every customer_brand row,
     * ordered by brand_id.
     */
    public ArrayList<HashMap<String, String>> getBrandByStore() {
        ArrayList<HashMap<String, String>> storeList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT id,brand_id from customer_brand " +
                "ORDER BY brand_id ASC;";
        Cursor c = db.rawQuery(selectQuery, null, null);

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", c.getString(0));
                map.put("brand_id", c.getString(1));
                storeList.add(map);
            } while (c.moveToNext());
        }
        c.close();

        return storeList;
    }

    public ArrayList<HashMap<String, String>> getBAByid(String id) {
        ArrayList<HashMap<String, String>> baList = new ArrayList<HashMap<String, String>>();
        // An id is expected to match at most one row, but the result is still a list.
        String selectQuery = "SELECT * from ba " +
                "where id = ? ORDER BY name ASC;";
        Cursor c = db.rawQuery(selectQuery, new String[]{id}, null);

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                // Columns are read by name here, so changes to the column order in select * do not
                // matter.
                map.put("id", c.getString(c.getColumnIndex("id")));
                map.put("name", c.getString(c.getColumnIndex("name")));
                map.put("store", c.getString(c.getColumnIndex("store_id")));
                map.put("brand", c.getString(c.getColumnIndex("brand_id")));
                map.put("img", c.getString(c.getColumnIndex("ba_img_url")));
                baList.add(map);
            } while (c.moveToNext());
        }
        c.close();

        return baList;
    }

    public ArrayList<HashMap<String, String>> getBAByBrand(String id) {

        ArrayList<HashMap<String, String>> baList = new ArrayList<HashMap<String, String>>();
        // This is an exact match on brand_id, so a BA stored with a comma list or 'All' is not
        // found here.
        String selectQuery = "SELECT id,name from ba " +
                "where brand_id = ? ORDER BY name ASC;";
        Cursor c = db.rawQuery(selectQuery, new String[]{id}, null);

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", c.getString(0));
                map.put("name", c.getString(1));
                baList.add(map);
            } while (c.moveToNext());
        }
        c.close();

        return baList;
    }

    public ArrayList<HashMap<String, String>> getInventoryByBrand(String id) {

        ArrayList<HashMap<String, String>> itemList = new ArrayList<HashMap<String, String>>();
        // Results are ordered by name, which is not among the returned columns.
        String selectQuery = "SELECT item_search,quantity from inventory " +
                "where brand_id = ? ORDER BY name ASC;";
        Cursor c = db.rawQuery(selectQuery, new String[]{id}, null);

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("item_search", c.getString(0));
                map.put("quantity", c.getString(1));
                itemList.add(map);
            } while (c.moveToNext());
        }
        c.close();

        return itemList;
    }

    /**
     * Despite the name, this takes no zone and returns all stores by name.
     */
    public ArrayList<HashMap<String, String>> getStoreByZone() {
        ArrayList<HashMap<String, String>> zoneList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT id,name from store  " +
                " ORDER BY name ASC;";
        Cursor c = db.rawQuery(selectQuery, null, null);

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", c.getString(0));
                map.put("name", c.getString(1));
                zoneList.add(map);
            } while (c.moveToNext());
        }
        c.close();

        return zoneList;
    }

    /**
     * Returns every BA by name, the same result as getBAByBrand().
     */
    public ArrayList<HashMap<String, String>> getBAByStore() {
        ArrayList<HashMap<String, String>> baList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT id,name from ba " +
                " ORDER BY name ASC;";
        Cursor c = db.rawQuery(selectQuery, null, null);

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", c.getString(0));
                map.put("name", c.getString(1));
                baList.add(map);
            } while (c.moveToNext());
        }
        c.close();

        return baList;
    }

    public ArrayList<HashMap<String, String>> getBAByBrand() {
        ArrayList<HashMap<String, String>> baList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT id,name from ba " +
                " ORDER BY name ASC;";
        Cursor c = db.rawQuery(selectQuery, null, null);

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("id", c.getString(0));
                map.put("name", c.getString(1));
                baList.add(map);
            } while (c.moveToNext());
        }
        c.close();

        return baList;
    }

    public String getQTYofIemById(String id) {

        // An empty id returns "0" without querying.
        if (!(id.equals(""))) {
            String qty = "0";

            String[] columns = {"quantity"};
            String selection = "id" + " = ?";


            Cursor c = db.query("inventory", columns, selection, new String[]{id}, null, null, null);
            int stringDataNull = c.getColumnIndex("quantity");
            try {
                c.moveToFirst();
                // If several rows share the id, the last quantity wins. If there is no row, "0" is
                // kept.
                while (c.isAfterLast() == false) {
                    qty = c.getString(stringDataNull);
                    c.moveToNext();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (!c.isClosed()) {
                    c.close();
                }
            }
            return qty;
        } else {
            return "0";
        }
    }

    public int getsaleorderbydate(String date) {
        String[] columns = new String[]{"datetime_orig"};

        // Counts sales_order rows whose datetime_short equals the given value exactly.
        String selection = "datetime_short" + " = ?";

        // The date is bound as a parameter, so its text must match the stored format exactly.
        Cursor c = db.query("sales_order", columns, selection, new String[]{String.valueOf(date)}, null, null, null);
        return c.getCount();
    }

    public int getMaxOrderIdFromPatientOrder() {
        int MaxId = 0;

        // MAX over an empty table yields a single NULL row, which getInt reads as 0.
        Cursor c = db.rawQuery("SELECT MAX(patient_order_id) FROM patient_order", null);
        if (c.moveToFirst()) {
            MaxId = c.getInt(0);
        }
        if (!c.isClosed()) {
            c.close();
        }

        return MaxId;
    }

    /**
     * The order id comes from the caller and is not generated here. The return value is the SQLite
     * row id, or -1 if the insert fails.
     */
    public long createPatientOrderEntry(int MaxPatientOrderId, String emp_id, int int_GlobalCustomerId, int int_GlobalEmployeeId, String PatientName, int update_order, String DateTime) {
        ContentValues values = new ContentValues();
        values.put("patient_order_id", MaxPatientOrderId);
        values.put("emp_id", emp_id);
        values.put("cust_id", int_GlobalCustomerId);
        values.put("dist_id", int_GlobalEmployeeId);
        values.put("patient_order_patient_name", PatientName);
        values.put("patient_order_datetime", DateTime);
        values.put("update_order", update_order);
        return db.insert("patient_order", null, values);
    }

    public ArrayList<HashMap<String, String>> getPatientOrderList() {

        // Every patient order is returned, in table order, with no filter.
        Cursor c = db.rawQuery("select * from patient_order", null);
        ArrayList<HashMap<String, String>> patientorderlist = new ArrayList<HashMap<String, String>>();
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("REPORT_FIRST_COLUMN", c.getString(c.getColumnIndex("patient_order_id")));
                    // The patient name column is passed through getBrandName for the second
                    // column. The fourth column shows it unchanged.
                    map.put("REPORT_SECOND_COLUMN", getBrandName(c.getString(c.getColumnIndex("patient_order_patient_name"))));
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    DateFormat outputFormat = new SimpleDateFormat("d MMM yyyy, hh:mm a");
                    String inputText = c.getString(c.getColumnIndex("patient_order_datetime"));
                    // Any row whose datetime does not match "yyyy-MM-dd HH:mm:ss" throws here. The
                    // catch ends the loop, and only the rows read so far are returned.
                    Date date = inputFormat.parse(inputText);
                    String outputText = date.toLocaleString();
                    map.put("REPORT_THIRD_COLUMN", outputText);
                    map.put("REPORT_FOURTH_COLUMN", c.getString(c.getColumnIndex("patient_order_patient_name")));
                    patientorderlist.add(map);
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return patientorderlist;
    }

    public void createPatientOrderDetail(int LatestOrderId, List<AutoCompleteTextView> auto_item_Name, List<EditText> Item_Quantity) {
        // One ContentValues is reused. Each pass overwrites the same three keys, so every insert
        // carries only the current line's values.
        ContentValues values = new ContentValues();
        // The two lists are paired by index, so Item_Quantity needs at least as many entries as
        // auto_item_Name.
        for (int i = 0; i < auto_item_Name.size(); i++) {

            values.put("patient_order_id", LatestOrderId);
            // The item-name column stores what getInventoryID returns for the typed text, not the
            // text itself.
            values.put("patient_order_detail_item_name", getInventoryID(auto_item_Name.get(i).getText().toString()));
            // A blank or non-numeric quantity throws NumberFormatException. Lines inserted before
            // it stay, and the rest are skipped.
            values.put("patient_order_detail_quanttity", Integer.parseInt(Item_Quantity.get(i).getText().toString()));


            db.insert("patient_order_detail", null, values);
        }
    }

    public void createPatientOrderDetailsync(int patient_order_id, String item_name, String quantity) {


        ContentValues values = new ContentValues();

        values.put("patient_order_id", patient_order_id);
        values.put("patient_order_detail_item_name", item_name);
        // parseInt runs before the insert, so a non-numeric quantity writes nothing.
        values.put("patient_order_detail_quanttity", Integer.parseInt(quantity));


        db.insert("patient_order_detail", null, values);

    }

    public ArrayList<HashMap<String, String>> getPatientOrderList_By_OrderID(String OrderId) {

        // Only detail lines for the given order id are returned.
        Cursor c = db.rawQuery("select * from patient_order_detail where patient_order_id = ?", new String[]{OrderId});
        ArrayList<HashMap<String, String>> patientorderlist = new ArrayList<HashMap<String, String>>();
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The stored item value is turned back into a display name through
                    // getSelectedItemName.
                    map.put("REPORT_FIRST_COLUMN", getSelectedItemName(c.getString(c.getColumnIndex("patient_order_detail_item_name"))));
                    map.put("REPORT_SECOND_COLUMN", c.getString(c.getColumnIndex("patient_order_detail_quanttity")));
                    patientorderlist.add(map);
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return patientorderlist;
    }

    public ArrayList getInventorySearchName() {

        String[] columns = {"item_search"};

        // No ORDER BY, so the names come back in whatever order SQLite returns them.
        Cursor c = db.query("inventory", columns, null, null, null, null, null);

        ArrayList<String> al = new ArrayList<String>();
        int stringDataNull = c.getColumnIndex("item_search");

        try {
            c.moveToFirst();
            while (c.isAfterLast() == false) {
                al.add(c.getString(stringDataNull));
                c.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return al;
    }

    public String getSelectedCustomerSearchName(String cust_id) {
        // Non-numeric input throws here. After parsing, only an integer reaches the selection
        // string.
        int customer_id = Integer.parseInt(cust_id);

        String customer = "";

        String[] columns = {"customer_search"};
        String selection = "id" + " = " + customer_id;


        Cursor c = db.query("customer", columns, selection, null, null, null, null);
        int stringDataNull = c.getColumnIndex("customer_search");
        try {
            c.moveToFirst();
            // If several rows match, the last one wins. If none match, the empty string is
            // returned.
            while (c.isAfterLast() == false) {
                customer = c.getString(stringDataNull);
                c.moveToNext();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return customer;
    }

    /**
     * This only tests whether any settings row exists. The listed columns play no part in the
     * result.
     */
    public boolean checksalesmansetting() {
        String[] columns = {"id", "eid", "admin_email", "admin_phone", "tracking_en", "tracking_timein", "tracking_timeout", "tracking_duration",
                "tracking_offline", "notify_alertbar", "notify_vibrate", "notify_sound", "notify_light", "admin_email",
                "notify_phonestart", "access_route", "access_report", "access_customer", "access_sync", "access_order",
                "access_inventory", "access_logout"};
        Cursor c = db.query("salesman_settings", columns, null, null, null, null, null);
        if (c.moveToFirst()) {
            return true;
        } else {
            return false;
        }
    }



    /**
     * Converts degrees to radians: 180 becomes pi, and 90 becomes about 1.5708.
     */
    private double deg2rad(double deg) {
        return (deg * (Math.PI / 180.0));
    }

    public void CloseDb() {
    }

	// Holds the SQL field and the nested helper that creates the database tables when the database is first created.

	/**
	 * As a non-static inner class, it writes the enclosing PosDB instance's sql field rather than
	 * a local variable.
	 */
	private class DBHelper extends SQLiteOpenHelper {
        DBHelper(Context context) {
            // The database file is "pos" at schema version 9. Raising the number makes
            // SQLiteOpenHelper treat existing files as needing an upgrade.
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

		/**
		 * Runs only when the database file has no schema yet. SQLiteOpenHelper calls it inside a
		 * transaction, so if any statement below throws, none of the tables are kept and creation
		 * is tried again on the next open. No statement declares a FOREIGN KEY, so the order of
		 * tables carries no dependency, and a table can be added anywhere in the sequence.
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// Each execSQL call runs exactly one statement, which is why every table gets its own
			// assignment and call rather than one joined script. AUTOINCREMENT keeps ids from
			// being reused after deletes, at the cost of a row per table in sqlite_sequence.
			sql = "CREATE TABLE zone (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT);";
			db.execSQL(sql);
			// Without AUTOINCREMENT, an INTEGER PRIMARY KEY can hand out the id of a deleted
			// highest row again. Queries must use column names exactly as spelled here.
			sql = "CREATE TABLE patient_order (patient_order_id INTEGER PRIMARY KEY , emp_id TEXT , cust_id TEXT , dist_id TEXT , patient_order_datetime TEXT , update_order TEXT , patient_order_patient_name TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE patient_order_detail (id INTEGER PRIMARY KEY , patient_order_id TEXT , patient_order_detail_item_name TEXT , patient_order_detail_quanttity TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE store (id INTEGER PRIMARY KEY, name TEXT , zone_id INTEGER );";
			db.execSQL(sql);
			sql = "CREATE TABLE ba (id INTEGER PRIMARY KEY , name TEXT , store_id INTEGER ,brand_id TEXT ,ba_img_url TEXT);";
			db.execSQL(sql);
			// A TEXT primary key is not a rowid alias. In an ordinary table SQLite still accepts
			// NULL in it, and uniqueness compares text, so '7' and '07' are different keys.
			sql = "CREATE TABLE customer_brand (id TEXT PRIMARY KEY , brand_id TEXT , customer_id TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE dist_list (dist_id INTEGER PRIMARY KEY AUTOINCREMENT, dist_name TEXT , dist_saved TEXT , dist_sync INTEGER DEFAULT 0);";
			db.execSQL(sql);
			sql = "CREATE TABLE app_settings (app_setting_id INTEGER PRIMARY KEY AUTOINCREMENT, app_setting_key TEXT , app_setting_value INTEGER DEFAULT 0);";
			db.execSQL(sql);
			sql = "CREATE TABLE inventory (id INTEGER PRIMARY KEY AUTOINCREMENT, type_id INTEGER NOT NULL, " +
															"brand_id INTEGER NOT NULL, " +
															"vendor_id INTEGER NOT NULL, " +
															"name TEXT NOT NULL, " +
															"quantity INTEGER, " +
															"unit_cost INTEGER NOT NULL, " +
															"sale_price INTEGER NOT NULL," +
															"sku TEXT, " +
															"packing INTEGER, " +
															"published INTEGER, " +
															"item_search TEXT, " +
															"tax_applied REAL, " +
															"image TEXT, " +
															"details TEXT);";
			db.execSQL(sql);
			// There is no primary key here, so repeated inserts with the same id create duplicate
			// rows, and the hidden rowid is the only unique handle. The same holds for
			// valid_report, settings and cart.
			sql = "CREATE TABLE report (id INTEGER NOT NULL, fname TEXT NOT NULL, lname TEXT NOT NULL,email TEXT NOT NULL);";
			db.execSQL(sql);
			sql = "CREATE TABLE offline_tracking (id INTEGER PRIMARY KEY AUTOINCREMENT , latitude TEXT , longitude TEXT ,datetime TEXT ,area TEXT );";
			db.execSQL(sql);
			// DEFAULT 0 on a TEXT column stores the text '0', not NULL or an empty string.
			// access_logout is the only flag that defaults to 1.
			sql = "CREATE TABLE salesman_settings (id INTEGER PRIMARY KEY AUTOINCREMENT , eid INTEGER DEFAULT 0 , admin_email TEXT DEFAULT 0 ,admin_phone TEXT DEFAULT 0 ,tracking_en INTEGER DEFAULT 0 ,tracking_offline INTEGER DEFAULT 0 ,tracking_timein TEXT DEFAULT 0 ,tracking_timeout TEXT DEFAULT 0 ,tracking_duration INTEGER DEFAULT 0 ,notify_alertbar INTEGER DEFAULT 0 ,notify_vibrate INTEGER DEFAULT 0 ,notify_sound INTEGER DEFAULT 0 ,notify_light INTEGER DEFAULT 0 ,notify_email INTEGER DEFAULT 0 ,notify_phonestart INTEGER DEFAULT 0 ,access_route INTEGER DEFAULT 0 ,access_report INTEGER DEFAULT 0 ,access_customer INTEGER DEFAULT 0 ,access_inventory INTEGER DEFAULT 0 ,access_order INTEGER DEFAULT 0 ,access_logout INTEGER DEFAULT 1 ,min_discount INTEGER DEFAULT 0 ,max_discount INTEGER DEFAULT 0 ,access_sync INTEGER DEFAULT 0 );";
			db.execSQL(sql);
			sql = "CREATE TABLE valid_report (id INTEGER NOT NULL, index_report INTEGER NOT NULL, name TEXT NOT NULL);";
			db.execSQL(sql);
			sql = "CREATE TABLE product_brands (id INTEGER PRIMARY KEY AUTOINCREMENT, published INTEGER, name TEXT NOT NULL);";
			db.execSQL(sql);
			sql = "CREATE TABLE product_type (id INTEGER PRIMARY KEY AUTOINCREMENT, published INTEGER, name TEXT NOT NULL);";
			db.execSQL(sql);
			// DATETIME is not a SQLite type. It gives NUMERIC affinity, so a numeric-looking value
			// becomes a number while formatted text stays text. The balance and amount columns are
			// TEXT and compare as strings, so '100' sorts before '20'.
			sql = "CREATE TABLE customer (id INTEGER PRIMARY KEY AUTOINCREMENT, fname TEXT NOT NULL, lname TEXT NOT NULL, company_name TEXT, cell TEXT, phone TEXT, phone2 TEXT, address TEXT, city TEXT, area TEXT, cnic TEXT, state TEXT, country TEXT, email TEXT, published INTEGER , update_cust INTEGER , notes TEXT,cust_route_id INTEGER,cust_type_id INTEGER,cust_category INTEGER,cust_celeb INTEGER,cust_net_id INTEGER DEFAULT 0,advance_payment REAL DEFAULT 0,opening_bal_old TEXT, opening_bal_new TEXT, credit_amount TEXT, cust_app_payable TEXT, lattitude TEXT, longitude TEXT , radius REAL , map_name TEXT, customer_search TEXT, number_verified INTEGER DEFAULT 0,sms_code TEXT DEFAULT 0, last_update DATETIME,customer_gps INTEGER, zone_id INTEGER); ";
			db.execSQL(sql);

			sql = "CREATE TABLE settings (id INTEGER NOT NULL , autosync INTEGER NOT NULL,  time_in INTEGER , time_out INTEGER , sync_duration REAL NOT NULL , sync_duration_index INTEGER NOT NULL , clockin_id INTEGER NOT NULL , clockin_time TEXT , clockin_total REAL , route INTEGER , reporting INTEGER , timing_page INTEGER , inventory_page INTEGER , customer_page INTEGER , placeorder_page INTEGER , summary_page INTEGER , sync_page INTEGER , password_settings TEXT, admin_email TEXT, admin_phone TEXT, enable_password INTEGER );";
			db.execSQL(sql);
			sql = "CREATE TABLE mob_user (id INTEGER PRIMARY KEY AUTOINCREMENT, eid INTEGER NOT NULL, fname TEXT NOT NULL, lname TEXT NOT NULL,"+
					"company_name TEXT,cell TEXT,phone TEXT,alt_phone TEXT,address TEXT,city TEXT,state TEXT,country TEXT,"+
					"zip_code TEXT,last_sync REAL,email_add TEXT NOT NULL,app_version TEXT,product_sale TEXT,target TEXT,report_url TEXT,time_in TEXT DEFAULT 0,last_synced TEXT,sale_type TEXT,discount_type TEXT,time_in_time DATETIME,emp_en_catalog INTEGER DEFAULT 0,password TEXT NOT NULL);";
			db.execSQL(sql);
			// When an insert omits datetime, CURRENT_TIMESTAMP fills it with UTC time in the form
			// YYYY-MM-DD HH:MM:SS, not device local time. Money columns here are INTEGER, unlike
			// the TEXT totals in sales_order.
			sql = "CREATE TABLE sales (id INTEGER PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, eid INTEGER NOT NULL, datetime DATETIME DEFAULT CURRENT_TIMESTAMP, discount INTEGER NOT NULL, pending_amount INTEGER NOT NULL, total_amount INTEGER NOT NULL, cash_account INTEGER  ,payment_mode INTEGER NOT NULL, shipping_charges INTEGER NOT NULL, published INTEGER, tax_applied INTEGER NOT NULL );";
			db.execSQL(sql);
			sql = "CREATE TABLE sales_details (id INTEGER PRIMARY KEY AUTOINCREMENT, order_id INTEGER NOT NULL, cogs INTEGER NOT NULL, product_id INTEGER NOT NULL, quantity INTEGER NOT NULL, published INTEGER, product_amount INTEGER NOT NULL );";
			db.execSQL(sql);
			sql = "CREATE TABLE cart (id INTEGER, name TEXT, price INTEGER, qty INTEGER, unit_cost INTEGER, total REAL );" ;
			db.execSQL(sql);
			sql = "CREATE TABLE cust_route (id INTEGER PRIMARY KEY AUTOINCREMENT, net_id INTEGER NOT NULL, r_saved INTEGER DEFAULT 0, r_update INTEGER DEFAULT 0, r_name TEXT NOT NULL); ";
			db.execSQL(sql);


			sql = "CREATE TABLE route (id INTEGER PRIMARY KEY AUTOINCREMENT, emp_id INTEGER NOT NULL, c_id INTEGER NOT NULL, sequence INTEGER NOT NULL, visit_month INTEGER NOT NULL, day TEXT NOT NULL); ";
			db.execSQL(sql);


			sql = "CREATE TABLE today_route (id INTEGER PRIMARY KEY AUTOINCREMENT, route_id INTEGER , datetime TEXT ); ";
			db.execSQL(sql);
			sql = "CREATE TABLE clock_in (id INTEGER PRIMARY KEY AUTOINCREMENT, emp_id INTEGER, status INTEGER, previous INTEGER, next INTEGER, total_time REAL, clockin_time TEXT );" ;
			db.execSQL(sql);
			sql = "CREATE TABLE phone_start (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, time TEXT NOT NULL, sync INTEGER NOT NULL);";
			db.execSQL(sql);
			sql = "CREATE TABLE check_net (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, time TEXT NOT NULL, status INTEGER NOT NULL, sync INTEGER NOT NULL);";
			db.execSQL(sql);
			// total, discount and amount_recieved have TEXT affinity, so they compare as strings
			// unless cast. For example, MAX(total) over '95' and '120' returns '95'.
			sql = "CREATE TABLE sales_order (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, customer_id INTEGER NOT NULL, employee_id INTEGER NOT NULL, " +
					"values_order TEXT NOT NULL, notes TEXT, datetime_start TEXT, datetime_orig TEXT, datetime_short TEXT, " +
					"discount TEXT, total TEXT, total2 TEXT, total_execute TEXT, latitude REAL, longitude REAL, " +
					"item_confirm INTEGER DEFAULT 0, item_delete INTEGER DEFAULT 0, update_order INTEGER DEFAULT 0, execute_complete INTEGER DEFAULT 0, " +
					"amount_recieved TEXT, execute_date TEXT, print_date TEXT, sale_type TEXT, sel_dist_id TEXT, android_oid INTEGER DEFAULT 0 );";
			db.execSQL(sql);
			// This column list is identical to sales_order's, so one row shape fits both tables. A
			// column added to one table is not added to the other.
			sql = "CREATE TABLE low_stock (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, customer_id INTEGER NOT NULL, employee_id INTEGER NOT NULL, " +
					"values_order TEXT NOT NULL, notes TEXT, datetime_start TEXT, datetime_orig TEXT, datetime_short TEXT, " +
					"discount TEXT, total TEXT, total2 TEXT, total_execute TEXT, latitude REAL, longitude REAL, " +
					"item_confirm INTEGER DEFAULT 0, item_delete INTEGER DEFAULT 0, update_order INTEGER DEFAULT 0, execute_complete INTEGER DEFAULT 0, " +
					"amount_recieved TEXT, execute_date TEXT, print_date TEXT, sale_type TEXT, sel_dist_id TEXT, android_oid INTEGER DEFAULT 0 );";
			db.execSQL(sql);
			// SQLite identifiers are case-insensitive, so values_RETURN and update_RETURN also
			// match values_return and update_return in queries.
			sql = "CREATE TABLE sales_return (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, customer_id INTEGER NOT NULL, employee_id INTEGER NOT NULL, " +
					"return_reason INTEGER, values_RETURN TEXT NOT NULL, notes TEXT, start_datetime TEXT, datetime TEXT, " +
					"discount TEXT, total TEXT, total2 TEXT, latitude REAL, longitude REAL, item_confirm INTEGER DEFAULT 0, " +
					"item_delete INTEGER DEFAULT 0, update_RETURN INTEGER DEFAULT 0, execute_complete INTEGER DEFAULT 0, execute_date TEXT, " +
					"print_date TEXT, sel_dist_id TEXT, android_oid INTEGER DEFAULT 0 );";
			db.execSQL(sql);
			sql = "CREATE TABLE return_reason (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT);";
			db.execSQL(sql);
			sql = "CREATE TABLE expense_type (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT);";
			db.execSQL(sql);
			sql = "CREATE TABLE expense_status (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT);";
			db.execSQL(sql);

			sql = "CREATE TABLE no_reason (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, name TEXT);";
			db.execSQL(sql);
			sql = "CREATE TABLE cust_type (cust_id INTEGER PRIMARY KEY AUTOINCREMENT, cust_name TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE cust_pricing (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, type_id INTEGER, product_id INTEGER, trade_price REAL, discount_1 REAL, discount_2 REAL, trade_offer REAL, scheme REAL, scheme_val REAL, scheme_product INTEGER DEFAULT 0, tax_1 REAL, tax_2 REAL, tax_3 REAL, sub_total REAL );";
			db.execSQL(sql);
			// lowstock_details and return_details have these same columns, and a change here has
			// to be repeated there to keep the three alike.
			sql = "CREATE TABLE order_details (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, order_id INTEGER, product_id INTEGER, quantity REAL, quantity_exe REAL, trade_price REAL, discount_one REAL, discount_two REAL, trade_offer REAL, scheme REAL, scheme_qty INTEGER DEFAULT 0, scheme_formula REAL, scheme_product INTEGER DEFAULT 0, tax_one REAL, tax_two REAL, tax_three REAL, sub_total REAL );";
			db.execSQL(sql);

			sql = "CREATE TABLE lowstock_details (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, order_id INTEGER, product_id INTEGER, quantity REAL, quantity_exe REAL, trade_price REAL, discount_one REAL, discount_two REAL, trade_offer REAL, scheme REAL, scheme_qty INTEGER DEFAULT 0, scheme_formula REAL, scheme_product INTEGER DEFAULT 0, tax_one REAL, tax_two REAL, tax_three REAL, sub_total REAL );";
			db.execSQL(sql);

			sql = "CREATE TABLE return_details (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, order_id INTEGER, product_id INTEGER, quantity REAL, quantity_exe REAL, trade_price REAL, discount_one REAL, discount_two REAL, trade_offer REAL, scheme REAL, scheme_qty INTEGER DEFAULT 0, scheme_formula REAL, scheme_product INTEGER DEFAULT 0, tax_one REAL, tax_two REAL, tax_three REAL, sub_total REAL );";
			db.execSQL(sql);
			sql = "CREATE TABLE payment_recieved (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, cid INTEGER NOT NULL, empid INTEGER NOT NULL, " +
					"update_payment INTEGER, amount TEXT, latitude REAL, longitude REAL, mapname TEXT, start_datetime TEXT, " +
					"datetime TEXT, exe_complete INTEGER DEFAULT 0, cheque_no TEXT, cheque_date TEXT, " +
					"bank_name TEXT, payment_type TEXT, sel_dist_id TEXT, detail TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE expense (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, amount TEXT, update_expense INTEGER DEFAULT 0, exp_type INTEGER, latitude REAL, longitude REAL, mapname TEXT, start_datetime TEXT, datetime TEXT, status INTEGER, exp_shop_id INTEGER, exp_comm_id INTEGER, remarks TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE shop_visit (sv_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, sv_cust_id INTEGER, sv_reason_id INTEGER, sv_update INTEGER DEFAULT 0, sv_latitude REAL, sv_longitude REAL, sv_mapname TEXT, sv_start_datetime TEXT, sv_datetime TEXT, sel_dist_id TEXT, sv_remarks TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE customer_category (cust_category_id INTEGER PRIMARY KEY AUTOINCREMENT, cust_category_name TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE customer_celeb (cust_celeb_id INTEGER PRIMARY KEY AUTOINCREMENT, cust_celeb_name TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE clock_in_time (id INTEGER PRIMARY KEY AUTOINCREMENT, clockin TEXT, clockout TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE  break_time(id INTEGER PRIMARY KEY AUTOINCREMENT, clockin TEXT, clockout TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE merchandizing (m_id INTEGER PRIMARY KEY AUTOINCREMENT, m_shop_id INTEGER, m_brand_id INTEGER, m_campaign_id INTEGER, m_product_id INTEGER, m_datetime DATETIME, m_remarks TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE merchandizing_plan (m_plan_id INTEGER PRIMARY KEY AUTOINCREMENT, m_plan_name TEXT, m_plan_prod1 INTEGER, m_plan_prod2 INTEGER, m_plan_prod3 INTEGER );";
			db.execSQL(sql);
			sql = "CREATE TABLE town (town_id INTEGER PRIMARY KEY AUTOINCREMENT, town_name TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE town_travel (town_travel_id INTEGER PRIMARY KEY AUTOINCREMENT, town_travel_town_1 INTEGER, town_travel_town_2 INTEGER, town_travel_one_way TEXT, town_travel_two_way TEXT, town_travel_stay_accom TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE target (target_id INTEGER PRIMARY KEY AUTOINCREMENT, target_prod_id INTEGER, target_qty TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE travel_expense (t_exp_id INTEGER PRIMARY KEY AUTOINCREMENT, t_exp_from_town INTEGER, t_exp_to_town INTEGER, t_exp_from_date TEXT, t_exp_to_date TEXT, t_exp_days TEXT, t_exp_travelling_amount TEXT, t_exp_compensation_amount TEXT, t_exp_amount TEXT, t_exp_update INTEGER DEFAULT 0, t_exp_latitude REAL, t_exp_longitude REAL, t_exp_mapname TEXT, t_exp_start_datetime TEXT, t_exp_datetime TEXT, t_exp_status INTEGER, t_exp_remarks TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE support_status (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT );";
			db.execSQL(sql);
			sql = "CREATE TABLE support (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, status INTEGER, datetime TEXT, net_oid INTEGER DEFAULT 0, sync_update INTEGER DEFAULT 0 );";
			db.execSQL(sql);
			sql = "CREATE TABLE support_detail (id INTEGER PRIMARY KEY AUTOINCREMENT, support_id INTEGER, message TEXT, person INTEGER, datetime TEXT, sync_update INTEGER DEFAULT 0 );";
			db.execSQL(sql);
			sql = "CREATE TABLE commitment (comm_id INTEGER PRIMARY KEY AUTOINCREMENT, comm_shop_id INTEGER, comm_from_date TEXT, comm_to_date TEXT, comm_sale_amount TEXT, comm_gift_amount TEXT, comm_remarks TEXT, comm_status INTEGER, comm_done TEXT, comm_datetime TEXT, comm_update INTEGER DEFAULT 0 );";
			db.execSQL(sql);
			sql = "CREATE TABLE total_discount (id INTEGER PRIMARY KEY AUTOINCREMENT, value REAL, discount REAL );";
			db.execSQL(sql);
			sql = "CREATE TABLE shop_stock (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, customer_id INTEGER NOT NULL, product_id INTEGER NOT NULL, emp_id INTEGER NOT NULL, qty TEXT, datetime TEXT, sync INTEGER DEFAULT 0 );";
			db.execSQL(sql);
			sql = "CREATE TABLE item_target (item_target_id INTEGER PRIMARY KEY AUTOINCREMENT, item_target_item TEXT, item_target_target TEXT, item_target_sold TEXT, item_target_achieved TEXT );";
			db.execSQL(sql);

			// Only this statement uses IF NOT EXISTS. Every other CREATE TABLE here raises an
			// error if its table already exists, and that error rolls back the whole of onCreate.
			sql = "CREATE TABLE IF NOT EXISTS region_target (item_target_id INTEGER PRIMARY KEY AUTOINCREMENT, item_target_item TEXT, item_target_target TEXT, item_target_sold TEXT, item_target_achieved TEXT );";
			db.execSQL(sql);


			// The embedded newlines and padding are whitespace to SQLite and do not change the
			// table. reason_usage is declared TIME, which gets NUMERIC affinity, unlike the TEXT
			// columns around it.
			sql = "CREATE TABLE customer_survey (\n" +
					"    id                 INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
					"    datetime           TEXT,\n" +
					"    name               TEXT,\n" +
					"    contact_no         TEXT,\n" +
					"    alternate_contact  TEXT,\n" +
					"    area               TEXT,\n" +
					"    current_using      TEXT,\n" +
					"    other_using        TEXT,\n" +
					"    reason_usage       TIME,\n" +
					"    current_using2     TEXT,\n" +
					"    other_using2       TEXT,\n" +
					"    reason_usage2      TEXT,\n" +
					"    recommend_product  TEXT,\n" +
					"    recommend_product2 TEXT,\n" +
					"    remark             TEXT,\n" +
					"    status_update TEXT\n" +
					");";

			db.execSQL(sql);


			// SQLite ignores the arguments to VARCHAR. The word CHAR gives these columns TEXT
			// affinity, and no length is enforced, so values longer than 255 characters are stored
			// whole.
			sql = "CREATE TABLE mechandising_details (\n" +
					"    id           INTEGER          PRIMARY KEY AUTOINCREMENT,\n" +
					"    emp_id       INTEGER,\n" +
					"    latitude     TEXT,\n" +
					"    longitude    TEXT,\n" +
					"    area         TEXT  ,\n" +
					"    remarks      TEXT  ,\n" +
					"    start_time   TEXT,\n" +
					"    datetime     TEXT,\n" +
					"    image_before VARCHAR (0, 255),\n" +
					"    image_after  VARCHAR (0, 255) \n" +
					");";
			db.execSQL(sql);
		}

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Each block runs when oldVersion is below its target and newVersion reaches it, so an
            // upgrade from 4 straight to 9 runs every block.
            if (oldVersion <= 8 && newVersion >= 9) {
               try {
                   sql = "CREATE TABLE patient_order (patient_order_id INTEGER PRIMARY KEY , emp_id TEXT , cust_id TEXT , dist_id TEXT , patient_order_datetime TEXT , update_order TEXT , patient_order_patient_name TEXT );";
                   db.execSQL(sql);

                   // This shares a try with the statement above. If patient_order already exists,
                   // this table is skipped too, and nothing is logged.
                   sql = "CREATE TABLE patient_order_detail (id INTEGER PRIMARY KEY , patient_order_id TEXT , patient_order_detail_item_name TEXT , patient_order_detail_quanttity TEXT );";
                   db.execSQL(sql);
               }catch(Exception e){

               }

            }

            if (oldVersion <= 7 && newVersion >= 8) {

                try {

                    sql = "CREATE TABLE customer_brand (id TEXT PRIMARY KEY , brand_id TEXT , customer_id TEXT );";
                    db.execSQL(sql);
                }catch(Exception e){

                }

                // A ba table created by the version 5 block already has brand_id and ba_img_url,
                // so these ALTERs fail there. Each has its own try, so the failure is logged and
                // the next statement still runs.
                try {
                    sql = "ALTER TABLE ba ADD COLUMN brand_id TEXT ;";
                    db.execSQL(sql);
                    Log.e("onUpgrade", sql);
                } catch (SQLException e) {
                    Log.e("onUpgrade", "Exception " + e.getMessage());
                }

                try {
                    sql = "ALTER TABLE ba ADD COLUMN ba_img_url TEXT ;";
                    db.execSQL(sql);
                    Log.e("onUpgrade", sql);
                } catch (SQLException e) {
                    Log.e("onUpgrade", "Exception " + e.getMessage());
                }

            }

            if (oldVersion <= 6 && newVersion >= 7) {

                try {

                    sql = "CREATE TABLE IF NOT EXISTS low_stock (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, customer_id INTEGER NOT NULL, employee_id INTEGER NOT NULL, values_order TEXT NOT NULL, notes TEXT, datetime_start TEXT, datetime_orig TEXT, datetime_short TEXT, discount TEXT, total TEXT, total2 TEXT, total_execute TEXT, latitude REAL, longitude REAL, item_confirm INTEGER DEFAULT 0, item_delete INTEGER DEFAULT 0, update_order INTEGER DEFAULT 0, execute_complete INTEGER DEFAULT 0, amount_recieved TEXT, execute_date TEXT, print_date TEXT, sale_type TEXT, sel_dist_id TEXT, android_oid INTEGER DEFAULT 0 );";
                    db.execSQL(sql);

                    sql = "CREATE TABLE IF NOT EXISTS lowstock_details (id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, order_id INTEGER, product_id INTEGER, quantity REAL, quantity_exe REAL, trade_price REAL, discount_one REAL, discount_two REAL, trade_offer REAL, scheme REAL, scheme_qty INTEGER DEFAULT 0, scheme_formula REAL, scheme_product INTEGER DEFAULT 0, tax_one REAL, tax_two REAL, tax_three REAL, sub_total REAL );";
                    db.execSQL(sql);

                    Log.e("onUpgrade", sql);

                } catch (SQLException e) {
                    Log.e("onUpgrade", "Exception " + e.getMessage());
                }

            }


            if (oldVersion <= 5 && newVersion >= 6) {
                try {

                    sql = "CREATE TABLE IF NOT EXISTS region_target (item_target_id INTEGER PRIMARY KEY AUTOINCREMENT, item_target_item TEXT, item_target_target TEXT, item_target_sold TEXT, item_target_achieved TEXT );";
                    db.execSQL(sql);
                    Log.e("onUpgrade", sql);
                } catch (SQLException e) {
                    Log.e("onUpgrade", "Exception " + e.getMessage());
                }

            }
            // There is no try here, so a failing statement throws out of onUpgrade. IF NOT EXISTS
            // lets these statements run again without error when the tables already exist.
            if (oldVersion <= 4 && newVersion >= 5) {

                sql = "CREATE TABLE IF NOT EXISTS zone (id INTEGER PRIMARY KEY , name TEXT);";
                db.execSQL(sql);
                Log.e("onUpgrade", sql);

                sql = "CREATE TABLE IF NOT EXISTS store (id INTEGER PRIMARY KEY, name TEXT , zone_id INTEGER );";
                db.execSQL(sql);
                Log.e("onUpgrade", sql);

                sql = "CREATE TABLE IF NOT EXISTS ba (id INTEGER PRIMARY KEY , name TEXT , store_id INTEGER ,brand_id TEXT ,ba_img_url TEXT);";
                db.execSQL(sql);
                Log.e("onUpgrade", sql);
            }


        }
	}
}
