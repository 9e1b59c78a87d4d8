/*
 * Binds brand target report maps to the three generic columns by position, so the first, second
 * and third report values fill column1 to column3.
 */
package com.galletec.pos.adapter;

import android.app.Activity;

import com.galletec.pos.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the brand-wise target report: brand, target and achievement.
 */
public class ListViewAdapter3rowBrandtarget extends ColumnsAdapter {

    public ListViewAdapter3rowBrandtarget(Activity activity, ArrayList<HashMap<String, String>> list) {
        super(activity, list, R.layout.list_item_3_columns,
                new String[]{"REPORT_FIRST_COLUMN", "REPORT_SECOND_COLUMN", "REPORT_THIRD_COLUMN"}, THREE_COLUMNS);
    }
}
