/*
 * Builds the order-line editor over the synced order 1's lines inside a signed-in MainActivity,
 * then drives its rows the way a user would. The checks cover how the editor writes typed values
 * back into the shared line maps, how it hides the caller's button row while a field is being
 * edited, how it rejects keystrokes that would take a discount out of range, and what its details
 * popup shows. The editor helper must idle the main looper before any row exists to inspect.
 */
package com.galletec.pos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TableRow;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;

/** The order-line editor, built as an order-edit screen would build it over the synced order 1. */
@RunWith(RobolectricTestRunner.class)
public class EditOrderListViewAdapterTest {

    /**
     * Gives each test a signed-in MainActivity and its database holding the synced order 1, which
     * both tests read their lines from.
     */
    @Rule
    public final SignedInDevice device = new SignedInDevice();

    /**
     * The same list of maps is handed to the adapter and kept by the test, so values the adapter
     * writes back can be asserted straight on the list.
     */
    private ListView editor(ArrayList<HashMap<String, String>> lines, TableRow buttons, String discountType) {
        MainActivity main = device.main;
        ListView listView = new ListView(main);
        // The button row is passed in so the adapter can toggle its visibility. The tests show it
        // becomes GONE when a quantity or trade-offer field gains focus and VISIBLE again when
        // that field loses it.
        listView.setAdapter(new EditOrderListViewAdapter(main, lines, new PosDB(main), "1", listView, buttons, 1, discountType));
        main.addContentView(listView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Rows are only created once the main looper runs the pending layout pass. Without this,
        // getChildCount would be 0 and getChildAt would return null.
        shadowOf(Looper.getMainLooper()).idle();
        return listView;
    }

    @Test
    public void rowsShowLinesKeepTypedQuantityRefuseDiscountOutOfRangeAndOpenDetails() {
        ArrayList<HashMap<String, String>> lines = new PosDB(device.main).OpenDb().getOrderDetailForEditList("1");
        TableRow buttons = new TableRow(device.main);
        ListView listView = editor(lines, buttons, "1");
        // Order 1 has three lines, and all three rows fit on screen, so each has a child view.
        assertEquals(3, listView.getChildCount());
        View row = listView.getChildAt(0);
        assertEquals("Crunchy Chocolate 100g", ((TextView) row.findViewById(R.id.ItemName)).getText().toString());

        EditText qty = row.findViewById(R.id.QtyTxt);
        qty.requestFocus();
        assertEquals(View.GONE, buttons.getVisibility());
        qty.setText("12");
        // The typed quantity is copied into the line map only when focus leaves, which is why the
        // map is checked after clearFocus and not right after setText.
        qty.clearFocus();
        assertEquals("12", lines.get(0).get("qty"));
        assertEquals(View.VISIBLE, buttons.getVisibility());

        Editable discount = ((EditText) row.findViewById(R.id.discountTxt)).getText();
        discount.clear();
        // Appending one character at a time lets the field's input check run per keystroke. "2" is
        // kept, but "25" is refused, so the text stays "2".
        discount.append("2");
        discount.append("5");
        assertEquals("2", discount.toString());

        row.findViewById(R.id.itemDetailsTxtView).performClick();
        PopupWindow details = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The details popup is the latest PopupWindow shown. With the quantity 12 now stored in
        // the line, its subtotal reads 600.00.
        assertEquals("600.00", ((TextView) details.getContentView().findViewById(R.id.subTotalTextView)).getText().toString());
    }

    @Test
    public void emptyQuantityIsZeroAndLeavingTheTradeOfferShowsTheButtons() {
        ArrayList<HashMap<String, String>> lines = new PosDB(device.main).OpenDb().getOrderDetailForEditList("1");
        lines.get(0).put("discount1", "5");
        lines.get(1).put("qty", "");
        lines.get(1).put("discount1", "");
        TableRow buttons = new TableRow(device.main);
        // Discount type "2" puts the editor in the mode that shows a trade-offer field, used
        // below.
        ListView listView = editor(lines, buttons, "2");
        View row = listView.getChildAt(1);
        assertEquals("0.00", ((EditText) row.findViewById(R.id.QtyTxt)).getText().toString());
        listView.getChildAt(0).findViewById(R.id.itemDetailsTxtView).performClick();
        row.findViewById(R.id.itemDetailsTxtView).performClick();
        View details = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The helper joins the two views' texts with " / ", so the expected value is the discount
        // followed by the subtotal.
        assertEquals("0.0 / 0.00", CustomerScreensTest.texts(details, R.id.Discount1TextView, R.id.subTotalTextView));

        EditText tradeOffer = row.findViewById(R.id.tradeOfferEdtTxt);
        tradeOffer.requestFocus();
        assertEquals(View.GONE, buttons.getVisibility());
        tradeOffer.clearFocus();
        assertEquals(View.VISIBLE, buttons.getVisibility());
    }
}
