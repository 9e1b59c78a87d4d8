/*
 * Hosts two sales-return pages in a swipeable ViewPager. onCreateView inflates the pager layout
 * and attaches an adapter built on the child fragment manager, so the pages are nested inside this
 * fragment. The adapter creates the return-entry page at position 0 and the return-list page at
 * position 1, with a tab title for each.
 */
package com.galletec.pos.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galletec.pos.R;


public class SaleReturnFinal extends Fragment {
    public static final String TAG = SaleReturnFinal.class.getSimpleName();
    ViewPager mViewPager;

    Context context;

    MyPagerAdapter myPagerAdapter;

    public static SaleReturnFinal newInstance() {
        return new SaleReturnFinal();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_item_one, container, false);
        myPagerAdapter = new SaleReturnFinal.MyPagerAdapter(getChildFragmentManager());
        mViewPager = view.findViewById(R.id.pager);
        mViewPager.setAdapter(myPagerAdapter);
        context = getActivity();
        return view;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Must stay equal to the number of cases in getItem and getPageTitle; each of those
         * returns null for any other position.
         */
        public int getCount() {
            return 2;
        }

        /**
         * Each call builds a fresh page through the page class's factory method rather than
         * reusing an existing instance.
         */
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return SalesReturn.newInstances();
                case 1:
                    return SalesReturnList.newInstances();
            }
            return null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "TERTIARY RETURN".toUpperCase();
                case 1:
                    return "TERTIARY RETURN LIST".toUpperCase();

            }
            return null;
        }
    }
}
