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
 * Rows of the brand-wise target report: brand, target and achievement.
 */
public class ListViewAdapter3rowBrandtarget extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<HashMap<String, String>> list;
    private static final String[] KEYS = {"REPORT_FIRST_COLUMN", "REPORT_SECOND_COLUMN", "REPORT_THIRD_COLUMN"};
    private static final int[] COLUMNS = {R.id.column1, R.id.column2, R.id.column3};

    public ListViewAdapter3rowBrandtarget(Activity activity, ArrayList<HashMap<String, String>> list) {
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
