/*
 * Exercises MainActivity against the test backend. The checks are: each menu item opens its
 * screen, a sync uploads pending store-stock entries and reloads the local tables, a failed sync
 * keeps pending data, and the account check logs out an inactive user. Tests that change the
 * backend's data do so inside a block synchronized on that data, so the backend never answers from
 * a half-changed state. Sync results come back off the main thread, so tests wait on toasts, logs
 * or the activity finishing before asserting.
 */
package com.galletec.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;

import com.galletec.pos.webservice_url.SyncData;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** MainActivity's menu, the sync with the backend stand-in and the account check. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final SignedInDevice device = new SignedInDevice();

    /**
     * This database handle is opened once per test and used both to seed data and to read back
     * what a sync wrote.
     */
    private PosDB db;

    @Before
    public void signedIn() {
        db = new PosDB(device.main).OpenDb();
    }

    @Test
    public void menuOpensEachScreenUnderItsTag() throws Exception {
        MainActivity main = device.main;
        // The PopupMenu only provides a Menu to inflate the main menu into, so the test can go
        // through every item id.
        Menu menu = new PopupMenu(main, null).getMenu();
        main.getMenuInflater().inflate(R.menu.main, menu);
        for (int i = 0; i < menu.size(); i++) {
            // Sync is skipped because it starts an upload rather than placing a screen in the
            // content frame.
            if (menu.getItem(i).getItemId() == R.id.menu_sync) continue;
            Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            shadowOf(main).clickMenuItem(menu.getItem(i).getItemId());
            shadowOf(Looper.getMainLooper()).idle();
            Fragment screen = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
            assertNotSame(before, screen);
            // Each screen class must expose a public static TAG. It is read reflectively and must
            // match the tag the fragment was added under.
            assertEquals(screen.getClass().getField("TAG").get(null), screen.getTag());
        }
    }

    @Test
    public void syncUploadsTheSavedStoreStockAndRefillsTheTables() throws Exception {
        // Entry 5 with one detail line is pending locally and is expected to be uploaded by the
        // sync.
        db.createLowStockEntry("5", "0", "101", "", "Empty", "2025-02-01 09:00:00", "2025-02-01 09:05:00", "2025-02-01",
                "0", "0", "0", "0", "0", 31.5, 74.3, "0", null, "0", "5", true, "1", "0", 1);
        db.createlowstockDetails("5", "301", "7", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0", "0");
        MainActivity main = device.main;
        ShadowToast.reset();
        shadowOf(main).clickMenuItem(R.id.menu_sync);
        // The toast is reset first so this waits for the new "Data Synced" message, not an older
        // one.
        TestSupport.waitUntil(() -> "Data Synced".equals(ShadowToast.getTextOfLatestToast()));

        JSONArray uploaded = device.backend.data().getJSONArray("users").getJSONObject(0).getJSONArray("values_lowstock");
        assertEquals("5", uploaded.getJSONObject(uploaded.length() - 1).getString("order_id"));
        // After the sync, entry 5's lines are the ones reloaded from the backend, which names the
        // product for id 301.
        assertEquals(1, db.getLowStockList("5").size());
        assertEquals("Crunchy Chocolate 100g", db.getLowStockList("5").get(0).get("p_name"));
        // The pending store-stock table is emptied once the upload succeeds.
        assertTrue(db.getLowStock().isEmpty());
        assertTrue(main.isFinishing());
        // The sync ends by finishing the activity and starting a new MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void blankSyncReplyEndsInAnErrorAndKeepsThePendingMerchandising() throws Exception {
        db.createTempMarchandising("101", "31.5", "74.3", "Gulberg", "shelf", "2025-02-01 09:00:00", "2025-02-01 09:10:00", "", "");
        HttpServer blank = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Port 0 picks a free port. The server answers every path with a 200 whose two-byte body
        // is only two newlines.
        blank.createContext("/", ex -> {
            ex.sendResponseHeaders(200, 2);
            ex.getResponseBody().write("\n\n".getBytes());
            ex.close();
        });
        blank.start();
        // Setting this property points the app at the blank server instead of the test backend.
        System.setProperty("pos.base_url", "http://127.0.0.1:" + blank.getAddress().getPort() + "/");
        ShadowToast.reset();
        shadowOf(device.main).clickMenuItem(R.id.menu_sync);
        TestSupport.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        blank.stop(0);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Exception"));
        // When the reply cannot be used, the toast starts with "Exception" and the pending
        // merchandising row stays stored.
        assertEquals(1, db.getTempMerchandise().size());
    }

    @Test
    public void inactiveAccountIsLoggedOutAndAnActiveOneStays() throws Exception {
        MainActivity main = device.main;
        // The "res Val" log under the "Prof" tag marks that the first account check has run. The
        // active user is kept.
        TestSupport.waitUntil(() -> ShadowLog.getLogsForTag("Prof").stream().anyMatch(l -> l.msg.startsWith("res Val")));
        assertFalse(main.isFinishing());

        JSONObject ali = device.backend.data().getJSONArray("users").getJSONObject(0);
        MainActivity again;
        synchronized (device.backend.data()) { // the stand-in answers once MainActivity has started
            ali.put("inactive", true);
            // The new MainActivity is launched inside the lock, so its account check is answered
            // only after inactive is set.
            again = SignedInDevice.launch();
        }
        TestSupport.waitUntil(() -> "Your Account has been Deactivated".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(again.isFinishing());
        assertEquals(Login.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Logging out deletes the stored user, so getMobUser returns an empty string and the next
        // start shows Login.
        assertEquals("", db.getMobUser());
    }

    @Test
    public void salesmanSettingsRefreshStoresTheProfileAndSettings() throws Exception {
        JSONObject ali = device.backend.data().getJSONArray("users").getJSONObject(0);
        synchronized (device.backend.data()) {
            ali.getJSONObject("profile").put("fname", "Alina");
            ali.getJSONArray("values_settings").getJSONObject(0).put("max_discount", "15");
        }
        ShadowToast.reset();
        // The "settings" mode of SyncData reloads only the profile and settings. The toast marks
        // when it is done.
        new SyncData(device.main, db, "101", "settings");
        TestSupport.waitUntil(() -> "Data Synced".equals(ShadowToast.getTextOfLatestToast()));
        // The stored first name is returned with a trailing newline, as the welcome toast also
        // shows.
        assertEquals("Alina\n", db.getMobUser());
        assertEquals(15, db.getMobUserMaxDiscount());
    }
}
