package com.galletec.pos;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The header row above the route plan: the four column titles RoutePlan stores under
 * "Invent Name", "Brand Name", "Item Type" and "Price".
 */
public class RoutePlanHeaderAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> list;

    public RoutePlanHeaderAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        this.context = context;
        this.list = list;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_route_plan, parent, false);
        }
        HashMap<String, String> titles = list.get(position);
        ((TextView) convertView.findViewById(R.id.shopNameTxt)).setText(titles.get("Invent Name"));
        ((TextView) convertView.findViewById(R.id.personTxt)).setText(titles.get("Brand Name"));
        ((TextView) convertView.findViewById(R.id.routeTxt)).setText(titles.get("Item Type"));
        ((TextView) convertView.findViewById(R.id.viewTxt)).setText(titles.get("Price"));
        return convertView;
    }
}
