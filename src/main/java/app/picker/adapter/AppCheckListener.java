/*
 * Toggles one row's package in the shared selected set and mirrors the new state on that row's
 * checkbox, so the tick and the set agree without rebinding the row.
 */
package app.picker.adapter;

import android.view.View;

import app.launcher.AppIconLoader;

public class AppCheckListener implements View.OnClickListener {
    public final AppAdapter adapter;
    public final AppIconLoader appItem;
    public final AppAdapter.ViewHolder holder;

    public AppCheckListener(AppAdapter adapter, AppIconLoader appItem, AppAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.appItem = appItem;
        this.holder = holder;
    }
    @Override
    public void onClick(View view) {
        // The set decides the direction: a present package is removed and unticked, an absent one
        // is added and ticked.
        if(adapter.selectedPackages.contains(appItem.getPackageName())) {
            holder.checkBox.setChecked(false);
            adapter.selectedPackages.remove(appItem.getPackageName());

        } else {
            adapter.selectedPackages.add(appItem.getPackageName());
            holder.checkBox.setChecked(true);
        }
    }

}
