package com.galletec.pos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * All instances share one static database handle, which must be open before any method here is
 * called.
 */
public class PosDB {
    private static SQLiteDatabase db;


    /**
     * Builds one map per line of the given sales order, with the product name, quantities net of
     * scheme, discount and trade offer.
     */
    public ArrayList<HashMap<String, String>> getOrderDetailForEditList(String orderId) {
        // The id is parsed before the query, so a null or non-numeric orderId throws here, and
        // only digits ever reach the SQL text.
        int oi = Integer.parseInt(orderId);
        // The inner join with customer drops order lines whose order has no matching customer row.
        String selectTOrders = "SELECT od.product_id as productId, od.quantity as qty, od.quantity_exe as qtyExe, od.scheme_qty as schemeQty, od.discount_one as discount1, od.trade_offer as tradeOffer, od.order_id as oid, so.id as oid, so.total2 as tot2, so.total_execute as tot_exe ,c.fname as fn, c.lname as ln FROM order_details od, sales_order so, customer c WHERE c.id = so.customer_id AND so.id = od.order_id AND od.order_id = "+oi;

        Cursor c = db.rawQuery(selectTOrders, null);

        int p_id_column_index = c.getColumnIndex("productId");
        int qty_column_index = c.getColumnIndex("qty");
        int qty_column_index_exe = c.getColumnIndex("qtyExe");
        int qty_scheme_index = c.getColumnIndex("schemeQty");
        int total2_index = c.getColumnIndex("tot2");
        int total_exe_index = c.getColumnIndex("tot_exe");
        int discount_one_index = c.getColumnIndex("discount1");
        int trade_offer_index = c.getColumnIndex("tradeOffer");

        ArrayList<HashMap<String, String>> ordersList = new ArrayList<HashMap<String, String>>();
        try {
            // No rows gives an empty list. A parse error on any row ends the loop, and the rows
            // already added are still returned.
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> tmp = new HashMap<String, String>();
                    tmp.put("productId", c.getString(p_id_column_index));
                    tmp.put("productName", getSelectedItemName(String.valueOf(c.getString(p_id_column_index))));
                    // quantities are shown without the scheme (free) quantity
                    tmp.put("qty", String.format("%.2f", (Double.parseDouble(c.getString(qty_column_index)) - Double.parseDouble(c.getString(qty_scheme_index)))));
                    // The executed quantity has the same scheme quantity taken off, e.g.
                    // quantity_exe 12 with scheme 2 gives "10.00". The text uses the default
                    // locale's decimal separator.
                    tmp.put("qtyExe", String.format("%.2f", (Double.parseDouble(c.getString(qty_column_index_exe)) - Double.parseDouble(c.getString(qty_scheme_index)))));
                    tmp.put("schemeQty", c.getString(qty_scheme_index));
                    tmp.put("discount1", c.getString(discount_one_index));
                    tmp.put("tradeOffer", c.getString(trade_offer_index));
                    ordersList.add(tmp);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on success and after a caught exception, so the cursor is closed on every path
            // that reached the try.
            if (!c.isClosed())
                c.close();
        }
        return ordersList;
    }

