package com.galletec.pos;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Database interaction with actual database
 */
public class PosDB  {

    /**
     * Shared by every PosDB instance. It must be assigned before any query method runs, or
     * rawQuery throws NullPointerException.
     */
    private static SQLiteDatabase db;

    /**
     * Returns one map per order_details row of the order, keyed by short names (tax_one becomes
     * tax1, sub_total becomes subTotal). Every value is the column's text or null, and callers
     * must parse numbers themselves. An order with no rows gives an empty list, not null.
     */
    public ArrayList<HashMap<String, String>> getOrderDetail(String order_id) {
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric id before
        // any cursor is opened, so that error reaches the caller. Only the parsed integer is
        // written into the SQL text.
        int order_Id = Integer.parseInt(order_id);
        ArrayList<HashMap<String, String>> orderDetailList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM order_details WHERE order_id = " + order_Id;
        // The query runs outside the try, so a missing table or a null db throws straight to the
        // caller and no cursor is left to close.
        Cursor cursor = db.rawQuery(selectQuery, null);
        int productId = cursor.getColumnIndex("product_id");
        int quantity = cursor.getColumnIndex("quantity");
        int quantityExe = cursor.getColumnIndex("quantity_exe");
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int tradeOffer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int schemeQty = cursor.getColumnIndex("scheme_qty");
        int schemeFormula = cursor.getColumnIndex("scheme_formula");
        int schemeProduct = cursor.getColumnIndex("scheme_product");
        int fixTax1 = cursor.getColumnIndex("tax_one");
        int fixTax2 = cursor.getColumnIndex("tax_two");
        int fixTax3 = cursor.getColumnIndex("tax_three");
        int subTotal = cursor.getColumnIndex("sub_total");
        // getColumnIndex returns -1 for a column the table lacks, and getString(-1) then throws
        // inside this try. The exception is printed and the rows read so far are returned, so a
        // schema change can show up as a short or empty list rather than an error.
        try {
            // moveToFirst is false on an empty result, so the do-while body never reads a row that
            // is not there.
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productId", cursor.getString(productId));
                    map.put("qty", cursor.getString(quantity));
                    map.put("qtyExe", cursor.getString(quantityExe));
                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(tradeOffer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("schemeQty", cursor.getString(schemeQty));
                    map.put("schemeFormula", cursor.getString(schemeFormula));
                    map.put("schemeProduct", cursor.getString(schemeProduct));
                    map.put("tax1", cursor.getString(fixTax1));
                    map.put("tax2", cursor.getString(fixTax2));
                    map.put("tax3", cursor.getString(fixTax3));
                    map.put("subTotal", cursor.getString(subTotal));
                    orderDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // Only the stack trace is printed. Callers cannot tell a failed read from an empty
            // one.
            e.printStackTrace();
        } finally {
            // This runs on both normal and failed reads, so the cursor is closed whether the loop
            // finished or stopped early.
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return orderDetailList;
    }


    /**
     * Reads patient_order_detail rather than order_details and returns only three keys per row.
     */
    public ArrayList<HashMap<String, String>> getqtyOrderDetail(String order_id) {
        int order_Id = Integer.parseInt(order_id);
        ArrayList<HashMap<String, String>> orderDetailList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM patient_order_detail WHERE patient_order_id = " + order_Id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int prd_id = cursor.getColumnIndex("patient_order_detail_item_name");
        int quantity = cursor.getColumnIndex("patient_order_detail_quanttity");
        int order = cursor.getColumnIndex("patient_order_id");
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    // The prd_id key is filled from the patient_order_detail_item_name column, and
                    // qty from patient_order_detail_quanttity. These column names must match the
                    // table exactly, or getColumnIndex gives -1.
                    map.put("prd_id", cursor.getString(prd_id));
                    map.put("qty", cursor.getString(quantity));
                    map.put("order_id", cursor.getString(order));

                    orderDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return orderDetailList;
    }

    /**
     * Same column set and map keys as getOrderDetail, but read from lowstock_details, so callers
     * can handle both lists the same way.
     */
    public ArrayList<HashMap<String, String>> getLowStockDetail(String order_id) {
        int order_Id = Integer.parseInt(order_id);
        ArrayList<HashMap<String, String>> orderDetailList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM lowstock_details WHERE order_id = " + order_Id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int productId = cursor.getColumnIndex("product_id");
        int quantity = cursor.getColumnIndex("quantity");
        int quantityExe = cursor.getColumnIndex("quantity_exe");
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int tradeOffer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int schemeQty = cursor.getColumnIndex("scheme_qty");
        int schemeFormula = cursor.getColumnIndex("scheme_formula");
        int schemeProduct = cursor.getColumnIndex("scheme_product");
        int fixTax1 = cursor.getColumnIndex("tax_one");
        int fixTax2 = cursor.getColumnIndex("tax_two");
        int fixTax3 = cursor.getColumnIndex("tax_three");
        int subTotal = cursor.getColumnIndex("sub_total");
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productId", cursor.getString(productId));
                    map.put("qty", cursor.getString(quantity));
                    map.put("qtyExe", cursor.getString(quantityExe));
                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(tradeOffer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("schemeQty", cursor.getString(schemeQty));
                    map.put("schemeFormula", cursor.getString(schemeFormula));
                    map.put("schemeProduct", cursor.getString(schemeProduct));
                    map.put("tax1", cursor.getString(fixTax1));
                    map.put("tax2", cursor.getString(fixTax2));
                    map.put("tax3", cursor.getString(fixTax3));
                    map.put("subTotal", cursor.getString(subTotal));
                    orderDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return orderDetailList;
    }

    /**
     * Each map has the getOrderDetail keys except the scheme_qty, scheme_formula and
     * scheme_product keys. It adds productName from getSelectedItemName and the inventory name and
     * sku under invName and invSku.
     */
    public ArrayList<HashMap<String, String>> getOrderDetailForInvoice(String order_id) {

        int order_Id = Integer.parseInt(order_id);
        ArrayList<HashMap<String, String>> orderDetailList = new ArrayList<HashMap<String, String>>();
        // The inner join drops any order line whose product_id has no matching inventory row, so
        // this can return fewer lines than getOrderDetail for the same order.
        String selectQuery = "SELECT od.*, i.name as invName, i. sku as invSku FROM order_details od, inventory i WHERE od.order_id = " + order_Id + " AND od.product_id = i.id";
        Cursor cursor = db.rawQuery(selectQuery, null);
        // Logs the full query text, including the order id, on every call.
        Log.d("QueryInvoice", selectQuery);
        int productId = cursor.getColumnIndex("product_id");
        int quantity = cursor.getColumnIndex("quantity");
        int quantityExe = cursor.getColumnIndex("quantity_exe");
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int tradeOffer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int tax1 = cursor.getColumnIndex("tax_one");
        int tax2 = cursor.getColumnIndex("tax_two");
        int tax3 = cursor.getColumnIndex("tax_three");
        int subT = cursor.getColumnIndex("sub_total");
        // These aliases are used because od.* and inventory could share column names. Reading them
        // by alias keeps getColumnIndex from picking the wrong table's column.
        int invNameC = cursor.getColumnIndex("invName");
        int invSkuC = cursor.getColumnIndex("invSku");
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productId", cursor.getString(productId));
                    // String.valueOf on a null String yields the text "null", so a missing
                    // product_id reaches getSelectedItemName as that word, not as null.
                    String prodId = String.valueOf(cursor.getString(productId));
                    map.put("productName", getSelectedItemName(prodId));
                    map.put("qty", cursor.getString(quantity));
                    map.put("qtyExe", cursor.getString(quantityExe));
                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(tradeOffer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("tax1", cursor.getString(tax1));
                    map.put("tax2", cursor.getString(tax2));
                    map.put("tax3", cursor.getString(tax3));
                    map.put("subTotal", cursor.getString(subT));
                    map.put("invName", cursor.getString(invNameC));
                    map.put("invSku", cursor.getString(invSkuC));
                    orderDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return orderDetailList;
    }

    /**
     * The return id is matched against return_details.order_id. The same inner join applies, so
     * return lines without an inventory row are left out.
     */
    public ArrayList<HashMap<String, String>> getReturnDetailForInvoice(String return_id) {

        int return_Id = Integer.parseInt(return_id);
        ArrayList<HashMap<String, String>> returnDetailList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT od.*, i.name as invName, i. sku as invSku FROM return_details od, inventory i WHERE od.order_id = " + return_Id + " AND od.product_id = i.id";
        Cursor cursor = db.rawQuery(selectQuery, null);
        Log.d("QueryRetDetInvoice", selectQuery);
        int productId = cursor.getColumnIndex("product_id");
        int quantity = cursor.getColumnIndex("quantity");
        int quantityExe = cursor.getColumnIndex("quantity_exe");
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int tradeOffer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int tax1 = cursor.getColumnIndex("tax_one");
        int tax2 = cursor.getColumnIndex("tax_two");
        int tax3 = cursor.getColumnIndex("tax_three");
        int subT = cursor.getColumnIndex("sub_total");
        int invNameC = cursor.getColumnIndex("invName");
        int invSkuC = cursor.getColumnIndex("invSku");
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productId", cursor.getString(productId));
                    String prodId = String.valueOf(cursor.getString(productId));
                    map.put("productName", getSelectedItemName(prodId));
                    map.put("qty", cursor.getString(quantity));
                    map.put("qtyExe", cursor.getString(quantityExe));
                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(tradeOffer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("tax1", cursor.getString(tax1));
                    map.put("tax2", cursor.getString(tax2));
                    map.put("tax3", cursor.getString(tax3));
                    map.put("subTotal", cursor.getString(subT));
                    map.put("invName", cursor.getString(invNameC));
                    map.put("invSku", cursor.getString(invSkuC));
                    returnDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return returnDetailList;
    }

    /**
     * Mirrors getOrderDetail against return_details, with the same keys, so order and return lines
     * can share display code.
     */
    public ArrayList<HashMap<String, String>> getReturnDetail(String order_id) {
        int order_Id = Integer.parseInt(order_id);
        ArrayList<HashMap<String, String>> returnDetailList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM return_details WHERE order_id = " + order_Id;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int productId = cursor.getColumnIndex("product_id");
        int quantity = cursor.getColumnIndex("quantity");
        int quantityExe = cursor.getColumnIndex("quantity_exe");
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int tradeOffer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int schemeQty = cursor.getColumnIndex("scheme_qty");
        int schemeFormula = cursor.getColumnIndex("scheme_formula");
        int schemeProduct = cursor.getColumnIndex("scheme_product");
        int fixTax1 = cursor.getColumnIndex("tax_one");
        int fixTax2 = cursor.getColumnIndex("tax_two");
        int fixTax3 = cursor.getColumnIndex("tax_three");
        int subTotal = cursor.getColumnIndex("sub_total");

        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("productId", cursor.getString(productId));
                    map.put("qty", cursor.getString(quantity));
                    map.put("qtyExe", cursor.getString(quantityExe));
                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(tradeOffer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("schemeQty", cursor.getString(schemeQty));
                    map.put("schemeFormula", cursor.getString(schemeFormula));
                    map.put("schemeProduct", cursor.getString(schemeProduct));
                    map.put("tax1", cursor.getString(fixTax1));
                    map.put("tax2", cursor.getString(fixTax2));
                    map.put("tax3", cursor.getString(fixTax3));
                    map.put("subTotal", cursor.getString(subTotal));
                    returnDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return returnDetailList;
    }

    /**
     * Both ids must parse as integers. The maps leave out productId, qty and qtyExe because the
     * product is fixed by the filter, so callers that need quantities must use getReturnDetail.
     * More than one map comes back if the return holds several lines for the same product.
     */
    public ArrayList<HashMap<String, String>> getReturnDetailAgainstProduct(String order_id, String prodId) {
        int order_Id = Integer.parseInt(order_id);
        int prdId = Integer.parseInt(prodId);
        ArrayList<HashMap<String, String>> returnDetailList = new ArrayList<HashMap<String, String>>();
        String selectQuery = "SELECT * FROM return_details WHERE order_id = " + order_Id + " AND product_id = " + prdId;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int tradePrice = cursor.getColumnIndex("trade_price");
        int discount1 = cursor.getColumnIndex("discount_one");
        int discount2 = cursor.getColumnIndex("discount_two");
        int tradeOffer = cursor.getColumnIndex("trade_offer");
        int scheme = cursor.getColumnIndex("scheme");
        int schemeQty = cursor.getColumnIndex("scheme_qty");
        int schemeFormula = cursor.getColumnIndex("scheme_formula");
        int schemeProduct = cursor.getColumnIndex("scheme_product");
        int fixTax1 = cursor.getColumnIndex("tax_one");
        int fixTax2 = cursor.getColumnIndex("tax_two");
        int fixTax3 = cursor.getColumnIndex("tax_three");
        int subTotal = cursor.getColumnIndex("sub_total");

        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("tradePrice", cursor.getString(tradePrice));
                    map.put("discount1", cursor.getString(discount1));
                    map.put("discount2", cursor.getString(discount2));
                    map.put("tradeOffer", cursor.getString(tradeOffer));
                    map.put("scheme", cursor.getString(scheme));
                    map.put("schemeQty", cursor.getString(schemeQty));
                    map.put("schemeFormula", cursor.getString(schemeFormula));
                    map.put("schemeProduct", cursor.getString(schemeProduct));
                    map.put("tax1", cursor.getString(fixTax1));
                    map.put("tax2", cursor.getString(fixTax2));
                    map.put("tax3", cursor.getString(fixTax3));
                    map.put("subTotal", cursor.getString(subTotal));
                    returnDetailList.add(map);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
        return returnDetailList;
    }

}
