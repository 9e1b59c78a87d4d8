package com.galletec.pos;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class PosDB {

    /**
     * Holds the statement most recently run by any upgrade step.
     */
    private String sql="";

    private class DBHelper extends SQLiteOpenHelper {

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            // Each block runs only when newVersion equals its target, so one call applies at most
            // one block. An upgrade from 4 straight to 9 runs only this block.
            if (oldVersion <= 8 && newVersion == 9) {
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

            if (oldVersion <= 7 && newVersion == 8) {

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

            if (oldVersion <= 6 && newVersion == 7) {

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


            if (oldVersion <= 5 && newVersion == 6) {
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
            if (oldVersion <= 4 && newVersion == 5) {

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
