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
 * The caption row above a list of saved entries: the texts under "DATE", "Customer Name" and
 * "NEW_AMOUNT", in the columns of list_item_sales_order.
 */
public class SalesOrderListViewHEADERAdapter extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, String>> list;

    public SalesOrderListViewHEADERAdapter(Context context, ArrayList<HashMap<String, String>> objects) {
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
        ((TextView) convertView.findViewById(R.id.dateTxt)).setText(map.get("DATE"));
        ((TextView) convertView.findViewById(R.id.nameTxt)).setText(map.get("Customer Name"));
        ((TextView) convertView.findViewById(R.id.qtyTxt)).setText(map.get("NEW_AMOUNT"));
        return convertView;
    }
}
