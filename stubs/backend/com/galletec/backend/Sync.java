/*
 * Stand-in for the app's backend, for tests and the start: stores what sync_everything uploads
 * into the user's tables, in the shape the replies use.
 */
package com.galletec.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Upload format (SyncData): records end with "##", fields with "@@". Orders, low stock, returns and
 * qty orders are a header, detail rows ("!!" between fields, "!!!" after each row), then
 * "--@@@@" and a closing field. Below, a null key skips that upload field.
 */
final class Sync {

    private static final String[] ORDER = {"order_id", "customer_id", "emp_id", "datetime", "notes", "total", "total2",
            "order_delete", "execute_complete", "exe_date", "amount_received", "lati", "longi", null, null, "discount",
            "payment_type", "selected_distributor_id"};
    private static final String[] LINE = {"prdid", "qty", "qty_exe", "discount", "discount2", "trade_offer", "scheme",
            "tax1", "tax2", "tax3", "sub_total", "scheme_qty", "trade_price", "scheme_formula", "scheme_prd"};
    private static final String[] RETURN = {"sret_id", "customer_id", "emp_id", "datetime", "notes", "total", "total2",
            "order_delete", "return_reason", null, null, null, null, "discount", "selected_distributor_id"};
    private static final String[] QTY_ORDER = {"order_id", "customer_id", "emp_id", "selected_distributor_id", "datetime"};
    private static final String[] CUSTOMER = {null, "fname", "lname", "compname", "cell", "p1", "p2", "add", "city",
            "state", "country", "notes", "email", "lat", "long", "map", "rad", "cust_route_id", "cnic", "oba", "ob",
            "customer_type", null, "sms_code", "number_verified", "advance_payment", "last_update", "payment_mode"};
    private static final String[] SURVEY = {null, "datetime", "name", "contact_no", "alternate_contact", "area",
            "current_using", "other_using", "reason_usage", "current_using2", "other_using2", "reason_usage2",
            "recommend_product", "recommend_product2", "remark"};
    private static final String[] PAYMENT = {null, "cid", "emp_id", "datetime", "amount", "details", null, null, null,
            null, "cheque_no", "cheque_date", "bank_name", "mode", "selected_distributor_id"};
    private static final String[] VISIT = {"shop_id", "remarks", "reason_id", null, null, null, "datetime", null,
            "selected_distributor_id"};
    private static final String[] STOCK = {null, "customer_id", "product_id", "quantity", "emp_id", "datetime"};

    private Sync() {
    }

    /** Stores the upload; returns the ids kept for orders (net_oid), low stock (idChkAnd) and returns (idChk). */
    static JSONObject store(JSONObject user, Map<String, String> f) throws JSONException {
        String orders = orders(user, f.get("savedOrders"), "values_so", "values_so_details");
        String lowStock = orders(user, f.get("lowstock"), "values_lowstock", "values_lowstock_details");

        for (List<String[]> rec : nested(f.get("savedQtyOrders"), QTY_ORDER.length)) {
            JSONObject o = row(rec.get(0), QTY_ORDER);
            for (String key : new String[]{"order_id", "customer_id", "selected_distributor_id"}) {
                o.put(key, String.valueOf((int) Backend.num(o.getString(key))));
            }
            String id = o.getString("order_id");
            replace(user, "values_verifystock", "values_verifystock2", id).put(o);
            for (String[] line : rec.subList(2, rec.size())) {
                Backend.own(user, "values_verifystock2").put(row(line, "prd_id", "qty").put("order_id", id));
            }
        }

        List<String> returns = new ArrayList<>();
        for (List<String[]> rec : nested(f.get("savedSalesReturns"), RETURN.length)) {
            JSONObject r = row(rec.get(0), RETURN).put("execute_complete", "0");
            r.put("return_reason", String.valueOf((int) Backend.num(r.getString("return_reason"))));
            String id = r.getString("sret_id");
            replace(user, "values_sret", "values_sret_details", id).put(r);
            details(user, "values_sret_details", id, rec);
            returns.add(id);
        }

        JSONArray customers = Backend.own(user, "values_cust");
        for (String[] v : flat(f.get("custVals"))) {
            JSONObject c = row(v, CUSTOMER);
            // an edited customer carries its server id (net_id); a new one gets the next id
            String cid = null;
            for (int i = customers.length() - 1; v.length > 22 && !Backend.all(v[22]) && i >= 0; i--) {
                if (customers.getJSONObject(i).optString("cid").equals(v[22].trim())) {
                    cid = v[22].trim();
                    customers.remove(i);
                }
            }
            int route = (int) Backend.num(c.getString("cust_route_id"));
            customers.put(c.put("cid", cid == null ? nextId(customers, "cid") : Integer.parseInt(cid))
                    .put("cust_route_id", route).put("customer_zone", route)
                    .put("customer_type", (int) Backend.num(c.getString("customer_type")))
                    .put("credit_amount", "0").put("app_payable", "0"));
        }

        add(user, f.get("surveyVals"), "values_customersurvey", "id", SURVEY);
        add(user, f.get("savedPayments"), "values_payment", "payment_id", PAYMENT);
        add(user, f.get("savedShopVisits"), "values_shop_checkin", "iid", VISIT);
        add(user, f.get("savedShopStocks"), "shop_stock", "id", STOCK);
        user.put("selected_route", f.getOrDefault("selectedRoute", "0"));
        user.put("selected_distributor", f.getOrDefault("savedDistributor", ""));
        return new JSONObject().put("net_oid", orders).put("idChkAnd", lowStock).put("idChk", String.join(",", returns));
    }

