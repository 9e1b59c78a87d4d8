package com.galletec.pos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Plain table access for sales returns, expenses, shop visits, clock-in times and break times.
 * Rows are handed out as lists of string maps.
 */
public class PosDB {

    /**
     * Every method uses this single static handle, shared by all PosDB instances. It must be open
     * before any method is called.
     */
    private static SQLiteDatabase db;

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
}
