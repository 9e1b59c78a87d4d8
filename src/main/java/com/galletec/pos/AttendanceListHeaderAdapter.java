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
 * The header row above the break list: the columns of listitem_attendance, holding the titles
 * stored under id, clock_in and clock_out as they are.
 */
public class AttendanceListHeaderAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<HashMap<String, String>> list;

    public AttendanceListHeaderAdapter(Context context, ArrayList<HashMap<String, String>> list) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.listitem_attendance, parent, false);
        }
        HashMap<String, String> titles = list.get(position);
        ((TextView) convertView.findViewById(R.id.idTxt)).setText(titles.get("id"));
        ((TextView) convertView.findViewById(R.id.clockInTxt)).setText(titles.get("clock_in"));
        ((TextView) convertView.findViewById(R.id.clockOutTxt)).setText(titles.get("clock_out"));
        return convertView;
    }
}
