package com.galletec.pos;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DigitalClock;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.galletec.AppContextProvider;
import com.galletec.pos.resources.Loader;
import com.galletec.pos.webservice_url.Url_Links;
import com.galletec.pos.webservice_url.retrofit.RetrofitWebService;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.security.ProviderInstaller;
import com.squareup.okhttp.OkHttpClient;

import io.fabric.sdk.android.Fabric;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

/**
 * Registers itself as the click listener for the login, clear-data, forgot-password, register and
 * show-password buttons, so a single onClick dispatches on the clicked view's id.
 */
public class Login extends Activity implements View.OnClickListener {
    Button clearData;
    /**
     * Bound in onCreate only on the login-form branch, so they stay null when a stored user is
     * forwarded to MainActivity; onClick only runs after that binding.
     */
    EditText User, Password, getEmail;
    Button Register, login, forgetPass;
    /**
     * Toggle button whose background icon shows whether the password is currently visible; it is
     * kept in step with showHide.
     */
    private ImageButton showEnable;
    /**
     * Stretched to the full display size in pixels in onCreate.
     */
    ImageView BgImage;
    DigitalClock clock;
    /**
     * JSON key of the numeric result field in both the sign-in and the sync responses; the
     * handlers below treat "1" as success and "0" as a rejection.
     */
    private static String KEY_SUCCESS = "code";
    /**
     * Shared PosDB used by SignIn and SyncData; onCreate only constructs it, the callbacks open
     * it, and all their transaction calls go through db.sqlDB.
     */
    PosDB db;
    /**
     * Default preferences, used here only for the one-time shortcut flag.
     */
    SharedPreferences appPreferences;
    boolean isAppInstalled = false;
    /**
     * True while the password is masked; onClick flips it together with the eye icon.
     */
    private boolean showHide = true;
    /**
     * Starts true so devices below API 23, where requestPermission changes nothing, can log in at
     * once; on API 23 and later requestPermission clears it until every requested permission comes
     * back granted.
     */
    private boolean granted = true;
    /**
     * timestamp, cal, seconds and timeString are overwritten at each timing log point in SignIn
     * and SyncData and only feed Log output; seconds is set only in SyncData, so SignIn's log
     * lines print 0 until a sync has run in this instance.
     */
    long timestamp;
    Calendar cal;
    int seconds;
    String timeString;
    /**
     * Progress dialog shown by onClick before the sign-in request and hidden by the success and
     * error paths of the two Retrofit callbacks.
     */
    private Loader loader;

    private boolean networkAvailable() {

        int exitValue = 1;
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 203.0.113.10");
            exitValue = ipProcess.waitFor();
            Log.d("IP ADDR", ipProcess.toString());
            Log.d("IP ADDR", String.valueOf(exitValue));
            ipProcess.destroy();
            return (exitValue == 0);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return false;

    }

    /**
     * Shown when Constant.networkAvailable reports no connection at login; it has no buttons, so
     * the user closes it with Back.
     */
    private void CustomDialogNoInternet() {
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Sorry");
        alertDialog.setMessage("Please Check Your Internet Connection");
        alertDialog.setIcon(R.drawable.not_selected);
        alertDialog.show();

    }

