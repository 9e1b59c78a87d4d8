/*
 * Draws the caption row in list_item_sales_order, the layout SalesOrderListAdapter uses below it,
 * so each caption lines up with dateTxt, nameTxt and qtyTxt. A key missing from the map leaves
 * that view empty.
 */
package com.galletec.pos;

import android.content.Context;

import com.galletec.pos.adapter.ColumnsAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The caption row above a list of saved entries: the texts under "DATE", "Customer Name" and
 * "NEW_AMOUNT", in the columns of list_item_sales_order.
 */
public class SalesOrderListViewHEADERAdapter extends ColumnsAdapter {

    public SalesOrderListViewHEADERAdapter(Context context, ArrayList<HashMap<String, String>> objects) {
        super(context, objects, R.layout.list_item_sales_order,
                new String[]{"DATE", "Customer Name", "NEW_AMOUNT"}, new int[]{R.id.dateTxt, R.id.nameTxt, R.id.qtyTxt});
    }
}
