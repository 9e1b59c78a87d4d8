/*
 * Shows the stored break-time records under a one-row header, with the layout sliding in from the
 * left. onCreateView calls initUI, which binds the views and keeps the activity as context. It
 * then calls populateHeaderList, which sets the header row and calls populateListOfAttendance.
 * That method reads the rows from PosDB and shows either the list or the empty message.
 */
package com.galletec.pos.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galletec.pos.AttendanceListHeaderAdapter;
import com.galletec.pos.BreakTimeListAdapter;
import com.galletec.pos.PosDB;
import com.galletec.pos.R;

import java.util.ArrayList;
import java.util.HashMap;

public class BreakTimeList extends Fragment {
    public static final String TAG = BreakTimeList.class.getSimpleName();
    private ArrayList<HashMap<String, String>> data;
    private ArrayList<HashMap<String, String>> hList;
    private ListView headerList, listview;
    /**
     * Activity context captured in initUI; the adapters and PosDB need it, so initUI must run
     * before the lists are filled.
     */
    private Context c;
    private TextView noItemTxt;
    public BreakTimeList() {
        // Required empty public constructor
    }

    public static BreakTimeList newInstance() {
        return new BreakTimeList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_break_time_sheet, container, false);

        // initUI must come first, because populateHeaderList uses the context and the ListViews it
        // binds.
        initUI(v);
        populateHeaderList();
        return v;
    }
    private void initUI(View view) {
        LinearLayout layout = view.findViewById(R.id.ShowBreakTimeList);
        Animation anim  = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_left);
        layout.startAnimation(anim);
        c = getActivity();
        listview = view.findViewById(R.id.listviewBreakRList);
        headerList = view.findViewById(R.id.BreakHList);
        noItemTxt= view.findViewById(R.id.NoBreakItemTxt);
    }
    private void populateHeaderList(){
        // The header is a single row of three fixed labels, passed to the adapter under the keys
        // id, clock_in and clock_out.
        String title1 = "DATE", title2 = "CLOCK IN" , title3 = "CLOCK OUT";
        hList = new ArrayList<HashMap<String, String>>();
        hList.clear();
        HashMap<String, String> hm = new HashMap<String, String>();
        hm.put("id", title1);
        hm.put("clock_in", title2);
        hm.put("clock_out",title3);
        hList.add(hm);
        AttendanceListHeaderAdapter hAdapter = new AttendanceListHeaderAdapter(c, hList);
        headerList.setAdapter(hAdapter);
        populateListOfAttendance(noItemTxt);
    }
    /**
     * Opens PosDB only for the single read and closes it right away. With at least one row the
     * list is shown and the message hidden; with zero rows it is the other way round.
     */
    private ArrayList<HashMap<String, String>> populateListOfAttendance(TextView noitemTxt) {
        data = new ArrayList<HashMap<String, String>>();
        data.clear();
        PosDB db = new PosDB(c);
        db.OpenDb();
        data = db.getClockInBreakTimeList();
        db.CloseDb();
        if (data.size() > 0 ) {
            noitemTxt.setVisibility(View.GONE);
            listview.setVisibility(View.VISIBLE);
            BreakTimeListAdapter adapter = new BreakTimeListAdapter(c, data);
            listview.setAdapter(adapter);
        } else {
            listview.setVisibility(View.GONE);
            noitemTxt.setVisibility(View.VISIBLE);
        }
        return data;
    }
}
