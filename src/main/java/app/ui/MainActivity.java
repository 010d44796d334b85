/*
 * Shows the stored notification history in a RecyclerView and lets the user choose the package
 * names kept in the appSettings preferences. onCreate binds an empty adapter and starts
 * HistoryLoader, which reads every ItemEntity on a background thread, turns each one into an
 * AppItem with an icon, and passes the list to the adapter on the main thread. pickApps reads the
 * saved set, lets AppPicker change that same set in place, and writes it back only when the
 * positive button is pressed.
 */
package app.ui;

import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.item.ItemEntity;
import app.model.AppItem;
import app.picker.AppPicker;
import app.ui.adapter.NotificationAdapter;
import app.util.Callback;
import app.util.CancelClickListener;
import app.util.ConfirmClickListener;
import app.util.PrefsUtils;

import com.stone.notificationfilter.R;
import com.stone.notificationfilter.entitys.notificationitem.NotificationItemDataBase;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * The launcher activity: the stored notification history, newest first, and a button that opens
 * the app picker.
 */
public class MainActivity extends AppCompatActivity {
    public NotificationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Starts empty so the screen can draw at once; HistoryLoader replaces the list when the
        // database read finishes.
        adapter = new NotificationAdapter(new ArrayList<AppItem>());
        RecyclerView list = findViewById(R.id.notification_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        findViewById(R.id.pick_apps).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickApps();
            }
        });
        // The read runs on AsyncTask's executor, and the tests replace that executor so they can
        // decide when the read happens.
        new HistoryLoader().execute();
    }

    /**
     * Opens the picker on the packages kept in appSettings; confirming keeps the new choice.
     */
    public void pickApps() {
        final SharedPreferences appSettings = PrefsUtils.getPreferences(this, "appSettings");
        // A new set is built from the stored string on every call, so changes from a cancelled
        // pick are lost the next time the picker opens.
        final Set<String> selected = PrefsUtils.splitSet(appSettings.getString("packageNames", ""));
        // AppPicker toggles package names in this set as rows are tapped; show() returns the
        // builder that the buttons are added to, and the last show() opens the dialog.
        new AppPicker(this, selected).show()
                .setPositiveButton("确定", new ConfirmClickListener(new Callback() {
                    @Override
                    public void onAction() {
                        // Joins the edited set back into one string; apply writes it in the
                        // background.
                        appSettings.edit().putString("packageNames", PrefsUtils.joinSet(selected)).apply();
                    }
                }))
                .setNegativeButton("取消", new CancelClickListener(new Callback() {
                    @Override
                    public void onAction() {
                    }
                }))
                .show();
    }

    /**
     * Reads the stored items off the main thread, as Room requires, and shows them.
     */
    public class HistoryLoader extends AsyncTask<Void, Void, List<AppItem>> {
        @Override
        public List<AppItem> doInBackground(Void... params) {
            List<AppItem> items = new ArrayList<>();
            // getAll returns rows newest postTime first, so the list keeps that order with no
            // sorting here.
            for (ItemEntity entity : NotificationItemDataBase.getInstance(MainActivity.this).getItemDao().getAll()) {
                AppItem item = new AppItem();
                item.time = entity.postTime;
                item.title = entity.title;
                item.content = entity.content;
                item.intentUrl = entity.intentUrl;
                item.tag = entity.tag;
                item.appName = entity.appName;
                // Icons load on the worker thread too; loadIcon caches them, so a package that
                // several items share is looked up only once.
                item.icon = loadIcon(entity.packageName);
                items.add(item);
            }
            return items;
        }

        @Override
        public void onPostExecute(List<AppItem> items) {
            adapter.setList(items);
        }
    }

    /**
     * Looks up the icon in the shared AppItem.iconCache first; an uninstalled package gets the
     * default activity icon, and that fallback is cached too, so the package is not looked up
     * again.
     */
    public Drawable loadIcon(String packageName) {
        Drawable icon = AppItem.iconCache.get(packageName);
        if (icon == null) {
            try {
                icon = getPackageManager().getApplicationIcon(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                icon = getPackageManager().getDefaultActivityIcon();
            }
            AppItem.iconCache.put(packageName, icon);
        }
        return icon;
    }
}
