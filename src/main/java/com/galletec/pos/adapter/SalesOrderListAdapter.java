/*
 * Binds saved entry maps to dateTxt, nameTxt and qtyTxt of list_item_sales_order; the caption
 * adapter uses the same layout, so the caption and the rows line up.
 */
package com.galletec.pos.adapter;

import android.content.Context;

import com.galletec.pos.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One row per saved entry, in list order (the screens index their data by the tapped position):
 * its date, its number and its total quantity (keys datetime_orig, id, totalQty).
 */
public class SalesOrderListAdapter extends ColumnsAdapter {

    public SalesOrderListAdapter(Context context, ArrayList<HashMap<String, String>> objects) {
        super(context, objects, R.layout.list_item_sales_order,
                new String[]{"datetime_orig", "id", "totalQty"}, new int[]{R.id.dateTxt, R.id.nameTxt, R.id.qtyTxt});
    }
}
