package com.galletec.pos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

/**
 * Every method goes through the static db, which is shared by all instances and must be open
 * before any call.
 */
public class PosDB {
    static private SQLiteDatabase db;
    private String sql = "";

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
    private int getTotalExecuteEditText(String order_id) {
        int total_sales_order_amount  = 0;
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
                        // Compound assignment into an int drops the fraction on every add.
                        // Starting at 0, qty 3 at price 2.5 gives 7.5, which is stored as 7.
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
        String ItemName = "";
        StringBuilder ItemNameString = new StringBuilder();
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
                ItemName = cur.getString(index);
                ItemNameString.append(" ").append(ItemName);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return ItemNameString.toString();

    }

    public String getMobLName() {
        String ItemName = "";
        StringBuilder ItemNameString = new StringBuilder();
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
                ItemName = cur.getString(index);
                ItemNameString.append(" ").append(ItemName);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return ItemNameString.toString();

    }

    public String getMobCompany() {
        String ItemName = "";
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
                ItemName = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return ItemName;

    }

    public String getMobCell() {
        String ItemName = "";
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
                ItemName = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return ItemName;

    }


    public String getMobP1() {
        String ItemName = "";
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
                ItemName = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return ItemName;

    }

    public String getMobP2() {
        String ItemName = "";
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
                ItemName = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return ItemName;

    }

    public String getMobAddress() {
        String ItemName = "";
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
                ItemName = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return ItemName;

    }


    public String getMobCity() {
        String ItemName = "";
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
                ItemName = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return ItemName;

    }

    public String getMobState() {
        String ItemName = "";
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
                ItemName = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return ItemName;

    }

    public String getMobCountry() {
        String ItemName = "";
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
                ItemName = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return ItemName;

    }

    public String getMobZipCode() {
        String ItemName = "";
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
                ItemName = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return ItemName;

    }

    public String getMobEmail() {
        String ItemName = "";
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
                ItemName = cur.getString(index);
            }
        }  catch(Exception e)  {
            e.printStackTrace();
        }  finally {
            if(!cur.isClosed())  {
                cur.close();
            }
        }

        return ItemName;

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


}