    /** Sales orders or low-stock entries with their lines; the app's order id is kept. */
    private static String orders(JSONObject user, String text, String table, String details) throws JSONException {
        List<String> ids = new ArrayList<>();
        for (List<String[]> rec : nested(text, ORDER.length)) {
            JSONObject o = row(rec.get(0), ORDER);
            String id = o.getString("order_id");
            String datetime = o.getString("datetime");
            String executed = rec.get(1)[0];
            o.put("date_short", datetime.length() >= 10 ? datetime.substring(0, 10) : datetime)
                    .put("total_execute", executed.isEmpty() ? "0" : executed)
                    .put("lati", String.valueOf(Backend.num(o.getString("lati"))))
                    .put("longi", String.valueOf(Backend.num(o.getString("longi"))));
            replace(user, table, details, id).put(o);
            details(user, details, id, rec);
            ids.add(id);
        }
        return String.join(",", ids);
    }

    private static void details(JSONObject user, String table, String id, List<String[]> rec) throws JSONException {
        for (String[] line : rec.subList(2, rec.size())) {
            Backend.own(user, table).put(row(line, LINE).put("order_id", id));
        }
    }

    /** Removes the header row with that id (order_id or sret_id) and its lines; returns the header table. */
    private static JSONArray replace(JSONObject user, String table, String details, String id) throws JSONException {
        for (String name : new String[]{table, details}) {
            JSONArray a = Backend.own(user, name);
            for (int i = a.length() - 1; i >= 0; i--) {
                JSONObject r = a.getJSONObject(i);
                if (r.optString(r.has("sret_id") ? "sret_id" : "order_id").equals(id)) {
                    a.remove(i);
                }
            }
        }
        return Backend.own(user, table);
    }

    /** Flat records, each under the next id of its table. */
    private static void add(JSONObject user, String text, String table, String idKey, String[] keys) throws JSONException {
        JSONArray a = Backend.own(user, table);
        for (String[] v : flat(text)) {
            a.put(row(v, keys).put(idKey, nextId(a, idKey)));
        }
    }

    private static int nextId(JSONArray a, String key) {
        int max = 0;
        for (JSONObject r : Backend.rows(a)) {
            max = Math.max(max, r.optInt(key));
        }
        return max + 1;
    }

    private static JSONObject row(String[] values, String... keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null) {
                o.put(keys[i], i < values.length ? values[i] : "0");
            }
        }
        return o;
    }

    private static List<String[]> flat(String text) {
        List<String[]> out = new ArrayList<>();
        for (String rec : text == null ? new String[0] : text.split("##")) {
            if (!rec.trim().isEmpty()) {
                out.add(rec.split("@@", -1));
            }
        }
        return out;
    }

    /** Each record as: header (n fields), closing fields, then one array per detail row. */
    private static List<List<String[]>> nested(String text, int n) {
        List<List<String[]>> out = new ArrayList<>();
        for (String rec : text == null ? new String[0] : text.split("##")) {
            if (rec.trim().isEmpty()) {
                continue;
            }
            int end = rec.indexOf("--@@@@");
            String[] parts = (end < 0 ? rec : rec.substring(0, end)).split("@@", n + 1);
            List<String[]> r = new ArrayList<>();
            r.add(Arrays.copyOf(parts, Math.min(parts.length, n)));
            r.add((end < 0 ? "" : rec.substring(end + 6)).split("@@", -1));
            for (String line : parts.length > n ? parts[n].split("!!!") : new String[0]) {
                if (!line.isEmpty()) {
                    r.add(line.split("!!", -1));
                }
            }
            out.add(r);
        }
        return out;
    }
}
