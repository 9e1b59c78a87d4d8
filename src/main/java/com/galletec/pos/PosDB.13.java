package com.galletec.pos;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Data access for the local POS database: each method reads or changes one table through the
 * shared static connection, and each cursor it opens is closed before it returns.
 */
public class PosDB {

   /**
    * Static, so every PosDB instance uses the same connection; it must be open before any method
    * runs, or each call fails with a NullPointerException.
    */
   private static SQLiteDatabase db;
	
   
    public void updateCustomerNumberVerified(String custid, int phone){

		String custID = custid;

		// NumberFormatException is thrown for non-numeric or empty text, before anything is
		// written.
		int customerId = Integer.parseInt(custID);

		ContentValues values = new ContentValues();

		values.put("number_verified", phone);
		// This table is flagged with 2 in update_cust, while the sales_order and low_stock updates
		// below put 1 in update_order.
		values.put("update_cust", 2); 

		db.update("customer", values , "id = " + customerId, null);

     }

    
    public void updateAmountRecievedSaleOrder(String ordid , String recievedamt){

		String orderID = ordid;

		// A non-numeric id throws NumberFormatException, and nothing is updated.
		int orderid = Integer.parseInt(orderID);

		ContentValues values = new ContentValues();

		// The amount is stored exactly as the string passed in, with no numeric check.
		values.put("amount_recieved", recievedamt);
		values.put("update_order", 1); 

		db.update("sales_order", values , "id = " + orderid, null);

     }
    
    public void updateAmountRecievedLowStock(String counter , String recievedamt){

  		String orderID = counter;

  		// The counter argument is used as the low_stock row id and must parse as an int.
  		int orderid = Integer.parseInt(orderID);

  		ContentValues values = new ContentValues();

  		values.put("amount_recieved", recievedamt);
  		values.put("update_order", 1); 

  		db.update("low_stock", values , "id = " + orderid, null);

       }
	   
	   
	
	//create the default entry in the settings table; the entry is inserted twice
	   public long createSettingsEntryAtStartup() {
		     
		     ContentValues initialValues = new ContentValues();
		     
		     // Both inserts put id 1, so whether the table ends up with one or two rows depends on
		     // how the settings table declares id.
		     initialValues.put("id", 1); 
		     
		      initialValues.put("autosync", 0);
		      initialValues.put("time_in", "0:0");
		      initialValues.put("time_out", "0:0");
		      initialValues.put("sync_duration", 0);
		      initialValues.put("sync_duration_index", 0);
		      initialValues.put("clockin_id", 0);
		      initialValues.put("clockin_total", "0");
		      
		      initialValues.put("timing_page", 1);
		      initialValues.put("route", 1);
		      initialValues.put("reporting", 1);
		      initialValues.put("inventory_page", 1);
		      initialValues.put("customer_page", 1);
		      initialValues.put("placeorder_page", 1);
		      initialValues.put("summary_page", 1);
		      initialValues.put("sync_page", 1);
		      
		      initialValues.put("password_settings", ""); 
		      
		      initialValues.put("admin_email", "");
		      initialValues.put("admin_phone", "");
		      initialValues.put("enable_password", 0);
		     
		     db.insert("settings", null, initialValues);
		     
		     
		     // The row ID returned comes from the second insert only, or -1 if that insert fails,
		     // because SQLiteDatabase.insert reports errors that way instead of throwing.
		     return db.insert("settings", null, initialValues);
		    }
		    
		    
		    //check if any settings data exits in the settings table
		    public int CheckSettingsData()
		    {
		      int recCount = 0;
		      
		      // COUNT always gives back exactly one row, with 0 for an empty table, and the unary
		      // plus leaves id unchanged, so only rows with a non-null id are counted.
		      String countQuery = "Select Count(+id) FROM settings";
		        Cursor cursor = db.rawQuery(countQuery, null);

		        // With a null or empty cursor the count stays 0; the cursor is closed only inside
		        // this branch.
		        if (cursor != null && cursor.getCount() > 0) {
		        	cursor.moveToFirst();
		            recCount = cursor.getInt(0);
		       
		        cursor.close();
		      }
		      
		      return recCount;
		    }
		    
	   
	
