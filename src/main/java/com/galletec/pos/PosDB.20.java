package com.galletec.pos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

public class PosDB {
    /**
     * Shared by every PosDB instance; each method dereferences it, so it has to be open before any
     * call.
     */
    private static SQLiteDatabase db;
    public void deleteItemTarget() {
        // Removes every item_target row with no condition.
        String query = "DELETE FROM item_target";
        Log.d("query", query);
        db.execSQL(query);
    }

    /**
     * Writes the item_target_* columns into region_target, the table getItemTarget2 reads back.
     * item_target_id is left to the database, and insert returns the new row id or -1 on failure.
     */
    public long createItemTarget2(int itemTargetSrId, String itemTargetItem, String itemTargetTarget, String itemTargetSold, String itemTargetAchieved) {
        ContentValues itemTargetValues = new ContentValues();
        itemTargetValues.put("item_target_item", itemTargetItem);
        itemTargetValues.put("item_target_target", itemTargetTarget);
        itemTargetValues.put("item_target_sold", itemTargetSold);
        itemTargetValues.put("item_target_achieved", itemTargetAchieved);

        return db.insert("region_target",null, itemTargetValues);
    }

    public ArrayList<HashMap<String,String>> getItemTarget2(){

        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
        // Rows come back ordered by item_target_id, with every value read as text.
        String query = "SELECT * FROM region_target ORDER BY item_target_id";
        Cursor cursor = db.rawQuery(query, null);

        // A missing column gives index -1; getString then throws, the catch ends the loop, and a
        // partial list is returned.
        int idIndex = cursor.getColumnIndex("item_target_id");
        int itemIndex = cursor.getColumnIndex("item_target_item");
        int targetIndex = cursor.getColumnIndex("item_target_target");
        int soldIndex = cursor.getColumnIndex("item_target_sold");
        int achievedIndex = cursor.getColumnIndex("item_target_achieved");
        try {

            // looping through all rows and adding to list
            if (cursor.moveToFirst()) {
                do {
                    HashMap<String,String> map = new HashMap<>();
                    map.put("id", cursor.getString(idIndex));
                    map.put("item", cursor.getString(itemIndex));
                    map.put("target", cursor.getString(targetIndex));
                    map.put("sold", cursor.getString(soldIndex));
                    map.put("achieved", cursor.getString(achievedIndex));
                    list.add(map);
                } while (cursor.moveToNext());
            }

        }catch(Exception e){

            e.printStackTrace();
        }

        finally {
            if (!cursor.isClosed()){
                cursor.close();
            }
        }
        return list;
    }


    public void deleteItemTarget2(){
        // Empties region_target completely, including rows written by createItemTarget2.
        String query  = "DELETE FROM region_target";
        Log.d("query", query);
        db.execSQL(query);

    }


    public String getSelectedCustomerAdvancePayment(String customerId){

        // parseInt throws NumberFormatException for a non-numeric id, and only a plain integer
        // reaches the where clause.
        int id = Integer.parseInt(customerId);
        String col[] = {"advance_payment"};
        Cursor cursor = db.query("customer", col, "id = " + id, null, null, null, null);
        StringBuilder appendedValues = new StringBuilder();
        int commentIndex = cursor.getColumnIndex("advance_payment");
        // All matching rows are concatenated; with no row the result is "", and a NULL column
        // appends the text "null".
        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){

            String result = cursor.getString(commentIndex);
            appendedValues.append(result);
        }

        if (!cursor.isClosed())
            cursor.close();
        String thisResult = appendedValues.toString();

