/*
 * Holds one stored notification's fields as public mutable values; getAll returns these newest
 * postTime first.
 */
package app.db.item;

/**
 * One row of NotificationItemEntity in notificationitens.db, as ItemDaoImpl binds and reads it.
 */
public class ItemEntity {
    public int id;
    public long postTime;
    public int dayOfYear;
    public String appName, packageName, tag, intentUrl, title, content;
}
