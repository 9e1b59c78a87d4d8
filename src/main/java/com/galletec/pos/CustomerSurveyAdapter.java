/*
 * Fills a ListView with customer survey rows, each row being a string map read by keys such as
 * "name" and "date". getView inflates a row view or reuses a recycled one. It fills in the name
 * and a reformatted date, and binds a button that passes the same map to showDetailsDialog, which
 * builds a details popup. The adapter keeps the caller's list without copying it, so getCount and
 * getView reflect whatever that list holds when they are called.
 */
package com.galletec.pos;

import android.app.Dialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CustomerSurveyAdapter extends BaseAdapter {

    /**
     * Shared by every getView call and reassigned on each one, so it only points at the row
     * currently being bound.
     */
    Holder holder;
    private Context context;
    /**
     * One map per row; the list and the popup both read their values from these keys.
     */
    private ArrayList<HashMap<String, String>> hashMaps;

    public CustomerSurveyAdapter(Context context, ArrayList<HashMap<String, String>> hashMaps) {
        this.context = context;
        this.hashMaps = hashMaps;
    }

    @Override
    public int getCount() {
        return hashMaps.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row's map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new view is inflated only when the list offers no recycled one. The holder is stored
        // as the view's tag so that later binds can skip the findViewById lookups.
        if (convertView == null) {
            holder = new Holder();

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.customer_survey_listview_adapter, null);

            holder.name = (TextView) convertView.findViewById(R.id.customer_survey_name);
            holder.date = (TextView) convertView.findViewById(R.id.customer_survey_date);
            holder.details = (Button) convertView.findViewById(R.id.show_survey_details);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Appending "" turns a missing name into the text "null" here instead of throwing.
        Log.e("ErrorGet<: : :>",  hashMaps.get(position).get("name")+"");

        final HashMap hashMap = hashMaps.get(position);

        // The "hh" field with "a" reads a 12-hour clock plus an AM/PM marker. For example, a time
        // written as "03:15:00 PM" is shown by the output pattern as "03:15 PM". Both formats use
        // the default locale.
        DateFormat input = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a");
        DateFormat output = new SimpleDateFormat("d MMM yyyy, hh:mm a");
        Date DateSet = null;
        try {
            // If the text does not match the pattern, DateSet stays null and the fallback below
            // shows the raw text. A missing "date" key makes toString throw instead.
            DateSet = input.parse(hashMap.get("date").toString());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Log.e( "TrackDate1",  hashMap.get("date").toString());

        holder.name.setText(hashMap.get("name").toString());
        // Fall back to the stored text when the date could not be parsed
        String shownDate = DateSet != null ? output.format(DateSet) : hashMap.get("date") + "";
        holder.date.setText(shownDate);

        Log.e( "TrackDate2",  shownDate);


        // The listener is replaced on every bind, so a recycled row opens the popup for its
        // current map rather than for the row it showed before.
        holder.details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDetailsDialog(hashMap);
            }
        });


        return convertView;
    }



    /**
     * Caches the three child views of one row view, kept as that view's tag.
     */
    private class Holder {
        private TextView name;
        private TextView date;
        private Button details;
    }




    /**
     * Builds a new dialog on each click and fills it from one row's map.
     */
    private void showDetailsDialog(HashMap<String, String> hashMap) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.popup_customer_survey_details);
        // Sets the popup to full screen width, with a height that fits its content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setTitle("Details");

        Button back = (Button)dialog.findViewById(R.id.popup_cus_survey_back);
        TextView name = (TextView)dialog.findViewById(R.id.popup_cus_survey_name);
        TextView contact = (TextView)dialog.findViewById(R.id.popup_cus_survey_contact);
        TextView alternate_contact = (TextView)dialog.findViewById(R.id.popup_cus_survey_alt_contact);
        TextView address = (TextView)dialog.findViewById(R.id.popup_cus_survey_address);
        TextView other = (TextView)dialog.findViewById(R.id.popup_cus_survey_other_brand1);
        TextView currently = (TextView)dialog.findViewById(R.id.popup_cus_survey_current_brand1);
        TextView reason = (TextView)dialog.findViewById(R.id.popup_cus_survey_reason1);
        TextView other2 = (TextView)dialog.findViewById(R.id.popup_cus_survey_other_brand2);
        TextView currently2 = (TextView)dialog.findViewById(R.id.popup_cus_survey_current_brand2);
        TextView reason2 = (TextView)dialog.findViewById(R.id.popup_cus_survey_reason2);
        TextView recommend = (TextView)dialog.findViewById(R.id.popup_cus_survey_recommend1);
        TextView recommend2 = (TextView)dialog.findViewById(R.id.popup_cus_survey_recommend2);
        TextView remarks = (TextView)dialog.findViewById(R.id.popup_cus_survey_remarks);

        LinearLayout hide_currently1 = (LinearLayout)dialog.findViewById(R.id.popup_hide_currently1);
        LinearLayout hide_currently2 = (LinearLayout)dialog.findViewById(R.id.popup_hide_currently2);
        LinearLayout hide_other1 = (LinearLayout)dialog.findViewById(R.id.popup_hide_other1);
        LinearLayout hide_other2 = (LinearLayout)dialog.findViewById(R.id.popup_hide_other2);

        String id = hashMap.get("id");
        String date = hashMap.get("date");

        String _name = hashMap.get("name");
        String _contact = hashMap.get("contact");
        String _alternate_contact = hashMap.get("alternate_contact");
        // The address field shows the "area" value.
        String _address = hashMap.get("area");

        String _using = hashMap.get("current_using");
        String _reason = hashMap.get("reason1");

        String _using2 = hashMap.get("current_using2");
        String _reason2 = hashMap.get("reason2");

        String _recommend = hashMap.get("recommend1");
        String _recommend2 = hashMap.get("recommend2");

        String _remarks = hashMap.get("remarks");


        name.setText(_name);
        contact.setText(_contact);
        alternate_contact.setText(_alternate_contact);
        address.setText(_address);

        // Unless the current brand is "Other" (case ignored), the brand name is shown and the
        // other-brand row is hidden. Otherwise the free text under "other" is shown and the
        // current-brand row is hidden. A missing "current_using" key throws here.
        if (!_using.equalsIgnoreCase("Other")){
            currently.setText(_using);
            hide_other1.setVisibility(View.GONE);
        } else {
            other.setText(hashMap.get("other"));
            hide_currently1.setVisibility(View.GONE);
        }


        reason.setText(_reason);

        // Same choice for the second brand, except that its free text comes from "other1".
        if (!_using2.equalsIgnoreCase("Other")){
            currently2.setText(_using2);
            hide_other2.setVisibility(View.GONE);
        } else {
            other2.setText(hashMap.get("other1"));
            hide_currently2.setVisibility(View.GONE);
        }

        reason2.setText(_reason2);
        recommend.setText(_recommend);
        recommend2.setText(_recommend2);
        remarks.setText(_remarks);


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the popup without saving or changing anything in the map.
                dialog.cancel();
            }
        });


        dialog.show();
    }



}