		  public void updateExecuteDone(List<String> orderIDs) {

              // One ContentValues is shared by all iterations; each put replaces the previous
              // value, so every order gets the same flags and a fresh execute_date.
              ContentValues values = new ContentValues();
              long iUpdateMaster=0;
         
              // An empty list changes nothing, and each id is updated on its own, not in one
              // transaction, so a failure partway leaves the earlier ids already marked.
              for (String item : orderIDs) {
         
             	 values.put("execute_complete", 1);
         
             	 values.put("execute_date", getDateTime());
         
                  values.put("update_order", 1);
         
             	 iUpdateMaster  = db.update("sales_order", values, "id = " + item, null);
                   
                   // Logs the affected-row count for each id; 0 means no sales_order row had that
                   // id.
                   Log.d("UPDid",iUpdateMaster+"ss");
         
             }
 
		    }  
		    
		    
		    
		    //update new sales order values
			 public void updateSalesOrderNewVales(int ordid, String orderdate, String orderno) {

	             ContentValues values = new ContentValues();

	             values.put("values_order", orderdate);

	        	 values.put("notes", orderno);

	             values.put("update_order", 1); 

	        	 long iUpdateMaster  = db.update("sales_order",  values, "id = " + ordid, null);

	             Log.d("iUpd",iUpdateMaster+"ss");  
			    }
			
			 
			 /**
			  * Like updateSalesOrderNewVales, but also marks the order executed in the same
			  * update, so the new values and the execute flag are written together.
			  */
			 public void executeUpdateSalesOrderNewVales(int ordid, String orderdate, String orderno) {

	             ContentValues values = new ContentValues();

	             values.put("values_order", orderdate);

	        	 values.put("notes", orderno);

	        	 values.put("execute_complete", 1);

	        	 values.put("execute_date", getDateTime());

	             values.put("update_order", 1); 

	        	 long iUpdateMaster  = db.update("sales_order",  values, "id = " + ordid, null);

	             Log.d("iUpd",iUpdateMaster+"ss");  
			    }
			
			
			
			 //mark sales order as executed and printed
			 public void updateSalesOrderPrintExecute(int ordid) {

	             ContentValues values = new ContentValues();

	             values.put("execute_complete", 1); 
	             // execute_date and print_date come from separate getDateTime calls.
	             values.put("execute_date", getDateTime());
	             values.put("print_date", getDateTime());
	             
	             values.put("update_order", 1); 

	        	 long iUpdateMaster  = db.update("sales_order",  values, "id = " + ordid, null);

	             Log.d("iUpd",iUpdateMaster+"ss");  
			    }
			
			
			
			//mark sales return as executed and printed
			 public void updateSalesReturnPrintExecute(int ordid) {

	             ContentValues values = new ContentValues();

	             values.put("execute_complete", 1); 
	             // As in updateSalesOrderPrintExecute, the two dates come from separate calls;
	             // sales_return rows use update_RETURN instead of update_order.
	             values.put("execute_date", getDateTime());
	             values.put("print_date", getDateTime());
	             
	             values.put("update_RETURN", 1); 

	        	 long iUpdateMaster  = db.update("sales_return",  values, "id = " + ordid, null);

	             Log.d("iUpd",iUpdateMaster+"ss");  
			    }
		    
	
		    //update order total and item total for order processing
			 public void updateSalesOrderTotal(int ordid, String totaltrade, String totalitem, String tax) {

	             ContentValues values = new ContentValues();

	             // totaltrade goes to total, totalitem to total2, and the tax argument is stored
	             // in the discount column.
	             values.put("total", totaltrade);
	             
	             values.put("total2", totalitem);
	             values.put("discount", tax);
	             
	             values.put("update_order", 1); 

	        	 long iUpdateMaster  = db.update("sales_order",  values, "id = " + ordid, null);

	             Log.d("iUpd",iUpdateMaster+"ss");  
			    }
			
