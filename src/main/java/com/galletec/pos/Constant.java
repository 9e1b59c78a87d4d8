package com.galletec.pos;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Values and helpers shared by the screens, PosDB and SyncData.
 */
public class Constant {

    // Map keys under which PosDB hands the second and the executed totals to SyncData.
    public static final String TOTAL2_COLUMN = "total2";
    public static final String TOTALEXE_COLUMN = "total_execute";
    public static final String SRTOTAL2_COLUMN = "srtotal2";

    // The no-sale reminder (AutoBootApp) runs once a day.
    public static final long NOTIFICATION_delay = 24 * 60 * 60 * 1000L;

    public static boolean networkAvailable(Context context) {
        return Network.isNetworkAvailable(context);
    }

    /**
     * Today in the device's time zone as yyyy-MM-dd, the form sales_order.datetime_short holds.
     */
    public static String getDateTimeSHORT() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
