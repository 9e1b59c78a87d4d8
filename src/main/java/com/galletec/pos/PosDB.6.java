package com.galletec.pos;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Read-only lookups on the customer and sales_order tables. Each method opens its own cursor and
 * closes it before returning.
 */
public class PosDB {
   /**
    * Shared by every instance and must be open before any method here is called.
    */
   private static SQLiteDatabase db;


  public ArrayList<HashMap<String,String>> getCustomerListByRoute(int id){

        String[] allColumns = new String[]
        {
          "id",
          "fname",
          "lname",
          "company_name",
          "address",
          "country",
          "city",
          "state",
          "cell",
          "phone",
          "phone2",
          "cust_route_id",
          "advance_payment"

        };

        // Customers on one route, ordered by company_name so the list shows in name order.
        Cursor cursor = db.query("customer", allColumns, "cust_route_id ="+id, null, null,
                null, "company_name");



        ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();

        int idIndex = cursor.getColumnIndex("id");
        int fnameIndex = cursor.getColumnIndex("fname");
        int lnameIndex = cursor.getColumnIndex("lname");
        int advIndex = cursor.getColumnIndex("advance_payment");
        int compIndex = cursor.getColumnIndex("company_name");
        int cartIndex = cursor.getColumnIndex("address");
        int ctnameIndex = cursor.getColumnIndex("city");
        int ctryIndex = cursor.getColumnIndex("country");
        int stateIndex = cursor.getColumnIndex("state");
        int cellIndex = cursor.getColumnIndex("cell");
        int phoneIndex = cursor.getColumnIndex("phone");
        int phone2Index = cursor.getColumnIndex("phone2");
        int cid = cursor.getColumnIndex("cust_route_id");

        // Any failure while reading rows is printed and swallowed, so the caller gets the rows
        // collected so far, possibly none.
        try
        {
          if (cursor.moveToFirst())
          {
            HashMap<String, String> map;
            do
            {
              map = new HashMap<String, String>();
              // The keys Code, Invent Name, Brand Name and Item Type are read by whatever displays
              // this list and must stay as they are.
              map.put("Code", cursor.getString(idIndex));
              map.put("Invent Name", cursor.getString(fnameIndex)+" "+cursor.getString(lnameIndex));
              map.put("Brand Name", cursor.getString(compIndex));
              // The map keys do not match their contents: "Item Type" holds the customer balance
              // with two decimals, so 1234.5 becomes "1234.50". String.format uses the default
              // locale, so the separator may be a comma.
              map.put("Item Type", String.format("%.2f", getBalanceOfCustomer(cursor.getString(idIndex))));
              Log.d("First Name", cursor.getString(fnameIndex));

              Log.d("Comp", cursor.getString(compIndex));

            menuItems.add(map);
            } while (cursor.moveToNext());
          }
        }
        catch (Exception ex)
        {
          ex.printStackTrace();
        }
        finally
        {
          // The cursor is closed even when reading throws, so repeated calls leave no open cursors
          // behind.
          if (!cursor.isClosed()) {
            cursor.close();
          }
        }
        return menuItems;
      }




  public ArrayList<HashMap<String, String>> getCustomerListForRoutePlanByRoute(int route_id) {

    Cursor cursor;
    // The distance column is the plain sum of lattitude and longitude, not a geographic distance;
    // a row at 31.5, 74.3 sorts as 105.8. Rows are ordered by that sum, and lattitude keeps the
    // schema's spelling.
    String sql = "SELECT  *, lattitude+longitude as distance FROM customer WHERE cust_route_id = " + route_id + " ORDER BY distance";
    cursor = db.rawQuery(sql, null);

    ArrayList<HashMap<String, String>> menuItems = new ArrayList<HashMap<String, String>>();

    int ID = cursor.getColumnIndex("id");
    int F_Name = cursor.getColumnIndex("fname");
    int L_Name = cursor.getColumnIndex("lname");
    int Adv_Payment = cursor.getColumnIndex("advance_payment");
    int Lattitude = cursor.getColumnIndex("lattitude");
    int Longitude = cursor.getColumnIndex("longitude");
    int CompanyName = cursor.getColumnIndex("company_name");
    int Distance = cursor.getColumnIndex("distance");
    int Route_ID = cursor.getColumnIndex("cust_route_id");
    int lastVisit = cursor.getColumnIndex("last_update");

    try
    {
      if (cursor.moveToFirst())
      {
        HashMap<String, String> map;
        do
        {
          map = new HashMap<String, String>();
          map.put("id", cursor.getString(ID));
          map.put("name", cursor.getString(F_Name) + " " + cursor.getString(L_Name));
          map.put("shop_name", cursor.getString(CompanyName));
          map.put("latitude", cursor.getString(Lattitude));
          map.put("longitude", cursor.getString(Longitude));
          map.put("distance", cursor.getString(Distance));
          map.put("route_id", cursor.getString(Route_ID));

          // The route id is read again as an int because the route name lookup takes a number,
          // while the map keeps it as text.
          int rId = cursor.getInt(Route_ID);
          map.put("route_name", getRouteNameFromNetID(rId));
          map.put("person", getMobFName());
          map.put("last_update", cursor.getString(lastVisit));
          menuItems.add(map);

        } while (cursor.moveToNext());
      }
    }
    catch (Exception e)
    {
      // Errors are printed and the rows built so far are returned, so an empty list can mean
      // either no customers or a failure.
      e.printStackTrace();
    }
    finally
    {
      if (!cursor.isClosed()) {
        cursor.close();
      }
    }
    return menuItems;
  }