			//update order total and item total for order execute
			 public void updateSalesOrderTotalExecute(int ordid, String totalitem, String tax) {

	             ContentValues values = new ContentValues();

	             // Unlike updateSalesOrderTotal, total is left as it was; only total2 and discount
	             // change.
	             values.put("total2", totalitem);
	             values.put("discount", tax);
	             
	             values.put("update_order", 1); 

	        	 long iUpdateMaster  = db.update("sales_order",  values, "id = " + ordid, null);

	             Log.d("iUpd",iUpdateMaster+"ss");  
			    }
			
			 
			
		    
		//update order item details
		public void updateOrderDetails(int orderID, String productID, String totalQAD, 
				String saleableQADExe, String tradePrice, String grossQACR,  String grossQACRV,
				String netQA, String disCr, String disCRP, String tax, String scheme, String schemeQTY, String schemeType,
				String schemePID, String grossSelling){
		  		
			ContentValues values = new ContentValues();
			
			// Values are stored in the order given, and several parameter names do not match their
			// columns (disCr goes to scheme, tax to scheme_formula, schemePID to tax_three);
			// callers must follow this column order, not the names.
			values.put("quantity", totalQAD); 
			values.put("quantity_exe", saleableQADExe); 
			values.put("trade_price", tradePrice);
			values.put("discount_one", grossQACR);
			values.put("discount_two", grossQACRV);
			values.put("trade_offer", netQA); 
			values.put("scheme", disCr);
			values.put("scheme_qty", disCRP);
			values.put("scheme_formula", tax);
			values.put("scheme_product", scheme);
			values.put("tax_one", schemeQTY);
			values.put("tax_two", schemeType);
			values.put("tax_three", schemePID);
			values.put("sub_total", grossSelling);
			
			
			 // Only rows matching both this order and this product change; the number of affected
			 // rows is logged, and 0 means no match.
			 long iUpdateMaster  = db.update("order_details",  values, "order_id = " + orderID + " AND product_id = " + productID, null);

	         Log.d("iUpdOrderDetail",iUpdateMaster+"ss");	 
			
		}		
		
		
		//update return item details
		public void updateReturnDetails(int orderID, String productID, String totalQAD, 
				String saleableQADExe, String tradePrice, String grossQACR,  String grossQACRV,
				String netQA, String disCr, String disCRP, String tax, String scheme, String schemeQTY, String schemeType,
				String schemePID, String grossSelling){
		  		
			ContentValues values = new ContentValues();
			
			// This follows the same positional column mapping as updateOrderDetails, so callers of
			// the two methods pass arguments in the same order.
			values.put("quantity", totalQAD); 
			values.put("quantity_exe", saleableQADExe); 
			values.put("trade_price", tradePrice);
			values.put("discount_one", grossQACR);
			values.put("discount_two", grossQACRV);
			values.put("trade_offer", netQA); 
			values.put("scheme", disCr);
			values.put("scheme_qty", disCRP);
			values.put("scheme_formula", tax);
			values.put("scheme_product", scheme);
			values.put("tax_one", schemeQTY);
			values.put("tax_two", schemeType);
			values.put("tax_three", schemePID);
			values.put("sub_total", grossSelling);
			
			
			 long iUpdateMaster  = db.update("return_details",  values, "order_id = " + orderID + " AND product_id = " + productID, null);

	         Log.d("iUpdOrderDetail",iUpdateMaster+"ss");	 
			
		}		
	

		 // update sales return new values
		 public void updateSalesReturnNewVales(int ordid, String orderdate, String orderno) {
		        	
			     ContentValues values = new ContentValues();
			      
			     // The date argument goes to values_RETURN and the number argument to notes,
			     // matching the sales_order version's columns.
			     values.put("values_RETURN", orderdate); 
			     values.put("notes", orderno); 
			     
			     values.put("update_RETURN", 1); 
			
			        db.update("sales_return",  values, "id = " + ordid, null);
			    }
	  	
		 
		 public void updateSalesReturnTotal(int ordid, String totalitem, String tax) {
		        	
			     ContentValues values = new ContentValues();
			      
			     values.put("total2", totalitem); 
			     // The tax argument is stored in discount, as in the sales_order totals.
			     values.put("discount", tax); 
			     values.put("update_RETURN", 1); 
			    		        	
			        db.update("sales_return",  values, "id = " + ordid, null);
			    }
		 
		 
		 //mark the sales order as deleted through the item_delete field
		 public void deleteSalesOrder(int ordid) {
		        
			 	ContentValues values = new ContentValues();
			 		// The row is only marked with item_delete and stays in the table, so readers
			 		// have to filter on item_delete themselves.
			 		values.put("item_delete", 1);
			 		values.put("update_order", 1);
			 		db.update("sales_order",  values, "id = " + ordid, null);
		        	
		 }
			 
