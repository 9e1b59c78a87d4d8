/*
 * Fills route plan rows from customer maps through ColumnsAdapter, then makes each row's View text
 * open a map at that customer's coordinates. The context kept here is the one used to start the
 * map activity.
 */
package com.galletec.pos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.galletec.pos.adapter.ColumnsAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per route plan customer under RoutePlanHeaderAdapter's titles: shop, person, route, and
 * "View", which opens the shop's latitude and longitude in a map.
 */
public class RoutePlanAdapter extends ColumnsAdapter {
    /**
     * Kept in its own field because ColumnsAdapter's copy is private, and the click handler needs
     * it to start the map activity.
     */
    private Context context;

    public RoutePlanAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        super(context, list, R.layout.listitem_route_plan,
                new String[]{"shop_name", "person", "route_name"}, new int[]{R.id.shopNameTxt, R.id.personTxt, R.id.routeTxt});
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class inflates or reuses the row and sets shop, person and route; viewTxt is
        // not in the key list, so it keeps its layout text.
        View row = super.getView(position, convertView, parent);
        final HashMap<String, String> customer = (HashMap<String, String>) getItem(position);
        // The listener is set again on every call, so a recycled row never keeps the handler of
        // the customer it showed before.
        row.findViewById(R.id.viewTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing key gives the text "null". With latitude "1.5" and longitude "2.5" the
                // URI is "geo:1.5,2.5?q=1.5,2.5"; the q part asks the map to mark the same point.
                String place = customer.get("latitude") + "," + customer.get("longitude");
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + place)));
            }
        });
        return row;
    }
}
