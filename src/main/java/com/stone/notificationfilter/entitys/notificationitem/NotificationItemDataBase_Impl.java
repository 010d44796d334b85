/*
 * Supplies the concrete Room database for the notification item table: it builds the SQLite open
 * helper, the invalidation tracker, the bulk delete, and the lazily created ItemDao.
 * RoomOpenHelper calls the anonymous delegate as the file is opened. The delegate creates the
 * table and its post_time index on first use, checks on later opens that the table still has the
 * expected nine columns and one index, and drops it when data is discarded. Registered callbacks
 * in the inherited mCallbacks list are told about each of these events.
 */
package com.stone.notificationfilter.entitys.notificationitem;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.db.item.ItemDao;
import app.db.item.ItemDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

public final class NotificationItemDataBase_Impl extends NotificationItemDataBase {
    /**
     * Set on the first getItemDao call; volatile so readers outside the lock see a fully built
     * object.
     */
    public volatile ItemDao _itemDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 is the schema version; the strings after the delegate are the identity hash and an
        // older-format hash that room_master_table is checked against.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // post_time and dayOfYear are NOT NULL along with ID, while the text columns may
                // hold null; onValidateSchema must state the same flags or the next open reports a
                // mismatch.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `NotificationItemEntity` (`ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `post_time` INTEGER NOT NULL, `appName` TEXT, `dayOfYear` INTEGER NOT NULL, `packageName` TEXT, `tag` TEXT, `intentUrl` TEXT, `title` TEXT, `content` TEXT)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_NotificationItemEntity_post_time` ON `NotificationItemEntity` (`post_time`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash stored in row 42 must equal the first string passed to RoomOpenHelper
                // below.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2550141c93114e875449e55a02a9b1d2')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `NotificationItemEntity`");
                // mCallbacks may be null when no callbacks were registered.
                if (NotificationItemDataBase_Impl.this.mCallbacks != null) {
                    int _size = NotificationItemDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Each callback is told that the table and all its rows were dropped.
                        NotificationItemDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (NotificationItemDataBase_Impl.this.mCallbacks != null) {
                    int _size = NotificationItemDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        // Runs once when the file is first created, after createAllTables.
                        NotificationItemDataBase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // Stored before the tracker setup and callbacks so they operate on this
                // connection.
                NotificationItemDataBase_Impl.this.mDatabase = _db;
                // Prepares the invalidation tracker here, before user callbacks can run
                // statements.
                NotificationItemDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (NotificationItemDataBase_Impl.this.mCallbacks != null) {
                    int _size = NotificationItemDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        NotificationItemDataBase_Impl.this.mCallbacks.get(_i).onOpen(_db);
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
                // Sized for the nine columns; ID at key position 1 is the only primary key, and
                // position 0 marks the other eight.
                HashMap<String, TableInfo.Column> _columnsNotificationItemEntity = new HashMap<>(9);
                _columnsNotificationItemEntity.put("ID", new TableInfo.Column("ID", "INTEGER", true, 1, null, 1));
                _columnsNotificationItemEntity.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 0, null, 1));
                _columnsNotificationItemEntity.put("appName", new TableInfo.Column("appName", "TEXT", false, 0, null, 1));
                _columnsNotificationItemEntity.put("dayOfYear", new TableInfo.Column("dayOfYear", "INTEGER", true, 0, null, 1));
                _columnsNotificationItemEntity.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0, null, 1));
                _columnsNotificationItemEntity.put("tag", new TableInfo.Column("tag", "TEXT", false, 0, null, 1));
                _columnsNotificationItemEntity.put("intentUrl", new TableInfo.Column("intentUrl", "TEXT", false, 0, null, 1));
                _columnsNotificationItemEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsNotificationItemEntity.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysNotificationItemEntity = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesNotificationItemEntity = new HashSet<>(1);
                // A non-unique index on post_time alone, the same one createAllTables creates.
                _indicesNotificationItemEntity.add(new TableInfo.Index("index_NotificationItemEntity_post_time", false, Arrays.asList(new String[]{"post_time"})));
                TableInfo _infoNotificationItemEntity = new TableInfo("NotificationItemEntity", _columnsNotificationItemEntity, _foreignKeysNotificationItemEntity, _indicesNotificationItemEntity);
                // Compares columns, foreign keys and indices as read from the file; for example, a
                // nullable dayOfYear would make equals return false.
                TableInfo _existingNotificationItemEntity = TableInfo.read(_db, "NotificationItemEntity");
                if (_infoNotificationItemEntity.equals(_existingNotificationItemEntity)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // Both shapes go into the message so the difference is visible in the error text.
                return new RoomOpenHelper.ValidationResult(false, "NotificationItemEntity(com.stone.notificationfilter.entitys.notificationitem.NotificationItemEntity).\n Expected:\n" + _infoNotificationItemEntity + "\n" + " Found:\n" + _existingNotificationItemEntity);
            }
        }, "2550141c93114e875449e55a02a9b1d2", "3e962fa14f50a9a82bfd561f799a1ff8");
        // Opens the file named in configuration.name and routes its lifecycle events through
        // _openCallback.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Only NotificationItemEntity is observed; the empty maps mean there are no shadow tables
        // or views.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "NotificationItemEntity");
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless main-thread queries were allowed, because the work below
        // blocks.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `NotificationItemEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full checkpoint moves logged pages into the main file before VACUUM shrinks it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public ItemDao getItemDao() {
        // Returns without locking once the object exists.
        if (this._itemDao != null) {
            return this._itemDao;
        }
        synchronized (this) {
            // Rechecked under the lock so racing threads still create only one ItemDaoImpl.
            if (this._itemDao == null) {
                this._itemDao = new ItemDaoImpl(this);
            }
            return this._itemDao;
        }
    }
}
