/*
 * Lazily creates the app-wide Room database kept in notificationfilter.db; its getFilterDao gives
 * access to the filter table.
 */
package com.stone.notificationfilter.entitys.notificationfilter;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import app.db.filter.FilterDao;

public abstract class NotificationFilterDataBase extends RoomDatabase {

    public abstract FilterDao getFilterDao();

    public static volatile NotificationFilterDataBase instance;

    /**
     * Synchronized so two threads can't build two instances; the first caller's context is the one
     * handed to the builder, and later contexts are ignored.
     */
    public static synchronized NotificationFilterDataBase getInstance(final Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context, NotificationFilterDataBase.class, "notificationfilter.db").build();
        }
        return instance;
    }
}
