/*
 * Lazily creates the app-wide Room database kept in notificationitens.db; its getItemDao gives
 * access to the stored notification rows.
 */
package com.stone.notificationfilter.entitys.notificationitem;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.item.ItemDao;

public abstract class NotificationItemDataBase extends RoomDatabase {

    public abstract ItemDao getItemDao();

    public static volatile NotificationItemDataBase instance;

    /**
     * Synchronized so concurrent first calls build just one instance; only the first caller's
     * context reaches the builder.
     */
    public static synchronized NotificationItemDataBase getInstance(final Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context, NotificationItemDataBase.class, "notificationitens.db").build();
        }
        return instance;
    }
}
