/*
 * Signs in through the Login screen against a freshly started Backend and checks what follows. A
 * correct password must lead to MainActivity and store the employee, the clock-in, customers,
 * target and app version. It must also post a reminder notification, schedule an alarm for
 * AutoBootApp and download a catalogue file. A wrong password must show a toast and store no user.
 * Each test starts the Backend, points the app's base URL property at it, and stops it afterwards.
 */
package com.galletec.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.galletec.backend.Backend;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Login against the backend stand-in, as a user signs in. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Started before each test and stopped after it.
     */
    private Backend backend;

    @Before
    public void start() throws Exception {
        TestSupport.forgetOpenDb();
        backend = Backend.start();
        System.setProperty("pos.base_url", backend.url());
        // Grants the permission set that LoginTest defines before any Login screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LoginTest.PERMISSIONS);
    }

    @After
    public void stop() {
        backend.stop();
    }

    /**
     * Fills both boxes and presses login; the request completes asynchronously, so callers wait on
     * its effects.
     */
    private Login signIn(String user, String password) {
        Login login = LoginTest.launch();
        ((android.widget.EditText) login.findViewById(R.id.UNameTxt)).setText(user);
        ((android.widget.EditText) login.findViewById(R.id.PassTxt)).setText(password);
        login.findViewById(R.id.LoginBtn).performClick();
        return login;
    }

    @Test
    public void knownUserIsSignedInSyncedAndRemindedOfNoSale() throws Exception {
        Login login = signIn("ali", "ali123");
        // Every check below depends on the work done before Login finishes.
        TestSupport.waitUntil(login::isFinishing);

        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        PosDB db = new PosDB(login).OpenDb();
        assertEquals("101", db.getMobEmpId());
        assertEquals(1, db.CheckEMPIdClockIn(101));
        assertEquals(3, db.getTotalCustomers());
        assertTrue(login.getSharedPreferences("TARGET", 0).contains("targetVal"));
        assertEquals("7.1", login.getSharedPreferences("APP_VERSION", 0).getString("app_version", ""));

        NotificationManager nm = (NotificationManager) login.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is posted under notification id 0.
        Notification reminder = shadowOf(nm).getNotification(0);
        assertEquals("No Tertiary Sale Done Today", shadowOf(reminder).getContentText().toString());
        AlarmManager am = (AlarmManager) login.getSystemService(Context.ALARM_SERVICE);
        assertEquals(AutoBootApp.class.getName(),
                shadowOf(shadowOf(am).getNextScheduledAlarm().operation).getSavedIntent().getComponent().getClassName());

        // The catalogue may still be downloading after Login finishes, so the test waits until the
        // file has content.
        File catalogue = new File(Environment.getExternalStorageDirectory(), "testthreepdf/catalog.pdf");
        TestSupport.waitUntil(() -> catalogue.length() > 0);
    }

    @Test
    public void wrongPasswordIsAnInvalidUser() throws Exception {
        Login login = signIn("ali", "wrong");
        TestSupport.waitUntil(() -> "Invalid user".equals(ShadowToast.getTextOfLatestToast()));
        // A refused sign-in stores no user, so the name is empty.
        assertEquals("", new PosDB(login).OpenDb().getMobUser());
    }
}
