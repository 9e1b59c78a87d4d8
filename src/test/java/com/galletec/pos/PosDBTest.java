/*
 * Exercises PosDB against a real SQLite file under Robolectric. Each test opens PosDB anew in the
 * @Before method. It then either calls PosDB's create and insert helpers or writes rows with raw
 * SQL through the static PosDB.sqlDB handle, and checks what PosDB's query methods return. That
 * static handle is shared by every call, so the upgrade test must close it and call forgetOpenDb
 * before rewriting the file and opening it again. The checks cover schema creation and upgrade,
 * the stored user, orders by date, low stock, inventory search, brands, balances, routes, customer
 * search, daily totals and patient order times.
 */
package com.galletec.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.galletec.pos.autocomplete_resource.MyObject;

@RunWith(RobolectricTestRunner.class)
public class PosDBTest {

    /**
     * Opened again before every test; all the raw SQL below goes to the same file through
     * PosDB.sqlDB.
     */
    private PosDB db;

    @Before
    public void open() throws Exception {
        // Called before OpenDb in every setup of these tests, so each test starts from its own
        // open of the database.
        TestSupport.forgetOpenDb();
        db = new PosDB(RuntimeEnvironment.getApplication()).OpenDb();
    }

    @Test
    public void freshInstallCreatesTheSchema() {
        // Counts only user tables, leaving out SQLite's internal ones and android_metadata, so the
        // number depends only on the schema PosDB creates.
        Cursor c = PosDB.sqlDB.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%' AND name != 'android_metadata'", null);
        c.moveToFirst();
        assertEquals(62, c.getInt(0));
        c.close();
        // A fresh install must also end at the current schema version, not merely have the tables.
        assertEquals(9, PosDB.sqlDB.getVersion());
    }

    @Test
    public void storedMobileUserIsReturned() {
        // With no user stored, getMobUser gives a blank name rather than null; trim allows for
        // padding.
        assertEquals("", db.getMobUser().trim());
        db.createMobUser(7, "Ali", "Khan", "Acme", "0300", "042", "043", "Mall Rd", "Lahore", "Punjab", "PK", "54000", "a@b.c", "1", "1");
        db.createMobUser(8, "Sara", "Malik", "Acme", "0301", "042", "043", "Mall Rd", "Lahore", "Punjab", "PK", "54000", "s@b.c", "1", "1");
        // Two users were created, and the later one's first name and employee id 8 are returned,
        // so the latest createMobUser is the one read.
        assertEquals("Sara", db.getMobUser().trim());
        assertEquals("8", db.getMobEmpId());
    }

    @Test
    public void salesOrdersAreCountedByShortDate() {
        // Two orders fall on one day and a third on the next. The count for the first day must be
        // 2 and for a day without orders 0, so the match is on the short date argument and not on
        // the full datetimes.
        order("1", "2024-05-01");
        order("2", "2024-05-01");
        order("3", "2024-05-02");
        assertEquals(2, db.getsaleorderbydate("2024-05-01"));
        assertEquals(0, db.getsaleorderbydate("2024-05-03"));
    }

    /**
     * Only the id and the day vary between calls; the id also fills the field after the null.
     */
    private void order(String id, String day) {
        db.createSalesOrderEntry(id, "5", "7", "", "Empty", day + " 09:00:00", day + " 10:00:00", day,
                "100", "100", "0", "0", "0", 31.5, 74.3, "0", null, "0", id, true, "1", "0", 1);
    }

