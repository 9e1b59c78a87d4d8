/*
 * Shows a list of string maps as rows of TextViews, putting the value under keys[i] into the view
 * with id columns[i] of the chosen layout. Subclasses only choose the layout, keys and ids; this
 * class counts, indexes and draws the rows. The list is held by reference rather than copied, so
 * changes to it appear once the adapter is notified.
 */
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
 * Rows shown as text columns: the value under each key of a row goes into the TextView whose id
 * has the same index in the row layout. A null convertView is inflated, as ResizeList needs.
 */
public class ColumnsAdapter extends BaseAdapter {
    /**
     * Ready-made id arrays for the generic three- and five-column layouts, ordered left to right.
     */
    protected static final int[] THREE_COLUMNS = {R.id.column1, R.id.column2, R.id.column3};
    protected static final int[] FIVE_COLUMNS = {R.id.column1, R.id.column2, R.id.column3, R.id.column4, R.id.column5};

    private final Context context;
    private final ArrayList<HashMap<String, String>> list;
    private final int layout;
    private final String[] keys;
    private final int[] columns;

    public ColumnsAdapter(Context context, ArrayList<HashMap<String, String>> list, int layout, String[] keys, int[] columns) {
        this.context = context;
        this.list = list;
        this.layout = layout;
        this.keys = keys;
        this.columns = columns;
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
        // The position serves as the id, so ids shift when rows are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when one is given; otherwise a new row is inflated without
        // being attached, so the ListView can add it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, parent, false);
        }
        // The loop runs over keys, so columns needs at least as many ids. A key absent from the
        // row map sets null, which a TextView shows as empty. Every listed view is rewritten, so a
        // recycled row keeps none of its earlier text.
        for (int i = 0; i < keys.length; i++) {
            ((TextView) convertView.findViewById(columns[i])).setText(list.get(position).get(keys[i]));
        }
        return convertView;
    }
}
