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
 * The lines of one saved entry in its details dialog: product name and quantity (keys p_name,
 * p_qty).
 */
public class SalesOrderListDetailsDialogAdapter extends BaseAdapter {
    Context context;
    ArrayList<HashMap<String, String>> list;

    public SalesOrderListDetailsDialogAdapter(Context context, ArrayList<HashMap<String, String>> objects) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_order_detail, parent, false);
        }
        HashMap<String, String> map = list.get(position);
        ((TextView) convertView.findViewById(R.id.productNameTxt)).setText(map.get("p_name"));
        ((TextView) convertView.findViewById(R.id.productQtyTxt)).setText(map.get("p_qty"));
        return convertView;
    }
}