  public String getSelectedCustomerName(String cid){

    // parseInt runs outside the try, so non-numeric input throws NumberFormatException to the
    // caller instead of returning an empty string.
    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
     {
      "fname",
      "lname",
    };

    // Only fname and lname are fetched, and they are joined with one space. Missing names show as
    // "null".
    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int ID = cursor.getColumnIndex("fname");
    int NAME = cursor.getColumnIndex("lname");

    try {
      cursor.moveToFirst();
      // Every matching row is appended. An id with no customer row gives "", and a NULL column is
      // appended as the text "null".
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(ID));
        sb.append(" ");
        sb.append(cursor.getString(NAME));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerSearch(String cid){

    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "customer_search",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int ID = cursor.getColumnIndex("customer_search");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(ID));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();




  }


  public String getSelectedCustomerCompName(String x){


    int id = 0;

    // An empty string or the text "null" in any case maps to id 0. The result is then the company
    // of a row with id 0, or an empty string if there is none.
    if(x.equals("") || x.equalsIgnoreCase("null")){
      id = 0;
    }
    else{
      id = Integer.parseInt(x);
    }



    String[] allColumns = new String[]
            {
                    "company_name",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int ID = cursor.getColumnIndex("company_name");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(ID));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerEmail(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "email",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int ID = cursor.getColumnIndex("email");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(ID));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerAdd(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "address",
                    "city",
                    "country",
                    "state",
            };

    // The address is appended for each matching row, with nothing between the rows.
    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int ADDRESS = cursor.getColumnIndex("address");
    int CITY = cursor.getColumnIndex("city");
    int COUNTRY = cursor.getColumnIndex("country");
    int STATE = cursor.getColumnIndex("state");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(ADDRESS));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerCell(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "cell",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int cell = cursor.getColumnIndex("cell");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(cell));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerSmsCode(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "sms_code",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int cell = cursor.getColumnIndex("sms_code");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(cell));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }








  public String getSelectedCustomerP1(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "phone",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int phone = cursor.getColumnIndex("phone");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(phone));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }
  public String getSelectedCustomerP2(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "phone2",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int phone2 = cursor.getColumnIndex("phone2");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(phone2));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }


  public String getSelectedCustomerOpeningBalance(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "opening_bal_old",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int opening_bal_old = cursor.getColumnIndex("opening_bal_old");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(opening_bal_old));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }


  public String getSelectedCustomerCreditAmountLimit(String cid){

    int id = 0;

    // Only the empty string is mapped to id 0 here. "null" or any other non-numeric text makes
    // parseInt throw before the query runs.
    if(cid.equalsIgnoreCase("")){
      id = 0;
    }
    else{
      id = Integer.parseInt(cid);
    }

    String[] allColumns = new String[]
            {
                    "credit_amount",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int credit_amount = cursor.getColumnIndex("credit_amount");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(credit_amount));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }


  public String getSelectedCustomerCnic(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "cnic",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int cnic = cursor.getColumnIndex("cnic");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(cnic));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerNotes(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "notes",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int notes = cursor.getColumnIndex("notes");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(notes));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }

  public String getSelectedCustomerRoute(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "cust_route_id",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int cust_route_id = cursor.getColumnIndex("cust_route_id");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(cust_route_id));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }


  public String getSelectedCustomerType(String cid){


    int id = Integer.parseInt(cid);

    String[] allColumns = new String[]
            {
                    "cust_type_id",
            };

    Cursor cursor = db.query("customer", allColumns, "id ="+id, null, null,
            null, null);
    StringBuilder sb = new StringBuilder();
    int cust_type_id = cursor.getColumnIndex("cust_type_id");

    try {
      cursor.moveToFirst();
      while (!cursor.isAfterLast()) {
        sb.append(cursor.getString(cust_type_id));

        cursor.moveToNext();
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    } finally {
      if(!cursor.isClosed()){
        cursor.close();
      }
    }

    return sb.toString();
  }





  /**
   * Sums total2 over this customer's orders whose execute_complete is not 0. Orders with
   * execute_complete 0 are left out.
   */
  public String getSelectedCustomerOpeningBalanceTotal(String cid){

    // SUM always returns one row, so moveToFirst succeeds even when no order matches. SUM over no
    // rows is NULL, so the method then returns null, and the "0" default is never reached.
    String w = "SELECT SUM(total2) FROM sales_order WHERE customer_id = "+Integer.parseInt(cid)+" AND execute_complete != 0";

    Cursor cursor = db.rawQuery(w, null);

    String Qty = "0";

    if (cursor.moveToFirst()) {
      Qty = cursor.getString(0);
    }


    // This method has no finally, so the close is reached only if reading the sum does not throw.
    if(!cursor.isClosed()) {
      cursor.close();
    }

    return Qty;


  }


  public String getSelectedCustomerAmountReceived(String cid){

    // As with the total above, SUM yields one row and is NULL when no completed order exists, so a
    // caller can get null rather than "0".
    String w = "SELECT SUM(amount_recieved) FROM sales_order WHERE customer_id = "+Integer.parseInt(cid)+" AND execute_complete != 0";

    Cursor cursor = db.rawQuery(w, null);

    String Qty = "0";

    if (cursor.moveToFirst()) {
      Qty = cursor.getString(0);
    }


    if(!cursor.isClosed()) {
      cursor.close();
    }

    return Qty;


  }




  public int getTotalCustomers(){
    int ret = 0;
    // COUNT returns exactly one row, so the result is 0 only when the customer table is empty.
    Cursor cursor = db.rawQuery("Select Count(id) FROM customer", null);


    if (cursor!=null && cursor.getCount() > 0)
    {
      cursor.moveToFirst();
      ret = cursor.getInt(0);
      cursor.close();
    }

    return ret;
  }



}
