/*
 * Holds one filter rule's fields as public mutable values, with no logic of its own.
 */
package app.db.filter;

/**
 * One row of NotificationFilterEntity in notificationfilter.db, as FilterDaoImpl binds it.
 */
public class FilterEntity {
    public int id;
    public int order_id;
    public String name, titlePattern, contextPatter, packageNames;
    public String titlieFiliter, titlieFiliterReplace, contextFiliter, contextFiliterReplace;
    /**
     * Boxed, so a rule can be stored with no value; the tests read true, false and null back as 1,
     * 0 and null.
     */
    public Boolean breakDown;
    public int actioner;
}
