package com.galletec.pos;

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

}
