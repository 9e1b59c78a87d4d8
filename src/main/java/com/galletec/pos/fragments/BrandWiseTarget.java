/*
 * Shows brand-wise target and achievement rows for a chosen zone, store and brand. The three
 * spinners are filled from the local PosDB, and each one narrows the next: a zone rebuilds the
 * store list, a store rebuilds the brand and BA name lists, and a brand queries the BA list again.
 * The listeners keep the chosen ids in the zone, store and brands fields. The submit button sends
 * those ids, the employee id and the search text through Retrofit. The JSON reply fills a
 * three-column list, which is then sized to fit its rows.
 */
package com.galletec.pos.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galletec.pos.PosDB;
import com.galletec.pos.R;
import com.galletec.pos.adapter.ListViewAdapter3rowBrandtarget;
import com.galletec.pos.resources.Loader;
import com.galletec.pos.webservice_url.Url_Links;
import com.galletec.pos.webservice_url.retrofit.RetrofitWebService;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class BrandWiseTarget extends Fragment {
    public static final String TAG = BrandWiseTarget.class.getSimpleName();
    ListView store_stock_list;
    private LinearLayout linearLayout;
    Spinner zoneSpinner;
    Spinner storeSpinner;
    Spinner brandSpinner;
     EditText Searchedtxt;
    private JSONObject json;
    /**
     * Rows from the last reply, each keyed REPORT_FIRST_COLUMN, REPORT_SECOND_COLUMN and
     * REPORT_THIRD_COLUMN for brand, target and achievement.
     */
    ArrayList<HashMap<String, String>> list;
     ListViewAdapter3rowBrandtarget listadaptar;
    private FragmentActivity fragmentActivity;
    private Calendar c;
    private Date minDate;
    /**
     * store and brands hold the ids that go with the request, with "0" for the "All" entry; they
     * stay null until a listener or getProgress sets them.
     */
    private String ba, store, brands;

    private PosDB posDB;
    /**
     * These PosDB results sit behind the spinners, so a spinner at position p maps to entry p-1,
     * because position 0 is the "All" label.
     */
    private ArrayList<HashMap<String, String>> getAllZoneList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> getStoreByZoneList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> getBAByStoreList = new ArrayList<>();
    private ArrayList<HashMap<String, String>> getBrandByStoreList = new ArrayList<>();
    /**
     * Zone id sent with the request, "0" for "All Zones", and null until the zone spinner reports
     * a selection.
     */
    private String zone;
    /**
     * arrayList, arrayList1 and arrayList2 back the zone, store and BA adapters; the listeners
     * clear and refill them in place.
     */
    private ArrayList<String> arrayList;
    private ArrayAdapter<String> adapter;
    private ArrayList<String> arrayList1;
    private ArrayAdapter adapter1;
    private ArrayList<String> arrayList2;
    private ArrayAdapter adapter2;

    public static BrandWiseTarget newInstance() {
        return new BrandWiseTarget();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The spinners and the three backing lists must exist before initiateSpinners runs,
        // because it fills them and attaches listeners that read the other spinners.
        View view = inflater.inflate(R.layout.brand_wise_target, container, false);
        fragmentActivity = getActivity();
        posDB = new PosDB(fragmentActivity);
        c = Calendar.getInstance();
        Button btn = view.findViewById(R.id.submit);
        zoneSpinner = view.findViewById(R.id.select_zone);
        storeSpinner = view.findViewById(R.id.select_store);
        Searchedtxt=view.findViewById(R.id.Searchedtxt);

        brandSpinner = view.findViewById(R.id.select_brand);
        store_stock_list = view.findViewById(R.id.store_stock_list);
        arrayList = new ArrayList<String>();
        arrayList1 = new ArrayList<String>();
        arrayList2 = new ArrayList<String>();
        initiateSpinners();



        // The submit button is the only path to the network request.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              getProgress();
            }
        });

        return view;
    }

    /**
     * Puts an "All" label at index 0 of the zone, store and BA lists and fills the rest from
     * PosDB. It then attaches the adapters and listeners in the order zone, store, brand.
     */
    private void initiateSpinners() {



        arrayList.add("All Zones");
        getAllZoneList = posDB.getAllZones();
        for (int i = 0; i < getAllZoneList.size(); i++) {
            arrayList.add(getAllZoneList.get(i).get("name"));
        }

        arrayList1.add("All Stores");
        arrayList2.add("All BA");

        getBAByStoreList = posDB.getBAByStore();
        for (int ba = 0;ba<getBAByStoreList.size();ba++){
            arrayList2.add(getBAByStoreList.get(ba).get("name"));
        }

         getStoreByZoneList = posDB.getStoreByZone();
        for (int j = 0; j < getStoreByZoneList.size(); j++) {
            arrayList1.add(getStoreByZoneList.get(j).get("name"));

        }
        adapter = new ArrayAdapter<>(fragmentActivity,android.R.layout.simple_list_item_1,arrayList);
       adapter1  = new ArrayAdapter<>(fragmentActivity,android.R.layout.simple_list_item_1,arrayList1);
        adapter2  = new ArrayAdapter<>(fragmentActivity,android.R.layout.simple_list_item_1,arrayList2);

        zoneSpinner.setAdapter(adapter);
        zoneSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // A real zone is chosen by position: picking position 2 reads
                        // getAllZoneList.get(1) for both the zone id and the store query.
                        if (!parent.getItemAtPosition(position).toString().equals("All Zones")) {
                            zone = getAllZoneList.get(position - 1).get("id");
                            getStoreByZoneList = posDB.getStoreByZone(getAllZoneList.get(position - 1).get("id"));
                            arrayList1.clear();
                            arrayList1.add("All Stores");
                            for (int j = 0; j < getStoreByZoneList.size(); j++) {
                                arrayList1.add(getStoreByZoneList.get(j).get("name"));
                            }
                        } else {
                            // "All Zones" reloads every store, not only the stores of the last
                            // zone.
                            zone = "0";
                            getStoreByZoneList = posDB.getStoreByZone();
                            arrayList1.clear();
                            arrayList1.add("All Stores");
                            for (int j = 0; j < getStoreByZoneList.size(); j++) {
                                arrayList1.add(getStoreByZoneList.get(j).get("name"));
                            }
                        }
                        // A fresh adapter is set on the store spinner, which resets its selection
                        // to the first row, "All Stores".
                        adapter1 = new ArrayAdapter<>(fragmentActivity,android.R.layout.simple_list_item_1,arrayList1);
                        storeSpinner.setAdapter(adapter1);
                        adapter1.notifyDataSetChanged();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                }
        );
        // Before any zone is picked, the store spinner shows the unfiltered store list built
        // above.
        storeSpinner.setAdapter(adapter1);
        storeSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        ArrayList<String> brandList = new ArrayList<>();
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, brandList);
                        if (!parent.getItemAtPosition(position).toString().equals("All Stores")) {
                            // The store is matched by its visible name, and the first match wins.
                            // If no name matches, the brand and BA lists keep the contents of the
                            // previous selection.
                            for (HashMap<String,String> storeSingle :getStoreByZoneList){

                                if (!storeSingle.get("name").equals(storeSpinner.getSelectedItem().toString())){
                                    continue;
                                }
                                // This uses the brand shown in brandSpinner at this moment, which
                                // is still the brand list from before the rebuild below.
                                String brandid =posDB.getBrandID(brandSpinner.getSelectedItem().toString());
                                // BA names are filtered by both the store id and the brand id.
                                getBAByStoreList = posDB.getBAByStore(storeSingle.get("id"),brandid);
                                getBrandByStoreList = posDB.getBrandByStore(storeSingle.get("id"));
                                store = storeSingle.get("id");
                                break;
                            }

                            brandList.clear();
                            brandList.add("All Brands");
                            for (int i = 0; i < getBrandByStoreList.size(); i++) {
                                // Brand rows for a store carry only brand_id, so each display name
                                // is looked up one at a time.
                                String brandName = posDB.getBrandName(getBrandByStoreList.get(i).get("brand_id"));
                                brandList.add(brandName);
                            }


                            arrayList2.clear();
                            arrayList2.add("All BA");
                            for (int ba =0;ba <getBAByStoreList.size();ba++){
                                arrayList2.add(getBAByStoreList.get(ba).get("name"));
                            }

                        } else {
                            // For "All Stores", brands come from the full brand name list and the
                            // store id becomes "0".
                            getBrandByStoreList = posDB.getBrandByStore();
                            brandList.clear();
                            brandList.add("All Brands");
                            brandList.addAll(posDB.getBrandsName());
                            store = "0";
                            getBAByStoreList = posDB.getBAByStore();
                            arrayList2.clear();
                            arrayList2.add("All BA");
                            for (int ba =0;ba <getBAByStoreList.size();ba++){
                                arrayList2.add(getBAByStoreList.get(ba).get("name"));
                            }

                        }

                        // This adapter replaces the empty one made at the top of the listener;
                        // setting it resets the brand spinner to "All Brands".
                        adapter = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, brandList);
                        adapter.notifyDataSetChanged();
                        brandSpinner.setAdapter(adapter);
                        adapter2 = new ArrayAdapter<>(fragmentActivity,android.R.layout.simple_list_item_1,arrayList2);
                        adapter2.notifyDataSetChanged();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                }
        );
        // The first brand list holds every brand name, before any store is selected.
        ArrayList<String> brandList = new ArrayList<>();
        brandList.add("All Brands");
        brandList.addAll(posDB.getBrandsName());
        ArrayAdapter<String> brandListAdapter = new ArrayAdapter<String>(fragmentActivity,android.R.layout.simple_list_item_1,brandList);
        brandSpinner.setAdapter(brandListAdapter);
        brandSpinner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        // A named brand is turned into its id; "All Brands" becomes "0".
                        if (!parent.getItemAtPosition(position).toString().equals("All Brands")) {
                            brands = posDB.getBrandID(parent.getItemAtPosition(position).toString());
                        } else {
                            brands = "0";
                        }
                        // When the selected store name matches, the BA list is queried with that
                        // store's id and the loop stops. While "All Stores" is selected, each pass
                        // runs the same query with an empty store id.
                        for (HashMap<String,String> storeSingle :getStoreByZoneList){

                            if (storeSingle.get("name").equals(storeSpinner.getSelectedItem().toString())){
                               // Here brandSpinner's selected item is the brand just chosen, so
                               // the BA query reflects the new choice.
                               String brandid =posDB.getBrandID(brandSpinner.getSelectedItem().toString());
                               getBAByStoreList = posDB.getBAByStore(storeSingle.get("id"),brandid);
                                break;
                            } else if (storeSpinner.getSelectedItem().toString().equals("All Stores")){
                                String brandid =posDB.getBrandID(brandSpinner.getSelectedItem().toString());
                                getBAByStoreList = posDB.getBAByStore("",brandid);
                            }

                        }
                        // If neither branch ran, for example when the store list is empty, the BA
                        // names are rebuilt from the previous getBAByStoreList.
                        arrayList2.clear();
                        arrayList2.add("All BA");
                        for (int ba =0;ba <getBAByStoreList.size();ba++){
                            arrayList2.add(getBAByStoreList.get(ba).get("name"));
                        }
                        adapter2 = new ArrayAdapter<>(fragmentActivity,android.R.layout.simple_list_item_1,arrayList2);
                        adapter2.notifyDataSetChanged();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                }
        );



    }

    /**
     * Turns the shown store name into an id by a case-insensitive match against the full,
     * unfiltered store list, then sends the request with zone and brands as the listeners last set
     * them. For example, "All Stores" or an empty name sets store to "0" and sends. A name with no
     * match sends nothing.
     */
    private void getProgress() {
        String store_name = storeSpinner.getSelectedItem().toString();
        // The full store list is used so the id resolves whichever zone filter is active.
        ArrayList<HashMap<String, String>> storeByZoneList = posDB.getStoreByZone();
        ArrayList<HashMap<String, String>> baByStoreList = posDB.getBAByStore();

        boolean storeSelected = false;
        if (!store_name.equals("")) {
            if (!store_name.equals("All Stores")) {
                for (int i = 0; i < storeByZoneList.size(); i++) {
                    if (store_name.equalsIgnoreCase(storeByZoneList.get(i).get("name"))) {
                        store = storeByZoneList.get(i).get("id");
                        storeSelected = true;
                        break;
                    }
                }
            } else {
                store = "0";
            }

        } else {
            store = "0";
        }

        // A named store that is not in the list sends no request
        if (store_name.equals("") || store_name.equals("All Stores") || storeSelected) {

            // zone and brands may still be null if their listeners never ran.
            getProgress(posDB.getMobEmpId(), zone, store ,brands);
        }
    }
    /**
     * Shows a loader, builds a RestAdapter on Url_Links.baseUrl() and calls Brand_Wise_Target.
     * Every success and failure path hides the loader again.
     */
    private void getProgress(String mobempid, String zone, String store,String brands) {
        final Loader loader = new Loader();
        loader.showDialog(fragmentActivity);
        String url_service = Url_Links.baseUrl();
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint(url_service)
                .build();

        RetrofitWebService api = restAdapter.create(RetrofitWebService.class);
        // The search text is read when the request is sent, not when the button is pressed
        // earlier.
        api.Brand_Wise_Target(mobempid, zone, store,brands, Searchedtxt.getText().toString(), new Callback<Response>() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public void success(Response response, Response response2) {
                BufferedReader reader = null;

                String output = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(response.getBody().in()));

                    //Read the server response and attempt to parse it as JSON
                    output = reader.readLine();
                    json = new JSONObject(output);
                    list = new ArrayList<HashMap<String, String>>();
                    // Each element of values_stock needs brand, target and achievement strings. A
                    // missing key throws JSONException, which leaves the current list unchanged.
                    JSONArray stock_details = json.getJSONArray("values_stock");

                    for (int i = 0; i < stock_details.length(); i++) {

                        HashMap<String, String> data = new HashMap<>();
                        data.put("REPORT_FIRST_COLUMN", stock_details.getJSONObject(i).getString("brand"));
                        data.put("REPORT_SECOND_COLUMN", stock_details.getJSONObject(i).getString("target"));
                        data.put("REPORT_THIRD_COLUMN", stock_details.getJSONObject(i).getString("achievement"));
                        list.add(data);

                    }
                    // A new adapter for each reply replaces the rows shown before.
                    listadaptar = new ListViewAdapter3rowBrandtarget(getActivity(), list);
                    store_stock_list.setAdapter(listadaptar);
                    listadaptar.notifyDataSetChanged();
                    // The list is resized after the adapter is set, because ResizeList measures
                    // rows taken from the adapter.
                    ResizeList();
                    loader.HideLoader();

                } catch (JSONException e) {
                    loader.HideLoader();
                    e.printStackTrace();
                } catch (IOException e) {
                    loader.HideLoader();
                    e.printStackTrace();
                } catch (Exception ee) {
                    loader.HideLoader();
                    ee.printStackTrace();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                    loader.HideLoader();
                // Every RetrofitError, whatever its cause, shows the same connectivity message.
                Toast.makeText(fragmentActivity, "Your internet connection is not working properly.", Toast.LENGTH_LONG).show();

                Log.e("GetError", error.getMessage());
            }

        });
    }
    /**
     * Sets the ListView height to the sum of its row heights plus dividers, so it shows every row
     * at once inside its parent. For example, 3 rows of 50 px with a 2 px divider give 150 + 2 × 2
     * = 154 px.
     */
    void ResizeList(){
        ListAdapter myListAdapter = store_stock_list.getAdapter();
        // With no adapter there is nothing to measure, so the height stays as it is.
        if (myListAdapter == null) {
            return;
        }
        //sum the row heights plus dividers to size the list to its content
        int totalHeight = 0;
        for (int size = 0; size < myListAdapter.getCount(); size++) {
            View listItem = myListAdapter.getView(size, null, store_stock_list);
            // measure(0, 0) passes UNSPECIFIED in both directions, so each row reports its natural
            // height.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();}
            ViewGroup.LayoutParams params = store_stock_list.getLayoutParams();
            params.height = totalHeight + (store_stock_list.getDividerHeight() * (myListAdapter.getCount() - 1));
            store_stock_list.setLayoutParams(params);
            store_stock_list.requestLayout();

    }


    }
