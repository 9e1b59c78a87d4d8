/*
 * Shows a list of clock-in and clock-out records, each a map of strings, as rows of three text
 * views. getView reuses row views through a holder stored in the view's tag. It reads the
 * "clock_in" and "clock_out" values of the row at that position and formats them with the two
 * conversion methods, showing "N/A" wherever a value is "0". The list is kept by reference, so
 * changes made to it show after the list view refreshes.
 */
package com.galletec.pos;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Attendance List View Adapter
 */
public class BreakTimeListAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<HashMap<String, String>> list;

    /**
     * The context must be an Activity because its layout inflater builds the rows; any other
     * context fails this cast.
     */
    public BreakTimeListAdapter(Context context, ArrayList<HashMap<String, String>> objects) {
        this.activity = (Activity) context;
        this.list = objects;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // defined ViewHolder this is optional but recommended
          /* it used for smooth scrolling*/
        ViewHolder holder = null;
        LayoutInflater inflater = this.activity.getLayoutInflater();

        // if convertView is null then inflate the appropriate layout file
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_attendance, null);
            holder = new ViewHolder();

            // Despite its name, this view gets the formatted date of the clock-in.
            holder.id = (TextView) convertView.findViewById(R.id.idTxt);
            holder.clockIn = (TextView) convertView.findViewById(R.id.clockInTxt);
            holder.clockOut = (TextView) convertView.findViewById(R.id.clockOutTxt);

            // store the holder with the view.
            convertView.setTag(holder);
        }
        else {
            // if convertView!=null then retrieve the holder from tag
            holder = (ViewHolder) convertView.getTag();
        }

        HashMap<String, String> row = this.list.get(position);

        // A missing key makes get return null, so toString throws. The exception is only printed,
        // so views already set keep their new text and later ones keep whatever a reused row last
        // showed.
        try {
            // here all the textviews is setText by the values from the list
            // according to their position
            holder.id.setText(row.get("clock_in").toString().equalsIgnoreCase("0") ? "N/A" : this.convertDate(row.get("clock_in").toString()));

            if (!row.get("clock_in").toString().equalsIgnoreCase("0")) {
                holder.clockIn.setText(this.convertDateTimeOnly(row.get("clock_in").toString()));
            } else {
                holder.clockIn.setText("N/A");
            }

            if (!row.get("clock_out").toString().equalsIgnoreCase("0")) {
                holder.clockOut.setText(this.convertDateTimeOnly(row.get("clock_out").toString()));
            } else {
                holder.clockOut.setText("N/A");
            }

        } catch (NullPointerException e) {
            System.out.println("Error Attendance List Adapter: " + e.toString());

        }
        return convertView;
    }

    /**
     * Holder class contains registered TextView
     **/
    private class ViewHolder {
        /**
         * These cached views let findViewById run once per inflated row instead of on every bind.
         */
        TextView id, clockIn, clockOut;
    }


    /**
     * Parses a 24-hour timestamp and keeps only the time in 12-hour form, so a value ending in
     * 14:05:00 gives "02:05 PM". If parsing fails, the error is printed and d stays null when it
     * reaches format.
     */
    public String convertDateTimeOnly(String dateVal) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("hh:mm a");
        Date d = null;
        try {
            d = sdf.parse(dateVal);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sdf1.format(d);
    }

    /**
     * Keeps only the day, short month name and year, so the fifth day of March gives "5 Mar"
     * followed by the year.
     */
    public String convertDate(String dateVal) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        SimpleDateFormat sdf1 = new SimpleDateFormat("d MMM yyyy");
        Date d = null;
        try {
            d = sdf.parse(dateVal);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return sdf1.format(d);
    }


}
