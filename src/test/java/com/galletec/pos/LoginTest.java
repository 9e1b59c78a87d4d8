/*
 * Drives the Login activity through its first start, its form checks, its button actions and the
 * path that skips the form for a stored user. It also checks two pieces of support code it relies
 * on: the daylight-saving-aware clock in Network and the reminder receiver AutoBootApp. Every test
 * starts from a forgotten database handle, so each launch sees a freshly created database. launch
 * idles the main looper so work posted during start-up has run before any assertion.
 */
package com.galletec.pos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test builds its own Login, so activities and dialogs do not carry over between tests.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * These are the permissions granted when a test needs Login to get past its permission request
     * and reach the form logic.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * Dropping the cached database handle makes the next PosDB open a new database. Without it, a
     * user stored by one test would send later launches straight to MainActivity.
     */
    @Before
    public void freshDb() throws Exception {
        TestSupport.forgetOpenDb();
    }

    static Login launch() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return login;
    }

    @Test
    public void firstStartShowsTheFormAsksForPermissionsAndCreatesSettings() {
        Login login = launch();
        assertNotNull(login.findViewById(R.id.LoginBtn));
        assertFalse(login.isFinishing());
        // Request code 401 is the one Login uses for its first-start permission request.
        assertEquals(401, shadowOf(login).getLastRequestedPermission().requestCode);
        // Empty arrays model a request the user never answered. Settings rows must still exist
        // afterwards.
        login.onRequestPermissionsResult(401, new String[0], new int[0]); // an interrupted request
        assertTrue(new PosDB(login).OpenDb().CheckSettingsData() > 0);
    }

    @Test
    public void emptyFieldsAreRequiredAndNoNetworkShowsTheDialog() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        Login login = launch();
        EditText user = login.findViewById(R.id.UNameTxt);
        EditText password = login.findViewById(R.id.PassTxt);
        password.setText("secret");
        login.findViewById(R.id.LoginBtn).performClick();
        // The empty user name gets the REQUIRED error while the filled password gets none, so each
        // field is validated on its own.
        assertEquals("REQUIRED", user.getError());
        assertNull(password.getError());

        user.setText("ali");
        ConnectivityManager cm = login.getSystemService(ConnectivityManager.class);
        // A null active network makes Login treat the device as offline. It shows the alert
        // instead of trying to sign in.
        shadowOf(cm).setActiveNetworkInfo(null);
        login.findViewById(R.id.LoginBtn).performClick();
        assertEquals("Please Check Your Internet Connection",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void eyeImeiAndClearDataButtons() {
        Login login = launch();
        EditText password = login.findViewById(R.id.PassTxt);
        login.findViewById(R.id.showPass).performClick();
        // Each click toggles the transformation: the first removes it so the password shows, the
        // second restores the password masking.
        assertNull(password.getTransformationMethod());
        login.findViewById(R.id.showPass).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        login.findViewById(R.id.ImeiBtn).performClick();
        // Without READ_PHONE_STATE, the ID button asks for it with request code 2 instead of
        // showing the ID.
        assertEquals(2, shadowOf(login).getLastRequestedPermission().requestCode);
        shadowOf(login.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(login.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        // Granting the permission and delivering the result under code 2 makes Login show its
        // dialog with the value stored under ANDROID_ID.
        login.onRequestPermissionsResult(2, new String[]{Manifest.permission.READ_PHONE_STATE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("9774d56d682e549c", ((TextView) dialog.findViewById(R.id.ImeiTxt)).getText().toString());

        login.findViewById(R.id.clearData).performClick();
        Intent settings = shadowOf(login).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // Clear Data opens the system app-details screen for this app's own package.
        assertEquals("package:com.galletec.pos", settings.getDataString());
    }

    @Test
    public void storedUserGoesStraightToMainActivity() {
        // With a mobile user already stored, Login does not show the form.
        new PosDB(RuntimeEnvironment.getApplication()).OpenDb().createMobUser(7, "Ali", "Khan", "Acme", "0300", "042", "043",
                "Mall Rd", "Lahore", "Punjab", "PK", "54000", "a@b.c", "1", "1");
        Login login = launch();
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The greeting uses the stored first name and ends with a newline.
        assertEquals("Welcome Again Ali\n", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bstAddsDaylightSavingOnlyWhileItIsInForce() {
        TimeZone zone = TimeZone.getDefault();
        int month = Calendar.getInstance().get(Calendar.MONTH);
        // a zone an hour ahead of UTC whose summer time starts next month
        TimeZone.setDefault(new SimpleTimeZone(3600000, "Test", (month + 1) % 12, 1, 0, 0, (month + 2) % 12, 1, 0, 0));
        try {
            // Only the one-hour raw offset applies, so getBST must be 3600 seconds ahead of UTC.
            // The delta of 2 seconds absorbs the time between the two clock reads.
            assertEquals(3600, Network.getBST() - System.currentTimeMillis() / 1000, 2);
        } finally {
            // The JVM-wide default zone is restored even if the assertion fails, so later tests do
            // not run in the test zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void reminderIsPostedWhenItsConditionHoldsAndReArmed() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        AlarmManager am = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        long before = System.currentTimeMillis();
        // A fresh database has no sale today, so the receiver posts the reminder. It also arms its
        // next run at least NOTIFICATION_delay milliseconds later.
        new AutoBootApp().onReceive(app, new Intent(app, AutoBootApp.class));
        assertEquals("No Tertiary Sale Done Today", shadowOf(shadowOf(nm).getNotification(0)).getContentText().toString());
        assertTrue(shadowOf(am).getNextScheduledAlarm().triggerAtTime >= before + Constant.NOTIFICATION_delay);

        nm.cancelAll();
        // A sales order dated today with getDateTimeSHORT makes the reminder's condition false.
        new PosDB(app).OpenDb().createSalesOrderEntry("1", "201", "101", "", "Empty", "", "", Constant.getDateTimeSHORT(),
                "0", "0", "0", "0", "0", 0, 0, "0", null, "0", "1", true, "1", "0", 1);
        new AutoBootApp().onReceive(app, new Intent(app, AutoBootApp.class));
        assertEquals(0, shadowOf(nm).size());
        // No notification is posted, yet the alarm is still armed. The count stays 1 after two
        // receives, so re-arming replaces the earlier alarm rather than adding a second one.
        assertEquals(1, shadowOf(am).getScheduledAlarms().size());
    }
}
