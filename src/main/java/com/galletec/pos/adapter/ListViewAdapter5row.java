package com.galletec.pos.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galletec.pos.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the store stock report: sku, name, barcode, moq and balance.
 */
public class ListViewAdapter5row extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<HashMap<String, String>> list;
    private static final String[] KEYS = {"REPORT_FIRST_COLUMN", "REPORT_SECOND_COLUMN", "REPORT_THIRD_COLUMN", "REPORT_FOURTH_COLUMN", "REPORT_FIFTH_COLUMN"};
    private static final int[] COLUMNS = {R.id.column1, R.id.column2, R.id.column3, R.id.column4, R.id.column5};

    public ListViewAdapter5row(Activity activity, ArrayList<HashMap<String, String>> list) {
        this.activity = activity;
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
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_5_columns, parent, false);
        }
        for (int i = 0; i < KEYS.length; i++) {
            ((TextView) convertView.findViewById(COLUMNS[i])).setText(list.get(position).get(KEYS[i]));
        }
        return convertView;
    }
}
