/*
 * Maps FilterEntity objects onto rows of the NotificationFilterEntity table through three Room
 * adapters built once in the constructor. Each adapter pairs an SQL statement with a bind method
 * that copies entity fields into its placeholders. Each public method runs one adapter call inside
 * its own transaction on the shared RoomDatabase, so a failed statement rolls back and its
 * exception reaches the caller. Insert writes every column, update rewrites every column of the
 * row whose ID matches, and delete uses only the ID.
 */
package app.db.filter;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterDaoImpl implements FilterDao {
    public final RoomDatabase __db;
    public final EntityInsertionAdapter<FilterEntity> __insertionAdapterOfFilterEntity;
    public final EntityDeletionOrUpdateAdapter<FilterEntity> __deletionAdapterOfFilterEntity;
    public final EntityDeletionOrUpdateAdapter<FilterEntity> __updateAdapterOfFilterEntity;

    public FilterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFilterEntity = new EntityInsertionAdapter<FilterEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends NULL in place of an id of 0 and passes any other id as given;
                // OR ABORT makes a constraint conflict, such as an ID already present, fail the
                // statement and throw instead of overwriting.
                return "INSERT OR ABORT INTO `NotificationFilterEntity` (`ID`,`order_id`,`name`,`titlePattern`,`contextPatter`,`packageNames`,`titleFiliter`,`titleFiliterReplace`,`contextFiliter`,`contextFiliterReplace`,`breakDown`,`actioner`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FilterEntity value) {
                // Placeholders are 1-based and follow the column list of the query above, so
                // placeholder 1 is ID and placeholder 12 is actioner; reordering either side puts
                // values in the wrong columns.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.order_id);
                // bindString does not accept null, so each nullable text field is checked and
                // bound as SQL NULL instead; the same pattern covers placeholders 3 to 10.
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.titlePattern == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.titlePattern);
                }
                if (value.contextPatter == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.contextPatter);
                }
                if (value.packageNames == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.packageNames);
                }
                if (value.titlieFiliter == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.titlieFiliter);
                }
                if (value.titlieFiliterReplace == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.titlieFiliterReplace);
                }
                if (value.contextFiliter == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.contextFiliter);
                }
                if (value.contextFiliterReplace == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.contextFiliterReplace);
                }
                final Integer _tmp;
                // The Boolean is stored as an integer: TRUE becomes 1, FALSE becomes 0 and null
                // stays NULL, so the column keeps all three states.
                _tmp = value.breakDown == null ? null : (value.breakDown ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp);
                }
                stmt.bindLong(12, value.actioner);
            }
        };
        this.__deletionAdapterOfFilterEntity = new EntityDeletionOrUpdateAdapter<FilterEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the ID picks the row, and the entity's other fields are ignored; an ID that
                // matches no row deletes nothing and raises no error.
                return "DELETE FROM `NotificationFilterEntity` WHERE `ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FilterEntity value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfFilterEntity = new EntityDeletionOrUpdateAdapter<FilterEntity>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means that if the new values clash with a uniqueness constraint held
                // by another row, that row is deleted and this update goes ahead.
                return "UPDATE OR REPLACE `NotificationFilterEntity` SET `ID` = ?,`order_id` = ?,`name` = ?,`titlePattern` = ?,`contextPatter` = ?,`packageNames` = ?,`titleFiliter` = ?,`titleFiliterReplace` = ?,`contextFiliter` = ?,`contextFiliterReplace` = ?,`breakDown` = ?,`actioner` = ? WHERE `ID` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FilterEntity value) {
                // Placeholders 1 to 12 mirror the insert binding, so a column change has to be
                // made in both bind methods.
                stmt.bindLong(1, value.id);
                stmt.bindLong(2, value.order_id);
                if (value.name == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.name);
                }
                if (value.titlePattern == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.titlePattern);
                }
                if (value.contextPatter == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.contextPatter);
                }
                if (value.packageNames == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.packageNames);
                }
                if (value.titlieFiliter == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.titlieFiliter);
                }
                if (value.titlieFiliterReplace == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.titlieFiliterReplace);
                }
                if (value.contextFiliter == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.contextFiliter);
                }
                if (value.contextFiliterReplace == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.contextFiliterReplace);
                }
                final Integer _tmp;
                _tmp = value.breakDown == null ? null : (value.breakDown ? 1 : 0);
                if (_tmp == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp);
                }
                stmt.bindLong(12, value.actioner);
                // Placeholder 13 feeds the WHERE clause with the same id as placeholder 1, so ID
                // is rewritten with its current value and only the other columns change.
                stmt.bindLong(13, value.id);
            }
        };
    }

    @Override
    public void insert(final FilterEntity filter) {
        // Fails fast when called inside a suspending transaction, before any transaction is opened
        // here.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally
            // rolls the insert back; otherwise it commits.
            __insertionAdapterOfFilterEntity.insert(filter);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final FilterEntity filter) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds the entity and runs the UPDATE; an ID that matches no row changes
            // nothing and raises no error.
            __updateAdapterOfFilterEntity.handle(filter);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final FilterEntity filter) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Commits only if handle returns normally, following the same pattern as insert.
            __deletionAdapterOfFilterEntity.handle(filter);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
