/*
 * Shows a list of suggestions whose filter keeps each item that contains the typed text, ignoring
 * case. The full list stays in items, while the adapter's own list holds only the current matches.
 * Filtering runs on Filter's worker thread, and the results are published on the main thread,
 * where the shown list is replaced in one step.
 */
package com.galletec.pos.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Suggestions for the autocomplete boxes. Its filter keeps every item that contains the typed
 * text anywhere, spaces included, as the LIKE '%text%' lookups that fill it do; ArrayAdapter's
 * own filter matches only word beginnings.
 */
public class FilterWithSpaceAdapter<T> extends ArrayAdapter<T> {

    private final List<T> items;

    public FilterWithSpaceAdapter(Context context, int resource, int textViewResourceId, T[] objects) {
        // A growable copy: the filter clears and refills the shown list.
        super(context, resource, textViewResourceId, new ArrayList<>(Arrays.asList(objects)));
        // The unfiltered suggestions, never changed, so each new constraint is matched against all
        // of them rather than against the last result.
        items = Arrays.asList(objects);
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // A null or empty constraint becomes "", which every string contains, so clearing
                // the box shows all items again.
                String typed = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT);
                List<T> kept = new ArrayList<>();
                for (T item : items) {
                    // Both sides are lower-cased with Locale.ROOT, so case is ignored without the
                    // device locale's special rules; for example "n bis" is found in "Plain
                    // Biscuit".
                    if (item.toString().toLowerCase(Locale.ROOT).contains(typed)) {
                        kept.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = kept;
                results.count = kept.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Turning notify-on-change off stops clear and addAll from each redrawing the
                // list; the single notifyDataSetChanged below redraws once and, in ArrayAdapter,
                // turns notify-on-change back on.
                setNotifyOnChange(false);
                clear();
                addAll((List<T>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
