/*
 * Tests two runtime helpers against Robolectric shadows. RunIntentActioner must wait for the delay
 * kept in appSettings and then send the data's PendingIntent once, and must send nothing when
 * there is none. SoundPlayer must load its sound into its own pool so that the sound can be
 * played.
 */
package app.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.SoundPool;

import app.util.NotificationData;
import app.util.PrefsUtils;

import com.stone.notificationfilter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class RuntimeTest {
    Application context = RuntimeEnvironment.getApplication();

    @Test
    public void runIntentActionerSendsThePendingIntentOnceAfterTheKeptDelay() throws Exception {
        // The delay is stored as a string of milliseconds; commit writes it at once, before the
        // actioner reads it.
        PrefsUtils.getPreferences(context, "appSettings").edit().putString("runintenactioner_time", "200").commit();
        NotificationData none = new NotificationData(1, "no intent", 0);
        // This data has no PendingIntent; the broadcast count checked at the end shows it sent
        // nothing.
        new RunIntentActioner(none, context).start();

        NotificationData data = new NotificationData(2, "with intent", 0);
        data.pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent("app.test.OPEN"), PendingIntent.FLAG_IMMUTABLE);
        long started = System.nanoTime();
        new RunIntentActioner(data, context).start();

        // Nothing is sent at once, so the send waits for the delay.
        assertEquals(0, shadowOf(context).getBroadcastIntents().size());
        // Busy-waits for the broadcast, giving up after 5 s so that a missing send fails the
        // assertions instead of hanging.
        while (shadowOf(context).getBroadcastIntents().isEmpty() && System.nanoTime() - started < 5_000_000_000L) {
            Thread.onSpinWait();
        }
        // 200 ms in nanoseconds, which is the delay that was stored.
        assertTrue(System.nanoTime() - started >= 200_000_000L);
        // Waits one more delay period to catch any second send before counting.
        Thread.sleep(200);
        assertEquals(1, shadowOf(context).getBroadcastIntents().size());
        assertEquals("app.test.OPEN", shadowOf(context).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void soundPlayerLoadsWenxingIntoItsPool() {
        SoundPlayer player = new SoundPlayer(context);
        AtomicInteger loaded = new AtomicInteger();
        player.soundPool.setOnLoadCompleteListener((SoundPool pool, int soundId, int status) -> loaded.set(soundId));

        // The shadow fires the load listener for wenxing, so loaded holds its sound id before play
        // runs.
        shadowOf(player.soundPool).notifyResourceLoaded(R.raw.wenxing, true);
        player.soundPool.play(loaded.get(), 1, 1, 1, 0, 1);

        assertTrue(shadowOf(player.soundPool).wasResourcePlayed(R.raw.wenxing));
    }
}
