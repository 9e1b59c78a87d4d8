/*
 * Binds each line of a saved entry to productNameTxt and productQtyTxt of list_item_order_detail;
 * a line without p_name or p_qty shows that column empty.
 */
package com.galletec.pos.adapter;

import android.content.Context;

import com.galletec.pos.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The lines of one saved entry in its details dialog: product name and quantity (keys p_name,
 * p_qty).
 */
public class SalesOrderListDetailsDialogAdapter extends ColumnsAdapter {

    public SalesOrderListDetailsDialogAdapter(Context context, ArrayList<HashMap<String, String>> objects) {
        super(context, objects, R.layout.list_item_order_detail,
                new String[]{"p_name", "p_qty"}, new int[]{R.id.productNameTxt, R.id.productQtyTxt});
    }
}