    /**
     * Before Lollipop, asks Google Play services to install an updated security provider so HTTPS
     * requests can negotiate newer TLS versions; on Lollipop and later it does nothing.
     */
    private void checkTls() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                // The async variant returns at once and reports through the listener; both
                // listener methods are empty, so a failed install is ignored and login carries on
                // with the device's existing provider.
                ProviderInstaller.installIfNeededAsync(this, new ProviderInstaller.ProviderInstallListener() {
                    @Override
                    public void onProviderInstalled() {
                    }

                    @Override
                    public void onProviderInstallFailed(int i, Intent intent) {
                    }
                });
            } catch (Exception e) {
                // Only an exception thrown while starting the install lands here; finish() marks
                // the activity to close, but onCreate still runs to its end first.
                finish();
                e.printStackTrace();
            }
        }
    }

    //Crashlytics
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts Crashlytics crash reporting before the rest of onCreate, so failures later in
        // startup are reported.
        Fabric.with(this, new Crashlytics());

        //checking tls
        checkTls();

        //for crashes.
        CustomActivityOnCrash.install(this);

        // Must precede every findViewById below; before it the activity has no view hierarchy and
        // each lookup would return null.
        setContentView(R.layout.activity_login);
        // Only constructed here; SignIn and SyncData open it when they need it.
        db = new PosDB(getApplicationContext());


        // One Loader for the activity; the same instance is passed into SignIn and SyncData so
        // their callbacks hide the very dialog onClick showed.
        loader = new Loader();

        // Create shortcut of app on first run
        appPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to false on first run, when the key has never been written.
        isAppInstalled = appPreferences.getBoolean("isAppInstalled", false);
        if (!isAppInstalled) {
            // The launch intent the home-screen shortcut will fire: ACTION_MAIN aimed at this
            // activity.
            Intent shortcutIntent = new Intent(getApplicationContext(), Login.class);
            shortcutIntent.setAction(Intent.ACTION_MAIN);

            Intent addIntent = new Intent();
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, R.string.app_name);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(getApplicationContext(), R.drawable.ic_launcher));

            // Legacy launcher broadcast; whether a shortcut appears depends on the launcher
            // handling it, and nothing here checks the outcome.
            addIntent.setAction("com.android.launcher.action.INSTALL_SHORTCUT");
            getApplicationContext().sendBroadcast(addIntent);


            // Written right after the broadcast, so the shortcut request goes out once per install
            // until the app's data is cleared.
            SharedPreferences.Editor editor = appPreferences.edit();
            editor.putBoolean("isAppInstalled", true);
            editor.apply();
        }

        // A second PosDB instance, opened and closed around these startup checks so the db field
        // stays unopened for the sign-in flow.
        PosDB dbA = new PosDB(getApplicationContext());
        dbA.OpenDb();
        // An empty result means no user profile is stored yet; any other value is what the welcome
        // toast shows when login is skipped.
        String isLoggedIn = dbA.getMobUser();
        // Ensures a settings row exists before anything reads it: a count of zero or less creates
        // the default entry, and the log prints the settings data with the value the create call
        // returned.
        if (dbA.CheckSettingsData() <= 0) {
            long create_setings = dbA.createSettingsEntryAtStartup();
            Log.d("Setings DB Data LOGIn", dbA.getSettingsData() + "\n" + create_setings);
        }
        // Closed before branching because neither branch touches dbA again.
        dbA.CloseDb();

        // The trimmed comparison treats a whitespace-only stored value the same as no user.
        if (isLoggedIn.trim().equals("")) {

            // Runs on every start of the login form; on API 23 and later this is what sets granted
            // for the login button.
            requestPermission();


            // Only widthPixels and heightPixels are used further down, to size the background
            // image to the whole display.
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);

            int Width = metrics.widthPixels;
            int Height = metrics.heightPixels;
            int density = metrics.densityDpi;
            double wi = (double) Width / (double) density;
            double hi = (double) Height / (double) density;

            double x = Math.pow(wi, 2);
            double y = Math.pow(hi, 2);
            double screenInches = Math.sqrt(x + y);

            RelativeLayout rl = new RelativeLayout(getApplicationContext());
            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(Width, Height);
            rl.setLayoutParams(param);

            clock = (DigitalClock) findViewById(R.id.DigitalClock);
            User = (EditText) findViewById(R.id.UNameTxt);
            Password = (EditText) findViewById(R.id.PassTxt);
            showEnable = (ImageButton) findViewById(R.id.showPass);

            login = (Button) findViewById(R.id.LoginBtn);
            clearData = (Button) findViewById(R.id.clearData);
            forgetPass = (Button) findViewById(R.id.ForgetPassLogin);
            Register = (Button) findViewById(R.id.RegBtn);
            BgImage = (ImageView) findViewById(R.id.imageView1);
            // The background is forced to the display's exact pixel size, for example 1080 by
            // 1920, whatever the layout XML specifies.
            ViewGroup.LayoutParams params = BgImage.getLayoutParams();
            params.width = Width;
            params.height = Height;
            BgImage.setLayoutParams(params);

            // Loads verdana.ttf from the app's assets folder; if the asset is missing
            // createFromAsset throws and onCreate fails.
            Typeface font = Typeface.createFromAsset(getAssets(), "verdana.ttf");
            clock.setTypeface(font);

            // Any focus change, gained or lost, clears the REQUIRED error that onClick may have
            // set.
            User.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    User.setError(null);
                }
            });

            Password.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    Password.setError(null);

                }
            });
            Password.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    int length = s.length();

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Lets the user view the identifier that getIMEI sends with the sign-in request.
            Button imeiBtn = (Button) findViewById(R.id.ImeiBtn);
            imeiBtn.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    // On API 23 and later phone-state access is a runtime permission, so the
                    // dialog waits for request code 2 in onRequestPermissionsResult; earlier
                    // versions grant it at install time and open the dialog directly.
                    if (Build.VERSION.SDK_INT >= 23) {
                        ActivityCompat.requestPermissions(Login.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 2);
                    } else {
                        IMEIDialog();
                    }
                }
            });

            // All five buttons share the activity's onClick, which switches on the view id.
            login.setOnClickListener(this);
            clearData.setOnClickListener(this);
            forgetPass.setOnClickListener(this);
            Register.setOnClickListener(this);
            showEnable.setOnClickListener(this);
        } else {

            // A stored user skips login: MainActivity opens with the custom transition and this
            // activity finishes so Back does not return to it.
            Intent in = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(in);
            overridePendingTransition(R.anim.pop_enter, R.anim.pop_exit);
            finish();
            // finish() only schedules the close, and the toast is not bound to this activity's
            // window, so it still appears over MainActivity.
            Toast.makeText(AppContextProvider.getContext(), "Welcome Again " + isLoggedIn, Toast.LENGTH_LONG).show();
        }

    }


    /**
     * Collects the runtime permissions still missing and asks for all of them in one request; the
     * results arrive in onRequestPermissionsResult under a code derived from how many were asked.
     */
    private void requestPermission() {

        if (Build.VERSION.SDK_INT >= 23) {
            // Cleared before checking, so the login button stays blocked until the permission
            // result arrives or nothing turns out to be missing.
            granted = false;
            List<String> permissionsNeeded = new ArrayList<String>();

        /* Collect the permissions that are not granted yet. */
            if (ContextCompat.checkSelfPermission(Login.this, Manifest.permission.READ_PHONE_STATE) < 0)
                permissionsNeeded.add(Manifest.permission.READ_PHONE_STATE);
            // checkSelfPermission returns PERMISSION_DENIED, which is -1, for a permission not yet
            // held, so each < 0 test selects exactly the ones still missing.
            if (ContextCompat.checkSelfPermission(Login.this, Manifest.permission.ACCESS_FINE_LOCATION) < 0)
                permissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
            if (ContextCompat.checkSelfPermission(Login.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) < 0)
                permissionsNeeded.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (ContextCompat.checkSelfPermission(Login.this, Manifest.permission.CAMERA) < 0)
                permissionsNeeded.add(Manifest.permission.CAMERA);

       /* Ask for the missing permissions; the request code is the count followed by "01". */

            String[] PermissionArray = permissionsNeeded.toArray(new String[permissionsNeeded.size()]);
            // With nothing missing no system dialog is shown and login is unblocked immediately.
            if (PermissionArray.length > 0) {

                // For example, with location and camera missing the array has two entries, 2 +
                // "01" gives "201", and case 201 reads grantResults[0] and [1]; all four missing
                // gives 401.
                ActivityCompat.requestPermissions(Login.this, PermissionArray, Integer.parseInt(String.valueOf(PermissionArray.length + "01")));

            } else {
                granted = true;
            }
        }


    }


    /**
     * Handles the buttons registered in onCreate by view id; an id without a case falls through
     * the switch with no effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.LoginBtn:
                // Until granted is true a login press only re-requests permissions; the list is
                // rebuilt from the current state, so after three of four were granted the next
                // request asks for one under code 101.
                if (granted) {

                    // Both fields must contain non-whitespace text; the checks trim, but the
                    // values passed to SyncInBack are the raw, untrimmed text.
                    if (!User.getText().toString().trim().isEmpty()
                            && !Password.getText().toString().trim().isEmpty()) {
                        // Only when Constant.networkAvailable approves do the loader and request
                        // start; otherwise the no-internet dialog appears and nothing else runs.
                        if (Constant.networkAvailable(Login.this)) {
                            // Shown here on the UI thread; it stays up until a callback in SignIn
                            // or SyncData hides it.
                            loader.showDialog(Login.this);
                            // strings[0] is the user name and strings[1] the password, matching
                            // the order doInBackground reads them.
                            new SyncInBack().execute(User.getText().toString(), Password.getText().toString());
                        } else {
                            CustomDialogNoInternet();
                        }
                    } else {
                        // Each empty field gets its own error, so both can be flagged at once; the
                        // focus listeners clear them again.
                        if (User.getText().toString().trim().isEmpty())
                            User.setError("REQUIRED");
                        if (Password.getText().toString().trim().isEmpty())
                            Password.setError("REQUIRED");
                    }
                } else {
                    requestPermission();
                }
                break;
            case R.id.clearData:
                // Opens the system App info page for this package, where the user can clear the
                // app's data or change its permissions.
                Intent intent = new Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                // Starts the settings screen in a new task kept out of recents and history, so
                // leaving it returns straight to the login screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                startActivity(intent);
                break;
            case R.id.showPass: {
                // showHide true means masked: the first press reveals the password and switches to
                // the eye-off icon, the next press masks it and restores the eye icon.
                if (showHide) {
                    showEnable.setBackgroundResource(R.drawable.ic_eye_off_black);
                    // A null transformation method displays the raw characters.
                    Password.setTransformationMethod(null);
                    // Changing the transformation method resets the cursor, so the selection is
                    // moved back to the end of the text; the same step follows the masking branch.
                    Password.setSelection(Password.getText().toString().length());
                    showHide = false;
                } else {
                    showEnable.setBackgroundResource(R.drawable.eye_show);
                    Password.setTransformationMethod(new PasswordTransformationMethod());
                    Password.setSelection(Password.getText().toString().length());
                    showHide = true;
                }
            }
            break;
        }
    }

    /**
     * Back simply finishes the login screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Runs the sign-in off the UI thread; SignIn only hands the request to Retrofit with a
     * callback, so doInBackground returns almost at once and the real result arrives in SignIn's
     * callbacks.
     */
    private class SyncInBack extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... strings) {
            // getIMEI is evaluated on this background thread, and its result goes to the server as
            // the device identifier.
            SignIn(loader, strings[0], strings[1], getIMEI());
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }

    /**
     * Static task that saves a file from a URL into a folder on external storage; strings[0] is
     * the URL and strings[1] the file name, as SyncData passes them for the catalogue.
     */
    public static class DownloadFile extends AsyncTask<String, Void, Void> {
        @Override
        protected Void doInBackground(String... strings) {
            String fileUrl = strings[0];
            String fileName = strings[1];
            // The folder testthreepdf sits at the root of shared external storage, so the
            // catalogue ends up as testthreepdf/catalog.pdf there.
            String extStorageDirectory = Environment.getExternalStorageDirectory().toString();
            File folder = new File(extStorageDirectory, "testthreepdf");
            // mkdir's result is ignored; when the folder already exists it just returns false.
            folder.mkdir();
            File pdfFile = new File(folder, fileName);
            try {
                // Creates the empty target file first; a failure is only printed and the download
                // is still attempted.
                pdfFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The download runs inside this background task, so the UI thread is not blocked while
            // the file is fetched.
            FileDownloader.downloadFile(fileUrl, pdfFile);
            return null;
        }
    }


    /**
     * Sends the credentials and device id to the sign_in endpoint; on code 1 it stores every
     * returned profile in PosDB and chains into SyncData with the last profile's empid, on code 0
     * it reports an invalid user.
     */
    private void SignIn(Loader loader, String user, String password, String imei) {

        // Uses Retrofit's default client, so unlike SyncData no explicit connect or read timeouts
        // are set for this request.
        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Url_Links.baseUrl()).build();
        RetrofitWebService webService1 = restAdapter.create(RetrofitWebService.class);
        // Timing log only: the current time is formatted as hours, minutes, seconds and
        // milliseconds, e.g. 09:05:07:042.
        timestamp = new Date().getTime();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
        timeString = simpleDateFormat.format(calendar.getTime());
        Log.e("SyncDataTimeU", timeString + " : " + seconds);
        // The Callback form makes Retrofit run the request asynchronously and call success or
        // failure later; SignIn itself returns as soon as the request is queued.
        webService1.sign_in(user, password, imei, new Callback<Response>() {
            @Override
            public void success(final Response result, Response response) {
                timestamp = new Date().getTime();
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(timestamp);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
                timeString = simpleDateFormat.format(calendar.getTime());
                Log.e("SyncDataTimeU", timeString + " : " + seconds);
                BufferedReader reader = null;
                JSONArray jr_profile;
                JSONObject object;
                long secondsAdded = 0;
                String strLine;
                int res = 0;
                String code;
                try {
                    // Reads the raw response body instead of a converted object, so the JSON is
                    // parsed by hand below.
                    reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
                    strLine = null;

                    secondsAdded = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    Log.e("Time in seconds", String.valueOf(secondsAdded));
                    // Only the first line is read, so the whole JSON object must arrive on one
                    // line; anything after the first line break is ignored.
                    strLine = reader.readLine();
                    secondsAdded = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    Log.e("Time in seconds", String.valueOf(secondsAdded));

                    // Malformed JSON throws JSONException here and ends in the JSON handler below
                    // with a toast.
                    object = new JSONObject(strLine);
                    Log.d("Prof", "OUT");
                    if (object.getString(KEY_SUCCESS) == null) {
                        return;
                    }
                    secondsAdded = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                    Log.e("Time in seconds", String.valueOf(secondsAdded));
                    // getString coerces the value, so both a JSON number 1 and the string "1"
                    // yield "1".
                    code = object.getString(KEY_SUCCESS);
                    Log.d("Prof", "res Val " + code);
                    // A code that is not integer text throws NumberFormatException, which the
                    // generic Exception handler reports.
                    res = Integer.parseInt(code);
                } catch (IOException e) {
                    // inTransaction is checked first because ending a transaction that was never
                    // begun throws IllegalStateException; an open one is marked successful, so
                    // rows written before the failure are committed, not rolled back.
                    if (db.sqlDB.inTransaction()) {
                        db.sqlDB.setTransactionSuccessful();
                        db.sqlDB.endTransaction();
                    }
                    // Toasts and the loader must be touched on the UI thread; runOnUiThread runs
                    // the block at once when already there and otherwise posts it.
                    Login.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            Log.d("Prof", "Excep " + e.toString());
                            Toast.makeText(AppContextProvider.getContext(), "I/O Exception\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                    return;

                } catch (JSONException e) {
                    if (db.sqlDB.inTransaction()) {
                        db.sqlDB.setTransactionSuccessful();
                        db.sqlDB.endTransaction();
                    }

                    Login.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            Log.d("Prof", "Excep JSOn " + e.toString());
                            Toast.makeText(AppContextProvider.getContext(), "Json Exception\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                    return;
                } catch (Exception e) {
                    if (db.sqlDB.inTransaction()) {
                        db.sqlDB.setTransactionSuccessful();
                        db.sqlDB.endTransaction();
                    }

                    Login.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            Log.d("Prof", "Excep " + e.toString());
                            Toast.makeText(AppContextProvider.getContext(), "Exception\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                    return;
                }
                try {

                    // Code 1 is success and code 0 is rejected credentials; any other value takes
                    // neither branch.
                    if (res == 1) {
                        try {
                            secondsAdded = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                            Log.e("Time in seconds", String.valueOf(secondsAdded));

                            // All profile rows are written inside one transaction opened on the
                            // shared db.
                            db.OpenDb();
                            db.sqlDB.beginTransaction();
                            // A missing values array throws JSONException and goes to the handler
                            // that commits and returns without starting the sync.
                            jr_profile = object.getJSONArray("values");
                            int empId;
                            String sfn;

                            String sln;
                            String semail;
                            String scomp;
                            String scell;
                            String sphone;
                            String sphone2;
                            String saddress;
                            String scity;
                            String sstate;
                            String scountry;
                            String szip;
                            empId = 0;
                            // After the loop, empId holds the empid of the last profile record.
                            // With an empty "values" array it stays 0, and SyncData is then called
                            // with "0".
                            for (int j = 0; j < jr_profile.length(); j++) {
                                // Every field except the two secondary types is required; one
                                // missing key ends the loop through the JSONException handler.
                                JSONObject obj_pro
                                        = jr_profile.getJSONObject(j);

                                sfn = obj_pro.getString("fname");
                                sln = obj_pro.getString("lname");

                                scomp = obj_pro.getString("comp_name");
                                scell = obj_pro.getString("cell");
                                sphone = obj_pro.getString("phone");
                                sphone2 = obj_pro.getString("phone2");
                                saddress = obj_pro.getString("address");
                                scity = obj_pro.getString("city");
                                sstate = obj_pro.getString("state");
                                scountry = obj_pro.getString("country");
                                szip = obj_pro.getString("zip");
                                // getInt accepts a number or numeric text, e.g. "17" becomes 17.
                                empId = obj_pro.getInt("empid");
                                semail = obj_pro.getString("email_add");
                                // Both secondary types start at "1" so a profile without them
                                // still gets a value.
                                String secondary_salestype = "1";
                                String secondayr_discount_type = "1";
                                // When both keys are present, the text "null" (how getString
                                // renders a JSON null) or an empty string becomes "1"; if either
                                // key is missing the exception skips that normalising and only a
                                // log line records it.
                                try {
                                    secondary_salestype = obj_pro.getString("secondry_salestype");
                                    secondayr_discount_type = obj_pro.getString("secondry_discount_type");
                                    if (secondary_salestype.equalsIgnoreCase("null")) {
                                        secondary_salestype = "1";
                                    } else if (secondary_salestype.equalsIgnoreCase("")) {
                                        secondary_salestype = "1";
                                    }

                                    if (secondayr_discount_type.equalsIgnoreCase("null")) {
                                        secondayr_discount_type = "1";
                                    } else if (secondayr_discount_type.equalsIgnoreCase("")) {
                                        secondayr_discount_type = "1";
                                    }
                                } catch (JSONException e) {
                                    Log.d("In login API", "No Secondey_SalesType/ secondry_discount_type");
                                }


                                // Arguments follow createMobUser's parameter order, which puts the
                                // email after the address fields rather than where it was read.
                                db.createMobUser(empId,
                                        sfn,
                                        sln,
                                        scomp, scell, sphone,
                                        sphone2, saddress, scity,
                                        sstate, scountry, szip,
                                        semail, secondary_salestype
                                        , secondayr_discount_type);
                                // A clock-in row is created for this employee only when
                                // CheckEMPIdClockIn returns 0.
                                if (db.CheckEMPIdClockIn(empId) == 0) {

                                    db.CreateClockIn(empId);

                                }
                                db.CloseDb();
                            }

                            // Commits the profile transaction before the sync request is made.
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            secondsAdded = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                            Log.e("Time in seconds", String.valueOf(secondsAdded));
                            timestamp = new Date().getTime();
                            calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(timestamp);
                            simpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
                            timeString = simpleDateFormat.format(calendar.getTime());
                            Log.e("SyncDataTimeU", timeString + " : " + seconds);
                            // The empid of the last profile record becomes the ID used for every
                            // MobUser update in SyncData.
                            SyncData(loader, String.valueOf(empId));

                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Commits the profile rows written before the failure and returns, so
                            // SyncData is never called.
                            if (db.sqlDB.inTransaction()) {
                                db.sqlDB.setTransactionSuccessful();
                                db.sqlDB.endTransaction();
                            }
                            return;
                        }

                    } else if (res == 0) {
                        // Code 0 means the server rejected the credentials.
                        Login.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loader.HideLoader();
                                Toast.makeText(AppContextProvider.getContext(), "Invalid user", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                } catch (Exception e) {
                    // Catches anything else thrown while storing the profile, including errors
                    // raised by SyncData's setup, since SyncData is called inside this try.
                    if (db.sqlDB.inTransaction()) {
                        db.sqlDB.setTransactionSuccessful();
                        db.sqlDB.endTransaction();
                    }

                    Login.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            Log.d("Prof", "Excep " + e.toString());
                            Toast.makeText(AppContextProvider.getContext(), "Exception\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Network and HTTP errors from sign_in arrive here.
                Login.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loader.HideLoader();
                        try {
                            // Log.e rejects a null message with a NullPointerException, so a
                            // RetrofitError without a message shows the shorter Connection Error
                            // toast instead.
                            Log.e("RetrofitError", error.getMessage());
                            Toast.makeText(AppContextProvider.getContext(), "Your internet connection is not working properly.", Toast.LENGTH_LONG).show();
                        } catch (NullPointerException ex) {
                            Toast.makeText(AppContextProvider.getContext(), "Connection Error", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });
    }

    /**
     * Downloads every dataset for employee ID from sync_alldata, writes it into PosDB and
     * SharedPreferences, then opens MainActivity; ID is the empid string chosen in SignIn.
     */
    private void SyncData(Loader loader, final String ID) {

        Date date = new Date();

        // Opened before the request and closed only near the end of the success path, after the
        // last import transaction.
        db.OpenDb();
        timestamp = new Date().getTime();
        cal = Calendar.getInstance();
        cal.setTimeInMillis(timestamp);
        // For example, at 10:15:42.123 timeString is "10:15:42:123" and seconds is 42.
        seconds = cal.get(Calendar.SECOND);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
        timeString = simpleDateFormat.format(cal.getTime());
        Log.e("SyncDataTime", timeString + " : " + seconds);
        // A dedicated OkHttp client with 60-second connect and read timeouts, so a slow sync
        // response waits up to a minute before failing.
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setReadTimeout(60, TimeUnit.SECONDS);
        okHttpClient.setConnectTimeout(60, TimeUnit.SECONDS);

        RestAdapter restAdapter = new RestAdapter.Builder().setEndpoint(Url_Links.baseUrl()).setClient(new OkClient(okHttpClient)).build();
        RetrofitWebService webService1 = restAdapter.create(RetrofitWebService.class);
        // Asynchronous like sign_in; the whole import below runs inside this callback.
        webService1.sync_alldata(ID, new Callback<Response>() {
            @Override
            public void success(Response result, Response response) {
                timestamp = new Date().getTime();
                cal = Calendar.getInstance();
                cal.setTimeInMillis(timestamp);
                seconds = cal.get(Calendar.SECOND);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
                timeString = simpleDateFormat.format(cal.getTime());
                Log.e("SyncDataTime", timeString + " : " + seconds);

                BufferedReader reader = null;

                JSONObject object;

                long secondsAdded;
                JSONArray jr_profile_route;
                JSONArray jr_profile_ba;
                JSONArray jr_values_cb;
                JSONArray jr_profile_brand;
                JSONArray jr_profile_type;
                JSONArray jr_profile_inventory;
                JSONArray jr_profile_cust;
                JSONArray jr_profile_croute;
                JSONArray jr_profile_so;
                JSONArray values_lowstock;
                JSONArray values_breakInTime = null;
                JSONArray values_expense_type;
                JSONArray values_expense_status;
                JSONArray values_no_reason = null;
                JSONArray values_clockin;
                JSONArray jr_profile_sret;
                JSONArray jr_profile_saleReturnReason;
                JSONArray jr_profile_payment;

                JSONArray jr_values_pricing;
                JSONArray jr_profile_customerType;

                String strLine;

                int res = 0;
                String code;
                try {
                    // Same one-line reading as in SignIn: the entire response must be a
                    // single-line JSON object.
                    reader = new BufferedReader(new InputStreamReader(result.getBody().in()));
                    strLine = reader.readLine();
                    object = new JSONObject(strLine);
                    Log.d("Prof", "OUT");
                    if (object.getString(KEY_SUCCESS) == null) {
                        return;
                    }
                    code = object.getString(KEY_SUCCESS);
                    Log.d("Prof", "res Val " + code);
                    Log.e("TestBug", code);
                    // A non-numeric code throws NumberFormatException and reaches the generic
                    // handler.
                    res = Integer.parseInt(code);

                } catch (IOException e) {
                    // Same guard as the sign-in handlers: close any transaction left open by
                    // committing it, then report on the UI thread.
                    if (db.sqlDB.inTransaction()) {
                        db.sqlDB.setTransactionSuccessful();
                        db.sqlDB.endTransaction();
                    }

                    Login.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            Log.d("Prof", "Excep " + e.toString());
                            Toast.makeText(AppContextProvider.getContext(), "I/O Exception\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                    return;


                } catch (JSONException e) {
                    if (db.sqlDB.inTransaction()) {
                        db.sqlDB.setTransactionSuccessful();
                        db.sqlDB.endTransaction();
                    }

                    Login.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            Log.d("Prof", "Excep JSOn " + e.toString());
                            Toast.makeText(AppContextProvider.getContext(), "Json Exception\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                    return;
                } catch (Exception e) {
                    if (db.sqlDB.inTransaction()) {
                        db.sqlDB.setTransactionSuccessful();
                        db.sqlDB.endTransaction();
                    }
                    Login.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            Log.d("Prof", "Excep " + e.toString());
                            Toast.makeText(AppContextProvider.getContext(), "Exception\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                    return;
                }
                try {
                    // Only code 1 imports data; code 0 shows the profile error further down, and
                    // other codes do nothing.
                    if (res == 1) {

                        Log.e("TestBug", "inside");

                        try {


                            // These arrays are required: getJSONArray throws when a key is
                            // missing, and the JSONException handler near the end hides the loader
                            // and returns without opening MainActivity.
                            jr_profile_route = object.getJSONArray("values_route");

                            jr_profile_ba = object.getJSONArray("values_ba");

                            jr_values_cb = object.getJSONArray("values_customerbrand");

                            jr_profile_brand = object.getJSONArray("values_brand");

                            jr_profile_type = object.getJSONArray("values_type");


                            jr_profile_inventory = object.getJSONArray("values_inventory");

                            jr_profile_cust = object.getJSONArray("values_cust");

                            // Reads values_route a second time; the same route list fills both the
                            // zone table and, later, the customer route table.
                            jr_profile_croute = object.getJSONArray("values_route");

                            jr_profile_so = object.getJSONArray("values_so");

                            values_lowstock = object.getJSONArray("values_lowstock");


                            jr_profile_sret = object.getJSONArray("values_sret");

                            jr_profile_saleReturnReason = object.getJSONArray("values_returntype");
                            jr_values_pricing = object.getJSONArray("values_pricing");
                            jr_profile_customerType = object.getJSONArray("values_customertype");
                            jr_profile_payment = object.getJSONArray("values_payment");

                            values_expense_type = object.getJSONArray("values_expense_type");
                            values_expense_status = object.getJSONArray("values_expense_status");
                            values_no_reason = object.getJSONArray("values_no_reason");
                            //clockin array
                            values_clockin = object.getJSONArray("values_clockin");

                            // Target figures go to the private TARGET preferences file, not to
                            // PosDB.
                            SharedPreferences pref = getSharedPreferences("TARGET", MODE_PRIVATE);
                            SharedPreferences.Editor editor = pref.edit();
                            // A JSON null arrives from getString as the text "null" and becomes 0.
                            // For example product_val null gives 0 and "1500" gives 1500, while a
                            // decimal such as "12.5" throws NumberFormatException and aborts the
                            // whole import through the outer handler.
                            int productValue = Integer.parseInt((object.getString("product_val").equals("null") ? "0" : object.getString("product_val")));
                            int product_acheived = Integer.parseInt((object.getString("product_acheived").equals("null") ? "0" : object.getString("product_acheived")));
                            // proAcheivedToday may be absent altogether; has() then returns false
                            // and 0 is stored.
                            int proAchieved = Integer.parseInt((!object.has("proAcheivedToday")) ? "0" : object.getString("proAcheivedToday"));
                            int targetValue = Integer.parseInt((object.getString("target_val").equals("null") ? "0" : object.getString("target_val")));
                            int target_acheived = Integer.parseInt((object.getString("target_acheived").equals("null") ? "0" : object.getString("target_acheived")));
                            int customer_id = Integer.parseInt((object.getString("customer_id").equals("null") ? "0" : object.getString("customer_id")));
                            int distributor_id = Integer.parseInt((object.getString("distributor_id").equals("null") ? "0" : object.getString("distributor_id")));
                            editor.putInt("proVal", productValue);
                            editor.putInt("proAcheived", product_acheived);
                            editor.putInt("proAcheivedToday", proAchieved);
                            editor.putInt("targetVal", targetValue);
                            editor.putInt("targetAcheived", target_acheived);
                            editor.putInt("customer_id", customer_id);
                            editor.putInt("distributor_id", distributor_id);


                            String user_store = "";
                            String user_brand = "";
                            String user_shift = "";
                            // user_store, user_brand and user_shift are optional; a missing key
                            // leaves its empty-string default.
                            try {
                                user_store = object.getString("user_store");
                            } catch (JSONException ex) {
                            }

                            try {
                                user_brand = object.getString("user_brand");
                            } catch (JSONException ex) {
                            }

                            try {
                                user_shift = object.getString("user_shift");
                            } catch (JSONException ex) {
                            }


                            editor.putString("userStore", user_store);
                            editor.putString("userBrands", user_brand);
                            editor.putString("userShift", user_shift);

                            // apply writes all ten preference values in one asynchronous commit.
                            editor.apply();

                            // Zone, BA, customer-brand and break-in data share one try: a missing
                            // key stops the rest of this block, the open transaction is committed,
                            // and the import continues with the survey.
                            try {
                                // Deletes the existing zones before the transaction, then refills
                                // the table from the route list, so the table mirrors the server's
                                // list.
                                db.DeleteFromZone();
                                db.sqlDB.beginTransaction();
                                for (int i = 0; i < jr_profile_route.length(); i++) {
                                    JSONObject obj_route = jr_profile_route.getJSONObject(i);
                                    db.insertInZone(obj_route.getString("rid"), obj_route.getString("rname"));
                                }
                                db.sqlDB.setTransactionSuccessful();
                                db.sqlDB.endTransaction();

                                // Same delete-then-insert replacement for the BA table.
                                db.DeleteFromBA();
                                db.sqlDB.beginTransaction();
                                for (int i = 0; i < jr_profile_ba.length(); i++) {
                                    JSONObject obj_orba = jr_profile_ba.getJSONObject(i);
                                    // Spaces are stripped from brand_id, e.g. "3, 7" is stored as
                                    // "3,7".
                                    db.insertInBA(obj_orba.getString("cid"), obj_orba.getString("fname"), obj_orba.getString("distributor_id"), obj_orba.getString("brand_id").replaceAll(" ", ""), obj_orba.getString("profile_photo"));
                                }
                                db.sqlDB.setTransactionSuccessful();
                                db.sqlDB.endTransaction();


                                // Customer-brand links are replaced the same way.
                                db.DeleteFromCustomerBrand();
                                db.sqlDB.beginTransaction();
                                for (int i = 0; i < jr_values_cb.length(); i++) {
                                    JSONObject obj_orcb = jr_values_cb.getJSONObject(i);
                                    db.insertInCustomerBrand(obj_orcb.getString("id"), obj_orcb.getString("brand_id"), obj_orcb.getString("customer_id"));
                                }
                                db.sqlDB.setTransactionSuccessful();
                                db.sqlDB.endTransaction();


                                // values_breakin is fetched inside the transaction, so a missing
                                // key is caught with the transaction open and the catch below
                                // closes it.
                                db.sqlDB.beginTransaction();
                                values_breakInTime = object.getJSONArray("values_breakin");
                                for (int i = 0; i < values_breakInTime.length(); i++) {
                                    JSONObject obj_bi = values_breakInTime.getJSONObject(i);

                                    String breakInTime = obj_bi.getString("break_in");
                                    String breakOutTime = obj_bi.getString("break_out");

                                    // A JSON null break time is stored as "0".
                                    if (breakInTime.equalsIgnoreCase("null"))
                                        breakInTime = "0";
                                    if (breakOutTime.equalsIgnoreCase("null"))
                                        breakOutTime = "0";
                                    db.createClockInBreakTime(obj_bi.getString("iid"), breakInTime, breakOutTime);
                                }
                                db.sqlDB.setTransactionSuccessful();
                                db.sqlDB.endTransaction();
                            } catch (JSONException e) {
                                // Ends the open transaction as successful, keeping the rows
                                // already inserted in it.
                                if (db.sqlDB.inTransaction()) {
                                    db.sqlDB.setTransactionSuccessful();
                                    db.sqlDB.endTransaction();
                                }
                                Log.e("JSONException", e.getMessage());

                            }

                            //for survey
                            try {
                                // The survey transaction is committed after this try whether or
                                // not the array was read completely, so a JSON error keeps the
                                // rows inserted before it.
                                db.sqlDB.beginTransaction();
                                JSONArray jr_values_survey = object.getJSONArray("values_customersurvey");
                                JSONObject obj_survey;

                                for (int i = 0; i < jr_values_survey.length(); i++) {
                                    // Each survey row is a positional list;
                                    // insertIntoCustomerSurvey2 receives the fields in this fixed
                                    // order.
                                    ArrayList<String> list = new ArrayList<>();
                                    obj_survey = jr_values_survey.getJSONObject(i);
                                    list.add(String.valueOf(obj_survey.getString("id")));
                                    list.add(String.valueOf(obj_survey.getString("datetime")));
                                    list.add(String.valueOf(obj_survey.getString("name")));
                                    list.add(String.valueOf(obj_survey.getString("contact_no")));
                                    list.add(String.valueOf(obj_survey.getString("alternate_contact")));
                                    list.add(String.valueOf(obj_survey.getString("area")));
                                    list.add(String.valueOf(obj_survey.getString("current_using")));
                                    list.add(String.valueOf(obj_survey.getString("other_using")));
                                    list.add(String.valueOf(obj_survey.getString("reason_usage")));
                                    list.add(String.valueOf(obj_survey.getString("current_using2")));
                                    list.add(String.valueOf(obj_survey.getString("other_using2")));
                                    list.add(String.valueOf(obj_survey.getString("reason_usage2")));
                                    list.add(String.valueOf(obj_survey.getString("recommend_product")));
                                    list.add(String.valueOf(obj_survey.getString("recommend_product2")));
                                    list.add(String.valueOf(obj_survey.getString("remark")));
                                    // A sixteenth element, the constant "0", follows the fifteen
                                    // server fields.
                                    list.add("0");
                                    db.insertIntoCustomerSurvey2(list);
                                }
                            } catch (JSONException e) {
                                Log.e("RunTime", e.getMessage());
                            }


                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();


                            // Another group of required arrays; a missing one aborts through the
                            // JSONException handler after the zone, BA and survey commits have
                            // already happened.
                            JSONArray jr_profile_md = object.getJSONArray("values_merchandizing");

                            JSONArray jr_profile_marketingExpense = object.getJSONArray("values_marketing_expense");

                            JSONArray jr_profile_shopCheckIn = object.getJSONArray("values_shop_checkin");

                            JSONArray jr_profile_mp = object.getJSONArray("values_merchandizing_plan");

                            JSONArray jr_profile_town = object.getJSONArray("values_town");

                            JSONArray jr_profile_travel = object.getJSONArray("values_town_travel");
                            JSONArray jr_profile_target = object.getJSONArray("values_targets");
                            JSONArray jr_profile_support = object.getJSONArray("values_support");

                            JSONArray values_support_status = object.getJSONArray("values_support_status");
                            JSONArray values_support_conversation = object.getJSONArray("values_support_convo");
                            JSONArray values_total_disc = object.getJSONArray("values_amount_discount");


                            JSONArray values_appSettings = object.getJSONArray("values_app_settings");

                            // Scalar fields of the response, all required; update_date becomes the
                            // user's last-synced value below.
                            String tsdate = object.getString("update_date");
                            String app_version = object.getString("appversion");
                            String company_name = object.getString("company_name");
                            String product_val = object.getString("product_val");
                            String target_val = object.getString("target_val");
                            String timIn = object.getString("time_in");

                            String catalogEnable = object.getString("en_catalogue");
                            String catalogUrl = object.getString("catalogue_url");
                            String reportURL = object.getString("report_url");
                            // Only an en_catalogue value of "1" starts the download; execute only
                            // queues the task, so the file is fetched in the background while the
                            // import carries on.
                            if (catalogEnable.equalsIgnoreCase("1")) {
                                new DownloadFile().execute(catalogUrl, "catalog.pdf");
                                Log.d("Download complete", "----------");
                            }

                            // The server's app version is kept in its own APP_VERSION preferences
                            // file as well as in the user row below.
                            SharedPreferences pref1 = getSharedPreferences("APP_VERSION", MODE_PRIVATE);
                            try {
                                SharedPreferences.Editor edit = pref1.edit();
                                edit.putString("app_version", app_version);
                                edit.apply();
                            } catch (NullPointerException ex) {
                                ex.getMessage();
                            }

                            // Each update targets the MobUser row keyed by ID, the empid chosen in
                            // SignIn.
                            db.updateMobUserEnableCatalog(ID, catalogEnable);
                            db.updateMobUserLastSynced(ID, tsdate);
                            db.updateMobUserAppVersion(ID, app_version);
                            db.updateMobUserCompany(ID, company_name);
                            db.updateMobUserProductSale(ID, product_val);
                            db.updateMobUserTarget(ID, target_val);
                            db.updateMobUserReportUrl(ID, reportURL);


                            // From here each table is written in its own begin, mark-successful,
                            // end cycle, so a failure later on leaves the earlier tables
                            // committed.
                            db.sqlDB.beginTransaction();

                            for (int i = 0; i < values_expense_type.length(); i++) {
                                JSONObject obj_et = values_expense_type.getJSONObject(i);
                                db.insertExpenseType(obj_et.getString("iid"), obj_et.getString("iname"));
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();

                            for (int i = 0; i < values_expense_status.length(); i++) {
                                JSONObject obj_et = values_expense_status.getJSONObject(i);
                            }

                            for (int i = 0; i < values_no_reason.length(); i++) {
                                JSONObject obj_ml = values_no_reason.getJSONObject(i);
                            }

                            // Clock-in and clock-out times use "0" for a JSON null, like the break
                            // times.
                            db.sqlDB.beginTransaction();
                            for (int i = 0; i < values_clockin.length(); i++) {
                                JSONObject obj_clockin = values_clockin.getJSONObject(i);
                                String clockin = obj_clockin.getString("clock_in");
                                String clockout = obj_clockin.getString("clock_out");
                                if (clockin.equalsIgnoreCase("null"))
                                    clockin = "0";
                                if (clockout.equalsIgnoreCase("null"))
                                    clockout = "0";
                                db.createClockInTime(obj_clockin.getString("iid"), clockin, clockout);
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();


                            // Merchandizing rows are inserted with no delete step in this method;
                            // the logged value is what createMerchandizing returns.
                            db.sqlDB.beginTransaction();

                            for (int i = 0; i < jr_profile_md.length(); i++) {
                                JSONObject obj_orm = jr_profile_md.getJSONObject(i);

                                long idMerchandizing=db.createMerchandizing(obj_orm.getString("iid"),
                                        obj_orm.getString("shop_id"),
                                        obj_orm.getString("campaign_id"),
                                        obj_orm.getString("product_id"),
                                        obj_orm.getString("datetime"),
                                        obj_orm.getString("remarks")
                                );
                                Log.d("idMerchandizing",""+idMerchandizing);
                            }
                            //merchandizing
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            // The next transaction opens immediately, so the timing log below runs
                            // inside it.
                            db.sqlDB.beginTransaction();
                            secondsAdded = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
                            Log.e("SyncDataTime", String.valueOf(secondsAdded));

                            //merchandizing plan
                            for (int i = 0; i < jr_profile_mp.length(); i++) {
                                JSONObject obj_mp = jr_profile_mp.getJSONObject(i);

                                // iid and the three product ids must be integer text; anything
                                // else throws NumberFormatException to the outer handler.
                                long mp_id = db.createMerchandizingPlan(
                                        Integer.parseInt(obj_mp.getString("iid")),
                                        obj_mp.getString("name"),
                                        Integer.parseInt(obj_mp.getString("prd_id1")),
                                        Integer.parseInt(obj_mp.getString("prd_id2")),
                                        Integer.parseInt(obj_mp.getString("prd_id3"))
                                );
                                Log.d("idMerchandPlan",""+mp_id);
                            }
                            //merchandizing plan
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            //Marketing Expense
                            for (int i = 0; i < jr_profile_marketingExpense.length(); i++) {
                                JSONObject obj_marketingExpense = jr_profile_marketingExpense.getJSONObject(i);
                                String shop_id = obj_marketingExpense.getString("shop_id");
                                String commitment_id = obj_marketingExpense.getString("commitment_id");

                                // Null shop or commitment links are stored as "0".
                                if (shop_id.equalsIgnoreCase("null"))
                                    shop_id = "0";
                                if (commitment_id.equalsIgnoreCase("null"))
                                    commitment_id = "0";
                                // The trailing 0 is passed for every synced marketing expense.
                                long marketing_Id=db.createMarketingExpense(obj_marketingExpense.getString("iid"),
                                        shop_id,
                                        commitment_id,
                                        obj_marketingExpense.getString("amount"),
                                        obj_marketingExpense.getString("mexpense_type"),
                                        obj_marketingExpense.getString("datetime"),
                                        obj_marketingExpense.getString("remarks"),
                                        obj_marketingExpense.getString("status"),0);
                                Log.d("idMarkExpense",""+marketing_Id);
                            }

                            //Marketing Expense
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();


                            //shop check-in
                            for (int i = 0; i < jr_profile_shopCheckIn.length(); i++) {
                                JSONObject obj_shopci = jr_profile_shopCheckIn.getJSONObject(i);

                                // Optional field: absent, null or empty all give "0".
                                String selected_dist_id = "0";
                                try {
                                    selected_dist_id = obj_shopci.getString("selected_distributor_id");
                                    if (selected_dist_id.equalsIgnoreCase("null") || selected_dist_id.equalsIgnoreCase(""))
                                        selected_dist_id = "0";
                                } catch (JSONException e) {
                                    System.out.println("No selected_distributor_id in ShopCheckIn = " + e.toString());
                                }
                                db.createShopCheckIn(obj_shopci.getString("iid"), obj_shopci.getString("shop_id"), obj_shopci.getString("remarks"), obj_shopci.getString("reason_id"), obj_shopci.getString("datetime"), selected_dist_id, 0);
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            // This log point uses toMinutes, so it prints minutes since the epoch
                            // rather than the seconds printed by the other points.
                            secondsAdded = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis());
                            Log.e("SyncDataTime", String.valueOf(secondsAdded));

                            //towns
                            for (int i = 0; i < jr_profile_town.length(); i++) {
                                JSONObject obj_town = jr_profile_town.getJSONObject(i);

                                // Town ids are parsed as integers, so a non-numeric iid aborts the
                                // import.
                                long town_id =
                                        db.createTown(Integer.parseInt(obj_town.getString("iid")),
                                                obj_town.getString("name")
                                        );
                                Log.d("idTown",""+town_id);
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            //towns
                            //town travel
                            for (int i = 0; i < jr_profile_travel.length(); i++) {
                                JSONObject obj_tt = jr_profile_travel.getJSONObject(i);

                                // Links two towns by integer id, keeping the one-way, two-way and
                                // stay values as text.
                                long tt_id =
                                        db.createTownTravel(Integer.parseInt(obj_tt.getString("iid")),
                                                Integer.parseInt(obj_tt.getString("town_id1")),
                                                Integer.parseInt(obj_tt.getString("town_id2")),
                                                obj_tt.getString("one_way"),
                                                obj_tt.getString("two_way"),
                                                obj_tt.getString("stay_accom")
                                        );
                                Log.d("idTownTravel",""+tt_id);
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            //town travel
                            //target
                            for (int i = 0; i < jr_profile_target.length(); i++) {
                                JSONObject obj_target = jr_profile_target.getJSONObject(i);

                                // One target row per integer product id, with its quantity kept as
                                // text.
                                long id_target =
                                        db.createTarget(Integer.parseInt(obj_target.getString("prd_id")),
                                                obj_target.getString("qty")
                                        );
                                Log.d("idTarget",""+id_target);
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            //target
                            //Support
                            for (int i = 0; i < jr_profile_support.length(); i++) {
                                JSONObject obj_support = jr_profile_support.getJSONObject(i);
                                // The ticket's iid is passed twice, once parsed as an int and once
                                // as the original string, with 0 between the date and it.
                                long id_supp =
                                        db.createSupport(Integer.parseInt(obj_support.getString("iid")),
                                                obj_support.getString("title"),
                                                Integer.parseInt(obj_support.getString("status")),
                                                obj_support.getString("datetime"),
                                                0,
                                                obj_support.getString("iid")

                                        );
                                Log.d("idSupport",""+id_supp);
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            //Support
                            //Support Details
                            for (int i = 0; i < values_support_conversation.length(); i++) {
                                JSONObject obj_supportconvo = values_support_conversation.getJSONObject(i);
                                // Conversation entries reference their ticket through sid and
                                // their author through uid, both parsed as integers.
                                long id_suppCon =
                                        db.createSupportDetail(Integer.parseInt(obj_supportconvo.getString("iid")),
                                                Integer.parseInt(obj_supportconvo.getString("sid")),
                                                obj_supportconvo.getString("message"),
                                                obj_supportconvo.getString("datetime"),
                                                Integer.parseInt(obj_supportconvo.getString("uid")),
                                                0
                                        );
                                Log.d("idSupportDetails",""+id_suppCon);
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            //Support Details
                            //Support Status
                            for (int i = 0; i < values_support_status.length(); i++) {
                                JSONObject obj_supportstatus = values_support_status.getJSONObject(i);
                                // Support status pairs of integer id and name.
                                long id_suppStatus =
                                        db.createSupportStatus(Integer.parseInt(obj_supportstatus.getString("iid")),
                                                obj_supportstatus.getString("iname")
                                        );
                                Log.d("idSuppStatus",""+id_suppStatus);
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            //Support Status


                            //Discount
                            for (int i = 0; i < values_total_disc.length(); i++) {
                                JSONObject obj_total_disc = values_total_disc.getJSONObject(i);
                                // Both amounts are parsed as doubles, e.g. min_amount "5000" and
                                // discount_percentage "2.5" become 5000.0 and 2.5.
                                long idTotalDiscount =
                                        db.createTotalDiscount(Integer.parseInt(obj_total_disc.getString("iid")),
                                                Double.parseDouble(obj_total_disc.getString("min_amount")),
                                                Double.parseDouble(obj_total_disc.getString("discount_percentage"))
                                        );
                                Log.d("idTotalDiscount",""+idTotalDiscount);
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            //appSettings
                            for (int i = 0; i < values_appSettings.length(); i++) {
                                JSONObject obj_appSettings = values_appSettings.getJSONObject(i);
                                // Setting values must be integer text; a value such as "true"
                                // throws NumberFormatException and aborts the import.
                                long idappSettings =
                                        db.createAppSetting(Integer.parseInt(obj_appSettings.getString("id")),
                                                obj_appSettings.getString("key"),
                                                Integer.parseInt(obj_appSettings.getString("value"))
                                        );
                                Log.d("appSettings_ID",""+idappSettings);
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

//get target and acheived by item

                            try {
                                // Optional array: when values_item_target is missing the catch
                                // only logs it, and the empty transaction is still committed.
                                JSONArray values_item_target = object.getJSONArray("values_item_target");
                                for (int i = 0; i < values_item_target.length(); i++) {
                                    JSONObject obj_itemTarget = values_item_target.getJSONObject(i);
                                    long idItemTarget =
                                            db.createItemTarget(Integer.parseInt(obj_itemTarget.getString("id")),
                                                    obj_itemTarget.getString("item"),
                                                    obj_itemTarget.getString("target"),
                                                    obj_itemTarget.getString("sold"), obj_itemTarget.getString("achieved"));
                                    Log.d("itemTarget_ID",""+idItemTarget);
                                }

                            } catch (JSONException e) {
                                Log.d("No ItemTarget array", "in syncAllDataChck");
                            }

//region target
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            try {
                                // Regional targets have the same shape as item targets but go
                                // through createItemTarget2; this array is optional too.
                                JSONArray values_item_target2 = object.getJSONArray("values_region_target");
                                for (int i = 0; i < values_item_target2.length(); i++) {
                                    JSONObject obj_itemTarget = values_item_target2.getJSONObject(i);
                                    long idItemTarget2 =
                                            db.createItemTarget2(Integer.parseInt(obj_itemTarget.getString("id")),
                                                    obj_itemTarget.getString("item"),
                                                    obj_itemTarget.getString("target"),
                                                    obj_itemTarget.getString("sold"), obj_itemTarget.getString("achieved"));
                                    Log.d("itemTarget_ID",""+idItemTarget2);
                                }

                            } catch (JSONException e) {
                                Log.e("No ItemTarget array", "in syncAllDataChck");
                            }
// distributors list
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            try {
                                // Optional distributor list; every entry is stored with "0" and 0
                                // as the last two arguments.
                                JSONArray values_distributor_list = object.getJSONArray("values_distributor");
                                for (int i = 0; i < values_distributor_list.length(); i++) {
                                    JSONObject obj_distList = values_distributor_list.getJSONObject(i);
                                    long idDistListRegion =
                                            db.createDistributorList(Integer.parseInt(obj_distList.getString("id"))
                                                    , obj_distList.getString("key")
                                                    , "0", 0);
                                    Log.d("insDistributorList_ID",""+idDistListRegion);
                                }
                            } catch (JSONException e) {
                                Log.d("NoDistListArray", "in syncAllDataChck");
                            }

                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            // Brands arrive as bid and bname pairs.
                            for (int i = 0; i < jr_profile_brand.length(); i++) {
                                JSONObject obj_itt = jr_profile_brand.getJSONObject(i);
                                db.InsertSyncedBrands(obj_itt.getString("bid")
                                        , obj_itt.getString("bname"));
                            }

                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            //pricing
                            for (int i = 0; i < jr_values_pricing.length(); i++) {
                                JSONObject obj_pricing = jr_values_pricing.getJSONObject(i);
                                // scheme_prd is optional and becomes "0" when absent, null or
                                // empty.
                                String schemeProduct = "0";
                                try {
                                    schemeProduct = obj_pricing.getString("scheme_prd");
                                    if (schemeProduct.equalsIgnoreCase("null") || schemeProduct.equalsIgnoreCase("")) {
                                        schemeProduct = "0";
                                    }
                                } catch (JSONException e) {
                                    System.out.println("No scheme_prd in CustPricing = " + e.toString());
                                }
                                // The remaining pricing fields are required and passed through as
                                // text.
                                db.createCustomerPricing(obj_pricing.getString("cid"), obj_pricing.getString("prd_id"), obj_pricing.getString("price"),
                                        obj_pricing.getString("discount1"), obj_pricing.getString("discount2"), obj_pricing.getString("tradeoffer"),
                                        obj_pricing.getString("scheme"), obj_pricing.getString("scheme_val"), schemeProduct,
                                        obj_pricing.getString("tax1"), obj_pricing.getString("tax2"), obj_pricing.getString("tax3"));
                            }

                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            // Item types are written as iid and iname pairs.
                            for (int i = 0; i < jr_profile_type.length(); i++) {
                                JSONObject obj_itt = jr_profile_type.getJSONObject(i);
                                db.InsertSyncedItemType(obj_itt.getString("iid")
                                        , obj_itt.getString("iname"));

                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            // Clearing the synced inventory is committed on its own before the new
                            // rows go in, so a failure during the insert loop leaves the table
                            // holding only the rows inserted so far.
                            db.DeleteSyncInventory();
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            for (int i = 0; i < jr_profile_inventory.length(); i++) {
                                JSONObject obj_i = jr_profile_inventory.getJSONObject(i);
                                // Every inventory field is required and passed through as text.
                                db.InsertSyncedInventory(obj_i.getString("inventid")
                                        , obj_i.getString("brid")
                                        , obj_i.getString("typeid")
                                        , obj_i.getString("vid")
                                        , obj_i.getString("name")
                                        , obj_i.getString("uc")
                                        , obj_i.getString("sp")
                                        , obj_i.getString("sku")
                                        , obj_i.getString("tax")
                                        , obj_i.getString("packing")
                                        , obj_i.getString("qty")
                                        , obj_i.getString("details"));
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            // Customer types as iid and iname pairs.
                            for (int i = 0; i < jr_profile_customerType.length(); i++) {
                                JSONObject obj_itt = jr_profile_customerType.getJSONObject(i);
                                db.insertCustomerType(obj_itt.getString("iid")
                                        , obj_itt.getString("iname"));
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            // Sales return reasons as iid and iname pairs.
                            for (int i = 0; i < jr_profile_saleReturnReason.length(); i++) {
                                JSONObject obj_itt = jr_profile_saleReturnReason.getJSONObject(i);
                                db.InsertReturnReason(obj_itt.getString("iid")
                                        , obj_itt.getString("iname"));

                            }

                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            // The synced customer list is cleared in its own committed transaction
                            // before routes and customers are rewritten.
                            db.DeleteSyncCustomer();
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            // Each route is inserted with 0 for the last two arguments.
                            for (int i = 0; i < jr_profile_croute.length(); i++) {
                                JSONObject obj_cr = jr_profile_croute.getJSONObject(i);
                                db.InsertCustomerRoute(obj_cr.getString("rid"), obj_cr.getString("rname"), 0, 0);
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            for (int i = 0; i < jr_profile_cust.length(); i++) {
                                JSONObject obj_icg = jr_profile_cust.getJSONObject(i);
                                // Location fields replace a JSON null with "0", e.g. lat null and
                                // long "73.05" are stored as "0" and "73.05".
                                String lat = obj_icg.getString("lat");
                                String long1 = obj_icg.getString("long");
                                String map = obj_icg.getString("map");
                                String rad = obj_icg.getString("rad");
                                String sms_code = "0";
                                String number_verified = "0";
                                String advance_payment = "0";
                                String last_update = "0";
                                String payment_mode = "0";
                                // Stays -1 when customer_zone is missing or cannot be read as an
                                // integer.
                                int customer_zone = -1;

                                if (lat.equalsIgnoreCase("null"))
                                    lat = "0";
                                if (long1.equalsIgnoreCase("null"))
                                    long1 = "0";
                                if (map.equalsIgnoreCase("null"))
                                    map = "0";
                                if (rad.equalsIgnoreCase("null"))
                                    rad = "0";

                                // The three fields are read in one try, so the first missing key
                                // ends the block and any field after it keeps its "0" default.
                                try {
                                    sms_code = obj_icg.getString("sms_code");
                                    number_verified = obj_icg.getString("number_verified");
                                    advance_payment = obj_icg.getString("advance_payment");
                                    if (sms_code.equalsIgnoreCase("null"))
                                        sms_code = "0";
                                    if (number_verified.equalsIgnoreCase("null"))
                                        number_verified = "0";
                                    if (advance_payment.equalsIgnoreCase("null"))
                                        advance_payment = "0";
                                } catch (JSONException e) {
                                    System.out.println("No sms_code, num_verified, advance_payment in cust = " + e.toString());
                                }

                                try {
                                    last_update = obj_icg.getString("last_update");
                                    if (last_update.equalsIgnoreCase("null"))
                                        last_update = "0";
                                } catch (JSONException e) {
                                    System.out.println("No last_update in cust = " + e.toString());
                                }

                                try {
                                    payment_mode = obj_icg.getString("payment_mode");
                                    if (payment_mode.equalsIgnoreCase("null"))
                                        payment_mode = "0";
                                } catch (JSONException e) {
                                    System.out.println("No payment_mode in cust = " + e.toString());
                                }
                                // getInt fails for a missing key or a JSON null; the empty catch
                                // keeps -1.
                                try {
                                    customer_zone = obj_icg.getInt("customer_zone");
                                } catch (JSONException e) {

                                }

                                Log.d("fnln","fn: "+obj_icg.getString("fname") + " ln: "+obj_icg.getString("lname")+"--");

                                // cid fills the first two arguments and 1 is passed as a fixed
                                // value; cust_route_id and customer_type are required integers, so
                                // a missing one aborts the import.
                                db.InsertSyncedCustomer(obj_icg.getString("cid")
                                        , obj_icg.getString("cid")
                                        , obj_icg.getString("fname")
                                        , obj_icg.getString("lname")
                                        , obj_icg.getString("compname")
                                        , obj_icg.getString("cell")
                                        , obj_icg.getString("p1")
                                        , obj_icg.getString("p2")
                                        , obj_icg.getString("ob")
                                        , obj_icg.getString("oba")
                                        , obj_icg.getString("credit_amount")
                                        , obj_icg.getString("cnic")
                                        , obj_icg.getString("add")
                                        , obj_icg.getString("city")
                                        , obj_icg.getString("state")
                                        , obj_icg.getString("country")
                                        , obj_icg.getString("email")
                                        , obj_icg.getString("notes")
                                        , lat, long1, map, rad, 1
                                        , obj_icg.getInt("cust_route_id")
                                        , obj_icg.getInt("customer_type")

                                        , obj_icg.getString("app_payable")
                                        , sms_code
                                        , number_verified
                                        , advance_payment, last_update, payment_mode, customer_zone);


                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            // Second pass over the same customers for the store table; a customer
                            // without a readable customer_zone is skipped here, whereas the
                            // customer table above kept it with zone -1.
                            for (int i = 0; i < jr_profile_cust.length(); i++) {
                                try {
                                    JSONObject obj_st = jr_profile_cust.getJSONObject(i);
                                    db.insertInStore(obj_st.getString("cid"),
                                            obj_st.getString("compname"),
                                            String.valueOf(obj_st.getInt("customer_zone")));
                                } catch (JSONException e) {
                                    e.getMessage();
                                }
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            Log.e("ValuesSO", String.valueOf(jr_profile_so.length()));

                            // Sales orders: payment_type defaults to "1", the distributor to "0"
                            // and the values text to an empty string.
                            for (int i = 0; i < jr_profile_so.length(); i++) {
                                JSONObject obj_so = jr_profile_so.getJSONObject(i);
                                String paymentType = "1";
                                String selected_dist_id = "0";
                                try {
                                    paymentType = obj_so.getString("payment_type");
                                    if (paymentType.equalsIgnoreCase("null"))
                                        paymentType = "1";
                                } catch (JSONException e) {
                                    System.out.println("No payment_type in SaleOrder = " + e.toString());
                                }

                                try {
                                    selected_dist_id = obj_so.getString("selected_distributor_id");
                                    if (selected_dist_id.equalsIgnoreCase("null") || selected_dist_id.equalsIgnoreCase(""))
                                        selected_dist_id = "0";
                                } catch (JSONException e) {
                                    System.out.println("No selected_distributor_id in SaleOrder = " + e.toString());
                                }

                                String valuesso = "";
                                try {
                                    valuesso = obj_so.getString("values");
                                } catch (JSONException e) {
                                }

                                // order_id is passed twice; lati and longi must parse as doubles,
                                // so a null coordinate throws NumberFormatException and aborts the
                                // import.
                                long idso = db.createSalesOrderEntry(obj_so.getString("order_id"),
                                        obj_so.getString("customer_id"),
                                        obj_so.getString("emp_id"),
                                        valuesso,
                                        obj_so.getString("notes"),
                                        "0",
                                        obj_so.getString("datetime"),
                                        obj_so.getString("date_short"),
                                        obj_so.getString("total"),
                                        obj_so.getString("total2"),
                                        obj_so.getString("discount"),
                                        obj_so.getString("amount_received"),
                                        obj_so.getString("total_execute"),
                                        Double.parseDouble(obj_so.getString("lati")),
                                        Double.parseDouble(obj_so.getString("longi")),
                                        obj_so.getString("execute_complete"),
                                        obj_so.getString("exe_date"),
                                        obj_so.getString("order_delete"),
                                        obj_so.getString("order_id"),
                                        true, paymentType, selected_dist_id,
                                        0
                                );
                                Log.d("idso",""+idso+"ss");
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            // Low-stock orders use exactly the sale-order parsing but are written
                            // through createLowStockEntry.
                            for (int i = 0; i < values_lowstock.length(); i++) {
                                JSONObject obj_so = values_lowstock.getJSONObject(i);
                                String paymentType = "1";
                                String selected_dist_id = "0";
                                try {
                                    paymentType = obj_so.getString("payment_type");
                                    if (paymentType.equalsIgnoreCase("null"))
                                        paymentType = "1";
                                } catch (JSONException e) {
                                    System.out.println("No payment_type in SaleOrder = " + e.toString());
                                }

                                try {
                                    selected_dist_id = obj_so.getString("selected_distributor_id");
                                    if (selected_dist_id.equalsIgnoreCase("null") || selected_dist_id.equalsIgnoreCase(""))
                                        selected_dist_id = "0";
                                } catch (JSONException e) {
                                    System.out.println("No selected_distributor_id in SaleOrder = " + e.toString());
                                }

                                String valuesso = "";
                                try {
                                    valuesso = obj_so.getString("values");
                                } catch (JSONException e) {
                                }

                                long idso = db.createLowStockEntry(obj_so.getString("order_id"),
                                        obj_so.getString("customer_id"),
                                        obj_so.getString("emp_id"),
                                        valuesso,
                                        obj_so.getString("notes"),
                                        "0",
                                        obj_so.getString("datetime"),
                                        obj_so.getString("date_short"),
                                        obj_so.getString("total"),
                                        obj_so.getString("total2"),
                                        obj_so.getString("discount"),
                                        obj_so.getString("amount_received"),
                                        obj_so.getString("total_execute"),
                                        Double.parseDouble(obj_so.getString("lati")),
                                        Double.parseDouble(obj_so.getString("longi")),
                                        obj_so.getString("execute_complete"),
                                        obj_so.getString("exe_date"),
                                        obj_so.getString("order_delete"),
                                        obj_so.getString("order_id"),
                                        true, paymentType, selected_dist_id,
                                        0
                                );
                                Log.d("idso",""+idso+"ss");
                            }


                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            // values_verifystock is required; each row goes to
                            // createPatientOrderEntry with an empty string and 2 as fixed
                            // arguments and its ids parsed as integers.
                            JSONArray values_verify_stock = object.getJSONArray("values_verifystock");
                            if (values_verify_stock != null) {
                                for (int i = 0; i < values_verify_stock.length(); i++) {
                                    JSONObject obj_low = values_verify_stock.getJSONObject(i);
                                    Log.wtf("VerifyStock", values_verify_stock.toString());
                                    db.createPatientOrderEntry(Integer.parseInt(obj_low.getString("order_id")),
                                            obj_low.getString("emp_id"),
                                            Integer.parseInt(obj_low.getString("customer_id")), Integer.parseInt(obj_low.getString("selected_distributor_id")),
                                            "", 2, obj_low.getString("datetime"));
                                }
                            }


                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            //sales returns
                            for (int i = 0; i < jr_profile_sret.length(); i++) {
                                // Sales returns are stored with zero coordinates and a fixed 0
                                // argument.
                                JSONObject obj_sret = jr_profile_sret.getJSONObject(i);
                                // A JSON null execute_complete becomes "0" so the parseInt at the
                                // end of the call succeeds.
                                String execute_complete = obj_sret.getString("execute_complete");
                                if (execute_complete.equalsIgnoreCase("null"))
                                    execute_complete = "0";
                                String selected_dist_id = "0";
                                try {
                                    selected_dist_id = obj_sret.getString("selected_distributor_id");
                                    if (selected_dist_id.equalsIgnoreCase("null") || selected_dist_id.equalsIgnoreCase(""))
                                        selected_dist_id = "0";
                                } catch (JSONException e) {
                                    System.out.println("No selected_distributor_id in SaleReturn = " + e.toString());
                                }

                                String valuessr = "";
                                try {
                                    valuessr = obj_sret.getString("values");
                                } catch (JSONException e) {
                                }

                                // return_reason must be integer text; Integer.valueOf throws for
                                // anything else.
                                db.createSalesReturnEntry(obj_sret.getString("sret_id"),
                                        obj_sret.getString("customer_id"),
                                        obj_sret.getString("emp_id"),
                                        valuessr,
                                        obj_sret.getString("notes"),
                                        "0",
                                        obj_sret.getString("datetime"),
                                        0.0, 0.0,
                                        obj_sret.getString("order_delete"),
                                        obj_sret.getString("sret_id"),
                                        true,
                                        obj_sret.getString("total"),
                                        obj_sret.getString("total2"),
                                        obj_sret.getString("discount"),
                                        0,
                                        Integer.valueOf(obj_sret.getString("return_reason")),
                                        selected_dist_id,
                                        Integer.parseInt(execute_complete));
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            // Order lines: scheme_formula and scheme_prd are optional and default
                            // to "0".
                            JSONArray jr_profile_orb = object.getJSONArray("values_so_details");
                            if (jr_profile_orb != null) {
                                for (int i = 0; i < jr_profile_orb.length(); i++) {
                                    JSONObject obj_orb = jr_profile_orb.getJSONObject(i);
                                    String formula = "0";
                                    try {
                                        formula = obj_orb.getString("scheme_formula");
                                        if (formula.equalsIgnoreCase("null"))
                                            formula = "0";
                                    } catch (JSONException e) {
                                        System.out.println("No scheme_formula in OrderDet = " + e.toString());
                                    }
                                    String prd_id = "0";
                                    try {
                                        prd_id = obj_orb.getString("scheme_prd");
                                        if (prd_id.equalsIgnoreCase("null"))
                                            prd_id = "0";
                                    } catch (JSONException e) {
                                        System.out.println("No scheme_prd in OrderDet = " + e.toString());
                                    }

                                    db.createOrderDetails(obj_orb.getString("order_id"),
                                            obj_orb.getString("prdid"),
                                            obj_orb.getString("qty"),
                                            obj_orb.getString("qty_exe"),
                                            obj_orb.getString("trade_price"),
                                            obj_orb.getString("discount"),
                                            obj_orb.getString("discount2"),
                                            obj_orb.getString("trade_offer"),
                                            obj_orb.getString("scheme"),
                                            obj_orb.getString("scheme_qty"),
                                            formula,
                                            prd_id,
                                            obj_orb.getString("tax1"),
                                            obj_orb.getString("tax2"),
                                            obj_orb.getString("tax3"),
                                            obj_orb.getString("sub_total")
                                    );
                                }
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            // Low-stock lines share the order-line parsing and are written with
                            // createlowstockDetails.
                            JSONArray jr_values_lowstock = object.getJSONArray("values_lowstock_details");
                            if (jr_values_lowstock != null) {
                                for (int i = 0; i < jr_values_lowstock.length(); i++) {
                                    JSONObject obj_orb = jr_values_lowstock.getJSONObject(i);
                                    String formula = "0";
                                    try {
                                        formula = obj_orb.getString("scheme_formula");
                                        if (formula.equalsIgnoreCase("null"))
                                            formula = "0";
                                    } catch (JSONException e) {
                                        System.out.println("No scheme_formula in OrderDet = " + e.toString());
                                    }
                                    String prd_id = "0";
                                    try {
                                        prd_id = obj_orb.getString("scheme_prd");
                                        if (prd_id.equalsIgnoreCase("null"))
                                            prd_id = "0";
                                    } catch (JSONException e) {
                                        System.out.println("No scheme_prd in OrderDet = " + e.toString());
                                    }

                                    db.createlowstockDetails(obj_orb.getString("order_id"),
                                            obj_orb.getString("prdid"),
                                            obj_orb.getString("qty"),
                                            obj_orb.getString("qty_exe"),
                                            obj_orb.getString("trade_price"),
                                            obj_orb.getString("discount"),
                                            obj_orb.getString("discount2"),
                                            obj_orb.getString("trade_offer"),
                                            obj_orb.getString("scheme"),
                                            obj_orb.getString("scheme_qty"),
                                            formula,
                                            prd_id,
                                            obj_orb.getString("tax1"),
                                            obj_orb.getString("tax2"),
                                            obj_orb.getString("tax3"),
                                            obj_orb.getString("sub_total")
                                    );
                                }
                            }

                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();
                            // Required array; each row is stored with its order id parsed as an
                            // integer plus product and quantity text.
                            JSONArray values_verify_stock2 = object.getJSONArray("values_verifystock2");
                            if (values_verify_stock2 != null) {
                                for (int i = 0; i < values_verify_stock2.length(); i++) {
                                    JSONObject obj_low = values_verify_stock2.getJSONObject(i);
                                    db.createPatientOrderDetailsync(Integer.parseInt(obj_low.getString("order_id"))
                                            , obj_low.getString("prd_id")
                                            , obj_low.getString("qty")
                                    );
                                }
                            }

                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            // Return lines; a JSON null order_id or qty_exe becomes "0" before the
                            // insert.
                            JSONArray jr_profile_orb1 = object.getJSONArray("values_sret_details");
                            if (jr_profile_orb1 != null) {
                                for (int i = 0; i < jr_profile_orb1.length(); i++) {
                                    JSONObject obj_orb = jr_profile_orb1.getJSONObject(i);
                                    String formula_retn = "0";
                                    String sr_id = obj_orb.getString("order_id");
                                    String qty_ex = obj_orb.getString("qty_exe");

                                    if (sr_id.equalsIgnoreCase("null"))
                                        sr_id = "0";
                                    if (qty_ex.equalsIgnoreCase("null"))
                                        qty_ex = "0";

                                    try {
                                        formula_retn = obj_orb.getString("scheme_formula");
                                        if (formula_retn.equalsIgnoreCase("null"))
                                            formula_retn = "0";
                                    } catch (JSONException e) {
                                        System.out.println("No scheme_formula in ReturnDet = " + e.toString());
                                    }

                                    String prd_id = "0";
                                    try {
                                        prd_id = obj_orb.getString("scheme_prd");
                                        if (prd_id.equalsIgnoreCase("null"))
                                            prd_id = "0";
                                    } catch (JSONException e) {
                                        System.out.println("No scheme_prd in ReturnDet = " + e.toString());
                                    }


                                    db.createReturnDetails(sr_id,
                                            obj_orb.getString("prdid"),
                                            obj_orb.getString("qty"),
                                            qty_ex,
                                            obj_orb.getString("trade_price"),
                                            obj_orb.getString("discount"),
                                            obj_orb.getString("discount2"),
                                            obj_orb.getString("trade_offer"),
                                            obj_orb.getString("scheme"),
                                            obj_orb.getString("scheme_qty"),
                                            formula_retn,
                                            prd_id,
                                            obj_orb.getString("tax1"),
                                            obj_orb.getString("tax2"),
                                            obj_orb.getString("tax3"),
                                            obj_orb.getString("sub_total")
                                    );
                                }
                            }

                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            //payments received
                            for (int i = 0; i < jr_profile_payment.length(); i++) {
                                // Payments: a null emp_id becomes "0", and each optional field
                                // below defaults to "0" when missing or null, which also keeps
                                // execute_complete valid for parseInt.
                                JSONObject obj_pr = jr_profile_payment.getJSONObject(i);
                                String emp_id = obj_pr.getString("emp_id");
                                if (emp_id.equalsIgnoreCase("null"))
                                    emp_id = "0";

                                String execute_complete = "0";
                                try {
                                    execute_complete = obj_pr.getString("execute_complete");
                                    if (execute_complete.equalsIgnoreCase("null"))
                                        execute_complete = "0";
                                } catch (JSONException e) {
                                    System.out.println("No execute_complete in PaymentReceived = " + e.toString());
                                }

                                String cheque_no = "0";
                                try {
                                    cheque_no = obj_pr.getString("cheque_no");
                                    if (cheque_no.equalsIgnoreCase("null"))
                                        cheque_no = "0";
                                } catch (JSONException e) {
                                    System.out.println("No cheque_no in PaymentReceived = " + e.toString());
                                }

                                String cheque_date = "0";
                                try {
                                    cheque_date = obj_pr.getString("cheque_date");
                                    if (cheque_date.equalsIgnoreCase("null"))
                                        cheque_date = "0";
                                } catch (JSONException e) {
                                    System.out.println("No cheque_date in PaymentReceived = " + e.toString());
                                }

                                String bank_name = "0";
                                try {
                                    bank_name = obj_pr.getString("bank_name");
                                    if (bank_name.equalsIgnoreCase("null"))
                                        bank_name = "0";
                                } catch (JSONException e) {
                                    System.out.println("No bank_name in PaymentReceived = " + e.toString());
                                }

                                String mode = "0";
                                try {
                                    mode = obj_pr.getString("mode");
                                    if (mode.equalsIgnoreCase("null"))
                                        mode = "0";
                                } catch (JSONException e) {
                                    System.out.println("No payment_type/mode in PaymentReceived = " + e.toString());
                                }

                                String selected_dist_id = "0";
                                try {
                                    selected_dist_id = obj_pr.getString("selected_distributor_id");
                                    if (selected_dist_id.equalsIgnoreCase("null") || selected_dist_id.equalsIgnoreCase(""))
                                        selected_dist_id = "0";
                                } catch (JSONException e) {
                                    System.out.println("No selected_distributor_id in PaymentReceived = " + e.toString());
                                }

                                // The insert runs inside the log call; its return value is logged
                                // with the suffix "ss".
                                Log.d("idPR", db.createPaymentRecieved(obj_pr.getString("payment_id"),
                                        obj_pr.getString("cid"),
                                        emp_id,
                                        obj_pr.getString("amount"),
                                        obj_pr.getString("datetime"),
                                        obj_pr.getString("details"),
                                        cheque_no, cheque_date, bank_name,
                                        Integer.parseInt(execute_complete),
                                        mode, selected_dist_id, 0) + "ss");
                            }

                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                            db.sqlDB.beginTransaction();

                            // Salesman settings from values_settings, every field required, passed
                            // in createSalesman_Settings's parameter order.
                            JSONArray jr_values_settings = object.getJSONArray("values_settings");
                            for (int i = 0; i < jr_values_settings.length(); i++) {
                                JSONObject obj_st = jr_values_settings.getJSONObject(i);
                                db.createSalesman_Settings(obj_st.getString("eid"),
                                        obj_st.getString("admin_email"),
                                        obj_st.getString("admin_phone"),
                                        obj_st.getString("tracking_en"),
                                        obj_st.getString("tracking_timein"),
                                        obj_st.getString("tracking_timeout"),
                                        obj_st.getString("tracking_offline"),
                                        obj_st.getString("tracking_duration"),
                                        obj_st.getString("notify_alert"),
                                        obj_st.getString("notify_vibrate"),
                                        obj_st.getString("notify_sound"),
                                        obj_st.getString("notify_light"),
                                        obj_st.getString("notify_email"),
                                        obj_st.getString("notify_phone"),
                                        obj_st.getString("access_route"),
                                        obj_st.getString("access_report"),
                                        obj_st.getString("access_customer"),
                                        obj_st.getString("access_sync"),
                                        obj_st.getString("access_order"),
                                        obj_st.getString("access_inventory"),
                                        obj_st.getString("access_logout"),
                                        obj_st.getString("min_discount"),
                                        obj_st.getString("max_discount")
                                );
                            }
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();

                            // Read after all imports have committed, so both values reflect the
                            // freshly synced data.
                            String storedAutoSync = db.getSettingsAutoSync();
                            String ClockInTime = (db.getTimeInLogic());
                            // A non-empty time-in marks the user as timed in and stores that time,
                            // each update in its own transaction.
                            if (!db.getTimeInLogic().equalsIgnoreCase("")) {
                                db.sqlDB.beginTransaction();
                                db.updateMobUserTimeIn(ID, "1");
                                db.sqlDB.setTransactionSuccessful();
                                db.sqlDB.endTransaction();
                                db.sqlDB.beginTransaction();
                                db.updateMobUserTimeInTIME(ID, ClockInTime);
                                db.sqlDB.setTransactionSuccessful();
                                db.sqlDB.endTransaction();
                            }
                            // Closes the shared db once every import transaction has ended.
                            db.CloseDb();


                            if (storedAutoSync.equals("1")) {
                                Login.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                    }
                                });
                            }


                        } catch (JSONException e) {
                            // A JSONException not absorbed by one of the optional-field handlers
                            // lands here: the open transaction is committed, the loader hidden,
                            // and the method returns without opening MainActivity.
                            if (db.sqlDB.inTransaction()) {
                                db.sqlDB.setTransactionSuccessful();
                                db.sqlDB.endTransaction();
                            }

                            Login.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loader.HideLoader();
                                }
                            });
                            e.printStackTrace();
                            return;
                        }


                        // Final timing log marking the end of the import.
                        timestamp = new Date().getTime();
                        cal = Calendar.getInstance();
                        cal.setTimeInMillis(timestamp);
                        seconds = cal.get(Calendar.SECOND);
                        simpleDateFormat = new SimpleDateFormat("HH:mm:ss:SSS");
                        timeString = simpleDateFormat.format(cal.getTime());
                        Log.e("SyncDataTime", timeString + " : " + seconds);
                        Intent i = new Intent(Login.this, MainActivity.class);
                        // The loader is hidden just before MainActivity opens.
                        loader.HideLoader();
                        startActivity(i);
                        // rowCount comes from getsaleorderbydate for the date given by
                        // Constant.getDateTimeSHORT(); zero posts the reminder that no tertiary
                        // sale was done today.
                        long rowCount = db.getsaleorderbydate(Constant.getDateTimeSHORT());
                        if (rowCount == 0) {
                            Intent intent = new Intent(Login.this, Login.class);
                            // Tapping the notification opens this login activity.
                            PendingIntent pendingIntent = PendingIntent.getActivity(Login.this, 0, intent, 0);
                            // Builder bound to channel "1"; the sound is set both through the
                            // defaults and explicitly with the default notification tone.
                            NotificationCompat.Builder mBuilder =
                                    new NotificationCompat.Builder(Login.this,"1")
                                            .setSmallIcon(R.drawable.logo)
                                            .setContentText("No Tertiary Sale Done Today")
                                            .setChannelId("1")
                                            .setContentTitle("Tertiary Sales")
                                            .setContentIntent(pendingIntent);
                            mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND);
                            mBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            NotificationManager notificationManager = (NotificationManager) Login.this.getSystemService(Context.NOTIFICATION_SERVICE);


                            // From Android 8 a notification needs an existing channel, so channel
                            // "1" is created with high importance first; creating an existing
                            // channel again does not change its importance. Both branches notify
                            // with id 0, so a new reminder replaces an earlier one.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationChannel channel = new NotificationChannel("1","1" , NotificationManager.IMPORTANCE_HIGH);
                                notificationManager.createNotificationChannel(channel);
                                notificationManager.notify(0, mBuilder.build());
                                Log.wtf("TAG:","ran");
                            }
                            else {
                                notificationManager.notify(0, mBuilder.build());
                            }
                        }
                        // Reschedules the AutoBootApp alarm, then closes the login screen.
                        setLastSaleOrderTime();
                        finish();
                    } else if (res == 0) {
                        // Code 0 from sync_alldata means the profile could not be built; any open
                        // transaction is closed before the toast.
                        if (db.sqlDB.inTransaction()) {
                            db.sqlDB.setTransactionSuccessful();
                            db.sqlDB.endTransaction();
                        }
                        Login.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loader.HideLoader();
                                Toast.makeText(AppContextProvider.getContext(), "Unable to create Profile. Try again", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }

                } catch (Exception e) {
                    // Catches failures that are not JSONExceptions, such as NumberFormatException
                    // from the parse calls or database errors.
                    if (db.sqlDB.inTransaction()) {
                        db.sqlDB.setTransactionSuccessful();
                        db.sqlDB.endTransaction();
                    }
                    Login.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loader.HideLoader();
                            Log.d("Prof", "Excep " + e.toString());
                            Toast.makeText(AppContextProvider.getContext(), "Exception\n" + e.toString(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    });
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Same handling as the sign-in failure: hide the loader and toast, with Connection
                // Error when the error carries no message.
                Login.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loader.HideLoader();
                        try {
                            Log.e("RetrofitError", error.getMessage());
                            Toast.makeText(AppContextProvider.getContext(), "Your internet connection is not working properly.", Toast.LENGTH_LONG).show();
                        } catch (NullPointerException ex) {
                            Toast.makeText(AppContextProvider.getContext(), "Connection Error", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        });

    }


    /**
     * Returns the identifier sent with the sign-in and shown in the IMEI dialog; without
     * READ_PHONE_STATE it returns the literal text "No Permission Allow", which is then sent in
     * its place.
     */
    public String getIMEI() {
        String deviceId;
        String android_id;
        TelephonyManager telephonyManager = ((TelephonyManager) this.getSystemService(TELEPHONY_SERVICE));
        // Either identifier is returned only when READ_PHONE_STATE is granted.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 ordinary apps cannot read the hardware device id, so the Android
                // ID from secure settings is returned instead.
                android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                return android_id;
            } else {
                // On older versions getDeviceId returns the IMEI or MEID, and may be null on a
                // device without telephony.
                deviceId = telephonyManager.getDeviceId();
                return deviceId;
            }

        } else {
            deviceId = "No Permission Allow";
        }
        return deviceId;

    }

    /**
     * Popup showing getIMEI's result with a close button.
     */
    public void IMEIDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_imei);

        // 80% of the screen width, e.g. 1080 px gives 864 px; the height wraps the content.
        int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.80);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView imei = (TextView) dialog.findViewById(R.id.ImeiTxt);
        Button cancel = (Button) dialog.findViewById(R.id.CloseIMEIBtn);
        imei.setText(getIMEI());
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Receives code 2 from the IMEI button and 101 to 401 from requestPermission; only the 101 to
     * 401 cases change granted.
     */
    @Override
    public void onRequestPermissionsResult(int  requestCode, String  permissions[], int[] grantResults) {
        // An interrupted request delivers empty arrays. Codes 2 and 3 answer that with their toast;
        // the others have nothing to read, and granted stays as requestPermission left it.
        if (grantResults.length == 0 && requestCode != 2 && requestCode != 3) {
            return;
        }
        switch (requestCode) {
            // Code 2 opens the IMEI dialog once phone-state access is granted and otherwise
            // explains why it cannot.
            case 2:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    IMEIDialog();
                } else {
                    Toast.makeText(AppContextProvider.getContext(), "Unable to get IMEI. Phone State Permission not Granted", Toast.LENGTH_LONG).show();
                }
                break;
            case 1: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                }
            }
            break;
            // One permission was requested, and granted follows its single result.
            case 101: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                }
            }

            break;
            // Two permissions: granted becomes true only when both are granted and false on any
            // denial, e.g. results [0, -1] give false.
            case 201: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                }
            }
            break;
            // Three permissions under the same rule: every one must be granted.
            case 301: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED || grantResults[2] == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                }
            }
            break;
            // All four, in the order requestPermission adds them: phone state, location, storage
            // and camera; any denial keeps login blocked.
            case 401: {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED && grantResults[2] == PackageManager.PERMISSION_GRANTED && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                } else if (grantResults[0] == PackageManager.PERMISSION_DENIED || grantResults[1] == PackageManager.PERMISSION_DENIED || grantResults[2] == PackageManager.PERMISSION_DENIED || grantResults[3] == PackageManager.PERMISSION_DENIED) {
                    granted = false;
                }
            }
            break;
            // Code 3 only toasts when phone-state access is refused; a grant does nothing further.
            case 3: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(AppContextProvider.getContext(), "Unable to continue. Phone State Permission not Granted", Toast.LENGTH_LONG).show();
                }
            }
            break;
            default:
                break;
        }

    }

    /**
     * Schedules a one-shot broadcast to AutoBootApp Constant.NOTIFICATION_delay milliseconds from
     * now, replacing any earlier alarm for it.
     */
    void setLastSaleOrderTime() {
        AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent intentAlarm = new Intent(this, AutoBootApp.class);
        // The same intent and request code 0 yield the same PendingIntent on every call, which is
        // what lets cancel below remove the earlier alarm.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, intentAlarm, 0);
        am.cancel(pi);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // On Android 6 and later this alarm fires at the exact time even while the device is
            // in Doze idle.
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + Constant.NOTIFICATION_delay, pi);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From KitKat plain set may be delayed for batching, so setExact is used to keep the
            // exact time.
            am.setExact(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + Constant.NOTIFICATION_delay, pi);
        } else {
            // Before KitKat plain set already fires at the given time.
            am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + Constant.NOTIFICATION_delay, pi);
        }
    }
}
