/*
 * Shows a two-page customer survey screen, where the first page collects one survey and the second
 * lists the saved ones. The outer fragment attaches a FragmentPagerAdapter to its child fragment
 * manager, and the adapter creates one DummySectionFragment per page, passing the 1-based page
 * number in its arguments. Each page inflates the same layout, loads the saved survey list from
 * PosDB, and shows either the form section or the list section according to that number. A valid
 * submission hands the values to PosDB and replaces the screen with a fresh CustomerSurvey, so
 * both pages are rebuilt and the list is queried again.
 */
package com.galletec.pos.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galletec.pos.CustomerSurveyAdapter;
import com.galletec.pos.PosDB;
import com.galletec.pos.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class CustomerSurvey extends Fragment {
    /**
     * Used as the transaction tag when the submit handler swaps a new instance of this fragment
     * into the content frame.
     */
    public static final String TAG = CustomerSurvey.class.getSimpleName();
    SectionsPagerAdapter mSectionsPagerAdapter;
    static int lastBuiltPage = 0;
    ViewPager mViewPager;
    public CustomerSurvey() {
    }
    public static CustomerSurvey newInstance() {
        return new CustomerSurvey();
    }
    /**
     * Builds a 12-hour timestamp with an AM/PM marker in the device locale, so 14:05:09 on a given
     * day formats as that date followed by "02:05:09 PM" in an English locale.
     */
    private static String getDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault());
        Date date = new Date();
        return dateFormat.format(date);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.activity_item_one, container, false);
        // Create the adapter that will return a fragment for each of the two
        // primary sections of the activity.
        mSectionsPagerAdapter = new SectionsPagerAdapter(getChildFragmentManager());
        // Set up the ViewPager with the sections adapter.
        mViewPager = rootView.findViewById(R.id.pager);
        // The pager is given the child fragment manager's adapter because the page fragments are
        // nested inside this fragment, not owned by the activity.
        mViewPager.setAdapter(mSectionsPagerAdapter);
        return rootView;
    }





    /**
     * A [FragmentPagerAdapter] that returns a fragment corresponding to
     * one of the sections/tabs/pages.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {
        public SectionsPagerAdapter(@SuppressWarnings("SameParameterValue") FragmentManager fm) {
            super(fm);
        }

        /**
         * Position 0 becomes page 1 (the form) and position 1 becomes page 2 (the list), since
         * both argument keys carry position + 1; the pager only asks for a fragment here when it
         * has none cached for that position.
         */
        @Override
        public Fragment getItem(int position) {
            // getItem is called to instantiate the fragment for the given page.
            Fragment fragment = new DummySectionFragment();
            Bundle bundle = new Bundle();
            bundle.putInt(DummySectionFragment.ARG_SECTION_NUMBER, position + 1);
            bundle.putInt(DummySectionFragment.ARG_PAGE_NUMBER, position + 1);
            lastBuiltPage = position;
            fragment.setArguments(bundle);
            return fragment;
        }

        /**
         * The fixed count of two keeps positions to 0 and 1, which are the only cases getItem and
         * getPageTitle handle.
         */
        @Override
        public int getCount() {
            // Show 2 total pages.
            return 2;
        }

        /**
         * Titles are upper-cased in the default locale; the trailing null is reachable only for
         * positions outside the count.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            Locale l = Locale.getDefault();
            switch (position) {
                case 0:
                    return "Customer Survey".toUpperCase(l);
                case 1:
                    return "Customer Survey List".toUpperCase(l);
            }
            return null;
        }
    }

    /**
     * A page showing either the survey form (page 1) or the list of saved surveys (page 2).
     */
    @SuppressLint("ValidFragment")
    public static class DummySectionFragment extends Fragment {
        /**
         * These views are looked up only on page 1, so on page 2 they stay null and must not be
         * touched there.
         */
        private EditText name, address, contact, alternate_contact, reason1, reason2;
        private EditText other1, other2;
        private EditText remarks;
        private Button submit;
        private PosDB db;
        /**
         * getItem writes both keys with the same value, but only this one is read back in
         * onCreateView to pick the page.
         */
        public static final String ARG_PAGE_NUMBER = "";
        public static final String ARG_SECTION_NUMBER = "section_number";
        /**
         * Loaded on every view creation for both pages, though only page 2 displays it; the submit
         * handler just logs its size.
         */
        ArrayList<HashMap<String, String>> listCus;
        private Spinner spinnerList1, spinnerList2, recommend1, recommend2;
        public DummySectionFragment() {
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_customer_survey, container, false);
            // getArguments() must not be null here; pages are created only through getItem, which
            // always sets the bundle.
            int pageNumber = getArguments().getInt(ARG_PAGE_NUMBER);
            db = new PosDB(getActivity());
            listCus = db.getSurveyList();
            ScrollView c_s_l_1 = rootView.findViewById(R.id.c_s_l_1);
            LinearLayout c_s_l_2 = rootView.findViewById(R.id.c_s_l_2);
            // Any number other than 1 or 2 skips both branches, leaving the two sections as the
            // layout defines them.
            switch (pageNumber) {
                case 1:
                    try {
                        c_s_l_1.setVisibility(View.VISIBLE);
                        c_s_l_2.setVisibility(View.GONE);
                        c_s_l_1.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_right));

                        name = rootView.findViewById(R.id.getCustomerSurveyName);
                        contact = rootView.findViewById(R.id.getCustomerSurveyContact);
                        alternate_contact = rootView.findViewById(R.id.getCustomerSurveyAlternateContact);
                        address = rootView.findViewById(R.id.getCustomerSurveyAddress);
                        other1 = rootView.findViewById(R.id.getCustomerSurveyListOther);
                        other2 = rootView.findViewById(R.id.getCustomerSurveyListOther2);
                        reason1 = rootView.findViewById(R.id.getCustomerSurveyReason);
                        reason2 = rootView.findViewById(R.id.getCustomerSurveyReason2);
                        remarks = rootView.findViewById(R.id.getCustomerSurveyRemarks);

                        spinnerList1 = rootView.findViewById(R.id.getCustomerSurveyList1);
                        spinnerList2 = rootView.findViewById(R.id.getCustomerSurveyList2);
                        recommend1 = rootView.findViewById(R.id.getCustomerSurveyRecommend1);
                        recommend2 = rootView.findViewById(R.id.getCustomerSurveyRecommend2);
                        submit = rootView.findViewById(R.id.getCustomerSurveySubmit);
                        // The placeholder sits at index 0 so that each spinner starts on it, and
                        // "Other" is appended after the database brands so it is always the last
                        // choice.
                        ArrayList<String> brandName = new ArrayList<>();
                        brandName.add("Select Brand");
                        brandName.addAll(db.getBrandsName());
                        brandName.add("Other");
                        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                                android.R.layout.simple_spinner_dropdown_item, brandName);
                        spinnerList1.setAdapter(dataAdapter);
                        // One adapter instance backs all four spinners, so they all offer the same
                        // brand list in the same order.
                        spinnerList2.setAdapter(dataAdapter);
                        recommend1.setAdapter(dataAdapter);
                        recommend2.setAdapter(dataAdapter);
                        submit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String names = name.getText().toString();
                                String contacts = contact.getText().toString();
                                String alternate_contacts = alternate_contact.getText().toString();
                                String addressText = address.getText().toString();
                                String other1Text = other1.getText().toString();
                                String other2Text = other2.getText().toString();
                                String reason1Text = reason1.getText().toString();
                                String reason2Text = reason2.getText().toString();
                                String remarksText = remarks.getText().toString();
                                // getSelectedItem is never null here because the adapter always
                                // holds at least the placeholder and "Other".
                                String spinnerList_1 = spinnerList1.getSelectedItem().toString();
                                String spinnerList_2 = spinnerList2.getSelectedItem().toString();
                                String recommend1_Text = recommend1.getSelectedItem().toString();
                                String recommend2_Text = recommend2.getSelectedItem().toString();
                                // Only an exactly empty name is rejected; a name of spaces passes
                                // this check.
                                if(!names.equals("")) {
                                    name.setError(null);
                                    // Submission is blocked while any of the four spinners still
                                    // shows the "Select Brand" placeholder, so every brand choice
                                    // must be made before saving.
                                    if(!spinnerList_1.equals("Select Brand") && !spinnerList_2.equals("Select Brand") && !recommend1_Text.equals("Select Brand") && !recommend2_Text.equals("Select Brand")) {
                                        // The list is positional, so the order of these adds is
                                        // the only thing tying each value to its slot: timestamp,
                                        // name, contact, alternate contact, address, first brand
                                        // with its other text and reason, second brand with its
                                        // other text and reason, the two recommendations, remarks,
                                        // and a constant "1".
                                        ArrayList<String> data = new ArrayList<>();
                                        data.add(getDateTime());
                                        data.add(names);
                                        data.add(contacts);
                                        data.add(alternate_contacts);
                                        data.add(addressText);
                                        data.add(spinnerList_1);
                                        data.add(other1Text);
                                        data.add(reason1Text);
                                        data.add(spinnerList_2);
                                        data.add(other2Text);
                                        data.add(reason2Text);
                                        data.add(recommend1_Text);
                                        data.add(recommend2_Text);
                                        data.add(remarksText);
                                        data.add("1");
                                        db.insertIntoCustomerSurvey(data);

                                        // listCus was loaded when this page was created, so the
                                        // logged size does not include the survey just inserted.
                                        Log.e("ErrorGet<:Before:>", String.valueOf(listCus.size()));
                                        // Replacing the whole screen with a new CustomerSurvey
                                        // rebuilds both pages, which makes page 2 run
                                        // getSurveyList again and show the new entry.
                                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, CustomerSurvey.newInstance(), TAG).commit();
                                    }
                                    else
                                    {
                                        Toast.makeText(getActivity(), "Please Select All The Brands First", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else
                                {
                                    // The error is shown on the name field itself; brand
                                    // validation is not reached until a name is present.
                                    name.setError("Please enter name");
                                    Log.e("GetDate", getDateTime());
                                }
                            }
                        });

                        // The free-text field other1 belongs to the first brand spinner, so it
                        // shows only while that spinner's selection is the "Other" entry at the
                        // end of the list.
                        spinnerList1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                String item = parent.getItemAtPosition(position).toString();

                                // Show the free-text field only when "Other" is chosen
                                if(item.equals("Other"))
                                {
                                    other1.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    other1.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });

                        // Mirrors the first listener for the second brand spinner and its own
                        // field, other2; the two recommendation spinners have no such field.
                        spinnerList2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                String item = parent.getItemAtPosition(position).toString();

                                // Show the free-text field only when "Other" is chosen
                                if(item.equals("Other"))
                                {
                                    other2.setVisibility(View.VISIBLE);
                                }
                                else
                                {
                                    other2.setVisibility(View.GONE);
                                }

                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any failure while building the form is printed and then rethrown
                        // unchecked, so setup errors crash the screen rather than leave a
                        // half-built form.
                        throw new RuntimeException(e.fillInStackTrace());
                    }
                    break;
                case 2:
                    try {
                        c_s_l_1.setVisibility(View.GONE);
                        c_s_l_2.setVisibility(View.VISIBLE);

                        c_s_l_2.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.enter_from_left));

                        TextView items_found = rootView.findViewById(R.id.customer_survey_items_found);
                        ListView listView = rootView.findViewById(R.id.customerSurveyListView);
                        Log.e("ErrorGet", String.valueOf(listCus.size()));
                        // With no saved surveys, the "items found" text is shown instead and the
                        // list view is hidden, so no adapter is set on an empty list.
                        if (listCus.size() > 0) {
                            items_found.setVisibility(View.GONE);
                            listView.setAdapter(new CustomerSurveyAdapter(getActivity(), listCus));
                        } else {
                            items_found.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        throw new RuntimeException(e.fillInStackTrace());
                    }
                    break;
            }
            return rootView;
        }
    }
}
