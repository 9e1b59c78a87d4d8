/*
 * Gathers the constants and small static helpers that several screens, PosDB and SyncData share:
 * map keys, the reminder interval, a network check, two alert dialogs, input cleaning and today's
 * short date. The helpers keep no state, so they can be called from any screen in any order. The
 * dialogs need a live Activity to attach to.
 */
package com.galletec.pos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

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

    /**
     * Delegates to Network.isNetworkAvailable with the caller's context and returns its answer
     * unchanged.
     */
    public static boolean networkAvailable(Context context) {
        return Network.isNetworkAvailable(context);
    }

    /**
     * The same message Login shows when there is no connection.
     */
    public static void CustomDialogNoInternet(Activity activity) {
        // The dialog is built without buttons, so the user closes it with Back or a touch outside,
        // since an AlertDialog can be cancelled by default.
        AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
        alertDialog.setTitle("Sorry");
        alertDialog.setMessage("Please Check Your Internet Connection");
        alertDialog.setIcon(R.drawable.not_selected);
        alertDialog.show();
    }

    /**
     * Asks to open the location settings, as LowStock does when GPS is switched off.
     */
    public static void AskForGPSEnable(final Activity activity) {
        AlertDialog.Builder dialogs = new AlertDialog.Builder(activity);
        dialogs.setMessage("Application wants to open GPS setting ")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The calling activity's onActivityResult receives request code 1111 when
                        // the user comes back from the settings screen, which lets it tell this
                        // return apart from others.
                        activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 1111);
                        dialog.dismiss();
                    }
                });
        // With cancelling off, Back and outside touches do nothing; only OK closes the dialog.
        dialogs.setCancelable(false);
        dialogs.create().show();
    }

    /**
     * Typed text as it is looked up, saved and uploaded: without the characters that delimit the
     * fields and records of the sync upload. Suggestion texts hold none, so they come back as they are.
     */
    public static String testInput(String input) {
        // The character class removes every @, # and ! wherever it occurs, so "a@b#c!" becomes
        // "abc"; a null input throws NullPointerException.
        return input.replaceAll("[@#!]", "");
    }

    /**
     * Today in the device's time zone as yyyy-MM-dd, the form sales_order.datetime_short holds.
     */
    public static String getDateTimeSHORT() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // current Date is formatted with the default locale.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
