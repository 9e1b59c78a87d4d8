/*
 * Puts one caption row into listitem_route_plan, the layout RoutePlanAdapter uses, so the titles
 * sit over their columns. Unlike the data rows, all four views, viewTxt included, get a mapped
 * value, in key order.
 */
package com.galletec.pos;

import android.content.Context;

import com.galletec.pos.adapter.ColumnsAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The header row above the route plan: the four column titles RoutePlan stores under
 * "Invent Name", "Brand Name", "Item Type" and "Price".
 */
public class RoutePlanHeaderAdapter extends ColumnsAdapter {

    public RoutePlanHeaderAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        super(context, list, R.layout.listitem_route_plan,
                new String[]{"Invent Name", "Brand Name", "Item Type", "Price"}, new int[]{R.id.shopNameTxt, R.id.personTxt, R.id.routeTxt, R.id.viewTxt});
    }
}
