/*
 * Builds and submits a low-stock order: a customer field and a growing list of product rows backed
 * by the local PosDB, with running totals, while location fixes are tracked. CreateDynamicView
 * gives every view of a row the id Incre, which is also the row's index in the parallel row lists.
 * Deleting a row only writes sentinel values, so indexes never shift. Quantity, trade-offer and
 * discount listeners reprice every row through pricingCalculation and refresh the totals. Submit
 * runs the checks, then AreYouSure writes the header entry before insertOrderDetails writes the
 * lines. LocationManager and fused-client fixes both pass through printLocation, which sets the
 * status text and saved coordinates.
 */
package com.galletec.pos.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.galletec.AppContextProvider;
import com.galletec.pos.Constant;
import com.galletec.pos.MainActivity;
import com.galletec.pos.PosDB;
import com.galletec.pos.R;
import com.galletec.pos.adapter.FilterWithSpaceAdapter;
import com.galletec.pos.autocomplete_resource.MyObject;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Also receives GoogleApiClient callbacks. onConnected starts fused location updates, while
 * suspension and connection failure are ignored, so a failed connection leaves only the
 * LocationManager listener feeding coordinates.
 */
public class LowStock extends Fragment implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks
{
    /**
     * CreateDynamicView reassigns proVal, DBAmount and selDiscountDropTV for every new row, so
     * after the first row they point at the most recently created one. The other view fields here
     * are bound once in onCreateView.
     */
    TextView proVal, TotalQty, TotalAmount, selDiscountDropTV, DBAmount, OpeningBalTV, discountTV, startTime, locStatusTxt;

    /**
     * qty, schemeQty and tradeOfferEdtTxt likewise refer to the newest row. Code that needs an
     * older row reads it from the parallel lists by index instead.
     */
    EditText qty, Notes, schemeQty, tradeOfferEdtTxt;

    LinearLayout OrderChildLayout;

    LinearLayout DynamicLayout;

    /**
     * pro always refers to the last product field created, which is why the background taps and
     * the customer watcher only touch that one field.
     */
    AutoCompleteTextView pro, CustomerTxt;

    View space;

    /**
     * Suggestion arrays for the product and customer autocompletes. Each text change first
     * attaches an adapter over the current array and only then replaces the array with a fresh
     * lookup, so the adapter holds the names from the previous change.
     */
    public String[] item2 = {"Please search..."};
    public String[] itemCustomer = {"Please search..."};
    public FilterWithSpaceAdapter<String> myAdapter2, myAdapterCustomer;

    PosDB db;

    /**
     * Set by the sale type spinner to "1" or "2", taken from the id list built in
     * PopulateSaleTypeDropDown.
     */
    String selectedSaletype;
    String selectedDiscount;
    /**
     * Customer id and customer type id start at "0" and are replaced on each customer text change
     * by an exact-name lookup. The type id selects the pricing records and decides whether an
     * order-level discount applies.
     */
    String SelectedCustomerId = "0";
    String SelectedCustomerTypeId = "0";
    String SelectedProductId = "0";

    /**
     * Last label chosen on the bulk discount spinner, either its header or a discount value as
     * text.
     */
    String selectedBulkDiscount;
    /**
     * Formatted results of the last repricing: a subtotal of 9500 becomes "9500.00" and a 5
     * percent order discount becomes "5.00".
     */
    String invoiceDiscountFinal;
    String TotalAmountString;

    /**
     * Filled only by creditLimitFunction, from the customer's credit limit less oldReceivable. The
     * comparison itself uses the double CREDITMINUSOLDRECEIVABLE and the int totalAMOUNT.
     */
    int creditMinusOldRec;

    double TOTALAMOUNT;

    double CREDITMINUSOLDRECEIVABLE;
    /**
     * Scratch values shared by every repricing loop. linePrice holds the price of the row being
     * priced and scheme its free quantity; both are overwritten for each pricing record.
     */
    double linePrice = 0.0;
    double creditLimit;
    double oldReceivable;
    double scheme = 0.0;
    /**
     * Latest order total after any order-level discount. Each repricing writes it and
     * creditLimitFunction reads it.
     */
    double totalAmount;
    /**
     * Number of rows ever created. It is the view id and list index of the next row and is never
     * decremented, so every row list has exactly Incre entries, deleted rows included.
     */
    int Incre = 0;
    int totalAMOUNT;

    /**
     * Parallel per-row lists: entry i belongs to the row whose views have id i. Removing a row
     * from the layout leaves its entries here with sentinel text.
     */
    List<EditText> allQty = new ArrayList<EditText>();
    List<EditText> schemeQtyList = new ArrayList<EditText>();

    List<EditText> allTradeOfferList = new ArrayList<EditText>();

    List<AutoCompleteTextView> allPro = new ArrayList<AutoCompleteTextView>();
    List<TextView> ProVal = new ArrayList<TextView>();

    List<TextView> allDBAmount = new ArrayList<TextView>();

    /**
     * Scratch pricing records shared across listeners. Each call to getPricingData replaces
     * result, and map2 holds the record being used.
     */
    ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();

    HashMap<String, String> map2 = new HashMap<String, String>();

    List<Button> allMinusBtn = new ArrayList<Button>();

    Button Add, Submit, minusBtn, showDetails;
    /**
     * Static gates for the product watchers, reset in onCreateView and after Submit. counter must
     * be non-zero before product lookups run. counter2 lets the first two product text changes
     * pass before the select-customer error can appear. Being static, both are shared by every
     * instance of the fragment.
     */
    private static int counter = 0;
    private static int counter2 = 0;

    Spinner saleTypeDrop, bulkDiscountDrop, discountDrop;
    String mobEmpDiscountType = "";
    String mobEmpSaleType = "";

    /**
     * Status codes passed to printLocation, which turns each into status text and colour. No code
     * 5 is defined.
     */
    public static final int GPS_PROVIDER_DISABLED = 1;
    public static final int GPS_GETTING_COORDINATES = 2;
    public static final int GPS_GOT_COORDINATES = 3;
    public static final int GPS_PROVIDER_DOESNOT_EXIST = 4;
    public static final int GPS_PAUSE_SCANNING = 6;

    private FusedLocationProviderClient mFusedLocationClient;
    private GoogleApiClient mGoogleApiClient;
    /**
     * Last fix as "lat,long" text with seven decimals, and its accuracy as text. Both are written
     * by printLocation.
     */
    private String coordsToSend;
    private String gAccuracy;
    /**
     * Coordinates of the latest fix, stored in the order header. They stay 0.0 until a fix
     * arrives.
     */
    private double Longitude;
    private double Latitude;
    public final static String TAG = LowStock.class.getSimpleName();

    private LocationManager manager;
    /**
     * Static, so the GPS settings prompt is shared by every instance. Once shown, it stays off
     * until onActivityResult sets it back.
     */
    private static boolean gpsPromptAllowed = true;
    /**
     * Holds the customer field's latest text. The customer watcher writes it and uses it only to
     * decide whether to clear the product error.
     */
    private static String text = ".";
    /**
     * Set when an item is picked from the customer or product suggestions. The background tap
     * listeners re-enable the matching field only after that.
     */
    private boolean selectCustomerItem;
    private boolean selectProductItem;

    /**
     * True unless the latest quantity edit began with '.'. While it is false, Add refuses to
     * create another row.
     */
    private boolean formatError = true;
    /**
     * Per-row holders for discount model "1": a hidden TextView with the chosen discount value,
     * and the spinner it comes from. For other models both lists receive null entries.
     */
    private ArrayList<TextView> discountTVList = new ArrayList<>();
    private ArrayList<Spinner> discountDropList = new ArrayList<>();
    /**
     * Both factories return a new fragment with no arguments; they differ only in the declared
     * return type.
     */
    public static Fragment newInstances()
    {
        return new LowStock();
    }

    public static LowStock newInstance()
    {
        return new LowStock();
    }
    /**
     * Local time as "yyyy-MM-dd HH:mm:ss", used for the start time and the entry time of the
     * order.
     */
    private static String getDateTime()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date();

