/*
 * Stand-in for com.likebamboo.widget.SwipeListView, a library no package registry serves.
 * LowStockList only inflates it from fragment_sales_order_list and sets a touch listener on it,
 * so a plain ListView built from XML does the job.
 */
package com.likebamboo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeListView extends ListView {

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
