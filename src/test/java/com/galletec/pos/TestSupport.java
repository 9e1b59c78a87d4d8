package com.galletec.pos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** What every test of the app needs: a fresh database, and time for the background work to end. */
public class TestSupport {

    /** PosDB keeps one static handle per process; each test gets a fresh database file. */
    public static void forgetOpenDb() throws Exception {
        for (String name : new String[]{"db", "sqlDB"}) {
            Field f = PosDB.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    /** Runs the main looper until the condition holds: HTTP calls and AsyncTasks run on other threads. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
