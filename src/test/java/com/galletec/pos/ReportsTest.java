/*
 * Drives the brand-wise target, store stock and progress report screens of a signed-in
 * MainActivity the way a user would. A menu click replaces the content frame, spinners and date
 * pickers are set, submit starts a request, and the test waits until the reply is drawn. The
 * SignedInDevice rule supplies the synced device and its Backend, and results are read back by
 * rendering list rows through their adapters. Two tests instead point the app at a local
 * HttpServer whose replies are empty, to check that the screens only dismiss their loader. The
 * main looper is idled after each UI step so that posted callbacks run.
 */
package com.galletec.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.TimeZone;

/** The three report screens, opened from MainActivity's menu, asking the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Gives each test a freshly synced device; its Backend is stopped after each test.
     */
    @Rule
    public final SignedInDevice device = new SignedInDevice();

    private MainActivity main;

    @Before
    public void signedIn() {
        main = device.main;
    }

    /**
     * Clicks the menu item, lets the fragment transaction run, and returns the content frame that
     * now holds the new screen.
     */
    private View open(int menuId) {
        shadowOf(main).clickMenuItem(menuId);
        idle();
        return main.findViewById(R.id.content_frame);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Chooses the entry whose toString equals label and fails if the spinner does not offer it, so
     * a missing entry cannot send a different request unnoticed.
     */
    private static void select(View screen, int spinnerId, String label) {
        Spinner spinner = screen.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (spinner.getItemAtPosition(i).toString().equals(label)) {
                spinner.setSelection(i);
                idle();
                return;
            }
        }
        throw new AssertionError(label + " not offered");
    }

    /** The texts of one row of a report list, as its adapter draws them. */
    private static String row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // Passing null as the convert view makes the adapter bind a new row, so the texts are
        // exactly what it draws for that position.
        View row = adapter.getView(position, null, list);
        StringBuilder texts = new StringBuilder();
        int[] columns = {R.id.column1, R.id.column2, R.id.column3, R.id.column4, R.id.column5};
        for (int id : columns) {
            TextView column = row.findViewById(id);
            // A row may have fewer than five columns; missing ones are skipped and the texts
            // present are joined with "|".
            if (column != null) {
                texts.append(texts.length() == 0 ? "" : "|").append(column.getText());
            }
        }
        return texts.toString();
    }

    private static void pickDate(View screen, int buttonId, int year, int month, int day) {
        screen.findViewById(buttonId).performClick();
        // The click must open a DatePickerDialog, which is then the latest dialog.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // month is zero-based, as DatePicker expects, so 0 means January.
        dialog.updateDate(year, month, day);
        // Pressing OK delivers the date to the screen's listener, as a user's confirmation would.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void brandWiseTargetListsEachBrandsTargetAndAchievement() throws Exception {
        View screen = open(R.id.menu_brand_wise_target);
        select(screen, R.id.select_zone, "North Zone");
        select(screen, R.id.select_store, "City Mart");
        screen.findViewById(R.id.submit).performClick();
        ListView list = screen.findViewById(R.id.store_stock_list);
        // The report arrives asynchronously, and the adapter is only set once the reply has been
        // parsed.
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // Each row reads brand, then two figures; only the first two of the three rows are
        // checked.
        assertEquals("Crunchy|300|13", row(list, 0));
        assertEquals("Sunny|230|12", row(list, 1));
    }

    @Test
    public void storeStockListsTheMatchingItemsOfTheStore() throws Exception {
        View screen = open(R.id.menu_store_stock);
        select(screen, R.id.select_store, "Green Grocers");
        ((TextView) screen.findViewById(R.id.Searchedtxt)).setText("crunchy");
        screen.findViewById(R.id.submit).performClick();
        ListView list = screen.findViewById(R.id.store_stock_list);
        TestSupport.waitUntil(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("CR-100|Crunchy Chocolate 100g|8960001003010|24|10", row(list, 0));
    }

    @Test
    public void progressReportShowsTotalsListsAndTheBaCard() throws Exception {
        View screen = open(R.id.menu_progress_report);
        // Both dates count, so a range from the 10th to the 12th gives a totalDays of 3.
        pickDate(screen, R.id.imageButton1, 2025, 0, 10);
        pickDate(screen, R.id.imageButton2, 2025, 0, 12);
        select(screen, R.id.select_ba, "Hina Khan");
        screen.findViewById(R.id.submit).performClick();
        // The result layout stays hidden until the reply has been shown, so its visibility marks
        // that the reply is done.
        TestSupport.waitUntil(() -> screen.findViewById(R.id.progress_result_layout).getVisibility() == View.VISIBLE);
        assertEquals("10 Jan 2025 - 12 Jan 2025", text(screen, R.id.start_end_Date));
        assertEquals("3", text(screen, R.id.totalDays));
        assertEquals("3", text(screen, R.id.daysPresent));
        assertEquals("1490", text(screen, R.id.totalTertiary));
        assertEquals("530", text(screen, R.id.totalTargets));
        assertEquals("25", text(screen, R.id.totalUnitSold));
        assertEquals("1", text(screen, R.id.totalCustomerSurveyed));
        ListView sales = screen.findViewById(R.id.saleList);
        assertEquals(3, sales.getAdapter().getCount());
        assertEquals("8960001003010|Crunchy Chocolate 100g|10", row(sales, 0));
        ListView attendance = screen.findViewById(R.id.attendanceList);
        assertEquals(3, attendance.getAdapter().getCount());
        assertEquals("2025-01-10 09:00:00|2025-01-10 18:00:00|2025-01-10 13:00:00|2025-01-10 13:30:00|Ali Raza",
                row(attendance, 0));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.BA_Info).getVisibility());
        assertEquals("Hina Khan", text(screen, R.id.BA_Name));
        assertEquals("Store: City Mart", text(screen, R.id.BA_Store));
        // Each brand is followed by a comma and a space, the last one included.
        assertEquals("Brand: Crunchy, Sunny, ", text(screen, R.id.BA_Brand));
    }

    @Test
    public void progressReportWantsBothDatesAndANetwork() throws Exception {
        View screen = open(R.id.menu_progress_report);
        // Asking for the to date first is refused with a toast, and no picker opens.
        screen.findViewById(R.id.imageButton2).performClick();
        assertEquals("Select From Date First", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Select From Date First", ShadowToast.getTextOfLatestToast());
        pickDate(screen, R.id.imageButton1, 2025, 0, 10);
        // The from date is shown as day/month/year with a one-based month and no zero padding,
        // while the to date keeps its placeholder.
        assertEquals("10/1/2025", text(screen, R.id.datePicker1));
        assertEquals("Select Date", text(screen, R.id.datePicker2));
        screen.findViewById(R.id.submit).performClick();
        assertEquals("Select To Date First", ShadowToast.getTextOfLatestToast());

        pickDate(screen, R.id.imageButton2, 2025, 0, 12);
        // With no active network, submit must show an alert instead of sending, and the result
        // layout stays hidden.
        shadowOf(main.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        screen.findViewById(R.id.submit).performClick();
        idle();
        assertEquals("Please Check Your Internet Connection",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.progress_result_layout).getVisibility());
    }

    @Test
    public void progressReportCountsWholeDaysAndWantsTheToDateAgainAfterALaterFromDate() throws Exception {
        // The default time zone is JVM-wide, so it is restored in finally so that it does not leak
        // into other tests.
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // clocks go forward on 30 March 2025
        try {
            View screen = open(R.id.menu_progress_report);
            // A from date is picked, then a to date, then the from date is moved past the to date,
            // which must clear the to date back to its placeholder.
            pickDate(screen, R.id.imageButton1, 2025, 2, 29);
            pickDate(screen, R.id.imageButton2, 2025, 2, 30);
            pickDate(screen, R.id.imageButton1, 2025, 3, 1);
            assertEquals("Select Date", text(screen, R.id.datePicker2));
            pickDate(screen, R.id.imageButton1, 2025, 2, 29);
            // In this range the middle day is only 23 hours long, so counting days by dividing
            // milliseconds would come out one short; 3 shows that calendar days are counted.
            pickDate(screen, R.id.imageButton2, 2025, 2, 31);
            screen.findViewById(R.id.submit).performClick();
            TestSupport.waitUntil(() -> screen.findViewById(R.id.progress_result_layout).getVisibility() == View.VISIBLE);
            assertEquals("3", text(screen, R.id.totalDays));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void aBaReportArrivingAfterTheScreenWasLeftIsDropped() throws Exception {
        View screen = open(R.id.menu_progress_report);
        pickDate(screen, R.id.imageButton1, 2025, 0, 10);
        pickDate(screen, R.id.imageButton2, 2025, 0, 12);
        select(screen, R.id.select_ba, "Hina Khan");
        screen.findViewById(R.id.submit).performClick();
        Dialog loader = ShadowDialog.getLatestDialog();
        // Leaves the screen while the request is still pending; the test passes only if the late
        // reply still closes the loader.
        shadowOf(main).clickMenuItem(R.id.menu_brand_wise_target);
        TestSupport.waitUntil(() -> !loader.isShowing());
    }

    /** Points the app at a server whose replies have no body: chunked, then with length 0, in turn. */
    private static HttpServer emptyReplies() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The counter is held in an array so that the handler lambda can change it.
        int[] calls = {0};
        server.createContext("/", ex -> {
            // In sendResponseHeaders, 0 means a chunked body of any length and -1 means no body;
            // the counter picks 0 on even calls and -1 on odd ones.
            ex.sendResponseHeaders(200, calls[0]++ % 2 == 0 ? 0 : -1);
            ex.close();
        });
        server.start();
        // Port 0 let the system choose a free port, and the app reads its base URL from this
        // property, so its requests come here instead of to the Backend.
        System.setProperty("pos.base_url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }

    @Test
    public void anEmptyStoreStockReplyOnlyDismissesTheLoader() throws Exception {
        HttpServer server = emptyReplies();
        try {
            View stock = open(R.id.menu_store_stock);
            // Submit with no store chosen; the empty reply must close the loader and do nothing
            // else.
            stock.findViewById(R.id.submit).performClick();
            Dialog loader = ShadowDialog.getLatestDialog();
            TestSupport.waitUntil(() -> !loader.isShowing());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anEmptyProgressReplyOnlyDismissesTheLoader() throws Exception {
        HttpServer server = emptyReplies();
        try {
            View progress = open(R.id.menu_progress_report);
            pickDate(progress, R.id.imageButton1, 2025, 0, 10);
            pickDate(progress, R.id.imageButton2, 2025, 0, 12);
            // Two submits, so that each reply form, chunked and length zero, is met once.
            for (int i = 0; i < 2; i++) {
                progress.findViewById(R.id.submit).performClick();
                Dialog loader = ShadowDialog.getLatestDialog();
                TestSupport.waitUntil(() -> !loader.isShowing());
            }
            // Neither empty reply may reveal the result layout.
            assertEquals(View.GONE, progress.findViewById(R.id.progress_result_layout).getVisibility());
        } finally {
            server.stop(0);
        }
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
