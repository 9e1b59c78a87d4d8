/*
 * Shows a route plan screen: a single header row above a list of customers read from the local
 * database. onCreateView inflates the layout and hands it to initUI, which slides the layout in,
 * builds the header row and then calls populateList. populateList opens the database, uses the
 * saved route id to pick which customer query to run, closes the database and then either binds
 * the results to the customer list or shows the empty-list message.
 */
package com.galletec.pos.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galletec.pos.PosDB;
import com.galletec.pos.R;
import com.galletec.pos.RoutePlanAdapter;
import com.galletec.pos.RoutePlanHeaderAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class RoutePlan extends Fragment {

    public static final String TAG = RoutePlan.class.getSimpleName();
    private ListView subListView, headerListView;
    private Context context;
    /**
     * list, data, headerlist and dataCustId are all rebuilt with new instances during each initUI
     * call, so nothing carries over between views.
     */
    private ArrayList<HashMap<String, String>> list, data;
    private TextView noItemTxt;
    private ArrayList<HashMap<String, String>> headerlist;
    private ArrayList<String> dataCustId;
    TextView tv;

    public static RoutePlan newInstance() {
        return new RoutePlan();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_route_plan, container, false);
        initUI(view);
        return view;
    }

    private void initUI(View view) {

        LinearLayout routePlanLayout = view.findViewById(R.id.routePlanLayout);
        Animation slideAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_right);
        routePlanLayout.startAnimation(slideAnim);

        // context must be set before populateList runs, because populateList passes it to the
        // database helper and to the customer adapter.
        context = getActivity();
        list = new ArrayList<>();
        headerlist = new ArrayList<>();
        subListView = view.findViewById(R.id.subItemsListView);
        headerListView = view.findViewById(R.id.headerListView);
        noItemTxt = view.findViewById(R.id.NoItemTxt);

        // The list is new and then cleared, so the header adapter below gets exactly one row.
        headerlist.clear();

        // One map holds the captions for the four header columns: Shop Name, Person, Route and
        // View.
        HashMap<String, String> headerData = new HashMap<String, String>();
        headerData.put("Invent Name", "Shop Name");
        headerData.put("Brand Name", "Person");
        headerData.put("Item Type", "Route");
        headerData.put("Price", "View");
        headerlist.add(headerData);

        RoutePlanHeaderAdapter rhAdapter = new RoutePlanHeaderAdapter(getActivity(), headerlist);
        headerListView.setAdapter(rhAdapter);

        // Called after the header is bound and after subListView and noItemTxt are found, because
        // populateList writes to both views.
        populateList(noItemTxt);

    }

    /*
    *
    * get the saved route id. if no route is saved, load all route plan customers,
    * otherwise get the customer list based on the saved route.
    * */

    private ArrayList<HashMap<String, String>> populateList(final TextView noItemTxt) {

        data = new ArrayList<>();
        dataCustId = new ArrayList<>();

        dataCustId.clear();
        data.clear();

        // The database is opened once for both queries in the chosen branch and closed before any
        // view is touched.
        PosDB dbc = new PosDB(context);
        dbc.OpenDb();

        int routeID = dbc.getSavedRouteID();
        if (routeID == 0) {
            dataCustId = dbc.getSelectedCustomerID();
            data = dbc.getCustomerListForRoutePlan();
        } else {
            dataCustId = dbc.getSelectedCustomerIDByRoute(routeID);
            data = dbc.getCustomerListForRoutePlanByRoute(routeID);
        }

        dbc.CloseDb();

        // With zero rows no adapter is set on subListView, and only the message is made visible.
        if (data.size() > 0) {
            noItemTxt.setVisibility(View.GONE);
            RoutePlanAdapter adapter = new RoutePlanAdapter(context, data);
            subListView.setAdapter(adapter);
        } else {
            noItemTxt.setVisibility(View.VISIBLE);
        }
        return data;
    }

}
