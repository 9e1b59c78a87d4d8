/*
 * Shows a store stock report. Zone, store and brand spinners are filled from the local PosDB, and
 * each choice narrows the next list. Their listeners keep the selected ids in the zone, store and
 * brands fields, using "0" for an "All" choice. The submit button works out the store id again,
 * then sends those ids, the logged-in employee id and the search text through Retrofit. The
 * "values_stock" reply is turned into five-column rows, and the ListView is then stretched to fit
 * every row. The zone and store listeners share getStoreByZoneList, which the store and brand
 * listeners search by name to find store ids.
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
import com.galletec.pos.adapter.ListViewAdapter5row;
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

public class FragmentStoreStock extends Fragment{
    public static final String TAG = "FragmentStoreStock";
    public static FragmentStoreStock newInstance() {
        return new FragmentStoreStock();
    }

    /**
     * Views
     * */
    EditText Searchedtxt;
    Spinner zoneSpinner, storeSpinner, brandSpinner;
    private ArrayAdapter<String> adapter;
    private ArrayAdapter adapter1, adapter2;
    private LinearLayout linearLayout;
    private Button submit_btn;
    private FragmentActivity fragmentActivity;
    private JSONObject json;
    ListView store_stock_list;
    /**
     * Object
     */
    private PosDB posDB;

    /**
     * Data holders
     */
    private ArrayList<HashMap<String, String>> getAllZoneList = new ArrayList<>();
    /**
     * Stores of the zone now chosen, or every store under "All Zones"; the store and brand
     * listeners look up store ids here by matching display names.
     */
    private ArrayList<HashMap<String, String>> getStoreByZoneList = new ArrayList<>();
    /**
     * BA rows for the current store and brand choice; their names fill arrayList2 after "All BA".
     */
    private ArrayList<HashMap<String, String>> getBAByStoreList = new ArrayList<>();
    /**
     * Brand rows for the chosen store; each row gives a "brand_id" that is turned into a name for
     * brandSpinner.
     */
    private ArrayList<HashMap<String, String>> getBrandByStoreList = new ArrayList<>();
    /**
     * Variable holders
     */
    private String brands;
    /**
     * Zone id sent with the request, or "0" for all zones; it stays null until zoneSpinner's
     * listener has run.
     */
    private String zone;
    /**
     * Store id sent with the request, or "0" for all stores; getStoreStock() sets it again just
     * before sending.
     */
    private String store;
    private String ba;
    private Calendar c;
    private Date minDate;
    /**
     * Zone, store and BA names. Each list begins with its "All ..." entry, so spinner position p
     * maps to row p-1 of the matching source list.
     */
    private ArrayList<String> arrayList, arrayList1, arrayList2;

    /**
     * Rows for the report adapter, keyed by the five REPORT_*_COLUMN names; it is replaced on each
     * successful reply.
     */
    ArrayList<HashMap<String, String>> list;
    ListViewAdapter5row listadaptar;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_store_stock, container, false);
        fragmentActivity = getActivity();
        // Every spinner list and id lookup below reads from this local database.
        posDB = new PosDB(fragmentActivity);
        c = Calendar.getInstance();

        submit_btn = rootView.findViewById(R.id.submit);
        zoneSpinner = rootView.findViewById(R.id.select_zone);
        storeSpinner = rootView.findViewById(R.id.select_store);
        Searchedtxt = rootView.findViewById(R.id.Searchedtxt);
        brandSpinner = rootView.findViewById(R.id.select_brand);

        store_stock_list = rootView.findViewById(R.id.store_stock_list);

        // These lists must exist before initiateSpinners() fills them and builds adapters over
        // them.
        arrayList = new ArrayList<>();
        arrayList1 = new ArrayList<>();
        arrayList2 = new ArrayList<>();

        initiateSpinners();

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getStoreStock();
            }
        });

        return rootView;
    }

    /**
     * Fills the three spinners with their first, unfiltered contents and sets the listeners that
     * chain zone to store to brand.
     */
    private void initiateSpinners() {

        // "All Zones" takes position 0, so zone position 2 maps to getAllZoneList row 1.
        arrayList.add("All Zones");
        getAllZoneList = posDB.getAllZones();
        for (int i = 0; i < getAllZoneList.size(); i++) {
            arrayList.add(getAllZoneList.get(i).get("name"));
        }
        arrayList1.add("All Stores");
        arrayList2.add("All BA");
        // With no arguments, getBAByStore() gives the unfiltered BA list shown under "All BA".
        getBAByStoreList = posDB.getBAByStore();
        for (int j = 0; j < getBAByStoreList.size(); j++) {
            arrayList2.add(getBAByStoreList.get(j).get("name"));
        }
        // Until a zone is picked, the store spinner lists every store, and the name searches in
        // the listeners run over this full list.
        getStoreByZoneList = posDB.getStoreByZone();

        for (int i = 0; i < getStoreByZoneList.size(); i++) {
            arrayList1.add(getStoreByZoneList.get(i).get("name"));
        }

        adapter = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList);
        adapter1 = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList1);
        adapter2 = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList2);

        zoneSpinner.setAdapter(adapter);
        zoneSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemValue = parent.getItemAtPosition(position).toString();

                if (!itemValue.equals("All Zones")) {

                    // Position minus one skips the "All Zones" entry; for example, the third item
                    // (position 2) reads zone row 1.
                    zone = getAllZoneList.get(position - 1).get("id");
                    getStoreByZoneList = posDB.getStoreByZone(getAllZoneList.get(position - 1).get("id"));

                    arrayList1.clear();
                    arrayList1.add("All Stores");
                    for (int i = 0; i < getStoreByZoneList.size(); i++) {
                        arrayList1.add(getStoreByZoneList.get(i).get("name"));
                    }
                } else {
                    // "0" is the zone value sent for "All Zones".
                    zone = "0";
                    // The full store list is loaded again, so later store-name matches are not
                    // limited to the last zone picked.
                    getStoreByZoneList = posDB.getStoreByZone();

                    arrayList1.clear();
                    arrayList1.add("All Stores");
                    for (int i = 0; i < getStoreByZoneList.size(); i++) {
                        arrayList1.add(getStoreByZoneList.get(i).get("name"));
                    }
                }

                // A new adapter is built over the refilled arrayList1. Setting it puts storeSpinner
                // back on its first row, "All Stores".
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
                // itemValue is the text of the store just picked; the loop below reads the same
                // text again through getSelectedItem().
                String itemValue = parent.getItemAtPosition(position).toString();
                // This list is separate from the arrayList field. It only feeds brandSpinner's
                // adapter.
                ArrayList<String> arrayList = new ArrayList<>();
                ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList);
                if (!itemValue.equals("All Stores")) {

                    // The first store whose name equals the selection wins. If none matches,
                    // store, getBAByStoreList and getBrandByStoreList keep their earlier values.
                    for (HashMap<String, String> storeMap : getStoreByZoneList) {

                        if (storeMap.get("name").equals(storeSpinner.getSelectedItem().toString())) {

                            // This reads the brand still selected in brandSpinner, before
                            // brandSpinner gets its new brand list below.
                            String brand_id = posDB.getBrandID(brandSpinner.getSelectedItem().toString());
                            // BAs are narrowed by both the store id and the brand that was
                            // selected before this refresh.
                            getBAByStoreList = posDB.getBAByStore(storeMap.get("id"), brand_id);
                            getBrandByStoreList = posDB.getBrandByStore(storeMap.get("id"));
                            store = storeMap.get("id");

                            break;
                        }

                    }

                    arrayList.clear();
                    arrayList.add("All Brands");

                    // Brand names are looked up one by one from each "brand_id" of the store's
                    // brand rows.
                    for (int i = 0; i < getBrandByStoreList.size(); i++) {
                        arrayList.add(posDB.getBrandName(getBrandByStoreList.get(i).get("brand_id")));
                    }

                    arrayList2.clear();
                    arrayList2.add("All BA");
                    for (int j = 0; j < getBAByStoreList.size(); j++) {
                        arrayList2.add(getBAByStoreList.get(j).get("name"));
                    }

                } else {
                    // Under "All Stores", brands and BAs go back to their unfiltered lists, and
                    // store becomes "0".
                    getBrandByStoreList = posDB.getBrandByStore();
                    arrayList.clear();
                    arrayList.add("All Brands");
                    arrayList.addAll(posDB.getBrandsName());
                    store = "0";
                    getBAByStoreList = posDB.getBAByStore();
                    arrayList2.clear();
                    arrayList2.add("All BA");
                    for (int j = 0; j < getBAByStoreList.size(); j++) {
                        arrayList2.add(getBAByStoreList.get(j).get("name"));
                    }
                }

                // The new adapter replaces brandSpinner's list with this store's brands, led by
                // "All Brands".
                arrayAdapter = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList);
                arrayAdapter.notifyDataSetChanged();
                brandSpinner.setAdapter(arrayAdapter);

                // adapter2 wraps the refilled BA names in arrayList2.
                adapter2 = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList2);
                adapter2.notifyDataSetChanged();


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }


        });

        // Starting brand list: every brand name after "All Brands", before any store narrows it.
        ArrayList<String> arrayList3 = new ArrayList<>();
        arrayList3.add("All Brands");
        arrayList3.addAll(posDB.getBrandsName());

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList3);
        brandSpinner.setAdapter(arrayAdapter);
        brandSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String itemValue = parent.getItemAtPosition(position).toString();

                if (!itemValue.equals("All Brands")) {

                    // The brand id is looked up by display name; "0" stands for all brands in the
                    // request.
                    brands = posDB.getBrandID(parent.getItemAtPosition(position).toString());
                } else {
                    brands = "0";
                }
                // When a store name matches, BAs are narrowed by that store and this brand, and
                // the loop stops. When "All Stores" is shown, each pass queries with an empty
                // store id and the same brand id. An empty store list leaves getBAByStoreList as
                // it was.
                for (HashMap<String, String> storeMap : getStoreByZoneList) {

                    if (storeMap.get("name").equals(storeSpinner.getSelectedItem().toString())) {

                        // brandSpinner's selected item is the same entry as itemValue here.
                        String brand_id = posDB.getBrandID(brandSpinner.getSelectedItem().toString());
                        getBAByStoreList = posDB.getBAByStore(storeMap.get("id"), brand_id);

                        break;
                    } else if (storeSpinner.getSelectedItem().toString().equals("All Stores")) {

                        String brand_id = posDB.getBrandID(brandSpinner.getSelectedItem().toString());
                        getBAByStoreList = posDB.getBAByStore("", brand_id);
                    }

                }

                // The BA names are rebuilt from whichever query last ran in the loop.
                arrayList2.clear();
                arrayList2.add("All BA");
                for (int j = 0; j < getBAByStoreList.size(); j++) {
                    arrayList2.add(getBAByStoreList.get(j).get("name"));
                }

                adapter2 = new ArrayAdapter<>(fragmentActivity, android.R.layout.simple_list_item_1, arrayList2);
                adapter2.notifyDataSetChanged();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The store id is worked out again from storeSpinner's text at submit time. The match ignores
     * case and checks every store, not only the current zone.
     */
    private void getStoreStock() {
        // Becomes true only when the spinner text resolves to a known store or to "All Stores".
        boolean checkStore = false;
        String thisStore = storeSpinner.getSelectedItem().toString();
        // This is the full store list, not the zone-filtered one, so the lookup does not depend on
        // the zone last chosen.
        ArrayList<HashMap<String, String>> StoreList = posDB.getStoreByZone();
        posDB.getBAByStore();
        // Empty spinner text maps to store "0", and the request is still sent.
        if (!thisStore.equals("")) {
            if (!thisStore.equals("All Stores")) {

                for (int i = 0; i < StoreList.size(); i++) {
                    // Names match without regard to case; for two stores with the same name, the
                    // earlier row's id is used.
                    if (thisStore.equalsIgnoreCase(StoreList.get(i).get("name"))) {
                        checkStore = true;
                        store = StoreList.get(i).get("id");

                        break;
                    }
                }
            } else {
                // "All Stores" needs no lookup and is sent as "0".
                checkStore = true;
                store = "0";
            }

        } else {
            store = "0";
        }

        // A named store that is not in the local list stops the request
        if (thisStore.equals("")) {


        } else {

            // A name with no match in the list ends here, with no request and no message.
            if (checkStore == false) {

                return;
            }
        }

            // zone and brands are whatever the spinner listeners last set; the employee id comes
            // from the local database.
            getStoreStock(posDB.getMobEmpId(), zone, store, brands);

    }

    /**
     * Sends one stock request with the given ids and the current search text, then fills
     * store_stock_list from the reply. A new RestAdapter is built on every call.
     */
    private void getStoreStock(final String emp_id, String zone, String store, String brands) {


        // The loader is shown before the request, and each success, catch and failure path below
        // hides it.
        final Loader loader = new Loader();
        loader.showDialog(fragmentActivity);
        new RestAdapter.Builder().
                setEndpoint(Url_Links.baseUrl()).
                build().create(RetrofitWebService.class).
                StoreStock(emp_id,
                        zone,
                        store,
                        brands,
                        Searchedtxt.getText().toString(),
                        new Callback<Response>() {
                            @SuppressLint("ClickableViewAccessibility")
                            @Override
                            public void success(Response result, Response response) {
                                try {
                                    BufferedReader reader = new BufferedReader(new InputStreamReader(result.getBody().in()));

                                    // The first line read holds the whole JSON reply; an empty
                                    // reply leaves it null, which fails the parse below.
                                    String line = reader.readLine();

                                    json = new JSONObject(line);
                                    list = new ArrayList<HashMap<String, String>>();
                                    // A reply that is not a JSON object, or that has no
                                    // "values_stock" array, throws JSONException here.
                                    JSONArray dataset = json.getJSONArray("values_stock");

                                    for (int i = 0; i < dataset.length(); i++) {
                                        HashMap<String, String> map = new HashMap<String, String>();

                                        // Each array element becomes one row with columns in this
                                        // order: sku, name, barcode, moq, balanceqty. A missing
                                        // key throws, so no adapter is set and the old rows stay
                                        // on screen.
                                        map.put("REPORT_FIRST_COLUMN", dataset.getJSONObject(i).getString("sku"));
                                        map.put("REPORT_SECOND_COLUMN", dataset.getJSONObject(i).getString("name"));
                                        map.put("REPORT_THIRD_COLUMN", dataset.getJSONObject(i).
                                                getString("barcode"));
                                        map.put("REPORT_FOURTH_COLUMN", dataset.getJSONObject(i).getString("moq"));
                                        map.put("REPORT_FIFTH_COLUMN", dataset.getJSONObject(i).getString("balanceqty"));

                                        list.add(map);
                                    }
                                    // A new adapter per reply replaces all rows from the previous
                                    // request.
                                    listadaptar = new ListViewAdapter5row(fragmentActivity, list);
                                    store_stock_list.setAdapter(listadaptar);
                                    listadaptar.notifyDataSetChanged();
                                    // The resize runs after the adapter is set, so it measures the
                                    // rows just loaded.
                                    ResizeList();
                                    loader.HideLoader();
                                } catch (JSONException e1) {
                                    loader.HideLoader();
                                    e1.printStackTrace();
                                } catch (IOException e) {
                                    loader.HideLoader();
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    loader.HideLoader();
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                loader.HideLoader();
                                // Any Retrofit failure, whether network or HTTP, shows this same
                                // connection message.
                                Toast.makeText(fragmentActivity,
                                        "Your internet connection is not working properly.",
                                        Toast.LENGTH_LONG).show();
                                // String.valueOf turns a null message into the text "null", so
                                // logging does not fail.
                                Log.e("GetError", String.valueOf(error.getMessage()));
                            }
                        });
    }

    // Sets the list height to the summed height of all rows and dividers
    void ResizeList() {
        ListAdapter listAdapter = store_stock_list.getAdapter();
        if (listAdapter != null) {
            int totalHeightResult = 0;
            View itemView;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // Passing null as convertView makes the adapter build a new row view for each
                // measurement.
                itemView = listAdapter.getView(i, null, store_stock_list);
                // measure(0, 0) uses UNSPECIFIED in both dimensions, so each row reports its
                // natural height.
                itemView.measure(0, 0);
                totalHeightResult = totalHeightResult + itemView.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = store_stock_list.getLayoutParams();
            // Dividers sit only between rows. For example, 3 rows of 50 px with a 2 px divider
            // give 150 + 2 × 2 = 154.
            params.height = totalHeightResult + (store_stock_list.getDividerHeight() * (listAdapter.getCount() - 1));
            store_stock_list.setLayoutParams(params);
            store_stock_list.requestLayout();

        }
    }
}
