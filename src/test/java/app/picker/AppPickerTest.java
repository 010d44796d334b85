/*
 * Tests the app picker dialog against fake installed apps. install registers a package, one
 * activity and an intent filter with Robolectric's package manager. AsyncTask work is held on a
 * paused executor until settle runs it and then idles the main looper. labels and row lay out the
 * dialog's RecyclerView and read its attached rows. The tests check label ordering, tick state,
 * toggling in the caller's set, case-insensitive search and the shortcut mode.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.picker.adapter.AppAdapter;

import com.stone.notificationfilter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class AppPickerTest {
    /**
     * Holds AsyncTask background work until settle, so a test decides when the app list loads.
     */
    PausedExecutorService background = new PausedExecutorService();
    Activity activity;
    /**
     * Passed to every picker, so the tests can watch the same set that the picker changes.
     */
    Set<String> selected = new HashSet<>();

    /** Installs an app whose one activity, labelled as the app, answers the intent. */
    public static void install(String packageName, String label, Intent intent) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        ComponentName component = new ComponentName(packageName, packageName + ".Main");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
        // Only the first category is copied, which is enough for the launcher intent used here.
        IntentFilter filter = new IntentFilter(intent.getAction());
        if (intent.getCategories() != null) {
            filter.addCategory(intent.getCategories().iterator().next());
        }
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** The labels of the rows that the dialog shows. */
    public static List<String> labels(Dialog dialog) {
        RecyclerView list = dialog.findViewById(R.id.icon_list);
        // The list has to be measured and laid out before it creates any child rows; the 5000 px
        // height fits every row, so none is left out.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 5000);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i).findViewById(R.id.label)).getText().toString());
        }
        return labels;
    }

    public static View row(Dialog dialog, String label) {
        RecyclerView list = dialog.findViewById(R.id.icon_list);
        // The child index lines up with the label index because labels reads the same children in
        // the same order.
        return list.getChildAt(labels(dialog).indexOf(label));
    }

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(background);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // Installed out of order and with a lowercase "beta", so the ordering test also checks
        // that the sort ignores case.
        install("com.example.zeta", "Zeta Mail", launcher);
        install("com.example.beta", "beta Notes", launcher);
        install("com.example.alpha", "Alpha Chat", launcher);
        // This app answers only ACTION_CREATE_SHORTCUT, so it stays out of the launcher list and
        // is the only row in shortcut mode.
        install("com.example.shortcut", "Shortcut Maker", new Intent(Intent.ACTION_CREATE_SHORTCUT));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    Dialog open(int pickerMode) {
        AppPicker picker = new AppPicker(activity, selected);
        picker.pickerMode = pickerMode;
        // The first show() returns the builder and the second opens the dialog; settle then runs
        // the app load and posts its result.
        picker.show().show();
        settle();
        return ShadowDialog.getLatestDialog();
    }

    void settle() {
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    void search(Dialog dialog, String text) {
        ((TextView) dialog.findViewById(R.id.input_search)).setText(text);
        // Search results arrive through more than one looper, so every looper is idled, not just
        // the main one.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
    }

    @Test
    public void listsLauncherAppsSortedByLabelWithTheirTicks() {
        selected.add("com.example.beta");
        // Mode 0 lists launcher apps.
        Dialog dialog = open(0);

        assertEquals("选择需匹配规则的应用", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        List<String> labels = labels(dialog);
        assertTrue(labels.containsAll(List.of("Alpha Chat", "beta Notes", "Zeta Mail")));
        assertFalse(labels.contains("Shortcut Maker"));
        // Both checks together fix the order as Alpha, beta, Zeta, which a case-sensitive sort
        // would break.
        assertTrue(labels.indexOf("Alpha Chat") < labels.indexOf("beta Notes"));
        assertTrue(labels.indexOf("beta Notes") < labels.indexOf("Zeta Mail"));
        View beta = row(dialog, "beta Notes");
        assertEquals("com.example.beta", ((TextView) beta.findViewById(R.id.packageName)).getText().toString());
        assertNotNull(((ImageView) beta.findViewById(R.id.icon)).getDrawable());
        // beta was in the set before the dialog opened, so its row starts ticked.
        assertTrue(((CheckBox) beta.findViewById(R.id.checkbox)).isChecked());
        assertFalse(((CheckBox) row(dialog, "Zeta Mail").findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void tappingARowTogglesItsPackageInTheCallersSet() {
        Dialog dialog = open(0);
        View alpha = row(dialog, "Alpha Chat");

        alpha.performClick();
        assertTrue(selected.contains("com.example.alpha"));
        assertTrue(((CheckBox) alpha.findViewById(R.id.checkbox)).isChecked());

        alpha.performClick();
        assertFalse(selected.contains("com.example.alpha"));
        assertFalse(((CheckBox) alpha.findViewById(R.id.checkbox)).isChecked());
    }

    @Test
    public void searchKeepsLabelsContainingTheTextInAnyCaseAndEmptyShowsAll() {
        Dialog dialog = open(0);
        int all = labels(dialog).size();

        search(dialog, "BETA");
        assertEquals(List.of("beta Notes"), labels(dialog));
        // The worker's filtering leaves the shown rows alone until publishResults.
        new AppAdapter.AppFilter(AppPicker.currentAdapter).performFiltering("a");
        // Still one row, from the earlier "BETA" search, because only publishResults changes the
        // shown items.
        assertEquals(1, AppPicker.currentAdapter.items.size());

        search(dialog, "a");
        assertTrue(labels(dialog).containsAll(List.of("Alpha Chat", "beta Notes", "Zeta Mail")));

        // An empty search brings back the full count taken before any filtering.
        search(dialog, "");
        assertEquals(all, labels(dialog).size());
    }

    @Test
    public void shortcutModeListsCreateShortcutActivities() {
        // Mode 1 lists activities that answer ACTION_CREATE_SHORTCUT instead of launcher apps.
        assertEquals(List.of("Shortcut Maker"), labels(open(1)));
    }
}
