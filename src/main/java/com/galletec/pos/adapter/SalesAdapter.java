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
 * Sales rows of the progress report: barcode, name and quantity.
 */
public class SalesAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<HashMap<String, String>> list;
    private static final String[] KEYS = {"barcode", "name", "dqty"};
    private static final int[] COLUMNS = {R.id.column1, R.id.column2, R.id.column3};

    public SalesAdapter(Activity activity, ArrayList<HashMap<String, String>> list) {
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
            convertView = activity.getLayoutInflater().inflate(R.layout.list_item_3_columns, parent, false);
        }
        for (int i = 0; i < KEYS.length; i++) {
            ((TextView) convertView.findViewById(COLUMNS[i])).setText(list.get(position).get(KEYS[i]));
        }
        return convertView;
    }
}
