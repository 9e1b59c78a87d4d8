/*
 * Binds attendance maps to the five generic columns of list_item_5_columns by key order, from
 * clock_in in column1 to ba_name in column5.
 */
package com.galletec.pos.adapter;

import android.app.Activity;

import com.galletec.pos.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Attendance rows of the progress report: clock in and out, break in and out, and the BA.
 */
public class AttendanceAdapter extends ColumnsAdapter {

    public AttendanceAdapter(Activity activity, ArrayList<HashMap<String, String>> list) {
        super(activity, list, R.layout.list_item_5_columns,
                new String[]{"clock_in", "clock_out", "break_in", "break_out", "ba_name"}, FIVE_COLUMNS);
    }
}