    @Test
    public void lowStockEntryIsListedWithItsLines() {
        inventory();
        // The low-stock list stays empty until salesman settings exist (see
        // storeStockListIsEmptyBeforeSalesmanSettings).
        db.createSalesman_Settings("7", "", "", "0", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "0", "10");
        db.createLowStockEntry("1", "0", "7", "", "Empty", "2024-05-01 09:00:00", "2024-05-01 10:00:00", "2024-05-01",
                "0", "0", "0", "0", "0", 31.5, 74.3, "0", null, "0", "1", true, "1", "0", 1);
        // Two lines for entry 1, with quantities 4 and 6, so the list's totalQty should be 4 + 6 =
        // 10.
        db.createlowstockDetails("1", "11", "4", "0", "50", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "200");
        db.createlowstockDetails("1", "12", "6", "0", "80", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "480");

        ArrayList<HashMap<String, String>> list = db.getLowStockForList();
        assertEquals(1, list.size());
        assertEquals("2024-05-01 10:00:00", list.get(0).get("datetime_orig"));
        assertEquals("10", list.get(0).get("totalQty"));

        // Lines come back in insertion order: the first is product 11 and the second carries
        // quantity 6.
        ArrayList<HashMap<String, String>> lines = db.getLowStockList("1");
        assertEquals(2, lines.size());
        assertEquals("Soap Bar", lines.get(0).get("p_name"));
        assertEquals("6", lines.get(1).get("p_qty"));
    }

    @Test
    public void inventoryIsFoundByPartOfItsNameAndResolvedById() {
        inventory();
        // The text matches the middle of a two-word name, so the search is a substring match and
        // not a prefix match; the label joins the code and the name as "code ( name )".
        List<MyObject> found = db.GetInventoryAutoCompleteData("ap B");
        assertEquals(1, found.size());
        assertEquals("S-1 ( Soap Bar )", found.get(0).objectName);
        // getInventoryID takes that label back to the product id; an unknown label gives an empty
        // string, not null.
        assertEquals("11", db.getInventoryID(found.get(0).objectName));
        assertEquals("", db.getInventoryID("S-9 ( Tea )"));
        assertTrue(db.GetInventoryAutoCompleteData("Juice").isEmpty());
    }

    @Test
    public void readOpenReturnsTheOpenDatabase() {
        // On a PosDB that is already open, OpenReadDb returns the same instance.
        assertSame(db, db.OpenReadDb());
    }

    @Test
    public void upgradeFromVersionFourAddsEveryLaterTable() throws Exception {
        // Closes the current connection so that a plain SQLiteDatabase can rewrite the file before
        // PosDB reopens it through its upgrade path.
        PosDB.sqlDB.close();
        TestSupport.forgetOpenDb();
        // Opens the same "pos" file PosDB uses, removes three tables and marks the file as version
        // 4, as an older install would have it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("pos"), null);
        old.execSQL("DROP TABLE zone");
        old.execSQL("DROP TABLE customer_brand");
        old.execSQL("DROP TABLE patient_order");
        old.setVersion(4);
        old.close();
        // Opening through PosDB now upgrades from version 4; a count of 3 shows that every dropped
        // table was created again by the later steps.
        new PosDB(RuntimeEnvironment.getApplication()).OpenDb();
        Cursor c = PosDB.sqlDB.rawQuery("SELECT count(*) FROM sqlite_master WHERE name IN ('zone', 'customer_brand', 'patient_order')", null);
        c.moveToFirst();
        assertEquals(3, c.getInt(0));
        c.close();
    }

    @Test
    public void brandsWithoutANameAreLeftOut() {
        // A brand with an empty name is stored but must not be listed; the rest come back sorted
        // by name, not by id.
        db.InsertSyncedBrands("1", "");
        db.InsertSyncedBrands("2", "Zest");
        db.InsertSyncedBrands("3", "Aroma");
        assertEquals(List.of("Aroma", "Zest"), db.getBrandsName());
    }

    @Test
    public void ordersWithNothingReceivedCountAsWhollyPending() {
        // A customer without orders reads as "0" for both the balance and the amount received.
        assertEquals("0", db.getSelectedCustomerOpeningBalanceTotal("5"));
        assertEquals("0", db.getSelectedCustomerAmountReceived("5"));
        // The raw insert leaves the received columns unset, so each order's whole total2 counts as
        // pending.
        PosDB.sqlDB.execSQL("INSERT INTO sales_order (customer_id, employee_id, values_order, total2, execute_complete) VALUES (5, 7, '', '1500', 1), (5, 7, '', '900', 1)");
        ArrayList<HashMap<String, String>> pending = db.getSalesDetailsForSaleReturn("5");
        assertEquals(2, pending.size());
        // The expected text is built with String.format in the default locale, the same way the
        // pending amount is formatted.
        assertEquals(String.format("%.2f", 900.0), pending.get(1).get("pending_amount"));
        ArrayList<HashMap<String, String>> open = db.getSaleOrderListByOrderId("5");
        assertEquals(2, open.size());
        // Given customer id 5, getSaleOrderListByOrderId lists both orders and reports total2
        // under "total".
        assertEquals("1500", open.get(0).get("total"));
    }

