/*
 * Tests the static tile bookkeeping through real TileObjects, reading what is on screen from
 * Robolectric's window manager shadow. Tiles beyond maxTiles wait in the pending list, a tapped
 * tile frees its slot for the next waiting one, and clearAll empties the screen, the counts and
 * the slots. tearDown clears the queue after each test, because its state is static.
 */
package app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.util.NotificationData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TileQueueTest {
    Context context = RuntimeEnvironment.getApplication();

    /** The queue is static: shown tiles would outlive this test's window manager. */
    @After
    public void tearDown() {
        TileQueue.clearAll();
    }

    /**
     * show runs right away, so tiles are shown or queued in the order they are made here.
     */
    TileObject tile(String title) {
        TileObject tile = new TileObject(context, new NotificationData(0, title, 0));
        tile.show();
        return tile;
    }

    /**
     * Lists the titles of the views added to the window manager, in the order they were added.
     */
    List<String> onScreen() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        List<String> titles = new ArrayList<>();
        for (View view : ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews()) {
            titles.add(((TextView) view).getText().toString());
        }
        return titles;
    }

    @Test
    public void showsAtMostMaxTilesQueuesTheRestAndFreesSlots() {
        // Static, so this limit also stays in effect for later tests that do not set it.
        TileQueue.maxTiles = 2;
        TileObject first = tile("one");
        TileObject second = tile("two");
        TileObject third = tile("three");

        assertEquals(List.of("one", "two"), onScreen());
        assertEquals(0, first.stateIndex);
        assertEquals(1, second.stateIndex);
        assertEquals(List.of(third), TileQueue.pendingTiles);

        // The tap runs remove; "three" is shown next, in the freed slot 0, and the pending list is
        // empty again.
        first.view.performClick();
        assertEquals(List.of("two", "three"), onScreen());
        assertEquals(0, third.stateIndex);
        assertTrue(TileQueue.pendingTiles.isEmpty());

        tile("four");
        TileQueue.clearAll();
        assertEquals(List.of(), onScreen());
        assertEquals(0, TileQueue.activeCount);
        // After clearAll, numbering starts again from slot 0.
        assertEquals(0, tile("five").stateIndex);
        assertEquals(List.of("five"), onScreen());
    }
}
