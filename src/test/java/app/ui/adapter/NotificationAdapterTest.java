/*
 * Tests NotificationAdapter by binding two AppItems into a real RecyclerView in a Robolectric
 * activity. After layout it checks that load-more is enabled, that there is one row per item, and
 * that each row shows the app name, title, content and time, with the time formatted as yyyy-MM-dd
 * HH:mm.
 */
package app.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.model.AppItem;

import com.stone.notificationfilter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class NotificationAdapterTest {

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEachItemAsARow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<AppItem> items = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            AppItem item = new AppItem();
            item.appName = "App " + i;
            item.title = "Title " + i;
            item.content = "Content " + i;
            // 86,400,000 ms is one day, so the items are dated one and two days after the epoch.
            item.time = 86_400_000L * (i + 1);
            // Any drawable works here, because the test does not check icons.
            item.icon = activity.getPackageManager().getDefaultActivityIcon();
            items.add(item);
        }
        NotificationAdapter adapter = new NotificationAdapter(items);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(0, 0);
        // Without measure and layout the RecyclerView attaches no rows and getChildCount would be
        // 0.
        list.layout(0, 0, 1000, 2000);

        assertEquals(true, adapter.getLoadMoreModule().isEnableLoadMore());
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = list.getChildAt(i);
            assertEquals("App " + i, text(row, R.id.app_name));
            assertEquals("Title " + i, text(row, R.id.title));
            assertEquals("Content " + i, text(row, R.id.content));
            // The expected text is formatted the same way as the row text, so the test holds in
            // any default time zone.
            assertEquals(DateFormat.format("yyyy-MM-dd HH:mm", items.get(i).time).toString(), text(row, R.id.time));
        }
    }
}
