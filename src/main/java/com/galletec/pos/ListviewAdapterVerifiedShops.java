/*
 * A list adapter shows one row per shop, each with a name, a code entry box and Save and Resend
 * buttons. Rows are inflated once and then reused, with their child views cached in a ViewHolder
 * tag. Save compares the typed code with the stored SMS code for the row's shop id, marks the shop
 * verified on a match and refreshes the list through CustomerList. Resend stores a new random code
 * and checks the length of the stored cell number. Both click handlers open the database before
 * their queries and close it afterwards.
 */
package com.galletec.pos;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.galletec.AppContextProvider;
import com.galletec.pos.fragments.CustomerList;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

public class ListviewAdapterVerifiedShops extends BaseAdapter {
	
	
	Activity activity;
	/**
	 * Each map holds "shopName" and "shopId". getCount and getItem index straight into this list.
	 */
	public ArrayList<HashMap<String, String>> list;
	private PosDB db;
	/**
	 * Holds the last code generated by a Resend click; every row of this adapter shares it.
	 */
	private int randomNumber;
	/**
	 * Passed on to CustomerList.populateListVerifiedShops after a code matches.
	 */
	private TextView noItemTxt;
	
	public ListviewAdapterVerifiedShops(Context context, PosDB db,
			ArrayList<HashMap<String, String>> list, TextView noItemTxt) {

		activity = (Activity) context;
		this.list = list;
		this.noItemTxt=noItemTxt;
		this.db = db;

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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = activity.getLayoutInflater();

		ViewHolder holder = null;

		// With no recycled view, a new row is inflated and its child views are cached in a
		// ViewHolder set as the tag, so findViewById runs only once per row view.
		if (convertView == null) {

			convertView = inflater.inflate(R.layout.list_item_4_verified_shops,
					null);
			holder = new ViewHolder();

			holder.shopNameTxt = (TextView) convertView
					.findViewById(R.id.shopNameTxt);
			holder.enterCodeEdtTxt= (EditText) convertView
					.findViewById(R.id.enterCodeEdtTxt);
			holder.saveBtn= (Button) convertView
					.findViewById(R.id.saveBtn);
			
			holder.resendBtn= (Button) convertView
					.findViewById(R.id.resendBtn);
			
			

			convertView.setTag(holder);
		} else {

			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> customer = list.get(position);

		try {

			holder.shopNameTxt.setText(customer.get("shopName").toString());

			
			
			// A final copy lets the anonymous listeners reach this row's views.
			final ViewHolder boundHolder=holder;
			// Listeners are set again on every bind, so a recycled row's buttons act on the shop
			// now at its position.
			holder.saveBtn.setOnClickListener(new View.OnClickListener() {

		        @Override
		            public void onClick(View v) {
					db.OpenDb();
		          
		          String cusSmsCode=db.getSelectedCustomerSmsCode(customer.get("shopId").toString());
		          String codeby=boundHolder.enterCodeEdtTxt.getText().toString();
		          
		          // Blank or whitespace-only input sets an error on the field and skips the code
		          // comparison.
		          if(codeby.trim().isEmpty()){
		        	  if(codeby.trim().isEmpty()){
			                  boundHolder.enterCodeEdtTxt.setError("Code Required");
			                  
			                 }
		              
		              
		              
		          }else{
		          
		          // The match is exact: a stored "4821" accepts a typed "4821" but not " 4821",
		          // because only the emptiness check trims.
		          if(codeby.equals(cusSmsCode)){
		          db.updateCustomerNumberVerified(customer.get("shopId").toString(),
		        		  1);
		          
		          CustomerList.populateListVerifiedShops(noItemTxt);
		          }else{
		        	  Toast.makeText(AppContextProvider.getContext(), "You are trying Wrong Code", Toast.LENGTH_SHORT).show();
		          }
		          }
				// Runs on every path, including blank input, and closes the connection opened at
				// the start of the click.
				db.CloseDb();
		            }
		        });
			
			
			holder.resendBtn.setOnClickListener(new View.OnClickListener() {

		        @Override
		            public void onClick(View v) {
					// new verification code in the range 1..100000
					randomNumber = new SecureRandom().nextInt(100000) + 1;
					db.OpenDb();
		          // The new code replaces the stored one, so a code sent earlier no longer passes
		          // the Save check.
		          db.updateCustomerSmsCode(customer.get("shopId").toString(), 
		        		  String.valueOf(randomNumber));
		          
		          String numberbyCustomer=db.getSelectedCustomerCell(customer.get("shopId").toString());
		          db.getSelectedCustomerSearch(customer.get("shopId").toString());
		          
		          // Only an 11-character number passes, so a 10-digit number shows the toast. The
		          // new code has already been saved either way.
		          if(numberbyCustomer.length()!=11){
		        	  Toast.makeText(AppContextProvider.getContext(), "You have Provided Invalid Cell Number", Toast.LENGTH_SHORT).show();
		          }
		          
				db.CloseDb();
		            }
		        });

		} catch (NullPointerException e) {
			System.out.println("Error List Adapter Verified Shops : "
					+ e.toString());
		}
		return convertView;
	}

	private class ViewHolder {

		TextView shopNameTxt;
		EditText enterCodeEdtTxt;
		Button saveBtn;
		Button resendBtn;
		

	}

}