		 //mark the sales return as deleted through the item_delete field
		 public void deleteSalesReturn(int ordid) {
		        
			 	ContentValues values = new ContentValues();
			 		values.put("item_delete", 1);
			 		values.put("update_RETURN", 1);
			 		db.update("sales_return",  values, "id = " + ordid, null);
		        	
		 }
		 
		//update total_execute field
		 private void updateTotalExecuteSalesOrder(String orderID, String total_execute) {

	             // Unlike the other sales_order updates here, this one leaves update_order
	             // untouched.
	             ContentValues values = new ContentValues();
	             values.put("total_execute", total_execute);
	             db.update("sales_order",  values, "id = " + orderID, null);
			    }
		 
		 
		 // update item_confirm field in sales order
		 public void confirmSalesOrder(int ordid) {
		        
			     ContentValues values = new ContentValues();
			      
			     // This leaves update_order untouched too, unlike most sales_order changes in this
			     // class.
			     values.put("item_confirm", 1); 
			     
			     db.update("sales_order",  values, "id = " + ordid, null);
		        	
		 }
		    
		 
		//update settings table with autosync settings
		    public void updateAutoSyncSettings(int autosync, String time_in, String time_out, long syncduration, long syncindex) {
		         
		         ContentValues values = new ContentValues();

		         values.put("autosync", autosync);
		         values.put("time_in", time_in);
		         values.put("time_out", time_out);
		         values.put("sync_duration", syncduration);
		         values.put("sync_duration_index", syncindex);

		            // A null where clause updates every row in settings, so each settings row gets
		            // the same autosync values.
		            db.update("settings",  values, null, null);
		        }
		    
