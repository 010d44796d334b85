/*
 * Supplies the concrete Room database for the filter table: it builds the SQLite open helper, the
 * invalidation tracker, the bulk delete, and the lazily created FilterDao. When the file is
 * opened, RoomOpenHelper calls into the anonymous delegate. On first use the delegate creates the
 * table and its order_id index. On later opens it checks that the stored table still has the
 * expected shape, and it drops the table when data is discarded. The inherited mCallbacks list is
 * the shared state: it is told about creation, each open and each destructive drop, and onOpen
 * also stores the connection in mDatabase and prepares the tracker.
 */
package com.stone.notificationfilter.entitys.notificationfilter;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.filter.FilterDao;
import app.db.filter.FilterDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class NotificationFilterDataBase_Impl extends NotificationFilterDataBase {
    /**
     * Set on the first getFilterDao call; volatile so a thread reading it outside the lock sees a
     * fully built object.
     */
    public volatile FilterDao _filterDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 is the schema version; the two strings after the delegate are the identity hash
        // checked against room_master_table and an older-format hash Room also accepts.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Nullability here must match onValidateSchema exactly: ID, order_id and actioner
                // are NOT NULL and every other column may hold null, so changing one side alone
                // makes validation report a mismatch on the next open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationFilterEntity` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order_id` INTEGER NOT NULL, `name` TEXT, `titlePattern` TEXT, `contextPatter` TEXT, `packageNames` TEXT, `titleFiliter` TEXT, `titleFiliterReplace` TEXT, `contextFiliter` TEXT, `contextFiliterReplace` TEXT, `breakDown` INTEGER, `actioner` INTEGER NOT NULL)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_NotificationFilterEntity_order_id` ON `NotificationFilterEntity` (`order_id`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash; it must equal the first string passed to
                // RoomOpenHelper below, or the next open treats the schema as changed.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9af09a4085b7b2afb5bb4901a417a28a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `NotificationFilterEntity`");
                // mCallbacks may be null when no callbacks were registered, so each loop is
                // guarded.
                if (NotificationFilterDataBase_Impl.this.mCallbacks != null) {
                    int _size = NotificationFilterDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Each registered callback learns that the table and all its rows were
                        // discarded.
                        NotificationFilterDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (NotificationFilterDataBase_Impl.this.mCallbacks != null) {
                    int _size = NotificationFilterDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Runs only when the file is first created, after createAllTables has
                        // built the tables.
                        NotificationFilterDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The connection is stored first so the tracker setup and the callbacks below work
                // against this database.
                NotificationFilterDataBase_Impl.this.mDatabase = _db;
                // Prepares the invalidation tracker on this connection before any user callback
                // can run statements.
                NotificationFilterDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (NotificationFilterDataBase_Impl.this.mCallbacks != null) {
                    int _size = NotificationFilterDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        NotificationFilterDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Builds the expected table shape; each Column takes name, type, not-null flag,
                // primary-key position, default and origin, so ID with position 1 is the only key
                // and 0 marks every non-key column.
                HashMap<String, TableInfo.Column> _columnsNotificationFilterEntity = new HashMap<>(12);
                _columnsNotificationFilterEntity.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
                _columnsNotificationFilterEntity.put("order_id", new TableInfo.Column("order_id", "INTEGER", true, 0, null, 1));
                _columnsNotificationFilterEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
                _columnsNotificationFilterEntity.put("titlePattern", new TableInfo.Column("titlePattern", "TEXT", false, 0, null, 1));
                _columnsNotificationFilterEntity.put("contextPatter", new TableInfo.Column("contextPatter", "TEXT", false, 0, null, 1));
                _columnsNotificationFilterEntity.put("packageNames", new TableInfo.Column("packageNames", "TEXT", false, 0, null, 1));
                _columnsNotificationFilterEntity.put("titleFiliter", new TableInfo.Column("titleFiliter", "TEXT", false, 0, null, 1));
                _columnsNotificationFilterEntity.put("titleFiliterReplace", new TableInfo.Column("titleFiliterReplace", "TEXT", false, 0, null, 1));
                _columnsNotificationFilterEntity.put("contextFiliter", new TableInfo.Column("contextFiliter", "TEXT", false, 0, null, 1));
                _columnsNotificationFilterEntity.put("contextFiliterReplace", new TableInfo.Column("contextFiliterReplace", "TEXT", false, 0, null, 1));
                _columnsNotificationFilterEntity.put("breakDown", new TableInfo.Column("breakDown", "INTEGER", false, 0, null, 1));
                _columnsNotificationFilterEntity.put("actioner", new TableInfo.Column("actioner", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysNotificationFilterEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesNotificationFilterEntity = new HashSet<>(1);
                // A non-unique index on order_id alone, matching the CREATE INDEX in
                // createAllTables.
                _indicesNotificationFilterEntity.add(new TableInfo.Index("index_NotificationFilterEntity_order_id", false, Arrays.asList(new String[]{"order_id"})));
                TableInfo _infoNotificationFilterEntity = new TableInfo("NotificationFilterEntity", _columnsNotificationFilterEntity, _foreignKeysNotificationFilterEntity, _indicesNotificationFilterEntity);
                // Reads the real columns, foreign keys and indices from the file and compares all
                // of them; for example, if actioner were stored as nullable, equals would return
                // false.
                TableInfo _existingNotificationFilterEntity = TableInfo.read(_db, "NotificationFilterEntity");
                if (_infoNotificationFilterEntity.equals(_existingNotificationFilterEntity)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // The message carries both the expected and the found shape so the mismatch can be
                // seen from the error text.
                return new RoomOpenHelper.ValidationResult(false, "NotificationFilterEntity(com.stone.notificationfilter.entitys.notificationfilter.NotificationFilterEntity).\n Expected:\n" + _infoNotificationFilterEntity + "\n" + " Found:\n" + _existingNotificationFilterEntity);
            }
        }, "9af09a4085b7b2afb5bb4901a417a28a", "d81904cd95cfc0ce27815ca6eb48a2c2");
        // Uses configuration.name so the helper opens the same file the builder named, and routes
        // create, upgrade and open events through _openCallback.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Observes only NotificationFilterEntity; the two empty maps mean there are no shadow
        // tables and no views to map.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "NotificationFilterEntity");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless main-thread queries were allowed, because the delete,
        // checkpoint and VACUUM below block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            // Removes every row but keeps the table and its index.
            _db.execSQL("DELETE FROM `NotificationFilterEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full checkpoint copies write-ahead-log pages into the main file so the following
            // VACUUM can shrink it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction, so it is skipped while a caller's outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public FilterDao getFilterDao() {
        // Fast path without taking the lock once the object exists.
        if (this._filterDao != null) {
            return this._filterDao;
        }
        synchronized (this) {
            // Rechecked under the lock so two threads that both passed the first check still build
            // only one FilterDaoImpl.
            if (this._filterDao == null) {
                this._filterDao = new FilterDaoImpl(this);
            }
            return this._filterDao;
        }
    }
}
