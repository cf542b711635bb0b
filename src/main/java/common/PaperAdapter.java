/*
 * Shows one row per PaperItem with only its name, and filters by a case-insensitive substring
 * match. The full list never changes, and the filter swaps the shown list. So each new search
 * starts from all items, and getCount, getItem and getView all read the shown one.
 */
package common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Shows the names of the items; the filter keeps those whose name holds the typed text, in any
 * case, and positions refer to the filtered list.
 */
public class PaperAdapter extends BaseAdapter implements Filterable {
    private final Context context;
    private final List<PaperItem> items;
    private List<PaperItem> shown;

    public PaperAdapter(Context context, List<PaperItem> items) {
        this.context = context;
        this.items = items;
        // Both start as the same list, so everything is shown until a filter publishes.
        this.shown = items;
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public PaperItem getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so they change when the filter narrows the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused. The cast holds because the root of simple_list_item_1 is a
        // TextView.
        TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        row.setText(getItem(position).getName());
        return row;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence text) {
                // A null query counts as empty, and every name contains the empty string, so all
                // items are kept. Locale.ROOT makes lowercasing the same whatever the device
                // language.
                String typed = text == null ? "" : text.toString().toLowerCase(Locale.ROOT);
                List<PaperItem> kept = new ArrayList<>();
                // Always scans the full list. Typing "mat" keeps "Maths P1 - GP" but drops
                // "Physics P2 - GP", and clearing the box brings both back.
                for (PaperItem item : items) {
                    if (item.getName().toLowerCase(Locale.ROOT).contains(typed)) {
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
            protected void publishResults(CharSequence text, FilterResults results) {
                // Runs on the main thread once filtering ends, then redraws the rows from the new
                // list.
                shown = (List<PaperItem>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
