/*
 * Shows the saved returns read from PosDB under a one-row caption list, with the content sliding
 * in from the right. The rows are read once, when the view is built, and kept in data. The click
 * listener uses that list and the same PosDB to fetch the tapped entry's lines, then hands them to
 * LowStockList's details dialog. When there are no saved returns, the message takes the place of
 * the list.
 */
package com.galletec.pos.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galletec.pos.PosDB;
import com.galletec.pos.R;
import com.galletec.pos.SalesOrderListViewHEADERAdapter;
import com.galletec.pos.adapter.SalesOrderListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the saved tertiary returns from PosDB, as LowStockList lists the store stock. Tapping a
 * row opens a full-screen details dialog of its lines.
 */
public class SalesReturnList extends Fragment {

    /**
     * Typed as Fragment for the pager adapter in SaleReturnFinal.
     */
    public static Fragment newInstances() {
        // Each call returns a fresh page with no arguments.
        return new SalesReturnList();
    }

    /**
     * Filled in onCreateView and read later by the click listener, so it has to outlive that
     * method.
     */
    ArrayList<HashMap<String, String>> data = null;
    PosDB db;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sales_order_list, container, false);
        // Shared with the click listener, which queries it again after the load below.
        db = new PosDB(getActivity());
        LinearLayout contain = (LinearLayout) v.findViewById(R.id.saleOrderList);
        // The animation runs on the container every time the view is built, including when the
        // pager rebuilds the page.
        contain.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_right));

        TextView tv = (TextView) v.findViewById(R.id.NoItemTxt);
        ListView listheader = (ListView) v.findViewById(R.id.HeaderList);
        ListView orderlist = (ListView) v.findViewById(R.id.OrderList2);
        // A single header row: its values are the column captions shown above the list.
        ArrayList<HashMap<String, String>> dataHeader = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("DATE", "Date");
        map.put("Customer Name", "Shop Name");
        map.put("NEW_AMOUNT", "Total Qty");
        dataHeader.add(map);
        // The keys must be exactly the ones SalesOrderListViewHEADERAdapter maps, or the caption
        // views stay empty.
        listheader.setAdapter(new SalesOrderListViewHEADERAdapter(getActivity(), dataHeader));

        // Opened for this single read and closed right after; the rows stay in memory in data.
        db.OpenDb();
        data = db.getReturnSalesOrderForList();
        db.CloseDb();
        // An empty result shows the NoItemTxt message and hides the list.
        if (data.size() > 0) {
            tv.setVisibility(View.GONE);
            orderlist.setVisibility(View.VISIBLE);
            // The adapter holds data by reference, so row positions and data indexes match.
            orderlist.setAdapter(new SalesOrderListAdapter(getActivity(), data));
        } else {
            tv.setVisibility(View.VISIBLE);
            orderlist.setVisibility(View.GONE);
        }

        // The listener is set even when the list is hidden, but a hidden list receives no taps.
        orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // The list adapter shows the rows of data in order, so the position indexes data.
                // LowStockList's details dialog uses only its arguments.
                new LowStockList().showDetails(getActivity(), db.getReturnList(data.get(position).get("id")));
            }
        });
        return v;
    }
}
