/*
 * Shows low-stock records from PosDB under a fixed one-row header list, or a no-items text when
 * there are none. Tapping a row looks up that row's "id" in the same data list and loads its
 * detail rows into a full-screen dialog. The data field is filled in onCreateView before
 * populateOrderList and the click listener read it, so those steps depend on that order. A
 * separate swipe list gets touch handling that keeps its gestures from being taken over by the
 * parent view.
 */
package com.galletec.pos.fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galletec.pos.PosDB;
import com.galletec.pos.R;
import com.galletec.pos.SalesOrderListViewHEADERAdapter;
import com.galletec.pos.adapter.SalesOrderListAdapter;
import com.galletec.pos.adapter.SalesOrderListDetailsDialogAdapter;
import com.likebamboo.widget.SwipeListView;

import java.util.ArrayList;
import java.util.HashMap;

public class LowStockList extends Fragment {
    public static final String TAG = "LowStockList";
    public static LowStockList newInstance() {
        return new LowStockList();
    }

    /**
     * Same as newInstance but typed as Fragment, which is what the LowStockFinal pager adapter
     * calls.
     */
    public static Fragment newInstances() {
        return new LowStockList();
    }

    /**
     * Null until onCreateView loads it; populateOrderList and the row click handler index into it,
     * so both rely on that load happening first.
     */
    ArrayList<HashMap<String, String>> data = null;
    public LowStockList() {
        // Required empty public constructor

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    PosDB db;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sales_order_list, container, false);
        db =  new PosDB(getActivity());
        LinearLayout contain = v.findViewById(R.id.saleOrderList);
        contain.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_right));

        TextView tv = v.findViewById(R.id.NoItemTxt);
        SwipeListView orderList = v.findViewById(R.id.OrderList);
        ListView listheader = v.findViewById(R.id.HeaderList);
        ListView orderlist = v.findViewById(R.id.OrderList2);
        ArrayList<HashMap<String, String>> dataHeader;
        dataHeader = new ArrayList<HashMap<String, String>>();
        dataHeader.clear();
        // One map makes the single header row, its values being the column captions under the keys
        // DATE, Customer Name and NEW_AMOUNT.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("DATE", "Date");
        map.put("Customer Name", "Shop Name");
        map.put("NEW_AMOUNT", "Total Qty");
        dataHeader.add(map);

        // The database is opened just for the list query and closed right after it.
        db.OpenDb();
        data = db.getLowStockForList();
        db.CloseDb();
        SalesOrderListViewHEADERAdapter adapter = new SalesOrderListViewHEADERAdapter(getActivity(), dataHeader);
        listheader.setAdapter(adapter);
        // Must come after the load above, since populateOrderList reads data.size() to choose
        // between the list and the empty text.
        populateOrderList(orderlist, tv);


        orderlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The click position is used straight as an index into data, which works because
                // the list's adapter is built from that same list in the same order.
                HashMap<String, String> map = data.get(position);
                // The row's "id" value selects which detail rows are fetched for the dialog.
                ArrayList<HashMap<String, String>> detailsList = db.getLowStockList(map.get("id"));
                showDetails(getActivity(), detailsList);

            }
        });

        orderList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Allow the parent to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                // Returning true marks every event as consumed after it has been passed to the
                // list itself.
                return true;
            }
        });
        return v;
    }

    public void showDetails(Context context, ArrayList<HashMap<String, String>> list) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_sales_order_details_dialog);
        // Stretches the dialog window to fill the screen in both directions.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.setTitle("Details");

        ListView lv = dialog.findViewById(R.id.custom_items_details_dialog);
        Button back = dialog.findViewById(R.id.custom_dialog_back);
        // Back only cancels the dialog; nothing is saved or reloaded.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });

        Log.e("List.Size()", String.valueOf(list.size()));
        SalesOrderListDetailsDialogAdapter adapter = new SalesOrderListDetailsDialogAdapter(context, list);
        lv.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Shows either the list or the text, never both: for example 3 rows hide the text and bind an
     * adapter, while 0 rows show the text and hide the list.
     */
    public void populateOrderList(ListView orderlist, TextView text){
        Log.e("ListItemSize", "Run : "+ String.valueOf(data.size()));
        if(data.size() > 0) {
            text.setVisibility(View.GONE);
            orderlist.setVisibility(View.VISIBLE);
            orderlist.setAdapter(new SalesOrderListAdapter(getActivity(), data));
        } else {
            text.setVisibility(View.VISIBLE);
            orderlist.setVisibility(View.GONE);
        }
    }
}
