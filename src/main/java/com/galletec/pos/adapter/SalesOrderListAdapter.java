package com.galletec.pos.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galletec.pos.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per saved entry, in list order (the screens index their data by the tapped position):
 * its date, its number and its total quantity (keys datetime_orig, id, totalQty).
 */
public class SalesOrderListAdapter extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, String>> list;

    public SalesOrderListAdapter(Context context, ArrayList<HashMap<String, String>> objects) {
        this.context = context;
        this.list = objects;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_sales_order, parent, false);
        }
        HashMap<String, String> map = list.get(position);
        ((TextView) convertView.findViewById(R.id.dateTxt)).setText(map.get("datetime_orig"));
        ((TextView) convertView.findViewById(R.id.nameTxt)).setText(map.get("id"));
        ((TextView) convertView.findViewById(R.id.qtyTxt)).setText(map.get("totalQty"));
        return convertView;
    }
}
