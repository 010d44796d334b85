package app.db.item;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ItemDaoImpl implements ItemDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<ItemEntity> __insertionAdapterOfItemEntity;

    public final SharedSQLiteStatement __preparedStmtOfDelete;

    public ItemDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfItemEntity = new EntityInsertionAdapter<ItemEntity>(__db) {
            @Override
            public String createQuery() {
                // An id of 0 becomes NULL, so a new row ID is assigned. A nonzero id that already
                // exists replaces that whole row.
                return "INSERT OR REPLACE INTO `NotificationItemEntity` (`ID`,`post_time`,`appName`,`dayOfYear`,`packageName`,`tag`,`intentUrl`,`title`,`content`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ItemEntity value) {
                stmt.bindLong(1, value.id);
                // postTime and dayOfYear are primitives and are never bound as NULL.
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
        // A SharedSQLiteStatement reuses one compiled statement across calls.
        this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // SQLite matches identifiers case-insensitively, so the lowercase names hit
                // NotificationItemEntity and its ID column. The single parameter is the row id.
                final String _query = "DELETE FROM notificationitementity WHERE id = ? ";
                return _query;
            }
        };
    }

}
