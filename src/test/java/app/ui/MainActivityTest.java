/*
 * Tests MainActivity under Robolectric with AsyncTask work held on a paused executor. settle runs
 * the held work and then its main-thread results. One test seeds the item database on a worker and
 * checks that the history shows newest first. The other drives the picker through AppPickerTest's
 * helpers and checks that only the positive button writes the chosen packages to appSettings.
 * tearDown closes the item database and clears its singleton, so each test starts with an empty
 * one.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.db.item.ItemEntity;
import app.picker.AppPickerTest;
import app.util.PrefsUtils;

import com.stone.notificationfilter.R;
import com.stone.notificationfilter.entitys.notificationitem.NotificationItemDataBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    PausedExecutorService background = new PausedExecutorService();

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void tearDown() {
        NotificationItemDataBase.getInstance(RuntimeEnvironment.getApplication()).close();
        NotificationItemDataBase.instance = null;
    }

    /** Runs the queued AsyncTasks off the main thread, then their results on it. */
    void settle() {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    MainActivity start() {
        // setup runs the lifecycle through onResume; settle then runs HistoryLoader and delivers
        // its list to the adapter.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    static String rowTitle(RecyclerView list, int position) {
        return ((TextView) list.getChildAt(position).findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void startsOnTheStoredHistoryNewestFirst() throws Exception {
        // Room rejects the main thread, so the rows are inserted on a worker, and get() waits for
        // that to finish.
        Executors.newSingleThreadExecutor().submit(() -> {
            // Inserted oldest first, so the order on screen must come from the database read.
            for (long time : new long[]{1000L, 5000L}) {
                ItemEntity item = new ItemEntity();
                item.postTime = time;
                item.title = "at " + time;
                item.packageName = "com.example.chat";
                NotificationItemDataBase.getInstance(RuntimeEnvironment.getApplication()).getItemDao().insert(item);
            }
        }).get();

        RecyclerView list = start().findViewById(R.id.notification_list);

        assertEquals(2, list.getChildCount());
        assertEquals("at 5000", rowTitle(list, 0));
        assertEquals("at 1000", rowTitle(list, 1));
    }

    @Test
    public void thePickerKeepsTheConfirmedChoiceAndCancelKeepsNothing() {
        // A launcher app must be installed, or the picker would have no row to tap.
        AppPickerTest.install("com.example.chat", "Chat", new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        MainActivity activity = start();

        activity.findViewById(R.id.pick_apps).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The tap ticks "Chat" in the set that pickApps made.
        AppPickerTest.row(dialog, "Chat").performClick();
        settle();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        String kept = PrefsUtils.getPreferences(activity, "appSettings").getString("packageNames", null);
        // Cancel stored nothing, so the key is still missing and the null default comes back.
        assertEquals(null, kept);

        // pickApps builds a new set from preferences, so the cancelled tick is gone and this tap
        // ticks the package again.
        activity.findViewById(R.id.pick_apps).performClick();
        settle();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppPickerTest.row(dialog, "Chat").performClick();
        settle();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        kept = PrefsUtils.getPreferences(activity, "appSettings").getString("packageNames", null);
        // splitSet reverses joinSet, so the stored string can be checked as a set of packages.
        assertTrue(PrefsUtils.splitSet(kept).contains("com.example.chat"));
    }
}
