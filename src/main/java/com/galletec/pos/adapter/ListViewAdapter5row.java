/*
 * Binds store stock report maps to the five generic columns, with the first through fifth report
 * values going to column1 through column5 in order.
 */
package com.galletec.pos.adapter;

import android.app.Activity;

import com.galletec.pos.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Rows of the store stock report: sku, name, barcode, moq and balance.
 */
public class ListViewAdapter5row extends ColumnsAdapter {

    public ListViewAdapter5row(Activity activity, ArrayList<HashMap<String, String>> list) {
        super(activity, list, R.layout.list_item_5_columns,
                new String[]{"REPORT_FIRST_COLUMN", "REPORT_SECOND_COLUMN", "REPORT_THIRD_COLUMN", "REPORT_FOURTH_COLUMN", "REPORT_FIFTH_COLUMN"}, FIVE_COLUMNS);
    }
}
