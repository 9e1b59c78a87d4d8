/*
 * Hosts the signed-in screens in one FragmentActivity: every menu choice puts a fresh fragment
 * into content_frame under that fragment's TAG, and the sync item hands the work to SyncData.
 * onCreate opens PosDB and reads the employee id from it before creating SyncData. Fragments are
 * replaced and never put on a back stack, so Back leaves the activity rather than returning to the
 * previous screen.
 */
package com.galletec.pos;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galletec.pos.fragments.BrandWiseTarget;
import com.galletec.pos.fragments.BreakTimeList;
import com.galletec.pos.fragments.CustomerList;
import com.galletec.pos.fragments.CustomerSurvey;
import com.galletec.pos.fragments.FragmentStoreStock;
import com.galletec.pos.fragments.LowStockFinal;
import com.galletec.pos.fragments.ProgressReportFragment;
import com.galletec.pos.fragments.RoutePlan;
import com.galletec.pos.fragments.SaleReturnFinal;
import com.galletec.pos.webservice_url.SyncData;

/**
 * The home screen after sign-in: it opens on the store stock; its menu opens each screen in
 * content_frame and runs the sync. When it starts, it checks with the backend that the account is
 * still active.
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The database is opened here, and the employee id is read from it before SyncData is
        // created with that id.
        PosDB db = new PosDB(this);
        db.OpenDb();
        new SyncData(this, db, db.getMobEmpId());
        // After the activity is recreated, the fragment manager restores the fragment that was
        // showing, so the first screen is added only on a fresh start.
        if (savedInstanceState == null) {
            show(LowStockFinal.newInstance(), LowStockFinal.TAG);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items come from R.menu.main; returning true is what makes the menu appear.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each known item returns true to mark the selection as handled; any other id falls
        // through to the framework's handling below.
        switch (item.getItemId()) {
            case R.id.menu_sync:
                updateSync(this);
                return true;
            case R.id.menu_low_stock_final:
                show(LowStockFinal.newInstance(), LowStockFinal.TAG);
                return true;
            case R.id.menu_sale_return_final:
                show(SaleReturnFinal.newInstance(), SaleReturnFinal.TAG);
                return true;
            case R.id.menu_brand_wise_target:
                show(BrandWiseTarget.newInstance(), BrandWiseTarget.TAG);
                return true;
            case R.id.menu_store_stock:
                show(FragmentStoreStock.newInstance(), FragmentStoreStock.TAG);
                return true;
            case R.id.menu_progress_report:
                show(ProgressReportFragment.newInstance(), ProgressReportFragment.TAG);
                return true;
            case R.id.menu_customer_survey:
                show(CustomerSurvey.newInstance(), CustomerSurvey.TAG);
                return true;
            case R.id.menu_route_plan:
                show(RoutePlan.newInstance(), RoutePlan.TAG);
                return true;
            case R.id.menu_break_time_list:
                show(BreakTimeList.newInstance(), BreakTimeList.TAG);
                return true;
            case R.id.menu_customer_list:
                show(CustomerList.newInstance(), CustomerList.TAG);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void show(Fragment fragment, String tag) {
        // replace removes whatever fragment is in content_frame, and the tag is what
        // findFragmentByTag later uses to find the screen. commit applies the change on a later
        // pass of the main loop rather than at once, and nothing is added to the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment, tag).commit();
    }

    /**
     * Uploads what is saved on the device, refreshes the tables from the reply and starts this
     * screen again. The entry screens call it on a new MainActivity, so it uses only its argument.
     */
    public void updateSync(Activity activity) {
        // Unlike the three-argument call in onCreate, no employee id is passed here, and the new
        // PosDB is built on the given activity rather than on this one.
        new SyncData(activity, new PosDB(activity));
    }
}
