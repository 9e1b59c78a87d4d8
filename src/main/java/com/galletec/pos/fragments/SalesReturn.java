/*
 * Builds a sales-return screen: product rows added on demand, whose quantities, discounts or trade
 * offers reprice every row and update the totals, plus location tracking whose last fix is saved
 * with the return. Each row's views share the id Incre and sit at that index in parallel lists, so
 * watchers, the minus button and the submit checks all address a row by that number. The
 * employee's discount type, read in initialization, decides whether rows get a discount spinner or
 * a trade-offer field. Submit runs the checks, then a confirmation dialog writes the header entry
 * followed by its detail rows.
 */
package com.galletec.pos.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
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
import androidx.fragment.app.FragmentManager;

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
 * Fragment that also acts as the Google API client's connection callbacks; onConnected starts the
 * fused location updates.
 */
@SuppressLint("DefaultLocale")
public class SalesReturn extends Fragment implements GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks
{
	public static final String TAG = "SalesReturn";
	AutoCompleteTextView CustomerTxt;

	TextView discountTV, discountTxtView, TotalQty, TotalAmount;
	TextView startTime, OpeningBalTV, proVal, DBAmount, selDiscountDropTV;
	Button Submit, Add;
	/**
	 * Customer type id looked up from the typed customer name; "1" turns on the order-level
	 * discount from getDiscountForSaleOrder in every recalculation. It stays "0" until the
	 * customer watcher resolves a name.
	 */
	String SelectedCustomerTypeId = "0";
	PosDB db;
	Spinner reasonDrop, bulkDiscountDrop, saleTypeDrop;
	/**
	 * Id behind the chosen return reason, 0 while the placeholder at position 0 is selected; it is
	 * saved with the return as an int.
	 */
	long selectedReasonDrop;
	/**
	 * Order-level discount percentage, formatted to two decimals; each recalculation overwrites it
	 * and the confirm dialog submits it.
	 */
	String returnDiscountFinal = "0";
	Spinner discountDrop;
	String selectedDiscount, selectedBulkDiscount;
	String invoiceDiscountFinal;
	public String[] itemCustomer = {"Please search..."};
	double totalAmount;
	/**
	 * Employee settings from the database: discount type "1" gives each row a discount spinner and
	 * shows the bulk spinner, any other value gives a trade-offer field, and the trade-offer
	 * watcher is attached only for "2".
	 */
	String mobEmpDiscountType = "", mobEmpSaleType = "";
	LinearLayout OrderChildLayout;
	/**
	 * True while the last quantity typed did not begin with '.', false after one did; the Add
	 * button refuses a new row while it is false.
	 */
	private boolean formatError = true;

	// SCAN COORDINATES
	public final int GPS_PROVIDER_DISABLED = 1, GPS_GETTING_COORDINATES = 2, GPS_GOT_COORDINATES = 3;
	LinearLayout DynamicLayout;
	EditText Notes;
	/**
	 * Status codes passed to printLocation to choose the message and colour shown in locStatusTxt.
	 */
	public static final int GPS_PROVIDER_DOESNOT_EXIST = 4;
	public final int GPS_PAUSE_SCANNING = 6;

	/**
	 * Static, so printLocation checks it for null before each use.
	 */
	static TextView locStatusTxt;
	private String coordsToSend;

	private String gAccuracy;

	// SEARCHABLE DROP DOWN
	private static int counter;
	/**
	 * Static counters reset in onCreateView and after Submit: counter holds back product lookups
	 * while it is 0 (a customer pick also raises it), and counter2 holds back the "select
	 * customer" error for the first two product text changes.
	 */
	private static int counter2;
	/**
	 * Last customer text seen by the customer field's afterTextChanged.
	 */
	private static String text = ".";
	/**
	 * Set when an item was picked from the customer or product suggestions; clicks on the outer
	 * layouts then re-enable those fields.
	 */
	private boolean selectCustomerItem, selectProductItem;

	Button showDetails;
	String TotalAmountString;
	private LocationManager manager;
	View space;
	EditText qty, schemeQty;
	EditText tradeOfferEdtTxt;
	Button minusBtn;
	/**
	 * Current product suggestions, replaced on each product text change by getInventoryNameFromDb.
	 */
	public String[] item2 = {"Please search..."};
	AutoCompleteTextView pro;


	public FilterWithSpaceAdapter<String> myAdapter2;
	public FilterWithSpaceAdapter<String> myAdapterCustomer;


	String SelectedCustomerId = "0";
	/**
	 * Row counter: each new row's views get Incre as their id and are appended to the parallel
	 * lists at index Incre, then it is incremented. Rows are never removed from the lists, so list
	 * index and view id stay equal.
	 */
	int Incre = 0;
	String SelectedProductId = "0";

	/**
	 * Last line total from pricingCalculation, a scratch value shared by every recalculation loop.
	 */
	double linePrice = 0;
	/**
	 * Parallel per-row lists, one entry per row in creation order; deleted rows stay in place and
	 * are marked by the sentinel texts DeleteValues writes.
	 */
	List<AutoCompleteTextView> allPro = new ArrayList<>();
	List<EditText> allQty = new ArrayList<>();
	List<EditText> schemeQtyList = new ArrayList<>();
	List<TextView> allDBAmount = new ArrayList<>();

	List<Button> allMinusBtn = new ArrayList<>();
	/**
	 * Hidden text views holding each row's inventory id; "0" marks a deleted row and empty means
	 * no product id was found.
	 */
	List<TextView> ProVal = new ArrayList<>();

	/**
	 * Scratch pricing rows and the current pricing map, shared by the watchers and the discount
	 * spinner listener.
	 */
	ArrayList<HashMap<String, String>> result = new ArrayList<>();
	HashMap<String, String> map2 = new HashMap<>();

	/**
	 * Free scheme quantity for the row being priced, shared across the recalculation loops.
	 */
	double scheme = 0;
	List<EditText> allTradeOfferList = new ArrayList<>();
	double creditLimit, oldReceivable;

	/**
	 * Per-row hidden discount text and discount spinner; each row appends whatever the fields
	 * hold, so in trade-offer mode these entries are unused but keep the indexes aligned.
	 */
	private ArrayList<TextView> discountTVList = new ArrayList<>();
	private ArrayList<Spinner> discountDropList = new ArrayList<>();
	private GoogleApiClient mGoogleApiClient;
	private FusedLocationProviderClient mFusedLocationClient;
	public static SalesReturn newInstance()
	{
		return new SalesReturn();
	}

	/**
	 * Same as newInstance but typed as Fragment.
	 */
	public static Fragment newInstances()
	{
		return new SalesReturn();
	}

