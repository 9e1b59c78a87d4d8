package com.galletec.pos.webservice_url;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.galletec.AppContextProvider;
import com.galletec.pos.Constant;
import com.galletec.pos.Login;
import com.galletec.pos.PosDB;
import com.galletec.pos.R;
import com.galletec.pos.resources.Loader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class SyncData {
    private Loader ldr = new Loader();
    private Activity ctx;
    private PosDB db;


    /**
     * Wipes all local records, opens Login and finishes the current screen. The toast is posted
     * through runOnUiThread so this method can be called from a background thread. It uses the
     * application context because ctx is finished just before.
     */
    private void LogoutFunction() {
        db.OpenDb();
        db.DeleteAllRecords();

        String loginAction = db.getSettingsData();

        db.CloseDb();
        Log.d("Setings DB Data LOGOUT", loginAction);
        //force to logout
        Intent i = new Intent(ctx, Login.class);
        ctx.startActivity(i);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ctx.finish();
        ctx.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(AppContextProvider.getContext(), "Your Account has been Deactivated", Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends a single ping and blocks the calling thread until the process exits. Calling it on the
     * main thread freezes the UI for that time. Exit code 0 means a reply came back; any other
     * code returns false. A failure to start the process, or an interrupt while waiting, surfaces
     * as an unchecked RuntimeException rather than as false.
     */
    public boolean networkAvailable() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process ipProcess = runtime.exec("/system/bin/ping -c 1 203.0.113.10");
            int exitValue = ipProcess.waitFor();
            Log.d("IP ADDR", ipProcess.toString());
            Log.d("IP ADDR", String.valueOf(exitValue));
            // Reached only after waitFor has returned, so this releases a process that has already
            // finished.
            ipProcess.destroy();
            return (exitValue == 0);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e.fillInStackTrace());
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new RuntimeException(e.fillInStackTrace());
        }
    }

    /**
     * Needs ctx to be a live Activity, and must be called on its UI thread for show() to work.
     */
    public void CustomDialogNoInternet() {
        AlertDialog alertDialog = new AlertDialog.Builder(
                ctx).create();
        alertDialog.setTitle("Sorry");
        alertDialog.setMessage("Please Check Your Internet Connection");
        alertDialog.setIcon(R.drawable.ic_drawer);
        alertDialog.show();
    }

    /**
     * Builds one flat record for the sync payload. A null value becomes the text "null" through
     * string concatenation rather than throwing.
     */
    private String GetValues(String... val) {
        String vals = "";
        for (int ii = 0; ii < val.length; ii++) {
            // Every value gets a trailing "@@", and then the last value is written a second time
            // followed by "##". So GetValues("7", "x") yields "7@@x@@x##", and every record built
            // with this helper ends in a repeated copy of its final field. Zero arguments yield an
            // empty string.
            vals = vals + val[ii] + "@@";
            if (ii == val.length - 1) {

                vals = vals + val[ii] + "##";
            }
        }
        return vals;
    }

    private String GetValues2(String... val) {
        String vals = "";
        for (int ii = 0; ii < val.length; ii++) {
            vals = vals + val[ii] + "@@";
        }
        return vals;
    }

    private String GetValuesM(String... val) {
        String vals = "";
        for (int ii = 0; ii < val.length; ii++) {
            vals = vals + val[ii] + "@@";
        }
        vals = vals + "##";

        return vals;
    }

    /**
     * Background job that reads every unsynced table, flattens each table into a delimited string
     * and passes them all to SyncEverything in one call. In these strings "@@" ends a field and
     * "##" ends a record. Inside detail rows, "!!" separates fields and "!!!" ends the row.
     */
    private class DoInBack extends AsyncTask {
        private PosDB db;

        /**
         * This db shadows the outer field, so the task works only on the instance passed in here.
         */
        private DoInBack(PosDB db) {
            this.db = db;
        }


        @Override
        protected Object doInBackground(Object[] params) {
            // Runs on the AsyncTask worker thread. All pending tables are read in one open
            // session, which is closed before any string is assembled, so the loops below work on
            // the returned lists.
            db.OpenDb();
            ArrayList<HashMap<String, String>> salesOrder = db.getSalesOrder();
            ArrayList<HashMap<String, String>> qtyOrder = db.getQtyOrder();
            ArrayList<HashMap<String, String>> lowStock = db.getLowStock();
            ArrayList<HashMap<String, String>> tempMerchandise = db.getTempMerchandise();
            ArrayList<HashMap<String, String>> surveyUpdateList = db.getSurveyUpdateList();
            ArrayList<HashMap<String, String>> salesReturn = db.getSalesReturn();
            Log.e("SalesReturn", String.valueOf(salesReturn.size()));
            ArrayList<HashMap<String, String>> unsyncGPSCustomers = db.getUnsyncGPSCustomers();
            ArrayList<HashMap<String, String>> unsyncCustomers = db.getUnsyncCustomers();
            ArrayList<HashMap<String, String>> unsyncBrands = db.getUnsyncBrands();
            ArrayList<HashMap<String, String>> unsyncItemType = db.getUnsyncItemType();
            ArrayList<HashMap<String, String>> unsyncInventory = db.getUnsyncInventory();
            ArrayList<HashMap<String, String>> paymentRecieved = db.getPaymentRecieved();
            ArrayList<HashMap<String, String>> expense = db.getExpense();
            ArrayList<HashMap<String, String>> shopVisit = db.getShopVisit();
            ArrayList<HashMap<String, String>> travelExpense = db.getTravelExpense();
            ArrayList<HashMap<String, String>> support = db.getSupport();
            ArrayList<HashMap<String, String>> supportDetail = db.getSupportDetail();
            ArrayList<HashMap<String, String>> customerRoute = db.getCustomerRoute();
            ArrayList<HashMap<String, String>> commitment = db.getCommitment();
            ArrayList<HashMap<String, String>> shopStock = db.getShopStock();
            String mobEmpId = db.getMobEmpId();
            int selectedRoute = db.getSavedRouteID();

            String savedDistributor = db.getSavedDistributorList();

            // The "s" suffix keeps an empty value visible in the log line.
            Log.d("empID", mobEmpId + "s");
            Log.d("selectedRoute", selectedRoute + "s");
            Log.d("SavedDistributor", savedDistributor + "s");
            db.CloseDb();

            String savedSyncData = "";
            // Each GPS record holds id, lat, long, map and rad, in the GetValues form, where the
            // last field appears twice.
            for (int i = 0; i < unsyncGPSCustomers.size(); i++) {
                HashMap<String, String> syncData = unsyncGPSCustomers.get(i);
                savedSyncData = savedSyncData + GetValues(syncData.get("id"), syncData.get("lat"), syncData.get("long"), syncData.get("map"), syncData.get("rad"));
            }

            String mVars2m = "";
            for (int i = 0; i < tempMerchandise.size(); i++) {

                HashMap<String, String> mData = tempMerchandise.get(i);
                mVars2m = mVars2m + GetValuesM(mData.get("emp_id"), mData.get("latitude"), mData.get("longitude"), mData.get("area"), mData.get("remarks"), mData.get("start_time"), mData.get("datetime"), mData.get("image_before"), mData.get("image_after"));

            }
            String surveyVals = "";
            for (int i = 0; i < surveyUpdateList.size(); i++) {

                HashMap<String, String> mData = surveyUpdateList.get(i);
                surveyVals = surveyVals + GetValues(mData.get("id"), mData.get("date"), mData.get("name"), mData.get("contact"), mData.get("alternate_contact"), mData.get("area"), mData.get("current_using"), mData.get("other"), mData.get("reason1"), mData.get("current_using2"), mData.get("other1"), mData.get("reason2"), mData.get("recommend1"), mData.get("recommend2"), mData.get("remarks"));

            }
            String custVals = "";
            for (int i = 0; i < unsyncCustomers.size(); i++) {
                HashMap<String, String> custData = unsyncCustomers.get(i);
                // Field order here is the order the receiver reads: id first, customer_celeb last
                // and repeated before the "##".
                custVals = custVals + GetValues(custData.get("id"), custData.get("fname"), custData.get("lname"), custData.get("comp_name"), custData.get("cell"), custData.get("ph1"), custData.get("ph2"), custData.get("add"), custData.get("city"), custData.get("state"), custData.get("country"), custData.get("notes"), custData.get("email"), custData.get("lat"), custData.get("long"), custData.get("map"), custData.get("rad"), custData.get("cust_route"), custData.get("cnic"), custData.get("opening_bal_new"), custData.get("opening_bal_old"), custData.get("cust_type"), custData.get("net_id"), custData.get("sms_code"), custData.get("number_verified"), custData.get("advance_payment"), custData.get("last_update"), custData.get("customer_celeb"));
            }
            String brandID = "";
            for (int i = 0; i < unsyncBrands.size(); i++) {
                HashMap<String, String> brandData = unsyncBrands.get(i);
                brandID = brandID + GetValues(brandData.get("id"), brandData.get("brname"));
            }

            String itemtypeVal = "";
            for (int i = 0; i < unsyncItemType.size(); i++) {
                HashMap<String, String> itemTypeData = unsyncItemType.get(i);
                itemtypeVal = itemtypeVal + GetValues(itemTypeData.get("id"), itemTypeData.get("itemtype"));
            }

            String inventoryVal = "";
            if (unsyncInventory.size() > 0) {
                for (int i = 0; i < unsyncInventory.size(); i++) {
                    HashMap<String, String> inventoryData = unsyncInventory.get(i);
                    inventoryVal = inventoryVal + GetValues(inventoryData.get("id"), inventoryData.get("brandid"), inventoryData.get("typeid"), inventoryData.get("vendorid"), inventoryData.get("inventoryname"), inventoryData.get("unitcost"), inventoryData.get("saleprice"), inventoryData.get("sku"), inventoryData.get("tax"), inventoryData.get("packing"), inventoryData.get("qty"), inventoryData.get("details"));
                }
            }

            // Each order is followed by its detail rows, separated by "!!" and ended by "!!!"
            String savedOrders = "";
            for (int i = 0; i < salesOrder.size(); i++) {
                HashMap<String, String> orderData = salesOrder.get(i);
                // Unlike the GetValues records, every field here is read through toString(). A
                // missing or null column in any sales order throws NullPointerException and aborts
                // the whole task.
                savedOrders = savedOrders + GetValues2(orderData.get("o_id").toString(), orderData.get("c_id").toString(), orderData.get("e_id").toString(), orderData.get("date").toString(), orderData.get("notes").toString(), orderData.get("total").toString(), orderData.get(Constant.TOTAL2_COLUMN).toString(), orderData.get("delete_item").toString(), orderData.get("exe_complete").toString(), orderData.get("exe_date").toString(), orderData.get("amt_rec").toString(), orderData.get("latitude").toString(), orderData.get("longitude").toString(), orderData.get("start_date").toString(), orderData.get("net_oid").toString(), orderData.get("so_discount").toString(), orderData.get("so_payment_type").toString(), orderData.get("so_selected_distributor").toString());
                // Detail rows are fetched with a fresh open and close for each order, because the
                // bulk read above has already closed the database.
                db.OpenDb();
                ArrayList<HashMap<String, String>> oDetail = db.getOrderDetail(orderData.get("o_id"));
                db.CloseDb();
                for (int j = 0; j < oDetail.size(); j++) {
                    HashMap<String, String> oDetailData = oDetail.get(j);

                    savedOrders = savedOrders + oDetailData.get("productId") + "!!" + oDetailData.get("qty") + "!!" + oDetailData.get("qtyExe") + "!!" + oDetailData.get("discount1") + "!!" + oDetailData.get("discount2") + "!!" + oDetailData.get("tradeOffer") + "!!" + oDetailData.get("scheme") + "!!" + oDetailData.get("tax1") + "!!" + oDetailData.get("tax2") + "!!" + oDetailData.get("tax3") + "!!" + oDetailData.get("subTotal") + "!!" + oDetailData.get("schemeQty") + "!!" + oDetailData.get("tradePrice") + "!!" + oDetailData.get("schemeFormula") + "!!" + oDetailData.get("schemeProduct") + "!!!";
                }
                // Closes the order with "--@@@@", then the executed total as one "@@"-terminated
                // field, then "##". An order with one detail row therefore ends like
                // "...!!!--@@@@250@@##". With no detail rows, "--@@@@" follows the header
                // directly.
                savedOrders = savedOrders + "--@@@@" + GetValues2(orderData.get(Constant.TOTALEXE_COLUMN).toString()) + "##";
            }
            /*
             *******************************************************************************************************************
             *                                 Store Qty Sale Order
             ********************************************************************************************************************
             */
            String savedQtyOrders = "";
            for (int i = 0; i < qtyOrder.size(); i++) {
                HashMap<String, String> orderData = qtyOrder.get(i);
                // The same toString() rule applies: every listed column of a quantity order must
                // be non-null.
                savedQtyOrders = savedQtyOrders + GetValues2(orderData.get("id").toString(), orderData.get("customer_id").toString(), orderData.get("emp_id").toString(), orderData.get("location_id").toString(), orderData.get("datetime").toString());
                Log.wtf("store_qty_val_order_only" + i, savedQtyOrders);
                db.OpenDb();
                ArrayList<HashMap<String, String>> oDetail = db.getqtyOrderDetail(orderData.get("id"));
                db.CloseDb();
                for (int j = 0; j < oDetail.size(); j++) {
                    HashMap<String, String> oDetailData = oDetail.get(j);

                    savedQtyOrders = savedQtyOrders + oDetailData.get("prd_id") + "!!" + oDetailData.get("qty") + "!!" + oDetailData.get("order_id") + "!!!";

                }
                // Quantity orders carry no total, so their closing is just "--@@@@##".
                savedQtyOrders = savedQtyOrders + "--@@@@" + "##";
                Log.wtf("store_qty_val" + i, savedQtyOrders);
            }

            String lowstock = "";
            for (int i = 0; i < lowStock.size(); i++) {
                HashMap<String, String> orderData = lowStock.get(i);
                // Low-stock rows use the sales-order layout and the same non-null rule for every
                // column.
                lowstock = lowstock + GetValues2(orderData.get("o_id").toString(), orderData.get("c_id").toString(), orderData.get("e_id").toString(), orderData.get("date").toString(), orderData.get("notes").toString(), orderData.get("total").toString(), orderData.get(Constant.TOTAL2_COLUMN).toString(), orderData.get("delete_item").toString(), orderData.get("exe_complete").toString(), orderData.get("exe_date").toString(), orderData.get("amt_rec").toString(), orderData.get("latitude").toString(), orderData.get("longitude").toString(), orderData.get("start_date").toString(), orderData.get("net_oid").toString(), orderData.get("so_discount").toString(), orderData.get("so_payment_type").toString(), orderData.get("so_selected_distributor").toString());
                db.OpenDb();
                ArrayList<HashMap<String, String>> oDetail = db.getLowStockDetail(orderData.get("o_id"));
                db.CloseDb();
                for (int j = 0; j < oDetail.size(); j++) {
                    HashMap<String, String> oDetailData = oDetail.get(j);

                    lowstock = lowstock + oDetailData.get("productId") + "!!" + oDetailData.get("qty") + "!!" + oDetailData.get("qtyExe") + "!!" + oDetailData.get("discount1") + "!!" + oDetailData.get("discount2") + "!!" + oDetailData.get("tradeOffer") + "!!" + oDetailData.get("scheme") + "!!" + oDetailData.get("tax1") + "!!" + oDetailData.get("tax2") + "!!" + oDetailData.get("tax3") + "!!" + oDetailData.get("subTotal") + "!!" + oDetailData.get("schemeQty") + "!!" + oDetailData.get("tradePrice") + "!!" + oDetailData.get("schemeFormula") + "!!" + oDetailData.get("schemeProduct") + "!!!";
                }
                lowstock = lowstock + "--@@@@" + GetValues2(orderData.get(Constant.TOTALEXE_COLUMN).toString()) + "##";
            }

            String savedSalesReturns = "";
            for (int i = 0; i < salesReturn.size(); i++) {
                HashMap<String, String> orderData = salesReturn.get(i);

                // Every listed return column must be non-null, or toString() throws.
                savedSalesReturns = savedSalesReturns + GetValues2(orderData.get("sr_id").toString(), orderData.get("src_id").toString(), orderData.get("sre_id").toString(), orderData.get("srdate").toString(), orderData.get("srnotes").toString(), orderData.get("srtotal").toString(), orderData.get(Constant.SRTOTAL2_COLUMN).toString(), orderData.get("srdelete_item").toString(), orderData.get("srreturn_reason").toString(), orderData.get("srlatitude").toString(), orderData.get("srlongitude").toString(), orderData.get("sr_start_date").toString(), orderData.get("srnet_oid").toString(), orderData.get("sr_discount").toString(), orderData.get("sr_selected_distributor").toString());

                db.OpenDb();
                ArrayList<HashMap<String, String>> oDetail = db.getReturnDetail(orderData.get("sr_id").toString());
                db.CloseDb();
                for (int j = 0; j < oDetail.size(); j++) {
                    HashMap<String, String> oDetailData = oDetail.get(j);

                    savedSalesReturns = savedSalesReturns + oDetailData.get("productId") + "!!" + oDetailData.get("qty") + "!!" + oDetailData.get("qtyExe") + "!!" + oDetailData.get("discount1") + "!!" + oDetailData.get("discount2") + "!!" + oDetailData.get("tradeOffer") + "!!" + oDetailData.get("scheme") + "!!" + oDetailData.get("tax1") + "!!" + oDetailData.get("tax2") + "!!" + oDetailData.get("tax3") + "!!" + oDetailData.get("subTotal") + "!!" + oDetailData.get("schemeQty") + "!!" + oDetailData.get("tradePrice") + "!!" + oDetailData.get("schemeFormula") + "!!" + oDetailData.get("schemeProduct") + "!!!";
                }
                // Returns put a fixed "0" where orders put the executed total. This keeps the same
                // closing shape, "--@@@@0@@##".
                savedSalesReturns = savedSalesReturns + "--@@@@" + GetValues2("0") + "##";
            }

            String savedPayments = "";
            for (int i = 0; i < paymentRecieved.size(); i++) {
                HashMap<String, String> orderData = paymentRecieved.get(i);
                savedPayments = savedPayments + GetValues(orderData.get("payment_id"), orderData.get("cust_id"), orderData.get("emp_id"), orderData.get("datetime"), orderData.get("amount"), orderData.get("details"), orderData.get("start_datetime"), orderData.get("latitude"), orderData.get("longitude"), orderData.get("mapName"), orderData.get("cheque_no"), orderData.get("cheque_date"), orderData.get("bank_name"), orderData.get("payment_type"), orderData.get("selected_distributor_id"));
            }
            String savedExpenses = "";
            for (int i = 0; i < expense.size(); i++) {
                HashMap<String, String> orderData = expense.get(i);
                savedExpenses = savedExpenses + GetValues(orderData.get("exp_type"), orderData.get("exp_datetime"), orderData.get("exp_amount"), orderData.get("exp_remarks"), orderData.get("exp_latitude"), orderData.get("exp_longitude"), orderData.get("exp_mapName"), orderData.get("exp_status"), orderData.get("exp_start_datetime"), orderData.get("exp_shop_id"), orderData.get("exp_commitment_id"));
            }

            String savedShopVisits = "";
            for (int i = 0; i < shopVisit.size(); i++) {
                HashMap<String, String> orderData = shopVisit.get(i);
                savedShopVisits = savedShopVisits + GetValues(orderData.get("sv_cust_id"), orderData.get("sv_remarks"), orderData.get("sv_reason_id"), orderData.get("sv_latitude"), orderData.get("sv_longitude"), orderData.get("sv_mapName"), orderData.get("sv_datetime"), orderData.get("sv_start_datetime"), orderData.get("sv_selected_distributor_id"));
            }

            String savedTravelExpenses = "";
            for (int i = 0; i < travelExpense.size(); i++) {       //"t_exp_id","t_exp_from_town","t_exp_to_town","t_exp_from_date","t_exp_to_date","t_exp_days","t_exp_travelling_amount","t_exp_stay_compensation_amount","t_exp_amount","t_exp_start_datetime","t_exp_datetime","t_exp_remarks","t_exp_latitude","t_exp_longitude","t_exp_mapName","t_exp_status"
                HashMap<String, String> orderData = travelExpense.get(i);
                savedTravelExpenses = savedTravelExpenses + GetValues(orderData.get("t_exp_id"), orderData.get("t_exp_from_town"), orderData.get("t_exp_to_town"), orderData.get("t_exp_from_date"), orderData.get("t_exp_to_date"), orderData.get("t_exp_days"), orderData.get("t_exp_travelling_amount"), orderData.get("t_exp_stay_compensation_amount"), orderData.get("t_exp_amount"), orderData.get("t_exp_start_datetime"), orderData.get("t_exp_datetime"), orderData.get("t_exp_remarks"), orderData.get("t_exp_latitude"), orderData.get("t_exp_longitude"), orderData.get("t_exp_mapName"), orderData.get("t_exp_status"));
            }

            String savedSupport = "";
            for (int i = 0; i < support.size(); i++) {
                HashMap<String, String> orderData = support.get(i);
                // The support header starts with the current employee ID rather than with a column
                // of the ticket row.
                savedSupport = savedSupport + GetValues2(mobEmpId, orderData.get("support_title"), orderData.get("support_status"), orderData.get("support_datetime"), orderData.get("support_net_oid"));
                db.OpenDb();
                ArrayList<HashMap<String, String>> supporDetail = db.getSupportDetailList(orderData.get("support_id"));
                db.CloseDb();
                for (int j = 0; j < supporDetail.size(); j++) {
                    HashMap<String, String> oDetailData = supporDetail.get(j);
                    savedSupport = savedSupport + oDetailData.get("support_detail_id") + "!!" + oDetailData.get("support_detail_support_id") + "!!" + oDetailData.get("support_detail_message") + "!!" + oDetailData.get("support_detail_person") + "!!" + oDetailData.get("support_detail_datetime") + "!!!";
                }
                // Support tickets end with "##" straight after their detail rows, without the
                // "--@@@@" marker used by orders.
                savedSupport = savedSupport + "##";
            }
            String savedSupportDetail = "";
            for (int i = 0; i < supportDetail.size(); i++) {//"support_detail_id","support_detail_support_id","support_detail_message","support_detail_person","support_detail_datetime"
                HashMap<String, String> orderData = supportDetail.get(i);
                savedSupportDetail = savedSupportDetail + GetValues(orderData.get("support_detail_id"), orderData.get("support_detail_support_id"), orderData.get("support_detail_message"), orderData.get("support_detail_person"), orderData.get("support_detail_datetime"));
            }
            String savedCommitments = "";
            for (int i = 0; i < commitment.size(); i++) {      //"comm_id","comm_customer_id","comm_from_date","comm_to_date","comm_sale_amount","comm_gift_amount","comm_remarks","comm_status","comm_done"
                HashMap<String, String> orderData = commitment.get(i);
                savedCommitments = savedCommitments + GetValues(orderData.get("comm_id"), orderData.get("comm_customer_id"), orderData.get("comm_from_date"), orderData.get("comm_to_date"), orderData.get("comm_sale_amount"), orderData.get("comm_gift_amount"), orderData.get("comm_remarks"), orderData.get("comm_status"), orderData.get("comm_done"));
            }

            String savedRoutes = "";
            for (int i = 0; i < customerRoute.size(); i++) {      //"route_id","route_name"
                HashMap<String, String> orderData = customerRoute.get(i);
                // The employee ID is inserted as the second field of each route record, between
                // route_id and route_name.
                savedRoutes = savedRoutes + GetValues(orderData.get("route_id"), mobEmpId, orderData.get("route_name"));
            }

            String savedShopStocks = "";
            for (int i = 0; i < shopStock.size(); i++) {
                HashMap<String, String> orderData = shopStock.get(i);
                savedShopStocks = savedShopStocks + GetValues(orderData.get("id"), orderData.get("customer_id"), orderData.get("product_id"), orderData.get("quantity"), orderData.get("emp_id"), orderData.get("datetime"));
            }

            Log.e("CustomerSurveyVals", savedOrders);
            Log.e("SalesReturnVals", savedSalesReturns);
            System.out.println("==========================" + savedSalesReturns);
            Log.d("expenseVals", savedExpenses);
            Log.d("shopVisitVals", savedShopVisits);
            Log.d("paymentVals", savedPayments);
            Log.d("travelExpVals", savedTravelExpenses);
            Log.d("supportVals", savedSupport);
            Log.d("supportDetailVals", savedSupportDetail);
            Log.d("commitmentVals", savedCommitments);
            Log.d("routeVals", savedRoutes);
            Log.d("shopStockVals", savedShopStocks);

            // Pending merchandising rows are deleted locally here, before SyncEverything is
            // called. From this point the mVars2m string is their only copy.
            PosDB.sqlDB.beginTransaction();
            db.removeTempMerchandising();
            PosDB.sqlDB.setTransactionSuccessful();
            PosDB.sqlDB.endTransaction();

            // None of these lists is read again once its string is built, so clearing them does
            // not change the payload.
            tempMerchandise.clear();
            tempMerchandise.clear();
            surveyUpdateList.clear();
            salesOrder.clear();
            lowStock.clear();
            salesReturn.clear();
            unsyncGPSCustomers.clear();
            unsyncCustomers.clear();
            unsyncBrands.clear();
            unsyncItemType.clear();
            unsyncInventory.clear();
            paymentRecieved.clear();
            expense.clear();
            shopVisit.clear();
            travelExpense.clear();
            support.clear();
            supportDetail.clear();
            commitment.clear();
            customerRoute.clear();
            shopStock.clear();

            Log.e("ordervals", savedOrders);
            Log.e("returnVals", savedSalesReturns);
            Log.e("expenseVals", savedExpenses);
            Log.e("shopVisitVals", savedShopVisits);
            Log.e("paymentVals", savedPayments);
            Log.e("travelExpVals", savedTravelExpenses);
            Log.e("supportVals", savedSupport);
            Log.e("supportDetailVals", savedSupportDetail);
            Log.e("commitmentVals", savedCommitments);
            Log.e("routeVals", savedRoutes);
            Log.e("shopStockVals", savedShopStocks);

            // The argument order must match SyncEverything's parameter list. Every argument is a
            // string; the route ID is converted from its int form.
            SyncEverything(ldr, mobEmpId, savedOrders, lowstock, savedQtyOrders, savedSalesReturns, savedSyncData, custVals, brandID, itemtypeVal, inventoryVal, savedPayments, savedExpenses, savedShopVisits, savedRoutes, savedSupport, savedSupportDetail, savedShopStocks, String.valueOf(selectedRoute), savedDistributor, surveyVals, mVars2m);
            return null;
        }
    }
}
