/*
 * Stand-in for the app's backend, for tests and the start: the three report replies (StoreStock,
 * Brand_Wise_Target, ba_progress), computed from the user's data.
 */
package com.galletec.backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import static com.galletec.backend.Backend.all;
import static com.galletec.backend.Backend.fmt;
import static com.galletec.backend.Backend.lines;
import static com.galletec.backend.Backend.num;
import static com.galletec.backend.Backend.rows;

/** Filters: zone (route id), store (customer id), brands (brand id); "0" or absent = all. */
final class Reports {

    private final Backend backend;
    private final JSONObject user;
    private final Map<String, String> f;
    /** The stores (customer ids) the zone and store filters leave. */
    private final Set<String> stores = new HashSet<>();
    /** The brand ids the filter leaves, null for all. */
    private Set<String> brands;
    private final Map<String, JSONObject> items = new LinkedHashMap<>();
    private final String search;

    Reports(Backend backend, JSONObject user, Map<String, String> f) {
        this.backend = backend;
        this.user = user;
        this.f = f;
        String zone = f.get("zone"), store = f.get("store");
        for (JSONObject c : rows(backend.table(user, "values_cust"))) {
            String cid = c.optString("cid");
            if ((all(zone) || c.optString("customer_zone", c.optString("cust_route_id")).equals(zone.trim()))
                    && (all(store) || cid.equals(store.trim()))) {
                stores.add(cid);
            }
        }
        brands = ids(f.get("brands"));
        for (JSONObject item : rows(backend.table(user, "values_inventory"))) {
            items.put(item.optString("inventid"), item);
        }
        search = f.getOrDefault("search", "").trim().toLowerCase(Locale.ROOT);
    }

    /**
     * Each item's balance: the latest count (low-stock entry or shop stock) per chosen store, summed.
     * A low-stock entry uploaded with customer_id 0 counts at the user's own store (user_store).
     */
    JSONObject storeStock() throws JSONException {
        Map<String, String[]> latest = new HashMap<>();
        for (JSONObject[] ol : lines(user, "values_lowstock", "values_lowstock_details")) {
            String cid = ol[0].optString("customer_id").trim();
            count(latest, cid.equals("0") ? user.optString("user_store") : cid, ol[1].optString("prdid"), ol[0].optString("datetime"), ol[1].optString("qty"));
        }
        for (JSONObject s : rows(user.optJSONArray("shop_stock"))) {
            count(latest, s.optString("customer_id"), s.optString("product_id"), s.optString("datetime"), s.optString("quantity"));
        }
        JSONArray out = new JSONArray();
        for (JSONObject item : items.values()) {
            String id = item.optString("inventid");
            if (!brandOk(id) || !(matches(item.optString("sku")) || matches(item.optString("name")))) {
                continue;
            }
            double balance = 0;
            for (String store : stores) {
                String[] c = latest.get(store + "|" + id);
                balance += c == null ? 0 : num(c[1]);
            }
            out.put(new JSONObject().put("sku", item.optString("sku")).put("name", item.optString("name"))
                    .put("barcode", item.optString("barcode")).put("moq", item.optString("moq", "0"))
                    .put("balanceqty", fmt(balance)));
        }
        return new JSONObject().put("code", 1).put("values_stock", out);
    }

    /** Each brand's target (sum of its items' targets) and the quantity sold of its items at the chosen stores. */
    JSONObject brandWiseTarget() throws JSONException {
        Map<String, Double> target = new HashMap<>(), sold = new HashMap<>();
        for (JSONObject t : rows(backend.table(user, "values_targets"))) {
            target.merge(brandOf(t.optString("prd_id")), num(t.optString("qty")), Double::sum);
        }
        for (JSONObject[] ol : lines(user, "values_so", "values_so_details")) {
            if (stores.contains(ol[0].optString("customer_id"))) {
                sold.merge(brandOf(ol[1].optString("prdid")), num(ol[1].optString("qty")), Double::sum);
            }
        }
        JSONArray out = new JSONArray();
        for (JSONObject b : rows(backend.table(user, "values_brand"))) {
            String bid = b.optString("bid");
            if ((brands == null || brands.contains(bid)) && matches(b.optString("bname"))) {
                out.put(new JSONObject().put("brand", b.optString("bname")).put("target", fmt(target.getOrDefault(bid, 0.0)))
                        .put("achievement", fmt(sold.getOrDefault(bid, 0.0))));
            }
        }
        return new JSONObject().put("code", 1).put("values_stock", out);
    }

