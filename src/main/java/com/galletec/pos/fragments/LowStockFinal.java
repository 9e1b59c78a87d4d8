/*
 * Holds a two-page swipeable pager for low-stock screens, inflating a layout whose pager view gets
 * a private adapter. The adapter creates LowStock for page 0 and LowStockList for page 1, with
 * upper-cased tab titles. Pages are nested fragments owned by this fragment's child manager.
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


public class LowStockFinal extends Fragment {

    /**
     * Set to the host activity only once the view is created, so it stays null before onCreateView
     * runs.
     */
    Context context;
    public static final String TAG = "LowStockFinal";
    ViewPager mViewPager;
    MyPagerAdapter myPagerAdapter;
    public static LowStockFinal newInstance() {
        return new LowStockFinal();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View myInflatedView = inflater.inflate(R.layout.activity_item_one, container, false);
        // The child manager ties the page fragments to this fragment's lifecycle, since they live
        // inside it rather than directly in the activity.
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager());

        mViewPager = myInflatedView.findViewById(R.id.pager);
        mViewPager.setAdapter(myPagerAdapter);
        context = getActivity();
        return myInflatedView;
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int pos) {
            // The pager only asks for positions below getCount, so the null default is not reached
            // in normal use.
            switch(pos) {
                case 0: return LowStock.newInstances();
                case 1: return LowStockList.newInstances();
                default: return null;
            }
        }

        @Override
        public int getCount() {
            // Must stay equal to the number of cases handled in getItem and getPageTitle, or the
            // pager asks for pages that return null.
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return ("Store Stock").toUpperCase();
                case 1:
                    return ("Store Stock List").toUpperCase();
            }
            return null;
        }
    }
}
