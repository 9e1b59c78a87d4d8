/*
 * Drives the customer survey, route plan, break time and shop verification screens through
 * MainActivity's menu under Robolectric, reading back what each screen shows from its views,
 * dialogs and toasts. Every test starts from device.main, given by the SignedInDevice rule, and
 * checks the stored data through fresh PosDB instances. Fragment commits and clicks post work to
 * the main looper, so the helpers idle it before looking for views. open finds each fragment by
 * the tag MainActivity gives it.
 */
package com.galletec.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galletec.pos.fragments.BreakTimeList;
import com.galletec.pos.fragments.CustomerList;
import com.galletec.pos.fragments.CustomerSurvey;
import com.galletec.pos.fragments.RoutePlan;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The screens MainActivity's menu opens for issue 8: customer survey, route plan, break times, shop verification. */
@RunWith(RobolectricTestRunner.class)
public class CustomerScreensTest {
    /**
     * JUnit builds the rule anew for every test; the tests use only its main activity.
     */
    @Rule
    public final SignedInDevice device = new SignedInDevice();

    /**
     * Runs every task queued on the main looper, such as fragment commits, so views exist before
     * the test reads them.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View open(MainActivity main, int menuId, String tag) {
        // The menu click commits a fragment transaction that takes effect only after idle; the
        // screen is then found by its tag, and a missing fragment ends in NullPointerException.
        shadowOf(main).clickMenuItem(menuId);
        idle();
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    static View row(ListView list, int position) {
        // Passing a null convertView makes the adapter build a new row, so each call sees a row
        // drawn fresh for that position.
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Joins trimmed texts with " / " between them, so views showing "A " and "B" give "A / B".
     */
    static String texts(View row, int... ids) {
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(sb.length() > 0 ? " / " : "").append(text(row, id).trim());
        }
        return sb.toString();
    }

    /** The root view of the survey pager's page 1 (form) or 2 (list). */
    static View page(MainActivity main, int section) {
        // Searches the survey's child fragments for the one whose argument holds the section; the
        // pager must already have created that page, or the AssertionError below is thrown.
        Fragment survey = main.getSupportFragmentManager().findFragmentByTag(CustomerSurvey.TAG);
        for (Fragment f : survey.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt(CustomerSurvey.DummySectionFragment.ARG_SECTION_NUMBER) == section) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + section);
    }

    @Test
    public void surveyIsSavedListedAndShownInDetails() throws Exception {
        MainActivity main = device.main;
        open(main, R.id.menu_customer_survey, CustomerSurvey.TAG);
        View form = page(main, 1);
        Spinner brand1 = form.findViewById(R.id.getCustomerSurveyList1);
        Adapter brands = brand1.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < brands.getCount(); i++) {
            names.append(brands.getItem(i)).append(',');
        }
        // The spinner holds a placeholder, three brands and Other, in that order, so index 4 picks
        // Other, which makes the free-text field appear.
        assertEquals("Select Brand,Crunchy,FreshCo,Sunny,Other,", names.toString());
        brand1.setSelection(4);
        idle();
        EditText other1 = form.findViewById(R.id.getCustomerSurveyListOther);
        assertEquals(View.VISIBLE, other1.getVisibility());

        ((EditText) form.findViewById(R.id.getCustomerSurveyName)).setText("Imran Ali");
        other1.setText("Local Bakes");
        ((Spinner) form.findViewById(R.id.getCustomerSurveyList2)).setSelection(1);
        ((Spinner) form.findViewById(R.id.getCustomerSurveyRecommend1)).setSelection(2);
        ((Spinner) form.findViewById(R.id.getCustomerSurveyRecommend2)).setSelection(3);
        form.findViewById(R.id.getCustomerSurveySubmit).performClick();
        idle();

        // A successful submit clears the form.
        assertEquals("", text(page(main, 1), R.id.getCustomerSurveyName));
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1, false);
        // Switching to pager item 1 brings up section 2, the saved list, once the looper has run.
        idle();
        ListView surveys = page(main, 2).findViewById(R.id.customerSurveyListView);
        // The new survey comes first, at row 0; the synced survey follows, its stored time shown
        // as day, month, year and a 12-hour clock.
        View newest = row(surveys, 0);
        assertEquals("Imran Ali", text(newest, R.id.customer_survey_name));
        // the synced survey, stored as "2025-01-11 12:30:00 PM"
        assertEquals("11 Jan 2025, 12:30 PM", text(row(surveys, 1), R.id.customer_survey_date));
        newest.findViewById(R.id.show_survey_details).performClick();
        // The details open in a dialog, so their views are read from the latest dialog's window.
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Imran Ali / Local Bakes / Crunchy / FreshCo / Sunny", texts(details, R.id.popup_cus_survey_name,
                R.id.popup_cus_survey_other_brand1, R.id.popup_cus_survey_current_brand2,
                R.id.popup_cus_survey_recommend1, R.id.popup_cus_survey_recommend2));
        // With Other chosen as the first brand, the test expects the row for a named current brand
        // to be hidden.
        assertEquals(View.GONE, details.findViewById(R.id.popup_hide_currently1).getVisibility());
    }

    @Test
    public void surveyWithoutNameOrBrandsSavesNothing() {
        MainActivity main = device.main;
        // Counts the surveys saved beforehand, so the last check proves nothing new was stored.
        int saved = new PosDB(main).getSurveyList().size();
        open(main, R.id.menu_customer_survey, CustomerSurvey.TAG);
        View form = page(main, 1);
        EditText name = form.findViewById(R.id.getCustomerSurveyName);
        form.findViewById(R.id.getCustomerSurveySubmit).performClick();
        // An empty name is refused on the field itself, before the brands are checked.
        assertEquals("Please enter name", name.getError());

        name.setText("Imran Ali");
        form.findViewById(R.id.getCustomerSurveySubmit).performClick();
        // A named survey with no brands picked gets this toast instead.
        assertEquals("Please Select All The Brands First", ShadowToast.getTextOfLatestToast());
        assertEquals(saved, new PosDB(main).getSurveyList().size());
    }

    @Test
    public void routePlanListsAllCustomersOrTheSavedRoute() throws Exception {
        MainActivity main = device.main;
        int[] columns = {R.id.shopNameTxt, R.id.personTxt, R.id.routeTxt, R.id.viewTxt};
        View screen = open(main, R.id.menu_route_plan, RoutePlan.TAG);
        // The header row reuses the four views of the data row.
        assertEquals("Shop Name / Person / Route / View", texts(row(screen.findViewById(R.id.headerListView), 0), columns));
        ListView customers = screen.findViewById(R.id.subItemsListView);
        // With no route saved, all three customers are listed.
        assertEquals(3, customers.getAdapter().getCount());
        assertEquals("Metro Store / Ali / South Zone / View", texts(row(customers, 0), columns));

        // Saving route 11 narrows the list to that route's customers; the screen is opened again
        // so the list is read after the change.
        new PosDB(main).updateSavedRoute("11");
        customers = open(main, R.id.menu_route_plan, RoutePlan.TAG).findViewById(R.id.subItemsListView);
        assertEquals(2, customers.getAdapter().getCount());
        assertEquals("Green Grocers / Ali / North Zone / View", texts(row(customers, 0), columns));
        // Tapping View on the second customer starts a map activity whose data is the geo URI
        // built from that row's coordinates.
        row(customers, 1).findViewById(R.id.viewTxt).performClick();
        assertEquals("geo:31.5497,74.3436?q=31.5497,74.3436", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void breakTimesAreListedUnderTheHeader() {
        MainActivity main = device.main;
        // OpenDb returns the database, so the inserts below can be called on the result.
        PosDB db = new PosDB(main).OpenDb();
        // "0" stands for a missing time: the third break has no clock in, and the second has no
        // clock out.
        db.createClockInBreakTime("1", "2025-01-10 13:00:00", "2025-01-10 13:30:00");
        db.createClockInBreakTime("2", "2025-01-12 12:15:00", "0");
        db.createClockInBreakTime("3", "0", "2025-01-13 10:00:00");
        int[] columns = {R.id.idTxt, R.id.clockInTxt, R.id.clockOutTxt};
        View screen = open(main, R.id.menu_break_time_list, BreakTimeList.TAG);
        assertEquals("DATE / CLOCK IN / CLOCK OUT", texts(row(screen.findViewById(R.id.BreakHList), 0), columns));
        ListView breaks = screen.findViewById(R.id.listviewBreakRList);
        assertEquals(View.GONE, screen.findViewById(R.id.NoBreakItemTxt).getVisibility());
        // Missing times show as N/A, and the test expects the date to show N/A too when clock in
        // is missing; here the rows come out in the reverse of their insertion order.
        assertEquals("N/A / N/A / 10:00 AM", texts(row(breaks, 0), columns));
        assertEquals("12 Jan 2025 / 12:15 PM / N/A", texts(row(breaks, 1), columns));
        assertEquals("10 Jan 2025 / 01:00 PM / 01:30 PM", texts(row(breaks, 2), columns));
    }

    /** Customer 203 from the sync (SMS code "0"), its number not verified yet. */
    static View unverifiedShops(MainActivity main) {
        // Setting the verified flag to 0 makes the shop appear in the unverified list.
        new PosDB(main).OpenDb().updateCustomerNumberVerified("203", 0);
        return open(main, R.id.menu_customer_list, CustomerList.TAG);
    }

    @Test
    public void resentCodeVerifiesTheShop() throws Exception {
        MainActivity main = device.main;
        View screen = unverifiedShops(main);
        ListView shops = screen.findViewById(R.id.verifiedShopsList);
        // That shop is the only unverified one.
        assertEquals(1, shops.getAdapter().getCount());
        View shop = row(shops, 0);
        assertEquals("203 Metro Store", text(shop, R.id.shopNameTxt));

        // Resend stores a new code, so it no longer equals the "0" from the sync; the test reads
        // it back and types it in.
        shop.findViewById(R.id.resendBtn).performClick();
        PosDB db = new PosDB(main);
        String code = db.getSelectedCustomerSmsCode("203");
        assertNotEquals("0", code);
        ((EditText) shop.findViewById(R.id.enterCodeEdtTxt)).setText(code);
        shop.findViewById(R.id.saveBtn).performClick();
        // Saving the right code verifies the shop, which leaves the list empty, so the screen
        // switches to the message.
        assertEquals(0, db.getCustomerListNonVerified().size());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.NoItemTxt).getVisibility());
        assertEquals(View.GONE, shops.getVisibility());
    }

    @Test
    public void missingOrWrongCodeIsRefused() throws Exception {
        MainActivity main = device.main;
        ListView shops = unverifiedShops(main).findViewById(R.id.verifiedShopsList);
        View shop = row(shops, 0);
        EditText code = shop.findViewById(R.id.enterCodeEdtTxt);
        // An empty code is refused on the field itself.
        shop.findViewById(R.id.saveBtn).performClick();
        assertEquals("Code Required", code.getError());

        // "1234" differs from the stored code, which is still the synced "0", so saving is refused
        // with a toast and the shop stays unverified.
        code.setText("1234");
        shop.findViewById(R.id.saveBtn).performClick();
        assertEquals("You are trying Wrong Code", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new PosDB(main).getCustomerListNonVerified().size());
        assertEquals(View.VISIBLE, shops.getVisibility());
    }
}
