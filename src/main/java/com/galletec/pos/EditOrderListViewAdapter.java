/*
 * Backs a ListView that lets the user edit an existing order's product lines, with each row bound
 * to one HashMap in the caller's list. getView fills a recycled row from that map and attaches
 * focus listeners that write the edited quantity, discount and trade offer text straight back into
 * the same map, so the caller reads its own list to get the edits. The shared button row is hidden
 * while one of those fields has focus. Tapping a row's details view opens a popup that loads the
 * stored order detail from PosDB and prices the line through pricingCalculation. The fields
 * quantity, schemeQty, discount1 and their string forms are scratch state shared by all rows and
 * overwritten on each bind and each click.
 */
package com.galletec.pos;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import com.galletec.pos.autocomplete_resource.InputFilterMinMax;

import java.util.ArrayList;
import java.util.HashMap;

public class EditOrderListViewAdapter extends BaseAdapter {
	
	/**
	 * Held by reference, not copied: focus listeners mutate these maps, so edits show up in the
	 * list the caller passed in.
	 */
	public ArrayList<HashMap<String, String>> list;
	PosDB db; 
	String OrderID;
    Activity activity;
    ListView lView;
    
    String custType;
    
    int Cases;
    TextView discountTV;
	TableRow BtnLayout, notesRow;
	
	private ArrayList<HashMap<String, String>> result;
	HashMap<String, String> map2 = new HashMap<String, String>();
	
	String Qty;
	/**
	 * Scratch values shared by every row; each getView call or details click overwrites them
	 * before use.
	 */
	private double respons = 0, quantity = 0, schemeQty = 0, discount1 = 0;
	private String quantityStr = "", discount1Str = "", tradeOfferValue = "";
	private String mobEmpDiscountType="";
	
	/**
	 * The Context must be an Activity, or the cast throws ClassCastException. mobEmpDiscountType
	 * must not be null, because getView and the popup call equalsIgnoreCase on it.
	 */
	public EditOrderListViewAdapter(Context con,
			ArrayList<HashMap<String, String>> productList, PosDB Db, String OrderID, ListView lv, TableRow BtnLay, int cases,
			String mobEmpDiscountType) {
      	 activity = (Activity) con;
		 this.list=productList;
		 
		db = Db;
		this.OrderID = OrderID;
		lView=lv;		
		BtnLayout = BtnLay;
		Cases = cases;
		this.mobEmpDiscountType=mobEmpDiscountType;
	}
	
	/**
	 * Same as the other constructor but also stores custType.
	 */
	public EditOrderListViewAdapter(Context con,
			ArrayList<HashMap<String, String>> productList, PosDB Db, String OrderID, ListView lv, TableRow BtnLay, int cases, String custType,
			String mobEmpDiscountType) {
      	 activity = (Activity) con;
		 this.list=productList;
		 
		db = Db;
		this.OrderID = OrderID;
		lView=lv;		
		BtnLayout = BtnLay;
		Cases = cases;
		this.custType = custType;

		this.mobEmpDiscountType=mobEmpDiscountType;
	}

	 
	@Override
	public int getCount() {
		return list.size();
	}
 
	@Override
	public Object getItem(int position) {
		return list.get(position);
	}
 
	@Override
	public long getItemId(int position) {
		// Every position reports the same id, 0.
		return 0;
	}
	 
