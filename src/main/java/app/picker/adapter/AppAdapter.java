/*
 * Displays apps as checkable rows and filters them by label. items is what the list shows and
 * allItems is the full set. A search always runs over allItems, and publishResults rewrites items
 * in place. Each bind reads the check state from the shared selectedPackages set and attaches a
 * listener that toggles that set for the row's package.
 */
package app.picker.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.launcher.AppIconLoader;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.stone.notificationfilter.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class AppAdapter extends RecyclerView.Adapter implements Filterable {

    public List<AppIconLoader> items = null;
    public List<AppIconLoader> allItems = null;
    public Set<String> selectedPackages;

    @SuppressLint("ResourceType")
    public AppAdapter(Set<String> selectedPackages){
        this.selectedPackages = selectedPackages;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.adapter_package, viewGroup, false);
        return new AppAdapter.ViewHolder(view);
    }
    @Override
    public int getItemCount() {
        // items must be assigned before the adapter is attached, as AppLoader does.
        return items.size();
    }
    @Override
    public Filter getFilter() {
        // A new filter on each call; it keeps only the adapter reference, so all state lives in
        // the adapter.
        return new AppFilter(this);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppAdapter.ViewHolder viewHolder = (AppAdapter.ViewHolder)holder;
        AppIconLoader tempItem = items.get(position);

        viewHolder.icon.setImageDrawable(tempItem.loadIcon());
        viewHolder.label.setText(tempItem.label);
        viewHolder.packageName.setText(tempItem.getPackageName());
        // Recomputed on every bind because holders are recycled; without it a reused row would
        // keep the previous app's tick.
        viewHolder.checkBox.setChecked(selectedPackages.contains(tempItem.getPackageName()));
        // A fresh listener per bind ties the row to the item now shown in it, not to the one it
        // held before recycling.
        viewHolder.container.setOnClickListener(new AppCheckListener(this, tempItem, viewHolder));

    }
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView icon;
        public TextView label;
        public TextView packageName;
        public MaterialCheckBox checkBox;

        public ViewHolder(View v){
            super(v);
            container = v.findViewById(R.id.iconlistItem);
            icon = v.findViewById(R.id.icon);
            label = v.findViewById(R.id.label);
            packageName = v.findViewById(R.id.packageName);
            checkBox = v.findViewById(R.id.checkbox);
        }
    }

    public static class AppFilter extends Filter {
        private final AppAdapter adapter;

        public AppFilter(AppAdapter adapter){
            this.adapter = adapter;
        }

        @Override
        public FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // results.values is always null at this point, so each query searches a copy of all
            // apps, not the previous result; the shown items change only in publishResults.
            List<AppIconLoader> items = new ArrayList<>();
            if (results.values == null) {
                items.addAll(adapter.allItems);
            }
            // An empty query returns allItems itself rather than a copy, with count equal to the
            // number of apps.
            if (charSequence == null || charSequence.length() == 0) {
                results.values = adapter.allItems;
                results.count = adapter.allItems.size();
            } else {
                String prefixString = charSequence.toString();
                final int count = items.size();
                final List<AppIconLoader> newValues = new ArrayList<>();

                for (int i = 0; i < count; i++) {
                    final AppIconLoader value = items.get(i);
                    final String valueText = value.label.toLowerCase();

                    // First match against the whole, non-splitted value
                    if (valueText.contains(prefixString.toLowerCase())) {
                        newValues.add(value);
                    } else {
                        // Fallback splits the lowercased label on spaces and tests each word
                        // against the query exactly as typed. For example, label "Google Maps" and
                        // query "maps" already match in the first check, "google maps" containing
                        // "maps".
                        final String[] words = valueText.split(" ");
                        for (String word : words) {
                            if (word.contains(prefixString)) {
                                newValues.add(value);
                                break;
                            }
                        }
                    }
                }

                results.values = newValues;
                results.count = newValues.size();
            }

            return results;
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // Clears and refills the existing items list. For example, query "zz" with no matches
            // gives count 0 and a non-empty query, so an empty list is shown.
            adapter.items.clear();
            adapter.items.addAll((List<AppIconLoader>) filterResults.values);

            if (filterResults.count>0) {
                adapter.notifyDataSetChanged();
            } else if (charSequence.length() != 0) {
                adapter.notifyDataSetChanged();
            } else {
                //  if no filter is applied
                adapter.items = new ArrayList<>();
                adapter.items.addAll(adapter.allItems);
                adapter.notifyDataSetChanged();
            }
        }
    }

}
