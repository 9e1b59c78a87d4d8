/*
 * Shows one header row in listitem_attendance, the same layout as the rows below it, so each
 * caption lines up with its column; the values under id, clock_in and clock_out go to idTxt,
 * clockInTxt and clockOutTxt, matched by index.
 */
package com.galletec.pos;

import android.content.Context;

import com.galletec.pos.adapter.ColumnsAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The header row above the break list: the columns of listitem_attendance, holding the titles
 * stored under id, clock_in and clock_out as they are.
 */
public class AttendanceListHeaderAdapter extends ColumnsAdapter {

    public AttendanceListHeaderAdapter(Context context, ArrayList<HashMap<String, String>> list) {
        super(context, list, R.layout.listitem_attendance,
                new String[]{"id", "clock_in", "clock_out"}, new int[]{R.id.idTxt, R.id.clockInTxt, R.id.clockOutTxt});
    }
}