    /**
     * Sales, target, surveys and attendance from "from" to "to" (d/M/yyyy, both included). A BA
     * narrows the stores to the BA's store and the brands to the BA's brands.
     */
    JSONObject baProgress() throws JSONException {
        LocalDate from = Backend.date(f.getOrDefault("from", ""), "d/M/yyyy");
        LocalDate to = Backend.date(f.getOrDefault("to", ""), "d/M/yyyy");
        String ba = f.get("ba_id");
        for (JSONObject b : rows(backend.table(user, "values_ba"))) {
            if (!all(ba) && b.optString("cid").equals(ba.trim())) {
                stores.retainAll(Set.of(b.optString("distributor_id").trim()));
                Set<String> own = ids(b.optString("brand_id"));
                if (brands == null) {
                    brands = own;
                } else if (own != null) {
                    brands.retainAll(own);
                }
            }
        }
        double units = 0, sale = 0, target = 0;
        Map<String, Double> perItem = new LinkedHashMap<>();
        for (JSONObject[] ol : lines(user, "values_so", "values_so_details")) {
            String item = ol[1].optString("prdid");
            if (stores.contains(ol[0].optString("customer_id")) && inRange(ol[0].optString("datetime"), from, to) && brandOk(item)) {
                units += num(ol[1].optString("qty"));
                sale += num(ol[1].optString("sub_total"));
                perItem.merge(item, num(ol[1].optString("qty")), Double::sum);
            }
        }
        JSONArray sales = new JSONArray();
        for (Map.Entry<String, Double> e : perItem.entrySet()) {
            JSONObject item = items.getOrDefault(e.getKey(), new JSONObject());
            sales.put(new JSONObject().put("barcode", item.optString("barcode")).put("name", item.optString("name"))
                    .put("dqty", fmt(e.getValue())));
        }
        for (JSONObject t : rows(backend.table(user, "values_targets"))) {
            target += brandOk(t.optString("prd_id")) ? num(t.optString("qty")) : 0;
        }
        int surveys = 0;
        for (JSONObject s : rows(backend.table(user, "values_customersurvey"))) {
            surveys += inRange(s.optString("datetime"), from, to) ? 1 : 0;
        }
        JSONObject p = user.getJSONObject("profile");
        String name = (p.optString("fname") + " " + p.optString("lname")).trim();
        Set<String> days = new TreeSet<>();
        JSONArray attendance = new JSONArray();
        for (JSONObject c : rows(backend.table(user, "values_clockin"))) {
            String in = c.optString("clock_in");
            if (!inRange(in, from, to)) {
                continue;
            }
            days.add(in.substring(0, 10));
            JSONObject pause = new JSONObject().put("break_in", "0").put("break_out", "0");
            for (JSONObject b : rows(backend.table(user, "values_breakin"))) {
                if (b.optString("break_in").startsWith(in.substring(0, 10))) {
                    pause = b;
                    break;
                }
            }
            attendance.put(new JSONObject().put("clock_in", in).put("clock_out", c.optString("clock_out"))
                    .put("break_in", pause.optString("break_in")).put("break_out", pause.optString("break_out")).put("ba_name", name));
        }
        return new JSONObject().put("code", 1).put("days_present", String.valueOf(days.size()))
                .put("tertiary_sale", fmt(sale)).put("target_val", fmt(target)).put("unit_sold", fmt(units))
                .put("customer_survey", String.valueOf(surveys)).put("values_sales", sales).put("values_attendance", attendance);
    }

    private static void count(Map<String, String[]> latest, String store, String item, String datetime, String qty) {
        String key = store.trim() + "|" + item.trim();
        String[] old = latest.get(key);
        if (old == null || datetime.compareTo(old[0]) >= 0) {
            latest.put(key, new String[]{datetime, qty});
        }
    }

    /** A comma list of ids; null (all) for "0", "" or "All". */
    private static Set<String> ids(String list) {
        if (all(list) || list.trim().equalsIgnoreCase("All")) {
            return null;
        }
        Set<String> out = new HashSet<>();
        for (String id : list.split(",")) {
            out.add(id.trim());
        }
        return out;
    }

    private String brandOf(String itemId) {
        JSONObject item = items.get(itemId.trim());
        return item == null ? "" : item.optString("brid");
    }

    private boolean brandOk(String itemId) {
        return brands == null || brands.contains(brandOf(itemId));
    }

    private boolean matches(String text) {
        return text.toLowerCase(Locale.ROOT).contains(search);
    }

    private static boolean inRange(String datetime, LocalDate from, LocalDate to) {
        LocalDate d = datetime.length() < 10 ? null : Backend.date(datetime.substring(0, 10), "yyyy-MM-dd");
        return d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }
}
