package com.galletec.pos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PosDB {

    /**
     * This field is static, so every PosDB instance works on this one database. It must be open
     * before any method here runs.
     */
    private static SQLiteDatabase db;





    /**
     * Integer.parseInt throws NumberFormatException for a non-numeric id, so only an integer ever
     * reaches the SQL text. Returns 0 when no support row matches.
     */
    public int getSyncFromSupport(String id) {
        int id_int = Integer.parseInt(id);
        int sync_update = 0;
        String sql = "SELECT sync_update FROM support WHERE id = "+id_int;

        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()){
            sync_update = c.getInt(0);
        }
        if (!c.isClosed()) {
            c.close();
        }
        return sync_update;
    }

    /**
     * Every matching title is concatenated with no separator, and the result is "" when nothing
     * matches. A non-numeric id throws NumberFormatException before any query runs.
     */
    public String getSupportTitleById(String id) {
        int id_int = Integer.parseInt(id);

        String [] cursor_value = new String[] {"title"};

        Cursor c = db.query("support", cursor_value, "id = "+id_int, null, null,
                null, null);
        StringBuilder support_title = new StringBuilder();
        // looping through all rows and appending each title
        int support_title_index = c.getColumnIndex("title");
        try {
            if (c.moveToFirst()) {
                do {
                    support_title.append(c.getString(support_title_index));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return String.valueOf(support_title);
    }


    /**
     * Newest first by datetime. The status name is looked up once per row from the stored status.
     */
    public ArrayList<HashMap<String, String>> getSupportList() {
        ArrayList<HashMap<String, String>> supportList = new ArrayList<>();
        String sql = "SELECT * FROM support ORDER BY datetime DESC";

        Cursor c = db.rawQuery(sql, null);
        // looping through all rows and adding to list
        int support_index = c.getColumnIndex("id");
        int support_title_index = c.getColumnIndex("title");
        int support_status_index = c.getColumnIndex("status");
        int support_datetime_index = c.getColumnIndex("datetime");
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("support_id", c.getString(support_index));
                    map.put("support_title", c.getString(support_title_index));
                    map.put("support_status", c.getString(support_status_index));
                    map.put("support_status_name", getSupportStatusName(String.valueOf(c.getString(support_status_index))));
                    map.put("support_datetime", c.getString(support_datetime_index));
                    supportList.add(map);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return supportList;
    }

    /**
     * Ids are returned as strings, newest first, in the same order getSupportList uses.
     */
    public ArrayList<String> getSelectedSupportID() {

        String [] cursor_value = new String[] {"id"};

        Cursor c = db.query("support", cursor_value, null, null, null, null,
                "datetime DESC");

        ArrayList <String> response_id = new ArrayList<>();

        int id_index = c.getColumnIndex("id");
        try {
            if (c.moveToFirst()) {
                do {
                    response_id.add(c.getInt(id_index)+"");
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return response_id;
    }

    /**
     * Removes every support row. The statement is logged before it runs.
     */
    public void deleteSupport() {
        String deleteSupport = "DELETE FROM support";
        Log.d("query", deleteSupport);
        db.execSQL(deleteSupport);
    }

    /**
     * db.insert returns the new row id, or -1 when the insert fails.
     */
    public long createSupportDetail(int id, int support_id, String message,
                                    String datetime, int person, int sync_update) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("support_id", support_id);
        values.put("message", message);
        values.put("datetime", datetime);
        values.put("person", person);
        values.put("sync_update", sync_update);

        return db.insert("support_detail", null, values);
    }


    /**
     * Only rows flagged with sync_update = 1 are returned. Other flag values are left out.
     */
    public ArrayList<HashMap<String, String>> getSupportDetail() {
        ArrayList<HashMap<String, String>> commitmentList = new ArrayList<>();
        String sql = "SELECT * FROM support_detail WHERE sync_update = 1";

        Cursor c = db.rawQuery(sql, null);
        // looping through all rows and adding to list
        int support_detail_id_index = c.getColumnIndex("id");
        int support_detail_support_id_index = c.getColumnIndex("support_id");
        int support_detail_message_index = c.getColumnIndex("message");
        int support_detail_person_index = c.getColumnIndex("person");
        int support_detail_datetime_index = c.getColumnIndex("datetime");
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("support_detail_id", c.getString(support_detail_id_index));
                    map.put("support_detail_support_id", c.getString(support_detail_support_id_index));
                    map.put("support_detail_message", c.getString(support_detail_message_index));
                    map.put("support_detail_person", c.getString(support_detail_person_index));
                    map.put("support_detail_datetime", c.getString(support_detail_datetime_index));
                    commitmentList.add(map);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return commitmentList;
    }

    /**
     * MAX yields one row even on an empty table, and that row holds NULL, which getInt reads as 0.
     * So the result is 0 both with no rows and when the largest id is 0. With ids 3, 7 and 5 it
     * returns 7.
     */
    public int getMaxIdFromSupportDetail(){

        int max_id = 0;
        String query = "SELECT MAX(id) FROM support_detail";
        Cursor cursor = db.rawQuery(query, null);
        if (cursor.moveToFirst()){
            max_id = cursor.getInt(0);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return max_id;
    }

    /**
     * supportID is bound as a parameter instead of being concatenated.
     */
    public ArrayList<HashMap<String, String>> getSupportDetailList(String supportID) {

        ArrayList<HashMap<String, String>> supportList = new ArrayList<>();
        String sql = "SELECT * FROM support_detail WHERE support_id = ?";

        Cursor c = db.rawQuery(sql, new String[] {supportID});
        // looping through all rows and adding to list
        int support_detail_id_index = c.getColumnIndex("id");
        int support_detail_support_id_index = c.getColumnIndex("support_id");
        int support_detail_message_index = c.getColumnIndex("message");
        int support_detail_person_index = c.getColumnIndex("person");
        int support_detail_datetime_index = c.getColumnIndex("datetime");
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("support_detail_id", c.getString(support_detail_id_index));
                    map.put("support_detail_support_id", c.getString(support_detail_support_id_index));
                    map.put("support_detail_message", c.getString(support_detail_message_index));
                    map.put("support_detail_person", c.getString(support_detail_person_index));
                    map.put("support_detail_datetime", c.getString(support_detail_datetime_index));
                    // The same user id and name are attached to every row. Both getters are called
                    // once per row.
                    map.put("user_id", getMobEmpId());
                    map.put("user", getMobFName());
                    supportList.add(map);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return supportList;
    }

    /**
     * Removes every support_detail row, whatever its sync_update flag.
     */
    public void deleteSupportDetail() {
        String deleteSupport = "DELETE FROM support_detail";
        Log.d("query", deleteSupport);
        db.execSQL(deleteSupport);
    }

    /**
     * The customer id is stored in column comm_shop_id. Readers map it back to the key
     * "comm_customer_id", so both sides must change together.
     */
    public long createCommitment(int comm_id, int comm_customer_id, String comm_from_date, String comm_to_date, String comm_sale_amount, String comm_gift_amount, String comm_remarks,
                                 String comm_datetime, int comm_status, int comm_done, int comm_update) {
        ContentValues values = new ContentValues();
        values.put("comm_id", comm_id);
        values.put("comm_shop_id", comm_customer_id);
        values.put("comm_from_date", comm_from_date);
        values.put("comm_to_date", comm_to_date);
        values.put("comm_sale_amount", comm_sale_amount);
        values.put("comm_gift_amount", comm_gift_amount);
        values.put("comm_remarks", comm_remarks);
        values.put("comm_datetime", comm_datetime);
        values.put("comm_status", comm_status);
        values.put("comm_done", comm_done);
        values.put("comm_update", comm_update);

        return db.insert("commitment", null, values);
    }

    /**
     * Only commitments with comm_update = 1 are returned. All columns are copied as strings under
     * their own names, except comm_shop_id, which appears as "comm_customer_id".
     */
    public ArrayList<HashMap<String, String>> getCommitment() {

        ArrayList<HashMap<String, String>> commitmentList = new ArrayList<>();
        String sql = "SELECT * FROM commitment WHERE comm_update = 1";

        Cursor c = db.rawQuery(sql, null);

        // looping through all rows and adding to list
        int comm_id_index = c.getColumnIndex("comm_id");
        int comm_customer_id_index = c.getColumnIndex("comm_shop_id");
        int comm_from_date_index = c.getColumnIndex("comm_from_date");
        int comm_to_date_index = c.getColumnIndex("comm_to_date");
        int comm_datetime_index = c.getColumnIndex("comm_datetime");
        int comm_sale_amount_index = c.getColumnIndex("comm_sale_amount");
        int comm_gift_amount_index = c.getColumnIndex("comm_gift_amount");
        int comm_remarks_index = c.getColumnIndex("comm_remarks");
        int comm_status_index = c.getColumnIndex("comm_status");
        int comm_done_index = c.getColumnIndex("comm_done");

        if (c.moveToFirst()) {
            do {
                HashMap<String, String> map = new HashMap<>();
                map.put("comm_id", c.getString(comm_id_index));
                map.put("comm_datetime", c.getString(comm_datetime_index));
                map.put("comm_customer_id", c.getString(comm_customer_id_index));
                map.put("comm_from_date", c.getString(comm_from_date_index));
                map.put("comm_to_date", c.getString(comm_to_date_index));
                map.put("comm_sale_amount", c.getString(comm_sale_amount_index));
                map.put("comm_gift_amount", c.getString(comm_gift_amount_index));
                map.put("comm_remarks", c.getString(comm_remarks_index));
                map.put("comm_status", c.getString(comm_status_index));
                map.put("comm_done", c.getString(comm_done_index));
                commitmentList.add(map);
            } while (c.moveToNext());
        }
        c.close();
        return commitmentList;
    }

    /**
     * Same pattern as getMaxIdFromSupportDetail: one aggregate row, and 0 when commitment is
     * empty.
     */
    public int getMaxIdFromCommitment() {

        int max_id = 0;
        String sql = "SELECT MAX(comm_id) FROM commitment";
        Cursor cursor = db.rawQuery(sql, null);
        if (cursor.moveToFirst()) {
            max_id = cursor.getInt(0);
        }
        if (!cursor.isClosed()) {
            cursor.close();
        }
        return max_id;
    }

    /**
     * Only commitments whose comm_shop_id equals customer_id are returned. Each id is logged as it
     * is read.
     */
    public List<String> getCommitmentIDForDropDown(int customer_id) {
        List<String> table_data = new ArrayList<>();
        String [] cursor_value = new String[] {"comm_id"};

        Cursor c = db.query("commitment", cursor_value, "comm_shop_id = "+customer_id, null, null,
                null, null);

        // looping through all rows and adding to list
        int comm_id_index = c.getColumnIndex("comm_id");

        try {
            if (c.moveToFirst()) {
                do {
                    String id = c.getString(comm_id_index);
                    table_data.add(id);
                    Log.d("sql", "id: "+id);

                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return table_data;
    }

    /**
     * Each entry reads "comm_id | comm_sale_amount | status name", for example "12 | 5000 | "
     * followed by the name. The entries are in the order the query returns rows for this customer.
     */
    public List<String> getCommitmentForDropDown(int customer_id) {
        List<String> table_data = new ArrayList<>();
        String [] cursor_value = new String[] {"comm_id" , "comm_sale_amount" , "comm_status"};

        Cursor c = db.query("commitment", cursor_value, "comm_shop_id = "+customer_id, null, null,
                null, null);

        // looping through all rows and adding to list
        int comm_id_index = c.getColumnIndex("comm_id");
        int comm_sale_amount_index = c.getColumnIndex("comm_sale_amount");
        int comm_status_index = c.getColumnIndex("comm_status");
        try {
            if (c.moveToFirst()) {
                do {
                    String table = c.getString(comm_id_index) +" | "
                            +c.getString(comm_sale_amount_index)+" | "
                            + getSelectedExpenseStatusName(String.valueOf(c.getString(comm_status_index)));
                    table_data.add(table);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return table_data;
    }

    /**
     * Newest first by comm_datetime. The customer name is looked up once per row from
     * comm_shop_id.
     */
    public ArrayList<HashMap<String, String>> getCommitmentList() {

        ArrayList<HashMap<String, String>> commitmentList = new ArrayList<>();
        String sql = "SELECT * FROM commitment ORDER BY comm_datetime DESC";

        Cursor c = db.rawQuery(sql, null);


        // looping through all rows and adding to list
        int comm_id_index = c.getColumnIndex("comm_id");
        int comm_customer_id_index = c.getColumnIndex("comm_shop_id");
        int comm_datetime_index = c.getColumnIndex("comm_datetime");
        int comm_sale_amount_index = c.getColumnIndex("comm_sale_amount");
        int comm_gift_amount_index = c.getColumnIndex("comm_gift_amount");
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("comm_id", c.getString(comm_id_index));
                    map.put("comm_datetime", c.getString(comm_datetime_index));
                    map.put("comm_customer_id", c.getString(comm_customer_id_index));
                    map.put("comm_customer_name", getSelectedCustomerCompName(c.getString(comm_customer_id_index)));
                    map.put("comm_sale_amount", c.getString(comm_sale_amount_index));
                    map.put("comm_gift_amount", c.getString(comm_gift_amount_index));
                    commitmentList.add(map);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return commitmentList;
    }

    /**
     * Each row is one tier: an order reaching value earns discount.
     */
    public long createTotalDiscount(int Id, double value, double discount){
        ContentValues values = new ContentValues();
        values.put("id", Id);
        values.put("value", value);
        values.put("discount", discount);

        return db.insert("total_discount", null,
                values);
    }

    /**
     * Returns the discount of the highest threshold in total_discount that the amount reaches, or
     * 0 when it reaches none. With rows (value 1000, discount 5) and (value 5000, discount 10), an
     * amount of 3000 gives 5, 5000 gives 10 and 500 gives 0.
     */
    public double getDiscountForSaleOrder(double from_amount){

        double discount = 0;

        String [] cursor_value = new String[] {"discount", "value"};

        // The amount goes into the clause as Java's double text, so 3000 becomes "3000.0 >=
        // value". Sorting by value DESC puts the best qualifying tier first.
        String string_from_amount = from_amount + " >= value";

        Cursor c = db.query("total_discount", cursor_value, string_from_amount, null, null, null, "value DESC");
        int from_amount_index = c.getColumnIndex("discount");

        if (c.moveToFirst()) {
            // Column 0 is "discount" only because it comes first in cursor_value. Reordering that
            // array changes what is returned.
            discount = c.getDouble(0);
        }

        if (!c.isClosed()) {
            c.close();
        }

        return discount;
    }

    /**
     * Removes every discount tier. Until new tiers are inserted, getDiscountForSaleOrder returns
     * 0.
     */
    public void deleteTotalDiscount() {
        String deleteTotalDiscount = "DELETE FROM total_discount";
        Log.d("query", deleteTotalDiscount);
        db.execSQL(deleteTotalDiscount);
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long createAppSetting(int app_setting_id, String app_setting_key, int app_setting_value) {
        ContentValues values = new ContentValues();
        values.put("app_setting_id", app_setting_id);
        values.put("app_setting_key", app_setting_key);
        values.put("app_setting_value", app_setting_value);

        return db.insert("app_settings", null, values);
    }

    /**
     * Returns 0 when the key is absent. If the key appears more than once, the value comes from
     * whichever row the query returns first, and no ORDER BY fixes that.
     */
    public int getAppSettingsValueByKey(String app_setting_key) {
        int app_setting_id = 0;
        String [] cursor_value = new String[] {"app_setting_value"};
        Cursor c = db.query("app_settings", cursor_value, "app_setting_key = ?", new String[] {app_setting_key},
                null, null, null);

        if (c.moveToFirst()) {
            app_setting_id = c.getInt(0);
        }
        if (!c.isClosed()) {
            c.close();
        }
        return app_setting_id;
    }

    /**
     * Removes every setting. Until settings are inserted again, getAppSettingsValueByKey returns 0
     * for any key.
     */
    public void deleteAppSettings() {
        String deleteProductStatus = "DELETE FROM app_settings";
        Log.d("query", deleteProductStatus);
        db.execSQL(deleteProductStatus);
    }

    /**
     * Returns the new row id, or -1 when the insert fails.
     */
    public long createDistributorList(int dist_id, String dist_name, String dist_saved, int dist_sync) {
        ContentValues values = new ContentValues();
        values.put("dist_id", dist_id);
        values.put("dist_name", dist_name);
        values.put("dist_saved", dist_saved);
        values.put("dist_sync", dist_sync);

        return db.insert("dist_list", null, values);
    }

    /**
     * There is no WHERE clause, so every dist_list row gets the same dist_saved. That is why
     * reading any row gives the same answer.
     */
    public void updateSavedDistributorList(String dist_saved){
        String query = "Update dist_list set dist_saved = ?";
        Log.d("query", query);
        db.execSQL(query, new Object[] {dist_saved});
    }

    /**
     * Returns "" when dist_list has no rows.
     */
    public String getSavedDistributorList() {
        String dist_saved = "";
        String [] cursor_value = new String[] {"dist_saved"};

        Cursor c = db.query("dist_list", cursor_value, null, null, null, null,
                null);

        int index = c.getColumnIndex("dist_saved");
        try {
            if (c.moveToFirst()) {
                do {
                    // the last row's value wins
                    dist_saved = c.getString(index);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!c.isClosed()) {
                c.close();
            }
        }
        return dist_saved;
    }

    /**
     * Removes every row. Until rows are inserted again, getSavedDistributorList returns "".
     */
    public void deleteDistributorList() {
        String deleteDistributorList = "DELETE FROM dist_list";
        Log.d("query", deleteDistributorList);
        db.execSQL(deleteDistributorList);
    }

    /**
     * json_id is stored as the row's id, and quantity goes into column qty.
     */
    public long createShopStock(int json_id, String customer_id, String product_id, String quantity,
                                String emp_id, String datetime, int sync) {
        ContentValues values = new ContentValues();
        values.put("id", json_id);
        values.put("customer_id", customer_id);
        values.put("product_id", product_id);
        values.put("qty", quantity);
        values.put("emp_id", emp_id);
        values.put("datetime", datetime);
        values.put("sync", sync);

        return db.insert("shop_stock", null, values);
    }

    /**
     * Only rows with sync = 1 are returned. Column qty is exposed under the key "quantity".
     */
    public ArrayList<HashMap<String, String>> getShopStock() {
        ArrayList<HashMap<String, String>> shop_stock = new ArrayList<>();

        String query = "SELECT * FROM shop_stock WHERE sync = 1";
        Cursor cursor = db.rawQuery(query, null);
        int value_id = cursor.getColumnIndex("id");
        int customer_id = cursor.getColumnIndex("customer_id");
        int product_id = cursor.getColumnIndex("product_id");
        int qty = cursor.getColumnIndex("qty");
        int emp_id = cursor.getColumnIndex("emp_id");
        int datetime = cursor.getColumnIndex("datetime");
        try {
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", cursor.getString(value_id));
                    map.put("customer_id", cursor.getString(customer_id));
                    map.put("product_id", cursor.getString(product_id));
                    map.put("quantity", cursor.getString(qty));
                    map.put("emp_id", cursor.getString(emp_id));
                    map.put("datetime", cursor.getString(datetime));
                    shop_stock.add(map);

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }

        return shop_stock;
    }

    /**
     * Same pattern as getMaxIdFromSupportDetail: one aggregate row, and 0 when shop_stock is
     * empty.
     */
    public int getMaxIdFromShopStock(){

        int id = 0;
        String sql = "SELECT MAX(id) FROM shop_stock";
        Cursor c = db.rawQuery(sql, null);
        if (c.moveToFirst()){
            id = c.getInt(0);
        }
        if (!c.isClosed()) {
            c.close();
        }
        return id;
    }

    /**
     * Removes every row, including those with sync = 1. Until rows are inserted again,
     * getMaxIdFromShopStock returns 0.
     */
    public void deleteShopStock() {
        String deleteProductStatus = "DELETE FROM shop_stock";
        Log.d("query", deleteProductStatus);
        db.execSQL(deleteProductStatus);
    }

    /**
     * Only the four item_target_* text columns are written.
     */
    public long createItemTarget(int id, String item, String target, String sold, String achieved){
        ContentValues values = new ContentValues();
        values.put("item_target_item", item);
        values.put("item_target_target", target);
        values.put("item_target_sold", sold);
        values.put("item_target_achieved", achieved);

        return db.insert("item_target", null, values);
    }

    /**
     * Rows are ordered by item_target_id, and the column names are shortened to plain keys such as
     * "id" and "target".
     */
    public ArrayList<HashMap<String, String>> getItemTarget() {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        String sql = "SELECT * FROM item_target ORDER BY item_target_id";
        Cursor c = db.rawQuery(sql, null);
        int item_target_id = c.getColumnIndex("item_target_id");
        int item_target_item = c.getColumnIndex("item_target_item");
        int item_target_target = c.getColumnIndex("item_target_target");
        int item_target_sold = c.getColumnIndex("item_target_sold");
        int item_target_achieved = c.getColumnIndex("item_target_achieved");
        try {
            if (c.moveToFirst()) {
                do {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("id", c.getString(item_target_id));
                    map.put("item", c.getString(item_target_item));
                    map.put("target", c.getString(item_target_target));
                    map.put("sold", c.getString(item_target_sold));
                    map.put("achieved", c.getString(item_target_achieved));
                    list.add(map);
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!c.isClosed()) {
                c.close();
            }
        }

        return list;
    }

}