    /**
     * Like getOrderDetailForEditList but with no discount or trade offer, and quantities shown as
     * whole numbers.
     */
    public ArrayList<HashMap<String, String>> getOrderDetailExecuteForEditList(String orderId) {
        int oi = Integer.parseInt(orderId);
        String selectTOrders = "SELECT od.product_id as productId, od.quantity as qty, od.quantity_exe as qtyExe, od.scheme_qty as schemeQty, od.order_id as oid, so.id as oid, so.total2 as tot2, so.total_execute as tot_exe ,c.fname as fn, c.lname as ln FROM order_details od, sales_order so, customer c WHERE c.id = so.customer_id AND so.id = od.order_id AND od.order_id = "+oi;

        Cursor c = db.rawQuery(selectTOrders, null);

        int p_id_column_index = c.getColumnIndex("productId");
        int qty_column_index = c.getColumnIndex("qty");
        int qty_column_index_exe = c.getColumnIndex("qtyExe");
        int qty_scheme_index = c.getColumnIndex("schemeQty");
        int total2_index = c.getColumnIndex("tot2");
        int total_exe_index = c.getColumnIndex("tot_exe");

        ArrayList<HashMap<String, String>> ordersList = new ArrayList<HashMap<String, String>>();
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> tmp = new HashMap<String, String>();
                    tmp.put("productId", c.getString(p_id_column_index));
                    tmp.put("productName", getSelectedItemName(String.valueOf(c.getString(p_id_column_index))));
                    // Here %.0f rounds half up instead of keeping decimals, so quantity 12.5 with
                    // scheme 2 gives 10.5, shown as "11".
                    tmp.put("qty", String.format("%.0f", (Double.parseDouble(c.getString(qty_column_index)) - Double.parseDouble(c.getString(qty_scheme_index)))));
                    tmp.put("qtyExe", String.format("%.0f",(Double.parseDouble(c.getString(qty_column_index_exe)) - Double.parseDouble(c.getString(qty_scheme_index)))));
                    tmp.put("schemeQty", c.getString(qty_scheme_index));
                    ordersList.add(tmp);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed())
                c.close();
        }
        return ordersList;
    }

    /**
     * Reads lines of a sales return rather than an order. Quantities are net of scheme, as for
     * orders.
     */
    public ArrayList<HashMap<String, String>> getOrderDetailReturnForEditList(String orderId) {
        int oi = Integer.parseInt(orderId);
        String selectTOrders = "SELECT rd.product_id as productId, rd.quantity as qty, rd.quantity_exe as qtyExe, rd.scheme_qty as schemeQty, rd.discount_one as discount1, rd.trade_offer as tradeOffer, rd.order_id as oid, sr.id as rid, c.fname as fn, c.lname as ln FROM return_details rd, sales_return sr, customer c WHERE c.id = sr.customer_id AND sr.id = rd.order_id AND rd.order_id = "+oi;

        Cursor c = db.rawQuery(selectTOrders, null);

        int p_id_column_index = c.getColumnIndex("productId");
        int qty_column_index = c.getColumnIndex("qty");
        int qty_column_index_exe = c.getColumnIndex("qtyExe");
        int qty_scheme_index = c.getColumnIndex("schemeQty");
        int discount_one_index = c.getColumnIndex("discount1");
        int total2_index = c.getColumnIndex("tot2");
        int total_exe_index = c.getColumnIndex("tot_exe");
        int trade_offer_index = c.getColumnIndex("tradeOffer");

        ArrayList<HashMap<String, String>> ordersList = new ArrayList<HashMap<String, String>>();
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> tmp = new HashMap<String, String>();
                    tmp.put("productId", c.getString(p_id_column_index));
                    tmp.put("productName", getSelectedItemName(String.valueOf(c.getString(p_id_column_index))));
                    tmp.put("qty", String.format("%.2f",(Double.parseDouble(c.getString(qty_column_index)) - Double.parseDouble(c.getString(qty_scheme_index)))));
                    tmp.put("qtyExe", String.format("%.2f",(Double.parseDouble(c.getString(qty_column_index_exe)) - Double.parseDouble(c.getString(qty_scheme_index)))));
                    tmp.put("schemeQty", c.getString(qty_scheme_index));
                    tmp.put("discount1", c.getString(discount_one_index));
                    tmp.put("tradeOffer", c.getString(trade_offer_index));
                    ordersList.add(tmp);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed())
                c.close();
        }
        // Logged after the cursor is closed, whether or not reading succeeded.
        Log.d("Ret_Det QUERY",selectTOrders);
        return ordersList;
    }

    public ArrayList<HashMap<String, String>> getCustomerList() {
        String[] columns = {"id", "fname", "lname", "company_name", "address",
                "country", "city", "state", "cell", "phone", "phone2", "cust_route_id","advance_payment"};

        // Customers come back sorted by company_name.
        Cursor c = db.query("customer", columns, null, null, null, null, "company_name");

        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        int id_index = c.getColumnIndex("id");
        int fname_index = c.getColumnIndex("fname");
        int lname_index = c.getColumnIndex("lname");
        int comp_index = c.getColumnIndex("company_name");
        int advanceAmount_Index = c.getColumnIndex("advance_payment");
        int address_Index = c.getColumnIndex("address");
        int city_Index = c.getColumnIndex("city");
        int country_Index = c.getColumnIndex("country");
        int state_Index = c.getColumnIndex("state");
        int cell_Index = c.getColumnIndex("cell");
        int phone_Index = c.getColumnIndex("phone");
        int phone2_Index = c.getColumnIndex("phone2");
        int route_Index = c.getColumnIndex("cust_route_id");

        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> custVal = new HashMap<String, String>();
                    custVal.put("Code", c.getString(id_index));
                    // A null first or last name appears as the text "null" in the joined name.
                    custVal.put("Invent Name", c.getString(fname_index) + " " + c.getString(lname_index));
                    custVal.put("Brand Name", c.getString(comp_index));
                    // The balance is computed per customer with its own lookups and formatted to
                    // two decimals. A bad stored value ends the list at that customer through the
                    // catch below.
                    custVal.put("Item Type", String.format("%.2f",getBalanceOfCustomer(c.getString(id_index))));
                    Log.d("First Name", c.getString(fname_index));
                    Log.d("Comp", c.getString(comp_index));
                    list.add(custVal);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed())
                c.close();
        }

        return list;
    }

    public ArrayList<HashMap<String, String>> getCustomerListForRoutePlan() {

        // Rows are ordered by the sum of the lattitude and longitude columns, returned under the
        // alias "distance"; it is not computed from any current position.
        Cursor c = db.rawQuery("SELECT  *, lattitude+longitude as distance FROM customer ORDER BY distance", null);


        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        int id_index = c.getColumnIndex("id");
        int fname_index = c.getColumnIndex("fname");
        int lname_index = c.getColumnIndex("lname");
        int comp_index = c.getColumnIndex("company_name");
        int dist_index = c.getColumnIndex("distance");
        int route_index = c.getColumnIndex("cust_route_id");
        int lat_index = c.getColumnIndex("lattitude");
        int lon_index = c.getColumnIndex("longitude");
        int last_update_index = c.getColumnIndex("last_update");
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> custVal = new HashMap<String, String>();
                    custVal.put("id", c.getString(id_index));
                    custVal.put("name", c.getString(fname_index) + " " + c.getString(lname_index));
                    custVal.put("shop_name", c.getString(comp_index));
                    custVal.put("latitude", c.getString(lat_index));
                    custVal.put("longitude", c.getString(lon_index));
                    custVal.put("distance", c.getString(dist_index));
                    custVal.put("route_id", c.getString(route_index));
                    custVal.put("route_name", getRouteNameFromNetID(c.getInt(route_index)));
                    // The same getMobFName() value is stored on every row.
                    custVal.put("person", getMobFName());
                    custVal.put("last_update", c.getString(last_update_index));
                    list.add(custVal);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed())
                c.close();
        }

        return list;
    }

    /**
     * Combines the customer's stored amounts into one outstanding balance.
     */
    private double getBalanceOfCustomer(String customerId){
        String getSelectedCustomerOpeningBalance = getSelectedCustomerOpeningBalance(customerId);
        String getSelectedCustomerOpeningBalanceTotal = getSelectedCustomerOpeningBalanceTotal(customerId);
        String getSelectedCustomerAmountReceived = getSelectedCustomerAmountReceived(customerId);
        String getSelectedCustomerAdvancePayment = getSelectedCustomerAdvancePayment(customerId);

        double customerOpeningBalance = getSelectedCustomerOpeningBalance == null || getSelectedCustomerOpeningBalance.equals("") ? 0 : Double.parseDouble(getSelectedCustomerOpeningBalance);
        double customerOpeningBalanceTotal = getSelectedCustomerOpeningBalanceTotal == null || getSelectedCustomerOpeningBalanceTotal.equals("") ? 0 : Double.parseDouble(getSelectedCustomerOpeningBalanceTotal);
        double customerAmountReceived = getSelectedCustomerAmountReceived == null || getSelectedCustomerAmountReceived.equals("") ? 0 : Double.parseDouble(getSelectedCustomerAmountReceived);
        double customerAdvancePayment = getSelectedCustomerAdvancePayment == null || getSelectedCustomerAdvancePayment.equals("") ? 0 : Double.parseDouble(getSelectedCustomerAdvancePayment);


        // Balance = opening + (opening total - received) - advance. For example 500 + (1200 - 700)
        // - 100 = 900. A null or empty part counts as 0, but a non-numeric one throws
        // NumberFormatException to the caller.
        return (customerOpeningBalance + (customerOpeningBalanceTotal - customerAmountReceived)) - customerAdvancePayment;
    }

    public ArrayList<HashMap<String, String>> getCustomerListNonVerified() {
        String[] columns = {"id", "customer_search", "fname", "lname", "company_name", "number_verified"};

        // Only customers with number_verified = 0 are returned, in no set order.
        Cursor c = db.query("customer", columns, "number_verified = 0", null, null, null, null);

        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        int id_index = c.getColumnIndex("id");
        int fname_index = c.getColumnIndex("fname");
        int lname_index = c.getColumnIndex("lname");
        int comp_index = c.getColumnIndex("company_name");
        int company_search_index = c.getColumnIndex("customer_search");


        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> custVal = new HashMap<String, String>();
                    custVal.put("shopId", c.getString(id_index));
                    custVal.put("customerName", c.getString(fname_index) + " " + c.getString(lname_index));
                    // The shop label puts the id before the company name, e.g. "17 Corner Store".
                    custVal.put("shopName", c.getString(id_index) + " " + c.getString(comp_index));
                    list.add(custVal);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed())
                c.close();
        }

        return list;
    }

}
