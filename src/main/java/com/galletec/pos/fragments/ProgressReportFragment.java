/*
 * Shows a progress report for a date range and a chosen zone, store, brand and BA, filled from a
 * web service. The spinner lists come from the local PosDB and cascade: a zone choice reloads the
 * stores, a store choice reloads the brands and BAs, and a brand choice reloads the BAs. Each
 * listener also records the chosen id in the zone, store, brands or ba field, with "0" meaning
 * all. Two date dialogs set the range, and the to-date is limited to days from the from-date up to
 * today. Submit checks both dates and the network, getProgress() resolves store and BA ids by
 * name, and the reply fills the totals, a BA panel and the sales and attendance lists.
 */
package com.galletec.pos.fragments;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galletec.pos.Constant;
import com.galletec.pos.PosDB;
import com.galletec.pos.R;
import com.galletec.pos.adapter.AttendanceAdapter;
import com.galletec.pos.adapter.SalesAdapter;
import com.galletec.pos.resources.Loader;
import com.galletec.pos.webservice_url.Url_Links;
import com.galletec.pos.webservice_url.retrofit.RetrofitWebService;
import com.bumptech.glide.Glide;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Holds view references and the selection state that the listeners share; nothing is read from
 * savedInstanceState, so a recreated view starts over with empty choices.
 */
public class ProgressReportFragment extends Fragment {

    private ListView listView, listView1;
    private TextView dateSet1, dateSet2;
    private TextView daysPresent, startANDend, totalCustomerSurveyed, totalTargets, totalTertiary, totalDays, totalUnitSold;
    private ImageButton datePicker1, datePicker2;
    private ArrayAdapter<String> adapter;
    private Spinner zoneSpinner, storeSpinner, baSpinner, brandSpinner;
    ImageView BA_Image;
    TextView BA_Brand,BA_Store,BA_Name;
    LinearLayout BA_Info;
/**
 * Rows read from PosDB as maps with "id" and "name" keys. Each spinner shows an "All ..." label
 * first, so spinner position p maps to row p - 1 of its list.
 */
private ArrayList<HashMap<String, String>> getAllZoneList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> getStoreByZoneList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> getBAByStoreList = new ArrayList<>();
    /**
     * Brand rows for the selected store, keyed by "brand_id"; their display names are looked up
     * through getBrandName.
     */
    private ArrayList<HashMap<String, String>> getBrandByStoreList = new ArrayList<>();
    /**
     * Taken once when the view is created; the to-date dialog opens on this day.
     */
    private Calendar c;
    private JSONObject json;
    /**
     * Ids sent to the report service, where "0" stands for the All choice. Listeners set them, and
     * getProgress() sets store and ba again before the request.
     */
    private String zone, store, brands, ba;
    private LinearLayout linearLayout;
    private ArrayAdapter adapter1, adapter2;
    private PosDB posDB;
    /**
     * minDate is the picked from-date with the current time of day, and it bounds the to-date
     * dialog. toDate is the picked to-date at midnight.
     */
    private Date minDate, toDate;
    /**
     * Labels for the zone, store and BA spinners. They are cleared and refilled in place when a
     * parent choice changes.
     */
    private ArrayList<String> arrayList, arrayList1, arrayList2;
    private ConstraintLayout progress_result_layout;

    private FragmentActivity fragmentActivity;
    public static final String TAG = "ProgressReportFragment";

    /**
     * Factory with no arguments; the fragment reads no bundle.
     */
    public static ProgressReportFragment newInstance() {

        return new ProgressReportFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.progress_report_fragment, container, false);

        // Kept as the context for adapters, dialogs, toasts and the web callback.
        fragmentActivity = getActivity();
        posDB = new PosDB(fragmentActivity);
        BA_Brand=view.findViewById(R.id.BA_Brand);
        BA_Image=view.findViewById(R.id.BA_Image);
        BA_Info=view.findViewById(R.id.BA_Info);
        BA_Name=view.findViewById(R.id.BA_Name);
        BA_Store=view.findViewById(R.id.BA_Store);
        c = Calendar.getInstance();
        progress_result_layout = view.findViewById(R.id.progress_result_layout);
        linearLayout = view.findViewById(R.id.l1);
        // Both result panels stay hidden until a reply has been parsed.
        linearLayout.setVisibility(View.GONE);
        progress_result_layout.setVisibility(View.GONE);
        datePicker1 = view.findViewById(R.id.imageButton1);
        datePicker2 = view.findViewById(R.id.imageButton2);
        Button submit = view.findViewById(R.id.submit);
        listView = view.findViewById(R.id.saleList);
        listView1 = view.findViewById(R.id.attendanceList);
        dateSet1 = view.findViewById(R.id.datePicker1);
        dateSet2 = view.findViewById(R.id.datePicker2);
        startANDend = view.findViewById(R.id.start_end_Date);
        totalDays = view.findViewById(R.id.totalDays);
        daysPresent = view.findViewById(R.id.daysPresent);
        totalTertiary = view.findViewById(R.id.totalTertiary);

