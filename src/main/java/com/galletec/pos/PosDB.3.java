package com.galletec.pos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.HashMap;

public class PosDB {
    /**
     * Shared by all PosDB instances. It must be opened and assigned before any method here is
     * called, or every query throws NullPointerException.
     */
    private static SQLiteDatabase db;

    // /SELECT QUERY METHODS
    public ArrayList<HashMap<String, String>> getInventoryList() {
        // The implicit inner join drops any inventory row whose brand_id or type_id has no
        // matching row in product_brands or product_type.
        String select = "SELECT i.id AS iid, i.name AS pname, b.name AS bname, t.name AS tname, i.sale_price AS price "
                + "FROM inventory i, product_brands b, product_type t "
                + "WHERE i.brand_id = b.id AND i.type_id = t.id " + "ORDER BY i.name ASC";
        Log.d("SELECT Qu", select);
        Cursor cursor = db.rawQuery(select, null);
        ArrayList<HashMap<String, String>> lst = new ArrayList<HashMap<String, String>>();
        try {
            if (cursor.moveToFirst())
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Columns are read by position, so these indices depend on the SELECT order
                    // (iid, pname, bname, tname, price). Column 0 (iid) is not put in the map.
                    map.put("Invent Name", cursor.getString(1));
                    map.put("Brand Name", cursor.getString(2));
                    map.put("Item Type", cursor.getString(3));
                    // A NULL sale_price produces the text "Rs. null".
                    map.put("Price", "Rs. " + cursor.getString(4));
                    lst.add(map);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return lst;
    }

    public ArrayList<HashMap<String, String>> getInventoryList(String brandName) {
        String select = "SELECT i.id AS iid, i.name AS pname, b.name AS bname, t.name AS tname, i.sale_price AS price "
                + "FROM inventory i, product_brands b, product_type t "
                + "WHERE i.brand_id = b.id AND i.type_id = t.id AND b.name = ? "
                + "ORDER BY i.name ASC";
        Log.d("SELECT Qu", select);
        // brand name is bound as an argument instead of being concatenated into the SQL
        Cursor cursor = db.rawQuery(select, new String[]{String.valueOf(brandName)});
        ArrayList<HashMap<String, String>> lst = new ArrayList<HashMap<String, String>>();
        try {
            if (cursor.moveToFirst())
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Invent Name", cursor.getString(1));
                    map.put("Brand Name", cursor.getString(2));
                    map.put("Item Type", cursor.getString(3));
                    map.put("Price", "Rs. " + cursor.getString(4));
                    lst.add(map);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return lst;
    }

    // /Get selected name from inventory
    public String getSelectedInventoryName(String id) {

        // id must parse as an int; otherwise NumberFormatException is thrown before the query. If
        // no row matches, the result is "". Each matching name is followed by a newline, so one
        // match gives "name\n".
        int ID = Integer.parseInt(id);
        StringBuilder buffer = new StringBuilder();
        String[] columns = new String[]{"name"};
        Cursor cursor = db.query("inventory", columns, "id= " + ID, null, null, null, null);
        int name = cursor.getColumnIndex("name");
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                buffer.append(cursor.getString(name) + "\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return buffer.toString();
    }

    /**
     * @return ArrayList<String>
     */
    public ArrayList<String> getBrandsName() {
        ArrayList<String> brandsName = new ArrayList<String>();
        try {
            Cursor cursor = db.rawQuery("select id,name from product_brands ORDER BY name ASC; ", null);
            // SQLite sorts NULL and empty names first. If the first brand name is empty, the whole
            // list is skipped. An empty table makes getString throw
            // CursorIndexOutOfBoundsException, which is caught, so an empty list is returned.
            cursor.moveToFirst();
            if (!cursor.getString(cursor.getColumnIndex("name")).isEmpty()) {

                brandsName.add(cursor.getString(cursor.getColumnIndex("name")));
                while (cursor.moveToNext()) {
                    brandsName.add(cursor.getString(cursor.getColumnIndex("name")));
                    // It returns false if cursor is exceeded
                }

            }
            cursor.close();
        } catch (SQLiteException ex) {
            Log.e("CrashException", ex.getMessage());

        } catch (CursorIndexOutOfBoundsException e) {
            Log.e("CrashException", e.getMessage());
        }

        return brandsName;
    }

    // /Offline tracking
    public long createOffline_Tracking(double lattitude, double longitude, String datetime, String area) {
        ContentValues values = new ContentValues();
        values.put("latitude", lattitude);
        values.put("longitude", longitude);
        values.put("datetime", datetime);
        values.put("area", area);
        // Returns the new row id, or -1 if the insert fails.
        return db.insert("offline_tracking", null, values);
    }

    public ArrayList<HashMap<String, String>> getOfflineTrackingList() {
        ArrayList<HashMap<String, String>> data = new ArrayList<HashMap<String, String>>();
        String select = "SELECT * FROM offline_tracking";
        Cursor cursor = db.rawQuery(select, null);
        int id = cursor.getColumnIndex("id");
        int lattitude = cursor.getColumnIndex("latitude");
        int longitude = cursor.getColumnIndex("longitude");
        // The "Price" key holds the area column. All four keys reuse the key names from
        // getInventoryList.
        int datetime = cursor.getColumnIndex("area");
        try {
            if (cursor.moveToFirst())
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("Invent Name", cursor.getString(id));
                    map.put("Brand Name", cursor.getString(lattitude));
                    map.put("Item Type", cursor.getString(longitude));
                    map.put("Price", cursor.getString(datetime));
                    data.add(map);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return data;
    }

    // ////CREATE METHODS
    // /Salesman Settings
    public long createSalesman_Settings(String eid, String admin_email, String admin_phone, String tracking_en,
                                        String tracking_timein, String tracking_timeout, String tracking_offline, String tracking_interval,
                                        String notify_alertbar, String notify_vibrate, String notify_sound, String notify_light,
                                        String notify_email, String notify_email_interval, String access_route, String access_report,
                                        String access_customer, String access_sync, String access_order, String access_inventory,
                                        String access_logout, String min_discount, String max_discount) {
        ContentValues values = new ContentValues();
        values.put("eid", eid);
        values.put("admin_email", admin_email);
        values.put("admin_phone", admin_phone);
        values.put("tracking_en", tracking_en);
        values.put("tracking_timein", tracking_timein);
        values.put("tracking_timeout", tracking_timeout);
        // tracking_interval is stored in the tracking_duration column, and notify_email_interval
        // is stored in notify_phonestart. Other parameters go to columns with the same name.
        values.put("tracking_duration", tracking_interval);
        values.put("tracking_offline", tracking_offline);
        values.put("notify_alertbar", notify_alertbar);
        values.put("notify_vibrate", notify_vibrate);
        values.put("notify_sound", notify_sound);
        values.put("notify_light", notify_light);
        values.put("notify_email", notify_email);
        values.put("notify_phonestart", notify_email_interval);
        values.put("access_route", access_route);
        values.put("access_report", access_report);
        values.put("access_customer", access_customer);
        values.put("access_sync", access_sync);
        values.put("access_inventory", access_inventory);
        values.put("access_order", access_order);
        values.put("access_logout", access_logout);
        values.put("min_discount", min_discount);
        values.put("max_discount", max_discount);
        // Returns the new row id, or -1 if the insert fails.
        return db.insert("salesman_settings", null, values);
    }

    /**
     * Decomposes accented letters (NFD) and then keeps only ASCII letters, digits and spaces, so
     * "José O'Neil" becomes "Jose ONeil": the accent becomes a separate combining mark, which the
     * pattern removes along with the apostrophe. Input with no ASCII letters, digits or spaces
     * becomes an empty string, and null input throws NullPointerException from Normalizer.
     */
    private String regex(String value) {
        value = Normalizer.normalize(value, Normalizer.Form.NFD);
        value = value.replaceAll("[^a-zA-Z0-9 ]+", "");
        return value;
    }

    /**
     * Creates Customer
     *
     * @param fname          First Name
     * @param lname          Last Name
     * @param company_name   Company Name
     * @param cell           Cell No
     * @param phone          Phone No
     * @param phone2         Phone No 2
     * @param address        Address
     * @param city           City
     * @param area           Area
     * @param state          State
     * @param country        Country
     * @param emai           Email
     * @param notes          Notes
     * @param lattitude      Location
     * @param published      Published ?
     * @param cust_route_id  cust route id
     * @param longitude      longitude
     * @param cust_type_id   customer type id
     * @param opening_bal_od opening balance
     * @return row id of the new customer
     */

    public long createCustomer(String fname, String lname, String company_name, String cell, String phone,
                               String phone2, String cnic, String address, String city, String state, String country, String emai,
                               String notes, String lattitude, String longitude, String area, String opening_bal_od, String opening_bal_new,
                               int published, int cust_route_id, int cust_type_id, final String celeb) {
        ContentValues values = new ContentValues();

        // Only the name fields are stripped by regex(). The others, including notes and email, are
        // stored as given. fname, lname and company_name must not be null.
        values.put("fname", regex(fname));
        values.put("lname", regex(lname));
        values.put("company_name", regex(company_name));
        values.put("cell", cell);
        values.put("phone", phone);
        values.put("phone2", phone2);
        values.put("address", address);
        values.put("city", city);
        values.put("area", area);
        values.put("cnic", cnic);
        values.put("state", state);
        values.put("country", country);
        values.put("email", emai);
        values.put("notes", notes);
        values.put("cust_route_id", cust_route_id);
        values.put("published", published);
        values.put("lattitude", lattitude);
        values.put("longitude", longitude);
        values.put("cust_type_id", cust_type_id);
        values.put("opening_bal_old", opening_bal_od);
        values.put("opening_bal_new", opening_bal_new);
        // map_name is set from area, so both columns start with the same value.
        values.put("map_name", area);
        values.put("update_cust", 1);
        // New customers start with cust_net_id 0 and update_cust 1.
        values.put("cust_net_id", 0);
        values.put("last_update", Constant.getDateTimeSHORT());
        values.put("cust_celeb", celeb);

        return db.insert("customer", null, values);
    }

    /**
     * Overwrites the location fields of one customer. map_name is kept equal to area, as in
     * createCustomer.
     */
    public void updateCustomerLocation(String id, String city, String area, String lattitude, String longitude) {
        int address_id = Integer.parseInt(id);
        ContentValues values = new ContentValues();

        values.put("city", city);
        values.put("area", area);
        values.put("map_name", area);
        values.put("lattitude", lattitude);
        values.put("longitude", longitude);
        // createCustomer writes 1 to update_cust, and a location change writes 2.
        values.put("update_cust", 2);

        // id must parse as an int, or NumberFormatException is thrown and nothing is updated.
        db.update("customer", values, "id = " + address_id, null);
    }

    public long insertCustomerType(String cust_id, String cust_name) {
        int cust_type_id = Integer.parseInt(cust_id);

        ContentValues values = new ContentValues();
        // cust_id must parse as an int, or NumberFormatException is thrown before any insert.
        values.put("cust_id", cust_type_id);
        values.put("cust_name", cust_name);

        return db.insert("cust_type", null, values);
    }

    public long insertExpenseType(String id, String name) {
        int tempId = Integer.parseInt(id);

        ContentValues values = new ContentValues();
        // The id comes from the caller rather than from SQLite. insert returns -1 if the row is
        // rejected, for example when it conflicts with an existing id.
        values.put("id", tempId);
        values.put("name", name);

        return db.insert("expense_type", null, values);
    }

    public void deleteExpenseType() {
        String selectExpenseType = "DELETE FROM expense_type";
        Log.d("query", selectExpenseType);
        // Empties the whole expense_type table before a fresh set is inserted with
        // insertExpenseType.
        db.execSQL(selectExpenseType);
    }

    private String getSelectedExpenseTypeName(String id) {

        int tempId = Integer.parseInt(id);
        StringBuilder buffer = new StringBuilder();
        String[] columns = new String[]{"name"};
        Cursor cursor = db.query("expense_type", columns, "id = " + tempId, null, null, null, null);
        int name = cursor.getColumnIndex("name");
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // Matches are joined with no separator, so two rows named "A" and "B" give "AB".
                buffer.append(cursor.getString(name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return buffer.toString();
    }

    public long insertExpenseStatus(String id, String name) {
        int tempId = Integer.parseInt(id);

        ContentValues values = new ContentValues();
        values.put("id", tempId);
        values.put("name", name);

        return db.insert("expense_status", null, values);
    }

    private String getSelectedExpenseStatusName(String id) {

        int tempId = Integer.parseInt(id);
        StringBuilder buffer = new StringBuilder();
        String[] columns = new String[]{"name"};
        Cursor cursor = db.query("expense_status", columns, "id = " + tempId, null, null, null, null);
        int name = cursor.getColumnIndex("name");
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                // Matches are joined with no separator, as in getSelectedExpenseTypeName.
                buffer.append(cursor.getString(name));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return buffer.toString();
    }

    public void deleteExpenseStatus() {
        String selectExpenseStatus = "DELETE FROM expense_status";
        Log.d("query", selectExpenseStatus);
        // Empties the whole expense_status table.
        db.execSQL(selectExpenseStatus);
    }

    public long insertNoReason(String id, String name) {
        int tempId = Integer.parseInt(id);

        ContentValues values = new ContentValues();
        values.put("id", tempId);
        values.put("name", name);

        return db.insert("no_reason", null, values);
    }

    public void deleteNoReason() {
        String selectNoReason = "DELETE FROM no_reason";
        Log.d("query", selectNoReason);
        // Empties the whole no_reason table.
        db.execSQL(selectNoReason);
    }

    public void deleteCustomerRoute() {
        String selectCustRoute = "DELETE FROM cust_route";
        Log.d("query", selectCustRoute);
        // Empties the whole cust_route table.
        db.execSQL(selectCustRoute);
    }

    /*
     * CREATE Customer Pricing
     */
    public long createCustomerPricing(String type_id, String product_id, String trade_price, String discount_1,
                                      String discount_2, String trade_offer, String scheme, String scheme_val, String scheme_product,
                                      String tax_1, String tax_2, String tax_3) {
        ContentValues values = new ContentValues();
        values.put("type_id", type_id);
        values.put("product_id", product_id);
        values.put("trade_price", trade_price);
        values.put("discount_1", discount_1);
        values.put("discount_2", discount_2);
        values.put("trade_offer", trade_offer);
        values.put("scheme", scheme);
        values.put("scheme_val", scheme_val);
        values.put("scheme_product", scheme_product);
        values.put("tax_1", tax_1);
        values.put("tax_2", tax_2);
        values.put("tax_3", tax_3);
        // Every value is stored as text, as given. Returns the new row id, or -1 if the insert
        // fails.
        return db.insert("cust_pricing", null, values);
    }

    /**
     * Get Sales Order List of a customers against customer ID
     *
     * @return list of open sales orders with their outstanding amount
     */

    public ArrayList<HashMap<String, String>> getSaleOrderListByOrderId(String customerId) {
        ArrayList<HashMap<String, String>> mapOrderList = new ArrayList<>();
        // customerId must parse as an int, or NumberFormatException is thrown before the query
        // runs. Only orders with a non-zero total2 and a non-zero execute_complete are listed.
        String select = "SELECT * FROM sales_order WHERE customer_id = " + Integer.parseInt(customerId)
                + " AND total2 != 0 AND execute_complete != 0 ";
        Cursor cursor = db.rawQuery(select, null);
        int id = cursor.getColumnIndex("id");
        int totalSaleOrderAmount = cursor.getColumnIndex("total2");
        int amountRecieved = cursor.getColumnIndex("amount_recieved");
        try {
            if (cursor.moveToFirst())
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("orderId", cursor.getString(id));
                    map.put("amount", cursor.getString(totalSaleOrderAmount));
                    map.put("amountRecieved", cursor.getString(amountRecieved));
                    // The outstanding amount is total2 minus amount_recieved, cast to int, which
                    // truncates toward zero: 1500.75 - 500.5 = 1000.25 gives "1000", and 10.4 -
                    // 10.9 = -0.5 gives "0". A null or non-numeric value in either column throws
                    // inside the loop, so the catch ends the loop and only the rows read before it
                    // are returned.
                    map.put("total", String.valueOf((int) (Double.parseDouble(cursor.getString(totalSaleOrderAmount))
                            - Double.parseDouble(cursor.getString(amountRecieved)))));
                    // Every row starts with an empty "recieving" value.
                    map.put("recieving", "");
                    mapOrderList.add(map);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return mapOrderList;
    }

    /**
     * Get Pricing list of the Customer's Type
     *
     * @return pricing rows for the customer type and product
     */

    public ArrayList<HashMap<String, String>> getPricingData(String custType, String product_id) {
        int typeId = 0, productId = 0;
        // An empty custType or product_id is queried as 0. Any other non-numeric text throws
        // NumberFormatException, which the try below does not cover.
        if (!custType.equalsIgnoreCase(""))
            typeId = Integer.parseInt(custType);
        if (!product_id.equalsIgnoreCase(""))
            productId = Integer.parseInt(product_id);

        ArrayList<HashMap<String, String>> mapOrderList = new ArrayList<>();
        String select = "SELECT * FROM cust_pricing WHERE type_id = " + typeId + " AND product_id = " + productId;
        Cursor cursor = db.rawQuery(select, null);
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_1");
        int discount2 = cursor.getColumnIndex("discount_2");
        int trade_offer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int scheme_val = cursor.getColumnIndex("scheme_val");
        int scheme_product = cursor.getColumnIndex("scheme_product");
        int tax1 = cursor.getColumnIndex("tax_1");
        int tax2 = cursor.getColumnIndex("tax_2");
        int tax3 = cursor.getColumnIndex("tax_3");
        int subTotal = cursor.getColumnIndex("sub_total");
        try {
            if (cursor.moveToFirst())
                do {
                    HashMap<String, String> map = new HashMap<>();

                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(trade_offer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("schemeVal", cursor.getString(scheme_val));
                    map.put("schemeProduct", cursor.getString(scheme_product));
                    map.put("tax1", cursor.getString(tax1));
                    map.put("tax2", cursor.getString(tax2));
                    map.put("tax3", cursor.getString(tax3));
                    map.put("subTotal", cursor.getString(subTotal));
                    mapOrderList.add(map);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return mapOrderList;
    }


    public ArrayList<HashMap<String, String>> getOrderDetailAgainstProduct(String orderId, String productId) {
        // Both ids must parse as int; otherwise NumberFormatException is thrown before any query
        // runs.
        int orderID = Integer.parseInt(orderId);
        int productID = Integer.parseInt(productId);

        ArrayList<HashMap<String, String>> mapOrderList = new ArrayList<>();
        String select = "SELECT * FROM order_details WHERE order_id = " + orderID + " AND product_id = " + productID;
        Cursor cursor = db.rawQuery(select, null);
        // order_details uses different column names (discount_one, tax_one) from cust_pricing, but
        // the map keys match getPricingData, plus schemeQty and schemeFormula.
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int trade_offer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int scheme_qty = cursor.getColumnIndex("scheme_qty");
        int scheme_fomula = cursor.getColumnIndex("scheme_formula");
        int scheme_product = cursor.getColumnIndex("scheme_product");
        int tax1 = cursor.getColumnIndex("tax_one");
        int tax2 = cursor.getColumnIndex("tax_two");
        int tax3 = cursor.getColumnIndex("tax_three");
        int subTotal = cursor.getColumnIndex("sub_total");
        try {
            if (cursor.moveToFirst())
                do {
                    HashMap<String, String> map = new HashMap<>();

                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(trade_offer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("schemeQty", cursor.getString(scheme_qty));
                    map.put("schemeFormula", cursor.getString(scheme_fomula));
                    map.put("schemeProduct", cursor.getString(scheme_product));
                    map.put("tax1", cursor.getString(tax1));
                    map.put("tax2", cursor.getString(tax2));
                    map.put("tax3", cursor.getString(tax3));
                    map.put("subTotal", cursor.getString(subTotal));
                    mapOrderList.add(map);
                } while (cursor.moveToNext());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed())
                cursor.close();
        }
        return mapOrderList;
    }

}