        return dateFormat.format(date);
    }
    /**
     * Local date only, as "yyyy-MM-dd", used for the order date and the customer's last-update
     * date.
     */
    private static String getDateTimeSHORT()
    {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = new Date();

        return dateFormat.format(date);
    }

    /**
     * Runs for any request code and result, so returning from the GPS settings screen re-arms the
     * provider-disabled prompt whether or not GPS was turned on.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        gpsPromptAllowed = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the form and wires it in a fixed order. The database helper and location manager
     * exist before the first reads, and the discount and sale type settings are read before any
     * view depends on them. The first product row is built last, after all shared views and
     * listeners are in place.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_sales_order, container, false);

        // The counters are static, so a new view resets the gates left over from an earlier form.
        counter = 0;
        counter2 = 0;

        LinearLayout RootLayout = rootView.findViewById(R.id.RouteFrag);
        Animation myAnimLeft = AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_left);
        RootLayout.startAnimation(myAnimLeft);
        db = new PosDB(getActivity());

        selectCustomerItem = false;
        selectProductItem = false;

        locStatusTxt = rootView.findViewById(R.id.locStatusTxt);
        manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Starts LocationManager updates before the fused client is created. onResume later starts
        // both sources again.
        startLocation();

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        startTime = rootView.findViewById(R.id.startTime);

        CustomerTxt = rootView.findViewById(R.id.SelectCustomer);
        // The text is set before the watcher is attached further down, so this placeholder does
        // not trigger a customer lookup. Because the field is not focusable, it stays non-empty,
        // which is what the product watcher checks.
        CustomerTxt.setText("Add Items");
        CustomerTxt.setFocusable(false);

        OpeningBalTV = rootView.findViewById(R.id.openingBalTxt);

        discountTV = rootView.findViewById(R.id.discountTxt);
        TotalQty = rootView.findViewById(R.id.TotQtyTxt);
        TotalAmount = rootView.findViewById(R.id.TotPriceTxt);
        TotalAmount.setVisibility(View.GONE);

        Notes = rootView.findViewById(R.id.NotesTxt);

        bulkDiscountDrop = rootView.findViewById(R.id.bulkDiscountDrop);
        saleTypeDrop = rootView.findViewById(R.id.saleTypeDrop);

        CustomerTxt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        CustomerTxt.setRawInputType(InputType.TYPE_CLASS_TEXT);

        Notes.setImeOptions(EditorInfo.IME_ACTION_DONE);
        Notes.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // The employee's discount model and sale type are read once. Discount model "1" means
        // per-row discount spinners plus the bulk spinner; any other value gives per-row
        // trade-offer fields.
        db.OpenDb();
        mobEmpDiscountType = db.getMobEmpDiscountType();
        mobEmpSaleType = db.getMobEmpSaleType();
        db.CloseDb();

        if (mobEmpDiscountType.equalsIgnoreCase("1"))
        {
            bulkDiscountDrop.setVisibility(View.VISIBLE);
        }
        else
        {
            bulkDiscountDrop.setVisibility(View.GONE);
        }

        myAdapterCustomer = new FilterWithSpaceAdapter<String>(getActivity(), R.layout.layout_custom_spinner, R.id.item, itemCustomer);
        CustomerTxt.setAdapter(myAdapterCustomer);

        OrderChildLayout = rootView.findViewById(R.id.orderChildLayout);

        DynamicLayout = rootView.findViewById(R.id.DynamicLayout);

        Submit = rootView.findViewById(R.id.SubmitBtn);

        Add = rootView.findViewById(R.id.AddMoreBtn);

        startTime.setText(getDateTime());

        startTime.setVisibility(View.GONE);

        // Another row is allowed only when the newest row has a product id and the last quantity
        // edit was well formed. Incre is at least 1 here because onCreateView builds the first
        // row. A deleted last row holds id "0", which is not empty, so it does not block Add.
        Add.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (ProVal.get(Incre - 1).getText().toString().trim().isEmpty()) {
                    Toast.makeText(AppContextProvider.getContext(), "Please fill last item first", Toast.LENGTH_SHORT).show();
                } else {
                    if (formatError) {
                        CreateDynamicView();
                    } else {
                        Toast.makeText(getActivity(), "Please insert proper format number", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });

        // The gates are reset after every press, whether the order was saved or a check failed.
        Submit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                LowStockSubmit();

                counter = 0;
                counter2 = 0;
            }
        });

        //Customer Text Changed, get customer name from db
        CustomerTxt.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            // Every change drops the error and rebuilds the adapter. Unless the text holds ', % or
            // &, it then looks up suggestions plus the id and type id that exactly match the text
            // after Constant.testInput.
            @Override
            public void onTextChanged(CharSequence CustName, int start, int before, int count)
            {
                CustomerTxt.setError(null);

                myAdapterCustomer = new FilterWithSpaceAdapter<String>(getActivity(), R.layout.layout_custom_spinner, R.id.item, itemCustomer);
                CustomerTxt.setAdapter(myAdapterCustomer);
                myAdapterCustomer.notifyDataSetChanged();

                if (CustName.toString().contains("'") || CustName.toString().contains("%") || CustName.toString().contains("&"))
                {
                    Toast.makeText(AppContextProvider.getContext(), " Symbols like \" ' \" \" % \" \" & \"\n not acceptable ", Toast.LENGTH_SHORT).show();
                } else
                {
                    itemCustomer = getCustomerNameFromDb(Constant.testInput(CustName.toString()), db);

                    db.OpenDb();

                    SelectedCustomerId = db.getCustomerID(Constant.testInput(CustName.toString()));
                    SelectedCustomerTypeId = db.getCustomerTypeID(Constant.testInput(CustName.toString()));
                    db.CloseDb();
                }
            }

            // Clears the error on the newest product field only, and only once the customer text
            // is non-empty.
            @Override
            public void afterTextChanged(Editable s)
            {
                text = s.toString();
                Log.e("AfterTextChange", String.valueOf(text.length()));

                if (!text.equals(""))
                {
                    pro.setError(null);
                }
            }
        });

        //Handle event when customer is selected
        CustomerTxt.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            // Locks the field and computes the customer's receivable: opening total less amount
            // received, plus opening balance, less advance payment. Example: 12000 total, 7000
            // received, 3000 opening and 1000 advance give (12000 - 7000) + 3000 - 1000 = 7000.00,
            // kept in oldReceivable for the credit check. Empty or null values count as 0, except
            // the opening balance, which is parsed as is. The counter increment opens the gate for
            // product lookups.
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                selectCustomerItem = true;
                CustomerTxt.setEnabled(false);
                CustomerTxt.setTextColor(getResources().getColor(R.color.black));

                db.OpenDb();

                String OpeningTotalAmount = db.getSelectedCustomerOpeningBalanceTotal(SelectedCustomerId);
                String amountreceived1 = db.getSelectedCustomerAmountReceived(SelectedCustomerId);
                String openingBal = db.getSelectedCustomerOpeningBalance(SelectedCustomerId);
                String advancePayment = db.getSelectedCustomerAdvancePayment(SelectedCustomerId);

                db.CloseDb();

                double val_OpeningAmount = 0.0;
                double val_amountreceived = 0.0;
                double val_openingBal = 0.0;
                double val_advancePayment = 0.0;
                double invoiceOpeningBalance = 0.0;

                if (OpeningTotalAmount != null && !OpeningTotalAmount.equals(""))
                {
                    val_OpeningAmount = Double.parseDouble(OpeningTotalAmount);
                }

                if (amountreceived1 != null && !amountreceived1.equals(""))
                {
                    val_amountreceived = Double.parseDouble(amountreceived1);
                }

                if (advancePayment != null && !advancePayment.equalsIgnoreCase(""))
                {
                    val_advancePayment = Double.parseDouble(advancePayment);
                }

                val_openingBal = Double.parseDouble(openingBal);

                invoiceOpeningBalance = (val_OpeningAmount - val_amountreceived) + val_openingBal - val_advancePayment;

                OpeningBalTV.setText(String.format("%.2f", invoiceOpeningBalance));

                oldReceivable = invoiceOpeningBalance;

                counter++;
            }
        });

        // Taps on the background or the order area re-enable the customer field and the newest
        // product field, but only after an item was picked from their suggestions.
        RootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCustomerItem) {
                    CustomerTxt.setEnabled(true);
                }
                if (selectProductItem) {
                    pro.setEnabled(true);
                }
            }
        });
        OrderChildLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectCustomerItem) {
                    CustomerTxt.setEnabled(true);
                }

                if (selectProductItem) {
                    pro.setEnabled(true);
                }
            }
        });

        // The sale type spinner is filled for every model and the bulk spinner only for model "1",
        // before the first row is built.
        PopulateSaleTypeDropDown();
        if (mobEmpDiscountType.equalsIgnoreCase("1"))
        {
            PopulateBulkDiscountDropDown();
        }

        CreateDynamicView();

        return rootView;
    }

    /**
     * Builds one product row and registers its views in the row lists. Every view receives id
     * Incre, the index the row takes in each list, and the listeners find their row through that
     * id. The row's children are, in order: product, quantity, discount spinner or trade-offer
     * field, hidden scheme quantity, details button and delete button. Incre is advanced only
     * after the row is added to DynamicLayout.
     */
    @SuppressLint("ResourceType")
    private void CreateDynamicView()
    {
        db.OpenDb();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(10, 10, 10, 10);

        TableRow.LayoutParams layoutRow = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.MATCH_PARENT, 10);
        layoutRow.setMargins(5, 51, 5, 5);

        final TableRow tableRow = new TableRow(getActivity());
        tableRow.setLayoutParams(layoutRow);
        tableRow.setWeightSum(10);

        db.OpenDb();

        // proVal is never added to the layout. It only holds the product id for the row's current
        // text, and "0" once the row is deleted.
        proVal = new TextView(getActivity());
        proVal.setId(Incre);
        ProVal.add(proVal);

        DBAmount = new TextView(getActivity());

        DBAmount.setId(Incre);

        LinearLayout.LayoutParams pars = new LinearLayout.LayoutParams(100, 100);

        // Products
        pro = new AutoCompleteTextView(getActivity());
        pro.setId(Incre);

        pro.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        pro.setLayoutParams(pars);

        //Quantity
        qty = new EditText(getActivity());
        qty.setId(Incre);

        qty.setLayoutParams(pars);
        qty.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        schemeQty = new EditText(getActivity());
        schemeQty.setId(Incre);

        // Stays in the row at child 3 although hidden. Its text is the free quantity computed by
        // the repricing loops, written as a whole number.
        schemeQty.setVisibility(View.GONE);
        // Discount
        if (mobEmpDiscountType.equalsIgnoreCase("1"))
        {
            selDiscountDropTV = new TextView(getActivity());
            selDiscountDropTV.setId(Incre);
            selDiscountDropTV.setVisibility(View.GONE);

            discountDrop = new Spinner(getActivity());
            discountDrop.setId(Incre);

            discountDrop.setVisibility(View.GONE);
            discountDrop.setBackgroundResource(R.drawable.edittxt_bg);
            // Must follow the spinner's creation, since PopulateDiscountDropDown configures the
            // discountDrop field.
            PopulateDiscountDropDown();

        }
        else
        {
            tradeOfferEdtTxt = new EditText(getActivity());
            tradeOfferEdtTxt.setId(Incre);
            tradeOfferEdtTxt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            tradeOfferEdtTxt.setHint("T.O");
            tradeOfferEdtTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(4);
            tradeOfferEdtTxt.setFilters(filterArray);

        }

        //Delete
        minusBtn = new Button(getActivity());
        minusBtn.setId(Incre);
        minusBtn.setTextColor(Color.BLACK);
        minusBtn.setBackgroundResource(R.drawable.minus);

        showDetails = new Button(getActivity());
        showDetails.setId(Incre);
        showDetails.setBackgroundResource(R.drawable.details);

        showDetails.setVisibility(View.GONE);

        // This row's own views, for its listeners below: the fields move on to each new row.
        final AutoCompleteTextView pro = this.pro;
        final TextView proVal = this.proVal, selDiscountDropTV = this.selDiscountDropTV;
        final EditText qty = this.qty, schemeQty = this.schemeQty, tradeOfferEdtTxt = this.tradeOfferEdtTxt;

        pro.setHint("Select Product");
        pro.setTextSize(15);

        myAdapter2 = new FilterWithSpaceAdapter<String>(getActivity(), R.layout.layout_custom_spinner, R.id.item, item2);
        pro.setAdapter(myAdapter2);

        // Lookups run only when counter is non-zero and the customer text is non-empty; otherwise
        // the change just bumps counter. The customer field starts with placeholder text and
        // counter starts at 0, so the first product change after a reset is skipped and later ones
        // look up suggestions. A lookup sets the row's product id from an exact name match and
        // clears the row's quantity, scheme and discount or trade offer. Clearing the quantity
        // fires its watcher, which reprices every row.
        pro.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence temp, int start, int before, int count)
            {
                String customerName = CustomerTxt.getText().toString();

                if (counter != 0 && !customerName.equals(""))
                {
                    // The user's maximum discount is read once per change and caps every preset
                    // spinner position below.
                    int maxDiscount = db.getMobUserMaxDiscount();

                    myAdapter2 = new FilterWithSpaceAdapter<String>(getActivity(), R.layout.layout_custom_spinner, R.id.item, item2);
                    pro.setAdapter(myAdapter2);
                    myAdapter2.notifyDataSetChanged();

                    // getInventoryNameFromDb opens and closes the database itself, so it is opened
                    // again for the id lookup that follows.
                    item2 = getInventoryNameFromDb(Constant.testInput(temp.toString()), db);

                    db.OpenDb();
                    String tempProdValue = db.getInventoryID(Constant.testInput(pro.getText().toString()));
                    proVal.setText(tempProdValue);

                    qty.setText("");
                    schemeQty.setText("0");

                    if (mobEmpDiscountType.equalsIgnoreCase("1"))
                    {
                        selDiscountDropTV.setText("0");
                    }
                    else
                    {
                        tradeOfferEdtTxt.setText("");
                    }

                    if (mobEmpDiscountType.equalsIgnoreCase("1"))
                    {
                        // Maps each row's pricing discount to a position of that row's spinner.
                        // Position 0 is the "Disc" header, so value v (0 to 20) goes to position
                        // v + 1. That position shows label v only when the user's minimum discount
                        // is 0. A value above the user's maximum selects position maxDiscount, and
                        // any value outside 0-20 selects the header.
                        for (int i = 0; i < ProVal.size(); i++)
                        {
                            // Stays -1 if the row has no pricing records; with several records,
                            // the last one's discount1 wins. A row is only preset while its held
                            // discount is "0", so a discount already chosen is left alone.
                            int valDisc = -1;
                            result = db.getPricingData(SelectedCustomerTypeId, ProVal.get(i).getText().toString());

                            if (result.size() > 0 && discountTVList.get(i).getText().toString().equalsIgnoreCase("0"))
                            {
                                Spinner discountDrop = discountDropList.get(i);
                                for (int j = 0; j < result.size(); j++)
                                {
                                    map2 = result.get(j);
                                    valDisc = Integer.parseInt(map2.get("discount1"));
                                }

                                if (valDisc > maxDiscount)
                                {
                                    discountDrop.setSelection(maxDiscount, true);
                                }
                                else if (valDisc == 0)
                                {
                                    discountDrop.setSelection(1, true);
                                }
                                else if (valDisc == 1)
                                {
                                    discountDrop.setSelection(2, true);
                                }
                                else if (valDisc == 2)
                                {
                                    discountDrop.setSelection(3, true);
                                }
                                else if (valDisc == 3)
                                {
                                    discountDrop.setSelection(4, true);
                                }
                                else if (valDisc == 4)
                                {
                                    discountDrop.setSelection(5, true);
                                }
                                else if (valDisc == 5)
                                {
                                    discountDrop.setSelection(6, true);
                                }
                                else if (valDisc == 6)
                                {
                                    discountDrop.setSelection(7, true);
                                }
                                else if (valDisc == 7)
                                {
                                    discountDrop.setSelection(8, true);
                                }
                                else if (valDisc == 8)
                                {
                                    discountDrop.setSelection(9, true);
                                }
                                else if (valDisc == 9)
                                {
                                    discountDrop.setSelection(10, true);
                                }
                                else if (valDisc == 10)
                                {
                                    discountDrop.setSelection(11, true);
                                }
                                else if (valDisc == 11)
                                {
                                    discountDrop.setSelection(12, true);
                                }
                                else if (valDisc == 12)
                                {
                                    discountDrop.setSelection(13, true);
                                }
                                else if (valDisc == 13)
                                {
                                    discountDrop.setSelection(14, true);
                                }
                                else if (valDisc == 14)
                                {
                                    discountDrop.setSelection(15, true);
                                }
                                else if (valDisc == 15)
                                {
                                    discountDrop.setSelection(16, true);
                                }
                                else if (valDisc == 16)
                                {
                                    discountDrop.setSelection(17, true);
                                }
                                else if (valDisc == 17)
                                {
                                    discountDrop.setSelection(18, true);
                                }
                                else if (valDisc == 18)
                                {
                                    discountDrop.setSelection(19, true);
                                }
                                else if (valDisc == 19)
                                {
                                    discountDrop.setSelection(20, true);
                                }
                                else if (valDisc == 20)
                                {
                                    discountDrop.setSelection(21, true);
                                }
                                else
                                {
                                    discountDrop.setSelection(0, true);
                                }
                            }
                        }
                    }

                    db.CloseDb();
                }
                else
                {
                    pro.setError(null);
                    counter++;
                }
            }

            // counter2 lets the first two changes pass silently. After that, an empty customer
            // field puts an error on this product field.
            @Override
            public void afterTextChanged(Editable s)
            {
                if (counter2 > 1)
                {
                    if (CustomerTxt.getText().toString().equals(""))
                    {
                        pro.setError("Please Select Customer First");
                    }
                }
                else
                {
                    counter2++;
                }
            }
        });

        // Picking a suggestion only recolours the text and sets selectProductItem. The product id
        // is already set by the watcher on the text change.
        pro.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                selectProductItem = true;

                pro.setTextColor(getResources().getColor(R.color.black));
            }
        });

        DBAmount.setVisibility(View.GONE);
        allDBAmount.add(DBAmount);

        pro.setInputType(InputType.TYPE_CLASS_TEXT);
        pro.setBackgroundResource(R.drawable.edittxt_bg);
        pro.setSingleLine(false);
        pro.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        // Width 0 with weights lets the row share its width: 7 for the product, 1.7 for quantity,
        // 1.3 for the discount or trade-offer view and 1 for each button. The product and quantity
        // fields are 150 pixels high.
        TableRow.LayoutParams para1 = new TableRow.LayoutParams(0, 150, 7);
        para1.setMargins(10, 2, 10, 2);
        pro.setLayoutParams(para1);
        pro.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        tableRow.addView(pro);
        allPro.add(pro);

        space = new View(getActivity());
        TableRow.LayoutParams spaceLayoutRow = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
        para1.setMargins(10, 2, 10, 2);
        space.setLayoutParams(spaceLayoutRow);

        // Quantity
        qty.setHint("Qty");
        // Quantity takes decimal digits, at most five characters. A leading '.' is rejected by the
        // watcher rather than by the input type.
        qty.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(5);

        qty.setFilters(filterArray);
        TableRow.LayoutParams para2 = new TableRow.LayoutParams(0, 150, 1.7F);
        para2.setMargins(10, 2, 10, 2);
        qty.setLayoutParams(para2);

        TableRow.LayoutParams para5 = new TableRow.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.3F);
        para5.setMargins(10, 2, 10, 2);

        if (mobEmpDiscountType.equalsIgnoreCase("1"))
        {
            discountDrop.setLayoutParams(para5);
        }
        else
        {
            tradeOfferEdtTxt.setLayoutParams(para5);
        }

        // Reprices the whole order on each quantity change, not just this row.
        qty.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence Quantity, int start, int before, int count)
            {
                // A quantity starting with '.' marks the format as wrong and returns before
                // repricing, so the totals keep their previous values.
                if (Quantity.length() > 0)
                {
                    char temp = Quantity.charAt(0);
                    if (temp == '.')
                    {
                        qty.setError("Wrong Format");
                        formatError = false;
                        return;
                    }
                    else
                    {
                        formatError = true;
                    }
                }

                double total = 0.0;
                double subtotal = 0.0;
                double totalQuantity = 0.0;
                try
                {
                    db.OpenDb();

                    String tradeOffer = "";
                    // Rows whose quantity is "-1" were deleted and are skipped. For model "2" the
                    // trade offer comes from the row's field, with an empty field counting as 0;
                    // model "1" uses the row's held discount and the record's own trade offer. An
                    // empty or non-numeric quantity throws NumberFormatException, which ends the
                    // whole loop, and the subtotal keeps what the earlier rows added.
                    for (int i = 0; i < allQty.size(); i++)
                    {
                        if (!allQty.get(i).getText().toString().equals("-1"))
                        {
                            result = db.getPricingData(SelectedCustomerTypeId, ProVal.get(i).getText().toString());

                            if (mobEmpDiscountType.equalsIgnoreCase("2"))
                            {
                                if (allTradeOfferList.get(i).getText().toString().equalsIgnoreCase(""))
                                {
                                    tradeOffer = "0";
                                }
                                else
                                {
                                    tradeOffer = allTradeOfferList.get(i).getText().toString();
                                }

                            }

                            if (result.size() > 0)
                            {
                                for (int j = 0; j < result.size(); j++)
                                {
                                    map2 = result.get(j);

                                    if (mobEmpDiscountType.equalsIgnoreCase("1"))
                                    {
                                        linePrice = pricingCalculation(
                                                Double.parseDouble(allQty.get(i).getText().toString()),
                                                map2.get("tradePrice") ,
                                                discountTVList.get(i).getText().toString(),
                                                map2.get("discount2"),
                                                map2.get("tradeOffer"),
                                                map2.get("scheme"),
                                                map2.get("tax1"),
                                                map2.get("tax2"),
                                                map2.get("tax3")
                                        );
                                    }
                                    else
                                    {
                                        linePrice = pricingCalculation(
                                                Double.parseDouble(allQty.get(i).getText().toString()),
                                                map2.get("tradePrice") ,
                                                map2.get("discount1"),
                                                map2.get("discount2"),
                                                tradeOffer,
                                                map2.get("scheme"),
                                                map2.get("tax1"),
                                                map2.get("tax2"),
                                                map2.get("tax3")
                                        );
                                    }

                                    // Free quantity is the number of whole scheme lots times the
                                    // free amount per lot. Example: quantity 25, scheme 10 and
                                    // schemeVal 2 give floor(25 / 10) * 2 = 4. An empty or zero
                                    // scheme gives 0.
                                    if (map2.get("scheme").equalsIgnoreCase("") || Double.parseDouble(map2.get("scheme")) == 0.0)
                                    {
                                        scheme = 0.0;
                                    }
                                    else if (!(map2.get("schemeVal").equalsIgnoreCase("") || Double.parseDouble(map2.get("schemeVal")) == 0.0))
                                    {
                                        scheme = Math.floor(Double.parseDouble(allQty.get(i).getText().toString()) / Double.parseDouble(map2.get("scheme"))) * Double.parseDouble(map2.get("schemeVal"));
                                    }

                                    schemeQtyList.get(i).setText(String.format("%.0f", scheme));
                                    subtotal += linePrice;
                                }

                                Log.e("OldQty", String.valueOf(totalQuantity));
                                totalQuantity += Double.parseDouble(allQty.get(i).getText().toString());
                                totalQuantity += Double.parseDouble(schemeQtyList.get(i).getText().toString());
                            }
                        }
                    }
                }
                catch (NumberFormatException e)
                {
                    subtotal += 0;
                }

                db.CloseDb();

                double discPercent = 0.0;
                // Only customer type "1" gets an order-level discount, whose percentage
                // getDiscountForSaleOrder picks from the subtotal. Example: a subtotal of 10000 at
                // 5 percent loses 500, leaving 9500.
                if (SelectedCustomerTypeId.equalsIgnoreCase("1"))
                {
                    discPercent = db.getDiscountForSaleOrder(subtotal);
                    if (discPercent > 0)
                    {
                        double discountAmount = subtotal * discPercent / 100;
                        subtotal -= discountAmount;
                    }
                }

                // Total quantity shown is the sum of entered quantities only
                totalQuantity = 0.0;
                // Skips empty and deleted rows, so the parse here cannot throw. It counts entered
                // quantities without the scheme quantities added above.
                for (int i = 0; i < allQty.size(); i++)
                {
                    if (!allQty.get(i).getText().toString().isEmpty() && !allQty.get(i).getText().toString().equals("-1"))
                    {
                        totalQuantity += Double.parseDouble(allQty.get(i).getText().toString());
                    }
                }

                TotalQty.setText("Total Quantity:\n" + String.format("%.2f", totalQuantity));
                TotalAmount.setText("Total Amount:\n" + String.format("%.2f", subtotal));
                // Shows the order-level percentage, for example "5.00 %", or "0.00 %" for other
                // customer types.
                discountTV.setText(String.format("%.2f", discPercent) + " %");

                TotalAmountString = String.format("%.2f", subtotal);
                invoiceDiscountFinal = String.format("%.2f", discPercent);

                total = subtotal;
                totalAmount = total;
            }

            @Override
            public void afterTextChanged(Editable s)
            {

            }
        });

        // Only model "2" reprices on trade-offer edits, with the same per-row pricing as the
        // quantity watcher. Here the shown total quantity adds each row's free quantity, counted
        // inside the record loop.
        if (mobEmpDiscountType.equalsIgnoreCase("2"))
        {
            tradeOfferEdtTxt.addTextChangedListener(new TextWatcher()
            {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {
                    double subtotal = 0.0;
                    double totalQuantity = 0.0;
                    try
                    {
                        db.OpenDb();

                        String tradeOffer = "";
                        for (int i = 0; i < allQty.size(); i++)
                        {
                            result = db.getPricingData(SelectedCustomerTypeId, ProVal.get(i).getText().toString());

                            if (mobEmpDiscountType.equalsIgnoreCase("2"))
                            {
                                if (allTradeOfferList.get(i).getText().toString().equalsIgnoreCase(""))
                                {
                                    tradeOffer = "0";
                                }
                                else
                                {
                                    tradeOffer = allTradeOfferList.get(i).getText().toString();
                                }
                            }

                            if (result.size() > 0)
                            {
                                for (int j = 0; j < result.size(); j++)
                                {
                                    map2 = result.get(j);

                                    if (mobEmpDiscountType.equalsIgnoreCase("1"))
                                    {
                                        linePrice = pricingCalculation(
                                                Double.parseDouble(allQty.get(i).getText().toString()),
                                                map2.get("tradePrice"),
                                                discountTVList.get(i).getText().toString(),
                                                map2.get("discount2"),
                                                map2.get("tradeOffer"),
                                                map2.get("scheme"),
                                                map2.get("tax1"),
                                                map2.get("tax2"),
                                                map2.get("tax3")
                                        );
                                    }
                                    else
                                    {
                                        linePrice = pricingCalculation(
                                                Double.parseDouble(allQty.get(i).getText().toString()),
                                                map2.get("tradePrice"),
                                                map2.get("discount1"),
                                                map2.get("discount2"),
                                                tradeOffer,
                                                map2.get("scheme"),
                                                map2.get("tax1"),
                                                map2.get("tax2"),
                                                map2.get("tax3")
                                        );
                                    }

                                    if (map2.get("scheme").equalsIgnoreCase("") || Double.parseDouble(map2.get("scheme")) == 0.0)
                                    {
                                        scheme = 0.0;
                                    }
                                    else if (!(map2.get("schemeVal").equalsIgnoreCase("") || Double.parseDouble(map2.get("schemeVal")) == 0.0))
                                    {
                                        scheme = Math.floor(Double.parseDouble(allQty.get(i).getText().toString()) / Double.parseDouble(map2.get("scheme"))) * Double.parseDouble(map2.get("schemeVal"));
                                    }

                                    schemeQtyList.get(i).setText(String.format("%.0f", scheme));
                                    totalQuantity = totalQuantity + Double.parseDouble(allQty.get(i).getText().toString()) + Double.parseDouble(schemeQtyList.get(i).getText().toString());
                                    subtotal += linePrice;
                                }
                            }
                        }
                    }
                    catch (NumberFormatException e)
                    {
                        subtotal += 0;
                        totalQuantity += 0;
                    }

                    db.CloseDb();

                    double discPercent = 0.0;
                    if (SelectedCustomerTypeId.equalsIgnoreCase("1"))
                    {
                        discPercent = db.getDiscountForSaleOrder(subtotal);
                        if (discPercent > 0)
                        {
                            double discountAmount = subtotal * discPercent / 100;
                            subtotal -= discountAmount;
                        }
                    }

                    TotalQty.setText("Total Quantity:\n" + String.format("%.2f", totalQuantity));
                    TotalAmount.setText("Total Amount:\n" + String.format("%.2f", subtotal));
                    discountTV.setText(String.format("%.2f", discPercent) + " %");

                    TotalAmountString = String.format("%.2f", subtotal);
                    invoiceDiscountFinal = String.format("%.2f", discPercent);

                    totalAmount = subtotal;
                }

                @Override
                public void afterTextChanged(Editable s)
                {
                }
            });
        }

        // The same parameters serve both buttons, each taking weight 1 and 50 pixels of height.
        LinearLayout.LayoutParams params3 = new TableRow.LayoutParams(0, 50, 1);
        params3.setMargins(10, 2, 10, 2);

        minusBtn.setLayoutParams(params3);
        showDetails.setLayoutParams(params3);

        // Finds the row through the button's id, lets DeleteValues mark its list entries, then
        // takes the row off the screen.
        minusBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Get the parent view and remove it
                TableRow row = (TableRow) v.getParent();

                Log.d("DYNID", String.valueOf(v.getId()));

                DeleteValues(v.getId());

                DynamicLayout.removeView(row);
            }
        });

        // Reads the row's values by child position, which is why the order in which the row's
        // views are added matters. The product id is looked up again from the product text, and
        // empty discount or trade-offer text is sent as "0".
        showDetails.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                TableRow row = (TableRow) v.getParent();
                String discountValue = "";
                String tradeOfferValue = "";

                final View pro = row.getChildAt(0);
                final View quantity = row.getChildAt(1);

                if (mobEmpDiscountType.equalsIgnoreCase("1"))
                {
                    final View discountSpinner = row.getChildAt(2);

                    discountValue = ((Spinner) discountSpinner).getSelectedItem().toString();
                    tradeOfferValue = "0";
                }
                else
                {
                    final View tradeOfferEdtTxt = row.getChildAt(2);

                    tradeOfferValue = ((EditText) tradeOfferEdtTxt).getText().toString();
                    discountValue = "0";
                }

                final View scheme = row.getChildAt(3);

                AutoCompleteTextView productContainer = (AutoCompleteTextView) pro;

                EditText quantityContainer = (EditText) quantity;
                EditText schemeContainer = (EditText) scheme;

                String quantity1 = quantityContainer.getText().toString();
                String scheme1 = schemeContainer.getText().toString();
                db.OpenDb();
                SelectedProductId = db.getInventoryID(productContainer.getText().toString());
                db.CloseDb();

                if (tradeOfferValue.equalsIgnoreCase("")) {
                    tradeOfferValue = "0";
                }
                if (discountValue.equalsIgnoreCase(""))
                {
                    discountValue = "0";
                }
                initiatePopupWindow(v, SelectedCustomerTypeId, SelectedProductId, Incre, quantity1, scheme1, discountValue, tradeOfferValue);
            }
        });

        // Add these components in this order, showDetails reads them by position
        tableRow.addView(qty);//Qty
        if (mobEmpDiscountType.equalsIgnoreCase("1"))
        {
            tableRow.addView(discountDrop);//DiscountSpinner
        }
        else
        {
            tableRow.addView(tradeOfferEdtTxt);//Trade offer
        }
        tableRow.addView(schemeQty);
        tableRow.addView(showDetails);
        tableRow.addView(minusBtn);

        tableRow.setGravity(Gravity.CENTER_HORIZONTAL);

        // Every list is appended once per row in the same call, so index i stays aligned across
        // them. The view the current model does not use goes in as null.
        allQty.add(qty);
        schemeQtyList.add(schemeQty);
        allMinusBtn.add(minusBtn);
        discountTVList.add(selDiscountDropTV);
        discountDropList.add(discountDrop);
        allTradeOfferList.add(tradeOfferEdtTxt);

        db.CloseDb();

        // A spacer view follows each row in DynamicLayout.
        DynamicLayout.addView(tableRow);
        DynamicLayout.addView(space);
        Incre++;
    }

    /**
     * Builds labels and a parallel id list, so the chosen position maps to a sale type id, with
     * cash as "1" and credit as "2". The employee's setting decides which comes first, and so
     * which is selected by default. Any setting other than "1" or "2" leaves both lists empty.
     */
    private void PopulateSaleTypeDropDown()
    {
        // Spinner Drop down elements
        final List<String> list = new ArrayList<>();
        final ArrayList<String> ListID = new ArrayList<>();

        if(mobEmpSaleType.equalsIgnoreCase("1"))
        {
            list.add(0, "Cash");
            list.add(1, "Credit");

            ListID.add(0, "1");
            ListID.add(1, "2");
        }
        else if (mobEmpSaleType.equalsIgnoreCase("2"))
        {
            list.add(0, "Credit");
            list.add(1, "Cash");

            ListID.add(0, "2");
            ListID.add(1, "1");
        }

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, list);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        saleTypeDrop.setAdapter(dataAdapter);
        saleTypeDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                selectedSaletype = ListID.get(position);
                Log.d("SelectedSaleType", selectedSaletype);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Fills the newest row's spinner with a header and every whole discount from the user's
     * minimum to maximum. Example: min 0 and max 5 give "Disc" followed by "0" to "5", so position
     * p shows p - 1. If max is below min, only the header remains. Each row gets its own list and
     * listener.
     */
    private void PopulateDiscountDropDown()
    {
        // Spinner Drop down elements
        final ArrayList<String> spinnerArray = new ArrayList<>();
        spinnerArray.add(0, "Disc");
        db.OpenDb();
        int min = db.getMobUserMinDiscount();
        int max = db.getMobUserMaxDiscount();
        db.CloseDb();

        int index = 1;
        for (int i = min; i <= max; i++)
        {
            spinnerArray.add(index, String.valueOf(i));
            index++;
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, spinnerArray);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        discountDrop.setAdapter(dataAdapter);

        discountDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                //Changing selected item's text color
                try {
                    // Recolours the header's view. If the spinner has no child view yet, the
                    // NullPointerException is caught and ignored.
                    if (position == 0) {
                        TextView propertyTextView = (TextView) parent.getChildAt(0);
                        propertyTextView.setTextColor(getResources().getColor(R.color.black));
                    }
                } catch (NullPointerException np) {
                    np.getMessage();
                }
                // On selecting a spinner item
                selectedDiscount = spinnerArray.get(position);

                // Choosing a value writes it to the row's hidden holder, found through the
                // spinner's id, and reprices every row with model "1" pricing. Selecting the
                // header changes nothing.
                if (!selectedDiscount.equalsIgnoreCase("Disc"))
                {
                    if (checkDiscountId(parent.getId()))
                    {
                        discountTVList.get(parent.getId()).setText(selectedDiscount);

                        double total = 0.0;
                        double subtotal = 0.0;
                        double totalQuantity = 0.0;

                        try
                        {
                            db.OpenDb();

                            for (int i = 0; i < allQty.size(); i++)
                            {
                                result = db.getPricingData(SelectedCustomerTypeId, ProVal.get(i).getText().toString());

                                if (result.size() > 0)
                                {
                                    for (int j = 0; j < result.size(); j++)
                                    {
                                        map2 = result.get(j);

                                        linePrice = pricingCalculation(
                                                Double.parseDouble(allQty.get(i).getText().toString()),
                                                map2.get("tradePrice") ,
                                                discountTVList.get(i).getText().toString(),
                                                map2.get("discount2"),
                                                map2.get("tradeOffer"),
                                                map2.get("scheme"),
                                                map2.get("tax1"),
                                                map2.get("tax2"),
                                                map2.get("tax3")
                                        );

                                        if( map2.get("scheme").equalsIgnoreCase("") || Double.parseDouble(map2.get("scheme")) == 0.0)
                                        {
                                            scheme = 0;
                                        }
                                        else
                                        {
                                            if(!(map2.get("schemeVal").equalsIgnoreCase("") || Double.parseDouble(map2.get("schemeVal")) == 0.0))
                                            {
                                                scheme=(Math.floor(Double.parseDouble(allQty.get(i).getText().toString())/Double.parseDouble(map2.get("scheme")))*Double.parseDouble(map2.get("schemeVal")));
                                            }
                                        }

                                        schemeQtyList.get(i).setText(String.format("%.0f",scheme));
                                        double qtyTotal = Double.parseDouble(allQty.get(i).getText().toString()) + totalQuantity;
                                        totalQuantity = Double.parseDouble(schemeQtyList.get(i).getText().toString()) + qtyTotal;

                                        subtotal += linePrice;
                                    }
                                }
                            }
                        }
                        catch (NumberFormatException e)
                        {
                            subtotal += 0;
                            totalQuantity += 0;
                        }

                        db.CloseDb();

                        double discPercent = 0.0;
                        if (SelectedCustomerTypeId.equalsIgnoreCase("1"))
                        {
                            discPercent = db.getDiscountForSaleOrder(subtotal);
                            if (discPercent > 0)
                            {
                                double discountAmount = (subtotal * discPercent) / 100;
                                subtotal -= discountAmount;
                            }
                        }

                        TotalQty.setText("Total Quantity:\n" + String.format("%.2f", totalQuantity));
                        TotalAmount.setText("Total Amount:\n" + String.format("%.2f", subtotal));
                        discountTV.setText(String.format("%.2f", discPercent) + " %");

                        TotalAmountString = String.format("%.2f", subtotal);
                        invoiceDiscountFinal = String.format("%.2f", discPercent);

                        total = subtotal;
                        totalAmount = total;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * True when the holder at list index id carries view id id. This holds for every row
     * CreateDynamicView creates, since both come from Incre. An id outside the list throws
     * IndexOutOfBoundsException.
     */
    private boolean checkDiscountId(int id)
    {
        boolean flag = false;

        if (discountTVList.get(id).getId() == id)
        {
            flag = true;
        }
        else
            {
            flag = false;
        }

        return flag;
    }

    /**
     * Same items as the row spinners, under a "Bulk Disc" header.
     */
    private void PopulateBulkDiscountDropDown()
    {
        // Spinner Drop down elements
        final ArrayList<String> spinnerArray = new ArrayList<>();
        spinnerArray.add(0, "Bulk Disc");
        db.OpenDb();
        int min = db.getMobUserMinDiscount();
        int max = db.getMobUserMaxDiscount();
        db.CloseDb();
        int index = 1;
        for (int i = min; i <= max; i++)
        {
            spinnerArray.add(index, String.valueOf(i));
            index++;
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_item, spinnerArray);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        bulkDiscountDrop.setAdapter(dataAdapter);

        bulkDiscountDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                //Changing selected item's text color
                try
                {
                    if (position == 0)
                    {
                        TextView propertyTextView = (TextView) parent.getChildAt(0);
                        propertyTextView.setTextColor(getResources().getColor(R.color.black));
                    }
                }
                catch (NullPointerException np)
                {
                    np.getMessage();
                }
                // On selecting a spinner item
                selectedBulkDiscount = spinnerArray.get(position);

                // Applies the chosen value to every row, deleted ones included, by selecting
                // position value + 1 in each row spinner. Each selection fires that spinner's
                // listener, which reprices the order. Example: "5" selects position 6, which shows
                // "5" when the minimum discount is 0.
                if (!selectedBulkDiscount.equalsIgnoreCase("Bulk Disc"))
                {
                    for (int j = 0; j < allQty.size(); j++)
                    {
                        discountDropList.get(j).setSelection(Integer.parseInt(selectedBulkDiscount) + 1, true);
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Returns the inventory id for the text of the newest product field.
     */
    private String getSelectedProductId(int INC)
    {
        db.OpenDb();

        String InventoryID = db.getInventoryID(pro.getText().toString());

        db.CloseDb();

        return InventoryID;
    }

    /**
     * Shows a popup half the screen's height with the pricing breakdown of one row. It is shown
     * before the fields are filled. Any exception, such as an empty quantity failing to parse, is
     * caught and logged, leaving the popup open with whatever was set so far. With several pricing
     * records, the last one fills the fields.
     */
    private void initiatePopupWindow(View view, String customerTypeID, String InventoryID, int INC, String QTY, String scheme, String discount1, String tradeOffer1)
    {
        try {
            // We need to get the instance of the LayoutInflater
            LayoutInflater inflater = getLayoutInflater();
            final View layout = inflater.inflate(R.layout.custom_details_popup, null);
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int height = metrics.heightPixels;

            // Create a new PopupWindow
            final PopupWindow pwindo = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, height / 2);

            TextView tradePrice = layout.findViewById(R.id.tradePriceTextView);
            TableRow discount1Row = layout.findViewById(R.id.discount1Row);
            TextView discount1TV = layout.findViewById(R.id.Discount1TextView);
            TextView discount = layout.findViewById(R.id.Discount2TextView);
            TextView tOffer = layout.findViewById(R.id.tradeOfferTextView);
            TextView schemeTV = layout.findViewById(R.id.schemeTextView);
            TextView TAX1 = layout.findViewById(R.id.Tax1TextView);
            TextView TAX2 = layout.findViewById(R.id.tax2TextView);
            TextView TAX3 = layout.findViewById(R.id.tax3TextView);
            TextView subTotal = layout.findViewById(R.id.subTotalTextView);

            // Setting a background drawable lets the outside-touch setting dismiss the popup.
            pwindo.setBackgroundDrawable(new ColorDrawable());

            pwindo.setOutsideTouchable(true);

            pwindo.showAtLocation(view, Gravity.CENTER, 0, 0);

            double valQty = Double.parseDouble(QTY);

            db.OpenReadDb();
            ArrayList<HashMap<String, String>> result = db.getPricingData(customerTypeID, InventoryID);

            if (result.size() > 0)
            {
                for (int j = 0; j < result.size(); j++)
                {
                    HashMap<String, String> hashMap =  result.get(j);

                    tradePrice.setText(hashMap.get("tradePrice"));
                    discount1TV.setText(hashMap.get("discount1"));
                    discount.setText(hashMap.get("discount2"));

                    if (mobEmpDiscountType.equalsIgnoreCase("1"))
                    {
                        tOffer.setText(hashMap.get("tradeOffer"));
                    }
                    else
                    {
                        tOffer.setText(tradeOffer1);
                    }

                    // schemeProduct "0" shows the free goods as the same product; otherwise the
                    // product name is looked up. The text reads as free quantity, then scheme lot
                    // and free amount in brackets, then the product.
                    if (hashMap.get("schemeProduct").equalsIgnoreCase("0"))
                    {
                        schemeTV.setText(  scheme + " ( " + hashMap.get("scheme") + " / " + hashMap.get("schemeVal") + " ) / Same");
                    }
                    else
                    {
                        schemeTV.setText(  scheme + " ( " + hashMap.get("scheme") + " / " + hashMap.get("schemeVal") + " ) / " + db.getSelectedInventoryName(hashMap.get("schemeProduct")) );
                    }

                    TAX1.setText(hashMap.get("tax1"));
                    TAX2.setText(hashMap.get("tax2"));
                    TAX3.setText(hashMap.get("tax3"));

                    double calculatedVal = 0;

                    // Model "1" prices with the discount chosen on the row and the record's trade
                    // offer. Other models price with the record's discount1 and the row's trade
                    // offer.
                    if (mobEmpDiscountType.equalsIgnoreCase("1"))
                    {
                        calculatedVal = pricingCalculation(valQty, hashMap.get("tradePrice"), discount1, hashMap.get("discount2"), hashMap.get("tradeOffer"), hashMap.get("scheme"), hashMap.get("tax1"), hashMap.get("tax2"), hashMap.get("tax3"));
                    }
                    else
                    {
                        calculatedVal = pricingCalculation(valQty, hashMap.get("tradePrice"), hashMap.get("discount1"), hashMap.get("discount2"), tradeOffer1, hashMap.get("scheme"), hashMap.get("tax1"), hashMap.get("tax2"), hashMap.get("tax3"));
                    }

                    subTotal.setText(String.format("%.2f", calculatedVal));
                }
            }

            db.CloseDb();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Line price for a quantity. The per-unit trade offer comes off first, then the two percentage
     * discounts in turn, then tax at the sum of the three rates on the gross trade price. Example:
     * qty 10, price 100, offer 2, discounts 5 and 2, scheme 10, taxes totalling 17. Then 1000 - 20
     * = 980, less 5 percent is 931, less 2 percent is 912.38, plus 17 percent of 11 * 100 = 187,
     * giving 1099.38. Only the trade offer may be empty; any other empty value throws
     * NumberFormatException.
     */
    private double pricingCalculation(double qty, String tp, String dis1, String dis2, String to, String schm, String tx1, String tx2, String tx3) {

        double tradeP = Double.parseDouble(tp);

        double discount11 = Double.parseDouble(dis1);
        double discount22 = Double.parseDouble(dis2);

        double tOffer = 0;
        if (to.equalsIgnoreCase("")) {
            tOffer = 0;
        } else {
            tOffer = Double.parseDouble(to);
        }

        double Scheme = Double.parseDouble(schm);
        double Tax1 = Double.parseDouble(tx1);
        double Tax2 = Double.parseDouble(tx2);
        double Tax3 = Double.parseDouble(tx3);

        double subTotal = 0.0;
        double discountVal = 0.0;
        double discountVal22 = 0.0;
        double offer = 0.0;
        double taxVal = 0.0;
        double resultTax = 0.0;

        subTotal = qty * tradeP;

        offer = tOffer * qty;
        subTotal = subTotal - offer;
        discountVal = (discount11 / 100) * subTotal;
        subTotal = subTotal - discountVal;
        discountVal22 = (discount22 / 100) * subTotal;
        subTotal = subTotal - discountVal22;

        // Tax is charged on the quantity including the scheme share
        double instockQty = 0.00;

        // A zero scheme adds no share. Otherwise the share is qty / Scheme, unrounded, so qty 25
        // with scheme 10 taxes 27.5 units.
        if (Scheme == 0) {
            instockQty = qty;
        } else
        {
            instockQty = qty + (qty / Scheme);
        }

        taxVal = Tax1 + Tax2 + Tax3;

        resultTax = (instockQty * tradeP) * (taxVal / 100);

        subTotal = subTotal + resultTax;

        return subTotal;

    }

    /**
     * Opens and closes the database around the lookup, so callers must reopen it for further
     * queries. Names keep the order of the list from GetInventoryAutoCompleteData, and an empty
     * list gives an empty array.
     */
    public String[] getInventoryNameFromDb(String s, PosDB localDb){
        localDb.OpenDb();
        List<MyObject> ListModel = new ArrayList<MyObject>();
        ListModel = localDb.GetInventoryAutoCompleteData(s);
        localDb.CloseDb();

        String[] model = new String[ListModel.size()];

        int idx = 0;
        for(MyObject obj :ListModel){
            model[idx++] = obj.objectName;
        }

        return model;
    }

    /**
     * Works like the inventory lookup, for customer names.
     */
    public String[] getCustomerNameFromDb(CharSequence customerName, PosDB localDb){
        localDb.OpenDb();

        List<MyObject> ListModel = new ArrayList<MyObject>();

        ListModel = localDb.GetCustomerAutoCompleteData(customerName);

        localDb.CloseDb();

        String[] model = new String[ListModel.size()];

        int idx = 0;

        for(MyObject obj :ListModel){
            model[idx++] = obj.objectName;
        }

        return model;
    }

    /**
     * Returns true when the order exceeds the room left under the customer's credit limit. An
     * empty limit or "-1" means no limit, and the check always passes. The order total is
     * truncated to int before comparing with the room, the limit less the receivable, which is
     * below zero once the receivable is over the limit. For example, limit 50000 with receivable
     * 42000 leaves 8000, so a total of 8000.90 (8000 as int) passes and 8001 fails.
     */
    private boolean creditLimitFunction() {
        String selectedCustomerCreditLimit = db.getSelectedCustomerCreditAmountLimit(SelectedCustomerId);
        boolean flag = false;
        if (selectedCustomerCreditLimit != null && !selectedCustomerCreditLimit.equals("") && !selectedCustomerCreditLimit.equals("-1")) {
            creditLimit = Double.parseDouble(selectedCustomerCreditLimit);

            totalAMOUNT = (int) totalAmount;
            CREDITMINUSOLDRECEIVABLE = creditLimit - oldReceivable;
            creditMinusOldRec = (int) CREDITMINUSOLDRECEIVABLE;
            if (totalAMOUNT > CREDITMINUSOLDRECEIVABLE) {
                flag = true;
            } else {
                flag = false;
            }
        }
        return flag;
    }

    /**
     * Runs the row checks in order and stops at the first that fails: products must have ids, then
     * must not repeat, then quantities must be valid. Only then are the order string, GPS status
     * and credit room checked together. Each failing condition shows its own message, and the
     * confirmation dialog opens only if all pass.
     */
    private void LowStockSubmit() {
        boolean check = false, check2 = false, check3 = false;
        check = CheckProduct();

        if (check) {
            check2 = CheckProductDupplicate();
            if (check2) {
                check3 = CheckQuantity();
            }
        }

        if (check && check2 && check3) {
            // GPS is judged from the status text that printLocation sets, so it counts as disabled
            // only while that text is exactly "GPS Disabled". creditLimitFunction runs again for
            // the message, rereading the limit.
            if (GetValues().isEmpty() || GetValues().trim().equalsIgnoreCase("0!!0!!0!!0!!!") || locStatusTxt.getText().toString().equalsIgnoreCase("GPS Disabled") || creditLimitFunction()) {
                if (GetValues().isEmpty() || GetValues().trim().equalsIgnoreCase("0!!0!!0!!0!!!")) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            Toast.makeText(AppContextProvider.getContext(), "No Order Found", Toast.LENGTH_SHORT).show();
                        }
                    });
                }

                if (locStatusTxt.getText().toString().equalsIgnoreCase("GPS Disabled")) {
                    Toast.makeText(AppContextProvider.getContext(), "Enable your GPS first", Toast.LENGTH_SHORT).show();
                }

                if (creditLimitFunction()) {
                    // The message gives the absolute room, credit limit less receivable, even when
                    // that room is below zero.
                    Toast.makeText(AppContextProvider.getContext(), "Credit Limit Exceeds Over " + Math.abs(creditLimit - oldReceivable), Toast.LENGTH_LONG).show();
                }
            } else {
                AreYouSure();
            }
        }
    }

    /**
     * Checks rows in order and stops at the first with an empty product id, marking its field.
     * Deleted rows hold "0" and pass. With no rows it returns false.
     */
    private boolean CheckProduct() {
        boolean check = false;

        for (int Value = 0; Value < Incre; Value++) {
            String productid = ProVal.get(Value).getText().toString();

            if (productid.isEmpty()) {
                if (getActivity() != null) {
                    final int finalValue = Value;
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            allPro.get(finalValue).setError("Product not found");
                        }
                    });
                }

                check = false;
                break;
            } else
                check = true;
        }

        return check;
    }

    /**
     * An empty quantity fails, and so does a quantity that is exactly "0". Longer text passes this
     * check, including a deleted row's "-1". The loop stops at the first failure.
     */
    private boolean CheckQuantity() {
        boolean check = false;

        for (int Value = 0; Value < Incre; Value++) {
            String quantity = allQty.get(Value).getText().toString();
            if (quantity.isEmpty()) {
                if (getActivity() != null) {
                    final int finalValue = Value;
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            allQty.get(finalValue).setError("Qty Required");
                        }
                    });
                }

                check = false;

                break;
            } else if (allQty.get(Value).getText().length() == 1) {
                if (allQty.get(Value).getText().toString().equals("0")) {
                    if (getActivity() != null) {
                        final int finalValue = Value;
                        getActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                allQty.get(finalValue).setError("Enter Valid Qty");
                            }
                        });
                    }

                    check = false;
                    break;
                } else
                    check = true;
            } else
                check = true;
        }

        return check;
    }

    /**
     * Compares rows pairwise by product id and marks the other row of a matching pair. Deleted
     * rows hold id "0" and are not compared.
     */
    private boolean CheckProductDupplicate() {
        boolean check = true;

        for (int Value = 0; Value < Incre; Value++)
        {
            for (int ID = 0; ID < Incre; ID++)
            {
                // The break leaves only the inner loop, so each row with a match marks its first
                // partner and the scan goes on. Example: rows 0 and 2 both have id 15. Row 0 marks
                // row 2, then row 2 marks row 0, and the result is false.
                if (Value == ID || ProVal.get(Value).getText().toString().equals("0") || !ProVal.get(Value).getText().toString().equals(ProVal.get(ID).getText().toString()))
                {
                    continue;
                }
                else
                {
                    if (getActivity() != null)
                    {
                        final int finalIDValue = ID;
                        getActivity().runOnUiThread(new Runnable()
                        {
                            public void run()
                            {
                                allPro.get(finalIDValue).setError("Product Already Selected");
                            }
                        });
                    }
                    check = false;

                    break;
                }
            }
        }

        return check;
    }

    /**
     * Packs each live row as id!!qty!!qty!!qty!!!, with the quantity written three times. Example:
     * id 12 with quantity 3 gives "12!!3!!3!!3!!!". Rows with an empty id or id "0" are left out,
     * so an order whose rows were all deleted gives "".
     */
    private String GetValues() {
        String Values = "";
        for (int Value = 0; Value < Incre; Value++)
        {

            boolean check =! ProVal.get(Value).getText().toString().isEmpty()  && !ProVal.get(Value).getText().toString().equalsIgnoreCase("0");
            if (check)
            {
                Values += ProVal.get(Value).getText().toString() + "!!";//Product id
                Values += allQty.get(Value).getText().toString() + "!!";//Quantity
                Values += allQty.get(Value).getText().toString() + "!!";
                Values += allQty.get(Value).getText().toString() + "!!!";
            }
        }
        return Values;
    }

    /**
     * Writes one detail record per live row under the order number from getMaxOrderIdFromLowStock,
     * so it must run after AreYouSure has created the header. The price is recomputed here rather
     * than taken from the totals. With several pricing records, the last one's values are written.
     */
    private void insertOrderDetails() {
        HashMap<String, String> hashMap = new HashMap<>();
        db.OpenDb();

        int orderNo = db.getMaxOrderIdFromLowStock();
        double subTotal = 0.0;
        String tradeOffer = "0";

        for (int i = 0; i < Incre; i++)
        {
            if (!allQty.get(i).getText().toString().equals("-1"))
            {
                ArrayList<HashMap<String, String>> pricingData = db.getPricingData(SelectedCustomerTypeId, ProVal.get(i).getText().toString());

                if (pricingData.size() > 0)
                {
                    for (int j = 0; j < pricingData.size(); j++)
                    {
                        hashMap = pricingData.get(j);

                        if (mobEmpDiscountType.equalsIgnoreCase("1"))
                        {
                            subTotal = pricingCalculation(Double.parseDouble(allQty.get(i).getText().toString()), hashMap.get("tradePrice"), discountTVList.get(i).getText().toString(), hashMap.get("discount2"), hashMap.get("tradeOffer"), hashMap.get("scheme"), hashMap.get("tax1"), hashMap.get("tax2"), hashMap.get("tax3"));
                        }
                        else
                        {
                            if (allTradeOfferList.get(i).getText().toString().isEmpty())
                            {
                                tradeOffer = "0";
                            }
                            else
                            {
                                tradeOffer = allTradeOfferList.get(i).getText().toString();
                            }

                            subTotal = pricingCalculation(Double.parseDouble(allQty.get(i).getText().toString()), hashMap.get("tradePrice"), hashMap.get("discount1"), hashMap.get("discount2"), tradeOffer, hashMap.get("scheme"), hashMap.get("tax1"), hashMap.get("tax2"), hashMap.get("tax3"));
                        }
                    }

                    // The stored quantity is the entered quantity plus the free quantity, for
                    // example 25 + 4 written as "29.00" in both quantity columns.
                    double totalQty = Double.parseDouble(allQty.get(i).getText().toString()) + Double.parseDouble(schemeQtyList.get(i).getText().toString());

                    if (mobEmpDiscountType.equalsIgnoreCase("1"))
                    {
                        db.createlowstockDetails(
                                String.valueOf(orderNo),
                                ProVal.get(i).getText().toString(),
                                String.format("%.2f", totalQty),
                                String.format("%.2f", totalQty),
                                hashMap.get("tradePrice"),
                                discountTVList.get(i).getText().toString(),
                                hashMap.get("discount2"),
                                hashMap.get("tradeOffer"),
                                hashMap.get("scheme"),
                                schemeQtyList.get(i).getText().toString(),
                                hashMap.get("schemeVal"),
                                hashMap.get("schemeProduct"),
                                hashMap.get("tax1"),
                                hashMap.get("tax2"),
                                hashMap.get("tax3"),
                                String.format("%.2f", subTotal));
                    }
                    else if (!ProVal.get(i).getText().toString().equals("0"))
                    {
                        db.createlowstockDetails(
                                String.valueOf(orderNo),
                                ProVal.get(i).getText().toString(),
                                String.format("%.2f", totalQty),
                                String.format("%.2f", totalQty),
                                hashMap.get("tradePrice"),
                                hashMap.get("discount1"),
                                hashMap.get("discount2"),
                                tradeOffer,
                                hashMap.get("scheme"),
                                schemeQtyList.get(i).getText().toString(),
                                hashMap.get("schemeVal"),
                                hashMap.get("schemeProduct"),
                                hashMap.get("tax1"),
                                hashMap.get("tax2"),
                                hashMap.get("tax3"),
                                String.format("%.2f", subTotal));
                    }
                    continue;
                }

                // No pricing data for this product
                double totalQty = Double.parseDouble(allQty.get(i).getText().toString()) + Double.parseDouble(schemeQtyList.get(i).getText().toString());

                // Rows with no pricing data are still written. They carry the quantity, the free
                // quantity and, for model "1", the chosen discount, with "0" for every price
                // field.
                if (!ProVal.get(i).getText().toString().equals("0"))
                {
                    db.createlowstockDetails(
                            String.valueOf(orderNo),
                            ProVal.get(i).getText().toString(),
                            String.format("%.2f", totalQty),
                            String.format("%.2f", totalQty),
                            "0",
                            mobEmpDiscountType.equalsIgnoreCase("1") ? discountTVList.get(i).getText().toString() : "0",
                            "0",
                            "0",
                            "0",
                            schemeQtyList.get(i).getText().toString(),
                            "0",
                            "0",
                            "0",
                            "0",
                            "0",
                            "0");
                }
            }
        }

        db.CloseDb();
    }

    /**
     * Spends the customer's advance payment, first against the opening balance, then against the
     * pending amounts of the sales that getSalesDetailsForSaleReturn returns, and stores what is
     * left as the new advance. Example: advance 5000 and opening 2000 leave opening 0 and 3000 to
     * spend. A sale with 1000 pending of 4000 gets 4000 received and leaves 2000. A sale with 2500
     * pending of 2500 gets 2000 received, 500 still pending, and leaves 0. Nothing changes when
     * the advance is 0 or less.
     */
    private void newLogicMethodForLowStock() {
        double advancePay = 0.0, openingBal = 0.0;
        double diffAdvPayBal = 0.0;
        ArrayList<HashMap<String, String>> result = new ArrayList<>();

        db.OpenDb();

        String advancePayment = "";
        advancePayment = db.getSelectedCustomerAdvancePayment(SelectedCustomerId);

        if (!(advancePayment.equalsIgnoreCase("")) && advancePayment != null)
            advancePay = Double.parseDouble(advancePayment);

        if (advancePay > 0) {
            String openingBalance = "";
            openingBalance = db.getSelectedCustomerOpeningBalanceForSaleReturn(SelectedCustomerId);

            if (!(openingBalance.equalsIgnoreCase("")) && openingBalance != null)
                openingBal = Double.parseDouble(openingBalance);

            double diffOpeningAdvPay = openingBal - advancePay;

            if (diffOpeningAdvPay <= 0) {
                diffOpeningAdvPay = 0;
            }

            diffAdvPayBal = advancePay - openingBal;

            if (diffAdvPayBal <= 0) {
                diffAdvPayBal = 0;
            }

            db.updateOpeningBalanceCustomer(SelectedCustomerId, String.valueOf(diffOpeningAdvPay));

            result = db.getSalesDetailsForSaleReturn(SelectedCustomerId);

            if (result.size() > 0) {
                double total2 = 0.0;
                String paymentReceived = "0";

                for (int i = 0; i < result.size(); i++) {
                    HashMap<String, String> map2 = result.get(i);

                    String id = map2.get("id");
                    String pending_amount = map2.get("pending_amount");
                    String total = map2.get("total2");

                    if (!(pending_amount.equalsIgnoreCase("")) && pending_amount != null)
                        openingBal = Double.parseDouble(pending_amount);

                    if (!(total.equalsIgnoreCase("")) && total != null)
                        total2 = Double.parseDouble(total);

                    // Sales with nothing pending are skipped. Once the advance is used up,
                    // openingBalResult equals the pending amount, so the amount received is
                    // rewritten as total less pending.
                    if (openingBal != 0) {
                        double openingBalResult = openingBal - diffAdvPayBal;

                        if (openingBalResult <= 0)
                            openingBalResult = 0;

                        diffAdvPayBal = diffAdvPayBal - openingBal;

                        if (diffAdvPayBal <= 0) {
                            diffAdvPayBal = 0;
                        }
                        paymentReceived = String.valueOf(total2 - openingBalResult);

                        db.updateAmountRecievedLowStock(id, paymentReceived);
                    }
                }
            }

            // The clamps keep diffAdvPayBal at 0 or above, so the remaining advance is always
            // written when the advance was positive.
            if (diffAdvPayBal >= 0) {
                db.updateAdvancePaymentCustomer(SelectedCustomerId, String.valueOf(diffAdvPayBal));
            }
        }

        db.CloseDb();
    }

    /**
     * Marks a row deleted without removing its list entries: id "0", quantity "-1", free quantity
     * "0", and discount or trade offer "0". Setting the quantity to "-1" fires that row's quantity
     * watcher, which skips the row, so the totals drop it at once. Under model "2" the trade-offer
     * change reprices again. Each write first checks that the entry's view id equals the index.
     */
    private void DeleteValues(int value) {
       if (ProVal.get(value).getId() == value) {
           ProVal.get(value).setText("0");
       }

        if (allQty.get(value).getId() == value)
        {
            allQty.get(value).setText("-1");
        }

        if (schemeQtyList.get(value).getId() == value)
        {
            schemeQtyList.get(value).setText("0");
        }

        if (mobEmpDiscountType.equalsIgnoreCase("1"))
        {
            if (discountTVList.get(value).getId() == value)
            {
                discountTVList.get(value).setText("0");
            }
        }
        else
            {
            if (allTradeOfferList.get(value).getId() == value)
            {
                allTradeOfferList.get(value).setText("0");
            }
        }
    }

    /**
     * Asks for confirmation in a dialog 80 percent of the screen wide. Yes writes the order and
     * leaves the form; No only closes the dialog.
     */
    public void AreYouSure()
    {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_are_you_sure);
        dialog.getWindow().setLayout((int) (getResources().getDisplayMetrics().widthPixels * .8), ViewGroup.LayoutParams.WRAP_CONTENT);

        final Button YesBtn = dialog.findViewById(R.id.YesBtn);
        Button NoBtn = dialog.findViewById(R.id.NoBtn);

        dialog.show();

        YesBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Disabling the button first keeps a second tap from writing the order twice.
                YesBtn.setClickable(false);

                Log.d("Location_Sent", "Lati: " + Latitude + "\nLongi: " + Longitude);
                db.OpenDb();

                // The new order number is one above the highest stored. insertOrderDetails reads
                // that highest number again after this header is written.
                int orderNo = db.getMaxOrderIdFromLowStock();
                String selectDistributor = db.getSavedDistributorList();  //distributor Id

                orderNo = orderNo + 1;

                // The header carries the packed row string from GetValues, the notes, the form's
                // start time, the current time and date, the coordinates of the latest fix and the
                // saved distributor. The remaining arguments are fixed values.
                db.createLowStockEntry(
                        String.valueOf(orderNo),              /**[0]**/
                        SelectedCustomerId,                 /**[1]**/
                        db.getMobEmpId(),                   /**[2]**/
                        GetValues(),                        /**[3]**/
                        Constant.testInput(Notes.getText().toString()),   /**[4]**/
                        startTime.getText().toString(),      /**[5]**/
                        getDateTime(),                      /**[6]**/
                        getDateTimeSHORT(),                 /**[7]**/
                        "0",                  /**[8]**/
                        "0",         /**[9]**/
                        "0",                                /**[10]**/
                        "0",               /**[11]**/
                        "0",             /**[12]**/
                        Latitude,                           /**[13]**/
                        Longitude,                          /**[14]**/
                        null,                  /**[15]**/
                        null,               /**[16]**/
                        null,              /**[17]**/
                        null,               /**[18]**/
                        false,                              /**[19]**/
                        "0",                          /**[20]**/
                        selectDistributor,                  /**[21]**/
                        1                                   /**[22]**/
                );

                db.updateCustomerLastUpdate(SelectedCustomerId, getDateTimeSHORT());

                // The database is closed before insertOrderDetails, which opens and closes it
                // itself.
                db.CloseDb();

                insertOrderDetails();

                dialog.dismiss();

                MainActivity mainActivity = new MainActivity();
                // After the writes, a sync is requested, and the form is popped off the back stack
                // and replaced by LowStockFinal.
                mainActivity.updateSync(getActivity());

                getActivity().getSupportFragmentManager().getBackStackEntryCount();
                getActivity().getSupportFragmentManager().popBackStack();
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, LowStockFinal.newInstance(), LowStockFinal.TAG).addToBackStack(LowStockFinal.TAG).commit();
            }
        });

        NoBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
    }

    /**
     * Both location sources are stopped on pause and restarted in onResume.
     */
    @Override
    public void onPause()
    {
        super.onPause();

        stopLocation();
        stopLocationUpdates();
    }

    /**
     * Turns a status code into the status text and colour, and returns that text. A fix sets
     * coordsToSend, gAccuracy, Latitude and Longitude. Submit compares the text with "GPS
     * Disabled", so the messages here decide whether an order can be sent.
     */
    private String printLocation(Location location, int result_code)
    {
        String msg = "";

        switch (result_code)
        {
            case GPS_PROVIDER_DISABLED:

                if (locStatusTxt != null)
                {
                    locStatusTxt.setTextColor(Color.RED);
                }

                msg = "GPS Disabled";
                break;
            case GPS_GETTING_COORDINATES:

                if (locStatusTxt != null)
                {
                    locStatusTxt.setTextColor(Color.BLACK);
                }

                msg = "Fetching Coordinates";
                break;
            case GPS_GOT_COORDINATES:

                if (location != null)
                {
                    if (locStatusTxt != null)
                    {
                        locStatusTxt.setTextColor(Color.BLACK);
                    }

                    // Accuracy below 0.0001 metres shows "?", above 99 shows "> 99", and anything
                    // else is rounded to whole metres.
                    if (location.getAccuracy() < 0.0001)
                    {
                        gAccuracy = "?";
                    }
                    else if (location.getAccuracy() > 99.0f)
                    {
                        gAccuracy = "> 99";
                    }
                    else
                        {
                        gAccuracy = String.format(Locale.US, "%2.0f", location.getAccuracy());
                    }

                    // Locale.US keeps '.' as the decimal separator whatever the device locale, so
                    // a latitude of 10.5 becomes "10.5000000".
                    String lat = String.format(Locale.US, "%2.7f", location.getLatitude());
                    String longtud = String.format(Locale.US, "%3.7f", location.getLongitude());
                    StringBuilder _m_strCoords = new StringBuilder();

                    if (!lat.isEmpty() && !longtud.isEmpty())
                    {
                        _m_strCoords.append(lat);
                        _m_strCoords.append(",");
                        _m_strCoords.append(longtud);
                    }
                    coordsToSend = _m_strCoords.toString();

                    Latitude = location.getLatitude();
                    Longitude = location.getLongitude();
                    msg = coordsToSend;
                }
                else
                    {
                    if (locStatusTxt != null)
                    {
                        locStatusTxt.setTextColor(Color.RED);
                    }
                    msg = "GPS_UNAVAILABLE";
                }
                break;

            case GPS_PROVIDER_DOESNOT_EXIST:

                if (locStatusTxt != null)
                {
                    locStatusTxt.setTextColor(Color.RED);
                }

                msg = "GPS Doesn't Exist";
                break;
            case GPS_PAUSE_SCANNING:

                if (locStatusTxt != null)
                {
                    locStatusTxt.setTextColor(Color.RED);
                }

                msg = "GPS Scanning Paused";
                break;
        }
        if (locStatusTxt != null)
        {
            locStatusTxt.setText(msg);
        }
        return msg;
    }

    /**
     * A SecurityException is swallowed here, as it is in startLocation.
     */
    private void stopLocation()
    {
        try
        {
            manager.removeUpdates(locListener);
        }
        catch (SecurityException ex)
        {
        }
    }

    /**
     * Needs manager to be set. With neither provider present, it reports that GPS does not exist.
     * Otherwise it listens to the network provider if enabled, else to GPS, asking for every
     * update with no time or distance minimum. If both are disabled, nothing is registered and the
     * status text stays. A missing location permission throws SecurityException, which is ignored.
     */
    private void startLocation()
    {
        try
        {
            if (!(manager.getAllProviders().contains(LocationManager.GPS_PROVIDER)) && !(manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)))
            {
                Toast.makeText(AppContextProvider.getContext(), "GPS Doesn't Exist",Toast.LENGTH_SHORT).show();
                printLocation(null, GPS_PROVIDER_DOESNOT_EXIST);
            }
            else if(manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))
            {
                manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0.0f, locListener);
                printLocation(null, GPS_GETTING_COORDINATES);
            }
            else if(manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            {
                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0.0f, locListener);
                printLocation(null, GPS_GETTING_COORDINATES);
            }
        }
        catch (SecurityException ex)
        {
        }
    }

    /**
     * Feeds each fix from LocationManager to printLocation. When the provider is turned off, it
     * offers to open the location settings screen in a dialog that cannot be cancelled.
     */
    private LocationListener locListener = new LocationListener()
    {
        public void onLocationChanged(Location location)
        {
            printLocation(location, GPS_GOT_COORDINATES);
        }

        public void onProviderDisabled(String provider)
        {
            // Prompts only once. onActivityResult sets gpsPromptAllowed again, so a later disable
            // prompts anew.
            if (gpsPromptAllowed)
            {
                AlertDialog.Builder dialogs = new AlertDialog.Builder(getActivity());

                dialogs.setMessage("Application wants to open GPS setting ")
                        .setPositiveButton("OK", new DialogInterface.OnClickListener()
                        {
                            public void onClick(DialogInterface dialog, int which)
                            {
                                // The result comes back through onActivityResult, which does not
                                // look at the request code.
                                startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS),1111);
                                dialog.dismiss();
                            }
                        });
                dialogs.setCancelable(false);
                dialogs.create().show();
                printLocation(null, GPS_PROVIDER_DISABLED);
                gpsPromptAllowed = false;
            }
        }

        public void onProviderEnabled(String provider)
        {
        }

        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }
    };

    /**
     * On the first resume no GoogleApiClient exists, so one is built and its onConnected starts
     * fused updates. On later resumes the updates start at once.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        startLocation();

        if (mGoogleApiClient != null && mFusedLocationClient != null)
        {
            startLocationUpdates();
        }
        else
            {
            buildGoogleApiClient();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle bundle)
    {
        startLocationUpdates();
    }

    @Override

    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Every location in a batch goes through printLocation, so the last one ends up as the current
     * fix.
     */
    private final LocationCallback mLocationCallBack = new LocationCallback()
    {
        @Override
        public void onLocationResult(LocationResult locationResult)
        {
            if (locationResult == null)
            {
                return;
            }

            for (Location location : locationResult.getLocations())
            {
                printLocation(location, GPS_GOT_COORDINATES);
            }
        }
    };

    /**
     * Builds the client only while attached to an activity. connect() completes asynchronously
     * through onConnected or onConnectionFailed.
     */
    private synchronized void buildGoogleApiClient() {
        if (getActivity() != null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
            mGoogleApiClient.connect();
        }
    }

    /**
     * Asks for high-accuracy fixes every 10 seconds, no faster than every 2 seconds. Without fine
     * or coarse location permission, it logs and returns without registering. Callbacks run on the
     * looper of the calling thread, which from onResume is the main thread. The last known
     * location, if any, is shown at once.
     */
    @SuppressLint("RestrictedApi")
    private void startLocationUpdates() {

        if (getActivity() != null) {

            LocationRequest mLocationRequest = new LocationRequest();
            mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
            mLocationRequest.setInterval(10000);
            mLocationRequest.setFastestInterval(2000);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                    .addLocationRequest(mLocationRequest);

            LocationSettingsRequest request = builder.build();
            SettingsClient client = LocationServices.getSettingsClient(getActivity());

            client.checkLocationSettings(request);

            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "Missing Permission Location");
                return;

            } else {

                mFusedLocationClient.requestLocationUpdates(mLocationRequest,
                        mLocationCallBack,
                        Looper.myLooper());

                mFusedLocationClient.getLastLocation()
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull Exception e) {
                            }
                        });


                mFusedLocationClient.getLastLocation()
                        .addOnSuccessListener(new OnSuccessListener<Location>() {
                            @Override
                            public void onSuccess(Location location) {

                                if (location != null) {
                                    printLocation(location, GPS_GOT_COORDINATES);
                                }
                            }
                        });
            }
        }
    }

    /**
     * The null check covers calls made before onCreateView has created the fused client.
     */
    private void stopLocationUpdates() {

        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallBack);
        }
    }

}
