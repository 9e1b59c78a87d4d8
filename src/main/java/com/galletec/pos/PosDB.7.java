package com.galletec.pos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every method here shares one static SQLiteDatabase. Each reader copies the cursor rows into a
 * fresh list and closes the cursor in finally. An exception while reading is printed and returns
 * whatever rows were copied so far.
 */
public class PosDB {

    private static SQLiteDatabase db;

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
        int customer_id = 0;
        customer_id = Integer.parseInt(iD);
        StringBuilder s = new StringBuilder();
        String[] columns = new String[]{"name"};
        Cursor c = db.query("no_reason", columns, "id = " + customer_id, null, null, null, null);

        int iRoute = c.getColumnIndex("name");
        try {
            // looping through all rows and adding to list
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                s.append(c.getString(iRoute));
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
    private String getSelectedItemName(String itemName) {

        String name = "";
        String[] columns = new String[]{"name"};
        // itemName is bound as a parameter, not concatenated. String.valueOf turns a null into the
        // text "null", which is then compared with id.
        Cursor c = db.query("inventory", columns, "id = ?", new String[]{String.valueOf(itemName)}, null, null, null);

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
    private double getSelectedItemPrice(String itemName) {

        double price = 0;
        String[] columns = new String[]{"sale_price"};
        Cursor c = db.query("inventory", columns, "id = ?", new String[]{String.valueOf(itemName)}, null, null, null);

        int iPrice = c.getColumnIndex("sale_price");
        try {
            // the last matching row wins
            for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
                price = c.getInt(iPrice);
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
}