	/**
	 * Caches the row's child views in the row's tag so a recycled row skips the findViewById
	 * lookups.
	 */
	private class ViewHolder {
		    LinearLayout editLayout;
	        TextView txtItemID;
	        TextView txtItemName;
	        TextView txtOldQty;
	        EditText NewQty;
	        TextView NewQtyTxt;
	        TextView discountTxtView, tradeOfferTxtView;
	        EditText discountTxt, tradeOfferEdtTxt;
	        TextView itemDetailsTV;
	}
 
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
	    final ViewHolder holder;
	    LayoutInflater inflater = activity.getLayoutInflater();
	    if (convertView == null) {
	        convertView = inflater.inflate(R.layout.layout_edit_order_new, null);
	        
	        holder = new ViewHolder();
	        holder.editLayout = (LinearLayout) convertView.findViewById(R.id.EditLayout);
	        holder.txtItemID = (TextView) convertView.findViewById(R.id.ItemID);
	        holder.txtItemName = (TextView) convertView.findViewById(R.id.ItemName);
	        holder.txtOldQty = (TextView) convertView.findViewById(R.id.OldQty);
	        holder.NewQty = (EditText) convertView.findViewById(R.id.QtyTxt);
	        holder.NewQtyTxt = (TextView) convertView.findViewById(R.id.QtyTxtView);
	        
	        holder.itemDetailsTV = (TextView) convertView.findViewById(R.id.itemDetailsTxtView);
	        
	        holder.discountTxtView =(TextView) convertView.findViewById(R.id.discountTxtView);
	        holder.discountTxt= (EditText) convertView.findViewById(R.id.discountTxt);
	        
	        holder.tradeOfferEdtTxt = (EditText) convertView.findViewById(R.id.tradeOfferEdtTxt);
	        holder.tradeOfferTxtView = (TextView) convertView.findViewById(R.id.tradeOfferTxtView);

	        
	        // Visibility is set only when the view is first inflated. Recycled rows keep it, which
	        // holds because Cases and the discount type are fixed for the adapter's lifetime.
	        if (Cases == 1){
	        	// Case 1 makes quantity editable; with a discount type other than "1" only the
	        	// trade offer EditText stays visible, for editing.
	        	holder.NewQty.setVisibility(View.VISIBLE);
		        holder.NewQtyTxt.setVisibility(View.GONE);
		        
		        if(mobEmpDiscountType.equalsIgnoreCase("1")){
		        	holder.discountTxt.setVisibility(View.GONE);
		        	holder.discountTxtView.setVisibility(View.GONE);
		        	
		        	holder.tradeOfferEdtTxt.setVisibility(View.GONE);
		        	holder.tradeOfferTxtView.setVisibility(View.GONE);
		        }else{
		        	holder.tradeOfferTxtView.setVisibility(View.GONE);
		        	holder.discountTxt.setVisibility(View.GONE);
		        	holder.discountTxtView.setVisibility(View.GONE);
		        }
	        }else if (Cases == 2){
	        	// Case 2 shows quantity read-only; with a discount type other than "1" the trade
	        	// offer appears as a read-only TextView. Any other Cases value leaves the layout's
	        	// default visibility.
	        	holder.NewQty.setVisibility(View.GONE);
		        holder.NewQtyTxt.setVisibility(View.VISIBLE);
		        
		        if(mobEmpDiscountType.equalsIgnoreCase("1")){
		        	holder.discountTxt.setVisibility(View.GONE);
		        	holder.discountTxtView.setVisibility(View.GONE);
		        	
		        	holder.tradeOfferEdtTxt.setVisibility(View.GONE);
		        	holder.tradeOfferTxtView.setVisibility(View.GONE);
		        }else{
		        	holder.tradeOfferEdtTxt.setVisibility(View.GONE);
		        	holder.discountTxt.setVisibility(View.GONE);
		        	holder.discountTxtView.setVisibility(View.GONE);
		        }
	        }
	        
	        convertView.setTag(holder);
	    } else {
	        holder = (ViewHolder) convertView.getTag();
	    }

	    
	    // The live row map; the listeners below capture it, so their writes land in the list.
	    final HashMap<String, String> map = list.get(position);
	    // A row with no productId throws NullPointerException here, outside the try below.
	    Log.e("InOrderView", map.get("productId").toString());
	    
        try {
        	holder.txtItemID.setText(map.get("productId").toString());  
		    holder.txtItemName.setText(map.get("productName").toString());
		    
		    // An empty qty shows as 0; a value such as "5" displays as "5.00" in all three
		    // quantity views.
		    if(!map.get("qty").toString().equalsIgnoreCase(""))
		    	quantity = Double.parseDouble(map.get("qty").toString());
		    else quantity = 0;
		    
		    if(!map.get("schemeQty").toString().equalsIgnoreCase(""))
		    	schemeQty = Double.parseDouble(map.get("schemeQty").toString());
		    
		    holder.txtOldQty.setText(String.format("%.2f", quantity));
		    holder.NewQty.setText(String.format("%.2f", quantity));
		    holder.NewQtyTxt.setText(String.format("%.2f", quantity));
		    holder.discountTxtView.setText(map.get("discount1").toString());
		    holder.discountTxt.setText(map.get("discount1").toString());
		    
		    holder.tradeOfferEdtTxt.setText(map.get("tradeOffer").toString());
		    
		    // The discount bounds are read from the database on every bind, with the connection
		    // opened and closed around the two reads.
		    db.OpenDb();
		    int mobUserMinDiscount = db.getMobUserMinDiscount();
		    int mobUserMaxDiscount = db.getMobUserMaxDiscount();
		    db.CloseDb();
		    // Restricts typed discounts to the user's min..max range.
		    holder.discountTxt.setFilters(new InputFilter[]{new InputFilterMinMax(String.valueOf(mobUserMinDiscount),String.valueOf(mobUserMaxDiscount))});
		    
        }catch (NullPointerException npe) {
            System.out.println("Error Edit Order ListAdapter: "+npe.toString());
		}
        catch (NumberFormatException nfe) {
            System.out.println("Error Parse Edit Order ListAdapter: "+nfe.toString());
		}
        
        
        /*
         * item details click opens the details popup
         */
        
