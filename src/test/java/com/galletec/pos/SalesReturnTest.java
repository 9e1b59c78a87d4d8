/*
 * Runs the sales return entry and list pages inside a signed-in MainActivity, opened from the menu
 * with a GPS fix supplied. Entry tests fill product rows through the SignedInDevice helpers,
 * submit, confirm in the dialog, and read the stored return back through getReturnList for return
 * 1. Refusal tests check the error set on the offending field and that no confirmation appeared
 * and no return was stored. The list test writes a return straight into the database, moves the
 * pager to its second page, and checks the list rows and the details dialog.
 */
package com.galletec.pos;

import static com.galletec.pos.SignedInDevice.addLine;
import static com.galletec.pos.SignedInDevice.pickProduct;
import static com.galletec.pos.SignedInDevice.row;
import static com.galletec.pos.SignedInDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import com.galletec.pos.fragments.SaleReturnFinal;
import com.galletec.pos.fragments.SalesReturn;
import com.galletec.pos.fragments.SalesReturnList;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class SalesReturnTest {

    /**
     * Gives each test a fresh device and Backend; the upload test reads what the Backend received.
     */
    @Rule
    public final SignedInDevice device = new SignedInDevice();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the returns through the menu; gives the entry page's view. */
    View open() {
        shadowOf(device.main).clickMenuItem(R.id.menu_sale_return_final);
        idle();
        // The fix is given after the screen opens, so the screen, which listens on the GPS
        // provider, has a position before anything is submitted.
        SignedInDevice.gpsFix();
        return device.page(SaleReturnFinal.TAG, SalesReturn.class).getView();
    }

    PosDB db() {
        // Opens PosDB on the application to read what the screen stored.
        return new PosDB(RuntimeEnvironment.getApplication()).OpenDb();
    }

    /** Submit led to no "are you sure" dialog and no return. */
    void assertNothingSaved() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // A dialog without the Yes button, such as the GPS settings prompt, is allowed; only the
        // confirmation dialog would show that submit passed validation.
        assertTrue(latest == null || latest.findViewById(R.id.YesBtn) == null);
        // A highest return id of 0 means no return was stored.
        assertEquals(0, db().getMaxOrderIdFromSaleReturn());
    }

    @Test
    public void enteredReturnIsSavedAndUploadedThenTheScreenShowsAgain() throws Exception {
        View entry = open();
        Spinner reason = entry.findViewById(R.id.reasonDrop);
        // The reason at index 2 is later expected to be uploaded as return_reason "2".
        assertEquals("Damaged", reason.getAdapter().getItem(2));
        reason.setSelection(2);
        addLine(entry, 0, "CR-10", "5");
        addLine(entry, 1, "CR-20", "3");
        entry.findViewById(R.id.SubmitBtn).performClick();
        // findViewById returns null and the click throws if the latest dialog is not the
        // confirmation, which fails the test.
        ShadowDialog.getLatestDialog().findViewById(R.id.YesBtn).performClick();
        idle();
        View shownAgain = device.page(SaleReturnFinal.TAG, SalesReturn.class).getView();
        // After saving, the entry page is shown again with its first product box cleared.
        assertEquals("", ((EditText) row(shownAgain, 0).getChildAt(0)).getText().toString());

        // The activity finishes once the upload is done, so waiting for it means the Backend has
        // the data.
        TestSupport.waitUntil(device.main::isFinishing);
        // The first user's first uploaded return must carry id 1 and reason 2.
        JSONObject uploaded = device.backend.data().getJSONArray("users").getJSONObject(0).getJSONArray("values_sret").getJSONObject(0);
        assertEquals("1", uploaded.getString("sret_id"));
        assertEquals("2", uploaded.getString("return_reason"));
        ArrayList<HashMap<String, String>> lines = db().getReturnList("1");
        assertEquals("Crunchy Chocolate 100g", lines.get(0).get("p_name"));
        assertEquals("3", lines.get(1).get("p_qty"));
    }

    void submitAndConfirm(View entry) {
        entry.findViewById(R.id.SubmitBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.YesBtn).performClick();
        idle();
    }

    /** Product name and quantity of each line of return 1. */
    String lines() {
        StringBuilder b = new StringBuilder();
        for (HashMap<String, String> line : db().getReturnList("1")) {
            b.append(line.get("p_name")).append(" x").append(line.get("p_qty")).append("; ");
        }
        return b.toString();
    }

    @Test
    public void changingAnEarlierRowsProductKeepsEachRowsOwnProductSchemeAndDiscount() {
        // prices for the screen's customer type 0: 2 % off CR-20, 4 % off SN-250 and 2 free per 10
        db().createCustomerPricing("0", "302", "90", "2", "0", "0", "0", "0", "0", "0", "0", "0");
        db().createCustomerPricing("0", "303", "60", "4", "0", "0", "10", "2", "0", "0", "0", "0");
        View entry = open();
        addLine(entry, 0, "CR-10", "5");
        addLine(entry, 1, "CR-20", "3");
        // Row 0's product is changed after row 1 was filled; each row must keep the scheme and
        // discount of its own product.
        pickProduct(row(entry, 0), "SN-2");
        ((EditText) row(entry, 0).getChildAt(1)).setText("25");
        // Row 0 shows the new product's 4 % discount, and row 1 keeps its 2 %.
        assertEquals("4", ((Spinner) row(entry, 0).getChildAt(2)).getSelectedItem());
        assertEquals("2", ((Spinner) row(entry, 1).getChildAt(2)).getSelectedItem());
        submitAndConfirm(entry);
        assertEquals("Sunny Orange Juice 250ml x29; Crunchy Butter 200g x3; ", lines());
    }

    @Test
    public void rowsDeletedWithTheMinusButtonAreNoDuplicates() {
        View entry = open();
        addLine(entry, 0, "CR-10", "5");
        addLine(entry, 1, "CR-20", "3");
        addLine(entry, 2, "SN-2", "2");
        // Both minus buttons are fetched before either click, because removing row 1 moves the
        // later rows to new indices.
        View minus1 = row(entry, 1).getChildAt(5), minus2 = row(entry, 2).getChildAt(5);
        minus1.performClick();
        minus2.performClick();
        submitAndConfirm(entry);
        // Only the first line is stored, once, with nothing left over from the deleted rows.
        assertEquals("Crunchy Chocolate 100g x5; ", lines());
    }

    @Test
    public void inTradeOfferModeALineWithoutPricingIsSaved() {
        // Sets discount type "2" on the stored user directly; the product has no customer pricing
        // row, yet its line must still be saved.
        PosDB.sqlDB.execSQL("UPDATE mob_user SET discount_type = '2'");
        View entry = open();
        addLine(entry, 0, "CR-10", "5");
        submitAndConfirm(entry);
        assertEquals("Crunchy Chocolate 100g x5; ", lines());
    }

    @Test
    public void noProductIsRefused() {
        View entry = open();
        // Submit with the first row empty.
        entry.findViewById(R.id.SubmitBtn).performClick();
        assertEquals("Product not found", ((EditText) row(entry, 0).getChildAt(0)).getError().toString());
        assertNothingSaved();
    }

    @Test
    public void theSameProductTwiceIsRefused() {
        View entry = open();
        addLine(entry, 0, "CR-10", "5");
        // The second row repeats the first row's product, so the error appears on row 1 and none
        // of the three lines is saved.
        addLine(entry, 1, "CR-10", "3");
        addLine(entry, 2, "CR-20", "30");
        entry.findViewById(R.id.SubmitBtn).performClick();
        assertEquals("Product Already Selected", ((EditText) row(entry, 1).getChildAt(0)).getError().toString());
        assertNothingSaved();
    }

    @Test
    public void anEmptyQuantityIsRefused() {
        View entry = open();
        // A product picked but its quantity box left empty.
        addLine(entry, 0, "CR-10", "");
        entry.findViewById(R.id.SubmitBtn).performClick();
        assertEquals("Qty Required", ((EditText) row(entry, 0).getChildAt(1)).getError().toString());
        assertNothingSaved();
    }

    @Test
    public void withGpsOffTheLocationSettingsAreOfferedAndNothingIsSaved() {
        View entry = open();
        addLine(entry, 0, "CR-10", "5");
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Turning GPS off while the screen is open must bring up the prompt to open the location
        // settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Application wants to open GPS setting ", shadowOf(ask).getMessage().toString());
        // Accepting starts the system location settings screen.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(device.main).getNextStartedActivity().getAction());

        // GPS is still off, so submit shows a toast and stops before the confirmation dialog.
        entry.findViewById(R.id.SubmitBtn).performClick();
        assertEquals("Enable your GPS first", ShadowToast.getTextOfLatestToast());
        assertNothingSaved();
    }

    @Test
    public void theListShowsTheSavedReturnsAndTheirLines() {
        // a return as the sync stores one
        PosDB db = db();
        // Return 1 with two detail lines, of 4 and 6 units, so the list should show a total
        // quantity of 4 + 6 = 10.
        db.createSalesReturnEntry("1", "201", "101", "", "", "0", "2025-01-12 10:00:00", 0, 0, "0", "1", true,
                "300", "300", "0", 0, 1, "0", 0);
        db.createReturnDetails("1", "303", "4", "4", "60", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "240");
        db.createReturnDetails("1", "305", "6", "6", "30", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "180");
        open();
        // The list is the pager's second page; switching without animation and then idling lets
        // that page be created.
        ViewPager pager = device.main.getSupportFragmentManager().findFragmentByTag(SaleReturnFinal.TAG).getView().findViewById(R.id.pager);
        pager.setCurrentItem(1, false);
        idle();
        View list = device.page(SaleReturnFinal.TAG, SalesReturnList.class).getView();
        assertEquals("Total Qty", text(list.findViewById(R.id.HeaderList), 0, R.id.qtyTxt));
        ListView returns = list.findViewById(R.id.OrderList2);
        assertEquals(1, returns.getAdapter().getCount());
        assertEquals("2025-01-12 10:00:00", text(returns, 0, R.id.dateTxt));
        assertEquals("10", text(returns, 0, R.id.qtyTxt));

        // Clicking the return opens a dialog listing its lines; the second line belongs to product
        // 305.
        returns.performItemClick(null, 0, 0);
        ListView lines = ShadowDialog.getLatestDialog().findViewById(R.id.custom_items_details_dialog);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("FreshCo Salted Chips 50g", text(lines, 1, R.id.productNameTxt));
    }
}