        totalUnitSold = view.findViewById(R.id.totalUnitSold);
        totalCustomerSurveyed = view.findViewById(R.id.totalCustomerSurveyed);
        totalTargets = view.findViewById(R.id.totalTargets);
        zoneSpinner = view.findViewById(R.id.select_zone);
        storeSpinner = view.findViewById(R.id.select_store);
        baSpinner = view.findViewById(R.id.select_ba);
        brandSpinner = view.findViewById(R.id.select_brand);

        arrayList = new ArrayList<>();
        arrayList1 = new ArrayList<>();
        arrayList2 = new ArrayList<>();

        // Spinners and date pickers are wired only after every view and label list is assigned,
        // because their listeners use them.
        initiateSpinners();
        initiateDatepickers();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A date field still reading "Select Date" has not been picked. When both are
                // missing, only the from-date message is shown.
                if (dateSet1.getText().toString().equals("Select Date") || dateSet2.getText().toString().equals("Select Date")) {
                    if (dateSet1.getText().toString().equals("Select Date")) {
                        Toast.makeText(fragmentActivity, "Select From Date First", Toast.LENGTH_SHORT).show();
                    } else if (dateSet2.getText().toString().equals("Select Date")) {
                        Toast.makeText(fragmentActivity, "Select To Date First", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // The request is sent only when the device reports a network; otherwise a
                    // no-internet dialog is shown instead.
                    if (Constant.networkAvailable(fragmentActivity)) {
                        getProgress();
                    } else {
                        Constant.CustomDialogNoInternet(fragmentActivity);
                    }
                }
            }
        });

        return view;
    }

    private void initiateSpinners() {

        // Zone labels are "All Zones" followed by zone names in PosDB order, so label position p
        // matches getAllZoneList row p - 1.
        arrayList.add("All Zones");
        getAllZoneList = posDB.getAllZones();
        for (int i = 0; i < getAllZoneList.size(); i++) {
            arrayList.add(getAllZoneList.get(i).get("name"));
        }
        arrayList1.add("All Stores");
        arrayList2.add("All BA");

        // The first BA and store lists are unfiltered; the listeners below replace them once a
        // zone or store is chosen.
        getBAByStoreList = posDB.getBAByStore();
        for (int i = 0; i < getBAByStoreList.size(); i++) {
            arrayList2.add(getBAByStoreList.get(i).get("name"));
        }


        getStoreByZoneList = posDB.getStoreByZone();
        for (int d = 0; d < getStoreByZoneList.size(); d++) {
            arrayList1.add(getStoreByZoneList.get(d).get("name"));
        }


        baSpinner.setAdapter(adapter2);

        // Each adapter wraps its label list itself, so clearing and refilling arrayList1 or
        // arrayList2 changes what the bound spinner shows.
        adapter = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList);
        adapter1 = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList1);
        adapter2 = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList2);
        zoneSpinner.setAdapter(adapter);
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // A non-All choice maps back by the one-label offset: position 2 reads
                // getAllZoneList row 1.
                if (!parent.getItemAtPosition(position).toString().equals("All Zones")) {

                    zone = getAllZoneList.get(position - 1).get("id");
                    // Stores are reloaded for that zone, and the store labels are rebuilt with
                    // "All Stores" first.
                    getStoreByZoneList = posDB.getStoreByZone(getAllZoneList.get(position - 1).get("id"));

                    arrayList1.clear();
                    arrayList1.add("All Stores");

                    for (int m = 0; m < getStoreByZoneList.size(); m++) {
                        arrayList1.add(getStoreByZoneList.get(m).get("name"));
                    }

                } else {
                    // "All Zones" resets zone to "0" and lists every store again.
                    zone = "0";
                    getStoreByZoneList = posDB.getStoreByZone();

                    arrayList1.clear();
                    arrayList1.add("All Stores");
                    for (int d = 0; d < getStoreByZoneList.size(); d++) {
                        arrayList1.add(getStoreByZoneList.get(d).get("name"));
                    }
                }
                // A fresh adapter over the rebuilt arrayList1 is bound so the store spinner shows
                // the new names.
                adapter1 = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList1);

                storeSpinner.setAdapter(adapter1);
                adapter1.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        storeSpinner.setAdapter(adapter1);


        storeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                ArrayList<String> brandName = new ArrayList<>();
                ArrayAdapter<String> brandAdapter = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, brandName);
                // Stores are matched by display name, so the first row with that name wins. With
                // no match, the brand and BA lists from the earlier choice are reused below.
                if (!parent.getItemAtPosition(position).toString().equals("All Stores")) {
                    for (HashMap<String, String> h : getStoreByZoneList) {

                        // Finds the selected store's id by its display name. The BA list is
                        // filtered by both that store and the brand currently shown in
                        // brandSpinner.
                        if (h.get("name").equals(storeSpinner.getSelectedItem().toString()))
                        {
                            String brandId=posDB.getBrandID(brandSpinner.getSelectedItem().toString());
                            getBAByStoreList = posDB.getBAByStore(h.get("id"),brandId);


                            getBrandByStoreList = posDB.getBrandByStore(h.get("id"));
                              store = h.get("id");

                            break;
                        }
                    }
                    // Brand labels are rebuilt from this store's brand rows, and each brand_id is
                    // turned into a name through PosDB.
                    brandName.clear();
                    brandName.add("All Brands");
                    for (int d = 0; d < getBrandByStoreList.size(); d++) {
                        brandName.add(posDB.getBrandName(getBrandByStoreList.get(d).get("brand_id")));
                    }
                    arrayList2.clear();
                    arrayList2.add("All BA");
                    for (int i = 0; i < getBAByStoreList.size(); i++) {
                        arrayList2.add(getBAByStoreList.get(i).get("name"));
                    }

                } else {

                    // "All Stores" resets store to "0" and lists every brand and every BA.
                    getBrandByStoreList = posDB.getBrandByStore();

                    brandName.clear();
                    brandName.add("All Brands");
                    brandName.addAll(posDB.getBrandsName());
                    store = "0";
                    getBAByStoreList = posDB.getBAByStore();

                    arrayList2.clear();
                    arrayList2.add("All BA");
                    for (int i = 0; i < getBAByStoreList.size(); i++) {
                        arrayList2.add(getBAByStoreList.get(i).get("name"));
                    }
                }
                // Both spinners get new adapters over the rebuilt lists so they show the new brand
                // and BA names.
                brandAdapter = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, brandName);
                brandAdapter.notifyDataSetChanged();
                brandSpinner.setAdapter(brandAdapter);
                adapter2 = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList2);
                baSpinner.setAdapter(adapter2);
                adapter2.notifyDataSetChanged();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        baSpinner.setAdapter(adapter2);
        baSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // BA names are matched against the current getBAByStoreList. The first row with
                // that name sets ba; with no match, ba keeps its last value.
                if (!parent.getItemAtPosition(position).toString().equals("All BA")) {
                    for (HashMap<String, String> h : getBAByStoreList) {

                        if (h.get("name").equals(baSpinner.getSelectedItem().toString())) {
                            ba = h.get("id");

                            break;
                        }
                    }
                } else {
                    ba = "0";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Brand labels start with every brand in PosDB; the store listener replaces them with the
        // selected store's brands.
        ArrayList<String> brandName = new ArrayList<>();
        brandName.add("All Brands");
        brandName.addAll(posDB.getBrandsName());
        ArrayAdapter<String> brandAdapter = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, brandName);
        brandSpinner.setAdapter(brandAdapter);
        brandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!parent.getItemAtPosition(position).toString().equals("All Brands")) {
                    // getBrandID turns the brand label back into its id.
                    brands = posDB.getBrandID(parent.getItemAtPosition(position).toString());

                } else {
                    brands = "0";
                }

                // The BA list is filtered again by the selected store and brand. When a store is
                // named, its first matching row is used and the loop stops. When "All Stores" is
                // selected, getBAByStore is called with an empty store id instead.
                for (HashMap<String, String> h : getStoreByZoneList) {

                    if (h.get("name").equals(storeSpinner.getSelectedItem().toString()))
                    {
                        String brandId=posDB.getBrandID(brandSpinner.getSelectedItem().toString());
                         getBAByStoreList = posDB.getBAByStore(h.get("id"),brandId);
                         break;
                    }else  if (storeSpinner.getSelectedItem().toString().equals("All Stores")) {
                        String brandId=posDB.getBrandID(brandSpinner.getSelectedItem().toString());
                        getBAByStoreList = posDB.getBAByStore("",brandId);
                    }
                }

                // BA labels are rebuilt from whichever list the loop left, then bound through a
                // new adapter.
                arrayList2.clear();
                arrayList2.add("All BA");
                for (int i = 0; i < getBAByStoreList.size(); i++) {
                    arrayList2.add(getBAByStoreList.get(i).get("name"));
                }
                adapter2 = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList2);
                baSpinner.setAdapter(adapter2);
                adapter2.notifyDataSetChanged();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initiateDatepickers() {
        datePicker1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A new Calendar on each click, so the from-date dialog always opens on today.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR);
                int mMonth = c.get(Calendar.MONTH);
                int mDay = c.get(Calendar.DAY_OF_MONTH);
                Log.e("Date", mYear + " : " + mMonth + 1 + " : " + mDay);
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragmentActivity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are 0-based, hence the + 1. The text is d/m/yyyy
                        // without zero padding, the form that the reply handler later splits and
                        // parses.
                        String fromDateText = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;
                        Calendar calendar = Calendar.getInstance();
                        // Only the date fields are set, so calendar keeps the current time of day.
                        calendar.set(year, monthOfYear, dayOfMonth);

                        minDate = calendar.getTime();

                        dateSet1.setText(fromDateText);
                        // A to-date now before the from-date has to be picked again.
                        if (toDate != null && toDate.before(new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime())) {
                            dateSet2.setText("Select Date");
                        }
                    }
                }, mYear, mMonth, mDay);
                // Days after today cannot be picked.
                datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                datePickerDialog.show();
            }
        });

        datePicker2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A to-date needs a from-date first, because minDate bounds its dialog.
                if (!dateSet1.getText().toString().equalsIgnoreCase("Select Date")) {


                    // Uses c from view creation, so this dialog opens on that day rather than on
                    // the from-date.
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);
                    Log.e("Date", mYear + " : " + mMonth + 1 + " : " + mDay);
                    DatePickerDialog datePickerDialog2 = new DatePickerDialog(fragmentActivity, R.style.DatePickerDialogTheme, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {
                            String toDateText = dayOfMonth + "/" + (monthOfYear + 1) + "/" + year;

                            dateSet2.setText(toDateText);
                            // Midnight of the picked day, used in the comparison made when the
                            // from-date changes.
                            toDate = new GregorianCalendar(year, monthOfYear, dayOfMonth).getTime();


                        }
                    }, mYear, mMonth, mDay);
                    // Days before the from-date or after today cannot be picked as the to-date.
                    datePickerDialog2.getDatePicker().setMinDate(minDate.getTime());
                    datePickerDialog2.getDatePicker().setMaxDate(new Date().getTime());
                    datePickerDialog2.show();
                } else {
                    Toast.makeText(fragmentActivity, "Select From Date First", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getProgress() {

        // Store and BA ids are looked up again by name in the unfiltered PosDB lists, which
        // overwrites what the listeners set.
        String store_name = storeSpinner.getSelectedItem().toString();
        String ba_name = baSpinner.getSelectedItem().toString();

        ArrayList<HashMap<String, String>> storeList = posDB.getStoreByZone();
        ArrayList<HashMap<String, String>> baList = posDB.getBAByStore();
        // Stay false unless a matching store / BA is found or "All" is selected
        boolean storeFound = false, baFound = false;
        // An empty name sets the id to "0" and skips the check below. An "All ..." label counts as
        // found with id "0". A name not in the list stops the request without any message.
        if (!store_name.equals("")) {
            if (!store_name.equals("All Stores")) {

                // Names are compared ignoring case, and the first match sets the id.
                for (int d = 0; d < storeList.size(); d++) {
                    if (store_name.equalsIgnoreCase(storeList.get(d).get("name"))) {

                        storeFound = true;
                        store = storeList.get(d).get("id");
                        break;
                    } else {
                        storeFound = false;
                    }
                }

            } else {

                storeFound = true;
                store = "0";
            }
        } else {


            store = "0";
        }
        if (!ba_name.equals("")) {
            if (!ba_name.equals("All BA")) {
                for (int d = 0; d < baList.size(); d++) {
                    if (ba_name.equalsIgnoreCase(baList.get(d).get("name"))) {

                        baFound = true;
                        ba = baList.get(d).get("id");
                        break;
                    } else {
                        baFound = false;
                    }
                }
            } else {

                baFound = true;
                ba = "0";
            }
        } else {
            ba = "0";
        }


        // A selected name that matched no row ends here, so no loader appears and no request is
        // sent.
        if (!store_name.equals("")) {

            if (!storeFound) {
                return;
            }
        }
        if (!ba_name.equals("")) {

            if (!baFound) {
                return;
            }
        }


        // Dates go out as the d/m/yyyy field text; zone and brands are passed as the listeners
        // last set them.
        getProgress(posDB.getMobEmpId(), dateSet1.getText().toString(), dateSet2.getText().toString(), zone, store,brands,ba);

    }

    /**
     * Sends the report request with a loader shown, then fills the result panels from the reply.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void getProgress(String mob_id, String from, String to, String zone, String store, String brand, String ba_id)

    {

        final Loader loader = new Loader();
        loader.showDialog(fragmentActivity);
        // A new RestAdapter is built for each request. Retrofit 1 runs these callbacks on the
        // Android main thread, so views are updated directly.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Url_Links.baseUrl()).build();
        RetrofitWebService api = restAdapter.create(RetrofitWebService.class);
        api.ba_progress(mob_id, from, to, zone, store,brand,ba_id, new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                // Panels are hidden first so that an earlier report does not stay on screen if
                // this reply fails to parse.
                progress_result_layout.setVisibility(View.GONE);
                linearLayout.setVisibility(View.GONE);
                BA_Info.setVisibility(View.GONE);
                // A single BA was chosen, so its local row fills the info panel. getBAByid must
                // return at least one row, because row 0 is read.
                if (!ba_id.equals("0")&&!ba_id.equals("")){
                 BA_Info.setVisibility(View.VISIBLE);
             ArrayList<HashMap<String, String>> baRows=posDB.getBAByid(ba_id);
              String brand=baRows.get(0).get("brand");
                    // The brand field is a comma list of brand ids. "0" entries are skipped, "All"
                    // adds ALL, and every other id adds its name and ", ". For ids "3,5" the text
                    // reads "Brand: " then brand 3's name, ", ", brand 5's name and ", ".
                    String[] brandIds = brand.split(",");
                             BA_Brand.setText("Brand: ");
                    for (int i = 0; i < brandIds.length; i++) {
                        if (!brandIds[i].trim().equals("0") && !brandIds[i].trim().equals("All")) {
                            BA_Brand.append(posDB.getBrandName(brandIds[i]) +", ");
                        } else if (brandIds[i].trim().equals("All")) {
                            BA_Brand.append("ALL");
                        }
                    }

                    BA_Name.setText(baRows.get(0).get("name"));
                    BA_Store.setText("Store: "+posDB.getstorebyid(baRows.get(0).get("store")));
                    // Glide gets the application context and first shows a thumbnail at 10% of
                    // full size while the image loads.
                    Glide.with(fragmentActivity.getApplicationContext()).load(baRows.get(0).get("img")).thumbnail(0.1f).into(BA_Image);
                }

                BufferedReader reader;
                try {
                    // A reply without a body ends as a read error.
                    if (result.getBody() == null) {
                        throw new IOException("Empty reply");
                    }
                    reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
                    // Only the first line of the body is read. The whole JSON object must
                    // therefore arrive on a single line; an empty body fails the parse.
                    String line = reader.readLine();
                    json = new JSONObject(line == null ? "" : line);

                    // The loader is hidden once the body parses; each catch below also hides it on
                    // a parse or read error.
                    loader.HideLoader();
                    progress_result_layout.setVisibility(View.VISIBLE);
                    linearLayout.setVisibility(View.VISIBLE);
                    Log.e("TestJson", json.toString());

                    // formatter_app uses the device locale for the month name, while dateFormat
                    // reads the d/m/yyyy field text in Locale.US.
                    SimpleDateFormat formatter_app = new SimpleDateFormat("dd-MMM-yyyy");
                    @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.US);

                    // From the 1st to the 3rd of a month gives diff 2.0 and shows 3 days; equal
                    // dates show 1.
                    Date date1 = dateFormat.parse(dateSet1.getText().toString());
                    Date date2 = dateFormat.parse(dateSet2.getText().toString());
                    // Get msec from each, and subtract.
                    float diff = (date2.getTime() - date1.getTime()) / (1000f * 60 * 60 * 24);

                    // Rounded, as a daylight-saving change makes a day an hour short or long,
                    // before the inclusive +1 is added.
                    totalDays.setText(String.valueOf(Math.round(diff) + 1));

                    Calendar calendar = Calendar.getInstance();
                    // The field text splits into day, month and year, and the month is made
                    // 0-based for Calendar. In an English locale, "5/3/" plus a year formats as
                    // "05 Mar" and the year once the dashes become spaces.
                    String[] dateStart = dateSet1.getText().toString().split("/");
                    calendar.set(Integer.parseInt(dateStart[2]), (Integer.parseInt(dateStart[1]) - 1), Integer.parseInt(dateStart[0]));

                    String start_app = formatter_app.format(calendar.getTime());
                    String[] dateEnd = dateSet2.getText().toString().split("/");
                    calendar.set(Integer.parseInt(dateEnd[2]), (Integer.parseInt(dateEnd[1]) - 1), Integer.parseInt(dateEnd[0]));
                    String end_app = formatter_app.format(calendar.getTime());

                    startANDend.setText(start_app.replace("-", " ") + " - " + end_app.replace("-", " "));

                    // Totals are shown as the service sends them. A missing key throws
                    // JSONException and leaves the panels visible with only the fields filled so
                    // far.
                    daysPresent.setText(json.getString("days_present"));
                    totalTertiary.setText(json.getString("tertiary_sale"));

                    totalTargets.setText(json.getString("target_val"));
                    totalUnitSold.setText(json.getString("unit_sold"));
                    totalCustomerSurveyed.setText(json.getString("customer_survey"));

                    JSONArray salesArray = json.getJSONArray("values_sales");
                    JSONArray attendanceArray = json.getJSONArray("values_attendance");

                    ArrayList<HashMap<String, String>> salesList = new ArrayList<>();
                    ArrayList<HashMap<String, String>> attendanceList = new ArrayList<>();


                    // Each sales row keeps barcode, name and dqty for SalesAdapter; a missing key
                    // ends the rendering through the JSONException catch.
                    for (int i = 0; i < salesArray.length(); i++) {
                        HashMap<String, String> m = new HashMap<>();
                        JSONObject jsonObject = salesArray.getJSONObject(i);

                        m.put("barcode", jsonObject.getString("barcode"));
                        m.put("name", jsonObject.getString("name"));
                        m.put("dqty", jsonObject.getString("dqty"));
                        salesList.add(m);
                    }

                    SalesAdapter adapter = new SalesAdapter(fragmentActivity, salesList);
                    listView.setAdapter(adapter);


                    // Stops the parent view from intercepting the gesture so the nested list can
                    // scroll; returning false keeps the list's own touch handling.
                    listView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            return false;
                        }
                    });





                    for (int i = 0; i < attendanceArray.length(); i++) {

                        HashMap<String, String> m1 = new HashMap<>();
                        JSONObject jsonObject1 = attendanceArray.getJSONObject(i);
                        m1.put("clock_in", jsonObject1.getString("clock_in"));
                        m1.put("clock_out", jsonObject1.getString("clock_out"));
                        m1.put("break_in", jsonObject1.getString("break_in"));
                        m1.put("break_out", jsonObject1.getString("break_out"));
                        // ba_name may be absent, and then it shows as N/A instead of failing the
                        // reply. The other four keys are required.
                        try {
                            m1.put("ba_name", jsonObject1.getString("ba_name"));
                        } catch (JSONException e) {
                            e.getMessage();
                            m1.put("ba_name", "N/A");
                        }
                        attendanceList.add(m1);

                    }
                    AttendanceAdapter attendanceAdapter = new AttendanceAdapter(fragmentActivity, attendanceList);
                    listView1.setAdapter(attendanceAdapter);
                    // Same nested-scroll handling as the sales list.
                    listView1.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            v.getParent().requestDisallowInterceptTouchEvent(true);
                            return false;
                        }
                    });


                } catch (JSONException e) {
                    // Parse and read errors only hide the loader and log. The panels stay hidden
                    // when the failure comes before they were shown.
                    loader.HideLoader();
                    e.printStackTrace();
                } catch (ParseException e) {
                    loader.HideLoader();
                    e.printStackTrace();
                } catch (IOException e) {
                    loader.HideLoader();
                    e.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Retrofit 1 sends both network and HTTP errors here, and both show the same
                // message. error.getMessage() may be null, so String.valueOf is used for the log.
                loader.HideLoader();
                Toast.makeText(fragmentActivity,
                        "Your internet connection is not working properly.",
                        Toast.LENGTH_LONG).show();

                Log.e("GetError", String.valueOf(error.getMessage()));
            }
        });


    }

}
