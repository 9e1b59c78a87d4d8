/*
 * Prepares, as a JUnit rule, a device signed in as employee 101. It starts the Backend, points the
 * app at it, grants fine location, leaves only the GPS provider on and stores the profile. It then
 * runs MainActivity's sync from a plain activity, waits for that activity to finish, and only then
 * launches MainActivity, whose first screen needs the synced data. The static helpers let tests
 * fill entry screens (rows, product autocomplete, quantities), read list rows through their
 * adapters and find pager pages. They rely on the main looper being idled so that posted work
 * runs.
 */
package com.galletec.pos;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.galletec.backend.Backend;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The device of the stand-in's user ali (employee 101) after sign-in: the profile stored as Login
 * stores it, every table filled by the app's own sync, location permission granted and GPS on.
 * A test rule: each test gets a fresh device, and the backend stand-in stops after it.
 */
class SignedInDevice extends ExternalResource {

    /**
     * Tests read the data the app uploaded from here.
     */
    Backend backend;
    /**
     * Launched only after sync has finished.
     */
    MainActivity main;

    @Override
    protected void before() throws Exception {
        TestSupport.forgetOpenDb();
        backend = Backend.start();
        System.setProperty("pos.base_url", backend.url());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = app.getSystemService(LocationManager.class);
        // With the network provider off, any location has to arrive on the GPS provider, which is
        // what gpsFix supplies.
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        new PosDB(app).OpenDb().createMobUser(101, "Ali", "Raza", "Demo Foods", "03001234567", "0421234567",
                "0427654321", "12 Main Boulevard", "Lahore", "Punjab", "Pakistan", "54000", "ali@demofoods.example", "1", "1");
        // MainActivity shows the store stock first, which needs the synced settings: sync from a plain screen.
        Activity plain = Robolectric.buildActivity(Activity.class).setup().get();
        // updateSync runs on a MainActivity that was never launched, working on the plain
        // activity, which finishes when sync is done.
        new MainActivity().updateSync(plain);
        TestSupport.waitUntil(plain::isFinishing);
        main = launch();
    }

    @Override
    protected void after() {
        backend.stop();
    }

    static MainActivity launch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work posted during setup, such as the first fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** A fix at the stand-in's first shop, on the GPS provider the entry screens listen to. */
    static void gpsFix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(31.5497);
        location.setLongitude(74.3436);
        location.setAccuracy(5);
        // Stamped with the current time, so the fix is a new one.
        location.setTime(System.currentTimeMillis());
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Product row i of an entry screen (LowStock, SalesReturn): a TableRow, then a spacer, per row. */
    static TableRow row(View screen, int i) {
        // Children alternate between a row and a spacer, so row i is child 2 × i: row 2 is child
        // 4.
        return (TableRow) ((LinearLayout) screen.findViewById(R.id.DynamicLayout)).getChildAt(2 * i);
    }

    /** Types into the row's product box key by key, as a user does, and picks the first suggestion. */
    static void pickProduct(TableRow row, String typed) {
        AutoCompleteTextView product = (AutoCompleteTextView) row.getChildAt(0);
        product.requestFocus();
        // One character at a time with an idle after each, so the autocomplete filter runs on each
        // prefix as it would for real typing.
        for (int i = 1; i <= typed.length(); i++) {
            product.setText(typed.substring(0, i));
            shadowOf(Looper.getMainLooper()).idle();
        }
        product.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // Selects and completes the first suggestion, which fills the box as a tap on it would.
        product.setListSelection(0);
        product.performCompletion();
    }

    /** Picks the product and types the quantity into row i, adding the row first when it is not the first. */
    static void addLine(View screen, int i, String typed, String qty) {
        // Row 0 exists from the start and each later row is added with AddMoreBtn, so rows must be
        // filled in order 0, 1, 2.
        if (i > 0) {
            screen.findViewById(R.id.AddMoreBtn).performClick();
        }
        pickProduct(row(screen, i), typed);
        ((EditText) row(screen, i).getChildAt(1)).setText(qty);
    }

    /** The text of view id in the row at position of a list. */
    static String text(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    /** The page of class c in the pager of the screen shown under tag. */
    <T extends Fragment> T page(String tag, Class<T> c) {
        Fragment screen = main.getSupportFragmentManager().findFragmentByTag(tag);
        // Pages are child fragments of the tagged screen; the first one of class c is returned.
        for (Fragment f : screen.getChildFragmentManager().getFragments()) {
            if (c.isInstance(f)) {
                return c.cast(f);
            }
        }
        throw new AssertionError("no " + c.getSimpleName() + " in " + tag);
    }
}
