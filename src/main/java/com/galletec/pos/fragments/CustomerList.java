/*
 * Shows the customers PosDB reports as not yet verified, or a no-item message when there are none.
 * onCreateView stores the context and the list view in static fields, and
 * populateListVerifiedShops reads them, so it can run only after a view has been created. The
 * adapter gets the same database and the message view, so it can refresh the screen after a code
 * is accepted.
 */
package com.galletec.pos.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galletec.pos.ListviewAdapterVerifiedShops;
import com.galletec.pos.PosDB;
import com.galletec.pos.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the shops whose number is not verified yet, each with a field for its SMS code. The list
 * is static so that ListviewAdapterVerifiedShops can draw it again after a shop is verified.
 */
public class CustomerList extends Fragment {
    /**
     * The tag MainActivity passes to replace; the screen is later found under it.
     */
    public static final String TAG = CustomerList.class.getSimpleName();
    private static Context context;
    private static ListView listView;

    public static CustomerList newInstance() {
        return new CustomerList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_list, container, false);
        // These static fields are shared with populateListVerifiedShops, and the most recently
        // created view overwrites them.
        context = getActivity();
        listView = view.findViewById(R.id.verifiedShopsList);
        populateListVerifiedShops((TextView) view.findViewById(R.id.NoItemTxt));
        return view;
    }

    /**
     * Opens a new PosDB on the stored context and reads the list again on every call, so calling
     * it after a change redraws the screen from the database.
     */
    public static void populateListVerifiedShops(TextView noItemTxt) {
        PosDB db = new PosDB(context);
        db.OpenDb();
        ArrayList<HashMap<String, String>> list = db.getCustomerListNonVerified();
        // Exactly one of the list and the message is visible: the list when at least one customer
        // is unverified, the message otherwise.
        if (list.size() > 0) {
            noItemTxt.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new ListviewAdapterVerifiedShops(context, db, list, noItemTxt));
        } else {
            listView.setVisibility(View.GONE);
            noItemTxt.setVisibility(View.VISIBLE);
        }
    }
}