        return thisResult;
    }

    public String getSelectedCustomerOpeningBalanceForSaleReturn(String customerId){

        int id = Integer.parseInt(customerId);
        String col[] = {"opening_bal_old"};
        // A zero opening balance is filtered out, so a zero balance and a missing customer both
        // return "".
        Cursor cursor = db.query("customer", col, "id = " + id + " AND opening_bal_old != 0", null, null, null, null);
        StringBuilder appendedValues = new StringBuilder();
        int commentIndex = cursor.getColumnIndex("opening_bal_old");
        for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){

            String result = cursor.getString(commentIndex);
            appendedValues.append(result);
        }

        if (!cursor.isClosed())
            cursor.close();
        String thisResult = appendedValues.toString();

        return thisResult;
    }

    public ArrayList<HashMap<String,String>> getSalesDetailsForSaleReturn(String customerId){

        int intCusId = Integer.parseInt(customerId);

        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
        // Only orders with execute_complete other than 0 are listed. amount_recieved is aliased as
        // pending_amount, so that column holds the received amount, not the pending one.
        String query = "SELECT so.id as id, so.total2 as total2, so.amount_recieved as pending_amount FROM sales_order so WHERE customer_id = " + intCusId + " AND execute_complete != 0";

        Log.d("SaleDetails QUERY" , query);

        Cursor cursor = db.rawQuery(query, null);

        int idIndex = cursor.getColumnIndex("id");
        int amountRecieved = cursor.getColumnIndex("pending_amount");
        int amountTotal = cursor.getColumnIndex("total2");

        try{

            if(cursor.moveToFirst()){

                do{
                    HashMap<String,String> hmap = new HashMap<String,String>();
                    hmap.put("id",cursor.getString(idIndex));
                    hmap.put("amount_rec",cursor.getString(amountRecieved));

                    // Both amounts must parse as numbers; a NULL or non-numeric value throws, the
                    // catch below stops the loop, and only the rows read so far are returned.
                    double totalDouble = Double.parseDouble(cursor.getString(amountTotal));
                    double receivedDouble = Double.parseDouble(cursor.getString(amountRecieved));
                    // Pending is total2 minus the received amount, formatted to two decimals;
                    // total2 1500 with 600.5 received gives 899.50. The raw received value is kept
                    // under amount_rec.
                    double returnAmount1 = totalDouble - receivedDouble;
                    hmap.put("pending_amount", String.format("%.2f", returnAmount1));

                    hmap.put("total2",cursor.getString(amountTotal));

                    list.add(hmap);
                }while(cursor.moveToNext());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
        finally {
            if (!cursor.isClosed()){
                cursor.close();
            }
        }
        return list;

    }

    public void updateAdvancePaymentCustomer(String customerId,String advPaymentValue){
        int intCusId = Integer.parseInt(customerId);
        ContentValues advPaymentPlus = new ContentValues();
        advPaymentPlus.put("advance_payment", advPaymentValue);
        // This sets update_cust to 2, and CheckCustomerUpdate counts only update_cust = 1, so a
        // customer changed here is not included in that count.
        advPaymentPlus.put("update_cust",2);
        db.update("customer",advPaymentPlus,"id = " + intCusId,null);

    }

    /**
     * Returns whole days since the last sync, truncated by integer division, so 47 hours gives 1
     * and 50 hours gives 2. last_sync must be in epoch milliseconds to compare with
     * currentTimeMillis; with no mob_user row it is 0, giving days since 1970.
     */
    public double CheckDays (){
        long currentTime = getCurrentTime();
        long lastSyncTime = getLastSync();
        long timeDiff = currentTime-lastSyncTime;
        long seconds = timeDiff / 1000;
        long hours = seconds / 3600;
        seconds = seconds - (hours * 3600);
        long minutes = seconds / 60;
        Log.d("Cur",String.valueOf(currentTime));
        Log.d("Last",String.valueOf(lastSyncTime));
        Log.d("Hour",String.valueOf(hours));
        long ChkDays = hours/24;

        Log.d("ChkDays", String.valueOf(ChkDays));

        return ChkDays;
    }



    public long getCurrentTime(){
        return System.currentTimeMillis();
    }

    private long getLastSync(){

        long lastSyncTime = 0;
        String col [] = {"last_sync"};
        Cursor cursor = db.query("mob_user",col,null,null,null,null,null);
        int commentIndex = cursor.getColumnIndex("last_sync");

        // If mob_user holds several rows, the last one read wins; with none the result stays 0.
        if (cursor.moveToFirst()) {
            do {
                lastSyncTime =  cursor.getLong(commentIndex);
            } while (cursor.moveToNext());
            cursor.close();
        } else {
            cursor.close();
        }

        return lastSyncTime;
    }


    // Check Sales Order Pending Data

    public int CheckSalesOrderUpdate(){

        String query = "Select Count(id) FROM sales_order WHERE update_order = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int OrderCount=0;
        // COUNT always yields exactly one row, so this gives 0 when nothing matches.
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            // Every Check*Update method repeats this pattern: one COUNT row, read as column 0.
            OrderCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return OrderCount;
    }
    public int CheckLowStockUpdate(){

        String query = "Select Count(id) FROM low_stock WHERE update_order = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int OrderCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            OrderCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return OrderCount;
    }
    public int CheckVerifyStockUpdate(){

        // update_order is compared with the text '1' here, while the other counters compare with
        // the number 1.
        String query = "Select Count(patient_order_id) FROM patient_order WHERE update_order = '1' ";
        Cursor cursor = db.rawQuery(query, null);
        int OrderCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            OrderCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return OrderCount;
    }

    public int CheckReturnOrderUpdate(){

        String query = "Select Count(id) FROM sales_return WHERE update_RETURN = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int OrderCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            OrderCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return OrderCount;
    }

    public int CheckCustomerUpdate(){

        // The unary plus leaves the value unchanged, so this counts the rows whose id is not NULL,
        // like the other counters.
        String query = "Select Count(+id) FROM customer WHERE update_cust = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int OrderCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            OrderCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return OrderCount;
    }

    public int CheckPaymentRecievedUpdate(){

        String query = "Select Count(id) FROM payment_recieved WHERE update_payment = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int PCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            PCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return PCount;
    }

    public int CheckShopVisitUpdate(){

        String query = "Select Count(sv_id) FROM shop_visit WHERE sv_update = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int PCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            PCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return PCount;
    }

    public int CheckExpenseUpdate(){

        String query = "Select Count(id) FROM expense WHERE update_expense = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int EXCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            EXCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return EXCount;
    }

    public int CheckTravelExpenseUpdate(){

        String query = "Select Count(t_exp_id) FROM travel_expense WHERE t_exp_update = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int TXCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            TXCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return TXCount;
    }




    public String totalOrderSum() {
        String result1;
        double TotalSales = 0.0;
        try {
            // date('now') in SQLite is the UTC date, so "today" here follows UTC, not the device's
            // local day. Year, month and day of datetime_orig are compared one by one.
            String query = "Select   total   FROM sales_order WHERE strftime('%Y',\"datetime_orig\") = strftime('%Y',date('now')) AND strftime('%m', \"datetime_orig\") = strftime('%m',date('now')) AND strftime('%d', \"datetime_orig\") = strftime('%d',date('now'));";
            Cursor c = db.rawQuery(query,null);
            if (c.moveToFirst()) {
                do {
                    String FirstColumnValue = c.getString(0);
                    Log.e("TotalCountDB","Size " + c.getString(0));
                    // Blank totals are skipped so parseDouble never sees an empty string.
                    if(!FirstColumnValue.equals("")){
                        TotalSales += Double.parseDouble(FirstColumnValue);
                    }

                } while (c.moveToNext());

            }
            c.close();
        }
        catch (SQLException e) {
            Log.e("MyLog", e.getMessage());
        }


        // The sum is cut to an int, so 1234.99 becomes "1234".
        result1 = String.valueOf((int) TotalSales);
        return result1;
    }
    public String totalOrderSumToday() {
        String result1 ="0";
        try {
            // SUM over no matching rows yields NULL, so result1 keeps its "0" default.
            // datetime_short must be stored as YYYY-MM-DD text to equal the UTC date string.
            String query = "Select   sum(d.quantity) as qty_sum  FROM order_details d, sales_order s where s.id=d.order_id and s.datetime_short=strftime(\"%Y-%m-%d\",date(\"now\"))";
            Cursor c = db.rawQuery(query,null);
            if (c.moveToFirst()) {
                do {
                    String FirstColumnValue = c.getString(0);
                    if(FirstColumnValue!=null){
                     result1= c.getString(0);
                    }

                } while (c.moveToNext());

            }
            c.close();
        }
        catch (SQLException e) {
            Log.e("MyLog", e.getMessage());
        }


        return result1;
    }
    public String totalOrderSumReturnToday() {
        String result1 ="0";
        try {
            // Return lines are matched by return_details.order_id against sales_return.id, and the
            // day is taken from datetime with date().
            String query = "Select   sum(d.quantity) as qty_sum  FROM return_details d, sales_return s where s.id=d.order_id and date(s.datetime)=strftime(\"%Y-%m-%d\",date(\"now\"))";
            Cursor c = db.rawQuery(query,null);
            if (c.moveToFirst()) {
                do {
                    String FirstColumnValue = c.getString(0);
                    if(FirstColumnValue!=null){
                        result1= c.getString(0);
                    }

                } while (c.moveToNext());

            }
            c.close();
        }
        catch (SQLException e) {
            Log.e("MyLog", e.getMessage());
        }


        return result1;
    }
    public String totalOrderSumMonthly() {
        String result1="0";
        try {
            // Matches on year and month only, so the whole current UTC month is summed;
            // datetime_short must be a format date() can parse.
            String query = "Select   sum(d.quantity) as qty_sum   FROM order_details d, sales_order s where s.id=d.order_id and      strftime(\"%Y-%m\",date(s.datetime_short))=strftime(\"%Y-%m\",date(\"now\"))";
            Cursor c = db.rawQuery(query,null);
            if (c.moveToFirst()) {
                do {
                    String FirstColumnValue = c.getString(0);
                    if(FirstColumnValue!=null){
                        result1= c.getString(0);
                    }

                } while (c.moveToNext());

            }
            c.close();
        }
        catch (SQLException e) {
            Log.e("MyLog", e.getMessage());
        }


        return result1;
    }

    public String totalOrderReturnSumMonthly() {
        String result1="0";
        try {
            // Same monthly rule as totalOrderSumMonthly, over return quantities.
            String query = "Select   sum(d.quantity) as qty_sum   FROM return_details d, sales_return s where s.id=d.order_id and      strftime(\"%Y-%m\",date(s.datetime))=strftime(\"%Y-%m\",date(\"now\"))";
            Cursor c = db.rawQuery(query,null);
            if (c.moveToFirst()) {
                do {
                    String FirstColumnValue = c.getString(0);
                    if(FirstColumnValue!=null){
                        result1= c.getString(0);
                    }

                } while (c.moveToNext());

            }
            c.close();
        }
        catch (SQLException e) {
            Log.e("MyLog", e.getMessage());
        }


        return result1;
    }

    /**
     * Expects at least 16 values in column order, with the explicit id at index 0 and
     * status_update at 15; fewer throw IndexOutOfBoundsException.
     */
    public long insertIntoCustomerSurvey2(ArrayList<String> values) {
        Log.e("ArrayListSize",String.valueOf(values.size()));
        ContentValues customer_survey_values = new ContentValues();
        customer_survey_values.put("id",values.get(0));
        customer_survey_values.put("datetime",values.get(1));
        customer_survey_values.put("name", values.get(2));
        customer_survey_values.put("contact_no", values.get(3));
        customer_survey_values.put("alternate_contact", values.get(4));
        customer_survey_values.put("area", values.get(5));
        customer_survey_values.put("current_using", values.get(6));
        customer_survey_values.put("other_using", values.get(7));
        customer_survey_values.put("reason_usage", values.get(8));
        customer_survey_values.put("current_using2", values.get(9));
        customer_survey_values.put("other_using2", values.get(10));
        customer_survey_values.put("reason_usage2", values.get(11));
        customer_survey_values.put("recommend_product", values.get(12));
        customer_survey_values.put("recommend_product2", values.get(13));
        customer_survey_values.put("remark", values.get(14));
        customer_survey_values.put("status_update", values.get(15));
        return db.insert("customer_survey",null,customer_survey_values);
    }

    /**
     * Expects at least 15 values, with datetime at index 0; id is not supplied, so the database
     * assigns it.
     */
    public long insertIntoCustomerSurvey(ArrayList<String> values) {

        ContentValues customer_survey_values = new ContentValues();
        customer_survey_values.put("datetime",values.get(0));
        customer_survey_values.put("name", values.get(1));
        customer_survey_values.put("contact_no", values.get(2));
        customer_survey_values.put("alternate_contact", values.get(3));
        customer_survey_values.put("area", values.get(4));
        customer_survey_values.put("current_using", values.get(5));
        customer_survey_values.put("other_using", values.get(6));
        customer_survey_values.put("reason_usage", values.get(7));
        customer_survey_values.put("current_using2", values.get(8));
        customer_survey_values.put("other_using2", values.get(9));
        customer_survey_values.put("reason_usage2", values.get(10));
        customer_survey_values.put("recommend_product", values.get(11));
        customer_survey_values.put("recommend_product2", values.get(12));
        customer_survey_values.put("remark", values.get(13));
        customer_survey_values.put("status_update", values.get(14));
        return db.insert("customer_survey",null,customer_survey_values);
    }

    public int CheckCustomerSurveyUpdate(){

        String query = "Select Count(id) FROM customer_survey WHERE  status_update = 1 ";
        Cursor cursor = db.rawQuery(query, null);
        int OrderCount=0;
        if(cursor!=null && ( cursor.getCount() > 0) ) {
            cursor.moveToFirst();
            OrderCount = cursor.getInt(0); //The 0 is the column index, we only have 1 column, so the index is 0
        }
        if(cursor != null)
        {
            cursor.close();
        }

        return OrderCount;
    }

    /**
     * Only surveys with status_update = 1 are read, newest id first. Columns are read by position,
     * so the list depends on the column order of customer_survey.
     */
    public ArrayList<HashMap<String,String>> getSurveyUpdateList(){
        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
        String query = "select * from customer_survey where status_update = 1 ORDER BY id DESC";
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.moveToFirst()){
            do{
                HashMap<String,String> hmap = new HashMap<>();
                hmap.put("id",cursor.getString(0));
                hmap.put("date",cursor.getString(1));
                hmap.put("name",cursor.getString(2));
                // Blank text is replaced by "Empty" for display; date and name are copied as they
                // are.
                if(!cursor.getString(3).isEmpty()){
                    hmap.put("contact",cursor.getString(3));
                }
                else {
                    hmap.put("contact", "Empty");
                }

                if(!cursor.getString(4).isEmpty()){
                    hmap.put("alternate_contact",cursor.getString(4));
                }
                else {
                    hmap.put("alternate_contact", "Empty");
                }
                if(!cursor.getString(5).isEmpty()){
                    hmap.put("area",cursor.getString(5));
                }
                else {
                    hmap.put("area", "Empty");
                }
                if(!cursor.getString(6).isEmpty()){
                    hmap.put("current_using",cursor.getString(6));
                }
                else {
                    hmap.put("current_using", "Empty");
                }
                if(!cursor.getString(7).isEmpty()){
                    hmap.put("other",cursor.getString(7));
                }

                else {
                    hmap.put("other", "Empty");
                }
                if(!cursor.getString(8).isEmpty()){
                    hmap.put("reason1",cursor.getString(8));
                }
                else {
                    hmap.put("reason1", "Empty");
                }
                if(!cursor.getString(9).isEmpty()){
                    hmap.put("current_using2",cursor.getString(9));
                }
                else {
                    hmap.put("current_using2", "Empty");
                }
                if(!cursor.getString(10).isEmpty()){
                    hmap.put("other1",cursor.getString(10));
                }
                else {
                    hmap.put("other1", "Empty");
                }
                if(!cursor.getString(11).isEmpty()){
                    hmap.put("reason2",cursor.getString(11));
                }
                else {
                    hmap.put("reason2", "Empty");
                }
                if(!cursor.getString(12).isEmpty()){
                    hmap.put("recommend1",cursor.getString(12));
                }
                else {
                    hmap.put("recommend1", "Empty");
                }
                if(!cursor.getString(13).isEmpty()){
                    hmap.put("recommend2",cursor.getString(13));
                }
                else {
                    hmap.put("recommend2", "Empty");
                }
                if(!cursor.getString(14).isEmpty()){
                    hmap.put("remarks",cursor.getString(14));
                }
                else {
                    hmap.put("remarks", "Empty");
                }
                list.add(hmap);

            }while(cursor.moveToNext());
        }

        cursor.close();
        return list;
    }
    /**
     * Same mapping as getSurveyUpdateList, but over every survey regardless of status.
     */
    public ArrayList<HashMap<String,String>> getSurveyList(){
        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
        String query = "select * from customer_survey ORDER BY id DESC";
        Cursor cursor = db.rawQuery(query, null);
        if(cursor.moveToFirst()){
            do{
                HashMap<String,String> hmap = new HashMap<>();
                hmap.put("id",cursor.getString(0));
                hmap.put("date",cursor.getString(1));
                hmap.put("name",cursor.getString(2));
                if(!cursor.getString(3).isEmpty()){
                    hmap.put("contact",cursor.getString(3));
                }
                else {
                    hmap.put("contact", "Empty");
                }

                if(!cursor.getString(4).isEmpty()){
                    hmap.put("alternate_contact",cursor.getString(4));
                }
                else {
                    hmap.put("alternate_contact", "Empty");
                }
                if(!cursor.getString(5).isEmpty()){
                    hmap.put("area",cursor.getString(5));
                }
                else {
                    hmap.put("area", "Empty");
                }
                if(!cursor.getString(6).isEmpty()){
                    hmap.put("current_using",cursor.getString(6));
                }
                else {
                    hmap.put("current_using","Empty");
                }
                if(!cursor.getString(7).isEmpty()){
                    hmap.put("other",cursor.getString(7));
                }
                else {
                    hmap.put("other","Empty");
                }
                if(!cursor.getString(8).isEmpty()){
                    hmap.put("reason1",cursor.getString(8));
                }
                else {
                    hmap.put("reason1","Empty");
                }
                if(!cursor.getString(9).isEmpty()){
                    hmap.put("current_using2",cursor.getString(9));
                }
                else {
                    hmap.put("current_using2","Empty");
                }
                if(!cursor.getString(10).isEmpty()){
                    hmap.put("other1",cursor.getString(10));
                }
                else {
                    hmap.put("other1","Empty");
                }
                if(!cursor.getString(11).isEmpty()){
                    hmap.put("reason2",cursor.getString(11));
                }
                else {
                    hmap.put("reason2","Empty");
                }
                if(!cursor.getString(12).isEmpty()){
                    hmap.put("recommend1",cursor.getString(12));
                }
                else {
                    hmap.put("recommend1","Empty");
                }
                if(!cursor.getString(13).isEmpty()){
                    hmap.put("recommend2",cursor.getString(13));
                }
                else {
                    hmap.put("recommend2","Empty");
                }
                if(!cursor.getString(14).isEmpty()){
                    hmap.put("remarks",cursor.getString(14));
                }
                else {
                    hmap.put("remarks","Empty");
                }
                list.add(hmap);

            }while(cursor.moveToNext());
        }

        cursor.close();
        return list;
    }

    /**
     * Each line looks up its product name with a separate query; a product id missing from
     * inventory shows "No Item Found".
     */
    public ArrayList<HashMap<String,String>> getOrderList(String order_id){
        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
        String query = "select product_id,quantity from order_details where order_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{order_id});

        if(cursor.moveToFirst()){
            do{
                HashMap<String,String> hmap = new HashMap<>();
                // product_id is taken from the database row and put straight into the query text.
                String nameQuery = "select name from inventory where id = "+ cursor.getString(0);
                Cursor cursor1 = db.rawQuery(nameQuery,null);
                cursor1.moveToFirst();
                if(cursor1.moveToFirst()){
                    hmap.put("p_name",cursor1.getString(0));
                }
                else {
                    hmap.put("p_name","No Item Found");
                }
                hmap.put("p_qty",cursor.getString(1));

                list.add(hmap);
                cursor1.close();


            }while(cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Same shape as getOrderList, reading lowstock_details instead of order_details.
     */
    public ArrayList<HashMap<String,String>> getLowStockList(String order_id){
        ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
        String query = "select product_id,quantity from lowstock_details where order_id = ?";
        Cursor cursor = db.rawQuery(query, new String[]{order_id});

        if(cursor.moveToFirst()){
            do{
                HashMap<String,String> hmap = new HashMap<>();
                String nameQuery = "select name from inventory where id = "+ cursor.getString(0);
                Cursor cursor1 = db.rawQuery(nameQuery,null);
                cursor1.moveToFirst();
                if(cursor1.moveToFirst()){
                    hmap.put("p_name",cursor1.getString(0));
                }
                else {
                    hmap.put("p_name","No Item Found");
                }
                hmap.put("p_qty",cursor.getString(1));

                list.add(hmap);
                cursor1.close();


            }while(cursor.moveToNext());
        }
        cursor.close();

        return list;
    }
}
