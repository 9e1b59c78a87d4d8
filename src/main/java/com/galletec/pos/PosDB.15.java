package com.galletec.pos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.galletec.pos.autocomplete_resource.MyObject;
import java.util.ArrayList;
import java.util.List;

/**
 * class for local database through SQLite
 * includes all database function calls
 */
public class PosDB {

    /**
     * This is shared by every PosDB instance. It must be opened and assigned before any method
     * here is called, or each query throws NullPointerException.
     */
    private static SQLiteDatabase db;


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
                String id = cursor.getString(cursor.getColumnIndex("name"));
                myObjectList.add(id);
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

            sql = sql + "  AND c.update_cust = 0 ";
            sql = sql + "  OR c.update_cust = 2 )";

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
                                      String datetime_duration,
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
        values.put("datetime_short", datetime_duration);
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
                                      String datetime_duration,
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
        values.put("datetime_short", datetime_duration);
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

}
