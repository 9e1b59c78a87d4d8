/*
 * Opens the store-stock screen from MainActivity's menu and drives its entry page: adding product
 * lines, submitting, confirming, and checking what is saved locally and uploaded to the test
 * backend. Setup keeps the screen's fragment and the entry page's view in fields, and supplies a
 * GPS position, which submit needs. Refused submissions are checked through assertNothingSaved,
 * which relies on the synced entry being number 1 so any new entry would be 2. The last test
 * switches the screen's pager to its list page to read back the saved entries.
 */
package com.galletec.pos;

import static com.galletec.pos.SignedInDevice.addLine;
import static com.galletec.pos.SignedInDevice.pickProduct;
import static com.galletec.pos.SignedInDevice.row;
import static com.galletec.pos.SignedInDevice.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.galletec.pos.fragments.LowStock;
import com.galletec.pos.fragments.LowStockFinal;
import com.galletec.pos.fragments.LowStockList;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LowStockTest {

    @Rule
    public final SignedInDevice device = new SignedInDevice();

    /**
     * This is the container fragment found under LowStockFinal.TAG; one test compares it with the
     * one present after a submit.
     */
    Fragment storeStock;
    /**
     * This is the root view of the entry page. The static helpers find the product rows inside it.
     */
    View entry;

    @Before
    public void openStoreStock() throws Exception {
        shadowOf(device.main).clickMenuItem(R.id.menu_low_stock_final);
        idle();
        storeStock = device.main.getSupportFragmentManager().findFragmentByTag(LowStockFinal.TAG);
        // The GPS position must be set after the screen is open, since submit without GPS is
        // refused.
        entry = device.page(LowStockFinal.TAG, LowStock.class).getView();
        SignedInDevice.gpsFix();
    }

    /**
     * Posted UI work, such as the screen being rebuilt after a confirm, only runs when the main
     * looper is idled.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Submit led to no "are you sure" dialog and no new entry (the synced one is number 1). */
    void assertNothingSaved() {
        Dialog latest = ShadowDialog.getLatestDialog();
        // A dialog may exist from earlier, such as the GPS prompt, so the check is only that no
        // dialog carries the Yes button of the confirmation.
        assertTrue(latest == null || latest.findViewById(R.id.YesBtn) == null);
        assertEquals(1, new PosDB(RuntimeEnvironment.getApplication()).OpenDb().getMaxOrderIdFromLowStock());
    }

    @Test
    public void enteredStockIsSavedAndUploadedThenTheScreenShowsAgain() throws Exception {
        addLine(entry, 0, "CR-10", "5");
        addLine(entry, 1, "CR-20", "3");
        // Submit only asks for confirmation. Nothing is saved until Yes is clicked in that dialog.
        entry.findViewById(R.id.SubmitBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.YesBtn).performClick();
        idle();
        // After a confirmed entry, the screen is replaced by a new fragment under the same tag,
        // which clears the form.
        assertNotSame(storeStock, device.main.getSupportFragmentManager().findFragmentByTag(LowStockFinal.TAG));

        // The upload runs off the main thread and finishes with MainActivity finishing, so the
        // test waits for that before reading the backend.
        TestSupport.waitUntil(device.main::isFinishing);
        JSONArray uploaded = device.backend.data().getJSONArray("users").getJSONObject(0).getJSONArray("values_lowstock");
        // Index 0 holds the synced entry, so the new entry is at index 1 with order_id 2. Its
        // latitude is the one from the GPS position given at setup.
        assertEquals("2", uploaded.getJSONObject(1).getString("order_id"));
        assertEquals("31.5497", uploaded.getJSONObject(1).getString("lati"));
        PosDB db = new PosDB(RuntimeEnvironment.getApplication()).OpenDb();
        // The saved lines keep entry order and store the quantities as entered when no pricing
        // applies.
        assertEquals("[{p_qty=5, p_name=Crunchy Chocolate 100g}, {p_qty=3, p_name=Crunchy Butter 200g}]",
                db.getLowStockList("2").toString());
    }

    /**
     * Later tests use this helper only when the form is valid, since it assumes the confirmation
     * dialog appears.
     */
    void submitAndConfirm() {
        entry.findViewById(R.id.SubmitBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.YesBtn).performClick();
        idle();
    }

    @Test
    public void changingAnEarlierRowsProductKeepsEachRowsOwnProductSchemeAndDiscount() {
        PosDB db = new PosDB(RuntimeEnvironment.getApplication()).OpenDb();
        // prices for the screen's customer type 0: 2 % off CR-20, 4 % off SN-250 and 2 free per 10
        db.createCustomerPricing("0", "302", "90", "2", "0", "0", "0", "0", "0", "0", "0", "0");
        db.createCustomerPricing("0", "303", "60", "4", "0", "0", "10", "2", "0", "0", "0", "0");
        addLine(entry, 0, "CR-10", "5");
        addLine(entry, 1, "CR-20", "3");
        // Row 0 is switched from CR-10 to SN-2 after row 1 was filled. This checks that
        // recomputing row 0 does not overwrite row 1's values.
        pickProduct(row(entry, 0), "SN-2");
        ((EditText) row(entry, 0).getChildAt(1)).setText("25");
        // Row 0 now shows SN-250's 4 while row 1 keeps CR-20's 2.
        assertEquals("4", ((Spinner) row(entry, 0).getChildAt(2)).getSelectedItem());
        assertEquals("2", ((Spinner) row(entry, 1).getChildAt(2)).getSelectedItem());
        submitAndConfirm();
        // The scheme adds 2 free per full 10: 25 holds two tens, giving 2 × 2 = 4 free, so 25 + 4
        // = 29 is saved. CR-20 has no scheme and stays at 3.
        assertEquals("[{p_qty=29, p_name=Sunny Orange Juice 250ml}, {p_qty=3, p_name=Crunchy Butter 200g}]",
                db.getLowStockList("2").toString());
    }

    @Test
    public void rowsDeletedWithTheMinusButtonAreNoDuplicates() {
        addLine(entry, 0, "CR-10", "5");
        addLine(entry, 1, "CR-20", "3");
        addLine(entry, 2, "SN-2", "2");
        // Both minus buttons are taken before either click, so the second click still hits the row
        // that was third at the start after the first deletion has changed the rows.
        View minus1 = row(entry, 1).getChildAt(5), minus2 = row(entry, 2).getChildAt(5);
        minus1.performClick();
        minus2.performClick();
        submitAndConfirm();
        assertEquals("[{p_qty=5, p_name=Crunchy Chocolate 100g}]",
                new PosDB(RuntimeEnvironment.getApplication()).OpenDb().getLowStockList("2").toString());
    }

    @Test
    public void inTradeOfferModeALineWithoutPricingIsSaved() {
        // The discount type is read when the screen is built, so the menu item is clicked again
        // after the update to get a screen in trade-offer mode.
        PosDB.sqlDB.execSQL("UPDATE mob_user SET discount_type = '2'");
        shadowOf(device.main).clickMenuItem(R.id.menu_low_stock_final);
        idle();
        entry = device.page(LowStockFinal.TAG, LowStock.class).getView();
        SignedInDevice.gpsFix();
        addLine(entry, 0, "CR-10", "5");
        submitAndConfirm();
        assertEquals("[{p_qty=5, p_name=Crunchy Chocolate 100g}]",
                new PosDB(RuntimeEnvironment.getApplication()).OpenDb().getLowStockList("2").toString());
    }

    @Test
    public void noProductIsRefused() {
        entry.findViewById(R.id.SubmitBtn).performClick();
        // With no product in row 0, the error is put on that row's product field, child 0.
        assertEquals("Product not found", ((EditText) row(entry, 0).getChildAt(0)).getError().toString());
        assertNothingSaved();
    }

    @Test
    public void theSameProductTwiceIsRefused() {
        addLine(entry, 0, "CR-10", "5");
        addLine(entry, 1, "CR-10", "3");
        addLine(entry, 2, "CR-20", "30");
        entry.findViewById(R.id.SubmitBtn).performClick();
        // The duplicate is flagged on the second occurrence, row 1. The valid row 2 does not let
        // the entry through.
        assertEquals("Product Already Selected", ((EditText) row(entry, 1).getChildAt(0)).getError().toString());
        assertNothingSaved();
    }

    @Test
    public void anEmptyQuantityIsRefused() {
        addLine(entry, 0, "CR-10", "");
        entry.findViewById(R.id.SubmitBtn).performClick();
        // An empty quantity is flagged on the row's quantity field, child 1.
        assertEquals("Qty Required", ((EditText) row(entry, 0).getChildAt(1)).getError().toString());
        assertNothingSaved();
    }

    @Test
    public void withGpsDisabledNothingIsSaved() {
        addLine(entry, 0, "CR-10", "5");
        LocationManager lm = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        // Turning the GPS provider off while the screen is open makes it prompt to open GPS
        // settings.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle();
        assertEquals("Application wants to open GPS setting ",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        entry.findViewById(R.id.SubmitBtn).performClick();
        // Submit is refused with a toast before any confirmation is shown.
        assertEquals("Enable your GPS first", ShadowToast.getTextOfLatestToast());
        assertNothingSaved();
    }

    @Test
    public void theListShowsTheSavedEntriesAndTheirLines() {
        ViewPager pager = storeStock.getView().findViewById(R.id.pager);
        // Page 1 of the pager is the list of saved entries. Without smooth scrolling it is
        // selected at once.
        pager.setCurrentItem(1, false);
        idle();
        View list = device.page(LowStockFinal.TAG, LowStockList.class).getView();
        ListView header = list.findViewById(R.id.HeaderList);
        assertEquals("Shop Name", text(header, 0, R.id.nameTxt));
        ListView entries = list.findViewById(R.id.OrderList2);
        // Only the synced entry exists, since nothing was submitted in this test.
        assertEquals(1, entries.getAdapter().getCount());
        assertEquals("2025-01-11 11:00:00", text(entries, 0, R.id.dateTxt));
        assertEquals("13", text(entries, 0, R.id.qtyTxt));

        // Clicking the entry opens a dialog listing its product lines.
        entries.performItemClick(null, 0, 0);
        ListView lines = ShadowDialog.getLatestDialog().findViewById(R.id.custom_items_details_dialog);
        assertEquals(2, lines.getAdapter().getCount());
        assertEquals("Sunny Orange Juice 250ml", text(lines, 1, R.id.productNameTxt));
        assertEquals("5", text(lines, 1, R.id.productQtyTxt));
    }
}
