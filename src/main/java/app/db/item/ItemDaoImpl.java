/*
 * Stores and reads ItemEntity rows in the NotificationItemEntity table on a shared RoomDatabase.
 * Inserts go through an adapter that binds every field and replaces any row with a clashing key.
 * Deletes reuse one compiled statement, acquired and released on each call. Reads run a query and
 * copy each cursor row into a new entity. Both writes run in their own transaction, while getAll
 * reads without opening one.
 */
package app.db.item;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDaoImpl implements ItemDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ItemEntity> __insertionAdapterOfItemEntity;

    // A single compiled DELETE shared across delete calls; it must be released after each use so
    // the next call can reuse it.
    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public ItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfItemEntity = new EntityInsertionAdapter<ItemEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE removes any existing row that conflicts on a unique key such as ID
                // before inserting, so inserting an item again overwrites it; nullif(?, 0) sends
                // NULL for an id of 0.
                return "INSERT OR REPLACE INTO `NotificationItemEntity` (`ID`,`post_time`,`appName`,`dayOfYear`,`packageName`,`tag`,`intentUrl`,`title`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemEntity value) {
                // Placeholders are 1-based and match the column list above; text fields are
                // null-checked because bindString takes no null, while postTime and dayOfYear are
                // bound directly.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.postTime);
                if (value.appName == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.appName);
                }
                stmt.bindLong(4, value.dayOfYear);
                if (value.packageName == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.packageName);
                }
                if (value.tag == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.tag);
                }
                if (value.intentUrl == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.intentUrl);
                }
                if (value.title == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.title);
                }
                if (value.content == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.content);
                }
            }
        };
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite table and column names are case-insensitive, so this lowercase form
                // targets the same NotificationItemEntity table and ID column.
                final String _query = "DELETE FROM notificationitementity WHERE id = ? ";
                return _query;
            }
        };
    }

    @Override
    public void insert(final ItemEntity item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfItemEntity.insert(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final int id) {
        __db.assertNotSuspendingTransaction();
        // The id is bound before the transaction opens; an id that matches no row deletes nothing
        // and raises no error.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        _stmt.bindLong(1, id);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released after endTransaction, even on failure, so the shared
            // statement is not left locked.
            __preparedStmtOfDelete.release(_stmt);
        }
    }

    @Override
    public List<ItemEntity> getAll() {
        final String _sql = "SELECT * FROM NotificationItemEntity ORDER BY post_time DESC";
        // Takes zero bind arguments because the query has no placeholders; the pooled query object
        // goes back in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // No cursor copy and no cancellation signal are requested, so the returned cursor must be
        // closed here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up once by name, and a missing column throws before any
            // row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
            final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "post_time");
            final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
            final int _cursorIndexOfDayOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "dayOfYear");
            final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
            final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
            final int _cursorIndexOfIntentUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "intentUrl");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
            // The list is sized to the row count, so an empty table gives an empty list and never
            // null.
            final List<ItemEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ItemEntity _item = new ItemEntity();
                // getString returns null for a NULL column, so any text field of an entity may
                // come back null.
                _item.id = _cursor.getInt(_cursorIndexOfId);
                _item.postTime = _cursor.getLong(_cursorIndexOfPostTime);
                _item.appName = _cursor.getString(_cursorIndexOfAppName);
                _item.dayOfYear = _cursor.getInt(_cursorIndexOfDayOfYear);
                _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
                _item.tag = _cursor.getString(_cursorIndexOfTag);
                _item.intentUrl = _cursor.getString(_cursorIndexOfIntentUrl);
                _item.title = _cursor.getString(_cursorIndexOfTitle);
                _item.content = _cursor.getString(_cursorIndexOfContent);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