	//////////////// CURRENT DATE AND TIME ////////////////////
	private static String getDateTime()
	{
		// Formats the current moment in the device's default locale on a 24-hour clock; used for
		// the hidden start time and the save time.
		SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		return dateTimeFormat.format(new Date());

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@SuppressLint("WrongThread")
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_sales_order, container, false);
		// Resets the static counters so a new screen again holds back the first product change.
		counter = 0;
		counter2 = 0;
		LinearLayout Home = view.findViewById(R.id.RouteFrag);
		Home.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_right));

		locStatusTxt = view.findViewById(R.id.locStatusTxt);
		// Location is started before the form is built so the status text shows GPS state at once;
		// the fused client created next is used by onResume.
		manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
		startLocation();
		mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
		// initialization must come first: it creates db, reads the discount type and finds the
		// spinners and DynamicLayout that the populate calls and CreateDynamicView use.
		initialization(view, Home);

		PopulateReturnReasonDropDown();

		// The bulk spinner is filled only in discount-spinner mode, matching the visibility
		// initialization gave it.
		if (mobEmpDiscountType.equalsIgnoreCase("1"))
		{
			PopulateBulkDiscountDropDown();
		}

		// Builds the first product row, so Incre is 1 once the view is returned.
		CreateDynamicView();
		return view;
	}

	/**
	 * Builds one product row as a TableRow and registers its views in the parallel lists at index
	 * Incre. Child order is fixed: product, quantity, discount spinner or trade-offer field,
	 * hidden scheme quantity, details button, minus button; the details click reads children 0 to
	 * 3 by that position. The quantity, trade-offer and spinner listeners reprice all rows, not
	 * only their own, so the totals always cover the whole list.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void CreateDynamicView()
	{
		db.OpenDb();

		LinearLayout.LayoutParams mlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mlp.setMargins(10, 10, 10, 10);

		LinearLayout.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT,
				TableRow.LayoutParams.FILL_PARENT, 10);
		params.setMargins(5, 51, 5, 5);

		// CREATE DYNAMIC ROWS
		TableRow tr = new TableRow(getActivity());
		tr.setLayoutParams(params);
		tr.setWeightSum(10);
		db.OpenDb();

		proVal = new TextView(getActivity());
		// Every view of the row shares id Incre, so listeners recover the row's list index from a
		// view id.
		proVal.setId(Incre);
		ProVal.add(proVal);

		// CREATE DYNAMIC DB AMOUNT TEXTVIEW
		DBAmount = new TextView(getActivity());
		DBAmount.setId(Incre);
		// These 100 by 100 params are replaced later by the weighted row params for the product
		// and quantity fields.
		LinearLayout.LayoutParams DBAmountParams = new LinearLayout.LayoutParams(100, 100);

		// CREATE DYNAMIC PRODUCT AUTOCOMPLETE TEXT VIEW
		pro = new AutoCompleteTextView(getActivity());
		pro.setId(Incre);
		pro.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		pro.setLayoutParams(DBAmountParams);

		// CREATE DYNAMIC QTY EDITTEXT
		qty = new EditText(getActivity());
		qty.setId(Incre);
		qty.setLayoutParams(DBAmountParams);
		qty.setImeOptions(EditorInfo.IME_ACTION_NEXT);

		// CREATE DYNAMIC SCHEM EDITTEXT
		schemeQty = new EditText(getActivity());
		schemeQty.setId(Incre);
		// Scheme quantity is computed, not typed, so the field stays hidden but is still read by
		// the details click and the detail insert.
		schemeQty.setVisibility(View.GONE);


		// CREATE DYNAMIC DROP DOWN LIST
		if (mobEmpDiscountType.equalsIgnoreCase("1"))
		{
			selDiscountDropTV = new TextView(getActivity());
			selDiscountDropTV.setId(Incre);
			selDiscountDropTV.setVisibility(View.GONE);
			discountDrop = new Spinner(getActivity());
			discountDrop.setId(Incre);
			discountDrop.setVisibility(View.GONE);
			discountDrop.setBackgroundResource(R.drawable.edittxt_bg);
			// Fills the spinner just created and attaches its listener, so discountDrop must be
			// assigned before this call.
			PopulateDiscountDropDown();
		} else
		{
			tradeOfferEdtTxt = new EditText(getActivity());
			tradeOfferEdtTxt.setId(Incre);
			tradeOfferEdtTxt.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			tradeOfferEdtTxt.setHint("T.O");
			tradeOfferEdtTxt.setInputType(InputType.TYPE_CLASS_NUMBER);
			// Trade offer accepts whole numbers of at most four digits.
			tradeOfferEdtTxt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
		}
		// CREATE COLUMN DYNAMIC BUTTON
		minusBtn = new Button(getActivity());
		minusBtn.setId(Incre);
		minusBtn.setTextColor(Color.BLACK);
		minusBtn.setBackgroundResource(R.drawable.minus);

		// CREATE DYNAMIC BUTTON SHOW DETAILS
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

		// The suggestion adapter starts from item2 as it stands; each text change swaps in a new
		// adapter.
		myAdapter2 = new FilterWithSpaceAdapter<>(getActivity(), R.layout.layout_custom_spinner, R.id.item, item2);
		pro.setAdapter(myAdapter2);
		pro.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{


				String customerName = CustomerTxt.getText().toString();
				// The first change after a reset, or any change while the customer field is empty,
				// only clears the error and raises counter, so later changes run the lookup below.
				if (counter == 0 || customerName.equals(""))
				{
					pro.setError(null);
					counter++;
				} else
				{
					// Upper bound used when auto-selecting the discount spinner position below.
					int mobUserMaxDiscount = db.getMobUserMaxDiscount();
					myAdapter2 = new FilterWithSpaceAdapter<>(getActivity(), R.layout.layout_custom_spinner, R.id.item, item2);
					pro.setAdapter(myAdapter2);
					myAdapter2.notifyDataSetChanged();

					// Refreshes the suggestion array for the typed text, then resolves the whole
					// typed text to an inventory id in this row's hidden id field.
					item2 = getInventoryNameFromDb(Constant.testInput(s.toString()), db);
					db.OpenDb();
					proVal.setText(db.getInventoryID(Constant.testInput(pro.getText().toString())));

					// Changing the product clears the row's quantity and resets scheme and
					// discount; clearing the quantity also fires the quantity watcher, which
					// recomputes the totals.
					qty.setText("");
					schemeQty.setText("0");
					if (mobEmpDiscountType.equalsIgnoreCase("1"))
					{
						selDiscountDropTV.setText("0");
					} else
					{
						tradeOfferEdtTxt.setText("");
					}

					if (mobEmpDiscountType.equalsIgnoreCase("1"))
					{
						// Walks every row and, for rows whose discount text is still "0",
						// preselects the spinner from the pricing row's discount1.
						for (int i = 0; i < ProVal.size(); i++)
						{
							int valDisc = -1;
							result = db.getPricingData(SelectedCustomerTypeId, ProVal.get(i).getText().toString());
							// Only rows with pricing data and no chosen discount are touched, so a
							// discount picked by hand survives later product edits.
							if (result.size() > 0 && discountTVList.get(i).getText().toString().equalsIgnoreCase("0"))
							{
								Spinner discountDrop = discountDropList.get(i);
								for (int j = 0; j < result.size(); j++)
								{
									map2 = result.get(j);
									// When several pricing rows exist, the last one's discount1 is
									// used.
									valDisc = Integer.parseInt(map2.get("discount1"));
								}

								// The selection is applied to this row's spinner.
								if (valDisc > mobUserMaxDiscount)
								{
									// A discount above the user's maximum selects position
									// mobUserMaxDiscount.
									discountDrop.setSelection(mobUserMaxDiscount, true);
								} else
								{
									// Discount n from 0 to 20 selects position n + 1 because
									// position 0 is the "Disc" placeholder; that position shows
									// the text n only when the user's minimum discount is 0. Any
									// other value, such as a negative one, falls back to the
									// placeholder.
									if (valDisc == 0)
									{
										discountDrop.setSelection(1, true);
									} else if (valDisc == 1)
									{
										discountDrop.setSelection(2, true);
									} else if (valDisc == 2)
									{
										discountDrop.setSelection(3, true);
									} else if (valDisc == 3)
									{
										discountDrop.setSelection(4, true);
									} else if (valDisc == 4)
									{
										discountDrop.setSelection(5, true);
									} else if (valDisc == 5)
									{
										discountDrop.setSelection(6, true);
									} else if (valDisc == 6)
									{
										discountDrop.setSelection(7, true);
									} else if (valDisc == 7)
									{
										discountDrop.setSelection(8, true);
									} else if (valDisc == 8)
									{
										discountDrop.setSelection(9, true);
									} else if (valDisc == 9)
									{
										discountDrop.setSelection(10, true);
									} else if (valDisc == 10)
									{
										discountDrop.setSelection(11, true);
									} else if (valDisc == 11)
									{
										discountDrop.setSelection(12, true);
									} else if (valDisc == 12)
									{
										discountDrop.setSelection(13, true);
									} else if (valDisc == 13)
									{
										discountDrop.setSelection(14, true);
									} else if (valDisc == 14)
									{
										discountDrop.setSelection(15, true);
									} else if (valDisc == 15)
									{
										discountDrop.setSelection(16, true);
									} else if (valDisc == 16)
									{
										discountDrop.setSelection(17, true);
									} else if (valDisc == 17)
									{
										discountDrop.setSelection(18, true);
									} else if (valDisc == 18)
									{
										discountDrop.setSelection(19, true);
									} else if (valDisc == 19)
									{
										discountDrop.setSelection(20, true);
									} else if (valDisc == 20)
									{
										discountDrop.setSelection(21, true);
									} else
									{
										discountDrop.setSelection(0, true);
									}
								}
							}
						}
					}
					// Closes the database the lookups above reopened.
					db.CloseDb();
				}
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				// The first two afterTextChanged calls only count; after that an empty customer
				// field marks the product with an error.
				if (counter2 > 1)
				{
					if (CustomerTxt.getText().toString().equals(""))
					{
						pro.setError("Please Select Customer First");
					}
				} else
				{
					counter2++;
				}
			}
		});

		pro.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Recorded so clicks on the outer layouts re-enable the product field.
				selectProductItem = true;
				pro.setTextColor(getResources().getColor(R.color.black));
			}
		});

		DBAmount.setVisibility(View.GONE);
		allDBAmount.add(DBAmount);

		// The input type is set twice; the later multi-line setting is the one in effect.
		pro.setInputType(InputType.TYPE_CLASS_TEXT);
		pro.setBackgroundResource(R.drawable.edittxt_bg);
		pro.setSingleLine(false);
		pro.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

		// Weights give the product 7 parts, quantity 1.7 and the discount or trade offer 1.3 parts
		// of the row's width.
		LinearLayout.LayoutParams proparams = new TableRow.LayoutParams(0,
				150, 7);
		proparams.setMargins(10, 2, 10, 2); // 10,2,10,2

		pro.setLayoutParams(proparams);
		pro.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		tr.addView(pro);
		allPro.add(pro);

		// Spacer view added under each row in DynamicLayout.
		space = new View(getActivity());
		TableRow.LayoutParams trPara = new TableRow.LayoutParams(
				TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
		proparams.setMargins(10, 2, 10, 2); // 10,2,10,2
		space.setLayoutParams(trPara);

		qty.setHint("Qty");
		qty.setInputType(InputType.TYPE_CLASS_NUMBER
				| InputType.TYPE_NUMBER_FLAG_DECIMAL);

		// Quantity accepts decimals and at most five characters.
		qty.setFilters(new InputFilter[]
				{new InputFilter.LengthFilter(5)});
		LinearLayout.LayoutParams qtyparams = new TableRow.LayoutParams(0,
				150, 1.7f);
		qtyparams.setMargins(10, 2, 10, 2); // 10,2,10,2
		qty.setLayoutParams(qtyparams);

		LinearLayout.LayoutParams DiscountDropParams = new TableRow.LayoutParams(0,
				ViewGroup.LayoutParams.WRAP_CONTENT, 1.3f);
		DiscountDropParams.setMargins(10, 2, 10, 2); // 10,2,10,2


		if (mobEmpDiscountType.equalsIgnoreCase("1"))
		{
			discountDrop.setLayoutParams(DiscountDropParams);
		} else
		{
			tradeOfferEdtTxt.setLayoutParams(DiscountDropParams);
		}

		qty.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
			                              int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
			                          int count)
			{
				// A leading '.' marks the field as wrong and returns before repricing, so the
				// totals keep their previous values until the text is corrected.
				if (s.length() > 0)
				{
					if (s.charAt(0) == '.')
					{
						qty.setError("Wrong Format");
						formatError = false;
						return;
					} else
					{
						formatError = true;
					}
				}
				// Sum of line totals over all rows; e.g. rows priced 541 and 120 give 661 before
				// any order discount.
				double amountSum = 0;
				// parseDouble throws on an empty quantity or price, so a row still being filled
				// ends the loop early; the sums gathered before it are still shown below.
				try
				{

					db.OpenDb();
					double oldQty = 0;

					String tOffer = "";
					// Rows whose quantity is "-1" were deleted and are skipped.
					for (int i = 0; i < allQty.size(); i++)
					{
						if (!allQty.get(i).getText().toString().equals("-1"))
						{
							result = db.getPricingData(SelectedCustomerTypeId, ProVal.get(i)
									.getText().toString());

							// Trade-offer mode uses this row's typed trade offer, empty meaning
							// "0", in place of the stored tradeOffer.
							if (mobEmpDiscountType.equalsIgnoreCase("2"))
							{
								tOffer = (allTradeOfferList.get(i)
										.getText().toString()
										.equalsIgnoreCase("")) ? "0"
										: allTradeOfferList.get(i)
										.getText().toString();
							}


							if (result.size() > 0)
							{
								for (int j = 0; j < result.size(); j++)
								{
									map2 = result.get(j);
									// Discount-spinner mode prices with the row's chosen discount
									// as discount1 and the stored trade offer; the other mode uses
									// the stored discount1 and the typed trade offer.
									if (mobEmpDiscountType.equalsIgnoreCase("1"))
									{
										linePrice = pricingCalculation(
												Double.parseDouble(allQty
														.get(i).getText()
														.toString()),
												map2.get("tradePrice"),
												discountTVList.get(i).getText().toString(),
												map2.get("discount2"),
												map2.get("tradeOffer"),
												map2.get("scheme"),
												map2.get("tax1"),
												map2.get("tax2"),
												map2.get("tax3"));
									} else
									{
										linePrice = pricingCalculation(
												Double.parseDouble(allQty
														.get(i).getText()
														.toString()),
												map2.get("tradePrice"),
												map2.get("discount1"),
												map2.get("discount2"),
												tOffer,
												map2.get("scheme"),
												map2.get("tax1"),
												map2.get("tax2"),
												map2.get("tax3"));
									}

									// Free quantity: each full multiple of scheme earns schemeVal
									// units, e.g. quantity 25 with scheme 10 and schemeVal 2 gives
									// floor(2.5) x 2 = 4.
									if (!map2.get("scheme").equalsIgnoreCase("")
											&& Double.parseDouble(map2.get("scheme")) != 0.0)
									{
										if (!map2.get("schemeVal").equalsIgnoreCase("")
												&& Double.parseDouble(map2.get("schemeVal")) != 0.0)
										{
											double multiple = Double.parseDouble(map2.get("schemeVal"));
											scheme = (Math.floor(Double.parseDouble(allQty
													.get(i).getText()
													.toString()) / Double.parseDouble(map2.get("scheme")))) * multiple;
										}
									} else
									{
										scheme = 0;
									}
									schemeQtyList.get(i).setText(String.format("%.0f", scheme));

									amountSum += linePrice;
								}
								Log.e("OldQty", String.valueOf(oldQty));
								// oldQty gathers quantity plus scheme but is only logged; the
								// total shown below counts typed quantities alone.
								oldQty += Double.parseDouble(allQty.get(i).getText().toString())
										+ Double.parseDouble(schemeQtyList.get(i).getText().toString());
							}
						}
					}
				} catch (NumberFormatException e)
				{
				}
				db.CloseDb();

				double discount = 0;
				// - IF TYPE 1 THEN DISCOUNT IS APPLIED
				if (SelectedCustomerTypeId.equalsIgnoreCase("1"))
				{
					// Customer type "1" gets an order-level percentage looked up from the summed
					// amount, e.g. 1000 at 5 percent becomes 1000 x 0.95 = 950.
					discount = db.getDiscountForSaleOrder(amountSum);
					if (discount > 0)
						amountSum = (amountSum * (1 - (discount / 100)));
				}
				double tempTotQTY = 0;
				// Total quantity counts typed quantities only, skipping empty fields and deleted
				// rows.
				for (int i = 0; i < allQty.size(); i++)
				{
					if (!allQty.get(i).getText().toString().isEmpty())
					{
						if (!allQty.get(i).getText().toString().equals("-1"))
						{
							tempTotQTY += Double.parseDouble(allQty.get(i).getText().toString());
						}
					}
				}

				TotalQty.setText("Total Quantity:\n" + String.format("%.2f", tempTotQTY));
				TotalAmount.setText("Total Amount:\n" + String.format("%.2f", amountSum));
				discountTV.setText(String.format("%.2f", discount) + " %");

				// Plain-text total kept for the saved entry; String.format here uses the default
				// locale.
				TotalAmountString = String.format("%.2f", amountSum);
				// The saved return uses returnDiscountFinal, which every recalculation writes.
				returnDiscountFinal = String.format("%.2f", discount);
				totalAmount = amountSum;
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		// The trade-offer watcher is attached only for discount type "2"; in that mode a
		// trade-offer edit reprices all rows just as a quantity edit does.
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
					// Same repricing as the quantity watcher, except that this total quantity
					// includes scheme quantities and rows are not filtered by the "-1" marker.
					double amountSum = 0;
					double tempTotQTY = 0;
					try
					{
						db.OpenDb();

						String tOffer = "";

						for (int i = 0; i < allQty.size(); i++)
						{
							result = db.getPricingData(SelectedCustomerTypeId, ProVal.get(i)
									.getText().toString());

							if (mobEmpDiscountType.equalsIgnoreCase("2"))
							{
								tOffer = (allTradeOfferList.get(i)
										.getText().toString()
										.equalsIgnoreCase("")) ? "0"
										: allTradeOfferList.get(i)
										.getText().toString();
							}

							if (result.size() > 0)
							{
								for (int j = 0; j < result.size(); j++)
								{
									map2 = result.get(j);
									if (mobEmpDiscountType.equalsIgnoreCase("1"))
									{
										linePrice = pricingCalculation(
												Double.parseDouble(allQty
														.get(i).getText()
														.toString()),
												map2.get("tradePrice"),
												discountTVList.get(i).getText().toString(),
												map2.get("discount2"),
												map2.get("tradeOffer"),
												map2.get("scheme"),
												map2.get("tax1"),
												map2.get("tax2"),
												map2.get("tax3"));
									} else
									{
										linePrice = pricingCalculation(
												Double.parseDouble(allQty
														.get(i).getText()
														.toString()),
												map2.get("tradePrice"),
												map2.get("discount1"),
												map2.get("discount2"),
												tOffer,
												map2.get("scheme"),
												map2.get("tax1"),
												map2.get("tax2"),
												map2.get("tax3"));
									}

									if (!map2.get("scheme").equalsIgnoreCase("")
											&& Double.parseDouble(map2.get("scheme")) != 0.0)
									{
										if (!map2.get("schemeVal").equalsIgnoreCase("")
												&& Double.parseDouble(map2.get("schemeVal")) != 0.0)
										{
											double multiple = Double.parseDouble(map2.get("schemeVal"));
											scheme = (Math.floor(Double.parseDouble(allQty
													.get(i).getText()
													.toString()) / Double.parseDouble(map2.get("scheme")))) * multiple;
										}
									} else
									{
										scheme = 0;
									}
									schemeQtyList.get(i).setText(String.format("%.0f", scheme));
									tempTotQTY += Double.parseDouble(allQty
											.get(i).getText().toString())
											+ Double.parseDouble(schemeQtyList.get(i).getText().toString());
									amountSum += linePrice;
								}
							}
						}
					} catch (NumberFormatException e)
					{
					}
					db.CloseDb();

					double discount = 0;
					// - IF TYPE 1 THEN DISCOUNT IS APPLIED
					if (SelectedCustomerTypeId.equalsIgnoreCase("1"))
					{

						// Same order-level discount rule as in the quantity watcher.
						discount = db.getDiscountForSaleOrder(amountSum);
						if (discount > 0)
							amountSum = (amountSum * (1 - (discount / 100)));
					}

					TotalQty.setText("Total Quantity:\n" + String.format("%.2f", tempTotQTY));
					TotalAmount.setText("Total Amount:\n" + String.format("%.2f", amountSum));
					discountTV.setText(String.format("%.2f", discount) + " %");

					TotalAmountString = String.format("%.2f", amountSum);
					returnDiscountFinal = String.format("%.2f", discount);
					totalAmount = amountSum;
				}

				@Override
				public void afterTextChanged(Editable s)
				{
				}
			});
		}
		// Details and minus buttons share one params object: 1 weight part each, 50 px high.
		LinearLayout.LayoutParams minusbuttonparams = new TableRow.LayoutParams(
				0, 50, 1);
		minusbuttonparams.setMargins(10, 2, 10, 2); // 10,2,10,2
		minusBtn.setLayoutParams(minusbuttonparams);
		showDetails.setLayoutParams(minusbuttonparams);
		minusBtn.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				TableRow parent = (TableRow) v.getParent();
				Log.d("DYNID", String.valueOf(v.getId()));
				// The button's id is the row's list index; DeleteValues marks that row's entries
				// before its TableRow is removed, and the lists keep their size.
				DeleteValues(v.getId());
				DynamicLayout.removeView(parent);
			}
		});
		showDetails.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				TableRow parent = (TableRow) v.getParent();
				// Reads the row's children by position, so this depends on the add order further
				// down; the spinner's selected text or the typed trade offer becomes the popup's
				// input, with empty values turned into "0".
				View productView = parent.getChildAt(0);
				View quantityView = parent.getChildAt(1);
				String discountValue = "0";
				String tOff = "0";
				if (mobEmpDiscountType.equalsIgnoreCase("1"))
				{
					Spinner spin = (Spinner) parent.getChildAt(2);
					discountValue = spin.getSelectedItem().toString();
				} else
				{
					EditText tOffer = (EditText) parent.getChildAt(2);
					tOff = tOffer.getText().toString();
				}
				View schemeView = parent.getChildAt(3);
				AutoCompleteTextView productText = (AutoCompleteTextView) productView;
				EditText quantityText = (EditText) quantityView;
				EditText schemeText = (EditText) schemeView;
				String quantityValue = quantityText.getText().toString();
				String schemeValue = schemeText.getText().toString();
				db.OpenDb();
				// The product id is looked up again from the shown name rather than taken from the
				// hidden id field.
				SelectedProductId = db.getInventoryID(productText.getText().toString());
				db
						.CloseDb();
				if (tOff.equalsIgnoreCase(""))
				{
					tOff = "0";
				}
				if (discountValue.equalsIgnoreCase(""))
				{
					discountValue = "0";

				}
				initiatePopupWindow(v, SelectedCustomerTypeId, SelectedProductId,
						Incre, quantityValue, schemeValue, discountValue, tOff);
			}
		});

		// The order of these addView calls fixes the child indexes the details click reads.
		tr.addView(qty);

		if (mobEmpDiscountType.equalsIgnoreCase("1"))
		{
			tr.addView(discountDrop);
		} else
		{
			tr.addView(tradeOfferEdtTxt);
		}

		tr.addView(schemeQty);
		tr.addView(showDetails);
		tr.addView(minusBtn);


		tr.setGravity(Gravity.CENTER_HORIZONTAL);

		// Appends this row's views so each list index equals the row's id; every list gets an
		// entry even when its view is unused in the current mode.
		allQty.add(qty);

		schemeQtyList.add(schemeQty);
		allMinusBtn.add(minusBtn);
		discountTVList.add(selDiscountDropTV);
		discountDropList.add(discountDrop);
		allTradeOfferList.add(tradeOfferEdtTxt);

		db.CloseDb();
		DynamicLayout.addView(tr);
		DynamicLayout.addView(space);
		// Incre now points past the newest row; Add reads ProVal at Incre - 1 to check that row.
		Incre++;
	}

	/**
	 * Fills the row spinner with "Disc" followed by every whole value from the user's minimum to
	 * maximum discount, e.g. min 0 and max 3 give Disc, 0, 1, 2, 3.
	 */
	private void PopulateDiscountDropDown()
	{
		final List<String> spinnerArray = new ArrayList<>();
		spinnerArray.add(0, "Disc");
		db.OpenDb();
		int min = db.getMobUserMinDiscount();
		int max = db.getMobUserMaxDiscount();
		db.CloseDb();
		int k = 1;
		for (int i = min; i <= max; i++)
		{
			spinnerArray.add(k, String.valueOf(i));
			k++;
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<>(this.getActivity(), R.layout.spinner_item, spinnerArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		discountDrop.setAdapter(adapter);
		discountDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Placeholder text is recoloured black; getChildAt(0) can be null before layout,
				// and the catch absorbs that.
				if (position == 0)
				{
					try
					{
						((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
					} catch (NullPointerException npe)
					{
						npe.getMessage();
					}
				}

				selectedDiscount = spinnerArray.get(position);
				if (!selectedDiscount.equalsIgnoreCase("Disc"))
				{
					// The spinner's id is the row index; the check confirms the hidden discount
					// text at that index carries the same id before the choice is written into it.
					int id1 = parent.getId();
					if (checkDiscountId(id1))
					{
						discountTVList.get(id1).setText(selectedDiscount);

						double amountSum = 0;
						double oldQty = 0;

						try
						{
							db.OpenDb();
							// Repricing here always takes the discount from the row texts, since
							// this listener exists only in discount-spinner mode.
							for (int i = 0; i < allQty.size(); i++)
							{
								result = db.getPricingData(SelectedCustomerTypeId, ProVal.get(i)
										.getText().toString());

								if (result.size() > 0)
								{

									for (int j = 0; j < result.size(); j++)
									{

										map2 = result.get(j);
										linePrice = pricingCalculation(
												Double.parseDouble(allQty.get(i).getText()
														.toString()), map2
														.get("tradePrice"), discountTVList.get(i).getText().toString(), map2
														.get("discount2"), map2
														.get("tradeOffer"), map2
														.get("scheme"), map2.get("tax1"), map2
														.get("tax2"), map2.get("tax3"));

										if (!map2.get("scheme").equalsIgnoreCase("")
												&& Double.parseDouble(map2.get("scheme")) != 0.0)
										{
											if (!map2.get("schemeVal").equalsIgnoreCase("")
													&& Double.parseDouble(map2.get("schemeVal")) != 0.0)
											{
												double multiple = Double.parseDouble(map2.get("schemeVal"));
												scheme = (Math.floor(Double.parseDouble(allQty.get(i).getText().toString())
														/ Double.parseDouble(map2.get("scheme")))) * multiple;
											}
										} else
										{
											scheme = 0;
										}
										schemeQtyList.get(i).setText(String.format("%.0f", scheme));
										oldQty += Double.parseDouble(allQty.get(i)
												.getText().toString())
												+ Double.parseDouble(schemeQtyList.get(i).getText().toString());
										amountSum += linePrice;

									}

								}
							}
						} catch (NumberFormatException e)
						{
						}
						db.CloseDb();

						double discount = 0;
						// - IF TYPE 1 THEN DISCOUNT IS APPLIED
						if (SelectedCustomerTypeId.equalsIgnoreCase("1"))
						{
							discount = db.getDiscountForSaleOrder(amountSum);
							if (discount > 0)
								amountSum = (amountSum * (1 - (discount / 100)));
						}

						// This total quantity includes scheme quantities, unlike the quantity
						// watcher's total.
						TotalQty.setText("Total Quantity:\n" + String.format("%.2f", oldQty));
						TotalAmount.setText("Total Amount:\n" + String.format("%.2f", amountSum));
						discountTV.setText(String.format("%.2f", discount) + " %");

						TotalAmountString = String.format("%.2f", amountSum);
						// The submitted return discount holds the order-level percentage, not the
						// row discount.
						returnDiscountFinal = String.format("%.2f", discount);
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

	}

	/**
	 * True when the hidden discount text at list index id carries the same view id, which holds
	 * while rows are only appended.
	 */
	private boolean checkDiscountId(int id)
	{
		return discountTVList.get(id).getId() == id;
	}

	/**
	 * Offers the same minimum-to-maximum values under a "Bulk Disc" placeholder; picking one sets
	 * every row's spinner, which fires each row's own listener and reprices the totals.
	 */
	private void PopulateBulkDiscountDropDown()
	{
		final List<String> spinnerArray = new ArrayList<>();
		spinnerArray.add(0, "Bulk Disc");
		db.OpenDb();
		int min = db.getMobUserMinDiscount();
		int max = db.getMobUserMaxDiscount();
		db.CloseDb();
		int k = 1;
		for (int i = min; i <= max; i++)
		{
			spinnerArray.add(k, String.valueOf(i));
			k++;
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<>(this.getActivity(), R.layout.spinner_item, spinnerArray);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		bulkDiscountDrop.setAdapter(adapter);
		bulkDiscountDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				if (position == 0)
				{
					try
					{
						((TextView) parent.getChildAt(0)).setTextColor(getResources().getColor(R.color.black));
					} catch (NullPointerException npe)
					{
						npe.getMessage();
					}
				}

				selectedBulkDiscount = spinnerArray.get(position);
				if (!selectedBulkDiscount.equalsIgnoreCase("Bulk Disc"))
				{
					// apply the bulk discount to every row's discount drop down
					for (int i = 0; i < allQty.size(); i++)
					{

						// Value n from "0" to "12" selects position n + 1 in every row, deleted
						// rows included; any larger value leaves the rows unchanged.
						if (selectedBulkDiscount.equals("0"))
						{
							discountDropList.get(i).setSelection(1, true);
						} else if (selectedBulkDiscount.equals("1"))
						{
							discountDropList.get(i).setSelection(2, true);
						} else if (selectedBulkDiscount.equals("2"))
						{
							discountDropList.get(i).setSelection(3, true);
						} else if (selectedBulkDiscount.equals("3"))
						{
							discountDropList.get(i).setSelection(4, true);
						} else if (selectedBulkDiscount.equals("4"))
						{
							discountDropList.get(i).setSelection(5, true);
						} else if (selectedBulkDiscount.equals("5"))
						{
							discountDropList.get(i).setSelection(6, true);
						} else if (selectedBulkDiscount.equals("6"))
						{
							discountDropList.get(i).setSelection(7, true);
						} else if (selectedBulkDiscount.equals("7"))
						{
							discountDropList.get(i).setSelection(8, true);
						} else if (selectedBulkDiscount.equals("8"))
						{
							discountDropList.get(i).setSelection(9, true);
						} else if (selectedBulkDiscount.equals("9"))
						{
							discountDropList.get(i).setSelection(10, true);
						} else if (selectedBulkDiscount.equals("10"))
						{
							discountDropList.get(i).setSelection(11, true);
						} else if (selectedBulkDiscount.equals("11"))
						{
							discountDropList.get(i).setSelection(12, true);
						} else if (selectedBulkDiscount.equals("12"))
						{
							discountDropList.get(i).setSelection(13, true);
						}
					}
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		});

	}

	/**
	 * Shows one product's stored pricing in a popup half the screen high, centred on the clicked
	 * button, with the line subtotal for the given quantity. Any exception, such as an unparseable
	 * quantity or price, is caught and printed, leaving the popup with whatever was filled before
	 * it.
	 */
	private void initiatePopupWindow(View v, String customerTypeId,
	                                 String productId, int count, String quantity,
	                                 String schemeQuantity, String discount, String tradeOfferValue)
	{
		try
		{
			LayoutInflater inflater = getLayoutInflater();
			View layout = inflater.inflate(R.layout.custom_details_popup, null);
			DisplayMetrics displaymetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay()
					.getMetrics(displaymetrics);
			int height = displaymetrics.heightPixels;
			PopupWindow popup = new PopupWindow(layout,
					ViewGroup.LayoutParams.WRAP_CONTENT, height / 2);

			TableRow discount1Row = layout.findViewById(R.id.discount1Row);

			TextView tradePrice = layout
					.findViewById(R.id.tradePriceTextView);
			TextView discount1 = layout
					.findViewById(R.id.Discount1TextView);
			TextView discount2 = layout
					.findViewById(R.id.Discount2TextView);
			TextView tradeOffer = layout
					.findViewById(R.id.tradeOfferTextView);
			TextView scheme = layout.findViewById(R.id.schemeTextView);

			TextView Tax1 = layout.findViewById(R.id.Tax1TextView);
			TextView Tax2 = layout.findViewById(R.id.tax2TextView);
			TextView Tax3 = layout.findViewById(R.id.tax3TextView);
			TextView subTotal = layout
					.findViewById(R.id.subTotalTextView);

			// A background drawable is set so touches outside can dismiss the popup.
			popup.setBackgroundDrawable(new ColorDrawable());
			popup.setOutsideTouchable(true);
			popup.showAtLocation(v, Gravity.CENTER, 0, 0);
			double valQty = Double.parseDouble(quantity);
			db.OpenReadDb();

			ArrayList<HashMap<String, String>> result = db.getPricingData(
					customerTypeId, productId);

			// With several pricing rows each overwrites the shown values, so the last one is
			// displayed.
			if (result.size() > 0)
			{
				for (int i = 0; i < result.size(); i++)
				{
					HashMap<String, String> map = result.get(i);
					tradePrice.setText(map.get("tradePrice"));
					discount1.setText(map.get("discount1"));
					discount2.setText(map.get("discount2"));

					// - Trade Offer
					if (mobEmpDiscountType.equalsIgnoreCase("1"))
					{
						tradeOffer.setText(map.get("tradeOffer"));
					} else
					{
						tradeOffer.setText(tradeOfferValue);
					}

					// - Schemes
					if (map.get("schemeProduct").equalsIgnoreCase("0"))
					{
						scheme.setText(schemeQuantity + " ( " + map.get("scheme")
								+ " / " + map.get("schemeVal") + " ) / Same");
					} else
					{
						String schemeProductName = db
								.getSelectedInventoryName(map
										.get("schemeProduct"));
						scheme.setText(schemeQuantity + " ( " + map.get("scheme")
								+ " / " + map.get("schemeVal") + " ) / "
								+ schemeProductName);
					}

					Tax1.setText(map.get("tax1"));
					Tax2.setText(map.get("tax2"));
					Tax3.setText(map.get("tax3"));
					double total = 0;

					// - Sale Return Pricing Calculation
					if (mobEmpDiscountType.equalsIgnoreCase("1"))
					{
						total = pricingCalculation(valQty, map
								.get("tradePrice"), discount, map
								.get("discount2"), map.get("tradeOffer"), map
								.get("scheme"), map.get("tax1"), map.get("tax2"),
								map.get("tax3"));
					} else
					{
						total = pricingCalculation(valQty, map
								.get("tradePrice"), map.get("discount1"), map
								.get("discount2"), tradeOfferValue, map.get("scheme"),
								map.get("tax1"), map.get("tax2"), map.get("tax3"));
					}
					subTotal.setText(String.format("%.2f", total));
				}

			}
			db.CloseDb();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	/**
	 * Line total: quantity x price minus trade offer x quantity, less discount1 percent, less
	 * discount2 percent of that, plus taxes on the undiscounted price. Quantity 10, price 50,
	 * trade offer 2, discounts 5 and 0, taxes 17, 0, 0, scheme 0: gross 480, after discounts 456,
	 * tax 500 x 0.17 = 85, total 541. A non-zero scheme s taxes quantity + quantity/s, so scheme 5
	 * makes the tax 12 x 50 x 0.17 = 102. Only the trade offer accepts an empty string; other
	 * empty fields throw NumberFormatException.
	 */
	private double pricingCalculation(double pQty, String pTPrice,
	                                  String pDiscOne, String pDiscTwo, String pTOOff, String pSchemes,
	                                  String pTaxOne, String pTaxTwo, String pTaxThree)
	{
		double subTotal = 0;
		double QTY = pQty;
		double tradePrice = Double.parseDouble(pTPrice);
		double discount1 = Double.parseDouble(pDiscOne);
		double discount2 = Double.parseDouble(pDiscTwo);
		double tradeOffer = ((pTOOff.equalsIgnoreCase("")) ? 0
				: Double.parseDouble(pTOOff));
		double schemeOff = Double.parseDouble(pSchemes);
		double Tax1 = Double.parseDouble(pTaxOne);
		double Tax2 = Double.parseDouble(pTaxTwo);
		double Tax3 = Double.parseDouble(pTaxThree);

		double grossAmount = (QTY * tradePrice) - (tradeOffer * QTY);

		double total1 = grossAmount - (discount1 / 100) * grossAmount;
		double total2 = total1 - (discount2 / 100) * total1;
		double taxTotal = (Tax1 + Tax2 + Tax3);
		double nextTotal = 0;
		if (schemeOff != 0)
		{
			nextTotal = ((QTY + (QTY / schemeOff)) * tradePrice) * (taxTotal / 100);
		} else
		{
			nextTotal = (QTY * tradePrice) * (taxTotal / 100);
		}

		subTotal = total2 + nextTotal;
		return subTotal;
	}

	/**
	 * Copies the names of the inventory matches for search into an array in list order; no matches
	 * give an empty array.
	 */
	public String[] getInventoryNameFromDb(String search, PosDB db) {

		db.OpenDb();
		List<MyObject> list = db.GetInventoryAutoCompleteData(search);
		db.CloseDb();

		String ItemName[] = new String[list.size()];
		int i = 0;
		for (MyObject object : list) {
			ItemName[i] = object.objectName;
			i = i + 1;
		}
		return ItemName;
	}

	/**
	 * Same as getInventoryNameFromDb, for customer names.
	 */
	public String[] getCustomerNameFromDb(String search, PosDB db) {

		db.OpenDb();
		List<MyObject> list = db.GetCustomerAutoCompleteData(search);
		db.CloseDb();

		String ItemName[] = new String[list.size()];
		int i = 0;
		for (MyObject object : list) {
			ItemName[i] = object.objectName;
			i = i + 1;
		}
		return ItemName;
	}

	/**
	 * Sale type id from the sale-type spinner: "1" for Cash, "2" for Credit.
	 */
	String selectedSaletype;
	/**
	 * Orders the two choices so the employee's configured sale type sits first and is selected by
	 * default; the parallel id list maps each position to its id.
	 */
	private void PopulateSaleTypeDropDown() {

		final List<String> spinnerArray = new ArrayList<>();
		final List<String> spinnerArrayID = new ArrayList<>();
		db.OpenDb();
		String saleType =db.getMobEmpSaleType();
		db.CloseDb();
		if (saleType.equalsIgnoreCase("1")) {
			spinnerArray.add(0, "Cash");
			spinnerArray.add(1, "Credit");
			spinnerArrayID.add(0, "1");
			spinnerArrayID.add(1, "2");
		} else {
			spinnerArray.add(0, "Credit");
			spinnerArray.add(1, "Cash");
			spinnerArrayID.add(0, "2");
			spinnerArrayID.add(1, "1");
		}

		ArrayAdapter<String> adapter = new ArrayAdapter<>(this.getContext(), android.R.layout.simple_spinner_item, spinnerArray); //selected item will look like a spinner set from XML
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		saleTypeDrop.setAdapter(adapter);
		saleTypeDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				selectedSaletype = spinnerArrayID.get(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}


	/**
	 * Reason names and ids are read in matching order; the placeholder and id 0 go to the front of
	 * both lists so a spinner position maps straight to its id.
	 */
	private void PopulateReturnReasonDropDown() {

		db.OpenDb();
		ArrayList<HashMap<String, String>> reasonDropdownData = db.getReturnReasonFromDB();
		db.CloseDb();

		final List<String> spinnerArray = new ArrayList<>();
		final List<Long> ListID = new ArrayList<>();
		if (reasonDropdownData.size() > 0) {
			for (int i = 0; i < reasonDropdownData.size(); i++) {
				HashMap<String, String> map = reasonDropdownData.get(i);
				ListID.add(Long.valueOf(map.get("iid")));
				spinnerArray.add(map.get("iname"));
			}
		}

		spinnerArray.add(0, "Please Select Reason");
		ListID.add(0, 0L);

		ArrayAdapter<String> adapter = new ArrayAdapter<>(this.getContext(), android.R.layout.simple_spinner_item, spinnerArray); //selected item will look like a spinner set from XML
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		reasonDrop.setAdapter(adapter);
		reasonDrop.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

				selectedReasonDrop = ListID.get(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

	}

	/**
	 * Finds the form views, reads the employee's discount and sale type, wires Add, Submit and the
	 * customer field, and creates db; it must run before any other method here touches db or the
	 * layouts.
	 */
	private void initialization(View view, LinearLayout Home)
	{
		db = new PosDB(getActivity());
		selectCustomerItem = false;
		selectProductItem = false;
		startTime = view.findViewById(R.id.startTime);
		CustomerTxt = view
				.findViewById(R.id.SelectCustomer);
		// The customer field is preset and not focusable; while it holds this text the product
		// watcher's empty-customer checks do not trigger.
		CustomerTxt.setText("Add Items");
		CustomerTxt.setFocusable(false);
		OpeningBalTV = view
				.findViewById(R.id.openingBalTxt);
		discountTV = view.findViewById(R.id.discountTxt);
		discountTxtView = view.findViewById(R.id.discountTxtView);
		TotalQty = view.findViewById(R.id.TotQtyTxt);
		TotalAmount = view.findViewById(R.id.TotPriceTxt);
		Notes = view.findViewById(R.id.NotesTxt);
		reasonDrop = view.findViewById(R.id.reasonDrop);
		reasonDrop.setVisibility(View.VISIBLE);
		bulkDiscountDrop = view.findViewById(R.id.bulkDiscountDrop);
		saleTypeDrop = view.findViewById(R.id.saleTypeDrop);

		startTime.setText(getDateTime());
		startTime.setVisibility(View.GONE);
		CustomerTxt
				.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		CustomerTxt.setRawInputType(InputType.TYPE_CLASS_TEXT);
		Notes.setImeOptions(EditorInfo.IME_ACTION_DONE);
		Notes.setRawInputType(InputType.TYPE_CLASS_TEXT);
		discountTxtView.setText("Return Discount");
		saleTypeDrop.setVisibility(View.GONE);

		// - MOBILE EMPLOYEE DISCOUNT TYPE AND SALE TYPE ////////
		db.OpenDb();
		// Read once per view creation; the branch chosen from it decides the layout of every row
		// on this screen.
		mobEmpDiscountType = db.getMobEmpDiscountType();
		mobEmpSaleType = db.getMobEmpSaleType();

		db.CloseDb();
		if (mobEmpDiscountType.equalsIgnoreCase("1"))
		{
			bulkDiscountDrop.setVisibility(View.VISIBLE);
		} else
		{
			bulkDiscountDrop.setVisibility(View.GONE);
		}

		// / - CUTOMER ADAPTER
		myAdapterCustomer = new FilterWithSpaceAdapter<>(getActivity(), R.layout.layout_custom_spinner, R.id.item, itemCustomer);
		CustomerTxt.setAdapter(myAdapterCustomer);
		DynamicLayout = view.findViewById(R.id.DynamicLayout);
		OrderChildLayout = view.findViewById(R.id.orderChildLayout);
		Add = view.findViewById(R.id.AddMoreBtn);
		Submit = view.findViewById(R.id.SubmitBtn);
		Add.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Add refuses a new row until the newest row has a product id and the quantity
				// format is valid; a deleted newest row holds "0", which passes.
				if (ProVal.get(Incre - 1).getText().toString().trim().isEmpty())
				{
					Toast.makeText(AppContextProvider.getContext(), "Please fill last item first",
							Toast.LENGTH_SHORT).show();
				} else
				{
					if (formatError)
					{
						CreateDynamicView();
					} else
					{
						Toast.makeText(getActivity(), "Please insert proper format number first", Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		Submit.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				SalesReturnSubmit();
				// Counters are reset after submitting so the next product change is held back
				// again.
				counter = 0;
				counter2 = 0;
			}
		});

		CustomerTxt.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{


			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{

				CustomerTxt.setError(null);
				myAdapterCustomer = new FilterWithSpaceAdapter<>(getActivity(), R.layout.layout_custom_spinner, R.id.item, itemCustomer);
				CustomerTxt.setAdapter(myAdapterCustomer);
				myAdapterCustomer.notifyDataSetChanged();

				// Text containing ', % or & is rejected with a toast and no lookup, leaving the
				// previous ids in place.
				if (s.toString().contains("'") || s.toString().contains("%")
						|| s.toString().contains("&"))
				{
					Toast.makeText(AppContextProvider.getContext(), " Symbols like \" ' \" \" % \" \" & \"\n not acceptable ",
							Toast.LENGTH_SHORT)
							.show();
				} else
				{
					// Refreshes the suggestions and resolves customer id and type from the exact
					// typed text.
					itemCustomer = getCustomerNameFromDb(Constant.testInput(s.toString()), db);
					db.OpenDb();
					SelectedCustomerId = db.getCustomerID(Constant.testInput(s.toString()));
					SelectedCustomerTypeId = db.getCustomerTypeID(Constant.testInput(s.toString()));
					db.CloseDb();
				}
			}

			@Override
			public void afterTextChanged(Editable s)
			{
				text = s.toString();
				Log.e("AfterTextChange", String.valueOf(text.length())
				);

				if (!text.equals(""))
				{
					// pro is the newest row's product field, so only its error is cleared.
					pro.setError(null);

				}
			}
		});

		CustomerTxt.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Locks the customer field after a pick and shows the customer's net balance:
				// opening balance plus unpaid sales minus advance payment.
				selectCustomerItem = true;
				CustomerTxt.setEnabled(false);
				CustomerTxt.setTextColor(getResources().getColor(R.color.black));
				db.OpenDb();
				String totalAmount = db.getSelectedCustomerOpeningBalanceTotal(SelectedCustomerId);
				String creditTaken = db.getSelectedCustomerAmountReceived(SelectedCustomerId);
				String openingBal = db.getSelectedCustomerOpeningBalance(SelectedCustomerId);
				String advancePay = db.getSelectedCustomerAdvancePayment(SelectedCustomerId);
				db.CloseDb();

				// Empty or null values count as 0, except the opening balance, which must parse;
				// e.g. opening 1000, sales 500, received 200 and advance 100 give 1000 + 300 - 100
				// = 1200.
				double totalAmountValue = 0;
				double creditTakenValue = 0;
				double openingBalValue = 0;
				double unpaidAmount;
				double advancePayCash = 0;
				if (totalAmount == null || totalAmount.equals(""))
				{
					totalAmountValue = totalAmountValue + 0;
				} else
				{
					totalAmountValue = totalAmountValue + Double.parseDouble(totalAmount);
				}


				if (creditTaken == null || creditTaken.equals(""))
				{
					creditTakenValue = creditTakenValue + 0;
				} else
				{
					creditTakenValue = creditTakenValue + Double.parseDouble(creditTaken);
				}


				openingBalValue = openingBalValue + Double.parseDouble(openingBal);
				unpaidAmount = (totalAmountValue - creditTakenValue);


				if (advancePay == null || advancePay.equalsIgnoreCase(""))
				{
					advancePayCash = advancePayCash + 0;
				} else
				{
					advancePayCash = advancePayCash + Double.parseDouble(advancePay);
				}

				double netAmount = openingBalValue + unpaidAmount - advancePayCash;
				OpeningBalTV.setText(String.format("%.2f", netAmount));
				// Raising counter lets the next product change run the lookup.
				counter++;
			}
		});

		Home.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Clicking the surrounding layout re-enables a locked customer field and the
				// newest product field.
				if (selectCustomerItem)
				{
					CustomerTxt.setEnabled(true);
				}
				if (selectProductItem)
				{
					pro.setEnabled(true);
				}
			}
		});

		OrderChildLayout.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (selectCustomerItem)
				{
					CustomerTxt.setEnabled(true);
				}
				if (selectProductItem)
				{
					pro.setEnabled(true);
				}
			}
		});

	}

	/**
	 * Runs the checks in order (products present, no duplicates, valid quantities) and stops at
	 * the first failure, which has already set an error on the field. It then needs a non-empty
	 * row string and a status text other than "GPS Disabled" before asking for confirmation.
	 */
	private void SalesReturnSubmit() {

		if (CheckProduct()) {
			if (CheckProductDupplicate()) {
				if (CheckQuantity()) {

					// GetValues is rebuilt on each call; a list with only deleted rows yields an
					// empty string and shows "No Order Found".
					if (!GetValues().isEmpty() && !GetValues().trim().equalsIgnoreCase("0!!0!!0!!0!!!")
							&& !locStatusTxt.getText().toString().equalsIgnoreCase("GPS Disabled")) {
						AreYouSure();
					} else {
						if (GetValues().isEmpty() || GetValues().trim().equalsIgnoreCase("0!!0!!0!!!")) {
							getActivity().runOnUiThread(new Runnable() {
								public void run() {
									Toast.makeText(AppContextProvider.getContext(), "No Order Found", Toast.LENGTH_SHORT).show();
								}
							});

						}
						// Both messages can show together when the row string is empty and GPS is
						// off.
						if (locStatusTxt.getText().toString().equalsIgnoreCase("GPS Disabled")) {
							Toast.makeText(AppContextProvider.getContext(), "Enable your GPS first", Toast.LENGTH_SHORT).show();
						}
					}
				}
			}
		}
	}

	/**
	 * False at the first row whose hidden id is empty, with "Product not found" on that row's
	 * product field; deleted rows hold "0" and pass. With no rows it returns false.
	 */
	private boolean CheckProduct()
	{
		boolean valid = false;

		for (int i = 0; i < Incre; i++) {
			if (ProVal.get(i).getText().toString().isEmpty()) {
				final int finalI = i;
				if (getActivity() != null) {

					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							allPro.get(finalI).setError("Product not found");
						}
					});
				}

				valid = false;
				break;
			} else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * False at the first empty quantity or a quantity of exactly "0"; values such as "0.0" or the
	 * deleted-row "-1" pass.
	 */
	private boolean CheckQuantity() {

		boolean valid = false;

		for (int i = 0; i < Incre; i++) {

			if (allQty.get(i).getText().toString().isEmpty()) {
				final int finalI = i;
				if (getActivity() != null) {

					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							allQty.get(finalI).setError("Qty Required");
						}
					});
				}

				valid = false;
				break;
			} else if (allQty.get(i).getText().length() == 1 && allQty.get(i).getText().toString().equals("0")) {

				final int finalI = i;
				if (getActivity() != null) {

					getActivity().runOnUiThread(new Runnable() {
						public void run() {
							allQty.get(finalI).setError("Enter Valid Qty");
						}
					});
				}

				valid = false;
				break;
			} else {
				valid = true;

			}
		}
		return valid;
	}

	private boolean CheckProductDupplicate() {

		boolean valid = true;
		// Compares the product ids of every ordered pair of rows; the second row of a matching
		// pair gets the error. Deleted rows hold id "0" and are not compared.
		for (int i = 0; i < Incre; i++) {

			// The break leaves only the inner loop, so later outer rows are still checked and can
			// mark further duplicates.
			for (int j = 0; j < Incre; j++) {
				if (i == j || ProVal.get(i).getText().toString().equals("0")) {
					continue;
				}

				if (ProVal.get(i).getText().toString().equals(ProVal.get(j).getText().toString())) {

					final int finalJ = j;
					if (getActivity() != null) {

						getActivity().runOnUiThread(new Runnable() {
							public void run() {
								allPro.get(finalJ).setError("Product Already Selected");
							}
						});
					}

					valid = false;
					break;
				}
			}
		}
		return valid;
	}

	/**
	 * Serialises each live row as id!!qty!!qty!!!, skipping empty and deleted ids; rows with id 12
	 * quantity 3 and id 7 quantity 5 give "12!!3!!3!!!7!!5!!5!!!".
	 */
	private String GetValues() {
		boolean Filled = false;
		String str = "";
		for (int i = 0; i < Incre; i++) {
			Filled = (!ProVal.get(i).getText().toString().isEmpty()
					&& !ProVal.get(i).getText().toString().equalsIgnoreCase("0")) ? true : false;

			if (Filled == true) {
				str += ProVal.get(i).getText().toString() + "!!";
				str += allQty.get(i).getText().toString() + "!!";
				str += allQty.get(i).getText().toString() + "!!!";
			}
		}
		return str;
	}

	/**
	 * Marks row Id as deleted without shrinking the lists: id "0", quantity "-1", and scheme and
	 * discount or trade offer "0". Each write first checks that the stored view carries id Id. The
	 * quantity write fires the quantity watcher, which reprices without the row.
	 */
	private void DeleteValues(int Id) {
		if (ProVal.get(Id).getId() == Id) {
			ProVal.get(Id).setText("0");
		}

		if (allQty.get(Id).getId() == Id) {
			allQty.get(Id).setText("-1");
		}
		if (schemeQtyList.get(Id).getId() == Id) {
			schemeQtyList.get(Id).setText("0");
		}

		if (mobEmpDiscountType.equalsIgnoreCase("1")) {
			if (discountTVList.get(Id).getId() == Id) {
				discountTVList.get(Id).setText("0");
			}
		} else {
			if (allTradeOfferList.get(Id).getId() == Id) {
				allTradeOfferList.get(Id).setText("0");
			}
		}
	}

	/**
	 * Writes one detail row per live product under the highest sale-return id, read after
	 * AreYouSure has created the header entry. Rows with pricing data save the stored prices with
	 * the mode's discount or trade offer and the line total; rows without pricing data save zeros.
	 */
	private void insertReturnDetails() {

		HashMap<String, String> map = new HashMap<>();

		double amtTotal = 0;
		String decimalValue = "0";
		db.OpenDb();
		int maxOrderIdForSaleReturn = db.getMaxOrderIdFromSaleReturn();
		for (int i = 0; i < Incre; i++) {
			if (!allQty.get(i).getText().toString().equals("-1")) {
				ArrayList<HashMap<String, String>> result = db.getPricingData(
						SelectedCustomerTypeId, ProVal.get(i).getText().toString());
				if (result.size() > 0) {
					for (int j = 0; j < result.size(); j++) {
						map = result.get(j);

						// With several pricing rows, amtTotal and map end up holding the last
						// one's values.
						if (mobEmpDiscountType.equalsIgnoreCase("1")) {
							amtTotal = pricingCalculation(
									Double.parseDouble(allQty.get(i).getText().toString()),
									map.get("tradePrice"),
									discountTVList.get(i).getText().toString(),
									map.get("discount2"),
									map.get("tradeOffer"),
									map.get("scheme"),
									map.get("tax1"),
									map.get("tax2"),
									map.get("tax3"));
						} else {
							if (allTradeOfferList.get(i).getText().toString().isEmpty()) {
								decimalValue = "0";
							} else {
								decimalValue = allTradeOfferList.get(i).getText().toString();

							}

							amtTotal = pricingCalculation(
									Double.parseDouble(allQty.get(i).getText().toString()),
									map.get("tradePrice"),
									map.get("discount1"),
									map.get("discount2"),
									decimalValue,
									map.get("scheme"),
									map.get("tax1"),
									map.get("tax2"),
									map.get("tax3"));
						}
					}
					double totalQtyWithScheme = 0;
					// Saved quantity is typed quantity plus scheme quantity, e.g. 25 + 4 stored as
					// "29.00", passed in both quantity arguments.
					totalQtyWithScheme = totalQtyWithScheme + Double.parseDouble(allQty.get(i).getText().toString()) + Double.parseDouble(schemeQtyList.get(i).getText().toString());


					if (mobEmpDiscountType.equalsIgnoreCase("1")) {
						db.createReturnDetails(String.valueOf(maxOrderIdForSaleReturn),
								ProVal.get(i).getText().toString(),
								String.format("%.2f", totalQtyWithScheme),
								String.format("%.2f", totalQtyWithScheme),
								map.get("tradePrice"),
								discountTVList.get(i).getText().toString(),
								map.get("discount2"),
								map.get("tradeOffer"),
								map.get("scheme"),
								schemeQtyList.get(i).getText().toString(),
								map.get("schemeVal"),
								map.get("schemeProduct"),
								map.get("tax1"),
								map.get("tax2"),
								map.get("tax3"),
								String.format("%.2f", amtTotal));

					} else {
						// In trade-offer mode a row whose id is "0" is not saved.
						if (!ProVal.get(i).getText().toString().equals("0")) {
							db.createReturnDetails(String.valueOf(maxOrderIdForSaleReturn),
									ProVal.get(i).getText().toString(),
									String.format("%.2f", totalQtyWithScheme),
									String.format("%.2f", totalQtyWithScheme),
									map.get("tradePrice"),
									map.get("discount1"),
									map.get("discount2"),
									decimalValue,
									map.get("scheme"),
									schemeQtyList.get(i).getText().toString(),
									map.get("schemeVal"),
									map.get("schemeProduct"),
									map.get("tax1"),
									map.get("tax2"),
									map.get("tax3"),
									String.format("%.2f", amtTotal));
						}

					}
				} else {
					double totalQtyWithScheme = 0;
					totalQtyWithScheme = totalQtyWithScheme + Double.parseDouble(allQty.get(i).getText().toString()) + Double.parseDouble(schemeQtyList.get(i).getText().toString());
					if (!ProVal.get(i).getText().toString().equals("0")) {
						db.createReturnDetails(String.valueOf(maxOrderIdForSaleReturn),
								ProVal.get(i).getText().toString(),
								String.format("%.2f", totalQtyWithScheme),
								String.format("%.2f", totalQtyWithScheme),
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
		}
		db.CloseDb();
	}

	/**
	 * Applies the return total plus the customer's advance payment against the opening balance,
	 * then against pending sale amounts. E.g. return 300 and advance 50 give 350; with opening 200
	 * the balance becomes 0 and 150 remains as advance. An order with pending 100 then takes it,
	 * leaving 50, and that order's total2 minus the remaining pending (here 0) is stored as its
	 * received amount.
	 */
	private void newLogicMethodForSaleReturn() {
		ArrayList<HashMap<String, String>> tmpSaleReturn = new ArrayList<>();
		String tmpTAmount = TotalAmountString;
		db.OpenDb();
		String totalCashPaid = db
				.getSelectedCustomerAdvancePayment(SelectedCustomerId);
		double tAmt = 0;
		double cPaid = 0;
		double reVal = 0;
		// Both amounts are parsed only when an advance payment string exists; otherwise reVal
		// stays 0 and nothing is updated.
		if (!totalCashPaid.equalsIgnoreCase("")
				&& totalCashPaid != null)
		{
			tAmt = Double
					.parseDouble(tmpTAmount);
			cPaid = Double.parseDouble(totalCashPaid);
		}
		reVal = tAmt + cPaid;
		if (reVal > 0)
		{
			String pOpening = db
					.getSelectedCustomerOpeningBalanceForSaleReturn(SelectedCustomerId);
			if (!pOpening.equalsIgnoreCase("")
					&& pOpening != null) {
				tAmt = Double.parseDouble(pOpening);
			} else {
				tAmt = 0;
			}

			double newOpenigBalance = tAmt - reVal;
			if (newOpenigBalance <= 0) {
				newOpenigBalance = 0;
			}

			double updatedAdvancePaidCash = reVal - tAmt;
			if (updatedAdvancePaidCash <= 0) {
				updatedAdvancePaidCash = 0;
			}

			db.updateOpeningBalanceCustomer(SelectedCustomerId,
					String.valueOf(newOpenigBalance));
			tmpSaleReturn = db
					.getSalesDetailsForSaleReturn(SelectedCustomerId);
			if (tmpSaleReturn.size() > 0) {
				double orderTotal = 0;
				for (int k = 0; k < tmpSaleReturn.size(); k++) {
					HashMap<String, String> map1 = tmpSaleReturn.get(k);
					String tmpID = map1.get("id");
					String pndAmount = map1.get("pending_amount");
					String total = map1.get("total2");

					if (!pndAmount.equalsIgnoreCase("")
							&& pndAmount != null) {
						pOpening = pndAmount;
						tAmt = Double.parseDouble(pOpening);
					}

					if (!total.equalsIgnoreCase("")
							&& total != null) {
						orderTotal = Double.parseDouble(total);
					}

					if (tAmt != 0) {
						reVal = tAmt - updatedAdvancePaidCash;
						if (reVal <= 0) {
							reVal = 0;
						}
						updatedAdvancePaidCash = updatedAdvancePaidCash
								- tAmt;
						if (updatedAdvancePaidCash <= 0) {
							updatedAdvancePaidCash = 0;
						}
						orderTotal = orderTotal - reVal;
						db.updateAmountRecievedSaleOrder(tmpID,
								String.valueOf(orderTotal));
					}

				}
			}
			if (updatedAdvancePaidCash >= 0) {
				db.updateAdvancePaymentCustomer(SelectedCustomerId,
						String.valueOf(updatedAdvancePaidCash));
			}
		}
		db.CloseDb();
	}

	@Override
	public void onDestroy() {
		// Zeroes the coordinates that AreYouSure saves.
		super.onDestroy();

		Latitude = 0;
		Longitude = 0;
	}

	// FINAL SUBMIT
	public void AreYouSure() {
		// Confirmation dialog 80 percent of the screen wide; Yes saves the return and leaves the
		// screen, No only closes the dialog.
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_are_you_sure);
		double screenWidth = getResources().getDisplayMetrics().widthPixels;
		dialog.getWindow().setLayout((int) (screenWidth * 0.8), LinearLayout.LayoutParams.WRAP_CONTENT);

		final Button Yes = dialog.findViewById(R.id.YesBtn);
		Button No = dialog.findViewById(R.id.NoBtn);
		dialog.show();
		Yes.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Disabled at once so a second tap cannot save the return twice.
				Yes.setClickable(false);

				db.OpenDb();
				// The new header id is the highest existing sale-return id plus one;
				// insertReturnDetails reads the maximum again after this insert, so the order of
				// these calls decides which id the details get.
				int maxOrderIdGlobal = db.getMaxOrderIdFromSaleReturn();

				String selectedDistributors = db.getSavedDistributorList();

				// Latitude and Longitude are whatever the last fix set, 0 if none arrived; the
				// total and mobile amount are the same string.
				db.createSalesReturnEntry(String.valueOf(maxOrderIdGlobal+1),
						SelectedCustomerId, db.getMobEmpId(),
						GetValues(),
						Constant.testInput(Notes.getText().toString()),
						startTime.getText().toString(),
						getDateTime(),
						Latitude,
						Longitude,
						null,
						null,
						false,
						TotalAmountString,
						TotalAmountString, // MOBILE AMOUNT
						returnDiscountFinal,
						1,
						Integer.parseInt(String.valueOf(selectedReasonDrop))
						,
						selectedDistributors, 0);

				db.updateCustomerLastUpdate(SelectedCustomerId,
						Constant.getDateTimeSHORT());
				db.CloseDb();
				insertReturnDetails();
				dialog.dismiss();
				// A fresh MainActivity object is used only to call updateSync with the current
				// activity.
				MainActivity main = new MainActivity();
				main.updateSync(getActivity());

				// Pops this screen, pushes the final screen onto the back stack, then pops
				// immediately once more.
				FragmentManager fm = getActivity().getSupportFragmentManager();
				fm.getBackStackEntryCount();
				fm.popBackStack();

				getActivity().getSupportFragmentManager().beginTransaction()
						.replace(R.id.content_frame, SaleReturnFinal.newInstance(), SaleReturnFinal.TAG)
						.addToBackStack(SaleReturnFinal.TAG)
						.commit();
				getActivity().getSupportFragmentManager().popBackStackImmediate();
			}

		});
		No.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			dialog.dismiss();
		}
	});
}

	@Override
	public void onPause() {
		// Stops both the LocationManager updates and the fused updates, which onResume starts
		// again.
		super.onPause();
		stopLocation();

		stopLocationUpdates();
	}


	private double Latitude;
	private double Longitude;

	/**
	 * Maps a status code to the message and colour in locStatusTxt and returns the message; for a
	 * fix it also stores the coordinates the save uses. Accuracy under 0.0001 shows as "?", over
	 * 99 as "> 99".
	 */
	private String printLocation(Location location, int status) {

		String locMsg = "";
		switch (status) {
			case GPS_PAUSE_SCANNING:
				if (locStatusTxt != null)
					locStatusTxt.setTextColor(Color.RED);
				locMsg = "GPS Scanning Paused";
				break;
			case GPS_PROVIDER_DISABLED:
				if (locStatusTxt != null)
					locStatusTxt.setTextColor(Color.RED);
				Constant.AskForGPSEnable(getActivity());
				// SalesReturnSubmit matches this exact text to block saving, so both places must
				// change together.
				locMsg = "GPS Disabled";
				break;
			case GPS_PROVIDER_DOESNOT_EXIST:
				if (locStatusTxt != null)
					locStatusTxt.setTextColor(Color.RED);
				locMsg = "GPS Doesn't Exist";
				break;
			case GPS_GETTING_COORDINATES:
				if (locStatusTxt != null)
					locStatusTxt.setTextColor(Color.BLACK);
				locMsg = "Fetching Coordinates";
				break;
			case GPS_GOT_COORDINATES:
				if (location != null) {
					if (locStatusTxt != null)
						locStatusTxt.setTextColor(Color.BLACK);
					if (location.getAccuracy() < 0.0001)
						gAccuracy = "?";
					else if (location.getAccuracy() > 99)
						gAccuracy = "> 99";
					else
						gAccuracy = String.format(Locale.US, "%2.0f",
								location.getAccuracy());
					// Locale.US keeps the decimal point fixed, giving text such as
					// "12.3456789,45.6789012".
					coordsToSend = String.format(Locale.US, "%2.7f",
							location.getLatitude())
							+ ","
							+ String.format(Locale.US, "%3.7f",
							location.getLongitude());

					Latitude = location.getLatitude();
					Longitude = location.getLongitude();

					locMsg = coordsToSend;

				} else {
					if (locStatusTxt != null)
						locStatusTxt.setTextColor(Color.RED);
					locMsg = "GPS_UNAVAILABLE";

				}
				break;
		}
		if (locStatusTxt != null)
			locStatusTxt.setText(locMsg);
		return locMsg;
	}

	private void stopLocation() {
		try {
			// A SecurityException while removing updates is ignored.
			manager.removeUpdates(locListener);
		} catch (SecurityException e) {
		}

	}

	/**
	 * Feeds LocationManager fixes and provider shutdowns into printLocation; enabling a provider
	 * does not restart requests.
	 */
	private LocationListener locListener = new LocationListener() {

		public void onLocationChanged(Location location) {
			printLocation(location, GPS_GOT_COORDINATES);
		}

		public void onProviderDisabled(String provider) {
			printLocation(null, GPS_PROVIDER_DISABLED);
		}

		public void onProviderEnabled(String provider) {
		}

		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
	};

	/**
	 * Requests updates with no minimum time or distance from each enabled provider among network
	 * and GPS; if neither exists the status says so. A SecurityException from a missing permission
	 * is swallowed, leaving the status text unchanged.
	 */
	private void startLocation() {

		try {
			if (manager.getAllProviders().contains(LocationManager.GPS_PROVIDER) || manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER)) {
				if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locListener);
					printLocation(null, GPS_GETTING_COORDINATES);
				}

				if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
					manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locListener);
					printLocation(null, GPS_GETTING_COORDINATES);
				}


			} else {
				Toast.makeText(AppContextProvider.getContext(), "GPS Doesn't Exist", Toast.LENGTH_SHORT).show();
				printLocation(null, GPS_PROVIDER_DOESNOT_EXIST);
			}

		} catch (SecurityException e) {
		}



	}


	@Override
	public void onResume() {
		// Restarts LocationManager updates, then fused updates if the client exists; otherwise it
		// builds and connects the client so onConnected starts them.
		super.onResume();
		startLocation();

		if (mGoogleApiClient != null && mFusedLocationClient != null) {
			startLocationUpdates();
		} else buildGoogleApiClient();


	}

	@Override
	public void onConnected(@Nullable Bundle bundle) {
		startLocationUpdates();
	}


	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

	}


	@Override
	public void onConnectionSuspended(int i) {

	}

	//----------------------
	private synchronized void buildGoogleApiClient() {
		// Registers this fragment for connection callbacks; nothing happens while detached from an
		// activity.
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
	 * Requests high-accuracy fused updates every 10 s, at most every 2 s, and also shows the last
	 * known location when one exists. It returns early only when both fine and coarse permission
	 * are denied.
	 */
	@SuppressLint({"MissingPermission", "RestrictedApi"})
	private void startLocationUpdates() {

		if (getActivity() != null) {
			// Create the location request to start receiving updates
			LocationRequest mLocationRequest = new LocationRequest();
			mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			mLocationRequest.setInterval(10000);
			mLocationRequest.setFastestInterval(2000);

			// Create LocationSettingsRequest object using location request
			LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
			builder.addLocationRequest(mLocationRequest);
			LocationSettingsRequest locationSettingsRequest = builder.build();

			// Check whether location settings are satisfied
			SettingsClient settingsClient = LocationServices.getSettingsClient(getActivity());
			settingsClient.checkLocationSettings(locationSettingsRequest);

			if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
					ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				Log.d(TAG, "Missing Permission Location");
				return;
			}
			// Callbacks are delivered on the calling thread's looper.
			mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallBack, Looper.myLooper());
			mFusedLocationClient.getLastLocation().addOnFailureListener(new OnFailureListener() {
				@Override
				public void onFailure(@NonNull Exception e) {
				}
			});

			mFusedLocationClient.getLastLocation()
					.addOnSuccessListener(new OnSuccessListener<Location>() {
						@Override
						public void onSuccess(Location location) {
							// Got last known location. In some rare situations this can be null.
							if (location != null) {
								printLocation(location, GPS_GOT_COORDINATES);
							}
						}
					});


		}

	}

	private void stopLocationUpdates() {
		// Does nothing when the fused client was never created.
		if (mFusedLocationClient != null)
			mFusedLocationClient.removeLocationUpdates(mLocationCallBack);
	}

	/**
	 * Each location in a batch is passed to printLocation in order, so the last one ends up shown
	 * and saved.
	 */
	private final LocationCallback mLocationCallBack = new LocationCallback() {
		@Override
		public void onLocationResult(LocationResult locationResult) {
			if (locationResult == null) {
				return;
			}
			for (Location location : locationResult.getLocations()) {
				printLocation(location, GPS_GOT_COORDINATES);
			}
		}
	};

}
