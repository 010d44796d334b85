/*
 * Tests the two Room databases through their DAOs under Robolectric and checks the filter table
 * with raw SQL. Every DAO call goes through offMain, because Room rejects the main thread.
 * tearDown closes both singletons and clears them, so each test opens fresh databases. The tests
 * cover generated and explicit ids, update and delete by id, a duplicate rule failing while a
 * duplicate item replaces the stored one, and newest-first reads.
 */
package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import app.db.filter.FilterDao;
import app.db.filter.FilterEntity;
import app.db.item.ItemDao;
import app.db.item.ItemEntity;

import com.stone.notificationfilter.entitys.notificationfilter.NotificationFilterDataBase;
import com.stone.notificationfilter.entitys.notificationitem.NotificationItemDataBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
public class DataBaseTest {

    /** Room refuses the main thread, so every call runs on a worker. */
    static <T> T offMain(Callable<T> call) throws Exception {
        try {
            // A new executor is used for each call; get() blocks until the worker finishes.
            return Executors.newSingleThreadExecutor().submit(call).get();
        } catch (ExecutionException e) {
            // Unwraps the worker's exception so assertThrows sees SQLiteConstraintException
            // itself, not ExecutionException.
            throw (Exception) e.getCause();
        }
    }

    @After
    public void tearDown() {
        NotificationFilterDataBase.getInstance(RuntimeEnvironment.getApplication()).close();
        NotificationItemDataBase.getInstance(RuntimeEnvironment.getApplication()).close();
        // Clearing the static fields makes getInstance build a new database in the next test
        // instead of handing back the closed one.
        NotificationFilterDataBase.instance = null;
        NotificationItemDataBase.instance = null;
    }

    static FilterDao filters() {
        return NotificationFilterDataBase.getInstance(RuntimeEnvironment.getApplication()).getFilterDao();
    }

    static ItemDao items() {
        return NotificationItemDataBase.getInstance(RuntimeEnvironment.getApplication()).getItemDao();
    }

    /** Each stored rule as "ID name titleFiliter breakDown". */
    static List<String> storedRules() throws Exception {
        return offMain(() -> {
            List<String> rows = new ArrayList<>();
            // Raw SQL shows the values as they are stored: breakDown comes back through getString
            // as "1", "0" or null, and the string concatenation prints null as "null".
            try (Cursor cursor = NotificationFilterDataBase.getInstance(RuntimeEnvironment.getApplication())
                    .query("SELECT ID, name, titleFiliter, breakDown FROM NotificationFilterEntity ORDER BY ID", null)) {
                while (cursor.moveToNext()) {
                    rows.add(cursor.getInt(0) + " " + cursor.getString(1) + " " + cursor.getString(2) + " " + cursor.getString(3));
                }
            }
            return rows;
        });
    }

    /**
     * Builds a rule whose titlieFiliter is derived from the name, so one string shows whether the
     * update reached both columns.
     */
    static FilterEntity rule(int id, String name, Boolean breakDown) {
        FilterEntity rule = new FilterEntity();
        rule.id = id;
        rule.name = name;
        rule.titlieFiliter = name + " title";
        rule.breakDown = breakDown;
        return rule;
    }

    @Test
    public void filterRulesAreInsertedUpdatedAndDeleted() throws Exception {
        // An id of 0 is stored as generated ID 1, while an explicit 7 is kept.
        offMain(() -> { filters().insert(rule(0, "mute", true)); filters().insert(rule(7, "keep", null)); return null; });
        assertEquals(List.of("1 mute mute title 1", "7 keep keep title null"), storedRules());

        // update finds the row by id alone, so rule(1, ...) rewrites the row that was generated
        // above.
        offMain(() -> { filters().update(rule(1, "muted", false)); return null; });
        assertEquals(List.of("1 muted muted title 0", "7 keep keep title null"), storedRules());

        // Only the id matters to delete; the null name and breakDown do not stop the row from
        // matching.
        offMain(() -> { filters().delete(rule(7, null, null)); return null; });
        assertEquals(List.of("1 muted muted title 0"), storedRules());
    }

    @Test
    public void aRuleInsertedAgainFailsWhileAnItemInsertedAgainReplaces() throws Exception {
        offMain(() -> { filters().insert(rule(3, "first", true)); return null; });
        // A second rule with ID 3 is rejected, and the first row is left unchanged.
        assertThrows(SQLiteConstraintException.class, () -> offMain(() -> { filters().insert(rule(3, "again", true)); return null; }));
        assertEquals(List.of("3 first first title 1"), storedRules());

        ItemEntity item = new ItemEntity();
        item.id = 5;
        item.title = "first";
        // The same item with id 5 is inserted twice; the second insert replaces the row rather
        // than failing.
        offMain(() -> { items().insert(item); item.title = "again"; items().insert(item); return null; });
        List<ItemEntity> stored = offMain(() -> items().getAll());
        assertEquals(1, stored.size());
        assertEquals("again", stored.get(0).title);
    }

    @Test
    public void itemsComeBackNewestFirstAndGoByTheirId() throws Exception {
        List<ItemEntity> stored = offMain(() -> {
            // Inserted out of order, with id 0 each time, so every item gets a generated id.
            for (long time : new long[]{20L, 30L, 10L}) {
                ItemEntity item = new ItemEntity();
                item.postTime = time;
                item.appName = "app " + time;
                items().insert(item);
            }
            return items().getAll();
        });
        assertEquals(List.of(30L, 20L, 10L), List.of(stored.get(0).postTime, stored.get(1).postTime, stored.get(2).postTime));
        assertEquals("app 30", stored.get(0).appName);

        // delete takes an id value; stored.get(1) is the item with postTime 20.
        List<ItemEntity> left = offMain(() -> { items().delete(stored.get(1).id); return items().getAll(); });
        assertEquals(2, left.size());
        assertTrue(left.stream().noneMatch(item -> item.postTime == 20L));
        // Fields that were never set are read back as null.
        assertNull(left.get(0).packageName);
    }
}
