package com.galletec.pos;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

// Holds the SQL field and the nested helper that creates the database tables when the database is first created.
public class PosDB {
	
	/**
	 * This is a scratch buffer overwritten before every execSQL. After onCreate it holds only the
	 * last statement run.
	 */
	private String sql = "";
	
	/**
	 * As a non-static inner class, it writes the enclosing PosDB instance's sql field rather than
	 * a local variable.
	 */
	private class DBHelper extends SQLiteOpenHelper {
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
		
	}

}
