/*
 * Binds sales maps to the three generic columns, from left to right: barcode, name and dqty.
 */
package com.galletec.pos.adapter;

import android.app.Activity;

import com.galletec.pos.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Sales rows of the progress report: barcode, name and quantity.
 */
public class SalesAdapter extends ColumnsAdapter {

    public SalesAdapter(Activity activity, ArrayList<HashMap<String, String>> list) {
        super(activity, list, R.layout.list_item_3_columns,
                new String[]{"barcode", "name", "dqty"}, THREE_COLUMNS);
    }
}
