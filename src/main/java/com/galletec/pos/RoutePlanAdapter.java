package com.galletec.pos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per route plan customer under RoutePlanHeaderAdapter's titles: shop, person, route, and
 * "View", which opens the shop's latitude and longitude in a map.
 */
public class RoutePlanAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> list;

    public RoutePlanAdapter(Context context, ArrayList<HashMap<String, String>> list) {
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
        final HashMap<String, String> customer = list.get(position);
        ((TextView) convertView.findViewById(R.id.shopNameTxt)).setText(customer.get("shop_name"));
        ((TextView) convertView.findViewById(R.id.personTxt)).setText(customer.get("person"));
        ((TextView) convertView.findViewById(R.id.routeTxt)).setText(customer.get("route_name"));
        convertView.findViewById(R.id.viewTxt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String place = customer.get("latitude") + "," + customer.get("longitude");
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + place + "?q=" + place)));
            }
        });
        return convertView;
    }
}
