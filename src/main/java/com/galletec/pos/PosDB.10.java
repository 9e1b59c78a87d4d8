package com.galletec.pos;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * Every reader uses this one static handle, so all instances share the same database, and it must
 * be open before any method runs.
 */
public class PosDB {

	private static SQLiteDatabase db;

	public String getMobEmpId(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"eid"};
		// The query is outside the try, so if it fails (for example, a missing table) the
		// exception reaches the caller instead of being printed here.
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		// If eid is not in the result, this index is -1. The read below then throws, the catch
		// prints it, and the method returns whatever was appended before that.
		int column = cursor.getColumnIndex("eid");
		try{
		    // mob_user is read without a filter and every row's value is joined with no separator.
		    // One row gives that row's value, and an empty table gives "".
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	// If getString returns null, append adds the text "null" to the result.
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern as getMobEmpId, for sale_type: all rows are concatenated and an empty table
	 * gives "".
	 */
	public String getMobEmpSaleType(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"sale_type"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("sale_type");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}

	/**
	 * Same pattern for discount_type.
	 */
	public String getMobEmpDiscountType(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"discount_type"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("discount_type");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern for last_synced. The value is returned exactly as stored, with no date parsing.
	 */
	public String getMobEmpLastSynced(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"last_synced"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("last_synced");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern for app_version.
	 */
	public String getMobEmpAppVersion(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"app_version"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("app_version");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern for emp_en_catalog, returned as text with no boolean conversion.
	 */
	public String getMobEmpEnableCatalog(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"emp_en_catalog"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("emp_en_catalog");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}

	/**
	 * Same pattern for product_sale.
	 */
	public String getMobEmpProductSale(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"product_sale"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("product_sale");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern for target. It is returned as text, so callers parse any number themselves.
	 */
	public String getMobEmpTarget(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"target"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("target");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern for report_url.
	 */
	public String getMobEmpReportUrl(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"report_url"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("report_url");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/**
	 * Same pattern for time_in.
	 */
	public String getMobEmpTimeIn(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"time_in"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("time_in");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}

	/**
	 * Same pattern for time_in_time.
	 */
	public String getMobEmpTimeInTime(){
		StringBuilder b = new StringBuilder();
		
		String data = "";
		
		String[] columns = new String[] {"time_in_time"};
		Cursor cursor = db.query("mob_user", columns, null, null, null, null, null);
		
		int column = cursor.getColumnIndex("time_in_time");
		try{
		    for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
		    	data = cursor.getString(column);
		    	b.append(data);
		    }
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return b.toString();	
	}
	
	/** Method to return customer name
	 * @param so_id = id for sale_order record
	 */
	public String getCustomerName4EditText(String so_id){
		// The value returned is the srch column (customer_search), not fname or lname.
		String result = "";

		// This is an inner join, so an order whose customer_id matches no customer row yields no
		// rows and the method returns "".
		String qry = " SELECT c.fname as fn, " +
				"c.lname ln, " +
				"c.customer_search srch " +
				"FROM customer c, sales_order so " +
				"WHERE so.customer_id = c.id " +
				"AND so.id = ?";
		Cursor cursor;
		// so_id is bound to the ? placeholder. String.valueOf turns a null so_id into the text
		// "null", which only matches an id stored as that text.
		cursor = db.rawQuery(qry, new String[] {String.valueOf(so_id)});
				
		int col_fn = cursor.getColumnIndex("fn");
		int col_ln = cursor.getColumnIndex("ln");
		int col_srch = cursor.getColumnIndex("srch");
				
		try {
			// If several rows come back, result keeps the last one.
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_srch);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		
		return result;
	}

	public String getCustomerName4EditText2(String so_id){
		// Same join as getCustomerName4EditText, but this method returns the first name (fn). It
		// returns "" when there is no match.
		String result = "";

		String qry = " SELECT c.fname as fn, " +
				"c.lname ln, " +
				"c.customer_search srch " +
				"FROM customer c, sales_order so " +
				"WHERE so.customer_id = c.id " +
				"AND so.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(so_id)});
				
		int col_fn = cursor.getColumnIndex("fn");
		int col_ln = cursor.getColumnIndex("ln");
		int col_srch = cursor.getColumnIndex("srch");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				// Only the last matching row's first name survives the loop.
				result = cursor.getString(col_fn);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		
		return result;
	}
	
	public String getCustomerName4EditTextSALESRETURN(String sr_id){
		// This is the sales_return counterpart of getCustomerName4EditText. It returns
		// customer_search for the return's customer, or "" when the return or its customer is not
		// found.
		String result = "";

		String qry = " SELECT c.fname as fn, " +
				"c.lname ln, " +
				"c.customer_search as srch " +
				"FROM customer c, sales_return sr " +
				"WHERE sr.customer_id = c.id " +
				"AND sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
				
		int col_fn = cursor.getColumnIndex("fn");
		int col_ln = cursor.getColumnIndex("ln");
		int col_srch = cursor.getColumnIndex("srch");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_srch);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		
		return result;
	}

	public String getCustomerName4EditTextSALESRETURN2(String sr_id){
		// This is the sales_return counterpart that returns the first name (fn), or "" when
		// nothing matches.
		String result = "";

		String qry = " SELECT c.fname as fn, " +
				"c.lname ln, " +
				"c.customer_search as srch " +
				"FROM customer c, sales_return sr " +
				"WHERE sr.customer_id = c.id " +
				"AND sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
				
		int col_fn = cursor.getColumnIndex("fn");
		int col_ln = cursor.getColumnIndex("ln");
		int col_srch = cursor.getColumnIndex("srch");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_fn);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		
		return result;
	}

	public String getDate4EditText(String id){
		// This method returns the order's datetime_orig exactly as stored, or "" when no
		// sales_order has this id.
		String result = "";
		String qry = " SELECT datetime_orig FROM sales_order so " +
				"WHERE so.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(id)});
			
		int col_datetime_orig = cursor.getColumnIndex("datetime_orig");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_datetime_orig);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;        
	}
	public String getSaleOrderTotal4EditText(String id){
		// total2 is read with getString, so a numeric value comes back as SQLite's text form of
		// that number. It returns "" when no row matches.
		String result = "";
		String qry = " SELECT total2 FROM sales_order so " +
				"WHERE so.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(id)});
			
		int col_total = cursor.getColumnIndex("total2");
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_total);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result; 
	}
	public String getSaleOrderDiscount4EditText (String id){
		// The order's discount is returned as text, or "" when no row matches.
		String result = "";
		String qry = " SELECT discount FROM sales_order so " +
				"WHERE so.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(id)});
			
		int col_discount = cursor.getColumnIndex("discount");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_discount);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;
	}
	public String getNotes4EditText(String id){
		// The order's notes are returned as stored, or "" when no row matches.
		String result = "";
		String qry = " SELECT notes FROM sales_order so " +
				"WHERE so.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(id)});
			
		int col_notes = cursor.getColumnIndex("notes");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_notes);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;
	}

	public String getDate4EditTextSALESRETURN(String sr_id){
		// The sales_return table uses a datetime column, unlike the datetime_orig column used by
		// the order getter. The result is "" when no row matches.
		String result = "";
		String qry = " SELECT datetime FROM sales_return sr " +
				"WHERE sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
			
		int col_datetime = cursor.getColumnIndex("datetime");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_datetime);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;        
	}
	public String getTotal4EditTextSALESRETURN(String sr_id){
		// total2 of the return is returned as text, or "" when no row matches.
		String result = "";
		String qry = " SELECT total2 FROM sales_return sr " +
				"WHERE sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
			
		int col_total = cursor.getColumnIndex("total2");
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_total);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result; 
	}	
	public String getDiscount4EditTextSALESRETURN (String sr_id){
		// The return's discount is returned as text, or "" when no row matches.
		String result = "";
		String qry = " SELECT discount FROM sales_return sr " +
				"WHERE sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
			
		int col_discount = cursor.getColumnIndex("discount");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_discount);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;
	}
	public String getNotes4EditTextSALESRETURN(String sr_id){
		// The return's notes are returned as stored, or "" when no row matches.
		String result = "";
		String qry = " SELECT notes FROM sales_return sr " +
				"WHERE sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
			
		int col_notes = cursor.getColumnIndex("notes");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_notes);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;
	}
	
	public String getReason4EditTextSALESRETURN(String sr_id){
		// return_reason is returned as stored, or "" when no sales_return has this id.
		String result = "";
		String qry = " SELECT return_reason FROM sales_return sr " +
				"WHERE sr.id = ?";
		Cursor cursor;
		cursor = db.rawQuery(qry, new String[] {String.valueOf(sr_id)});
			
		int col_reason = cursor.getColumnIndex("return_reason");
				
		try {
			for(cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()){
				result = cursor.getString(col_reason);
			}
		} catch (Exception e) {
            e.printStackTrace();
    	} finally {
    		if (!cursor.isClosed())
    			cursor.close();
    	}
		return result;
	}

}