        holder.itemDetailsTV.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Re-reads the map when clicked, so the popup gets values already saved by the
				// focus listeners rather than those from bind time.
				if(!map.get("qty").toString().equalsIgnoreCase(""))
					quantity = Double.parseDouble(map.get("qty").toString());
				else quantity = 0;
				
				if(!map.get("schemeQty").toString().equalsIgnoreCase(""))
					schemeQty = Double.parseDouble(map.get("schemeQty").toString());
							
				// String.valueOf on a double gives forms such as "5.0", which initiatePopupWindow
				// parses back; an empty discount becomes "0.0".
				quantityStr = String.valueOf(quantity);
				
				if(!map.get("discount1").toString().equalsIgnoreCase(""))
					discount1 = Double.parseDouble(map.get("discount1").toString());
				else discount1 = 0;
				
				discount1Str = String.valueOf(discount1);
				
				tradeOfferValue = map.get("tradeOffer").toString();
				
				initiatePopupWindow(v,map.get("productId").toString(), quantityStr, discount1Str,OrderID,tradeOfferValue);
			}

						
		});
        
	    
	    // Both gaining and losing focus copy the current text into the map, so an empty field is
	    // stored as "". Both qty and qtyExe get the same value.
	    holder.NewQty.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				// The button row is hidden while a field is being edited and shown again once
				// quantity, discount or trade offer loses focus.
				if (!hasFocus){
					BtnLayout.setVisibility(View.VISIBLE);
					
					try {						
						map.put("qty", holder.NewQty.getText().toString());
						map.put("qtyExe", holder.NewQty.getText().toString());
					}
					catch (Exception ex) {
						map.put("qty", "0");
						map.put("qtyExe", "0");	
						
					}
					 
				}else{
					//getFocus
					BtnLayout.setVisibility(View.GONE);
					
					try {						
						map.put("qty", holder.NewQty.getText().toString());
						map.put("qtyExe", holder.NewQty.getText().toString());
					}
					catch (Exception ex) {
						map.put("qty", "0");
						map.put("qtyExe", "0");						
					}
					
				}
			}
		});
	    
	    // Same pattern as quantity, writing the discount text to discount1.
	    holder.discountTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus){
					BtnLayout.setVisibility(View.VISIBLE);
					
					try {						
						map.put("discount1", holder.discountTxt.getText().toString());						
					}
					catch (Exception ex) {
						map.put("discount1", "0");						
					}
				}else{
					//getFocus
					BtnLayout.setVisibility(View.GONE);
					
					try {						
						map.put("discount1", holder.discountTxt.getText().toString());						
					}
					catch (Exception ex) {
						map.put("discount1", "0");						
					}
				}
			}
		});
	    
	    // Same pattern, writing the trade offer text to tradeOffer.
	    holder.tradeOfferEdtTxt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View view, boolean hasFocus) {
				if (!hasFocus){
					BtnLayout.setVisibility(View.VISIBLE);
					
					try {						
						map.put("tradeOffer", holder.tradeOfferEdtTxt.getText().toString());						
					}
					catch (Exception ex) {
						map.put("tradeOffer", "0");						
					}
				}else{
					//getFocus
					BtnLayout.setVisibility(View.GONE);
					
					try {						
						map.put("tradeOffer", holder.tradeOfferEdtTxt.getText().toString());						
					}
					catch (Exception ex) {
						map.put("tradeOffer", "0");						
					}
				}
			}
		});
	    
		/*
		 * A touch outside the focused quantity or discount field clears its focus
		 * and hides the soft keyboard.
		 */
	    holder.editLayout.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
		            // Quantity is checked first, so the discount branch runs only when quantity
		            // lacks focus; the trade offer field is not handled here.
		            if (holder.NewQty.isFocused()) {
		                Rect outRect = new Rect();
		                holder.NewQty.getGlobalVisibleRect(outRect);
		                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
		                    holder.NewQty.clearFocus();

		                    InputMethodManager imm = (InputMethodManager) view.getContext()
		                                                      .getSystemService(Context.INPUT_METHOD_SERVICE);
		                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		                }
		            }else if (holder.discountTxt.isFocused()) {
		                Rect outRect = new Rect();
		                holder.discountTxt.getGlobalVisibleRect(outRect);
		                if (!outRect.contains((int)event.getRawX(), (int)event.getRawY())) {
		                    holder.discountTxt.clearFocus();

		                    InputMethodManager imm = (InputMethodManager) view.getContext()
		                                                      .getSystemService(Context.INPUT_METHOD_SERVICE);
		                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		                }
		            }
		            
		            break;
				}
				
				// Returning false leaves the touch unconsumed, so the row's other handlers still
				// receive it.
				return false;
			}
		});
		
	    return convertView;
	}
	
	
	/*
	 *  Details pop up
	 */
	   
	 
	private void initiatePopupWindow(View v,String productId,String quantityStr,String discount1Str,String OrderID, String tradeOfferValue) {
	  	// Builds, shows and fills a details popup for one product of the order. Values come partly
	  	// from the list row (the arguments) and partly from the stored order detail.
	  	PopupWindow pwindo;
	  	View layout;
		try {
	        LayoutInflater inflater = activity.getLayoutInflater();
			layout = inflater.inflate(R.layout.custom_details_popup, null);
	            
	        DisplayMetrics displaymetrics = new DisplayMetrics();
	        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
	        int width = displaymetrics.widthPixels;
	        int height = displaymetrics.heightPixels;            
	            
	        // The popup wraps its content width and takes half the screen height, e.g. 960 px on a
	        // 1920 px tall display.
	        pwindo = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, height/2);
	        // Giving the popup a background along with outside-touchable lets a touch outside it
	        // dismiss it.
	        pwindo.setBackgroundDrawable(new BitmapDrawable());
	        pwindo.setOutsideTouchable(true);	        
                
	        
	        /* Binding components */
	        TextView tradePriceTv, discount1Tv, discount2Tv, tradeOfferTv, schemeTv, tax1Tv, tax2Tv, tax3Tv, subTotalTV;
	        tradePriceTv = (TextView)layout.findViewById(R.id.tradePriceTextView);
	        
	        TableRow discount1Tr;

        	discount1Tr = (TableRow)layout.findViewById(R.id.discount1Row);
        	
        	discount1Tv = (TextView)layout.findViewById(R.id.Discount1TextView);
        	discount2Tv = (TextView)layout.findViewById(R.id.Discount2TextView);
	        tradeOfferTv = (TextView)layout.findViewById(R.id.tradeOfferTextView);
	        
	        schemeTv = (TextView)layout.findViewById(R.id.schemeTextView);
	        tax1Tv = (TextView)layout.findViewById(R.id.Tax1TextView);
	        tax2Tv = (TextView)layout.findViewById(R.id.tax2TextView);
	        tax3Tv = (TextView)layout.findViewById(R.id.tax3TextView);
	        subTotalTV = (TextView)layout.findViewById(R.id.subTotalTextView); 
     
	  		pwindo.setBackgroundDrawable(new BitmapDrawable());
	  		pwindo.setOutsideTouchable(true);
	  		// The popup is shown before its text is filled; the views below update it in place.
	  		pwindo.showAtLocation(v, Gravity.CENTER, 0, 0);
   	  	
	        double schemeValue = 0, subTotal = 0;
	        
	        double qty = Double.parseDouble(quantityStr);
	        
	        db.OpenReadDb();
	        // Each matching detail row overwrites the same views, so if several rows come back,
	        // the last one's values stay on screen.
	        ArrayList<HashMap<String, String>> result = db.getOrderDetailAgainstProduct(OrderID,productId);
	        // if above result has some values
	        if (result.size()>0){
	            for (int i = 0; i < result.size(); i ++) {	        
	            	HashMap<String, String> map = result.get(i);
	            	tradePriceTv.setText(map.get("tradePrice"));
	            	discount1Tv.setText(discount1Str);
	            	discount2Tv.setText(map.get("discount2"));
	            	// Discount type "1" shows the stored trade offer; otherwise it shows the trade
	            	// offer from the list row, which may hold the user's edit.
	            	if(mobEmpDiscountType.equalsIgnoreCase("1")){
	            		tradeOfferTv.setText(map.get("tradeOffer"));
	            	}else{
	            		tradeOfferTv.setText(tradeOfferValue);
	            	}
	            	
	            	// skip the division when the scheme is zero
		            if (Double.parseDouble(map.get("scheme"))!= 0 ){
		            	
		            	// Counts whole scheme blocks, e.g. qty 12 with scheme 5 gives floor(2.4) =
		            	// 2.
		            	schemeValue = Math.floor(qty / Double.parseDouble(map.get("scheme")));
		            	
		            }
		            
		            // With schemeFormula 1, the example gives 2, shown as "2 ( 5 / 1 ) / Same"
		            // when schemeProduct is "0", or with the looked-up product name instead of
		            // Same.
		            double finalSchemeVal = schemeValue * Double.parseDouble(map.get("schemeFormula"));		            
		            if (map.get("schemeProduct").equalsIgnoreCase("0")){
		            	schemeTv.setText(String.format("%.0f",finalSchemeVal) + " ( " + map.get("scheme") + " / " + map.get("schemeFormula") + " ) / Same");	
		            }else {
		            	schemeTv.setText(String.format("%.0f",finalSchemeVal) + " ( " + map.get("scheme") + " / " + map.get("schemeFormula") + " ) / " + db.getSelectedInventoryName(map.get("schemeProduct")));	
		            }		            
	            	
	            	tax1Tv.setText(map.get("tax1"));
	            	tax2Tv.setText(map.get("tax2"));
	            	tax3Tv.setText(map.get("tax3"));
	            	
	            	// Type "1" prices with the list's discount1 and the stored trade offer; any
	            	// other type uses the stored discount1 and the list's trade offer, mirroring
	            	// the display choice above.
	            	if(mobEmpDiscountType.equalsIgnoreCase("1")){
	            		subTotal = pricingCalculation(qty,map.get("tradePrice"),discount1Str,map.get("discount2"),map.get("tradeOffer"), map.get("scheme"), map.get("tax1"), map.get("tax2"), map.get("tax3"));
		            }else{
		            	subTotal = pricingCalculation(qty,map.get("tradePrice"),map.get("discount1"),map.get("discount2"),tradeOfferValue, map.get("scheme"), map.get("tax1"), map.get("tax2"), map.get("tax3"));
		            }		            
		            
		            subTotalTV.setText(String.format("%.2f",subTotal));
	            }
	        }
    	    db.CloseDb();
    	    
		}catch (Exception e) {
			e.printStackTrace();
		}
       
	}
	 
	/**
	 * Every string must parse as a double; a null or empty argument throws, and the caller catches
	 * it. The order of the steps matters: the per-unit trade offer comes off first, then discount1
	 * and discount2 compound, and tax is added on the undiscounted price. Example: qty 10, price
	 * 100, offer 2, discounts 10 and 5, scheme 5, taxes 10+5+0 gives 1000, then 980, 882, 837.9;
	 * tax is 12 × 100 × 0.15 = 180, so the result is 1017.9.
	 */
	private double pricingCalculation(double qty, String sPrice, String sDiscount1, String sDiscount2, String sTradeOffer, String sScheme, String sTax1, String sTax2, String sTax3){
        double subTotal = 0, taxPrice = 0;
        
        // from privided parameters, getting double value
        double tradePrice = Double.parseDouble(sPrice);
        // Percentages are whole numbers, e.g. 10 means 10%.
        double discount1 = Double.parseDouble(sDiscount1);
        double discount2 = Double.parseDouble(sDiscount2);
        double tradeOffer = Double.parseDouble(sTradeOffer);    
        double scheme = Double.parseDouble(sScheme);
        double tax1 = Double.parseDouble(sTax1);
        double tax2 = Double.parseDouble(sTax2);
        double tax3 = Double.parseDouble(sTax3);
        
        // tradeprice whith qty is calculated here
        subTotal = (qty * tradePrice);        
        	
        
        // tradeOffer( Should be subtracted from subtotal) 
        subTotal -= (tradeOffer * qty);
        
        double val1;
        val1 = discount1 / 100 * subTotal;
        subTotal = subTotal - val1;
        
        // discount2 applies to the amount left after discount1, not to the gross, so 10% then 5%
        // removes 14.5%, not 15%.
        val1 = discount2 / 100 * subTotal;
        subTotal = subTotal - val1;
        
        
        // Unlike the popup's scheme line, this count is not floored: qty 10 with scheme 4 adds 2.5
        // units to the taxed quantity.
        double schemeValue = 0;
        if (scheme!= 0)
        	schemeValue = qty / scheme;
        
        // The quantity with scheme items is used only for tax; the priced subtotal above used the
        // ordered quantity.
        qty += schemeValue;
        
        // tax is charged on the trade price of the quantity including scheme items
        taxPrice = (qty * tradePrice * ((tax1 + tax2 + tax3) / 100 ) );
        
        subTotal +=taxPrice;
        
        return subTotal;	
	}
	    
}
