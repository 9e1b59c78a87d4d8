package com.galletec.pos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class PosDB {

    /**
     * Static, so every PosDB instance shares this one handle, and it must be open before any
     * method here runs.
     */
    private static SQLiteDatabase db;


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


        long insertId = db.insert("mechandising_details", null, values);

        return insertId;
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
        int count = c.getCount();
        return count;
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
        long patientord_id;
        ContentValues values = new ContentValues();
        values.put("patient_order_id", MaxPatientOrderId);
        values.put("emp_id", emp_id);
        values.put("cust_id", int_GlobalCustomerId);
        values.put("dist_id", int_GlobalEmployeeId);
        values.put("patient_order_patient_name", PatientName);
        values.put("patient_order_datetime", DateTime);
        values.put("update_order", update_order);
        patientord_id = db.insert("patient_order", null, values);

        return patientord_id;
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
                    DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                    DateFormat outputFormat = new SimpleDateFormat("d MMM yyyy, hh:mm a");
                    String inputText = c.getString(c.getColumnIndex("patient_order_datetime"));
                    // Any row whose datetime does not match "yyyy-MM-dd hh:mm:ss" throws here. The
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


    private class DBHelper extends SQLiteOpenHelper {

        DBHelper(Context context) {
            // The database file is "pos" at schema version 9. Raising the number makes
            // SQLiteOpenHelper treat existing files as needing an upgrade.
            super(context, "pos", null, 9);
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
}
