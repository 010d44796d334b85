/*
 * Checks two utilities. Both ConfirmClickListener and CancelClickListener empty TileQueue, both
 * its shown and its waiting tiles, before they run their callback. A set joined by joinSet and
 * kept in appSettings comes back unchanged through splitSet.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import app.runtime.TileObject;
import app.runtime.TileQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DialogButtonsAndPrefsTest {
    Context context = RuntimeEnvironment.getApplication();

    /** Shows one tile and queues another, clicks, and tells how many tiles the callback saw. */
    int tilesSeenByCallback(boolean confirm) {
        // With a limit of 1 the second tile waits in pendingTiles, so a full clear has to empty
        // both lists.
        TileQueue.maxTiles = 1;
        new TileObject(context, new NotificationData(1, "shown", 0)).show();
        new TileObject(context, new NotificationData(2, "waiting", 0)).show();
        // -1 stays only if the callback never ran.
        final int[] seen = {-1};
        // Counts the tiles at the moment the callback runs, so 0 shows that the clear happened
        // before it.
        Callback callback = () -> seen[0] = TileQueue.tiles.size() + TileQueue.pendingTiles.size();
        DialogInterface.OnClickListener listener = confirm
                ? new ConfirmClickListener(callback) : new CancelClickListener(callback);
        // The same button code is passed to both listeners, so the only difference between the two
        // calls is the listener's type.
        listener.onClick(null, DialogInterface.BUTTON_POSITIVE);
        return seen[0];
    }

    @Test
    public void confirmAndCancelClearTheTileQueueThenRunTheirCallback() {
        assertEquals(0, tilesSeenByCallback(true));
        assertEquals(0, tilesSeenByCallback(false));
    }

    @Test
    public void aSetKeptThroughJoinSetComesBackThroughSplitSet() {
        SharedPreferences appSettings = PrefsUtils.getPreferences(context, "appSettings");
        appSettings.edit().putString("packageNames", PrefsUtils.joinSet(Set.of("com.a", "com.b"))).commit();

        String kept = PrefsUtils.getPreferences(context, "appSettings").getString("packageNames", "");
        assertEquals(Set.of("com.a", "com.b"), PrefsUtils.splitSet(kept));
        // joinSet puts ";" after every entry, including the last, so a single package becomes
        // "com.a;".
        assertEquals("com.a;", PrefsUtils.joinSet(Set.of("com.a")));
    }
}