    @Test
    public void syncedExecuteTotalKeepsFractionalPrices() {
        db.InsertSyncedInventory("11", "1", "1", "0", "Soap Bar", "2", "2.5", "S-1", "0", "12", "100", "");
        PosDB.sqlDB.execSQL("INSERT INTO sales_order (id, customer_id, employee_id, values_order, update_order) VALUES (1, 5, 7, '11!!10!!9!!3!!!X', 1)");
        // The item's price of 2.5 has a fraction; the expected 7.5 shows that the execute total is
        // not rounded to a whole number.
        assertEquals("7.5", db.getSalesOrder().get(0).get(Constant.TOTALEXE_COLUMN));
    }

    @Test
    public void storeStockListIsEmptyBeforeSalesmanSettings() {
        // Without salesman settings the list is empty, even on a fresh database.
        assertTrue(db.getLowStockForList().isEmpty());
    }

    @Test
    public void oldRoutesAreDeletedAndTodaysKept() {
        // A route row dated far in the past; updateRouteVisitDone then stores route 2.
        PosDB.sqlDB.execSQL("INSERT INTO today_route (route_id, datetime) VALUES (1, '2000-01-01')");
        db.updateRouteVisitDone("2", 1);
        db.DeleteYesterdayOldRoutes();
        Cursor c = PosDB.sqlDB.rawQuery("SELECT group_concat(route_id) FROM today_route", null);
        c.moveToFirst();
        // Only route 2 remains, so the deletion goes by the stored datetime and keeps the row just
        // written.
        assertEquals("2", c.getString(0));
        c.close();
    }

    @Test
    public void customerSearchOnASavedRouteMatchesTheSearchText() {
        // Two customers are on saved route 3 and one is on route 4. Only one of the route-3
        // customers has search text containing the query, so exactly one result is expected.
        PosDB.sqlDB.execSQL("INSERT INTO cust_route (net_id, r_saved, r_name) VALUES (3, 3, 'North')");
        PosDB.sqlDB.execSQL("INSERT INTO customer (fname, lname, customer_search, update_cust, cust_route_id) VALUES "
                + "('Ali', 'K', 'Ali Store', 0, 3), ('Bilal', 'M', 'Bilal Mart', 2, 3), ('Zara', 'N', 'Zara Shop', 2, 4)");
        assertEquals(1, db.GetCustomerAutoCompleteData("Ali").size());
    }

    @Test
    public void todaysSalesSkipOrdersWithoutATotal() {
        // One of today's orders has a NULL total; the sum must skip it and return the other
        // order's 100 as text.
        PosDB.sqlDB.execSQL("INSERT INTO sales_order (customer_id, employee_id, values_order, datetime_orig, total) VALUES "
                + "(5, 7, '', datetime('now'), NULL), (5, 7, '', datetime('now'), '100')");
        assertEquals("100", db.totalOrderSum());
    }

    @Test
    public void patientOrderTimeInTheNoonHourIsAfternoon() {
        // An order at half past twelve must be labelled PM, which catches a 12-hour conversion
        // that treats hour 12 as morning.
        db.createPatientOrderEntry(1, "7", 5, 7, "3", 0, "2024-05-01 12:30:00");
        assertTrue(db.getPatientOrderList().get(0).get("REPORT_THIRD_COLUMN").contains("PM"));
    }

    /**
     * Two synced products, ids 11 and 12 with codes S-1 and S-2, which the low-stock and search
     * tests rely on.
     */
    private void inventory() {
        db.InsertSyncedInventory("11", "1", "1", "0", "Soap Bar", "40", "50", "S-1", "0", "12", "100", "");
        db.InsertSyncedInventory("12", "1", "1", "0", "Shampoo", "70", "80", "S-2", "0", "6", "100", "");
    }
}
