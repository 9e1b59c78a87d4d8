package com.galletec.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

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

    private PosDB db;

    @Before
    public void open() throws Exception {
        TestSupport.forgetOpenDb();
        db = new PosDB(RuntimeEnvironment.getApplication()).OpenDb();
    }

    @Test
    public void freshInstallCreatesTheSchema() {
        Cursor c = PosDB.sqlDB.rawQuery("SELECT count(*) FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%' AND name != 'android_metadata'", null);
        c.moveToFirst();
        assertEquals(62, c.getInt(0));
        c.close();
        assertEquals(9, PosDB.sqlDB.getVersion());
    }

    @Test
    public void storedMobileUserIsReturned() {
        assertEquals("", db.getMobUser().trim());
        db.createMobUser(7, "Ali", "Khan", "Acme", "0300", "042", "043", "Mall Rd", "Lahore", "Punjab", "PK", "54000", "a@b.c", "1", "1");
        db.createMobUser(8, "Sara", "Malik", "Acme", "0301", "042", "043", "Mall Rd", "Lahore", "Punjab", "PK", "54000", "s@b.c", "1", "1");
        assertEquals("Sara", db.getMobUser().trim());
        assertEquals("8", db.getMobEmpId());
    }

    @Test
    public void salesOrdersAreCountedByShortDate() {
        order("1", "2024-05-01");
        order("2", "2024-05-01");
        order("3", "2024-05-02");
        assertEquals(2, db.getsaleorderbydate("2024-05-01"));
        assertEquals(0, db.getsaleorderbydate("2024-05-03"));
    }

    private void order(String id, String day) {
        db.createSalesOrderEntry(id, "5", "7", "", "Empty", day + " 09:00:00", day + " 10:00:00", day,
                "100", "100", "0", "0", "0", 31.5, 74.3, "0", null, "0", id, true, "1", "0", 1);
    }

    @Test
    public void lowStockEntryIsListedWithItsLines() {
        inventory();
        db.createSalesman_Settings("7", "", "", "0", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "0", "10");
        db.createLowStockEntry("1", "0", "7", "", "Empty", "2024-05-01 09:00:00", "2024-05-01 10:00:00", "2024-05-01",
                "0", "0", "0", "0", "0", 31.5, 74.3, "0", null, "0", "1", true, "1", "0", 1);
        db.createlowstockDetails("1", "11", "4", "0", "50", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "200");
        db.createlowstockDetails("1", "12", "6", "0", "80", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "480");

        ArrayList<HashMap<String, String>> list = db.getLowStockForList();
        assertEquals(1, list.size());
        assertEquals("2024-05-01 10:00:00", list.get(0).get("datetime_orig"));
        assertEquals("10", list.get(0).get("totalQty"));

        ArrayList<HashMap<String, String>> lines = db.getLowStockList("1");
        assertEquals(2, lines.size());
        assertEquals("Soap Bar", lines.get(0).get("p_name"));
        assertEquals("6", lines.get(1).get("p_qty"));
    }

    @Test
    public void inventoryIsFoundByPartOfItsNameAndResolvedById() {
        inventory();
        List<MyObject> found = db.GetInventoryAutoCompleteData("ap B");
        assertEquals(1, found.size());
        assertEquals("S-1 ( Soap Bar )", found.get(0).objectName);
        assertEquals("11", db.getInventoryID(found.get(0).objectName));
        assertEquals("", db.getInventoryID("S-9 ( Tea )"));
        assertTrue(db.GetInventoryAutoCompleteData("Juice").isEmpty());
    }

    private void inventory() {
        db.InsertSyncedInventory("11", "1", "1", "0", "Soap Bar", "40", "50", "S-1", "0", "12", "100", "");
        db.InsertSyncedInventory("12", "1", "1", "0", "Shampoo", "70", "80", "S-2", "0", "6", "100", "");
    }
}