		    //update settings table with access control settings
		    public void updateAccessControlSettings(int route, int report, int inventory, int customer, 
		    		int order, int summary, int sync) {
		         
		         ContentValues values = new ContentValues();

		         values.put("route", route);
		         values.put("reporting", report);
		         values.put("inventory_page", inventory);
		         values.put("customer_page", customer);
		         values.put("placeorder_page", order);
		         values.put("summary_page", summary);
		         values.put("sync_page", sync);

		            // As above, this changes every settings row at once, not just id 1.
		            db.update("settings",  values, null, null);
		        }
		    
		    
		    //get all settings data for display
		    public String getSettingsData() {
		        
		    	String result = "";
		    	
		         String[] allColumns = { "id",
		    			"autosync", "time_in", "time_out", "sync_duration", "inventory_page", "customer_page", 
		    			"placeorder_page", "summary_page", "sync_page", "password_settings",  "enable_password"};

		         
		            Cursor cursor = db.query("settings", allColumns, null, null, null,
		                null, null);

		        
		          // getColumnIndex returns -1 for a column not in the projection, and getString
		          // then fails.
		          int id = cursor.getColumnIndex("id");
		          int async = cursor.getColumnIndex("autosync");
		          int timein = cursor.getColumnIndex("time_in");
		          int timeout = cursor.getColumnIndex("time_out");
		          int syncduration = cursor.getColumnIndex("sync_duration");
		          int inventory = cursor.getColumnIndex("inventory_page");
		          int customer = cursor.getColumnIndex("customer_page");
		          int summary = cursor.getColumnIndex("summary_page");
		          int sync = cursor.getColumnIndex("sync_page");
		          int password = cursor.getColumnIndex("password_settings");
		          int enablepassword = cursor.getColumnIndex("enable_password");
		          

		          // Each row overwrites result, so only the last settings row is returned; an
		          // empty table returns an empty string.
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {

		           String ID = cursor.getString(id);
		           String AS = cursor.getString(async);
		           String TI = cursor.getString(timein);
		           String TO = cursor.getString(timeout);
		           String SD = cursor.getString(syncduration);
		           String I = cursor.getString(inventory);
		           String C = cursor.getString(customer);
		           String S = cursor.getString(summary);
		           String S2 = cursor.getString(sync);
		           String P = cursor.getString(password);
		           String P2 = cursor.getString(enablepassword);
		           
		           result ="ID: "+ ID + "\n AutoSync " +AS + "\n TI " +TI + "\n TO" +TO + "\n SyncDur"+SD + "\n Inv"+I+"\n Cust" +C + "\n Sumry" +S + "\n SyncPg" +S2+ "\n Pass" +P +"\n EnPass"+P2+ "\n";
		          cursor.moveToNext();
		         }

		          // Make sure to close the cursor
		          cursor.close();
		        
		        return result;
		    }
		    

		    
		    public int CheckAutoSync()
		    {
		      int rs = 0;
		      String[] allColumns = { 
		      		"tracking_en"};

		         // The loop keeps the value from the last row; with no rows the method returns 0.
		         Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("tracking_en");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           // Errors while reading are printed, and the last value read, or 0, is still
		           // returned.
		           rs = cursor.getInt(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         }
		          // The cursor is closed outside the try, so it is still closed after a caught
		          // read error.
		          cursor.close();
		        
		      
		      return rs;
		    }

		    
		    public int CheckOfflineAutoSync()
		    {
		      int rs = 0;
		      String[] allColumns = { 
		      		"tracking_offline"};

		         // This is the same last-row-wins read as CheckAutoSync, but for tracking_offline.
		         Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("tracking_offline");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getInt(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         }
		          cursor.close();
		        
		      
		      return rs;
		    }

		    
		    public String getTimeIn()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"tracking_timein"};
		    	
		    	// Returns the last row's value, or an empty string if salesman_settings has no
		    	// rows; getString may also return null for a NULL column.
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("tracking_timein");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         }
		          cursor.close();
		        
		      
		      return rs;
		    }
		    

		    
		    public String getVibration()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"notify_vibrate"};
		    	
		    	// The finally block closes the cursor on every path, including a caught exception.
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("notify_vibrate");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         }finally {
		                if(cursor.isClosed() != true) {
		                      cursor.close();
		                      
		                }
		          }
		        
		      
		      return rs;
		    }

		    
		    public String getSound()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"notify_sound"};
		    	
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("notify_sound");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         }finally {
		        
		            	  if(cursor.isClosed() != true) {
			                      cursor.close();
			                      
			                }
		         }
		        
		      
		      return rs;
		    }

		    
		    public String getLights()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"notify_light"};
		    	
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("notify_light");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         }  finally {
		        
		            	  if(cursor.isClosed() != true) {
			                      cursor.close();
			                      
			                }
		         }
		        
		      
		      return rs;
		    }

		    
		    public String getAlert()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"notify_alertbar"};
		    	
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("notify_alertbar");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         } finally {
		               if(cursor.isClosed() != true) {
	                      cursor.close();
	                      
	                }
		         }
		        
		      
		      return rs;
		    }

		    
		    public String getEmailNotify()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"notify_email"};
		    	
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("notify_email");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         } finally {
		        
		               if(cursor.isClosed() != true) {
	                      cursor.close();
	                      
	                }
		         }
		        
		      
		      return rs;
		    }

		    
		    public String getTimeOut()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"tracking_timeout"};
		    	
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("tracking_timeout");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         } finally {
		        
		               if(cursor.isClosed() != true) {
	                      cursor.close();
	                      
	                }
		         }
		        
		      
		      return rs;
		    }

		    
		    public String getSyncDuration()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"tracking_duration"};
		    	
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("tracking_duration");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         } finally {
		        
		               if(cursor.isClosed() != true) {
	                      cursor.close();
	                      
	                }
		         }
		        
		      
		      return rs;
		    }
		    
		public ArrayList<HashMap<String, String>> SettingsDataHash()
		{
			
			 // admin_email is listed twice, and id, eid, the admin and notify columns are selected
			 // but never copied into the maps.
			 String[] allColumns = { "id", "eid", "admin_email", "admin_phone", "tracking_en",
				      		"tracking_timein", "tracking_timeout", "tracking_duration", "tracking_offline", "notify_alertbar", 
				      		"notify_vibrate", "notify_sound", "notify_light", "admin_email", "notify_phonestart","access_route", "access_report", "access_customer", 
				      		"access_sync", "access_order", "access_inventory" , "access_logout"};
			
			        Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);
			        
			    
			        int async = cursor.getColumnIndex("tracking_en");
			        int ti = cursor.getColumnIndex("tracking_timein");
			        int to = cursor.getColumnIndex("tracking_timeout");
			        int syncdur = cursor.getColumnIndex("tracking_duration");
			        int route = cursor.getColumnIndex("access_route");
			        int reporting = cursor.getColumnIndex("access_report");
			        int cust = cursor.getColumnIndex("access_customer");
			        int syncpage = cursor.getColumnIndex("access_sync");
			        int order = cursor.getColumnIndex("access_order");
			        int inv = cursor.getColumnIndex("access_inventory");
			        int logout = cursor.getColumnIndex("access_logout");
			        
			        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
			         
			        // There is one map per salesman_settings row, in query order; with no rows the
			        // list comes back empty, not null.
			        if (cursor.moveToFirst()) {
			           
			                         	            
			        	do {
			                HashMap<String, String> hashMap = new HashMap<String, String>();
			        
				            // The map keys are short names ("async", "ti", "syncpg", ...), not the
				            // column names, and callers look values up by these keys.
				            hashMap.put("route", cursor.getString(route));
				            
				            hashMap.put("reporting", cursor.getString(reporting));
				            
				            hashMap.put("async", cursor.getString(async));
				            
				            hashMap.put("ti", cursor.getString(ti));
				            hashMap.put("to", cursor.getString(to));
				            
				            hashMap.put("syncdur", cursor.getString(syncdur));
				            hashMap.put("cust", cursor.getString(cust));
				            
				            hashMap.put("syncpg", cursor.getString(syncpage));
				            hashMap.put("order", cursor.getString(order));
				            
				            hashMap.put("inv", cursor.getString(inv));
				            hashMap.put("logout", cursor.getString(logout));
				            
				        
				            list.add(hashMap);
			        
	                	} while (cursor.moveToNext());
			        }
			         
			          cursor.close();
		
			          return list;
				
		}

		//update the settings table with admins phone number
		   public void updateSettingsPhone(String adminphone) {
		
		         ContentValues values = new ContentValues();
		    
		         values.put("admin_phone", adminphone);
		
		            // A null where clause sets admin_phone on every settings row; the getters
		            // further down read admin_phone from salesman_settings, not settings.
		            db.update("settings",  values, null, null); 
		            
		        } 
		
		//return admin email from the salesman settings
		 public String getSettingsAdminEmail()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"admin_email"};
		    	
		    	// This returns the admin_email of the last salesman_settings row, or an empty
		    	// string when there are none.
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("admin_email");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         } finally {
		        
		              if(cursor.isClosed() != true) {
		                     cursor.close();
		                     
		               }
		         }
		        
		      
		      return rs;
		    }
		
		//return admin phone from the salesman settings
		 public String getSettingsAdminPhone()
		    {
		    	String rs = "";
		    	String[] allColumns = { 
		      		"admin_phone"};
		    	
		    	// It reads from salesman_settings, so a value written by updateSettingsPhone into
		    	// settings is not returned here.
		    	Cursor cursor = db.query("salesman_settings", allColumns, null, null, null,null, null);

		         int trackingen = cursor.getColumnIndex("admin_phone");
		         
		         try
		         {
		        
		          cursor.moveToFirst();
		          while ((cursor.isAfterLast() == false)) {
		 
		           rs = cursor.getString(trackingen);
		  
		          cursor.moveToNext();
		         }
		         } catch(Exception e) {
		        
		        	 e.printStackTrace();
		        
		         } finally {
		        
		              if(cursor.isClosed() != true) {
		                     cursor.close();
		                     
		               }
		         }
		        
		      
		      return rs;
		    }
	   
	   
}
