/*
 * Runs as a background task that lists the apps the picker offers and hands them to a fresh
 * adapter. onPreExecute runs first on the UI thread: it hides the list and search box, shows the
 * progress bar and caches the PackageManager. doInBackground then asks each installed package for
 * activities that answer the mode's intent, sorts them by display name and wraps each one with its
 * label. onPostExecute builds an AppAdapter over the picker's shared selected-package set,
 * publishes it for the search box and reveals the list. A cancel request stops either loop early.
 */
package app.picker;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.launcher.AppIconLoader;
import app.picker.adapter.AppAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppLoader extends AsyncTask<Void, Void, List<AppIconLoader>> {
    public final AppPicker owner;

    public AppLoader(AppPicker owner) {
        this.owner = owner;
    }


    /**
     * Set in onPreExecute and only read in doInBackground, which the task always runs afterwards.
     */
    public PackageManager packageManager;

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        owner.recyclerView.setVisibility(View.INVISIBLE);
        owner.searchInput.setVisibility(View.GONE);
        owner.progressBar.setVisibility(View.VISIBLE);
        packageManager = ((Activity)owner.context).getPackageManager();
    }

    @Override
    public  List<AppIconLoader> doInBackground(Void... params) {
        List<AppIconLoader> list = new ArrayList<>();
        List<ResolveInfo> activities = new ArrayList<>();
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);

        Intent intent = new Intent();
        // Mode 0 finds launcher entry points and mode 1 finds activities that create shortcuts;
        // any other value leaves the intent with no action or category.
        if(owner.pickerMode==0){
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        }else if(owner.pickerMode==1){
            intent.setAction(Intent.ACTION_CREATE_SHORTCUT);
        }

        for (PackageInfo pi : packages) {
            if (isCancelled()) {
                break;
            }

            // One Intent is reused, and setPackage narrows each query to a single package, so a
            // package with two launcher activities adds two entries.
            intent.setPackage(pi.packageName);
            for(ResolveInfo ri : packageManager.queryIntentActivities(intent, 0)){
                activities.add(ri);}
        }

        // Sorting runs before labels are loaded here, so the comparator fetches each display name
        // itself through the PackageManager.
        Collections.sort(activities, new ResolveInfo.DisplayNameComparator(packageManager));
        for (ResolveInfo info : activities) {
            if (isCancelled()) {
                break;
            }
            String label = info.loadLabel(packageManager).toString();
            list.add(new AppIconLoader(owner.context,label, info));
        }
        return list;
    }

    @Override
    public void onPostExecute(List<AppIconLoader> list) {
        owner.progressBar.setVisibility(View.GONE);
        owner.searchInput.setVisibility(View.VISIBLE);
        AppAdapter adapter = new AppAdapter(owner.selectedPackages);
        AppPicker.currentAdapter = adapter;
        // items gets its own copy because the filter clears and refills it, while allItems keeps
        // the full list that every search starts from.
        adapter.items = new ArrayList<>();
        adapter.items.addAll(list);
        adapter.allItems = list;
        adapter.notifyDataSetChanged();
        LinearLayoutManager layout = new LinearLayoutManager(owner.context);
        owner.recyclerView.setLayoutManager(layout);
        owner.recyclerView.setAdapter(AppPicker.currentAdapter);
        owner.recyclerView.setVisibility(View.VISIBLE);
    }

}
