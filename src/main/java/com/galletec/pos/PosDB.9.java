package com.galletec.pos;
import android.database.sqlite.SQLiteDatabase;

/**
 * Holds the local SQLite schema.
 */
public class PosDB {
    /**
     * Static, so every instance shares one handle. It must already be open before DeleteAllRecords
     * runs, because this class never opens it; a null handle throws NullPointerException at the
     * first call.
     */
    private static SQLiteDatabase db;
    /**
     * Scratch buffer for the statement being built. After DeleteAllRecords returns, it still holds
     * the last CREATE statement.
     */
    private String sql = "";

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

}
