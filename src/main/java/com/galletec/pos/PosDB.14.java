package com.galletec.pos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galletec.pos.autocomplete_resource.MyObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PosDB {

    private static SQLiteDatabase db;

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
        // Orders are limited to the employee id in the first salesman_settings row. The newest
        // order id comes first.
        Cursor c = db.rawQuery("Select eid from salesman_settings", null);
        c.moveToFirst();
        String query_otags = "select id,datetime_orig from sales_order where employee_id = " + c.getInt(0) + " ORDER BY id DESC;";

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
        String query_otags = "select id,datetime_orig from low_stock where employee_id = " + c.getInt(0) + " ORDER BY id DESC;";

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
        String query_otags = "select id,datetime from sales_return where employee_id = " + c.getInt(0) + " ORDER BY id DESC;";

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
        int query_otags = cursor.getColumnIndex("rid");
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
                    no.put("Order ID", cursor.getString(query_otags));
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

        String query = "Delete From today_route WHERE  datetime < "+getFormattedDateFromTimestamp( getCurrentTime() );
        // rawQuery compiles the DELETE but does not run it until the cursor is stepped. getCount()
        // forces that step, so the delete happens here. Without the call, no rows are removed.
        Cursor yesterdayCount = db.rawQuery(query, null);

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

}
